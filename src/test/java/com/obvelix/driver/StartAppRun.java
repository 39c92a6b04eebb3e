package com.obvelix.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.location.LocationClient;
import com.obvelix.driver.module.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, against the backend stand-in, and prints the first screen
 * it reaches with its visible texts (not part of the test suite; see the README):
 * <pre>mvn -q test -Dtest=StartAppRun [-Dstart.login=13800000001:driver123] [-Drobolectric.graphicsMode=NATIVE]</pre>
 * -Dstart.login seeds a logged-in state (MMKV LOGINSTATE and a token), -Dstart.location=lat,lon
 * the phone's fix; with native graphics the screen is also saved as target/start-screen.png.
 */
public class StartAppRun extends AppTestCase {

    @Test
    public void start() throws Exception {
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            loginAs(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        String[] fix = System.getProperty("start.location", "").split(",");
        if (fix.length == 2) {
            LocationClient.setMockLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), "", "");
        }
        Screens.allowAll();
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // follow the screens the app opens by itself, as long as it opens them
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screen = controller.get();
            for (int i = 0; i < 60; i++) { // six seconds of app time and network (the guide counts down five)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            intent = null;
            if (screen.isFinishing()) controller.pause().stop().destroy(); // its window goes
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                    intent = next;
                }
            }
        }
        System.out.println("Reached screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // popups open over the screen are windows of their own
        for (View window : ReflectionHelpers.<List<View>>callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews")) {
            if (window != root && window.isShown()) {
                System.out.println("  (popup)");
                print(window);
            }
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target", "start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + (view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId()))
                        + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
