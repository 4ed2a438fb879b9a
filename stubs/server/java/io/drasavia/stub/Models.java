// Stand-in for the app's API server: builders for JSON shapes that several endpoints share.
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Each method builds the JSON of one model class of the app (io.drasavia.model...), named in its
 * comment. Gson fills the app's Kotlin classes without running their constructors, so Kotlin
 * defaults are not applied: every non-null String/Boolean field is written out here.
 */
public final class Models {
    private Models() {
    }

    /** model.item.InventoryItem: countOfCoins, countOfTickets, coin, ticket, readForFree, rentWithAdvertisement. */
    public static JsonObject inventory(Member m) {
        return Json.obj(
                "countOfCoins", m.totalCoins(),
                "countOfTickets", m.tickets,
                "coin", coin(m),
                "ticket", Json.obj("amount", m.tickets),
                "readForFree", Json.obj("amount", m.readForFree, "recoverRemained", 0),
                "rentWithAdvertisement", Json.obj("amount", m.rentWithAdvertisement),
                "rentWithSubscribe", false);
    }

    /** model.item.CoinItem. Coins here never expire, so the expiry fields are zero/absent. */
    public static JsonObject coin(Member m) {
        return Json.obj(
                "purchasedAmount", m.purchasedCoins,
                "freeAmount", m.freeCoins,
                "expiringAmount", 0,
                "closestExpireAmount", 0,
                "closestExpireAt", null);
    }

    /** model.item.GenreItem for a genre code of the seed (null when unknown). */
    public static JsonObject genre(Store store, String code) {
        JsonObject g = store.genre(code);
        if (g == null) {
            return null;
        }
        return Json.obj(
                "id", Json.num(g, "id", 0),
                "code", code,
                "name", Json.str(g, "name", code),
                "mature", Json.bool(g, "mature", false),
                "primary", Json.bool(g, "primary", false));
    }

    public static JsonArray genres(Store store, List<String> codes) {
        JsonArray a = new JsonArray();
        for (String c : codes) {
            JsonObject g = genre(store, c);
            if (g != null) {
                a.add(g);
            }
        }
        return a;
    }

    /** model.ThemeSetting: the member's home theme choice. */
    public static JsonObject themeSetting(Store store, Member m) {
        if (m == null) {
            return Json.obj("themeId", null, "genres", new JsonArray());
        }
        return Json.obj("themeId", m.themeId, "genres", genres(store, m.themeGenres));
    }

    /** The cover URL of a seed content (thumbnail of type "cover"), or "". */
    public static String cover(JsonObject content) {
        for (JsonObject t : Json.objects(Json.arrAt(content, "thumbnails"))) {
            if ("cover".equals(Json.str(t, "type", ""))) {
                return Json.str(t, "url", "");
            }
        }
        return "";
    }

    /** The deep link of a content, e.g. "{scheme}://comic/1". */
    public static String contentScheme(JsonObject content) {
        return "{scheme}://" + Store.contentKey(content);
    }

    /** The genre codes of a seed content. */
    public static List<String> genreCodes(JsonObject content) {
        return Json.strings(Json.arrAt(content, "genres"));
    }

    /**
     * model.item.ContentItem as list screens get it: the seed content without its chapters,
     * with genres expanded to GenreItem and the member's readLater flag.
     */
    public static JsonObject contentSummary(Store store, JsonObject content, Member m) {
        JsonObject o = new JsonObject();
        for (String key : content.keySet()) {
            if (!key.equals("chapters") && !key.startsWith("_")) {
                o.add(key, content.get(key).deepCopy());
            }
        }
        o.add("genres", genres(store, genreCodes(content)));
        if (!o.has("badge")) {
            o.add("badge", Json.obj("type", "none", "label", ""));
        }
        JsonArray chapters = Json.arrAt(content, "chapters");
        o.addProperty("publishedChapterCount", chapters.size());
        o.addProperty("rankingValue", "");
        o.addProperty("uniqueCode", Store.contentKey(content));
        o.addProperty("isMagazine", Json.str(content, "type", "").startsWith("magazine"));
        o.addProperty("isNovel", Json.str(content, "type", "").endsWith("novel"));
        o.addProperty("isEpisode", true);
        o.addProperty("enableAccess", true);
        o.addProperty("readLater", m != null && m.readLater.contains(Store.contentKey(content)));
        return o;
    }

