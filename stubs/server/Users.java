/*
 * Part of the backend replacement (stubs/server): accounts with passwords, codes "sent" by SMS or
 * mail per account and purpose (login, reg, pass), and logins bound to the udid header.
 * GET /stub/authcode?account=... gives the last code sent to an account, as its owner's phone would.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Users implements StubServer.Area {

    /** users by mid; each a map of UserInfoPo's fields plus "password" */
    static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    /** udid to mid */
    static final Map<String, String> LOGINS = new HashMap<>();
    /** account + "/" + purpose to the code and whether it was checked */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, Boolean> CHECKED = new HashMap<>();
    private static final Map<String, String> LAST_CODE = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int nextId;

    /** The user this request's udid is logged in as, or null. */
    static Map<String, Object> current(StubServer.Call call) {
        String mid = LOGINS.get(call.udid());
        return mid == null ? null : USERS.get(mid);
    }

    static Map<String, Object> byAccount(String account) {
        for (Map<String, Object> user : USERS.values()) {
            if (account != null && (account.equals(user.get("mobile")) || account.equals(user.get("email")))) {
                return user;
            }
        }
        return null;
    }

    /** The profile as UserInfoPo reads it: no password. */
    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        return info;
    }

    private static String sendCode(String account, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(account + "/" + purpose, code);
        CHECKED.remove(account + "/" + purpose);
        LAST_CODE.put(account, code);
        return code;
    }

    private static boolean codeMatches(String account, String purpose, String code) {
        return code != null && code.equals(CODES.get(account + "/" + purpose));
    }

    static Map<String, Object> newUser(String mobile, String email, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        String mid = "u" + (++nextId);
        user.put("mid", mid);
        user.put("mobile", mobile);
        user.put("email", email);
        user.put("password", password);
        user.put("createtime", StubServer.now());
        user.put("status", 1);
        USERS.put(mid, user);
        return user;
    }

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("user/getInfo", call -> {
            Map<String, Object> user = current(call);
            return user == null ? StubServer.fail("01301001", "未登录") : StubServer.ok(profile(user));
        });
        routes.put("user/login", call -> {
            Map<String, Object> user = byAccount(call.param("loginname"));
            if (user == null) {
                return StubServer.fail("60010", "账号未注册");
            }
            if (!String.valueOf(user.get("password")).equals(call.param("password"))) {
                return StubServer.fail("01301004", "密码错误");
            }
            LOGINS.put(call.udid(), (String) user.get("mid"));
            Map<String, Object> reply = StubServer.ok(true);
            reply.put("userInfo", profile(user));
            return reply;
        });
        // Quick login: the code goes to a registered phone.
        routes.put("authcode/login", call -> {
            String account = call.param("loginname");
            if (byAccount(account) == null) {
                return StubServer.fail("60010", "账号未注册");
            }
            sendCode(account, "login");
            return StubServer.ok(true);
        });
        routes.put("authcode/register", call -> {
            String account = call.param("loginname");
            if (byAccount(account) != null) {
                return StubServer.fail("60009", "账号已注册");
            }
            sendCode(account, "reg");
            return StubServer.ok(true);
        });
        routes.put("authcode/forgetPwd", call -> {
            String account = call.param("loginname");
            if (byAccount(account) == null) {
                return StubServer.fail("60010", "账号未注册");
            }
            sendCode(account, "pass");
            return StubServer.ok(true);
        });
        routes.put("authcode/check", call -> {
            String account = call.param("loginname");
            String purpose = call.param("type");
            if (!codeMatches(account, purpose, call.param("authcode"))) {
                return StubServer.fail("60011", "验证码错误");
            }
            if ("login".equals(purpose)) {
                LOGINS.put(call.udid(), (String) byAccount(account).get("mid"));
                CODES.remove(account + "/login");
            } else {
                CHECKED.put(account + "/" + purpose, true);
            }
            return StubServer.ok(true);
        });
        routes.put("user/register", call -> {
            String type = call.param("type");
            String account = call.param("email".equals(type) ? "email" : "mobile");
            if (byAccount(account) != null) {
                return StubServer.fail("60009", "账号已注册");
            }
            if (!codeMatches(account, "reg", call.param("authcode")) || !CHECKED.containsKey(account + "/reg")) {
                return StubServer.fail("60011", "验证码错误");
            }
            String password = call.param("password");
            if (password == null || password.length() < 6) {
                return StubServer.fail("60012", "密码至少6位");
            }
            Map<String, Object> user = "email".equals(type) ? newUser(null, account, password) : newUser(account, null, password);
            CODES.remove(account + "/reg");
            LOGINS.put(call.udid(), (String) user.get("mid"));
            return StubServer.ok(true);
        });
        routes.put("user/forgetPwd", call -> {
            String account = call.param("loginname");
            Map<String, Object> user = byAccount(account);
            if (user == null) {
                return StubServer.fail("60010", "账号未注册");
            }
            if (!codeMatches(account, "pass", call.param("authcode")) || !CHECKED.containsKey(account + "/pass")) {
                return StubServer.fail("60011", "验证码错误");
            }
            String password = call.param("password");
            if (password == null || password.length() < 6) {
                return StubServer.fail("60012", "密码至少6位");
            }
            user.put("password", password);
            CODES.remove(account + "/pass");
            LOGINS.put(call.udid(), (String) user.get("mid"));
            return StubServer.ok(true);
        });
        routes.put("stub/authcode", call -> {
            String code = LAST_CODE.get(call.param("account"));
            return new StubServer.Raw("text/plain", code == null ? null : code.getBytes(StandardCharsets.UTF_8));
        });
        StubServer.OPEN.add("stub/authcode");
        routes.put("service.html", call -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><body><h3>用户服务协议</h3><p>欢迎使用本应用。注册即表示您同意遵守本协议：账号仅限本人使用，"
                        + "请妥善保管密码；订单以支付成功为准；我们依法保护您的个人信息。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        StubServer.OPEN.add("service.html");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        USERS.clear();
        LOGINS.clear();
        CODES.clear();
        CHECKED.clear();
        LAST_CODE.clear();
        nextId = 0;
        for (Object o : (List<Object>) seed.getOrDefault("users", new ArrayList<>())) {
            Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) o);
            USERS.put((String) user.get("mid"), user);
            nextId++;
        }
    }
}
