package com.obvelix.driver.bean.remote;

/**
 * userInfo reuses CheckDriverModel.DriverInfoBean (accountId, name, isFind are read). Its id,
 * createdAt, updatedAt, drivingStart and drivingEnd are ints, so a reply must not carry them as text.
 */
public class LoginModel {
    private String token;
    private CheckDriverModel.DriverInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public CheckDriverModel.DriverInfoBean getUserInfo() {
        return userInfo;
    }
}
