// Stand-in for the app's API server: endpoints on the app's start path (config, guest, home).
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Endpoints the app calls from its launch to the first home screen. Each method's comment names
 * the Retrofit method of Api.ApiService and the model class its data must parse into.
 */
public final class StartHandlers {
    private StartHandlers() {
    }

    /** Content categories the home endpoint knows; "all_comic" and "all" mean every type. */
    static final Set<String> HOME_CATEGORIES =
            Set.of("all_comic", "all", "comic", "novel", "magazine_comic", "magazine_novel");

    public static void register(Router r, Store store) {
        r.post("app/launched", StartHandlers::appLaunched);
        r.get("/app/config", StartHandlers::config);
        r.get("/app/config/version", req -> Json.obj("version", store.seedObject("config").get("version")));
        r.get("app/config/language", req -> Json.obj("language", Models.copyArray(store.seed().get("languages"))));
        r.get("/app/config/category", req -> Json.obj("category", store.seedObject("categories").deepCopy()));
        r.post("app/foregrounded", StartHandlers::foregrounded);
        r.post("member/guest/register", StartHandlers::guestRegister);
        r.put("/member/consent", StartHandlers::consent);
        r.get("member/profile", req -> Json.obj("profile", profile(req.store, req.requireMember())));
        r.post("/member/migration/exchange/token", req -> {
            throw new ApiException(404, "No account of the previous app matches this sign-in.");
        });
        r.post("coin/distribution/recovery", StartHandlers::coinRecovery);
        r.get("{contentCategory}/home/v2", req -> home(req, req.param("contentCategory")));
        // An empty category ("" for "all") makes Retrofit ask for "/home/v2".
        r.get("home/v2", req -> home(req, "all"));
        r.get("home/theme", StartHandlers::homeTheme);
        r.get("rewards/bonus", req -> dailyBonus(req.store, req.member()));
        r.get("rewards/mission", req -> dailyMission(req.store, req.member()));
        r.get("/push/updated/content", StartHandlers::pushUpdatedContent);
        r.get("/debug/401error", req -> {
            throw ApiException.unauthorized();
        });
    }

    /** POST app/launched, appLaunched(): DefaultModel. Counts launches per device. */
    static Object appLaunched(Request req) {
        String device = req.deviceId().isEmpty() ? "-" : req.deviceId();
        req.store.launches.merge(device, 1, Integer::sum);
        Member m = req.member();
        if (m != null) {
            m.lastLaunchedAt = req.store.now();
        }
        return null;
    }

    /** GET /app/config, getConfig(): ConfigModel (ConfigData). */
    static Object config(Request req) {
        Store s = req.store;
        JsonObject c = s.seedObject("config");
        return Json.obj(
                "version", c.get("version"),
                "store", c.get("store"),
                "landingPage", c.get("landingPage"),
                "language", Models.copyArray(s.seed().get("languages")),
                "category", s.seedObject("categories").deepCopy(),
                "webview", c.get("webview"),
                // No outside sign-in service answers here, so no authorize URLs.
                "externalIdp", null);
    }

    /** POST app/foregrounded, appForegrounded(): ForegroundModel (ForegroundData). */
    static Object foregrounded(Request req) {
        Store s = req.store;
        Member m = req.member();
        if (m != null) {
            m.lastForegroundedAt = s.now();
        }
        Instant latestNotice = null;
        for (JsonObject n : Json.objects(Json.arrAt(s.seed(), "notices"))) {
            Instant at = Json.parseDate(Json.str(n, "publishedAt", null));
            if (at != null && !at.isAfter(s.now()) && (latestNotice == null || at.isAfter(latestNotice))) {
                latestNotice = at;
            }
        }
        boolean gift = false;
        boolean message = false;
        boolean mission = false;
        if (m != null) {
            gift = m.gifts.stream().anyMatch(g -> !Json.bool(g, "received", false));
            message = m.messages.stream().anyMatch(x -> !Json.bool(x, "read", false));
            JsonArray details = Json.arrAt(dailyMission(s, m), "details");
            for (int i = 0; i < details.size(); i++) {
                JsonObject d = details.get(i).getAsJsonObject();
                if (Json.num(d, "currentValue", 0) >= Json.num(d, "goalValue", 1)
                        && !m.missionRewardsReceived.contains(s.today() + "#" + i)) {
                    mission = true;
                }
            }
        }
        JsonObject unchecked = Json.obj(
                "gettableGift", gift,
                "gettableMessage", message,
                "gettableMission", mission,
                "latestNoticePublishedAt", latestNotice);
        // "required" (class Required): true means the member still owes that step.
        boolean terms = m != null && !m.agreedTerms();
        boolean privacy = m != null && !m.agreedPrivacy();
        JsonObject consents = Json.obj(
                "termsOfUse", terms,
                "guestTermsOfUse", terms,
                "privacyPolicy", privacy,
                "legalAge", m != null && !m.legalAge,
                "allowedMarketingNotification", false,
                "privacyCollectionAndUse", privacy,
                "guestPrivacyCollectionAndUse", privacy);
        JsonObject required = Json.obj(
                "consents", consents,
                "cellPhone", false,
                "changePassword", m != null && !m.guest && m.passwordChangeDue);
        return Json.obj("unchecked", unchecked, "required", required);
    }

