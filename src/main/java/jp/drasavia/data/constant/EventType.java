/*
 * Gathers the string keys that name events, one public static final constant per key. Every value
 * shown is distinct, and all but one are lowercase. Each is a compile-time constant, so it can
 * serve as a switch case label and is copied into the classes that reference it. A changed value
 * only takes effect in those classes once they are recompiled.
 */
package jp.drasavia.data.constant;

/**
 * EventBus Type
 *
 */
public class EventType {

    /**
     * Matching must be exact: login is also the start of logintokenerror and logineventadclose, so
     * a startsWith test on it would catch three keys.
     */
    public static final String LOGIN = "login";

    public static final String LOGOUT = "logout";
    public static final String LIST_CHANGE_CHECKED = "listchangechecked";
    public static final String DETAIL_RELOAD = "detailreload";
    public static final String DETAIL_IS_SHOW_RELOAD_BAR = "detailisshowreloadbar";
    public static final String COMPLETE_COMIC_DETAIL_IMAGE = "completecomicdetailimage";
    public static final String ERROR_COMIC_DETAIL_IMAGE = "errorcomicdetailimage";
    public static final String LOGIN_TOKEN_ERROR = "logintokenerror";
    public static final String CHEER_COIN_COMPLETE = "cheercoincomplete";
    public static final String CHEER_FREE_COMPLETE = "cheerfreecomplete";
    public static final String CHEER_COIN_VIEW_OPEN = "cheercoinviewopen";
    public static final String SET_FAVORITE = "setfavorite";
    public static final String PURCHASE_COMPLETE = "purchasecomplete";
    public static final String PURCHASE_CONETENT_COMPLETE = "purchasecontentcomplete";
    public static final String MAIN_HOME_DESTROY = "mainhomedestroy";
    public static final String REGIST_GCMID = "registgcmid";
    public static final String VOD_PURCHASE_COMPLETE = "vodpurchasecomplete";
    public static final String WEBVIEW_RELOAD_PAGE = "webviewreloadpage";
    public static final String CHANGE_USER_PROFILE_IMAGE = "changeuserprofileimage";
    /**
     * This value is a prefix of the detail-popup key on the next line, so only an equality check
     * tells the two apart.
     */
    public static final String SETTING_POINT_COUNT_FOR_USERINFO = "settingpointcountforuserinfo";
    public static final String SETTING_POINT_COUNT_FOR_USERINFO_DETAILPOPUP = "settingpointcountforuserinfodetailpopup";
    public static final String SETTING_TICKET_COUNT = "settingticketcount";
    public static final String LAUNCHER_AD_COMPLETE = "launcheradcomplete";
    public static final String LAUNCHER_AD_CLOSE = "launcheradclose";
    /**
     * Its value begins with the launcheradclose value above, so equality, not a prefix test,
     * separates the two close events.
     */
    public static final String LAUNCHER_AD_CLOSE_FORM_VIEWAPGER = "launcheradcloseformviewpager";
    public static final String CUSTOM_AD_COMPLETE = "customadcomplete";
    public static final String CUSTOM_AD_CLOSE = "customadclose";
    public static final String SET_STORE_FAVORITE = "setstorefavorite";
    public static final String LOGIN_EVENT_AD_CLOSE = "logineventadclose";
    public static final String HOME_FIVE_AD_START = "homefiveadstart";
    public static final String VOD_DETAIL_RELOAD_REQUEST = "voddetailreloadrequest";
    /**
     * Distinct from RESPONSE_DATE_ERROR further down: this value is responsehomedateerror and that
     * one is responsedateerror, so the two are not interchangeable.
     */
    public static final String RESPONSE_HOME_DATE_ERROR = "responsehomedateerror";
    public static final String HOME_CARD_REMOVE = "homecardremove";
    public static final String BADGE_PUSH = "badgepush";
    /**
     * This value and the next two put new first (neweventshow, neweventhide,
     * newchallengefeaturehide), unlike their constant names, so searching for the name's word
     * order will not find the values.
     */
    public static final String EVENT_NEW_ICON_SHOW = "neweventshow";
    public static final String EVENT_NEW_ICON_HIDE = "neweventhide";
    public static final String CHALLENGE_FEATURE_NEW_ICON_HIDE = "newchallengefeaturehide";
    public static final String VOD_BUY_PACK = "vodbuypack";
    public static final String RESPONSE_HOME = "responsehome";
    public static final String RESPONSE_CATEGORY = "responsecategory";
    public static final String RESPONSE_BOOKSHELF = "responsebookshelf";
    public static final String RESPONSE_SEARCH = "responsesearch";
    public static final String RESPONSE_SETTING = "responsesetting";
    public static final String RESPONSE_DATE = "responsedate";
    /**
     * responsedate, responsedate_archive and responsedate_archive_sort form a chain where each
     * value begins with the one before; responsedateerror also begins with responsedate.
     */
    public static final String RESPONSE_DATE_ARCHIVE = "responsedate_archive"; // アーカイブ
    public static final String RESPONSE_DATE_ARCHIVE_SORT = "responsedate_archive_sort"; // アーカイブ
    public static final String RESPONSE_BEST_CHALLENGE = "responsebestchallenge";
    public static final String RESPONSE_BEST_CHALLENGE_CATEGORY_CLOSE = "responsebestchallengecategoryclose";
    public static final String RESPONSE_STORE = "responsestore";
    public static final String RESPONSE_STORE_CATEGORY = "responsestorecategory";
    public static final String RESPONSE_CHALLENGE = "responsechallenge";
    public static final String RESPONSE_RANKING = "responseranking";
    public static final String RESPONSE_STORE_RANKING = "responsestoreranking";
    public static final String RESPONSE_CHEER_RANKING = "responsecheerranking";
    public static final String RESPONSE_FAV_GENRE_SETTING = "responsefavgenresetting";
    public static final String RESPONSE_SEARCH_CLEAR = "responsesearchclear";
    public static final String RESPONSE_SEARCH_REFINE = "responsesearchrefine";
    public static final String RESPONSE_SEARCH_KEYBORD = "responsesearchkeybord";
    public static final String RESPONSE_DATE_ERROR = "responsedateerror";
    /**
     * The novel keys mirror the comic ones by inserting novel after response, e.g. responsedate
     * becomes responsenoveldate and responsebookshelfedit becomes responsenovelbookshelfedit,
     * keeping each pair distinct.
     */
    public static final String RESPONSE_NOVEL_DATE = "responsenoveldate";
    public static final String RESPONSE_NOVEL_CATEGORY = "responsenovelcategory";
    public static final String RESPONSE_NOVEL_BOOKSHELF = "responsenovelbookshelf";
    public static final String RESPONSE_NOVEL_SEARCH = "responsenovelsearch";
    public static final String RESPONSE_NOVEL_DATE_ERROR = "responsenoveldateerror";
    public static final String RESPONSE_NOVEL_BEST_CHALLENGE = "responsenovelbestchallenge";
    public static final String RESPONSE_NOVEL_RANKING = "responsenovelranking";
    public static final String RESPONSE_NOVEL_CHEER_RANKING = "responsenovelcheerranking";
    public static final String RESPONSE_BOOKSHELF_EDIT = "responsebookshelfedit";
    public static final String RESPONSE_NOVEL_BOOKSHELF_EDIT = "responsenovelbookshelfedit";
    public static final String RESPONSE_NOVEL_SEARCH_REFINE = "responsenovelsearchrefine";
    public static final String RESPONSE_NOVEL_SEARCH_CLEAR = "responsenovelsearchclear";
    /**
     * Both bookshelf-store values start with responsebookshelf, the value of RESPONSE_BOOKSHELF,
     * and end in fav or book.
     */
    public static final String RESPONSE_BOOKSHELF_STORE_FAV = "responsebookshelfstorefav";
    public static final String RESPONSE_BOOKSHELF_STORE_BOOK = "responsebookshelfstorebook";
    public static final String RESPONSE_FAIL = "responsefail";

