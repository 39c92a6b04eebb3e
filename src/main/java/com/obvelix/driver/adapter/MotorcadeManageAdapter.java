/*
 * Binds fleet search results into list rows showing the captain name, the legal name under a
 * fleet-captain label, the phone number and the driver's join status, with paged loading through
 * LoadMoreModule.
 */
package com.obvelix.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;
import com.obvelix.driver.R;

import java.util.List;

public class MotorcadeManageAdapter extends BaseQuickAdapter<MotorcadeSearchModel, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public MotorcadeManageAdapter(List<MotorcadeSearchModel> datas,Context context) {
        super(R.layout.item_motorcade, datas);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, MotorcadeSearchModel item ) {
        helper.setText(R.id.captain_name_tv,item.getCaptainName());
        helper.setText(R.id.legal_name_tv,"车队长："+item.getLegalName());
        helper.setText(R.id.contact_phone_tv,"手机号："+item.getPhone());
        // The driver's is_join code picks the status: 1 applied, 2 joined, 3 not applied. Any
        // other code leaves the status view unchanged. getDriverInfo() must be non-null for these
        // checks.
        if (item.getDriverInfo().getIs_join()==1){
            helper.setText(R.id.status_tv,"已申请");
        }else if (item.getDriverInfo().getIs_join()==2){
            helper.setText(R.id.status_tv,"已加入");
        }else if (item.getDriverInfo().getIs_join()==3){
            helper.setText(R.id.status_tv,"未申请");
        }
    }

}
