/*
 * Wraps a status code, a message and a data holder with three int counts, receive_num, use_num and
 * overdue_num, each read and written directly.
 */
package com.vf.streetstore.me.m;

/** Reply of coupon/get_my_coupon_num. */
public class MyGoodTicketNumBean {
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
         * The three counts are independent ints. Nothing here makes them add up to anything or
         * stay non-negative, and each is 0 when unset, so a missing count looks like a real zero.
         */
        private int receive_num;
        private int use_num;
        private int overdue_num;

        public int getReceive_num() {
            return receive_num;
        }

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getOverdue_num() {
            return overdue_num;
        }

        public void setOverdue_num(int overdue_num) {
            this.overdue_num = overdue_num;
        }
    }
}
