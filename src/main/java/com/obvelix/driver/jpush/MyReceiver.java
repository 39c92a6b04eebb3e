package com.obvelix.driver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Empty body: every broadcast delivered to this receiver is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
