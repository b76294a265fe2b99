/*
 * Keeps one money state per Backend in a weak map, which register fills while adding the dividend,
 * VIP, wallet, withdrawal, bank-card and income endpoints. The balance lives in the driver record,
 * and spend and earn each also append a ledger row to the per-uid wallet that account builds from
 * money.json on first use. WeChat and Alipay orders become payment records whose effect on the
 * driver applies only when paid is called, under the Backend's lock. Income figures are recomputed
 * on each request from completed orders (status 20) and from reward ledger rows.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Replacement server: dividend membership (分红), VIP, wallet (balance in the driver record, with a
 * ledger entry for each change), withdrawal, bank cards, pay password, and income (completed
 * orders by createDate, plus ledger rewards) with daily targets. A WeChat or Alipay payment stays
 * unpaid until the payment service reports it ({@link #paid}); here only tests do that.
 */
public class MoneyApi {

    private static final Map<Backend, MoneyApi> servers = Collections.synchronizedMap(new WeakHashMap<>());
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** 会员卡片的底图和图标 (a small placeholder PNG) */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==";

    final Backend b;
    final JsonObject data;
    /** 支付单 by id: uid, what ("fenhong" / "vip"), vipId, money, payType, paid ("0" / "1"). */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** 钱包 by uid: payPasswd, cards[], ledger[] (oldest first), dayOrNum, dayOrMoney. */
    final Map<String, JsonObject> accounts = new HashMap<>();

    MoneyApi(Backend b) {
        this.b = b;
        this.data = b.data("money.json");
    }

    /** The money state of a server. */
    public static MoneyApi of(Backend b) {
        return servers.get(b);
    }

