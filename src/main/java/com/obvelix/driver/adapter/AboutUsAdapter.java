/*
 * Shows a two-level list of version titles and their version contents in one RecyclerView,
 * rendering each node with the provider registered for its item type.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obvelix.driver.bean.local.VersionContentModel;
import com.obvelix.driver.bean.local.VersionTitleModel;

import app.version.node.VersionContentProvider;
import app.version.node.VersionTitleProvider;

import java.util.List;

public class AboutUsAdapter extends BaseNodeAdapter {
    public AboutUsAdapter(Context context) {
        super();
        addNodeProvider(new VersionTitleProvider());
        addNodeProvider(new VersionContentProvider(context));
    }

    /**
     * Picks the item type from the node's class: a VersionTitleModel gives 0 and a
     * VersionContentModel gives 1. Any other node class gives -1.
     */
    @Override
    public int getItemType(List<? extends BaseNode> list, int position) {
        BaseNode baseNode = list.get(position);
        if (baseNode instanceof VersionTitleModel) {
            return 0;
        } else if (baseNode instanceof VersionContentModel) {
            return 1;
        }
        return -1;
    }
}
