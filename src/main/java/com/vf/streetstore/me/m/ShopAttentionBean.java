/*
 * Models a reply in which data wraps a datalist. Each entry holds an int id, name, cover and
 * address strings, int browse and isdel, and a labelList of name-only labels. Every level is a
 * plain mutable holder, and each getter returns its field as stored, so a list changed in place is
 * seen by anyone holding it.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of Market/get_follow_market. */
public class ShopAttentionBean {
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
         * Null until set, so a reader going through data and then datalist must check both links.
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
            private String name;
            private String cover;
            private String address;
            /**
             * browse and isdel are ints that read 0 when never set, and this class gives isdel no
             * meaning.
             */
            private int browse;
            private int isdel;
            /**
             * Each element holds only a name. The list itself may be null, which differs from
             * empty.
             */
            private List<LabelListDTO> labelList;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public List<LabelListDTO> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListDTO> labelList) {
                this.labelList = labelList;
            }

            /**
             * Has the same single name field as the label type in MyCollectGoodsBean but is a
             * separate class, so the two cannot be assigned to each other.
             */
            public static class LabelListDTO {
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
