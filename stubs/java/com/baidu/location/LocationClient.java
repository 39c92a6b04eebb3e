package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's client, whose real library needs native code and a device.
 * start() posts one fix to the main looper and hands it to every registered listener, unless
 * stop() comes first; start() while started does nothing. The fix comes from
 * setMockLocation(...), which tests and the start command set; by default it is Tiananmen
 * Square, Beijing.
 */
public class LocationClient {
    private static volatile BDLocation mockLocation =
            new BDLocation(39.915119, 116.403963, "北京市东城区东长安街", "110101");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = mockLocation;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Sets the fix every client delivers from now on (latitude and longitude in BD09LL).
     */
    public static void setMockLocation(double latitude, double longitude, String address, String adCode) {
        mockLocation = new BDLocation(latitude, longitude, address, adCode);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}
