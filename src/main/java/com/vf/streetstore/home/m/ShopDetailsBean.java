/*
 * Describes one market as a single DataDTO beneath the usual code and message. It holds scalar
 * facts such as name, address, phone, view count and distance, followed by seven lists, one of
 * strings and six of nested types. Every class only stores and returns fields; none fetches,
 * sorts, merges or validates, and no list is copied on the way in or out. A reader goes from
 * getData to the list it needs and should test both for null, since any part left unset keeps
 * Java's default of null, 0 or 0.0.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of Market/get_market. */
public class ShopDetailsBean {
    private int code;
    private String msg;
    /**
     * data is null until set; every read of DataDTO needs a non-null data first.
     */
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
        private String name;
        private String address;
        /**
         * tel is held as a String, so leading zeros or symbols in it are kept as given.
         */
        private String tel;
        /**
         * browse is an int but distance is a String, so distance comes through as text and any
         * number in it must be parsed by the reader.
         */
        private int browse;
        private String distance;
        /**
         * album is a single String on the market, while labelList is a List<String> rather than
         * the label objects used in ShopListDTO.
         */
        private String album;
        private List<String> labelList;
        /**
         * follow_market is a plain int; this class assigns no meaning to its values, and it reads
         * 0 when unset.
         */
        private int follow_market;
        private List<ClassifyOfMarketDTO> classify_of_market;
        /**
         * adList entries use AdListDTO, whose fields match StoreAdListBean's DatalistDTO one for
         * one. The two types are still distinct, so converting between them means copying field by
         * field.
         */
        private List<AdListDTO> adList;
        private List<FloorListDTO> floorList;
        /**
         * service and stop are lists of separate nested types and stay null, not empty, when never
         * set.
         */
        private List<ServiceDTO> service;
        /**
         * shopList entries, unlike FloorShopInfoBean's, carry browse and labels, and they name the
         * store number store_num_name rather than house_number_name.
         */
        private List<ShopListDTO> shopList;
        /**
         * stop lists StopDTO entries whose times stay Strings, so nothing here parses them.
         */
        private List<StopDTO> stop;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public List<String> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<String> labelList) {
            this.labelList = labelList;
        }

        public int getFollow_market() {
            return follow_market;
        }

        public void setFollow_market(int follow_market) {
            this.follow_market = follow_market;
        }

        public List<ClassifyOfMarketDTO> getClassify_of_market() {
            return classify_of_market;
        }

        public void setClassify_of_market(List<ClassifyOfMarketDTO> classify_of_market) {
            this.classify_of_market = classify_of_market;
        }

        public List<AdListDTO> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListDTO> adList) {
            this.adList = adList;
        }

        public List<FloorListDTO> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<FloorListDTO> floorList) {
            this.floorList = floorList;
        }

        public List<ServiceDTO> getService() {
            return service;
        }

        public void setService(List<ServiceDTO> service) {
            this.service = service;
        }

        public List<ShopListDTO> getShopList() {
            return shopList;
        }

        public void setShopList(List<ShopListDTO> shopList) {
            this.shopList = shopList;
        }

        public List<StopDTO> getStop() {
            return stop;
        }

        public void setStop(List<StopDTO> stop) {
            this.stop = stop;
        }

        /**
         * ClassifyOfMarketDTO holds just an id and a name. FloorListDTO below has the same shape
         * but is a separate type, so one can't be passed where the other is expected.
         */
        public static class ClassifyOfMarketDTO {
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

        public static class AdListDTO {
            private int id;
            private String name;
            private String cover;
            private String con_other;
            /**
             * add_time is a long, wider than the int id beside it, and reads 0 when unset.
             */
            private long add_time;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCon_other() {
                return con_other;
            }

            public void setCon_other(String con_other) {
                this.con_other = con_other;
            }

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }
        }

        /**
         * FloorListDTO ids are only stored; nothing links them to the floor_name strings in
         * shopList or the floor field in StopDTO.
         */
        public static class FloorListDTO {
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
         * ServiceDTO pairs a name with free-text content and has no id, so entries can only be
         * told apart by their values or their list position.
         */
        public static class ServiceDTO {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Each ShopListDTO stores floor_name and store_num_name as text next to an int browse
         * count; none of them is derived from the market's floorList.
         */
        public static class ShopListDTO {
            private int id;
            private String name;
            private String cover;
            private int browse;
            private String floor_name;
            private String store_num_name;
            /**
             * labels is a list of LabelsDTO, each holding only a name; it is null until set, not
             * empty.
             */
            private List<LabelsDTO> labels;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getFloor_name() {
                return floor_name;
            }

            public void setFloor_name(String floor_name) {
                this.floor_name = floor_name;
            }

            public String getStore_num_name() {
                return store_num_name;
            }

            public void setStore_num_name(String store_num_name) {
                this.store_num_name = store_num_name;
            }

            public List<LabelsDTO> getLabels() {
                return labels;
            }

            public void setLabels(List<LabelsDTO> labels) {
                this.labels = labels;
            }

            public static class LabelsDTO {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class StopDTO {
            private String name;
            private String floor;
            private String info;
            /**
             * open_time and close_time are kept as the Strings given, with no format checked and
             * no comparison between them.
             */
            private String open_time;
            private String close_time;
            /**
             * pnum is an int defaulting to 0; this class does not relate it to floor or to the
             * times.
             */
            private int pnum;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getOpen_time() {
                return open_time;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public int getPnum() {
                return pnum;
            }

            public void setPnum(int pnum) {
                this.pnum = pnum;
            }
        }
    }
}
