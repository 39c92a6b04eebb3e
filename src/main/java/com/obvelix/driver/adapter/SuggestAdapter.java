/*
 * Renders selectable feedback reasons: each SuggestReasonItemModel supplies a title, content text
 * and a selection flag that drives the row's CheckBox.
 */
package com.obvelix.driver.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.SuggestReasonItemModel;

import java.util.List;

public class SuggestAdapter extends BaseQuickAdapter<SuggestReasonItemModel, BaseViewHolder> {
    public Context context;

    public SuggestAdapter(@Nullable List<SuggestReasonItemModel> data, Context context) {
        super(R.layout.adapter_suggest_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SuggestReasonItemModel item) {
        helper.setText(R.id.topTitle, item.getName());
        helper.setText(R.id.content, item.getContent());
        CheckBox checkBox = helper.getView(R.id.checked);

        // Both branches set the box explicitly because rows are recycled; setting only the ticked
        // case would let another item's tick carry over into this row.
        if (item.isSelect()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
