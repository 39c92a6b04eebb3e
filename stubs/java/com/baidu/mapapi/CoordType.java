package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's coordinate systems: BD09LL (Baidu lat/lng) and GCJ02 (national).
 */
public enum CoordType {
    BD09LL,
    GCJ02
}
