package com.obvelix.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

import java.util.List;

public class FreightAdapter extends BaseQuickAdapter<TranslateOrderItemModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * The context is not kept.
     */
    public FreightAdapter(List<TranslateOrderItemModel> list, Context context) {
        super(2131492935, list);
    }


    @Override
    public void convert(BaseViewHolder helper, TranslateOrderItemModel item) {
        helper.setText(2131296849,item.getShipper());
        helper.setText(2131297023,item.getStateZh());
        helper.setText(2131296715,item.getLoadingAreaName());
        helper.setText(2131296706,item.getLoadingAreaPca());
        helper.setText(2131297157,item.getUnloadAreaName());
        helper.setText(2131297153,item.getUnloadAreaPca());
        // Appending "" turns payMoney into its string form.
        helper.setText(2131296766,item.getPayMoney()+"");

        // State 10 switches both amount views to the completion colour and shows the received
        // time. Every other state shows the created time under 报名时间.
        if (item.getState() == 10/*"已完成"*/) {
            helper.setTextColorRes(2131296766,2131099938);
            helper.setTextColorRes(2131296767,2131099938);
            helper.setText(2131297079,"完成时间："+item.getReceivedAt());
        } else {
            helper.setTextColorRes(2131296766,2131099906);
            helper.setTextColorRes(2131296767,2131099906);
            helper.setText(2131297079,"报名时间："+item.getCreatedAt());
        }
        // Type 1 labels the amount "实付运费/元". Any other type labels it "预估运费/元".
        if (item.getType()==1){
            helper.setText(2131296578,"实付运费/元");
        }else {
            helper.setText(2131296578,"预估运费/元");
        }
    }


}
