/*
 * Holds a store's goods reply: a status code, a message and one data object with a total, three
 * further counts and the list of goods entries. Each goods entry has text fields, an album of
 * strings, an original price and a price as doubles, a list of labels and an untyped coupon list.
 * The classes only store values through getter and setter pairs, so nothing here keeps the counts
 * consistent with the list.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of shop/get_shop_goods. */
public class StoreGoodsListBean {
    private int code;
    private String msg;
    /**
     * A single object rather than a list, unlike the coupon reply; it is null until set, so check
     * it before reading the counts or the goods list.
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
         * The four counts are separate ints set as received; total is not computed from
         * release_num, approval_num and no_adopt_num or from the size of datalist.
         */
        private int total;
        private int release_num;
        private int approval_num;
        private int no_adopt_num;
        /**
         * Holds the goods entries described by DatalistDTO below; null until set.
         */
        private List<DatalistDTO> datalist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRelease_num() {
            return release_num;
        }

        public void setRelease_num(int release_num) {
            this.release_num = release_num;
        }

        public int getApproval_num() {
            return approval_num;
        }

        public void setApproval_num(int approval_num) {
            this.approval_num = approval_num;
        }

        public int getNo_adopt_num() {
            return no_adopt_num;
        }

        public void setNo_adopt_num(int no_adopt_num) {
            this.no_adopt_num = no_adopt_num;
        }

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistDTO {
            private int id;
            private String name;
            private String introduce;
            private String reason;
            /**
             * A list of strings, unlike the single album string in StreetStoreJXBean rows; a
             * caller reading the first element must check for null and for an empty list.
             */
            private List<String> album;
            /**
             * Both prices are doubles, so sums or differences can carry binary rounding error,
             * e.g. 0.1 + 0.2 gives 0.30000000000000004; round before display.
             */
            private double original_price;
            private double price;
            private List<LabelListDTO> labelList;
            /**
             * Typed as List<Object>, so its elements have no declared structure and callers must
             * inspect or cast them.
             */
            private List<Object> coupon;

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

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public List<String> getAlbum() {
                return album;
            }

            public void setAlbum(List<String> album) {
                this.album = album;
            }

            public double getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(double original_price) {
                this.original_price = original_price;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public List<LabelListDTO> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListDTO> labelList) {
                this.labelList = labelList;
            }

            public List<Object> getCoupon() {
                return coupon;
            }

            public void setCoupon(List<Object> coupon) {
                this.coupon = coupon;
            }

            /**
             * Holds only a name; each label in labelList is one instance.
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
