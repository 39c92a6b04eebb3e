/*
 * Selectable reason option: a read-only id, name and content, plus a select flag that starts
 * false.
 */
package com.obvelix.driver.bean.remote;

/**
 * select is a screen flag, not sent by the server.
 */
public class SuggestReasonItemModel {
    private int id;
    private String name;
    private String content;
    /**
     * Changed only by setSelect; setting one item never clears the others here, so a caller that
     * wants a single choice must clear them itself.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
