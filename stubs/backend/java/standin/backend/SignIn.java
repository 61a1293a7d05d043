package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import standin.backend.Backend.Call;

/**
 * The sign-in area of the backend stand-in, and the WeChat OAuth host that the setting
 * cafe.wechat.url points at (WeChat's sign-in service is not rebuilt: a plain stand-in). WeChat's
 * users and the releases of the app are seeded from signin.json. A WeChat user's authorisation
 * ({@link #authorize}, what the WeChat app gets when its user agrees) gives a one-time code; the
 * code gives an access token, the token the user's profile. The cafe's endpoints: WeChat login,
 * the phone binding of a new WeChat user (SMS code as for the phone login), binding WeChat to a
 * logged-in account, the version check and the download of a release's APK. A binding is kept on
 * the user (wxUnionId, wxName, wxImageUrl).
 */
public final class SignIn implements Backend.Area {

    private static SignIn current;

    private final Backend backend;
    private Map<String, Function<Call, MockResponse>> routes;
    /** WeChat's users by openid. */
    private final Map<String, JsonObject> wechatUsers = new HashMap<>();
    /** One-time codes and access tokens, each for an openid. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    /** The newest release by client type (4: this Android app). */
    private JsonObject releases;
    /** The routes of the APKs published since the seed. */
    private final List<String> apks = new ArrayList<>();

    SignIn(Backend backend) {
        this.backend = backend;
        current = this;
    }

    /** The sign-in area of the running stand-in (see {@link Backend#start()}). */
    public static SignIn get() {
        return current;
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        this.routes = routes;
        routes.put("/sns/oauth2/access_token", this::accessToken);
        routes.put("/sns/userinfo", this::userInfo);
        routes.put("/cloud/android/user/login/wx/auth", this::wechatLogin);
        routes.put("/cloud/android/user/login/wx/smscode", backend::sendCode);
        routes.put("/cloud/android/user/login/wx/bind", this::bindPhone);
        routes.put("/cloud/android/user/wx/bind", call -> backend.forUser(call, user -> bindWechat(call, user)));
        routes.put("/cloud/android/index/version", this::version);
    }

    @Override
    public void reset() {
        JsonObject seed = Backend.seed("signin.json");
        releases = seed.getAsJsonObject("releases");
        wechatUsers.clear();
        for (JsonElement element : seed.getAsJsonArray("wechatUsers")) {
            JsonObject wechatUser = element.getAsJsonObject();
            wechatUsers.put(wechatUser.get("openid").getAsString(), wechatUser);
            // boundPhone: the account this WeChat user has already bound
            if (wechatUser.has("boundPhone")) {
                bind(backend.userWithPhone(wechatUser.get("boundPhone").getAsString()), wechatUser.get("unionid").getAsString(),
                        wechatUser.get("nickname").getAsString(), wechatUser.get("headimgurl").getAsString());
            }
        }
        codes.clear();
        accessTokens.clear();
        apks.forEach(routes::remove);
        apks.clear();
    }

    // ------------------------------------------------------------------ what runs and tests may do

