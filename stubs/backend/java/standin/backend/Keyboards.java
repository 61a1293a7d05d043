package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The virtual keyboards' part of the backend stand-in: the official key layouts of
 * keyboards.json (source 1) and the layout each user has in use ("using", by phone). A layout's
 * config is a list of keys (fields as MyKeyboardEntity.Key), sent to the app as a JSON string.
 */
final class Keyboards implements Backend.Area {

    private static final int OFFICIAL = 1;

    private final Backend backend;
    private final JsonObject seed = Backend.seed("keyboards.json");
    /** The layout in use by phone: id and source. */
    private JsonObject using;

    Keyboards(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/keyboard/user_use_keyboard", call -> backend.forUser(call, user -> layout(call, user)));
    }

    @Override
    public void reset() {
        using = seed.getAsJsonObject("using").deepCopy();
    }

    /** The layout asked for (keyboardId and source), or without them the one the user has in use. */
    private MockResponse layout(Call call, JsonObject user) {
        JsonObject inUse = using.getAsJsonObject(user.get("phone").getAsString());
        String id = call.param("keyboardId");
        int source = Backend.isEmpty(call.param("source")) ? OFFICIAL : Integer.parseInt(call.param("source"));
        if (Backend.isEmpty(id)) {
            if (inUse == null) {
                return backend.fail("暂未使用键盘");
            }
            id = inUse.get("id").getAsString();
            source = inUse.get("source").getAsInt();
        }
        for (JsonElement element : seed.getAsJsonArray("official")) {
            JsonObject layout = element.getAsJsonObject();
            if (source == OFFICIAL && layout.get("id").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                answer.add("id", layout.get("id"));
                answer.addProperty("source", OFFICIAL);
                answer.add("keyboardName", layout.get("keyboardName"));
                answer.addProperty("config", layout.get("config").toString());
                return backend.ok(answer);
            }
        }
        return backend.fail("键盘不存在");
    }
}
