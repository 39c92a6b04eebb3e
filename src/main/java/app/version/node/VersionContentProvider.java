/*
 * Renders one entry row in the same node list, showing the version label and its time text; taps
 * on the row do nothing.
 */
package app.version.node;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.local.VersionContentModel;

public class VersionContentProvider extends BaseNodeProvider {

    public Context context;

    public VersionContentProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // Type 1 must stay different from the header provider's 0 so the list can tell the two row
        // kinds apart.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_version_content;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // With a null node no text is set, so a recycled row keeps whatever it showed before.
        if(data==null){
            return;
        }

        // Any node type other than VersionContentModel reaching this provider would throw
        // ClassCastException here.
        VersionContentModel model=(VersionContentModel) data;
        helper
                .setText(R.id.title,model.getVersion())
                .setText(R.id.date,model.getTime())
        ;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {

    }

}
