/*
 * Plain mutable holder for a type, title, goods ids, a store id, a phone and a backApp string,
 * with one getter and setter per field and no validation. Int fields read 0 and String fields read
 * null until they are set.
 */
package com.vf.streetstore.home.m;

public class DataJsonBean {

    private String type;
    private String title;
    private int goodid;
    private int shopWeb;
    private int storeId;
    private String phone;
    private String backApp;
    private int goodpid;

    public String getBackApp() {
        return backApp;
    }

    public void setBackApp(String backApp) {
        this.backApp = backApp;
    }

    public int getGoodpid() {
        return goodpid;
    }

    public void setGoodpid(int goodpid) {
        this.goodpid = goodpid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessors use GoodId casing, while the field they read and write is goodid.
     */
    public int getGoodId() {
        return goodid;
    }

    public void setGoodId(int goodid) {
        this.goodid = goodid;
    }

    /**
     * getShopId and setShopId read and write the shopWeb field; no field named shopId exists.
     */
    public int getShopId() {
        return shopWeb;
    }

    public void setShopId(int shopWeb) {
        this.shopWeb = shopWeb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
