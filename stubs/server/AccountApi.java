package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement server: login, the driver's own record, parameters and uploads.
 */
class AccountApi {

    static void register(Backend b) {
        // 验证码: SMS can't be had, so the code is printed on the server's output.
        b.addOpen("sendCode", c -> {
            String phone = c.need("phone", "手机号");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new Backend.ApiError("500", "手机号格式不正确");
            }
            String code = String.format("%06d", b.random.nextInt(1000000));
            b.codes.put(phone, code);
            b.lastCode = code;
            System.out.println("[server] 验证码 " + phone + ": " + code);
            return Backend.ok();
        });
        // 验证码登录: a phone that isn't known yet becomes a new, uncertified driver.
        b.addOpen("sijiMsgLogin", c -> {
            String phone = c.need("phone", "手机号");
            checkCode(b, phone, c.need("code", "验证码"));
            JsonObject driver = byPhone(b, phone);
            if (driver == null) {
                driver = b.seed.getAsJsonObject("newDriver").deepCopy();
                Backend.set(driver, "uid", b.newId());
                Backend.set(driver, "phone", phone);
                Backend.set(driver, "nickname", "司机" + phone.substring(7));
                Backend.set(driver, "shareNo", "ZS" + Backend.str(driver, "uid"));
                posters(b, driver);
                b.drivers.put(Backend.str(driver, "uid"), driver);
            }
            return login(b, driver);
        });
        b.addOpen("sijiPasswdLogin", c -> {
            JsonObject driver = byPhone(b, c.need("phone", "手机号"));
            if (driver == null || !Backend.str(driver, "passwd").equals(c.need("passwd", "密码"))) {
                throw new Backend.ApiError("500", "手机号或密码错误");
            }
            return login(b, driver);
        });
        // 一键登录: the carrier's token can't be checked here.
        b.addOpen("appSijiPhoneLogin", c -> {
            throw new Backend.ApiError("500", "本机号码认证不可用，请使用验证码登录");
        });
        b.add("getSijiInfo", c -> {
            JsonObject info = Backend.copy(c.driver());
            info.remove("passwd");
            return Backend.result(info);
        });
        // 参数 2: the customer-service WeChat QR code, an image this server serves
        for (JsonElement p : b.seed.getAsJsonArray("params")) {
            if (Backend.str(p.getAsJsonObject(), "id").equals("2")) {
                Backend.set(p.getAsJsonObject(), "value", qr(b, "kefu.png", "客服微信：hydriver-kefu"));
            }
        }
        for (JsonObject d : b.drivers.values()) {
            posters(b, d);
        }
        b.add("getParam", c -> Backend.list(b.seed.getAsJsonArray("params").deepCopy()));
        // 上传: files are kept and served back under /files/.
        b.add("uploadFiles", c -> {
            JsonObject o = new JsonObject();
            JsonArray urls = new JsonArray();
            for (List<Backend.Upload> list : c.files.values()) {
                for (Backend.Upload u : list) {
                    urls.add(b.keep(u));
                }
            }
            if (urls.size() == 0) {
                throw new Backend.ApiError("500", "请选择文件");
            }
            o.add("urls", urls);
            return o;
        });
        Backend.Endpoint one = c -> {
            for (Map.Entry<String, List<Backend.Upload>> e : c.files.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("url", b.keep(e.getValue().get(0)));
                return o;
            }
            throw new Backend.ApiError("500", "请选择文件");
        };
        b.add("uploadFile", one);
        b.add("uploadBdFile", one);
    }

    /** A QR code of text, kept as an image this server serves; its address. */
    static String qr(Backend b, String name, String text) {
        Backend.Upload qr = new Backend.Upload();
        qr.name = name;
        qr.data = qrPng(text);
        return b.keep(qr);
    }

    /** 分享海报: QR codes of the driver's own register links, as ShareDialog builds them for 复制链接 (货主版, 司机版). */
    static void posters(Backend b, JsonObject driver) {
        String no = Backend.str(driver, "shareNo");
        Backend.set(driver, "shareHzImg", qr(b, "share-hz.png", "http://203.0.113.10:88/h5/#/pages/register/register?shareNo=" + no + "&type=2"));
        Backend.set(driver, "shareSjImg", qr(b, "share-sj.png", "http://203.0.113.10:88/h5/#/pages/registerDriver/registerDriver?shareNo=" + no + "&type=2"));
    }

    /** A QR code of text as PNG bytes (zxing core draws the matrix). */
    static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1),
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkCode(Backend b, String phone, String code) {
        if (!code.equals(b.codes.get(phone))) {
            throw new Backend.ApiError("500", "验证码错误");
        }
        b.codes.remove(phone);
    }

    static JsonObject byPhone(Backend b, String phone) {
        for (JsonObject d : b.drivers.values()) {
            if (Backend.str(d, "phone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** apptoken for the app's requests, imtoken (the IM user signature) and uid, at top level. */
    static JsonObject login(Backend b, JsonObject driver) {
        String token = UUID.randomUUID().toString();
        String uid = Backend.str(driver, "uid");
        b.tokens.put(token, uid);
        JsonObject o = new JsonObject();
        o.addProperty("apptoken", token);
        o.addProperty("imtoken", "sig-" + uid);
        o.addProperty("uid", uid);
        return o;
    }
}
