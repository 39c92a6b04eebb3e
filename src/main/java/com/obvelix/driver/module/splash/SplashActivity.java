package com.obvelix.driver.module.splash;

import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.module.guide.GuideActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.main.MainActivity;

import d.k.a.b.shell.ShellPresenter;
import d.k.a.b.shell.ShellView;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity<ShellPresenter> implements ShellView {

    /**
     * Throws if the layout has no view with this id or it is not an ImageView.
     */
    @BindView(R.id.splah_iv)
    public ImageView splah_iv;

    /** Holds the one-second runnable, which onDestroy removes if the screen is left before it. */
    private Handler handler;

    public String encodedKey = "YOUR_ENCODED_KEY";
    public String appId = "YOUR_APP_ID";

    @Override
    public ShellPresenter createPresenter() {
        return new ShellPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setWhiteTitle();
        //开屏
        handler = new Handler();
        // Every branch leaves the splash screen; back also leaves it, and then none runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Read when the runnable fires, not when the screen is built, so the stored flag
                // at that moment decides. A missing key counts as logged out; the guide shows until
                // GuideActivity.done() stores SHOWGUIDEV6 as false.
                boolean loginState = mmkv.decodeBool("LOGINSTATE", false);
                if (mmkv.decodeBool("SHOWGUIDEV6", true)) {
                    openGuide();//引导页
                } else if (loginState){
                    openMainScreen();//主页面
                }else{
                    openLoginCode();//验证码登录
                }

            }
        };
        // Runs after about one second on the thread that created the handler.
        handler.postDelayed(runnable, 1000);
    }


    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.id_activity_splash;
    }

    public void openMainScreen() {
        startActivity(MainActivity.class,true);
    }

    public void openGuide() {
        startActivity(GuideActivity.class, true);
    }

    public void openLoginCode() {
        startActivity(LoginCodeActivity.class,true);
    }
}
