/*
 * Read-only feedback list row: item id, name, creation time, question text and status, all
 * strings.
 */
package com.obvelix.driver.bean.remote;

public class SuggestItemModel {
    private String item_id;
    private String name;
    private String create_time;
    private String question_content;
    /**
     * Compared as text, like the status in SuggestDetailModel.
     */
    private String status;

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public String getStatus() {
        return status;
    }
}
