/*
 * Shows one fleet's details, the current driver's application state and the driver's first car.
 * initData reads the fleet id from the "EXTRADATA" intent extra and asks the presenter for that
 * fleet. The answer arrives in showCaptain, which fills the labels and records accountId,
 * applyItemId and joinState. Errors reported through showErrorText leave the screen unchanged.
 */
package com.obvelix.driver.module.motorcade;

import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

import d.k.a.b.motorcade.CaptainPresenter;
import d.k.a.b.motorcade.CaptainSearchView;
import app.common.TextViewHelper;

public class MotorcadeDetailActivity extends BaseActivity<CaptainPresenter> implements CaptainSearchView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_motorcade_detail;
    }

    @Override
    public void initData() {
        // Null if the extra is absent. The id is passed to queryCaptain without a check.
        motorcadeId = getIntent().getStringExtra("EXTRADATA");
        presenter.queryCaptain(motorcadeId);
    }

    public String motorcadeId;
    public String accountId;
    @BindView(R.id.name_tv)
    public TextView name_tv;//车队名称
    @BindView(R.id.num_tv)
    public TextView num_tv;//车队编号
    @BindView(R.id.type_tv)
    public TextView type_tv;//车队类型
    @BindView(R.id.driver_num_tv)
    public TextView driver_num_tv;//司机人数
    @BindView(R.id.motorcade_tv)
    public TextView motorcade_tv;//车队长
    @BindView(R.id.phone_tv)
    public TextView phone_tv;//手机号
    @BindView(R.id.state_tv)
    public TextView state_tv;//审核状态
    @BindView(R.id.time_tv)
    public TextView time_tv;//申请时间

    @BindView(R.id.car_num_tv)
    public TextView car_num_tv;//车牌号
    @BindView(R.id.car_type_tv)
    public TextView car_type_tv;//车辆类型

    /**
     * Stays 0 unless is_join is 1 or 3. An is_join of 2 (joined) leaves it unchanged.
     */
    public int joinState;//1未申请 2已申请
    public String applyItemId;//申请项id

    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("车队管理");
    }

    @Override
    public void showCaptain(MotorcadeSearchModel motorcadeSearchModel) {
        // Requires a non-null model, since its getters are called without a check.
        TextViewHelper.setTextOrEmpty(name_tv, "车队名称：" + motorcadeSearchModel.getCaptainName());
        TextViewHelper.setTextOrEmpty(num_tv, "车队编号：" + motorcadeSearchModel.getLegalCode());

        if (motorcadeSearchModel.getType() == 1) {
            TextViewHelper.setTextOrEmpty(type_tv, "车队类型：企业车队");
        } else {
            TextViewHelper.setTextOrEmpty(type_tv, "车队类型：个人车队");
        }

        TextViewHelper.setTextOrEmpty(driver_num_tv, "车队人数：" + motorcadeSearchModel.getDriverNumber());
        TextViewHelper.setTextOrEmpty(motorcade_tv, "车队长：" + motorcadeSearchModel.getLegalName());
        // Uses getPhone, where the search screen uses getAccountPhone.
        TextViewHelper.setTextOrEmpty(phone_tv, "手机号：" + motorcadeSearchModel.getPhone());

        accountId = motorcadeSearchModel.getAccountId();

        // Without driver info, the state, time and applyItemId keep their earlier values.
        if(motorcadeSearchModel.getDriverInfo()!=null){

            applyItemId = motorcadeSearchModel.getDriverInfo().getApplyItemId();
            TextViewHelper.setTextOrEmpty(time_tv, motorcadeSearchModel.getDriverInfo().getJoin_time());

            // is_join sets the status label: 1 applied, 2 joined, 3 not applied. Any other value
            // leaves state_tv as it was.
            if(motorcadeSearchModel.getDriverInfo().getIs_join()==1){//已申请

                TextViewHelper.setTextOrEmpty(state_tv, "已申请");
                joinState = 2;
            }else if(motorcadeSearchModel.getDriverInfo().getIs_join()==2){//已加入

                TextViewHelper.setTextOrEmpty(state_tv, "已加入");
            }else if(motorcadeSearchModel.getDriverInfo().getIs_join()==3){//未申请

                TextViewHelper.setTextOrEmpty(state_tv, "未申请");
                joinState = 1;
            }
        }

        // Only the first car in the list is shown. A null or empty list leaves both car labels
        // unchanged.
        if(motorcadeSearchModel.getCarList()!=null&&motorcadeSearchModel.getCarList().size()>0){

            TextViewHelper.setTextOrEmpty(car_num_tv, "车牌号："+motorcadeSearchModel.getCarList().get(0).getCar_num());
            TextViewHelper.setTextOrEmpty(car_type_tv, "车辆类型："+motorcadeSearchModel.getCarList().get(0).getVehicle_type());
        }
    }

    @Override
    public void showErrorText(String message) {

    }

    @Override
    public CaptainPresenter createPresenter() {
        return new CaptainPresenter(this);
    }
}
