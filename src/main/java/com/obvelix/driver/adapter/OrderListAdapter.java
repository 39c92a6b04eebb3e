/*
 * Binds each TranslateOrderItemModel to one row of adapter_order_list, filling shipper, state
 * text, loading and unloading areas, freight price and unit, a state-dependent timestamp and a
 * weight slip button. The library calls convert for every visible row, and LoadMoreModule lets the
 * list append further pages.
 */
package com.obvelix.driver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<TranslateOrderItemModel, BaseViewHolder> implements LoadMoreModule {
    public OrderListAdapter(List<TranslateOrderItemModel> data) {
        super(R.layout.adapter_order_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TranslateOrderItemModel item) {
        helper.setText(R.id.order_company, item.getShipper());
        helper.setText(R.id.order_state, item.getStateZh());

        helper.setText(R.id.order_area_begin_name, item.getLoadingAreaName());
        helper.setText(R.id.order_area_begin, item.getLoadingAreaPca());

        helper.setText(R.id.order_area_end_name, item.getUnloadAreaName());
        helper.setText(R.id.order_area_end_pca, item.getUnloadAreaPca());

        // Appending an empty string turns the price into text, so setText receives a string rather
        // than a number it could read as a resource id.
        helper.setText(R.id.order_price, item.getFreightPrice() + "");

        // States 10, 12, and 6 or 7 colour the price and its unit green and show the finished,
        // cancelled or unloaded time; any other state keeps the default text colour and shows the
        // creation time. Rows are recycled, so every branch sets both colours. Example: state 7
        // fails the first two tests and shows getUnloadedAt.
        if (item.getState() == 10) {
            helper.setTextColorRes(R.id.order_price, R.color.colorOrderGreen);
            helper.setTextColorRes(R.id.order_price_unit, R.color.colorOrderGreen);
            helper.setText(R.id.oerder_time, "完成时间：" + item.getReceivedAt());
        } else  if (item.getState() == 12)  {
            helper.setTextColorRes(R.id.order_price, R.color.colorOrderGreen);
            helper.setTextColorRes(R.id.order_price_unit, R.color.colorOrderGreen);
            helper.setText(R.id.oerder_time, "取消时间：" + item.getCanceledAt());
        } else if (6 == item.getState() || 7 == item.getState()) {
            helper.setTextColorRes(R.id.order_price, R.color.colorOrderGreen);
            helper.setTextColorRes(R.id.order_price_unit, R.color.colorOrderGreen);
            helper.setText(R.id.oerder_time, "卸车时间：" + item.getUnloadedAt());
        } else {
            helper.setTextColorRes(R.id.order_price, R.color.colorText);
            helper.setTextColorRes(R.id.order_price_unit, R.color.colorText);
            helper.setText(R.id.oerder_time, "报名时间：" + item.getCreatedAt());
        }

        helper.setText(R.id.freight_title, "运费（元/" + item.getUnit() + ")");

        // The label and background both follow whether the weight slip has been uploaded, and both
        // are set in each branch so a reused row never keeps the previous item's look.
        if(item.isWhetherUploadPound()){
            helper.setText(R.id.order_button,"磅单详情");
            helper.setBackgroundResource(R.id.order_button, R.drawable.button_small_active_bg);

        }else {
            helper.setText(R.id.order_button,"磅单待上传");
            helper.setBackgroundResource(R.id.order_button, R.drawable.button_small_warning_bg);

        }
    }
}
