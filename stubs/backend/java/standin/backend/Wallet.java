package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The backend stand-in's wallet area (recharge, payment orders, histories, cycle cards, check-in,
 * lucky draw, redeem codes, props mall, task center). Balances live on the user objects: yunDou
 * (云豆), usableCredit (积分, points), experienceTime (free minutes); the user's lists: recharges,
 * plays (play history, appended by the sessions area when a bill ends; fields as ShopHistoryBean),
 * cardPurchases, cardBills, draws, signs (check-in dates), yundouOrders, tasks. Rules and the seed
 * user's records come from wallet.json. Payment orders are made here, but no payment provider
 * tells this server of a payment, so balances never grow from them.
 */
final class Wallet implements Backend.Area {

    private final Backend backend;
    private final JsonObject seed = Backend.seed("wallet.json");
    /** Redeem codes already used, by anyone. */
    private final Set<String> usedCodes = new HashSet<>();
    private long lastOrder;

    Wallet(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        usedCodes.clear();
        backend.seedUsers(seed);
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/recharge/single_rechage", call -> backend.ok(seed.get("vipLevels")));
        routes.put("/cloud/android/recharge/gift", this::gift);
        routes.put("/cloud/android/user/upgrade_info", user(this::upgradeInfo));
        routes.put("/cloud/android/recharge/user_integral", user(user -> backend.ok(points(user))));
        routes.put("/cloud/android/recharge/verification", call -> backend.forUser(call, user -> verification(user, call.param("money"))));
        routes.put("/cloud/android/recharge/checkUnderAgeMoney", call -> backend.forUser(call, user -> underAge(user, call.param("money"))));
        routes.put("/cloud/android/alipay/apppay", call -> recharge(call, false));
        routes.put("/cloud/android/wxpay/apppay", call -> recharge(call, true));
        routes.put("/cloud/android/alipay/signSeviceAliPay", call -> monthlyCard(call, false));
        routes.put("/cloud/android/wxpay/signSeviceWxPay", call -> monthlyCard(call, true));
        routes.put("/cloud/android/alipay/cycleCardActivityPay", call -> cycleCardPay(call, false));
        routes.put("/cloud/android/wxpay/cycleCardActivityPay", call -> cycleCardPay(call, true));
        routes.put("/cloud/android/recharge/recharge_record", call -> newestFirst(call, "recharges"));
        routes.put("/cloud/android/bill/use_bill", call -> newestFirst(call, "plays"));
        routes.put("/cloud/android/bill/bill_flows", call -> newestFirst(call, "cardBills"));
        routes.put("/cloud/android/recharge/cycle_card_purchase", call -> newestFirst(call, "cardPurchases"));
        routes.put("/cloud/android/index/getDrawLog", call -> newestFirst(call, "draws"));
        routes.put("/cloud/android/recharge/cycle_card", user(this::cycleCardInfo));
        routes.put("/cloud/android/recharge/cycle_card_rules", call -> backend.ok(text("content", seed.get("cycleCardRules").getAsString())));
        routes.put("/cloud/android/sign/sign-info", user(this::signInfo));
        routes.put("/cloud/android/sign/sign-today", user(this::signToday));
        routes.put("/cloud/android/index/hintDrawInfo", user(this::drawInfo));
        routes.put("/cloud/android/index/draw", user(this::draw));
        routes.put("/cloud/android/index/exchange_reward_info", call -> backend.forUser(call, user -> rewardInfo(call.param("exchangeCode"))));
        routes.put("/cloud/android/index/exchange_reward", call -> backend.forUser(call, user -> exchange(user, call.param("exchangeCode"))));
        routes.put("/cloud/android/yundouTask/getCloudYundouPropData", user(this::props));
        routes.put("/cloud/android/yundouTask/getYundouPropDetails", call -> backend.forUser(call, user -> {
            JsonObject prop = prop(call.param("propId"));
            return prop == null ? backend.fail("道具不存在") : backend.ok(prop);
        }));
        routes.put("/cloud/android/yundouTask/paymentYundouOrder", call -> backend.forUser(call, user -> buyProp(user, call)));
        routes.put("/cloud/android/yundouTask/getYundouOrderList", call -> backend.forUser(call, user -> {
            List<JsonElement> orders = newestFirst(Backend.list(user, "yundouOrders"));
            return backend.ok(orders);
        }));
        routes.put("/cloud/android/yundouTask/getCloudYundouTaskList", user(this::tasks));
        routes.put("/cloud/android/yundouTask/yundouReward", call -> backend.forUser(call, user -> taskReward(user, call.param("taskType"))));
        routes.put("/cloud/android/yundouTask/getVideoOverTime", user(this::videoWait));
        routes.put("/cloud/android/shareSource/getShareSourceByIden", call -> {
            JsonElement source = seed.getAsJsonObject("shareSources").get(String.valueOf(call.param("shareIden")));
            return source == null ? backend.fail("暂无分享内容") : backend.ok(source);
        });
    }

