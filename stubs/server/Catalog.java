/*
 * Part of the backend replacement (stubs/server): search and districts: the catalogue searched, filtered, sorted and paged; hot places.
 */
package server;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Catalog implements StubServer.Area {

    /** the seed's "hotPlaces": name and departurePlace */
    private static final List<Object> HOT_PLACES = new ArrayList<>();
    private static final Pattern FILTER_CODE = Pattern.compile("filters\\[(\\d+)]\\[code]");
    /** the price ranges of filter price_0, "low-high" in yuan, an empty high for no limit */
    private static final String[][] PRICES = {{"500元以下", "0-500"}, {"500-1000元", "500-1000"},
            {"1000-3000元", "1000-3000"}, {"3000元以上", "3000-"}};

    /** Whether place lies in area: "A>B" holds "A>B" and "A>B>C", an empty area every place. */
    static boolean within(String place, String area) {
        return area == null || area.isEmpty() || place.equals(area) || place.startsWith(area + ">");
    }

    /** The server's today, in this machine's default time zone. */
    static LocalDate today() {
        long now = StubServer.now();
        return LocalDate.ofEpochDay(Math.floorDiv(now + TimeZone.getDefault().getOffset(now), 86400000L));
    }

    /**
     * Whether the product departs on day: from today on, on its "weekdays" (1 Monday .. 7 Sunday),
     * or every day when it has none.
     */
    static boolean bookable(Map<String, Object> product, LocalDate day) {
        List<?> weekdays = (List<?>) product.get("weekdays");
        return !day.isBefore(today()) && (weekdays == null || weekdays.contains((long) day.getDayOfWeek().getValue()));
    }

    private static double num(Map<String, Object> product, String field) {
        return ((Number) product.get(field)).doubleValue();
    }

    /** A product as the lists show it (SearchResultListItem); the discount only below the market price. */
    static Map<String, Object> listItem(Map<String, Object> product) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("productCodeExt", product.get("pno"));
        item.put("title", product.get("title"));
        item.put("listPic", product.get("image"));
        item.put("salePrice", product.get("salePrice"));
        if (num(product, "marketPrice") > num(product, "salePrice")) {
            item.put("discount", String.format(Locale.US, "%.1f", num(product, "salePrice") * 10 / num(product, "marketPrice")));
        }
        item.put("commentNum", Shop.COMMENTS.stream().filter(c -> product.get("pno").equals(c.get("pno"))).count());
        item.put("rating", product.get("rating"));
        item.put("departurePlace", product.get("place"));
        return item;
    }

    /** Whether the product has value (a value code) of the filter code; an unknown filter holds all. */
    private static boolean matches(Map<String, Object> product, String code, String value) {
        switch (code) {
            case "catName":
                return value.equals(product.get("category"));
            case "stockDate":
                try {
                    return bookable(product, LocalDate.parse(value));
                } catch (DateTimeParseException e) {
                    return false;
                }
            case "price_0":
                String[] range = value.split("-", -1);
                double price = num(product, "salePrice");
                return price >= Double.parseDouble(range[0]) && (range[1].isEmpty() || price < Double.parseDouble(range[1]));
            default:
                return true;
        }
    }

    /**
     * The filters asked for, code to value codes: filters[i][code] with its filters[i][values][j][code],
     * and a tab's own catName or stockDate field.
     */
    private static Map<String, List<String>> chosen(StubServer.Call call) {
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        for (String code : new String[]{"catName", "stockDate"}) {
            if (call.param(code) != null) {
                chosen.computeIfAbsent(code, k -> new ArrayList<>()).add(call.param(code));
            }
        }
        for (Map.Entry<String, String> filter : call.params.entrySet()) {
            Matcher m = FILTER_CODE.matcher(filter.getKey());
            if (m.matches()) {
                List<String> values = chosen.computeIfAbsent(filter.getValue(), k -> new ArrayList<>());
                call.params.forEach((key, value) -> {
                    if (key.startsWith("filters[" + m.group(1) + "][values][") && key.endsWith("][code]")) {
                        values.add(value);
                    }
                });
            }
        }
        return chosen;
    }

    /** One filter with those of its candidate values (name, code) that some of the products have. */
    private static Map<String, Object> filter(String name, String code, List<String[]> candidates, List<Map<String, Object>> products) {
        List<Object> values = new ArrayList<>();
        for (String[] candidate : candidates) {
            if (products.stream().anyMatch(p -> matches(p, code, candidate[1]))) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("valueName", candidate[0]);
                value.put("valueCode", candidate[1]);
                values.add(value);
            }
        }
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("filterName", name);
        filter.put("filterCode", code);
        filter.put("values", values);
        return filter;
    }

    /** Categories, departure days of the coming week and price ranges of the products. */
    private static List<Object> filters(List<Map<String, Object>> products) {
        List<String[]> categories = products.stream().map(p -> (String) p.get("category")).distinct()
                .map(c -> new String[]{c, c}).collect(Collectors.toList());
        List<String[]> days = new ArrayList<>();
        for (LocalDate day = today(); day.isBefore(today().plusDays(7)); day = day.plusDays(1)) {
            days.add(new String[]{day.getMonthValue() + "月" + day.getDayOfMonth() + "日", day.toString()});
        }
        return Arrays.asList(filter("类别", "catName", categories, products), filter("出发日期", "stockDate", days, products),
                filter("价格", "price_0", Arrays.asList(PRICES), products));
    }

    /** The products' most frequent keywords, the area's own names left out. */
    private static List<String> linkWords(List<Map<String, Object>> products, String area) {
        List<String> areaNames = Arrays.asList(String.valueOf(area).split(">"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> product : products) {
            for (String word : ((String) product.get("keywords")).split(" ")) {
                if (!areaNames.contains(word)) {
                    counts.merge(word, 1, Integer::sum);
                }
            }
        }
        return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(6).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        // The products of a place (a ">" prefix) whose title or keywords hold every word of keyWord;
        // filtered (AND across filters, OR within one), sorted by orderCode/orderType and paged.
        // The filters and link words describe the place's and keyword's products before filtering.
        routes.put("search/showList", call -> {
            String area = call.param("departurePlace");
            String[] words = String.valueOf(call.param("keyWord")).trim().split("\\s+");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> product : Shop.PRODUCTS.values()) {
                String text = product.get("title") + " " + product.get("keywords");
                if (within((String) product.get("place"), area)
                        && (call.param("keyWord") == null || Arrays.stream(words).allMatch(text::contains))) {
                    found.add(product);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("filters", filters(found));
            result.put("linkwords", linkWords(found, area));
            Map<String, List<String>> chosen = chosen(call);
            found.removeIf(p -> !chosen.entrySet().stream().allMatch(
                    f -> f.getValue().isEmpty() || f.getValue().stream().anyMatch(v -> matches(p, f.getKey(), v))));
            String field = "price".equals(call.param("orderCode")) ? "salePrice"
                    : "popularity".equals(call.param("orderCode")) ? "popularity" : null;
            if (field != null) {
                Comparator<Map<String, Object>> order = Comparator.comparingDouble(p -> num(p, field));
                found.sort("desc".equals(call.param("orderType")) ? order.reversed() : order);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> product : found) {
                list.add(listItem(product));
            }
            result.putAll(StubServer.page(list, call, 10, "currentPage", "pages", "count"));
            return StubServer.ok(result);
        });
        // The hot places, those within departurePlace when the search page has one.
        routes.put("search/hotSearch", call -> StubServer.ok(HOT_PLACES.stream().filter(
                h -> within((String) ((Map<?, ?>) h).get("departurePlace"), call.param("departurePlace"))).collect(Collectors.toList())));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        HOT_PLACES.clear();
        HOT_PLACES.addAll((List<Object>) seed.get("hotPlaces"));
    }
}
