package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The virtual keyboards' part of the backend stand-in: the official key layouts of
 * keyboards.json (source 1), each of a type and with its like and favourite counts, and each
 * user's own layouts (source 2), made and edited in the app's editor. What a user likes, favours,
 * owns and has in use is kept by phone ("users"). A layout's config is a list of keys (fields as
 * MyKeyboardEntity.Key), sent to the app as a JSON string and kept as the app sent it. A user of
 * type 1 (a channel user) may upload an own layout: it joins the official ones.
 */
final class Keyboards implements Backend.Area {

    private static final int OFFICIAL = 1;
    private static final int OWN = 2;

    private final Backend backend;
    private final JsonObject seed = Backend.seed("keyboards.json");
    private JsonArray official;
    /** By phone: using (id and source), likes and favorites (official ids), own layouts. */
    private JsonObject users;
    /** The last id given to an own layout. */
    private int lastOwnId;

    Keyboards(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/keyboard/user_use_keyboard", call -> backend.forUser(call, user -> layout(call, user)));
        routes.put("/cloud/android/keyboard/types", this::types);
        routes.put("/cloud/android/keyboard/list", call -> backend.forUser(call,
                user -> backend.page(call, listed(user, call, layout -> Backend.isEmpty(call.param("keyboardTypeId"))
                        || layout.get("typeId").getAsString().equals(call.param("keyboardTypeId"))))));
        routes.put("/cloud/android/keyboard/favorites", call -> backend.forUser(call,
                user -> backend.page(call, listed(user, call, layout -> has(of(user), "favorites", layout.get("id"))))));
        routes.put("/cloud/android/keyboard/customs", call -> backend.forUser(call, user -> backend.page(call, own(user, call))));
        routes.put("/cloud/android/keyboard/like", call -> backend.forUser(call,
                user -> mark(of(user), "likes", "likeNum", call.param("id"), call.param("like"))));
        routes.put("/cloud/android/keyboard/favorite", call -> backend.forUser(call,
                user -> mark(of(user), "favorites", "favoriteNum", call.param("id"), call.param("favorite"))));
        routes.put("/cloud/android/keyboard/use", call -> backend.forUser(call, user -> use(user, OFFICIAL, call.param("id"))));
        routes.put("/cloud/android/keyboard/use-custom", call -> backend.forUser(call, user -> use(user, OWN, call.param("myKeyboardId"))));
        routes.put("/cloud/android/keyboard/delete-custom", this::delete);
        routes.put("/cloud/android/keyboard/upload", call -> backend.forUser(call, user -> upload(user, call.param("customKeyboardId"))));
        routes.put("/cloud/android/keyboard/create", call -> backend.forUser(call, user -> save(user, null, call)));
        routes.put("/cloud/android/keyboard/edit", call -> backend.forUser(call, user -> save(user, call.param("myKeyboardId"), call)));
    }

    @Override
    public void reset() {
        official = seed.getAsJsonArray("official").deepCopy();
        users = seed.getAsJsonObject("users").deepCopy();
        lastOwnId = 0;
        for (Map.Entry<String, JsonElement> user : users.entrySet()) {
            for (JsonElement layout : user.getValue().getAsJsonObject().getAsJsonArray("own")) {
                lastOwnId = Math.max(lastOwnId, layout.getAsJsonObject().get("myKeyboardId").getAsInt());
            }
        }
    }

    /** What the user likes, favours, owns and uses; empty for a new user. */
    private JsonObject of(JsonObject user) {
        String phone = user.get("phone").getAsString();
        if (!users.has(phone)) {
            JsonObject mine = new JsonObject();
            mine.add("likes", new JsonArray());
            mine.add("favorites", new JsonArray());
            mine.add("own", new JsonArray());
            users.add(phone, mine);
        }
        return users.getAsJsonObject(phone);
    }

    private static boolean has(JsonObject mine, String list, JsonElement id) {
        return mine.getAsJsonArray(list).contains(new JsonPrimitive(id.getAsInt()));
    }

