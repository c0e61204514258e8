/*
 * Holds a list reply: a code, a message and a list of DataDTO places, each with an id, name, cover
 * and address, all plain stored values.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Market/allwas. */
public class MeOftenGoBean {
    private int code;
    private String msg;
    /**
     * Unlike most replies in this package, data is a list directly rather than a DataDTO wrapping
     * one, so getData returns the list itself or null.
     */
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

    public static class DataDTO {
        private int id;
        private String name;
        private String cover;
        private String address;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
