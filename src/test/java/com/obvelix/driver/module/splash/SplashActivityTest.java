package com.obvelix.driver.module.splash;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTestCase {

    private Activity launch() {
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.obvelix.driver");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void startWithoutSessionOpensCodeLoginAfterOneSecond() {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(started(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginCodeActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithSessionOpensMainScreen() throws Exception {
        loginAs("13800000001", "driver123");
        Activity splash = launch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
