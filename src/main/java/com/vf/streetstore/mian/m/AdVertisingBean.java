/*
 * Holds the show-page reply: a code and a data object with an image address and a time value, but
 * no msg field.
 */
package com.vf.streetstore.mian.m;

/** Reply of login/get_show_page. */
public class AdVertisingBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String img;
        /**
         * time is a plain int whose unit comes from the reply, not from this class; an absent key
         * reads as 0.
         */
        private int time;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
