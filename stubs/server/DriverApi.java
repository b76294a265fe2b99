package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server: certification, vehicle, documents, face check and deposit.
 * Vehicle lengths, types and models come from driver.json beside this file.
 */
public class DriverApi {

    static void register(Backend b) {
        JsonObject data = b.data("driver.json");
        // A driver who has not applied yet has no documents on file: empty lists, not empty URLs
        // (the screens take a non-empty list for documents on file).
        List<JsonObject> records = new ArrayList<>(b.drivers.values());
        records.add(b.seed.getAsJsonObject("newDriver"));
        for (JsonObject d : records) {
            if (Backend.str(d, "status").equals("0")) {
                for (JsonObject o : new JsonObject[]{d, d.getAsJsonObject("zhengInfo")}) {
                    for (String k : new String[]{"idcardImgs", "jiasImgs", "xingImgs", "jiaImgs", "nianImgs"}) {
                        if (o.get(k) instanceof JsonArray && o.get(k).toString().matches("\\[(\"\",?)*]")) {
                            o.add(k, new JsonArray());
                        }
                    }
                }
            }
        }

        // 车长 (一级分类): the same lengths in every city.
        b.add("getCarCate1List", c -> Backend.list(data.getAsJsonArray("carCate1").deepCopy()));
        // 车辆类型 under one length
        b.add("getCarCate2List", c -> {
            String cateId = c.need("cateId", "车长");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("carCate2")) {
                if (Backend.str(e.getAsJsonObject(), "cateId").equals(cateId)) {
                    list.add(e.deepCopy());
                }
            }
            return Backend.list(list);
        });
        // 车型 (厢式, 平板, ...) at top level
        b.add("getXiangcChexList", c -> {
            JsonObject o = new JsonObject();
            o.add("chex", data.getAsJsonArray("chex").deepCopy());
            return o;
        });

        // 认证 / 我的车辆: documents and vehicle go on the driver's record, which then waits for review.
        b.add("editSijiCarInfo", c -> {
            JsonObject d = c.driver();
            JsonObject type = carType(data, c.need("cateId2", "车辆信息"));
            String plateNo = c.need("plateNo", "车牌号");
            if (plateNo.length() < 7 || plateNo.length() > 8) {
                throw new Backend.ApiError("500", "车牌号格式不正确");
            }
            Backend.set(d, "plateNo", plateNo);
            Backend.set(d, "carCate1", Backend.str(type, "cateId"));
            Backend.set(d, "carCate2", Backend.str(type, "id"));
            Backend.set(d, "carCateName2", Backend.str(type, "name"));
            Backend.set(d, "carCateImg", Backend.str(type, "icon"));
            // 没带尺寸时用该类型的车厢尺寸
            Backend.set(d, "carChang", or(c.str("carChang"), Backend.str(type, "xiangchang")));
            Backend.set(d, "carKuan", or(c.str("carKuan"), Backend.str(type, "xiangkuan")));
            Backend.set(d, "carGao", or(c.str("carGao"), Backend.str(type, "xianggao")));
            d.add("chex", split(c.str("chex")));
            d.add("idcardImgs", split(c.str("idcardImgs")));
            d.add("jiasImgs", split(c.str("jiasImgs")));
            d.add("xingImgs", split(c.str("xingImgs")));
            Backend.set(d, "nianImgs", c.str("nianImgs"));
            JsonObject z = d.getAsJsonObject("zhengInfo");
            z.add("jiaImgs", split(c.str("jiasImgs")));
            z.add("xingImgs", split(c.str("xingImgs")));
            z.add("nianImgs", Backend.strings(c.str("nianImgs")));
            // JiamengFra sends the expiry dates; MineCarFra keeps those on file.
            for (String k : new String[]{"jiaDate", "xingDate", "nianDate"}) {
                if (c.body.has(k)) {
                    Backend.set(z, k, c.str(k));
                }
            }
            Backend.set(d, "status", "1");
            return Backend.ok();
        });

        // 补充过期证件
        b.add("saveSijiZhnegApply", c -> {
            JsonObject d = c.driver();
            JsonObject z = d.getAsJsonObject("zhengInfo");
            JsonArray jia = pair(c.need("jiaImgs", "驾驶证"), "驾驶证");
            JsonArray xing = pair(c.need("xingImgs", "行驶证"), "行驶证");
            String nian = c.need("nianImgs", "年审证明");
            for (String k : new String[]{"jiaDate", "xingDate", "nianDate"}) {
                date(c.need(k, "证件有效期"));
                Backend.set(z, k, c.str(k));
            }
            z.add("jiaImgs", jia);
            z.add("xingImgs", xing.deepCopy());
            z.add("nianImgs", Backend.strings(nian));
            d.add("jiasImgs", jia.deepCopy());
            d.add("xingImgs", xing);
            Backend.set(d, "nianImgs", nian);
            return Backend.ok();
        });

        // 实名认证: a certifyId for the face check of this name and ID number.
        b.add("getCertifyId", c -> {
            JsonObject d = c.driver();
            String name = c.need("name", "姓名");
            String idcard = c.need("idcard", "身份证号");
            if (!idcard.matches("\\d{17}[\\dXx]")) {
                throw new Backend.ApiError("500", "身份证号格式不正确");
            }
            if (!Backend.str(d, "idcard").isEmpty()
                    && !(Backend.str(d, "uname").equals(name) && Backend.str(d, "idcard").equalsIgnoreCase(idcard))) {
                throw new Backend.ApiError("500", "姓名与身份证号不符");
            }
            Backend.set(d, "certifyId", "cert" + b.newId());
            JsonObject o = new JsonObject();
            o.addProperty("certifyId", Backend.str(d, "certifyId"));
            return o;
        });