    /**
     * POST member/guest/register, guestRegister(): MemberModel (MemberData.authentication).
     * A new guest with a new id and token; the token is also in result.accessToken.
     * 409 when the caller's token already belongs to a guest; 400 without agreed terms.
     */
    static Object guestRegister(Request req) throws ApiException {
        Member current = req.member();
        if (current != null && current.guest) {
            throw new ApiException(409, "This device is already registered as a guest.");
        }
        boolean terms = req.yes("guestTermsOfUse") || req.yes("termsOfUse");
        if (!terms) {
            throw ApiException.badRequest("The terms of use must be accepted.");
        }
        Member m = req.store.newGuest(req.deviceId());
        applyConsents(req, m);
        return Reply.of(Json.obj("authentication", authentication(m))).accessToken(m.accessToken);
    }

    /** model.Authentication. */
    static JsonObject authentication(Member m) {
        return Json.obj(
                "userId", m.userId,
                "neoIdUid", m.neoIdUid,
                "accessToken", m.accessToken,
                "refreshToken", m.refreshToken);
    }

    /** PUT /member/consent, putMemberConsent(): DefaultModel. */
    static Object consent(Request req) throws ApiException {
        Member m = req.requireMember();
        applyConsents(req, m);
        return null;
    }

    /** Sets each consent sent as "Y"; marketing follows the field when sent ("" is not asked); cellPhone when sent. */
    static void applyConsents(Request req, Member m) {
        m.termsOfUse |= req.yes("termsOfUse");
        m.guestTermsOfUse |= req.yes("guestTermsOfUse");
        m.privacyPolicy |= req.yes("privacyPolicy");
        m.privacyCollectionAndUse |= req.yes("privacyCollectionAndUse");
        m.guestPrivacyCollectionAndUse |= req.yes("guestPrivacyCollectionAndUse");
        String marketing = req.field("allowedMarketingNotification");
        if (marketing != null && !marketing.isEmpty()) {
            boolean agreed = req.yes("allowedMarketingNotification");
            if (!agreed) {
                m.marketingAgreedAt = null;
            } else if (!m.allowedMarketingNotification) {
                m.marketingAgreedAt = req.store.now();
            }
            m.allowedMarketingNotification = agreed;
        }
        String phone = req.field("cellPhone");
        if (phone != null && !phone.isEmpty()) {
            m.cellPhone = phone;
        }
    }

