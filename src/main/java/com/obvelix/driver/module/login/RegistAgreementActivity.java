/*
 * Shows one of three agreement pages in a WebView, chosen by the integer EXTRATYPE intent extra.
 * LoginActivity sends 1 for the privacy link and nothing for the registration link, so that case
 * reads 0.
 */
package com.obvelix.driver.module.login;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.http.API;

public class RegistAgreementActivity extends BaseActivity {
    @BindView(R.id.content_tv)
    public TextView content_tv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    public int agreementType;
    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registagreement;
    }

    @Override
    public void initData() {
        // The cache is cleared before each load so remote pages are fetched again rather than
        // served from cache.
        webView.clearCache(true);
        agreementType = getIntent().getIntExtra("EXTRATYPE", 0);
        // Values other than 0, 1 or 2 leave the title and the WebView untouched.
        if (agreementType == 0) {
            title_tv.setText("用户注册协议");
            webView.loadUrl(API.REGIST_AGREEMENT_URL);
        } else if (agreementType == 1) {
            title_tv.setText("用户隐私协议");
            webView.loadUrl(API.SECRET_AGREEMENT_URL);
        } else if (agreementType == 2) {
            title_tv.setText("订单账款管理服务合同");
            webView.loadUrl("file:///android_asset/zkglht.html");
        }

    }

    @Override
    public void initView() {
        setSelfTitle("用户注册协议");
        initBackAction();

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
