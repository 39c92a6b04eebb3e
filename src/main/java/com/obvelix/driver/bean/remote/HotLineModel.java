package com.obvelix.driver.bean.remote;

/**
 * hotLine may hold several numbers separated by commas.
 */
public class HotLineModel {
    private String hotLine;

    public String getHotLine() {
        return hotLine;
    }
}
