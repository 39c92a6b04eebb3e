/*
 * Two read-only int fields, isRate and multiple, each with a getter.
 */
package com.obvelix.driver.bean.remote;

public class EvaluateStateModel {
    private int isRate;
    private int multiple;

    public int getIsRate() {
        return isRate;
    }

    public int getMultiple() {
        return multiple;
    }
}
