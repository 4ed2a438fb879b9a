/*
 * Collects string constants used as keys for intent extras, plus a three-value enum of contents
 * types. The values mix lowercase, camelCase, snake_case and uppercase forms. Bundle keys are
 * compared as exact, case-sensitive strings, so an extra only reaches a reader that uses the
 * identical value. Every shown value is distinct, so no two constants here collide.
 */
package jp.drasavia.data.constant;

/**
 * Intent extra
 */
public class IntentExtraName {
    public static final String RANK_IGNORE = "rankIgnore";
    /**
     * The WEBVIEW_ keys use uppercase WEB_ values while most neighbouring keys are lowercase; a
     * reader has to match that exact case.
     */
    public static final String WEBVIEW_URL = "WEB_URL";
    public static final String WEBVIEW_LCS = "WEB_LCS";
    public static final String WEBVIEW_EVENT = "WEB_EVENT";
    public static final String WEBVIEW_AUTH = "WEB_AUTH";
    public static final String WEBVIEW_HEADER = "WEB_HEADER";
    public static final String WEBVIEW_TYPE = "WEB_TYPE";
    public static final String WEBVIEW_TITLE = "WEB_TITLE";
    public static final String TYPE_POSITION = "typeposition";
    public static final String USER_NICKNAME = "usernickname";
    public static final String USER_THUMBNAIL = "userThumbnail";
    public static final String IS_FIRST = "isfirst";
    /**
     * The value is bestchallenge, without the is prefix the neighbouring flags carry.
     */
    public static final String IS_BESTCHALLENGE = "bestchallenge";
    public static final String IS_NOVEL = "isnovel";
    public static final String IS_CHANNEL = "ischannel";
    public static final String IS_AUTO_PLAY = "isautoplay";
    public static final String IS_STORE_DETAIL = "isstoredetail";
    public static final String IS_STORE_START_PREVIEW = "isstorestartpreview";
    /**
     * Uses snake_case, is_navigation_drawer, where the other is flags run the words together.
     */
    public static final String IS_NAVIGATION_DRAWER = "is_navigation_drawer";

    public static final String VIEW_TYPE = "viewtype";
    public static final String IS_VIEW = "isview";

    public static final String SERVICE = "service";

    public static final String CONTENT_TYPE = "contenttype";
    public static final String MEDIA_TYPE = "mediatype";
    public static final String CHANNEL_NO = "channelno";
    public static final String CONTENT_NO = "contentno";
    /**
     * CHANNEL_NO, CONTENT_NO and MEDIA_NO hold channelno, contentno and mediano; the FROM_SCHEME_
     * keys further down use longer values, so the two sets never read each other's extras.
     */
    public static final String MEDIA_NO = "mediano";
    public static final String NOTICE_GENRE = "notice_genre";

    /**
     * camelCase values start here (articleNo, titleNo and so on), so articleno in lowercase would
     * be a different key.
     */
    public static final String ARTICLE_NO = "articleNo";
    public static final String ARTICLE_NO_ARRAY = "articleNoArray";
    public static final String TITLE_NO = "titleNo";
    public static final String COMMENT_COUNT = "commentCount";
    public static final String PATH_THUMBNAIL = "pathThumbnail";
    public static final String DIRECT_SHOW = "directShow";
    public static final String IS_FAVOR = "articleFav";
    public static final String HISTTYPE = "histtype";

    public static final String LOCAL_GCM = "local_gcm";
    public static final String SHARE_TEXT = "shareText";
    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_TYPE = "shareType";

    /**
     * All gallery values share the prefix gallary, as in the constant names, so code must use the
     * constants rather than retyping the word.
     */
    public static final String GALLARY_DATA_ARRAY = "gallarydataarray";
    public static final String GALLARY_DISP_INDEX = "gallarydispindex";
    public static final String GALLARY_INDEX = "gallaryindex";
    public static final String GALLARY_SERVICE = "gallaryservice";
    public static final String GALLARY_TYPE = "gallarytype";
    public static final String GALLARY_IMAGESID = "gallaryimagesid";
    public static final String GALLARY_MAXPAGE = "gallarymaxpage";
    public static final String GALLARY_LTOR = "gallaryltor";
    public static final String GALLARY_ZOOM_ENABLE = "gallaryzoomenable";

