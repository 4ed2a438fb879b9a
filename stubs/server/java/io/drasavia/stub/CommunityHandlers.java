// Stand-in for the app's API server: endpoints of the "community & more" part (menus and their
// lists, read later, web documents, share links, the offerwall entry, the community's user lists,
// chapter comments, title search and the sign-in relay of web pages).
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.time.Instant;

/**
 * Endpoints of the Daily tab and the genre menus, the read-later list, web documents and sharing.
 * Each method's comment names the Retrofit method of Api.ApiService and the model its data parses
 * into. Menus come from seed "menus": keyword → {title, tabs: [{code, label, listUiType, list}]},
 * where list names a content list served by GET list/{list...}.
 */
public final class CommunityHandlers {
    private CommunityHandlers() {
    }

    public static void register(Router r, Store store) {
        r.get("menu/{keyword...}", CommunityHandlers::menu);
        r.get("list/{list...}", CommunityHandlers::contentList);
        r.get("library/read_later", CommunityHandlers::readLater);
        r.get("/document/html/{apipath...}", CommunityHandlers::documentHtml);
        r.post("shortlink/share/mylist", req -> {
            sharedList(req);
            return shareUrl(req, "mylist/" + req.field("listId"));
        });
        r.post("shortlink/share/comics", req -> {
            sharedContent(req);
            return shareUrl(req, req.field("contentType") + "/" + req.field("contentId"));
        });
        r.post("offerwall/tapjoy/entry", req -> {
            req.requireMember();
            return null;
        });
        r.post("library/read_later/{contentType}/{contentId}", CommunityHandlers::addReadLater);
        r.post("push/content/coming_soon/{contentType}/{contentId}", req -> comingSoonPush(req, true));
        r.delete("push/content/coming_soon/{contentType}/{contentId}", req -> comingSoonPush(req, false));
        r.get("/mylist/timeline", CommunityHandlers::timeline);
        r.get("/mylist/user/list", CommunityHandlers::userPage);
        r.get("/mylist/{id}", CommunityHandlers::listDetail);
        r.delete("mylist/{id}", CommunityHandlers::deleteList);
        r.post("mylist", CommunityHandlers::createList);
        r.put("mylist/{id}", CommunityHandlers::updateList);
        r.post("/mylist/{id}/read", CommunityHandlers::readList);
        r.post("/mylist/{id}/like", req -> likeList(req, true));
        r.delete("/mylist/{id}/like", req -> likeList(req, false));

        r.get("{contentType}/{contentId}/chapter/{chapterId}/comment/{orderType}", CommunityHandlers::comments);
        r.get("{contentType}/{contentId}/chapter/{chapterId}/comment/permission", CommunityHandlers::commentPermission);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/comment", CommunityHandlers::writeComment);
        r.post("{contentType}/comment/{commentId}/like", CommunityHandlers::likeComment);
        r.delete("{contentType}/comment/{commentId}", CommunityHandlers::deleteComment);
        r.post("{contentType}/comment/{commentId}/report/{category}", CommunityHandlers::reportComment);
        r.post("/mute/comment/{authorUserId}", CommunityHandlers::muteCommentUser);
        r.get("/comment/stamps", req -> Json.obj("stampSet", stampSets(req.store)));
        r.get("/comment/history", req -> commentHistory(req, req.requireMember().userId));
        r.get("/comment/history/author/{authorUserId}", req -> commentHistory(req, req.param("authorUserId")));

        r.post("search", req -> search(req, false));
        r.post("search/fuzzy", req -> search(req, true));
        r.get("search", CommunityHandlers::autoComplete);
        r.get("search/home", CommunityHandlers::searchHome);

        r.get("/member/signin/relay/app-to-web", req -> {
            Member m = req.requireMember();
            if (m.guest) {
                throw new ApiException(403, "Sign in to open this page signed in.");
            }
            return Json.obj("token", req.store.newToken("relay-"));
        });
    }

    /** GET menu/{keyword}, getMenu(): MenuModel (MenuData.menu = MenuItem{holder, items}). */
    static Object menu(Request req) throws ApiException {
        String keyword = req.param("keyword");
        JsonObject menus = req.store.seedObject("menus");
        JsonObject menu = Json.objAt(menus, keyword);
        if (menu == null) {
            throw ApiException.notFound("No such menu.");
        }
        JsonArray items = new JsonArray();
        int sort = 1;
        for (JsonObject tab : Json.objects(Json.arrAt(menu, "tabs"))) {
            String code = Json.str(tab, "code", "");
            items.add(Json.obj(
                    "code", code,
                    "label", Json.str(tab, "label", code),
                    "mature", false,
                    "sort", sort++,
                    "listUiType", Json.str(tab, "listUiType", "normal"),
                    "urlScheme", "",
                    "apiPath", "list/" + Json.str(tab, "list", "all"),
                    "iconFileUrl", null,
                    "badge", null));
        }
        JsonObject holder = Json.obj("code", keyword, "title", Json.str(menu, "title", ""));
        return Json.obj("menu", Json.obj("holder", holder, "items", items));
    }

