/*
 * Holds a store reply as a status code, a message and a flat list of store entries. Each entry has
 * an id, a type, and text for name, cover, address, market name, floor name and store number name.
 * The classes only store values through getter and setter pairs; nothing checks them, and an unset
 * field stays 0 or null.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of index/haodian. */
public class TodayGoodStoreBean {
    private int code;
    private String msg;
    /**
     * A list directly under data, unlike StoreListBean, where stores sit inside data.datalist
     * alongside a total.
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
        private int type;
        private String name;
        private String cover;
        private String address;
        /**
         * Three separate strings for the place; building one line of text means joining them and
         * handling any that are null, since concatenating null in Java yields the text "null".
         */
        private String market_name;
        private String floor_name;
        private String store_num_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getFloor_name() {
            return floor_name;
        }

        public void setFloor_name(String floor_name) {
            this.floor_name = floor_name;
        }

        public String getStore_num_name() {
            return store_num_name;
        }

        public void setStore_num_name(String store_num_name) {
            this.store_num_name = store_num_name;
        }
    }
}
