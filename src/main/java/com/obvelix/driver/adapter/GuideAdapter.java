/*
 * Shows guide pages, each an image whose drawable resource id is the list item itself.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.R;

import java.util.List;

public class GuideAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Context context;
    public GuideAdapter(@Nullable List<Integer> datas, Context context) {
        super(R.layout.item_guide_page, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {

        /**
         * 这里根据 item 给imageview设置图片
         */
        helper.setImageResource(R.id.guide_page_iv, item);

        // Shows the end view only on the page whose adapter position is the last index, for
        // example page index 2 of 3. Every other page hides it explicitly because a recycled row
        // may still be showing it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //只在最后一页显示
            helper.setVisible(R.id.guide_end_view,true);
        }else{
            helper.setVisible(R.id.guide_end_view,false);
        }


    }
}
