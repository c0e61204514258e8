/*
 * Nests the comment reply in three layers of static classes: the outer code, msg and data, then a
 * DataDTO with comment_total and the datalist of top-level comments, and inside each comment a
 * sub_datalist of replies. Every class has only plain fields, one getter and one setter each, and
 * no checks. Any list or object the reply lacks stays null, so callers test it before iterating.
 */
package com.vf.streetstore.good_thing.m;

import java.util.List;

/** Reply of haowu/get_haowu_comment. */
public class CommentListBean {
    private int code;
    private String msg;
    /**
     * Holds the payload; null when never set, with no empty default.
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

    public static class DataDTO {
        /**
         * Stored on its own and never computed from datalist, so it can differ from datalist's
         * size.
         */
        private int comment_total;
        /**
         * Top-level comments; null, not empty, when absent.
         */
        private List<DatalistDTO> datalist;

        public int getComment_total() {
            return comment_total;
        }

        public void setComment_total(int comment_total) {
            this.comment_total = comment_total;
        }

        public List<DatalistDTO> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistDTO> datalist) {
            this.datalist = datalist;
        }

        /**
         * One top-level comment: its own id and the commenter's user_id, both ints, then name,
         * head image and text as strings, with its replies below.
         */
        public static class DatalistDTO {
            private int id;
            private int user_id;
            private String user_name;
            private String user_headimg;
            private String text;
            /**
             * Replies to this comment, one level deep: SubDatalistDTO has no list of its own, so
             * replies cannot nest further here.
             */
            private List<SubDatalistDTO> sub_datalist;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            public void setUser_headimg(String user_headimg) {
                this.user_headimg = user_headimg;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<SubDatalistDTO> getSub_datalist() {
                return sub_datalist;
            }

            public void setSub_datalist(List<SubDatalistDTO> sub_datalist) {
                this.sub_datalist = sub_datalist;
            }

            /**
             * A reply holds four strings and, unlike a top-level comment, no id or user_id, so one
             * reply cannot be told from another by id.
             */
            public static class SubDatalistDTO {
                private String user_name;
                private String reply_user_name;
                private String user_headimg;
                private String text;

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getReply_user_name() {
                    return reply_user_name;
                }

                public void setReply_user_name(String reply_user_name) {
                    this.reply_user_name = reply_user_name;
                }

                public String getUser_headimg() {
                    return user_headimg;
                }

                public void setUser_headimg(String user_headimg) {
                    this.user_headimg = user_headimg;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
