/*
 * Shows feedback attachment pictures, one image per string in the list, each loaded by Glide into
 * the suggest_pic view.
 */
package com.obvelix.driver.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;

import java.util.List;

public class SuggestDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;

    public SuggestDetailPicAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.adapter_suggest_detail_pic, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.suggest_pic);
        // Glide is tied to the context passed in the constructor; when a string fails to load, the
        // common_ph image is shown in its place.
        Glide.with(context)
                .load(item)
                .error(R.mipmap.common_ph)
                .into(image);
    }
}
