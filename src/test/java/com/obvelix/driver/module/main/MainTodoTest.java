package com.obvelix.driver.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.module.camera.OrdinaryCameraPreviewActivity;
import com.obvelix.driver.module.uploadpound.PoundUploadActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import app.driver.camera.watermark.WatermarkItem;

import static com.obvelix.driver.module.Screens.allowAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The todo card of the main screen through an order's steps, against the stand-in's fences. */
public class MainTodoTest extends AppTestCase {
    /**
     * Prefix of the order service names; each call appends a method name such as add, detail or
     * cancel.
     */
    private static final String O = "Common.Transport.OrderClient.";
    private String token;
    /**
     * Stays 0 when takeOrder never ran or failed before reading the id, and finishOrder then skips
     * the server calls.
     */
    private int orderId;

    private MainActivity takeOrder(int waybill) throws Exception {
        token = loginAs("13800000001", "driver123");
        MMKV.defaultMMKV().encode("HASAGREESECRET", true);
        // Parameters after the token are name-value pairs. The waybill number picks the case: the
        // tests use 1, 2 and 3 for different places, fences and steps.
        JsonObject add = call(token, "service", O + "add", "waybill_id", String.valueOf(waybill), "car_num", "晋A12345",
                "phone", "13800000001", "username", "王建国", "is_certification", "true", "is_bd", "1");
        // The whole reply is the failure message, so a refused add shows the server's reason.
        assertEquals(add.toString(), 200, add.get("status").getAsInt());
        orderId = add.getAsJsonObject("result").get("orderId").getAsInt();
        allowAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on both orderId and step 1 ensures the card shows this order and not an older
        // one.
        waitFor("todo card", () -> main.orderId == orderId && main.orderStep == 1);
        return main;
    }

    /** Taps the card's button, which takes one tap a second. */
    private static void tap(MainActivity main) throws InterruptedException {
        // The 1.5-second pause keeps consecutive taps over the one-tap-a-second limit.
        Thread.sleep(1500);
        main.operate_btn_tv.performClick();
    }

