package com.obvelix.driver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * A custom message is handed on as "action.receiver" within the app, whose open screen shows
     * its text (BaseActivity.NoticeReceiver); every other broadcast is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent notice = new Intent("action.receiver");
            notice.setPackage(context.getPackageName());
            notice.putExtra("EXTRADATA", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            context.sendBroadcast(notice);
        }
    }

}
