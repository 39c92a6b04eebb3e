package com.obvelix.driver.bean.local;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One release (version name and date) under a VersionTitleModel; it has no children.
 */
public class VersionContentModel extends BaseNode {

    private final String version;
    private final String time;

    public VersionContentModel(String version, String time) {
        this.version = version;
        this.time = time;
    }

    public String getVersion() {
        return version;
    }

    public String getTime() {
        return time;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
