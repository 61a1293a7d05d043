package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The sessions' part of the backend stand-in (the real server allocates and commands cloud PCs):
 * the zones with the user's cycle-card minutes, the nodes of a zone or of a game, machine
 * distribution and the queue, the price and the user's time pools, the play-time limits (the
 * user's info tells juvenileTimeOverSwitch when youth mode is on and today's allowance used), bills
 * (begin, the using bill, its time type, restart, the cost so far, end) and the heartbeat
 * websocket (setting cafe.ws.url), which keeps each text it receives and answers with the bill's
 * state.
 *
 * <p>sessions.json gives each node its loopback addresses and a number of machines per zone
 * (product), so other users' sessions fill a zone and the next user waits in its queue; a machine
 * that frees goes to the first one waiting. A user joins a queue ahead of the waiting users of a
 * lower VIP level, each of whom gets a line in the answer's jumpQueue until remove-jump-tip takes
 * it away. The machines answer on {@link MachineControl}'s port.
 * Ending a bill charges the user for the minutes used (each started minute, at least one) in the
 * app's order: free time (standard zone only), cycle card, bargain time, then coins, one tenth of
 * the zone's hourly price for each started 6 minutes; it appends a record to the user's "plays"
 * (fields as ShopHistoryBean).
 */
public final class Sessions implements Backend.Area {

    private static final int NO_MONEY = 50001;
    private static final int RESTARTING = 50007;
    static Sessions instance;

    private final Backend backend;
    private final JsonObject seed = Backend.seed("sessions.json");
    final MachineControl control = new MachineControl();
    private final List<Machine> machines = new ArrayList<>();
    /** Phones waiting, by VIP level then first come first, by zone and node ("productId/nodeId"). */
    private final Map<String, List<String>> queues = new HashMap<>();
    /** Notice lines for a waiting phone: a user of a higher VIP level went ahead of it. */
    private final Map<String, List<String>> jumpTips = new HashMap<>();
    /** The game each waiting phone asked for ("" for a cloud PC). */
    private final Map<String, String> asked = new HashMap<>();
    /** Running bills by phone, fields as UsingBillDto and more. */
    final Map<String, JsonObject> bills = new HashMap<>();
    private final List<String> heartbeats = new ArrayList<>();
    private int lastBill;

    /** One cloud PC of a node and zone; user is the phone holding it (given out or in a bill). */
    private static final class Machine {
        final String id;
        final int nodeId;
        final int productId;
        String user;
        String gameId = "";
        String authToken;
        long restartUntil;

        Machine(String id, int nodeId, int productId) {
            this.id = id;
            this.nodeId = nodeId;
            this.productId = productId;
        }
    }

    Sessions(Backend backend) {
        this.backend = backend;
        instance = this;
    }

    /** Every text the heartbeat websocket received, oldest first. */
    public static List<String> heartbeats() {
        synchronized (instance.backend) {
            return new ArrayList<>(instance.heartbeats);
        }
    }

