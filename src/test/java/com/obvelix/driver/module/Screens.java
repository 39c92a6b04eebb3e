package com.obvelix.driver.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps the screen tests share. */
public final class Screens {
    private Screens() {
    }

    /** The screen the activity started last (without consuming it), or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * A user who allows every permission the app asks for. Also makes FileProvider forget the
     * roots it cached (statically) from an earlier test's files directory.
     */
    public static void allowAll() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
