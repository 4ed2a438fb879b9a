// Stand-in for the app's API server: the Home and Inbox tabs (home theme, rewards, gifts, messages) and signed-in devices.
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the Home tab's theme filter and rewards, the Inbox tab and the device list. Each
 * method's comment names the Retrofit method of Api.ApiService and the model its data parses into.
 * A member's inbox is filled from seed "inbox" the first time it is asked for.
 */
public final class HomeHandlers {
    private HomeHandlers() {
    }

    public static void register(Router r, Store store) {
        r.put("home/theme", HomeHandlers::putTheme);
        r.delete("home/theme", HomeHandlers::deleteTheme);
        r.get("rewards", req -> Json.obj(
                "mission", StartHandlers.dailyMission(req.store, req.member()),
                "bonus", StartHandlers.dailyBonus(req.store, req.member())));
        r.get("inbox/gift/un_received", HomeHandlers::giftsUnreceived);
        r.get("inbox/{type}", HomeHandlers::inbox);
        r.get("inbox/gift/approval/{distributionType}/{itemConfigId}", HomeHandlers::giftApproval);
        r.put("inbox/gift/receive/{distributionType}/{itemConfigId}", HomeHandlers::receiveGift);
        r.put("inbox/gift/receive", HomeHandlers::receiveAll);
        r.post("help/user/device", HomeHandlers::devices);
        r.delete("help/user/device/{uuid}", HomeHandlers::deleteDevice);
    }

    /**
     * PUT home/theme (form: themeId optional, genres "a,b"), putHomeTheme(): DefaultModel. An
     * unknown theme is 404, an unknown genre code 400.
     */
    static Object putTheme(Request req) throws ApiException {
        Member m = req.requireMember();
        String themeField = req.field("themeId");
        Integer themeId = null;
        if (themeField != null && !themeField.isEmpty()) {
            try {
                themeId = Integer.parseInt(themeField);
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("themeId is not a number: " + themeField);
            }
            boolean known = false;
            for (JsonObject t : Json.objects(Json.arrAt(req.store.seed(), "themes"))) {
                known |= Json.num(t, "id", -1) == themeId;
            }
            if (!known) throw ApiException.notFound("Unknown theme: " + themeId);
        }
        List<String> genres = new ArrayList<>();
        for (String code : req.requireField("genres").split(",")) {
            if (code.isBlank()) continue;
            if (req.store.genre(code.trim()) == null) throw ApiException.badRequest("Unknown genre: " + code);
            genres.add(code.trim());
        }
        m.themeId = themeId;
        m.themeGenres.clear();
        m.themeGenres.addAll(genres);
        return null;
    }

    /** DELETE home/theme, deleteHomeTheme(): DefaultModel. The member has no theme afterwards. */
    static Object deleteTheme(Request req) throws ApiException {
        Member m = req.requireMember();
        m.themeId = null;
        m.themeGenres.clear();
        return null;
    }

    /** GET inbox/gift/un_received, getGiftUnreceived(): GiftModel (GiftData). */
    static Object giftsUnreceived(Request req) throws ApiException {
        Member m = inboxMember(req);
        JsonArray gifts = new JsonArray();
        for (JsonObject g : m.gifts) {
            if (!Json.bool(g, "received", false)) gifts.add(g.deepCopy());
        }
        return Json.obj("displayDeadline", displayDeadline(req.store), "gifts", gifts);
    }

    /** GET inbox/{type}, getInbox("message"): MessageModel (MessageData). Reading marks the messages read. */
    static Object inbox(Request req) throws ApiException {
        if (!"message".equals(req.param("type"))) throw ApiException.notFound("Unknown inbox: " + req.param("type"));
        Member m = inboxMember(req);
        JsonArray messages = new JsonArray();
        for (JsonObject x : m.messages) {
            JsonObject out = x.deepCopy();
            out.addProperty("received", Json.bool(x, "read", false));
            out.remove("read");
            messages.add(out);
            x.addProperty("read", true);
        }
        return Json.obj("displayDeadline", displayDeadline(req.store), "messages", messages);
    }

    /** GET inbox/gift/approval/{distributionType}/{itemConfigId}, getInboxApproval(): TokenModel, for an ad gift. */
    static Object giftApproval(Request req) throws ApiException {
        Member m = inboxMember(req);
        JsonObject gift = unreceivedGift(req, m);
        if (!isAdGift(gift)) throw ApiException.badRequest("This gift needs no ad.");
        String token = req.store.newToken("gift-");
        gift.addProperty("approvalToken", token);
        JsonObject out = Json.obj("token", token);
        return out;
    }

