/*
 * Binds transport order records into list rows of item_freight showing the shipper, status text,
 * loading and unloading areas and the payment amount, with paged loading through LoadMoreModule.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.R;

import java.util.List;

public class FreightAdapter extends BaseQuickAdapter<TranslateOrderItemModel, BaseViewHolder> implements LoadMoreModule {

    public FreightAdapter(List<TranslateOrderItemModel> list, Context context) {
        super(R.layout.item_freight, list);
    }


    @Override
    public void convert(BaseViewHolder helper, TranslateOrderItemModel item) {
        helper.setText(R.id.shipper_tv,item.getShipper());
        helper.setText(R.id.status_tv,item.getStateZh());
        helper.setText(R.id.load_area_name_tv,item.getLoadingAreaName());
        helper.setText(R.id.load_area_pca_tv,item.getLoadingAreaPca());
        helper.setText(R.id.unload_area_name_tv,item.getUnloadAreaName());
        helper.setText(R.id.unload_area_pca_tv,item.getUnloadAreaPca());
        // Turns the amount into text by concatenating it with an empty string.
        helper.setText(R.id.pay_money_tv,item.getPayMoney()+"");

        // State 10 marks a finished order: the amount and its unit take the done color, and the
        // time line shows the receipt time under a "completion time" label. Every other state uses
        // the pending color and shows the creation time under a sign-up time label.
        if (item.getState() == 10/*"已完成"*/) {
            helper.setTextColorRes(R.id.pay_money_tv,R.color.freight_amount_done);
            helper.setTextColorRes(R.id.pay_money_unit_tv,R.color.freight_amount_done);
            helper.setText(R.id.item_time_tv,"完成时间："+item.getReceivedAt());
        } else {
            helper.setTextColorRes(R.id.pay_money_tv,R.color.freight_amount_pending);
            helper.setTextColorRes(R.id.pay_money_unit_tv,R.color.freight_amount_pending);
            helper.setText(R.id.item_time_tv,"报名时间："+item.getCreatedAt());
        }
        // Type 1 labels the amount as the actual freight paid in yuan. Any other type labels it as
        // an estimated freight.
        if (item.getType()==1){
            helper.setText(R.id.freight_label_tv,"实付运费/元");
        }else {
            helper.setText(R.id.freight_label_tv,"预估运费/元");
        }
    }


}
