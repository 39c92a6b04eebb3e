package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's setup. The real jar (com.umeng.umsdk:common:9.4.4) fails
 * bytecode verification on a desktop JVM (VerifyError: missing stackmap frames), and analytics
 * would only send data off the device, so init does nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
