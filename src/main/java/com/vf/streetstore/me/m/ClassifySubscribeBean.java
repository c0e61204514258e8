/*
 * Holds a reply code, a message and a DataDTO that splits named ids into two lists, order_list and
 * unorder_list. The two element types have the same fields, an int id and a name, but they are
 * distinct classes, so an entry cannot move from one list to the other without building a new
 * object of the other type.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of haowu/get_classify. */
public class ClassifySubscribeBean {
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
         * Both lists stay null until set, and nothing here stops the same id from appearing in
         * both at once.
         */
        private List<OrderListDTO> order_list;
        private List<UnorderListDTO> unorder_list;

        public List<OrderListDTO> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListDTO> order_list) {
            this.order_list = order_list;
        }

        public List<UnorderListDTO> getUnorder_list() {
            return unorder_list;
        }

        public void setUnorder_list(List<UnorderListDTO> unorder_list) {
            this.unorder_list = unorder_list;
        }

        public static class OrderListDTO {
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

        /**
         * Same shape as OrderListDTO: id reads 0 and name reads null until the setters run.
         */
        public static class UnorderListDTO {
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
