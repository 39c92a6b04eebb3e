package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's initializer, whose real library loads native code. Nothing here
 * draws maps, so both calls do nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
