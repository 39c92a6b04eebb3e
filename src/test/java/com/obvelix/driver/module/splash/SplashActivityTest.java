/*
 * Covers the launcher entry. SplashActivity waits one second, then opens the guide on first start,
 * the main screen when a session exists, or code login otherwise. The SHOWGUIDEV6 flag in MMKV
 * decides whether the guide is shown. The guide's last-page button returns to the splash, which
 * then skips the guide. Time is advanced by hand on the main looper so the one-second delay can be
 * checked at its edges.
 */
package com.obvelix.driver.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.R;
import com.obvelix.driver.module.guide.GuideActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /**
     * Resolves the app's launcher intent and asserts that it targets SplashActivity, so the
     * manifest entry is checked too.
     */
    private Activity launch() {
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.obvelix.driver");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartShowsTheGuideThenTheCodeLoginAfterOneSecond() {
        Activity splash = launch();
        // One second on the main looper fires the splash's delayed start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The guide has three pages; jumping to the last one without smooth scrolling lets a
        // single idle lay it out.
        assertEquals(3, guide.adapter.getItemCount());
        guide.viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the last page's view
        // comes from the holder at position 2.
        View last = ((RecyclerView) guide.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(R.mipmap.guide_page_3, shadowOf(((ImageView) last.findViewById(R.id.guide_page_iv)).getDrawable()).getCreatedFromResId());
        // The last page shows guide_end_view, which holds the btn_go button.
        assertTrue(last.findViewById(R.id.guide_end_view).isShown());
        last.findViewById(R.id.btn_go).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get(); // skips the guide now
        // Nothing starts after 900 ms but something does after the next 100 ms, which pins the
        // delay at one second.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(started(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginCodeActivity.class.getName(), started(splash));
    }

    @Test
    public void startWithSessionOpensMainScreen() throws Exception {
        // A saved login with the guide flag off must lead straight to the main screen.
        loginAs("13800000001", "driver123");
        MMKV.defaultMMKV().encode("SHOWGUIDEV6", false);
        Activity splash = launch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void leavingBeforeTheSecondOpensNothing() {
        MMKV.defaultMMKV().encode("SHOWGUIDEV6", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Leaving after half a second and destroying the activity must cancel the pending start,
        // so a further full second starts nothing.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(started(splash.get()));
    }
}
