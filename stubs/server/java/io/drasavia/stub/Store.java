// Stand-in for the app's API server: the shared in-memory state, loaded from the seed data file.
package io.drasavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows: the seed (read-only reference data: config, languages, genres,
 * contents, home layout...) and the mutable state (members by id and token, counters).
 * Handlers run one at a time under this object's lock (see StubApiServer), so they may read and
 * change members freely.
 */
public final class Store {
    public static final String SEED_RESOURCE = "/stub-seed.json";
    public static final String SEED_FILE = "stubs/server/resources/stub-seed.json";

    private final JsonObject seed;
    private final Map<String, Member> membersById = new LinkedHashMap<>();
    private final Map<String, Member> membersByToken = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemUTC();
    private final ZoneId zone;
    /** Device id to launch count, from POST app/launched. */
    public final Map<String, Integer> launches = new LinkedHashMap<>();
    /**
     * The maintenance notice (model.MaintenanceItem: title, description, endAt) while the service is
     * in maintenance; null otherwise. During maintenance every API request is answered with HTTP
     * 503, result code 503 and {"maintenance": notice}.
     */
    public volatile JsonObject maintenance;
    /** Previous-app account (seed legacyMembers neoId) to the user id of the member it became. */
    public final Map<String, String> legacyMoved = new HashMap<>();
    /** EPUB download tickets (EpubHandlers): ticket -> "type/id/chapterId". */
    public final Map<String, String> epubTickets = new HashMap<>();

    public Store(JsonObject seed) {
        this.seed = seed;
        JsonObject settings = settings();
        this.zone = ZoneId.of(Json.str(settings, "timeZone", "UTC"));
        counters.put("userId", Json.lng(settings, "firstUserId", 100001) - 1);
        for (JsonObject m : Json.objects(Json.arrAt(seed, "members"))) {
            addMember(memberFromSeed(m));
        }
    }

    /** Loads the seed from the classpath ("/stub-seed.json"), else from stubs/server/resources/. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return new Store(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SEED_RESOURCE, e);
        }
        return load(Path.of(SEED_FILE));
    }

    public static Store load(Path file) {
        try {
            return new Store(parse(Files.readString(file, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + file.toAbsolutePath(), e);
        }
    }

    private static JsonObject parse(String text) {
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) {
            throw new IllegalStateException("Seed must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    // ---- reference data -------------------------------------------------------------------

    /** The whole seed. Treat it as read-only; copy (Json.copy) before decorating a part of it. */
    public JsonObject seed() {
        return seed;
    }

    public JsonObject seedObject(String key) {
        JsonObject o = Json.objAt(seed, key);
        return o == null ? new JsonObject() : o;
    }

    public JsonObject settings() {
        return seedObject("settings");
    }

    /** All contents of the seed (comics, novels...), in seed order. */
    public List<JsonObject> contents() {
        return Json.objects(Json.arrAt(seed, "contents"));
    }

    /** The content with this id (and type, when type is not null), or null. */
    public JsonObject content(String type, int id) {
        for (JsonObject c : contents()) {
            if (Json.num(c, "id", -1) == id && (type == null || type.equals(Json.str(c, "type", "")))) {
                return c;
            }
        }
        return null;
    }

    public static String contentKey(JsonObject content) {
        return Json.str(content, "type", "") + "/" + Json.num(content, "id", 0);
    }

    public List<JsonObject> genres() {
        return Json.objects(Json.arrAt(seed, "genres"));
    }

    public JsonObject genre(String code) {
        for (JsonObject g : genres()) {
            if (code.equals(Json.str(g, "code", ""))) {
                return g;
            }
        }
        return null;
    }

    // ---- time ---------------------------------------------------------------------------

    public Instant now() {
        return clock.instant();
    }

    /** Lets a test move the server's time. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The service's time zone (settings.timeZone), which bounds "today". */
    public ZoneId zone() {
        return zone;
    }

    public LocalDate today() {
        return LocalDate.ofInstant(now(), zone);
    }

    public Instant startOfToday() {
        return today().atStartOfDay(zone).toInstant();
    }

    public Instant endOfToday() {
        return today().plusDays(1).atStartOfDay(zone).toInstant().minusSeconds(1);
    }

    // ---- ids and tokens -----------------------------------------------------------------

    /** The next number of a named sequence (1, 2, 3... unless seeded otherwise). */
    public long nextId(String sequence) {
        long v = counters.getOrDefault(sequence, 0L) + 1;
        counters.put(sequence, v);
        return v;
    }

