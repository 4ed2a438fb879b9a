// Stand-in for the app's API server: account and coin endpoints (sign-in with RSA, sign-up with
// e-mail verification, profile edits, coin store and history, notices, help and inquiries).
package io.drasavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Credentials arrive as in the app's SessionKeyModel.encrypted: RSA/PKCS#1 over
 * (len(sessionKey) sessionKey len(id) id len(password) password), each length one char, in hex.
 * A session key is good for one request of the type it was asked for.
 */
public final class AccountHandlers {
    private static final KeyPair KEYS = newKeyPair();
    /** session key -> session type (LOGIN, SIGN_UP, ...). */
    private static final Map<String, String> SESSIONS = new HashMap<>();
    /** e-mail -> verification code sent to it; a checked code moves to VERIFIED. */
    private static final Map<String, String> VERIFY_CODES = new HashMap<>();
    private static final Map<String, Boolean> VERIFIED = new HashMap<>();
    /** transaction token -> member id. */
    private static final Map<String, String> TRANSACTIONS = new HashMap<>();
    /** E-mail addresses a password-reset mail was sent to, oldest first. */
    public static final List<String> RESET_MAILS = new ArrayList<>();
    /** Inquiries received, oldest first. */
    public static final List<JsonObject> INQUIRIES = new ArrayList<>();

    private AccountHandlers() {
    }

