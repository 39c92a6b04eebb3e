package com.obvelix.driver.module;

import android.app.Activity;
import android.content.Intent;

import static org.robolectric.Shadows.shadowOf;

/** The next screen an activity started, as the screen tests check it. */
public final class Screens {
    private Screens() {
    }

    /** The screen the activity started last (without consuming it), or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