    public static final String DETAIL_POSITION = "detailpsition";

    public static final String CAMPAIGN_ID = "campaign_id";
    /**
     * Name and value differ: IS_SUPPORT_ARTICLE_HIST_MODE_INTENT stores SUPPORT_MODE.
     */
    public static final String IS_SUPPORT_ARTICLE_HIST_MODE_INTENT = "SUPPORT_MODE";
    public static final String LOGIN_REDIRECT_URL = "rogin_redirect_url";
    public static final String INTENT_REVIEW_DIRECT_CONFIRM = "REVIEW_DIRECT_CONFIRM";
    public static final String ENABLECOMMENT = "ENABLECOMMENT";

    public static final String TAB_POSITION = "tabposition";
    public static final String TAB_TITLE = "tabtitle";

    /**
     * action_type and bookshelf_action_type are separate keys, so one intent can carry both
     * without one overwriting the other.
     */
    public static final String INTENT_ACTION_KEY = "action_type";
    public static final String INTENT_LOGIN_ACTION = "LOGIN_ACTION";
    public static final String INTENT_MANGA_COMMENT_ACTION = "MANGA_COMMENT_ACTION";
    public static final String INTENT_NOVEL_COMMENT_ACTION = "NOVEL_COMMENT_ACTION";

    public static final String INTENT_BOOKSHELF_ACTION_KEY = "bookshelf_action_type";
    public static final String INTENT_BOOKSHELF_PAGE_INDEX = "bookshelf_page_index";
    public static final String INTENT_BOOKSHELF_INDEX = "bookshelf_index";

    public static final String TITLE_INFO = "TITLE_INFO";

    public static final String NAVI_LIST = "NAVI_LIST";

    public static final String DEEPLINK_REFERER = "deeplinkreferer";
    public static final String DEEPLINK_URL = "deeplinkurl";
    /**
     * gcm here and local_gcm above are distinct keys, as are the GCM_ constants below, which hold
     * uppercase NOTIFICATION_ strings.
     */
    public static final String GCM = "gcm";
    public static final String MAIN_CURRENT_PAGE = "maincurrentpage";
    public static final String MENU_DISP_NAME = "menudispname";

    public static final String GCM_BOOKMARK = "NOTIFICATION_BOOKMARK";
    public static final String GCM_NOTICE = "NOTIFICATION_NOTICE";
    /**
     * NOTIFICATION_NOTICE is a prefix of this value; bundle lookup is by whole key, so the two
     * extras stay separate.
     */
    public static final String GCM_NOTICE_URL = "NOTIFICATION_NOTICE_URL";
    public static final String GCM_PUSH_NO = "NOTIFICATION_PUSH_NO";
    public static final String GCM_PUSH_URL = "NOTIFICATION_PUSH_URL";

    public static final String FROM_DEEPLINK = "fromdeeplink";

    public static final String IS_PORTRAIT = "IS_PORTRAIT";

    public static final String HAPPYTIMEINFO = "happytimeinfo";
    public static final String PACKAGE_NO = "packageno";
    public static final String HAPPYTIME_TOKEN = "happytimetoken";
    public static final String HAPPYTIME_NO = "happytimeno";

    public static final String COMMENT_HISTORY_USERID = "comment_history_userid";

    public static final String ACTIVATE_MODE = "ACTIVATE_MODE";

    /**
     * These differ from CONTENT_NO, MEDIA_NO and CHANNEL_NO: fromschemecontentno runs together
     * while the media and channel values keep an underscore before no.
     */
    public static final String FROM_SCHEME_CONTENT_NO = "fromschemecontentno";
    public static final String FROM_SCHEME_MEDIA_NO = "fromschememedia_no";
    public static final String FROM_SCHEME_CHANNEL_NO = "fromschemechannel_no";

    // Contents Type
    public static enum ContentsType {
        /**
         * Declaration order gives Official ordinal 0, BestChallenge 1 and Store 2, so reordering
         * changes what ordinal() returns for each.
         */
        Official, BestChallenge, Store
    }
}