    private static boolean inUse(JsonObject mine, int source, JsonElement id) {
        JsonObject using = mine.getAsJsonObject("using");
        return using != null && using.get("source").getAsInt() == source && using.get("id").getAsInt() == id.getAsInt();
    }

    private static boolean named(JsonObject layout, Call call) {
        String name = call.param("keyboardName");
        return Backend.isEmpty(name) || layout.get("keyboardName").getAsString().contains(name);
    }

    private JsonObject find(JsonArray layouts, String idField, String id) {
        for (JsonElement element : layouts) {
            if (element.getAsJsonObject().get(idField).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The official layouts the filter takes and the name asked for, with what this user did with each. */
    private List<JsonObject> listed(JsonObject user, Call call, Predicate<JsonObject> filter) {
        JsonObject mine = of(user);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : official) {
            JsonObject layout = element.getAsJsonObject();
            if (filter.test(layout) && named(layout, call)) {
                JsonObject row = layout.deepCopy();
                row.remove("config");
                row.addProperty("alreadyLike", has(mine, "likes", layout.get("id")) ? 1 : 0);
                row.addProperty("alreadyFavorite", has(mine, "favorites", layout.get("id")) ? 1 : 0);
                row.addProperty("alreadyUse", inUse(mine, OFFICIAL, layout.get("id")) ? 1 : 0);
                found.add(row);
            }
        }
        return found;
    }

    private List<JsonObject> own(JsonObject user, Call call) {
        JsonObject mine = of(user);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mine.getAsJsonArray("own")) {
            JsonObject layout = element.getAsJsonObject();
            if (named(layout, call)) {
                JsonObject row = layout.deepCopy();
                row.remove("config");
                row.addProperty("alreadyUse", inUse(mine, OWN, layout.get("myKeyboardId")) ? 1 : 0);
                found.add(row);
            }
        }
        return found;
    }

    /** The types whose name holds the one asked for, each with its number of official layouts. */
    private MockResponse types(Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            String name = call.param("typeName");
            if (Backend.isEmpty(name) || type.get("typeName").getAsString().contains(name)) {
                int count = 0;
                for (JsonElement layout : official) {
                    count += layout.getAsJsonObject().get("typeId").equals(type.get("typeId")) ? 1 : 0;
                }
                type.addProperty("countTotal", count);
                found.add(type);
            }
        }
        return backend.ok(found);
    }

    /** A like or favourite ("1") or its withdrawal ("-1") of an official layout, counted on it. */
    private MockResponse mark(JsonObject mine, String list, String count, String id, String flag) {
        JsonObject layout = find(official, "id", String.valueOf(id));
        if (layout == null) {
            return backend.fail("键盘不存在");
        }
        JsonPrimitive key = new JsonPrimitive(layout.get("id").getAsInt());
        boolean marked = mine.getAsJsonArray(list).contains(key);
        String what = list.equals("likes") ? "点赞" : "收藏";
        if ("1".equals(flag) && !marked) {
            mine.getAsJsonArray(list).add(key);
            layout.addProperty(count, layout.get(count).getAsInt() + 1);
            return backend.ok(null, what + "成功");
        }
        if ("-1".equals(flag) && marked) {
            mine.getAsJsonArray(list).remove(key);
            layout.addProperty(count, layout.get(count).getAsInt() - 1);
            return backend.ok(null, "取消" + what + "成功");
        }
        return backend.fail(marked ? "已" + what : "尚未" + what);
    }

    /** The official or own layout becomes the one the user has in use. */
    private MockResponse use(JsonObject user, int source, String id) {
        JsonObject mine = of(user);
        JsonObject layout = source == OFFICIAL ? find(official, "id", String.valueOf(id)) : find(mine.getAsJsonArray("own"), "myKeyboardId", String.valueOf(id));
        if (layout == null) {
            return backend.fail("键盘不存在");
        }
        JsonObject using = new JsonObject();
        using.add("id", layout.get(source == OFFICIAL ? "id" : "myKeyboardId"));
        using.addProperty("source", source);
        mine.add("using", using);
        return backend.ok(null);
    }

