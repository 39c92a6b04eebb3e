/*
 * Checks that a custom push message, broadcast to the app as the push SDK does, appears as the
 * message of the ConfirmPopup held by the open screen.
 */
package com.obvelix.driver.jpush;

import android.content.Intent;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.popup.ConfirmPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyReceiverTest extends AppTestCase {

    @Test
    public void customMessageShowsInThePopupOfTheOpenScreen() {
        LoginCodeActivity screen = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // as the push SDK broadcasts a custom message to the app's receivers
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(screen.getPackageName()).setPackage(screen.getPackageName());
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "您有新的运单待装车");
        screen.sendBroadcast(push);
        // The receiver runs from the main looper, so idling it delivers the broadcast before the
        // popup is read.
        ShadowLooper.idleMainLooper();
        // ReflectionHelpers reads confirmPopup even though it is a private field.
        ConfirmPopup popup = ReflectionHelpers.getField(screen, "confirmPopup");
        assertTrue(popup.isShowing());
        assertEquals("您有新的运单待装车", popup.messageView.getText().toString());
    }
}
