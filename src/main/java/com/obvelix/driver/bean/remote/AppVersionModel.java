/*
 * Read-only app version entry: version code, download URL, version name, description and an
 * isForce int.
 */
package com.obvelix.driver.bean.remote;

public class AppVersionModel {
    /**
     * An int, so it compares directly with AppUtils.getVersionCode().
     */
    private int versionCode;
    private String appUrl;
    private String versionName;
    private String description;
    private int isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public int getIsForce() {
        return isForce;
    }
}
