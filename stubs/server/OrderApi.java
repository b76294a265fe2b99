/*
 * Keeps orders as Gson objects in the backend's map, each built at registration by laying an entry
 * of orders.json over a copy of the seed's orderDefaults, and registers the driver-side handlers
 * that read and change them. Status strings carry the order along: 12 waiting for a driver, 13 to
 * 19 through loading, the waiting timer, travel and unloading, then 11, 20 or 21. Handlers that
 * act on the driver's own order go through mine, which checks owner and allowed states first. Then
 * step sets the new status and adds a trace entry only the first time a state is reached.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replacement server: the order hall, the driver's orders and one order's details.
 */
class OrderApi {

    /** How near a stop (metres) the driver must be to arrive there. */
    static final int RANGE = 1000;

    static void register(Backend b) {
        JsonObject data = b.data("orders.json");
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = b.seed.getAsJsonObject("orderDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                order.add(f.getKey(), f.getValue());
            }
            b.orders.put(Backend.str(order, "id"), order);
        }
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
                    JsonObject item = view(o, c.uid);
                    JsonObject from = o.getAsJsonArray("subs").get(0).getAsJsonObject();
                    Backend.set(item, "distance", Math.round(distance(lat, lng, parse(Backend.str(from, "lat")), parse(Backend.str(from, "lng")))));
                    waiting.add(item);
                } else if (status >= 13 && status <= 19 && Backend.str(o, "sijiId").equals(c.uid)) {
                    mine.add(view(o, c.uid));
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
        b.add("getOrderInfoById", c -> {
            JsonObject r = view(order(b, c.need("orderId", "订单")), c.uid);
            // 详情里 cancelInfo 是列表，列表项里是一句话
            String why = Backend.str(r, "cancelInfo");
            r.add("cancelInfo", why.isEmpty() ? new JsonArray() : Backend.strings(why));
            // 货主是否被本司机拉黑
            JsonArray hei = c.driver().getAsJsonArray("heiList");
            Backend.set(r, "custhei", hei != null && hei.contains(r.getAsJsonObject("huoInfo").get("uid")) ? "1" : "0");
            return Backend.result(r);
        });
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
                    JsonObject item = view(o, c.uid);
                    Backend.set(item, "date", Backend.str(o, "createDate"));
                    list.add(item);
                    all += parse(Backend.str(o, "dactMoney"));
                }
            }
            JsonObject reply = Backend.page(c, list);
            reply.addProperty("allMoney", Backend.money(all));
            return reply;
        });
        // 接单: a deposit is needed; a quoted order (货主期望价/拼车) goes to the driver whose quote
        // the shipper agreed to, at that price.
        b.add("confirmOrderById", c -> {
            JsonObject o = order(b, c.need("orderId", "订单"));
            JsonObject d = c.driver();
            if (!Backend.str(o, "status").equals("12")) {
                throw new Backend.ApiError("500", "该订单已被抢走");
            }
            if (parse(Backend.str(d, "bondMoney")) <= 0) {
                throw new Backend.ApiError("500", "请先缴纳保证金");
            }
            String cate = Backend.str(o, "moneyCate");
            if (cate.equals("2") || cate.equals("3")) {
                if (!quotedBy(o, c.uid)) {
                    throw new Backend.ApiError("500", "请先报价");
                }
                Backend.set(o, "dactMoney", Backend.money(parse(Backend.str(o.getAsJsonObject("quotes"), c.uid))));
            }
            Backend.set(o, "sijiId", c.uid);
            JsonObject siji = new JsonObject();
            Backend.set(siji, "plateNo", Backend.str(d, "plateNo"));
            o.add("sijiInfo", siji);
            return step(o, "13");
        });
        b.add("saveOrderDaoZhuangdi", c -> step(mine(b, c, "13"), "14"));
        b.add("saveOrderKaizhuang", c -> step(endDeng(mine(b, c, "14", "15")), "16"));
        // 等候计时: at the loading place (14 → 15 while it runs), at a waypoint or the unloading place.
        b.add("startOrderDengMoney", c -> {
            JsonObject o = mine(b, c, "14", "17", "18");
            if (Backend.str(o, "isOpenDeng").equals("1")) {
                throw new Backend.ApiError("500", "已在计时");
            }
            Backend.set(o, "isOpenDeng", "1");
            Backend.set(o, "dengStart", System.currentTimeMillis());
            return step(o, Backend.str(o, "status").equals("14") ? "15" : Backend.str(o, "status"));
        });
        b.add("endOrderDengMoney", c -> {
            JsonObject o = mine(b, c, "15", "17", "18");
            if (!Backend.str(o, "isOpenDeng").equals("1")) {
                throw new Backend.ApiError("500", "未在计时");
            }
            endDeng(o);
            return step(o, Backend.str(o, "status").equals("15") ? "14" : Backend.str(o, "status"));
        });
        // 到达验证: distance from the next stop (first waypoint not reached, else the unloading
        // place); isok "0" when farther than RANGE metres.
        b.add("checkSijiXieh", c -> {
            JsonObject o = mine(b, c, "17");
            JsonArray subs = o.getAsJsonArray("subs");
            int at = waypoint(o, "0", null, null);
            if (at < 0) {
                for (int i = 0; i < subs.size(); i++) {
                    if (Backend.str(subs.get(i).getAsJsonObject(), "type").equals("2")) {
                        at = i;
                    }
                }
            }
            JsonObject sub = subs.get(at).getAsJsonObject();
            if (c.str("lat").isEmpty() || c.str("lng").isEmpty()) {
                throw new Backend.ApiError("500", "定位失败，请检查定位权限");
            }
            long m = Math.round(distance(parse(c.str("lat")), parse(c.str("lng")),
                    parse(Backend.str(sub, "lat")), parse(Backend.str(sub, "lng"))));
            JsonObject r = new JsonObject();
            Backend.set(r, "distance", m);
            Backend.set(r, "slat", Backend.str(sub, "lat"));
            Backend.set(r, "slng", Backend.str(sub, "lng"));
            Backend.set(r, "type", Backend.str(sub, "type"));
            Backend.set(r, "addid", at);
            JsonObject reply = Backend.result(r);
            reply.addProperty("isok", m <= RANGE ? "1" : "0");
            return reply;
        });
        // 途经点: arrive (isd), then start loading/unloading there (isz); its form (ist) comes after.
        b.add("daodaTujinOrderByid", c -> {
            JsonObject o = mine(b, c, "17");
            Backend.set(sub(o, waypoint(o, "0", null, null)), "isd", "1");
            return Backend.ok();
        });
        b.add("zhuangTujinOrderByid", c -> {
            JsonObject o = endDeng(mine(b, c, "17"));
            Backend.set(sub(o, waypoint(o, "1", "0", "0")), "isz", "1");
            return Backend.ok();
        });
        // 到达卸货地; from the arrival form (卸货地址变更后) with reasons, note and photos.
        b.add("saveOrderDaoxiehuo", c -> {
            JsonObject o = mine(b, c, "17");
            for (JsonElement e : o.getAsJsonArray("subs")) {
                JsonObject s = e.getAsJsonObject();
                if (Backend.str(s, "type").equals("3") && !Backend.str(s, "ist").equals("1")) {
                    throw new Backend.ApiError("500", "请先完成途经点");
                }
            }
            if (!c.str("labels").isEmpty()) {
                JsonObject dao = new JsonObject();
                dao.add("labels", Backend.split(c.str("labels")));
                Backend.set(dao, "info", c.str("info"));
                dao.add("imgs", Backend.split(c.str("imgs")));
                o.add("daoxie", dao);
            }
            JsonObject reply = step(o, "18");
            reply.addProperty("msg", "已到达卸货地");
            return reply;
        });
        b.add("saveOrderStartXiehuo", c -> step(endDeng(mine(b, c, "18")), "19"));
        // 导航开始 (cate 1 途经点, 2 卸货地)
        b.add("addOrderZongji", c -> {
            Backend.set(mine(b, c, "17"), "navCate", c.need("cate", "类型"));
            return Backend.ok();
        });
        // 报价: a whole amount above zero, on an order still waiting; kept per driver.
        b.add("saveOrderBaojia", c -> {
            JsonObject o = order(b, c.need("orderId", "订单"));
            if (!Backend.str(o, "status").equals("12")) {
                throw new Backend.ApiError("500", "该订单已被抢走");
            }
            if (c.num("money", 0) <= 0) {
                throw new Backend.ApiError("500", "请确认您的出价");
            }
            if (!o.has("quotes")) {
                o.add("quotes", new JsonObject());
            }
            Backend.set(o.getAsJsonObject("quotes"), c.uid, c.num("money", 0));
            JsonObject reply = Backend.ok();
            reply.addProperty("msg", "报价成功");
            return reply;
        });
        // 撤回报价 (type 2: the driver's side)
        b.add("saveNoChuoMoney", c -> {
            JsonObject o = order(b, c.need("orderId", "订单"));
            if (!quotedBy(o, c.uid)) {
                throw new Backend.ApiError("500", "您还没有报价");
            }
            o.getAsJsonObject("quotes").remove(c.uid);
            return Backend.ok();
        });
        b.add("getChumoneyLabelList", c -> Backend.list(data.getAsJsonArray("chuLabels").deepCopy()));
        OrderFlowApi.register(b, data);
    }

    static JsonObject order(Backend b, String id) {
        JsonObject o = b.orders.get(id);
        if (o == null) {
            throw new Backend.ApiError("500", "订单不存在");
        }
        return o;
    }

    /** The order as driver uid sees it: own quote (isbaojia, chumoney), waiting time so far. */
    static JsonObject view(JsonObject o, String uid) {
        JsonObject v = Backend.copy(o);
        Backend.set(v, "isbaojia", quotedBy(o, uid) ? "1" : "0");
        Backend.set(v, "chumoney", quotedBy(o, uid) ? Backend.str(o.getAsJsonObject("quotes"), uid) : "");
        Backend.set(v, "dengSecond", dengSecond(o));
        v.remove("quotes");
        v.remove("dengStart");
        return v;
    }

    /** The driver's own order in one of these states. */
    static JsonObject mine(Backend b, Backend.Call c, String... states) {
        JsonObject o = order(b, c.need("orderId", "订单"));
        if (!Backend.str(o, "sijiId").equals(c.uid)) {
            throw new Backend.ApiError("500", "不是您的订单");
        }
        if (!java.util.Arrays.asList(states).contains(Backend.str(o, "status"))) {
            throw new Backend.ApiError("500", "订单状态已变化，请刷新");
        }
        return o;
    }

    /** Moves the order on; the first time it reaches a state, its trip trace (guiji) says so. */
    static JsonObject step(JsonObject o, String status) {
        String what = TRACE.get(status);
        JsonArray trace = o.has("guiji") ? o.getAsJsonArray("guiji") : new JsonArray();
        for (JsonElement e : trace) {
            if (Backend.str(e.getAsJsonObject(), "content").equals(what)) {
                what = null;
            }
        }
        if (what != null) {
            o.add("guiji", trace);
            JsonObject t = new JsonObject();
            Backend.set(t, "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            Backend.set(t, "content", what);
            trace.add(t);
        }
        Backend.set(o, "status", status);
        return Backend.ok();
    }

    static final Map<String, String> TRACE = Map.of("13", "司机已接单", "14", "司机到达装货地", "16", "司机开始装货",
            "17", "装货完成，前往卸货地", "18", "司机到达卸货地", "19", "司机开始卸货", "11", "卸货完成，等待货主支付",
            "20", "订单已完成", "21", "订单已取消");

    static long dengSecond(JsonObject o) {
        long s = (long) parse(Backend.str(o, "dengSecond"));
        if (Backend.str(o, "isOpenDeng").equals("1")) {
            s += (System.currentTimeMillis() - (long) parse(Backend.str(o, "dengStart"))) / 1000;
        }
        return s;
    }

    /** Stops a running waiting timer: the seconds add up, the fee (beyond the free minutes, capped) follows. */
    static JsonObject endDeng(JsonObject o) {
        if (Backend.str(o, "isOpenDeng").equals("1")) {
            long s = dengSecond(o);
            Backend.set(o, "dengSecond", s);
            Backend.set(o, "isOpenDeng", "0");
            o.remove("dengStart");
            long paid = Math.max((long) Math.ceil(s / 60.0) - (long) parse(Backend.str(o, "dengMian")), 0);
            double fee = Math.min(paid * parse(Backend.str(o, "chaoDmoney")), parse(Backend.str(o, "dengMaxMoney")));
            Backend.set(o, "dengMoney", Backend.money(fee));
        }
        return o;
    }

    /** Index of the first waypoint with these flags (null: any), or -1. */
    static int waypoint(JsonObject o, String isd, String isz, String ist) {
        JsonArray subs = o.getAsJsonArray("subs");
        for (int i = 0; i < subs.size(); i++) {
            JsonObject s = subs.get(i).getAsJsonObject();
            if (Backend.str(s, "type").equals("3") && Backend.str(s, "isd").equals(isd)
                    && (isz == null || Backend.str(s, "isz").equals(isz))
                    && (ist == null || Backend.str(s, "ist").equals(ist))) {
                return i;
            }
        }
        return -1;
    }

    static JsonObject sub(JsonObject o, int i) {
        if (i < 0) {
            throw new Backend.ApiError("500", "没有这样的途经点");
        }
        return o.getAsJsonArray("subs").get(i).getAsJsonObject();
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
