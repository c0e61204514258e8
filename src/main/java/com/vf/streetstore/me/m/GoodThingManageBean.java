/*
 * Holds a reply code, a message and a DataDTO with two parts: count_list, three int counters, and
 * rows, which holds a total and a datalist of entries. Each entry describes one item with its
 * media, category names, a linked goods id and name, a nested coupon object, and view and comment
 * counts. The counters, the total and the list are filled independently, and no method derives one
 * from another or checks that they agree.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of haowu/get_my_haowu_list. */
public class GoodThingManageBean {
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
         * count_list and rows are both null until set, so getData().getRows().getDatalist() needs
         * a null check at each of its three steps.
         */
        private CountListDTO count_list;
        private RowsDTO rows;

        public CountListDTO getCount_list() {
            return count_list;
        }

        public void setCount_list(CountListDTO count_list) {
            this.count_list = count_list;
        }

        public RowsDTO getRows() {
            return rows;
        }

        public void setRows(RowsDTO rows) {
            this.rows = rows;
        }

        public static class CountListDTO {
            /**
             * Three counters, each 0 until set, whose sum is not stored anywhere in this class.
             */
            private int count1;
            private int count2;
            private int count3;

            public int getCount1() {
                return count1;
            }

            public void setCount1(int count1) {
                this.count1 = count1;
            }

            public int getCount2() {
                return count2;
            }

            public void setCount2(int count2) {
                this.count2 = count2;
            }

            public int getCount3() {
                return count3;
            }

            public void setCount3(int count3) {
                this.count3 = count3;
            }
        }

        public static class RowsDTO {
            /**
             * total is kept apart from datalist, so it need not equal datalist.size(); for
             * example, a total of 25 alongside a list of 10 entries can be stored, and nothing
             * here rejects it.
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
                private int id;
                private String name;
                private String video;
                private String album;
                /**
                 * Named desc_haowu rather than introduce as in GoodDetailsBean, so code that
                 * copies between the two types must map this field by hand.
                 */
                private String desc_haowu;
                private int classify;
                private String classify_name1;
                private String classify_name2;
                private String classify_name3;
                /**
                 * An int whose values have no meaning assigned inside this class; it reads 0 when
                 * unset.
                 */
                private int type;
                /**
                 * A string here, while id is an int, so goods ids must be compared as text or
                 * converted explicitly before any numeric comparison.
                 */
                private String goods_id;
                private String goods_name;
                /**
                 * Despite its name, this holds a CouponIdDTO object with both an id and a name
                 * rather than a bare number, so the coupon id is getCoupon_id().getId() after a
                 * null check.
                 */
                private CouponIdDTO coupon_id;
                /**
                 * browse and haowu_comment_quantity are plain int counts that read 0 when unset;
                 * they are only stored here and never incremented.
                 */
                private int browse;
                private int haowu_comment_quantity;
                /**
                 * A free-text string that stays null until set.
                 */
                private String reason;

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

                public String getDesc_haowu() {
                    return desc_haowu;
                }

                public void setDesc_haowu(String desc_haowu) {
                    this.desc_haowu = desc_haowu;
                }

                public int getClassify() {
                    return classify;
                }

                public void setClassify(int classify) {
                    this.classify = classify;
                }

                public String getClassify_name1() {
                    return classify_name1;
                }

                public void setClassify_name1(String classify_name1) {
                    this.classify_name1 = classify_name1;
                }

                public String getClassify_name2() {
                    return classify_name2;
                }

                public void setClassify_name2(String classify_name2) {
                    this.classify_name2 = classify_name2;
                }

                public String getClassify_name3() {
                    return classify_name3;
                }

                public void setClassify_name3(String classify_name3) {
                    this.classify_name3 = classify_name3;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public CouponIdDTO getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(CouponIdDTO coupon_id) {
                    this.coupon_id = coupon_id;
                }

                public int getBrowse() {
                    return browse;
                }

                public void setBrowse(int browse) {
                    this.browse = browse;
                }

                public int getHaowu_comment_quantity() {
                    return haowu_comment_quantity;
                }

                public void setHaowu_comment_quantity(int haowu_comment_quantity) {
                    this.haowu_comment_quantity = haowu_comment_quantity;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                /**
                 * Holds only the id and name of the coupon linked to one entry.
                 */
                public static class CouponIdDTO {
                    private int id;
                    private String name;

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
                }
            }
        }
    }
}