    private Function<Call, MockResponse> user(Function<JsonObject, MockResponse> answer) {
        return call -> backend.forUser(call, answer);
    }

    // ------------------------------------------------------------------ recharge

    /**
     * The six gift tiers; while the user has not recharged this month (rechargeFlag 0) each gives
     * its gift (activityType 1), else none (0).
     */
    private MockResponse gift(Call call) {
        // this endpoint takes the token as a query parameter
        JsonObject user = backend.user(backend.phoneOf(call.param("token")));
        if (user == null) {
            return backend.loginExpired();
        }
        int thisMonth = rechargedThisMonth(user, null);
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("giftTiers")) {
            JsonObject tier = element.getAsJsonObject().deepCopy();
            tier.addProperty("actualPayMoney", tier.get("rechargeMoney").getAsDouble());
            tier.addProperty("activityType", thisMonth == 0 ? 1 : 0);
            list.add(tier);
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("rechargeFlag", thisMonth);
        gift.add("list", list);
        return backend.ok(gift);
    }

    /** The VIP level the user's total recharge reaches, and how far the next one is. */
    private MockResponse upgradeInfo(JsonObject user) {
        double total = user.get("totalRecharge").getAsDouble();
        int vip = 0;
        double from = 0;
        double to = 0;
        for (JsonElement element : seed.getAsJsonArray("vipLevels")) {
            to = element.getAsJsonObject().get("total").getAsDouble();
            if (total < to) {
                break;
            }
            vip = element.getAsJsonObject().get("vip").getAsInt();
            from = to;
        }
        JsonObject info = new JsonObject();
        info.addProperty("vip", vip);
        info.addProperty("distanceAmount", Math.max(0, to - total));
        info.addProperty("percentage", to > from ? (total - from) / (to - from) : 1);
        return backend.ok(info);
    }

    /**
     * The points discount for paying this amount: whole yuan, each pointsPerYuan points, at most
     * maxDeductionPercent of the amount; refused when that is nothing.
     */
    private MockResponse verification(JsonObject user, String money) {
        Double amount = amount(money);
        if (amount == null) {
            return backend.fail("金额输入有误");
        }
        int yuan = deduction(user, amount);
        if (yuan < 1) {
            return backend.fail("积分不足，无法抵扣");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("money", amount - yuan);
        answer.addProperty("useIntegral", yuan * seed.get("pointsPerYuan").getAsInt());
        answer.addProperty("deductionMoney", yuan);
        return backend.ok(answer);
    }

    private int deduction(JsonObject user, double amount) {
        return (int) Math.min(points(user) / seed.get("pointsPerYuan").getAsInt(),
                Math.floor(amount * seed.get("maxDeductionPercent").getAsInt() / 100));
    }

    /**
     * The under-age caps, by the age the identity card gives: code 205 with error "1" when the
     * user may not recharge at all, "2" when this amount passes the single or the month's cap.
     */
    private MockResponse underAge(JsonObject user, String money) {
        Double amount = amount(money);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        int age = age(user);
        for (JsonElement element : seed.getAsJsonArray("minorLimits")) {
            JsonObject limit = element.getAsJsonObject();
            if (amount != null && age >= 0 && age < limit.get("underAge").getAsInt()) {
                if (limit.get("single").getAsDouble() == 0) {
                    answer.addProperty("code", "205");
                    answer.addProperty("error", "1");
                } else if (amount > limit.get("single").getAsDouble()
                        || rechargedThisMonth(user, "actualPayAmount") + amount > limit.get("month").getAsDouble()) {
                    answer.addProperty("code", "205");
                    answer.addProperty("error", "2");
                }
                break;
            }
        }
        return backend.ok(answer);
    }

    /** Whole years since the birth date of an 18-digit identity card, -1 without one. */
    private static int age(JsonObject user) {
        String card = user.has("identityCard") ? user.get("identityCard").getAsString() : "";
        if (!card.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        int birth = Integer.parseInt(card.substring(6, 14));
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return (today - birth) / 10000;
    }

    /** How many recharges the user made this month (field null), or the sum of that field. */
    private static int rechargedThisMonth(JsonObject user, String field) {
        String month = Backend.time(System.currentTimeMillis()).substring(0, 7);
        int sum = 0;
        for (JsonElement element : Backend.list(user, "recharges")) {
            JsonObject recharge = element.getAsJsonObject();
            if (recharge.get("arrivalTimeString").getAsString().startsWith(month)) {
                sum += field == null ? 1 : recharge.get(field).getAsInt();
            }
        }
        return sum;
    }

    /** A recharge order: the amount, less the points discount when checkType is 1. */
    private MockResponse recharge(Call call, boolean wechat) {
        return backend.forUser(call, user -> {
            Double amount = amount(call.param("money"));
            if (amount == null || amount > seed.get("maxRecharge").getAsInt()) {
                return backend.fail("金额输入有误");
            }
            if ("1".equals(call.param("checkType"))) {
                amount -= deduction(user, amount);
            }
            return order(wechat, amount, "云币充值");
        });
    }

    private MockResponse monthlyCard(Call call, boolean wechat) {
        return backend.forUser(call, user -> {
            double money = seed.get("monthlyCardMoney").getAsDouble();
            Double amount = amount(call.param("money"));
            return amount == null || amount != money ? backend.fail("金额有误") : order(wechat, money, "月卡");
        });
    }

    /** A cycle-card order, at the price of the card type asked, while that card is on sale. */
    private MockResponse cycleCardPay(Call call, boolean wechat) {
        return backend.forUser(call, user -> {
            for (JsonElement element : cycleCards(user)) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("cardType").getAsString().equals(call.param("cardType"))) {
                    if (card.get("activityStatus").getAsInt() != 1) {
                        return backend.fail("该周期卡暂不可购买");
                    }
                    Double amount = amount(call.param("money"));
                    return amount == null || amount != card.get("actualPrice").getAsDouble()
                            ? backend.fail("金额有误") : order(wechat, amount, card.get("sycleCardTypeStr").getAsString());
                }
            }
            return backend.fail("周期卡不存在");
        });
    }

