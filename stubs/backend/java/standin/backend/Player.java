package standin.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import standin.backend.Backend.Call;

/**
 * The player screen's part of the backend stand-in (the real server watches the cloud PCs it
 * commands): the connect check, which tells the screen that the user's session is over, and the
 * machine's run info, what the game on the bill's machine reports: "1" a save done or "2" failed
 * (one for each save request the machines' control service received; only games that keep saves
 * save), "5" the game ended, else "0". The bills are {@link Sessions}'.
 *
 * <p>What happens on the machines and to the clock, which no request of the app tells, is set by
 * whoever runs the stand-in: {@link #gameExits}, {@link #controlServiceFails} and {@link #elapse}.
 */
public final class Player implements Backend.Area {

    private static Player instance;

    private final Backend backend;
    /** Bills whose game has exited. */
    private final Set<String> endedGames = new HashSet<>();
    /** Save requests already reported, by phone. */
    private final Map<String, Integer> reportedSaves = new HashMap<>();

    Player(Backend backend) {
        this.backend = backend;
        instance = this;
    }

    /** The game on the bill's machine exits, as when its player quits it. */
    public static void gameExits(String billNo) {
        synchronized (instance.backend) {
            instance.endedGames.add(billNo);
        }
    }

    /** The machines' control service stops answering until the next session or reset. */
    public static void controlServiceFails() {
        Sessions.instance.control.offline();
    }

    /** The clock moves on: every running bill began this many minutes earlier. */
    public static void elapse(int minutes) {
        synchronized (instance.backend) {
            for (JsonObject bill : Sessions.instance.bills.values()) {
                bill.addProperty("beginMillis", bill.get("beginMillis").getAsLong() - minutes * 60_000L);
            }
        }
    }

    @Override
    public void routes(Map<String, Function<Call, MockResponse>> routes) {
        routes.put("/cloud/android/machine/disconnect", call -> backend.forUser(call,
                user -> backend.ok(String.valueOf(bill(user) == null))));
        routes.put("/cloud/android/machine/running_status", call -> backend.forUser(call, this::runningStatus));
    }

    @Override
    public void reset() {
        endedGames.clear();
        reportedSaves.clear();
    }

    private static JsonObject bill(JsonObject user) {
        return Sessions.instance.bills.get(Sessions.phone(user));
    }

    private MockResponse runningStatus(JsonObject user) {
        JsonObject bill = bill(user);
        if (bill == null) {
            return backend.fail("订单不存在或已结束");
        }
        if (endedGames.contains(bill.get("billNo").getAsString())) {
            return backend.ok("5");
        }
        String phone = Sessions.phone(user);
        int saves = 0;
        for (String frame : Sessions.frames()) {
            if (frame.startsWith("I ") && phone.equals(backend.phoneOf(frame.substring(2)))) {
                saves++;
            }
        }
        if (saves > reportedSaves.getOrDefault(phone, 0)) {
            reportedSaves.put(phone, reportedSaves.getOrDefault(phone, 0) + 1);
            JsonObject game = Sessions.instance.game(bill.get("gameId").getAsString());
            return backend.ok(game != null && game.get("keepArchive").getAsInt() == 1 ? "1" : "2");
        }
        return backend.ok("0");
    }
}