    /** Deletes an own layout (the token comes as a query parameter); one in use is then in use no more. */
    private MockResponse delete(Call call) {
        String phone = backend.phoneOf(call.param("token"));
        if (phone == null) {
            return backend.loginExpired();
        }
        JsonObject mine = of(backend.user(phone));
        JsonObject layout = find(mine.getAsJsonArray("own"), "myKeyboardId", String.valueOf(call.param("myKeyboardId")));
        if (layout == null) {
            return backend.fail("键盘不存在");
        }
        if (inUse(mine, OWN, layout.get("myKeyboardId"))) {
            mine.remove("using");
        }
        mine.getAsJsonArray("own").remove(layout);
        return backend.ok(null);
    }

    /** A channel user's own layout joins the official ones, once. */
    private MockResponse upload(JsonObject user, String id) {
        if (user.get("userType").getAsInt() != 1) {
            return backend.fail("仅渠道用户可上传键盘");
        }
        JsonObject layout = find(of(user).getAsJsonArray("own"), "myKeyboardId", String.valueOf(id));
        if (layout == null) {
            return backend.fail("键盘不存在");
        }
        if (layout.has("uploaded")) {
            return backend.fail("该键盘已上传");
        }
        int next = 0;
        for (JsonElement element : official) {
            next = Math.max(next, element.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject shared = new JsonObject();
        shared.addProperty("id", ++next);
        shared.add("typeId", layout.get("keyboardTypeId"));
        shared.add("keyboardName", layout.get("keyboardName"));
        shared.addProperty("likeNum", 0);
        shared.addProperty("favoriteNum", 0);
        shared.addProperty("hotKeyboard", 0);
        shared.add("config", layout.get("config"));
        official.add(shared);
        layout.addProperty("uploaded", next);
        return backend.ok(null);
    }

    /**
     * Keeps a layout the editor saved: a new own layout without an id (made, or edited from an
     * official one), else the own layout of that id, renamed and with its new config.
     */
    private MockResponse save(JsonObject user, String id, Call call) {
        String name = call.param("keyboardName");
        if (Backend.isEmpty(name)) {
            return backend.fail("键盘名称不能为空");
        }
        JsonElement config;
        try {
            config = JsonParser.parseString(String.valueOf(call.param("config")));
        } catch (RuntimeException e) {
            config = null;
        }
        if (config == null || !config.isJsonArray() || config.getAsJsonArray().size() == 0) {
            return backend.fail("暂无按键配置，请设置");
        }
        JsonArray own = of(user).getAsJsonArray("own");
        JsonObject layout;
        if (Backend.isEmpty(id)) {
            layout = new JsonObject();
            layout.addProperty("myKeyboardId", ++lastOwnId);
            own.add(layout);
        } else {
            layout = find(own, "myKeyboardId", id);
            if (layout == null) {
                return backend.fail("键盘不存在");
            }
        }
        layout.addProperty("keyboardName", name);
        layout.addProperty("keyboardTypeId", Backend.isEmpty(call.param("keyboardTypeId")) ? 1 : Integer.parseInt(call.param("keyboardTypeId")));
        layout.add("config", config);
        return backend.ok(null);
    }

    /** The layout asked for (keyboardId and source), or without them the one the user has in use. */
    private MockResponse layout(Call call, JsonObject user) {
        JsonObject mine = of(user);
        String id = call.param("keyboardId");
        int source = Backend.isEmpty(call.param("source")) ? OFFICIAL : Integer.parseInt(call.param("source"));
        if (Backend.isEmpty(id)) {
            JsonObject inUse = mine.getAsJsonObject("using");
            if (inUse == null) {
                return backend.fail("暂未使用键盘");
            }
            id = inUse.get("id").getAsString();
            source = inUse.get("source").getAsInt();
        }
        JsonObject layout = source == OFFICIAL ? find(official, "id", id) : find(mine.getAsJsonArray("own"), "myKeyboardId", id);
        if (layout == null) {
            return backend.fail("键盘不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("id", layout.get(source == OFFICIAL ? "id" : "myKeyboardId"));
        answer.addProperty("source", source);
        answer.add("keyboardName", layout.get("keyboardName"));
        answer.addProperty("config", layout.get("config").toString());
        return backend.ok(answer);
    }
}
