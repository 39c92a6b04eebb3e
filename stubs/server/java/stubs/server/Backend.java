/*
 * Serves, from one in-memory JSON tree, every HTTP call the driver app makes. handle() sends each
 * exchange to the object-store upload, a form service or a static file. call() looks the form
 * service up in the table that routes() fills, resolves the login token to an account and wraps
 * the handler's result or Fail in the reply envelope. Handlers read and change the seeded tree and
 * the side maps (codes, tokens, upload slots, credentials, files) directly, and all of it is
 * touched only under the lock on this Backend, which handle(), lastCode() and setVehiclePosition()
 * take. Uploads run in a fixed order: an *Init service hands out credentials and slot tokens, the
 * PUT carries them, ossPut() calls the oss/callback service in process, and only then do later
 * services know the file by its id.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the driver app's backend, for local runs and tests. One HTTP server on 127.0.0.1
 * answers everything the app reaches, each URL keeping its path:
 * <ul>
 * <li>POST /jiuyun - the form gateway; the form field {@code service} picks the operation (table in {@link #routes()});</li>
 * <li>POST /freight/init|start|stop - the freight-platform proxy (stand-in, see there);</li>
 * <li>GET /json/bank.json, city.json, banner.json; /deal/*.html; /Asset/*.pdf; /APP/*.apk - static files;</li>
 * <li>PUT /[bucket/]key - the object store the OSS SDK uploads to; it runs the upload callback the
 * app sets ({@code x-oss-callback}) and answers with what the callback answers
 * ({@code {status:200,result:{oss_item_id}}}); GET /upload/... serves the stored files;</li>
 * <li>GET /_inbox?phone= - the SMS codes sent, standing in for the phone ({@link #lastCode}).</li>
 * </ul>
 * All state lives in memory, seeded from {@code backend-seed.json} on the classpath; each start has a
 * fresh copy. Replies use the app's envelope: {@code {status:200,message,result}} on success,
 * {@code {status:400,error_code,error_user_msg}} on failure. The login token travels in the request
 * header {@code token}; a missing (error_code 460) or unknown (461) token gets the error the app maps
 * to "Token 已过期", except for the services used before login. Services that cannot be had here (OCR,
 * face comparison, satellite position and fences, the national freight platform) are plain stand-ins
 * answering from what the server holds; each is marked STAND-IN.
 */
public final class Backend {
    /**
     * Nulls are written out, so an empty result or an unset field such as alert arrives as JSON
     * null rather than a missing key; characters such as = and < stay literal, which keeps Base64
     * slot tokens and URLs in replies as they are.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Service-name prefixes for the table, plus the upload bucket, the reply content type and
     * three input patterns: PHONE is 11 digits starting with 1, IDNO is 17 digits then a digit or
     * X, and PLATE is one CJK character, one capital letter and 5 or 6 capitals or digits, so 7 or
     * 8 characters in all.
     */
    private static final String PERMISSION = "Common.Gateway.Permission.", USER = "Common.User.User.", CAR = "Common.Car.Car.",
            ORDER = "Common.Transport.OrderClient.", WAYBILL = "Common.Transport.WaybillClient.", WORKORDER = "Common.Workorder.Workorder.",
            STAR_RATE = "Common.StarRate.StarRate.", TRACK = "Common.Track.Track.", BUCKET = "driver-files", JSON = "application/json;charset=utf-8",
            PHONE = "1\\d{10}", IDNO = "\\d{17}[\\dXx]", PLATE = "[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}";
    /**
     * Car status texts indexed by a car's state: 1 after carInfoToCheck, 2 once approved, 4 after
     * carSelfEdit, 5 after carFill; userDriverInfoState reads CAR_ZH[state] only when the driver
     * has a car.
     */
    private static final String[] CAR_ZH = {"未认证", "认证中", "已认证", "审核未通过", "证件过期", "待提交"};
    /**
     * Register fields a car record carries: the constructor copies missing ones from the seeded
     * vehicle with the same plate, carFill takes any given in the form, and carView fills the rest
     * with empty strings.
     */
    private static final String[] CAR_FIELDS = ("car_num owner use_character vehicle_type vin issue_date register_date gross_mass unladen_mass "
            + "approved_load traction_mass energy_type brand axle_num addr people_num car_size file_no road_end_date road_num").split(" ");
    /**
     * Form fields holding uploaded file ids for a car; carFill checks that each given id belongs
     * to the caller before storing it.
     */
    private static final String[] CAR_FILES = {"vehicle_license", "vehicle_back_license", "road_transport_permit", "vehicle_photo"};
    private static final String[][] TODO = {{}, {"待装车", "请到达装货地后拍照确认装车", "装车拍照"},
            {"待卸车", "请到达卸货地后拍照确认卸车", "卸车拍照"}, {"待签署", "1", "确认卸车"}, {"待签署", "2", "确认卸车"},
            {"待上传磅单", "请上传装卸车磅单", "上传磅单"}};

    /**
     * A service takes the parsed request and returns anything Gson can turn into the result, or
     * throws Fail for an error reply.
     */
    interface Handler { Object run(Req r); }

    /** A failure the app shows: error_code 1 for business errors, 400 for "message only", 460/461 for the token. */
    static final class Fail extends RuntimeException {
        final int code;
        /**
         * No suppression and no stack trace are recorded, since Fail is thrown for ordinary
         * validation outcomes and call() reads only its code and message.
         */
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    /**
     * A business error with code 1, whose message call() shows to the user as it is.
     */
    static Fail fail(String msg) { return new Fail(1, msg); }

    /** One gateway request: its form fields, the caller's account (null before login) and this server's base URL. */
    final class Req {
        /**
         * Form fields as decoded by form(); a repeated field keeps its last value.
         */
        final Map<String, String> f;
        final String base, token;
        /**
         * The caller's account record from db, set by call() before the handler runs; it is null
         * only for services in open called without a valid token.
         */
        JsonObject me;

        Req(Map<String, String> f, String base, String token) { this.f = f; this.base = base; this.token = token; }

        /**
         * Trims the value and treats a missing or blank field as absent (null), so every check
         * below sees both cases the same way.
         */
        String opt(String k) { String v = f.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }

        String req(String k, String msg) { String v = opt(k); if (v == null) throw fail(msg); return v; }

        /**
         * A missing field gives dflt; a value that is not an integer, such as 1.5, fails instead
         * of falling back.
         */
        int num(String k, int dflt) { try { return opt(k) == null ? dflt : Integer.parseInt(opt(k)); } catch (NumberFormatException e) { throw fail("参数格式错误：" + k); } }

        /**
         * Gives an empty string when me is null, so comparing it with any real id fails.
         */
        String id() { return s(me, "accountId"); }

        /** A field naming the account (USERID on the client) must be the logged-in account when given. */
        void self(String k) { String v = opt(k); if (v != null && !v.equals(id())) throw fail("账号信息不一致，请重新登录"); }
    }

    /**
     * One generator for SMS codes, tokens and object-key suffixes.
     */
    private final SecureRandom rnd = new SecureRandom();
    /**
     * Service name (the form's service field, or the path without its leading slash) to handler.
     */
    private final Map<String, Handler> svc = new HashMap<>();
    /**
     * Services that run without a valid token; every other one fails with 460 or 461 in call().
     */
    private final Set<String> open = new HashSet<>();
    /**
     * The seed tree, changed in place by the handlers; list() and find() read its arrays.
     */
    private final JsonObject db;
    /**
     * Login token to accountId; one account may hold several tokens at once.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * captchas maps a captcha_token to its code record, access maps an access token to the same
     * record after a correct check, slots maps an upload token to owner, slot, key prefix and
     * order, sts maps a security token to owner and key id, and files maps a file id to its
     * record.
     */
    private final Map<String, JsonObject> captchas = new HashMap<>(), access = new HashMap<>(), slots = new HashMap<>(),
            sts = new HashMap<>(), files = new HashMap<>();
    /**
     * Stored bytes by object key without a leading slash, served by get() at /key.
     */
    private final Map<String, byte[]> blobs = new HashMap<>();
    /**
     * Every code sent, in send order, read by lastCode() and /_inbox.
     */
    private final List<JsonObject> inbox = new ArrayList<>();
    /**
     * seq numbers new accounts and every nid() id; orderSeq numbers orders and is raised in the
     * constructor past the seeded ids.
     */
    private int seq = 5000, orderSeq = 1000;
    private HttpServer server;
    private ExecutorService exec;