    /**
     * A new order handed to the payment service: for WeChat Pay the signed prepay fields of
     * PayReq, for Alipay the order string.
     */
    private MockResponse order(boolean wechat, double amount, String subject) {
        lastOrder = Math.max(lastOrder + 1, System.currentTimeMillis());
        String orderNo = "P" + lastOrder;
        String total = String.format("%.2f", amount);
        if (!wechat) {
            return backend.ok("out_trade_no=" + orderNo + "&total_amount=" + total + "&subject=" + subject);
        }
        JsonObject pay = seed.getAsJsonObject("wechat").deepCopy();
        String key = pay.remove("key").getAsString();
        pay.addProperty("prepayid", "wx" + orderNo);
        pay.addProperty("noncestr", Long.toHexString(backend.random.nextLong()));
        pay.addProperty("timestamp", String.valueOf(lastOrder / 1000));
        String signed = "appid=" + pay.get("appid").getAsString() + "&noncestr=" + pay.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + pay.get("partnerid").getAsString()
                + "&prepayid=" + pay.get("prepayid").getAsString() + "&timestamp=" + pay.get("timestamp").getAsString() + "&key=" + key;
        pay.addProperty("sign", md5(signed).toUpperCase());
        return backend.ok(pay);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A positive amount of money, or null. */
    private static Double amount(String money) {
        try {
            double amount = Double.parseDouble(money);
            return amount > 0 ? amount : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static int points(JsonObject user) {
        return (int) Double.parseDouble(user.get("usableCredit").getAsString());
    }

    private static void addPoints(JsonObject user, int points) {
        user.addProperty("usableCredit", String.valueOf(points(user) + points));
    }

    private static void add(JsonObject user, String field, int amount) {
        user.addProperty(field, user.get(field).getAsInt() + amount);
    }

    // ------------------------------------------------------------------ histories and cycle cards

    /** A page of the user's list, the newest record first. */
    private MockResponse newestFirst(Call call, String name) {
        return backend.forUser(call, user -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : newestFirst(Backend.list(user, name))) {
                items.add(element.getAsJsonObject());
            }
            return backend.page(call, items);
        });
    }

    private static List<JsonElement> newestFirst(JsonArray list) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement element : list) {
            items.add(0, element);
        }
        return items;
    }

    /**
     * The card the user holds (the newest purchase still running, cardType 0 for none), the
     * minutes left on the user's cycle cards and the cards on sale.
     */
    private MockResponse cycleCardInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        JsonObject held = heldCard(user);
        info.addProperty("cardType", held == null ? 0 : held.get("cardType").getAsInt());
        info.add("exchangeEndTime", held == null ? null : held.get("endTime"));
        int minutes = 0;
        if (user.has("cycleCards")) {
            for (Map.Entry<String, JsonElement> card : user.getAsJsonObject("cycleCards").entrySet()) {
                minutes += card.getValue().getAsJsonObject().get("cycleDuration").getAsInt();
            }
        }
        info.addProperty("cycleDuration", held == null ? 0 : minutes);
        info.add("cycleCard", cycleCards(user));
        return backend.ok(info);
    }

    private static JsonObject heldCard(JsonObject user) {
        String now = Backend.time(System.currentTimeMillis());
        for (JsonElement element : newestFirst(Backend.list(user, "cardPurchases"))) {
            if (element.getAsJsonObject().get("endTime").getAsString().compareTo(now) > 0) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cards on sale; the one the user holds shows activityStatus 3 (in effect). */
    private JsonArray cycleCards(JsonObject user) {
        JsonObject held = heldCard(user);
        JsonArray cards = seed.getAsJsonArray("cycleCards").deepCopy();
        for (JsonElement card : cards) {
            if (held != null && held.get("cardType").equals(card.getAsJsonObject().get("cardType"))) {
                card.getAsJsonObject().addProperty("activityStatus", 3);
            }
        }
        return cards;
    }

    // ------------------------------------------------------------------ check-in

    private MockResponse signInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("signStatus", signedToday(user) ? 1 : 0);
        info.addProperty("continuousDays", continuousDays(user));
        info.addProperty("signRole", seed.get("signRole").getAsString());
        return backend.ok(info);
    }

    /** Days checked in one after another up to today (or up to yesterday before today's). */
    private static int continuousDays(JsonObject user) {
        JsonArray signs = Backend.list(user, "signs");
        Calendar day = Calendar.getInstance();
        if (!signs.contains(new JsonPrimitive(today()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int days = 0;
        while (signs.contains(new JsonPrimitive(Backend.time(day.getTimeInMillis()).substring(0, 10)))) {
            days++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    /** Today's check-in, once a day: the points and minutes of this day of the run of seven. */
    private MockResponse signToday(JsonObject user) {
        if (signedToday(user)) {
            return backend.fail("今日已打卡");
        }
        JsonArray rewards = seed.getAsJsonArray("signRewards");
        JsonObject reward = rewards.get(continuousDays(user) % rewards.size()).getAsJsonObject();
        listOf(user, "signs").add(today());
        addPoints(user, reward.get("points").getAsInt());
        add(user, "experienceTime", reward.get("minutes").getAsInt());
        return backend.ok("打卡成功");
    }

    private static boolean signedToday(JsonObject user) {
        return Backend.list(user, "signs").contains(new JsonPrimitive(today()));
    }

    private static String today() {
        return Backend.time(System.currentTimeMillis()).substring(0, 10);
    }

    /** The user's list, made on the user object when it has none yet. */
    private static JsonArray listOf(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    // ------------------------------------------------------------------ lucky draw

    private int freeDraws(JsonObject user) {
        return user.has("freeDrawNumber") ? user.get("freeDrawNumber").getAsInt() : seed.get("freeDraws").getAsInt();
    }

    private MockResponse drawInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("usableCredit", points(user));
        info.addProperty("freeDrawNumber", freeDraws(user));
        info.add("drawRule", text("content", seed.get("drawRule").getAsString()));
        return backend.ok(info);
    }

    /**
     * A draw uses a free chance, else drawCost points; the prize is picked by weight, credited at
     * once and logged.
     */
    private MockResponse draw(JsonObject user) {
        int cost = seed.get("drawCost").getAsInt();
        if (freeDraws(user) > 0) {
            user.addProperty("freeDrawNumber", freeDraws(user) - 1);
        } else if (points(user) >= cost) {
            addPoints(user, -cost);
        } else {
            return backend.fail("抽奖次数不足");
        }
        int total = 0;
        for (JsonElement prize : seed.getAsJsonArray("prizes")) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = backend.random.nextInt(total);
        JsonObject won = null;
        for (JsonElement element : seed.getAsJsonArray("prizes")) {
            won = element.getAsJsonObject();
            pick -= won.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        if (won.has("points")) {
            addPoints(user, won.get("points").getAsInt());
        }
        if (won.has("minutes")) {
            add(user, "experienceTime", won.get("minutes").getAsInt());
        }
        String phone = user.get("phone").getAsString();
        JsonObject log = text("prize", won.get("prize").getAsString());
        log.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        log.addProperty("createTime", Backend.time(System.currentTimeMillis()));
        listOf(user, "draws").add(log);
        JsonObject result = new JsonObject();
        result.addProperty("id", won.get("id").getAsInt());
        return backend.ok(result);
    }

    // ------------------------------------------------------------------ redeem codes

    private JsonObject code(String code) {
        for (JsonElement element : seed.getAsJsonArray("codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the code gives, in the answer's msg, while it is unused. */
    private MockResponse rewardInfo(String exchangeCode) {
        JsonObject code = code(exchangeCode);
        if (code == null) {
            return backend.fail("兑换码不存在");
        }
        if (usedCodes.contains(code.get("code").getAsString())) {
            return backend.fail("兑换码已被使用");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("msg", code.get("reward").getAsString());
        answer.addProperty("code", 200);
        return backend.json(backend.gson.toJson(answer));
    }

    /** The code's reward, once: each of yunDou, experienceTime and usableCredit it names. */
    private MockResponse exchange(JsonObject user, String exchangeCode) {
        JsonObject code = code(exchangeCode);
        if (code == null || usedCodes.contains(code.get("code").getAsString())) {
            return rewardInfo(exchangeCode);
        }
        usedCodes.add(code.get("code").getAsString());
        for (String field : new String[]{"yunDou", "experienceTime"}) {
            if (code.has(field)) {
                add(user, field, code.get(field).getAsInt());
            }
        }
        if (code.has("usableCredit")) {
            addPoints(user, code.get("usableCredit").getAsInt());
        }
        return backend.ok(code.get("reward").getAsString());
    }

    // ------------------------------------------------------------------ props mall

    private MockResponse props(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("yunDou", user.get("yunDou").getAsInt());
        data.add("cloudYundouPropList", seed.get("props"));
        return backend.ok(data);
    }

    private JsonObject prop(String id) {
        for (JsonElement element : seed.getAsJsonArray("props")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Buys props with 云豆: the total must be the price times the number, and the user must have it. */
    private MockResponse buyProp(JsonObject user, Call call) {
        JsonObject prop = prop(call.param("propId"));
        int number;
        int total;
        try {
            number = Integer.parseInt(call.param("totalNumber"));
            total = Integer.parseInt(call.param("totalYundou"));
        } catch (NumberFormatException e) {
            return backend.fail("参数有误");
        }
        if (prop == null || number < 1 || total != number * prop.get("propPrice").getAsInt()) {
            return backend.fail("订单有误");
        }
        if (user.get("yunDou").getAsInt() < total) {
            return backend.fail("云豆不足");
        }
        add(user, "yunDou", -total);
        lastOrder = Math.max(lastOrder + 1, System.currentTimeMillis());
        JsonObject order = new JsonObject();
        order.addProperty("payType", 0);
        order.addProperty("orderNo", "Y" + lastOrder);
        order.add("propName", prop.get("propName"));
        order.addProperty("totalYundou", total);
        order.addProperty("totalNumber", number);
        order.addProperty("createTime", Backend.time(System.currentTimeMillis()));
        listOf(user, "yundouOrders").add(order);
        return backend.ok(order.get("orderNo").getAsString());
    }

    // ------------------------------------------------------------------ task center

    /**
     * The user's record of a task: claims (days it was claimed, or "once"), count (today's
     * videos) and last (when the last video was counted).
     */
    private static JsonObject record(JsonObject user, int taskType) {
        JsonObject tasks = user.has("tasks") ? user.getAsJsonObject("tasks") : new JsonObject();
        user.add("tasks", tasks);
        String key = String.valueOf(taskType);
        if (!tasks.has(key)) {
            tasks.add(key, new JsonObject());
        }
        return tasks.getAsJsonObject(key);
    }

    /** Today's progress: videos counted, today's check-in, minutes played today, a bound phone. */
    private static int progress(JsonObject user, int taskType) {
        JsonObject record = record(user, taskType);
        switch (taskType) {
            case 0:
                return record.has("count") && today().equals(record.get("day").getAsString()) ? record.get("count").getAsInt() : 0;
            case 1:
                return signedToday(user) ? 1 : 0;
            case 3:
                int minutes = 0;
                for (JsonElement element : Backend.list(user, "plays")) {
                    JsonObject play = element.getAsJsonObject();
                    if (play.get("consumeTime").getAsString().startsWith(today())) {
                        minutes += (int) ((parse(play.get("endTime").getAsString()) - parse(play.get("consumeTime").getAsString())) / 60000);
                    }
                }
                return minutes;
            case 4:
                return user.has("phone") && !user.get("phone").getAsString().isEmpty() ? 1 : 0;
            default:
                return 0;
        }
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private JsonObject task(int taskType) {
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            if (element.getAsJsonObject().get("taskType").getAsInt() == taskType) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seconds until the next video may be watched, 0 when one may be now. */
    private int videoWait(JsonObject user, JsonObject task) {
        JsonObject record = record(user, 0);
        if (progress(user, 0) >= task.get("taskUps").getAsInt()) {
            return -1;
        }
        long since = record.has("last") ? (System.currentTimeMillis() - record.get("last").getAsLong()) / 1000 : Long.MAX_VALUE;
        return (int) Math.max(0, task.get("waitSeconds").getAsInt() - since);
    }

    /**
     * Answers success (with the seconds to wait) while no video may be watched, and fails when
     * one may: the app plays the video on "fail".
     */
    private MockResponse videoWait(JsonObject user) {
        int wait = videoWait(user, task(0));
        return wait == 0 ? backend.fail("可以观看视频") : backend.ok(String.valueOf(Math.max(wait, 0)));
    }

    /**
     * Each task with its status: 0 not finished, 1 finished, 2 claimed; the video task counts
     * watched videos and may be watched again after overTime seconds.
     */
    private MockResponse tasks(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int type = task.get("taskType").getAsInt();
            int progress = progress(user, type);
            task.addProperty(task.has("durationUps") ? "duration" : "completeCount", progress);
            if (type == 0) {
                int wait = videoWait(user, task);
                task.addProperty("taskStatus", wait < 0 ? 2 : 1);
                task.addProperty("overTime", Math.max(wait, 0));
            } else {
                int ups = task.has("durationUps") ? task.get("durationUps").getAsInt() : task.get("taskUps").getAsInt();
                task.addProperty("taskStatus", claimed(user, task) ? 2 : progress >= ups ? 1 : 0);
            }
            list.add(task);
        }
        JsonObject answer = text("yundouText", seed.get("yundouText").getAsString());
        answer.add("yunDou", user.get("yunDou"));
        answer.add("cloudYundouTaskVoList", list);
        return backend.ok(answer);
    }

    private static boolean claimed(JsonObject user, JsonObject task) {
        JsonArray claims = Backend.list(record(user, task.get("taskType").getAsInt()), "claims");
        return claims.contains(new JsonPrimitive(task.has("once") ? "once" : today()));
    }

    /**
     * Claims a task's 云豆: the video task counts one more watched video (the app asks after the
     * ad reported a verified reward) while the wait is over; any other task once finished.
     */
    private MockResponse taskReward(JsonObject user, String taskType) {
        JsonObject task = taskType == null || !taskType.matches("\\d+") ? null : task(Integer.parseInt(taskType));
        if (task == null) {
            return backend.fail("任务不存在");
        }
        int type = task.get("taskType").getAsInt();
        JsonObject record = record(user, type);
        if (type == 0) {
            int wait = videoWait(user, task);
            if (wait != 0) {
                return backend.fail(wait < 0 ? "今日观看次数已用完" : "请" + wait + "秒后再观看");
            }
            record.addProperty("count", progress(user, 0) + 1);
            record.addProperty("day", today());
            record.addProperty("last", System.currentTimeMillis());
        } else {
            int ups = task.has("durationUps") ? task.get("durationUps").getAsInt() : task.get("taskUps").getAsInt();
            if (claimed(user, task)) {
                return backend.fail("奖励已领取");
            }
            if (progress(user, type) < ups) {
                return backend.fail("任务未完成");
            }
            listOf(record, "claims").add(task.has("once") ? "once" : today());
        }
        add(user, "yunDou", task.get("taskYundou").getAsInt());
        JsonObject reward = new JsonObject();
        reward.addProperty("taskCount", progress(user, type));
        reward.addProperty("yunDou", task.get("taskYundou").getAsInt());
        reward.addProperty("overTime", type == 0 ? Math.max(videoWait(user, task), 0) : 0);
        return backend.ok(reward);
    }

    private static JsonObject text(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }
}
