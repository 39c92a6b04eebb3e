package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.MyMessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MyMessageModel, BaseViewHolder>implements LoadMoreModule {
    public Context context;
    public MessageAdapter(@Nullable List<MyMessageModel> datas,Context context) {
        super(2131492937, datas);
        this.context=context;
    }

    /**
     * Binds title, content and creation time without any prefix or formatting.
     */
    @Override
    public void convert(BaseViewHolder helper, MyMessageModel item) {
        helper.setText(2131297086,item.getTitle());
        helper.setText(2131296440,item.getContent());
        helper.setText(2131297079,item.getCreatedAt());


    }

}
