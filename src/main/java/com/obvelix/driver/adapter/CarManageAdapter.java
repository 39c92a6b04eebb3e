/*
 * Binds a driver's vehicles into list rows that show the plate number, a review status badge and
 * an in-use marker, with paged loading through LoadMoreModule. The badge comes from the vehicle's
 * state code and the marker from its use_car code.
 */
package com.obvelix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.R;

import java.util.List;

public class CarManageAdapter extends BaseQuickAdapter<DriverCarModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used here only to resolve the badge colors from resources.
     */
    public Context context;
    public CarManageAdapter(List<DriverCarModel> datas,Context context) {
        super(R.layout.item_car, datas);
        this.context=context;
    }

    /**
     * State codes map to labels: "0" not certified, "1" under review, "2" approved, "3" review not
     * passed, "4" documents expired, "5" awaiting submission. Codes 3, 4 and 5 use the warning
     * text color and the others use the normal one. Every code uses the same badge background. Any
     * other code leaves the status view as it was last bound.
     */
    @Override
    public void convert(BaseViewHolder helper, DriverCarModel item ) {
        helper.setText(R.id.car_plate_tv,item.getCar_num());
        if (item.getState().equals("2")){
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_normal));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
            helper.setText(R.id.status_tv,"已通过");
        }else if (item.getState().equals("1")){//"1"待审核(提交了，待审核)
            helper.setText(R.id.status_tv,"认证中");
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_normal));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
        }else if (item.getState().equals("3")){
            helper.setText(R.id.status_tv,"审核未通过");
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_warn));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
        }else if (item.getState().equals("4")){
            helper.setText(R.id.status_tv,"证件过期");//证件过期 4
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_warn));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
        }else if (item.getState().equals("0")){
            helper.setText(R.id.status_tv,"未认证");
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_normal));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
        }else if (item.getState().equals("5")){
            helper.setText(R.id.status_tv,"待提交");
            helper.setTextColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_text_warn));
            helper.setBackgroundColor(R.id.status_tv,context.getResources().getColor(R.color.car_state_badge_bg));
        }

        // The in-use tag and label appear only when use_car is exactly "2". An empty or null
        // value, or any other code, hides both. The isEmpty check runs before equals is called.
        if (!TextUtils.isEmpty(item.getUse_car()) &&item.getUse_car().equals("2")){
            helper.setGone(R.id.car_in_use_tag,false);
            helper.setGone(R.id.car_in_use_label,false);
        }else {
            helper.setGone(R.id.car_in_use_tag,true);
            helper.setGone(R.id.car_in_use_label,true);
        }

    }

}
