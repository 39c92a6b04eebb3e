package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's entry point. Push needs the vendor's servers and native code, so
 * init only does nothing; no message ever arrives. The constants are the SDK's broadcast action
 * and extra for a custom message.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void init(Context context) {
    }
}
