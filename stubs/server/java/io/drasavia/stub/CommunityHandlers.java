// Stand-in for the app's API server: endpoints of the "community & more" part (menus and their
// lists, read later, web documents, share links, the offerwall entry, the community's user lists).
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
        r.post("shortlink/share/mylist", req -> shareUrl(req, "mylist/" + req.field("listId")));
        r.post("shortlink/share/comics", req -> shareUrl(req, req.field("contentType") + "/" + req.field("contentId")));
        r.post("offerwall/tapjoy/entry", req -> null);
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

    /** GET library/read_later, getReadLater(): ReadLaterModel (ReadLaterData). */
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
                items.add(Models.contentSummary(req.store, c, m));
            }
        }
        return Json.obj("expirationPeriod", 30, "contents", items);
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
        m.readLater.add(type + "/" + id);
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
                "totalComments", 0,
                "liked", m != null && likedBy.contains(m.userId),
                "commented", false,
                "createdAt", Json.date(store.startOfToday()),
                "updatedAt", Json.date(store.startOfToday()),
                "user", Json.obj(
                        "userId", Json.str(o, "userId", ""),
                        "nickname", Json.str(o, "nickname", ""),
                        "avatarUrl", null),
                "sns", Json.obj("text", Json.str(o, "title", ""), "link", "", "tags", new JsonArray(), "imageUrl", null),
                "contents", contents);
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

    /** GET /mylist/timeline?sort, getTimeLine(): TimeLineModel (TimeLineData). Sort "likes" or newest first. */
    static Object timeline(Request req) {
        Lists l = state(req.store);
        List<JsonObject> lists = new ArrayList<>(l.lists.values());
        Collections.reverse(lists);
        if ("likes".equalsIgnoreCase(req.query("sort"))) {
            lists.sort(Comparator.comparingInt(
                    (JsonObject o) -> l.likes.getOrDefault(Json.num(o, "id", 0), Collections.emptySet()).size()).reversed());
        }
        return timelineOf(req, lists, null);
    }

    /** GET /mylist/user/list?userId&type, getUserPage(): TimeLineModel with the page's user. */
    static Object userPage(Request req) {
        Lists l = state(req.store);
        String userId = req.query("userId");
        List<JsonObject> lists = new ArrayList<>();
        String nickname = "";
        for (JsonObject o : l.lists.values()) {
            if (Json.str(o, "userId", "").equals(userId)) {
                lists.add(o);
                nickname = Json.str(o, "nickname", nickname);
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
}
