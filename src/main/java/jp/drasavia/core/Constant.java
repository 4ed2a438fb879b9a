/*
 * Holds process-wide static values shared across the app: ad network keys and slot IDs, time
 * spans, a date pattern, and code strings and numbers for mail registration, free/sell status and
 * link types. Most fields are mutable statics, so other code can overwrite them at runtime.
 * DrasaviaState.initialize, for example, replaces the four adg*RewardID values with ones saved in
 * ad.dat. The final fields are fixed codes that callers compare against or build on.
 */
package jp.drasavia.core;

public class Constant {

    /**DF広告の抽選ID*/
    public static int launcherAdId = 1;
    public static int featureNo = 0;
    public static int mailProcess = 0;
    public static String serviceIdDrasavia = "1";

    public static final int FRAGMENT_REQUEST_CODE = 100;

    public static boolean isAnimationToon = false;      //画面切り替えアニメーションを発動させないためのフラグ
    public static boolean isAnimationNow = false;      //アニメーション中判定フラグ

    public static int indexArticle = 0;
    public static int indexTitle = 0;

    // Tapjoy
    public static  String AD_TAPJOY_REWARD_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
    public static  String AD_TAPJOY_REWARD_PLACEMENT_KEY = "MovieReward";
    public static  String AD_TAPJOY_OFFERWALL_PLACEMENT_KEY = "offerwall";

    // mopub
    public static  String AD_MOPUB_ADUNIT_ID = "YOUR_MOPUB_ADUNIT_ID";
    public static  String AD_MOPUB_ADUNIT_ID_2 = "YOUR_MOPUB_ADUNIT_ID_2";
    // Five
    public static  String adFiveAppID = "YOUR_FIVE_APP_ID";
    public static  String adFiveSlotID = "YOUR_FIVE_SLOT_ID";
    // adGeneration動画
    public static  String adgLoginRewardID = "YOUR_ADG_REWARD_ID_1";
    public static  String adgTicketRewardID = "YOUR_ADG_REWARD_ID_2";
    public static  String adgInboxRewardID = "YOUR_ADG_REWARD_ID_1";
    public static  String adgRentalRewardID = "YOUR_ADG_REWARD_ID_3";

    public static boolean isDownLoadDetail = false;

    public static  String AD_NEND_REWARD_SPOT_ID01 = "YOUR_NEND_SPOT_ID_1";
    public static  String AD_NEND_REWARD_API_KEY01 = "YOUR_NEND_API_KEY_1";
    public static  String AD_NEND_REWARD_SPOT_ID02 = "YOUR_NEND_SPOT_ID_2";
    public static  String AD_NEND_REWARD_API_KEY02 = "YOUR_NEND_API_KEY_2";

    public static  String AD_ADCORSA_REWARD_APP_ID = "YOUR_ADCORSA_APP_ID";
    /**
     * LOGIN and POSTBOX start with the same ID, so the two placements share one ID unless
     * something reassigns them.
     */
    public static  String AD_ADCORSA_REWARD_LOGIN = "YOUR_ADCORSA_REWARD_ID_1";
    public static  String AD_ADCORSA_REWARD_TICKET = "YOUR_ADCORSA_REWARD_ID_2";
    public static  String AD_ADCORSA_REWARD_POSTBOX = "YOUR_ADCORSA_REWARD_ID_1";
    public static  String AD_ADCORSA_REWARD_RENTAL = "YOUR_ADCORSA_REWARD_ID_3";

    public static  String RENTAL_PURCHASE_DESC = "";

    public static String DOCUMENT_RANK_PAGE = "";

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604800000 ms. DrasaviaApplication.saveReminderPopupTime7Days
     * subtracts this span from a stored time.
     */
    public static final long TIME_MILLIS_7DAY = 604800000L;
    /**
     * 10 × 86400000 ms per day = 864000000 ms.
     */
    public static final long TIME_MILLIS_10DAY = 864000000L;

    /**
     * Read as a SimpleDateFormat pattern, kk is the hour of day from 1 to 24, so midnight prints
     * as 24 rather than 00.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd kk:mm:ss";

    /**
     * Registration flags are single-letter strings, so comparisons must use equals rather than ==.
     */
    public static final String REGIST_MAIL_OK = "Y";
    public static final String REGIST_MAIL_NG = "N";

    public static final String REGIST_MAIL_FROM_SNS_KEY = "SNS";
    public static final String REGIST_MAIL_FROM_SNS_VALUE = "FROMSNS";

    public static final String DIRECT_NEW = "directNew";
    public static final String DIRECT_FIRST = "directFirst";

    public static final String APP_ID = "10021";

    public static String facebookName = "";

    // テンポラリ暗号化用鍵
    public static String AES_KEY = "";

    /**
     * FREE_FLG_FREE and FREE_FLG_REWARD have the same value, so a check against one also matches
     * the other.
     */
    public static final String FREE_FLG_FREE = "Y";
    public static final String FREE_FLG_WATE = "W";
    public static final String FREE_FLG_SELL = "N";
    public static final String FREE_FLG_REWARD = "Y";

    public static final String MAKERAMAZON = "Amazon";
    /**
     * Link-type codes run from 1 to 6 with no repeats, so each number selects exactly one kind of
     * link target.
     */
    public static final int LINK_TYPE_ARTICLE = 1;
    public static final int LINK_TYPE_CONTENT = 2;
    public static final int LINK_TYPE_WEBVIEW = 3;
    public static final int LINK_TYPE_BROWSER = 4;
    public static final int LINK_TYPE_BESTCHALLENGE = 5;
    public static final int LINK_TYPE_URLSCHEME = 6;
}
