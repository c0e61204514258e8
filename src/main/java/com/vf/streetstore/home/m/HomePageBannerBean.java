/*
 * Holds a banner reply: a code, a message and a list of DataDTO entries, each with an image source
 * string and three int fields, all stored and returned exactly as set.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of index/banner. */
public class HomePageBannerBean {
    private int code;
    private String msg;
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

    /**
     * Each entry's type, jump_id and jump_isdel are raw ints that default to 0. This class gives
     * their values no meaning and does not check one against another.
     */
    public static class DataDTO {
        private String src;
        private int type;
        private int jump_id;
        private int jump_isdel;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJump_id() {
            return jump_id;
        }

        public void setJump_id(int jump_id) {
            this.jump_id = jump_id;
        }

        public int getJump_isdel() {
            return jump_isdel;
        }

        public void setJump_isdel(int jump_isdel) {
            this.jump_isdel = jump_isdel;
        }
    }
}
