package com.baidu.location;

/**
 * Stand-in for the location SDK's request options. The stand-in client always answers with one
 * BD09LL fix that includes the address, so these settings are accepted and not used.
 */
public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpanMillis) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean once) {
    }
}
