// Stand-in for the sign-in, face and account service the SDK calls; not the real service.
// What the stand-in keeps in memory: apps, accounts by phone, and the tokens and codes it issues.
package standin.service;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long APP_TOKEN_LIFE = 2 * 3600, ACCESS_LIFE = 30L * 86400, REQUEST_LIFE = 600, CODE_LIFE = 600;
    static final String ACCOUNTS = "https://apis.accounts.example";
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class App {
        final String id;
        String name;
        int status;
        JSONObject action = new JSONObject(Map.of("onekeySignup", true, "useFaceForAvatar", true, "canAccessPreview", true, "internationalSMS", true, "needHackDetect", true));

        App(String id) {
            this.id = id;
            name = id;
        }

        String icon() {
            return ACCOUNTS + "/v1/icon/" + id + ".png";
        }
    }

    static final class Auth {
        String appUid = "";
        long time = now();
        JSONObject appInfo = new JSONObject();
    }

    static final class Account {
        final String id = random(8), phone;
        final JSONObject info = new JSONObject();
        final Map<String, Auth> apps = new LinkedHashMap<>();
        final Map<String, String> openIds = new HashMap<>();
        Face face, pendingRebind;
        byte[] avatar;
        int avatarVersion, misses;
        String email = "";
        boolean emailVerified, frozen;

        Account(String phone, Face face) throws JSONException {
            this.phone = phone;
            this.face = face;
            info.put("name", "").put("avatar", "");
        }

        String openId(App app) {
            return openIds.computeIfAbsent(app.id, k -> random(16));
        }

        void avatar(byte[] bytes) throws JSONException {
            avatar = bytes;
            info.put("avatar", ACCOUNTS + "/v1/avatar/" + id + "-" + (++avatarVersion) + ".jpg");
        }
    }

    static final class Grant {
        final String token = random(16);
        final App app;
        final Account account;
        final long expires;

        Grant(App app, Account account, long life) {
            this.app = app;
            this.account = account;
            expires = now() + life;
        }
    }

    final Map<String, App> apps = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Grant> appTokens = new HashMap<>(), accessTokens = new HashMap<>();
    final Map<String, Grant> requestTokens = new HashMap<>(), serverTokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), mailLinks = new HashMap<>();
    final Map<String, Long> codeExpiry = new HashMap<>();
    final Map<String, List<Long>> codeTimes = new HashMap<>();
    final Map<String, Account> mailCodes = new HashMap<>(), loggedOut = new HashMap<>();
    final List<JSONObject> logs = new ArrayList<>();
    byte[] updateZip;
    int resources;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 255));
        return s.toString();
    }

    App app(String id) {
        App a = apps.get(id);
        if (a == null) apps.put(id, a = new App(id));
        return a;
    }

    Grant grant(Map<String, Grant> into, App app, Account account, long life) {
        Grant g = new Grant(app, account, life);
        into.put(g.token, g);
        return g;
    }

    String newCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        codeExpiry.put(phone, now() + CODE_LIFE);
        return code;
    }

    boolean codeOk(String phone, String code) {
        return code.equals(codes.get(phone)) && codeExpiry.get(phone) >= now();
    }

    Account byAppUid(App app, String uid) {
        for (Account a : accounts.values()) {
            Auth auth = a.apps.get(app.id);
            if (auth != null && !uid.isEmpty() && uid.equals(auth.appUid)) return a;
        }
        return null;
    }

    Account byOpenId(App app, String openId) {
        for (Account a : accounts.values())
            if (a.apps.containsKey(app.id) && openId.equals(a.openIds.get(app.id))) return a;
        return null;
    }

    Account byToken(String token) {
        for (Map<String, Grant> m : List.of(accessTokens, serverTokens, requestTokens)) {
            Grant g = m.get(token);
            if (g != null && g.expires >= now()) return g.account;
        }
        return loggedOut.get(token);
    }

    String resource() {
        return "res" + (++resources);
    }
}
