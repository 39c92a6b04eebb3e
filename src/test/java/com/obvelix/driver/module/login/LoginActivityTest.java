/*
 * Exercises password login. fill builds the screen and enters a phone, a password and the
 * agreement checkbox. Each test then clicks a button and checks what the screen started, what it
 * stored in MMKV or which toast it showed. The agreement test follows both links into
 * RegistAgreementActivity and reads which URL its WebView loaded.
 */
package com.obvelix.driver.module.login;

import android.content.Intent;
import android.webkit.WebView;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.http.API;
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
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Ticks the agreement checkbox, so only the phone and password decide the outcome. The screen
     * is fully set up before the fields are written.
     */
    private LoginActivity fill(String phone, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.phone_et.setText(phone);
        screen.pass_et.setText(password);
        screen.have_read_cb.setChecked(true);
        return screen;
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMainScreen() {
        LoginActivity screen = fill("13800000001", "driver123");
        screen.login_btn.performClick();
        waitFor("main screen", () -> MainActivity.class.getName().equals(started(screen)));
        assertTrue(MMKV.defaultMMKV().decodeBool("LOGINSTATE"));
        assertEquals("王建国", MMKV.defaultMMKV().decodeString("USERNAME"));
    }

    @Test
    public void wrongOrShortPasswordDoesNotLogIn() {
        LoginActivity screen = fill("13800000001", "wrong-pass");
        screen.login_btn.performClick();
        waitFor("error toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started after the refusal.
        assertNull(started(screen));
        // A five-character password turns the login button off without any click, so the button's
        // enabled state follows what is typed.
        screen.pass_et.setText("12345");
        assertFalse(screen.login_btn.isEnabled());
    }

    @Test
    public void agreementLinksOpenUserAndPrivacyPages() {
        LoginActivity screen = fill("13800000001", "driver123");
        screen.regist_agreement_tv.performClick();
        // getNextStartedActivity pops the intent, so reading it right after each click pairs the
        // first link with the user page and the second link with the privacy page.
        Intent user = shadowOf(screen).getNextStartedActivity();
        screen.secret_tv.performClick();
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        // Only the privacy intent's class is asserted. The user intent must also name an activity
        // that page can build.
        assertEquals(RegistAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(API.REGIST_AGREEMENT_URL, page(user));
        assertEquals(API.SECRET_AGREEMENT_URL, page(privacy));
    }

    /**
     * Builds the agreement activity from the given intent and returns the last URL its WebView
     * loaded, as reported by Robolectric's WebView shadow. This shows which page each intent
     * selects.
     */
    private static String page(Intent intent) {
        RegistAgreementActivity page = Robolectric.buildActivity(RegistAgreementActivity.class, intent).setup().get();
        WebView web = page.webView;
        return shadowOf(web).getLastLoadedUrl();
    }
}
