/*
 * Models a three-level category tree: each DataDTO holds SubListDTO entries in sub_list, and each
 * of those holds SubList1DTO leaves in sub_list1. Every level pairs an int id and a name with its
 * own boolean check flag. The flags are independent fields and no code links them, so checking a
 * parent does not check its children; anything that must keep the levels consistent has to set
 * each flag itself.
 */
package com.vf.streetstore.me.m;

import java.util.List;

/** Reply of Goods/get_classify_list; the *LevelIsCheck flags are client-side. */
public class ClassifyListBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        /**
         * Starts false on every new DataDTO; because the getter adds "is" to a name that already
         * ends in IsCheck, the accessors are isOneLevelIsCheck and setOneLevelIsCheck.
         */
        private boolean oneLevelIsCheck;
        private List<SubListDTO> sub_list;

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

        public boolean isOneLevelIsCheck() {
            return oneLevelIsCheck;
        }

        public void setOneLevelIsCheck(boolean oneLevelIsCheck) {
            this.oneLevelIsCheck = oneLevelIsCheck;
        }

        public List<SubListDTO> getSub_list() {
            return sub_list;
        }

        public void setSub_list(List<SubListDTO> sub_list) {
            this.sub_list = sub_list;
        }

        public static class SubListDTO {
            private int id;
            private String name;
            /**
             * Only this middle level carries an image string; the top level and the leaves have
             * none.
             */
            private String img;
            private boolean twoLevelIsCheck;
            /**
             * Null until set; the leaf list is named sub_list1, so its accessors are getSub_list1
             * and setSub_list1.
             */
            private List<SubList1DTO> sub_list1;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public boolean isTwoLevelIsCheck() {
                return twoLevelIsCheck;
            }

            public void setTwoLevelIsCheck(boolean twoLevelIsCheck) {
                this.twoLevelIsCheck = twoLevelIsCheck;
            }

            public List<SubList1DTO> getSub_list1() {
                return sub_list1;
            }

            public void setSub_list1(List<SubList1DTO> sub_list1) {
                this.sub_list1 = sub_list1;
            }

            public static class SubList1DTO {
                private int id;
                private String name;
                /**
                 * Deepest flag; SubList1DTO has no list of its own, so the tree ends here at three
                 * levels.
                 */
                private boolean threeLevelIsCheck;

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

                public boolean isThreeLevelIsCheck() {
                    return threeLevelIsCheck;
                }

                public void setThreeLevelIsCheck(boolean threeLevelIsCheck) {
                    this.threeLevelIsCheck = threeLevelIsCheck;
                }
            }
        }
    }
}
