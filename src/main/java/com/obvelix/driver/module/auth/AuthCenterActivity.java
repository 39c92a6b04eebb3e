/*
 * Shows the driver's three verification items (identity, vehicle and bank card) as tappable rows
 * whose badge and background reflect a state record fetched through DriverStatePresenter. initView
 * attaches throttled click handlers that open the identity, vehicle-management and
 * bank-card-management screens. onResume asks the presenter to reload, and the results come back
 * through onDriverStateLoaded or onDriverStateError, since this activity is the presenter's view.
 * Every resume therefore repaints the rows, so changes made on a sub-screen show on return.
 */
package com.obvelix.driver.module.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.module.bankcardmanage.BankCardManageActivity;
import com.obvelix.driver.module.carmanage.CarManageActivity;

import app.driver.DriverStatePresenter;
import app.driver.DriverStateView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AuthCenterActivity extends BaseActivity<DriverStatePresenter> implements DriverStateView {

    /**
     * Row containers, each both the click target and the surface whose background drawable encodes
     * that row's state.
     */
    @BindView(R.id.identity_lin)
    public LinearLayout identity_lin;
    @BindView(R.id.car_lin)
    public LinearLayout car_lin;
    @BindView(R.id.bank_lin)
    public LinearLayout bank_lin;
    /**
     * Text badges appear only for unverified items, showing a fixed label or the server's message;
     * each row shows either its badge or its check-mark image, never both.
     */
    @BindView(R.id.identity_state_tv)
    public TextView identity_state_tv;
    @BindView(R.id.car_state_tv)
    public TextView car_state_tv;
    @BindView(R.id.bank_state_tv)
    public TextView bank_state_tv;
    @BindView(R.id.identity_auth_iv)
    public ImageView identity_auth_iv;
    @BindView(R.id.car_auth_iv)
    public ImageView car_auth_iv;
    @BindView(R.id.bank_auth_iv)
    public ImageView bank_auth_iv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_authcenter;
    }

    /**
     * Nothing is loaded here; the state request is issued from onResume so that it also runs on
     * every return to the screen.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onDriverStateLoaded(DriverStateModel driverStateModel) {
        // Any exception, such as a null section or null message, is printed and skips the
        // remaining sections, which keep whatever they showed before. Sections are painted in the
        // order identity, vehicle, bank.
        try {
            // 身份
            if (driverStateModel.getInfo().isState()) {
                // Only this branch writes USERSTATE, and it only ever writes true, so losing
                // verification later does not reset the stored flag here.
                mmkv.encode("USERSTATE", true);
                identity_auth_iv.setVisibility(View.VISIBLE);
                identity_state_tv.setVisibility(View.GONE);
                identity_lin.setBackgroundResource(R.drawable.shape_authmessage_normal_bg);
            } else if (driverStateModel.getInfo().getStatus() == -1) {
                identity_auth_iv.setVisibility(View.GONE);
                identity_state_tv.setVisibility(View.VISIBLE);
                identity_state_tv.setText("未认证");
                identity_state_tv.setTextColor(getResources().getColor(R.color.color_8f909a));
                identity_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_not);
                identity_lin.setBackgroundResource(R.drawable.shape_authmessage_not_submit_bg);
            } else if (driverStateModel.getInfo().getStatus() == 0) {
                identity_auth_iv.setVisibility(View.VISIBLE);
                identity_state_tv.setVisibility(View.GONE);
                identity_lin.setBackgroundResource(R.drawable.shape_authmessage_normal_bg);
            } else {
                identity_auth_iv.setVisibility(View.GONE);
                identity_state_tv.setVisibility(View.VISIBLE);
                identity_state_tv.setTextColor(getResources().getColor(R.color.color_8f909a));
                identity_state_tv.setText(driverStateModel.getInfo().getMsg());
                identity_lin.setBackgroundResource(R.drawable.shape_authmessage_not_through_bg);
                // The message is compared exactly against two strings to pick the pending badge;
                // any other text falls to the not-verified badge. A null message throws at equals,
                // and the catch then skips the vehicle and bank rows.
                if (driverStateModel.getInfo().getMsg().equals("认证中") || driverStateModel.getInfo().getMsg().equals("待审核")) {
                    identity_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_approval);
                } else {
                    identity_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_not);
                }
            }
            //车辆
            if (driverStateModel.getCar().isState()) {
                car_auth_iv.setVisibility(View.VISIBLE);
                car_state_tv.setVisibility(View.GONE);
                car_lin.setBackgroundResource(R.drawable.shape_authmessage_normal_bg);
            } else if (driverStateModel.getCar().getStatus() == -1) {
                car_auth_iv.setVisibility(View.GONE);
                car_state_tv.setVisibility(View.VISIBLE);
                car_state_tv.setText("未认证");
                car_state_tv.setTextColor(getResources().getColor(R.color.color_8f909a));
                car_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_not);
                car_lin.setBackgroundResource(R.drawable.shape_authmessage_not_submit_bg);
            } else if (driverStateModel.getCar().getStatus() == 2) {
                car_auth_iv.setVisibility(View.VISIBLE);
                car_state_tv.setVisibility(View.GONE);
                car_lin.setBackgroundResource(R.drawable.shape_authmessage_normal_bg);
            } else {
                car_auth_iv.setVisibility(View.GONE);
                car_state_tv.setVisibility(View.VISIBLE);
                car_state_tv.setTextColor(getResources().getColor(R.color.color_8f909a));
                car_state_tv.setText(driverStateModel.getCar().getMsg());
                car_lin.setBackgroundResource(R.drawable.shape_authmessage_not_through_bg);
                if (driverStateModel.getCar().getMsg().equals("认证中") || driverStateModel.getCar().getMsg().equals("待审核")) {
                    car_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_approval);
                } else {
                    car_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_not);
                }
            }

            // 银行卡
            if (driverStateModel.getBank().isState()) {
                bank_auth_iv.setVisibility(View.VISIBLE);
                bank_state_tv.setVisibility(View.GONE);
                bank_lin.setBackgroundResource(R.drawable.shape_authmessage_normal_bg);
            } else {
                bank_auth_iv.setVisibility(View.GONE);
                bank_state_tv.setVisibility(View.VISIBLE);
                bank_state_tv.setText("未认证");
                bank_state_tv.setTextColor(getResources().getColor(R.color.color_8f909a));
                bank_state_tv.setBackgroundResource(R.drawable.ic_item_situation_public_not);
                bank_lin.setBackgroundResource(R.drawable.shape_authmessage_not_submit_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors change nothing on screen, so the rows keep their previous rendering.
     */
    @Override
    public void onDriverStateError(String msg) {

    }

    @Override
    public DriverStatePresenter createPresenter() {
        return new DriverStatePresenter(this);
    }

    /**
     * Each row's clicks pass through throttleFirst of one second, so only the first tap in any
     * one-second window starts an activity; a fast double tap opens one screen, not two.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        initBackAction();
        // 身份
        RxView.clicks(identity_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AuthCenterActivity.this, IdentityAuthActivity.class);
                        startActivity(intent);
                    }
                });
        // 车辆
        RxView.clicks(car_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AuthCenterActivity.this, CarManageActivity.class);
                        startActivity(intent);
                    }
                });
        //银行卡
        RxView.clicks(bank_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AuthCenterActivity.this, BankCardManageActivity.class);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Reloading on every resume, not only at creation, is what refreshes the rows after the user
     * returns from one of the three screens launched above.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadDriverState();
    }


}
