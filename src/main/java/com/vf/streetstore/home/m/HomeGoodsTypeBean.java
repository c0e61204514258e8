/*
 * Keeps a goods type as an id and name pair in a static nested class; the outer class has no
 * members.
 */
package com.vf.streetstore.home.m;

/** Goods type tab built by HomeFragment; not a server reply. */
public class HomeGoodsTypeBean {

    /**
     * Being static, DataDto is created on its own with new HomeGoodsTypeBean.DataDto(), with no
     * outer instance needed.
     */
    public static class DataDto {
        private int goodsId;
        private String goodsName;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
