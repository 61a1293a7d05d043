package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the cloud-cafe backend server behind module_base's ApiService (the real one
 * allocates and commands cloud PCs and is not rebuilt). An HTTP server on 127.0.0.1 in this JVM
 * (okhttp's MockWebServer), keeping users, tokens and codes in memory, seeded from
 * stubs/backend/data.json; every answer is computed from the request and that state, in the
 * app's envelope {"status":"success"|"fail","msg","code","data"}. Image addresses in data.json
 * are written "{server}/img/NAME.png": answers give them this server's address, and it serves each
 * as a plain one-colour picture.
 *
 * <p>{@link #start()} starts one server per class loader (Robolectric keeps one per sandbox) and
 * points the setting "cafe.api.url" at it; call it before anything touches NetManager, which
 * reads that setting once. {@link #reset()} puts the state back to the seed. Picture and SMS codes
 * are made at random and printed, so a user of the start reads them there; tests ask for them.
 */
public final class Backend {

    private static final int LOGIN_EXPIRED = 401;
    /** MockWebServer's own log, one line per request, would drown the start's output. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static Backend instance;

    private final MockWebServer server = new MockWebServer();
    final Gson gson = new Gson();
    final Random random = new Random();

    private JsonObject newUser;
    /** The catalogue of data.json: games, directories, banners, zones, messages, activities. */
    JsonObject catalogue;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> activations = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    /** The endpoints by path; each area of the app's API adds its own (see {@link Area}). */
    private final Map<String, Function<Call, MockResponse>> routes = new HashMap<>();
    private final List<Area> areas = new ArrayList<>();
    private String captcha;
    private int lastUserId;

    private Backend() {
    }

    /**
     * One area of the backend's API (game library, sessions, wallet, ...), in its own file: it
     * adds its endpoints to the routes and keeps its own state, put back to the seed by reset.
     */
    interface Area {
        void routes(Map<String, Function<Call, MockResponse>> routes);

        default void reset() {
        }
    }

    private void add(Area area) {
        areas.add(area);
        area.routes(routes);
    }

    /**
     * The running stand-in, started on first use; its address becomes the setting cafe.api.url.
     */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend backend = new Backend();
            // the areas of the API, each in its own file
            backend.add(new GameLibrary(backend));
            backend.add(new Campaigns(backend));
            backend.add(new Sessions(backend));
            backend.add(new Account(backend));
            backend.add(new SignIn(backend));
            backend.add(new Wallet(backend));
            backend.add(new Player(backend));
            backend.add(new Keyboards(backend));
            backend.reset();
            SERVER_LOG.setLevel(Level.WARNING);
            backend.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return backend.answer(new Call(request));
                }
            });
            try {
                backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("cafe.ws.url", "ws://127.0.0.1:" + backend.server.getPort() + "/websocket");
            System.setProperty("cafe.api.url", backend.url());
            System.setProperty("cafe.update.url", backend.url() + "cloud/android/index/version");
            System.setProperty("cafe.web.url", backend.url());
            System.setProperty("cafe.wechat.url", backend.url());
            System.out.println("[backend] listening on " + backend.url());
            instance = backend;
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Back to the seed: the users of data.json, no tokens, codes, activations or calls.
     */
    public synchronized void reset() {
        JsonObject seed = seed("data.json");
        newUser = seed.getAsJsonObject("newUser");
        catalogue = seed;
        users.clear();
        lastUserId = 10000;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("phone").getAsString(), user);
            lastUserId = Math.max(lastUserId, user.get("id").getAsInt());
        }
        tokens.clear();
        smsCodes.clear();
        activations.clear();
        calls.clear();
        captcha = null;
        for (Area area : areas) {
            area.reset();
        }
    }

    /** A seed file of stubs/backend (an area's own data), parsed. */
    static JsonObject seed(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Adds to each seed user the fields an area's seed gives it (its "users", by phone). */
    void seedUsers(JsonObject areaSeed) {
        for (Map.Entry<String, JsonElement> entry : areaSeed.getAsJsonObject("users").entrySet()) {
            JsonObject user = users.get(entry.getKey());
            for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                user.add(field.getKey(), field.getValue().deepCopy());
            }
        }
    }

    // ------------------------------------------------------------------ what tests may read

    /** The code of the last picture captcha made, or null once it was used. */
    public synchronized String captcha() {
        return captcha;
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The user with this phone number (fields as UserInfoDto), or null. */
    public synchronized JsonObject user(String phone) {
        return users.get(phone);
    }

    /** The phone number of the user this token is for, or null for an unknown token. */
    public synchronized String phoneOf(String token) {
        return tokens.get(token);
    }

    /** The source (channel) a device (imei or oaid) was first activated from, or null. */
    public synchronized String activation(String device) {
        return activations.get(device);
    }

    /** Every request received since the last reset, oldest first. */
    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** One request: method, path without query, its query and form fields, its token header. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;

        Call(RecordedRequest request) {
            method = request.getMethod();
            HttpUrl url = request.getRequestUrl();
            path = url.encodedPath();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                fields.put(name, url.queryParameter(name));
            }
            Buffer body = request.getBody();
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.readUtf8().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        // a repeated field (an array) keeps its values one per line
                        fields.merge(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)), (a, b) -> a + "\n" + b);
                    }
                }
            }
            params = Collections.unmodifiableMap(fields);
            token = request.getHeader("token");
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    // ------------------------------------------------------------------ answers

    private synchronized MockResponse answer(Call call) {
        calls.add(call);
        Function<Call, MockResponse> route = routes.get(call.path);
        if (route != null) {
            return route.apply(call);
        }
        switch (call.path) {
            case "/cloud/android/user/client/activationSource":
                return activationSource(call);
            case "/cloud/android/index/info_flow_activate":
                return activationSource(call);
            case "/cloud/android/user/login/save_first_login_log":
                return forUser(call, this::saveFirstLogin);
            case "/cloud/android/user/user/verification-code":
                return verificationCode();
            case "/cloud/android/user/login/phone/code":
                return sendCode(call);
            case "/cloud/android/user/login/phone":
                return login(call);
            case "/cloud/android/user/login/one_key_login":
                return loginJpush(call);
            case "/cloud/android/user/logout":
                tokens.remove(call.token);
                return ok(null);
            case "/cloud/android/index/index/banner":
                return banners(call);
            case "/cloud/android/index/popup_window_activity":
                return ok(catalogue.get("activities"));
            case "/cloud/android/index/activity_shelf_status":
                return ok(String.valueOf(activity("周期卡") != null));
            case "/cloud/android/cloudMessage/getCloudMessageByTime":
                return cloudMessage();
            case "/cloud/android/game_library/top_games":
                return topGames();
            case "/cloud/android/game_library/top_other_games":
                return page(call, games(game -> true));
            case "/cloud/android/game_library/game_directory":
                return ok(catalogue.get("directories"));
            case "/cloud/android/game_library/games":
                return gamesList(call);
            case "/cloud/android/game_library/game_lately":
                return forUser(call, this::gameLately);
            case "/cloud/android/index/unread_count":
                return forUser(call, this::unreadCount);
            case "/cloud/android/activity/checkUserBySeven":
                return forUser(call, this::checkUserBySeven);
            default:
                if (call.path.startsWith("/img/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture(call.path)));
                }
                return new MockResponse().setResponseCode(404)
                        .setBody(envelope("fail", "no such endpoint: " + call.path, 404, null));
        }
    }

    /** The answer about the token's user; an unknown token has to log in again. */
    MockResponse forUser(Call call, Function<JsonObject, MockResponse> answer) {
        JsonObject user = userOf(call);
        return user == null ? loginExpired() : answer.apply(user);
    }

    /** The banners of the asked place (dictType) on this kind of client (portType). */
    private MockResponse banners(Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("dictType").getAsString().equals(call.param("dictType"))
                    && banner.get("portType").getAsString().equals(call.param("portType"))) {
                found.add(banner);
            }
        }
        return ok(found);
    }

    /** The newest scrolling message already sent. */
    private MockResponse cloudMessage() {
        String now = time(System.currentTimeMillis());
        JsonObject newest = null;
        for (JsonElement element : catalogue.getAsJsonArray("cloudMessages")) {
            JsonObject message = element.getAsJsonObject();
            String sent = message.get("sendTime").getAsString();
            if (sent.compareTo(now) <= 0 && (newest == null || sent.compareTo(newest.get("sendTime").getAsString()) > 0)) {
                newest = message;
            }
        }
        return newest == null ? fail("暂无消息") : ok(newest);
    }

    /** The recommended lists: hot games, the six newest, online games and single-player games. */
    private MockResponse topGames() {
        List<JsonObject> latest = games(game -> true);
        latest.sort((a, b) -> b.get("onlineDate").getAsString().compareTo(a.get("onlineDate").getAsString()));
        JsonObject top = new JsonObject();
        top.add("hot", gson.toJsonTree(games(game -> game.get("hot").getAsBoolean())));
        top.add("lastest", gson.toJsonTree(latest.subList(0, Math.min(6, latest.size()))));
        top.add("network", gson.toJsonTree(games(game -> "网游".equals(game.get("type").getAsString()))));
        top.add("single", gson.toJsonTree(games(game -> "单机".equals(game.get("type").getAsString()))));
        return ok(top);
    }

    /**
     * Games by name (contained) and directory ("0": all), in the directory's order; pos is the
     * rank in that order.
     */
    private MockResponse gamesList(Call call) {
        String name = call.param("gameName") == null ? "" : call.param("gameName");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> games = games(game -> true);
        for (JsonElement element : catalogue.getAsJsonArray("directories")) {
            JsonObject directory = element.getAsJsonObject();
            if (directory.get("id").getAsString().equals(call.param("gameDirectoryId"))) {
                games = games(directory.getAsJsonArray("gameIds"));
            }
        }
        for (JsonObject game : games) {
            if (game.get("gameName").getAsString().contains(name)) {
                JsonObject ranked = game.deepCopy();
                ranked.addProperty("pos", found.size() + 1);
                found.add(ranked);
            }
        }
        return page(call, found);
    }

    /** The user's recent games, newest first. */
    private MockResponse gameLately(JsonObject user) {
        JsonArray lately = new JsonArray();
        for (JsonObject game : games(list(user, "lately"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", game.get("id").getAsString());
            item.add("smallIcon", game.get("iconImg"));
            lately.add(item);
        }
        return ok(lately);
    }

    /** How many notices the user has not read. */
    private MockResponse unreadCount(JsonObject user) {
        int unread = 0;
        for (JsonElement message : catalogue.getAsJsonArray("messages")) {
            if (!list(user, "readNotices").contains(message.getAsJsonObject().get("noticeId"))) {
                unread++;
            }
        }
        return ok(String.valueOf(unread));
    }

    /** Succeeds for a user of seven days and more (a new user has no registerTime yet). */
    private MockResponse checkUserBySeven(JsonObject user) {
        String since = time(System.currentTimeMillis() - 7L * 24 * 3600 * 1000);
        return user.has("registerTime") && user.get("registerTime").getAsString().compareTo(since) <= 0
                ? ok("true") : fail("注册未满七天");
    }

    /** The campaign with this code, or null when none is on. */
    JsonObject activity(String uniqueCode) {
        for (JsonElement element : catalogue.getAsJsonArray("activities")) {
            if (uniqueCode.equals(element.getAsJsonObject().get("uniqueCode").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The games that pass, in the catalogue's order. */
    List<JsonObject> games(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("games")) {
            if (filter.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The games with these ids, in the ids' order. */
    List<JsonObject> games(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            found.addAll(games(game -> game.get("id").equals(id)));
        }
        return found;
    }

    /** A list the user keeps (collections, recent games, read notices), empty when none. */
    static JsonArray list(JsonObject user, String name) {
        return user.has(name) ? user.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * One page of items as BaseListBean: page or pageNum (from 1) and pageSize of the request.
     */
    MockResponse page(Call call, List<JsonObject> items) {
        String asked = call.param("page") != null ? call.param("page") : call.param("pageNum");
        int pageNum = asked == null ? 1 : Integer.parseInt(asked);
        int pageSize = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, items.size());
        int to = Math.min(from + pageSize, items.size());
        JsonObject page = new JsonObject();
        page.add("list", gson.toJsonTree(items.subList(from, to)));
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        page.addProperty("isLastPage", to >= items.size());
        return ok(page);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * Channel statistics: the first source a device (imei, else oaid) is seen with is credited.
     */
    private MockResponse activationSource(Call call) {
        String device = !isEmpty(call.param("imei")) ? call.param("imei") : call.param("oaid");
        String source = call.param("source");
        if (!isEmpty(device) && !activations.containsKey(device)) {
            activations.put(device, source);
        }
        return ok(isEmpty(device) ? source : activations.get(device));
    }

    /** Marks the user's first login; the answer says whether this was it. */
    private MockResponse saveFirstLogin(JsonObject user) {
        boolean first = !user.has("firstLoginTime");
        if (first) {
            user.addProperty("firstLoginTime", System.currentTimeMillis());
        }
        return ok(String.valueOf(first));
    }

    /** A new 4-digit picture code, as a PNG. */
    private MockResponse verificationCode() {
        captcha = String.format("%04d", random.nextInt(10000));
        System.out.println("[backend] picture code: " + captcha);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(captcha)));
    }

    /** Sends an SMS code when the picture code is right; the picture code is then used up. */
    MockResponse sendCode(Call call) {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (captcha == null || !captcha.equals(call.param("verifyCode"))) {
            return fail("图形验证码错误");
        }
        captcha = null;
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    /** Phone + SMS code: the user (made on first login) gets a new token. */
    private MockResponse login(Call call) {
        String phone = call.param("phone");
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(call.param("code"))) {
            return fail("验证码错误");
        }
        smsCodes.remove(phone);
        return ok(newToken(userWithPhone(phone)));
    }

    /**
     * One-click login: the login token the one-click SDK stand-in makes is "jv:" + the device's
     * line number (a leading +86 is dropped); that number's user gets a new token.
     */
    private MockResponse loginJpush(Call call) {
        String loginToken = call.param("loginTokenVerify");
        String phone = loginToken != null && loginToken.startsWith("jv:")
                ? loginToken.substring(3).replaceFirst("^\\+?86", "") : null;
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("一键登录失败，请使用其他方式登录");
        }
        return ok(newToken(userWithPhone(phone)));
    }

    // ------------------------------------------------------------------ state helpers

    JsonObject userOf(Call call) {
        String phone = call.token == null ? null : tokens.get(call.token);
        return phone == null ? null : users.get(phone);
    }

    JsonObject userWithPhone(String phone) {
        JsonObject user = users.get(phone);
        if (user == null) {
            user = newUser.deepCopy();
            String id = String.valueOf(++lastUserId);
            user.addProperty("id", id);
            user.addProperty("userName", phone);
            user.addProperty("phone", phone);
            user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("inviteCode", "YQ" + id);
            users.put(phone, user);
        }
        return user;
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("phone").getAsString());
        return token;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ------------------------------------------------------------------ envelope

    MockResponse ok(Object data) {
        return ok(data, "成功");
    }

    /** Success, with the message that the app shows. */
    MockResponse ok(Object data, String msg) {
        return json(envelope("success", msg, 200, data).replace("{server}/", url()));
    }

    MockResponse fail(String msg) {
        return json(envelope("fail", msg, 500, null));
    }

    MockResponse loginExpired() {
        return json(envelope("fail", "登录已失效，请重新登录", LOGIN_EXPIRED, null));
    }

    MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private String envelope(String status, String msg, int code, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.addProperty("code", code);
        answer.add("data", gson.toJsonTree(data));
        return gson.toJson(answer);
    }

    // ------------------------------------------------------------------ picture code

    /** A plain picture for an image address, one colour a name. */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xFF) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return toPng(image);
    }

    /** Segments a..g (top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final int[] DIGIT_SEGMENTS = {
            0b0111111, 0b0000110, 0b1011011, 0b1001111, 0b1100110,
            0b1101101, 0b1111101, 0b0000111, 0b1111111, 0b1101111};

    /** The code drawn as seven-segment digits over a few noise lines (no font needed). */
    private byte[] png(String code) {
        int cell = 30;
        int w = cell * code.length();
        int h = 48;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xC8C8C8));
        for (int i = 0; i < 4; i++) {
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setColor(new Color(0x2A2721));
        for (int i = 0; i < code.length(); i++) {
            int segments = DIGIT_SEGMENTS[code.charAt(i) - '0'];
            int x = i * cell + 6;
            int y = 6;
            int len = 16;
            int t = 3;
            int[][] bars = {
                    {x, y, len, t}, {x + len, y, t, len}, {x + len, y + len, t, len},
                    {x, y + 2 * len, len, t}, {x, y + len, t, len}, {x, y, t, len}, {x, y + len, len, t}};
            for (int s = 0; s < 7; s++) {
                if ((segments & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2] + t, bars[s][3] + t);
                }
            }
        }
        g.dispose();
        return toPng(image);
    }

    private static byte[] toPng(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