    public static final String RESPONSE_CONTEST = "responsecontest"; // コンテスト
    public static final String RESPONSE_RELOAD_COMMENT = "responsereloadcomment"; // コメント
    public static final String RESPONSE_COMMENT_VIEWPAGER_SCROLLED = "responsecommentviewpagerscrolled"; // コメントViewPagerスクロール時

    /**
     * The four reward-complete values share the prefix rewardcompletefor and differ only in what
     * follows, so each needs its own equality check.
     */
    public static final String REWARD_COMPLETE_FOR_LISTENER_IS_NULL = "rewardcompleteforlistenerisnull";
    public static final String REWARD_COMPLETE_FOR_INBOX_LISTENER_IS_NULL = "rewardcompleteforinboxlistenerisnull";
    public static final String REWARD_COMPLETE_FOR_LISTENER_IS_ADCORSA = "rewardcompleteforlistenerisadcorsa";
    public static final String REWARD_COMPLETE_FOR_LOGIN_LISTENER_IS_NULL = "rewardcompleteforloginlistenerisnull";
    
    public static final String STORE_RANKING_CLICKLISTENER = "storerankingclicklistener";
    
    public static final String KEEP_VIDEO_NOT_SHOW = "keepvideonotshow";

    /**
     * The stored value is launchscreendestory, spelled differently from the constant name, so
     * match through the constant rather than retyped text.
     */
    public static final String LAUNCH_SCREEN_DESTROY = "launchscreendestory";
    public static final String LAUNCH_SCREEN_DEAD_ACTIVITY = "launchscreendeadactivity";

    /**
     * The only value here with capital letters; string equality is case-sensitive, so
     * storenewdispstartdt would not match it.
     */
    public static final String STORE_NEW_DISP_DT = "storeNewDispStartDt";
    
    /**
     * The value homecardfragmentcreated does not follow the constant name, so search for the name,
     * not the value, to find uses.
     */
    public static final String HOME_SHOW_FLOATING_VIEW = "homecardfragmentcreated";
}
