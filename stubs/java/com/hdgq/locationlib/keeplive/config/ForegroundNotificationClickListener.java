package com.hdgq.locationlib.keeplive.config;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the keep-alive library's callback for a tap on its foreground notification.
 */
public interface ForegroundNotificationClickListener {

    void foregroundNotificationClick(Context context, Intent intent);
}
