/*
 * Read-only holder of a single captcha_token string, exposed through its getter.
 */
package com.obvelix.driver.bean.remote;

public class GetVerifyCodeModel {
    private String captcha_token;

    public String getCaptcha_token() {
        return captcha_token;
    }
}
