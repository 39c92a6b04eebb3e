/*
 * Read-only feedback detail: work item id, name, question and reply text, a string status, and a
 * map of question pictures.
 */
package com.obvelix.driver.bean.remote;

import java.util.Map;

/**
 * status "2" = answered. question_pic maps picture keys to URLs.
 */
public class SuggestDetailModel {
    private String work_item_id;
    private String name;
    private String question_content;
    private String result_content;
    /**
     * A string, so it must be compared with "2" as text, not with the number 2.
     */
    private String status;
    private Map<String, String> question_pic;

    public String getWork_item_id() {
        return work_item_id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public String getResult_content() {
        return result_content;
    }

    public String getStatus() {
        return status;
    }

    public Map<String, String> getQuestion_pic() {
        return question_pic;
    }
}
