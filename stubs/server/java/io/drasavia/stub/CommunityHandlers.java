// Stand-in for the app's API server: endpoints of the "community & more" part (menus and their
// lists, read later, web documents, share links, the offerwall entry).
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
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
}
