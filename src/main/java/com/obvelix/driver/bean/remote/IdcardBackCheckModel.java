package com.obvelix.driver.bean.remote;

/**
 * ID card back check: success and the OCR fields of DriverFrontCheckModel.
 */
public class IdcardBackCheckModel extends DriverFrontCheckModel {
}
