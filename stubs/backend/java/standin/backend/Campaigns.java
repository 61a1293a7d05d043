package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalTime;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

/**
 * The campaigns area of the backend stand-in: the Labour Day recharge tiers and VIP free minutes,
 * the Dragon Boat / National Day 快乐水 tasks and exchange, Double 11's reward rows, 猫头 exchange
 * and daily flash sale, the early-summer rewards, and the Alipay orders of their tiers. Tiers and
 * rules come from campaigns.json. A user's progress (activityRecharge: yuan recharged during the
 * campaigns, activityConsume: 云币 spent, zongziNum, catNum) lies on the user, seeded by phone
 * from campaigns.json's "users"; each claim is kept in the user's "claimed" list and its award is
 * added to the user's fields (experienceTime: free minutes, usableCredit: points; a text award
 * joins the list it names). Orders are made but never paid: the Alipay stand-in answers unpaid.
 */
final class Campaigns implements Backend.Area {

    private static final String[] ROWS = {"one", "two", "three", "four", "five", "six", "seven"};

    private final Backend backend;
    private JsonObject seed;

    Campaigns(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Map<String, Function<Backend.Call, MockResponse>> routes) {
        routes.put("/cloud/android/recharge/labour_day_recharge", call -> backend.forUser(call, this::labourDay));
        routes.put("/cloud/android/recharge/vip_free_duration", call -> backend.forUser(call, user -> vipFree(call, user)));
        routes.put("/cloud/android/activity/dragon_boat_festival_data", call -> backend.forUser(call, this::dragonBoat));
        routes.put("/cloud/android/activity/zongzi_reward", call -> backend.forUser(call, user -> zongziReward(call, user)));
        routes.put("/cloud/android/activity/doubleElevenData", call -> backend.forUser(call, this::doubleEleven));
        routes.put("/cloud/android/activity/catReward", call -> backend.forUser(call, user -> catReward(call, user)));
        routes.put("/cloud/android/activity/checkTimeLimit", call -> backend.forUser(call, user -> timeLimit()));
        routes.put("/cloud/android/activity/summer_giving_back_reward", call -> backend.forUser(call, this::summer));
        routes.put("/cloud/android/activity/get_summer_giving_reward", call -> backend.forUser(call, user -> summerReward(call, user)));
        for (String pay : new String[]{"labour_day_app_pay", "dragon_boat_festival_app_pay", "timeLimit_app_alipay"}) {
            routes.put("/cloud/android/alipay/" + pay, call -> backend.forUser(call, user -> aliPayOrder(call, user)));
        }
    }

    @Override
    public void reset() {
        seed = Backend.seed("campaigns.json");
        backend.seedUsers(seed);
    }

    /** The recharge tiers, whether the user never recharged, and the VIP gifts by the user's level. */
    private MockResponse labourDay(JsonObject user) {
        JsonObject labourDay = seed.getAsJsonObject("labourDay");
        JsonArray vipRules = new JsonArray();
        for (JsonElement element : labourDay.getAsJsonArray("vipRules")) {
            JsonObject rule = element.getAsJsonObject().deepCopy();
            int level = rule.get("vipLevel").getAsInt();
            rule.addProperty("getStatus", status(user, "vip" + level, number(user, "vipLevel"), level));
            vipRules.add(rule);
        }
        JsonObject data = new JsonObject();
        data.addProperty("noRecharge", user.get("totalRecharge").getAsDouble() == 0);
        data.add("rechargeRules", labourDay.get("rechargeRules"));
        data.add("vipRules", vipRules);
        return backend.ok(data);
    }

    /** The free minutes of one VIP level's gift, for a user of that level and up, once. */
    private MockResponse vipFree(Backend.Call call, JsonObject user) {
        for (JsonElement element : seed.getAsJsonObject("labourDay").getAsJsonArray("vipRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("vipLevel").getAsString().equals(call.param("vipLevel"))
                    && rule.get("freeDuration").getAsString().equals(call.param("freeDuration"))) {
                JsonObject award = new JsonObject();
                award.add("experienceTime", rule.get("freeDuration"));
                return claim(user, "vip" + call.param("vipLevel"), number(user, "vipLevel"), rule.get("vipLevel").getAsInt(), award);
            }
        }
        return backend.fail("没有该会员礼包");
    }

    /** The tiers, the user's 快乐水 and each task by what the user recharged during the campaign. */
    private MockResponse dragonBoat(JsonObject user) {
        JsonObject dragonBoat = seed.getAsJsonObject("dragonBoat");
        JsonArray rules = new JsonArray();
        for (JsonElement element : dragonBoat.getAsJsonArray("zongziRules")) {
            JsonObject rule = element.getAsJsonObject().deepCopy();
            rule.addProperty("status", status(user, "zongzi" + rule.get("type"), number(user, "activityRecharge"), rule.get("condition").getAsInt()));
            rules.add(rule);
        }
        JsonObject data = new JsonObject();
        data.addProperty("zongziNum", number(user, "zongziNum"));
        data.add("rechargeRules", dragonBoat.get("rechargeRules"));
        data.add("zongziRules", rules);
        return backend.ok(data);
    }

    /** Type 5 exchanges 快乐水; another type claims that task's 快乐水. */
    private MockResponse zongziReward(Backend.Call call, JsonObject user) {
        JsonObject dragonBoat = seed.getAsJsonObject("dragonBoat");
        if ("5".equals(call.param("type"))) {
            return exchange(user, dragonBoat.getAsJsonObject("exchange"));
        }
        for (JsonElement element : dragonBoat.getAsJsonArray("zongziRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("type").getAsString().equals(call.param("type"))) {
                JsonObject award = new JsonObject();
                award.add("zongziNum", rule.get("zongziNum"));
                return claim(user, "zongzi" + rule.get("type"), number(user, "activityRecharge"), rule.get("condition").getAsInt(), award);
            }
        }
        return backend.fail("没有该奖励");
    }

