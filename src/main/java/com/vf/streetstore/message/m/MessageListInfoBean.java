/*
 * Holds the notice list reply: code and msg, then a DataDTO with a total and a list of notice
 * rows, each of which may carry a nested InfoDTO. All classes are plain holders whose getters
 * return what was set. Unset ints stay 0 and unset objects stay null.
 */
package com.vf.streetstore.message.m;

import java.util.List;

/** Reply of user/get_notice_list. */
public class MessageListInfoBean {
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
         * total is stored as given and is not derived from datalist, whose size may differ.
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
            private String title;
            private String con;
            /**
             * add_time is a long, so values beyond the int range fit; no unit or format is applied
             * here.
             */
            private long add_time;
            /**
             * type and jumpid are raw ints with no allowed values fixed here, and 0 also stands
             * for a key the reply left out.
             */
            private int type;
            private int jumpid;
            /**
             * info is null when the row carries no info object, so check it before reading img or
             * isdel.
             */
            private InfoDTO info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCon() {
                return con;
            }

            public void setCon(String con) {
                this.con = con;
            }

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getJumpid() {
                return jumpid;
            }

            public void setJumpid(int jumpid) {
                this.jumpid = jumpid;
            }

            public InfoDTO getInfo() {
                return info;
            }

            public void setInfo(InfoDTO info) {
                this.info = info;
            }

            public static class InfoDTO {
                private String img;
                /**
                 * isdel is an int rather than a boolean, so callers compare it to numbers; an
                 * absent key reads as 0.
                 */
                private int isdel;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getIsdel() {
                    return isdel;
                }

                public void setIsdel(int isdel) {
                    this.isdel = isdel;
                }
            }
        }
    }
}
