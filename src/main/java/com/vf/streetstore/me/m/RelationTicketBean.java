/*
 * Unlike most sibling replies, data here is a List of DataDTO with no datalist wrapper, so callers
 * iterate getData() itself. Each DataDTO holds an int id, a name, text amount and full_minus, an
 * int type, a use_range string and two long times. All of these are read and written directly.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of coupon/get_shop_coupon for linking a coupon. */
public class RelationTicketBean {
    private int code;
    private String msg;
    /**
     * Null when unset, and an absent list differs from an empty one, so check for null before
     * calling size().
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
        private String amount;
        /**
         * amount and full_minus are strings, so any arithmetic on them needs parsing first. This
         * class never validates them.
         */
        private String full_minus;
        private int type;
        private String use_range;
        /**
         * stime and etime are longs with no unit fixed here, and nothing checks that stime comes
         * before etime.
         */
        private long stime;
        private long etime;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUse_range() {
            return use_range;
        }

        public void setUse_range(String use_range) {
            this.use_range = use_range;
        }

        public long getStime() {
            return stime;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        public long getEtime() {
            return etime;
        }

        public void setEtime(long etime) {
            this.etime = etime;
        }
    }
}
