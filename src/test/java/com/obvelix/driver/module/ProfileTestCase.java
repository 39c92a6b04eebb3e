package com.obvelix.driver.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvelix.driver.AppTestCase;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import app.common.DriverOssUploader;
import app.common.OssUploader;
import app.common.OssUploader2;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the profile screens' tests: fresh drivers, pictures picked, throttles passed. */
public abstract class ProfileTestCase extends AppTestCase {
    private static final Random RND = new Random();

    @Before
    public void freshUploaders() {
        // the uploaders keep the first screen they were given
        OssUploader.instance = null;
        OssUploader2.instance = null;
        DriverOssUploader.instance = null;
    }

    /** Logs in as the phone, registering it first (password driver123) when it has no account. */
    protected static String driver(String phone) throws Exception {
        String p = "Common.Gateway.Permission.";
        JsonObject reply = call(null, "service", p + "getCode", "phone", phone, "type", "1");
        if (reply.get("status").getAsInt() == 200) {
            String code = smsCode(phone);
            String access = call(null, "service", "Common.Captcha.Number.check", "captcha_code", code, "captcha_token",
                    reply.getAsJsonObject("result").get("captcha_token").getAsString())
                    .getAsJsonObject("result").get("captcha_access_token").getAsString();
            call(null, "service", p + "userLogin", "type", "1", "account", phone, "access_token", access, "code", code,
                    "password", "driver123");
        }
        String token = loginAs(phone, "driver123");
        MMKV.defaultMMKV().encode("USERNAME", "司机" + phone.substring(7));
        return token;
    }

    /** A driver of its own, new to the platform. */
    protected static String newDriver() throws Exception {
        return driver("1370" + (1000000 + RND.nextInt(8999999)));
    }

    /** Adds n bank cards for the logged-in driver (the first becomes the default); returns their ids. */
    protected static List<String> cards(String token, int n) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(call(token, "service", "Common.User.User.bankCardCreate", "name", "张三", "type", "1",
                    "id_card_number", "110101199001011234", "bank_name", "中国银行", "phone", "13700000000",
                    "card_number", "62170001" + (10000000 + RND.nextInt(89999999)) + i)
                    .getAsJsonObject("result").get("itemId").getAsString());
        }
        return ids;
    }

    /** Answers the picture selector the screen started with the pictures at the paths. */
    protected static void pick(Activity screen, String... paths) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            media.setCompressed(true);
            picked.add(media);
        }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    /** A small PNG file, as the camera or the album would hand one over. */
    protected static String png() throws Exception {
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    /** Lays the list out at phone size and returns row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lets the picture selector open again at once, and RxView buttons take a tap again. */
    protected static void nextTap() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Thread.sleep(1500);
    }
}