    /**
     * model.item.ElementItem for a content card on home-like screens.
     */
    public static JsonObject contentElement(Store store, JsonObject content, Member m, int sectionId) {
        List<String> genres = genreCodes(content);
        JsonObject firstGenre = genres.isEmpty() ? null : genre(store, genres.get(0));
        JsonObject e = element(Json.num(content, "id", 0), "content", sectionId);
        e.addProperty("title", Json.str(content, "name", ""));
        e.addProperty("additionalText", firstGenre == null ? "" : Json.str(firstGenre, "name", ""));
        e.add("badge", content.has("badge") ? content.get("badge").deepCopy() : Json.obj("type", "none", "label", ""));
        e.addProperty("contentAccessType", Json.str(content, "contentAccessType", "normal"));
        e.addProperty("status", Json.str(content, "status", ""));
        e.addProperty("themeColor", Json.str(content, "themeColor", null));
        e.addProperty("imageUrl", cover(content));
        e.addProperty("width", 300);
        e.addProperty("height", 400);
        e.addProperty("urlScheme", contentScheme(content));
        e.addProperty("original", Json.bool(content, "original", false));
        e.addProperty("totalViews", Json.lng(content, "totalViews", 0));
        e.add("authors", Json.arrAt(content, "authors").deepCopy());
        e.addProperty("contentType", Json.str(content, "type", ""));
        e.addProperty("gaugeUsable", Json.bool(content, "gaugeUsable", false));
        e.addProperty("priority", Json.num(content, "priority", 0));
        e.addProperty("readLater", m != null && m.readLater.contains(Store.contentKey(content)));
        return e;
    }

    /** model.item.ElementItem for a banner of the seed ("banners"). */
    public static JsonObject bannerElement(JsonObject banner, int sectionId, int position) {
        JsonObject e = element(Json.num(banner, "id", 0), "banner", sectionId);
        e.addProperty("title", Json.str(banner, "title", ""));
        e.addProperty("additionalText", Json.str(banner, "additionalText", ""));
        e.add("badge", Json.obj("type", "none", "label", ""));
        e.addProperty("status", "");
        e.addProperty("themeColor", Json.str(banner, "themeColor", null));
        e.addProperty("imageUrl", Json.str(banner, "imageUrl", ""));
        e.addProperty("width", Json.num(banner, "width", 720));
        e.addProperty("height", Json.num(banner, "height", 360));
        e.addProperty("urlScheme", Json.str(banner, "urlScheme", ""));
        e.addProperty("contentType", Json.str(banner, "contentType", ""));
        e.addProperty("bannerPosition", position);
        e.addProperty("realOrder", position);
        return e;
    }

    private static JsonObject element(int id, String uiType, int sectionId) {
        return Json.obj(
                "id", id,
                "uiType", uiType,
                "visibleAdditionalLayout", false,
                "ranking", "",
                "isRanking", false,
                "sectionType", "",
                "sectionId", sectionId,
                "bannerPosition", 0,
                "realOrder", 0,
                "visibleViewCount", false,
                "visibleViewCountFromLibrary", false,
                "isMagazineContents", false,
                "nclickKeyword", "");
    }

    /** model.PageItem for one page of a list of total items. */
    public static JsonObject page(int pageNo, int pageSize, int total) {
        int pages = pageSize <= 0 ? 1 : Math.max(1, (total + pageSize - 1) / pageSize);
        boolean hasNext = pageNo + 1 < pages;
        return Json.obj(
                "totalPages", pages,
                "currentPageNo", pageNo,
                "pageSize", pageSize,
                "hasNext", hasNext,
                "totalElements", total,
                "nextPageNo", hasNext ? pageNo + 1 : null);
    }

    /** A copy of a seed array (so handlers may decorate it). */
    public static JsonArray copyArray(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
