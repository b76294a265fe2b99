/*
 * Registers, from OrderApi.register, the handlers for the later states, reusing OrderApi's mine,
 * step, waypoint and endDeng so the same owner checks, state checks and trace apply. The unloading
 * form moves 19 to 20 when payStatus is "1" and to 11 otherwise, and notifyPaid moves an order
 * with a payment code to 20 and credits the driver through MoneyApi. Extra-fee claims live in the
 * order's shen object, with status "1" on declaring and "3" after rejectClaim, and claimSum adds
 * up their five amounts. Payment codes are strings built here from payType, order number and
 * amount.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/**
 * Replacement server, orders after loading starts: the loading, waypoint and unloading forms,
 * payment, rating, blacklist, extra-fee claims, trip trace, feedback, cancellation and address
 * anomalies. Registered from OrderApi.register.
 */
public class OrderFlowApi {

    static void register(Backend b, JsonObject data) {
        b.add("getHhuoCateList", c -> Backend.list(data.getAsJsonArray("huoCates").deepCopy()));
        // 车牌识别: no recognizer here; a photo counts when it is an image this server holds.
        b.add("getPlateNoByImg", c -> {
            String url = c.need("img", "车辆照片");
            String prefix = b.address() + "/files/";
            Backend.Upload u = url.startsWith(prefix) ? b.uploads.get(url.substring(prefix.length())) : null;
            if (u == null || !image(u.data)) {
                throw new Backend.ApiError("500", "未识别到车辆，请重新拍摄");
            }
            return Backend.ok();
        });
        // 装货信息: 16 → 17 (前往卸货地/途经点)
        b.add("saveZhuangInfoById", c -> {
            JsonObject o = OrderApi.mine(b, c, "16");
            Backend.set(o, "zhuanghInfo", c.need("zhuanghInfo", "货运类别"));
            Backend.set(o, "huoImg", c.need("huoImg", "货物照片"));
            Backend.set(o, "cheImg", c.need("cheImg", "车辆照片"));
            Backend.set(o, "genType", c.str("genType").isEmpty() ? "1" : c.str("genType"));
            o.add("huoImgs", Backend.split(c.str("huoImgs")));
            OrderApi.step(o, "17");
            JsonObject reply = Backend.ok();
            reply.addProperty("msg", "装货完成");
            return reply;
        });
        // 途经点 装/卸货信息 (tutype 1 装, 2 卸): the waypoint being worked on is done (ist).
        b.add("saveTujingdInfoById", c -> {
            JsonObject o = OrderApi.mine(b, c, "17");
            JsonObject s = OrderApi.sub(o, OrderApi.waypoint(o, "1", "1", "0"));
            if (c.str("tutype").equals("1")) {
                Backend.set(s, "zhuanghInfo", c.need("zhuanghInfo", "货运类别"));
                Backend.set(s, "huoImg", c.need("huoImg", "货物照片"));
                Backend.set(s, "cheImg", c.need("cheImg", "车辆照片"));
                s.add("huoImgs", Backend.split(c.str("huoImgs")));
            } else if (c.str("tutype").equals("2")) {
                Backend.set(s, "xieCheImg", c.need("xieCheImg", "车辆照片"));
                s.add("xiehuiimg", Backend.split(c.str("xiehuiimg")));
            } else {
                throw new Backend.ApiError("500", "请选择装货或卸货");
            }
            Backend.set(s, "tutype", c.str("tutype"));
            Backend.set(s, "ist", "1");
            return Backend.ok();
        });
        b.add("getXieLabelsList", c -> Backend.list(data.getAsJsonArray("xieLabels").deepCopy()));
        // 卸货信息: unpaid orders await payment (11), prepaid ones are done (20).
        b.add("saveXiehuoInfoById", c -> {
            JsonObject o = OrderApi.endDeng(OrderApi.mine(b, c, "19"));
            Backend.set(o, "xieCheImg", c.need("cheImg", "车辆照片"));
            Backend.set(o, "xieHuoImg", c.need("huoImg", "货物照片"));
            Backend.set(o, "benrImg", c.need("benrImg", "本人照片"));
            if (!c.str("huiImg").isEmpty()) {
                Backend.set(o, "huiImg", c.str("huiImg"));
                Backend.set(o, "sjIsh", "1");
            }
            return OrderApi.step(o, Backend.str(o, "payStatus").equals("1") ? "20" : "11");
        });
        b.add("getGenbaozhangList", c -> Backend.list(data.getAsJsonArray("genbaozhang").deepCopy()));
        // 发送账单 / 回单 / 催款
        b.add("saveOrderFeiInfo", c -> {
            Backend.set(OrderApi.mine(b, c, "11", "20"), "isFeiInfo", "1");
            return Backend.ok();
        });
        b.add("saveOrderHuiImg", c -> {
            JsonObject o = OrderApi.mine(b, c, "11", "20");
            Backend.set(o, "huiImg", c.need("img", "回单"));
            Backend.set(o, "sjIsh", "1");
            return Backend.ok();
        });
        b.add("saveOrderCui", c -> {
            JsonObject o = OrderApi.mine(b, c, "11");
            Backend.set(o, "cuiNum", (int) OrderApi.parse(Backend.str(o, "cuiNum")) + 1);
            return Backend.ok();
        });
        // 到达卸货点收款: a payment code for the freight and waiting fee, for the shipper to scan.
        b.add("saveSijiDaoinPay", c -> {
            JsonObject o = OrderApi.mine(b, c, "11");
            double due = OrderApi.parse(Backend.str(o, "dactMoney")) + OrderApi.parse(Backend.str(o, "dengMoney"));
            String code = payCode(c.str("payType"), Backend.str(o, "orderNo"), due);
            Backend.set(o, "payType", c.str("payType"));
            Backend.set(o, "payCode", code);
            JsonObject reply = Backend.ok();
            reply.addProperty("img", code);
            return reply;
        });
        // 额外费用收款码: for the claimed extra fees.
        b.add("getShenbPayImg", c -> {
            JsonObject o = OrderApi.mine(b, c, "11", "20");
            JsonObject shen = o.getAsJsonObject("shen");
            if (shen == null || Backend.str(shen, "status").equals("4")) {
                throw new Backend.ApiError("500", "没有待收的额外费用");
            }
            JsonObject reply = Backend.ok();
            reply.addProperty("img", payCode(c.str("payType"), Backend.str(o, "orderNo") + "E", claimSum(shen)));
            return reply;
        });
        b.add("getSijOrderPingTitle", c -> Backend.list(data.getAsJsonArray("pingTitles").deepCopy()));
        // 评价货主: once per order.
        b.add("saveEvaluateHuozhu", c -> {
            JsonObject o = OrderApi.mine(b, c, "20");
            if (Backend.str(o, "isPingCust").equals("1")) {
                throw new Backend.ApiError("500", "已评价");
            }
            int score = c.num("score", 0);
            if (score < 1 || score > 5) {
                throw new Backend.ApiError("500", "请选择评分");
            }
            JsonObject p = new JsonObject();
            Backend.set(p, "content", c.need("content", "评价"));
            Backend.set(p, "score", score);
            Backend.set(p, "info", c.need("info", "描述内容"));
            Backend.set(p, "isNi", c.str("isNi"));
            o.add("pingjia", p);
            Backend.set(o, "isPingCust", "1");
            return Backend.ok();
        });
        // 拉黑/取消拉黑 a shipper; orders show it as custhei.
        b.add("saveCustBalack", c -> {
            String uid = c.need("uid", "货主");
            JsonObject d = c.driver();
            if (!d.has("heiList")) {
                d.add("heiList", new JsonArray());
            }
            JsonArray hei = d.getAsJsonArray("heiList");
            if (!hei.remove(new JsonPrimitive(uid))) {
                hei.add(uid);
            }
            return Backend.ok();
        });
        // 行程轨迹: the steps the order went through, newest first.
        b.add("getOrderGuijiList", c -> {
            JsonObject o = OrderApi.order(b, c.need("orderId", "订单"));
            JsonArray list = new JsonArray();
            JsonArray trace = o.has("guiji") ? o.getAsJsonArray("guiji") : new JsonArray();
            for (int i = trace.size() - 1; i >= 0; i--) {
                list.add(trace.get(i).deepCopy());
            }
            return Backend.list(list);
        });
        // 额外费用申报: result is absent until the driver declares.
        b.add("getOrderOtherMoneyInfoList", c -> {
            JsonObject shen = OrderApi.mine(b, c, "11", "20").getAsJsonObject("shen");
            return shen == null ? Backend.ok() : Backend.result(shen.deepCopy());
        });
        b.add("orderShenOtherMoney", c -> {
            JsonObject o = OrderApi.mine(b, c, "11", "20");
            JsonObject old = o.getAsJsonObject("shen");
            if (old != null && (Backend.str(old, "status").equals("4") || Backend.str(old, "status").equals("5"))) {
                throw new Backend.ApiError("500", "货主已确认，不能再修改");
            }
            JsonObject shen = new JsonObject();
            for (String k : new String[]{"gaosMoney", "tingMoney", "dengMoney", "banMoney", "otherMoney"}) {
                String v = c.str(k).trim();
                if (!v.isEmpty() && !v.matches("\\d+(\\.\\d{1,2})?")) {
                    throw new Backend.ApiError("500", "请填写正确的金额");
                }
                Backend.set(shen, k, v);
            }
            if (claimSum(shen) <= 0) {
                throw new Backend.ApiError("500", "请填写至少一项费用");
            }
            shen.add("gaosImgs", Backend.split(c.str("gaosImgs")));
            shen.add("tingImgs", Backend.split(c.str("tingImgs")));
            Backend.set(shen, "dengImg", c.str("dengImg"));
            Backend.set(shen, "status", "1");
            Backend.set(shen, "jutype", "");
            Backend.set(shen, "juinfo", "");
            o.add("shen", shen);
            Backend.set(o, "isShen", "1");
            Backend.set(o, "shenMoney", Backend.money(claimSum(shen)));
            JsonObject reply = Backend.ok();
            reply.addProperty("msg", "申报成功，等待货主确认");
            return reply;
        });
        b.add("getOrdFkLabelList", c -> Backend.list(data.getAsJsonArray("fkLabels").deepCopy()));
        b.add("saveOrderFankui", c -> {
            JsonObject o = OrderApi.order(b, c.need("orderId", "订单"));
            JsonObject f = new JsonObject();
            Backend.set(f, "uid", c.uid);
            Backend.set(f, "labels", c.need("labels", "订单问题"));
            Backend.set(f, "content", c.need("content", "您的看法"));
            add(o, "fankui", f);
            return Backend.ok();
        });
        // 取消订单: the driver may still cancel before loading starts.
        b.add("getCancelTitle", c -> Backend.list(data.getAsJsonArray("cancelTitles").deepCopy()));
        b.add("sijiCancelOrderById", c -> {
            JsonObject o = OrderApi.mine(b, c, "13", "14", "15");
            Backend.set(o, "cancelInfo", c.need("cancelInfo", "取消原因"));
            Backend.set(o, "cancelRemark", c.need("cancelRemark", "补充描述"));
            o.add("cancelImgs", Backend.split(c.str("imgs")));
            Backend.set(o, "cancelVideo", c.str("videos"));
            Backend.set(o, "isOpenDeng", "0");
            return OrderApi.step(o, "21");
        });
        // 地址异常: the stop is where the driver reports it really is; a moved unloading place
        // counts in eaddnum, so arriving there asks for the arrival form (OrderChangeFra).
        b.add("saveOrderAddYichang", c -> {
            JsonObject o = OrderApi.mine(b, c, "17");
            JsonObject s = OrderApi.sub(o, c.num("addid", -1));
            if (c.str("lat").isEmpty() || c.str("lng").isEmpty()) {
                throw new Backend.ApiError("500", "定位失败，请检查定位权限");
            }
            JsonObject y = new JsonObject();
            for (String k : new String[]{"addid", "type", "sprovinces", "sadd", "lat", "lng", "distance", "remark"}) {
                Backend.set(y, k, c.str(k));
            }
            Backend.set(y, "info", c.need("info", "异常类型"));
            y.add("imgs", Backend.split(c.need("imgs", "实地照片")));
            add(o, "yichang", y);
            Backend.set(s, "sprovinces", c.str("sprovinces"));
            Backend.set(s, "saddress", c.str("sadd"));
            Backend.set(s, "lat", c.str("lat"));
            Backend.set(s, "lng", c.str("lng"));
            if (Backend.str(s, "type").equals("2")) {
                Backend.set(o, "eaddnum", (int) OrderApi.parse(Backend.str(o, "eaddnum")) + 1);
            }
            return Backend.ok();
        });
    }