    static void register(Router r, Store store) {
        r.get("member/rsa/{sessionType}", AccountHandlers::rsa);
        r.post("member/signin", AccountHandlers::signIn);
        r.put("member/signup", AccountHandlers::signUp);
        r.put("/member/send/verify/token", AccountHandlers::sendVerifyToken);
        r.put("/member/check/verify/token", AccountHandlers::checkVerifyToken);
        r.put("member/profile/nickname", AccountHandlers::changeNickname);
        r.put("member/profile/email", AccountHandlers::changeEmail);
        r.put("/member/profile/cellphone", AccountHandlers::changeCellPhone);
        // DELETE /member/profile/avatar, deleteAvatar(): DefaultModel; the member's picture goes.
        r.delete("/member/profile/avatar", req -> {
            req.requireMember().avatarImageUrl = null;
            return null;
        });
        r.put("/member/notification/config", AccountHandlers::notificationConfig);
        r.post("/member/migration/convert/guest-to-guest", AccountHandlers::legacyGuestToGuest);
        r.put("member/profile/password", AccountHandlers::changePassword);
        r.delete("member/profile/password", AccountHandlers::resetPassword);
        r.delete("member/{category}", AccountHandlers::deleteMember);
        r.get("coin/sales/config", req -> {
            Member m = req.requireMember();
            return Json.obj("sales", StartHandlers.coinSales(req.store, m), "inventory", Models.inventory(m),
                    "banners", new JsonArray());
        });
        r.post("coin/transaction/token", AccountHandlers::transactionToken);
        r.post("coin/distribution/purchased", AccountHandlers::purchased);
        r.get("coin/history/distributed", req -> coinHistory(req, true));
        r.get("coin/history/used", req -> coinHistory(req, false));
        r.get("coin/history/all", req -> coinHistory(req, null));
        r.get("/coin/expire", req -> {
            req.requireMember();
            // Coins of this server never expire.
            return Json.obj("coins", new JsonArray());
        });
        r.get("/notice", req -> documents(req, Json.arrAt(req.store.seed(), "notices"), "notice", "Notices"));
        r.get("/help", AccountHandlers::help);
        r.post("help/inquiry/{category}", AccountHandlers::inquiry);
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET member/rsa/{sessionType}, getSessionKey(): SessionKeyModel (data.rsa). */
    static Object rsa(Request req) throws ApiException {
        String type = req.param("sessionType");
        String sessionKey = req.store.newToken("sk-");
        SESSIONS.put(sessionKey, type);
        RSAPublicKey pub = (RSAPublicKey) KEYS.getPublic();
        return Json.obj("rsa", Json.obj(
                "sessionKey", sessionKey,
                "publicKeyModulus", pub.getModulus().toString(16),
                "publicKeyExponent", pub.getPublicExponent().toString(16)));
    }

    /** Decrypts rsaEncryptedString and checks it carries the session key: {id, password}. */
    static String[] credentials(Request req, String expectedType) throws ApiException {
        String sessionKey = req.requireField("sessionKey");
        String type = SESSIONS.remove(sessionKey);
        if (type == null || !type.equals(expectedType)) {
            throw ApiException.badRequest("The session has expired. Please try again.");
        }
        String plain;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            byte[] hex = new BigInteger("1" + req.requireField("rsaEncryptedString"), 16).toByteArray();
            byte[] data = new byte[hex.length - 1];
            System.arraycopy(hex, 1, data, 0, data.length);
            plain = new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiException.badRequest("The credentials could not be read.");
        }
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < plain.length() && parts.size() < 3) {
            int len = plain.charAt(i);
            if (i + 1 + len > plain.length()) {
                throw ApiException.badRequest("The credentials could not be read.");
            }
            parts.add(plain.substring(i + 1, i + 1 + len));
            i += 1 + len;
        }
        if (parts.size() != 3 || !parts.get(0).equals(sessionKey)) {
            throw ApiException.badRequest("The credentials could not be read.");
        }
        return new String[]{parts.get(1), parts.get(2)};
    }

    /** POST member/signin, memberSignin(): MemberModel. 400 on a wrong e-mail or password. */
    static Object signIn(Request req) throws ApiException {
        String[] cred = credentials(req, "LOGIN");
        Member m = req.store.memberByEmail(cred[0]);
        if (m == null || m.password == null || !m.password.equals(cred[1])) {
            throw ApiException.badRequest("The e-mail address or password is incorrect.");
        }
        if (!req.deviceId().isEmpty()) {
            m.devices.add(req.deviceId());
        }
        req.store.reissueToken(m);
        return Reply.of(Json.obj("authentication", StartHandlers.authentication(m))).accessToken(m.accessToken);
    }

    /**
     * PUT member/signup, memberSignup(): MemberModel. The e-mail must have been verified and be
     * free; the calling guest becomes the member (keeping its coins and library).
     */
    static Object signUp(Request req) throws ApiException {
        String email = req.requireField("email");
        String nickname = req.requireField("nickname");
        String[] cred = credentials(req, "SIGN_UP");
        if (!cred[0].equalsIgnoreCase(email)) {
            throw ApiException.badRequest("The credentials could not be read.");
        }
        if (!Boolean.TRUE.equals(VERIFIED.get(email.toLowerCase()))) {
            throw ApiException.badRequest("Please verify your e-mail address first.");
        }
        if (req.store.memberByEmail(email) != null) {
            throw new ApiException(409, "This e-mail address is already registered.");
        }
        if (cred[1].length() < 8 || cred[1].length() > 32) {
            throw ApiException.badRequest("The password must be 8 to 32 characters.");
        }
        Member m = req.member();
        if (m == null || !m.guest) {
            m = req.store.newGuest(req.deviceId());
        }
        m.guest = false;
        m.email = email;
        m.nickname = nickname;
        m.password = cred[1];
        StartHandlers.applyConsents(req, m);
        VERIFIED.remove(email.toLowerCase());
        req.store.reissueToken(m);
        return Reply.of(Json.obj("authentication", StartHandlers.authentication(m))).accessToken(m.accessToken);
    }

    /** PUT /member/send/verify/token: DefaultModel. The code is a fixed "123456" here. */
    static Object sendVerifyToken(Request req) throws ApiException {
        String email = req.requireField("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiException.badRequest("Please enter a valid e-mail address.");
        }
        VERIFY_CODES.put(email.toLowerCase(), "123456");
        return null;
    }

    /** PUT /member/check/verify/token: DefaultModel. 400 on a wrong code. */
    static Object checkVerifyToken(Request req) throws ApiException {
        String email = req.requireField("email").toLowerCase();
        String code = VERIFY_CODES.get(email);
        if (code == null || !code.equals(req.requireField("token"))) {
            throw ApiException.badRequest("The verification code is incorrect.");
        }
        VERIFY_CODES.remove(email);
        VERIFIED.put(email, true);
        return null;
    }

    /** PUT member/profile/nickname: DefaultModel. */
    static Object changeNickname(Request req) throws ApiException {
        Member m = req.requireMember();
        String nickname = req.requireField("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw ApiException.badRequest("The nickname must be 1 to 20 characters.");
        }
        m.nickname = nickname;
        return null;
    }

    /**
     * PUT member/profile/email, changeMemberEmail(): DefaultModel. The credentials carry the new
     * address, which must have been verified and be free, and the member's password.
     */
    static Object changeEmail(Request req) throws ApiException {
        Member m = req.requireMember();
        String email = req.requireField("email");
        String[] cred = credentials(req, "ID_CHANGE");
        if (!cred[0].equalsIgnoreCase(email)) {
            throw ApiException.badRequest("The credentials could not be read.");
        }
        if (m.guest || m.password == null || !m.password.equals(cred[1])) {
            throw ApiException.badRequest("The password is incorrect.");
        }
        if (!Boolean.TRUE.equals(VERIFIED.get(email.toLowerCase()))) {
            throw ApiException.badRequest("Please verify your e-mail address first.");
        }
        if (req.store.memberByEmail(email) != null) {
            throw new ApiException(409, "This e-mail address is already registered.");
        }
        m.email = email;
        VERIFIED.remove(email.toLowerCase());
        return null;
    }

    /** PUT /member/profile/cellphone, putMemberProfileCellphone(): DefaultModel (digits only). */
    static Object changeCellPhone(Request req) throws ApiException {
        Member m = req.requireMember();
        String phone = req.requireField("cellPhone");
        if (!phone.matches("[0-9]{9,15}")) {
            throw ApiException.badRequest("Please enter a valid phone number.");
        }
        m.cellPhone = phone;
        return null;
    }

    /**
     * PUT member/profile/password, changeMemberPassword(): MemberInventoryModel (data = inventory).
     * The credentials carry the current password and the new one; 400 when the current one is
     * wrong or the new one is not 8 to 32 characters.
     */
    static Object changePassword(Request req) throws ApiException {
        Member m = req.requireMember();
        String[] cred = credentials(req, "CHANGE_PASSWORD");
        if (m.guest || m.password == null || !m.password.equals(cred[0])) {
            throw ApiException.badRequest("The current password is incorrect.");
        }
        if (cred[1].length() < 8 || cred[1].length() > 32) {
            throw ApiException.badRequest("The password must be 8 to 32 characters.");
        }
        m.password = cred[1];
        m.passwordChangeDue = false;
        return Models.inventory(m);
    }

    /**
     * DELETE member/profile/password?email=, deleteMemberPassword(): DefaultModel. A reset mail is
     * sent to a registered address (kept in RESET_MAILS); 417 with a message for an unknown one
     * (the code the reset screen shows the message for).
     */
    static Object resetPassword(Request req) throws ApiException {
        String email = req.query("email");
        if (email == null || req.store.memberByEmail(email) == null) {
            throw new ApiException(417, "No account uses this e-mail address.");
        }
        RESET_MAILS.add(email.toLowerCase());
        return null;
    }

    /**
     * DELETE member/{category}, memberDelete(): DefaultModel. The category is the reason, one of
     * the seed's categories.deleteAccount codes (else 400); the calling member is deleted.
     */
    static Object deleteMember(Request req) throws ApiException {
        Member m = req.requireMember();
        String reason = req.param("category");
        boolean known = false;
        for (JsonObject c : Json.objects(Json.arrAt(req.store.seedObject("categories"), "deleteAccount"))) {
            known |= reason.equals(Json.str(c, "code", ""));
        }
        if (!known) {
            throw ApiException.badRequest("Please choose a reason.");
        }
        req.store.removeMember(m);
        return null;
    }

    /**
     * POST /member/migration/convert/guest-to-guest, postConvertDrasaviaLegacyGuestToGuest():
     * MemberModel. A guest of the previous app (seed "legacyMembers", by neoId) becomes a new guest
     * here with its nickname and free coins; 404 for an unknown account or one that was no guest,
     * 409 for one already moved.
     */
    static Object legacyGuestToGuest(Request req) throws ApiException {
        String neoId = req.requireField("legacyNeoidUid");
        JsonObject legacy = null;
        for (JsonObject o : Json.objects(Json.arrAt(req.store.seed(), "legacyMembers"))) {
            if (neoId.equals(Json.str(o, "neoId", null)) && Json.bool(o, "guest", false)) {
                legacy = o;
            }
        }
        if (legacy == null) {
            throw ApiException.notFound("No guest account of the previous app matches.");
        }
        if (req.store.legacyMoved.containsKey(neoId)) {
            throw new ApiException(409, "This account has already been moved.");
        }
        Member m = req.store.newGuest(req.deviceId());
        m.nickname = Json.str(legacy, "nickname", m.nickname);
        m.guestTermsOfUse = true;
        int coins = Json.num(legacy, "freeCoins", 0);
        if (coins > 0) {
            req.store.grantCoins(m, 0, coins, "distributed", "Coins from the previous app");
        }
        req.store.legacyMoved.put(neoId, m.userId);
        return Reply.of(Json.obj("authentication", StartHandlers.authentication(m))).accessToken(m.accessToken);
    }

    /**
     * PUT /member/notification/config, memberNotificationConfig(): DefaultModel. Each of the four
     * flags is sent as "Y" or "N"; anything else is refused and nothing changes.
     */
    static Object notificationConfig(Request req) throws ApiException {
        Member m = req.requireMember();
        String[] names = {"allowMarketingPush", "allowGiftPush", "allowSubscriptionPush", "allowEmailNotify"};
        boolean[] values = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            String v = req.requireField(names[i]);
            if (!v.equals("Y") && !v.equals("N")) {
                throw ApiException.badRequest("Unknown value for " + names[i] + ".");
            }
            values[i] = v.equals("Y");
        }
        m.allowMarketingPush = values[0];
        m.allowGiftPush = values[1];
        m.allowSubscriptionPush = values[2];
        m.allowEmailNotify = values[3];
        return null;
    }

    /**
     * POST coin/transaction/token, getCoinToken(): TransactionModel (data.transaction). The token
     * is good for one coin payment (ViewerHandlers) or one purchase.
     */
    static Object transactionToken(Request req) throws ApiException {
        Member m = req.requireMember();
        String token = req.store.newToken("tx-");
        TRANSACTIONS.put(token, m.userId);
        ViewerHandlers.addToken(m, token);
        return Json.obj("transaction", Json.obj("token", token, "reserveOrderNo", "", "orderSheetUrl", ""));
    }

    /**
     * POST coin/distribution/purchased: PurchaseResultModel. The store of this build answers
     * unpaid, so no payment can be proved: an unknown transaction is refused, and a known one
     * without a store receipt too.
     */
    static Object purchased(Request req) throws ApiException {
        Member m = req.requireMember();
        String token = req.field("token");
        if (token == null || !m.userId.equals(TRANSACTIONS.get(token))) {
            throw ApiException.badRequest("Unknown transaction.");
        }
        throw new ApiException(402, "The payment was not completed.");
    }

    /**
     * coin/history/*: CoinHistoryModel (history, newest first). distributed true/false/null=all.
     * A use's price is negative, as CoinHistoryItem.coinValue() turns it back ("- 7").
     */
    static Object coinHistory(Request req, Boolean distributed) throws ApiException {
        Member m = req.requireMember();
        JsonArray history = new JsonArray();
        for (Member.CoinEntry e : m.coinHistory) {
            boolean used = "used".equals(e.kind());
            if (distributed != null && distributed == used) {
                continue;
            }
            history.add(Json.obj(
                    "price", e.purchased() + e.free(),
                    "title", e.title(),
                    "description", null,
                    "createdAt", Json.date(e.at()),
                    "type", e.kind(),
                    "expired", false,
                    "expireAt", null,
                    "purchased", e.purchased(),
                    "free", e.free()));
        }
        return Json.obj("page", Models.page(0, history.size(), history.size()), "history", history);
    }

    /**
     * Seed entries of one kind as model.DocumentsData; each model.Document opens the seed page
     * "web/{page}" (the entry's "page", else the category), and its path is that page, which
     * /document/html/{apipath} serves.
     */
    static JsonObject documents(Request req, JsonArray entries, String category, String displayName) {
        JsonArray docs = new JsonArray();
        for (JsonObject d : Json.objects(entries)) {
            int id = Json.num(d, "id", 0);
            String page = Json.str(d, "page", category);
            docs.add(Json.obj(
                    "id", id,
                    "type", category,
                    "category", category,
                    "path", page,
                    "url", req.baseUrl() + "web/" + page,
                    "title", Json.str(d, "title", ""),
                    "publishedAt", Json.date(Json.parseDate(Json.str(d, "publishedAt", "2025-01-01T00:00:00Z")))));
        }
        return Json.obj("category", category, "displayName", displayName, "isOpened", true, "documents", docs);
    }

    /** GET /help: HelpListModel (data.categories, each a DocumentsData), from seed "helpCategories". */
    static Object help(Request req) {
        JsonArray categories = new JsonArray();
        for (JsonObject c : Json.objects(Json.arrAt(req.store.seed(), "helpCategories"))) {
            categories.add(documents(req, Json.arrAt(c, "documents"), Json.str(c, "category", "help"),
                    Json.str(c, "displayName", "")));
        }
        return Json.obj("categories", categories);
    }

    /**
     * POST help/inquiry/{category}: DefaultModel. The multipart body (e-mail, question, images)
     * is kept in memory as it came; an empty body is refused.
     */
    static Object inquiry(Request req) throws ApiException {
        req.requireMember();
        if (req.body == null || req.body.length == 0) {
            throw ApiException.badRequest("Please enter your question.");
        }
        INQUIRIES.add(Json.obj("category", req.param("category"), "contentType", req.contentType,
                "size", req.body.length, "at", Json.date(req.store.now())));
        return null;
    }
}
