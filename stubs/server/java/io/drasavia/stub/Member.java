// Stand-in for the app's API server: one member (guest or registered) kept in memory.
package io.drasavia.stub;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A member's state. Parts of the app add their own state here (library, comments, gifts...):
 * add a field, or keep it in {@link #extra}.
 */
public final class Member {
    public final String userId;
    public String neoIdUid;
    public String accessToken;
    public String refreshToken;
    public boolean guest;
    public String nickname;
    public String email;
    public String password;
    public String cellPhone;
    public String avatarImageUrl;
    public final Instant createdAt;
    public final Set<String> devices = new LinkedHashSet<>();

    // Consents given (true = agreed).
    public boolean termsOfUse;
    public boolean guestTermsOfUse;
    public boolean privacyPolicy;
    public boolean privacyCollectionAndUse;
    public boolean guestPrivacyCollectionAndUse;
    public boolean legalAge = true;
    public boolean allowedMarketingNotification;
    public Instant marketingAgreedAt;
    public boolean passwordChangeDue;

    // Notifications.
    public boolean emailNotify = true;
    public boolean allowMarketingPush = true;
    public boolean allowSubscriptionPush = true;
    public boolean allowGiftPush = true;
    public boolean allowEmailNotify = true;
    public boolean nightPushAgree;
    public Instant nightPushAgreeAt;

    public boolean acceptMature;

    // Wallet.
    public int purchasedCoins;
    public int freeCoins;
    public int tickets;
    public int readForFree;
    public int rentWithAdvertisement;
    public int purchaseCount;
    /** Newest first. */
    public final List<CoinEntry> coinHistory = new ArrayList<>();

    // Home theme: null themeId means none chosen.
    public Integer themeId;
    public final List<String> themeGenres = new ArrayList<>();

    /** Contents the member follows, as "type/id" keys. */
    public final Set<String> subscribed = new LinkedHashSet<>();
    /** Contents saved to read later, as "type/id" keys. */
    public final Set<String> readLater = new LinkedHashSet<>();
    /** Last time the library update check ran (GET /push/updated/content). */
    public Instant lastUpdateCheck;

    /** Daily bonus stages received, as "yyyy-MM-dd#stageId". */
    public final Set<String> dailyBonusReceived = new LinkedHashSet<>();
    /** Reward events (RewardEventHandlers) whose reward the member has received, by event id. */
    public final Set<String> rewardEventsReceived = new LinkedHashSet<>();
    /** Daily mission progress, "yyyy-MM-dd#action" to a count. */
    public final Map<String, Integer> missionProgress = new LinkedHashMap<>();

    /** Daily mission rewards received, as "yyyy-MM-dd#detailIndex". */
    public final Set<String> missionRewardsReceived = new LinkedHashSet<>();

    /** Inbox gifts, shaped like model.GiftItem ("received" marks a taken gift). */
    public final List<JsonObject> gifts = new ArrayList<>();
    /** Inbox messages, shaped like the inbox model ("read" marks a read one). */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Links to external sign-in services, shaped like model.ExternalIdpsItem (code, uid, email, nickname). */
    public final List<JsonObject> externalIdps = new ArrayList<>();

    public Instant lastLaunchedAt;
    public Instant lastForegroundedAt;

    /** Free-form state for parts that need no typed field. */
    public final JsonObject extra = new JsonObject();

    /** One wallet change: positive for received coins, negative for spent ones. */
    public record CoinEntry(long seqNo, Instant at, String kind, String title, int purchased, int free) {
    }

    public Member(String userId, Instant createdAt) {
        this.userId = userId;
        this.createdAt = createdAt;
        this.lastUpdateCheck = createdAt;
    }

    public int totalCoins() {
        return purchasedCoins + freeCoins;
    }

    public boolean agreedTerms() {
        return termsOfUse || guestTermsOfUse;
    }

    public boolean agreedPrivacy() {
        return privacyPolicy || privacyCollectionAndUse || guestPrivacyCollectionAndUse;
    }
}
