package com.norverex.assistant.mp.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): accounts, SMS codes and
 * tokens. Users are the records of the "blade-system/user" table. Passwords are kept as lower-case
 * MD5 hex; a login may send the password itself or its MD5 hex (the app hashes it first).
 * Tokens are random; an access token lives {@link #ACCESS_SECONDS} seconds, a refresh token a week
 * and is used once: a refresh login answers a new pair and forgets the old refresh token.
 * Changing the phone takes a code sent to the old phone and one sent to the new one; every account
 * of the old phone (one per company) moves.
 */
final class Accounts {
    static final String USERS = "blade-system/user";
    static final long ACCESS_SECONDS = 7200;
    static final long REFRESH_SECONDS = 7 * 24 * 3600;

    private record Session(String userId, long expiresAt) { }

    private final Store store;
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Store store) {
        this.store = store;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How a password is stored: an MD5 hex as sent (lower-cased), anything else hashed. */
    static String stored(String password) {
        return password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : md5(password);
    }

    static boolean passwordMatches(JsonObject user, String sent) {
        String have = str(user, "password");
        return !sent.isEmpty() && (have.equalsIgnoreCase(sent) || have.equals(md5(sent)));
    }

    List<JsonObject> usersByLogin(String login) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.table(USERS)) {
            if (!login.isEmpty() && (str(u, "account").equals(login) || str(u, "phone").equals(login))) out.add(u);
        }
        out.sort((a, b) -> Boolean.compare(str(a, "tenantId").isEmpty(), str(b, "tenantId").isEmpty()));
        return out;
    }

    JsonObject user(String id) {
        return store.byId(USERS, id);
    }

    String name(String userId) {
        JsonObject u = user(userId);
        if (u == null) return "";
        String n = str(u, "realName");
        return n.isEmpty() ? str(u, "account") : n;
    }

    /** The caller's user record when a valid access token is sent, else null. */
    JsonObject authenticate(Request r) {
        for (String v : new String[]{r.header("Blade-Auth"), r.header("Authorization"), r.param("blade-auth")}) {
            String t = v.trim();
            if (t.regionMatches(true, 0, "bearer ", 0, 7)) t = t.substring(7).trim();
            Session s = accessTokens.get(t);
            if (s != null && s.expiresAt > System.currentTimeMillis()) return user(s.userId);
        }
        return null;
    }

    /** POST /blade-auth/oauth/token: grant_type password (default) or refresh_token. */
    Reply token(Request r) {
        String grant = r.param("grant_type").isEmpty() ? "password" : r.param("grant_type");
        JsonObject user;
        if (grant.equals("refresh_token")) {
            Session s = refreshTokens.remove(r.param("refresh_token"));
            if (s == null || s.expiresAt < System.currentTimeMillis() || user(s.userId) == null) {
                return Reply.oauthError("invalid_grant", "登录已过期，请重新登录");
            }
            user = user(s.userId);
        } else if (grant.equals("password")) {
            List<JsonObject> found = usersByLogin(r.param("username", "account", "phone"));
            String tenant = r.param("tenantId");
            if (!tenant.isEmpty()) {
                found.removeIf(u -> !str(u, "tenantId").equals(tenant));
            } else if (!r.header("Tenant-Id").isEmpty()) {
                List<JsonObject> inTenant = new ArrayList<>(found);
                inTenant.removeIf(u -> !str(u, "tenantId").equals(r.header("Tenant-Id")));
                if (!inTenant.isEmpty()) found = inTenant;
            }
            if (found.isEmpty()) return Reply.oauthError("invalid_grant", "用户不存在");
            user = found.get(0);
            if (!passwordMatches(user, r.param("password"))) return Reply.oauthError("invalid_grant", "用户名或密码错误");
        } else {
            return Reply.oauthError("unsupported_grant_type", "不支持的授权方式: " + grant);
        }
        return Reply.json(200, issue(user));
    }

    private String randomHex() {
        return String.format("%032x", new BigInteger(128, random));
    }

    private JsonObject issue(JsonObject user) {
        String access = randomHex();
        String refresh = randomHex();
        long now = System.currentTimeMillis();
        String id = str(user, "id");
        accessTokens.put(access, new Session(id, now + ACCESS_SECONDS * 1000));
        refreshTokens.put(refresh, new Session(id, now + REFRESH_SECONDS * 1000));
        String userType = str(user, "userType").isEmpty() ? "1" : str(user, "userType");
        return put(new JsonObject(), "access_token", access, "refresh_token", refresh, "token_type", "bearer",
                "expires_in", ACCESS_SECONDS, "scope", "all", "user_id", id, "tenant_id", str(user, "tenantId"),
                "dept_id", str(user, "deptId"), "role_id", str(user, "roleId"), "role_name", str(info(user), "roleAlias"),
                "account", str(user, "account"), "user_name", str(user, "account"), "nick_name", str(user, "realName"),
                "avatar", str(user, "avatar"), "user_type", userType, "client_id", "app",
                "license", "mp-server replacement backend", "jti", randomHex(),
                "uu_id", str(user, "uuId").isEmpty() ? id : str(user, "uuId"), "success", true, "code", 200, "msg", "操作成功");
    }

    /** The user as the app's UserInfo: no password, birthday "" when none, with role, dept and tenant names added. */
    JsonObject info(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        if (str(o, "birthday").isEmpty()) o.addProperty("birthday", "");
        String roleId = str(user, "roleId").split(",")[0];
        JsonObject role = roleId.isEmpty() ? null : store.byId("blade-system/role", roleId);
        String deptId = str(user, "deptId");
        put(o, "roleName", str(role, "roleName"), "roleAlias", str(role, "roleAlias"), "roleType", str(role, "roleType"),
                "deptName", str(deptId.isEmpty() ? null : store.byId("blade-system/dept", deptId), "deptName"));
        for (JsonObject t : store.table("blade-system/tenant")) {
            if (str(t, "tenantId").equals(str(user, "tenantId"))) o.addProperty("tenantName", str(t, "tenantName"));
        }
        return o;
    }

    /** GET /blade-system/sms/send-validate?phone=&amp;forget=: makes a code and prints it. */
    Reply sendCode(Request r) {
        String phone = r.param("phone", "mobile");
        String forget = r.param("forget", "forgot");
        if ((forget.equals("1") || forget.equals("true")) && phone.matches("1\\d{10}") && usersByLogin(phone).isEmpty()) {
            return Reply.fail("该手机号未注册");
        }
        return sendCode(phone);
    }

    private Reply sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[sms] verification code for " + phone + ": " + code);
        return Reply.ok(put(new JsonObject(), "phone", phone));
    }

    /** The code last sent to a phone (for tests). */
    String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw Reply.stop("验证码错误或已失效");
        smsCodes.remove(phone);
    }

    /** GET /blade-system/sms/send-old-phone: a code to the caller's own phone (changing the phone). */
    Reply sendOldPhoneCode(Request r) {
        return sendCode(str(r.user, "phone"));
    }

    /** GET /blade-system/sms/send-change-phone?code=: checks the code sent to the caller's phone. */
    Reply checkOldPhoneCode(Request r) {
        if (r.param("code").isEmpty() || !r.param("code").equals(smsCodes.get(str(r.user, "phone")))) {
            return Reply.fail("验证码错误或已失效");
        }
        return Reply.ok(put(new JsonObject(), "phone", str(r.user, "phone")));
    }

    /** GET /blade-system/sms/send-new-phone?code=&amp;phone=: with the old phone's code, a code to the new one. */
    Reply sendNewPhoneCode(Request r) {
        Reply old = checkOldPhoneCode(r);
        if (old.status != 200 || !usersByLogin(r.param("phone")).isEmpty()) {
            return usersByLogin(r.param("phone")).isEmpty() ? old : Reply.fail("该手机号已注册");
        }
        return sendCode(r.param("phone"));
    }

    /**
     * POST /blade-system/user/update-phone?phone=&amp;code=&amp;oldCode=: both codes used, every account
     * of the caller's phone (one per company) moves to the new phone.
     */
    Reply updatePhone(Request r) {
        String old = str(r.user, "phone");
        String phone = r.param("phone");
        if (r.param("oldCode").isEmpty() || !r.param("oldCode").equals(smsCodes.get(old))) {
            return Reply.fail("原手机号验证码错误或已失效");
        }
        if (!usersByLogin(phone).isEmpty()) return Reply.fail("该手机号已注册");
        useCode(phone, r.param("code"));
        smsCodes.remove(old);
        for (JsonObject u : usersByLogin(old)) {
            u.addProperty("phone", phone);
            if (str(u, "account").equals(old)) u.addProperty("account", phone);
        }
        return Reply.ok(put(new JsonObject(), "phone", phone));
    }

    /** POST /blade-system/user/register: phone (or account), password, code; optional inviteCode. */
    Reply register(Request r) {
        String phone = r.param("phone", "account", "username");
        String password = r.param("password");
        if (phone.isEmpty() || password.isEmpty()) return Reply.fail("请填写手机号和密码");
        if (!usersByLogin(phone).isEmpty()) return Reply.fail("该手机号已注册");
        useCode(phone, r.param("code", "yzm", "smsCode"));
        JsonObject u = put(new JsonObject(), "account", phone, "phone", phone, "realName", phone,
                "password", stored(password), "tenantId", "", "userType", "2", "inviteCode", r.param("inviteCode"));
        return Reply.ok(info(store.save(USERS, u, null)));
    }

    /** POST update-password-by-phone and set-password: by phone + SMS code, or as the logged-in user. */
    Reply setPassword(Request r) {
        String password = r.param("newPassword", "password");
        String again = r.param("rePassword", "newPassword1", "confirmPassword");
        if (password.isEmpty()) return Reply.fail("请填写新密码");
        if (!again.isEmpty() && !again.equals(password)) return Reply.fail("两次输入的密码不一致");
        String phone = r.param("phone");
        List<JsonObject> targets;
        if (!phone.isEmpty() && !r.param("code").isEmpty()) {
            targets = usersByLogin(phone);
            if (targets.isEmpty()) return Reply.fail("该手机号未注册");
            useCode(phone, r.param("code"));
        } else if (r.user != null) {
            if (!r.param("oldPassword").isEmpty() && !passwordMatches(r.user, r.param("oldPassword"))) {
                return Reply.fail("原密码错误");
            }
            targets = str(r.user, "phone").isEmpty() ? List.of(r.user) : usersByLogin(str(r.user, "phone"));
        } else {
            return Reply.fail("请填写手机号和验证码");
        }
        targets.forEach(u -> u.addProperty("password", stored(password)));
        return Reply.ok(new JsonObject());
    }
}
