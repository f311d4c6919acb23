package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the friend routes of the app server that the app's FriendManager and dashboard call: invitations
 * (POST /mobile/v3/invite_friends with {"invitees": [{name, email}]}), the invitations the session's user received
 * (GET /mobile/v3/get_friend_requests_received: {"requests_received": [{from_email, from_name, invite_date,
 * invite_id}]}), and the answer to one (POST /mobile/v3/accept_friend_invites and ignore_friend_invites with
 * {"invites": [{invite_id}]}: an accepted invitation makes the two users friends, both remove it). An invitation
 * is kept by e-mail, so that one to an address that registers later reaches that account. State in memory.
 */
public final class FriendsApi {

    private static final Map<AppServer, FriendsApi> INSTALLED = new ConcurrentHashMap<>();

    /** An invitation: its id, the inviting account and the invited address. */
    private static final class Invitation {
        final int id;
        final CoreApi.Account from;
        final String toEmail;
        final String date;

        Invitation(int id, CoreApi.Account from, String toEmail, String date) {
            this.id = id;
            this.from = from;
            this.toEmail = toEmail;
            this.date = date;
        }
    }

    private final AppServer server;
    private final List<Invitation> invitations = new ArrayList<>();
    private final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    private int nextId = 1;

    private FriendsApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        FriendsApi api = new FriendsApi(server);
        INSTALLED.put(server, api);
        server.route("POST", "/mobile/v3/invite_friends", api::invite)
                .route("GET", "/mobile/v3/get_friend_requests_received", api::received)
                .route("POST", "/mobile/v3/accept_friend_invites", r -> api.answer(r, true))
                .route("POST", "/mobile/v3/ignore_friend_invites", r -> api.answer(r, false));
    }

    /** The routes installed on the server, for tests to read what it holds. */
    public static FriendsApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** The short user ids of the user's friends. */
    public synchronized Set<Long> friendsOf(long shortUserId) {
        return new LinkedHashSet<>(friends.getOrDefault(shortUserId, new LinkedHashSet<>()));
    }

    /** An invitation from the account to the address, as that account's invite_friends would put it. */
    public synchronized void invite(long fromShortUserId, String toEmail) {
        for (CoreApi.Account account : CoreApi.of(server).accounts()) {
            if (account.shortUserId == fromShortUserId) {
                invitations.add(new Invitation(nextId++, account, toEmail, TripsApi.iso(System.currentTimeMillis())));
            }
        }
    }

    // ---- routes

    private synchronized AppServer.Response invite(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonArray invitees = body(request).getAsJsonArray("invitees");
        if (invitees == null || invitees.size() == 0) {
            return AppServer.Response.json(400, "{\"error_code\":0,\"error_message\":\"invitees expected\"}");
        }
        String date = TripsApi.iso(System.currentTimeMillis());
        for (JsonElement invitee : invitees) {
            JsonElement email = invitee.getAsJsonObject().get("email");
            if (email != null && !email.isJsonNull()) {
                invitations.add(new Invitation(nextId++, me, email.getAsString(), date));
            }
        }
        return AppServer.Response.json(200, "{}");
    }

    private synchronized AppServer.Response received(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonArray list = new JsonArray();
        for (Invitation invitation : invitations) {
            if (invitation.toEmail.equalsIgnoreCase(email(me))) {
                JsonObject received = new JsonObject();
                received.addProperty("from_email", email(invitation.from));
                received.addProperty("from_name", LeaderboardApi.name(invitation.from.profile));
                received.addProperty("invite_date", invitation.date);
                received.addProperty("invite_id", invitation.id);
                list.add(received);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("requests_received", list);
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response answer(AppServer.Request request, boolean accept) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonArray invites = body(request).getAsJsonArray("invites");
        int answered = 0;
        for (JsonElement invite : invites == null ? new JsonArray() : invites) {
            JsonElement id = invite.getAsJsonObject().get("invite_id");
            for (Iterator<Invitation> it = invitations.iterator(); it.hasNext(); ) {
                Invitation invitation = it.next();
                if (id != null && !id.isJsonNull() && invitation.id == id.getAsInt()
                        && invitation.toEmail.equalsIgnoreCase(email(me))) {
                    it.remove();
                    answered++;
                    if (accept) {
                        friends.computeIfAbsent(me.shortUserId, k -> new LinkedHashSet<>()).add(invitation.from.shortUserId);
                        friends.computeIfAbsent(invitation.from.shortUserId, k -> new LinkedHashSet<>()).add(me.shortUserId);
                    }
                }
            }
        }
        if (answered == 0) {
            return AppServer.Response.json(400, "{\"error_code\":0,\"error_message\":\"NO_SUCH_INVITATION\"}");
        }
        return AppServer.Response.json(200, "{}");
    }

    private static String email(CoreApi.Account account) {
        JsonElement email = account.profile.get("email");
        return email == null || email.isJsonNull() ? "" : email.getAsString();
    }

    private static JsonObject body(AppServer.Request request) {
        JsonElement parsed = JsonParser.parseString(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }
}
