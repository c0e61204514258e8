/*
 * Carries a reply code, a message and a DataDTO of four separate counts. The counts are plain ints
 * with no derived total, and each reads 0 until set, so a count that was never filled looks the
 * same as a real zero.
 */
package com.vf.streetstore.me.m;

/** Reply of user/get_follow_num. */
public class AttentionNumBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a call such as getData().getShop_total() throws a
     * NullPointerException if the holder was never set.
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
         * Being primitive, these four fields can never hold null.
         */
        private int market_total;
        private int shop_total;
        private int collection_total;
        private int classify_total;

        public int getMarket_total() {
            return market_total;
        }

        public void setMarket_total(int market_total) {
            this.market_total = market_total;
        }

        public int getShop_total() {
            return shop_total;
        }

        public void setShop_total(int shop_total) {
            this.shop_total = shop_total;
        }

        public int getCollection_total() {
            return collection_total;
        }

        public void setCollection_total(int collection_total) {
            this.collection_total = collection_total;
        }

        public int getClassify_total() {
            return classify_total;
        }

        public void setClassify_total(int classify_total) {
            this.classify_total = classify_total;
        }
    }
}
