package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Replacement server: invitations and rewards, level, behaviour score and appeals, reviews,
 * service notices, the weekly service report and its courses, pricing rules and the moving-price
 * calculator. Each driver's own lists live in the driver record (seeded from invite.json).
 */
class InviteApi {

    static void register(Backend b) {
        JsonObject data = b.data("invite.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("drivers").entrySet()) {
            JsonObject d = b.drivers.get(e.getKey());
            if (d == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                d.add(f.getKey(), f.getValue().deepCopy());
            }
            // 评价日期按"几天前"落在当前日期附近
            for (JsonElement v : arr(d, "evaluates")) {
                JsonObject o = v.getAsJsonObject();
                long ago = o.remove("daysAgo").getAsLong();
                Backend.set(o, "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - ago * 86400000L)));
            }
        }

        // 课程视频: one placeholder clip (kecheng.mp4 beside this file) stands for each lesson's video
        Backend.Upload clip = new Backend.Upload();
        clip.name = "kecheng.mp4";
        try (InputStream in = InviteApi.class.getResourceAsStream("/server/kecheng.mp4")) {
            clip.data = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement kc : data.getAsJsonArray("courses")) {
            for (JsonElement l : kc.getAsJsonObject().getAsJsonArray("lessons")) {
                b.uploads.put(Backend.str(l.getAsJsonObject(), "video"), clip);
            }
        }

        // ---- 邀请有奖 ----
        b.add("getSijiShareYoujiang", c -> {
            BigDecimal money = BigDecimal.ZERO;
            for (JsonElement v : arr(c.driver(), "shareRewards")) {
                if (Backend.str(v.getAsJsonObject(), "type").equals("2")) {
                    money = money.add(new BigDecimal(Backend.str(v.getAsJsonObject(), "money")));
                }
            }
            JsonObject r = new JsonObject();
            Backend.set(r, "money", money.stripTrailingZeros().toPlainString());
            Backend.set(r, "yaoNum", arr(c.driver(), "invited").size());
            return Backend.result(r);
        });
        b.add("getShareLabelList", c -> Backend.list(Backend.strings("邀请货主注册下单，双方各得优惠券", "邀请司机入驻，完成首单得现金奖励")));
        b.add("findSijiShareInfoList", c -> Backend.page(c, pick(arr(c.driver(), "shareRewards"), o -> true)));
        // type 1 货主, 2 司机
        b.add("findSijiShareuList", c -> Backend.page(c, pick(arr(c.driver(), "invited"),
                o -> Backend.str(o, "type").equals(c.str("type")))));

        // ---- 等级、行为分、违规申诉、评价 ----
        b.add("getSijiLevelList", c -> Backend.list(data.getAsJsonArray("levels").deepCopy()));
        // type 1 全部记录, 2 已申诉的, 3 扣分(违规)记录
        b.add("findXingInfoList", c -> {
            String type = c.str("type");
            return Backend.page(c, pick(arr(c.driver(), "xingRecords"), o -> type.equals("1")
                    || type.equals("2") && !Backend.str(o, "status").isEmpty()
                    || type.equals("3") && Backend.str(o, "sz").equals("0")));
        });
        b.add("getXingweiZHenInfo", c -> {
            int n = 0, fen = 0, quxiao = 0, chaping = 0;
            for (JsonElement v : arr(c.driver(), "xingRecords")) {
                JsonObject o = v.getAsJsonObject();
                if (Backend.str(o, "sz").equals("0")) {
                    n++;
                    fen += Integer.parseInt(Backend.str(o, "fen"));
                    quxiao += Backend.str(o, "type").equals("10") ? 1 : 0;
                    chaping += Backend.str(o, "type").equals("11") ? 1 : 0;
                }
            }
            JsonObject r = new JsonObject();
            Backend.set(r, "content", n == 0 ? "" : "共扣分" + n + "次，累计扣除" + fen + "分；其中有责取消" + quxiao
                    + "次，用户差评" + chaping + "次。");
            return r;
        });
        // 行为通知 (msgId) 或 违规记录 (infoId) 的详情
        b.add("getXingweimsgInfo", c -> {
            String id = c.str("infoId");
            if (!c.str("msgId").isEmpty()) {
                id = Backend.str(find(arr(c.driver(), "messages"), "id", c.str("msgId"), "消息不存在"), "linkId");
            }
            JsonObject r = Backend.copy(find(arr(c.driver(), "xingRecords"), "id", id, "记录不存在"));
            Backend.set(r, "score", Backend.str(r, "fen"));
            JsonObject order = b.orders.get(Backend.str(r, "orderId"));
            JsonArray subs = new JsonArray();
            if (order != null) {
                for (JsonElement s : order.getAsJsonArray("subs")) {
                    JsonObject sub = new JsonObject();
                    sub.add("type", s.getAsJsonObject().get("type"));
                    sub.add("sprovinces", s.getAsJsonObject().get("sprovinces"));
                    subs.add(sub);
                }
            }
            Backend.set(r, "orderNo", order == null ? "" : Backend.str(order, "orderNo"));
            r.add("subs", subs);
            return Backend.result(r);
        });
        b.add("applyXingShen", c -> {
            JsonObject o = find(arr(c.driver(), "xingRecords"), "id", c.str("id"), "记录不存在");
            String info = c.need("shenInfo", "申诉理由");
            if (!Backend.str(o, "status").isEmpty()) {
                throw new Backend.ApiError("500", "该记录已申诉");
            }
            if (!Backend.str(o, "isEnd").equals("0")) {
                throw new Backend.ApiError("500", "已超过申诉期限");
            }
            Backend.set(o, "status", "1");
            Backend.set(o, "shenInfo", info);
            o.add("shenImgs", Backend.split(c.str("shenImgs")));
            o.add("videos", Backend.split(c.str("videos")));
            JsonObject r = new JsonObject();
            r.addProperty("msg", "申诉已提交，请等待审核");
            return r;
        });
        b.add("findSijiEvaluateList", c -> {
            List<JsonObject> list = pick(arr(c.driver(), "evaluates"), o -> Backend.str(o, "date").startsWith(c.str("date"))
                    && (c.str("sz").isEmpty() || c.str("sz").equals(good(o) ? "1" : "2")));
            long good = list.stream().filter(InviteApi::good).count();
            JsonObject r = Backend.page(c, list);
            Backend.set(r, "haopScore", list.isEmpty() ? "0" : String.valueOf(Math.round(good * 100.0 / list.size())));
            return r;
        });

        // ---- 服务通知 ----
        b.add("findsijiMessageList", c -> {
            JsonObject r = Backend.page(c, pick(arr(c.driver(), "messages"), o -> true));
            // 待办: 证件已过期
            Backend.set(r, "isdb", DriverApi.isdb(c.driver()));
            return r;
        });
        b.add("saveCustMsgReadAll", c -> {
            for (JsonElement v : arr(c.driver(), "messages")) {
                Backend.set(v.getAsJsonObject(), "isRead", "1");
            }
            return Backend.ok();
        });

        // ---- 服务水平周报、课程 ----
        // linkId: 周报 (差评、有责取消数取自该周的行为记录); id: 课程详情
        b.add("getSijiFuwuBaogInfo", c -> {
            JsonObject d = c.driver();
            JsonObject r;
            JsonArray subs = new JsonArray();
            if (!c.str("linkId").isEmpty()) {
                JsonObject rep = find(data.getAsJsonArray("reports"), "id", c.str("linkId"), "周报不存在");
                int cha = 0, qu = 0;
                for (JsonElement v : arr(d, "xingRecords")) {
                    String day = Backend.str(v.getAsJsonObject(), "date").substring(0, 10);
                    if (day.compareTo(Backend.str(rep, "start")) >= 0 && day.compareTo(Backend.str(rep, "end")) <= 0) {
                        cha += Backend.str(v.getAsJsonObject(), "type").equals("11") ? 1 : 0;
                        qu += Backend.str(v.getAsJsonObject(), "type").equals("10") ? 1 : 0;
                    }
                }
                r = new JsonObject();
                Backend.set(r, "dateZhou", Backend.str(rep, "dateZhou"));
                Backend.set(r, "chaNum", cha);
                Backend.set(r, "chaInfo", cha == 0 ? "本周未收到差评，请继续保持" : "本周收到" + cha + "条差评，请注意准时到达与服务态度");
                Backend.set(r, "quNum", qu);
                Backend.set(r, "quScore", Backend.str(rep, "quScore"));
                for (JsonElement id : rep.getAsJsonArray("courses")) {
                    JsonObject kc = Backend.copy(find(data.getAsJsonArray("courses"), "id", id.getAsString(), "课程不存在"));
                    boolean all = true;
                    for (JsonElement l : kc.remove("lessons").getAsJsonArray()) {
                        all &= learned(d, Backend.str(l.getAsJsonObject(), "kcId"));
                    }
                    Backend.set(kc, "isXue", all ? "1" : "0");
                    subs.add(kc);
                }
            } else {
                r = Backend.copy(find(data.getAsJsonArray("courses"), "id", c.need("id", "课程"), "课程不存在"));
                Backend.set(r, "isZan", has(arr(d, "kcZan"), Backend.str(r, "id")) ? "1" : "0");
                for (JsonElement l : r.remove("lessons").getAsJsonArray()) {
                    JsonObject lesson = l.getAsJsonObject();
                    Backend.set(lesson, "isXue", learned(d, Backend.str(lesson, "kcId")) ? "1" : "0");
                    Backend.set(lesson, "video", b.address() + "/files/" + Backend.str(lesson, "video"));
                    subs.add(lesson);
                }
            }
            r.add("subs", subs);
            return Backend.result(r);
        });
        b.add("saveSijiWenjuan", c -> {
            JsonObject o = new JsonObject();
            Backend.set(o, "info", c.need("info", "意见"));
            Backend.set(o, "date", now());
            arr(c.driver(), "wenjuan").add(o);
            return Backend.ok();
        });
        // 点赞 / 取消点赞
        b.add("saveJianyfxZan", c -> {
            JsonObject kc = find(data.getAsJsonArray("courses"), "id", c.str("id"), "课程不存在");
            JsonArray zan = arr(c.driver(), "kcZan");
            boolean on = !has(zan, c.str("id"));
            if (on) {
                zan.add(c.str("id"));
            } else {
                zan.remove(new JsonPrimitive(c.str("id")));
            }
            Backend.set(kc, "zanNum", Integer.parseInt(Backend.str(kc, "zanNum")) + (on ? 1 : -1));
            return Backend.ok();
        });
        // 学习记录: 每看完一次记一条
        b.add("saveJianyfxKecXue", c -> {
            String kcId = c.need("kcId", "课程");
            boolean known = false;
            for (JsonElement kc : data.getAsJsonArray("courses")) {
                known |= has(lessonIds(kc.getAsJsonObject()), kcId);
            }
            if (!known) {
                throw new Backend.ApiError("500", "课程不存在");
            }
            JsonObject o = new JsonObject();
            Backend.set(o, "kcId", kcId);
            Backend.set(o, "date", now());
            arr(c.driver(), "kcXue").add(o);
            return Backend.ok();
        });

        // ---- 计价规则 ----
        // 车型分类 (getCarCate1List, getCarCate2List) comes from DriverApi.
        b.add("getShoufeiInfo", c -> {
            JsonElement rule = data.getAsJsonObject("shoufei").get(c.str("cateId"));
            if (rule == null) {
                throw new Backend.ApiError("500", "该车型暂无计价规则");
            }
            return Backend.result(rule.getAsJsonObject().deepCopy());
        });
        b.add("getJijiaChexList", c -> {
            c.need("scity", "城市");
            JsonArray list = new JsonArray();
            for (JsonElement v : data.getAsJsonArray("banjia")) {
                JsonObject o = new JsonObject();
                o.add("id", v.getAsJsonObject().get("id"));
                o.add("name", v.getAsJsonObject().get("name"));
                list.add(o);
            }
            return Backend.list(list);
        });
        b.add("getBangjijiaInfo", c -> {
            c.need("scity", "城市");
            return Backend.result(Backend.copy(find(data.getAsJsonArray("banjia"), "id", c.str("chexId"), "请选择车型")));
        });
        b.add("getLoucList", c -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= data.get("floors").getAsInt(); i++) {
                JsonObject o = new JsonObject();
                Backend.set(o, "louNum", i);
                list.add(o);
            }
            return Backend.list(list);
        });
        // 搬家费 = 基础费 + 爬楼层数 × 楼层加价 + 大件数 × (大件加价 + 爬楼层数 × 大件楼层加价)
        b.add("getJisuanMoney", c -> {
            JsonObject p = find(data.getAsJsonArray("banjia"), "id", c.str("chexId"), "请选择车型");
            BigDecimal louc = new BigDecimal(c.num("louc", 0));
            BigDecimal daj = new BigDecimal(c.num("dajNum", 0));
            BigDecimal money = dec(p, "jicMoney").add(louc.multiply(dec(p, "loutJiaMoney")))
                    .add(daj.multiply(dec(p, "dajianMoney").add(louc.multiply(dec(p, "dajianLoutMoney")))));
            JsonObject r = new JsonObject();
            Backend.set(r, "money", money.stripTrailingZeros().toPlainString());
            return r;
        });
    }

    /** The driver's list under key, made empty when the driver has none yet. */
    static JsonArray arr(JsonObject d, String key) {
        if (!d.has(key)) {
            d.add(key, new JsonArray());
        }
        return d.getAsJsonArray(key);
    }

    static List<JsonObject> pick(JsonArray all, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement v : all) {
            if (keep.test(v.getAsJsonObject())) {
                list.add(Backend.copy(v.getAsJsonObject()));
            }
        }
        return list;
    }

    static JsonObject find(JsonArray all, String key, String value, String missing) {
        for (JsonElement v : all) {
            if (Backend.str(v.getAsJsonObject(), key).equals(value)) {
                return v.getAsJsonObject();
            }
        }
        throw new Backend.ApiError("500", missing);
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement v : a) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray lessonIds(JsonObject course) {
        JsonArray ids = new JsonArray();
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            ids.add(Backend.str(l.getAsJsonObject(), "kcId"));
        }
        return ids;
    }

    static boolean learned(JsonObject d, String kcId) {
        return !pick(arr(d, "kcXue"), o -> Backend.str(o, "kcId").equals(kcId)).isEmpty();
    }

    /** 好评: 4 星及以上 */
    static boolean good(JsonObject evaluate) {
        return Double.parseDouble(Backend.str(evaluate, "score")) >= 4;
    }

    static BigDecimal dec(JsonObject o, String key) {
        return new BigDecimal(Backend.str(o, key));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
