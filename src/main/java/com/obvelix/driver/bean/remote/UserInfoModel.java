package com.obvelix.driver.bean.remote;

/**
 * The driver's profile (name, idCardNumber and isFind are read), same shape as
 * CheckDriverModel.DriverInfoBean; its id, createdAt, updatedAt, drivingStart and drivingEnd are
 * ints, so a reply must not carry them as text.
 */
public class UserInfoModel extends CheckDriverModel.DriverInfoBean {
}
