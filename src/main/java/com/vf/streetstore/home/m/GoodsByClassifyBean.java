/*
 * Models goods grouped under a classification in three nested levels: the reply's code, message
 * and DataDTO; inside it an order_status and a GoodsListDTO; inside that a total and one
 * DatalistDTO per item, each with its own labels. The types only store values, and nothing here
 * fetches, filters or computes. A caller walks getData, then getGoods_list, then getDatalist, and
 * checks each for null, since any level left unset reads as null.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Goods/get_goods_by_classify. */
public class GoodsByClassifyBean {
    private int code;
    private String msg;
    /**
     * data is null until set, so a reply without it leaves getData returning null.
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
         * order_status sits beside the goods list rather than on any item, and reads 0 when unset.
         */
        private int order_status;
        private GoodsListDTO goods_list;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public GoodsListDTO getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(GoodsListDTO goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListDTO {
            /**
             * total is stored as given and is not tied to datalist's size.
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

            public static class DatalistDTO {
                private int id;
                /**
                 * Each entry holds shop_id as well as its own id, so one entry names both the item
                 * and a shop.
                 */
                private int shop_id;
                private String name;
                private String introduce;
                /**
                 * album is one String here, unlike StoreDetailsBean, where album is a list of
                 * strings.
                 */
                private String album;
                /**
                 * Both prices are doubles and read 0.0 when unset; no ordering between price and
                 * original_price is enforced here.
                 */
                private double original_price;
                private double price;
                private List<LabelListDTO> labelList;
                /**
                 * coupon is typed List<Object>, so its elements carry no typed fields here and
                 * must be cast or inspected by whoever reads them.
                 */
                private List<Object> coupon;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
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

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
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
                 * A label carries only its name string.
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
}