    /** model.ProfileItm, for GET member/profile (ProfileModel / ProfileData.profile). */
    public static JsonObject profile(Store s, Member m) {
        return Json.obj(
                "userId", m.userId,
                "email", m.email,
                "nickname", m.nickname,
                "guest", m.guest,
                "emailNotify", m.emailNotify,
                "inventory", Models.inventory(m),
                "externalIdps", Json.arrOf(m.externalIdps),
                "avatarImageUrl", m.avatarImageUrl,
                "mature", Json.obj(
                        "acceptMature", m.acceptMature,
                        "adultVerification", null,
                        "certificatedMature", false),
                "mobileNumber", m.cellPhone,
                "userExtraInfo", Json.obj(
                        "cellPhone", m.cellPhone,
                        "marketInfoAgree", m.allowedMarketingNotification,
                        "marketInfoAgreeAt", Json.date(m.marketingAgreedAt),
                        "lastPasswordChangedAt", null,
                        "passwordExpired", m.passwordChangeDue),
                "nightPushAgree", Json.obj(
                        "nightPushAgree", m.nightPushAgree,
                        "nightPushAgreeAt", Json.date(m.nightPushAgreeAt)),
                "allowMarketingPush", m.allowMarketingPush,
                "allowSubscriptionPush", m.allowSubscriptionPush,
                "allowGiftPush", m.allowGiftPush,
                "allowEmailNotify", m.allowEmailNotify,
                "theme", Models.themeSetting(s, m));
    }

    /**
     * POST coin/distribution/recovery, getDistributionRecovery(): PurchaseModel (PurchaseData).
     * Billing never completes a payment here, so nothing is pending: the answer is the coin
     * sales list and the member's wallet as they are. The time of the member's last check is kept
     * (extra "coinRecoveryAt").
     */
    static Object coinRecovery(Request req) throws ApiException {
        Member m = req.requireMember();
        m.extra.addProperty("coinRecoveryAt", Json.date(req.store.now()));
        return Json.obj("sales", coinSales(req.store, m), "inventory", Models.inventory(m), "banners", new JsonArray());
    }

    /** model.PurchaseItem list from the seed; "newbie" offers only until the first purchase. */
    public static JsonArray coinSales(Store s, Member m) {
        JsonArray out = new JsonArray();
        for (JsonObject item : Json.objects(Json.arrAt(s.seed(), "coinSales"))) {
            if ("newbie".equals(Json.str(item, "type", "")) && m != null && m.purchaseCount > 0) {
                continue;
            }
            out.add(item.deepCopy());
        }
        return out;
    }

    /**
     * GET {contentCategory}/home/v2?genres=a,b, getHome(): HomeModel (HomeData).
     * Sections come from seed "home"; their contents are filtered by category, genres and the
     * member's mature setting; empty sections are left out.
     */
    static Object home(Request req, String category) throws ApiException {
        if (!HOME_CATEGORIES.contains(category)) {
            throw ApiException.notFound("Unknown content category: " + category);
        }
        Store s = req.store;
        Member m = req.member();
        List<String> genres = new ArrayList<>();
        String g = req.query("genres");
        if (g != null) {
            for (String code : g.split(",")) {
                if (!code.isBlank()) {
                    genres.add(code.trim());
                }
            }
        }
        JsonObject home = s.seedObject("home");

        JsonObject topBanner = null;
        JsonObject tb = Json.objAt(home, "topBanner");
        if (tb != null) {
            JsonArray elements = bannerElements(s, Json.arrAt(tb, "bannerIds"), 0);
            topBanner = Json.obj(
                    "id", Json.num(tb, "id", 0),
                    "sectionUiType", Json.str(tb, "sectionUiType", "banner"),
                    "elementUiType", Json.str(tb, "elementUiType", "banner_top"),
                    "title", Json.str(tb, "title", ""),
                    "additionalText", Json.str(tb, "additionalText", null),
                    "elements", elements);
        }

        JsonArray sections = new JsonArray();
        for (JsonObject sec : Json.objects(Json.arrAt(home, "sections"))) {
            int id = Json.num(sec, "id", 0);
            JsonArray elements;
            if ("genre".equals(Json.str(sec, "sectionDataType", "content"))) {
                JsonObject genreSection = HomeHandlers.genreSection(s, sec, m);
                if (genreSection != null) {
                    sections.add(genreSection);
                }
                continue;
            }
            if ("banner".equals(Json.str(sec, "sectionDataType", "content"))) {
                elements = new JsonArray();
                for (JsonElement e : bannerElements(s, Json.arrAt(sec, "bannerIds"), id)) {
                    String type = Json.str(e.getAsJsonObject(), "contentType", "");
                    if (category.equals("all_comic") || category.equals("all") || type.isEmpty() || type.equals(category)) {
                        elements.add(e);
                    }
                }
            } else {
                elements = new JsonArray();
                for (JsonObject c : sectionContents(s, sec, m, category, genres)) {
                    elements.add(Models.contentElement(s, c, m, id));
                }
            }
            if (elements.isEmpty()) {
                continue;
            }
            JsonObject out = Json.obj(
                    "id", id,
                    "sectionUiType", Json.str(sec, "sectionUiType", "normal"),
                    "elementUiType", Json.str(sec, "elementUiType", "content_basic"),
                    "sectionDataType", Json.str(sec, "sectionDataType", "content"),
                    "title", Json.str(sec, "title", ""),
                    "titleIcon", Json.str(sec, "titleIcon", null),
                    "shuffle", Json.bool(sec, "shuffle", false),
                    "paging", false,
                    "additionalText", Json.str(sec, "additionalText", null),
                    "urlScheme", Json.str(sec, "urlScheme", null),
                    "elements", elements,
                    "orderValue", 0,
                    "nclickKeyword", "");
            sections.add(out);
        }

        return Json.obj(
                "topBanner", topBanner,
                "menu", home.has("menu") ? home.get("menu").deepCopy() : null,
                "sections", sections,
                "popups", Models.copyArray(home.get("popups")),
                "officialSNSAccounts", Models.copyArray(home.get("officialSNSAccounts")),
                "rewards", Json.obj("mission", dailyMission(s, m), "bonus", dailyBonus(s, m)),
                "readLaterItemCount", m == null ? 0 : m.readLater.size());
    }

