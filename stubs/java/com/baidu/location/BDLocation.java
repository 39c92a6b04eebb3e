package com.baidu.location;

/**
 * Stand-in for the location SDK's fix: coordinates (BD09LL), street address and the six-digit
 * administrative area code.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String adCode;

    BDLocation(double latitude, double longitude, String addrStr, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }
}
