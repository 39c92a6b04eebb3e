/*
 * Read-only holder of a single int orderId, exposed through its getter.
 */
package com.obvelix.driver.bean.remote;

public class AddOrderSuccessModel {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
