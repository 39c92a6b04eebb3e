/*
 * Tests the main screen after a password login. open logs in, sets the privacy flag, grants
 * permissions through allowAll and waits until the name, plate, money, hotline and update popup
 * are all loaded. Expected values are fetched with the stored LOGINTOKEN through call and result,
 * so the assertions compare the screen with the same services. Tests cover the data shown,
 * navigation entries, the hotline dial, the privacy popup, a normal and a forced update, an
 * expired token and a change of driver state.
 */
package com.obvelix.driver.module.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.bean.remote.AppVersionModel;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.module.auth.AuthCenterActivity;
import com.obvelix.driver.module.bankcardmanage.BankCardManageActivity;
import com.obvelix.driver.module.carmanage.CarManageActivity;
import com.obvelix.driver.module.freight.FreightActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.message.MessageActivity;
import com.obvelix.driver.module.motorcade.MotorcadeManageActivity;
import com.obvelix.driver.module.order_list.OrderListActivity;
import com.obvelix.driver.module.setting.SettingActivity;
import com.obvelix.driver.module.wait_translate.WaitTranslateActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static com.obvelix.driver.module.Screens.allowAll;
import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * agreed is written to HASAGREESECRET before the activity is built. Because the wait includes
     * updatePopup showing, every test starts with the update popup open.
     */
    private MainActivity open(boolean agreed) throws Exception {
        loginAs("13800000001", "driver123");
        MMKV.defaultMMKV().encode("HASAGREESECRET", agreed);
        allowAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("main screen loaded", () -> main.name_tv.getText().toString().startsWith("您好")
                && main.car_num_tv.getText().length() > 0 && main.money_tv.getText().length() > 0
                && main.telephonePopup.firstPhone.getText().length() > 0 && main.updatePopup.isShowing());
        return main;
    }

    /**
     * Calls a service with the stored token and returns only the reply's result object, which is
     * null when the reply has no such member.
     */
    private static JsonObject result(String service) throws Exception {
        return call(MMKV.defaultMMKV().decodeString("LOGINTOKEN"), "service", service).getAsJsonObject("result");
    }

    @Test
    public void mainScreenShowsUserStatesStatisticsTodoAndMoney() throws Exception {
        MainActivity main = open(true);
        assertEquals("您好！王建国", main.name_tv.getText().toString());
        assertEquals("晋A12345", main.car_num_tv.getText().toString());
        assertEquals(View.GONE, main.auth_cv.getVisibility());
        assertEquals("13800000001", main.me_phone_tv.getText().toString());
        // Money is shown as "¥ " followed by the total string exactly as the server sends it, so
        // no reformatting is expected.
        assertEquals("¥ " + result("Common.Transport.OrderClient.unsettledMoney").get("total").getAsString(), main.money_tv.getText().toString());
        JsonObject count = result("Common.Transport.OrderClient.getOrderCount");
        // The first chart entry holds the completed-order count, and a delta of 0 requires an
        // exact float match.
        assertEquals(count.get("completed").getAsFloat(), main.chart.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
        boolean todo = call(MMKV.defaultMMKV().decodeString("LOGINTOKEN"), "service", "Common.Transport.OrderClient.getTodoList")
                .getAsJsonArray("result").size() > 0;
        assertEquals(todo ? View.VISIBLE : View.GONE, main.load_cv.getVisibility());

        // pull to refresh reloads the user from the server
        main.name_tv.setText("");
        // The name was blanked first, so the wait below proves a reload. Reading the private
        // mListener field and calling onRefresh runs the listener a pull gesture would trigger.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(main.main_srl, "mListener");
        refresh.onRefresh();
        waitFor("user reloaded", () -> "您好！王建国".equals(main.name_tv.getText().toString()));
    }

    @Test
    public void drawerAndCardEntriesOpenTheirScreens() throws Exception {
        MainActivity main = open(true);
        // The two arrays are paired by index: entries[i] must start screens[i]. Adding an entry
        // therefore means adding its screen at the same index.
        View[] entries = {main.auth_lin, main.bankcard_lin, main.car_manage_lin, main.change_car_lin, main.message_lin,
                main.settling_lin, main.detail_tv, main.order_detail_tv, main.more_tv};
        Class<?>[] screens = {AuthCenterActivity.class, BankCardManageActivity.class, MotorcadeManageActivity.class,
                CarManageActivity.class, MessageActivity.class, SettingActivity.class, FreightActivity.class,
                OrderListActivity.class, WaitTranslateActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // Each getNextStartedActivity pops one intent, so every click is checked against the
            // intent it alone caused.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotlinePopupDialsTheFirstNumber() throws Exception {
        MainActivity main = open(true);
        // The hotline text holds two numbers separated by a comma, and the first-number button
        // dials the part before the comma.
        assertEquals("400-000-0000,0351-0000000", main.phone_tv.getText().toString());
        main.phone_tv.performClick();
        assertTrue(main.telephonePopup.isShowing());
        main.telephonePopup.firstPhone.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void privacyTermsAskedUntilAgreed() throws Exception {
        MainActivity main = open(false);
        waitFor("privacy popup", () -> main.secretPopup.isShowing());
        main.secretPopup.findViewById(com.obvelix.driver.R.id.agree_tv).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("HASAGREESECRET"));
        // The popup is only checked as closed after one second of idle main looper time, which
        // allows a delayed dismiss.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(main.secretPopup.isShowing());
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = open(true);
        // The title names 4.1.4, the version offered by the server's version reply.
        assertEquals("是否升级到4.1.4版本？", main.updatePopup.titleText.getText().toString());
        // the stand-in's package passes the signer check: same package, same signature as installed
        File apk = new File(Environment.getExternalStorageDirectory(), "99/app.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{new Signature("01020304")};
        // The installed package and the archive get the same signature bytes, so the signer
        // comparison finds a match.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = archive.signatures;
        // Registers archive info for the download path, so the package manager answers for the
        // file once it exists.
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        main.updatePopup.confirmButton.performClick();
        // peek leaves the intent queued, so the next line can pop and inspect it.
        waitFor("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows the download wrote bytes before the installer was started.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void closingAForcedUpdateLeavesTheApp() throws Exception {
        MainActivity main = open(true);
        // The popup opened during load is dismissed first, so the isShowing check below can only
        // come from this showAppVersion call.
        main.updatePopup.dismiss();
        // isForce 1 with versionCode 999 describes a forced update above the installed version,
        // and closing such a popup is expected to finish the activity.
        main.showAppVersion(new Gson().fromJson("{versionCode:999,versionName:'9.9.9',description:'x',isForce:1,appUrl:''}", AppVersionModel.class));
        assertTrue(main.updatePopup.isShowing());
        main.updatePopup.closeButton.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredTokenLeadsBackToCodeLogin() throws Exception {
        MMKV mmkv = MMKV.defaultMMKV();
        // Seeds a logged-in state with a token the server will reject, without calling loginAs.
        mmkv.encode("LOGINTOKEN", "expired-token");
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("code login", () -> LoginCodeActivity.class.getName().equals(started(main)));
        assertFalse(mmkv.decodeBool("LOGINSTATE"));
        // After the rejection the app stores "-1" as the token and clears LOGINSTATE.
        assertEquals("-1", mmkv.decodeString("LOGINTOKEN"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void vehicleFailingAfterAFullPassBringsThePromptsBack() throws Exception {
        MainActivity main = open(true);
        // authComplete must first become true, so its switch to false below can only come from
        // showDriverState.
        waitFor("fully verified", () -> main.authComplete);
        JsonObject state = result("Common.User.User.userDriverInfoState");
        // Takes the server's real state and flips only car.state to false, so the car check alone
        // brings the prompt back.
        state.getAsJsonObject("car").addProperty("state", false);
        main.showDriverState(new Gson().fromJson(state, DriverStateModel.class));
        assertFalse(main.authComplete);
        assertEquals(View.VISIBLE, main.auth_cv.getVisibility());
    }
}