        // 缴纳保证金: an order for the payment app; the bond counts only once the payment is made.
        b.add("saveSijiBondPay", c -> {
            JsonObject d = c.driver();
            String payType = c.need("payType", "支付方式");
            if (!payType.equals("1") && !payType.equals("2")) {
                throw new Backend.ApiError("500", "不支持的支付方式");
            }
            if (OrderApi.parse(Backend.str(d, "bondMoney")) > 0) {
                throw new Backend.ApiError("500", "您已缴纳保证金");
            }
            String price = param(b, "12");
            if (OrderApi.parse(c.need("dactMoney", "金额")) != OrderApi.parse(price)) {
                throw new Backend.ApiError("500", "保证金金额有误");
            }
            JsonObject pay = new JsonObject();
            Backend.set(pay, "id", "BP" + b.newId());
            Backend.set(pay, "payType", payType);
            Backend.set(pay, "money", price);
            Backend.set(pay, "status", "0");
            d.add("bondPay", pay);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject reply = new JsonObject();
            if (payType.equals("1")) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wxhydriver");
                wx.addProperty("partnerid", "1000000001");
                wx.addProperty("prepayid", Backend.str(pay, "id"));
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("noncestr", Integer.toHexString(b.random.nextInt()));
                wx.addProperty("timestamp", time);
                // The sign here is only a hex hash of the prepay id and timestamp, unlike WeChat
                // Pay, where the app's payment parameters carry a signature made with the
                // merchant's key that its SDK checks before paying.
                wx.addProperty("sign", Integer.toHexString((Backend.str(pay, "id") + time).hashCode()));
                reply.add("prepayInfo", wx);
            } else {
                // This order string has no sign or sign_type field, unlike Alipay's app payment,
                // whose order string must carry a server-made signature for the payment to go
                // through.
                reply.addProperty("prepayInfo", "app_id=hydriver&method=alipay.trade.app.pay&out_trade_no="
                        + Backend.str(pay, "id") + "&total_amount=" + price + "&timestamp=" + time);
            }
            return reply;
        });
        // 提现保证金
        b.add("tuiSijiBondInfo", c -> {
            JsonObject d = c.driver();
            if (OrderApi.parse(Backend.str(d, "bondMoney")) <= 0) {
                throw new Backend.ApiError("500", "暂无可退还的保证金");
            }
            for (JsonObject o : b.orders.values()) {
                int status = Integer.parseInt(Backend.str(o, "status"));
                if (Backend.str(o, "sijiId").equals(c.uid) && status >= 13 && status <= 19) {
                    throw new Backend.ApiError("500", "您有进行中的订单，暂不能退还保证金");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("msg", "保证金" + Backend.str(d, "bondMoney") + "元已退还");
            // 退还的保证金回到余额，记入明细
            MoneyApi.of(b).earn(d, new BigDecimal(Backend.str(d, "bondMoney")), "保证金退还", "bond");
            Backend.set(d, "bondMoney", "0");
            return o;
        });

        // 电子签约: the signed copy of the contract the driver read.
        b.add("saveFileQIan", c -> {
            String fileUrl = c.need("fileUrl", "合同");
            String signed = fileUrl + (fileUrl.contains("?") ? "&" : "?") + "qian=" + c.uid + "&date=" + LocalDate.now();
            Backend.set(c.driver(), "qianFileUrl", signed);
            JsonObject o = new JsonObject();
            o.addProperty("fileUrl", signed);
            return o;
        });
    }

    /**
     * 支付回调: the payment app's notice that the driver's bond order was paid. No payment app
     * can reach this server, so only tests give it.
     */
    public static void notifyPaid(Backend b, String uid) {
        JsonObject d = b.drivers.get(uid);
        JsonObject pay = d.getAsJsonObject("bondPay");
        Backend.set(pay, "status", "1");
        Backend.set(d, "bondMoney", Backend.str(pay, "money"));
    }

    /** 待办 (findsijiMessageList's isdb, in InviteApi): "1" when a document's expiry date on file has passed. */
    static String isdb(JsonObject driver) {
        JsonObject z = driver.getAsJsonObject("zhengInfo");
        for (String k : new String[]{"jiaDate", "xingDate", "nianDate"}) {
            String v = Backend.str(z, k);
            if (!v.isEmpty() && date(v).isBefore(LocalDate.now())) {
                return "1";
            }
        }
        return "0";
    }

    static JsonObject carType(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("carCate2")) {
            if (Backend.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError("500", "车辆类型不存在");
    }

    static String param(Backend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("params")) {
            if (Backend.str(e.getAsJsonObject(), "id").equals(id)) {
                return Backend.str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    static LocalDate date(String v) {
        try {
            return LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            throw new Backend.ApiError("500", "日期格式不正确：" + v);
        }
    }

    /** "a|b" as a list; "" as an empty list. */
    static JsonArray split(String v) {
        List<String> parts = new ArrayList<>();
        if (!v.isEmpty()) {
            parts.addAll(List.of(v.split("\\|", -1)));
        }
        return Backend.strings(parts.toArray(new String[0]));
    }

    /** Front and back, both required. */
    static JsonArray pair(String v, String what) {
        JsonArray a = split(v);
        if (a.size() != 2 || a.get(0).getAsString().isEmpty() || a.get(1).getAsString().isEmpty()) {
            throw new Backend.ApiError("500", "请上传" + what + "正反面");
        }
        return a;
    }

    static String or(String v, String def) {
        return v.isEmpty() ? def : v;
    }
}
