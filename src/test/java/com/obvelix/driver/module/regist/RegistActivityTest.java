/*
 * Walks the registration form end to end against the server: request an SMS code, read it back
 * with smsCode, set a password, accept the terms and submit. The first test proves the account
 * exists by logging in with the chosen password. The second checks that the code button stays
 * disabled during its countdown.
 */
package com.obvelix.driver.module.regist;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegistActivityTest extends AppTestCase {

    @Test
    public void registrationCreatesAccountAndOpensMainScreen() throws Exception {
        RegistActivity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
        screen.phone_et.setText("13800000091");
        screen.verify_code_tv.performClick();
        // captchaToken becomes non-null only once the code request has been answered, so the code
        // can be read back only after that.
        waitFor("code sent", () -> screen.captchaToken != null);
        screen.verify_code_et.setText(smsCode("13800000091"));
        screen.pass_et.setText("1234567");
        // A seven-character password keeps the button disabled; the eight-character one plus the
        // checked box below let the click go through.
        assertFalse(screen.regist_btn.isEnabled());
        screen.pass_et.setText("12345678");
        screen.have_read_cb.setChecked(true);
        screen.regist_btn.performClick();
        waitFor("main screen", () -> MainActivity.class.getName().equals(started(screen)));
        // A successful registration also stores the logged-in flag under "LOGINSTATE" in the
        // default MMKV instance.
        assertTrue(MMKV.defaultMMKV().decodeBool("LOGINSTATE"));
        // the new account logs in with the password chosen here
        assertEquals(200, call(null, "service", "Common.Gateway.Permission.userLogin", "type", "7",
                "account", "13800000091", "password", "12345678").get("status").getAsInt());
    }

    @Test
    public void codeButtonStaysOffDuringTheCountdownWhenThePhoneIsRetyped() throws Exception {
        RegistActivity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
        screen.phone_et.setText("13800000093");
        screen.verify_code_tv.performClick();
        waitFor("code sent", () -> screen.captchaToken != null);
        // Retyping the phone number during the countdown must not re-enable the button, so a
        // second code cannot be requested early.
        screen.phone_et.setText("13800000094");
        assertFalse(screen.verify_code_tv.isEnabled());
    }
}