    /**
     * 支付回调: the payment provider's notice that the shipper paid the code of an order awaiting
     * payment. No payment app can reach this server, so only tests give it.
     */
    public static void notifyPaid(Backend b, String orderId) {
        JsonObject o = b.orders.get(orderId);
        if (Backend.str(o, "payCode").isEmpty()) {
            throw new IllegalStateException("no payment code issued for " + orderId);
        }
        Backend.set(o, "payStatus", "1");
        OrderApi.step(o, "20");
        // the freight and waiting fee the shipper paid go to the driver's wallet
        double paid = OrderApi.parse(Backend.str(o, "dactMoney")) + OrderApi.parse(Backend.str(o, "dengMoney"));
        MoneyApi.of(b).earn(b.drivers.get(Backend.str(o, "sijiId")), new BigDecimal(Backend.money(paid)),
                "订单收入 " + Backend.str(o, "orderNo"), "order");
    }

    /** The shipper's answer to a claim (货主不认同 jutype "1".."4" with a reason), from the shipper's app; only tests give it. */
    public static void rejectClaim(Backend b, String orderId, String jutype, String juinfo) {
        JsonObject o = b.orders.get(orderId);
        JsonObject shen = o.getAsJsonObject("shen");
        Backend.set(shen, "status", "3");
        Backend.set(shen, "jutype", jutype);
        Backend.set(shen, "juinfo", juinfo);
        Backend.set(o, "isShen", "2");
    }

    /** The code the shipper scans: WeChat (1) or Alipay (2), naming the order and the amount. */
    static String payCode(String payType, String no, double amount) {
        switch (payType) {
            case "1":
                return "weixin://wxpay/bizpayurl?pr=" + no + "&total=" + Backend.money(amount);
            case "2":
                return "https://qr.alipay.com/" + no + "?total=" + Backend.money(amount);
            default:
                throw new Backend.ApiError("500", "请选择收款方式");
        }
    }

    static double claimSum(JsonObject shen) {
        double sum = 0;
        for (String k : new String[]{"gaosMoney", "tingMoney", "dengMoney", "banMoney", "otherMoney"}) {
            sum += OrderApi.parse(Backend.str(shen, k));
        }
        return sum;
    }


    static void add(JsonObject o, String key, JsonElement item) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        o.getAsJsonArray(key).add(item);
    }

    /** PNG or JPEG. */
    static boolean image(byte[] d) {
        return d.length > 4 && ((d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G'
                || (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8);
    }
}
