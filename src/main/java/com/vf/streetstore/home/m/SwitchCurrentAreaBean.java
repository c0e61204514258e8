/*
 * Holds an address-list reply as a status code, a message and a list of named groups. Each group
 * holds a list of districts with an id and a name. Values are stored and returned as set, with no
 * checks.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of User/get_addressList. */
public class SwitchCurrentAreaBean {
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
        private String name;
        /**
         * Second level of the two-level list: reaching a district takes
         * getData().get(i).getDistricts().get(j), with a null check needed at each list.
         */
        private List<DistrictsDTO> districts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DistrictsDTO> getDistricts() {
            return districts;
        }

        public void setDistricts(List<DistrictsDTO> districts) {
            this.districts = districts;
        }

        public static class DistrictsDTO {
            /**
             * Integer id kept alongside the district's display name.
             */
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
