/*
 * An OrderDetailModel that also carries an int id.
 */
package com.obvelix.driver.bean.remote;

public class OrderItemModel extends OrderDetailModel {
    private int id;

    public int getId() {
        return id;
    }
}
