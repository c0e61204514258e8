/*
 * Models a reply in which data wraps a datalist, and each entry wraps one GoodsInfoDTO holding the
 * goods fields plus two inner lists, labelList and couponList. Reads go through data, datalist, an
 * entry and goods_info before reaching a field, and every link may be null when not set. All types
 * are plain mutable holders whose accessors touch only their own field.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of goods/my_collection_goods. */
public class MyCollectGoodsBean {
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
             * An entry carries only this object, so null here leaves the entry empty.
             */
            private GoodsInfoDTO goods_info;

            public GoodsInfoDTO getGoods_info() {
                return goods_info;
            }

            public void setGoods_info(GoodsInfoDTO goods_info) {
                this.goods_info = goods_info;
            }

            public static class GoodsInfoDTO {
                private int id;
                private String name;
                private String introduce;
                private String album;
                /**
                 * Both prices are kept as text, so comparing or subtracting them needs parsing
                 * first. A null or non-numeric string fails at that parse step, not here.
                 */
                private String original_price;
                private String price;
                private int isdel;
                /**
                 * Each label holds only a name, so this list is a sequence of label texts. It is
                 * null when never set, which differs from empty.
                 */
                private List<LabelListDTO> labelList;
                /**
                 * Elements are typed as Object, so the compiler checks nothing about them. A
                 * reader must test and cast each one, and the runtime type depends on whatever
                 * filled the list.
                 */
                private List<Object> couponList;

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

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
                    this.album = album;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getIsdel() {
                    return isdel;
                }

                public void setIsdel(int isdel) {
                    this.isdel = isdel;
                }

                public List<LabelListDTO> getLabelList() {
                    return labelList;
                }

                public void setLabelList(List<LabelListDTO> labelList) {
                    this.labelList = labelList;
                }

                public List<Object> getCouponList() {
                    return couponList;
                }

                public void setCouponList(List<Object> couponList) {
                    this.couponList = couponList;
                }

                /**
                 * Static, so it can be built without an enclosing GoodsInfoDTO instance, and it
                 * holds a single name.
                 */
                public static class LabelListDTO {
                    private String name;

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