    /** The seven reward rows (fields one..seven) by what the user recharged, and the user's 猫头. */
    private MockResponse doubleEleven(JsonObject user) {
        JsonArray rewards = seed.getAsJsonObject("doubleEleven").getAsJsonArray("rewards");
        JsonObject data = new JsonObject();
        for (int i = 0; i < ROWS.length; i++) {
            int condition = rewards.get(i).getAsJsonObject().get("condition").getAsInt();
            data.addProperty(ROWS[i], status(user, "cat" + (i + 1), number(user, "activityRecharge"), condition));
        }
        data.addProperty("catNum", number(user, "catNum"));
        return backend.ok(data);
    }

    /** Type 1 to 7 claims that row; type 8 exchanges 猫头. */
    private MockResponse catReward(Backend.Call call, JsonObject user) {
        JsonObject doubleEleven = seed.getAsJsonObject("doubleEleven");
        JsonArray rewards = doubleEleven.getAsJsonArray("rewards");
        int type = call.param("type") == null ? 0 : Integer.parseInt(call.param("type"));
        if (type == ROWS.length + 1) {
            return exchange(user, doubleEleven.getAsJsonObject("exchange"));
        }
        if (type < 1 || type > ROWS.length) {
            return backend.fail("没有该奖励");
        }
        JsonObject reward = rewards.get(type - 1).getAsJsonObject();
        return claim(user, "cat" + type, number(user, "activityRecharge"), reward.get("condition").getAsInt(), reward.getAsJsonObject("award"));
    }

    /** The daily flash sale: 1 not yet begun, 2 on, 3 over; second counts to its start or end. */
    private MockResponse timeLimit() {
        JsonObject window = seed.getAsJsonObject("doubleEleven").getAsJsonObject("timeLimit");
        int now = LocalTime.now().toSecondOfDay();
        int start = LocalTime.parse(window.get("start").getAsString()).toSecondOfDay();
        int end = LocalTime.parse(window.get("end").getAsString()).toSecondOfDay();
        JsonObject data = new JsonObject();
        data.addProperty("status", now < start ? 1 : now < end ? 2 : 3);
        data.addProperty("second", now < start ? start - now : now < end ? end - now : 0);
        return backend.ok(data);
    }

    /** The eight early-summer rewards by the 云币 the user spent during the campaign. */
    private MockResponse summer(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("summer")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            int cloudCoin = row.get("cloudCoin").getAsInt();
            row.addProperty("getStatus", status(user, "summer" + cloudCoin, number(user, "activityConsume"), cloudCoin));
            rows.add(row);
        }
        return backend.ok(rows);
    }

    private MockResponse summerReward(Backend.Call call, JsonObject user) {
        for (JsonElement element : seed.getAsJsonArray("summer")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("cloudCoin").getAsString().equals(call.param("cloudCoin"))
                    && row.get("rewardType").getAsString().equals(call.param("rewardType"))
                    && row.get("reward").getAsString().equals(call.param("reward"))) {
                int cloudCoin = row.get("cloudCoin").getAsInt();
                return claim(user, "summer" + cloudCoin, number(user, "activityConsume"), cloudCoin, row.getAsJsonObject("award"));
            }
        }
        return backend.fail("没有该奖励");
    }

    /** An Alipay order string for the amount and 云币 asked, the campaign named when given. */
    private MockResponse aliPayOrder(Backend.Call call, JsonObject user) {
        String orderNo = "CA" + System.currentTimeMillis() + String.format("%04d", backend.random.nextInt(10000));
        return backend.ok("out_trade_no=" + orderNo + "&total_amount=" + call.param("money") + "&coin=" + call.param("coin")
                + "&user_id=" + user.get("id").getAsString()
                + (call.param("activityName") == null ? "" : "&activity=" + call.param("activityName")));
    }

    // ------------------------------------------------------------------ the user's rewards

    /** 0: not reached, 1: can be claimed, 2: claimed. */
    private static int status(JsonObject user, String claim, int progress, int condition) {
        return claimed(user).contains(new JsonPrimitive(claim)) ? 2 : progress >= condition ? 1 : 0;
    }

    /** Gives the award once the condition is reached; it is kept as claimed. */
    private MockResponse claim(JsonObject user, String claim, int progress, int condition, JsonObject award) {
        int status = status(user, claim, progress, condition);
        if (status != 1) {
            return backend.fail(status == 2 ? "奖励已领取" : "未达到领取条件");
        }
        claimed(user).add(claim);
        award(user, award);
        return backend.ok(null);
    }

    /** Pays the exchange's cost out of the user's field and gives its award. */
    private MockResponse exchange(JsonObject user, JsonObject exchange) {
        String field = exchange.get("field").getAsString();
        int left = number(user, field) - exchange.get("cost").getAsInt();
        if (left < 0) {
            return backend.fail("数量不足");
        }
        user.addProperty(field, left);
        award(user, exchange.getAsJsonObject("award"));
        return backend.ok(null);
    }

    private static void award(JsonObject user, JsonObject award) {
        for (Map.Entry<String, JsonElement> part : award.entrySet()) {
            if (part.getValue().getAsJsonPrimitive().isString()) {
                userList(user, part.getKey()).add(part.getValue());
            } else {
                user.addProperty(part.getKey(), number(user, part.getKey()) + part.getValue().getAsInt());
            }
        }
    }

    private static JsonArray claimed(JsonObject user) {
        return userList(user, "claimed");
    }

    /** The user's list of this name, made on first use. */
    private static JsonArray userList(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    private static int number(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }
}