    /**
     * PUT inbox/gift/receive/{distributionType}/{itemConfigId} (form: token for an ad gift),
     * putInboxReceive(): DefaultModel. Coins go to the wallet, tickets to the ticket count.
     */
    static Object receiveGift(Request req) throws ApiException {
        Member m = inboxMember(req);
        JsonObject gift = unreceivedGift(req, m);
        if (isAdGift(gift)) {
            String token = req.field("token");
            if (token == null || !token.equals(Json.str(gift, "approvalToken", null))) {
                throw ApiException.badRequest("The approval for this gift is missing or expired.");
            }
        }
        give(req.store, m, gift);
        return null;
    }

    /** PUT inbox/gift/receive, putInboxReceiveAll(): DefaultModel. Every unreceived gift that needs no ad. */
    static Object receiveAll(Request req) throws ApiException {
        Member m = inboxMember(req);
        int given = 0;
        for (JsonObject g : m.gifts) {
            if (!Json.bool(g, "received", false) && !isAdGift(g)) {
                give(req.store, m, g);
                given++;
            }
        }
        if (given == 0) throw new ApiException(404, "There is no gift to receive.");
        return null;
    }

    /**
     * POST help/user/device, postUserDevice(): DeviceListModel. The member's signed-in devices
     * (added at register and sign-in); the calling one, when signed in, gets its access time.
     */
    static Object devices(Request req) throws ApiException {
        Member m = req.requireMember();
        if (!m.extra.has("deviceAccess")) m.extra.add("deviceAccess", new JsonObject());
        JsonObject access = m.extra.getAsJsonObject("deviceAccess");
        if (m.devices.contains(req.deviceId())) access.addProperty(req.deviceId(), Json.date(req.store.now()));
        JsonArray list = new JsonArray();
        for (String id : m.devices) {
            String agent = req.header("User-Agent");
            list.add(Json.obj(
                    "id", id,
                    "thisDevice", id.equals(req.deviceId()),
                    "deviceName", id.equals(req.deviceId()) && agent != null && !agent.isEmpty() ? agent : "Android",
                    "lastAccessAt", access.has(id) ? access.get(id).getAsString() : Json.date(m.createdAt)));
        }
        return Json.obj("devices", list);
    }

    /** DELETE help/user/device/{uuid}, deleteUserDevice(): DefaultModel. An unknown device is 404. */
    static Object deleteDevice(Request req) throws ApiException {
        Member m = req.requireMember();
        if (!m.devices.remove(req.param("uuid"))) throw ApiException.notFound("Unknown device: " + req.param("uuid"));
        return null;
    }

    /** The member, with its inbox filled from seed "inbox" on first use. */
    private static Member inboxMember(Request req) throws ApiException {
        Member m = req.requireMember();
        if (!Json.bool(m.extra, "inboxDelivered", false)) {
            JsonObject seed = req.store.seedObject("inbox");
            for (JsonObject g : Json.objects(Json.arrAt(seed, "gifts"))) {
                JsonObject gift = g.deepCopy();
                gift.addProperty("id", (int) req.store.nextId("giftId"));
                gift.addProperty("received", false);
                gift.add("receivedAt", null);
                m.gifts.add(gift);
            }
            for (JsonObject x : Json.objects(Json.arrAt(seed, "messages"))) {
                JsonObject message = x.deepCopy();
                message.addProperty("id", (int) req.store.nextId("messageId"));
                message.addProperty("distributedAt", Json.date(req.store.now()));
                message.addProperty("read", false);
                m.messages.add(message);
            }
            m.extra.addProperty("inboxDelivered", true);
        }
        return m;
    }

    private static JsonObject unreceivedGift(Request req, Member m) throws ApiException {
        int id = req.intParam("itemConfigId");
        String type = req.param("distributionType");
        for (JsonObject g : m.gifts) {
            if (Json.num(g, "id", -1) == id && type.equals(Json.str(g, "distributionType", ""))) {
                if (Json.bool(g, "received", false)) throw new ApiException(409, "This gift was already received.");
                return g;
            }
        }
        throw ApiException.notFound("Unknown gift: " + type + "/" + id);
    }

    private static boolean isAdGift(JsonObject g) {
        return Json.str(g, "item", "").startsWith("ad");
    }

    private static void give(Store s, Member m, JsonObject g) {
        int value = Json.num(g, "rewardValue", 0);
        if (Json.str(g, "item", "").endsWith("ticket")) {
            m.tickets += value;
        } else {
            s.grantCoins(m, 0, value, "distributed", Json.str(g, "title", "Gift"));
        }
        g.addProperty("received", true);
        g.addProperty("receivedAt", Json.date(s.now()));
        g.remove("approvalToken");
    }

    private static int displayDeadline(Store s) {
        return Json.num(s.seedObject("inbox"), "displayDeadline", 30);
    }
}
