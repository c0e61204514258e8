/*
 * Models a reply in which data wraps a datalist. Each entry holds an int id and type; text for
 * name, cover, address, market, floor and house_number; int browse and isdel; and a classifyList
 * of name-only items. The shape is close to ShopAttentionBean but adds type, market, floor and
 * house_number and names its inner list classifyList. The two entry types are therefore separate
 * and not interchangeable. All accessors read or write one field directly.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of shop/get_follow_shop. */
public class StoreAttentionBean {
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
         * Null until set, so a reader must check data and then datalist before iterating.
         */
        private List<DatalistDTO> datalist;

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistDTO {
            private int id;
            /**
             * An int whose values this class does not define. It is 0 when unset, the same as a
             * real 0.
             */
            private int type;
            private String name;
            private String cover;
            private String address;
            /**
             * market is a plain string here, not an id or an object. floor and house_number are
             * strings too, so they may hold any text, and nothing checks them.
             */
            private String market;
            private String floor;
            private String house_number;
            /**
             * browse and isdel start at 0, and this class attaches no meaning to the values of
             * isdel.
             */
            private int browse;
            private int isdel;
            /**
             * Null when unset and distinct from an empty list. Each item holds only a name.
             */
            private List<ClassifyListDTO> classifyList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMarket() {
                return market;
            }

            public void setMarket(String market) {
                this.market = market;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getHouse_number() {
                return house_number;
            }

            public void setHouse_number(String house_number) {
                this.house_number = house_number;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }

            public List<ClassifyListDTO> getClassifyList() {
                return classifyList;
            }

            public void setClassifyList(List<ClassifyListDTO> classifyList) {
                this.classifyList = classifyList;
            }

            /**
             * Has the same single name field as LabelListDTO in ShopAttentionBean, yet is a
             * distinct class, so a list of one cannot be assigned to the other.
             */
            public static class ClassifyListDTO {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
