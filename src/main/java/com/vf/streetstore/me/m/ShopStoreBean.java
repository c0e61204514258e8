/*
 * Unlike most sibling replies, data is a List of DataDTO with no datalist wrapper. Each element
 * holds an int id; strings for name, cover, address, day, open_time, close_time, jingdu and weidu;
 * and three int regions. All are set and read directly with no checks.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of shop/get_shop_market. */
public class ShopStoreBean {
    private int code;
    private String msg;
    /**
     * Null when unset, which differs from an empty list, so check it before iterating.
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
        /**
         * day, open_time and close_time are raw strings. This class does no parsing, so their
         * format and any comparison of them are left to the reader.
         */
        private String day;
        private String open_time;
        private String close_time;
        /**
         * jingdu and weidu are strings rather than numbers, so any arithmetic with them needs
         * parsing first, and null or blank text fails only then.
         */
        private String jingdu;
        private String weidu;
        /**
         * region1 to region3 are ints here but Strings in MyGoodTicketBean entries, so moving
         * values between the two needs conversion. Each reads 0 when unset.
         */
        private int region1;
        private int region2;
        private int region3;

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

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public String getJingdu() {
            return jingdu;
        }

        public void setJingdu(String jingdu) {
            this.jingdu = jingdu;
        }

        public String getWeidu() {
            return weidu;
        }

        public void setWeidu(String weidu) {
            this.weidu = weidu;
        }

        public int getRegion1() {
            return region1;
        }

        public void setRegion1(int region1) {
            this.region1 = region1;
        }

        public int getRegion2() {
            return region2;
        }

        public void setRegion2(int region2) {
            this.region2 = region2;
        }

        public int getRegion3() {
            return region3;
        }

        public void setRegion3(int region3) {
            this.region3 = region3;
        }
    }
}
