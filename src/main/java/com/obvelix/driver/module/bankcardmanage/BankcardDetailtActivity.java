/*
 * Shows one bank card passed in by the card list and lets the user delete it or make it the
 * default card. The card arrives as the serializable "EXTRADATA" extra and is kept in model, which
 * both click handlers read. Delete is refused locally for the default card; setting the default
 * goes through a confirmation popup before the presenter is called, and the presenter replies
 * through the success and failure callbacks.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;

import app.core.common.mvp.bankcard.BankCardDetailPresenter;
import app.core.common.mvp.bankcard.BankCardDetailView;

import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 功能:银行卡详情
 */

public class BankcardDetailtActivity extends BaseActivity<BankCardDetailPresenter> implements BankCardDetailView {
    @BindView(R.id.bank_name_tv)
    public TextView bank_name_tv;
    @BindView(R.id.number_tv)
    public TextView number_tv;
    @BindView(R.id.company_tv)
    public TextView company_tv;
    @BindView(R.id.type_tv)
    public TextView type_tv;
    @BindView(R.id.del_tv)
    public TextView del_tv;
    @BindView(R.id.right_tv)
    public TextView right_tv;

    public ConfirmOrCancelPopup confirmPopup;
    public BankCardManageModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    public void initData() {
        // Expects the card that BankCardManageActivity puts under "EXTRADATA"; the method calls
        // below assume it is present.
        model = (BankCardManageModel) getIntent().getSerializableExtra("EXTRADATA");
        // A card whose isDefault is "1" is already the default, so the set-default action is
        // hidden.
        if (model.getIsDefault().equals("1")) {
            right_tv.setVisibility(View.GONE);
        }
        TextViewHelper.setTextOrEmpty(bank_name_tv, model.getBankName());
        TextViewHelper.setTextOrEmpty(number_tv, model.getCardNumber());
        TextViewHelper.setTextOrEmpty(company_tv, model.getName());
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("银行卡");
        right_tv.setText("设为默认卡");
        confirmPopup = new ConfirmOrCancelPopup(this);
        RxView.clicks(del_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The default card cannot be deleted; the check uses the flag read at
                        // startup or set by onSetDefaultSuccess, without asking the server.
                        if (model.getIsDefault().equals("1")) {
                            ToastUtils.showSafely("默认银行卡不能删除");
                            return;
                        }
                        presenter.deleteBankCard(model.getItemId());
                    }
                });
        RxView.clicks(right_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only opens the popup; the request is sent from onConfirm below, so
                        // cancelling the popup sends nothing.
                        confirmPopup.setMessage("是否将此银行卡设置为默认银行卡");
                    }
                });
        confirmPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                presenter.setDefaultBankCard(model.getItemId());
            }
        });
    }

    @Override
    public BankCardDetailPresenter createPresenter() {
        return new BankCardDetailPresenter(this);
    }

    @Override
    public void onRequestFailed(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showSafely("删除成功");
        // Closes the detail screen; the card list reloads page 1 in its own onResume.
        finish();
    }

    @Override
    public void onSetDefaultSuccess() {
        // The card is now the default, so the set-default action is hidden, just as initData does
        // for a card that is already the default.
        right_tv.setVisibility(View.GONE);
        model.setIsDefault("1");
        ToastUtils.showSafely("设置成功");
    }

    @Override
    public void onSetDefaultFailed(String error) {
        ToastUtils.showSafely(error);
    }
}
