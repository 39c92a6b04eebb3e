package com.obvelix.driver.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvelix.driver.AppTestCase;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the order screens' tests: the verified driver 13800000001 (car 晋A12345) logged in, and
 * the orders he takes cancelled again, so every test starts without an order in progress.
 */
public abstract class OrderTestCase extends AppTestCase {
    protected static final String O = "Common.Transport.OrderClient.";
    protected String token;
    protected MMKV mmkv;

    @Before
    public void driverLoggedIn() throws Exception {
        token = loginAs("13800000001", "driver123");
        mmkv = MMKV.defaultMMKV();
        mmkv.encode("USERNAME", "王建国");
        mmkv.encode("CURORDERID", 0);
        mmkv.encode("CURCARNUM", "晋A12345");
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // what the main screen stores from freight/init, for the report after an order is taken
        JsonObject platform = call(token, "service", "freight/init").getAsJsonObject("result")
                .getAsJsonArray("urlInfoList").get(0).getAsJsonObject();
        mmkv.encode("NETGOODS_SENDURL", platform.get("url").getAsString());
        mmkv.encode("NETGOODS_KEY", platform.get("publicKey").getAsString());
    }

    @After
    public void cancelOrdersTaken() throws Exception {
        for (JsonElement o : orders("1")) {
            call(token, "service", O + "cancel", "order_id", o.getAsJsonObject().get("id").getAsString(), "operator", "test");
        }
    }

    /** The driver's orders under one list state, as the order list asks for them. */
    protected JsonArray orders(String state) throws Exception {
        return call(token, "service", O + "get", "state", state, "page", "1", "pageSize", "50")
                .getAsJsonObject("result").getAsJsonArray("list");
    }

    /** Lays the list out at phone size and returns the view with the given id in row i. */
    protected static View row(RecyclerView list, int i, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** Answers the picture selector the screen started with the picture at path. */
    protected static void pick(Activity screen, String path) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    /** Lets the picture selector open again at once (it ignores a second call within 800 ms). */
    protected static void resetSelectorClickGuard() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** A PNG file holding a QR code of the text, made with ZXing. */
    protected static String qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** Waits for the toast (ToastUtils posts it when not called on a thread named "main"). */
    protected static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** RxView buttons drop a second tap within one second. */
    protected static void pastTapThrottle() throws InterruptedException {
        Thread.sleep(1500);
    }
}
