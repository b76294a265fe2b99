package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Replacement server: the profile hub, personal info, settings and account security, and the
 * agreement pages. App-wide data (version, about, pages) is seeded from mine.json into
 * seed.mine.
 */
class MineApi {

    static final String[] EDITABLE = {"nickname", "headImg", "isXtMsg", "isTsMsg", "isYyMsg", "ishf", "isxf", "isopentd"};

    static void register(Backend b) {
        b.seed.add("mine", b.data("mine.json"));
        // 个人信息、通知开关: only the fields sent (not empty) change.
        b.add("editSijiInfo", c -> {
            for (String key : EDITABLE) {
                if (!c.str(key).isEmpty()) {
                    Backend.set(c.driver(), key, c.str(key));
                }
            }
            JsonObject o = Backend.ok();
            o.addProperty("msg", "保存成功");
            return o;
        });
        // 更换手机号: codes sent to the old and to the new number.
        b.add("editSijiPhone", c -> {
            JsonObject d = c.driver();
            String phone = c.need("phone", "原手机号"), phone1 = c.need("phone1", "新手机号");
            String code = c.need("code", "验证码"), code1 = c.need("code1", "验证码");
            if (!phone.equals(Backend.str(d, "phone"))) {
                throw new Backend.ApiError("500", "原手机号不正确");
            }
            if (!phone1.matches("1[3-9]\\d{9}")) {
                throw new Backend.ApiError("500", "新手机号格式不正确");
            }
            if (AccountApi.byPhone(b, phone1) != null) {
                throw new Backend.ApiError("500", "该手机号已注册");
            }
            if (!code.equals(b.codes.get(phone)) || !code1.equals(b.codes.get(phone1))) {
                throw new Backend.ApiError("500", "验证码错误");
            }
            b.codes.remove(phone);
            b.codes.remove(phone1);
            Backend.set(d, "phone", phone1);
            return Backend.ok();
        });
        // 修改密码: newPasswd comes as the app's MD5, as sijiPasswdLogin compares it.
        b.add("sijiresetPassword", c -> {
            JsonObject d = AccountApi.byPhone(b, c.need("phone", "手机号"));
            if (d == null) {
                throw new Backend.ApiError("500", "手机号未注册");
            }
            String passwd = c.need("newPasswd", "新密码");
            AccountApi.checkCode(b, c.str("phone"), c.need("code", "验证码"));
            Backend.set(d, "passwd", passwd);
            return Backend.ok();
        });
        // 注销: only with no balance and no deposit left; the driver and its logins go.
        b.add("sijilogout", c -> {
            JsonObject d = c.driver();
            if (OrderApi.parse(Backend.str(d, "balance")) > 0) {
                throw new Backend.ApiError("500", "余额未提现，不能注销");
            }
            if (OrderApi.parse(Backend.str(d, "bondMoney")) > 0) {
                throw new Backend.ApiError("500", "保证金未退还，不能注销");
            }
            b.drivers.remove(c.uid);
            b.tokens.values().removeIf(c.uid::equals);
            return Backend.ok();
        });
        // 版本检测: the latest version (number = versionCode); its apk (a placeholder) served under /files/.
        b.add("versionUpdate", c -> {
            JsonObject v = Backend.copy(mine(b).getAsJsonObject("version"));
            Backend.Upload apk = new Backend.Upload();
            apk.name = "hydriver-" + Backend.str(v, "version") + ".apk";
            apk.data = ("placeholder " + apk.name).getBytes(StandardCharsets.UTF_8);
            b.uploads.put(apk.name, apk);
            Backend.set(v, "url", b.address() + "/files/" + apk.name);
            return Backend.result(v);
        });
        b.add("getSijiAbout", c -> {
            JsonObject a = Backend.copy(mine(b).getAsJsonObject("about"));
            Backend.set(a, "info", b.address() + "/prod-api/display/agreement?id=3");
            return Backend.result(a);
        });
        // 意见反馈: kept with the driver.
        b.add("saveSijiFeedback", c -> {
            JsonObject f = new JsonObject();
            Backend.set(f, "content", c.need("content", "反馈内容"));
            JsonArray imgs = new JsonArray();
            for (String img : c.str("imgs").split("\\|")) {
                if (!img.isEmpty()) {
                    imgs.add(img);
                }
            }
            f.add("imgs", imgs);
            if (!c.driver().has("feedbacks")) {
                c.driver().add("feedbacks", new JsonArray());
            }
            c.driver().getAsJsonArray("feedbacks").add(f);
            return Backend.ok();
        });
    }

    static JsonObject mine(Backend b) {
        return b.seed.getAsJsonObject("mine");
    }

    /** The agreement page for the query "id=N": its title and text. */
    static String agreement(Backend b, String query) {
        String id = query == null ? "" : query.replaceAll(".*\\bid=(\\w+).*", "$1");
        JsonElement page = mine(b).getAsJsonObject("pages").get(id);
        String title = page == null ? "协议与规则" : page.getAsJsonArray().get(0).getAsString();
        String text = page == null ? "" : page.getAsJsonArray().get(1).getAsString();
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
