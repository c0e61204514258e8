/*
 * Holds a status code, a message and a data holder whose datalist carries entries of uname, tel
 * and a long use_time. Each accessor reads or writes exactly one field with no checks, and lists
 * come back as the same reference that was set.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of coupon/get_myshop_coupon_use. */
public class GoodTicketUseDetailsBean {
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
        private List<DatalistDTO> datalist;

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistDTO {
            private String uname;
            private String tel;
            /**
             * A long with no unit fixed by this class. It stays 0 when never set, which a caller
             * cannot tell apart from a real zero.
             */
            private long use_time;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public long getUse_time() {
                return use_time;
            }

            public void setUse_time(long use_time) {
                this.use_time = use_time;
            }
        }
    }
}
