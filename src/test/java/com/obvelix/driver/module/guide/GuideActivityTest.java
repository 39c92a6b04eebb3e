/*
 * Checks the guide screen's exits other than the first start: the countdown running out and a tap
 * on the countdown view both start SplashActivity.
 */
package com.obvelix.driver.module.guide;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.splash.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The guide's other ways out (the first start opens it: SplashActivityTest). */
public class GuideActivityTest extends AppTestCase {

    @Test
    public void countdownEndsGuideAndOpensSplash() {
        // The flag is set to true first, so the assertFalse below can only pass if the guide
        // cleared it when the countdown ended.
        MMKV.defaultMMKV().encode("SHOWGUIDEV6", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idling 4 and then 2 more seconds brackets the countdown's end. Nothing is started at 4
        // seconds, and Splash has been started by 6.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(started(guide));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SplashActivity.class.getName(), started(guide));
        assertFalse(MMKV.defaultMMKV().decodeBool("SHOWGUIDEV6", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tapOnCountdownEndsGuide() {
        // No flag is set and the looper is not idled here, so the tap alone has to start Splash at
        // once.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.count_down_view.performClick();
        assertEquals(SplashActivity.class.getName(), started(guide));
    }
}
