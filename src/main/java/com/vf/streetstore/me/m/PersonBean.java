/*
 * Wraps a status code, a message and a data holder for the user. That holder has nick_name,
 * headimg, phone, an int shop_states and a nested ShopDTO of id and isapproval. Each level is a
 * mutable holder whose accessors read or write one field directly.
 */
package com.vf.streetstore.me.m;

/** Reply of user/get_userInfo. */
public class PersonBean {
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
        private String nick_name;
        private String headimg;
        private String phone;
        /**
         * shop_states and shop are stored apart and nothing links them, so shop may be null
         * whatever shop_states holds. Callers must check shop before reading its id.
         */
        private int shop_states;
        private ShopDTO shop;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getShop_states() {
            return shop_states;
        }

        public void setShop_states(int shop_states) {
            this.shop_states = shop_states;
        }

        public ShopDTO getShop() {
            return shop;
        }

        public void setShop(ShopDTO shop) {
            this.shop = shop;
        }

        public static class ShopDTO {
            private int id;
            /**
             * An int whose values are not defined here. Like id, it is 0 when never set.
             */
            private int isapproval;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsapproval() {
                return isapproval;
            }

            public void setIsapproval(int isapproval) {
                this.isapproval = isapproval;
            }
        }
    }
}
