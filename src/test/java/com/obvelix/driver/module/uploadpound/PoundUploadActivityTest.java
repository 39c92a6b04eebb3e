/*
 * Tests the screen where a driver enters the loading and unloading weights and attaches both
 * weighing slips for an order. Each test first builds an unloaded order through backend calls,
 * including a raw PUT to the object store that carries callback headers. The tests then drive the
 * form: missing or zero weights are refused, both slips are picked, a summary popup is confirmed,
 * and the backend form must echo the values. The static uploader is cleared before the screen is
 * built in the tests that upload slips.
 */
package com.obvelix.driver.module.uploadpound;

import android.content.Intent;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvelix.driver.R;
import com.obvelix.driver.module.OrderTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.OssUploader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PoundUploadActivityTest extends OrderTestCase {

    /**
     * NO_WRAP keeps the encoding on one line, which a header value needs.
     */
    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    /** An order taken, loaded (with its loading photo put in the object store) and unloaded. */
    private int unloadedOrder() throws Exception {
        // Takes waybill 2 for this driver and keeps the returned orderId.
        String id = call(token, "service", O + "add", "waybill_id", "2", "car_num", "晋A12345", "phone", "13800000001",
                "username", "王建国", "is_certification", "true", "is_bd", "1").getAsJsonObject("result").get("orderId").getAsString();
        // The init for loading_pvg returns store credentials under "oss" and upload slots under
        // "spaces". Each slot is Base64 JSON whose "object" field is the object key.
        JsonObject init = call(token, "service", O + "pvgFormInit", "order_id", id, "pvg_field", "loading_pvg").getAsJsonObject("result");
        JsonObject oss = init.getAsJsonObject("oss");
        String slot = init.getAsJsonArray("spaces").get(0).getAsString();
        String key = new JsonParser().parse(new String(Base64.decode(slot, Base64.NO_WRAP))).getAsJsonObject().get("object").getAsString();
        // The object is PUT straight to the host in the api.host system property, under the slot's
        // key with ".png" added.
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty("api.host") + "/" + key + ".png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("x-oss-security-token", oss.get("securityToken").getAsString());
        // Sends the access key id with the literal signature "test".
        put.setRequestProperty("Authorization", "OSS " + oss.get("accessKeyId").getAsString() + ":test");
        // The callback asks for the object and ${x:token} to be posted back, and the callback var
        // below sets x:token to the slot itself.
        put.setRequestProperty("x-oss-callback", b64("{\"callbackBody\":\"object=${object}&token=${x:token}\"}"));
        put.setRequestProperty("x-oss-callback-var", b64("{\"x:token\":\"" + slot + "\"}"));
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[]{1, 2, 3});
        }
        // The PUT's reply is the callback server's JSON, whose result.oss_item_id is the photo id
        // then added as the loading proof.
        String photo = new JsonParser().parse(new java.io.InputStreamReader(put.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("result").get("oss_item_id").getAsString();
        call(token, "service", O + "pvgAdd", "order_id", id, "pvg_value", photo, "pvg_field", "loading_pvg");
        // Signing the receipt at step 2 and a contract call that answers 200 leave the order
        // unloaded.
        call(token, "service", O + "signReceipt", "order_id", id, "step", "2");
        assertEquals(200, call(token, "service", O + "contract", "order_id", id).get("status").getAsInt());
        return Integer.parseInt(id);
    }

    @Test
    public void uploadsWeightsAndBothSlips() throws Exception {
        int orderId = unloadedOrder();
        OssUploader2.instance = null; // the uploader keeps the first screen it was given
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoundUploadActivity.class).putExtra("ORDERID", orderId);
        PoundUploadActivity upload = Robolectric.buildActivity(PoundUploadActivity.class, intent).setup().get();
        // The unload slot and unit 1 both come from the form init, so the test waits for them
        // before typing.
        waitFor("the form", () -> upload.unloadSpace != null && upload.unit == 1);

        upload.load_weight_et.setText("31.5");
        // With only the loading weight filled, submit stops at the missing unloading weight.
        upload.submit_tv.performClick();
        toast("请输入卸车净重");

        resetSelectorClickGuard();
        upload.load_iv.performClick();
        pick(upload, qrPng("loading slip"));
        // loadImageUrl is set only once the loading slip is stored, so the test waits before
        // picking the next slip.
        waitFor("the loading slip stored", () -> upload.loadImageUrl != null);
        resetSelectorClickGuard();
        upload.unload_iv.performClick();
        pick(upload, qrPng("unloading slip"));
        waitFor("the unloading slip stored", () -> upload.unloadImageUrl != null);

        upload.unload_weight_et.setText("31.3");
        pastTapThrottle();
        upload.submit_tv.performClick();
        // A valid submit first shows a summary popup, and only that popup's own submit sends the
        // form.
        waitFor("the summary", upload.submitPopup::isShowing);
        upload.submitPopup.findViewById(R.id.submit_tv).performClick();
        waitFor("the slips added", upload::isFinishing);
        toast("添加成功");

        // The stored form echoes both weights as the strings typed, and the unloading slip as a
        // key ending in ".png".
        JsonObject form = call(token, "service", O + "poundFormInit", "order_id", String.valueOf(orderId))
                .getAsJsonObject("result").getAsJsonObject("init");
        assertEquals("31.5", form.get("loadingWeight").getAsString());
        assertEquals("31.3", form.get("unloadWeight").getAsString());
        assertTrue(form.get("unloadPound").getAsString().endsWith(".png"));
    }

    @Test
    public void slipsPickedBackToBackKeepTheirOwnPhotos() throws Exception {
        // Unlike the first test, both slips are picked before either upload is awaited.
        int orderId = unloadedOrder();
        OssUploader2.instance = null;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoundUploadActivity.class).putExtra("ORDERID", orderId);
        PoundUploadActivity upload = Robolectric.buildActivity(PoundUploadActivity.class, intent).setup().get();
        waitFor("the form", () -> upload.unloadSpace != null && upload.unit == 1);

        resetSelectorClickGuard();
        upload.load_iv.performClick();
        pick(upload, qrPng("loading slip"));
        resetSelectorClickGuard();
        upload.unload_iv.performClick();
        pick(upload, qrPng("unloading slip"));
        // Each URL must stay in its own slot, and the backend's poundAdd with both URLs then
        // answers 200.
        waitFor("both slips stored", () -> upload.loadImageUrl != null && upload.unloadImageUrl != null);
        // each slip is in its own slot, which the submission checks (and it ends the order)
        assertEquals(200, call(token, "service", O + "poundAdd", "order_id", String.valueOf(orderId), "loading_weight", "31.5",
                "unload_weight", "31.3", "loading_pound", upload.loadImageUrl, "unload_pound", upload.unloadImageUrl).get("status").getAsInt());
    }

    @Test
    public void aWeightOfOnlyAPointIsRefused() throws Exception {
        int orderId = unloadedOrder();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoundUploadActivity.class).putExtra("ORDERID", orderId);
        PoundUploadActivity upload = Robolectric.buildActivity(PoundUploadActivity.class, intent).setup().get();
        // No slip is uploaded here, so the uploader is not cleared and only the unit is awaited.
        waitFor("the form", () -> upload.unit == 1);
        // A lone "." counts as not greater than zero and gets the zero-weight toast.
        upload.load_weight_et.setText(".");
        upload.submit_tv.performClick();
        toast("装车净重应大于0");
    }

    @Test
    public void submitWithoutTheFormDoesNothing() throws Exception {
        // Order 0 gives the not-found toast. With no form loaded, submit must open no summary
        // popup and must not throw.
        assertNoCrash(() -> {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoundUploadActivity.class).putExtra("ORDERID", 0);
            PoundUploadActivity upload = Robolectric.buildActivity(PoundUploadActivity.class, intent).setup().get();
            toast("订单不存在");
            upload.submit_tv.performClick();
            assertFalse(upload.submitPopup.isShowing());
        });
    }
}
