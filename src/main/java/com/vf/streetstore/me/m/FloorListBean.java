/*
 * Holds a reply code, a message and a DataDTO that wraps a single list, datalist, of floors. Each
 * floor entry pairs an int id and a name with store_num, a list of entries that have the same
 * id-and-name shape. Reaching one house number takes three steps that can each return null:
 * getData, getDatalist, then getStore_num on a floor.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of shop/getFloorStoreNum: floors and their free house numbers. */
public class FloorListBean {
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
         * The list sits one level below data rather than directly in it, so callers reach it
         * through getData().getDatalist().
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
            /**
             * Null until set, so a floor whose list was never filled has to be told apart from one
             * that holds an empty list.
             */
            private List<StoreNumDTO> store_num;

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

            public List<StoreNumDTO> getStore_num() {
                return store_num;
            }

            public void setStore_num(List<StoreNumDTO> store_num) {
                this.store_num = store_num;
            }

            /**
             * Leaf entry; id is a primitive int and reads 0 when unset, which cannot be told apart
             * from a real id of 0.
             */
            public static class StoreNumDTO {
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
