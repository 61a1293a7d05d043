package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The game library's part of the backend stand-in: a game's detail with the user's collect flag,
 * the user's collection (list, collect, uncollect), the ask-for-a-game form (kept on the user as
 * "gameFeedback"), and the web pages the app names on outside hosts (agreements, VIP rights, help,
 * invitations, campaigns), served as plain HTML from gamelibrary.json; the setting cafe.web.url
 * points the app's web pages at this server.
 */
final class GameLibrary implements Backend.Area {

    private final Backend backend;
    /** Web pages by path: title and text, where "{name}" stands for the request's field. */
    private final JsonObject pages = Backend.seed("gamelibrary.json").getAsJsonObject("pages");

    GameLibrary(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/game_library/game_detail", call -> backend.forUser(call, user -> detail(call, user)));
        routes.put("/cloud/android/game_library/game_collect", call -> backend.forUser(call, user -> collection(call, user)));
        routes.put("/cloud/android/gameFeedback/insertGameFeedback", call -> backend.forUser(call, user -> askForGame(call, user)));
        for (String path : pages.keySet()) {
            routes.put(path, this::page);
        }
    }

    /** The game asked for, with colletFlag 1 when the user has collected it. */
    private MockResponse detail(Call call, JsonObject user) {
        List<JsonObject> found = game(call);
        if (found.isEmpty()) {
            return backend.fail("游戏不存在");
        }
        JsonObject detail = found.get(0).deepCopy();
        detail.addProperty("colletFlag", Backend.list(user, "collections").contains(detail.get("id")) ? 1 : 0);
        return backend.ok(detail);
    }

    /** GET: a page of the user's collected games; POST collects the game, DELETE uncollects it. */
    private MockResponse collection(Call call, JsonObject user) {
        JsonArray ids = Backend.list(user, "collections");
        if ("GET".equals(call.method)) {
            return backend.page(call, backend.games(ids));
        }
        List<JsonObject> found = game(call);
        if (found.isEmpty()) {
            return backend.fail("游戏不存在");
        }
        JsonElement id = found.get(0).get("id");
        if ("POST".equals(call.method)) {
            if (ids.contains(id)) {
                return backend.fail("已收藏该游戏");
            }
            ids.add(id);
            user.add("collections", ids);
        } else if (!ids.remove(id)) {
            return backend.fail("未收藏该游戏");
        }
        return backend.ok(null);
    }

    private List<JsonObject> game(Call call) {
        return backend.games(game -> game.get("id").getAsString().equals(call.param("gameId")));
    }

    /** A game the user asks for (gameBack) and how to reach them (contact), both required. */
    private MockResponse askForGame(Call call, JsonObject user) {
        if (Backend.isEmpty(call.param("gameBack")) || Backend.isEmpty(call.param("contact"))) {
            return backend.fail("请填写想玩的游戏和联系方式");
        }
        JsonObject form = new JsonObject();
        form.addProperty("gameBack", call.param("gameBack"));
        form.addProperty("contact", call.param("contact"));
        form.addProperty("createTime", Backend.time(System.currentTimeMillis()));
        JsonArray forms = Backend.list(user, "gameFeedback");
        forms.add(form);
        user.add("gameFeedback", forms);
        System.out.println("[backend] game asked for by " + user.get("phone").getAsString() + ": " + form);
        return backend.ok(null);
    }

    /** The page of this path as HTML, its text filled with the request's fields. */
    private MockResponse page(Call call) {
        JsonObject page = pages.getAsJsonObject(call.path);
        String title = escape(page.get("title").getAsString());
        String text = page.get("text").getAsString();
        for (Map.Entry<String, String> field : call.params.entrySet()) {
            text = text.replace("{" + field.getKey() + "}", field.getValue());
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + escape(text) + "</p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
