package com.obvelix.driver;

import android.content.Context;
import android.net.InetAddresses;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import app.common.ToastUtils;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs once per JVM on a free port and api.host
 * points the app at it before any app class reads API's hosts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.ShadowInetAddresses.class)
public abstract class AppTestCase {
    /** The stand-in when this sandbox started it (other sandboxes load the class anew). */
    protected static Backend backend;

    static {
        synchronized (System.class) {
            if (System.getProperty("api.host") == null) {
                try {
                    backend = Backend.start(0);
                } catch (IOException e) {
                    throw new ExceptionInInitializerError(e);
                }
                System.setProperty("api.host", "http://localhost:" + backend.port());
            }
        }
    }

    /**
     * Android parses only literal addresses here; Robolectric's resolves names, so the OSS SDK
     * took "localhost" for an IP and refused the upload.
     */
    @Implements(InetAddresses.class)
    public static class ShadowInetAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|.*:.*");
        }
    }

    /**
     * Robolectric's Toast.makeText builds no view; ToastUtils styles the default one, which a
     * device gives at target SDK 29.
     */
    @Before
    public void deviceLikeMainThread() {
        // ToastUtils knows the main thread by the name a device gives it.
        Thread.currentThread().setName("main");
        defaultToastView();
    }

    private void defaultToastView() {
        Context app = RuntimeEnvironment.getApplication();
        LinearLayout layout = new LinearLayout(app);
        layout.addView(new TextView(app));
        ToastUtils.toast = new Toast(app);
        ToastUtils.toast.setView(layout);
    }

    /** A field of a screen or popup, private ones included. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A test step that may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the stand-in stopped, then starts it again on its port (from its seed). */
    protected static void withBackendDown(Step step) throws Exception {
        int port = backend.port();
        backend.stop();
        try {
            step.run();
        } finally {
            backend = Backend.start(port);
        }
    }

    /** Runs the step and fails on any error no Rx subscriber handled, which crashes a device. */
    protected static void assertNoCrash(Step step) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            step.run();
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Starts a pull-to-refresh as the user's swipe does. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        AppTestCase.<SwipeRefreshLayout.OnRefreshListener>field(layout, "mListener").onRefresh();
    }

    /** The last SMS code the stand-in "sent" to the phone. */
    protected static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL(System.getProperty("api.host") + "/_inbox?phone=" + phone).openStream()) {
            JsonArray codes = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonArray();
            return codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
        }
    }

    /** Runs the main looper until the condition holds, the network answering meanwhile. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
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