    /**
     * GET list/{list}, getListContentModel(apipath, pageNo, seqNo, pageSize): ContentsModel
     * (ContentsData{page, contents, topBanner, sections}). Lists: all, new_release (newest chapter
     * first), ranking (most viewed first), completed (status completed), daily/{MON..SUN}
     * (publishDay).
     */
    static Object contentList(Request req) throws ApiException {
        String list = req.param("list");
        List<JsonObject> contents = new ArrayList<>(req.store.contents());
        if (list.startsWith("daily/")) {
            String day = list.substring("daily/".length()).toUpperCase(Locale.ROOT);
            contents.removeIf(c -> !day.equals(Json.str(c, "publishDay", "")));
        } else {
            switch (list) {
                case "all":
                    break;
                case "new_release":
                    contents.sort(Comparator.comparing(
                            (JsonObject c) -> Json.str(c, "lastChapterPublishedAt", "")).reversed());
                    break;
                case "ranking":
                    contents.sort(Comparator.comparingLong(
                            (JsonObject c) -> Json.lng(c, "totalViews", 0)).reversed());
                    break;
                case "completed":
                    contents.removeIf(c -> !"completed".equals(Json.str(c, "status", "")));
                    break;
                default:
                    throw ApiException.notFound("No such list.");
            }
        }
        int pageNo = Math.max(0, req.queryInt("pageNo", 0));
        int pageSize = Math.max(1, req.queryInt("pageSize", 20));
        Member m = req.member();
        JsonArray items = new JsonArray();
        int from = Math.min(contents.size(), pageNo * pageSize);
        int to = Math.min(contents.size(), from + pageSize);
        for (JsonObject c : contents.subList(from, to)) {
            items.add(Models.contentSummary(req.store, c, m));
        }
        return Json.obj(
                "page", Models.page(pageNo, pageSize, contents.size()),
                "contents", items,
                "topBanner", null,
                "sections", null);
    }

    /** Days a title stays on the read-later list (ReadLaterData.expirationPeriod). */
    static final int READ_LATER_DAYS = 30;

    /**
     * GET library/read_later, getReadLater(): ReadLaterModel (ReadLaterData); each title carries
     * readLaterRemainingSeconds, the time left of its READ_LATER_DAYS from when it was added (seed
     * titles: from the start of today).
     */
    static Object readLater(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonArray items = new JsonArray();
        for (String key : m.readLater) {
            String[] parts = key.split("/");
            if (parts.length != 2) {
                continue;
            }
            JsonObject c;
            try {
                c = req.store.content(parts[0], Integer.parseInt(parts[1]));
            } catch (NumberFormatException e) {
                continue;
            }
            if (c != null) {
                JsonObject item = Models.contentSummary(req.store, c, m);
                Instant added = state(req.store).readLaterAdded.getOrDefault(m.userId + "|" + key, req.store.startOfToday());
                item.addProperty("readLaterRemainingSeconds", Math.max(0,
                        READ_LATER_DAYS * 86400L - (req.store.now().getEpochSecond() - added.getEpochSecond())));
                items.add(item);
            }
        }
        return Json.obj("expirationPeriod", READ_LATER_DAYS, "contents", items);
    }

