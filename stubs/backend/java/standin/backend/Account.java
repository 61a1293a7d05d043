package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import standin.backend.Backend.Call;

/**
 * The account area of the backend stand-in: notices (list, detail, all read), real-name
 * verification, feedback and its picture upload, the shutdown timer and youth mode with its SMS
 * code. What a user does is kept on the user object (readNotices, mark, feedback, timeSwitch,
 * timedShutdownDuration, juvenilePwdSwitch, juvenileSwitch); youth passwords and uploaded pictures
 * stay in this area.
 */
final class Account implements Backend.Area {

    private final Backend backend;
    private Map<String, Function<Call, MockResponse>> routes;
    /** Youth-mode passwords by phone. */
    private final Map<String, String> youthPasswords = new HashMap<>();
    /** Phones whose SMS code was checked: each may set a new youth password once. */
    private final Set<String> codeChecked = new HashSet<>();
    /** The routes of the pictures uploaded, each serving its own bytes. */
    private final List<String> uploads = new ArrayList<>();

    Account(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        this.routes = routes;
        routes.put("/cloud/android/index/notices", call -> backend.forUser(call, user -> backend.page(call, notices(user))));
        routes.put("/cloud/android/index/notice_detail", call -> backend.forUser(call, user -> notice(call, user)));
        routes.put("/cloud/android/index/one_button_read", call -> backend.forUser(call, this::readAll));
        routes.put("/cloud/android/user/real-name", call -> backend.forUser(call, user -> realName(call, user)));
        routes.put("/cloud/anroid/image/upload", call -> backend.forUser(call, user -> upload(call)));
        routes.put("/cloud/android/feedback/save", call -> backend.forUser(call, user -> feedback(call, user)));
        routes.put("/cloud/android/user/set_time_switch", call -> backend.forUser(call, user -> {
            user.addProperty("timeSwitch", Boolean.parseBoolean(call.param("timeSwitch")));
            return backend.ok(null);
        }));
        routes.put("/cloud/android/user/set_shutdown_duration", call -> backend.forUser(call, user -> shutdownDuration(call, user)));
        routes.put("/cloud/android/Juvenile/authJuvenilePwd", call -> backend.forUser(call, user -> setYouthPassword(call, user)));
        routes.put("/cloud/android/Juvenile/updateJuvenilePwd", call -> backend.forUser(call, user -> changeYouthPassword(call, user)));
        routes.put("/cloud/android/Juvenile/checkJuvenilePwd", call -> backend.forUser(call, user -> switchYouthMode(call, user)));
        routes.put("/cloud/android/Juvenile/phoneCode", call -> backend.forUser(call, user -> sendCode(call, user)));
        routes.put("/cloud/android/Juvenile/checkPhoneCode", call -> backend.forUser(call, user -> checkCode(call, user)));
    }

    @Override
    public void reset() {
        youthPasswords.clear();
        codeChecked.clear();
        uploads.forEach(routes::remove);
        uploads.clear();
    }

