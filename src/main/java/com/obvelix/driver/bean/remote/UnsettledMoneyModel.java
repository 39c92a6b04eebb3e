/*
 * Holds one unsettled total as text; it is null if unfilled.
 */
package com.obvelix.driver.bean.remote;

public class UnsettledMoneyModel {
    private String total;

    public String getTotal() {
        return total;
    }
}
