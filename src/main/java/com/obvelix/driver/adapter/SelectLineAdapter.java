/*
 * Lists candidate routes for selection, each row showing an OrderItemModel's loading area as the
 * start and its unloading area as the end in adapter_select_line. LoadMoreModule lets the list
 * fetch and append further pages through the library's load-more support.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;
import com.obvelix.driver.bean.remote.OrderItemModel;

import java.util.List;

public class SelectLineAdapter extends BaseQuickAdapter<OrderItemModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;

    public SelectLineAdapter(@Nullable List<OrderItemModel> data, Context context) {
        super(R.layout.adapter_select_line, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItemModel item) {
        helper.setText(R.id.order_area_start, item.getLoadingAreaName());
        helper.setText(R.id.order_area_end, item.getUnloadAreaName());
    }
}
