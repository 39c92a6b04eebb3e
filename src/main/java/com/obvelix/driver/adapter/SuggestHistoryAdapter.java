/*
 * Lists earlier feedback entries with name, creation time, question text and a processed or
 * unprocessed badge; LoadMoreModule lets further pages be appended to the list.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.SuggestItemModel;

import java.util.List;

public class SuggestHistoryAdapter extends BaseQuickAdapter<SuggestItemModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;

    public SuggestHistoryAdapter(@Nullable List<SuggestItemModel> data, Context context) {
        super(R.layout.adapter_suggest_history_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SuggestItemModel item) {
        helper.setText(R.id.owner, item.getName());
        helper.setText(R.id.oerder_time, item.getCreate_time());
        helper.setText(R.id.content, item.getQuestion_content());
        // Only status "2" counts as processed and gets the green colour; every other value shows
        // the unprocessed label in the warning colour. Both branches set text and colour because
        // rows are reused.
        if (item.getStatus().equals("2")){
            helper.setText(R.id.order_state,"已处理");
            helper.setTextColor(R.id.order_state, context.getResources().getColor(R.color.colorGreen));
        }else {
            helper.setText(R.id.order_state,"未处理");
            helper.setTextColor(R.id.order_state, context.getResources().getColor(R.color.colorWarrning));

        }


    }
}