    /** The user's list of this name, made on the user when missing. */
    private static JsonArray own(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    /** The notices, newest first, each with readFlag 1 once this user read it. */
    private List<JsonObject> notices(JsonObject user) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement element : backend.catalogue.getAsJsonArray("messages")) {
            JsonObject notice = element.getAsJsonObject().deepCopy();
            notice.addProperty("readFlag", Backend.list(user, "readNotices").contains(notice.get("noticeId")) ? 1 : 0);
            notices.add(0, notice);
        }
        return notices;
    }

    /** One notice; reading it marks it read. */
    private MockResponse notice(Call call, JsonObject user) {
        for (JsonElement element : backend.catalogue.getAsJsonArray("messages")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("noticeId").getAsString().equals(call.param("noticeId"))) {
                if (!own(user, "readNotices").contains(notice.get("noticeId"))) {
                    own(user, "readNotices").add(notice.get("noticeId"));
                }
                return backend.ok(notice);
            }
        }
        return backend.fail("消息不存在");
    }

    private MockResponse readAll(JsonObject user) {
        JsonArray read = new JsonArray();
        for (JsonElement notice : backend.catalogue.getAsJsonArray("messages")) {
            read.add(notice.getAsJsonObject().get("noticeId"));
        }
        user.add("readNotices", read);
        return backend.ok(null);
    }

    /** A name and an 18-character ID number verify the user (mark 1). */
    private MockResponse realName(Call call, JsonObject user) {
        String name = call.param("realName");
        String id = call.param("identityCard");
        if (Backend.isEmpty(name) || id == null || !id.matches("\\d{17}[\\dXx]")) {
            return backend.fail("身份证号格式不正确");
        }
        user.addProperty("realName", name);
        user.addProperty("identityCard", id);
        user.addProperty("mark", 1);
        return backend.ok("认证成功");
    }

    /** A picture in base64 is kept and served at the address answered (fileUrl + path). */
    private MockResponse upload(Call call) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(call.param("base64") == null ? "" : call.param("base64"));
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
                return backend.fail("图片格式不正确");
            }
        } catch (IllegalArgumentException | IOException e) {
            return backend.fail("图片格式不正确");
        }
        String path = "upload/" + UUID.randomUUID() + ".jpg";
        uploads.add("/" + path);
        routes.put("/" + path, c -> new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes)));
        JsonObject answer = new JsonObject();
        answer.addProperty("fileUrl", backend.url());
        answer.addProperty("path", path);
        return backend.ok(answer);
    }

    private MockResponse feedback(Call call, JsonObject user) {
        if (Backend.isEmpty(call.param("content"))) {
            return backend.fail("反馈内容不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("content", call.param("content"));
        feedback.addProperty("imagesUrl", call.param("imagesUrl"));
        feedback.addProperty("createTime", Backend.time(System.currentTimeMillis()));
        own(user, "feedback").add(feedback);
        return backend.ok("感谢您的反馈");
    }

    private MockResponse shutdownDuration(Call call, JsonObject user) {
        try {
            user.addProperty("timedShutdownDuration", Integer.parseInt(call.param("shutdownDuration")));
            return backend.ok(null);
        } catch (NumberFormatException e) {
            return backend.fail("时长格式不正确");
        }
    }

    private MockResponse setYouthPassword(Call call, JsonObject user) {
        if (youthPasswords.containsKey(phone(user))) {
            return backend.fail("已设置过密码");
        }
        return newYouthPassword(call, user);
    }

    /** A new password, once the SMS code sent to the user's phone was checked. */
    private MockResponse changeYouthPassword(Call call, JsonObject user) {
        if (!codeChecked.remove(phone(user))) {
            return backend.fail("请先验证手机号");
        }
        return newYouthPassword(call, user);
    }

    private MockResponse newYouthPassword(Call call, JsonObject user) {
        if (Backend.isEmpty(call.param("pwd"))) {
            return backend.fail("密码不能为空");
        }
        youthPasswords.put(phone(user), call.param("pwd"));
        user.addProperty("juvenilePwdSwitch", true);
        return backend.ok("密码设置成功");
    }

    /** The right password turns youth mode on ("1") or off ("0"). */
    private MockResponse switchYouthMode(Call call, JsonObject user) {
        String password = youthPasswords.get(phone(user));
        if (password == null) {
            return backend.fail("请先设置密码");
        }
        if (!password.equals(call.param("pwd"))) {
            return backend.fail("密码错误");
        }
        user.addProperty("juvenileSwitch", "1".equals(call.param("juvenileSwitch")));
        return backend.ok(null);
    }

    /** An SMS code to the user's own phone, printed for whoever runs the start. */
    private MockResponse sendCode(Call call, JsonObject user) {
        String phone = call.param("phone");
        if (!phone(user).equals(phone)) {
            return backend.fail("手机号与账号不符");
        }
        String code = String.format("%06d", backend.random.nextInt(1000000));
        backend.smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return backend.ok("验证码已发送");
    }

    private MockResponse checkCode(Call call, JsonObject user) {
        String phone = call.param("phone");
        String code = backend.smsCodes.get(phone);
        if (!phone(user).equals(phone) || code == null || !code.equals(call.param("code"))) {
            return backend.fail("验证码错误");
        }
        backend.smsCodes.remove(phone);
        codeChecked.add(phone);
        return backend.ok(null);
    }

    private static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }
}
