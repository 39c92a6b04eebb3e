package com.obvelix.driver.bean.remote;

/**
 * all: 5 = fully verified, 3 = partly verified.
 */
public class IdentityAuthModel {
    private int all;

    public int getAll() {
        return all;
    }
}
