package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server: the order hall, the driver's orders and one order's details.
 */
class OrderApi {

    static void register(Backend b) {
        // 开工/收工: only a certified driver may listen for orders.
        b.add("saveOpenOrderStatus", c -> {
            JsonObject d = c.driver();
            if (!Backend.str(d, "status").equals("2")) {
                throw new Backend.ApiError("500", "请先完成司机认证");
            }
            Backend.set(d, "isOpenOrder", Backend.str(d, "isOpenOrder").equals("1") ? "0" : "1");
            return Backend.ok();
        });
        b.add("saveSijiSprovinces", c -> {
            Backend.set(c.driver(), "sprovince", c.str("sprovince"));
            Backend.set(c.driver(), "scity", c.str("scity"));
            return Backend.ok();
        });
        // 首页 的新司机提示 已看过
        b.add("editUserOne", c -> {
            Backend.set(c.driver(), "isNew", "0");
            return Backend.ok();
        });
        b.add("getSijiShareInfoList", c -> Backend.list(b.seed.getAsJsonArray("shareInfoList").deepCopy()));
        b.add("getjiedanNoticeList", c -> Backend.list(b.seed.getAsJsonArray("noticeList").deepCopy()));
        // 客单订单: orders waiting for a driver, nearest first (dataList, paged), and the driver's
        // orders under way (dataList1).
        b.add("findkejOrderList", c -> {
            double lat = parse(c.str("lat")), lng = parse(c.str("lng"));
            List<JsonObject> waiting = new ArrayList<>();
            JsonArray mine = new JsonArray();
            for (JsonObject o : b.orders.values()) {
                int status = Integer.parseInt(Backend.str(o, "status"));
                if (status == 12) {
                    JsonObject item = Backend.copy(o);
                    JsonObject from = o.getAsJsonArray("subs").get(0).getAsJsonObject();
                    Backend.set(item, "distance", Math.round(distance(lat, lng, parse(Backend.str(from, "lat")), parse(Backend.str(from, "lng")))));
                    waiting.add(item);
                } else if (status >= 13 && status <= 19 && Backend.str(o, "sijiId").equals(c.uid)) {
                    mine.add(Backend.copy(o));
                }
            }
            waiting.sort((x, y) -> Long.compare(Long.parseLong(Backend.str(x, "distance")), Long.parseLong(Backend.str(y, "distance"))));
            JsonObject reply = Backend.page(c, waiting);
            reply.add("dataList1", mine);
            return reply;
        });
        // 订单还能抢吗: isOk "0" once another driver has it.
        b.add("checkOrderjie", c -> {
            JsonObject o = order(b, c.need("orderId", "订单"));
            JsonObject reply = new JsonObject();
            reply.addProperty("isOk", Backend.str(o, "status").equals("12") || Backend.str(o, "sijiId").equals(c.uid) ? "1" : "0");
            return reply;
        });
        b.add("getOrderInfoById", c -> Backend.result(Backend.copy(order(b, c.need("orderId", "订单")))));
        // 司机订单列表: tab 4 quoting, 1 under way (incl. awaiting payment), 2 done, 3 cancelled; in
        // the month of date (yyyy-MM).
        b.add("findSijiOrderList", c -> {
            String tab = c.str("status");
            List<JsonObject> list = new ArrayList<>();
            double all = 0;
            for (JsonObject o : b.orders.values()) {
                int status = Integer.parseInt(Backend.str(o, "status"));
                boolean mine = Backend.str(o, "sijiId").equals(c.uid);
                boolean in;
                switch (tab) {
                    case "4":
                        in = status == 12 && quotedBy(o, c.uid);
                        break;
                    case "1":
                        in = mine && (status == 11 || (status >= 13 && status <= 19));
                        break;
                    case "2":
                        in = mine && status == 20;
                        break;
                    case "3":
                        in = mine && status == 21;
                        break;
                    default:
                        in = false;
                }
                if (in && Backend.str(o, "createDate").startsWith(c.str("date"))) {
                    JsonObject item = Backend.copy(o);
                    Backend.set(item, "date", Backend.str(o, "createDate"));
                    list.add(item);
                    all += parse(Backend.str(o, "dactMoney"));
                }
            }
            JsonObject reply = Backend.page(c, list);
            reply.addProperty("allMoney", String.format(java.util.Locale.ROOT, "%.2f", all));
            return reply;
        });
    }

    static JsonObject order(Backend b, String id) {
        JsonObject o = b.orders.get(id);
        if (o == null) {
            throw new Backend.ApiError("500", "订单不存在");
        }
        return o;
    }

    static boolean quotedBy(JsonObject o, String uid) {
        JsonElement q = o.get("quotes");
        return q != null && q.getAsJsonObject().has(uid);
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.toRadians(1);
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
