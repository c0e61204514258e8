/*
 * Holds a reply code, a message and a two-level wrapper whose inner GoodsDTO describes one item:
 * its media, text, a category id with three category names, prices, labels, its shop and that
 * shop's location. Every value is kept exactly as set, and no method parses, formats or combines
 * them. Getters hand back the stored objects, so a caller that changes the returned label list
 * changes this object too.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of goods/get_goods; the goods sit in data.data. */
public class GoodDetailsBean {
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
         * Named data like the outer field, so the goods are reached as getData().getData(): the
         * first call returns this DataDTO and the second the GoodsDTO, and either may be null.
         */
        private GoodsDTO data;

        public GoodsDTO getData() {
            return data;
        }

        public void setData(GoodsDTO data) {
            this.data = data;
        }

        public static class GoodsDTO {
            private String name;
            private String video;
            /**
             * album and infoImg are single strings, not lists, and this class does not split them
             * into parts.
             */
            private String album;
            private String infoImg;
            private String introduce;
            /**
             * An int, while the three classify_name fields are separate strings; nothing here
             * links the id to the names, so updating one leaves the others unchanged.
             */
            private int classify;
            private String classify_name1;
            private String classify_name2;
            private String classify_name3;
            private String specifications;
            /**
             * Both prices are strings, and comparing them as text misorders values:
             * "9.5".compareTo("10") is positive because '9' sorts after '1'. Parse them to numbers
             * before any arithmetic or comparison.
             */
            private String original_price;
            private String price;
            /**
             * label_id is a single string while labelList holds LabelListDTO objects; the two are
             * set independently, so a change to one is not reflected in the other.
             */
            private String label_id;
            private List<LabelListDTO> labelList;
            private String shop_name;
            /**
             * A primitive int, so an unset shop id reads 0; the shop's name and location are held
             * in the neighbouring string fields.
             */
            private int shop_id;
            private String market_name;
            private String floor;
            private String house_number;
            /**
             * region1, region2 and region3 are three separate strings kept alongside address and
             * never joined here, so a display of the full location has to concatenate them itself.
             */
            private String region1;
            private String region2;
            private String region3;
            private String address;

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

            public String getInfoImg() {
                return infoImg;
            }

            public void setInfoImg(String infoImg) {
                this.infoImg = infoImg;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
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

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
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

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public List<LabelListDTO> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListDTO> labelList) {
                this.labelList = labelList;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getMarket_name() {
                return market_name;
            }

            public void setMarket_name(String market_name) {
                this.market_name = market_name;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getHouse_number() {
                return house_number;
            }

            public void setHouse_number(String house_number) {
                this.house_number = house_number;
            }

            public String getRegion1() {
                return region1;
            }

            public void setRegion1(String region1) {
                this.region1 = region1;
            }

            public String getRegion2() {
                return region2;
            }

            public void setRegion2(String region2) {
                this.region2 = region2;
            }

            public String getRegion3() {
                return region3;
            }

            public void setRegion3(String region3) {
                this.region3 = region3;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Carries only a label name, with no id of its own.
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
