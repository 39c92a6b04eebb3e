/*
 * Pairs a boolean verdict with a tip text; the verdict is false when unfilled.
 */
package com.obvelix.driver.bean.remote;

public class UploadAuthBean {
    private boolean state;
    private String tip;

    public boolean isState() {
        return state;
    }

    public String getTip() {
        return tip;
    }
}
