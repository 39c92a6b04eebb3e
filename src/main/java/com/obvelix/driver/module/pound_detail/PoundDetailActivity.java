/*
 * Displays the weights and pound slip photos for one order. initData reads the order id and asks
 * LoadUnloadPresenter for its data. showLoadUnloadInit, the LoadUnloadView callback, then decides
 * which rows stay visible, fills the weight texts, stores both photo URLs and loads them into the
 * image views. Taps on either image, wired in initView, read the stored URL at tap time and pass
 * it with the tapped view to the j_2/g_2 chain. A tap before any data arrives therefore passes
 * null.
 */
package com.obvelix.driver.module.pound_detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.umeng.umzid.R;

import d.c.a.b_2;
import d.i.a.c.g_2;
import d.i.a.c.j_2;
import d.m.a.a_2;

import d.k.a.b.loadunload.LoadUnloadPresenter;
import d.k.a.b.loadunload.LoadUnloadView;
import app.common.TextViewHelper;

import e.a.w0.f_2;

import java.util.concurrent.TimeUnit;

public class PoundDetailActivity extends BaseActivity<LoadUnloadPresenter> implements LoadUnloadView {

    @BindView(R.id.load_weight_lin)
    public LinearLayout load_weight_lin;
    @BindView(R.id.load_weight_type_tv)
    public TextView load_weight_type_tv;
    @BindView(R.id.load_weight_tv)
    public TextView load_weight_tv;
    @BindView(R.id.unload_weight_lin)
    public LinearLayout unload_weight_lin;
    @BindView(R.id.unload_weight_type_tv)
    public TextView unload_weight_type_tv;
    @BindView(R.id.unload_weight_tv)
    public TextView unload_weight_tv;
    @BindView(R.id.load_iv_type_tv)
    public TextView load_iv_type_tv;
    @BindView(R.id.load_iv)
    public ImageView load_iv;
    @BindView(R.id.unload_iv_lin)
    public LinearLayout unload_iv_lin;
    @BindView(R.id.unload_iv)
    public ImageView unload_iv;

    /**
     * Written by showLoadUnloadInit and read by the click handlers through the static getters.
     */
    public String loadingPoundUrl;
    public String unloadingPoundUrl;
    public int orderId;

    @Override
    public LoadUnloadPresenter createPresenter() {
        return new LoadUnloadPresenter(this);
    }

    @Override
    public void initData() {
        // A missing ORDERID extra yields 0, and that 0 is still sent to the presenter.
        orderId = getIntent().getIntExtra("ORDERID", 0);
        presenter.loadLoadUnloadInit(orderId);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("磅单详情");
        initBackAction();

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap runs the chain only once.
        RxView.clicks(load_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new f_2<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        j_2.j(PoundDetailActivity.this)
                                .e(
                                        g_2
                                                .a()
                                                .c(a_2.f(getApplicationContext()))
                                                .a(load_iv, getLoadingPoundUrl(PoundDetailActivity.this))
                                )
                                .k();
                    }
                });
        RxView.clicks(unload_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new f_2<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        j_2.j(PoundDetailActivity.this)
                                .e(
                                        g_2
                                                .a()
                                                .c(a_2.f(getApplicationContext()))
                                                .a(unload_iv, getUnloadingPoundUrl(PoundDetailActivity.this))
                                )
                                .k();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void showLoadUnloadInit(LoadUnloadOrderInitModel init) {
        // When the model has no init, every view keeps its layout state and both URLs stay as they
        // were.
        if (init.getInit() != null) {
            // A unit of 4 hides both weight rows, but their texts are still filled below.
            if (init.getInit().getUnit() == 4) {
                load_weight_lin.setVisibility(View.GONE);
                unload_weight_lin.setVisibility(View.GONE);
            }
            // With a pound amount of 1, only the loading side remains: the unload weight and photo
            // rows are hidden and the load labels are renamed. This check is independent of the
            // unit check, so unit 4 with amount 1 leaves only the loading photo row visible.
            if (init.getInit().getPoundAmount() == 1) {
                unload_weight_lin.setVisibility(View.GONE);
                unload_iv_lin.setVisibility(View.GONE);
                load_weight_type_tv.setText("净重");
                load_iv_type_tv.setText("磅单照片");
            }
            TextViewHelper.setTextOrEmpty(load_weight_tv, init.getInit().getLoadingWeight());
            TextViewHelper.setTextOrEmpty(unload_weight_tv, init.getInit().getUnloadWeight());
            loadingPoundUrl = init.getInit().getLoadingPound();
            unloadingPoundUrl = init.getInit().getUnloadPound();
            // Both images are loaded even when the unload row is hidden. Each b_2 chain receives
            // its URL together with the resource 2131624023.
            b_2
                    .u(this)
                    .s(loadingPoundUrl)
                    .i(2131624023)
                    .r0(load_iv);
            b_2
                    .u(this)
                    .s(unloadingPoundUrl)
                    .i(2131624023)
                    .r0(unload_iv);
        }
    }

    /**
     * Static accessor that takes the activity explicitly and returns the field as it is at call
     * time.
     */
    public static String getLoadingPoundUrl(PoundDetailActivity activity) {
        return activity.loadingPoundUrl;
    }

    public static String getUnloadingPoundUrl(PoundDetailActivity activity) {
        return activity.unloadingPoundUrl;
    }
}
