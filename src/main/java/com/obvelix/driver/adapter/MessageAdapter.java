/*
 * Binds message records into list rows of item_message, writing each message's title, content and
 * creation time into its three text views, with paged loading through LoadMoreModule.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.MyMessageModel;
import com.obvelix.driver.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MyMessageModel, BaseViewHolder>implements LoadMoreModule {
    public Context context;
    public MessageAdapter(@Nullable List<MyMessageModel> datas,Context context) {
        super(R.layout.item_message, datas);
        this.context=context;
    }

    /**
     * No formatting is applied, so the creation time appears exactly as the model returns it.
     */
    @Override
    public void convert(BaseViewHolder helper, MyMessageModel item) {
        helper.setText(R.id.headline_tv,item.getTitle());
        helper.setText(R.id.message_content_tv,item.getContent());
        helper.setText(R.id.item_time_tv,item.getCreatedAt());


    }

}