    /** A driver's wallet, made from money.json on first use. */
    public JsonObject account(String uid) {
        return accounts.computeIfAbsent(uid, u -> {
            JsonObject a = new JsonObject();
            a.addProperty("payPasswd", "");
            a.add("cards", new JsonArray());
            a.add("ledger", new JsonArray());
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("targets").entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
            JsonObject seed = data.getAsJsonObject("accounts").getAsJsonObject(u);
            if (seed != null) {
                for (Map.Entry<String, JsonElement> e : seed.deepCopy().entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
            }
            return a;
        });
    }

    /** The payment service reports a payment paid: the dividend application goes to review, a VIP tier starts. */
    public void paid(String payId) {
        synchronized (b) {
            JsonObject p = payments.get(payId);
            if (p == null || Backend.str(p, "paid").equals("1")) {
                return;
            }
            Backend.set(p, "paid", "1");
            JsonObject d = b.drivers.get(Backend.str(p, "uid"));
            if (Backend.str(p, "what").equals("fenhong")) {
                JsonObject f = d.getAsJsonObject("fenhong");
                if (f != null && Backend.str(f, "payId").equals(payId)) {
                    Backend.set(f, "status", "1");
                }
            } else {
                JsonObject vip = find(data.getAsJsonArray("vips"), Backend.str(p, "vipId"));
                // 续费从原到期日起算
                LocalDate end = day(Backend.str(d, "vipEndDate"));
                if (end == null || end.isBefore(LocalDate.now())) {
                    end = LocalDate.now();
                }
                Backend.set(d, "vipName", Backend.str(vip, "name"));
                Backend.set(d, "type", Backend.str(vip, "type"));
                Backend.set(d, "vipEndDate", end.plusDays(Long.parseLong(Backend.str(vip, "days"))));
            }
        }
    }

    static void register(Backend b) {
        MoneyApi m = new MoneyApi(b);
        servers.put(b, m);
        Backend.Upload png = new Backend.Upload();
        png.name = "vip.png";
        png.data = Base64.getDecoder().decode(PNG);
        b.uploads.put("vip.png", png);

        // 分红领取协议: fee, rules page and contract.
        b.add("getFenhongXyInfo", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("money", fee(b));
            r.addProperty("conUrl", b.address() + "/prod-api/display/agreement?id=30");
            r.addProperty("fileUrl", b.address() + "/prod-api/display/agreement?id=31");
            return Backend.result(r);
        });
        // 签约信息: no result before the driver applied.
        b.add("getRuhuiInfo", c -> {
            JsonObject f = c.driver().getAsJsonObject("fenhong");
            return f == null ? Backend.ok() : Backend.result(Backend.copy(f));
        });
        // 申请分红: 1 微信 2 支付宝 (unpaid until paid), 3 余额 (at once). A resubmission after a
        // refusal comes with the form folded away: empty fields keep the last application.
        b.add("fenhongApply", c -> {
            JsonObject d = c.driver();
            JsonObject old = d.getAsJsonObject("fenhong");
            String state = old == null ? "0" : Backend.str(old, "status");
            if (state.equals("1") || state.equals("2")) {
                throw new Backend.ApiError("500", state.equals("1") ? "申请审核中，请勿重复提交" : "您已是分红会员");
            }
            JsonObject f = new JsonObject();
            String[] keys = {"realName", "idcard", "sprovince", "phone", "scity", "sregion", "hetong"};
            String[] names = {"真实姓名", "身份证号", "所在地区", "手机号"};
            for (int i = 0; i < keys.length; i++) {
                String v = c.str(keys[i]).isEmpty() && old != null ? Backend.str(old, keys[i]) : c.str(keys[i]);
                if (i < names.length && v.trim().isEmpty()) {
                    throw new Backend.ApiError("500", "请填写" + names[i]);
                }
                Backend.set(f, keys[i], v);
            }
            // 手机号要验证码，上次申请已验证过的号码不再要
            if (!c.str("phone").isEmpty() && (old == null || !c.str("phone").equals(Backend.str(old, "phone")))) {
                AccountApi.checkCode(b, c.str("phone"), c.need("code", "验证码"));
            }
            Backend.set(f, "juInfo", "");
            Backend.set(f, "endDate", "");
            JsonObject reply = Backend.ok();
            if (c.str("payType").equals("3")) {
                m.spend(d, new BigDecimal(fee(b)), "分红会员费", "fenhong");
                Backend.set(f, "status", "1");
            } else {
                JsonObject p = m.payment(c, "fenhong", fee(b));
                Backend.set(f, "payId", Backend.str(p, "id"));
                Backend.set(f, "status", "0");
                reply = pay(p);
            }
            d.add("fenhong", f);
            return reply;
        });
        // 分红报表 of one day: the pool is shared among the members.
        b.add("getFenhongBaobiao", c -> {
            int members = 0;
            for (JsonObject d : b.drivers.values()) {
                JsonObject f = d.getAsJsonObject("fenhong");
                members += f != null && Backend.str(f, "status").equals("2") ? 1 : 0;
            }
            JsonObject f = c.driver().getAsJsonObject("fenhong");
            boolean member = f != null && Backend.str(f, "status").equals("2");
            double pool = pool(c.str("date"));
            return Backend.result(obj("money", Backend.money(pool), "name", Backend.str(c.driver(), "leveName"), "fenNum", members,
                    "endDate", f == null ? "" : Backend.str(f, "endDate"), "money1", Backend.money(member ? pool / members : 0)));
        });
        // 分红列表 for the chart: one point per day (type 1), month (2) or year (3) from sdate to edate.
        b.add("getFenhongInfoList", c -> {
            JsonArray list = new JsonArray();
            String type = c.str("type");
            try {
                if (type.equals("2")) {
                    DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM");
                    for (YearMonth ym = YearMonth.parse(c.str("sdate"), f); !ym.isAfter(YearMonth.parse(c.str("edate"), f)); ym = ym.plusMonths(1)) {
                        list.add(point(ym.format(f), pool(ym + "-01") * 30));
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

        // 会员: tiers, paid like the deposit; 免费会员申请 goes to review (mianVipStatus 1).
        b.add("getSijiVipList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : m.data.getAsJsonArray("vips")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("img", b.address() + "/files/vip.png");
                v.addProperty("icon", b.address() + "/files/vip.png");
                list.add(v);
            }
            return Backend.list(list);
        });
        b.add("applySijiVipPay", c -> {
            JsonObject vip = find(m.data.getAsJsonArray("vips"), c.str("id"));
            if (vip == null) {
                throw new Backend.ApiError("500", "请选择会员类型");
            }
            JsonObject p = m.payment(c, "vip", Backend.str(vip, "price"));
            Backend.set(p, "vipId", Backend.str(vip, "id"));
            return pay(p);
        });
        b.add("saveSijiVipApply", c -> {
            JsonObject d = c.driver();
            String name = c.need("name", "姓名");
            String phone = c.need("phone", "手机号");
            switch (Backend.str(d, "mianVipStatus")) {
                case "1":
                    throw new Backend.ApiError("500", "申请审核中，请勿重复提交");
                case "2":
                    throw new Backend.ApiError("500", "您的会员申请已通过");
            }
            Backend.set(d, "mianVipStatus", "1");
            Backend.set(d, "mianVipJuInfo", "");
            Backend.set(d, "mianVipName", name);
            Backend.set(d, "mianVipPhone", phone);
            return Backend.ok();
        });

        // 钱包
        b.add("getSijiQianb", c -> {
            return Backend.result(obj("balance", Backend.str(c.driver(), "balance")));
        });
        b.add("findSijiBalanceList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : m.account(c.uid).getAsJsonArray("ledger")) {
                list.add(0, e.getAsJsonObject().deepCopy());
            }
            return Backend.page(c, list);
        });
        b.add("editSijiPayPasswd", c -> {
            String pw = c.str("payPasswd");
            if (!pw.matches("\\d{6}")) {
                throw new Backend.ApiError("500", "支付密码须为6位数字");
            }
            Backend.set(m.account(c.uid), "payPasswd", pw);
            return Backend.ok();
        });
        // 提现: type 1 支付宝 (aliNo), 2 银行卡 (bankId); the pay password must match.
        b.add("saveSijiTixian", c -> {
            JsonObject a = m.account(c.uid);
            BigDecimal amount = amount(c.str("money"));
            if (amount == null) {
                throw new Backend.ApiError("500", "请输入正确的提现金额");
            }
            if (Backend.str(a, "payPasswd").isEmpty()) {
                throw new Backend.ApiError("500", "请先设置支付密码");
            }
            if (!Backend.str(a, "payPasswd").equals(c.str("payPasswd"))) {
                throw new Backend.ApiError("500", "支付密码错误");
            }
            String to;
            if (c.str("type").equals("1")) {
                to = "提现到支付宝 " + c.need("aliNo", "支付宝账号");
            } else if (c.str("type").equals("2")) {
                JsonObject card = find(m.account(c.uid).getAsJsonArray("cards"), c.str("bankId"));
                if (card == null) {
                    throw new Backend.ApiError("500", "请选择银行卡");
                }
                String no = Backend.str(card, "bankNo");
                to = "提现到" + Backend.str(card, "bankName") + " 尾号" + no.substring(no.length() - 4);
            } else {
                throw new Backend.ApiError("500", "请选择提现方式");
            }
            m.spend(c.driver(), amount, to, "tixian");
            return Backend.ok();
        });
        // 银行卡
        b.add("getBankList", c -> Backend.list(m.data.getAsJsonArray("banks").deepCopy()));
        b.add("getSijiBankInfoList", c -> Backend.list(m.account(c.uid).getAsJsonArray("cards").deepCopy()));
        b.add("saveSijiBankInfo", c -> {
            String name = c.need("name", "持卡人姓名");
            String no = c.need("bankNo", "银行卡号").replace(" ", "");
            if (!no.matches("\\d{12,19}")) {
                throw new Backend.ApiError("500", "银行卡号格式不正确");
            }
            JsonObject bank = find(m.data.getAsJsonArray("banks"), c.str("bankId"));
            if (bank == null) {
                throw new Backend.ApiError("500", "请选择开户银行");
            }
            String phone = c.need("phone", "预留手机号");
            JsonArray cards = m.account(c.uid).getAsJsonArray("cards");
            for (JsonElement e : cards) {
                if (Backend.str(e.getAsJsonObject(), "bankNo").equals(no)) {
                    throw new Backend.ApiError("500", "该银行卡已绑定");
                }
            }
            cards.add(obj("id", b.newId(), "bankId", Backend.str(bank, "id"), "bankName", Backend.str(bank, "name"),
                    "bankNo", no, "name", name, "phone", phone));
            return Backend.ok();
        });

        // 收入
        b.add("getSijiTongInfo", c -> {
            YearMonth ym;
            try {
                ym = YearMonth.parse(c.str("date"));
            } catch (RuntimeException e) {
                throw new Backend.ApiError("500", "日期格式不正确");
            }
            LocalDate today = LocalDate.now();
            double[] day = m.orders(c.uid, today, today);
            double[] all = m.orders(c.uid, LocalDate.MIN, LocalDate.MAX);
            double[] month = m.orders(c.uid, ym.atDay(1), ym.atEndOfMonth());
            JsonObject r = obj("dayOrderNum", (int) day[0], "dayMoney", Backend.money(day[1]), "allOrderNum", (int) all[0],
                    "allMoney", Backend.money(all[1]), "orderNum", (int) month[0], "orderMoney", Backend.money(month[1]));
            // 当月收支记录
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : m.account(c.uid).getAsJsonArray("ledger")) {
                if (Backend.str(e.getAsJsonObject(), "date").startsWith(ym.toString())) {
                    list.add(0, e.getAsJsonObject().deepCopy());
                }
            }
            JsonObject reply = Backend.page(c, list);
            reply.add("result", r);
            return reply;
        });
        // 日结 (7 days), 周结 (5 weeks from Monday), 月结 (6 months), newest first.
        b.add("getSijiShoutList", c -> {
            JsonArray list = new JsonArray();
            int n = c.str("type").equals("1") ? 7 : c.str("type").equals("2") ? 5 : 6;
            LocalDate today = LocalDate.now();
            for (int i = 0; i < n; i++) {
                String key = c.str("type").equals("1") ? today.minusDays(i).toString()
                        : c.str("type").equals("2") ? today.with(DayOfWeek.MONDAY).minusWeeks(i).toString()
                        : YearMonth.from(today).minusMonths(i).toString();
                LocalDate[] span = span(c.str("type"), key);
                list.add(obj("key", key, "money", Backend.money(m.orders(c.uid, span[0], span[1])[1] + m.rewards(c.uid, span[0], span[1]))));
            }
            return Backend.list(list);
        });
        b.add("getSijiShouTongInfo", c -> {
            LocalDate[] span = span(c.str("type"), c.str("date"));
            double[] o = m.orders(c.uid, span[0], span[1]);
            double jl = m.rewards(c.uid, span[0], span[1]);
            return Backend.result(obj("allMoney", Backend.money(o[1] + jl), "orMoney", Backend.money(o[1]), "orNum", (int) o[0], "jlMoney", Backend.money(jl)));
        });
        // 目标: today's orders and income against the daily targets (whole numbers).
        b.add("getSijiMubInfo", c -> {
            JsonObject a = m.account(c.uid);
            LocalDate today = LocalDate.now();
            double[] o = m.orders(c.uid, today, today);
            return Backend.result(obj("dayOrNum", Backend.str(a, "dayOrNum"), "dayOrMoney", Backend.str(a, "dayOrMoney"),
                    "dayNum", (int) o[0], "dayMoney", (int) Math.floor(o[1] + m.rewards(c.uid, today, today))));
        });
        b.add("saveSijiMubiao", c -> {
            String num = c.str("dayOrNum"), money = c.str("dayOrMoney");
            if (!num.matches("[1-9]\\d{0,4}") || !money.matches("[1-9]\\d{0,6}")) {
                throw new Backend.ApiError("500", "目标须为正整数");
            }
            Backend.set(m.account(c.uid), "dayOrNum", num);
            Backend.set(m.account(c.uid), "dayOrMoney", money);
            return Backend.ok();
        });
    }

