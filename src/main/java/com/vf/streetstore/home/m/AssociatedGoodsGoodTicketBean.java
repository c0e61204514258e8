/*
 * Models the coupon reply whose data is a list directly, with no wrapper object between, so a
 * missing payload is a null list rather than a null DataDTO. Each DataDTO is one coupon of plain
 * fields with a getter and setter each and no logic.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of coupon/get_goods_coupon. */
public class AssociatedGoodsGoodTicketBean {
    private int code;
    private String msg;
    /**
     * Null when absent; nothing here turns it into an empty list.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        private String cover;
        /**
         * amount and full_minus are Strings and need parsing before any arithmetic.
         */
        private String amount;
        private String full_minus;
        /**
         * etime is a long; its unit is not stated in this class.
         */
        private long etime;
        private int quantity;
        /**
         * quantity and receive_quantity are separate ints; nothing here checks that
         * receive_quantity stays at or below quantity, or computes what remains.
         */
        private int receive_quantity;
        /**
         * coupon_status is a plain int with no values defined in this class.
         */
        private int coupon_status;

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

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getReceive_quantity() {
            return receive_quantity;
        }

        public void setReceive_quantity(int receive_quantity) {
            this.receive_quantity = receive_quantity;
        }

        public int getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(int coupon_status) {
            this.coupon_status = coupon_status;
        }
    }
}
