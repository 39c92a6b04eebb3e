/*
 * Runs password recovery end to end. The forgot screen requests an SMS code for a seeded account,
 * and the code is read back through smsCode. Next must then start ResetPassActivity with the phone
 * and code under "PHONENUM" and "VERIFYCODE". The reset screen, built from that same intent, sets
 * the password and must start MainActivity. MMKV must then hold the login state and phone number.
 */
package com.obvelix.driver.module.forget_pass;

import android.content.Intent;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.main.MainActivity;
import com.obvelix.driver.module.reset_pass.ResetPassActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPassActivityTest extends AppTestCase {

    @Test
    public void checkedCodeLeadsToResetWhichLogsIn() throws Exception {
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        forget.phone_et.setText("13800000002");
        forget.verify_code_tv.performClick();
        // smsCode is only read after captchaToken is set, so the code is taken after the request
        // for it has been answered.
        waitFor("code sent", () -> forget.captchaToken != null);
        String code = smsCode("13800000002");
        forget.verify_code_et.setText(code);
        forget.next_btn.performClick();
        waitFor("reset screen", () -> ResetPassActivity.class.getName().equals(started(forget)));
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals("13800000002", next.getStringExtra("PHONENUM"));
        assertEquals(code, next.getStringExtra("VERIFYCODE"));

        // Building the reset screen from the captured intent carries the phone and code across
        // exactly as the forgot screen sent them.
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, next).setup().get();
        // the seeded password again, so other tests keep their account
        reset.pass_et.setText("driver123");
        reset.sure_btn.performClick();
        waitFor("main screen", () -> MainActivity.class.getName().equals(started(reset)));
        // A successful reset must leave the account logged in through MMKV, not just open the main
        // screen.
        assertTrue(MMKV.defaultMMKV().decodeBool("LOGINSTATE"));
        assertEquals("13800000002", MMKV.defaultMMKV().decodeString("PHONENUM"));
    }
}