    /** Takes amount off the driver's balance and writes the ledger; refused above the balance. */
    void spend(JsonObject d, BigDecimal amount, String content, String kind) {
        String s = Backend.str(d, "balance");
        BigDecimal balance = new BigDecimal(s.isEmpty() ? "0" : s);
        if (amount.compareTo(balance) > 0) {
            throw new Backend.ApiError("500", "余额不足");
        }
        balance = balance.subtract(amount).setScale(2);
        Backend.set(d, "balance", balance.toPlainString());
        account(Backend.str(d, "uid")).getAsJsonArray("ledger").add(obj("content", content, "date", LocalDateTime.now().format(MINUTE),
                "money", amount.setScale(2).toPlainString(), "sz", "2", "money1", balance.toPlainString(), "kind", kind));
    }

    /** Adds amount to the driver's balance and writes the ledger. */
    void earn(JsonObject d, BigDecimal amount, String content, String kind) {
        String s = Backend.str(d, "balance");
        BigDecimal balance = new BigDecimal(s.isEmpty() ? "0" : s).add(amount).setScale(2);
        Backend.set(d, "balance", balance.toPlainString());
        account(Backend.str(d, "uid")).getAsJsonArray("ledger").add(obj("content", content, "date", LocalDateTime.now().format(MINUTE),
                "money", amount.setScale(2).toPlainString(), "sz", "1", "money1", balance.toPlainString(), "kind", kind));
    }

