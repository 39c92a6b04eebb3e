package com.hdgq.locationlib.keeplive.config;

/**
 * Stand-in for the keep-alive library's work callback: onWorking when the kept-alive service
 * runs, onStop when it is stopped.
 */
public interface KeepLiveService {

    void onWorking();

    void onStop();
}
