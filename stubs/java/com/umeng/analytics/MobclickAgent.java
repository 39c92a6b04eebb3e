package com.umeng.analytics;

/**
 * Stand-in for the analytics SDK's page tracking; no analytics are collected here, so it does
 * nothing.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
