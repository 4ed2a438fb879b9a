// Stand-in for the app's API server: the Home and Inbox tabs (home theme, rewards, gifts, messages), signed-in devices and my-list comments.
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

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
        r.get("elements/{genreType...}", HomeHandlers::genreElements);
        r.get("{contentType}/coming_soon", HomeHandlers::comingSoonList);
        r.get("mylist/{mylistId}/comment/list", HomeHandlers::listComments);
        r.get("/mylist/{mylistId}/comment/permission", req -> {
            commenter(req);
            myList(req);
            return null;
        });
        r.post("mylist/{mylistId}/comment", HomeHandlers::postComment);
        r.post("mylist/{mylistId}/comment/{commentId}/like", HomeHandlers::likeComment);
        r.post("mylist/{mylistId}/comment/{commentId}/report", HomeHandlers::reportComment);
        r.delete("mylist/{mylistId}/comment/{commentId}", HomeHandlers::deleteComment);
    }

    /**
     * A home section of seed "sectionDataType": "genre" (elementUiType category_type_list): one
     * group a genre of its "genres", each with its elements path "genre/{code}"; the first
     * group's elements are sent along and the section's urlHttp loads them again. Null when no
     * genre has a content to show.
     */
    static JsonObject genreSection(Store s, JsonObject sec, Member m) {
        int id = Json.num(sec, "id", 0);
        JsonArray items = new JsonArray();
        for (String code : Json.strings(Json.arrAt(sec, "genres"))) {
            JsonObject genre = s.genre(code);
            JsonArray elements = genreContents(s, code, m, id);
            if (genre == null || elements.isEmpty()) continue;
            items.add(Json.obj(
                    "id", Json.num(genre, "id", 0),
                    "title", Json.str(genre, "name", code),
                    "elements", items.isEmpty() ? elements : new JsonArray(),
                    "urlScheme", "{scheme}://genre/" + code,
                    "nclickKeyword", code,
                    "path", "genre/" + code));
        }
        if (items.isEmpty()) return null;
        return Json.obj(
                "id", id,
                "sectionUiType", Json.str(sec, "sectionUiType", "normal"),
                "elementUiType", Json.str(sec, "elementUiType", "category_type_list"),
                "sectionDataType", "genre",
                "title", Json.str(sec, "title", ""),
                "urlHttp", items.get(0).getAsJsonObject().get("path").getAsString(),
                "groups", Json.obj("elementUiType", Json.str(sec, "groupUiType", "content_grid_3"), "items", items),
                "orderValue", 0,
                "nclickKeyword", "");
    }

    /** GET elements/{genreType...} ("genre/{code}"), getGenreElements(): GenreModel (GenreData). Unknown genre: 404. */
    static Object genreElements(Request req) throws ApiException {
        String path = req.param("genreType");
        String code = path.startsWith("genre/") ? path.substring("genre/".length()) : null;
        if (code == null || req.store.genre(code) == null) throw ApiException.notFound("Unknown genre list: " + path);
        return Json.obj("elements", genreContents(req.store, code, req.member(), 0));
    }

    /** The contents of a genre a member may see (mature ones only with acceptMature), as home elements. */
    private static JsonArray genreContents(Store s, String code, Member m, int sectionId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.contents()) {
            if (!Models.genreCodes(c).contains(code)) continue;
            if (Json.bool(c, "mature", false) && (m == null || !m.acceptMature)) continue;
            out.add(Models.contentElement(s, c, m, sectionId));
        }
        return out;
    }

    /** The comments of each my list (CommunityHandlers keeps the lists), per store. */
    private static final Map<Store, Map<Integer, List<JsonObject>>> COMMENTS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final int COMMENT_PAGE = 20;

    /**
     * GET mylist/{mylistId}/comment/list?lastRespondedSeqNo=&orderType=recent|likes,
     * getMyListCommentList(): CommentModel (CommentData). Pages of 20: for "recent" after the
     * comment lastRespondedSeqNo names, for "likes" the page lastRespondedSeqNo numbers (as the
     * app's paging sends it); each comment carries the member's own like and report.
     */
    static Object listComments(Request req) throws ApiException {
        Member m = req.member();
        List<JsonObject> all = new ArrayList<>(comments(req));
        Collections.reverse(all);
        String order = req.query("orderType");
        if ("likes".equals(order)) {
            all.sort(Comparator.comparingInt((JsonObject c) -> c.getAsJsonArray("likedBy").size()).reversed());
        } else if (order != null && !order.isEmpty() && !"recent".equals(order)) {
            throw ApiException.badRequest("Unknown order: " + order);
        }
        int from = 0;
        String last = req.query("lastRespondedSeqNo");
        if ("likes".equals(order)) {
            from = Math.max(0, CommunityHandlers.likesPageNo(last)) * COMMENT_PAGE;
        } else if (last != null && !last.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (Json.str(all.get(i), "id", "").equals(last)) from = i + 1;
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : all.subList(Math.min(from, all.size()), Math.min(from + COMMENT_PAGE, all.size()))) {
            JsonObject o = c.deepCopy();
            JsonArray likedBy = o.getAsJsonArray("likedBy");
            JsonArray reportedBy = o.getAsJsonArray("reportedBy");
            o.addProperty("totalLikes", likedBy.size());
            o.add("reaction", Json.obj(
                    "liked", m != null && likedBy.contains(new JsonPrimitive(m.userId)),
                    "reported", m != null && reportedBy.contains(new JsonPrimitive(m.userId))));
            o.remove("likedBy");
            o.remove("reportedBy");
            out.add(o);
        }
        int pageNo = from / COMMENT_PAGE;
        JsonObject page = Models.page(pageNo, COMMENT_PAGE, all.size());
        page.addProperty("hasNext", from + COMMENT_PAGE < all.size());
        return Json.obj("page", page, "comments", out, "stamps", new JsonArray());
    }

    /** POST mylist/{mylistId}/comment (form: comment, stampId, spoilers), postMyListComment(): DefaultModel. Guests: 403. */
    static Object postComment(Request req) throws ApiException {
        Member m = commenter(req);
        JsonObject list = myList(req);
        String text = req.field("comment");
        String stamp = req.field("stampId");
        if ((text == null || text.isBlank()) && (stamp == null || stamp.isEmpty())) {
            throw ApiException.badRequest("Write a comment or choose a stamp.");
        }
        List<JsonObject> comments = comments(req);
        JsonObject c = Json.obj(
                "id", String.valueOf(req.store.nextId("myListCommentId")),
                "comment", text == null ? "" : text.trim(),
                "postedAt", req.store.now(),
                "author", Json.obj("userId", Long.parseLong(m.userId), "nickname", m.nickname, "profileImageUrl", m.avatarImageUrl),
                "contentType", "mylist",
                "contentId", Json.num(list, "id", 0),
                "contentName", Json.str(list, "title", ""),
                "chapterId", 0,
                "status", "valid",
                "spoilers", req.yes("spoilers"),
                "stampId", stamp,
                "likedBy", new JsonArray(),
                "reportedBy", new JsonArray());
        comments.add(c);
        return null;
    }

    /** POST mylist/{mylistId}/comment/{commentId}/like, postMyListCommentLike(): DefaultModel. One like a member; 409 for a second. */
    static Object likeComment(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonArray likedBy = comment(req).getAsJsonArray("likedBy");
        if (likedBy.contains(new JsonPrimitive(m.userId))) throw new ApiException(409, "You already liked this comment.");
        likedBy.add(m.userId);
        return null;
    }

    /** POST mylist/{mylistId}/comment/{commentId}/report (form: category), postMyListCommentReport(): DefaultModel. */
    static Object reportComment(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonObject c = comment(req);
        req.requireField("category");
        JsonArray reportedBy = c.getAsJsonArray("reportedBy");
        if (reportedBy.contains(new JsonPrimitive(m.userId))) throw new ApiException(409, "You already reported this comment.");
        reportedBy.add(m.userId);
        return null;
    }

    /** DELETE mylist/{mylistId}/comment/{commentId}, deleteMyListComment(): DefaultModel. Only its author may delete it. */
    static Object deleteComment(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonObject c = comment(req);
        if (!String.valueOf(Json.objAt(c, "author").get("userId").getAsLong()).equals(m.userId)) {
            throw new ApiException(403, "Only the author can delete this comment.");
        }
        comments(req).remove(c);
        return null;
    }

    /** The member, who must be signed in (no guest) to write comments, as on chapters. */
    private static Member commenter(Request req) throws ApiException {
        Member m = req.requireMember();
        if (m.guest) throw new ApiException(403, "Sign in to write comments.");
        return m;
    }

    private static JsonObject myList(Request req) throws ApiException {
        JsonObject list = CommunityHandlers.state(req.store).lists.get(req.intParam("mylistId"));
        if (list == null) throw ApiException.notFound("Unknown list: " + req.param("mylistId"));
        return list;
    }

    /** The comments on my list [id] (none yet: empty), for the community's lists and tabs. */
    static List<JsonObject> listComments(Store store, int id) {
        return COMMENTS.computeIfAbsent(store, s -> new LinkedHashMap<>()).getOrDefault(id, Collections.emptyList());
    }

    private static List<JsonObject> comments(Request req) throws ApiException {
        int id = Json.num(myList(req), "id", 0);
        return COMMENTS.computeIfAbsent(req.store, s -> new LinkedHashMap<>()).computeIfAbsent(id, k -> new ArrayList<>());
    }

    private static JsonObject comment(Request req) throws ApiException {
        String id = req.param("commentId");
        for (JsonObject c : comments(req)) {
            if (Json.str(c, "id", "").equals(id)) return c;
        }
        throw ApiException.notFound("Unknown comment: " + id);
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

    /**
     * GET {contentType}/coming_soon, getListComingSoonModel(apipath, pageNo, pageSize):
     * ComingSoonModel (ComingSoonData{page, comingSoons}): the titles of that type whose seed has
     * {@code comingSoonAt}, in seed order, one page of them.
     */
    static Object comingSoonList(Request req) {
        String type = req.param("contentType");
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject c : req.store.contents()) {
            if (type.equals(Json.str(c, "type", "")) && !Json.str(c, "comingSoonAt", "").isEmpty()) titles.add(c);
        }
        int pageNo = Math.max(0, req.queryInt("pageNo", 0));
        int pageSize = Math.max(1, req.queryInt("pageSize", 20));
        int from = Math.min(titles.size(), pageNo * pageSize);
        JsonArray items = new JsonArray();
        for (JsonObject c : titles.subList(from, Math.min(titles.size(), from + pageSize))) {
            items.add(ViewerHandlers.comingSoonItem(req, c, Json.str(c, "comingSoonAt", "")));
        }
        return Json.obj("page", Models.page(pageNo, pageSize, titles.size()), "comingSoons", items);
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
        return Json.obj("token", token);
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
