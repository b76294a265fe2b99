package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * Replacement server: dividend membership (分红), wallet and income.
 */
class MoneyApi {

    static void register(Backend b) {
        // 分红领取协议: fee, rules page and contract.
        b.add("getFenhongXyInfo", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("money", Backend.str(b.seed.getAsJsonObject("fenhong"), "money"));
            r.addProperty("conUrl", b.address() + "/prod-api/display/agreement?id=30");
            r.addProperty("fileUrl", b.address() + "/prod-api/display/agreement?id=31");
            return Backend.result(r);
        });
        // 签约信息: no result before the driver applied.
        b.add("getRuhuiInfo", c -> {
            JsonObject f = c.driver().getAsJsonObject("fenhong");
            return f == null ? Backend.ok() : Backend.result(Backend.copy(f));
        });
        // 分红报表 of one day
        b.add("getFenhongBaobiao", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("money", String.format(java.util.Locale.ROOT, "%.2f", pool(c.str("date"))));
            r.addProperty("name", Backend.str(c.driver(), "leveName"));
            r.addProperty("fenNum", "128");
            JsonObject f = c.driver().getAsJsonObject("fenhong");
            r.addProperty("endDate", f == null ? "" : Backend.str(f, "endDate"));
            r.addProperty("money1", String.format(java.util.Locale.ROOT, "%.2f", f == null ? 0 : pool(c.str("date")) / 128));
            return Backend.result(r);
        });
        // 分红列表 for the chart: one point per day (type 1), month (2) or year (3) from sdate to edate.
        b.add("getFenhongInfoList", c -> {
            JsonArray list = new JsonArray();
            String type = c.str("type");
            try {
                if (type.equals("2")) {
                    DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM");
                    for (YearMonth m = YearMonth.parse(c.str("sdate"), f); !m.isAfter(YearMonth.parse(c.str("edate"), f)); m = m.plusMonths(1)) {
                        list.add(point(m.format(f), pool(m + "-01") * 30));
                    }
                } else if (type.equals("3")) {
                    for (int y = Integer.parseInt(c.str("sdate")); y <= Integer.parseInt(c.str("edate")); y++) {
                        list.add(point(String.valueOf(y), pool(y + "-01-01") * 365));
                    }
                } else {
                    for (LocalDate d = LocalDate.parse(c.str("sdate")); !d.isAfter(LocalDate.parse(c.str("edate"))); d = d.plusDays(1)) {
                        list.add(point(d.toString(), pool(d.toString())));
                    }
                }
            } catch (RuntimeException e) {
                throw new Backend.ApiError("500", "日期格式不正确");
            }
            return Backend.list(list);
        });
    }

    /** The day's dividend pool: a fixed figure per date. */
    static double pool(String date) {
        return 800 + Math.abs(date.hashCode() % 400);
    }

    static JsonObject point(String date, double money) {
        JsonObject p = new JsonObject();
        p.addProperty("date", date);
        p.addProperty("money", String.format(java.util.Locale.ROOT, "%.2f", money));
        return p;
    }
}
