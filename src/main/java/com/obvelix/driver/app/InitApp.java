/*
 * Application entry that installs MultiDex, exposes itself as a static singleton and, on creation,
 * starts storage, a keep-alive service, activity tracking, HTTP, push, the map SDK and analytics
 * in a fixed order. Activities read the MMKV store and the shared loginToken prepared here, so
 * onCreate has to finish before any screen uses them.
 */
package com.obvelix.driver.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.torleren.retrofitdownloadlib.http.HttpMethods;
import com.hdgq.locationlib.keeplive.KeepLive;
import com.hdgq.locationlib.keeplive.config.ForegroundNotification;
import com.hdgq.locationlib.keeplive.config.ForegroundNotificationClickListener;
import com.hdgq.locationlib.keeplive.config.KeepLiveService;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.obvelix.driver.R;

import app.common.ActivityStack;
import app.common.AppLogger;

public class InitApp extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate; null before the application object is created.
     */
    public static InitApp instance;
    /**
     * Process-wide token copy; BaseActivity.onCreate overwrites this initial value with whatever
     * MMKV holds under LOGINTOKEN.
     */
    public static String loginToken = "111";
    /**
     * Opened in onCreate from the private track_conf preferences; null until then.
     */
    public SharedPreferences trackConfig = null;

    public static InitApp getInstance() {
        return instance;
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded on platforms without native multidex.
        MultiDex.install(this);
    }

    //保持常驻后台不被杀
    public final void initKeepLive() {
        //前台服务
        ForegroundNotification foregroundNotification = new ForegroundNotification(
                //定义前台服务的通知标题
                getString(R.string.app_name),

                //定义前台服务的通知内容
                getString(R.string.app_name),

                //定义前台服务的通知图标
                R.mipmap.ic_notification,

                //定义前台服务的通知点击事件
                new ForegroundNotificationClickListener() {
                    @Override
                    public void foregroundNotificationClick(Context context, Intent intent) {
                    }
                });

        //启动保活服务
        KeepLive.startWork(this, KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
                    /**
                     * 运行中
                     */
                    @Override
                    public void onWorking() {
                        AppLogger.error("onWorking----");
                    }

                    /**
                     * 服务停止
                     */
                    @Override
                    public void onStop() {
                        AppLogger.error("onStop----");
                    }
                }
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // MMKV is initialized before anything else so that activities calling MMKV.defaultMMKV
        // find it ready.
        MMKV.initialize(this);

        initKeepLive();
        //注册application生命周期回调
        registerActivityLifecycleCallbacks(
                ActivityStack.getLifecycleCallbacks());
        HttpMethods.getInstance().init();

        JPushInterface.init(getApplicationContext());
        trackConfig = getSharedPreferences("track_conf", MODE_PRIVATE);

        SDKInitializer.initialize(this);
        // Coordinate type BD09LL is set immediately after the map SDK is initialized, so map
        // positions use that system.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