    private static JsonArray bannerElements(Store s, JsonArray ids, int sectionId) {
        JsonArray out = new JsonArray();
        List<JsonObject> banners = Json.objects(Json.arrAt(s.seed(), "banners"));
        int position = 0;
        for (JsonElement id : ids) {
            for (JsonObject b : banners) {
                if (Json.num(b, "id", -1) == id.getAsInt()) {
                    out.add(Models.bannerElement(b, sectionId, position++));
                }
            }
        }
        return out;
    }

    /**
     * A section's contents: "contents" lists "type/id" keys in order, or "rankBy": "totalViews"
     * ranks every content (up to "limit").
     */
    private static List<JsonObject> sectionContents(Store s, JsonObject sec, Member m, String category,
                                                    List<String> genres) {
        List<JsonObject> picked = new ArrayList<>();
        if (sec.has("rankBy")) {
            picked.addAll(s.contents());
            String key = Json.str(sec, "rankBy", "totalViews");
            picked.sort(Comparator.comparingLong((JsonObject c) -> Json.lng(c, key, 0)).reversed());
        } else {
            for (String key : Json.strings(Json.arrAt(sec, "contents"))) {
                String[] p = key.split("/");
                JsonObject c = p.length == 2 ? s.content(p[0], Integer.parseInt(p[1])) : null;
                if (c != null) {
                    picked.add(c);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        int limit = Json.num(sec, "limit", Integer.MAX_VALUE);
        for (JsonObject c : picked) {
            String type = Json.str(c, "type", "");
            if (!category.equals("all_comic") && !category.equals("all") && !category.equals(type)) {
                continue;
            }
            if (Json.bool(c, "mature", false) && (m == null || !m.acceptMature)) {
                continue;
            }
            if (!genres.isEmpty() && Models.genreCodes(c).stream().noneMatch(genres::contains)) {
                continue;
            }
            if (out.size() < limit) {
                out.add(c);
            }
        }
        return out;
    }

    /** GET home/theme, getHomeTheme(): HomeThemeModel (HomeThemeData). */
    static Object homeTheme(Request req) {
        Store s = req.store;
        JsonArray themes = new JsonArray();
        for (JsonObject t : Json.objects(Json.arrAt(s.seed(), "themes"))) {
            themes.add(Json.obj(
                    "id", Json.num(t, "id", 0),
                    "title", Json.str(t, "title", ""),
                    "description", Json.str(t, "description", null),
                    "isCustom", Json.bool(t, "isCustom", false),
                    "genres", Models.genres(s, Json.strings(Json.arrAt(t, "genres"))),
                    "imageUrl", Json.str(t, "imageUrl", "")));
        }
        return Json.obj("themes", themes, "setting", Models.themeSetting(s, req.member()));
    }

    /**
     * GET rewards/bonus, getDailyBonus(): DailyBonusModel (DailyBonusData). Stages of today from
     * seed "dailyBonus"; "completed" when the member received that stage today.
     */
    public static JsonObject dailyBonus(Store s, Member m) {
        JsonObject seed = s.seedObject("dailyBonus");
        JsonArray stages = new JsonArray();
        for (JsonObject st : Json.objects(Json.arrAt(seed, "stages"))) {
            int id = Json.num(st, "id", 0);
            Instant start = s.today().atTime(LocalTime.parse(Json.str(st, "from", "00:00"))).atZone(s.zone()).toInstant();
            String to = Json.str(st, "to", "24:00");
            Instant end = to.equals("24:00") ? s.endOfToday()
                    : s.today().atTime(LocalTime.parse(to)).atZone(s.zone()).toInstant().minusSeconds(1);
            stages.add(Json.obj(
                    "stage", Json.str(st, "stage", ""),
                    "id", id,
                    "startAt", start,
                    "endAt", end,
                    "periodText", Json.str(st, "periodText", ""),
                    "rewardImageUrl", Json.str(st, "rewardImageUrl", ""),
                    "rewardAmount", Json.num(st, "rewardAmount", 0),
                    "completed", m != null && m.dailyBonusReceived.contains(s.today() + "#" + id)));
        }
        JsonObject activity = Json.objAt(seed, "activity");
        return Json.obj(
                "homeButton", Json.obj("imageUrl", Json.str(seed, "homeButtonImageUrl", "")),
                "nowAt", s.now(),
                "todayLastAt", s.endOfToday(),
                "todayDailyBonus", stages,
                "activity", activity == null ? null : activity.deepCopy());
    }

    /**
     * GET rewards/mission, getDailyMission(): DailyMissionModel (DailyMissionData). Goals from
     * seed "dailyMission"; currentValue is the member's count for the goal's action today.
     */
    public static JsonObject dailyMission(Store s, Member m) {
        JsonObject seed = s.seedObject("dailyMission");
        JsonArray details = new JsonArray();
        for (JsonObject d : Json.objects(Json.arrAt(seed, "details"))) {
            JsonObject out = d.deepCopy();
            int goal = Json.num(d, "goalValue", 1);
            int done = m == null ? 0 : m.missionProgress.getOrDefault(s.today() + "#" + Json.str(d, "action", ""), 0);
            out.addProperty("currentValue", Math.min(goal, done));
            details.add(out);
        }
        long remaining = Math.max(0, Duration.between(s.now(), s.endOfToday()).getSeconds());
        return Json.obj(
                "missionType", Json.str(seed, "missionType", "normal"),
                "fontColor", Json.str(seed, "fontColor", null),
                "clearImageUrl", Json.str(seed, "clearImageUrl", ""),
                "backgroundImageUrl", Json.str(seed, "backgroundImageUrl", null),
                "helpUrl", Json.str(seed, "helpUrl", null),
                "remainingSecond", remaining,
                "dayEndSecond", s.endOfToday().getEpochSecond(),
                "details", details);
    }

    /**
     * GET /push/updated/content, getPushUpdated(): LibraryUpdateModel (ContentsData).
     * Followed contents with a chapter published since the member's last check; the check time
     * then moves to now. Without a member the list is empty.
     */
    static Object pushUpdatedContent(Request req) {
        Store s = req.store;
        Member m = req.member();
        JsonArray contents = new JsonArray();
        if (m != null) {
            for (String key : m.subscribed) {
                String[] p = key.split("/");
                JsonObject c = p.length == 2 ? s.content(p[0], Integer.parseInt(p[1])) : null;
                Instant published = c == null ? null : Json.parseDate(Json.str(c, "lastChapterPublishedAt", null));
                if (published != null && published.isAfter(m.lastUpdateCheck) && !published.isAfter(s.now())) {
                    contents.add(Models.contentSummary(s, c, m));
                }
            }
            m.lastUpdateCheck = s.now();
        }
        return Json.obj(
                "page", Models.page(0, Math.max(1, contents.size()), contents.size()),
                "contents", contents,
                "topBanner", null,
                "sections", null);
    }
}
