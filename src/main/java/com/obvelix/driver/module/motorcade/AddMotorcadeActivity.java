/*
 * Lets a driver search for a fleet by text, view the match and apply to join it. Both the search
 * button and the keyboard's search action send non-empty text to presenter.searchCaptain. The
 * result arrives in showCaptain, which switches between the details panel and the no-result panel
 * and stores the fleet leader's accountId. The join button passes that stored accountId to
 * presenter.applyDriver. onApplySuccess then closes the screen, while a failed application only
 * shows a toast.
 */
package com.obvelix.driver.module.motorcade;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

import d.k.a.b.motorcade.DriverApplyPresenter;
import d.k.a.b.motorcade.MotorcadeView;
import app.common.KeyboardUtils;
import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AddMotorcadeActivity extends BaseActivity<DriverApplyPresenter> implements MotorcadeView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_motorcade;
    }

    @Override
    public void initData() {
    }

    @BindView(R.id.search_tv)
    public TextView search_tv;//搜索
    @BindView(R.id.content_et)
    public EditText content_et;//搜索内容
    @BindView(R.id.content_lin)
    public LinearLayout content_lin;//数据展示
    @BindView(R.id.name_tv)
    public TextView name_tv;//车队名称
    @BindView(R.id.num_tv)
    public TextView num_tv;//车队编号
    @BindView(R.id.type_tv)
    public TextView type_tv;//车队类型
    @BindView(R.id.people_num_tv)
    public TextView people_num_tv;//车队人数
    @BindView(R.id.motorcade_name_tv)
    public TextView motorcade_name_tv;//车队长
    @BindView(R.id.phone_tv)
    public TextView phone_tv;//手机号
    @BindView(R.id.join_tv)
    public TextView join_tv;//加入车队
    @BindView(R.id.no_data_lin)
    public LinearLayout no_data_lin;//没有搜索结果

    /**
     * Set only by a non-null showCaptain result. The join button sends whatever value it holds at
     * the time of the tap.
     */
    public String accountId;//车队长id

    @Override
    public void showCaptain(MotorcadeSearchModel model) {
        // A null model is shown like no match: the no-result panel appears and the details panel
        // is hidden.
        if (model != null) {
            no_data_lin.setVisibility(View.GONE);
            content_lin.setVisibility(View.VISIBLE);

            name_tv.setText("车队名称：" + model.getCaptainName());
            num_tv.setText("车队编号：" + model.getLegalCode());
            people_num_tv.setText("车队人数：" + model.getDriverNumber());
            motorcade_name_tv.setText("车队长：" + model.getLegalName());
            phone_tv.setText("手机号：" + model.getAccountPhone());

            accountId = model.getAccountId();

            // Type 1 is labelled as an enterprise fleet, and every other value, including 0, as a
            // personal fleet.
            if (model.getType() == 1) {
                TextViewHelper.setTextOrEmpty(type_tv, "车队类型：企业车队");
            } else {
                TextViewHelper.setTextOrEmpty(type_tv,"车队类型：个人车队");
            }

        } else {
            no_data_lin.setVisibility(View.VISIBLE);
            content_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Errors show the same no-result panel as an empty search, and the error text itself is not
     * displayed.
     */
    @Override
    public void showErrorText(String error) {
        no_data_lin.setVisibility(View.VISIBLE);
        content_lin.setVisibility(View.GONE);
    }

    @Override
    public DriverApplyPresenter createPresenter() {
        return new DriverApplyPresenter(this);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        initBackAction();

        //搜索
        RxView.clicks(search_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // Runs at most once per second, because throttleFirst drops taps that come
                    // within a second of an accepted tap, so a double tap sends one search.
                    @Override
                    public void accept(Object o) throws Exception {

                        String content = content_et.getText().toString();

                        // Empty input shows a prompt toast and sends no request. Text made only of
                        // spaces is not empty and is sent.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showSafely("请输入内容");
                            return;
                        }

                        presenter.searchCaptain(content);
                    }
                });

        //搜索
        content_et.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so they keep their default handling. The keyboard
            // is hidden before the input is checked, so it closes even when the text is empty.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                KeyboardUtils.hideKeyboard();

                String content = content_et.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSafely("请输入内容");
                    return false;
                }

                presenter.searchCaptain(content);
                handled = true;
            }
            return handled;
        });

        //加入车队
        RxView.clicks(join_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // Throttled the same way as search, so a double tap on join sends one
                    // application with the stored accountId.
                    @Override
                    public void accept(Object o) throws Exception {

                        presenter.applyDriver(accountId);
                    }
                });
    }

    @Override
    public void onApplySuccess() {
        ToastUtils.showSafely("申请成功，请等待车队长审核");
        finish();
    }

    @Override
    public void onApplyError(String error) {
        ToastUtils.showSafely(error);
    }
}
