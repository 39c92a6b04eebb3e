package com.obvelix.driver.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.BankCardManageModel;

import app.common.TextViewHelper;

import java.util.List;

public class BankCardManageAdapter extends BaseQuickAdapter<BankCardManageModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public BankCardManageAdapter(@Nullable List<BankCardManageModel> datas,Context context) {
        super(2131492932, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardManageModel item) {

        // isDefault "0" hides this view and any other value shows it. A null isDefault throws
        // here.
        if (item.getIsDefault().equals("0")){
            helper.setGone(2131296465,true);
        }else {
            helper.setVisible(2131296465,true);
        }
        TextViewHelper.setSpacedText(helper.<TextView>getView(2131296827),item.getCardNumber());
        helper.setText(2131296359,item.getBankName());
        helper.setText(2131296431,item.getName());
        // The creation time is shown after the "添加时间：" prefix.
        helper.setText(2131296331,"添加时间："+item.getCreatedAt());


    }

}
