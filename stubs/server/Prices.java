/*
 * Part of the backend replacement (stubs/server): the price calendar (prices by month), the combos of a day and the pre-order (order/submit).
 * Seed: "sales" by pno (sellable days counted from the server's today: from, days, closed weekdays,
 * a weekend surcharge, travellers per day, and the booking form's parts) and "combos" by pno (each
 * with its age bands: price, limits, sku and the traveller fields they need).
 */
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Prices implements StubServer.Area {

    static final Map<String, Map<String, Object>> SALES = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> COMBOS = new HashMap<>();
    /** the traveller fields by field_type - 1, as the booking form names them */
    private static final String[] FIELD_LABELS = {"名（拼音）", "中文姓名", "性别", "联系方式", "主要旅客", "证件类型", "证件号码",
            "证件有效期", "国籍", "体重", "姓（拼音）", "身高", "出生日期", "手机区号"};

    static LocalDate today() {
        return Instant.ofEpochMilli(StubServer.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** The sale rule of pno when it sells on day, else null. */
    private static Map<String, Object> sale(String pno, LocalDate day) {
        Map<String, Object> sale = pno == null ? null : SALES.get(pno);
        if (sale == null || day == null) {
            return null;
        }
        LocalDate first = today().plusDays(num(sale, "from"));
        boolean closed = ((List<?>) sale.getOrDefault("closed", new ArrayList<>())).contains((long) day.getDayOfWeek().getValue());
        return day.isBefore(first) || !day.isBefore(first.plusDays(num(sale, "days"))) || closed ? null : sale;
    }

    /** The combos of pno on day as ComboInfoPo reads them; none when it does not sell that day. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> combos(String pno, LocalDate day) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Object> sale = sale(pno, day);
        if (sale == null) {
            return result;
        }
        int weekend = day.getDayOfWeek().getValue() >= 6 ? num(sale, "weekend") : 0;
        for (Map<String, Object> combo : COMBOS.getOrDefault(pno, new ArrayList<>())) {
            Map<String, Object> offer = new LinkedHashMap<>(combo);
            List<Map<String, Object>> bands = new ArrayList<>();
            double from = Double.MAX_VALUE;
            for (Object o : (List<Object>) offer.remove("ageBands")) {
                Map<String, Object> band = new LinkedHashMap<>((Map<String, Object>) o);
                double price = ((Number) band.get("price")).doubleValue() + weekend;
                band.put("price", price);
                from = Math.min(from, price);
                bands.add(band);
            }
            Map<String, Object> priceInfo = new LinkedHashMap<>();
            priceInfo.put("price", from);
            priceInfo.put("ageBands", bands);
            offer.put("priceInfo", List.of(priceInfo));
            result.add(offer);
        }
        return result;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(String.valueOf(text));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Travellers already booked on pno for day (orders not cancelled or refunded). */
    static int booked(String pno, String day) {
        int count = 0;
        for (Map<String, Object> order : Shop.ORDERS) {
            Object status = order.get("status");
            if (pno.equals(order.get("pno")) && day.equals(order.get("day")) && order.get("travellers") instanceof List
                    && !Arrays.asList(261L, 262L, 263L).contains(status == null ? 0L : ((Number) status).longValue())) {
                count += ((List<?>) order.get("travellers")).size();
            }
        }
        return count;
    }

    /** Whether count more travellers no longer fit into the day's stock of pno. */
    static boolean soldOut(String pno, String day, int count) {
        Map<String, Object> sale = SALES.get(pno);
        return sale == null || booked(pno, day) + count > num(sale, "stock");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> traveller(Map<String, Object> sale, Map<String, Object> band, int nums) {
        Map<String, Object> traveller = new LinkedHashMap<>();
        traveller.put("bandId", band.get("bandId"));
        traveller.put("bandName", band.get("description"));
        traveller.put("price", band.get("price"));
        traveller.put("skuCode", band.get("skuCode"));
        traveller.put("nums", nums);
        List<Map<String, Object>> fields = new ArrayList<>();
        for (Object type : (List<Object>) band.get("fields")) {
            int fieldType = ((Number) type).intValue();
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("field_id", fields.size() + 1);
            field.put("field_type", fieldType);
            field.put("displayOrder", fields.size() + 1);
            field.put("is_required", 1);
            field.put("label", FIELD_LABELS[fieldType - 1]);
            field.put("description", "");
            field.put("certType", fieldType == 7 ? num(sale, "certType") : 0);
            fields.add(field);
        }
        traveller.put("fieldsNeeded", fields);
        return traveller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("product/priceByMonth", call -> {
            YearMonth month;
            try {
                month = YearMonth.parse(String.valueOf(call.param("month")));
            } catch (DateTimeParseException e) {
                return StubServer.fail("1", "月份有误");
            }
            List<Map<String, Object>> saleInfo = new ArrayList<>();
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                double price = Double.MAX_VALUE;
                for (Map<String, Object> combo : combos(call.param("pno"), day)) {
                    price = Math.min(price, ((Number) ((List<Map<String, Object>>) combo.get("priceInfo")).get(0).get("price")).doubleValue());
                }
                if (price < Double.MAX_VALUE) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("day", day.toString());
                    info.put("price", price);
                    saleInfo.add(info);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("month", month.toString());
            result.put("currencySign", "￥");
            result.put("saleInfo", saleInfo);
            return StubServer.ok(result);
        });
        routes.put("product/priceByDay", call -> StubServer.ok(combos(call.param("pno"), day(call.param("day")))));
        // The pre-order: checks the day, the combo, the counts per band and the stock, and replies
        // with the booking form; the order itself is made by order/confirm.
        routes.put("order/submit", call -> {
            String pno = call.param("pno");
            LocalDate day = day(call.param("day"));
            Map<String, Object> combo = null;
            for (Map<String, Object> offer : combos(pno, day)) {
                if (offer.get("gradeCodeExt").equals(call.param("gradeCodeExt"))) {
                    combo = offer;
                }
            }
            if (combo == null) {
                return StubServer.fail("03301001", "该日期没有这个套餐");
            }
            Map<String, Integer> nums = new HashMap<>();
            for (int i = 0; call.param("travellers[" + i + "][bandId]") != null; i++) {
                nums.put(call.param("travellers[" + i + "][bandId]") + "/" + call.param("travellers[" + i + "][skuCode]"),
                        call.intParam("travellers[" + i + "][nums]", -1));
            }
            Map<String, Object> sale = SALES.get(pno);
            List<Map<String, Object>> travellers = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> band : (List<Map<String, Object>>) ((List<Map<String, Object>>) combo.get("priceInfo")).get(0).get("ageBands")) {
                int count = nums.getOrDefault(band.get("bandId") + "/" + band.get("skuCode"), 0);
                nums.remove(band.get("bandId") + "/" + band.get("skuCode"));
                if (count < num(band, "minNum") || count > num(band, "maxNum")) {
                    return StubServer.fail("03301002", band.get("description") + "人数有误");
                }
                if (count > 0) {
                    travellers.add(traveller(sale, band, count));
                    total += count;
                }
            }
            if (total == 0 || !nums.isEmpty()) {
                return StubServer.fail("03301002", "旅客人数有误");
            }
            if (soldOut(pno, day.toString(), total)) {
                return StubServer.fail("03301020", "该产品已被抢光了");
            }
            Map<String, Object> booking = new LinkedHashMap<>();
            booking.put("travelDate", day.toString());
            booking.put("gradeCodeExt", combo.get("gradeCodeExt"));
            booking.put("productCodeExt", pno);
            booking.put("gradeName", combo.get("title"));
            booking.put("cancellable", sale.get("cancellable"));
            booking.put("isOfferHotelPickup", sale.get("hotelPickup"));
            booking.put("questionList", sale.get("questions"));
            booking.put("travellers", travellers);
            booking.put("langServices", sale.get("langServices"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("currency", "人民币");
            result.put("currencyCode", "CNY");
            result.put("bookingInfos", List.of(booking));
            return StubServer.ok(result);
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        SALES.clear();
        COMBOS.clear();
        ((Map<String, Object>) seed.getOrDefault("sales", new HashMap<>())).forEach((pno, sale) -> SALES.put(pno, (Map<String, Object>) sale));
        ((Map<String, Object>) seed.getOrDefault("combos", new HashMap<>())).forEach((pno, list) -> COMBOS.put(pno, (List<Map<String, Object>>) list));
    }
}
