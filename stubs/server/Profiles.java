/*
 * Part of the backend replacement (stubs/server): the profile area: passengers and contacts per user, avatar upload, the update check.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Profiles implements StubServer.Area {

    /** mid to the user's frequent passengers (PassengerPo's fields) */
    private static final Map<String, List<Map<String, Object>>> PASSENGERS = new HashMap<>();
    /** mid to the user's contacts (name, mobile, email) */
    private static final Map<String, List<Map<String, Object>>> CONTACTS = new HashMap<>();
    /** uploaded avatars by file name, served at /avatar/<name> */
    private static final Map<String, byte[]> AVATARS = new HashMap<>();
    /** the newest version: versionCode, versionName, minVersionCode (older ones must update), updateMessages, path */
    private static Map<String, Object> release;

    /** One page of the user's list, as PagedPo reads it. */
    private static Object page(StubServer.Call call, Map<String, List<Map<String, Object>>> lists) {
        Map<String, Object> user = Users.current(call);
        if (user == null) {
            return StubServer.fail("01301001", "未登录");
        }
        List<Map<String, Object>> all = lists.getOrDefault(user.get("mid"), new ArrayList<>());
        return StubServer.ok(StubServer.page(all, call, 20, "currentPage", "pages", "count"));
    }

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("Oftenpassengers/getList", call -> page(call, PASSENGERS));
        routes.put("linkman/getList", call -> page(call, CONTACTS));
        routes.put("user/uploadAvatar", call -> {
            Map<String, Object> user = Users.current(call);
            if (user == null) {
                return StubServer.fail("01301001", "未登录");
            }
            byte[] picture = call.files.get("pictures");
            if (picture == null || picture.length == 0) {
                return StubServer.fail("10002", "没有图片");
            }
            String name = user.get("mid") + "-" + (AVATARS.size() + 1) + ".png";
            AVATARS.put(name, picture);
            String url = "http://mapi.example/avatar/" + name;
            user.put("avator", name);
            user.put("avatorurl", url);
            user.put("avatorcloudurl", url);
            return StubServer.ok(url);
        });
        routes.put("avatar", call -> new StubServer.Raw("image/png", AVATARS.get(call.tail)));
        StubServer.OPEN.add("avatar");
        // 0 no update, 1 an update, 2 an update the version sent must take
        routes.put("init/update", call -> {
            int sent = call.intParam("versionCode", -1);
            if (sent < 0) {
                return StubServer.fail("10001", "版本号错误");
            }
            int type = sent >= ((Number) release.get("versionCode")).intValue() ? 0
                    : sent < ((Number) release.get("minVersionCode")).intValue() ? 2 : 1;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("updateType", type);
            result.put("updateMessages", release.get("updateMessages"));
            result.put("version", release.get("versionName"));
            result.put("path", release.get("path"));
            return StubServer.ok(result);
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        AVATARS.clear();
        release = (Map<String, Object>) seed.get("release");
        for (String key : new String[]{"passengers", "contacts"}) {
            Map<String, List<Map<String, Object>>> lists = key.equals("passengers") ? PASSENGERS : CONTACTS;
            lists.clear();
            for (Object o : (List<Object>) seed.getOrDefault(key, new ArrayList<>())) {
                Map<String, Object> person = new LinkedHashMap<>((Map<String, Object>) o);
                lists.computeIfAbsent((String) person.remove("mid"), mid -> new ArrayList<>()).add(person);
            }
        }
    }
}