    private Backend() {
        InputStream in = Backend.class.getResourceAsStream("/backend-seed.json");
        // A missing seed stops construction at once.
        if (in == null) throw new IllegalStateException("backend-seed.json is not on the classpath");
        db = GSON.fromJson(new InputStreamReader(in, UTF_8), JsonObject.class);
        // Runs before anything else reads the tree, so expiry fields are already absolute yyyyMMdd
        // dates when the cars and orders below are prepared.
        relativeDates(db);
        // Every seeded file record gets the same decoded image bytes under its key, so any seeded
        // file id resolves to a servable blob.
        byte[] png = Base64.getDecoder().decode(s(db, "png"));
        for (JsonObject f : list("files")) { files.put(s(f, "id"), f); blobs.put(s(f, "key"), png); }
        // A seeded car lists only what differs; each missing register field is taken from the
        // vehicle with the same plate, or set to an empty string when there is none.
        for (JsonObject c : list("cars")) {
            JsonObject v = find("vehicles", "car_num", s(c, "car_num"));
            for (String k : CAR_FIELDS) if (!c.has(k)) c.addProperty(k, s(v, k));
        }
        long day = 86400000L;
        // Order times follow from daysAgo: created that many days before now, unloaded half a day
        // later, received two days later, cancelled ten minutes later, each set only in the states
        // that have it.
        for (JsonObject o : list("orders")) {
            long t = System.currentTimeMillis() - o.get("daysAgo").getAsLong() * day;
            int st = i(o, "state");
            // Keeps new order ids above every seeded one; seeded ids 1003 and 1007 make the first
            // added order 1008.
            orderSeq = Math.max(orderSeq, i(o, "id"));
            // The number is YD, the creation day as yyyyMMdd, then the id, the same scheme that
            // ORDER add uses.
            o.addProperty("number", "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date(t)) + i(o, "id"));
            o.addProperty("serialNumber", "0000");
            o.addProperty("createdAt", fmt(t));
            o.addProperty("todo", 0);
            o.addProperty("cancel", 2);
            // Pound slips count as uploaded from state 7 (after poundAdd) on, except for cancelled
            // orders (12).
            o.addProperty("whetherUploadPound", st >= 7 && st != 12);
            if (st >= 6 && st != 12) o.addProperty("unloadedAt", fmt(t + day / 2));
            if (st == 10) o.addProperty("receivedAt", fmt(t + 2 * day));
            if (st == 12) o.addProperty("canceledAt", fmt(t + 600000));
        }
        // The table is filled last; handlers run only once a request arrives, by which time db is
        // prepared.
        routes();
    }

    // ------------------------------------------------------------------ the service table

    private void on(String name, Handler h) { svc.put(name, h); }

    /**
     * Also marks the name as callable without a login token.
     */
    private void pub(String name, Handler h) { svc.put(name, h); open.add(name); }

    private void routes() {
        // ---- accounts (before login)
        pub(PERMISSION + "getCode", r -> {
            // Type 1 asks for a code to register, 2 for code login and 4 for a password reset, as
            // userLogin and resetDriverPassword consume them.
            String phone = r.req("phone", "请输入手机号"), type = r.req("type", "验证码类型错误");
            if (!phone.matches(PHONE)) throw fail("请输入正确的手机号");
            JsonObject a = find("accounts", "phone", phone);
            // The existence checks run before the type check, so an unknown type fails only after
            // them; type 1 needs a new phone, 2 and 4 a registered one.
            if ("1".equals(type) && a != null) throw fail("该手机号已注册，请直接登录");
            if (("2".equals(type) || "4".equals(type)) && a == null) throw fail("该手机号未注册");
            if (!Arrays.asList("1", "2", "4").contains(type)) throw fail("验证码类型错误");
            // Six digits, zero-padded: nextInt giving 4821 yields 004821. The captcha token is 32
            // hex characters.
            String code = String.format("%06d", rnd.nextInt(1000000)), tok = hex(16);
            // The record keeps the send time in milliseconds for stale(); the inbox copy keeps a
            // readable time instead.
            captchas.put(tok, o("phone", phone, "type", type, "code", code, "time", System.currentTimeMillis()));
            inbox.add(o("phone", phone, "type", type, "code", code, "time", now()));
            return o("captcha_token", tok);
        });
        pub("Common.Captcha.Number.check", r -> {
            String tok = r.req("captcha_token", "请先获取验证码");
            JsonObject c = captchas.get(tok);
            if (c == null || stale(c)) throw fail("验证码已失效，请重新获取");
            // A wrong code answers checkRes false without using up the captcha token, so the app
            // may try again until it goes stale.
            if (!s(c, "code").equals(r.req("captcha_code", "请输入验证码"))) return o("checkRes", false, "captcha_access_token", null);
            // A right code moves the same record from captchas to access under a new token, which
            // useCode() later consumes; the ten-minute limit still counts from the send time.
            captchas.remove(tok);
            String at = hex(16);
            access.put(at, c);
            return o("checkRes", true, "captcha_access_token", at);
        });
        pub(PERMISSION + "userLogin", r -> {
            String type = r.req("type", "登录方式错误"), phone = r.req("account", "请输入手机号");
            JsonObject a = find("accounts", "phone", phone);
            // Type 7 is password login; type 1 is code login, which also registers the phone when
            // the code was asked for with type 1.
            if ("7".equals(type)) {
                if (a == null || !s(a, "password").equals(r.req("password", "请输入密码"))) throw fail("账号或密码错误");
            } else if ("1".equals(type)) {
                // The code record must be for this phone and of type 1 or 2, and the form must
                // carry the code again next to the access token.
                JsonObject c = useCode(r, phone, "1", "2");
                if ("1".equals(s(c, "type"))) {
                    if (a != null) throw fail("该手机号已注册，请直接登录");
                    String pw = r.req("password", "请设置登录密码");
                    if (pw.length() < 6) throw fail("密码长度不能少于6位");
                    // New account ids come from seq, which nid() shares, so an account 5001 may be
                    // followed by a file F5002.
                    a = o("accountId", String.valueOf(++seq), "phone", phone, "password", pw, "name", "", "isFind", 0);
                    db.getAsJsonArray("accounts").add(a);
                } else if (a == null) throw fail("该手机号未注册");
            } else throw fail("登录方式错误");
            // 40 hex characters; earlier tokens of the same account stay valid.
            String t = hex(20);
            tokens.put(t, s(a, "accountId"));
            return o("token", t, "userInfo", o("accountId", s(a, "accountId"), "name", s(a, "name"), "isFind", i(a, "isFind"), "phone", phone));
        });
        pub(PERMISSION + "resetDriverPassword", r -> {
            String phone = r.req("phone", "请输入手机号");
            JsonObject a = find("accounts", "phone", phone);
            if (a == null) throw fail("该手机号未注册");
            useCode(r, phone, "4");
            String pw = r.req("password", "请输入新密码");
            if (pw.length() < 6) throw fail("密码长度不能少于6位");
            a.addProperty("password", pw);
            // Removing through the values view drops every token of this account from the map, so
            // all its sessions must log in again; changePasswordByOld does not do this.
            tokens.values().removeIf(v -> v.equals(s(a, "accountId")));
            return o();
        });
        pub(USER + "appVersionNews", r -> {
            if (!"1".equals(r.opt("platform"))) throw fail("不支持的平台");
            // A deep copy, so the per-request appUrl never lands in db.
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            v.addProperty("appUrl", r.base + "/APP/" + s(v, "apk"));
            return v;
        });
        on(PERMISSION + "changePasswordByOld", r -> {
            // edit_item_id, when sent, must be the caller's own id.
            r.self("edit_item_id");
            if (!s(r.me, "password").equals(r.req("old_password", "请输入原密码"))) throw fail("原密码错误");
            String pw = r.req("password", "请输入新密码");
            if (pw.length() < 6) throw fail("密码长度不能少于6位");
            r.me.addProperty("password", pw);
            return o();
        });
        // Only the presented token is dropped; other tokens of the account still work.
        on(PERMISSION + "userLoginOut", r -> { tokens.remove(r.token); return o(); });

        // ---- the driver and the verification of his documents
        on(USER + "viewUserInfo", r -> {
            String c = r.req("condition", "缺少查询条件");
            // The condition must be the caller's own id or phone, so no other account can be
            // looked up.
            if (!c.equals(r.id()) && !c.equals(s(r.me, "phone"))) throw fail("用户不存在");
            JsonObject p = profile(r);
            return o("accountId", r.id(), "phone", s(r.me, "phone"), "name", p == null ? s(r.me, "name") : s(p, "name"),
                    "idCardNumber", s(p, "idCardNumber"), "isFind", i(r.me, "isFind"));
        });
        on(USER + "userDriverInfoState", r -> {
            JsonObject p = profile(r), c = curCar(r);
            // -1 stands for no profile or no car. Audit states: 0 approved, 1 under review, 2
            // rejected with a remark, 3 filled but not submitted, 4 opened for change.
            int as = p == null ? -1 : i(p, "auditState"), cs = c == null ? -1 : i(c, "state");
            String im = as < 0 ? "未认证" : as == 0 ? "已认证" : as == 1 ? "待审核" : as == 2 ? "认证失败：" + s(p, "remark") : "待提交";
            boolean bank = !mine("cards", r).isEmpty();
            // Fully verified only when the profile is approved and the current car (the one in
            // use, else the first) has state 2.
            return o("state", as == 0 && cs == 2, "msg", as == 0 && cs == 2 ? "已认证" : "未完成认证",
                    "info", o("state", as == 0, "status", as, "msg", im),
                    "car", o("state", cs == 2, "status", cs, "msg", cs < 0 ? "未认证" : CAR_ZH[cs], "carNum", s(c, "car_num"),
                            "carUserItemId", s(c, "item_id"), "vehiclePhotoState", i(c, "vehiclePhotoState")),
                    "bank", o("state", bank, "status", bank ? 0 : -1, "msg", bank ? "已绑定" : "未认证"));
        });
        on(USER + "userDriverFillInit", r -> {
            JsonObject p = profile(r);
            // Five upload slots with no order context and fresh credentials, plus step 1 and the
            // saved details once a profile exists.
            return o("apply", slots(r, "", "id_face", "id_back", "driving", "qualification", "selfie"), "authorize", oss(r),
                    "user_info", p == null ? null : userInfo(r, p), "step", p == null ? 0 : 1);
        });
        // STAND-IN for ID-card OCR: the "recognised" details are those the server holds for the
        // person behind this phone number (seed "people"), given a photo uploaded to the right slot.
        on(USER + "verifyIdCard", r -> {
            boolean back = "back".equals(r.opt("side"));
            // file() fails unless the id names a file this caller uploaded.
            JsonObject f = file(r, r.opt("image"), "图片不存在，请重新上传"), who = person(r);
            // A photo from the other slot, or a phone with no seeded person, answers success false
            // rather than an error.
            if (who == null || !s(f, "slot").equals(back ? "id_back" : "id_face")) return o("success", false, "name", "", "num", "");
            String n = s(who, "idCardNumber");
            // The birth date is characters 7 to 14 of the seeded ID number; the back side leaves
            // name and number empty.
            return o("success", true, "name", back ? "" : s(who, "name"), "num", back ? "" : n, "sex", s(who, "sex"), "nation", "汉",
                    "birth_date", n.substring(6, 14), "addr", s(who, "addr"), "start_date", s(who, "idCardStart"),
                    "end_date", s(who, "idCardEnd"), "issue_date", s(who, "idCardStart"));
        });
        // STAND-IN for driving-licence OCR, answering like verifyIdCard.
        on(USER + "verifyDrivingCard", r -> {
            JsonObject f = file(r, r.opt("image"), "图片不存在，请重新上传"), who = person(r);
            // Only a photo from the driving slot is recognised.
            if (who == null || !"driving".equals(s(f, "slot"))) return o("success", false, "vehicle_type", "");
            return o("success", true, "vehicle_type", s(who, "drivingType"), "name", s(who, "name"), "num", s(who, "idCardNumber"),
                    "end_date", s(who, "drivingEnd"));
        });
        // STAND-IN for the qualification-certificate registry: looked up in the seed's people.
        on(TRACK + "getJob", r -> {
            String name = r.req("name", "请输入姓名"), no = r.req("card_num", "请输入身份证号");
            // The ID number matches regardless of the case of X, the name exactly, and only a
            // person with a qualification value counts.
            for (JsonObject p : list("people"))
                if (no.equalsIgnoreCase(s(p, "idCardNumber")) && name.equals(s(p, "name")) && !s(p, "qualification").isEmpty())
                    return o("userName", name, "idCardNmber", no, "licenceo", s(p, "qualification"), "licenceCodeType", "道路货物运输驾驶员",
                            "sex", s(p, "sex"), "birthday", no.substring(6, 14), "startTime", s(p, "idCardStart"),
                            "endTime", s(p, "qualificationEnd"), "userPhone", s(p, "phone"));
            throw fail("未查询到从业资格证信息");
        });
        // STAND-IN for face comparison: passes when both photos are the driver's own (ID front and
        // selfie slots) and the seed marks the person's faces as matching.
        on(USER + "verifyFace", r -> {
            JsonObject a = file(r, r.opt("srca"), "身份证照片不存在"), b = file(r, r.opt("srcb"), "人脸照片不存在"), who = person(r);
            // srca must come from the ID-front slot and srcb from the selfie slot, each uploaded
            // by this caller.
            if (!"id_face".equals(s(a, "slot")) || !"selfie".equals(s(b, "slot"))) return o("state", false, "tip", "照片不符合要求，请重新拍摄");
            if (who == null || !b(who, "faceMatch")) return o("state", false, "tip", "人脸比对未通过，请重新拍摄");
            // The selfie's id is kept on the account; userDriverFill copies it into the profile as
            // faceImg.
            r.me.addProperty("faceImg", s(b, "id"));
            return o("state", true, "tip", "人脸比对通过");
        });
        on(USER + "userDriverFill", r -> {
            JsonObject p = profile(r);
            int as = p == null ? -1 : i(p, "auditState");
            // Only states 0 and 1 block saving; states 2, 3 and 4, and no profile at all, may fill
            // again.
            if (as == 1) throw fail("资料审核中，暂不能修改");
            if (as == 0) throw fail("您已通过认证，如需修改请先申请变更");
            String name = r.req("name", "请输入姓名"), no = r.req("id_card_number", "请输入身份证号");
            if (!no.matches(IDNO)) throw fail("身份证号格式不正确");
            // Each photo id is checked in the order listed, and the first missing one fails the
            // call. The profile is stored only after all checks, so a failed call keeps the old
            // one. Expiry dates come from the seeded person, not the form, and are empty when
            // there is none.
            JsonObject who = person(r), n = o("auditState", 3, "name", name, "idCardNumber", no.toUpperCase(Locale.ROOT),
                    "idCardFace", s(file(r, r.opt("id_card_face"), "请上传身份证人像面"), "id"),
                    "idCardBack", s(file(r, r.opt("id_card_back"), "请上传身份证国徽面"), "id"),
                    "drivingFace", s(file(r, r.opt("driving_face"), "请上传驾驶证"), "id"),
                    "drivingBack", s(file(r, r.opt("driving_back") == null ? r.opt("driving_face") : r.opt("driving_back"), "请上传驾驶证"), "id"),
                    "drivingType", r.req("driving_type", "请填写准驾车型"),
                    "qualificationCertificateCode", r.opt("qualification_certificate_code") == null ? "" : r.opt("qualification_certificate_code"),
                    "qualificationCertificate", r.opt("qualification_certificate") == null ? ""
                            : s(file(r, r.opt("qualification_certificate"), "从业资格证照片不存在"), "id"),
                    "faceImg", s(r.me, "faceImg"), "remark", "",
                    "idCardEnd", s(who, "idCardEnd"), "drivingEnd", s(who, "drivingEnd"), "qualificationCertificateEnd", s(who, "qualificationEnd"));
            // Replaces any old profile whole; the new one starts at state 3 and must be submitted
            // with userDriverToCheck.
            r.me.add("profile", n);
            r.me.addProperty("name", name);
            return o();
        });
        on(USER + "userDriverToCheck", r -> {
            JsonObject p = profile(r);
            if (p == null) throw fail("请先完善司机信息");
            int as = i(p, "auditState");
            if (as == 1) throw fail("资料审核中，请耐心等待");
            if (as == 0) throw fail("您已通过认证");
            if (as == 4) throw fail("请先更新证件信息");
            // States 2 and 3 move to review; none of the handlers here sets state 0, so an
            // approved profile comes from db as seeded.
            p.addProperty("auditState", 1);
            return o();
        });
        on(USER + "driverSelfEdit", r -> {
            JsonObject p = profile(r);
            if (p == null || i(p, "auditState") != 0) throw fail("当前状态不可修改");
            // An approved profile goes to 4; userDriverFill may then replace it, and
            // userDriverToCheck refuses until that has happened.
            p.addProperty("auditState", 4);
            return o();
        });
        on(USER + "identityTrue", r -> {
            r.self("driver_id");
            JsonObject p = profile(r), c = myCar(r, r.opt("car_num"));
            boolean ok = p != null && i(p, "auditState") == 0, car = c != null && i(c, "state") == 2;
            // all is 5 when both the driver and the given car are approved, 3 for the driver
            // alone, and 0 otherwise, including an approved car alone.
            return o("all", ok && car ? 5 : ok ? 3 : 0, "driver", ok, "car", car);
        });
        on(USER + "contactInfo", r -> o("hotLine", s(db, "hotLine")));

        // ---- cars
        on(CAR + "carInit", r -> withSlots(oss(r), slots(r, "", "vehicle_license", "vehicle_back", "road_permit", "vehicle_photo")));
        on(CAR + "vehiclePhotoInit", r -> withSlots(oss(r), slots(r, "", "vehicle_photo")));
        on(CAR + "getUserCarList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : mine("cars", r)) l.add(carView(r, c));
            return page(r, l);
        });
        on(CAR + "getCarInfo", r -> {
            // user_item_id, when sent, must be the caller; carItemId may be either of the car's
            // two ids.
            r.self("user_item_id");
            return carView(r, car(r, r.opt("carItemId")));
        });
        // STAND-IN for vehicle-licence OCR: the "recognised" licence is a vehicle registered to this
        // driver's phone in the seed's vehicle register (one not yet added first).
        on(CAR + "checkOCR", r -> {
            JsonObject f = file(r, r.opt("item_id"), "图片不存在，请重新上传"), hit = null;
            for (JsonObject v : list("vehicles"))
                if (s(v, "ownerPhone").equals(s(r.me, "phone")) && (hit == null || myCar(r, s(hit, "car_num")) != null)) hit = v;
            // Anything but a vehicle_license photo answers success false.
            if (hit == null || !"vehicle_license".equals(s(f, "slot"))) return o("success", false);
            JsonObject v = hit.deepCopy();
            // The copy drops owner phone, position data and road-permit fields.
            for (String k : new String[]{"ownerPhone", "beidou", "beidouAuth", "road_num", "road_end_date"}) v.remove(k);
            v.addProperty("success", true);
            return v;
        });
        // STAND-IN for the road-transport-permit registry (seed "vehicles").
        on(TRACK + "getRoad", r -> {
            JsonObject v = find("vehicles", "car_num", r.req("car_num", "请输入车牌号"));
            // No vehicle, or one without a permit number, is an error rather than an empty answer.
            if (v == null || s(v, "road_num").isEmpty()) throw fail("未查询到道路运输证信息");
            return o("roadTransport", s(v, "road_num"), "road_end_date", s(v, "road_end_date"));
        });
        on(CAR + "carFill", r -> {
            String num = r.req("car_num", "请输入车牌号").toUpperCase(Locale.ROOT);
            if (!num.matches(PLATE)) throw fail("车牌号格式不正确");
            // An existing car with the upper-cased plate is updated instead of a new one being
            // added.
            JsonObject c = myCar(r, num);
            // The three-car limit applies only when adding.
            if (c == null && mine("cars", r).size() >= 3) throw fail("最多只能添加3辆车");
            int st = c == null ? 0 : i(c, "state");
            if (st == 1 || st == 2) throw fail(st == 1 ? "车辆审核中，暂不能修改" : "车辆已认证，如需修改请先申请变更");
            // The licence photo is required on every fill, an update included.
            file(r, r.opt("vehicle_license"), "请上传行驶证主页");
            for (String k : CAR_FILES) if (r.opt(k) != null) file(r, r.opt(k), "图片不存在，请重新上传");
            if (c == null) {
                // Two ids from nid(), U... and C..., both accepted by car(); use_car 1 means not
                // the car in use.
                c = o("item_id", nid("U"), "car_item_id", nid("C"), "account", r.id(), "use_car", "1", "created_at", now(), "check_msg", "");
                db.getAsJsonArray("cars").add(c);
            }
            // Only fields present in the form overwrite; others keep their earlier or register
            // values.
            for (String k : CAR_FIELDS) if (r.opt(k) != null) c.addProperty(k, r.opt(k));
            for (String k : CAR_FILES) if (r.opt(k) != null) c.addProperty(k, r.opt(k));
            c.addProperty("car_num", num);
            // Stored as the string 5; i() parses it like a number, so state checks still work.
            c.addProperty("state", "5");
            c.addProperty("vehiclePhotoState", s(c, "vehicle_photo").isEmpty() ? 0 : 1);
            return o("caruser_itemId", s(c, "item_id"));
        });
        on(CAR + "carInfoToCheck", r -> {
            JsonObject c = car(r, r.opt("car_item_id"));
            int st = i(c, "state");
            if (st == 1 || st == 2) throw fail(st == 1 ? "车辆审核中，请耐心等待" : "车辆已认证");
            // Submitting needs a licence photo on record.
            if (s(c, "vehicle_license").isEmpty()) throw fail("请先完善车辆信息");
            c.addProperty("state", "1");
            return o("caruser_itemId", s(c, "item_id"));
        });
        on(CAR + "userCarDelete", r -> {
            JsonObject c = car(r, r.opt("car_user_item_id")), a = active(r);
            if (i(c, "state") == 1) throw fail("车辆审核中，暂不能删除");
            // A car whose plate is on the caller's order in states 1 to 6 cannot be deleted.
            if (a != null && s(a, "carNum").equals(s(c, "car_num"))) throw fail("该车辆有进行中的订单，暂不能删除");
            db.getAsJsonArray("cars").remove(c);
            return o();
        });
        on(CAR + "carSelfEdit", r -> {
            r.self("user_id");
            JsonObject c = car(r, r.opt("car_item_id"));
            // Only approved (2) or already reopened (4) cars may be reopened.
            if (i(c, "state") != 2 && i(c, "state") != 4) throw fail("当前状态不可修改");
            c.addProperty("state", "4"); // renewal: the papers are re-uploaded and the car submitted again
            return o();
        });
        on(CAR + "setUseCar", r -> {
            r.self("user_item_id");
            JsonObject c = car(r, r.opt("carItemId"));
            if (i(c, "state") != 2) throw fail("车辆未通过认证，不能设为默认车辆");
            // Exactly one of the caller's cars ends with use_car 2; x == c works because car() and
            // mine() return the same records held in db.
            for (JsonObject x : mine("cars", r)) x.addProperty("use_car", x == c ? "2" : "1");
            return o();
        });
        on(CAR + "updateVehiclePhoto", r -> {
            JsonObject c = car(r, r.opt("car_user_item_id"));
            // Any of the caller's photos is accepted here, whatever slot it came from.
            c.addProperty("vehicle_photo", s(file(r, r.opt("vehicle_photo"), "请上传车辆照片"), "id"));
            c.addProperty("vehiclePhotoState", 1);
            return o();
        });

        // ---- bank cards
        on(USER + "bankList", r -> { r.self("account_id"); return page(r, mine("cards", r)); });
        on(USER + "bankCardCreate", r -> {
            // Spaces are removed from the card number before the 12 to 19 digit check, so 1234
            // 5678 9012 3456 passes as 16 digits.
            String name = r.req("name", "请输入持卡人姓名"), no = r.req("id_card_number", "请输入身份证号"), bank = r.req("bank_name", "请选择开户银行"),
                    card = r.req("card_number", "请输入银行卡号").replace(" ", ""), phone = r.req("phone", "请输入预留手机号");
            if (!no.matches(IDNO)) throw fail("身份证号格式不正确");
            if (!card.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            if (!phone.matches(PHONE)) throw fail("请输入正确的手机号");
            // The bank name must match a seeded entry of banks exactly, the list also served as
            // /json/bank.json.
            if (find("banks", "bank_name", bank) == null) throw fail("暂不支持该银行");
            JsonObject p = profile(r);
            // Without a profile any holder name is accepted.
            if (p != null && !name.equals(s(p, "name"))) throw fail("持卡人须与认证司机姓名一致");
            List<JsonObject> mine = mine("cards", r);
            for (JsonObject c : mine) if (card.equals(s(c, "cardNumber"))) throw fail("该银行卡已添加");
            // The account's first card becomes the default; type is stored as sent, null when
            // blank.
            JsonObject c = o("itemId", nid("B"), "account", r.id(), "bankName", bank, "cardNumber", card, "name", name, "idCardNumber", no,
                    "phone", phone, "isDefault", mine.isEmpty() ? "1" : "0", "createdAt", now(), "type", r.opt("type"));
            db.getAsJsonArray("cards").add(c);
            return o("itemId", s(c, "itemId"));
        });
        on(USER + "bankCardDelete", r -> {
            List<JsonObject> del = new ArrayList<>();
            // All ids are resolved first, so one unknown id fails the call with nothing removed.
            for (String id : r.req("card_item_id", "请至少选择一张银行卡").split(","))
                if (!id.trim().isEmpty()) del.add(card(r, id.trim()));
            for (JsonObject c : del) db.getAsJsonArray("cards").remove(c);
            List<JsonObject> left = mine("cards", r);
            // If the default card was removed, the first one left becomes the default.
            if (!left.isEmpty() && find(left, "isDefault", "1") == null) left.get(0).addProperty("isDefault", "1");
            return o();
        });
        on(USER + "bankCardSetDefault", r -> {
            JsonObject c = card(r, r.opt("card_item_id"));
            for (JsonObject x : mine("cards", r)) x.addProperty("isDefault", x == c ? "1" : "0");
            return o();
        });
        on(USER + "carrierModifyUsers", r -> {
            r.self("driver_id");
            JsonObject cap = find("captains", "accountId", r.req("carrier_id", "承运人不存在"));
            if (cap == null) throw fail("承运人不存在");
            String bank = r.opt("bank_id");
            // The bank id is looked for, quoted, in the JSON text of the captain's cardIds array,
            // so it must equal one string element.
            if (bank != null && !cap.getAsJsonArray("cardIds").toString().contains("\"" + bank + "\"")) throw fail("收款银行卡不存在");
            // Replaces any earlier carrier choice.
            r.me.add("carrier", o("carrier_id", s(cap, "accountId"), "bank_id", bank, "time", now()));
            return o();
        });

        // ---- motorcades (captains) and applications
        on(USER + "driverIsInCaptain", r -> {
            r.self("driver_id");
            // The last pending or accepted application wins.
            JsonObject j = myJoin(r, null);
            if (j == null) for (JsonObject x : list("joins")) if (r.id().equals(s(x, "driver"))) j = x; // else the last refused application (is_join 3)
            // With no application at all the result is JSON null.
            if (j == null) return null;
            JsonObject cap = find("captains", "accountId", s(j, "captain"));
            return o("itemId", s(j, "applyItemId"), "captainId", s(cap, "accountId"), "driverId", r.id(), "bankId", "", "frozenState", 0,
                    "createdAt", s(j, "createdAt"), "isJoin", i(j, "is_join"), "captain_info", captainView(r, cap));
        });
        on(USER + "driverIsFind", r -> {
            r.self("edit_item_id");
            int f = r.num("is_find", -1);
            // Only 0 or 1; a missing value gives -1 and fails.
            if (f != 0 && f != 1) throw fail("参数错误");
            r.me.addProperty("isFind", f);
            return o();
        });
        on(USER + "captainSearch", r -> {
            String q = r.req("condition", "请输入车队长手机号或车队名称");
            List<JsonObject> l = new ArrayList<>();
            // Phones must match exactly; captain and legal names match on any substring.
            for (JsonObject c : list("captains"))
                if (q.equals(s(c, "phone")) || q.equals(s(c, "accountPhone")) || s(c, "captainName").contains(q) || s(c, "legalName").contains(q))
                    l.add(captainView(r, c));
            return page(r, l);
        });
        on(USER + "userCaptain", r -> {
            String q = r.req("condition", "车队不存在");
            // Exact match only, on either phone or the captain's account id.
            for (JsonObject c : list("captains"))
                if (q.equals(s(c, "phone")) || q.equals(s(c, "accountPhone")) || q.equals(s(c, "accountId"))) return captainView(r, c);
            throw fail("车队不存在");
        });
        on(USER + "driverApply", r -> {
            JsonObject cap = find("captains", "accountId", r.req("captain_id", "车队不存在"));
            if (cap == null) throw fail("车队不存在");
            JsonObject j = myJoin(r, null);
            // Any pending or accepted relation blocks a new application; a refused one (is_join 3)
            // does not.
            if (j != null && s(j, "captain").equals(s(cap, "accountId")))
                throw fail(i(j, "is_join") == 1 ? "已申请，请等待车队长审核" : "您已在该车队中");
            if (j != null) throw fail(i(j, "is_join") == 2 ? "您已加入其他车队" : "您有待审核的入队申请");
            // New applications start pending, with is_join 1.
            db.getAsJsonArray("joins").add(o("applyItemId", nid("A"), "driver", r.id(), "captain", s(cap, "accountId"), "is_join", 1, "createdAt", now()));
            return o();
        });

        // ---- messages, feedback, ratings
        on("Common.Message.Message.messageMyList", r -> {
            List<JsonObject> l = new ArrayList<>();
            // An account of * marks a message for everyone.
            for (JsonObject m : list("messages")) if ("*".equals(s(m, "account")) || r.id().equals(s(m, "account"))) l.add(m);
            // Newest first: createdAt strings in yyyy-MM-dd HH:mm:ss sort in time order.
            l.sort((a, b) -> s(b, "createdAt").compareTo(s(a, "createdAt")));
            return page(r, l);
        });
        on(WORKORDER + "feedbackTypeList", r -> db.get("reasons"));
        // Six slots, all named feedback, with no order context.
        on(WORKORDER + "initOss", r -> o("apply", o("spaces", slots(r, "", "feedback", "feedback", "feedback", "feedback", "feedback", "feedback")), "scrip", oss(r)));
        on(WORKORDER + "create_work", r -> {
            r.self("user_item_id");
            r.self("operation_id");
            JsonObject why = find("reasons", "id", r.opt("question_type"));
            if (why == null) throw fail("请选择问题类型");
            String text = r.req("question_content", "请输入问题描述");
            JsonArray pics = new JsonArray();
            // question_pic is a comma list of file ids; blanks are skipped and each id must be the
            // caller's.
            if (r.opt("question_pic") != null)
                for (String id : r.opt("question_pic").split(",")) if (!id.trim().isEmpty()) pics.add(s(file(r, id.trim(), "图片不存在，请重新上传"), "id"));
            // Status 1 on creation; the rating services below need status 2.
            JsonObject k = o("item_id", nid("K"), "account", r.id(), "question_type", s(why, "id"), "name", s(why, "name"), "question_content", text,
                    "question_pic", pics, "create_time", now(), "status", "1", "result_content", "");
            db.getAsJsonArray("feedback").add(k);
            return o("item_id", s(k, "item_id"));
        });
        on(WORKORDER + "getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            // Adding at index 0 reverses db order, giving newest first.
            for (JsonObject k : mine("feedback", r))
                l.add(0, o("item_id", s(k, "item_id"), "name", s(k, "name"), "create_time", s(k, "create_time"),
                        "question_content", s(k, "question_content"), "status", s(k, "status")));
            return page(r, l);
        });
        on(WORKORDER + "feedbackInfo", r -> {
            JsonObject k = work(r, r.opt("item_id")), pics = new JsonObject();
            // Pictures come back as an object from file id to URL.
            for (JsonElement e : k.getAsJsonArray("question_pic")) pics.addProperty(e.getAsString(), url(r, e.getAsString()));
            return o("work_item_id", s(k, "item_id"), "name", s(k, "name"), "question_content", s(k, "question_content"),
                    "result_content", s(k, "result_content"), "status", s(k, "status"), "create_time", s(k, "create_time"), "question_pic", pics);
        });
        on(STAR_RATE + "first", r -> {
            JsonObject k = work(r, r.opt("custom")), rate = k.getAsJsonObject("rate");
            // multiple is 0 both when unrated and when rated 0; isRate tells the two apart.
            return o("isRate", rate == null ? 0 : 1, "multiple", rate == null ? 0 : i(rate, "multiple"));
        });
        on(STAR_RATE + "rate", r -> {
            r.self("launch_id");
            JsonObject k = work(r, r.opt("custom"));
            if (!"2".equals(s(k, "status"))) throw fail("问题处理完成后才能评价");
            if (k.has("rate")) throw fail("您已评价过");
            // multiple must be 0 to 100; the sub-scores default to 0 when missing but fail when
            // not integers.
            int m = r.num("multiple", -1);
            if (m < 0 || m > 100) throw fail("请选择满意度");
            k.add("rate", o("multiple", m, "service_score", r.num("service_score", 0), "interflow_safe", r.num("interflow_safe", 0),
                    "pay_transport", r.num("pay_transport", 0), "time", now()));
            return o("item_id", s(k, "item_id"));
        });

        // ---- waybills, orders and their steps
        on(WAYBILL + "waybill", r -> {
            JsonObject sh = find("shippers", "item_id", r.req("shipper_item_id", "货主不存在"));
            if (sh == null) throw fail("货主不存在");
            String q = r.opt("keyword");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : list("waybills"))
                if (s(w, "shipper").equals(s(sh, "item_id")) && b(w, "open") && (q == null || (site(w, "load").toString()
                        + site(w, "unload") + s(w, "goods") + s(w, "number")).contains(q))) l.add(waybillView(w));
            return page(r, l);
        });
        // Closed waybills fail here through waybill().
        on(WAYBILL + "detail", r -> waybillView(waybill(r.opt("waybill_id"))));
        on(ORDER + "pool", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : mine("pool", r)) {
                // A waybill id not in db gives empty fields rather than an error, since s() and
                // i() accept a null object.
                JsonObject w = find("waybills", "id", s(p, "waybillId"));
                a.add(o("id", i(p, "id"), "waybillId", i(w, "id"), "number", s(w, "number"), "carNum", s(p, "carNum"),
                        "loadingAreaName", s(site(w, "load"), "name"), "unloadAreaName", s(site(w, "unload"), "name"),
                        "startYmd", s(w, "startYmd"), "endYmd", s(w, "endYmd"), "freightPrice", s(w, "freightPrice")));
            }
            return a;
        });
        on(ORDER + "add", r -> {
            JsonObject w = waybill(r.opt("waybill_id")), p = profile(r);
            // The phone field must equal the account's phone.
            if (!s(r.me, "phone").equals(r.opt("phone"))) throw fail("手机号与登录账号不一致");
            if (p == null || i(p, "auditState") != 0) throw fail("请先完成司机认证");
            // Only one order in states 1 to 6 at a time.
            if (active(r) != null) throw fail("您有未完成的订单，请完成后再接单");
            String car = r.opt("car_num");
            // The plate is optional; a given one must be one of the caller's cars.
            if (car != null && myCar(r, car) == null) throw fail("车辆不存在，请先添加车辆");
            // A dispatch id consumes that pool entry, which must belong to the caller and name
            // this waybill.
            if (r.opt("sp_id") != null) {
                JsonObject sp = find(mine("pool", r), "id", r.opt("sp_id"));
                if (sp == null || !s(sp, "waybillId").equals(s(w, "id"))) throw fail("派单不存在或已失效");
                db.getAsJsonArray("pool").remove(sp);
            }
            int id = ++orderSeq;
            // New orders start at state 1 with task 1 and cancel 1, which ORDER cancel allows;
            // confirming loading sets cancel 2.
            JsonObject o = o("id", id, "account", r.id(), "waybillId", i(w, "id"), "carNum", car, "state", 1, "todo", 1, "cancel", 1,
                    "number", "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "serialNumber", "0000",
                    "createdAt", now(), "is_bd", r.opt("is_bd"), "whetherUploadPound", false, "pvg", o("loading_pvg", new JsonArray(), "unload_pvg", new JsonArray()));
            db.getAsJsonArray("orders").add(o);
            return o("orderId", id);
        });
        on(ORDER + "addTodoList", r -> {
            JsonObject o = order(r);
            int step = r.num("step", 0), st = i(o, "state");
            // Allowed: step 1 in state 1, steps 2 to 4 in state 2, step 5 in state 6; step 3 on a
            // state 1 order fails.
            if (!(st == 1 && step == 1 || st == 2 && step >= 2 && step <= 4 || st == 6 && step == 5)) throw fail("订单状态不符，无法添加任务");
            o.addProperty("todo", step);
            return o();
        });
        on(ORDER + "supplementTodoList", r -> {
            for (JsonObject o : mine("orders", r)) {
                int st = i(o, "state");
                // Gives orders without a task the one for their state: 1 when taken, 5 when
                // unloaded.
                if (i(o, "todo") == 0 && (st == 1 || st == 6)) o.addProperty("todo", st == 1 ? 1 : 5);
            }
            return o();
        });
        on(ORDER + "getTodoList", r -> {
            JsonArray a = new JsonArray();
            JsonObject o = active(r);
            if (o != null && i(o, "todo") > 0) {
                JsonObject w = waybillOf(o);
                String[] t = TODO[i(o, "todo")];
                a.add(o("name", t[0], "des", t[1], "button", t[2], "step", i(o, "todo"), "orderId", i(o, "id"), "waybillId", i(w, "id"),
                        "forensicsWay", i(w, "forensicsWay"), "carNum", s(o, "carNum")));
            }
            return a;
        });
        // STAND-IN for the satellite-positioning service: the vehicle's position is the one the server
        // holds for the plate (seed "vehicles", or set by setVehiclePosition), tested against the
        // waybill's load or unload fence. A plate without a position answers status false (the app
        // then falls back to the phone's fix); one not authorised for tracking answers alert 2.
        on(ORDER + "isBeidouNormal", r -> {
            JsonObject w = find("waybills", "id", r.opt("waybill_id"));
            // Code 400 shows the message itself, unlike the token codes.
            if (w == null) throw new Fail(400, "运单不存在");
            JsonObject v = find("vehicles", "car_num", r.opt("car_num")), bd = v == null ? null : v.getAsJsonObject("beidou");
            // alert is null when no position is held and 2 when a position exists but tracking is
            // not authorised.
            if (bd == null || !b(v, "beidouAuth"))
                return o("status", false, "insideFence", false, "latitude", "", "longitude", "", "address", "", "alert", bd == null ? null : 2);
            double lat = bd.get("lat").getAsDouble(), lon = bd.get("lon").getAsDouble();
            // type unload tests the unloading fence; anything else, a missing type included, the
            // loading one.
            return o("status", true, "insideFence", inside(site(w, r.opt("type")), lat, lon), "latitude", String.valueOf(lat),
                    "longitude", String.valueOf(lon), "address", s(bd, "address"), "alert", 1);
        });
        // STAND-IN for the electronic-fence service: a circle around the waybill's seeded coordinates.
        on(ORDER + "isInsideFence", r -> {
            JsonObject w = waybill(r.opt("waybill_id"));
            // latitude and longitude are required; bad or missing values fail.
            return o("status", inside(site(w, r.opt("type")), coord(r, "latitude"), coord(r, "longitude")));
        });
        on(ORDER + "pvgFormInit", r -> {
            JsonObject o = order(r);
            String field = r.opt("pvg_field");
            if (!"loading_pvg".equals(field) && !"unload_pvg".equals(field)) throw fail("照片类型错误");
            // No more photos once the pound slips are in (state 7 and later).
            if (i(o, "state") > 6) throw fail("订单已结束");
            // The slots carry the order id as context, which pvgAdd and pound() check.
            return o("oss", oss(r), "spaces", slots(r, s(o, "id"), field), "init", poundInit(r, o));
        });
        on(ORDER + "pvgAdd", r -> {
            JsonObject o = order(r), f = file(r, r.opt("pvg_value"), "照片不存在，请重新上传");
            String field = r.opt("pvg_field");
            // The file must come from a slot of the same field name opened for this very order.
            if (!s(f, "slot").equals(field) || !s(f, "ctx").equals(s(o, "id"))) throw fail("照片与订单不符，请重新拍摄");
            o.getAsJsonObject("pvg").getAsJsonArray(field).add(s(f, "id"));
            return o();
        });
        on(ORDER + "signReceipt", r -> {
            JsonObject o = order(r), w = waybillOf(o);
            int step = r.num("step", 0);
            // Steps 3 and 4 only record a receipt while the order is still at state 1; step 2
            // confirms loading.
            if (step == 3 || step == 4) {
                if (i(o, "state") != 1) throw fail("订单状态不符");
            } else if (step == 2) {
                if (i(o, "state") != 1 || i(o, "todo") != 1) throw fail("当前订单不能确认装车");
                if (o.getAsJsonObject("pvg").getAsJsonArray("loading_pvg").size() == 0) throw fail("请先上传装车照片");
                // The fence is tested only when the app sends a position.
                if (r.opt("latitude") != null && !inside(site(w, "load"), coord(r, "latitude"), coord(r, "longitude"))) throw fail("当前位置不在装货地范围内");
                o.addProperty("state", 2);
                o.addProperty("cancel", 2);
                // The next task, 2, 3 or 4, comes from the waybill's unloadStep.
                o.addProperty("todo", i(w, "unloadStep"));
                o.addProperty("loadedAt", now());
            } else throw fail("步骤错误");
            // Kept as receipt2, receipt3 or receipt4; a repeat overwrites the earlier one.
            o.add("receipt" + step, o("longitude", r.opt("longitude"), "latitude", r.opt("latitude"), "position", r.opt("position"), "time", now()));
            return o();
        });
        on(ORDER + "contract", r -> {
            JsonObject o = order(r), w = waybillOf(o);
            int t = i(o, "todo");
            // Allowed only while loaded (state 2) with task 2, 3 or 4.
            if (i(o, "state") != 2 || t < 2 || t > 4) throw fail("当前订单不能签署合同");
            // At step 4 of a forensicsWay 1 waybill the photo is asked for only on the phone-fix path: a
            // tracked truck inside the unloading fence signs directly, as the app does.
            if ((t == 2 || t == 4 && i(w, "forensicsWay") == 1 && !satelliteInside(s(o, "carNum"), site(w, "unload")))
                    && o.getAsJsonObject("pvg").getAsJsonArray("unload_pvg").size() == 0)
                throw fail("请先上传卸车照片");
            // Signing moves the order to unloaded (6) with pound task 5.
            if (r.opt("latitude") != null && !inside(site(w, "unload"), coord(r, "latitude"), coord(r, "longitude"))) throw fail("当前位置不在卸货地范围内");
            o.addProperty("state", 6);
            o.addProperty("todo", 5);
            o.addProperty("unloadedAt", now());
            return o();
        });
        on(ORDER + "poundFormInit", r -> {
            JsonObject o = order(r);
            // Slots for both pound slips, bound to this order.
            return o("oss", oss(r), "spaces", slots(r, s(o, "id"), "loading_pound", "unload_pound"), "init", poundInit(r, o));
        });
        on(ORDER + "poundAdd", r -> {
            JsonObject o = order(r), w = waybillOf(o);
            // Only in state 6; a later state means the slips are already in.
            if (i(o, "state") != 6) throw fail(i(o, "state") > 6 ? "磅单已上传" : "订单未卸车，暂不能上传磅单");
            // poundAmount 1 means one slip and one weight serve both ends; unit 4, charged per
            // trip, makes the unload slip optional.
            boolean one = i(w, "poundAmount") == 1, trip = i(w, "unit") == 4;
            // Weights are kept as the trimmed strings sent, after checking that they parse to more
            // than 0, so 0 or abc fail.
            String lw = weight(r, "loading_weight", "请输入装车净重"), lp = pound(r, o, "loading_pound", "请上传装车磅单");
            String uw = one ? lw : weight(r, "unload_weight", "请输入卸车净重");
            String up = one ? lp : trip && r.opt("unload_pound") == null ? "" : pound(r, o, "unload_pound", "请上传卸车磅单");
            o.addProperty("loadingWeight", lw);
            o.addProperty("unloadWeight", uw);
            o.addProperty("loadingPound", lp);
            o.addProperty("unloadPound", up);
            o.addProperty("whetherUploadPound", true);
            // State 7 ends the order's tasks; bill() now has both weights.
            o.addProperty("state", 7);
            o.addProperty("todo", 0);
            return o();
        });
        on(ORDER + "cancel", r -> {
            JsonObject o = order(r);
            if (i(o, "state") == 12) throw fail("订单已取消");
            // Cancelling needs state 1 and a cancel flag other than 2; the constructor gives every
            // seeded order 2.
            if (i(o, "state") != 1 || i(o, "cancel") == 2) throw fail("订单已装车，不能取消");
            o.addProperty("state", 12);
            o.addProperty("todo", 0);
            o.addProperty("canceledAt", now());
            return o();
        });
        on(ORDER + "get", r -> {
            String st = r.opt("state"), from = r.opt("start_time"), to = r.opt("end_time");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : mine("orders", r))
                if (stateMatch(st, i(o, "state")) && (from == null || s(o, "createdAt").compareTo(from) >= 0)
                        && (to == null || s(o, "createdAt").compareTo(to) <= 0)) l.add(0, orderItem(o));
            return page(r, l);
        });
        on(ORDER + "detail", r -> orderDetail(order(r)));
        on(ORDER + "billDetail", r -> {
            JsonObject o = order(r);
            // Settlement exists from unloading on, except for cancelled orders.
            if (i(o, "state") < 6 || i(o, "state") == 12) throw fail("订单未卸车，暂无结算信息");
            return bill(o);
        });
        on(ORDER + "getOrderCount", r -> {
            int total = 0, done = 0, going = 0, off = 0;
            for (JsonObject o : mine("orders", r)) {
                int st = i(o, "state");
                total++;
                // States 1 to 9 count as in progress; 11 counts only in total.
                if (st == 10) done++; else if (st == 12) off++; else if (st < 10) going++;
            }
            return o("total", total, "completed", done, "applying", going, "canceled", off);
        });
        on(ORDER + "unsettledMoney", r -> {
            double sum = 0;
            // Sums payMoney of orders unloaded but not completed, states 6 to 9.
            for (JsonObject o : mine("orders", r)) if (i(o, "state") >= 6 && i(o, "state") <= 9) sum += Double.parseDouble(s(bill(o), "payMoney"));
            return o("total", money(sum));
        });

        // STAND-IN for the national freight-platform reporting behind freight/*: the reports are kept
        // on the order they name instead of being forwarded; init hands out the seeded platform
        // address and key, which start and stop must carry back.
        on("freight/init", r -> o("urlInfoList", a(db.getAsJsonObject("freightPlatform"))));
        // Shared by start and stop: platform URL and key must match the seeded ones, the number
        // must be one of the caller's orders, and both coordinates must parse, though only their
        // text is stored.
        Handler report = r -> {
            JsonObject pf = db.getAsJsonObject("freightPlatform"), o = find(mine("orders", r), "number", r.opt("shippingNoteNumber"));
            if (!s(pf, "url").equals(r.opt("sendUrl")) || !s(pf, "publicKey").equals(r.opt("publicKey"))) throw fail("监管平台地址或密钥无效");
            if (o == null) throw fail("运单号不存在");
            coord(r, "latitude");
            coord(r, "longitude");
            // Creates the report list on first use; putting the same array back later changes
            // nothing.
            JsonArray log = o.has("reports") ? o.getAsJsonArray("reports") : new JsonArray();
            o.add("reports", log);
            log.add(o("type", r.opt("remark"), "startCode", r.opt("startCountrySubdivisionCode"), "endCode", r.opt("endCountrySubdivisionCode"),
                    "longitude", r.opt("longitude"), "latitude", r.opt("latitude"), "adCode", r.opt("adCode"), "location", r.opt("locationText"), "time", now()));
            return o("shippingNoteNumber", s(o, "number"), "reportedAt", now());
        };
        on("freight/start", r -> {
            // The flag is set only after a successful report, since report throws on failure.
            Object res = report.run(r);
            JsonObject o = find(mine("orders", r), "number", r.opt("shippingNoteNumber"));
            o.addProperty("reportStarted", true);
            return res;
        });
        on("freight/stop", r -> {
            JsonObject o = find(mine("orders", r), "number", r.opt("shippingNoteNumber"));
            // An unknown number is left to report, which fails with its own message.
            if (o != null && !b(o, "reportStarted")) throw fail("运单未开始上报");
            return report.run(r);
        });

        // The upload callback of the object store (callbackUrl handed out by every *Init service):
        // records the file under a new oss_item_id if the token is one this server issued.
        pub("oss/callback", r -> {
            // ossPut calls this in process without a login token, hence it is public; the token
            // checked here is the slot token from the callback body.
            JsonObject t = slots.get(r.req("token", "上传凭证无效"));
            if (t == null) throw fail("上传凭证无效");
            String key = r.req("object", "文件路径为空");
            // The object key must lie under the slot's prefix, such as upload/5001/selfie/<16
            // hex>/a.jpg for a selfie slot.
            if (!key.startsWith(s(t, "object"))) throw fail("文件路径与上传凭证不符");
            String id = nid("F");
            // Owner, slot and order come from the slot record, not from the caller; slot tokens
            // stay in the map, so one slot can take several uploads.
            files.put(id, o("id", id, "key", key, "slot", s(t, "slot"), "account", s(t, "account"), "ctx", s(t, "ctx"), "size", r.opt("size"),
                    "mimeType", r.opt("mimeType"), "acl", r.opt("acl"), "createdAt", now()));
            return o("oss_item_id", id, "url", r.base + "/" + key);
        });
    }

    // ------------------------------------------------------------------ state helpers

    private JsonObject useCode(Req r, String phone, String... types) {
        // The access token is consumed only after every check passes, so a wrong code can be
        // retried with the same token.
        String at = r.req("access_token", "验证码已失效，请重新获取");
        JsonObject c = access.get(at);
        if (c == null || stale(c)) throw fail("验证码已失效，请重新获取");
        // A code asked for with type 4 cannot be used for login, which accepts only 1 or 2.
        if (!phone.equals(s(c, "phone")) || !Arrays.asList(types).contains(s(c, "type"))) throw fail("验证码与手机号不匹配");
        if (!s(c, "code").equals(r.opt("code"))) throw fail("验证码错误");
        access.remove(at);
        return c;
    }

    /**
     * Ten minutes from the send time.
     */
    private static boolean stale(JsonObject c) { return System.currentTimeMillis() - c.get("time").getAsLong() > 10 * 60000L; }

    /**
     * Also null when profile holds something other than an object.
     */
    private JsonObject profile(Req r) { JsonElement e = r.me.get("profile"); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    private JsonObject person(Req r) { return find("people", "phone", s(r.me, "phone")); }

    private JsonObject userInfo(Req r, JsonObject p) {
        JsonObject u = p.deepCopy();
        for (String k : new String[]{"idCardFace", "idCardBack", "drivingFace", "drivingBack", "qualificationCertificate", "faceImg"})
            u.addProperty(k + "Img", url(r, s(p, k)));
        u.addProperty("accountId", r.id());
        // selfEdit 2 flags that any of the three expiry dates falls within 30 days or has passed;
        // otherwise 1.
        u.addProperty("selfEdit", soon(s(p, "idCardEnd")) || soon(s(p, "drivingEnd")) || soon(s(p, "qualificationCertificateEnd")) ? 2 : 1);
        return u;
    }

    private JsonObject file(Req r, String id, String msg) {
        JsonObject f = id == null ? null : files.get(id);
        // Also fails for another account's file, so one caller cannot use another's ids.
        if (f == null || !r.id().equals(s(f, "account"))) throw fail(msg);
        return f;
    }

    /**
     * An unknown or empty id gives an empty string, not an error.
     */
    private String url(Req r, String fileId) { JsonObject f = files.get(fileId); return f == null ? "" : r.base + "/" + s(f, "key"); }

    /** Upload tokens: Base64 of {"object": key prefix}, which the app's uploaders decode; remembered with owner, slot and order. */
    private JsonArray slots(Req r, String ctx, String... names) {
        JsonArray a = new JsonArray();
        for (String n : names) {
            // Key prefix upload/<account>/<slot>/<16 hex>, such as
            // upload/5001/selfie/3fa9c2d1e07b4a58.
            String obj = "upload/" + r.id() + "/" + n + "/" + hex(8);
            String tok = Base64.getEncoder().encodeToString(GSON.toJson(o("object", obj, "slot", n)).getBytes(UTF_8));
            slots.put(tok, o("account", r.id(), "slot", n, "object", obj, "ctx", ctx));
            a.add(tok);
        }
        return a;
    }

    /**
     * STS credentials for the object store, whose endpoint is this server as the app reached it.
     * Note for the app side: OSS SDK 2.9.5 treats an endpoint whose host is an IP (and, under
     * Robolectric, any resolvable host, as InetAddresses.isNumericAddress resolves names there) as
     * path-less: it PUTs to http://ip:port//key and sets the Host header from
     * ClientConfiguration.getIpWithHeader(), which is null unless the uploader sets it, and then
     * fails with "value for name Host == null". The store accepts /key, //key and /bucket/key.
     */
    private JsonObject oss(Req r) {
        // The key id is STS. plus 16 hex characters; the secret is random and not kept, since
        // ossPut looks up only the security token and key id.
        String ak = "STS." + hex(8), tok = hex(24);
        sts.put(tok, o("account", r.id(), "ak", ak));
        // callbackBody is the template ossPut fills: ${name} from the upload's system values and
        // ${x:name} from the x-oss-callback-var header.
        return o("endpoint", r.base, "accessKeyId", ak, "accessKeySecret", hex(16), "securityToken", tok, "bucket", BUCKET,
                "callbackUrl", r.base + "/oss/callback", "callbackBodyType", "application/x-www-form-urlencoded",
                "callbackBody", "bucket=${bucket}&object=${object}&size=${size}&mimeType=${mimeType}&token=${x:token}&acl=${x:acl}&ext=${x:ext}");
    }

    /**
     * Adds the slots to the credentials object itself and returns it.
     */
    private static JsonObject withSlots(JsonObject oss, JsonArray spaces) { oss.add("spaces", spaces); return oss; }

    private JsonObject car(Req r, String anyId) {
        // Matches either of the car's two ids among the caller's cars only; a null or unknown id
        // fails.
        if (anyId != null) for (JsonObject c : mine("cars", r)) if (anyId.equals(s(c, "item_id")) || anyId.equals(s(c, "car_item_id"))) return c;
        throw fail("车辆不存在");
    }

    /**
     * The plate is upper-cased to match what carFill stores.
     */
    private JsonObject myCar(Req r, String num) { return num == null ? null : find(mine("cars", r), "car_num", num.toUpperCase(Locale.ROOT)); }

    /**
     * The car with use_car 2, else the caller's first car, else null.
     */
    private JsonObject curCar(Req r) {
        List<JsonObject> l = mine("cars", r);
        JsonObject c = find(l, "use_car", "2");
        return c != null ? c : l.isEmpty() ? null : l.get(0);
    }

    private JsonObject carView(Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("vehicle_license_url", url(r, s(c, "vehicle_license")));
        v.addProperty("vehicle_back_url", url(r, s(c, "vehicle_back_license")));
        v.addProperty("road_transport_permit_url", url(r, s(c, "road_transport_permit")));
        v.addProperty("vehicle_photo_url", url(r, s(c, "vehicle_photo")));
        v.addProperty("id", s(c, "item_id"));
        // user_item_id is the owner's account id, and end_time repeats the road-permit end date.
        v.addProperty("user_item_id", s(c, "account"));
        v.addProperty("end_time", s(c, "road_end_date"));
        // 2 when the road permit ends within 30 days or has ended.
        v.addProperty("selfEdit", soon(s(c, "road_end_date")) ? 2 : 1);
        for (String k : CAR_FIELDS) if (!v.has(k)) v.addProperty(k, "");
        return v;
    }

    private JsonObject card(Req r, String id) {
        JsonObject c = find(mine("cards", r), "itemId", id);
        if (c == null) throw fail("银行卡不存在");
        return c;
    }

    /** The driver's pending or accepted membership (is_join 1 or 2), or, with a captain given, any relation to it. */
    private JsonObject myJoin(Req r, JsonObject cap) {
        JsonObject hit = null;
        for (JsonObject j : list("joins"))
            if (r.id().equals(s(j, "driver")) && (cap == null ? i(j, "is_join") != 3 : s(j, "captain").equals(s(cap, "accountId")))) hit = j;
        return hit;
    }

    private JsonObject captainView(Req r, JsonObject c) {
        JsonObject v = c.deepCopy(), j = myJoin(r, c);
        // The captain's seeded driver count and card ids are left out of the view.
        v.remove("drivers");
        v.remove("cardIds");
        // The seeded driver count plus accepted applications (is_join 2).
        int n = i(c, "drivers");
        for (JsonObject x : list("joins")) if (s(x, "captain").equals(s(c, "accountId")) && i(x, "is_join") == 2) n++;
        v.addProperty("driverNumber", n);
        v.addProperty("captainId", s(c, "accountId"));
        // is_join 3 also stands for no relation at all.
        v.add("driverInfo", o("applyItemId", s(j, "applyItemId"), "join_time", s(j, "createdAt"), "is_join", j == null ? 3 : i(j, "is_join")));
        return v;
    }

    private JsonObject work(Req r, String id) {
        JsonObject k = find(mine("feedback", r), "item_id", id);
        if (k == null) throw fail("反馈不存在");
        return k;
    }

    private JsonObject waybill(String id) {
        JsonObject w = find("waybills", "id", id);
        if (w == null) throw fail("运单不存在");
        // Only open waybills can be viewed or taken; waybillOf() does not check this, so existing
        // orders keep working after their waybill closes.
        if (!b(w, "open")) throw fail("运单已停止接单");
        return w;
    }

    private JsonObject waybillOf(JsonObject o) { return find("waybills", "id", s(o, "waybillId")); }

    /** Whether the plate has a tracked satellite position (the one isBeidouNormal answers) inside the fence. */
    private boolean satelliteInside(String carNum, JsonObject site) {
        // Same conditions as isBeidouNormal's status true: a position held and tracking
        // authorised.
        JsonObject v = find("vehicles", "car_num", carNum), bd = v == null ? null : v.getAsJsonObject("beidou");
        return bd != null && b(v, "beidouAuth") && inside(site, bd.get("lat").getAsDouble(), bd.get("lon").getAsDouble());
    }

    /**
     * type unload picks the unloading site; everything else, null included, the loading site.
     */
    private static JsonObject site(JsonObject w, String type) { return w.getAsJsonObject("unload".equals(type) ? "unloading" : "loading"); }

    private JsonObject waybillView(JsonObject w) {
        JsonObject l = site(w, "load"), u = site(w, "unload");
        return o("id", i(w, "id"), "number", s(w, "number"), "forensicsWay", i(w, "forensicsWay"), "goods", s(w, "goods"),
                "loadingAreaName", s(l, "name"), "loadingAreaPca", s(l, "pca"), "unloadAreaName", s(u, "name"), "unloadAreaPca", s(u, "pca"),
                "freightPrice", s(w, "freightPrice"), "unitZh", s(w, "unitZh"), "startYmd", s(w, "startYmd"), "endYmd", s(w, "endYmd"),
                "shipperName", s(find("shippers", "item_id", s(w, "shipper")), "name"));
    }

    private JsonObject order(Req r) {
        // Only the caller's orders are searched; order_id is compared as text with the stored id.
        JsonObject o = find(mine("orders", r), "id", r.opt("order_id"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** The driver's order in progress: taken, loaded or unloaded but without pound slips. */
    private JsonObject active(Req r) {
        // Returns the first in db order; ORDER add keeps a caller to one such order at a time.
        for (JsonObject o : mine("orders", r)) if (i(o, "state") >= 1 && i(o, "state") <= 6) return o;
        return null;
    }

    private static String stateZh(int st) {
        // Any state without a case, 0 and 3 to 5 included, reads as in progress.
        switch (st) {
            case 1: return "待装车";
            case 2: return "运输中";
            case 6: return "已卸车";
            case 7: return "待支付";
            case 8: return "支付中";
            case 9: return "支付失败";
            case 10: return "已完成";
            case 11: return "已退款";
            case 12: return "已取消";
            default: return "处理中";
        }
    }

    /**
     * The list filters the app sends: order list tabs 1 (not yet unloaded), 2 (unloaded, unpaid),
     * 3 (paid), 12 (cancelled); freight tabs 7 (awaiting payment), 10 (paid), 9 (payment failed).
     */
    private static boolean stateMatch(String f, int st) {
        if (f == null) return true;
        switch (f) {
            case "1": return st >= 1 && st <= 5;
            case "2": return st >= 6 && st <= 9;
            case "3": return st == 10 || st == 11;
            case "7": return st >= 6 && st <= 8;
            // Other filters match one state exactly, such as 9, 10 or 12.
            default: return f.equals(String.valueOf(st));
        }
    }

    private JsonObject orderItem(JsonObject o) {
        JsonObject w = waybillOf(o), l = site(w, "load"), u = site(w, "unload");
        int st = i(o, "state");
        // type is 1 only for completed orders; payMoney comes from bill(), which before the
        // weights are in is 0.00, or one trip's price for unit 4.
        return o("id", i(o, "id"), "number", s(o, "number"), "state", st, "stateZh", stateZh(st), "type", st == 10 ? 1 : 0,
                "whetherUploadPound", b(o, "whetherUploadPound"), "shipper", s(find("shippers", "item_id", s(w, "shipper")), "name"),
                "loadingAreaName", s(l, "name"), "loadingAreaPca", s(l, "pca"), "unloadAreaName", s(u, "name"), "unloadAreaPca", s(u, "pca"),
                "createdAt", s(o, "createdAt"), "unloadedAt", s(o, "unloadedAt"), "receivedAt", s(o, "receivedAt"), "canceledAt", s(o, "canceledAt"),
                "unit", s(w, "unitZh"), "freightPrice", s(w, "freightPrice"), "payMoney", s(bill(o), "payMoney"), "carNum", s(o, "carNum"));
    }

    private JsonObject orderDetail(JsonObject o) {
        JsonObject w = waybillOf(o), l = site(w, "load"), u = site(w, "unload");
        // eraseZero 1 is shown as rounding down to whole units, as bill() applies it.
        return o("id", i(o, "id"), "number", s(o, "number"), "serialNumber", s(o, "serialNumber"), "carNum", s(o, "carNum"),
                "shipperName", s(find("shippers", "item_id", s(w, "shipper")), "name"), "loadingAreaCode", s(l, "code"), "unloadAreaCode", s(u, "code"),
                "loadingAreaName", s(l, "name"), "smallLoadingAreaName", s(l, "small"), "unLoadAreaName", s(u, "name"), "smallUnloadAreaName", s(u, "small"),
                "goods", s(w, "goods"), "goodsPrice", s(w, "goodsPrice"), "freightPrice", s(w, "freightPrice"), "unit", s(w, "unitZh"),
                "eraseZero", "1".equals(s(w, "eraseZero")) ? "抹零到元" : "不抹零", "loadingContact", s(l, "contact"), "unLoadContact", s(u, "contact"),
                "loadingContactNumber", s(l, "phone"), "unLoadContactNumber", s(u, "phone"), "state", i(o, "state"), "stateZh", stateZh(i(o, "state")),
                "cancel", i(o, "cancel"), "createdAt", s(o, "createdAt"),
                "fineRiseInfo", w.getAsJsonObject("fineRise").deepCopy(), "fineDeficitInfo", w.getAsJsonObject("fineDeficit").deepCopy());
    }

    /** Settlement: carried amount (smaller net weight, or one trip) times price, less the shortage beyond the exempt amount times its fine. */
    private JsonObject bill(JsonObject o) {
        JsonObject w = waybillOf(o), fd = w.getAsJsonObject("fineDeficit");
        // Unit 4 is charged per trip, so the amount is 1 whatever the weights.
        double lw = d(s(o, "loadingWeight")), uw = d(s(o, "unloadWeight")), amount = i(w, "unit") == 4 ? 1 : Math.min(lw, uw);
        // Shortage beyond the exempt amount is fined per unit: loaded 30, unloaded 29.5, exempt
        // 0.2 and fine 100 give 0.3 x 100 = 30.
        double lack = lw - uw - d(s(fd, "exemptAmount")), fine = i(w, "unit") == 4 || lack <= 0 ? 0 : lack * d(s(fd, "money"));
        // Rounded to cents and never below 0; with price 50 the example gives 50 x 29.5 - 30 =
        // 1445.00.
        double should = Math.max(0, Math.round((d(s(w, "freightPrice")) * amount - fine) * 100) / 100.0);
        // With eraseZero 1 the cents are dropped, so 1445.60 pays 1445.
        double pay = "1".equals(s(w, "eraseZero")) ? Math.floor(should) : should;
        return o("state", i(o, "state"), "number", s(o, "number"), "unit", s(w, "unitZh"), "freightPrice", s(w, "freightPrice"),
                "unitAmount", money(amount), "fineMoney", money(fine), "shouldPayMoney", money(should), "subsidy", "0.00", "payMoney", money(pay),
                "eraseZero", "1".equals(s(w, "eraseZero")) ? "抹零到元" : "不抹零");
    }

    private JsonObject poundInit(Req r, JsonObject o) {
        JsonObject w = waybillOf(o);
        // Slips come back as URLs, empty until uploaded.
        return o("goods", s(w, "goods"), "goods_price", s(w, "goodsPrice"), "freight_price", s(w, "freightPrice"), "unitZh", s(w, "unitZh"),
                "unit", i(w, "unit"), "poundAmount", i(w, "poundAmount"), "loadingWeight", s(o, "loadingWeight"), "unloadWeight", s(o, "unloadWeight"),
                "loadingPound", url(r, s(o, "loadingPound")), "unloadPound", url(r, s(o, "unloadPound")));
    }

    private static String weight(Req r, String k, String missing) {
        double v;
        try { v = Double.parseDouble(r.req(k, missing)); } catch (NumberFormatException e) { throw fail("净重格式不正确"); }
        if (v <= 0) throw fail("净重应大于0");
        // Returns the trimmed text sent, not the parsed number.
        return r.opt(k);
    }

    private String pound(Req r, JsonObject o, String slot, String missing) {
        JsonObject f = file(r, r.opt(slot), missing);
        // The slip must come from a slot of the same name opened for this order.
        if (!slot.equals(s(f, "slot")) || !s(f, "ctx").equals(s(o, "id"))) throw fail("磅单与订单不符，请重新上传");
        return s(f, "id");
    }

    private static double coord(Req r, String k) {
        // Missing and unparsable coordinates give the same error.
        try { return Double.parseDouble(r.req(k, "定位信息有误，请重新定位")); } catch (NumberFormatException e) { throw fail("定位信息有误，请重新定位"); }
    }

    private static boolean inside(JsonObject site, double lat, double lon) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(site.get("lat").getAsDouble());
        double dl = Math.toRadians(site.get("lon").getAsDouble() - lon), a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        // Haversine distance on a sphere of radius 6371000 m, compared with the site's radius in
        // metres; points 0.01 degrees of latitude apart are about 1112 m apart, outside a 1000 m
        // fence.
        return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= site.get("radius").getAsDouble();
    }

    private JsonObject page(Req r, List<JsonObject> items) {
        // Page and size are at least 1, and a page past the end gives an empty list: with 25 items
        // and pageSize 10, page 3 gives items 20 to 24, page 4 none, and total stays 25.
        int p = Math.max(1, r.num("page", 1)), n = Math.max(1, r.num("pageSize", 10)), from = Math.min(items.size(), (p - 1) * n);
        return o("list", a(items.subList(from, Math.min(items.size(), from + n))), "total", items.size(), "page", p, "pageSize", n);
    }

    /**
     * A fresh list over the db array; its elements are the live records, so changes to them stick,
     * while adding to the list does not.
     */
    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * Records whose account field equals the caller's id.
     */
    private List<JsonObject> mine(String name, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(name)) if (r.id().equals(s(o, "account"))) l.add(o);
        return l;
    }

    private JsonObject find(String name, String k, String v) { return find(list(name), k, v); }

    /**
     * First match; a null value never matches, so a missing form field finds nothing.
     */
    private static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (v != null && v.equals(s(o, k))) return o;
        return null;
    }

    /**
     * With seq at 5000 this gives F5001, and the next new account then gets 5002.
     */
    private String nid(String prefix) { return prefix + (++seq); }

    /**
     * Two hex characters per byte.
     */
    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * A null object, a missing key and JSON null all give an empty string, and objects and arrays
     * give their JSON text, so callers never get null.
     */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Goes through a double, so 5, 5.0 and "5" give 5, 2.7 gives 2, and anything empty or
     * unparsable gives 0.
     */
    static int i(JsonObject o, String k) { return (int) d(s(o, k)); }

    /**
     * True only for the boolean true or the string true.
     */
    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)); }

    static double d(String v) { try { return Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }

    /**
     * Two decimals with a dot, whatever the default locale.
     */
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /**
     * Alternating keys and values; a value that is not a JsonElement goes through Gson, null
     * becoming JSON null.
     */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int n = 0; n < kv.length; n += 2)
            j.add((String) kv[n], kv[n + 1] instanceof JsonElement ? (JsonElement) kv[n + 1] : GSON.toJsonTree(kv[n + 1]));
        return j;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        // A single Collection argument is spread into its elements; every element must already be
        // a JsonElement.
        for (Object x : items.length == 1 && items[0] instanceof Collection ? ((Collection<?>) items[0]).toArray() : items) a.add((JsonElement) x);
        return a;
    }

    /**
     * Uses the JVM's default time zone.
     */
    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String now() { return fmt(System.currentTimeMillis()); }

    /** A yyyyMMdd date that is within 30 days (the app's "将到期" warning). */
    static boolean soon(String ymd) {
        // Fixed-width yyyyMMdd strings compare in date order, so dates already past count too; an
        // empty date never does.
        return !ymd.isEmpty() && ymd.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 30 * 86400000L))) <= 0;
    }

    /** Seed dates relative to the start day: {"expiresInDays": {"idCardEnd": 10}} sets idCardEnd to today + 10 days (yyyyMMdd). */
    private static void relativeDates(JsonElement e) {
        // Children are handled first, then this object's own expiresInDays, which is removed only
        // after the loop over its entries has finished.
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) relativeDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) relativeDates(x.getValue());
        JsonElement rel = e.getAsJsonObject().remove("expiresInDays");
        if (rel != null) for (Map.Entry<String, JsonElement> x : rel.getAsJsonObject().entrySet())
            e.getAsJsonObject().addProperty(x.getKey(), new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + x.getValue().getAsLong() * 86400000L)));
    }

    // ------------------------------------------------------------------ HTTP

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        // Bound to loopback only; backlog 0 leaves the queue length to the system default.
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads, so the pool never keeps the JVM alive.
        b.exec = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "backend-http"); t.setDaemon(true); return t; });
        b.server.setExecutor(b.exec);
        // One context for all paths; handle() does its own routing.
        b.server.createContext("/", x -> b.handle(x));
        b.server.start();
        return b;
    }

    /**
     * The bound port, which start(0) leaves to the system.
     */
    public int port() { return server.getAddress().getPort(); }

    /**
     * Stops at once without waiting for exchanges in progress.
     */
    public void stop() { server.stop(0); exec.shutdownNow(); }

    /** The last SMS code sent to a phone (any purpose), or null: what a test reads instead of the phone. */
    public synchronized String lastCode(String phone) {
        String c = null;
        // inbox is in send order, so the last match is the newest code.
        for (JsonObject m : inbox) if (phone.equals(s(m, "phone"))) c = s(m, "code");
        return c;
    }

    /** Moves a vehicle's satellite position (the isBeidouNormal stand-in reads it). */
    public synchronized void setVehiclePosition(String carNum, double lat, double lon, String address) {
        // Replaces only the position object; beidouAuth stays as seeded, so an unauthorised
        // vehicle still answers alert 2.
        JsonObject v = find("vehicles", "car_num", carNum);
        if (v == null) throw new IllegalArgumentException("no vehicle " + carNum);
        v.add("beidou", o("lat", lat, "lon", lon, "address", address));
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            java.net.URI u = x.getRequestURI(); // "//key" (the OSS SDK's IP-endpoint form) parses as an authority
            // //upload/5001/x parses with authority upload and path /5001/x, rebuilt here as
            // /upload/5001/x.
            String m = x.getRequestMethod(), p = (u.toString().startsWith("//") ? "/" + u.getAuthority() : "") + u.getPath();
            String host = x.getRequestHeaders().getFirst("Host");
            // Falls back to the bound address when the client sends no Host.
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            // The body is read before taking the lock, so a slow upload does not hold up other
            // requests.
            byte[] in = readAll(x.getRequestBody());
            // One lock for all state: services, uploads and file reads run one at a time, and
            // lastCode and setVehiclePosition take the same lock.
            synchronized (this) {
                if ("PUT".equals(m)) { ossPut(x, p, in, base); return; }
                if ("POST".equals(m) && (p.equals("/jiuyun") || p.startsWith("/freight/") || p.equals("/oss/callback"))) {
                    Map<String, String> f = form(new String(in, UTF_8));
                    // /jiuyun takes the name from the service field, the text null when missing,
                    // which then fails as unknown; the other paths are their own service names.
                    String name = p.equals("/jiuyun") ? String.valueOf(f.get("service")) : p.substring(1);
                    // Service errors still travel as HTTP 200, with the status inside the
                    // envelope.
                    send(x, 200, JSON, call(name, f, x.getRequestHeaders().getFirst("token"), base).getBytes(UTF_8));
                    return;
                }
                if ("GET".equals(m) && get(x, p)) return;
            }
            // Reached for unmatched methods and paths, outside the lock.
            send(x, 404, "text/plain", ("no such path: " + p).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            // Closes the exchange on every path, the early returns included.
            x.close();
        }
    }

    private String call(String name, Map<String, String> f, String token, String base) {
        JsonObject env = new JsonObject();
        try {
            Handler h = svc.get(name);
            // An unknown service is a business error with code 1, not a 404.
            if (h == null) throw fail("服务不存在：" + name);
            Req r = new Req(f, base, token);
            String id = token == null ? null : tokens.get(token);
            r.me = id == null ? null : find("accounts", "accountId", id);
            // No token or an empty one gives 460, and a token not in the map 461; open services
            // skip this and see me as null or as the account.
            if (r.me == null && !open.contains(name)) throw new Fail(token == null || token.isEmpty() ? 460 : 461, "token不存在");
            Object res = h.run(r);
            env.addProperty("status", 200);
            env.addProperty("message", "操作成功");
            // A null result, as driverIsInCaptain can give, becomes JSON null.
            env.add("result", res == null ? JsonNull.INSTANCE : res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res));
        } catch (Fail e) {
            env.addProperty("status", 400);
            env.addProperty("error_code", e.code);
            env.addProperty("message", e.getMessage());
            env.addProperty("error_user_title", "提示");
            // For the token codes the user sees a fixed expiry message, otherwise the failure
            // message itself.
            env.addProperty("error_user_msg", e.code >= 460 ? "Token 已过期" : e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("status", 500);
            env.addProperty("error_code", 500);
            env.addProperty("message", String.valueOf(e));
            env.addProperty("error_user_msg", "服务器繁忙，请稍后再试");
        }
        return GSON.toJson(env);
    }

    private boolean get(HttpExchange x, String p) throws IOException {
        // The last path segment, used to look files up by name.
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (p.equals("/_inbox")) {
            // getRawQuery may be null, giving an empty map, no phone and so every message.
            String phone = form(x.getRequestURI().getRawQuery()).get("phone");
            JsonArray a = new JsonArray();
            for (JsonObject m : inbox) if (phone == null || phone.equals(s(m, "phone"))) a.add(m);
            send(x, 200, JSON, GSON.toJson(a).getBytes(UTF_8));
        } else if (p.startsWith("/json/") && Arrays.asList("bank.json", "city.json", "banner.json").contains(name)) {
            JsonElement e = db.get(name.equals("bank.json") ? "banks" : name.equals("city.json") ? "cities" : "banners");
            send(x, 200, JSON, GSON.toJson(e).getBytes(UTF_8));
        } else if (p.startsWith("/deal/") && db.getAsJsonObject("pages").has(name)) {
            send(x, 200, "text/html;charset=utf-8", s(db.getAsJsonObject("pages"), name).getBytes(UTF_8));
        } else if (p.startsWith("/Asset/") && db.getAsJsonObject("pdfs").has(name)) {
            send(x, 200, "application/pdf", pdf(s(db.getAsJsonObject("pdfs"), name)));
        } else if (p.startsWith("/APP/") && name.equals(s(db.getAsJsonObject("version"), "apk"))) {
            // Not an installable build: an empty zip archive stands in for the APK download.
            byte[] zip = new byte[22];
            // 22 bytes is the size of a zip end-of-central-directory record; with the PK 5 6
            // signature and all other fields zero it forms an archive with no entries.
            zip[0] = 'P'; zip[1] = 'K'; zip[2] = 5; zip[3] = 6;
            send(x, 200, "application/vnd.android.package-archive", zip);
        } else if (blobs.containsKey(p.substring(1))) {
            // Content type guessed from the file name's extension; unknown ones go out as
            // octet-stream.
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            send(x, 200, type == null ? "application/octet-stream" : type, blobs.get(p.substring(1)));
        } else return false;
        return true;
    }

    /**
     * The object store's PutObject: checks the STS token handed out by an *Init service, then does
     * what OSS does with the x-oss-callback header: fills the callback body template with the system
     * variables and the ${x:...} values of x-oss-callback-var, "posts" it to the callback (in
     * process), and answers the upload with the callback's reply.
     */
    private void ossPut(HttpExchange x, String path, byte[] body, String base) throws IOException {
        Headers h = x.getRequestHeaders();
        // A missing header becomes the text null, which is never an issued token.
        JsonObject cred = sts.get(String.valueOf(h.getFirst("x-oss-security-token")));
        String auth = h.getFirst("Authorization"), cb = h.getFirst("x-oss-callback"), vs = h.getFirst("x-oss-callback-var");
        // The Authorization header must start with OSS, the key id issued with this token and a
        // colon.
        if (cred == null || auth == null || !auth.startsWith("OSS " + s(cred, "ak") + ":")) {
            ossError(x, 403, "InvalidAccessKeyId", "The access key id or security token is not valid.");
            return;
        }
        // /driver-files/upload/5001/x and //upload/5001/x both give the key upload/5001/x.
        String key = path.replaceFirst("^/+", "");
        if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
        // Uploads without a callback are refused, since the callback is what records the file.
        if (cb == null || key.isEmpty()) {
            ossError(x, 400, "InvalidArgument", "An object key and an upload callback are required.");
            return;
        }
        // The callback header and the variables header are Base64 of JSON; the MIME decoder also
        // accepts line breaks.
        JsonObject p = GSON.fromJson(new String(Base64.getMimeDecoder().decode(cb), UTF_8), JsonObject.class);
        JsonObject vars = vs == null ? new JsonObject() : GSON.fromJson(new String(Base64.getMimeDecoder().decode(vs), UTF_8), JsonObject.class);
        // Lower-case MD5 hex of the body, used as the etag variable and, upper-cased, as the ETag
        // header.
        String etag = md5(body);
        Map<String, String> sys = new HashMap<>();
        sys.put("bucket", BUCKET);
        sys.put("object", key);
        sys.put("size", String.valueOf(body.length));
        // A missing Content-Type gives the text null.
        sys.put("mimeType", String.valueOf(h.getFirst("Content-Type")));
        sys.put("etag", etag);
        StringBuffer filled = new StringBuffer();
        // Each ${name} is replaced: x: names from the variables, others from the system values,
        // and unknown ones with an empty string.
        Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(s(p, "callbackBody"));
        while (m.find()) {
            String v = m.group(1).startsWith("x:") ? s(vars, m.group(1)) : sys.get(m.group(1));
            // Values are URL-encoded because form() parses the filled body back; quoteReplacement
            // keeps $ and backslash literal.
            m.appendReplacement(filled, Matcher.quoteReplacement(enc(v == null ? "" : v)));
        }
        m.appendTail(filled);
        // The callback runs in process without a token, and its envelope decides the upload.
        String reply = call("oss/callback", form(filled.toString()), null, base);
        JsonObject env = GSON.fromJson(reply, JsonObject.class);
        // A rejected callback leaves nothing stored; the bytes are kept only after the callback
        // has recorded the file.
        if (i(env, "status") != 200) {
            ossError(x, 400, "CallbackFailed", s(env, "error_user_msg"));
            return;
        }
        blobs.put(key, body);
        x.getResponseHeaders().set("ETag", "\"" + etag.toUpperCase(Locale.ROOT) + "\"");
        x.getResponseHeaders().set("x-oss-request-id", hex(12));
        // The upload's reply body is the callback's envelope.
        send(x, 200, JSON, reply.getBytes(UTF_8));
    }

    private void ossError(HttpExchange x, int status, String errorCode, String msg) throws IOException {
        // The same request id goes into the header and the XML body.
        String id = hex(12);
        x.getResponseHeaders().set("x-oss-request-id", id);
        send(x, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + errorCode + "</Code><Message>" + msg
                + "</Message><RequestId>" + id + "</RequestId><HostId>localhost</HostId></Error>").getBytes(UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpExchange there is no body; otherwise the exact length is sent.
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = x.getResponseBody()) { os.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String s) {
        Map<String, String> f = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            // Pairs without = or with an empty name are skipped; a repeated name keeps its last
            // value, and LinkedHashMap keeps arrival order.
            if (eq > 0) f.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
        }
        return f;
    }

    static String dec(String s) {
        // Decodes + as a space; malformed escapes such as %zz leave the text as it came.
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException | IllegalArgumentException e) { return s; }
    }

    static String enc(String s) {
        // Encodes a space as +, which dec() turns back.
        try { return URLEncoder.encode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** A one-page PDF showing one line of (ASCII) text: the agreement documents' stand-in. */
    static byte[] pdf(String text) {
        // Backslashes are escaped before parentheses; the other order would double the backslashes
        // added for the parentheses.
        String st = "BT /F1 18 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + st.length() + " >>\nstream\n" + st + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        // off records where each object starts, for the xref table.
        for (int n = 0; n < objs.length; n++) {
            off[n] = b.length();
            b.append(n + 1).append(" 0 obj\n").append(objs[n]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        // Each xref entry is exactly 20 bytes: a 10-digit offset, a 5-digit generation, n, then a
        // space and a newline.
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // ISO-8859-1 gives one byte per character, so the character offsets and /Length equal byte
        // counts; characters outside it become ?.
        return b.toString().getBytes(ISO_8859_1);
    }

    /** {@code java -cp <classes>:<resources>:gson.jar stubs.server.Backend [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        // A non-numeric port argument throws NumberFormatException.
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + b.port() + " (SMS codes: /_inbox?phone=...)");
    }
}
