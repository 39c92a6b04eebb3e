package com.obvelix.driver.bean.remote;

/**
 * ID card front check: success, name, num and the OCR fields of DriverFrontCheckModel.
 */
public class IdcardFrontCheckModel extends DriverFrontCheckModel {
}
