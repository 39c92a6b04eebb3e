package com.obvelix.driver.bean.local;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A major version row of the version history; its releases are the child nodes shown when
 * expanded.
 */
public class VersionTitleModel extends BaseExpandNode {

    private String titleStr;
    private List<BaseNode> contentList;

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * Keeps a copy, so later changes to the given list are not seen.
     */
    public void setContentList(List<VersionContentModel> contentList) {
        this.contentList = contentList == null ? null : new ArrayList<BaseNode>(contentList);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return contentList;
    }
}
