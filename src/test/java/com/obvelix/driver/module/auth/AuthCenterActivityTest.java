package com.obvelix.driver.module.auth;

import android.view.View;

import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.module.bankcardmanage.BankCardManageActivity;
import com.obvelix.driver.module.carmanage.CarManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;

public class AuthCenterActivityTest extends ProfileTestCase {

    @Test
    public void verifiedDriverSeesThreeTicksAndOpensEachSection() throws Exception {
        driver("13800000001");
        AuthCenterActivity screen = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        waitFor("the states", () -> screen.bank_auth_iv.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.identity_auth_iv.getVisibility());
        assertEquals(View.VISIBLE, screen.car_auth_iv.getVisibility());
        assertEquals(View.GONE, screen.identity_state_tv.getVisibility());

        screen.identity_lin.performClick();
        assertEquals(IdentityAuthActivity.class.getName(), started(screen));
        screen.car_lin.performClick();
        assertEquals(CarManageActivity.class.getName(), started(screen));
        screen.bank_lin.performClick();
        assertEquals(BankCardManageActivity.class.getName(), started(screen));
    }

    @Test
    public void newDriverSeesEverySectionUnverified() throws Exception {
        newDriver();
        AuthCenterActivity screen = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        waitFor("the states", () -> screen.bank_state_tv.getVisibility() == View.VISIBLE);
        assertEquals("未认证", screen.identity_state_tv.getText().toString());
        assertEquals("未认证", screen.car_state_tv.getText().toString());
        assertEquals(View.GONE, screen.identity_auth_iv.getVisibility());
    }
}
