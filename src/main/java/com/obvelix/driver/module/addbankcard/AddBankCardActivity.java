/*
 * Form screen for adding a bank card. The user picks an issuing bank in SelectBankActivity, fills
 * in the holder name, ID number, card number and phone, and submit validates these and sends them
 * through BankCardPresenter. The holder name and ID number can be filled from the stored profile,
 * and the phone from the number saved locally. The presenter answers through the BankCardView
 * callbacks: onBankCardAdded closes the screen, showBankCardError shows a toast, and showUserInfo
 * fills in the fields. The chosen bank comes back through onActivityResult under
 * selectBankRequestCode.
 */
package com.obvelix.driver.module.addbankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.BankInfoModel;
import com.obvelix.driver.bean.remote.UserInfoModel;

import app.bank.BankCardPresenter;
import app.bank.BankCardView;
import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddBankCardActivity extends BaseActivity<BankCardPresenter> implements BankCardView {

    @BindView(R.id.owner_tv)
    public TextView owner_tv;
    @BindView(R.id.use_phone_tv)
    public TextView use_phone_tv;
    @BindView(R.id.card_owner_et)
    public EditText card_owner_et;
    @BindView(R.id.idcard_num_et)
    public EditText idcard_num_et;
    @BindView(R.id.phone_et)
    public EditText phone_et;
    @BindView(R.id.card_num_et)
    public EditText card_num_et;
    @BindView(R.id.bank_tv)
    public TextView bank_tv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;

    /**
     * cardOwner through phone are read again from the form on each submit. bankName is also set
     * when a bank is picked, but submit reads it back from bank_tv.
     */
    public String cardOwner;
    public String idCardNumber;
    public String bankName;
    public String cardNumber;
    public String phone;
    public String bankNumber;

    /**
     * Links the SelectBankActivity launch to its result in onActivityResult. Because it is a final
     * field with a constant initializer, it can serve as a switch case label.
     */
    public final int selectBankRequestCode = 10000;

    public List<String> bankTags = new ArrayList<>();

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    /**
     * Nothing is loaded up front; the profile is fetched only when owner_tv is tapped.
     */
    @Override
    public void initData() {

    }

    /**
     * Every tap handler here uses throttleFirst of one second, so further taps within a second of
     * the first are dropped. For example, a double tap on sure_tv calls submit once.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("银行卡信息");
        initBackAction();
        bankTags.add("借记卡");
        bankTags.add("信用卡");
        RxView.clicks(owner_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Loads the profile for the stored USERID; the result fills the form in
                        // showUserInfo.
                        presenter.getUserInfo(mmkv.decodeString("USERID"));
                    }
                });
        RxView.clicks(bank_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AddBankCardActivity.this, SelectBankActivity.class);
                        startActivityForResult(intent, selectBankRequestCode);
                    }
                });
        RxView.clicks(use_phone_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Uses the number stored under PHONENUM in mmkv, the same source
                        // showUserInfo uses.
                        TextViewHelper.setTextOrEmpty(phone_et, mmkv.decodeString("PHONENUM"));
                    }
                });
        RxView.clicks(sure_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });
    }

    /**
     * Checks the fields in a fixed order: bank, holder, ID number, card number, phone. At the
     * first empty one it shows a toast and returns without sending anything; every field except
     * the bank also takes focus. Values are trimmed first, so input made only of spaces counts as
     * empty.
     */
    public final void submit() {
        bankName = bank_tv.getText().toString().trim();
        cardOwner = card_owner_et.getText().toString().trim();
        idCardNumber = idcard_num_et.getText().toString().trim();
        cardNumber = card_num_et.getText().toString().trim();
        phone = phone_et.getText().toString().trim();

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showSafely("请您选择开户行");
            return;
        }

        if (TextUtils.isEmpty(cardOwner)) {
            ToastUtils.showSafely("请你输入持卡人");
            card_owner_et.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.showSafely("请你输入持卡人身份证号");
            idcard_num_et.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showSafely("请你输入银行卡号");
            card_num_et.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSafely("请你输入联系电话");
            phone_et.requestFocus();
            return;
        }

        // Reached only when all five values are non-empty. The second and last arguments are fixed
        // strings, and the result arrives later through the BankCardView callbacks below.
        presenter.addBankCard(cardOwner, "1", idCardNumber,bankName,cardNumber,phone,"test_source_1");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves the current bank
        // unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case selectBankRequestCode:
                // SELECTBANK is the extra key SelectBankActivity uses for the chosen
                // BankInfoModel. A null model leaves the fields as they were.
                BankInfoModel model = (BankInfoModel) data.getSerializableExtra("SELECTBANK");
                if (model != null) {
                    bankName = model.getBank_name();
                    bankNumber = model.getBank_number();
                    TextViewHelper.setTextOrEmpty(bank_tv, bankName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBankCardAdded() {
        ToastUtils.showSafely("添加成功");
        // Closing the screen after success means one tap on sure_tv adds at most one card through
        // this form.
        finish();
    }

    @Override
    public void showUserInfo(UserInfoModel model) {
        // The holder name and ID number come from the profile, but the phone comes from local
        // storage, not from the model.
        TextViewHelper.setTextOrEmpty(card_owner_et, model.getName());
        TextViewHelper.setTextOrEmpty(idcard_num_et, model.getIdCardNumber());
        TextViewHelper.setTextOrEmpty(phone_et, mmkv.decodeString("PHONENUM"));
    }

    /**
     * A failed profile load is ignored, and the form keeps whatever the user has typed.
     */
    @Override
    public void showUserInfoError(String tag) {

    }

    @Override
    public void showBankCardError(String msg) {
        // The error text is shown as a toast and the screen stays open, so the user can correct
        // the form and submit again.
        ToastUtils.showSafely(msg);
    }
}
