/*
 * Tests the motorcade screens for drivers in several states. A member opens his motorcade's
 * detail, the join switch is read back through viewUserInfo's isFind, and an unverified driver is
 * blocked from the switch. A new driver searches for a captain and applies, and a refused driver
 * applies again. Server answers are read with call and the token the login helpers return, so each
 * check compares the screen with the server.
 */
package com.obvelix.driver.module.motorcade;

import android.content.Intent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.obvelix.driver.module.ProfileTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MotorcadeTest extends ProfileTestCase {

    /**
     * Looks up the logged-in driver by USERID with identity_type 1 and returns isFind from the
     * result; the tests read 0 as allowed.
     */
    private static int isFind(String token) throws Exception {
        return call(token, "service", "Common.User.User.viewUserInfo", "condition", MMKV.defaultMMKV().decodeString("USERID"),
                "identity_type", "1").getAsJsonObject("result").get("isFind").getAsInt();
    }

    @Test
    public void memberSeesHisMotorcadeAndOpensItsDetail() throws Exception {
        driver("13800000001");
        MotorcadeManageActivity screen = Robolectric.buildActivity(MotorcadeManageActivity.class).setup().get();
        // no_motoecade_lin going GONE signals that the list loaded with a motorcade.
        waitFor("the motorcade", () -> screen.no_motoecade_lin.getVisibility() == View.GONE);
        // A member gets no join button.
        assertEquals(View.GONE, screen.join_tv.getVisibility());
        row(screen.list_rv, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The row's intent carries the captain's phone number in EXTRADATA, and the detail screen
        // is built from this intent.
        assertEquals("13900000001", open.getStringExtra("EXTRADATA"));

        MotorcadeDetailActivity detail = Robolectric.buildActivity(MotorcadeDetailActivity.class, open).setup().get();
        waitFor("the detail", () -> "车队名称：顺达运输车队".equals(detail.name_tv.getText().toString()));
        assertEquals("车队类型：企业车队", detail.type_tv.getText().toString());
        assertEquals("已加入", detail.state_tv.getText().toString());
        assertEquals("车牌号：晋A66666", detail.car_num_tv.getText().toString());
    }

    @Test
    public void firstToggleOfTheJoinSwitchReachesTheServer() throws Exception {
        String token = driver("13800000001");
        // Sets is_find to 1 on the server for driver 10001 and sets USERSTATE true and
        // JOINMOTORCADESTATE 1 locally. The switch therefore starts off, and the first click must
        // bring both values to 0.
        call(token, "service", "Common.User.User.driverIsFind", "edit_item_id", "10001", "is_find", "1");
        MMKV.defaultMMKV().encode("USERSTATE", true);
        MMKV.defaultMMKV().encode("JOINMOTORCADESTATE", 1);
        MotorcadeManageActivity screen = Robolectric.buildActivity(MotorcadeManageActivity.class).setup().get();
        assertFalse(screen.switch_btn.isChecked());
        screen.switch_btn.performClick();
        waitFor("allowed", () -> isFind(token) == 0);
        assertEquals("允许", screen.allow_tv.getText().toString());
        // The local flag is waited for separately after the server check.
        waitFor("stored", () -> MMKV.defaultMMKV().decodeInt("JOINMOTORCADESTATE") == 0);
    }

    @Test
    public void unverifiedDriverCannotChangeTheJoinSwitch() throws Exception {
        String token = newDriver();
        // USERSTATE false marks the driver as unverified, so the click only shows a toast.
        MMKV.defaultMMKV().encode("USERSTATE", false);
        MotorcadeManageActivity screen = Robolectric.buildActivity(MotorcadeManageActivity.class).setup().get();
        waitFor("no motorcade", () -> screen.no_motoecade_lin.getVisibility() == View.VISIBLE);
        screen.switch_btn.performClick();
        assertEquals("您尚未实名认证", ShadowToast.getTextOfLatestToast());
        // The server still reports 0 after the blocked click.
        assertEquals(0, isFind(token));
    }

    @Test
    public void newDriverFindsAMotorcadeAndApplies() throws Exception {
        String token = newDriver();
        MotorcadeManageActivity manage = Robolectric.buildActivity(MotorcadeManageActivity.class).setup().get();
        waitFor("no motorcade", () -> manage.no_motoecade_lin.getVisibility() == View.VISIBLE);
        manage.no_motoecade_lin.performClick();
        // Only the target class is checked; AddMotorcadeActivity is then built on its own, without
        // that intent.
        assertEquals(AddMotorcadeActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        AddMotorcadeActivity screen = Robolectric.buildActivity(AddMotorcadeActivity.class).setup().get();
        screen.content_et.setText("不存在的车队");
        screen.search_tv.performClick();
        // A name that matches no captain shows the no-data view.
        waitFor("no result", () -> screen.no_data_lin.getVisibility() == View.VISIBLE);
        screen.content_et.setText("13900000002");
        nextTap();
        screen.search_tv.performClick();
        waitFor("the captain", () -> "车队名称：老陈车队".equals(screen.name_tv.getText().toString()));
        assertEquals("车队类型：个人车队", screen.type_tv.getText().toString());
        screen.join_tv.performClick();
        // Success finishes the screen, and the toast is checked afterwards.
        waitFor("applied", screen::isFinishing);
        assertEquals("申请成功，请等待车队长审核", ShadowToast.getTextOfLatestToast());
        // isJoin 1 from driverIsInCaptain confirms the application reached the server.
        assertEquals(1, call(token, "service", "Common.User.User.driverIsInCaptain", "driver_id", MMKV.defaultMMKV().decodeString("USERID"))
                .getAsJsonObject("result").get("isJoin").getAsInt());
    }

    @Test
    public void refusedDriverAppliesAgainFromHisMotorcade() throws Exception {
        String token = driver("13800000004");
        MotorcadeManageActivity screen = Robolectric.buildActivity(MotorcadeManageActivity.class).setup().get();
        // A refused driver still sees his motorcade row, and the join button shows again.
        waitFor("the refused application", () -> screen.no_motoecade_lin.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.join_tv.getVisibility());
        screen.join_tv.performClick();
        // The join button hides once the application is accepted.
        waitFor("applied", () -> screen.join_tv.getVisibility() == View.GONE);
        assertEquals("申请成功，请等待车队长审核", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call(token, "service", "Common.User.User.driverIsInCaptain", "driver_id", "10004")
                .getAsJsonObject("result").get("isJoin").getAsInt());
    }
}
