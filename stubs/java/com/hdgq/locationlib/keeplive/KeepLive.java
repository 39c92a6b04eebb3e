package com.hdgq.locationlib.keeplive;

import android.app.Application;

import com.hdgq.locationlib.keeplive.config.ForegroundNotification;
import com.hdgq.locationlib.keeplive.config.KeepLiveService;

/**
 * Stand-in for the keep-alive library, whose foreground and guard services cannot run here.
 * startWork keeps the app's KeepLiveService and calls its onWorking() once, at once, as the real
 * service does when it comes up; the app's callback only writes a log line, which is safe under
 * Robolectric. No service or notification is started, so onStop() is never called.
 */
public class KeepLive {
    private static KeepLiveService keepLiveService;

    public enum RunMode {
        ENERGY,
        ROGUE
    }

    public static void startWork(Application application, RunMode runMode,
                                 ForegroundNotification foregroundNotification,
                                 KeepLiveService service) {
        keepLiveService = service;
        service.onWorking();
    }
}
