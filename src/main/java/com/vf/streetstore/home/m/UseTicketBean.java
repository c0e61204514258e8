/*
 * Holds a coupon lookup reply: a status code, a message and a data object that pairs coupon
 * details with user details. The coupon part holds name, amount, threshold and range as text, a
 * type, and a start and end time as longs. The user part holds a nick name and a phone string.
 * Each class only stores and returns values through getter and setter pairs, and either part is
 * null until set.
 */
package com.vf.streetstore.home.m;

/** Reply of coupon/find_coupon. */
public class UseTicketBean {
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
         * Two independent parts; reading from either takes getData() and then the part's getter,
         * and each of these can return null.
         */
        private CouponInfoDTO couponInfo;
        private UserInfoDTO userInfo;

        public CouponInfoDTO getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoDTO couponInfo) {
            this.couponInfo = couponInfo;
        }

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoDTO userInfo) {
            this.userInfo = userInfo;
        }

        public static class CouponInfoDTO {
            private String name;
            private String amount;
            /**
             * Kept as text like amount, so any numeric comparison needs the caller to parse it.
             */
            private String full_minus;
            private String use_range;
            private int type;
            /**
             * stime and etime are two longs kept side by side; this class does not check their
             * order or fix their unit.
             */
            private long stime;
            private long etime;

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

            public String getUse_range() {
                return use_range;
            }

            public void setUse_range(String use_range) {
                this.use_range = use_range;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

        public static class UserInfoDTO {
            private String nick_name;
            /**
             * Stored as a String, so leading zeros and any formatting in the value stay as set.
             */
            private String phone;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
