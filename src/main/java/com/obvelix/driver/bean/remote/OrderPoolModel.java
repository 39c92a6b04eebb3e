/*
 * Read-only order-pool entry with car number, waybill and entry ids, areas, start and end dates,
 * and freight price.
 */
package com.obvelix.driver.bean.remote;

public class OrderPoolModel {
    private String carNum;
    /**
     * waybillId and id are separate ints, and neither is derived from the other here.
     */
    private int waybillId;
    private String number;
    private int id;
    private String loadingAreaName;
    private String unloadAreaName;
    /**
     * Dates stay as strings, so no date parsing happens in this class.
     */
    private String startYmd;
    private String endYmd;
    private String freightPrice;

    public String getCarNum() {
        return carNum;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public String getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getStartYmd() {
        return startYmd;
    }

    public String getEndYmd() {
        return endYmd;
    }

    public String getFreightPrice() {
        return freightPrice;
    }
}