    public String newToken(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- members ------------------------------------------------------------------------

    public Member memberByToken(String token) {
        return token == null || token.isEmpty() ? null : membersByToken.get(token);
    }

    public Member memberById(String userId) {
        return membersById.get(userId);
    }

    public List<Member> members() {
        return new ArrayList<>(membersById.values());
    }

    public Member memberByEmail(String email) {
        for (Member m : membersById.values()) {
            if (!m.guest && m.email != null && m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    public void addMember(Member m) {
        membersById.put(m.userId, m);
        if (m.accessToken != null && !m.accessToken.isEmpty()) {
            membersByToken.put(m.accessToken, m);
        }
    }

    /** Deletes the member: its id and token no longer answer. */
    public void removeMember(Member m) {
        membersById.remove(m.userId);
        if (m.accessToken != null) {
            membersByToken.remove(m.accessToken);
        }
    }

    /** Gives the member a fresh access token (and drops the old one). */
    public String reissueToken(Member m) {
        if (m.accessToken != null) {
            membersByToken.remove(m.accessToken);
        }
        m.accessToken = newToken("at-");
        m.refreshToken = newToken("rt-");
        membersByToken.put(m.accessToken, m);
        return m.accessToken;
    }

    /** Creates a guest with a new id and token; new members get settings.newMemberFreeCoins. */
    public Member newGuest(String deviceId) {
        Member m = new Member(String.valueOf(nextId("userId")), now());
        m.guest = true;
        m.neoIdUid = newToken("uid-").substring(0, 20);
        m.nickname = Json.str(settings(), "guestNicknamePrefix", "Guest") + m.userId;
        if (deviceId != null && !deviceId.isEmpty()) {
            m.devices.add(deviceId);
        }
        reissueToken(m);
        addMember(m);
        int welcome = Json.num(settings(), "newMemberFreeCoins", 0);
        if (welcome > 0) {
            grantCoins(m, 0, welcome, "distributed", Json.str(settings(), "welcomeCoinsTitle", "Welcome coins"));
        }
        return m;
    }

    private Member memberFromSeed(JsonObject o) {
        String userId = Json.str(o, "userId", null);
        Member m = new Member(userId != null ? userId : String.valueOf(nextId("userId")),
                o.has("createdAt") ? Json.parseDate(Json.str(o, "createdAt", null)) : now());
        m.neoIdUid = Json.str(o, "neoIdUid", "uid-" + m.userId);
        m.accessToken = Json.str(o, "accessToken", null);
        m.refreshToken = Json.str(o, "refreshToken", null);
        m.guest = Json.bool(o, "guest", false);
        m.nickname = Json.str(o, "nickname", "Member" + m.userId);
        m.email = Json.str(o, "email", null);
        m.password = Json.str(o, "password", null);
        m.cellPhone = Json.str(o, "cellPhone", null);
        m.avatarImageUrl = Json.str(o, "avatarImageUrl", null);
        m.purchasedCoins = Json.num(o, "purchasedCoins", 0);
        m.freeCoins = Json.num(o, "freeCoins", 0);
        m.tickets = Json.num(o, "tickets", 0);
        m.readForFree = Json.num(o, "readForFree", 0);
        m.rentWithAdvertisement = Json.num(o, "rentWithAdvertisement", 0);
        m.acceptMature = Json.bool(o, "acceptMature", false);
        boolean agreed = Json.bool(o, "consented", true);
        m.termsOfUse = agreed && !m.guest;
        m.privacyPolicy = agreed && !m.guest;
        m.privacyCollectionAndUse = agreed && !m.guest;
        m.guestTermsOfUse = agreed && m.guest;
        m.guestPrivacyCollectionAndUse = agreed && m.guest;
        m.allowedMarketingNotification = Json.bool(o, "allowedMarketingNotification", false);
        m.subscribed.addAll(Json.strings(Json.arrAt(o, "subscribed")));
        m.readLater.addAll(Json.strings(Json.arrAt(o, "readLater")));
        String check = Json.str(o, "lastUpdateCheck", null);
        if (check != null) {
            m.lastUpdateCheck = Json.parseDate(check);
        }
        if (o.has("themeId")) {
            m.themeId = Json.num(o, "themeId", 0);
        }
        m.themeGenres.addAll(Json.strings(Json.arrAt(o, "themeGenres")));
        if (m.totalCoins() > 0) {
            m.coinHistory.add(0, new Member.CoinEntry(nextId("coinSeq"), m.createdAt, "distributed",
                    "Opening balance", m.purchasedCoins, m.freeCoins));
        }
        return m;
    }

    // ---- wallet -------------------------------------------------------------------------

    /** Adds coins and records the change in the member's coin history. */
    public void grantCoins(Member m, int purchased, int free, String kind, String title) {
        m.purchasedCoins += purchased;
        m.freeCoins += free;
        m.coinHistory.add(0, new Member.CoinEntry(nextId("coinSeq"), now(), kind, title, purchased, free));
    }

    /**
     * Takes coins, free ones first; false (and no change) when the member has too few.
     */
    public boolean spendCoins(Member m, int amount, String title) {
        if (amount < 0 || m.totalCoins() < amount) {
            return false;
        }
        int free = Math.min(m.freeCoins, amount);
        int purchased = amount - free;
        m.freeCoins -= free;
        m.purchasedCoins -= purchased;
        m.coinHistory.add(0, new Member.CoinEntry(nextId("coinSeq"), now(), "used", title, -purchased, -free));
        return true;
    }
}