    /** Plays the camera: the watermark screen shoots a picture, and its result goes back to the main screen. */
    @SuppressWarnings("unchecked")
    private static List<WatermarkItem> shoot(MainActivity main) throws Exception {
        // The main screen starts the camera for a result. peek waits without consuming the
        // request, so the next line pops it.
        waitFor("watermark camera", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrdinaryCameraPreviewActivity.class.getName(), request.intent.getComponent().getClassName());
        // The camera activity is built from the very request intent, so EXTRADATA and the other
        // extras are the ones main sent.
        OrdinaryCameraPreviewActivity camera = Robolectric.buildActivity(OrdinaryCameraPreviewActivity.class, request.intent).setup().get();
        // On setup, the watermark screen itself asks the system camera for a photo.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Writes an 800x600 JPEG into the file the watermark screen expects the capture in, so the
        // file exists when the capture result arrives.
        try (FileOutputStream out = new FileOutputStream(camera.photoFile)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the capture makes the watermark screen set its own result,
        // which is checked next.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The watermark screen's result intent is handed to main as the answer to its original
        // request.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // Returns the watermark items main put in the request's EXTRADATA. The tests compare item
        // 1, the address line, with the fix they expect was used.
        return (List<WatermarkItem>) request.intent.getSerializableExtra("EXTRADATA");
    }

    @Test
    public void loadAndUnloadWithPhotosReportToThePlatformThenAskForThePoundSlip() throws Exception {
        MainActivity main = takeOrder(1);
        assertEquals("装车拍照", main.operate_btn_tv.getText().toString());
        tap(main); // the truck's satellite fix is inside the loading fence
        assertEquals("地址:山西省太原市古交市屯兰川煤矿装车区", shoot(main).get(1).getText());
        waitFor("loaded, reporting started", () -> main.orderStep == 2
                && !MMKV.defaultMMKV().decodeString("CURORDERNUM", "").isEmpty());
        MMKV mmkv = MMKV.defaultMMKV(); // the platform took the start: a stop report is accepted now
        // Stop is sent with the send URL, key and shipping note number stored in MMKV. A 200
        // status shows the platform accepted it, which these tests read as proof that the start
        // had been taken.
        assertEquals(200, freight("stop", "sendUrl=" + mmkv.decodeString("NETGOODS_SENDURL") + "&publicKey=" + mmkv.decodeString("NETGOODS_KEY")
                + "&shippingNoteNumber=" + mmkv.decodeString("CURORDERNUM") + "&latitude=38.97&longitude=117.76"));

        tap(main); // the phone is far from the unloading place
        waitFor("outside the fence", () -> main.outsideDestinationPopup.isShowing());
        main.outsideDestinationPopup.dismiss();
        // Moves the phone's fix onto the unloading place, so the next tap passes the fence check.
        LocationClient.setMockLocation(38.97, 117.76, "天津市滨海新区南疆散货区", "120116");
        tap(main);
        assertEquals("地址:天津市滨海新区南疆散货区", shoot(main).get(1).getText());
        waitFor("unloaded, reporting stopped", () -> main.orderStep == 5
                && MMKV.defaultMMKV().decodeString("CURORDERNUM", "").isEmpty());
        // Server state 6 follows unloading in every scenario here.
        assertEquals(6, detail().get("state").getAsInt());

        // At step 5 the button opens the pound slip upload for this order, with its id in ORDERID.
        tap(main);
        Intent pound = shadowOf(main).getNextStartedActivity();
        assertEquals(PoundUploadActivity.class.getName(), pound.getComponent().getClassName());
        assertEquals(orderId, pound.getIntExtra("ORDERID", 0));
    }

    @Test
    public void phoneFixesAtLoadingAndAtUnloadingWithEvidencePhoto() throws Exception {
        MainActivity main = takeOrder(3); // the truck's satellite fix is outside both fences here
        LocationClient.setMockLocation(39.645, 118.19, "河北省唐山市路北区装车场", "130203");
        tap(main);
        assertEquals("地址:河北省唐山市路北区装车场", shoot(main).get(1).getText());
        // Here loading leads to step 4, not 2 as with waybill 1, so the step after loading depends
        // on the waybill.
        waitFor("loaded", () -> main.orderStep == 4);
        LocationClient.setMockLocation(39.087, 117.314, "天津市河西区卸货场", "120103");
        tap(main);
        assertEquals("地址:天津市河西区卸货场", shoot(main).get(1).getText());
        waitFor("unloaded", () -> main.orderStep == 5);
        assertEquals(6, detail().get("state").getAsInt());
    }

    @Test
    public void contractStepSignsWithoutPhoto() throws Exception {
        MainActivity main = takeOrder(2);
        tap(main);
        shoot(main);
        waitFor("loaded", () -> main.orderStep == 3);
        LocationClient.setMockLocation(39.65, 118.2, "河北省唐山市港口", "130209");
        tap(main);
        waitFor("contract signed", () -> main.orderStep == 5);
        // No pending camera request shows that the contract step took no photo.
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        assertEquals(6, detail().get("state").getAsInt());
    }

    @Test
    public void satelliteFixInsideTheUnloadingFenceSignsWithoutPhoto() throws Exception {
        MainActivity main = takeOrder(3);
        LocationClient.setMockLocation(39.645, 118.19, "河北省唐山市路北区装车场", "130203");
        tap(main);
        shoot(main);
        waitFor("loaded", () -> main.orderStep == 4);
        // Puts the truck's satellite position inside the unloading fence while the phone's fix
        // stays at the loading place, so the satellite fix alone passes the fence check.
        backend.setVehiclePosition("晋A12345", 39.087, 117.314, "天津市东丽区钢材市场");
        tap(main);
        waitFor("contract signed", () -> main.orderStep == 5);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        assertEquals(6, detail().get("state").getAsInt());
    }

    /**
     * Reads this order's detail with the test's token. The tests check its state: 6 after
     * unloading and 7 once finishOrder is done.
     */
    private JsonObject detail() throws Exception {
        return call(token, "service", O + "detail", "order_id", String.valueOf(orderId)).getAsJsonObject("result");
    }

    /** Ends the order over HTTP, so the account can take orders in other tests. */
    @After
    public void finishOrder() throws Exception {
        // Both positions are reset before the early return, so the next test starts from the same
        // fixes even when no order was added.
        LocationClient.setMockLocation(39.915119, 116.403963, "北京市东城区东长安街", "110101");
        backend.setVehiclePosition("晋A12345", 37.911, 112.166, "山西省太原市古交市屯兰川煤矿装车区");
        if (orderId == 0) return;
        String id = String.valueOf(orderId);
        int state = detail().get("state").getAsInt();
        // In state 1 the order has not been loaded, so a cancel is enough.
        if (state == 1) {
            call(token, "service", O + "cancel", "order_id", id, "operator", "王建国");
            return;
        }
        // In state 2 an unload photo is uploaded and the contract signed before the pound slip can
        // be added.
        if (state == 2) {
            JsonObject form = call(token, "service", O + "pvgFormInit", "order_id", id, "pvg_field", "unload_pvg").getAsJsonObject("result");
            call(token, "service", O + "pvgAdd", "order_id", id, "pvg_field", "unload_pvg", "pvg_value", upload(form, 0));
            call(token, "service", O + "contract", "order_id", id);
        }
        // The pound form offers two upload spaces, slot 0 for the loading slip and slot 1 for the
        // unloading slip.
        JsonObject form = call(token, "service", O + "poundFormInit", "order_id", id).getAsJsonObject("result");
        JsonObject done = call(token, "service", O + "poundAdd", "order_id", id, "loading_weight", "30", "unload_weight", "30",
                "loading_pound", upload(form, 0), "unload_pound", upload(form, 1), "operator", "王建国");
        // done's text is the failure message; the order must end in state 7.
        assertTrue(done.toString(), detail().get("state").getAsInt() == 7);
    }

    /**
     * Posts a form to the freight path under the api.host property, with the login token as a
     * header, and returns the reply's status. Plus signs are escaped to %2B so base64 values keep
     * them; other characters are sent as given.
     */
    private static int freight(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "/freight/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", MMKV.defaultMMKV().decodeString("LOGINTOKEN"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.replace("+", "%2B").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // A Scanner with the \A delimiter reads the whole stream as one token; an empty body
            // makes next() throw.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().get("status").getAsInt();
        }
    }

    /** What the object-store SDK does: PUT the file with the upload callback; returns the file's oss_item_id. */
    private static String upload(JsonObject form, int slot) throws Exception {
        JsonObject oss = form.getAsJsonObject("oss");
        // Each space is base64-encoded JSON whose object field names the storage key; slot picks
        // one of the form's spaces.
        String space = form.getAsJsonArray("spaces").get(slot).getAsString();
        String object = new JsonParser().parse(new String(Base64.getDecoder().decode(space), StandardCharsets.UTF_8))
                .getAsJsonObject().get("object").getAsString();
        JsonObject callback = new JsonObject();
        callback.addProperty("callbackUrl", oss.get("callbackUrl").getAsString());
        callback.addProperty("callbackBody", oss.get("callbackBody").getAsString());
        JsonObject vars = new JsonObject();
        // The raw space string is passed back as the x:token callback variable, so the callback
        // can tie the upload to its space.
        vars.addProperty("x:token", space);
        HttpURLConnection c = (HttpURLConnection) new URL(oss.get("endpoint").getAsString() + "/"
                + oss.get("bucket").getAsString() + "/" + object + ".jpg").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("x-oss-security-token", oss.get("securityToken").getAsString());
        c.setRequestProperty("Authorization", "OSS " + oss.get("accessKeyId").getAsString() + ":test");
        c.setRequestProperty("x-oss-callback", Base64.getEncoder().encodeToString(callback.toString().getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("x-oss-callback-var", Base64.getEncoder().encodeToString(vars.toString().getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = c.getOutputStream()) {
            // A three-byte body is written because only the callback's reply is read, not the file
            // content.
            out.write(new byte[]{1, 2, 3});
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonObject("result").get("oss_item_id").getAsString();
        }
    }
}