    /** Every frame the machines' control service received, as "action body", oldest first. */
    public static List<String> frames() {
        return instance.control.frames();
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/product/products", call -> backend.forUser(call, this::products));
        routes.put("/cloud/android/machine/getNetWorkServer", call -> nodes(Integer.parseInt(call.param("productId"))));
        routes.put("/cloud/android/game_library/game_node_id_info", call -> game(call.param("gameId")) == null
                ? backend.fail("游戏不存在") : nodes(game(call.param("gameId")).get("productId").getAsInt()));
        routes.put("/cloud/android/machine/distribution", call -> backend.forUser(call, user -> distribution(call, user)));
        routes.put("/cloud/android/machine/get-istribution", call -> backend.forUser(call, user -> place(call, user)));
        routes.put("/cloud/android/machine/cancel", call -> backend.forUser(call, user -> cancel(call, user)));
        routes.put("/cloud/android/machine/remove-jump-tip", call -> backend.forUser(call, user -> {
            List<String> tips = jumpTips.get(phone(user));
            if (tips != null && call.param("jumpQueue") != null) {
                tips.removeAll(Arrays.asList(call.param("jumpQueue").split("\n")));
            }
            return backend.ok(null);
        }));
        routes.put("/cloud/android/machine/get_queue_num", call -> backend.ok(String.valueOf(waiting())));
        routes.put("/cloud/android/machine/price", call -> price(Integer.parseInt(call.param("productId")), call.param("type")));
        routes.put("/cloud/android/user/user/nowinfo", call -> backend.forUser(call, this::nowInfo));
        routes.put("/cloud/android/bill/limitDateAdopt", call -> backend.forUser(call, user -> limitLeft(user) > 0
                ? backend.ok("true") : backend.fail("今日游戏时长已用完")));
        routes.put("/cloud/android/bill/getlimitDateTime", call -> backend.forUser(call, user -> backend.ok(limitLeft(user))));
        routes.put("/cloud/android/Juvenile/limitJuvenileData", call -> backend.forUser(call, this::juvenileLimit));
        for (String info : new String[] {"/cloud/android/user/user/info", "/cloud/android/user/user/mine"}) {
            routes.put(info, call -> backend.forUser(call, user -> {
                user.addProperty("juvenileTimeOverSwitch", user.get("juvenileSwitch").getAsBoolean() && juvenileLeft(user) <= 0);
                return backend.ok(user);
            }));
        }
        routes.put("/cloud/android/bill/begin", call -> backend.forUser(call, user -> begin(call, user)));
        routes.put("/cloud/android/machine/get_using_bill", call -> backend.forUser(call, this::usingBill));
        routes.put("/cloud/android/machine/set_time", call -> forBill(call, (user, bill) -> {
            bill.addProperty("timeType", call.param("type"));
            return backend.ok(call.param("type"));
        }));
        routes.put("/cloud/android/bill/down_return", call -> forBill(call, this::downReturn));
        routes.put("/cloud/android/bill/operating", call -> forBill(call, (user, bill) -> operating(call, user, bill)));
        routes.put("/cloud/android/bill/restart", this::restart);
        routes.put("/cloud/android/bill/restart-status", call -> forBill(call, this::restartStatus));
        routes.put("/websocket", call -> new MockResponse().withWebSocketUpgrade(new Heartbeats()));
    }

    @Override
    public void reset() {
        machines.clear();
        for (JsonElement element : seed.getAsJsonArray("nodes")) {
            JsonObject node = element.getAsJsonObject();
            int nodeId = node.get("nodeId").getAsInt();
            for (Map.Entry<String, JsonElement> zone : node.getAsJsonObject("machines").entrySet()) {
                for (int i = 1; i <= zone.getValue().getAsInt(); i++) {
                    machines.add(new Machine("m" + nodeId + "-" + zone.getKey() + "-" + i, nodeId, Integer.parseInt(zone.getKey())));
                }
            }
        }
        queues.clear();
        jumpTips.clear();
        asked.clear();
        bills.clear();
        heartbeats.clear();
        control.clear();
    }

    // ------------------------------------------------------------------ zones and nodes

    /**
     * The three zones, each with the user's cycle-card minutes there; billFlag tells whether the
     * user's bill is running.
     */
    private MockResponse products(JsonObject user) {
        JsonArray zones = new JsonArray();
        for (JsonElement element : backend.catalogue.getAsJsonArray("zones")) {
            JsonObject zone = element.getAsJsonObject().deepCopy();
            JsonObject card = card(user, productOf(zone));
            zone.addProperty("cycleDuration", card == null ? 0 : card.get("cycleDuration").getAsInt());
            zone.add("useEndTime", card == null ? null : card.get("useEndTime"));
            zones.add(zone);
        }
        JsonObject products = new JsonObject();
        products.addProperty("billFlag", bills.containsKey(phone(user)) ? 1 : 0);
        products.add("list", zones);
        return backend.ok(products);
    }

