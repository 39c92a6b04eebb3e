/*
 * Displays the weights and pound slip photos for one order. initData reads the order id and asks
 * LoadUnloadPresenter for its data. showLoadUnloadInit, the LoadUnloadView callback, then decides
 * which rows stay visible, fills the weight texts, stores both photo URLs and loads them into the
 * image views. Taps on either image, wired in initView, read the stored URL at tap time and pass
 * it with the tapped view to the Transferee viewer. A tap before any data arrives therefore passes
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
import com.obvelix.driver.R;

import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.vansz.glideimageloader.GlideImageLoader;

import d.k.a.b.loadunload.LoadUnloadPresenter;
import d.k.a.b.loadunload.LoadUnloadView;
import app.common.TextViewHelper;

import io.reactivex.functions.Consumer;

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
     * Written by showLoadUnloadInit and read by the click handlers at tap time.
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
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Transferee.getDefault(PoundDetailActivity.this)
                                .apply(
                                        TransferConfig
                                                .build()
                                                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                                                .bindImageView(load_iv, loadingPoundUrl)
                                )
                                .show();
                    }
                });
        RxView.clicks(unload_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Transferee.getDefault(PoundDetailActivity.this)
                                .apply(
                                        TransferConfig
                                                .build()
                                                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                                                .bindImageView(unload_iv, unloadingPoundUrl)
                                )
                                .show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pound_detail;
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
            // Both images are loaded even when the unload row is hidden. Each Glide chain receives
            // its URL together with the R.mipmap.placeholder_pound error image.
            Glide
                    .with(this)
                    .load(loadingPoundUrl)
                    .error(R.mipmap.placeholder_pound)
                    .into(load_iv);
            Glide
                    .with(this)
                    .load(unloadingPoundUrl)
                    .error(R.mipmap.placeholder_pound)
                    .into(unload_iv);
        }
    }
}
