/*
 * Covers what happens after the scan screen reads a QR code. Waybill codes lead through the car
 * number, location checks and the service agreement to an order on the server. Carrier codes bind
 * a bank card, shipper codes open the line list, and expired codes or a pending task are refused.
 * Codes are fed straight into onScanQRCodeSuccess, except one that is picked from the album as a
 * rendered PNG. State comes from the MMKV keys CURCARNUM, CURORDERID and CURORDERNUM and from a
 * mocked phone location. orders("1") is read back to prove whether an order was created.
 */
package com.obvelix.driver.module.scan;

import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvelix.driver.R;
import com.obvelix.driver.module.OrderTestCase;
import com.obvelix.driver.module.select_line.SelectLineActivity;
import com.obvelix.driver.popup.ApplyTranslatePopup;
import com.obvelix.driver.popup.InputCarNumPopup;
import com.obvelix.driver.popup.SmsConfirmPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import razerdp.basepopup.BasePopupWindow;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanActiviyTest extends OrderTestCase {

    private ScanActiviy open() {
        return Robolectric.buildActivity(ScanActiviy.class).setup().get();
    }

    /**
     * Narrows field to the popup base type, so a test can ask any popup whether it is showing
     * without naming its class.
     */
    private static BasePopupWindow popup(ScanActiviy scan, String name) throws Exception {
        return field(scan, name);
    }

    /**
     * Ticks the agreement box and confirms, then advances the main looper by one second so that
     * work posted by the confirm can run.
     */
    private void agreeAndApply(ScanActiviy scan) throws Exception {
        ApplyTranslatePopup apply = field(scan, "applyTranslatePopup");
        waitFor("the agreement popup", apply::isShowing);
        apply.agreeCheckBox.setChecked(true);
        apply.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void waybillQrFromAlbumTakesTheOrderOnTheSatelliteFix() throws Exception {
        ScanActiviy scan = open();
        scan.findViewById(R.id.album_lin).performClick();
        // An album image encoding a waybill JSON must lead into the same flow as a live scan.
        pick(scan, qrPng("{\"id\":\"1\",\"item_id\":\"WB202401001\"}"));

        ApplyTranslatePopup apply = field(scan, "applyTranslatePopup");
        waitFor("the agreement popup", apply::isShowing);
        // Confirming without ticking the agreement must only show a toast and create no order.
        apply.confirmButton.performClick();
        toast("请同意签署服务协议");
        assertEquals(0, orders("1").size());

        // The confirm button ignores taps that come too close together, so the test steps past
        // that window before tapping again.
        pastTapThrottle();
        agreeAndApply(scan);
        waitFor("the order on the server", () -> orders("1").size() == 1);
        JsonObject order = orders("1").get(0).getAsJsonObject();
        assertEquals("晋A12345", order.get("carNum").getAsString());
        // Waits until the number stored under CURORDERNUM equals the server's order number.
        waitFor("the order reported to the freight platform", () -> order.get("number").getAsString().equals(mmkv.decodeString("CURORDERNUM")));

        // a second order while this one runs is refused by the server
        scan.onScanQRCodeSuccess("{\"id\":\"2\"}");
        pastTapThrottle();
        agreeAndApply(scan);
        toast("您有未完成的订单，请完成后再接单");
        assertEquals(1, orders("1").size());
    }

    @Test
    public void driverWithoutCarNumberIsAskedForOneAndTakesTheOrderInsideTheFence() throws Exception {
        // An empty car number makes the screen ask for one through carNumPopup before the
        // agreement appears.
        mmkv.encode("CURCARNUM", "");
        LocationClient.setMockLocation(39.6452, 118.1903, "河北省唐山市路北区唐山钢铁厂", "130203");
        ScanActiviy scan = open();
        // waybill 3 loads in Tangshan: the truck's satellite fix is elsewhere, so the phone's fix counts
        scan.onScanQRCodeSuccess("{\"id\":\"3\"}");
        InputCarNumPopup carNum = field(scan, "carNumPopup");
        waitFor("the car number popup", carNum::isShowing);
        carNum.carNumInput.setText("晋A12345");
        carNum.confirmButton.performClick();
        agreeAndApply(scan);
        waitFor("the order taken", scan::isFinishing);
        toast("接单成功");
        JsonArray taken = orders("1");
        assertEquals(1, taken.size());
        assertEquals("晋A12345", taken.get(0).getAsJsonObject().get("carNum").getAsString());
    }

    @Test
    public void outsideTheFenceOrWithoutSatelliteConsentNoOrderIsOffered() throws Exception {
        // This mocked fix is far from waybill 3's loading site, so the fence check fails and the
        // agreement popup never opens.
        LocationClient.setMockLocation(39.915119, 116.403963, "北京市东城区东长安街", "110101");
        ScanActiviy scan = open();
        scan.onScanQRCodeSuccess("{\"id\":\"3\"}");
        waitFor("outside the fence", () -> popup(scan, "outsideDestinationPopup").isShowing());
        assertFalse(popup(scan, "applyTranslatePopup").isShowing());

        // With this car number, waybill 1 shows the SMS consent popup instead of the agreement,
        // and no order is created.
        mmkv.encode("CURCARNUM", "晋B54321");
        ScanActiviy other = open();
        other.onScanQRCodeSuccess("{\"id\":\"1\"}");
        waitFor("the SMS consent popup", () -> popup(other, "smsConfirmPopup").isShowing());
        assertFalse(popup(other, "applyTranslatePopup").isShowing());
        assertEquals(0, orders("1").size());
    }

    @Test
    public void expiredQrAndAPendingTaskTakeNoOrder() throws Exception {
        ScanActiviy scan = open();
        // A bare string that is not JSON is reported as an expired code.
        scan.onScanQRCodeSuccess("YD20240101001");
        toast("此二维码已失效");

        // A stored CURORDERID marks an unfinished task, which blocks a new order before any popup
        // appears.
        mmkv.encode("CURORDERID", 101);
        scan.onScanQRCodeSuccess("{\"id\":\"1\"}");
        toast("您有尚未完成的待办任务，请完成后在接单");
        assertFalse(popup(scan, "applyTranslatePopup").isShowing());
    }

    @Test
    public void carrierQrBindsTheBankCard() throws Exception {
        ScanActiviy scan = open();
        // A code carrying carrierItemId and backCardItemId binds the card, and success finishes
        // the screen.
        scan.onScanQRCodeSuccess("{\"carrierItemId\":\"20001\",\"backCardItemId\":\"BC20001\"}");
        waitFor("the binding", scan::isFinishing);
        toast("绑定银行卡成功");
    }

    @Test
    public void shipperQrOpensItsLines() {
        ScanActiviy scan = open();
        // qr_code_type 1 with shipper_item_id starts SelectLineActivity with that id under
        // "SHIPPERITMEID" and finishes the scan screen. The start is checked right away, with no
        // wait.
        scan.onScanQRCodeSuccess("{\"qr_code_type\":1,\"shipper_item_id\":\"S1\"}");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(SelectLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("SHIPPERITMEID"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void smsButtonWithoutAMessagingAppClosesThePopup() throws Exception {
        mmkv.encode("CURCARNUM", "晋B54321");
        ScanActiviy scan = open();
        scan.onScanQRCodeSuccess("{\"id\":\"1\"}");
        SmsConfirmPopup sms = field(scan, "smsConfirmPopup");
        waitFor("the SMS consent popup", sms::isShowing);
        // checkActivities(true) makes startActivity throw when no activity matches the intent, as
        // on a phone without a messaging app. The finally block turns it off again so later tests
        // are unaffected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            sms.smsButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Even when the SMS app cannot be started, the popup must close.
            assertFalse(sms.isShowing());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }
}
