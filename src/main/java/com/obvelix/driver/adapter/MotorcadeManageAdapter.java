package com.obvelix.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

import java.util.List;

public class MotorcadeManageAdapter extends BaseQuickAdapter<MotorcadeSearchModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public MotorcadeManageAdapter(List<MotorcadeSearchModel> datas,Context context) {
        super(2131492938, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, MotorcadeSearchModel item ) {
        helper.setText(2131296807,item.getCaptainName());
        helper.setText(2131296867,"车队长："+item.getLegalName());
        helper.setText(2131296872,"手机号："+item.getPhone());
        // is_join 1 shows 已申请, 2 shows 已加入 and 3 shows 未申请. Any other value leaves the recycled
        // status text unchanged. getDriverInfo must not be null.
        if (item.getDriverInfo().getIs_join()==1){
            helper.setText(2131297023,"已申请");
        }else if (item.getDriverInfo().getIs_join()==2){
            helper.setText(2131297023,"已加入");
        }else if (item.getDriverInfo().getIs_join()==3){
            helper.setText(2131297023,"未申请");
        }
    }

}
