/*
 * Empty reply type: it declares no fields, so nothing is read.
 */
package com.obvelix.driver.bean.remote;

public class VerifyDriviingLicenseBackModel {
}
