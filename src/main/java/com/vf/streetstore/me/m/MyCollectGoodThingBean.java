/*
 * Models a reply nested four levels deep: the outer holder wraps DataDTO, whose datalist entries
 * each carry one HaowuInfoDTO with the item fields. Reaching a name means going through data, then
 * datalist, then an entry, then haowu_info. Any of these links can be null when unset, so each
 * step needs a check. All levels are plain mutable holders with direct getters and setters that
 * copy nothing.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of haowu/my_collection_haowu. */
public class MyCollectGoodThingBean {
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
            /**
             * Each list entry holds nothing but this one object, so a null here leaves the entry
             * with no data at all.
             */
            private HaowuInfoDTO haowu_info;

            public HaowuInfoDTO getHaowu_info() {
                return haowu_info;
            }

            public void setHaowu_info(HaowuInfoDTO haowu_info) {
                this.haowu_info = haowu_info;
            }

            public static class HaowuInfoDTO {
                private int id;
                private String name;
                private String pname;
                /**
                 * video and album are plain strings. This class does not check their form or
                 * whether they are empty.
                 */
                private String video;
                private String album;
                /**
                 * browse, coupon_id and isdel are ints that read 0 when never set, so 0 cannot be
                 * told apart from a missing value.
                 */
                private int browse;
                /**
                 * coupon_id is only an int reference. No coupon object is held here, so any lookup
                 * by it is up to the caller.
                 */
                private int coupon_id;
                private int isdel;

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

                public int getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(int coupon_id) {
                    this.coupon_id = coupon_id;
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
