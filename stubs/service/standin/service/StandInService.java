// Stand-in for the sign-in, face and account service the SDK calls; not the real service.
// An HTTPS server on port 443 of the address the names resolve to (127.0.0.1) answering the paths of apis.identity-service.example,
// apis.faceauth.example, api.faceservice.example and apis.accounts.example (the names reach it
// through -Djdk.net.hosts.file=stubs/hosts; its certificate is stubs/standin.p12).
package standin.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import standin.service.Store.Account;
import standin.service.Store.App;
import standin.service.Store.Auth;
import standin.service.Store.Grant;

/**
 * Serves JSON and files over HTTPS from one Store. handle reads the parameters with Multipart,
 * then, holding the service's lock, either returns picture or update-zip bytes or lets route
 * dispatch on the path. A thrown Fail becomes an error_code reply, unknown paths get 404 and other
 * exceptions 500. Most calls need a valid app_token, and account calls also need an access_token
 * of the same app. Five face misses without a match in between freeze an account. start keeps one
 * running instance.
 */
public final class StandInService {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 -]{4,19}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    private static StandInService running;

    private final Store s = new Store();
    private final HttpsServer server;
    private final ExecutorService pool;

    static final class Fail extends Exception {
        final int code;
        final JSONObject data;

        Fail(int code, String message, JSONObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private StandInService() throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("apis.identity-service.example"), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in service");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized StandInService start() {
        if (running == null) {
            try {
                running = new StandInService();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in service did not start: " + e, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StandInService.class) {
            server.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    /** The last SMS code request_auth_code issued for that phone (kept after use), or null. */
    public synchronized String smsCode(String phone) {
        return s.codes.get(phone);
    }

    /** The verify link of the last secure-mail sent to that address, or null. */
    public synchronized String mailLink(String email) {
        return s.mailLinks.get(email);
    }

    /** The zip that sdk/update_files offers from now on (null: no update). */
    public synchronized void serveUpdate(byte[] zip) {
        s.updateZip = zip;
    }

    /** 0 for a working app; 1016 (no permission) or 1018 (under review) answers every call of it with that code. */
    public synchronized void setAppStatus(String appId, int errorCode) {
        s.app(appId).status = errorCode;
    }

    /** The rights sent as app_action with that app's tokens (all true unless set). */
    public synchronized void setAppRights(String appId, JSONObject rights) {
        s.app(appId).action = rights;
    }

    /** What the stand-in keeps for a phone: info, authorised app ids and each one's app info, secure e-mail, frozen; null if unknown. */
    public synchronized JSONObject account(String phone) {
        Account a = s.accounts.get(phone);
        if (a == null) return null;
        try {
            JSONObject appInfo = new JSONObject();
            for (String id : a.apps.keySet()) appInfo.put(id, new JSONObject(a.apps.get(id).appInfo.toString()));
            return o("phone", a.phone, "info", new JSONObject(a.info.toString()), "apps", new JSONArray(a.apps.keySet()), "app_info", appInfo,
                    "email", a.email, "email_verified", a.emailVerified, "frozen", a.frozen, "has_avatar", a.avatar != null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext ssl() throws Exception {
        String path = System.getProperty("standin.keystore");
        File f = path != null ? new File(path) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile())
            if (new File(dir, "stubs/standin.p12").isFile()) f = new File(dir, "stubs/standin.p12");
        if (f == null) f = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/standin.p12"));
        char[] pw = System.getProperty("standin.password", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Multipart r = Multipart.read(ex);
            byte[] file = null, json = null;
            synchronized (this) {
                if (path.startsWith("/v1/avatar/") || path.startsWith("/v1/icon/") || path.startsWith("/v1/sdk/files/")) {
                    file = file(path);
                } else {
                    JSONObject reply;
                    try {
                        reply = route(path, r);
                    } catch (Fail f) {
                        reply = o("error_code", f.code, "message", f.getMessage());
                        if (f.data != null) reply.put("data", f.data);
                    }
                    if (reply != null) json = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            if (file != null) send(ex, 200, file[0] == (byte) 0x89 ? "image/png" : path.endsWith(".zip") ? "application/zip" : "image/jpeg", file);
            else if (json != null) send(ex, 200, "application/json; charset=utf-8", json);
            else send(ex, 404, "application/json", "{\"error_code\":1001,\"message\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "application/json", ("{\"error_code\":1000,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] file(String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/v1/sdk/files/")) return s.updateZip != null && name.equals(sha1(s.updateZip) + ".zip") ? s.updateZip : null;
        if (path.startsWith("/v1/avatar/")) {
            for (Account a : s.accounts.values())
                if (name.startsWith(a.id + "-")) return a.avatar;
            return name.matches("[a-z]+\\.png") ? picture(name) : null;
        }
        return s.apps.containsKey(name.replaceAll("\\.png$", "")) ? picture(name) : null;
    }

    // An app's icon, or the picture of a sign-in platform's account (stubs/platforms.properties).
    private static byte[] picture(String id) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, 96, 96);
        g.setColor(c.brighter().brighter());
        g.fillRect(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JSONObject route(String path, Multipart r) throws Exception {
        if (path.equals("/v1/token/sdk_get_app_token")) return appToken(r);
        if (path.equals("/v1/user/secure_email/confirm")) return confirmMail(r);
        if (!path.startsWith("/v1/")) return null;
        App app;
        switch (path) {
            case "/v1/check/app_token": {
                app = app(r);
                Grant g = s.appTokens.get(r.get("app_token"));
                return tokenReply(app, g, ok(o("app_token", g.token, "app_id", app.id, "valid", true, "expired", g.expires)));
            }
            case "/v1/logs/active": case "/v1/logs/crash": case "/v1/logs/experiences": case "/v1/app/behavior":
                app = app(r);
                s.logs.add(o("path", path, "app_id", app.id, "params", new JSONObject(r.fields), "time", Store.now()));
                return ok(o("logged", s.logs.size()));
            case "/v1/user/behavior": {
                app = app(r);
                Grant g = access(r, app);
                s.logs.add(o("path", path, "app_id", app.id, "phone", g.account.phone, "params", new JSONObject(r.fields)));
                return ok(o("logged", s.logs.size()), g);
            }
            case "/v1/user/request_auth_code": return authCode(r, app(r));
            case "/v1/app/user_authorized": return userAuthorized(r, app(r));
            case "/v1/user/sdk_login": return login(r, app(r));
            case "/v1/app/request_token": return requestToken(r, app(r));
            case "/v1/app/access_token": return accessToken(r, app(r));
            case "/v1/user/secure_email/check": {
                Account a = requested(r, app(r));
                return ok(o("email", a.email, "isSet", !a.email.isEmpty(), "isVerified", a.emailVerified));
            }
            case "/v1/user/secure_email/send_verify": return sendMail(r, app(r));
            case "/v1/user/verify": return verify(r, app(r));
            case "/v1/app/liveness": {
                app(r);
                Face f = face(r, false);
                if (!f.live()) throw new Fail(1023, "liveness check failed", o("resource_id", s.resource()));
                return ok(o("liveness", true, "score", Math.min(1, f.contrast() / 64), "resource_id", s.resource()));
            }
            case "/v1/user/fast_signup": return signup(r, app(r), false);
            case "/v1/user/sdk_onekey_signup": return signup(r, app(r), true);
            case "/v1/user/sdk_letv_signup": return letvSignup(r, app(r));
            case "/v1/app/request_rebundle_account": return rebind(r, app(r));
            case "/v1/app/request_thaw_account": return thaw(r, app(r));
            case "/v1/app/rebundle_request_token": return rebindByCode(r, app(r));
            case "/v1/user/get_attributes": case "/v1/user/get_emotion": case "/v1/user/get_star_faces": {
                app = app(r);
                Grant g = access(r, app);
                if (g.account.frozen) throw new Fail(1017, "account is frozen", null);
                return ok(faceData(path, face(r, false)), g);
            }
            case "/v1/app/get_attributes": case "/v1/app/get_emotion":
                app(r);
                return ok(faceData(path, face(r, false)));
            case "/v1/group/compare": return groupCompare(r, app(r));
            case "/v1/app/user_info": {
                app = app(r);
                Grant g = access(r, app);
                Auth auth = authOf(g);
                JSONObject info = json(r, "info");
                for (java.util.Iterator<String> k = info.keys(); k.hasNext(); ) {
                    String key = k.next();
                    auth.appInfo.put(key, info.get(key));
                }
                return ok(o("info", auth.appInfo), g);
            }
            case "/v1/app/uid": {
                app = app(r);
                Grant g = access(r, app);
                String uid = r.get("uid");
                if (uid.isEmpty()) throw new Fail(1002, "invalid \"uid\"", null);
                Account other = s.byAppUid(app, uid);
                if (other != null && other != g.account) throw new Fail(1014, "uid is bound to another account", null);
                authOf(g).appUid = uid;
                return ok(o("app_uid", uid), g);
            }
            case "/v1/app/uid_authorized": {
                app = app(r);
                return authorizedBy(app, s.byAppUid(app, r.get("app_uid")));
            }
            case "/v1/app/openid_authorized": {
                app = app(r);
                return authorizedBy(app, s.byOpenId(app, r.get("open_id")));
            }
            case "/v1/user/fake_id": {
                app = app(r);
                Account a = s.byAppUid(app, r.get("app_uid"));
                if (a == null) throw new Fail(1003, "user not found", null);
                Grant g = s.grant(s.accessTokens, app, a, Store.ACCESS_LIFE);
                return ok(o("access_token", g.token, "open_id", a.openId(app), "expired", g.expires), g);
            }
            case "/v1/user/sdk_logout": {
                app = app(r);
                Grant g = access(r, app);
                // the app's session ends; the token still names the device's last user
                s.accessTokens.remove(g.token);
                s.loggedOut.put(g.token, g.account);
                return ok(o("logout", true));
            }
            case "/v1/user/info": return userInfo(r, app(r));
            case "/v1/manage/user_app/list": {
                app = app(r);
                Grant g = access(r, app);
                JSONArray list = new JSONArray();
                for (String id : g.account.apps.keySet()) {
                    App a = s.app(id);
                    list.put(o("appId", a.id, "appName", a.name, "appIcon", a.icon(), "authTime", g.account.apps.get(id).time));
                }
                return ok(list, g);
            }
            case "/v1/manage/user_app/delete": {
                app = app(r);
                Grant g = access(r, app);
                if (g.account.apps.remove(r.get("app_id")) == null) throw new Fail(1002, "invalid \"app_id\"", null);
                return ok(o("app_id", r.get("app_id")), g);
            }
            case "/v1/sdk/update_files": {
                app(r);
                if (s.updateZip == null) throw new Fail(1003, "no update files", null);
                String sha1 = sha1(s.updateZip);
                return ok(o("url", "https://apis.faceauth.example/v1/sdk/files/" + sha1 + ".zip", "sha1", sha1,
                        "file_name", "so.zip", "folder_name", "superid_so", "size", s.updateZip.length, "sdk_version", r.get("sdk_version")));
            }
            default:
                return null;
        }
    }

    private JSONObject appToken(Multipart r) throws Exception {
        String id = r.get("app_id");
        if (id.isEmpty()) throw new Fail(1002, "invalid \"app_id\"", null);
        App app = s.app(id);
        if (!r.get("android_package").isEmpty() && app.name.equals(id)) app.name = r.get("android_package");
        Grant g = s.grant(s.appTokens, app, null, Store.APP_TOKEN_LIFE);
        return tokenReply(app, g, ok(o("app_token", g.token, "app_id", id, "expired", g.expires)));
    }

    private static JSONObject tokenReply(App app, Grant g, JSONObject reply) throws JSONException {
        return reply.put("app_action", app.action).put("app_token_expired", g.expires);
    }

    private JSONObject authCode(Multipart r, App app) throws Exception {
        String phone = phone(r);
        java.util.List<Long> times = s.codeTimes.computeIfAbsent(phone, k -> new java.util.ArrayList<>());
        times.removeIf(t -> t < Store.now() - 600);
        if (times.size() >= 5) throw new Fail(1010, "too many codes for this phone", null);
        times.add(Store.now());
        String code = s.newCode(phone);
        System.out.println("[stand-in service] SMS to " + phone + ": " + code);
        return ok(o("phone", phone, "expires", Store.now() + Store.CODE_LIFE));
    }

    private JSONObject userAuthorized(Multipart r, App app) throws Exception {
        Account a;
        String phone;
        if (!r.get("token").isEmpty()) {
            a = s.byToken(r.get("token"));
            if (a == null) throw new Fail(1003, "user not found", null);
            phone = a.phone;
        } else {
            phone = phone(r);
            a = s.accounts.get(phone);
        }
        return ok(o("phone", phone, "registered", a != null, "authorized", a != null && a.apps.containsKey(app.id)));
    }

    private JSONObject login(Multipart r, App app) throws Exception {
        Account a = s.accounts.get(phone(r));
        if (a == null) throw new Fail(1009, "user not registered", null);
        if (a.frozen) throw new Fail(1017, "account is frozen", null);
        if (!a.apps.containsKey(app.id)) throw new Fail(1009, "user has not authorised this app", null);
        Face f = face(r, hack(r));
        String res = s.resource();
        compare(a, f, res);
        return signedIn(app, a, res);
    }

    private JSONObject signedIn(App app, Account a, String res) throws Exception {
        Grant g = s.grant(s.accessTokens, app, a, Store.ACCESS_LIFE);
        Grant server = s.grant(s.serverTokens, app, a, Store.ACCESS_LIFE);
        Auth auth = a.apps.get(app.id);
        return ok(o("access_token", g.token, "expired", g.expires, "app_uid", auth.appUid, "open_id", a.openId(app),
                "server_request_token", server.token, "phone", a.phone, "info", a.info, "resource_id", res), g);
    }

    private JSONObject requestToken(Multipart r, App app) throws Exception {
        String phone = phone(r);
        if (!s.codeOk(phone, r.get("auth_code"))) throw new Fail(1008, "invalid \"auth_code\"", null);
        Account a = s.accounts.get(phone);
        if (a != null && a.frozen) throw new Fail(1017, "account is frozen", null);
        if (a != null && a.apps.containsKey(app.id)) throw new Fail(1015, "account already authorised this app", null);
        Face f = face(r, hack(r));
        String res = s.resource();
        if (a != null) compare(a, f, res);
        else a = new Account(phone, f);
        s.codeExpiry.put(phone, 0L);
        Grant g = s.grant(s.requestTokens, app, a, Store.REQUEST_LIFE);
        return ok(o("request_token", g.token, "info", a.info, "need_setemail", a.email.isEmpty(), "phone", phone,
                "new_user", !s.accounts.containsKey(phone), "resource_id", res));
    }

    private JSONObject accessToken(Multipart r, App app) throws Exception {
        Account a = requested(r, app);
        if (a.frozen) throw new Fail(1017, "account is frozen", null);
        s.accounts.putIfAbsent(a.phone, a);
        merge(a, r.get("info"));
        if (r.files.containsKey("avatar")) a.avatar(r.files.get("avatar"));
        authorize(app, a, r.get("app_uid"));
        return signedIn(app, a, "");
    }

    private Account requested(Multipart r, App app) throws Fail {
        Grant g = s.requestTokens.get(r.get("request_token"));
        if (g == null || g.app != app || g.expires < Store.now()) throw new Fail(1011, "invalid \"request_token\"", null);
        return g.account;
    }

    private JSONObject sendMail(Multipart r, App app) throws Exception {
        Account a = requested(r, app);
        String email = r.get("email").trim();
        if (!EMAIL.matcher(email).matches()) throw new Fail(1002, "invalid \"email\"", null);
        a.email = email;
        a.emailVerified = false;
        String code = Store.random(12);
        s.mailCodes.put(code, a);
        String link = "https://apis.faceauth.example/v1/user/secure_email/confirm?code=" + code;
        s.mailLinks.put(email, link);
        System.out.println("[stand-in service] mail to " + email + ": " + link);
        return ok(o("email", email, "sent", true));
    }

    private JSONObject confirmMail(Multipart r) throws Exception {
        Account a = s.mailCodes.remove(r.get("code"));
        if (a == null) throw new Fail(1002, "invalid \"code\"", null);
        a.emailVerified = true;
        return ok(o("email", a.email, "isVerified", true));
    }

    private JSONObject verify(Multipart r, App app) throws Exception {
        Grant g = access(r, app);
        Account a = g.account;
        if (a.frozen) throw new Fail(1017, "account is frozen", null);
        Face f = face(r, false);
        boolean same = f.matches(a.face);
        if (same) a.misses = 0;
        else if (++a.misses >= 5) a.frozen = true;
        return ok(o("verify", same, "similarity", f.similarity(a.face), "resource_id", s.resource()), g);
    }

    private JSONObject signup(Multipart r, App app, boolean oneKey) throws Exception {
        String phone = phone(r);
        Account a = s.accounts.get(phone);
        if (oneKey && a != null) throw new Fail(1019, "phone already registered", null);
        Account bound = s.byAppUid(app, r.get("app_uid"));
        if (bound != null && bound != a) throw new Fail(1015, "app_uid is bound to another account", null);
        if (a != null && a.frozen) throw new Fail(1017, "account is frozen", null);
        Face f = face(r, hack(r));
        String res = s.resource();
        if (a != null) compare(a, f, res);
        else s.accounts.put(phone, a = new Account(phone, f));
        if (oneKey) {
            a.info.put("name", r.get("name"));
            if (EMAIL.matcher(r.get("email")).matches()) a.email = r.get("email");
        }
        if (r.files.containsKey("avatar") && (oneKey || a.avatar == null)) a.avatar(r.files.get("avatar"));
        authorize(app, a, r.get("app_uid")).appInfo = parsed(r.get("info"));
        JSONObject reply = signedIn(app, a, res);
        return reply.put("expired", reply.getJSONObject("data").get("expired"));
    }

    private JSONObject letvSignup(Multipart r, App app) throws Exception {
        if (r.get("sso_token").isEmpty()) throw new Fail(1002, "invalid \"sso_token\"", null);
        Face f = face(r, hack(r));
        Account best = null;
        for (Account a : s.accounts.values())
            if (f.matches(a.face) && (best == null || f.distance(a.face) < f.distance(best.face))) best = a;
        if (best == null) throw new Fail(1009, "user not registered", null);
        if (best.frozen) throw new Fail(1017, "account is frozen", null);
        authorize(app, best, "");
        return signedIn(app, best, s.resource());
    }

    private JSONObject rebind(Multipart r, App app) throws Exception {
        Account a = s.accounts.get(phone(r));
        if (a == null) throw new Fail(1009, "user not registered", null);
        Face f = face(r, false);
        if (a.pendingRebind != null) throw new Fail(1021, "rebind already requested", null);
        a.pendingRebind = f;
        return ok(o("phone", a.phone, "submitted", true, "resource_id", s.resource()));
    }

    private JSONObject thaw(Multipart r, App app) throws Exception {
        Account a = s.accounts.get(phone(r));
        if (a == null) throw new Fail(1009, "user not registered", null);
        Face f = face(r, false);
        String res = s.resource();
        if (!f.matches(a.face)) throw new Fail(1005, "face not match", o("need_change_user", f.distance(a.face) > Face.OTHER, "resource_id", res));
        a.frozen = false;
        a.misses = 0;
        return ok(o("phone", a.phone, "frozen", false, "resource_id", res));
    }

    private JSONObject rebindByCode(Multipart r, App app) throws Exception {
        String phone = phone(r);
        if (!s.codeOk(phone, r.get("auth_code"))) throw new Fail(1008, "invalid \"auth_code\"", null);
        Account a = s.accounts.get(phone);
        if (a == null) throw new Fail(1009, "user not registered", null);
        a.face = face(r, false);
        a.pendingRebind = null;
        a.misses = 0;
        s.codeExpiry.put(phone, 0L);
        Grant g = s.grant(s.requestTokens, app, a, Store.REQUEST_LIFE);
        return ok(o("request_token", g.token, "info", a.info, "resource_id", s.resource()));
    }

    private JSONObject faceData(String path, Face f) throws Exception {
        String res = s.resource();
        if (path.endsWith("get_attributes")) return f.attributes().put("resource_id", res);
        JSONObject e = f.emotions();
        if (path.endsWith("get_emotion")) return o("emotions", e, "emotion", Face.dominant(e), "resource_id", res);
        JSONArray faces = new JSONArray();
        for (Account a : s.accounts.values())
            if (a.face != null && f.distance(a.face) <= Face.OTHER)
                faces.put(o("name", a.info.optString("name"), "avatar", a.info.optString("avatar"), "similarity", f.similarity(a.face)));
        return o("faces", faces, "resource_id", res);
    }

    private JSONObject groupCompare(Multipart r, App app) throws Exception {
        App group = r.get("source_app_id").isEmpty() ? app : s.app(r.get("source_app_id"));
        Face f = face(r, hack(r));
        String res = s.resource();
        JSONArray faces = new JSONArray();
        for (Account a : s.accounts.values())
            if (a.apps.containsKey(group.id) && f.matches(a.face))
                faces.put(o("open_id", a.openId(group), "name", a.info.optString("name"), "avatar", a.info.optString("avatar"),
                        "similarity", f.similarity(a.face)));
        if (faces.length() == 0) throw new Fail(1005, "no face in the group matches", o("group_id", r.get("group_id"), "resource_id", res));
        return ok(o("group_id", r.get("group_id"), "source_app_id", group.id, "faces", faces, "resource_id", res));
    }

    private JSONObject authorizedBy(App app, Account a) throws Exception {
        if (a == null) return ok(o("authorized", false));
        Grant g = s.grant(s.accessTokens, app, a, Store.ACCESS_LIFE);
        return ok(o("authorized", true, "access_token", g.token, "open_id", a.openId(app), "expired", g.expires), g);
    }

    private JSONObject userInfo(Multipart r, App app) throws Exception {
        Grant g = access(r, app);
        if (!r.get("info").isEmpty()) json(r, "info");
        merge(g.account, r.get("info"));
        if (r.files.containsKey("avatar")) g.account.avatar(r.files.get("avatar"));
        return ok(o("info", g.account.info), g);
    }

    private App app(Multipart r) throws Fail {
        Grant g = s.appTokens.get(r.get("app_token"));
        if (g == null) throw new Fail(1002, "invalid \"app_token\"", null);
        if (g.expires < Store.now()) throw new Fail(1006, "expired \"app_token\"", null);
        if (g.app.status != 0)
            throw new Fail(g.app.status, g.app.status == 1016 ? "app has no permission" : g.app.status == 1018 ? "app is under review" : "app unavailable", null);
        return g.app;
    }

    private Grant access(Multipart r, App app) throws Fail {
        Grant g = s.accessTokens.get(r.get("access_token"));
        if (g == null || g.app != app) throw new Fail(1002, "invalid \"access_token\"", null);
        if (g.expires < Store.now()) throw new Fail(1007, "expired \"access_token\"", null);
        return g;
    }

    private Auth authOf(Grant g) throws Fail {
        Auth auth = g.account.apps.get(g.app.id);
        if (auth == null) throw new Fail(1003, "user has not authorised this app", null);
        return auth;
    }

    private Auth authorize(App app, Account a, String appUid) throws Fail {
        Account bound = s.byAppUid(app, appUid);
        if (bound != null && bound != a) throw new Fail(1014, "uid is bound to another account", null);
        Auth auth = a.apps.computeIfAbsent(app.id, k -> new Auth());
        a.openId(app);
        if (!appUid.isEmpty()) auth.appUid = appUid;
        return auth;
    }

    private static String phone(Multipart r) throws Fail {
        String p = r.get("phone").trim();
        if (!PHONE.matcher(p).matches()) throw new Fail(1002, "invalid \"phone\"", null);
        return p;
    }

    private static boolean hack(Multipart r) {
        return r.get("need_hack_detect").equals("true");
    }

    private Face face(Multipart r, boolean hack) throws Exception {
        byte[] b = r.files.get("face");
        if (b == null || b.length == 0) throw new Fail(1012, "no face in the picture", null);
        Face f = new Face(b);
        if (hack && !f.live()) throw new Fail(1023, "liveness check needed", o("resource_id", s.resource()));
        return f;
    }

    private void compare(Account a, Face f, String res) throws Exception {
        if (f.matches(a.face)) {
            a.misses = 0;
            return;
        }
        if (++a.misses >= 5) a.frozen = true;
        throw new Fail(1005, "face not match", o("need_change_user", a.face == null || f.distance(a.face) > Face.OTHER, "resource_id", res));
    }

    private static JSONObject json(Multipart r, String name) throws Fail {
        try {
            return new JSONObject(r.get(name));
        } catch (JSONException e) {
            throw new Fail(1002, "invalid \"" + name + "\"", null);
        }
    }

    private static JSONObject parsed(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void merge(Account a, String info) throws JSONException {
        JSONObject in = parsed(info);
        for (java.util.Iterator<String> k = in.keys(); k.hasNext(); ) {
            String key = k.next();
            if (!key.equals("avatar")) a.info.put(key, in.get(key));
        }
    }

    private static String sha1(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) s.append(String.format("%02x", x & 255));
        return s.toString();
    }

    private static JSONObject ok(Object data) throws JSONException {
        return o("status", 200, "message", "success", "data", data);
    }

    private static JSONObject ok(Object data, Grant g) throws JSONException {
        return ok(data).put("access_token_expired", g.expires);
    }

    static JSONObject o(Object... kv) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }
}