    /** GET /document/html/{apipath}, getDocumentHtml(): DocumentHtmlModel (DocumentData). */
    static Object documentHtml(Request req) throws ApiException {
        String id = req.param("apipath");
        JsonObject doc = Json.objAt(req.store.seedObject("documents"), id);
        if (doc == null) {
            throw ApiException.notFound("No such document.");
        }
        StringBuilder html = new StringBuilder();
        for (String para : Json.strings(Json.arrAt(doc, "paragraphs"))) {
            html.append("<p>").append(para.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</p>\n");
        }
        return Json.obj(
                "id", id,
                "title", Json.str(doc, "title", ""),
                "html", html.toString(),
                "publishedAt", Json.date(req.store.startOfToday()));
    }

    /** POST shortlink/share/{mylist,comics}, postShareMyList/postShareComics: ShareUrlModel (ShareUrlData.url). */
    static Object shareUrl(Request req, String target) {
        String utm = req.field("utmSource");
        return Json.obj("url", req.baseUrl() + "web/share/" + target
                + (utm == null || utm.isEmpty() ? "" : "?utm_source=" + utm));
    }

    /** The list a share names (field listId); 404 when there is none. */
    static void sharedList(Request req) throws ApiException {
        try {
            if (state(req.store).lists.containsKey(Integer.parseInt(String.valueOf(req.field("listId"))))) {
                return;
            }
        } catch (NumberFormatException ignored) {
            // not a list id
        }
        throw ApiException.notFound("No such list.");
    }

    /** The title a share names (fields contentType, contentId); 404 when there is none. */
    static void sharedContent(Request req) throws ApiException {
        try {
            if (req.store.content(req.field("contentType"), Integer.parseInt(String.valueOf(req.field("contentId")))) != null) {
                return;
            }
        } catch (NumberFormatException ignored) {
            // not a content id
        }
        throw ApiException.notFound("No such content.");
    }

    /** POST library/read_later/{contentType}/{contentId}, postReadLater(): DefaultModel. */
    static Object addReadLater(Request req) throws ApiException {
        Member m = req.requireMember();
        String type = req.param("contentType");
        int id;
        try {
            id = Integer.parseInt(req.param("contentId"));
        } catch (NumberFormatException e) {
            throw ApiException.notFound("No such content.");
        }
        if (req.store.content(type, id) == null) {
            throw ApiException.notFound("No such content.");
        }
        if (m.readLater.add(type + "/" + id)) {
            state(req.store).readLaterAdded.put(m.userId + "|" + type + "/" + id, req.store.now());
        }
        return null;
    }

    /** POST/DELETE push/content/coming_soon/{contentType}/{contentId}: the release notification of a title. */
    static Object comingSoonPush(Request req, boolean on) throws ApiException {
        Member m = req.requireMember();
        String key = req.param("contentType") + "/" + req.param("contentId");
        Set<String> pushes = state(req.store).comingSoonPush.computeIfAbsent(m.userId, k -> new LinkedHashSet<>());
        if (on) {
            pushes.add(key);
        } else {
            pushes.remove(key);
        }
        return null;
    }

    /**
     * The user lists of the community, kept in memory per store. Seed "mylists": [{id, userId,
     * nickname, title, description, contents: ["comic/1", ...]}]; likes and deletions change it.
     */
    static final class Lists {
        final Map<Integer, JsonObject> lists = new LinkedHashMap<>();
        final Map<Integer, Set<String>> likes = new LinkedHashMap<>();
        final Map<Integer, Long> views = new LinkedHashMap<>();
        final Map<String, Set<String>> comingSoonPush = new LinkedHashMap<>();
        /** When each member ("userId|type/id") added a title to read later. */
        final Map<String, Instant> readLaterAdded = new LinkedHashMap<>();
    }

    private static final Map<Store, Lists> STATE = Collections.synchronizedMap(new WeakHashMap<>());

    static Lists state(Store store) {
        return STATE.computeIfAbsent(store, s -> {
            Lists l = new Lists();
            JsonArray seed = Json.arrAt(s.seed(), "mylists");
            for (JsonObject o : Json.objects(seed)) {
                l.lists.put(Json.num(o, "id", l.lists.size() + 1), o);
            }
            return l;
        });
    }

    /** A list in the shape of TimeLinePost, as the member [m] sees it. */
    static JsonObject post(Store store, Lists l, JsonObject o, Member m) {
        int id = Json.num(o, "id", 0);
        Set<String> likedBy = l.likes.getOrDefault(id, Collections.emptySet());
        JsonArray contents = new JsonArray();
        for (String key : Json.strings(Json.arrAt(o, "contents"))) {
            String[] parts = key.split("/");
            if (parts.length != 2) {
                continue;
            }
            try {
                JsonObject c = store.content(parts[0], Integer.parseInt(parts[1]));
                if (c != null) {
                    contents.add(Models.contentSummary(store, c, m));
                }
            } catch (NumberFormatException ignored) {
                // a malformed key names no title
            }
        }
        return Json.obj(
                "id", id,
                "title", Json.str(o, "title", ""),
                "description", Json.str(o, "description", ""),
                "thumbnailUrl", null,
                "layout", Json.str(o, "layout", "a"),
                "bgColor", Json.str(o, "bgColor", "#FFFFFF"),
                "totalViews", l.views.getOrDefault(id, 0L),
                "totalLikes", likedBy.size(),
                "totalComments", HomeHandlers.listComments(store, id).size(),
                "liked", m != null && likedBy.contains(m.userId),
                "commented", m != null && commentedBy(store, id, m.userId),
                "createdAt", Json.date(store.startOfToday()),
                "updatedAt", Json.date(store.startOfToday()),
                "user", Json.obj(
                        "userId", Json.str(o, "userId", ""),
                        "nickname", Json.str(o, "nickname", ""),
                        "avatarUrl", null),
                "sns", Json.obj("text", Json.str(o, "title", ""), "link", "", "tags", new JsonArray(), "imageUrl", null),
                "contents", contents);
    }

    /** Whether [userId] commented on list [id]. */
    static boolean commentedBy(Store store, int id, String userId) {
        for (JsonObject c : HomeHandlers.listComments(store, id)) {
            if (userId.equals(String.valueOf(Json.objAt(c, "author").get("userId").getAsLong()))) {
                return true;
            }
        }
        return false;
    }

    static Object timelineOf(Request req, List<JsonObject> source, JsonObject user) {
        Lists l = state(req.store);
        Member m = req.member();
        JsonArray posts = new JsonArray();
        for (JsonObject o : source) {
            posts.add(post(req.store, l, o, m));
        }
        return Json.obj(
                "page", Models.page(0, Math.max(1, source.size()), source.size()),
                "mylists", posts,
                "banners", new JsonArray(),
                "user", user);
    }

    /**
     * GET /mylist/timeline?sort, getTimeLine(): TimeLineModel (TimeLineData). Sort "likes" (most
     * liked first), "views" (most read first), "comments" (most commented first) or none (newest
     * first).
     */
    static Object timeline(Request req) {
        Lists l = state(req.store);
        List<JsonObject> lists = new ArrayList<>(l.lists.values());
        Collections.reverse(lists);
        String sort = req.query("sort");
        if ("likes".equalsIgnoreCase(sort)) {
            lists.sort(Comparator.comparingInt(
                    (JsonObject o) -> l.likes.getOrDefault(Json.num(o, "id", 0), Collections.emptySet()).size()).reversed());
        } else if ("views".equalsIgnoreCase(sort)) {
            lists.sort(Comparator.comparingLong((JsonObject o) -> l.views.getOrDefault(Json.num(o, "id", 0), 0L)).reversed());
        } else if ("comments".equalsIgnoreCase(sort)) {
            lists.sort(Comparator.comparingInt(
                    (JsonObject o) -> HomeHandlers.listComments(req.store, Json.num(o, "id", 0)).size()).reversed());
        }
        return timelineOf(req, lists, null);
    }

    /**
     * GET /mylist/user/list?userId&type, getUserPage(): TimeLineModel with the page's user. Type
     * (the page's tab) "liked": the lists the user liked; "commented": those the user commented on;
     * otherwise ("created") the user's own lists.
     */
    static Object userPage(Request req) {
        Lists l = state(req.store);
        String userId = req.query("userId");
        String type = req.query("type");
        List<JsonObject> lists = new ArrayList<>();
        String nickname = "";
        for (JsonObject o : l.lists.values()) {
            int id = Json.num(o, "id", 0);
            if (Json.str(o, "userId", "").equals(userId)) {
                nickname = Json.str(o, "nickname", nickname);
            }
            if ("liked".equals(type) ? l.likes.getOrDefault(id, Collections.emptySet()).contains(userId)
                    : "commented".equals(type) ? commentedBy(req.store, id, userId)
                    : Json.str(o, "userId", "").equals(userId)) {
                lists.add(o);
            }
        }
        Member owner = req.store.memberById(userId);
        if (owner != null && owner.nickname != null) {
            nickname = owner.nickname;
        }
        return timelineOf(req, lists, Json.obj("userId", userId, "nickname", nickname, "avatarUrl", null));
    }

    static JsonObject list(Request req) throws ApiException {
        try {
            JsonObject o = state(req.store).lists.get(Integer.parseInt(req.param("id")));
            if (o != null) {
                return o;
            }
        } catch (NumberFormatException ignored) {
            // not a list id
        }
        throw ApiException.notFound("No such list.");
    }

    /** GET /mylist/{id}, getListDetail(): ListDetailModel (ListDetailData{mylist, sections}). */
    static Object listDetail(Request req) throws ApiException {
        JsonObject o = list(req);
        return Json.obj("mylist", post(req.store, state(req.store), o, req.member()), "sections", new JsonArray());
    }

    /** POST /mylist/{id}/read, readMyList(): one more view. */
    static Object readList(Request req) throws ApiException {
        int id = Json.num(list(req), "id", 0);
        state(req.store).views.merge(id, 1L, Long::sum);
        return null;
    }

    /** POST/DELETE /mylist/{id}/like, likeMyList/unlikeMyList(): the member's like. */
    static Object likeList(Request req, boolean like) throws ApiException {
        Member m = req.requireMember();
        int id = Json.num(list(req), "id", 0);
        Set<String> likedBy = state(req.store).likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (like) {
            likedBy.add(m.userId);
        } else {
            likedBy.remove(m.userId);
        }
        return null;
    }

    /** DELETE mylist/{id}, deleteMyList(): only the list's owner may delete it. */
    static Object deleteList(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonObject o = list(req);
        if (!Json.str(o, "userId", "").equals(m.userId)) {
            throw ApiException.badRequest("Not your list.");
        }
        state(req.store).lists.remove(Json.num(o, "id", 0));
        return null;
    }

    /**
     * The list fields of a MyListBody {title, description, layout, bgColor, contents: [{type, id}]}
     * written into the stored list [o] (contents as "type/id" keys, as in the seed).
     */
    private static void applyBody(Request req, JsonObject o) throws ApiException {
        JsonElement el = req.json();
        if (el == null || !el.isJsonObject()) {
            throw ApiException.badRequest("No list given.");
        }
        JsonObject body = el.getAsJsonObject();
        String title = Json.str(body, "title", "").trim();
        if (title.isEmpty()) {
            throw ApiException.badRequest("The list needs a title.");
        }
        JsonArray keys = new JsonArray();
        for (JsonObject c : Json.objects(Json.arrAt(body, "contents"))) {
            String key = Json.str(c, "type", "comic") + "/" + Json.num(c, "id", 0);
            if (!keys.contains(new com.google.gson.JsonPrimitive(key))) {
                keys.add(key);
            }
        }
        if (keys.isEmpty()) {
            throw ApiException.badRequest("The list needs at least one title.");
        }
        o.addProperty("title", title);
        o.addProperty("description", Json.str(body, "description", "").trim());
        o.addProperty("layout", Json.str(body, "layout", "a"));
        o.addProperty("bgColor", Json.str(body, "bgColor", "#FFFFFF"));
        o.add("contents", keys);
    }

    /** POST mylist, postMyList(): a new list of the member; MyListPostModel (MyListPostData{listId, shareImageUrl, sns}). */
    static Object createList(Request req) throws ApiException {
        Member m = req.requireMember();
        Lists l = state(req.store);
        int id = 1;
        for (int k : l.lists.keySet()) {
            id = Math.max(id, k + 1);
        }
        JsonObject o = Json.obj("id", id, "userId", m.userId, "nickname", m.nickname == null ? "" : m.nickname);
        applyBody(req, o);
        l.lists.put(id, o);
        return Json.obj(
                "listId", id,
                "shareImageUrl", req.baseUrl() + "files/mylist/" + id + ".png",
                "sns", Json.obj("text", Json.str(o, "title", ""), "link", req.baseUrl() + "mylist/" + id,
                        "tags", new JsonArray(), "imageUrl", null));
    }

    /** PUT mylist/{id}, putMyList(): only the list's owner may change it; DefaultModel. */
    static Object updateList(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonObject o = list(req);
        if (!Json.str(o, "userId", "").equals(m.userId)) {
            throw ApiException.badRequest("Not your list.");
        }
        applyBody(req, o);
        return null;
    }

    // ---- chapter comments -----------------------------------------------------------------

    /** One comment on a chapter. */
    static final class Comment {
        long id;
        String contentType;
        int contentId;
        int chapterId;
        String userId;
        String text;
        String stampId;
        boolean spoilers;
        Instant postedAt;
        boolean deleted;
        final Set<String> likedBy = new LinkedHashSet<>();
        final Set<String> reportedBy = new LinkedHashSet<>();
    }

    /** Comments and mutes of one store: comments by id, muted author ids by member id. */
    static final class Comments {
        final Map<Long, Comment> byId = new LinkedHashMap<>();
        final Map<String, Set<String>> muted = new LinkedHashMap<>();
    }

    private static final Map<Store, Comments> COMMENTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Seed "comments": [{contentType, contentId, chapterId, userId, comment, stampId?, spoilers?, likes?, postedAt}]. */
    static Comments comments(Store store) {
        return COMMENTS.computeIfAbsent(store, s -> {
            Comments cs = new Comments();
            for (JsonObject o : Json.objects(Json.arrAt(s.seed(), "comments"))) {
                Comment c = new Comment();
                c.id = s.nextId("commentId");
                c.contentType = Json.str(o, "contentType", "comic");
                c.contentId = Json.num(o, "contentId", 0);
                c.chapterId = Json.num(o, "chapterId", 0);
                c.userId = Json.str(o, "userId", "");
                c.text = Json.str(o, "comment", "");
                c.stampId = Json.str(o, "stampId", null);
                c.spoilers = Json.bool(o, "spoilers", false);
                String at = Json.str(o, "postedAt", null);
                c.postedAt = at == null ? s.now() : Json.parseDate(at);
                for (String liker : Json.strings(Json.arrAt(o, "likedBy"))) {
                    c.likedBy.add(liker);
                }
                cs.byId.put(c.id, c);
            }
            return cs;
        });
    }

    /** Seed "stamps": [{id, name, stamps: [stampId...]}]; each stamp's image is served under files/stamps/. */
    static JsonArray stampSets(Store store) {
        JsonArray sets = new JsonArray();
        for (JsonObject set : Json.objects(Json.arrAt(store.seed(), "stamps"))) {
            JsonArray items = new JsonArray();
            for (String id : Json.strings(Json.arrAt(set, "stamps"))) {
                items.add(Json.obj("id", id, "imageUrl", "{base}files/stamps/" + id + ".png"));
            }
            String id = Json.str(set, "id", "");
            sets.add(Json.obj("id", id, "name", Json.str(set, "name", ""),
                    "iconUrl", "{base}files/stamps/" + id + ".png", "stampItems", items));
        }
        return sets;
    }

    static boolean knownStamp(Store store, String stampId) {
        for (JsonObject set : Json.objects(Json.arrAt(store.seed(), "stamps"))) {
            if (Json.strings(Json.arrAt(set, "stamps")).contains(stampId)) {
                return true;
            }
        }
        return false;
    }

    /** The content and chapter the path names; 404 when either is unknown. */
    static JsonObject commentedChapter(Request req, JsonObject[] chapterOut) throws ApiException {
        JsonObject content = req.store.content(req.param("contentType"), req.intParam("contentId"));
        if (content == null) {
            throw ApiException.notFound("No such content.");
        }
        int chapterId = req.intParam("chapterId");
        for (JsonObject ch : Json.objects(Json.arrAt(content, "chapters"))) {
            if (Json.num(ch, "id", -1) == chapterId) {
                chapterOut[0] = ch;
                return content;
            }
        }
        throw ApiException.notFound("No such chapter.");
    }

    /** A comment in the shape of CommentsItem, as member [m] sees it. */
    static JsonObject commentJson(Request req, Comment c, Member m) {
        Store s = req.store;
        JsonObject content = s.content(c.contentType, c.contentId);
        String chapterName = null;
        if (content != null) {
            for (JsonObject ch : Json.objects(Json.arrAt(content, "chapters"))) {
                if (Json.num(ch, "id", -1) == c.chapterId) {
                    chapterName = Json.str(ch, "name", null);
                }
            }
        }
        Member author = s.memberById(c.userId);
        long userId;
        try {
            userId = Long.parseLong(c.userId);
        } catch (NumberFormatException e) {
            userId = 0;
        }
        return Json.obj(
                "id", String.valueOf(c.id),
                "comment", c.text,
                "totalLikes", c.likedBy.size(),
                "reaction", Json.obj("liked", m != null && c.likedBy.contains(m.userId),
                        "reported", m != null && c.reportedBy.contains(m.userId)),
                "postedAt", Json.date(c.postedAt),
                "author", Json.obj("userId", userId,
                        "nickname", author == null || author.nickname == null ? "" : author.nickname,
                        "profileImageUrl", author == null ? null : author.avatarImageUrl),
                "contentType", c.contentType,
                "contentId", c.contentId,
                "contentName", content == null ? null : Json.str(content, "name", null),
                "mature", content != null && Json.bool(content, "mature", false),
                "chapterId", c.chapterId,
                "chapterName", chapterName,
                "chapterThumbnail", null,
                "status", c.deleted ? "deleted" : "valid",
                "chapterThumbnailAspect", content == null ? null : content.get("chapterThumbnailAspect"),
                "spoilers", c.spoilers);
    }

    /** The stamps the given comments carry, as StampItem. */
    static JsonArray stampsOf(List<Comment> page) {
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Comment c : page) {
            if (c.stampId != null && seen.add(c.stampId)) {
                out.add(Json.obj("id", c.stampId, "imageUrl", "{base}files/stamps/" + c.stampId + ".png"));
            }
        }
        return out;
    }

