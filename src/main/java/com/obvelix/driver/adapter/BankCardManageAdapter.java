/*
 * Binds bank card records into list rows of item_bank_card, with paged loading through
 * LoadMoreModule.
 */
package com.obvelix.driver.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.R;

import app.common.TextViewHelper;

import java.util.List;

public class BankCardManageAdapter extends BaseQuickAdapter<BankCardManageModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public BankCardManageAdapter(@Nullable List<BankCardManageModel> datas,Context context) {
        super(R.layout.item_bank_card, datas);
        this.context=context;
    }

    /**
     * A default flag equal to the string "0" hides the default tag, and any other value shows it.
     */
    @Override
    public void convert(BaseViewHolder helper, BankCardManageModel item) {

        if (item.getIsDefault().equals("0")){
            helper.setGone(R.id.card_default_tag,true);
        }else {
            helper.setVisible(R.id.card_default_tag,true);
        }
        // The card number goes through TextViewHelper.setSpacedText instead of a plain setText, so
        // that helper decides how it is displayed.
        TextViewHelper.setSpacedText(helper.<TextView>getView(R.id.card_number_tv),item.getCardNumber());
        helper.setText(R.id.card_bank_name_tv,item.getBankName());
        helper.setText(R.id.card_holder_tv,item.getName());
        // The creation time is shown after a fixed label meaning "added time".
        helper.setText(R.id.card_add_time_tv,"添加时间："+item.getCreatedAt());


    }

}
