/*
 * Holds a list of UrlInfo entries, each pairing a url string with a publicKey string; all fields
 * are read-only.
 */
package com.obvelix.driver.bean.remote;

import java.util.List;

public class NetGoodsInitModel {
    private List<UrlInfo> urlInfoList;

    public List<UrlInfo> getUrlInfoList() {
        return urlInfoList;
    }

    public static class UrlInfo {
        private String url;
        private String publicKey;

        public String getUrl() {
            return url;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
