package com.baidu.location;

/**
 * Stand-in for the location SDK's listener: receives each fix a LocationClient delivers.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
