/*
 * Carries the shop coupon reply as plain fields: code and msg, then a DataDTO with four counts and
 * a list of coupon rows. Nothing here checks or derives values, and each getter returns what was
 * set. Unset ints stay 0 and unset objects stay null. A reply without data therefore leaves
 * getData() null, and a missing list leaves getDatalist() null, so callers must test both.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of coupon/get_myshop_coupon. */
public class TicketManageBean {
    /**
     * Kept as a raw int; this class does not decide which codes mean success.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reading any count.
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

    /**
     * The four counts are separate ints with no check against each other or against the list;
     * total is not computed from datalist.size().
     */
    public static class DataDTO {
        private int total;
        private int release_num;
        private int use_num;
        private int time_num;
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

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getTime_num() {
            return time_num;
        }

        public void setTime_num(int time_num) {
            this.time_num = time_num;
        }

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        /**
         * One coupon row. Money values arrive as text and counts as ints, and nothing checks that
         * the per-coupon counts add up to quantity.
         */
        public static class DatalistDTO {
            private int id;
            private String name;
            /**
             * amount and full_minus are Strings, so callers that compare or add them must parse
             * them first. A null or non-numeric value passes through unchanged.
             */
            private String amount;
            private String full_minus;
            private int type;
            private int quantity;
            private int haveReceive;
            private int haveUseNum;
            private int noUseNum;
            private String receiveRange;
            /**
             * stime and etime are longs, so values beyond int's 2147483647 fit; this class fixes
             * no unit and no order between them.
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

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getHaveReceive() {
                return haveReceive;
            }

            public void setHaveReceive(int haveReceive) {
                this.haveReceive = haveReceive;
            }

            public int getHaveUseNum() {
                return haveUseNum;
            }

            public void setHaveUseNum(int haveUseNum) {
                this.haveUseNum = haveUseNum;
            }

            public int getNoUseNum() {
                return noUseNum;
            }

            public void setNoUseNum(int noUseNum) {
                this.noUseNum = noUseNum;
            }

            public String getReceiveRange() {
                return receiveRange;
            }

            public void setReceiveRange(String receiveRange) {
                this.receiveRange = receiveRange;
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
}