    /** A new unpaid payment of the caller; payType 1 微信, 2 支付宝. */
    JsonObject payment(Backend.Call c, String what, String money) {
        if (!c.str("payType").equals("1") && !c.str("payType").equals("2")) {
            throw new Backend.ApiError("500", "请选择支付方式");
        }
        JsonObject p = obj("id", b.newId(), "uid", c.uid, "what", what, "money", money, "payType", c.str("payType"), "paid", "0");
        payments.put(Backend.str(p, "id"), p);
        return p;
    }

    /** What the app hands to the payment app: WeChat's prepay object, or Alipay's order string. */
    static JsonObject pay(JsonObject p) {
        String id = Backend.str(p, "id");
        JsonObject reply = new JsonObject();
        if (Backend.str(p, "payType").equals("1")) {
            // In WeChat Pay the prepayid comes back from WeChat's order API, and sign is computed
            // over the fields with the merchant's key. This stub instead builds prepayid from the
            // payment id, noncestr from the id's Java hash, and sign from the Java hash of the id
            // plus the money.
            reply.add("prepayInfo", obj("appid", "wxhydriver", "partnerid", "1900000109", "prepayid", "wx" + id,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(id.hashCode()), "timestamp", System.currentTimeMillis() / 1000,
                    "sign", Integer.toHexString((id + Backend.str(p, "money")).hashCode()).toUpperCase(Locale.ROOT)));
        } else {
            String biz = "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + Backend.str(p, "money") + "\",\"subject\":\"" + Backend.str(p, "what") + "\"}";
            // Alipay's app order string, as its public API defines it, also carries charset,
            // timestamp, version, sign_type and a sign made with the merchant's private key. This
            // stub sends only app_id, method, biz_content and out_trade_no, unsigned.
            reply.addProperty("prepayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&out_trade_no=" + id);
        }
        return reply;
    }

