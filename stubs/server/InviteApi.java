package server;

import com.google.gson.JsonObject;

/**
 * Replacement server: invitations and rewards.
 */
class InviteApi {

    static void register(Backend b) {
        b.add("getSijiShareYoujiang", c -> {
            JsonObject r = new JsonObject();
            JsonObject d = c.driver();
            r.addProperty("money", Backend.str(d, "shareMoney").isEmpty() ? "0" : Backend.str(d, "shareMoney"));
            r.addProperty("yaoNum", String.valueOf(d.has("invited") ? d.getAsJsonArray("invited").size() : 0));
            return Backend.result(r);
        });
        b.add("getShareLabelList", c -> Backend.list(Backend.strings("邀请货主注册下单，双方各得优惠券", "邀请司机入驻，完成首单得现金奖励")));
    }
}
