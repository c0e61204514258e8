/*
 * Models the detail reply: the outer code, msg and data. DataDTO carries one item with its ids,
 * names, media strings, description, several int fields and two lists: goods, whose GoodsDTO
 * entries hold only an album string, and couponList of CouponListDTO coupons. Every class has only
 * plain fields with a getter and setter each and no logic or checks, so absent objects and lists
 * stay null and absent ints stay 0.
 */
package com.vf.streetstore.good_thing.m;

import java.util.List;

/** Reply of haowu/get_haowu. */
public class GoodThingDetailsBean {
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
         * type, shop_id and goods_id are plain ints; a missing value reads as 0, so 0 cannot be
         * told from unset.
         */
        private int type;
        private int shop_id;
        private int goods_id;
        private String name;
        private String release_name;
        private String headimg;
        private String video;
        private String album;
        private String desc_haowu;
        /**
         * follow_shop and collection_haowu are kept as ints; no meaning for their values is
         * defined in this class.
         */
        private int follow_shop;
        private int collection_haowu;
        /**
         * A count stored as given; it is not derived from any list here, as this class holds no
         * comments.
         */
        private int haowu_comment_quantity;
        /**
         * Both lists are null, not empty, when never set.
         */
        private List<GoodsDTO> goods;
        /**
         * couponList is the one camelCase name among these snake_case fields, and its getter and
         * setter follow it as getCouponList and setCouponList.
         */
        private List<CouponListDTO> couponList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelease_name() {
            return release_name;
        }

        public void setRelease_name(String release_name) {
            this.release_name = release_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getDesc_haowu() {
            return desc_haowu;
        }

        public void setDesc_haowu(String desc_haowu) {
            this.desc_haowu = desc_haowu;
        }

        public int getFollow_shop() {
            return follow_shop;
        }

        public void setFollow_shop(int follow_shop) {
            this.follow_shop = follow_shop;
        }

        public int getCollection_haowu() {
            return collection_haowu;
        }

        public void setCollection_haowu(int collection_haowu) {
            this.collection_haowu = collection_haowu;
        }

        public int getHaowu_comment_quantity() {
            return haowu_comment_quantity;
        }

        public void setHaowu_comment_quantity(int haowu_comment_quantity) {
            this.haowu_comment_quantity = haowu_comment_quantity;
        }

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsDTO> goods) {
            this.goods = goods;
        }

        public List<CouponListDTO> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListDTO> couponList) {
            this.couponList = couponList;
        }

        /**
         * A related goods entry reduced to one album string, with no id or name.
         */
        public static class GoodsDTO {
            private String album;

            public String getAlbum() {
                return album;
            }

            public void setAlbum(String album) {
                this.album = album;
            }
        }

        /**
         * One coupon: int id, lq_status and type, strings for name, amount and full_minus, and
         * etime as a long.
         */
        public static class CouponListDTO {
            private int id;
            private String name;
            /**
             * amount and full_minus are Strings, so any arithmetic on them needs parsing first.
             */
            private String amount;
            private String full_minus;
            /**
             * etime is a long, wider than the int ids, so values past the int range fit; its unit
             * is not stated here.
             */
            private long etime;
            private int lq_status;
            /**
             * The coupon's own type field, separate from DataDTO's field of the same name.
             */
            private int type;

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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getFull_minus() {
                return full_minus;
            }

            public void setFull_minus(String full_minus) {
                this.full_minus = full_minus;
            }

            public long getEtime() {
                return etime;
            }

            public void setEtime(long etime) {
                this.etime = etime;
            }

            public int getLq_status() {
                return lq_status;
            }

            public void setLq_status(int lq_status) {
                this.lq_status = lq_status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
