/*
 * Wallet screen shell: it inflates activity_wallet, adds the back action and title, and loads no
 * data.
 */
package com.obvelix.driver.module.bankcardmanage;

import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BasePresenter;

/**
 * 功能:我的钱包
 */
public class WalletActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, so the presenter field BaseActivity receives is null for this
        // screen.
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("我的钱包");
    }
}
