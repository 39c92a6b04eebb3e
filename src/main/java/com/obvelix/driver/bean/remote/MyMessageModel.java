/*
 * Read-only message with title, content and createdAt strings, each exposed through a getter.
 */
package com.obvelix.driver.bean.remote;

public class MyMessageModel {
    private String title;
    private String content;
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
