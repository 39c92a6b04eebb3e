package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's entry point. Push needs the vendor's servers and native code, so
 * init only does nothing; no message ever arrives.
 */
public class JPushInterface {

    public static void init(Context context) {
    }
}
