/*
 * Holds a goods-list reply shared by three requests: a status code, a message, then data, whose
 * datalist is one object wrapping the rows list. Each row has an id, a name, one album string and
 * two double prices. Reaching a row takes getData().getDatalist().getRows(), and any of those
 * three steps returns null if never set.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of index/jingxuan, index/liwozuijin and index/youhuizuida. */
public class StreetStoreJXBean {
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
         * Here datalist is an object, not a list as in the other replies; the list itself sits one
         * level down in rows.
         */
        private DatalistDTO datalist;

        public DatalistDTO getDatalist() {
            return datalist;
        }

        public void setDatalist(DatalistDTO datalist) {
            this.datalist = datalist;
        }

        public static class DatalistDTO {
            private List<RowsDTO> rows;

            public List<RowsDTO> getRows() {
                return rows;
            }

            public void setRows(List<RowsDTO> rows) {
                this.rows = rows;
            }

            public static class RowsDTO {
                private int id;
                private String name;
                /**
                 * A single string, unlike the List<String> album of StoreGoodsListBean goods
                 * entries.
                 */
                private String album;
                /**
                 * Doubles, so a row with original_price 12.5 and price 9.9 gives a difference of
                 * 2.5999999999999996 rather than 2.6; round before showing money values.
                 */
                private double original_price;
                private double price;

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
            }
        }
    }
}