    /** The nodes with machines of this zone, each saying whether a user has to queue there. */
    private MockResponse nodes(int productId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("nodes")) {
            JsonObject node = element.getAsJsonObject().deepCopy();
            if (node.getAsJsonObject("machines").has(String.valueOf(productId))) {
                int nodeId = node.get("nodeId").getAsInt();
                node.remove("machines");
                node.addProperty("isQueue", free(productId, nodeId) == null);
                node.addProperty("queueNumber", queue(productId, nodeId).size());
                found.add(node);
            }
        }
        return backend.ok(found);
    }

    JsonObject game(String gameId) {
        List<JsonObject> found = backend.games(game -> game.get("id").getAsString().equals(gameId));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject zone(int productId) {
        for (JsonElement element : backend.catalogue.getAsJsonArray("zones")) {
            if (productOf(element.getAsJsonObject()) == productId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int productOf(JsonObject zone) {
        return zone.getAsJsonArray("deployList").get(0).getAsJsonObject().get("productId").getAsInt();
    }

    /** The zone's hourly price now: the discounted one (originalPrice) when it has one. */
    private int hourlyPrice(int productId) {
        JsonObject zone = zone(productId);
        int discounted = zone.get("originalPrice").getAsInt();
        return discounted != 0 ? discounted : zone.get("price").getAsInt();
    }

    private MockResponse price(int productId, String type) {
        if (zone(productId) == null) {
            return backend.fail("没有该配置区");
        }
        JsonObject price = new JsonObject();
        price.addProperty("type", Integer.parseInt(type));
        price.addProperty("productName", zone(productId).get("productName").getAsString());
        price.addProperty("price", hourlyPrice(productId));
        return backend.ok(price);
    }

    // ------------------------------------------------------------------ machines and the queue

    private List<String> queue(int productId, int nodeId) {
        return queues.computeIfAbsent(productId + "/" + nodeId, key -> new ArrayList<>());
    }

    private int waiting() {
        int waiting = 0;
        for (List<String> queue : queues.values()) {
            waiting += queue.size();
        }
        return waiting;
    }

    private Machine free(int productId, int nodeId) {
        for (Machine machine : machines) {
            if (machine.productId == productId && machine.nodeId == nodeId && machine.user == null) {
                return machine;
            }
        }
        return null;
    }

    private Machine held(String phone) {
        for (Machine machine : machines) {
            if (phone.equals(machine.user)) {
                return machine;
            }
        }
        return null;
    }

    private void giveOut(Machine machine, String phone, String gameId) {
        machine.user = phone;
        machine.gameId = gameId == null ? "" : gameId;
        machine.authToken = Long.toHexString(backend.random.nextLong());
    }

    /** The machine is free again: the first one waiting for it gets it. */
    private void release(Machine machine) {
        machine.user = null;
        List<String> queue = queue(machine.productId, machine.nodeId);
        if (!queue.isEmpty()) {
            String phone = queue.remove(0);
            giveOut(machine, phone, asked.remove(phone));
        }
    }

    /**
     * A machine of the zone at the node, or a place in its queue when none is free; a user whose
     * pools cannot pay the zone gets code 50001.
     */
    private MockResponse distribution(Call call, JsonObject user) {
        String phone = phone(user);
        int productId = Integer.parseInt(call.param("productId"));
        int nodeId = Integer.parseInt(call.param("nodeId"));
        if (bills.containsKey(phone)) {
            return backend.fail("您已在上机中");
        }
        if (zone(productId) == null) {
            return backend.fail("没有该配置区");
        }
        if (held(phone) == null && !queue(productId, nodeId).contains(phone)) {
            if (affordableMinutes(user, productId) <= 0) {
                return fail("余额不足，请充值", NO_MONEY);
            }
            Machine machine = free(productId, nodeId);
            if (machine != null) {
                giveOut(machine, phone, call.param("gameId"));
            } else {
                join(queue(productId, nodeId), user);
                asked.put(phone, call.param("gameId"));
            }
        }
        return place(call, user);
    }

    /**
     * The user joins the queue ahead of the waiting users of a lower VIP level; each of them is
     * told so by a notice line.
     */
    private void join(List<String> queue, JsonObject user) {
        String phone = phone(user);
        int vip = integer(user, "vipLevel");
        int at = queue.size();
        while (at > 0 && integer(backend.user(queue.get(at - 1)), "vipLevel") < vip) {
            at--;
        }
        for (String passed : queue.subList(at, queue.size())) {
            jumpTips.computeIfAbsent(passed, key -> new ArrayList<>()).add(
                    String.format("VIP%d用户%s****%s已插队到您前面", vip, phone.substring(0, 3), phone.substring(7)));
        }
        queue.add(at, phone);
    }

    /** Where the user stands: the machine given out, or the place in the zone's queue. */
    private MockResponse place(Call call, JsonObject user) {
        int productId = Integer.parseInt(call.param("productId"));
        int nodeId = Integer.parseInt(call.param("nodeId"));
        Machine machine = held(phone(user));
        int place = queue(productId, nodeId).indexOf(phone(user)) + 1;
        if (machine == null && place == 0) {
            return backend.fail("您已不在排队中");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", user.get("id").getAsString());
        answer.addProperty("productId", String.valueOf(machine == null ? productId : machine.productId));
        answer.addProperty("nodeId", String.valueOf(machine == null ? nodeId : machine.nodeId));
        JsonArray tips = new JsonArray();
        jumpTips.getOrDefault(phone(user), new ArrayList<>()).forEach(tips::add);
        answer.add("jumpQueue", tips);
        answer.addProperty("needQueue", machine == null ? 1 : 0);
        answer.addProperty("queueNum", String.valueOf(place));
        if (machine != null) {
            String port = String.valueOf(control.port());
            answer.addProperty("machineId", machine.id);
            answer.addProperty("ipAddress", seed.get("machineIp").getAsString());
            // the stream has no server here (the native player stand-in plays nothing)
            answer.addProperty("port", port);
            answer.addProperty("servicePort", port);
            answer.addProperty("authToken", machine.authToken);
            answer.addProperty("gameId", machine.gameId);
            answer.addProperty("gamePath", machine.gameId.isEmpty() ? "" : game(machine.gameId).get("gamePath").getAsString());
        }
        return backend.ok(answer);
    }

    /** Leaves the queue, or gives back the machine given out and not begun. */
    private MockResponse cancel(Call call, JsonObject user) {
        String phone = phone(user);
        queue(Integer.parseInt(call.param("productId")), Integer.parseInt(call.param("nodeId"))).remove(phone);
        Machine machine = held(phone);
        if (machine != null && !bills.containsKey(phone)) {
            release(machine);
        }
        return backend.ok(null);
    }

    // ------------------------------------------------------------------ time pools and limits

    private static int integer(JsonObject user, String name) {
        return user.has(name) ? user.get(name).getAsInt() : 0;
    }

    private static BigDecimal balance(JsonObject user) {
        return new BigDecimal(user.get("balance").getAsString());
    }

    /** The user's cycle card of this zone while it lasts, else null. */
    private static JsonObject card(JsonObject user, int productId) {
        JsonObject card = user.has("cycleCards") ? user.getAsJsonObject("cycleCards").getAsJsonObject(String.valueOf(productId)) : null;
        return card != null && card.get("useEndTime").getAsString().compareTo(Backend.time(System.currentTimeMillis())) > 0 ? card : null;
    }

    private int freeMinutes(JsonObject user, int productId) {
        return productId == seed.get("freeTimeProductId").getAsInt() ? integer(user, "experienceTime") : 0;
    }

    private int coinsPerUnit(int productId) {
        return hourlyPrice(productId) / 10;
    }

    /** The minutes the user's pools can pay in this zone. */
    private int affordableMinutes(JsonObject user, int productId) {
        JsonObject card = card(user, productId);
        int coinUnits = balance(user).intValue() / coinsPerUnit(productId);
        return freeMinutes(user, productId) + (card == null ? 0 : card.get("cycleDuration").getAsInt())
                + integer(user, "bargainDuration") + coinUnits * 6;
    }

    private MockResponse nowInfo(JsonObject user) {
        Machine machine = held(phone(user));
        JsonObject card = machine == null ? null : card(user, machine.productId);
        JsonObject now = new JsonObject();
        now.addProperty("balance", balance(user).intValue());
        now.addProperty("cycleDuration", card == null ? 0 : card.get("cycleDuration").getAsInt());
        now.addProperty("bargainDuration", integer(user, "bargainDuration"));
        now.addProperty("experienceTime", integer(user, "experienceTime"));
        return backend.ok(now);
    }

    /** Minutes of the user's plays that began today. */
    private static int playedToday(JsonObject user) {
        String today = Backend.time(System.currentTimeMillis()).substring(0, 10);
        int minutes = 0;
        for (JsonElement play : Backend.list(user, "plays")) {
            if (play.getAsJsonObject().get("consumeTime").getAsString().startsWith(today)) {
                minutes += play.getAsJsonObject().get("minutes").getAsInt();
            }
        }
        return minutes;
    }

    /**
     * Minutes a user may still play today; a user whose ID check confirmed an adult
     * (cardYearConfirm) has no limit (0).
     */
    private int limitLeft(JsonObject user) {
        if (user.get("cardYearConfirm").getAsBoolean()) {
            return 0;
        }
        return Math.max(0, seed.get("playLimitMinutes").getAsInt() - playedToday(user));
    }

    /** Seconds a user in youth mode may still play today. */
    private MockResponse juvenileLimit(JsonObject user) {
        int left = juvenileLeft(user);
        return left > 0 ? backend.ok(left * 60) : backend.fail("青少年模式今日可用时长已用完");
    }

    /** Minutes of the youth allowance left today. */
    private int juvenileLeft(JsonObject user) {
        return seed.get("juvenileLimitMinutes").getAsInt() - playedToday(user);
    }

    // ------------------------------------------------------------------ bills

    static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }

    /** The user may begin on the machine given out to them. */
    private MockResponse begin(Call call, JsonObject user) {
        Machine machine = held(phone(user));
        if (machine == null || !machine.id.equals(call.param("machineId")) || bills.containsKey(phone(user))) {
            return backend.fail("机器已失效，请重新上机");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("billNo", String.format("B%d%04d", System.currentTimeMillis() / 1000, ++lastBill));
        bill.addProperty("online", 1);
        bill.addProperty("gameId", machine.gameId.isEmpty() ? 0 : Integer.parseInt(machine.gameId));
        bill.addProperty("beginMethod", Integer.parseInt(call.param("beginMethod")));
        bill.addProperty("productId", machine.productId);
        bill.addProperty("machineId", machine.id);
        bill.addProperty("beginMillis", System.currentTimeMillis());
        bills.put(phone(user), bill);
        System.out.println("[backend] bill " + bill.get("billNo").getAsString() + " begins on " + machine.id);
        JsonObject connect = new JsonObject();
        connect.add("billNo", bill.get("billNo"));
        return backend.ok(connect);
    }

    private MockResponse usingBill(JsonObject user) {
        JsonObject bill = bills.get(phone(user));
        return backend.ok(bill != null ? bill : backend.gson.fromJson("{\"online\":0}", JsonObject.class));
    }

    interface BillAnswer {
        MockResponse answer(JsonObject user, JsonObject bill);
    }

    /** The answer about the user's running bill named in the request. */
    private MockResponse forBill(Call call, BillAnswer answer) {
        return backend.forUser(call, user -> {
            JsonObject bill = bills.get(phone(user));
            return bill != null && bill.get("billNo").getAsString().equals(call.param("billNo"))
                    ? answer.answer(user, bill) : backend.fail("订单不存在或已结束");
        });
    }

    private Machine machineOf(JsonObject bill) {
        for (Machine machine : machines) {
            if (machine.id.equals(bill.get("machineId").getAsString())) {
                return machine;
            }
        }
        throw new IllegalStateException("no machine " + bill.get("machineId"));
    }

    private static long secondsUsed(JsonObject bill) {
        return (System.currentTimeMillis() - bill.get("beginMillis").getAsLong()) / 1000;
    }

    /**
     * What ending the bill now costs, as a play record (minutes, coins in money, the first pool
     * used as type); with charge, the user's pools pay it.
     */
    private JsonObject cost(JsonObject user, JsonObject bill, boolean charge) {
        int productId = bill.get("productId").getAsInt();
        int minutes = (int) Math.max(1, (secondsUsed(bill) + 59) / 60);
        int rest = minutes;
        String type = null;
        int free = Math.min(rest, freeMinutes(user, productId));
        if (free > 0) {
            type = "免费时长";
            rest -= free;
        }
        JsonObject card = card(user, productId);
        int fromCard = card == null ? 0 : Math.min(rest, card.get("cycleDuration").getAsInt());
        if (fromCard > 0 && type == null) {
            type = "周期卡";
        }
        rest -= fromCard;
        int bargain = Math.min(rest, integer(user, "bargainDuration"));
        if (bargain > 0 && type == null) {
            type = "特价时长";
        }
        rest -= bargain;
        BigDecimal coins = BigDecimal.valueOf((long) ((rest + 5) / 6) * coinsPerUnit(productId)).min(balance(user));
        if (charge) {
            user.addProperty("experienceTime", integer(user, "experienceTime") - free);
            if (card != null) {
                card.addProperty("cycleDuration", card.get("cycleDuration").getAsInt() - fromCard);
            }
            user.addProperty("bargainDuration", integer(user, "bargainDuration") - bargain);
            user.addProperty("balance", balance(user).subtract(coins).setScale(2).toPlainString());
            if (fromCard > 0) {
                // the card's usage, as the card-usage history lists it
                JsonObject used = new JsonObject();
                used.add("orderNo", bill.get("billNo"));
                used.addProperty("billBeginTime", Backend.time(bill.get("beginMillis").getAsLong()));
                used.addProperty("billEndTime", Backend.time(System.currentTimeMillis()));
                used.add("productName", zone(productId).get("productName"));
                used.addProperty("channelString", "App");
                used.addProperty("cardTypeString", "周期卡");
                used.addProperty("billDuration", fromCard);
                used.add("remainDuration", card.get("cycleDuration"));
                JsonArray cardBills = Backend.list(user, "cardBills");
                cardBills.add(used);
                user.add("cardBills", cardBills);
            }
        }
        JsonObject play = new JsonObject();
        play.add("orderNo", bill.get("billNo"));
        play.add("productName", zone(productId).get("productName"));
        play.addProperty("type", type == null ? "云币" : type);
        play.addProperty("money", coins.intValue());
        play.addProperty("minutes", minutes);
        play.addProperty("consumeTime", Backend.time(bill.get("beginMillis").getAsLong()));
        play.addProperty("endTime", Backend.time(System.currentTimeMillis()));
        play.addProperty("userPhone", phone(user));
        return play;
    }

    /** The time used so far and what ending now would cost, without ending. */
    private MockResponse downReturn(JsonObject user, JsonObject bill) {
        JsonObject play = cost(user, bill, false);
        JsonObject answer = new JsonObject();
        answer.add("billNo", bill.get("billNo"));
        answer.add("cost", play.get("money"));
        answer.addProperty("balance", balance(user).intValue() - play.get("money").getAsInt());
        answer.addProperty("useDuration", secondsUsed(bill) / 60);
        answer.addProperty("mills", secondsUsed(bill) % 60);
        return backend.ok(answer);
    }

    /**
     * status 1: the minutes billed so far (the time used while the pools can pay); status 2 ends
     * the bill: the user pays, the play is recorded and the machine frees.
     */
    private MockResponse operating(Call call, JsonObject user, JsonObject bill) {
        JsonObject operating = new JsonObject();
        if ("2".equals(call.param("status"))) {
            JsonObject play = cost(user, bill, true);
            JsonArray plays = Backend.list(user, "plays");
            plays.add(play);
            user.add("plays", plays);
            bills.remove(phone(user));
            release(machineOf(bill));
            System.out.println("[backend] bill " + bill.get("billNo").getAsString() + " ends: " + play);
            operating.add("billingDuration", play.get("minutes"));
        } else {
            int used = (int) (secondsUsed(bill) / 60);
            operating.addProperty("billingDuration", Math.min(used, affordableMinutes(user, bill.get("productId").getAsInt())));
        }
        return backend.ok(operating);
    }

    /** Restarts the bill's machine (the app names only the bill); it is back after a while. */
    private MockResponse restart(Call call) {
        for (JsonObject bill : bills.values()) {
            if (bill.get("billNo").getAsString().equals(call.param("billNo"))) {
                Machine machine = machineOf(bill);
                machine.restartUntil = System.currentTimeMillis() + seed.get("restartSeconds").getAsLong() * 1000;
                machine.authToken = Long.toHexString(backend.random.nextLong());
                return backend.ok(bill.get("billNo").getAsString());
            }
        }
        return backend.fail("订单不存在或已结束");
    }

    /** The machine's address once it is back; code 50007 while it restarts. */
    private MockResponse restartStatus(JsonObject user, JsonObject bill) {
        Machine machine = machineOf(bill);
        if (machine.restartUntil > System.currentTimeMillis()) {
            return fail("云电脑重启中", RESTARTING);
        }
        JsonObject back = new JsonObject();
        back.addProperty("ipAddress", seed.get("machineIp").getAsString());
        back.addProperty("port", control.port());
        back.addProperty("servicePort", control.port());
        back.addProperty("productId", machine.productId);
        back.addProperty("authToken", machine.authToken);
        back.addProperty("productType", bill.get("gameId").getAsInt() == 0 ? 1 : 2);
        return backend.ok(back);
    }

    private MockResponse fail(String msg, int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("msg", msg);
        answer.addProperty("code", code);
        answer.add("data", JsonNull.INSTANCE);
        return backend.json(answer.toString());
    }

    // ------------------------------------------------------------------ heartbeat websocket

    /** Keeps each heartbeat ("token_billNo") and answers with that bill's state. */
    private final class Heartbeats extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject state = new JsonObject();
            synchronized (backend) {
                heartbeats.add(text);
                String billNo = text.substring(text.lastIndexOf('_') + 1);
                state.addProperty("billNo", billNo);
                state.addProperty("online", 0);
                for (JsonObject bill : bills.values()) {
                    if (bill.get("billNo").getAsString().equals(billNo)) {
                        state.addProperty("online", 1);
                    }
                }
            }
            System.out.println("[backend] heartbeat " + text);
            socket.send(state.toString());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }
    }
}
