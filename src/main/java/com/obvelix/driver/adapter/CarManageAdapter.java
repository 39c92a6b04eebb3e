package com.obvelix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.DriverCarModel;

import java.util.List;

public class CarManageAdapter extends BaseQuickAdapter<DriverCarModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public CarManageAdapter(List<DriverCarModel> datas,Context context) {
        super(2131492933, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, DriverCarModel item ) {
        helper.setText(2131296399,item.getCar_num());
        // State codes set the badge text: "0" 未认证, "1" 认证中, "2" 已通过, "3" 审核未通过, "4" 证件过期, "5" 待提交.
        // Codes 3 to 5 use a different text colour, and the background is the same for all. Any
        // other code leaves the recycled view's previous badge. A null state throws.
        if (item.getState().equals("2")){
            helper.setTextColor(2131297023,context.getResources().getColor(2131099685));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
            helper.setText(2131297023,"已通过");
        }else if (item.getState().equals("1")){//"1"待审核(提交了，待审核)
            helper.setText(2131297023,"认证中");
            helper.setTextColor(2131297023,context.getResources().getColor(2131099685));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
        }else if (item.getState().equals("3")){
            helper.setText(2131297023,"审核未通过");
            helper.setTextColor(2131297023,context.getResources().getColor(2131099856));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
        }else if (item.getState().equals("4")){
            helper.setText(2131297023,"证件过期");//证件过期 4
            helper.setTextColor(2131297023,context.getResources().getColor(2131099856));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
        }else if (item.getState().equals("0")){
            helper.setText(2131297023,"未认证");
            helper.setTextColor(2131297023,context.getResources().getColor(2131099685));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
        }else if (item.getState().equals("5")){
            helper.setText(2131297023,"待提交");
            helper.setTextColor(2131297023,context.getResources().getColor(2131099856));
            helper.setBackgroundColor(2131297023,context.getResources().getColor(2131099948));
        }

        // These two views are shown only when use_car is "2". An empty or null value hides them.
        if (!TextUtils.isEmpty(item.getUse_car()) &&item.getUse_car().equals("2")){
            helper.setGone(2131296462,false);
            helper.setGone(2131296463,false);
        }else {
            helper.setGone(2131296462,true);
            helper.setGone(2131296463,true);
        }

    }

}
