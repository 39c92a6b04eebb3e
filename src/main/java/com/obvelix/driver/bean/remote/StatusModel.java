/*
 * Read-only location status: two flags, latitude and longitude as strings, an address, and an
 * optional alert code.
 */
package com.obvelix.driver.bean.remote;

/**
 * alert 2 = the vehicle needs SMS authorisation; null when absent.
 */
public class StatusModel {
    private boolean status;
    private boolean insideFence;
    private String latitude;
    private String longitude;
    private String address;
    /**
     * A boxed Integer keeps a missing alert apart from 0. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer alert;

    public boolean isStatus() {
        return status;
    }

    public boolean isInsideFence() {
        return insideFence;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAlert() {
        return alert;
    }
}
