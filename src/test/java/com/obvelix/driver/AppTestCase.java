package com.obvelix.driver;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs once per JVM on a free port and api.host
 * points the app at it before any app class reads API's hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static {
        // Test classes of other sandboxes load Backend anew, so the port is what they share.
        synchronized (System.class) {
            if (System.getProperty("api.host") == null) {
                System.setProperty("api.host", "http://127.0.0.1:" + Backend.start(0).port());
            }
        }
    }

    /** Runs the main looper until the condition holds, the network answering meanwhile. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Posts one service call to the stand-in as the app does; returns the reply. */
    protected static JsonObject call(String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "/jiuyun").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Logs in by password as LoginActivity does and stores the session the way it does. */
    protected static String loginAs(String phone, String password) throws Exception {
        JsonObject result = call(null, "service", "Common.Gateway.Permission.userLogin", "type", "7",
                "account", phone, "password", password).getAsJsonObject("result");
        String token = result.get("token").getAsString();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("LOGINTOKEN", token);
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", phone);
        mmkv.encode("USERID", result.getAsJsonObject("userInfo").get("accountId").getAsString());
        return token;
    }
}