    static final int COMMENT_PAGE_SIZE = 20;

    /**
     * The page that lastRespondedSeqNo numbers in the "likes" order (the app's paging sends page
     * numbers there, and comment ids in the "recent" order); none: the first.
     */
    static int likesPageNo(String cursor) throws ApiException {
        try {
            return cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("lastRespondedSeqNo must be a page number for this order.");
        }
    }

    /**
     * GET {contentType}/{contentId}/chapter/{chapterId}/comment/{orderType}?lastRespondedSeqNo,
     * getCommentList(): CommentModel (CommentData{page, comments, stamps}). "recent": newest first,
     * the cursor is the last comment id received; "likes": most liked first, the cursor is the page
     * number. Deleted comments, comments the member reported and authors the member muted are left out.
     */
    static Object comments(Request req) throws ApiException {
        JsonObject[] chapter = new JsonObject[1];
        JsonObject content = commentedChapter(req, chapter);
        String order = req.param("orderType");
        if (!order.equals("recent") && !order.equals("likes")) {
            throw ApiException.notFound("No such comment order.");
        }
        Member m = req.member();
        Comments cs = comments(req.store);
        Set<String> muted = m == null ? Collections.emptySet() : cs.muted.getOrDefault(m.userId, Collections.emptySet());
        List<Comment> list = new ArrayList<>();
        for (Comment c : cs.byId.values()) {
            if (!c.deleted && c.contentType.equals(Json.str(content, "type", "")) && c.contentId == Json.num(content, "id", 0)
                    && c.chapterId == Json.num(chapter[0], "id", 0) && !muted.contains(c.userId)
                    && (m == null || !c.reportedBy.contains(m.userId))) {
                list.add(c);
            }
        }
        Comparator<Comment> newest = Comparator.comparing((Comment c) -> c.postedAt).thenComparingLong(c -> c.id).reversed();
        String cursor = req.query("lastRespondedSeqNo");
        int total = list.size();
        int pageNo = 0;
        List<Comment> page;
        if (order.equals("recent")) {
            list.sort(newest);
            int from = 0;
            if (cursor != null && !cursor.isEmpty()) {
                from = list.size();
                for (int i = 0; i < list.size(); i++) {
                    if (String.valueOf(list.get(i).id).equals(cursor)) {
                        from = i + 1;
                    }
                }
                pageNo = from / COMMENT_PAGE_SIZE;
            }
            page = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + COMMENT_PAGE_SIZE));
        } else {
            list.sort(Comparator.comparingInt((Comment c) -> c.likedBy.size()).reversed().thenComparing(newest));
            pageNo = likesPageNo(cursor);
            int from = Math.max(0, pageNo) * COMMENT_PAGE_SIZE;
            page = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + COMMENT_PAGE_SIZE));
        }
        JsonArray items = new JsonArray();
        for (Comment c : page) {
            items.add(commentJson(req, c, m));
        }
        return Json.obj("page", Models.page(pageNo, COMMENT_PAGE_SIZE, total), "comments", items, "stamps", stampsOf(page));
    }

    /** Only signed-in (non-guest) members may comment, and only where the title takes comments. */
    static Member commenter(Request req, JsonObject content) throws ApiException {
        Member m = req.requireMember();
        if (m.guest) {
            throw new ApiException(403, "Sign in to write comments.");
        }
        if (!Json.bool(content, "commentEnabled", true)) {
            throw new ApiException(403, "Comments are closed for this title.");
        }
        return m;
    }

    /** GET {contentType}/{contentId}/chapter/{chapterId}/comment/permission, getCheckPermission(): DefaultModel. */
    static Object commentPermission(Request req) throws ApiException {
        commenter(req, commentedChapter(req, new JsonObject[1]));
        return null;
    }

    static final int COMMENT_MAX_LENGTH = 500;

    /**
     * POST {contentType}/{contentId}/chapter/{chapterId}/comment (comment, stampId?, spoilers?),
     * postWriteComment(): DefaultModel. Text or a known stamp is needed; text is at most 500 characters.
     */
    static Object writeComment(Request req) throws ApiException {
        JsonObject[] chapter = new JsonObject[1];
        JsonObject content = commentedChapter(req, chapter);
        Member m = commenter(req, content);
        String text = req.field("comment") == null ? "" : req.field("comment").trim();
        String stampId = req.field("stampId");
        if (stampId != null && !knownStamp(req.store, stampId)) {
            throw ApiException.badRequest("No such stamp.");
        }
        if (text.isEmpty() && stampId == null) {
            throw ApiException.badRequest("Write a comment or choose a stamp.");
        }
        if (text.codePointCount(0, text.length()) > COMMENT_MAX_LENGTH) {
            throw ApiException.badRequest("A comment is at most " + COMMENT_MAX_LENGTH + " characters.");
        }
        Comment c = new Comment();
        c.id = req.store.nextId("commentId");
        c.contentType = Json.str(content, "type", "");
        c.contentId = Json.num(content, "id", 0);
        c.chapterId = Json.num(chapter[0], "id", 0);
        c.userId = m.userId;
        c.text = text;
        c.stampId = stampId;
        c.spoilers = req.yes("spoilers");
        c.postedAt = req.store.now();
        comments(req.store).byId.put(c.id, c);
        return null;
    }

    static Comment comment(Request req) throws ApiException {
        try {
            Comment c = comments(req.store).byId.get(Long.parseLong(req.param("commentId")));
            if (c != null && !c.deleted && c.contentType.equals(req.param("contentType"))) {
                return c;
            }
        } catch (NumberFormatException ignored) {
            // not a comment id
        }
        throw ApiException.notFound("No such comment.");
    }

    /** POST {contentType}/comment/{commentId}/like, postLikeComment(): turns the member's like on or off. */
    static Object likeComment(Request req) throws ApiException {
        Member m = req.requireMember();
        Comment c = comment(req);
        if (!c.likedBy.remove(m.userId)) {
            c.likedBy.add(m.userId);
        }
        return null;
    }

    /** DELETE {contentType}/comment/{commentId}, deleteComment(): only its author may delete a comment. */
    static Object deleteComment(Request req) throws ApiException {
        Member m = req.requireMember();
        Comment c = comment(req);
        if (!c.userId.equals(m.userId)) {
            throw new ApiException(403, "Not your comment.");
        }
        c.deleted = true;
        return null;
    }

    /**
     * POST {contentType}/comment/{commentId}/report/{category} (remarksDetail), postReportComment():
     * the category must be one of seed categories.commentIssues[].code; the comment then leaves the
     * reporter's lists. Reporting one's own comment or the same comment twice is refused.
     */
    static Object reportComment(Request req) throws ApiException {
        Member m = req.requireMember();
        Comment c = comment(req);
        String category = req.param("category");
        boolean known = false;
        for (JsonObject o : Json.objects(Json.arrAt(req.store.seedObject("categories"), "commentIssues"))) {
            known |= category.equals(Json.str(o, "code", null));
        }
        if (!known) {
            throw ApiException.badRequest("No such report category.");
        }
        if (c.userId.equals(m.userId)) {
            throw ApiException.badRequest("You cannot report your own comment.");
        }
        if (!c.reportedBy.add(m.userId)) {
            throw new ApiException(409, "You already reported this comment.");
        }
        return null;
    }

    /** POST /mute/comment/{authorUserId}, postMuteCommentUser(): that author's comments leave the member's lists. */
    static Object muteCommentUser(Request req) throws ApiException {
        Member m = req.requireMember();
        String author = req.param("authorUserId");
        if (req.store.memberById(author) == null) {
            throw ApiException.notFound("No such user.");
        }
        if (author.equals(m.userId)) {
            throw ApiException.badRequest("You cannot mute yourself.");
        }
        comments(req.store).muted.computeIfAbsent(m.userId, k -> new LinkedHashSet<>()).add(author);
        return null;
    }

    /**
     * GET /comment/history[/author/{authorUserId}]?lastRespondedPostedSeconds,
     * getCommentHistoryList()/getCommentAuthorHistoryList(): CommentModel of one user's comments,
     * newest first, those posted before the cursor (seconds).
     */
    static Object commentHistory(Request req, String userId) throws ApiException {
        if (req.store.memberById(userId) == null) {
            throw ApiException.notFound("No such user.");
        }
        Member m = req.member();
        long before = Long.MAX_VALUE;
        String cursor = req.query("lastRespondedPostedSeconds");
        if (cursor != null && !cursor.isEmpty()) {
            try {
                before = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("lastRespondedPostedSeconds must be a number.");
            }
        }
        List<Comment> all = new ArrayList<>();
        for (Comment c : comments(req.store).byId.values()) {
            if (!c.deleted && c.userId.equals(userId)) {
                all.add(c);
            }
        }
        all.sort(Comparator.comparing((Comment c) -> c.postedAt).thenComparingLong(c -> c.id).reversed());
        List<Comment> rest = new ArrayList<>();
        for (Comment c : all) {
            if (c.postedAt.getEpochSecond() < before) {
                rest.add(c);
            }
        }
        List<Comment> page = rest.subList(0, Math.min(rest.size(), COMMENT_PAGE_SIZE));
        JsonArray items = new JsonArray();
        for (Comment c : page) {
            items.add(commentJson(req, c, m));
        }
        JsonObject pageJson = Models.page(0, COMMENT_PAGE_SIZE, rest.size());
        pageJson.addProperty("totalElements", all.size());
        return Json.obj("page", pageJson, "comments", items, "stamps", stampsOf(page));
    }

    // ---- search -------------------------------------------------------------------------------

    /** Whether the title's name, authors or genre names contain every word of the query. */
    static boolean matches(Store store, JsonObject c, String query, boolean fuzzy) {
        StringBuilder text = new StringBuilder(Json.str(c, "name", ""));
        for (JsonObject a : Json.objects(Json.arrAt(c, "authors"))) {
            text.append(' ').append(Json.str(a, "name", ""));
        }
        for (String code : Models.genreCodes(c)) {
            JsonObject g = store.genre(code);
            text.append(' ').append(g == null ? code : Json.str(g, "name", code));
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        boolean all = true;
        boolean any = false;
        for (String w : words) {
            boolean hit = hay.contains(w) || (fuzzy && w.length() >= 3 && hay.contains(w.substring(0, w.length() - 1)));
            all &= hit;
            any |= hit;
        }
        return fuzzy ? any : all;
    }

    /**
     * POST search and search/fuzzy (query, contentType?; pageNo, pageSize in the query),
     * getSearch()/getSearchFuzzy(): ContentsModel. The query must not be blank; a given
     * contentType narrows the titles; fuzzy matches any word, or a word less its last letter,
     * and leaves out what the exact search finds.
     */
    static Object search(Request req, boolean fuzzy) throws ApiException {
        String query = req.field("query");
        if (query == null || query.isBlank()) {
            throw ApiException.badRequest("Enter a keyword.");
        }
        String type = req.field("contentType");
        Member m = req.member();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : req.store.contents()) {
            if (type != null && !type.isEmpty() && !type.equals(Json.str(c, "type", ""))) {
                continue;
            }
            if (Json.bool(c, "mature", false) && (m == null || !m.acceptMature)) {
                continue;
            }
            if (fuzzy ? matches(req.store, c, query, true) && !matches(req.store, c, query, false)
                    : matches(req.store, c, query, false)) {
                hits.add(c);
            }
        }
        int pageNo = Math.max(0, req.queryInt("pageNo", 0));
        int pageSize = Math.max(1, req.queryInt("pageSize", 60));
        int from = Math.min(hits.size(), pageNo * pageSize);
        JsonArray items = new JsonArray();
        for (JsonObject c : hits.subList(from, Math.min(hits.size(), from + pageSize))) {
            items.add(Models.contentSummary(req.store, c, m));
        }
        return Json.obj("page", Models.page(pageNo, pageSize, hits.size()), "contents", items,
                "topBanner", null, "sections", null);
    }

    /** GET search?q, getSearching(): AutoCompleteModel: title, author and genre names that start with (or hold) q. */
    static Object autoComplete(Request req) {
        String q = req.query("q") == null ? "" : req.query("q").trim().toLowerCase(Locale.ROOT);
        Set<String> titles = new LinkedHashSet<>();
        Set<String> authors = new LinkedHashSet<>();
        Set<String> keywords = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            for (JsonObject c : req.store.contents()) {
                String name = Json.str(c, "name", "");
                if (name.toLowerCase(Locale.ROOT).contains(q)) {
                    titles.add(name);
                }
                for (JsonObject a : Json.objects(Json.arrAt(c, "authors"))) {
                    String an = Json.str(a, "name", "");
                    if (an.toLowerCase(Locale.ROOT).contains(q)) {
                        authors.add(an);
                    }
                }
            }
            for (JsonObject g : req.store.genres()) {
                String gn = Json.str(g, "name", "");
                if (gn.toLowerCase(Locale.ROOT).contains(q)) {
                    keywords.add(gn);
                }
            }
        }
        return Json.obj("keywords", keywordItems(keywords), "authors", keywordItems(authors), "contents", keywordItems(titles));
    }

    static JsonArray keywordItems(Set<String> words) {
        JsonArray out = new JsonArray();
        for (String w : words) {
            out.add(Json.obj("keyword", w));
        }
        return out;
    }

    /** GET search/home, getSearchHome(): HomeModel with one section, the most read titles. */
    static Object searchHome(Request req) {
        Member m = req.member();
        List<JsonObject> contents = new ArrayList<>(req.store.contents());
        contents.removeIf(c -> Json.bool(c, "mature", false) && (m == null || !m.acceptMature));
        contents.sort(Comparator.comparingLong((JsonObject c) -> Json.lng(c, "totalViews", 0)).reversed());
        JsonArray elements = new JsonArray();
        for (JsonObject c : contents.subList(0, Math.min(10, contents.size()))) {
            elements.add(Models.contentElement(req.store, c, m, 1));
        }
        JsonArray sections = new JsonArray();
        if (!elements.isEmpty()) {
            sections.add(Json.obj("id", 1, "sectionUiType", "normal", "elementUiType", "content_basic",
                    "sectionDataType", "content", "title", "Popular", "shuffle", false, "paging", false,
                    "elements", elements, "orderValue", 0, "nclickKeyword", ""));
        }
        return Json.obj("topBanner", null, "menu", null, "sections", sections, "popups", new JsonArray(),
                "officialSNSAccounts", new JsonArray(), "rewards", null, "readLaterItemCount", null);
    }
}
