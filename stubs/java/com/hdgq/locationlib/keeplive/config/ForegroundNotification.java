package com.hdgq.locationlib.keeplive.config;

/**
 * Stand-in for the keep-alive library's foreground-notification settings (title, text, icon,
 * tap callback). The stand-in KeepLive shows no notification, so nothing is kept.
 */
public class ForegroundNotification {

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener clickListener) {
    }
}
