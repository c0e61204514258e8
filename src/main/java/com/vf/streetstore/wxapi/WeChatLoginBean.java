package com.vf.streetstore.wxapi;

/** Reply of login/weixinLogin. */
public class WeChatLoginBean {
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
        private String token;
        private UserDTO user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public static class UserDTO {
            private int id;
            private String nick_name;
            private String headimg;
            private String phone;
            private String openid;
            private int associatedAccount;
            private String current_area;
            private String current_area_code;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public int getAssociatedAccount() {
                return associatedAccount;
            }

            public void setAssociatedAccount(int associatedAccount) {
                this.associatedAccount = associatedAccount;
            }

            public String getCurrent_area() {
                return current_area;
            }

            public void setCurrent_area(String current_area) {
                this.current_area = current_area;
            }

            public String getCurrent_area_code() {
                return current_area_code;
            }

            public void setCurrent_area_code(String current_area_code) {
                this.current_area_code = current_area_code;
            }
        }
    }
}
