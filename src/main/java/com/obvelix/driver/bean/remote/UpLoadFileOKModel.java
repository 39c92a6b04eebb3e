/*
 * Status code, message and a nested result that holds one stored item id. getResult() returns null
 * whenever no result object was filled, so check it before reading the id.
 */
package com.obvelix.driver.bean.remote;

/**
 * Reply of the OSS upload callback server.
 */
public class UpLoadFileOKModel {
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String oss_item_id;

        public String getOss_item_id() {
            return oss_item_id;
        }
    }
}
