// Stand-in for the app's API server: the title page, unlocking and renting chapters, and the viewer.
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Title page (getContent), the chapter viewer (getComicView, with the chapter's page images), and
 * the ways to open a locked chapter: coins after a one-time coin token (unlock, rent, unlock-all),
 * the free gauge (one rental per title per recovery interval), a ticket, and an advertisement.
 * Each member's unlocked and rented chapters are kept in {@code Member.extra.viewer}; a locked
 * chapter is sent without its images until it is paid for. Reading positions
 * (postReadChapterLocator) and chapter reports are kept there as well.
 *
 * Seed: the top-level key {@code viewer} holds {@code pages}, {@code pageWidth}, {@code pageHeight}
 * (the image pages each chapter has), {@code rentalPeriodSeconds} and
 * {@code gaugeRecoverSeconds}. A chapter's rental price is its seed {@code rentalPrice}, else half
 * its price rounded up.
 */
public final class ViewerHandlers {
    private ViewerHandlers() {
    }

    public static void register(Router r, Store store) {
        r.get("{contentType}/{contentId}", ViewerHandlers::content);
        r.get("{contentType}/{contentId}/{chapterUnit}", ViewerHandlers::content);
        r.get("{contentType}/{contentId}/chapter/{chapterId}/{chapterFileSalesType}", ViewerHandlers::comicView);
        r.get("preview/{contentType}/{contentId}/chapter/{chapterId}/product", ViewerHandlers::previewView);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/unlock", ViewerHandlers::unlockWithCoin);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-coin", ViewerHandlers::rentWithCoin);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-gauge", ViewerHandlers::rentWithGauge);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-ticket", ViewerHandlers::rentWithTicket);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-advertisement", ViewerHandlers::rentWithAd);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/rent-with-subscribe", ViewerHandlers::rentWithSubscribe);
        r.post("{contentType}/{contentId}/chapter/unlock-all", ViewerHandlers::unlockAll);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/read/{finished}", ViewerHandlers::readLocator);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/read", ViewerHandlers::readLocator);
        r.post("{contentType}/{contentId}/chapter/{chapterId}/report/{category}", ViewerHandlers::report);
        r.post("library/subscribed/{contentType}/{contentId}", ViewerHandlers::subscribe);
        r.get("/{contentType}/coming_soon/{contentId}/{chapterFileSalesType}", ViewerHandlers::comingSoon);
        r.get("google/entertainment-space", ViewerHandlers::entertainmentSpace);
    }

    // ---- member state -------------------------------------------------------------------

    private static JsonObject state(Member m) {
        JsonObject v = Json.objAt(m.extra, "viewer");
        if (v == null) {
            v = Json.obj("unlocked", new JsonArray(), "rented", new JsonObject(), "read", new JsonArray(),
                    "lastRead", new JsonObject(), "gaugeUsedAt", new JsonObject(), "tokens", new JsonArray(),
                    "reports", new JsonArray());
            m.extra.add("viewer", v);
        }
        return v;
    }

    private static String chapterKey(JsonObject content, int chapterId) {
        return Store.contentKey(content) + "/" + chapterId;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean unlocked(Member m, String key) {
        return m != null && contains(state(m).getAsJsonArray("unlocked"), key);
    }

    /** Seconds of rental left, 0 when not rented (or the rental ran out). */
    private static long rentRemained(Store store, Member m, String key) {
        if (m == null) {
            return 0;
        }
        JsonObject rented = state(m).getAsJsonObject("rented");
        if (!rented.has(key)) {
            return 0;
        }
        long left = rented.get(key).getAsLong() - store.now().getEpochSecond();
        return Math.max(0, left);
    }

    private static boolean isFree(JsonObject chapter) {
        return "free".equals(Json.str(chapter, "salesType", "free")) || Json.num(chapter, "price", 0) <= 0;
    }

    private static boolean readable(Store store, Member m, JsonObject content, JsonObject chapter) {
        String key = chapterKey(content, Json.num(chapter, "id", 0));
        return isFree(chapter) || unlocked(m, key) || rentRemained(store, m, key) > 0;
    }

    private static JsonObject viewerSeed(Store store) {
        return store.seedObject("viewer");
    }

    private static long rentalPeriod(Store store) {
        return Json.lng(viewerSeed(store), "rentalPeriodSeconds", 172800);
    }

    private static long gaugeRecover(Store store) {
        return Json.lng(viewerSeed(store), "gaugeRecoverSeconds", 86400);
    }

    private static int rentalPrice(JsonObject chapter) {
        int price = Json.num(chapter, "price", 0);
        return Json.num(chapter, "rentalPrice", (price + 1) / 2);
    }

    /** Seconds until the title's free gauge is full again; 0 when a gauge rental can be made. */
    private static long gaugeRemained(Store store, Member m, JsonObject content) {
        if (m == null || !Json.bool(content, "gaugeUsable", false)) {
            return 0;
        }
        JsonObject used = state(m).getAsJsonObject("gaugeUsedAt");
        String key = Store.contentKey(content);
        if (!used.has(key)) {
            return 0;
        }
        long next = used.get(key).getAsLong() + gaugeRecover(store);
        return Math.max(0, next - store.now().getEpochSecond());
    }

    // ---- lookups ------------------------------------------------------------------------

    private static JsonObject requireContent(Request req) throws ApiException {
        JsonObject c = req.store.content(req.param("contentType"), req.intParam("contentId"));
        if (c == null) {
            throw ApiException.notFound("This title could not be found.");
        }
        return c;
    }

    private static List<JsonObject> chapters(JsonObject content) {
        return Json.objects(Json.arrAt(content, "chapters"));
    }

    private static JsonObject requireChapter(JsonObject content, int chapterId) throws ApiException {
        for (JsonObject ch : chapters(content)) {
            if (Json.num(ch, "id", -1) == chapterId) {
                return ch;
            }
        }
        throw ApiException.notFound("This chapter could not be found.");
    }

    // ---- JSON shapes --------------------------------------------------------------------

    /** model.item.SalesConfig */
    private static JsonObject salesConfig(JsonObject content, JsonObject chapter) {
        boolean free = isFree(chapter);
        JsonArray rentWith = new JsonArray();
        JsonArray purchaseWith = new JsonArray();
        if (!free) {
            if (Json.bool(content, "gaugeUsable", false)) {
                rentWith.add("gauge");
            }
            rentWith.add("ticket");
            rentWith.add("coin");
            if (Json.bool(content, "adsRentalEnabled", false)) {
                rentWith.add("ad");
            }
            purchaseWith.add("coin");
        }
        int price = Json.num(chapter, "price", 0);
        return Json.obj(
                "type", free ? "free" : "coin",
                "originalType", Json.str(chapter, "salesType", "free"),
                "rentable", !free,
                "purchasable", !free,
                "originalPrice", price,
                "price", price,
                "coinBackPrice", 0,
                "rentableRemained", null,
                "rentalPrice", free ? 0 : rentalPrice(chapter),
                "originalRentalPrice", free ? 0 : rentalPrice(chapter),
                "free", free,
                "event", new JsonArray(),
                "rentAllowedWith", rentWith,
                "purchaseAllowedWith", purchaseWith);
    }

    private static String pageUrl(Request req, JsonObject content, int chapterId, int page, int w, int h) {
        return req.baseUrl() + "files/images/" + Json.str(content, "type", "") + "-" + Json.num(content, "id", 0)
                + "-ch" + chapterId + "-p" + page + ".png?w=" + w + "&h=" + h;
    }

    private static JsonObject subChapter(Request req, JsonObject content, JsonObject ch) {
        if (ch == null) {
            return null;
        }
        return Json.obj(
                "id", Json.num(ch, "id", 0),
                "name", Json.str(ch, "name", ""),
                "thumbnail", Json.obj("url", Models.cover(content)),
                "hasTrial", false,
                "free", isFree(ch));
    }

    /** model.item.ChapterItem; images only for a chapter the member may read (or its trial page). */
    private static JsonObject chapter(Request req, JsonObject content, int index, boolean withImages, boolean trial) {
        Store store = req.store;
        Member m = req.member();
        List<JsonObject> all = chapters(content);
        JsonObject ch = all.get(index);
        int id = Json.num(ch, "id", 0);
        String key = chapterKey(content, id);
        long remained = rentRemained(store, m, key);
        boolean isUnlocked = unlocked(m, key);
        boolean read = m != null && contains(state(m).getAsJsonArray("read"), key);

        JsonArray images = new JsonArray();
        if (withImages) {
            boolean canRead = readable(store, m, content, ch);
            JsonObject seed = viewerSeed(store);
            int pages = Json.num(seed, "pages", 3);
            int w = Json.num(seed, "pageWidth", 800);
            int h = Json.num(seed, "pageHeight", 1200);
            int shown = canRead ? pages : (trial ? 1 : 0);
            for (int p = 1; p <= shown; p++) {
                images.add(Json.obj("id", id * 100 + p, "sort", p, "imgUrl", pageUrl(req, content, id, p, w, h),
                        "width", w, "height", h));
            }
        }
        return Json.obj(
                "id", id,
                "volumeId", 0,
                "name", Json.str(ch, "name", ""),
                "sort", index + 1,
                "thumbnail", Json.obj("url", Models.cover(content)),
                "publishedAt", Json.str(ch, "publishedAt", Json.date(store.now())),
                "activity", Json.obj("read", read, "rented", remained > 0, "rentRemained", remained,
                        "unlocked", isUnlocked),
                "images", images,
                "aborted", false,
                "check", false,
                "previousChapter", subChapter(req, content, index > 0 ? all.get(index - 1) : null),
                "nextChapter", subChapter(req, content, index + 1 < all.size() ? all.get(index + 1) : null),
                "epub", images.size() > 0 ? EpubHandlers.epub(req, content, ch, trial) : null,
                "totalComments", 0,
                "authorComment", null,
                "hasTrial", false,
                "salesConfig", salesConfig(content, ch),
                "thumbnailAspect", 1.0,
                "freeChapterId", null);
    }

    /** model.item.InventoryItem with this title's free gauge. */
    private static JsonObject inventory(Store store, Member m, JsonObject content) {
        if (m == null) {
            return Json.obj("countOfCoins", 0, "countOfTickets", 0,
                    "coin", Json.obj("purchasedAmount", 0, "freeAmount", 0, "expiringAmount", 0,
                            "closestExpireAmount", 0, "closestExpireAt", null),
                    "ticket", Json.obj("amount", 0),
                    "readForFree", Json.obj("amount", 0, "recoverRemained", 0),
                    "rentWithAdvertisement", Json.obj("amount", 0),
                    "rentWithSubscribe", false);
        }
        JsonObject inv = Models.inventory(m);
        if (Json.bool(content, "gaugeUsable", false)) {
            long left = gaugeRemained(store, m, content);
            inv.add("readForFree", Json.obj("amount", left == 0 ? 1 : 0, "recoverRemained", left));
        }
        inv.add("rentWithAdvertisement", Json.obj("amount", Json.bool(content, "adsRentalEnabled", false) ? 1 : 0));
        return inv;
    }

    /** model.item.ContentItem with the member's activity and chapters. */
    private static JsonObject contentItem(Request req, JsonObject content, boolean withChapters) {
        Store store = req.store;
        Member m = req.member();
        JsonObject o = Models.contentSummary(store, content, m);
        o.addProperty("restrictedAge", (Number) null);
        o.add("keyVisual", null);
        o.addProperty("adsRentalEnabled", Json.bool(content, "adsRentalEnabled", false));
        o.add("rentalConfig", Json.obj(
                "recoverInterval", gaugeRecover(store),
                "rentalPeriod", rentalPeriod(store),
                "gaugeUsable", Json.bool(content, "gaugeUsable", false),
                "ticketUsable", true,
                "recoverable", Json.bool(content, "gaugeUsable", false)));
        String contentKey = Store.contentKey(content);
        JsonElement lastRead = m == null ? null : state(m).getAsJsonObject("lastRead").get(contentKey);
        o.add("activity", Json.obj(
                "subscribed", m != null && m.subscribed.contains(contentKey),
                "lastReadChapterId", lastRead == null ? null : lastRead.getAsJsonObject().get("chapterId"),
                "lastReadAt", lastRead == null ? null : lastRead.getAsJsonObject().get("at")));
        o.add("inventory", inventory(store, m, content));
        int purchased = 0;
        JsonArray chs = new JsonArray();
        List<JsonObject> all = chapters(content);
        for (int i = 0; i < all.size(); i++) {
            if (unlocked(m, chapterKey(content, Json.num(all.get(i), "id", 0)))) {
                purchased++;
            }
            if (withChapters) {
                chs.add(chapter(req, content, i, false, false));
            }
        }
        o.add("chapters", withChapters ? chs : null);
        o.addProperty("totalPurchasedChapters", purchased);
        o.add("sns", Json.obj("text", Json.str(content, "name", ""), "tags", new JsonArray(),
                "link", req.baseUrl() + contentKey));
        o.add("unlockExtensionRecommend", null);
        o.addProperty("rentExpireAt", Json.date(store.now().plusSeconds(rentalPeriod(store))));
        o.add("images", null);
        return o;
    }

    // ---- handlers -----------------------------------------------------------------------

    /** GET {contentType}/{contentId}[/{chapterUnit}]: ContentModel (episode unit; no volumes). */
    static Object content(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        JsonObject unit = Json.obj(
                "content", contentItem(req, content, true),
                "banners", new JsonArray(),
                "promotions", new JsonArray(),
                "popups", new JsonArray(),
                "recommends", new JsonArray());
        return Json.obj("episode", unit, "volume", null);
    }

    /** GET {contentType}/{contentId}/chapter/{chapterId}/{product|trial}: DetailModel. */
    static Object comicView(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        int chapterId = req.intParam("chapterId");
        requireChapter(content, chapterId);
        boolean trial = "trial".equals(req.param("chapterFileSalesType"));
        List<JsonObject> all = chapters(content);
        int index = 0;
        while (Json.num(all.get(index), "id", -1) != chapterId) {
            index++;
        }
        Member m = req.member();
        boolean firstRead = m == null || !contains(state(m).getAsJsonArray("read"), chapterKey(content, chapterId));
        return Json.obj(
                "content", contentItem(req, content, false),
                "chapter", chapter(req, content, index, true, trial),
                "banners", new JsonArray(),
                "recommends", recommends(req, content),
                "marketing", Json.obj("isFirstRead", firstRead));
    }

    /** model.item.SectionItem list for the viewer's tail: the other titles out now that share a genre. */
    private static JsonArray recommends(Request req, JsonObject content) {
        JsonArray elements = new JsonArray();
        List<String> genres = Models.genreCodes(content);
        for (JsonObject c : req.store.contents()) {
            if (!Store.contentKey(c).equals(Store.contentKey(content)) && Json.str(c, "comingSoonAt", "").isEmpty()
                    && Models.genreCodes(c).stream().anyMatch(genres::contains)) {
                elements.add(Models.contentElement(req.store, c, req.member(), 1));
            }
        }
        return elements.size() == 0 ? new JsonArray() : Json.arr(Json.obj("id", 1, "elementUiType", "content",
                "sectionDataType", "content", "title", "Recommended", "elements", elements));
    }

    /**
     * GET preview/{contentType}/{contentId}/chapter/{chapterId}/product: DetailModel for the
     * preview sheet. The chapter comes with all its page images whether or not the member may read
     * it (the app shows the first half of them); nothing is marked read.
     */
    static Object previewView(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        int chapterId = req.intParam("chapterId");
        requireChapter(content, chapterId);
        List<JsonObject> all = chapters(content);
        int index = 0;
        while (Json.num(all.get(index), "id", -1) != chapterId) {
            index++;
        }
        JsonObject chapter = chapter(req, content, index, false, false);
        JsonObject seed = viewerSeed(req.store);
        int pages = Json.num(seed, "pages", 3);
        int w = Json.num(seed, "pageWidth", 800);
        int h = Json.num(seed, "pageHeight", 1200);
        JsonArray images = new JsonArray();
        for (int p = 1; p <= pages; p++) {
            images.add(Json.obj("id", chapterId * 100 + p, "sort", p, "imgUrl", pageUrl(req, content, chapterId, p, w, h),
                    "width", w, "height", h));
        }
        chapter.add("images", images);
        return Json.obj(
                "content", contentItem(req, content, false),
                "chapter", chapter,
                "banners", new JsonArray(),
                "recommends", new JsonArray(),
                "marketing", Json.obj("isFirstRead", false));
    }

    /** Keeps a token of POST coin/transaction/token (AccountHandlers) good for one coin payment. */
    static void addToken(Member m, String token) {
        state(m).getAsJsonArray("tokens").add(token);
    }

    private static void useToken(Member m, String token) throws ApiException {
        JsonArray tokens = state(m).getAsJsonArray("tokens");
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get(i).getAsString().equals(token)) {
                tokens.remove(i);
                return;
            }
        }
        throw new ApiException(400, "This payment has expired. Please try again.");
    }

    private static int intField(Request req, String name) throws ApiException {
        try {
            return Integer.parseInt(req.requireField(name).trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("Bad " + name + ".");
        }
    }

    private static JsonObject lockedChapter(Request req, JsonObject content) throws ApiException {
        JsonObject ch = requireChapter(content, req.intParam("chapterId"));
        if (readable(req.store, req.requireMember(), content, ch)) {
            throw new ApiException(409, "This chapter can already be read.");
        }
        return ch;
    }

    private static void rent(Store store, Member m, String key) {
        state(m).getAsJsonObject("rented").addProperty(key, store.now().getEpochSecond() + rentalPeriod(store));
    }

    /** POST …/unlock (token, price): buys the chapter with coins. */
    static Object unlockWithCoin(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        Member m = req.requireMember();
        JsonObject ch = requireChapter(content, req.intParam("chapterId"));
        String key = chapterKey(content, Json.num(ch, "id", 0));
        if (isFree(ch) || unlocked(m, key)) {
            throw new ApiException(409, "This chapter is already unlocked.");
        }
        useToken(m, req.requireField("token"));
        int price = Json.num(ch, "price", 0);
        if (intField(req, "price") != price) {
            throw new ApiException(409, "The price has changed. Please check it again.");
        }
        if (!req.store.spendCoins(m, price, Json.str(content, "name", "") + " " + Json.str(ch, "name", ""))) {
            throw new ApiException(400, "You do not have enough coins.");
        }
        state(m).getAsJsonArray("unlocked").add(key);
        state(m).getAsJsonObject("rented").remove(key);
        return new JsonObject();
    }

    /** POST …/rent-with-coin (token, rentalPrice). */
    static Object rentWithCoin(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        JsonObject ch = lockedChapter(req, content);
        Member m = req.requireMember();
        useToken(m, req.requireField("token"));
        int price = rentalPrice(ch);
        if (intField(req, "rentalPrice") != price) {
            throw new ApiException(409, "The price has changed. Please check it again.");
        }
        if (!req.store.spendCoins(m, price, Json.str(content, "name", "") + " " + Json.str(ch, "name", "") + " (rental)")) {
            throw new ApiException(400, "You do not have enough coins.");
        }
        rent(req.store, m, chapterKey(content, Json.num(ch, "id", 0)));
        return new JsonObject();
    }

    /** POST …/rent-with-gauge: the title's free gauge, once per recovery interval. */
    static Object rentWithGauge(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        JsonObject ch = lockedChapter(req, content);
        Member m = req.requireMember();
        if (!Json.bool(content, "gaugeUsable", false)) {
            throw new ApiException(400, "This title cannot be read for free.");
        }
        if (gaugeRemained(req.store, m, content) > 0) {
            throw new ApiException(400, "The free gauge is not full yet.");
        }
        state(m).getAsJsonObject("gaugeUsedAt").addProperty(Store.contentKey(content), req.store.now().getEpochSecond());
        rent(req.store, m, chapterKey(content, Json.num(ch, "id", 0)));
        return new JsonObject();
    }

    /** POST …/rent-with-ticket: uses one of the member's tickets. */
    static Object rentWithTicket(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        JsonObject ch = lockedChapter(req, content);
        Member m = req.requireMember();
        if (m.tickets <= 0) {
            throw new ApiException(400, "You have no tickets.");
        }
        m.tickets--;
        rent(req.store, m, chapterKey(content, Json.num(ch, "id", 0)));
        return new JsonObject();
    }

    /** POST …/rent-with-advertisement: for titles that allow renting after an advertisement. */
    static Object rentWithAd(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        JsonObject ch = lockedChapter(req, content);
        if (!Json.bool(content, "adsRentalEnabled", false)) {
            throw new ApiException(400, "This title cannot be rented with an advertisement.");
        }
        rent(req.store, req.requireMember(), chapterKey(content, Json.num(ch, "id", 0)));
        return new JsonObject();
    }

    /** POST …/rent-with-subscribe: no member has a subscription here. */
    static Object rentWithSubscribe(Request req) throws ApiException {
        lockedChapter(req, requireContent(req));
        throw new ApiException(400, "You do not have a subscription.");
    }

    /** POST {contentType}/{contentId}/chapter/unlock-all (chapterIds, token, price). */
    static Object unlockAll(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        Member m = req.requireMember();
        List<String> keys = new ArrayList<>();
        int total = 0;
        for (String part : req.requireField("chapterIds").split(",")) {
            if (part.isBlank()) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("Bad chapterIds.");
            }
            JsonObject ch = requireChapter(content, id);
            String key = chapterKey(content, id);
            if (isFree(ch) || unlocked(m, key) || keys.contains(key)) {
                continue;
            }
            keys.add(key);
            total += Json.num(ch, "price", 0);
        }
        if (keys.isEmpty()) {
            throw new ApiException(409, "These chapters are already unlocked.");
        }
        useToken(m, req.requireField("token"));
        if (intField(req, "price") != total) {
            throw new ApiException(409, "The price has changed. Please check it again.");
        }
        if (!req.store.spendCoins(m, total, Json.str(content, "name", "") + " (" + keys.size() + " chapters)")) {
            throw new ApiException(400, "You do not have enough coins.");
        }
        JsonObject rented = state(m).getAsJsonObject("rented");
        for (String key : keys) {
            state(m).getAsJsonArray("unlocked").add(key);
            rented.remove(key);
        }
        return new JsonObject();
    }

    /** POST …/read[/{finished}] (href, type, title, position, progression, totalProgression). */
    static Object readLocator(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        int chapterId = req.intParam("chapterId");
        requireChapter(content, chapterId);
        Member m = req.member();
        if (m == null) {
            return new JsonObject();
        }
        JsonObject st = state(m);
        st.getAsJsonObject("lastRead").add(Store.contentKey(content), Json.obj(
                "chapterId", chapterId,
                "at", Json.date(req.store.now()),
                "progression", parseDouble(req.field("progression")),
                "totalProgression", parseDouble(req.field("totalProgression"))));
        String key = chapterKey(content, chapterId);
        String finished = req.param("finished");
        JsonArray read = st.getAsJsonArray("read");
        if (!contains(read, key) && (finished == null || finished.isEmpty() || "finished".equals(finished))) {
            read.add(key);
        }
        return new JsonObject();
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** POST library/subscribed/{contentType}/{contentId}: the title page's subscribe (postSubscribed). */
    static Object subscribe(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        req.requireMember().subscribed.add(Store.contentKey(content));
        return new JsonObject();
    }

    /**
     * GET /{contentType}/coming_soon/{contentId}/{product|trial}: ComingSoonViewerModel for a title
     * whose seed has {@code comingSoonAt} (ISO instant); other titles are not coming soon (404).
     * {@code notification} is the member's release reminder (push/content/coming_soon).
     */
    static Object comingSoon(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        String at = Json.str(content, "comingSoonAt", "");
        if (at.isEmpty()) {
            throw ApiException.notFound("This title is not coming soon.");
        }
        return Json.obj(
                "page", Json.obj("totalPages", 1, "currentPageNo", 1, "pageSize", 1, "hasNext", false, "totalElements", 1),
                "comingSoon", comingSoonItem(req, content, at));
    }

    /** model.ComingSoonItem of a title whose seed has {@code comingSoonAt} ({@code at}). */
    static JsonObject comingSoonItem(Request req, JsonObject content, String at) {
        long remained = Math.max(0, java.time.Instant.parse(at).getEpochSecond() - req.store.now().getEpochSecond());
        Member m = req.member();
        java.util.Set<String> pushes = m == null ? null : CommunityHandlers.state(req.store).comingSoonPush.get(m.userId);
        // The preview pages the viewer shows (ContentItem.images): the first chapter's pages.
        JsonObject item = contentItem(req, content, false);
        item.add("images", chapter(req, content, 0, true, true).get("images"));
        return Json.obj(
                "content", item,
                "hasTrial", false,
                "trialChapterId", 0,
                "publicationRemained", remained,
                "notification", pushes != null && pushes.contains(Store.contentKey(content)),
                "commentEnabled", Json.bool(content, "commentEnabled", false),
                "totalComments", 0);
    }

    /**
     * GET google/entertainment-space: EnterSpaceData for the Engage publisher and the books
     * browser: {@code discover} holds every title that is not coming soon, {@code recommends} one
     * cluster per genre of those titles (seed order).
     */
    static Object entertainmentSpace(Request req) {
        Store store = req.store;
        Member m = req.member();
        JsonArray discover = new JsonArray();
        java.util.Map<String, JsonArray> byGenre = new java.util.LinkedHashMap<>();
        for (JsonObject c : store.contents()) {
            if (!Json.str(c, "comingSoonAt", "").isEmpty()) {
                continue;
            }
            discover.add(Models.contentElement(store, c, m, 1));
            for (String genre : Models.genreCodes(c)) {
                byGenre.computeIfAbsent(genre, g -> new JsonArray()).add(Models.contentElement(store, c, m, 2));
            }
        }
        JsonArray recommends = new JsonArray();
        byGenre.forEach((genre, elements) -> {
            JsonObject g = Models.genre(store, genre);
            recommends.add(Json.obj("title", g == null ? genre : Json.str(g, "name", genre), "elements", elements));
        });
        return Json.obj("discover", Json.obj("elements", discover), "recommends", recommends);
    }

    /** POST …/report/{category} (issue): kept with the member. */
    static Object report(Request req) throws ApiException {
        JsonObject content = requireContent(req);
        int chapterId = req.intParam("chapterId");
        requireChapter(content, chapterId);
        Member m = req.requireMember();
        String issue = req.field("issue");
        state(m).getAsJsonArray("reports").add(Json.obj(
                "chapter", chapterKey(content, chapterId),
                "category", req.param("category"),
                "issue", issue == null ? "" : issue,
                "at", Json.date(req.store.now())));
        return new JsonObject();
    }
}
