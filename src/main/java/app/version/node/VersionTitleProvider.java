/*
 * Renders a collapsible group header in a node-based list. It binds the title text, picks one of
 * two icon images from the node's expanded flag, and toggles expansion when the row is tapped.
 */
package app.version.node;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.local.VersionTitleModel;

public class VersionTitleProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Type 0 separates header rows from the content rows, which report type 1.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_version_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        if(data==null){
            return;
        }

        // The cast assumes only VersionTitleModel nodes are routed to this provider.
        VersionTitleModel model=(VersionTitleModel) data;
        helper
                .setText(R.id.title,model.getTitleStr())
        ;

        // Arrow icon follows the expanded state
        if(model.isExpanded()){
            helper.setImageResource(R.id.icon,R.drawable.ic_group_expanded);
        }else {
            helper.setImageResource(R.id.icon,R.drawable.ic_group_collapsed);
        }

    }



    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Toggling is left to the adapter, keyed by position; the icon choice in convert reads the
        // node's expanded flag.
        getAdapter().expandOrCollapse(position);
    }
}
