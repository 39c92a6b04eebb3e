/*
 * Tests SMS-code login. requestCode enters a phone, asks for a code and waits until the screen
 * holds a captcha token. The tests then type either the code smsCode reports for that phone or a
 * code that surely differs, and check the session stored in MMKV and the error toast. A further
 * test checks the self-closing popup shown when the agreement is unchecked.
 */
package com.obvelix.driver.module.login_code;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginCodeActivityTest extends AppTestCase {

    /**
     * Returns only once captchaToken is non-null, so a later login click has the token the code
     * request produced. The disabled send button shows that a request locks it.
     */
    private LoginCodeActivity requestCode(String phone) {
        LoginCodeActivity screen = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        screen.phone_et.setText(phone);
        screen.verify_code_tv.performClick();
        waitFor("code sent", () -> screen.captchaToken != null);
        assertFalse(screen.verify_code_tv.isEnabled());
        return screen;
    }

    @Test
    public void codeLoginStoresSessionAndOpensMainScreen() throws Exception {
        LoginCodeActivity screen = requestCode("13800000001");
        screen.verify_code_et.setText(smsCode("13800000001"));
        screen.have_read_cb.setChecked(true);
        screen.login_btn.performClick();
        waitFor("main screen", () -> MainActivity.class.getName().equals(started(screen)));
        MMKV mmkv = MMKV.defaultMMKV();
        assertTrue(mmkv.decodeBool("LOGINSTATE"));
        assertEquals("10001", mmkv.decodeString("USERID"));
        assertEquals("13800000001", mmkv.decodeString("PHONENUM"));
        // the stored token is a live session on the server
        assertEquals(200, call(mmkv.decodeString("LOGINTOKEN"), "service", "Common.Transport.OrderClient.getOrderCount").get("status").getAsInt());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginCodeActivity screen = requestCode("13800000001");
        String code = smsCode("13800000001");
        // Picks a code guaranteed to differ from the real one: "1111" when the real code is
        // "0000", otherwise "0000".
        screen.verify_code_et.setText(code.equals("0000") ? "1111" : "0000");
        screen.have_read_cb.setChecked(true);
        screen.login_btn.performClick();
        waitFor("error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(screen));
        // decodeBool without a default yields false for an absent key, so this holds whether the
        // flag was never written or was written false.
        assertFalse(MMKV.defaultMMKV().decodeBool("LOGINSTATE"));
    }

    @Test
    public void uncheckedAgreementShowsAMessageThatClosesItself() {
        // No code is requested and the checkbox stays unchecked, so the agreement check alone must
        // block the login.
        LoginCodeActivity screen = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        screen.phone_et.setText("13800000001");
        screen.verify_code_et.setText("123456");
        screen.login_btn.performClick();
        // The popup is checked as showing right after the click and is then expected to close with
        // no further action.
        assertTrue(screen.toastPopup.isShowing());
        assertEquals("请勾选用户协议", screen.toastPopup.messageText.getText().toString());
        waitFor("the message closes by itself", () -> !screen.toastPopup.isShowing());
        assertNull(started(screen));
    }
}