    /**
     * The WeChat user with this openid agrees to sign in to the app: the one-time code that the
     * WeChat app hands to the app's wxapi entry activity.
     */
    public String authorize(String openid) {
        synchronized (backend) {
            if (!wechatUsers.containsKey(openid)) {
                throw new IllegalArgumentException("no WeChat user " + openid);
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.put(code, openid);
            System.out.println("[backend] WeChat code for " + openid + ": " + code);
            return code;
        }
    }

    /** Publishes a release of the app (type 4) with this version number; its APK is served. */
    public void publish(int versionNum, boolean forced) {
        synchronized (backend) {
            String name = (versionNum / 100) + "." + (versionNum / 10 % 10) + "." + (versionNum % 10);
            String path = "/apk/cloudcafe-" + name + ".apk";
            JsonObject release = new JsonObject();
            release.addProperty("id", String.valueOf(versionNum));
            release.addProperty("versionNum", versionNum);
            release.addProperty("versionName", name);
            release.addProperty("downloadUrl", "{server}" + path);
            release.addProperty("updateContent", "版本 " + name);
            release.addProperty("forced", forced);
            release.addProperty("type", 4);
            releases.add("4", release);
            byte[] apk = ("release " + name + "\n").getBytes(StandardCharsets.UTF_8);
            routes.put(path, call -> new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk)));
            apks.add(path);
        }
    }

    // ------------------------------------------------------------------ WeChat's OAuth host

    /** A code, used once, gives an access token for its user (WeChat's own answer form). */
    private MockResponse accessToken(Call call) {
        String openid = codes.remove(String.valueOf(call.param("code")));
        if (openid == null) {
            return wechat(error(40029, "invalid code"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, openid);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", openid);
        answer.addProperty("scope", "snsapi_userinfo");
        answer.add("unionid", wechatUsers.get(openid).get("unionid"));
        return wechat(answer);
    }

    /** The profile of the token's user, when the openid asked is that user's. */
    private MockResponse userInfo(Call call) {
        String openid = accessTokens.get(String.valueOf(call.param("access_token")));
        if (openid == null || !openid.equals(call.param("openid"))) {
            return wechat(error(40001, "invalid credential, access_token is invalid or not latest"));
        }
        JsonObject profile = wechatUsers.get(openid).deepCopy();
        profile.remove("boundPhone");
        return wechat(profile);
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    private MockResponse wechat(JsonObject answer) {
        return backend.json(backend.gson.toJson(answer).replace("{server}/", backend.url()));
    }

    // ------------------------------------------------------------------ the cafe's endpoints

    /**
     * A WeChat account bound to a user logs that user in (a new token); an unbound one gets no
     * token and is to bind a phone number.
     */
    private MockResponse wechatLogin(Call call) {
        String unionId = call.param("unionId");
        if (Backend.isEmpty(unionId)) {
            return backend.fail("微信授权失败");
        }
        JsonObject user = boundTo(unionId);
        JsonObject answer = new JsonObject();
        answer.addProperty("unionid", unionId);
        answer.addProperty("status", user == null ? 0 : 1);
        answer.addProperty("token", user == null ? "" : backend.newToken(user));
        return backend.ok(answer);
    }

    /**
     * A new WeChat account with a phone number and its SMS code: the phone's user (made when new)
     * is bound to it and logged in.
     */
    private MockResponse bindPhone(Call call) {
        String phone = call.param("phone");
        String expected = backend.smsCodes.get(phone);
        if (expected == null || !expected.equals(call.param("code"))) {
            return backend.fail("验证码错误");
        }
        String unionId = call.param("unionId");
        if (Backend.isEmpty(unionId) || boundTo(unionId) != null) {
            return backend.fail("该微信已绑定其他账号");
        }
        JsonObject user = backend.users.get(phone);
        if (user != null && !Backend.isEmpty(wxUnionId(user))) {
            return backend.fail("该手机号已绑定其他微信");
        }
        backend.smsCodes.remove(phone);
        user = backend.userWithPhone(phone);
        bind(user, unionId, call.param("wxName"), call.param("wxImageUrl"));
        return backend.ok(backend.newToken(user));
    }

    /** Binds a WeChat account that no other user has to the logged-in user. */
    private MockResponse bindWechat(Call call, JsonObject user) {
        String unionId = call.param("unionId");
        JsonObject owner = Backend.isEmpty(unionId) ? null : boundTo(unionId);
        if (Backend.isEmpty(unionId) || (owner != null && owner != user)) {
            return backend.fail("该微信已绑定其他账号");
        }
        bind(user, unionId, call.param("wxName"), call.param("wxImageUrl"));
        return backend.ok(null);
    }

    /** The newest release for the client type asked (type 4: this Android app). */
    private MockResponse version(Call call) {
        JsonElement release = releases.get(String.valueOf(call.param("type")));
        return release == null ? backend.fail("没有该类型的版本") : backend.ok(release);
    }

    private JsonObject boundTo(String unionId) {
        for (JsonObject user : backend.users.values()) {
            if (unionId.equals(wxUnionId(user))) {
                return user;
            }
        }
        return null;
    }

    private static String wxUnionId(JsonObject user) {
        return user.has("wxUnionId") && !user.get("wxUnionId").isJsonNull() ? user.get("wxUnionId").getAsString() : null;
    }

    private static void bind(JsonObject user, String unionId, String wxName, String wxImageUrl) {
        user.addProperty("wxUnionId", unionId);
        user.addProperty("wxName", wxName);
        user.addProperty("wxImageUrl", wxImageUrl);
    }
}
