/*
 * Describes one store as a flat DataDTO beneath the code and message. It holds identity and
 * contact text, where the store sits in a market, three numeric regions with three name strings,
 * opening days and hours, and a run of int counters, followed by a list of classifications. Every
 * member just stores and returns its field, so nothing keeps related values in step. A caller
 * reads getData first and must check it for null; unset ints read 0, and unset strings and lists
 * read null.
 */
package com.vf.streetstore.home.m;

import java.util.List;

/** Reply of shop/get_shop_info. */
public class StoreDetailsBean {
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
         * id reads 0 until set, so 0 can't mark a real store apart from an unset one.
         */
        private int id;
        /**
         * type is a raw int whose values this class does not interpret; 0 also stands for unset.
         */
        private int type;
        private String name;
        private String cover;
        /**
         * license and cover are single Strings stored as given.
         */
        private String license;
        /**
         * album is a List<String> here, whereas ShopDetailsBean and the goods beans keep album as
         * one String.
         */
        private List<String> album;
        private String tel;
        private String address;
        /**
         * market_name, floor_name and house_number_name are plain strings; nothing here ties them
         * to the ids in ShopDetailsBean's floorList.
         */
        private String market_name;
        private String floor_name;
        private String house_number_name;
        /**
         * region1, region2 and region3 are ints, and region1Name to region3Name are strings set
         * separately. Setting one number leaves its matching name unchanged, so a caller updating
         * a region should set both.
         */
        private int region1;
        private int region2;
        private int region3;
        private String region1Name;
        private String region2Name;
        private String region3Name;
        /**
         * day, open_time and close_time stay Strings with no format checked, so any comparison of
         * times needs parsing first.
         */
        private String day;
        private String open_time;
        private String close_time;
        /**
         * business, follow and isapproval are raw ints; the class gives their values no meaning,
         * and each reads 0 when unset.
         */
        private int business;
        private int follow;
        /**
         * browse is an int count stored as given.
         */
        private int browse;
        /**
         * distance is text, as in ShopDetailsBean, not a number.
         */
        private String distance;
        private int isapproval;
        /**
         * approvalNum, releaseNum and noreleaseNum are stored counts. The class never adds them or
         * checks them against one another, so any total must be summed by the reader; for example,
         * 3, 5 and 2 give 10.
         */
        private int approvalNum;
        private int releaseNum;
        private int noreleaseNum;
        /**
         * couponNum is a count alone; no coupon list is held here.
         */
        private int couponNum;
        /**
         * The haowu counters follow the same naming as the three counts above with a haowu prefix
         * and are just as independent of one another.
         */
        private int haowuApprovalNum;
        private int haowuReleaseNum;
        private int haowuNoreleaseNum;
        /**
         * classifyList is null, not empty, when never set; its ClassifyListDTO entries each hold
         * an id and a name.
         */
        private List<ClassifyListDTO> classifyList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public List<String> getAlbum() {
            return album;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getFloor_name() {
            return floor_name;
        }

        public void setFloor_name(String floor_name) {
            this.floor_name = floor_name;
        }

        public String getHouse_number_name() {
            return house_number_name;
        }

        public void setHouse_number_name(String house_number_name) {
            this.house_number_name = house_number_name;
        }

        public int getRegion1() {
            return region1;
        }

        public void setRegion1(int region1) {
            this.region1 = region1;
        }

        public int getRegion2() {
            return region2;
        }

        public void setRegion2(int region2) {
            this.region2 = region2;
        }

        public int getRegion3() {
            return region3;
        }

        public void setRegion3(int region3) {
            this.region3 = region3;
        }

        public String getRegion1Name() {
            return region1Name;
        }

        public void setRegion1Name(String region1Name) {
            this.region1Name = region1Name;
        }

        public String getRegion2Name() {
            return region2Name;
        }

        public void setRegion2Name(String region2Name) {
            this.region2Name = region2Name;
        }

        public String getRegion3Name() {
            return region3Name;
        }

        public void setRegion3Name(String region3Name) {
            this.region3Name = region3Name;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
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

        public int getBusiness() {
            return business;
        }

        public void setBusiness(int business) {
            this.business = business;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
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

        public int getIsapproval() {
            return isapproval;
        }

        public void setIsapproval(int isapproval) {
            this.isapproval = isapproval;
        }

        public int getApprovalNum() {
            return approvalNum;
        }

        public void setApprovalNum(int approvalNum) {
            this.approvalNum = approvalNum;
        }

        public int getReleaseNum() {
            return releaseNum;
        }

        public void setReleaseNum(int releaseNum) {
            this.releaseNum = releaseNum;
        }

        public int getNoreleaseNum() {
            return noreleaseNum;
        }

        public void setNoreleaseNum(int noreleaseNum) {
            this.noreleaseNum = noreleaseNum;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public int getHaowuApprovalNum() {
            return haowuApprovalNum;
        }

        public void setHaowuApprovalNum(int haowuApprovalNum) {
            this.haowuApprovalNum = haowuApprovalNum;
        }

        public int getHaowuReleaseNum() {
            return haowuReleaseNum;
        }

        public void setHaowuReleaseNum(int haowuReleaseNum) {
            this.haowuReleaseNum = haowuReleaseNum;
        }

        public int getHaowuNoreleaseNum() {
            return haowuNoreleaseNum;
        }

        public void setHaowuNoreleaseNum(int haowuNoreleaseNum) {
            this.haowuNoreleaseNum = haowuNoreleaseNum;
        }

        public List<ClassifyListDTO> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<ClassifyListDTO> classifyList) {
            this.classifyList = classifyList;
        }

        /**
         * ClassifyListDTO has the same id and name shape as ShopDetailsBean's ClassifyOfMarketDTO
         * and FloorListDTO but is a separate type.
         */
        public static class ClassifyListDTO {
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
