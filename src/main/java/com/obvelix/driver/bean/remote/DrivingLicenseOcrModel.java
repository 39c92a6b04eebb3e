package com.obvelix.driver.bean.remote;

/**
 * Vehicle licence OCR result: the licence fields of DriverCarModel plus success.
 */
public class DrivingLicenseOcrModel extends DriverCarModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
