/*
 * Displays pooled orders awaiting transport: each row shows a start and end date joined by "至",
 * the loading and unloading area names and the freight price.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.OrderPoolModel;

import java.util.List;

public class WaitTranslateAdapter extends BaseQuickAdapter<OrderPoolModel, BaseViewHolder> {
    public Context context;

    public WaitTranslateAdapter(@Nullable List<OrderPoolModel> data, Context context) {
        super(R.layout.adapter_wait_translate_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderPoolModel item) {
        helper.setText(R.id.oerder_time, item.getStartYmd() + "至" + item.getEndYmd());

        helper.setText(R.id.order_area_end, item.getUnloadAreaName());
        helper.setText(R.id.order_area_start, item.getLoadingAreaName());

        // Unlike OrderListAdapter, the price goes to setText without being turned into text first.
        helper.setText(R.id.price, item.getFreightPrice());
    }
}
