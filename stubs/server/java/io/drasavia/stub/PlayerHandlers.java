// Stand-in for the app's API server: the house video ads (played when the ad network has no fill) and their play logs.
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * GET /advertisement: the house video ads, one per placement the app knows ("chapter_rental" for
 * renting a chapter, "daily_bonus" for the daily bonus and inbox gifts). Each names a movie file
 * on this server ({@code files/ads/...}, served by {@link StaticHandlers}) with its real size, so
 * the app's download check (file length = fileSize) holds.
 * POST /advertisement/{id}/{state}: a play log ("start", "complete", "failed", "click") of the
 * member; the placement must be the ad's, and a rental log names a chapter of a known title.
 * Logs live in Member.extra under "adLogs".
 * PUT inbox/gift/receive/item_config/{itemConfigId}: the daily bonus claim the player sends after
 * a house video watched for the daily bonus.
 */
public final class PlayerHandlers {
    private PlayerHandlers() {
    }

    /** The house ads: id, placement, movie file under files/. */
    static final Object[][] ADS = {
            {1, "chapter_rental", "ads/house-ad-1.mp4"},
            {2, "daily_bonus", "ads/house-ad-1.mp4"},
    };

    static final String[] STATES = {"start", "complete", "failed", "click"};

    public static void register(Router r, Store store) {
        r.get("/advertisement", PlayerHandlers::advertisements);
        r.post("/advertisement/{id}/{state}", PlayerHandlers::log);
        // The house video player claims a daily bonus stage itself (AdPlayerLauncher passes
        // distribution type "item_config", the stage id and the daily approval token): the same
        // claim as PUT dailyBonus/{itemConfigId}.
        r.put("inbox/gift/receive/item_config/{itemConfigId}", DailyBonusHandlers::receive);
    }

    /** GET /advertisement, getAdvertisement(): AdvertisementModel (AdvertisementData). */
    static Object advertisements(Request req) throws ApiException {
        JsonArray list = new JsonArray();
        for (Object[] ad : ADS) {
            String file = (String) ad[2];
            list.add(Json.obj(
                    "id", ad[0],
                    "placement", ad[1],
                    "type", "movie",
                    "movie", Json.obj(
                            "url", req.baseUrl() + "files/" + file,
                            "width", 640,
                            "height", 360,
                            "fileSize", size(file),
                            "skipable", 5,
                            "muteable", true),
                    "endCard", null,
                    "content", null,
                    "action", Json.obj("urlScheme", null, "label", null),
                    "expireAt", Json.date(req.store.now().plus(Duration.ofDays(30))),
                    "freequencyCap", 3));
        }
        return Json.obj("advertisements", list);
    }

    /** POST /advertisement/{id}/{state}: postAdvertisementDailyBonusLog / postAdvertisementChapterRentalLog. */
    static Object log(Request req) throws ApiException {
        Member m = req.requireMember();
        Object[] ad = null;
        int id = req.intParam("id");
        for (Object[] a : ADS) {
            if ((int) a[0] == id) {
                ad = a;
            }
        }
        if (ad == null) {
            throw ApiException.notFound("No such advertisement.");
        }
        String state = req.param("state");
        if (!java.util.Arrays.asList(STATES).contains(state)) {
            throw ApiException.badRequest("Unknown state.");
        }
        String placement = req.requireField("placement");
        if (!placement.equals(ad[1])) {
            throw ApiException.badRequest("This advertisement is not for " + placement + ".");
        }
        JsonObject entry = Json.obj("id", id, "state", state, "placement", placement,
                "at", Json.date(req.store.now()));
        if ("chapter_rental".equals(placement)) {
            String type = req.requireField("contentType");
            int contentId;
            int chapterId;
            try {
                contentId = Integer.parseInt(req.requireField("contentId"));
                chapterId = Integer.parseInt(req.requireField("chapterId"));
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("Bad contentId or chapterId.");
            }
            JsonObject content = req.store.content(type, contentId);
            boolean known = false;
            if (content != null) {
                for (JsonObject ch : Json.objects(Json.arrAt(content, "chapters"))) {
                    known |= Json.num(ch, "id", 0) == chapterId;
                }
            }
            if (!known) {
                throw ApiException.notFound("This chapter could not be found.");
            }
            entry.addProperty("contentType", type);
            entry.addProperty("contentId", contentId);
            entry.addProperty("chapterId", chapterId);
        }
        logs(m).add(entry);
        return null;
    }

    /** The member's ad play logs, oldest first. */
    public static JsonArray logs(Member m) {
        if (!m.extra.has("adLogs")) {
            m.extra.add("adLogs", new JsonArray());
        }
        return m.extra.getAsJsonArray("adLogs");
    }

    private static long size(String file) throws ApiException {
        try (InputStream in = PlayerHandlers.class.getResourceAsStream("/files/" + file)) {
            if (in != null) {
                return in.readAllBytes().length;
            }
            return Files.size(Path.of(StaticHandlers.FILES_DIR, file));
        } catch (IOException e) {
            throw new ApiException(500, "Missing ad file " + file);
        }
    }
}
