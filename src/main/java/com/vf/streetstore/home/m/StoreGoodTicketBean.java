/*
 * Holds a store's coupon reply as a status code, a message and a list of coupon entries. Each
 * entry has an id, name, type, amount, threshold text, end time and claim status. The classes only
 * store and return values through getter and setter pairs, with no checks, copying or derived
 * state, so a field never set stays 0 or null.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of coupon/get_shop_coupon for the store page. */
public class StoreGoodTicketBean {
    private int code;
    private String msg;
    /**
     * A list, not a single object, and null until set; callers that loop over it should allow for
     * null as well as an empty list.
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
        private int type;
        /**
         * amount and full_minus are kept as strings, so any arithmetic on them needs the caller to
         * parse the text first.
         */
        private String amount;
        private String full_minus;
        /**
         * A long, so it can hold values beyond the int range; this class does not fix its unit or
         * check it.
         */
        private long etime;
        private int lq_status;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
    }
}
