// Stand-in for the app's API server: reward events (the first rental ticket event, id "t1").
package io.drasavia.stub;

import com.google.gson.JsonObject;

/**
 * Reward events: a member is an event's target until it has received the event's reward, and
 * receives it once. Events come from the seed's optional "rewardEvents" object
 * ({@code {"t1": {"item": "ticket", "count": 3}}}); without it, "t1" hands out 3 rental tickets.
 */
final class RewardEventHandlers {
    private RewardEventHandlers() {
    }

    static void register(Router r, Store store) {
        r.get("reward/event/target/user", req -> targetUser(req, eventId(req.query("id"))));
        r.post("reward/event/distribute", req -> distribute(req, eventId(req.field("id"))));
    }

    private static String eventId(String id) {
        return id == null || id.isEmpty() ? "t1" : id;
    }

    /** The event's reward, or null for an unknown event. */
    private static JsonObject event(Store store, String id) {
        JsonObject seeded = Json.objAt(store.seed(), "rewardEvents");
        if (seeded != null) {
            return Json.objAt(seeded, id);
        }
        return "t1".equals(id) ? Json.obj("item", "ticket", "count", 3) : null;
    }

    private static Object targetUser(Request req, String id) {
        JsonObject ev = event(req.store, id);
        Member m = req.member();
        boolean target = ev != null && m != null && !m.rewardEventsReceived.contains(id);
        JsonObject reward = ev == null ? null
                : Json.obj("item", Json.str(ev, "item", "ticket"), "count", Json.num(ev, "count", 0));
        return Json.obj("targetUser", target, "reward", reward);
    }

    private static Object distribute(Request req, String id) throws ApiException {
        Member m = req.requireMember();
        JsonObject ev = event(req.store, id);
        if (ev == null) {
            throw ApiException.notFound("No such event.");
        }
        if (!m.rewardEventsReceived.add(id)) {
            throw new ApiException(409, "This reward has already been received.");
        }
        int count = Json.num(ev, "count", 0);
        // Only tickets are handed out by the events the app shows.
        if ("ticket".equalsIgnoreCase(Json.str(ev, "item", "ticket"))) {
            m.tickets += count;
        }
        return null;
    }
}
