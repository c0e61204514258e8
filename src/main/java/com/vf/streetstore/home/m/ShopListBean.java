/*
 * Holds a page of markets: a code and a message, then a DataDTO with a total and a list of
 * DatalistDTO entries. Each entry has an id, name, cover, address, view count, distance and
 * labels. Every getter returns its field as stored and every setter replaces it; nothing here
 * computes or checks values.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Market/get_market_list. */
public class ShopListBean {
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
         * total is stored apart from datalist, and nothing ties it to the list's size.
         */
        private int total;
        private List<DatalistDTO> datalist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        /**
         * DatalistDTO has only its implicit no-argument constructor and is filled through setters.
         */
        public static class DatalistDTO {
            private int id;
            private String name;
            private String cover;
            private String address;
            /**
             * The view count is named browseNum here, while ShopDetailsBean names its count
             * browse.
             */
            private int browseNum;
            /**
             * distance is a String, so any numeric comparison needs parsing by the reader; it is
             * null when unset.
             */
            private String distance;
            /**
             * labelList holds LabelListDTO objects, while ShopDetailsBean's labelList is a
             * List<String> of names.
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

            public int getBrowseNum() {
                return browseNum;
            }

            public void setBrowseNum(int browseNum) {
                this.browseNum = browseNum;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public List<LabelListDTO> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListDTO> labelList) {
                this.labelList = labelList;
            }

            /**
             * Each label keeps only its name.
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
