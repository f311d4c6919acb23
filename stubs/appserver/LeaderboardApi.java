package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the leaderboard route of the app server (GET /mobile/v3/get_leaderboard, which the leaderboard card
 * and screen read as Leaderboard): computed from CoreApi's accounts and the trips TripsApi holds for them. Two
 * categories, "Score" (the mean of a user's trip scores) and "Distance" (its kilometres), rank every account with
 * a scored trip, highest first; each gives the session user's rank (user_rank), the top users (top_users, at most
 * TOP_USERS, is_you set for the session's user, friend_id its short user id) and the number ranked (count). A
 * user's name is its first and last name, else its e-mail.
 */
public final class LeaderboardApi {

    static final int TOP_USERS = 10;

    private final AppServer server;

    private LeaderboardApi(AppServer server) {
        this.server = server;
    }

    /** Installs the route on the server. */
    public static void install(AppServer server) {
        LeaderboardApi api = new LeaderboardApi(server);
        server.route("GET", "/mobile/v3/get_leaderboard", api::leaderboard);
    }

    /** One ranked user: its account, mean score and kilometres. */
    private static final class Entry {
        final CoreApi.Account account;
        final double score;
        final double km;

        Entry(CoreApi.Account account, double score, double km) {
            this.account = account;
            this.score = score;
            this.km = km;
        }
    }

    private AppServer.Response leaderboard(AppServer.Request request) {
        CoreApi core = CoreApi.of(server);
        CoreApi.Account me = core.account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        List<Entry> entries = new ArrayList<>();
        for (CoreApi.Account account : core.accounts()) {
            double sum = 0;
            double km = 0;
            int scored = 0;
            for (JsonObject trip : TripsApi.of(server).trips(account.shortUserId)) {
                if (trip.has("score")) {
                    sum += trip.get("score").getAsDouble();
                    scored++;
                }
                JsonElement distance = trip.get("distance_mapmatched_km");
                km += distance == null || distance.isJsonNull() ? 0 : distance.getAsDouble();
            }
            if (scored > 0) {
                entries.add(new Entry(account, sum / scored, km));
            }
        }
        JsonArray categories = new JsonArray();
        entries.sort(Comparator.comparingDouble((Entry e) -> e.score).reversed());
        categories.add(category("Score", entries, me));
        entries.sort(Comparator.comparingDouble((Entry e) -> e.km).reversed());
        categories.add(category("Distance", entries, me));
        JsonObject answer = new JsonObject();
        answer.add("categories", categories);
        return AppServer.Response.json(200, answer.toString());
    }

    private static JsonObject category(String title, List<Entry> ranked, CoreApi.Account me) {
        JsonArray top = new JsonArray();
        JsonObject category = new JsonObject();
        category.addProperty("title", title);
        category.addProperty("count", ranked.size());
        for (int i = 0; i < ranked.size(); i++) {
            Entry entry = ranked.get(i);
            JsonObject rank = rank(i + 1, entry);
            if (entry.account == me) {
                category.add("user_rank", rank.deepCopy());
            }
            if (i < TOP_USERS) {
                rank.addProperty("friend_id", entry.account.shortUserId);
                rank.addProperty("is_you", entry.account == me);
                top.add(rank);
            }
        }
        category.add("top_users", top);
        return category;
    }

    private static JsonObject rank(int rank, Entry entry) {
        JsonObject user = new JsonObject();
        user.addProperty("rank", rank);
        user.addProperty("name", name(entry.account.profile));
        user.addProperty("score", entry.score);
        user.addProperty("distance", entry.km);
        return user;
    }

    static String name(JsonObject profile) {
        String first = string(profile, "first_name");
        String last = string(profile, "last_name");
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        return name.isEmpty() ? string(profile, "email") : name;
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