    /** A JSON object of key, value, key, value... (values as text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Backend.set(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The item of list with this id, or null. */
    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (Backend.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The driver's completed orders from..to (by createDate): {count, money}. */
    double[] orders(String uid, LocalDate from, LocalDate to) {
        double[] r = new double[2];
        for (JsonObject o : b.orders.values()) {
            LocalDate day = day(Backend.str(o, "createDate"));
            if (Backend.str(o, "status").equals("20") && Backend.str(o, "sijiId").equals(uid)
                    && day != null && !day.isBefore(from) && !day.isAfter(to)) {
                r[0]++;
                r[1] += OrderApi.parse(Backend.str(o, "dactMoney"));
            }
        }
        return r;
    }

    /** Rewards (奖励) in the ledger from..to. */
    double rewards(String uid, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonElement e : account(uid).getAsJsonArray("ledger")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate day = day(Backend.str(o, "date"));
            if (Backend.str(o, "kind").equals("jl") && day != null && !day.isBefore(from) && !day.isAfter(to)) {
                sum += OrderApi.parse(Backend.str(o, "money"));
            }
        }
        return sum;
    }

    /** The days of a 日结 (type 1, key yyyy-MM-dd), 周结 (2, key the Monday) or 月结 (3, key yyyy-MM) period. */
    static LocalDate[] span(String type, String key) {
        try {
            switch (type) {
                case "1":
                    return new LocalDate[]{LocalDate.parse(key), LocalDate.parse(key)};
                case "2":
                    return new LocalDate[]{LocalDate.parse(key), LocalDate.parse(key).plusDays(6)};
                case "3":
                    return new LocalDate[]{YearMonth.parse(key).atDay(1), YearMonth.parse(key).atEndOfMonth()};
            }
        } catch (RuntimeException ignored) {
        }
        throw new Backend.ApiError("500", "日期格式不正确");
    }

    static LocalDate day(String date) {
        try {
            return LocalDate.parse(date.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A positive amount with at most two decimals, else null. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 && v.scale() <= 2 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fee(Backend b) {
        return Backend.str(b.seed.getAsJsonObject("fenhong"), "money");
    }

    /** The day's dividend pool: a fixed figure per date. */
    static double pool(String date) {
        return 800 + Math.abs(date.hashCode() % 400);
    }

    static JsonObject point(String date, double money) {
        JsonObject p = new JsonObject();
        p.addProperty("date", date);
        p.addProperty("money", Backend.money(money));
        return p;
    }
}
