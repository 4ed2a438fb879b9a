// Stand-in for the app's API server: claiming a daily bonus stage (the daily bonus popup).
package io.drasavia.stub;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalTime;

/**
 * The daily bonus claim: the app asks for an approval token for the current stage, shows an ad,
 * then sends the claim with that token. Stages come from seed "dailyBonus" (as in
 * {@link StartHandlers#dailyBonus}); a stage can be claimed once a day, only inside its time slot.
 * Pending tokens live in Member.extra under "dailyBonusTokens" (key "date#stageId").
 */
public final class DailyBonusHandlers {
    private DailyBonusHandlers() {
    }

    public static void register(Router r, Store store) {
        r.get("dailyBonus/approval/{itemConfigId}", DailyBonusHandlers::approval);
        r.put("dailyBonus/{itemConfigId}", DailyBonusHandlers::receive);
    }

    /** GET dailyBonus/approval/{itemConfigId}, getDailyApproval(): TokenModel (TokenData). */
    static Object approval(Request req) throws ApiException {
        Member m = req.requireMember();
        JsonObject stage = currentStage(req.store, m, req.intParam("itemConfigId"));
        String key = req.store.today() + "#" + Json.num(stage, "id", 0);
        String token = req.store.newToken("db-");
        tokens(m).addProperty(key, token);
        return Json.obj("token", token);
    }

    /**
     * PUT dailyBonus/{itemConfigId} (form: token), putDailyReceive(): DailyBonusModel. Gives the
     * stage's free coins and answers today's stages with this one completed.
     */
    static Object receive(Request req) throws ApiException {
        Member m = req.requireMember();
        String token = req.requireField("token");
        JsonObject stage = currentStage(req.store, m, req.intParam("itemConfigId"));
        String key = req.store.today() + "#" + Json.num(stage, "id", 0);
        JsonObject tokens = tokens(m);
        if (!tokens.has(key) || !tokens.get(key).getAsString().equals(token)) {
            throw ApiException.badRequest("The approval for this bonus is missing or expired.");
        }
        tokens.remove(key);
        m.dailyBonusReceived.add(key);
        req.store.grantCoins(m, 0, Json.num(stage, "rewardAmount", 0), "distributed",
                "Daily bonus (" + Json.str(stage, "stage", "") + ")");
        return StartHandlers.dailyBonus(req.store, m);
    }

    /** The seed stage with this id; 404 if none, 409 outside its slot or when already received today. */
    private static JsonObject currentStage(Store s, Member m, int id) throws ApiException {
        for (JsonObject st : Json.objects(Json.arrAt(s.seedObject("dailyBonus"), "stages"))) {
            if (Json.num(st, "id", 0) != id) continue;
            Instant now = s.now();
            Instant start = s.today().atTime(LocalTime.parse(Json.str(st, "from", "00:00"))).atZone(s.zone()).toInstant();
            String to = Json.str(st, "to", "24:00");
            Instant end = to.equals("24:00") ? s.endOfToday()
                    : s.today().atTime(LocalTime.parse(to)).atZone(s.zone()).toInstant().minusSeconds(1);
            if (now.isBefore(start) || now.isAfter(end)) {
                throw new ApiException(409, "This bonus is not available now.");
            }
            if (m.dailyBonusReceived.contains(s.today() + "#" + id)) {
                throw new ApiException(409, "This bonus was already received today.");
            }
            return st;
        }
        throw ApiException.notFound("No daily bonus " + id + ".");
    }

    private static JsonObject tokens(Member m) {
        if (!m.extra.has("dailyBonusTokens")) m.extra.add("dailyBonusTokens", new JsonObject());
        return m.extra.getAsJsonObject("dailyBonusTokens");
    }
}
