/*
 * Models a reply where data holds an int total beside a datalist. Each entry groups string code,
 * name, amount and full_minus fields, an int type, three long times and string location fields.
 * Every type is a plain mutable holder whose accessors read or write one field with no checks, and
 * lists come back as the same reference that was set.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of coupon/get_my_coupon. */
public class MyGoodTicketBean {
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
         * Stored apart from datalist and never compared with it, so total may differ from
         * datalist.size(). Nothing here keeps the two in step.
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
            /**
             * This code is a String, separate from the int code of the outer reply. The two share
             * only a name.
             */
            private String code;
            private String name;
            /**
             * amount and full_minus are text, so any sum or threshold check must parse them first.
             * A null or non-numeric value fails only at that parse.
             */
            private String amount;
            private String full_minus;
            /**
             * An int whose values this class does not define, and it reads 0 when unset.
             */
            private int type;
            /**
             * etime, use_time and u_add_time are longs with no unit fixed here. Each is 0 when
             * unset, which reads the same as a real zero.
             */
            private long etime;
            private long use_time;
            private long u_add_time;
            private String receiveRange;
            private String shop_name;
            private String market_name;
            /**
             * region1 to region3 are Strings here, while ShopStoreBean keeps same-named fields as
             * ints, so values cannot move between the two without conversion.
             */
            private String region1;
            private String region2;
            private String region3;
            /**
             * A single string next to the region parts. Nothing here joins them into a full line.
             */
            private String address;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public long getEtime() {
                return etime;
            }

            public void setEtime(long etime) {
                this.etime = etime;
            }

            public long getUse_time() {
                return use_time;
            }

            public void setUse_time(long use_time) {
                this.use_time = use_time;
            }

            public long getU_add_time() {
                return u_add_time;
            }

            public void setU_add_time(long u_add_time) {
                this.u_add_time = u_add_time;
            }

            public String getReceiveRange() {
                return receiveRange;
            }

            public void setReceiveRange(String receiveRange) {
                this.receiveRange = receiveRange;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getMarket_name() {
                return market_name;
            }

            public void setMarket_name(String market_name) {
                this.market_name = market_name;
            }

            public String getRegion1() {
                return region1;
            }

            public void setRegion1(String region1) {
                this.region1 = region1;
            }

            public String getRegion2() {
                return region2;
            }

            public void setRegion2(String region2) {
                this.region2 = region2;
            }

            public String getRegion3() {
                return region3;
            }

            public void setRegion3(String region3) {
                this.region3 = region3;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
