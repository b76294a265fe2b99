package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Replacement server: chat, location and push.
 */
class ChatApi {

    static void register(Backend b) {
        // 聊天页顶部的当前订单：司机与这位货主之间司机已接、未完成也未取消的一单（13-19，最新的）；没有则无 result
        b.add("getSijiNowOrderInfo", c -> {
            String huozhu = c.need("uid", "聊天对象");
            JsonObject now = null;
            for (JsonObject o : b.orders.values()) {
                if (!Backend.str(o.getAsJsonObject("huoInfo"), "uid").equals(huozhu)) {
                    continue;
                }
                int status = Integer.parseInt(Backend.str(o, "status"));
                boolean mine = status >= 13 && status <= 19 && Backend.str(o, "sijiId").equals(c.uid);
                if (mine && (now == null || Backend.str(o, "createDate").compareTo(Backend.str(now, "createDate")) > 0)) {
                    now = o;
                }
            }
            if (now == null) {
                return Backend.ok();
            }
            JsonObject r = new JsonObject();
            for (String key : new String[]{"id", "createDate", "status", "isOpenDeng"}) {
                Backend.set(r, key, Backend.str(now, key));
            }
            JsonArray subs = new JsonArray();
            for (JsonElement e : now.getAsJsonArray("subs")) {
                JsonObject sub = new JsonObject();
                Backend.set(sub, "type", Backend.str(e.getAsJsonObject(), "type"));
                Backend.set(sub, "sprovinces", Backend.str(e.getAsJsonObject(), "sprovinces"));
                subs.add(sub);
            }
            r.add("subs", subs);
            return Backend.result(r);
        });
    }
}
