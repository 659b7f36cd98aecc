/*
 * Part of the backend replacement (stubs/server): product detail, its comments and the favourites.
 * The detail joins the catalogue's product, its seed "details" entry (descriptions, pictures, tags,
 * important info, location), its comments and whether the user keeps it.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Products implements StubServer.Area {

    /** pno to what only the detail page shows (seed "details") */
    private static final Map<String, Map<String, Object>> DETAILS = new HashMap<>();

    /** The product's comments, newest first. */
    private static List<Map<String, Object>> comments(String pno) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : Shop.COMMENTS) {
            if (pno.equals(comment.get("pno"))) {
                list.add(0, comment);
            }
        }
        return list;
    }

    /** A comment as the app reads it (ProductCommentPo, the detail's preview). */
    private static Map<String, Object> comment(Map<String, Object> comment) {
        Map<String, Object> po = new LinkedHashMap<>();
        po.put("user", comment.get("userName"));
        po.put("avatorUrl", comment.get("avatar"));
        po.put("createtime", comment.get("createtime"));
        po.put("remark", comment.get("content"));
        po.put("rating", String.valueOf(comment.get("rating")));
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Object url : (List<?>) comment.getOrDefault("pics", new ArrayList<>())) {
            pics.add(Map.of("url", url));
        }
        po.put("picList", pics);
        return po;
    }

    private static boolean isFavorite(StubServer.Call call, String pno) {
        Map<String, Object> user = Users.current(call);
        return user != null && Shop.FAVORITES.getOrDefault((String) user.get("mid"), new ArrayList<>()).contains(pno);
    }

    private static Map<String, Object> detail(StubServer.Call call, Map<String, Object> product) {
        String pno = (String) product.get("pno");
        Map<String, Object> extra = DETAILS.getOrDefault(pno, new HashMap<>());
        Map<String, Object> po = new LinkedHashMap<>();
        po.put("productCodeExt", pno);
        po.put("title", product.get("title"));
        po.put("listPic", product.get("image"));
        double sale = ((Number) product.get("salePrice")).doubleValue();
        double market = ((Number) product.get("marketPrice")).doubleValue();
        po.put("salePrice", sale);
        po.put("marketPrice", market);
        po.put("discount", market > sale ? String.format("%.1f", sale * 10 / market) : "");
        po.put("rating", product.get("rating"));
        List<Map<String, Object>> comments = comments(pno);
        po.put("commentNum", comments.size());
        if (!comments.isEmpty()) {
            po.put("comment", comment(comments.get(0)));
        }
        List<Object> urls = new ArrayList<>();
        urls.add(product.get("image"));
        urls.addAll((List<?>) extra.getOrDefault("images", new ArrayList<>()));
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("imageUrl", urls.get(i));
            image.put("title", product.get("title"));
            image.put("isPrimaryImage", i == 0 ? "1" : "0");
            image.put("displayOrder", String.valueOf(i));
            images.add(image);
        }
        po.put("images", images);
        for (String key : new String[]{"shortDescription", "longDescription", "highLight", "duration", "taglist", "important"}) {
            po.put(key, extra.get(key));
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> place = (Map<String, Object>) extra.get("location");
        if (place != null) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("locationName", place.get("name"));
            poi.put("locationLongtitude", place.get("lng"));
            poi.put("locationLatitude", place.get("lat"));
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("locationAlias", product.get("city"));
            location.put("locationType", 1);
            location.put("locationList", List.of(poi));
            po.put("locationInfos", List.of(location));
        }
        po.put("isfavorite", isFavorite(call, pno));
        return po;
    }

    /** Adds or removes the product in the logged-in user's favourites. */
    private static Object favorite(StubServer.Call call, boolean add) {
        Map<String, Object> user = Users.current(call);
        if (user == null) {
            return StubServer.fail("01301001", "未登录");
        }
        String pno = call.param("pno");
        if (Shop.product(pno) == null) {
            return StubServer.fail("03301001", "产品不存在");
        }
        List<String> pnos = Shop.FAVORITES.computeIfAbsent((String) user.get("mid"), mid -> new ArrayList<>());
        pnos.remove(pno);
        if (add) {
            pnos.add(pno);
        }
        return StubServer.ok(true);
    }

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("product/detail", call -> {
            Map<String, Object> product = Shop.product(call.param("pno"));
            return product == null ? StubServer.fail("03301001", "产品不存在") : StubServer.ok(detail(call, product));
        });
        routes.put("product/addFavorite", call -> favorite(call, true));
        routes.put("product/delFavorite", call -> favorite(call, false));
        routes.put("product/commentList", call -> {
            String pno = call.param("pno");
            if (Shop.product(pno) == null) {
                return StubServer.fail("03301001", "产品不存在");
            }
            List<Map<String, Object>> comments = comments(pno);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : comments) {
                list.add(comment(comment));
            }
            return StubServer.ok(StubServer.page(list, call, 20, "currentPage", "pages", "count"));
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        DETAILS.clear();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.getOrDefault("details", new HashMap<>())).entrySet()) {
            DETAILS.put(e.getKey(), (Map<String, Object>) e.getValue());
        }
    }
}
