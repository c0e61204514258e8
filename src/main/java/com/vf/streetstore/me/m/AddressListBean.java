/*
 * Models a three-level tree of named nodes, each with an int id: DataDTO entries hold ChildrenDTO
 * entries, which in turn hold Children1DTO leaves. Only code and data are kept, with no message
 * field, so callers expecting msg on this reply have nothing to read. Every getter returns the
 * stored reference itself, so changes made to a returned list show up in this object.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of shop/get_shop_area: province, city and area. */
public class AddressListBean {
    private int code;
    /**
     * Stays null until setData is called, so code that walks the tree must test for null before
     * iterating.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
        private List<ChildrenDTO> children;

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

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public static class ChildrenDTO {
            private int id;
            private String name;
            /**
             * Named children1 rather than children, so this level's accessors are getChildren1 and
             * setChildren1, not the names used one level up.
             */
            private List<Children1DTO> children1;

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

            public List<Children1DTO> getChildren1() {
                return children1;
            }

            public void setChildren1(List<Children1DTO> children1) {
                this.children1 = children1;
            }

            /**
             * Leaf level: it has no child list, so the tree never goes deeper than three levels.
             */
            public static class Children1DTO {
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
