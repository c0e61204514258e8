package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of haowu/get_haowu_list for a store. */
public class StoreGoodsThingsBean {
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
        private RowsDTO rows;

        public RowsDTO getRows() {
            return rows;
        }

        public void setRows(RowsDTO rows) {
            this.rows = rows;
        }

        public static class RowsDTO {
            private List<DatalistDTO> datalist;

            public List<DatalistDTO> getDatalist() {
                return datalist;
            }

            public void setDatalist(List<DatalistDTO> datalist) {
                this.datalist = datalist;
            }

            public static class DatalistDTO {
                private int id;
                private String name;
                private String pname;
                private String video;
                private String album;
                private int browse;
                private String coupon_id;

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

                public String getPname() {
                    return pname;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
                    this.album = album;
                }

                public int getBrowse() {
                    return browse;
                }

                public void setBrowse(int browse) {
                    this.browse = browse;
                }

                public String getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(String coupon_id) {
                    this.coupon_id = coupon_id;
                }
            }
        }
    }
}
