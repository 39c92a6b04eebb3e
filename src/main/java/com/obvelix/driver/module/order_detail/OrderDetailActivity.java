/*
 * Shows one transport order, loaded by the id passed as ORDERID, and lets the driver cancel it,
 * read its fine rules and call its loading or unloading contact. initData asks the presenter for
 * the order. showOrderDetail then fills the views, keeps the model for the rule tabs and gives
 * each contact popup its numbers. The two rule tabs share one panel, and ruleState records which
 * tab filled it last: tapping that tab again closes the panel, while tapping the other tab refills
 * it. Cancelling goes through a confirmation popup, and on success the screen returns RESULT_OK to
 * the caller and closes.
 */
package com.obvelix.driver.module.order_detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;
import com.obvelix.driver.popup.TelphonePopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.TextViewHelper;
import app.common.ToastUtils;

import d.k.a.b.orderdetail.OrderDetailPresenter;
import d.k.a.b.orderdetail.OrderDetailView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.owner_tv)
    TextView owner_tv;
    @BindView(R.id.load_name_tv)
    TextView load_name_tv;
    @BindView(R.id.load_add_tv)
    TextView load_add_tv;
    @BindView(R.id.unload_name_tv)
    TextView unload_name_tv;
    @BindView(R.id.unload_add_tv)
    TextView unload_add_tv;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.goods_price_tv)
    TextView goods_price_tv;
    @BindView(R.id.freight_tv)
    TextView freight_tv;
    @BindView(R.id.freight_0_tv)
    TextView freight_0_tv;
    @BindView(R.id.load_contacts_tv)
    TextView load_contacts_tv;
    @BindView(R.id.unload_contacts_tv)
    TextView unload_contacts_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.over_rule_tv)
    TextView over_rule_tv;
    @BindView(R.id.less_rule_tv)
    TextView less_rule_tv;
    @BindView(R.id.rule_lin)
    LinearLayout rule_lin;
    @BindView(R.id.main_sv)
    ScrollView main_sv;

    @BindView(R.id.punish_method_tv)
    TextView punish_method_tv;
    @BindView(R.id.punish_free_tv)
    TextView punish_free_tv;
    @BindView(R.id.punish_type_tv)
    TextView punish_type_tv;
    @BindView(R.id.punish_fixed_tv)
    TextView punish_fixed_tv;

    /**
     * Read from the ORDERID extra, 0 when the extra is absent, and used both for loading and for
     * cancelling the order.
     */
    private int orderId;

    /**
     * Null until showOrderDetail runs; the rule tab handlers read their fine info from it and do
     * nothing while it is null.
     */
    private TranslateOrderDetailModel orderDetail;

    private ConfirmOrCancelPopup cancelPopup;

    /**
     * 1 when the over-rule tab last filled the panel and 2 for the less-rule tab; the scroll
     * listener hides the panel without changing this value.
     */
    private int ruleState = 1;

    /**
     * Separate popups for the loading and unloading contact, each given its own numbers in
     * showOrderDetail; the popup dials a tapped number itself.
     */
    private TelphonePopup unloadPhonePopup, loadPhonePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("ORDERID", 0);
        presenter.loadOrderDetail(orderId);
    }

    @SuppressLint("AutoDispose")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("运单详情");
        loadPhonePopup = new TelphonePopup(this);
        unloadPhonePopup = new TelphonePopup(this);
        cancelPopup = new ConfirmOrCancelPopup(this);
        RxView.clicks(cancel_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        cancelPopup.showTitleAndMessage("取消运单", "您确认要取消该运单吗？");
                    }
                });
        cancelPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                // Sends the order id with the stored USERNAME; a successful result arrives in
                // onOrderCancelled.
                presenter.cancelOrder(orderId, mmkv.decodeString("USERNAME"));
            }
        });
        // Unlike the contact buttons, the rule tabs have no throttle, so every tap is handled.
        // Trace: with the panel hidden, tapping over shows the rise info and sets ruleState to 1;
        // tapping over again closes the panel; tapping less instead keeps the panel open, shows
        // the deficit info and sets ruleState to 2.
        RxView.clicks(over_rule_tv).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (orderDetail == null) {
                    return;
                }
                TextViewHelper.setTextOrEmpty(punish_method_tv, orderDetail.getFineRiseInfo().getFineUnit());
                TextViewHelper.setTextOrEmpty(punish_free_tv, orderDetail.getFineRiseInfo().getExemptAmount());
                TextViewHelper.setTextOrEmpty(punish_type_tv, orderDetail.getFineRiseInfo().getType());
                TextViewHelper.setTextOrEmpty(punish_fixed_tv, "¥" + orderDetail.getFineRiseInfo().getMoney());

                // The tapped tab gets the selected background and the other tab the normal one;
                // closing the panel gives both tabs the normal one.
                over_rule_tv.setBackgroundResource(R.drawable.rule_tab_selected_bg);
                less_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                // Only a tap on the tab that filled the open panel closes it; a tap on the other
                // tab while the panel is open just swaps the text and the highlight.
                if (!rule_lin.isShown()) {
                    rule_lin.setVisibility(View.VISIBLE);
                } else {
                    if (ruleState == 1) {
                        over_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                        less_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                        rule_lin.setVisibility(View.GONE);
                    }
                }
                ruleState = 1;
            }
        });

        RxView.clicks(less_rule_tv)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Mirrors the over-rule handler, using the deficit fine info and ruleState
                        // 2.
                        if (orderDetail == null) {
                            return;
                        }
                        TextViewHelper.setTextOrEmpty(punish_method_tv, orderDetail.getFineDeficitInfo().getFineUnit());
                        TextViewHelper.setTextOrEmpty(punish_free_tv, orderDetail.getFineDeficitInfo().getExemptAmount());
                        TextViewHelper.setTextOrEmpty(punish_type_tv, orderDetail.getFineDeficitInfo().getType());
                        TextViewHelper.setTextOrEmpty(punish_fixed_tv, "¥" + orderDetail.getFineDeficitInfo().getMoney());

                        less_rule_tv.setBackgroundResource(R.drawable.rule_tab_selected_bg);
                        over_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                        if (!rule_lin.isShown()) {
                            rule_lin.setVisibility(View.VISIBLE);
                        } else {
                            if (ruleState == 2) {
                                over_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                                less_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                                rule_lin.setVisibility(View.GONE);
                            }
                        }
                        ruleState = 2;
                    }
                });
        // Throttled to one tap per second, so a double tap on the contact opens the popup only once.
        RxView.clicks(load_contacts_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                loadPhonePopup.showPopupWindow();
            }
        });
        RxView.clicks(unload_contacts_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                unloadPhonePopup.showPopupWindow();
            }
        });
        // Any scroll closes an open rule panel and clears both tab highlights. ruleState is kept,
        // so the next tap on either tab reopens the panel, because isShown is then false.
        main_sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (rule_lin.isShown()) {
                    over_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                    less_rule_tv.setBackgroundResource(R.drawable.rule_tab_normal_bg);
                    rule_lin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showOrderDetail(TranslateOrderDetailModel orderDetail) {
        // Stored before the views are filled, so the rule tab handlers can read the fine info from
        // it.
        this.orderDetail = orderDetail;
        TextViewHelper.setTextOrEmpty(owner_tv, orderDetail.getShipperName());
        TextViewHelper.setTextOrEmpty(load_name_tv, orderDetail.getLoadingAreaName());
        TextViewHelper.setTextOrEmpty(load_add_tv, orderDetail.getSmallLoadingAreaName());
        TextViewHelper.setTextOrEmpty(unload_name_tv, orderDetail.getUnLoadAreaName());
        TextViewHelper.setTextOrEmpty(unload_add_tv, orderDetail.getSmallUnloadAreaName());
        TextViewHelper.setTextOrEmpty(goods_name_tv, orderDetail.getGoods());
        // Prices are shown per the order's unit: for example, price 120 with unit 吨 gives ¥120元/吨.
        TextViewHelper.setTextOrEmpty(goods_price_tv, "¥" + orderDetail.getGoodsPrice() + "元/" + orderDetail.getUnit());
        TextViewHelper.setTextOrEmpty(freight_tv, "¥" + orderDetail.getFreightPrice() + "元/" + orderDetail.getUnit());
        TextViewHelper.setTextOrEmpty(freight_0_tv, orderDetail.getEraseZero());
        TextViewHelper.setTextOrEmpty(load_contacts_tv, orderDetail.getLoadingContact());
        TextViewHelper.setTextOrEmpty(unload_contacts_tv, orderDetail.getUnLoadContact());

        // 状态达到6或取消状态为2时隐藏取消按钮
        if (orderDetail.getState() >= 6) {
            cancel_tv.setVisibility(View.GONE);
        } else {
            if (orderDetail.getCancel() == 2) {
                cancel_tv.setVisibility(View.GONE);
            } else {
                cancel_tv.setVisibility(View.VISIBLE);
            }
        }

        // Each popup receives its contact's numbers from the loaded order; nothing in this class
        // sets them before this point.
        loadPhonePopup.setPhones(orderDetail.getLoadingContactNumber());
        unloadPhonePopup.setPhones(orderDetail.getUnLoadContactNumber());
    }

    @Override
    public void onOrderCancelled(BaseBean orderDetail) {
        ToastUtils.showSafely("取消成功");
        // RESULT_OK reports the cancellation to the screen that started this one before this
        // screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
