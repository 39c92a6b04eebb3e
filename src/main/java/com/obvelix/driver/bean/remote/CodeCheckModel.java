/*
 * Carries a boolean check result and a String token as a two-field bean; checkRes is false and the
 * token is null until the setters run.
 */
package com.obvelix.driver.bean.remote;

public class CodeCheckModel {

    private boolean checkRes;
    private String captcha_access_token;

    public boolean isCheckRes() {
        return checkRes;
    }

    public void setCheckRes(boolean checkRes) {
        this.checkRes = checkRes;
    }

    public String getCaptcha_access_token() {
        return captcha_access_token;
    }

    public void setCaptcha_access_token(String captcha_access_token) {
        this.captcha_access_token = captcha_access_token;
    }
}
