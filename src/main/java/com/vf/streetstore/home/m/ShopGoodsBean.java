/*
 * Holds a market's goods as a code, a message and a DataDTO wrapping one list of DatalistDTO
 * items, each with prices, text fields and labels. Values are only stored and returned. No method
 * pages, sums or converts them, and a getter hands back the same list object the setter received.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Market/get_goods_of_market. */
public class ShopGoodsBean {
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
         * DataDTO has no total beside datalist, unlike ShopListBean and FloorShopInfoBean, so the
         * list's own size is the only count here.
         */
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
            private String introduce;
            /**
             * Items here carry an address but no shop_id, whereas GoodsByClassifyBean's items have
             * shop_id but no address.
             */
            private String address;
            private String album;
            /**
             * original_price and price are doubles holding 0.0 when unset, so an item with no
             * price set can't be told from one priced at zero.
             */
            private double original_price;
            private double price;
            private List<LabelListDTO> labelList;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAlbum() {
                return album;
            }

            public void setAlbum(String album) {
                this.album = album;
            }

            public double getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(double original_price) {
                this.original_price = original_price;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public List<LabelListDTO> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListDTO> labelList) {
                this.labelList = labelList;
            }

            /**
             * This LabelListDTO has the same single name field as GoodsByClassifyBean's, but the
             * two are separate types.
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
