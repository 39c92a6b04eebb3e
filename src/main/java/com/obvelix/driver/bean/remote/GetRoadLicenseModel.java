/*
 * Read-only holder of a single roadTransport string.
 */
package com.obvelix.driver.bean.remote;

public class GetRoadLicenseModel {
    private String roadTransport;

    public String getRoadTransport() {
        return roadTransport;
    }
}
