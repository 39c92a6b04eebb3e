/*
 * Checks the settings screen. Logout clears the stored session and invalidates the token on the
 * server. The password change rejects a mismatched repeat, then changes the password on the
 * server. The about and feedback rows start their screens. The password test restores the old
 * password in a finally block, so other tests can still log in as 13800000002 with driver123.
 */
package com.obvelix.driver.module.setting;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.aboutus.AboutusActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.suggest.SuggestActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void logoutEndsServerSessionAndOpensCodeLogin() throws Exception {
        // loginAs returns the session token, which is kept so the server's view of it can be
        // checked after logout.
        String token = loginAs("13800000002", "driver123");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.logout_btn.performClick();
        waitFor("code login", () -> LoginCodeActivity.class.getName().equals(started(screen)));
        assertFalse(MMKV.defaultMMKV().decodeBool("LOGINSTATE"));
        // Logout writes "-1" as the token and false as the login flag, rather than leaving the old
        // values.
        assertEquals("-1", MMKV.defaultMMKV().decodeString("LOGINTOKEN"));
        // The old token must now be rejected, and the server answers with error_code 461.
        assertEquals(461, call(token, "service", "Common.Transport.OrderClient.getOrderCount").get("error_code").getAsInt());
    }

    @Test
    public void changePasswordSendsAccountOldAndNewPassword() throws Exception {
        loginAs("13800000002", "driver123");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.old_pass_et.setText("driver123");
        screen.new_pass_et.setText("driver456");
        screen.repeat_pass_et.setText("driver457");
        screen.change_pass_btn.performClick();
        // A mismatched repeat is caught on the device before any request, so the toast can be
        // checked at once.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        screen.repeat_pass_et.setText("driver456");
        Thread.sleep(1500); // the button takes one tap a second
        screen.change_pass_btn.performClick();
        waitFor("changed", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        try {
            assertEquals(200, call(null, "service", "Common.Gateway.Permission.userLogin", "type", "7",
                    "account", "13800000002", "password", "driver456").get("status").getAsInt());
        } finally {
            // Logs in with the new password and sets driver123 back, even if the assertion above
            // failed, so the seeded account stays usable.
            call(loginAs("13800000002", "driver456"), "service", "Common.Gateway.Permission.changePasswordByOld",
                    "edit_item_id", "10002", "old_password", "driver456", "password", "driver123");
        }
    }

    @Test
    public void aboutAndFeedbackOpenTheirScreens() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.about_tv.performClick();
        assertEquals(AboutusActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.suggest_tv.performClick();
        assertEquals(SuggestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(started(screen));
    }
}
