/*
 * Read-only holder of one caruser_itemId string, exposed through its getter.
 */
package com.obvelix.driver.bean.remote;

public class AddCarModel {
    private String caruser_itemId;

    public String getCaruser_itemId() {
        return caruser_itemId;
    }
}
