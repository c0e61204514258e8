/*
 * Holds a list of adverts: a code, a message and a DataDTO wrapping one list of DatalistDTO
 * entries with id, name, cover, con_other and add_time. The classes only store and return fields.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of shop/getShopAd for the store page. */
public class StoreAdListBean {
    private int code;
    private String msg;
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
         * There is no total here; the list's size is the only count, and the list is null until
         * set.
         */
        private List<DatalistDTO> datalist;

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        /**
         * DatalistDTO has the same five fields as ShopDetailsBean.DataDTO.AdListDTO but is a
         * separate type, so converting between them means copying field by field.
         */
        public static class DatalistDTO {
            private int id;
            private String name;
            private String cover;
            private String con_other;
            /**
             * add_time is a long; it reads 0 when unset.
             */
            private long add_time;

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

            public String getCon_other() {
                return con_other;
            }

            public void setCon_other(String con_other) {
                this.con_other = con_other;
            }

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }
        }
    }
}
