package com.obvelix.driver.bean.remote;

public class OrderItemModel {
    private int id;
    private int forensicsWay;
    private String loadingAreaName;
    private String unloadAreaName;

    public int getId() {
        return id;
    }

    public int getForensicsWay() {
        return forensicsWay;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }
}
