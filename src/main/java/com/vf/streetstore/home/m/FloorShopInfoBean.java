/*
 * Holds a floor's shop listing as plain mutable state: a status code and message at the top, a
 * DataDTO with a total and a list, and one DatalistDTO per shop. No method checks or derives
 * anything. Every getter returns its field as stored and every setter overwrites it, so any
 * validation falls to the caller.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Market/get_shop_by_floor. */
public class FloorShopInfoBean {
    /**
     * Ints default to 0 when never set, so a code of 0 can't be told apart from an unset one here.
     */
    private int code;
    private String msg;
    /**
     * data stays null until set, so getData must be checked before reaching into the list.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * total is held apart from datalist and never compared with its size, so the two can
         * differ.
         */
        private int total;
        private List<DatalistDTO> datalist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, or null if never set; a caller that changes it changes
         * the bean's list.
         */
        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistDTO {
            private int id;
            private String name;
            private String cover;
            private String floor_name;
            private String house_number_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getFloor_name() {
                return floor_name;
            }

            public void setFloor_name(String floor_name) {
                this.floor_name = floor_name;
            }

            public String getHouse_number_name() {
                return house_number_name;
            }

            public void setHouse_number_name(String house_number_name) {
                this.house_number_name = house_number_name;
            }
        }
    }
}
