/*
 * Read-only order fields: a forensicsWay int and the loading and unloading area names.
 * OrderItemModel extends it with an id.
 */
package com.obvelix.driver.bean.remote;

public class OrderDetailModel {
    private int forensicsWay;
    private String loadingAreaName;
    private String unloadAreaName;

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
