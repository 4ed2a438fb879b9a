/*
 * Defines the string codes that the app's tap, display, error and ad events are reported under,
 * and one enum that describes each screen for a second kind of report. Most codes are
 * dot-separated paths: an app segment (drasaviaCommonApp, drasaviaApp, drasaviaNovelApp or
 * drasaviaStoreApp), then a screen, then an element. The LCS prefixes are URI-like strings built
 * from the same app segments. Rewarded-ad flows get five codes each, one per stage: Request,
 * Rewarded, Viewable, Impression and Completion. The enum's setters write into the shared enum
 * constants, so a screen's identifiers must be set before any code reads them.
 */
package jp.drasavia.data.constant;

/**
 * Declares only static members and no instance fields or methods, so every value is read through
 * the class name. The static final Strings below are compile-time constants, which Java copies
 * into each calling class when that class is compiled. Editing a literal therefore affects a
 * caller only after the caller is recompiled, and it changes the exact key that every caller
 * reports from then on.
 */
public class NClickArea {

    public static final String LCS_PRIFIX_CHANNEL = "client://drasaviaChannelApp/";
    public static final String LCS_PRIFIX_COMMON = "client://drasaviaCommonApp/";
    public static final String LCS_PRIFIX_MANGA = "client://drasaviaApp/";
    public static final String LCS_PRIFIX_NOVEL = "client://drasaviaNovelApp/";
    public static final String LCS_PRIFIX_STORE = "client://drasaviaStoreApp/";
    public static final String LCS_PRIFIX_PLAY_BIT = LCS_PRIFIX_COMMON + "playbitTrade/";

    // 共通
    public static final String NCLICK_CONNECT_ERROR = "error.drasavia.connect";

    /**
     * Error codes follow a different scheme from the screen codes below. They begin with "error."
     * and then name the area that failed, with no app segment from the LCS prefixes. Anything that
     * groups keys by their first token will therefore collect them separately from the drasavia*
     * codes.
     */
    public static final String NCLICK_REWARD_ERROR = "error.drasavia.reward";

    // 購入
    public static final String NCLICK_PURCHASE_ERROR = "error.purchase.connect";
    /**
     * Its value sits in the same "error.purchase." namespace as NCLICK_PURCHASE_ERROR and differs
     * only in its last segment. Grouping keys by prefix therefore places the success and the
     * failure side by side, and only the final token tells them apart.
     */
    public static final String NCLICK_PURCHASE_SUCCESS = "error.purchase.success";

    // ゲストアカウント情報
    public static final String ACCOUNT_GUEST_ERROR_RETRY = "drasaviaCommonApp.AccountError.GuestError.retryBT"; // 再度挑戦
    /**
     * The reset press and the press inside its confirmation dialog have separate codes, resetBT
     * and resetConfirmBT. Counting the two separately shows how many users opened the confirmation
     * and how many went through with it.
     */
    public static final String ACCOUNT_GUEST_ERROR_RESET = "drasaviaCommonApp.AccountError.GuestError.resetBT"; // リセット
    public static final String ACCOUNT_GUEST_ERROR_RESET_CONFIRM = "drasaviaCommonApp.AccountError.GuestError.resetConfirmBT"; // リセット(確認ダイアログ)

    /**
     * These reuse the resetBT and resetConfirmBT endings of the guest pair. They sit under the
     * ResignError screen segment instead of GuestError, so only that middle segment tells the
     * registered-account reset apart from the guest one.
     */
    public static final String ACCOUNT_REGIST_ERROR_RESET = "drasaviaCommonApp.AccountError.ResignError.resetBT"; // リセット
    public static final String ACCOUNT_REGIST_ERROR_RESET_CONFIRM = "drasaviaCommonApp.AccountError.ResignError.resetConfirmBT"; // リセット(確認ダイアログ)

    // アカウント設定(ゲスト)
    public static final String ACCOUNT_SETTING_GUEST_OTHERACCOUNT = "drasaviaCommonApp.Account.OtherAccount";
    /**
     * Both guest account-setting codes sit under the "drasaviaCommonApp.Account." screen, which
     * shares its text with the "account" referer of the Account enum constant.
     */
    public static final String ACCOUNT_SETTING_GUEST_REGIST = "drasaviaCommonApp.Account.RegistBT";

    // ゲスト向けダイアログ
    public static final String GUEST_DIALOG_CHANGE_ACCOUNT_CANCEL = "drasaviaCommonApp.DialogChangeAccount.cancelBT";
    /**
     * Each guest dialog has its own third segment, and the fourth segment names the control:
     * closeBT, cancelBT, doneBT and so on. The dialog names line up with the dialog_* referers in
     * LcsParamerter. For example, DialogChangeAccount corresponds to OtherAccountWarning's
     * "dialog_changeAccount" and DialogGuestLimitation to GuestFunctionLimitDialog's
     * "dialog_guestLimitation".
     */
    public static final String GUEST_DIALOG_CHANGE_ACCOUNT_CLOSE = "drasaviaCommonApp.DialogChangeAccount.closeBT";
    public static final String GUEST_DIALOG_CHANGE_ACCOUNT_DONE = "drasaviaCommonApp.DialogChangeAccount.doneBT";
    public static final String GUEST_DIALOG_CHECK_AGE_CLOSE = "drasaviaCommonApp.DialogCheckAge.closeBT";
    /**
     * The age dialog has three outcomes: closeBT, overBT and underBT. Because over and under have
     * separate keys, the answer can be counted from the key alone, with no extra parameter.
     */
    public static final String GUEST_DIALOG_CHECK_AGE_OVER = "drasaviaCommonApp.DialogCheckAge.overBT";
    public static final String GUEST_DIALOG_CHECK_AGE_UNDER = "drasaviaCommonApp.DialogCheckAge.underBT";
    public static final String GUEST_DIALOG_GENDER_AND_BIRTH_CLOSE = "drasaviaCommonApp.DialogGenderNBirth.closeBT";
    public static final String GUEST_DIALOG_GENDER_AND_BIRTH_OK = "drasaviaCommonApp.DialogGenderNBirth.okBT";
    public static final String GUEST_DIALOG_LIMIT_CANCEL = "drasaviaCommonApp.DialogGuestLimitation.cancelBT";
    public static final String GUEST_DIALOG_LIMIT_CLOSE = "drasaviaCommonApp.DialogGuestLimitation.closeBT";
    public static final String GUEST_DIALOG_LIMIT_DONE = "drasaviaCommonApp.DialogGuestLimitation.doneBT";
    public static final String GUEST_DIALOG_PROFILE_EDIT_CLOSE = "drasaviaCommonApp.DialogProfileEditConfirm.closeBT";
    public static final String GUEST_DIALOG_PROFILE_EDIT_DONE = "drasaviaCommonApp.DialogProfileEditConfirm.doneBT";
    /**
     * This is the only guest-dialog code whose last segment is "link" and not a name ending in BT,
     * so a filter on a "BT" suffix skips it.
     */
    public static final String GUEST_DIALOG_PROFILE_EDIT_LINK = "drasaviaCommonApp.DialogProfileEditConfirm.link";
    public static final String GUEST_DIALOG_PURCHASE_CLOSE = "drasaviaCommonApp.DialogPurchase.closeBT";
    public static final String GUEST_DIALOG_PURCHASE_LOGIN = "drasaviaCommonApp.DialogPurchase.loginBT";
    public static final String GUEST_DIALOG_PURCHASE_PURCHASE = "drasaviaCommonApp.DialogPurchase.purchaseBT";
    public static final String GUEST_DIALOG_REMINDER_CANCEL = "drasaviaCommonApp.DialogGuestReminder.cancelBT";
    public static final String GUEST_DIALOG_REMINDER_CLOSE = "drasaviaCommonApp.DialogGuestReminder.closeBT";
    public static final String GUEST_DIALOG_REMINDER_DONE = "drasaviaCommonApp.DialogGuestReminder.doneBT";

    // その他色々
    public static final String ETC_LOGIN_AND_JOIN = "drasaviaCommonApp.Other.LoginAndJoin";
    /**
     * The ETC_ entries all share the "drasaviaCommonApp.Other." prefix and differ in one trailing
     * word. The keys compare as exact strings, so the case of each word is part of the key.
     * ETC_COMMENT ends in lowercase "comment" while its neighbours are capitalised, and that case
     * must be kept when matching.
     */
    public static final String ETC_CHEERHISTORY = "drasaviaCommonApp.Other.CheerHistory";
    public static final String ETC_INBOX = "drasaviaCommonApp.Other.InBox";
    public static final String ETC_DOWNLOAD_LIST = "drasaviaCommonApp.Other.DLlist";
    public static final String ETC_PROFILE = "drasaviaCommonApp.Other.Profile";
    public static final String ETC_PURCHASEHISTORY = "drasaviaCommonApp.Other.PurchaseHistory";
    public static final String ETC_MASTERTICKETVALIDITY = "drasaviaCommonApp.Other.MasterTicketValidity";
    public static final String ETC_COMMENT = "drasaviaCommonApp.Other.comment";
    public static final String ETC_PURCHASE = "drasaviaCommonApp.Other.Purchase";
    public static final String ETC_BOOKS = "drasaviaCommonApp.Other.Books";
    public static final String ETC_SETTING = "drasaviaCommonApp.Other.Setting";
    public static final String ETC_ABOUT = "drasaviaCommonApp.Other.About";
    public static final String ETC_INFO = "drasaviaCommonApp.Other.Info";
    public static final String ETC_SHOP = "drasaviaCommonApp.Other.Shop";

    // 各アプリリンク共通
    public static final String APPLIST_DRASAVIA_APPS = "drasaviaCommonApp.Other.drasaviaApps"; // アプリ一覧(すべてのcomicoアプリを見る)
    /**
     * Both app-list codes are in the common app segment but on different screens. One is under
     * Other, the menu entry that opens the list, and the other is under Apps, for picking an item
     * in the opened list.
     */
    public static final String APPLIST_ITEM_CLICK_APPS = "drasaviaCommonApp.Apps.slcApps"; // アプリ一覧(アプリ選択時)

    // PR AD共通
    public static final String CUSTOM_REWARD_AD_1Q = "drasaviaCommonApp.CustomAD.1Q";
    /**
     * The custom reward ad codes use the same suffixes as the LAUNCHER_AD_ group: 1Q, 2Q, 3Q, CL,
     * SK, VT, IMP and VIMP. Only the screen segment differs, CustomAD here and AD there. So when a
     * suffix is added to one group, the matching code has to be added to the other by hand to keep
     * them in step.
     */
    public static final String CUSTOM_REWARD_AD_2Q = "drasaviaCommonApp.CustomAD.2Q";
    public static final String CUSTOM_REWARD_AD_3Q = "drasaviaCommonApp.CustomAD.3Q";
    public static final String CUSTOM_REWARD_AD_CL = "drasaviaCommonApp.CustomAD.CL";
    public static final String CUSTOM_REWARD_AD_SK = "drasaviaCommonApp.CustomAD.SK";
    public static final String CUSTOM_REWARD_AD_VT = "drasaviaCommonApp.CustomAD.VT";
    public static final String CUSTOM_REWARD_AD_IMP = "drasaviaCommonApp.CustomAD.IMP";
    public static final String CUSTOM_REWARD_AD_VIMP = "drasaviaCommonApp.CustomAD.VIMP";

    /**
     * The launcher ad group holds ten codes. It has the eight suffixes shared with
     * CUSTOM_REWARD_AD_ plus the two below.
     */
    public static final String LAUNCHER_AD_1Q = "drasaviaCommonApp.AD.1Q";
    public static final String LAUNCHER_AD_2Q = "drasaviaCommonApp.AD.2Q";
    public static final String LAUNCHER_AD_3Q = "drasaviaCommonApp.AD.3Q";
    public static final String LAUNCHER_AD_CL = "drasaviaCommonApp.AD.CL";
    public static final String LAUNCHER_AD_SK = "drasaviaCommonApp.AD.SK";
    public static final String LAUNCHER_AD_VT = "drasaviaCommonApp.AD.VT";
    public static final String LAUNCHER_AD_IMP = "drasaviaCommonApp.AD.IMP";
    public static final String LAUNCHER_AD_VIMP = "drasaviaCommonApp.AD.VIMP";
    /**
     * BBEX and APRV exist only in the launcher group. The CustomAD group has no code with these
     * suffixes.
     */
    public static final String LAUNCHER_AD_BBEX = "drasaviaCommonApp.AD.BBEX";
    public static final String LAUNCHER_AD_APRV = "drasaviaCommonApp.AD.APRV";

    // 起動時共通事項
    public static final String NCLICK_LAUNCH_PUSHNOTIFY = "drasaviaCommonApp.Launch.PushNotify"; // プッシュ通知から起動した時
    /**
     * Lacks the NCLICK_ prefix of its neighbour, but its value sits under the same
     * "drasaviaCommonApp.Launch." screen, so look it up by value rather than by name.
     */
    public static final String POPUP = "drasaviaCommonApp.Launch.PopupBanner";

    // 検索関係
    // 検索プレビューページ
    public static final String SEARCH_PREVIEW_FILTER_OPEN = "drasaviaCommonApp.Search.Preview.filterOpen";
    /**
     * Preview codes have four segments ("Search.Preview") and use slc* for choosing an item and
     * more* for expanding a section. The BESCHALE_ constants carry "Ucc" in their values, for
     * example slcUccComic. Logs therefore contain the Ucc form and never the constant name.
     */
    public static final String SEARCH_PREVIEW_TAG = "drasaviaCommonApp.Search.Preview.slcTag";
    public static final String SEARCH_PREVIEW_STORE = "drasaviaCommonApp.Search.Preview.slcStore";
    public static final String SEARCH_PREVIEW_OFFICIAL_COMIC = "drasaviaCommonApp.Search.Preview.slcOfficialComic";
    public static final String SEARCH_PREVIEW_OFFICIAL_NOVEL = "drasaviaCommonApp.Search.Preview.slcOfficialNovel";
    public static final String SEARCH_PREVIEW_BESCHALE_COMIC = "drasaviaCommonApp.Search.Preview.slcUccComic";
    public static final String SEARCH_PREVIEW_BESCHALE_NOVEL = "drasaviaCommonApp.Search.Preview.slcUccNovel";
    /**
     * The three more* codes match the official, user (Ucc) and store sections of the preview. The
     * official section has a single more code, although its items are split into comic and novel.
     */
    public static final String SEARCH_PREVIEW_MORE_BESCHALE = "drasaviaCommonApp.Search.Preview.moreUcc";
    public static final String SEARCH_PREVIEW_MORE_OFFICIAL = "drasaviaCommonApp.Search.Preview.moreOfficial";
    public static final String SEARCH_PREVIEW_MORE_STORE = "drasaviaCommonApp.Search.Preview.moreStore";
    public static final String SEARCH_PREVIEW_NOTICE = "drasaviaCommonApp.Search.Preview.slcNotice";

    // 検索結果ページ
    public static final String SEARCH_RESULT_FILTER_OPEN = "drasaviaCommonApp.SearchResult.filterOpen";
    /**
     * Result codes have three segments ("SearchResult") where preview codes have four, so
     * splitting both on dots yields different depths. The result set has no tag, more or notice
     * codes, only the filter and the five slc* choices.
     */
    public static final String SEARCH_RESULT_STORE = "drasaviaCommonApp.SearchResult.slcStore";
    public static final String SEARCH_RESULT_OFFICIAL_COMIC = "drasaviaCommonApp.SearchResult.slcOfficialComic";
    public static final String SEARCH_RESULT_OFFICIAL_NOVEL = "drasaviaCommonApp.SearchResult.slcOfficialNovel";
    public static final String SEARCH_RESULT_BESCHALE_COMIC = "drasaviaCommonApp.SearchResult.slcUccComic";
    public static final String SEARCH_RESULT_BESCHALE_NOVEL = "drasaviaCommonApp.SearchResult.slcUccNovel";

    /**
     * Top and history share "drasaviaCommonApp.Search." with the preview codes but use their own
     * screen segment. The history screen has two actions: choosing one entry and clearing every
     * entry.
     */
    public static final String SEARCH_TOP_ITEM = "drasaviaCommonApp.Search.Top.slcItem";
    public static final String SEARCH_HISTORY_ITEM = "drasaviaCommonApp.Search.History.slcItem";
    public static final String SEARCH_HISTORY_ALLCLEAR = "drasaviaCommonApp.Search.History.allClear";

    // 設定
    public static final String CONFIG_SHAREFB = "drasaviaApp.Config.ShareFacebook"; // 設定画面 フェイスブック
    public static final String CONFIG_SHARETW = "comicoapp.Config.ShareTwitter"; // 設定画面 ツイッター
    public static final String CONFIG_SHARELINE = "drasaviaApp.Config.ShareLINE"; // 設定画面 LINE
    /**
     * The settings-screen share codes end in ShareURL and ShareCancell, the same trailing words as
     * the EPList and Detail share families. Within one app segment only the screen segment
     * separates them.
     */
    public static final String CONFIG_SHAREURL = "drasaviaApp.Config.ShareURL"; // 設定画面 URLコピー(常用)
    public static final String CONFIG_SHARECANCEL = "drasaviaApp.Config.ShareCancell"; // 設定画面 キャンセル(常用)

    /**
     * The only code that starts with "Debug." and not an app segment or "error.", so it falls
     * outside any grouping by the drasavia* prefixes.
     */
    public static final String DEBUG_CUSTOM_APPLICATION_NOT_CALLED = "Debug.CustomApplication.NotCalled";

    // ログイン画面
    public static final String LOGIN_FB = "drasaviaCommonApp.Login.fb";
    /**
     * The three login codes differ in their last segment only: fb, tw and mail.
     */
    public static final String LOGIN_TW = "drasaviaCommonApp.Login.tw";
    public static final String LOGIN_MAIL = "drasaviaCommonApp.Login.mail";
    /**
     * Kept in the login group, but its value has just two segments, "drasaviaCommonApp.regit",
     * with no screen segment between the app and the action.
     */
    public static final String LOGIN_REGIT = "drasaviaCommonApp.regit";

    // 定数
    public static final String NCLICK_HOME_CARD_TITLE_END_STRING = ".slcTitle";

    // -------------------------
    // お気に入りボタン

    // 漫画
    public static final String NCLICK_MANGA_FAV_ON = "drasaviaCommonApp.BSComicFav.pushOn"; // タイトルお気に入り on
    /**
     * Title favourite toggles use pushOn and pushOff under BSComicFav. BSComicFav is the same
     * screen segment as the bookshelf edit and select codes further down.
     */
    public static final String NCLICK_MANGA_FAV_OFF = "drasaviaCommonApp.BSComicFav.pushOff"; // タイトルお気に入り off

    // 小説
    public static final String NCLICK_NOVEL_FAV_ON = "drasaviaCommonApp.BSNovelFav.pushOn"; // タイトルお気に入り on
    /**
     * The novel toggles reuse pushOn and pushOff under BSNovelFav, so manga and novel favourites
     * differ only in the screen segment.
     */
    public static final String NCLICK_NOVEL_FAV_OFF = "drasaviaCommonApp.BSNovelFav.pushOff"; // タイトルお気に入り off

    // ストア
    public static final String NCLICK_STORE_BM_CLICK_ARTICLE = "drasaviaStoreApp.BSComicBM.slcArticle"; // ストアリンク

    // --------------------------
    // ホームカード関連

    // 漫画
    public static final String NCLICK_MANGA_HOME_PAGE_TITLE = "drasaviaCommonApp.Home.page";

    // ストア
    public static final String NCLICK_STORE_HOME_PAGE_TITLE = "drasaviaStoreApp.StoreTop.page";
    /**
     * Despite the ARTICLE in its name, the value ends in ".slcTitle", which is the same text as
     * NCLICK_HOME_CARD_TITLE_END_STRING. The manga history code NCLICK_MANGA_HS_CLICK_ARTICLE ends
     * in ".slcArticle". Appending that suffix constant to a page code such as
     * NCLICK_MANGA_HOME_PAGE_TITLE would give "drasaviaCommonApp.Home.page.slcTitle".
     */
    public static final String NCLICK_STORE_HS_CLICK_ARTICLE = "drasaviaStoreApp.BSComicHis.slcTitle"; // ストアリンク 履歴 タイトル押下

    // 共通
    public static final String NCLICK_GLOBAL_MENU_HOME = "drasaviaCommonApp.Menu.Home"; // グローバルメニュー ホームへ
    /**
     * There are five global-menu destinations, each a single word under "drasaviaCommonApp.Menu.":
     * Home, Bookshelf, Daily, Ucc and Store.
     */
    public static final String NCLICK_GLOBAL_MENU_BOOKSHELF = "drasaviaCommonApp.Menu.Bookshelf"; // グローバルメニュー 本棚へ
    public static final String NCLICK_GLOBAL_MENU_DAILY = "drasaviaCommonApp.Menu.Daily"; // グローバルメニュー 日替わりへ
    public static final String NCLICK_GLOBAL_MENU_UCC = "drasaviaCommonApp.Menu.Ucc"; // グローバルメニュー UCCへ
    public static final String NCLICK_GLOBAL_MENU_STORE = "drasaviaCommonApp.Menu.Store"; // グローバルメニュー 電子書籍

    /**
     * The screen segment finishedList matches the "finishedList" referer of the FinishList enum
     * constant, which uses the manga prefix.
     */
    public static final String ARCHIVE_LIST_TITLE = "drasaviaApp.finishedList.slcTitle"; // 漫画 完結書庫 タイトル選択

    // --------------------------------------------
    // 個別リンク

    // 漫画
    public static final String HOME_MANGA_DATE_LIST = "drasaviaApp.weekList.slcTitle";
    /**
     * The manga week-list codes share the "weekList" screen with the HOME_NOVEL_DATE_ codes and
     * differ only in the app segment. The ranking link ends in comicRankMore here and
     * novelRankMore in the novel group. dispBanner records a banner being shown, not a tap.
     */
    public static final String HOME_MANGA_DATE_BANNER_DISPLAY = "drasaviaApp.weekList.dispBanner";
    public static final String HOME_MANGA_DATE_RANKING = "drasaviaApp.weekList.comicRankMore";
    public static final String HOME_MANGA_DATE_SEARCHBUTTON = "drasaviaApp.weekList.SearchButton";
    /**
     * The screen segment here is "bHome" with a capital H. The BestChallengeManga enum referer is
     * lowercase "bhome", so the two compare as different strings.
     */
    public static final String HOME_MANGA_BESTCHALLENGE = "drasaviaApp.bHome.Banner";

    // 共通
    public static final String HOME_OTWBUTTON = "drasaviaCommonApp.Home.otwButton"; // おすすめ
    /**
     * The three home buttons are named by three-letter codes, otw, shr and ofb, each followed by
     * "Button". The meaning of each code is given only by the trailing Japanese comments.
     */
    public static final String HOME_SHRBUTTON = "drasaviaCommonApp.Home.shrButton"; // 共有
    public static final String HOME_OFBBUTTON = "drasaviaCommonApp.Home.ofbButton"; // 追従

    public static final String HOME_CARD_CONTENT = "drasaviaCommonApp.Home.cardContent";
    /**
     * cardContent records a tap on a home card, while displayedCard records that a card was shown.
     * Both live under the same "drasaviaCommonApp.Home." screen.
     */
    public static final String HOME_CARD_ANALYTICS = "drasaviaCommonApp.Home.displayedCard";

    // 詳細画面
    public static final String EPLIST_FAVONBT = "drasaviaApp.EPList.FavOnBT"; // 漫画 エピソード 一覧 お気に入りを追加
    /**
     * On the manga episode list, adding and removing a favourite are separate keys, FavOnBT and
     * FavOffBT. The novel and store episode lists repeat these same endings under their own app
     * segments.
     */
    public static final String EPLIST_FAVOFFBT = "drasaviaApp.EPList.FavOffBT"; // 漫画 エピソード 一覧 お気に入りを解除

    public static final String EPLIST_RELATION_BANNER = "drasaviaApp.EPList.RelationalBanner"; // 漫画 エピソード 一覧 バナー
    public static final String EPLIST_NOTICE = "drasaviaApp.EPList.RelationalNotice"; // 漫画 エピソード 一覧 お知らせ

    public static final String EPLIST_BANNER = "drasaviaApp.EPList.Banner"; // 漫画 エピソード 一覧 広告
    /**
     * Episode-list actions mostly end in "BT". PriorSection, ChangePage, AuthorInfo and Banner do
     * not, so a filter on a "BT" suffix misses them.
     */
    public static final String EPLIST_BULK = "drasaviaApp.EPList.PurchaseBulkBT"; // 漫画 エピソード 一覧 一括ボタン
    public static final String EPLIST_CONTINUEBT = "drasaviaApp.EPList.ContinueArticleBT"; // 漫画 エピソード 一覧 続きを読むボタン
    public static final String EPLIST_DOWNLOADBT = "drasaviaApp.EPList.DownloadBT"; // 漫画 エピソード 一覧 ダウンロード
    public static final String EPLIST_PRIOR_SECTION = "drasaviaApp.EPList.PriorSection"; // 漫画 エピソード 一覧 前/次へ
    public static final String EPLIST_FIRSTBT = "drasaviaApp.EPList.FirstArticleBT"; // 漫画 エピソード 一覧 一話目から読むボタン
    public static final String EPLIST_WHAT_TICKET = "drasaviaApp.EPList.WhatIsTicketBT"; // 漫画 エピソード 一覧 チケットとは
    public static final String EPLIST_AUTHOR_INFO = "drasaviaApp.EPList.AuthorInfo"; // 漫画 エピソード 一覧 作者情報
    public static final String EPLIST_ORDERBT = "drasaviaApp.EPList.OrderBT"; // 漫画 エピソード 一覧 話順変更
    /**
     * The share family has eight codes: ShareBT opens the sheet, ShareFacebook,
     * ShareFacebookStory, ShareTwitter, ShareLINE, ShareURL and ShareInstagram pick a target, and
     * ShareCancell closes it. The novel and store episode lists repeat exactly these eight endings
     * under their own app segments.
     */
    public static final String EPLIST_SHAREBT = "drasaviaApp.EPList.ShareBT"; // 漫画 エピソード 一覧 シェアボタン
    public static final String EPLIST_SHAREFB = "drasaviaApp.EPList.ShareFacebook"; // 漫画 エピソード 一覧 フェイスブック
    public static final String EPLIST_SHAREFBSTORY = "drasaviaApp.EPList.ShareFacebookStory"; // 漫画 エピソード 一覧 ストーリーズ
    public static final String EPLIST_SHARETW = "drasaviaApp.EPList.ShareTwitter"; // 漫画 エピソード 一覧 ツイッター
    public static final String EPLIST_SHARELINE = "drasaviaApp.EPList.ShareLINE"; // 漫画 エピソード 一覧 LINE
    public static final String EPLIST_SHAREURL = "drasaviaApp.EPList.ShareURL"; // 漫画 エピソード 一覧 URLコピー(常用)
    public static final String EPLIST_SHAREINSTAGRAM = "drasaviaApp.EPList.ShareInstagram"; // 漫画 エピソード 一覧 インスタグラム
    public static final String EPLIST_SHARECANCEL = "drasaviaApp.EPList.ShareCancell"; // 漫画 エピソード 一覧 キャンセル(常用)
    public static final String EPLIST_CHANGE_PAGE = "drasaviaApp.EPList.ChangePage"; // 漫画 エピソード 一覧 ページ選択
    public static final String EPLIST_PUSH_SETTING = "drasaviaApp.EPList.PushSettingBT"; // 漫画 エピソード 一覧 プッシュ通知設定
    public static final String EPLIST_INFO_GENRE = "drasaviaApp.EPList.InfoGenreBT"; // 漫画 エピソード 一覧 作品情報 ジャンル部分選択

    public static final String EPLIST_INFO_TAG = "drasaviaApp.EPList.InfoTagBT"; // 漫画 エピソード 一覧 作品情報 タグ部分選択

    public static final String EPLIST_VOTE = "drasaviaApp.EPList.VoteBT"; // 漫画 エピソード 一覧 投票
    /**
     * The default-order setting is kept under the EPList screen segment, so it groups with the
     * list's own order toggle, OrderBT, and not with any settings screen.
     */
    public static final String EPLIST_ORDER_SETTING = "drasaviaApp.EPList.OrderSettingBT"; // 漫画 エピソード 設定画面 デフォルトの話順

    // モード変更
    public static final String DETAIL_HEADER_BKMKOFF = "drasaviaApp.Detail.Header.BookmarkOFF";
    /**
     * Header bookmark states are recorded as separate ON and OFF keys, the same pattern the store
     * header repeats with BookmarkON and BookmarkOFF.
     */
    public static final String DETAIL_HEADER_BKMKON = "drasaviaApp.Detail.Header.BookmarkON";
    public static final String DETAIL_HEADER_LMODEON = "drasaviaApp.Detail.Header.LowModeON"; // 漫画 詳細画面 省電力モード(動作サクサク)オン
    public static final String DETAIL_HEADER_LMODEOFF = "drasaviaApp.Detail.Header.LowModeOFF"; // 漫画 詳細画面 省電力モード(動作サクサク)オフ

    /**
     * Scroll mode follows the same ON/OFF pair pattern. ScrollON stands for reading with vertical
     * scrolling and ScrollOFF for horizontal, as the trailing comments describe.
     */
    public static final String DETAIL_HEADER_SCROLLON = "drasaviaApp.Detail.Header.ScrollON"; // 漫画 詳細画面 横スクロール 一括縦スクロールにして読む
    public static final String DETAIL_HEADER_SCROLLOFF = "drasaviaApp.Detail.Header.ScrollOFF"; // 漫画 詳細画面 縦スクロール 横スクロールにして読む
    public static final String DETAIL_HEADER_RELOADBT = "drasaviaApp.Detail.Header.ReloadBT";
    public static final String DETAIL_HEADER_EPLIST = "drasaviaApp.Detail.Header.EPListBT"; // 漫画 詳細画面 話一覧選択
    public static final String DETAIL_HEADER_FAVON = "drasaviaApp.Detail.Header.FavoriteON"; // 漫画 詳細画面 お気に入りを追加
    public static final String DETAIL_HEADER_FAVOFF = "drasaviaApp.Detail.Header.FavoriteOFF"; // 漫画 詳細画面 お気に入りを解除

    public static final String DETAIL_AUTHOR_INFO = "drasaviaApp.Detail.AuthorInfoBT"; // 漫画 詳細画面 作者info
    public static final String DETAIL_RECOMMEND = "drasaviaApp.Detail.Recommend"; // 漫画 詳細画面 作品紹介 おすすめ選択

    /**
     * The novel detail header has balloon show and hide codes that have no manga counterpart. It
     * has only a FavoriteON code, with no FavoriteOFF.
     */
    public static final String DETAIL_NOVEL_HEADER_EPLIST = "drasaviaNovelApp.Detail.Header.EPListBT"; // 小説 詳細画面 話一覧選択
    public static final String DETAIL_NOVEL_HEADER_FAVON = "drasaviaNovelApp.Detail.Header.FavoriteON"; // 小説 詳細画面 お気に入りを追加
    public static final String DETAIL_NOVEL_HEADER_BALOFF = "drasaviaNovelApp.Detail.Header.BalloonOFF"; // 小説 詳細画面 ふきだし非表示
    public static final String DETAIL_NOVEL_HEADER_BALON = "drasaviaNovelApp.Detail.Header.BalloonON"; // 小説 詳細画面 ふきだし表示
    public static final String DETAIL_NOVEL_HEADER_RELOADBT = "drasaviaNovelApp.Detail.Header.ReloadBT"; // 小説 詳細画面 再読み込み
    /**
     * The value keeps the spelling "ReviousBT", and so do both footer previous codes. Matching
     * keys must use that exact text.
     */
    public static final String DETAIL_NOVEL_REVIOUS = "drasaviaNovelApp.Detail.ReviousBT"; // 小説 詳細画面 前の話へ移動
    public static final String DETAIL_NOVEL_OSUSUME = "drasaviaNovelApp.Detail.OsusumeBT"; // 小説 詳細画面 おすすめする
    public static final String DETAIL_NOVEL_FORWARD = "drasaviaNovelApp.Detail.ForwardBT"; // 小説 詳細画面 次の話へ移動
    public static final String DETAIL_NOVEL_COMMENT = "drasaviaNovelApp.Detail.CommentBT"; // 小説 詳細画面 コメントへ移動

    /**
     * The novel direct-share codes end in "2", for example ShareFacebook2, which keeps them apart
     * from the plain ShareFacebook form used by the other share families.
     */
    public static final String DETAIL_NOVEL_DIRECT_SHAREFB = "drasaviaNovelApp.Detail.ShareFacebook2"; // 小説 詳細画面 シェアFB
    public static final String DETAIL_NOVEL_DIRECT_SHARETW = "drasaviaNovelApp.Detail.ShareTwitter2"; // 小説 詳細画面 シェアTW
    public static final String DETAIL_NOVEL_DIRECT_SHARELINE = "drasaviaNovelApp.Detail.ShareLINE2"; // 小説 詳細画面 シェアLINE
    public static final String DETAIL_NOVEL_DIRECT_SHAREURL = "drasaviaNovelApp.Detail.ShareURL2"; // 小説 詳細画面 シェアURL

    public static final String DETAIL_NOVEL_TIEUP = "drasaviaNovelApp.Detail.Banner"; // 小説 詳細画面 タイアップ
    /**
     * Both tie-up codes end in "Detail.Banner"; the app segment alone separates manga from novel.
     */
    public static final String DETAIL_TIEUP = "drasaviaApp.Detail.Banner"; // 漫画 詳細画面

    /**
     * The constant name says PREVIOUS, but the value is "Footer.ReviousBT", the same spelling as
     * DETAIL_NOVEL_REVIOUS with a Footer segment added.
     */
    public static final String DETAIL_NOVEL_FOOTER_PREVIOUSBT = "drasaviaNovelApp.Detail.Footer.ReviousBT"; // 小説 詳細画面 前へ
    public static final String DETAIL_NOVEL_FOOTER_FORWARDBT = "drasaviaNovelApp.Detail.Footer.ForwardBT"; // 小説 詳細画面 次へ
    public static final String DETAIL_NOVEL_FOOTER_COMMENTBT = "drasaviaNovelApp.Detail.Footer.CommentBT"; // 小説 詳細画面 コメント
    public static final String DETAIL_NOVEL_FOOTER_SHAREBT = "drasaviaNovelApp.Detail.Footer.ShareBT"; // 小説 詳細画面 共有
    /**
     * Unlike the other DETAIL_NOVEL_FOOTER_ codes, this value has no Footer segment. Its value is
     * "drasaviaNovelApp.Detail.FavoriteON", which differs from the header version only by the
     * missing "Header." segment.
     */
    public static final String DETAIL_NOVEL_FOOTER_FAVON = "drasaviaNovelApp.Detail.FavoriteON"; // 小説 詳細画面 お気に入りを登録

    public static final String DETAIL_PRIOR_FORWARD = "drasaviaApp.Detail.PriorForwardBT"; // 漫画 詳細画面 前へ/次へ
    public static final String DETAIL_SHOPITEM = "drasaviaApp.Detail.ShopItem"; // 漫画 詳細画面 特典選択
    /**
     * TieupBannerShow and Show both describe display, not a tap, so they report what was on screen
     * even when the user did nothing.
     */
    public static final String DETAIL_TIEUP_SCROLL = "drasaviaApp.Detail.TieupBannerShow"; // 漫画 詳細画面 タイアップバナー表示時 スクロールしたか
    public static final String DETAIL_TIEUP_SHOW = "drasaviaApp.Detail.Show"; // 漫画 詳細画面 タイアップバナー表示された
    public static final String DETAIL_OSUSUME = "drasaviaApp.Detail.OsusumeBT"; // 漫画 詳細画面 おすすめボタンクリック
    /**
     * Cheer marks the further-recommend limit being reached and CheerMoreBT marks the button
     * press, so the two keys count different events for the same feature.
     */
    public static final String DETAIL_MORE_OSUSUME_COMPLETE = "drasaviaApp.Detail.Cheer"; // 漫画 詳細画面 もっとおすすめMAX
    public static final String DETAIL_MORE_OSUSUME = "drasaviaApp.Detail.CheerMoreBT"; // 漫画 詳細画面 もっとおすすめ

    public static final String DETAIL_COMMENT = "drasaviaApp.Detail.CommentBT"; // 漫画 詳細画面 コメントへ移動
    public static final String DETAIL_RECOMMEND_STORE = "drasaviaApp.Detail.StoreRecommend"; // 漫画 詳細画面 作品紹介 おすすめ選択(ストア)

    public static final String DETAIL_FOOTER_PREVIOUSBT = "drasaviaApp.Detail.Footer.ReviousBT"; // 漫画 詳細画面 前へ
    public static final String DETAIL_FOOTER_FORWARDBT = "drasaviaApp.Detail.Footer.ForwardBT"; // 漫画 詳細画面 次へ
    public static final String DETAIL_FOOTER_COMMENTBT = "drasaviaApp.Detail.Footer.CommentBT"; // 漫画 詳細画面 コメント
    public static final String DETAIL_FOOTER_IMAGECUTBT = "drasaviaApp.Detail.Footer.ImageCutBT"; // 漫画 詳細画面 画像収集
    public static final String DETAIL_FAVORITE_OFF = "drasaviaApp.Detail.FavoriteOFF"; // 漫画 詳細画面 お気に入りを解除
    public static final String DETAIL_FAVORITE_ON = "drasaviaApp.Detail.FavoriteON"; // 漫画 詳細画面 お気に入りを登録
    /**
     * Manga sharing has two parallel families: Detail.ShareX and Detail.Footer.ShareX. Only the
     * footer family has FacebookStory, Instagram and ShareBT, and only the plain family has
     * ShareCancell.
     */
    public static final String DETAIL_SHAREFB = "drasaviaApp.Detail.ShareFacebook"; // 漫画 詳細画面 シェアFB
    public static final String DETAIL_FOOTER_SHAREFB = "drasaviaApp.Detail.Footer.ShareFacebook"; // 漫画 詳細画面 フェイスブック
    public static final String DETAIL_FOOTER_SHAREFBSTORY = "drasaviaApp.Detail.Footer.ShareFacebookStory"; // 漫画 詳細画面 ストーリーズ
    public static final String DETAIL_SHARETW = "drasaviaApp.Detail.ShareTwitter"; // 漫画 詳細画面 シェアTW
    public static final String DETAIL_FOOTER_SHARETW = "drasaviaApp.Detail.Footer.ShareTwitter"; // 漫画 詳細画面 ツイッター
    public static final String DETAIL_SHARELINE = "drasaviaApp.Detail.ShareLINE"; // 漫画 詳細画面 シェアLINE
    public static final String DETAIL_FOOTER_SHARELINE = "drasaviaApp.Detail.Footer.ShareLINE"; // 漫画 詳細画面 LINE
    public static final String DETAIL_SHAREURL = "drasaviaApp.Detail.ShareURL"; // 漫画 詳細画面 シェアURL
    public static final String DETAIL_SHARECANCEL = "drasaviaApp.Detail.ShareCancell"; // 漫画 詳細画面 キャンセル
    public static final String DETAIL_FOOTER_SHAREURL = "drasaviaApp.Detail.Footer.ShareURL"; // 漫画 詳細画面 URLコピー
    public static final String DETAIL_FOOTER_SHAREINSTAGRAM = "drasaviaApp.Detail.Footer.ShareInstagram"; // 漫画 詳細画面 インスタグラム
    public static final String DETAIL_FOOTER_SHAREBT = "drasaviaApp.Detail.Footer.ShareBT"; // 漫画 詳細画面 シェアボタン

    // 画像収集 シェア
    public static final String DETAIL_IMAGECUT_SHARE_FBSTORY = "drasaviaApp.ImgCut.ShareFacebookStory";
    public static final String DETAIL_IMAGECUT_SHARE_INSTAGRAM = "drasaviaApp.ImgCut.ShareInstagram";

    /**
     * A single detail-screen code with no Header or Footer segment and no trailing comment; its
     * exact trigger is not defined here.
     */
    public static final String DETAIL_GO_SCROLLING = "drasaviaApp.Detail.GoScrolling";

    // 詳細画面 ポップアップ広告
    public static final String NCLICK_DETAIL_POPUP = "drasaviaApp.Detail.Popup.AD.Request";

    // 購入関係
    public static final String PURCHASE_FAILED = "drasaviaCommonApp.Purchase.iap.fail"; // 購入エラー
    /**
     * The purchase failure code has four segments, "Purchase.iap.fail", while the point selection
     * sits directly under Purchase as slcPoint.
     */
    public static final String PURCHASE_ITEM_SELECTED = "drasaviaCommonApp.Purchase.slcPoint"; // 購入ダイアログ
    /**
     * The login page codes sit under "drasaviaCommonApp.Login.". The similarly named
     * EASYLOGIN_POPUP_ codes sit under "Intro.EasyLogin.", so page and popup presses never share a
     * key.
     */
    public static final String EASYLOGIN_PAGE_LOGINBUTTON = "drasaviaCommonApp.Login.plus"; // ログインページ プラス ログインボタン
    public static final String EASYLOGIN_PAGE_OTHER = "drasaviaCommonApp.Login.other"; // ログインページ 他の方法

    // ** 漫画
    public static final String COMIC_DETAIL_PURCHASE_BANNER = "drasaviaApp.DetailPurchase.Banner"; // 広告バナー
    /**
     * The comic purchase set has seven codes: Banner, PurchaseBT, the dialog Cancel and ToBuy
     * pair, DRentalBT, RentalBT and RewardRentalBT. The novel set repeats the same endings except
     * Banner. The store set has no DRentalBT but adds SampleBT.
     */
    public static final String COMIC_DETAIL_PURCHASE_PURCHASEBT = "drasaviaApp.DetailPurchase.PurchaseBT"; // 購入ボタン
    public static final String COMIC_DETAIL_PURCHASE_PURCHASEDIALOG_CANCEL = "drasaviaApp.DetailPurchase.PurchaseDialog.Cancel"; // 購入時ダイアログ キャンセル
    public static final String COMIC_DETAIL_PURCHASE_PURCHASEDIALOG_TOBUY = "drasaviaApp.DetailPurchase.PurchaseDialog.ToBuy"; // 購入時ダイアログ OK(購入などのボタン)
    public static final String COMIC_DETAIL_PURCHASE_DRENTALBT = "drasaviaApp.DetailPurchase.DRentalBT"; // 無料レンタルボタン
    public static final String COMIC_DETAIL_PURCHASE_RENTALBT = "drasaviaApp.DetailPurchase.RentalBT"; // レンタルボタン
    public static final String COMIC_DETAIL_PURCHASE_REWARD_RENTAL_BT = "drasaviaApp.DetailPurchase.RewardRentalBT"; // レンタル 広告

    // 広告リクエスト
    public static final String AD_REQUEST_COMIC_EPLIST = "drasaviaApp.EPList.AD.Request";
    public static final String AD_REQUEST_NOVEL_EPLIST = "drasaviaNovelApp.EPList.AD.Request";
    public static final String AD_REQUEST_COMIC_WEEKLIST = "drasaviaApp.weekList.AD.Request";
    public static final String AD_REQUEST_COMMENT_LIST = "drasaviaApp.pdtil_Cmnt.AD.Request";
    public static final String AD_REQUEST_DETAIL = "drasaviaApp.Detail.AD.Request";
    public static final String AD_REQUEST_DETAIL_STORE = "drasaviaStoreApp.Detail.AD.Request";
    /**
     * A single request key for the store purchase screen. The reward flows that follow each use
     * five codes that share a stem and end in Reward.Request, Rewarded, Viewable, Impression and
     * Completion, one per stage of the ad.
     */
    public static final String AD_REQUEST_STORE_DETAIL_PURCHASE = "drasaviaStoreApp.DetailPurchase.AD.Request";
    // 共通広告リンク関係
    // ホームページ - 広告リクエスト開始
    public static final String AD_REQUEST_HOME_LOGIN_BY_REQUEST = "drasaviaCommonApp.Home.Reward.Request";
    // ホームページ - サーバーより広告取得完了
    public static final String AD_REQUEST_HOME_LOGIN_REWARDED_BY_GET = "drasaviaCommonApp.Home.Reward.Rewarded";
    // ホームページ - 広告再生開始可能
    public static final String AD_REQUEST_HOME_LOGIN_VIEWABLE_BY_START = "drasaviaCommonApp.Home.Reward.Viewable";
    // ホームページ - 広告再生開始
    public static final String AD_REQUEST_HOME_LOGIN_IMPRESSION_BY_CLICK = "drasaviaCommonApp.Home.Reward.Impression";
    // ホームページ - 広告再生完了
    public static final String AD_REQUEST_HOME_LOGIN_COMPLETION_BY_FINISH = "drasaviaCommonApp.Home.Reward.Completion";

    // ホームページ - 旧広告リクエスト
    public static final String AD_REQUEST_HOME_LOGIN_BY_REQUEST_OLD = "drasaviaCommonApp.Home.AD.Request";

    // ポストボックス - 広告リクエスト開始
    public static final String AD_REQUEST_POSTBOX_BY_REQUEST = "drasaviaCommonApp.PostBox.Reward.Request";
    // ポストボックス - サーバーより広告取得完了
    public static final String AD_REQUEST_POSTBOX_REWARDED_BY_GET = "drasaviaCommonApp.PostBox.Reward.Rewarded";
    // ポストボックス - 広告再生開始可能
    public static final String AD_REQUEST_POSTBOX_VIEWABLE_BY_START = "drasaviaCommonApp.PostBox.Reward.Viewable";
    // ポストボックス - 広告再生開始
    public static final String AD_REQUEST_POSTBOX_IMPRESSION_BY_CLICK = "drasaviaCommonApp.PostBox.Reward.Impression";
    // ポストボックス - 広告再生完了
    public static final String AD_REQUEST_POSTBOX_COMPLETION_BY_FINISH = "drasaviaCommonApp.PostBox.Reward.Completion";

    // フリーコイン - 漫画 - 広告リクエスト開始
    public static final String AD_REQUEST_COMIC_DETAIL_AD_REWARD_BY_REQUEST = "drasaviaApp.DetailPurchase.Reward.Request";
    // フリーコイン - 漫画 - サーバーより広告取得完了
    public static final String AD_REQUEST_COMIC_DETAIL_AD_REWARD_REWARDED_BY_GET = "drasaviaApp.DetailPurchase.Reward.Rewarded";
    // フリーコイン - 漫画 - 広告再生開始可能
    public static final String AD_REQUEST_COMIC_DETAIL_AD_REWARD_VIEWABLE_BY_START = "drasaviaApp.DetailPurchase.Reward.Viewable";
    // フリーコイン - 漫画 - 広告再生開始
    public static final String AD_REQUEST_COMIC_DETAIL_AD_REWARD_IMPRESSION_BY_CLICK = "drasaviaApp.DetailPurchase.Reward.Impression";
    // フリーコイン - 漫画 - 広告再生完了
    public static final String AD_REQUEST_COMIC_DETAIL_AD_REWARD_COMPLETION_BY_FINISH = "drasaviaApp.DetailPurchase.Reward.Completion";

    // フリーコイン - ストアコミック - 広告リクエスト開始
    public static final String AD_REQUEST_STORE_DETAIL_AD_REWARD_BY_REQUEST = "drasaviaStoreApp.DetailPurchase.Reward.Request";
    // フリーコイン - ストアコミック - サーバーより広告取得完了
    public static final String AD_REQUEST_STORE_DETAIL_AD_REWARD_REWARDED_BY_GET = "drasaviaStoreApp.DetailPurchase.Reward.Rewarded";
    // フリーコイン - ストアコミック - 広告再生開始可能
    public static final String AD_REQUEST_STORE_DETAIL_AD_REWARD_VIEWABLE_BY_START = "drasaviaStoreApp.DetailPurchase.Reward.Viewable";
    // フリーコイン - ストアコミック - 広告再生開始
    public static final String AD_REQUEST_STORE_DETAIL_AD_REWARD_IMPRESSION_BY_CLICK = "drasaviaStoreApp.DetailPurchase.Reward.Impression";
    // フリーコイン - ストアコミック - 広告再生完了
    public static final String AD_REQUEST_STORE_DETAIL_AD_REWARD_COMPLETION_BY_FINISH = "drasaviaStoreApp.DetailPurchase.Reward.Completion";

    // フリーコイン - コインスロット - 広告リクエスト開始
    public static final String AD_REQUEST_SLOT_REWARD_BY_REQUEST = "drasaviaCommonApp.Slot.Reward.Request";
    // フリーコイン - コインスロット - サーバーより広告取得完了
    public static final String AD_REQUEST_SLOT_REWARD_REWARDED_BY_GET = "drasaviaCommonApp.Slot.Reward.Rewarded";
    // フリーコイン - コインスロット - 広告再生開始可能
    public static final String AD_REQUEST_SLOT_REWARD_VIEWABLE_BY_START = "drasaviaCommonApp.Slot.Reward.Viewable";
    // フリーコイン - コインスロット - 広告再生開始
    public static final String AD_REQUEST_SLOT_REWARD_IMPRESSION_BY_CLICK = "drasaviaCommonApp.Slot.Reward.Impression";
    // フリーコイン - コインスロット - 広告再生完了
    public static final String AD_REQUEST_SLOT_REWARD_COMPLETION_BY_FINISH = "drasaviaCommonApp.Slot.Reward.Completion";

    // CMレンタル - 漫画 - 広告リクエスト開始
    public static final String AD_REQUEST_COMIC_DETAIL_CM_TICKET_RENTAL_BY_REQUEST = "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Request";
    // CMレンタル - 漫画 - サーバーより広告取得完了
    public static final String AD_REQUEST_COMIC_DETAIL_CM_TICKET_RENTAL_REWARDED_BY_GET = "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Rewarded";
    // CMレンタル - 漫画 - 広告再生開始可能
    public static final String AD_REQUEST_COMIC_DETAIL_CM_TICKET_RENTAL_VIEWABLE_BY_START = "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Viewable";
    // CMレンタル - 漫画 - 広告再生開始
    public static final String AD_REQUEST_COMIC_DETAIL_CM_TICKET_RENTAL_IMPRESSION_BY_CLICK = "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Impression";
    // CMレンタル - 漫画 - 広告再生完了
    public static final String AD_REQUEST_COMIC_DETAIL_CM_TICKET_RENTAL_COMPLETION_BY_FINISH = "drasaviaApp.DetailPurchase.CMRentalBT.Reward.Completion";

    // PR AD ID
    public static final String AD_PLATFORM_SLC_ITEM = "drasaviaCommonApp.AdPlatform.slcItem";

    // ポストボックス
    public static String INBOX_BANNER = "drasaviaCommonApp.PostBox.Banner"; //ポストボックス バナー
    /**
     * These post-box codes are declared without final. They are read from the field each time
     * instead of being copied into callers, and any code can reassign them, which would change the
     * key reported for every later press.
     */
    public static String INBOX_GET_BT = "drasaviaCommonApp.PostBox.getBT"; // ポストボックス ボタン 取得
    public static String INBOX_ALL_GET_BT = "drasaviaCommonApp.PostBox.allgetBT"; // ポストボックス ボタン すべて受け取る
    public static String INBOX_ALGO_READ_BT = "drasaviaCommonApp.PostBox.goRead"; // ポストボックス ボタン 今すぐ読む
    /**
     * INBOX_MESSAGE ends in "message", not a BT name, unlike the get, all-get and read buttons
     * above it.
     */
    public static String INBOX_MESSAGE = "drasaviaCommonApp.PostBox.message"; // ポストボックス メッセージ

    // 作品一覧
    public static final String RANKING_MANGA_TITLE_CLICKED = "drasaviaApp.ranking.slcTitle"; // タイトル選択
    /**
     * Ranking and genre title taps share the slcTitle ending and differ in screen segment: ranking
     * versus genre.
     */
    public static final String MANGA_GENRE_RESULT_TITLE = "drasaviaApp.genre.slcTitle"; // タイトル選択

    /**
     * The store ranking code has four segments, "StoreTop.Ranking", because the ranking sits
     * inside the store top screen. The RankingStore enum constant describes the same screen with
     * the store prefix and the referer "ranking".
     */
    public static final String RANKING_STORE_TITLE = "drasaviaStoreApp.StoreTop.Ranking.slcTitle"; // タイトル選択

    // 小説
    public static final String NOVEL_DETAIL_PURCHASE_PURCHASEBT = "drasaviaNovelApp.DetailPurchase.PurchaseBT"; // 購入ボタン
    public static final String NOVEL_DETAIL_PURCHASE_PURCHASEDIALOG_CANCEL = "drasaviaNovelApp.DetailPurchase.PurchaseDialog.Cancel"; // 購入時ダイアログ キャンセル
    public static final String NOVEL_DETAIL_PURCHASE_PURCHASEDIALOG_TOBUY = "drasaviaNovelApp.DetailPurchase.PurchaseDialog.ToBuy"; // 購入時ダイアログ OK(購入などのボタン)
    public static final String NOVEL_DETAIL_PURCHASE_DRENTALBT = "drasaviaNovelApp.DetailPurchase.DRentalBT"; // 無料レンタルボタン
    public static final String NOVEL_DETAIL_PURCHASE_RENTALBT = "drasaviaNovelApp.DetailPurchase.RentalBT"; // レンタルボタン
    public static final String NOVEL_DETAIL_PURCHASE_REWARD_RENTAL_BT = "drasaviaNovelApp.DetailPurchase.RewardRentalBT"; // レンタル 広告
    /**
     * Shares the genre.slcTitle ending with MANGA_GENRE_RESULT_TITLE; the app segment separates
     * novel from manga.
     */
    public static final String NOVEL_GENRE_RESULT_TITLE = "drasaviaNovelApp.genre.slcTitle"; // タイトル選択

    public static final String NOVEL_EPLIST_FAVONBT = "drasaviaNovelApp.EPList.FavOnBT"; // 小説 エピソード 一覧 お気に入りを追加
    public static final String NOVEL_EPLIST_FAVOFFBT = "drasaviaNovelApp.EPList.FavOffBT"; // 小説 エピソード 一覧 お気に入りを解除
    public static final String NOVEL_EPLIST_NOTICE = "drasaviaNovelApp.EPList.RelationalNotice"; // 小説 エピソード 一覧 お知らせ
    public static final String NOVEL_EPLIST_BANNER = "drasaviaNovelApp.EPList.Banner"; // 小説 エピソード 一覧 広告
    public static final String NOVEL_EPLIST_BULK = "drasaviaNovelApp.EPList.PurchaseBulkBT"; // 小説 エピソード 一覧 一括ボタン
    /**
     * The novel episode list has FirstArticleBT but no ContinueArticleBT, unlike the manga and
     * store lists.
     */
    public static final String NOVEL_EPLIST_FIRSTBT = "drasaviaNovelApp.EPList.FirstArticleBT"; //小説 エピソード 一覧 始めから読むボタン
    public static final String NOVEL_EPLIST_PRIOR_SECTION = "drasaviaNovelApp.EPList.PriorSection"; // 小説 エピソード 一覧 前へ 次へボタン
    public static final String NOVEL_EPLIST_ORDERBT = "drasaviaNovelApp.EPList.OrderBT"; // 小説 エピソード 一覧 ソート変更
    public static final String NOVEL_EPLIST_SHAREBT = "drasaviaNovelApp.EPList.ShareBT"; // 小説 エピソード 一覧 シェアボタン
    public static final String NOVEL_EPLIST_SHAREFB = "drasaviaNovelApp.EPList.ShareFacebook"; // 小説 エピソード 一覧 フェイスブック
    public static final String NOVEL_EPLIST_SHAREFBSTORY = "drasaviaNovelApp.EPList.ShareFacebookStory"; // 小説 エピソード 一覧 ストーリーズ
    public static final String NOVEL_EPLIST_SHARETW = "drasaviaNovelApp.EPList.ShareTwitter"; // 小説 エピソード 一覧 ツイッター
    public static final String NOVEL_EPLIST_SHARELINE = "drasaviaNovelApp.EPList.ShareLINE"; // 小説 エピソード 一覧 LINE
    public static final String NOVEL_EPLIST_PUSH_SETTING = "drasaviaNovelApp.EPList.PushSettingBT"; // 小説 エピソード 一覧 プッシュ通知設定
    public static final String NOVEL_EPLIST_SHAREURL = "drasaviaNovelApp.EPList.ShareURL"; // 小説 エピソード 一覧 URLコピー(常用)
    public static final String NOVEL_EPLIST_SHAREINSTAGRAM = "drasaviaNovelApp.EPList.ShareInstagram"; // 小説 エピソード 一覧 インスタグラム
    public static final String NOVEL_EPLIST_SHARECANCEL = "drasaviaNovelApp.EPList.ShareCancell"; // 小説 エピソード 一覧 キャンセル(常用)
    public static final String NOVEL_EPLIST_AUTHOR_INFO = "drasaviaNovelApp.EPList.AuthorInfo"; //小説 エピソード 一覧 作者情報
    public static final String NOVEL_EPLIST_INFO_TAG = "drasaviaNovelApp.EPList.InfoTagBT"; // 小説 エピソード 一覧 作品情報 タグ部分選択
    public static final String NOVEL_EPLIST_RELATION_BANNER = "drasaviaNovelApp.EPList.RelationalBanner"; // タイアップバナー
    /**
     * ChangePage codes exist for all three episode lists, manga, novel and store, each with the
     * same ending.
     */
    public static final String NOVEL_EPLIST_CHANGE_PAGE = "drasaviaNovelApp.EPList.ChangePage"; // 小説 LSTページ一覧

    public static final String NOVEL_EPLIST_INFO_GENRE = "drasaviaNovelApp.EPList.InfoGenreBT"; // 小説 エピソード 一覧 ジャンル選択

    // ストア エピソード 一覧
    public static final String STORE_EPLIST_CHANGE_PAGE = "drasaviaStoreApp.EPList.ChangePage"; // ストア LSTページ一覧
    /**
     * The store episode list adds codes that the manga and novel lists lack: PublisherInfo,
     * moreInfoBT, moveArticleBT, moveVolumeBT and SampleBT. Among these, the three in lower camel
     * case start with a lowercase letter.
     */
    public static final String STORE_EPLIST_AUTHORINFO = "drasaviaStoreApp.EPList.AuthorInfo";
    public static final String STORE_EPLIST_PUBLISHERINFO = "drasaviaStoreApp.EPList.PublisherInfo";
    public static final String STORE_EPLIST_BANNER = "drasaviaStoreApp.EPList.Banner";
    public static final String STORE_EPLIST_BULK = "drasaviaStoreApp.EPList.PurchaseBulkBT";
    public static final String STORE_EPLIST_CONTINUEBT = "drasaviaStoreApp.EPList.ContinueArticleBT";
    public static final String STORE_EPLIST_FAVOFFBT = "drasaviaStoreApp.EPList.FavOffBT";
    public static final String STORE_EPLIST_FAVONBT = "drasaviaStoreApp.EPList.FavOnBT";
    public static final String STORE_EPLIST_FIRSTBT = "drasaviaStoreApp.EPList.FirstArticleBT";
    public static final String STORE_EPLIST_INFO_GENRE = "drasaviaStoreApp.EPList.InfoGenreBT";
    public static final String STORE_EPLIST_INFO_TAG = "drasaviaStoreApp.EPList.InfoTagBT";
    public static final String STORE_EPLIST_MOREINFO_BT = "drasaviaStoreApp.EPList.moreInfoBT";
    public static final String STORE_EPLIST_MOVE_ARTICLE = "drasaviaStoreApp.EPList.moveArticleBT";
    public static final String STORE_EPLIST_MOVE_VOLUME = "drasaviaStoreApp.EPList.moveVolumeBT";
    public static final String STORE_EPLIST_NOTICE = "drasaviaStoreApp.EPList.RelationalNotice";
    public static final String STORE_EPLIST_ORDERBT = "drasaviaStoreApp.EPList.OrderBT";
    public static final String STORE_EPLIST_PUSH_SETTING = "drasaviaStoreApp.EPList.PushSettingBT";
    public static final String STORE_EPLIST_RELATIONAL_BANNER = "drasaviaStoreApp.EPList.RelationalBanner";
    public static final String STORE_EPLIST_SAMPLE_BT = "drasaviaStoreApp.EPList.SampleBT";
    public static final String STORE_EPLIST_SHAREBT = "drasaviaStoreApp.EPList.ShareBT";
    public static final String STORE_EPLIST_SHARECANCEL = "drasaviaStoreApp.EPList.ShareCancell";
    public static final String STORE_EPLIST_SHAREFB = "drasaviaStoreApp.EPList.ShareFacebook";
    public static final String STORE_EPLIST_SHAREFBSTORY = "drasaviaStoreApp.EPList.ShareFacebookStory";
    public static final String STORE_EPLIST_SHAREINSTAGRAM = "drasaviaStoreApp.EPList.ShareInstagram";
    public static final String STORE_EPLIST_SHARELINE = "drasaviaStoreApp.EPList.ShareLINE";
    public static final String STORE_EPLIST_SHARETW = "drasaviaStoreApp.EPList.ShareTwitter";
    public static final String STORE_EPLIST_SHAREURL = "drasaviaStoreApp.EPList.ShareURL";
    /**
     * WhatIsTicketBT exists for the manga and store episode lists; the novel list has no matching
     * code.
     */
    public static final String STORE_EPLIST_WHAT_TICKET = "drasaviaStoreApp.EPList.WhatIsTicketBT";

    // ストア 詳細画面
    public static final String STORE_DETAIL_FOOTER_CHANGE_DIRECTION = "drasaviaStoreApp.Detail.Footer.ChangeDirection";
    /**
     * The store reader footer has controls that the manga and novel detail codes lack:
     * ChangeDirection, RotateBT and TableContentsBT. It also carries its own complete set of share
     * codes.
     */
    public static final String STORE_DETAIL_FOOTER_FORWARD = "drasaviaStoreApp.Detail.Footer.ForwardBT";
    public static final String STORE_DETAIL_FOOTER_REVIOUS = "drasaviaStoreApp.Detail.Footer.ReviousBT";
    public static final String STORE_DETAIL_FOOTER_ROTATION = "drasaviaStoreApp.Detail.Footer.RotateBT";
    public static final String STORE_DETAIL_FOOTER_SHARE_CANCEL = "drasaviaStoreApp.Detail.Footer.ShareCancell";
    public static final String STORE_DETAIL_FOOTER_SHARE_FACEBOOK = "drasaviaStoreApp.Detail.Footer.ShareFacebook";
    public static final String STORE_DETAIL_FOOTER_SHARE_FACEBOOKSTORY = "drasaviaStoreApp.Detail.Footer.ShareFacebookStory";
    public static final String STORE_DETAIL_FOOTER_SHARE_INSTAGRAM = "drasaviaStoreApp.Detail.Footer.ShareInstagram";
    public static final String STORE_DETAIL_FOOTER_SHARE_LINE = "drasaviaStoreApp.Detail.Footer.ShareLINE";
    public static final String STORE_DETAIL_FOOTER_SHARE_TWITTER = "drasaviaStoreApp.Detail.Footer.ShareTwitter";
    public static final String STORE_DETAIL_FOOTER_SHARE_URL = "drasaviaStoreApp.Detail.Footer.ShareURL";
    public static final String STORE_DETAIL_FOOTER_TOC = "drasaviaStoreApp.Detail.Footer.TableContentsBT";
    public static final String STORE_DETAIL_HEADER_BOOKMARK_OFF = "drasaviaStoreApp.Detail.Header.BookmarkOFF";
    public static final String STORE_DETAIL_HEADER_BOOKMARK_ON = "drasaviaStoreApp.Detail.Header.BookmarkON";
    public static final String STORE_DETAIL_HEADER_FAVORITE_OFF = "drasaviaStoreApp.Detail.Header.FavoriteOFF";
    public static final String STORE_DETAIL_HEADER_FAVORITE_ON = "drasaviaStoreApp.Detail.Header.FavoriteON";
    public static final String STORE_DETAIL_HEADER_RELOAD = "drasaviaStoreApp.Detail.Header.ReloadBT";
    /**
     * "viewDidAppear" records the last page being shown, not a tap. It sits under
     * "Detail.LastPage." with the last page's favourite, forward and main buttons.
     */
    public static final String STORE_DETAIL_LAST_PAGE_APPEAR = "drasaviaStoreApp.Detail.LastPage.viewDidAppear";
    public static final String STORE_DETAIL_LAST_PAGE_FAVORITE_OFF = "drasaviaStoreApp.Detail.LastPage.FavoriteOFF";
    public static final String STORE_DETAIL_LAST_PAGE_FAVORITE_ON = "drasaviaStoreApp.Detail.LastPage.FavoriteON";
    public static final String STORE_DETAIL_LAST_PAGE_FORWARD = "drasaviaStoreApp.Detail.LastPage.ForwardBT";
    public static final String STORE_DETAIL_LAST_PAGE_MAIN = "drasaviaStoreApp.Detail.LastPage.MainBT";
    /**
     * Named as a last-page code, but its value has no LastPage segment: it is
     * "drasaviaStoreApp.Detail.Recommend", matching the manga DETAIL_RECOMMEND except for the app
     * segment.
     */
    public static final String STORE_DETAIL_LAST_PAGE_RECOMMEND = "drasaviaStoreApp.Detail.Recommend";
    public static final String STORE_DETAIL_PURCHASE_BANNER = "drasaviaStoreApp.DetailPurchase.Banner";
    public static final String STORE_DETAIL_PURCHASE_PURCHASEBT = "drasaviaStoreApp.DetailPurchase.PurchaseBT";
    public static final String STORE_DETAIL_PURCHASE_PURCHASEDIALOG_CANCEL = "drasaviaStoreApp.DetailPurchase.PurchaseDialog.Cancel";
    public static final String STORE_DETAIL_PURCHASE_PURCHASEDIALOG_TOBUY = "drasaviaStoreApp.DetailPurchase.PurchaseDialog.ToBuy";
    public static final String STORE_DETAIL_PURCHASE_RENTALBT = "drasaviaStoreApp.DetailPurchase.RentalBT";
    public static final String STORE_DETAIL_PURCHASE_REWARD_RENTAL_BT = "drasaviaStoreApp.DetailPurchase.RewardRentalBT";
    public static final String STORE_DETAIL_PURCHASE_SAMPLE_BT = "drasaviaStoreApp.DetailPurchase.SampleBT";

    // 小説共通部分
    public static final String RANKING_NOVEL_SEARCHBUTTON = "drasaviaNovelApp.ranking.SearchButton"; // 検索ボタン選択
    /**
     * The two novel search buttons differ only in their screen segment, ranking versus weekList,
     * and share the SearchButton ending.
     */
    public static final String HOME_NOVEL_DATE_SEARCHBUTTON = "drasaviaNovelApp.weekList.SearchButton"; // 検索ボタン選択

    // 一括
    public static final String PURCHASEBULK = "drasaviaApp.PurchaseBulk.purchaseBulk"; // 一括購入
    /**
     * Two different cancel keys: toPurchaseCancel for cancelling the purchase confirmation and
     * purchaseBulkCancel for the bulk screen's own cancel button. All the bulk codes use the manga
     * app segment.
     */
    public static final String PURCHASEBULK_TO_PURCHASE = "drasaviaApp.PurchaseBulk.toPurchase"; // 一括購入 購入する
    public static final String PURCHASEBULK_TO_PURCHASE_CANCEL = "drasaviaApp.PurchaseBulk.toPurchaseCancel"; // 一括購入 キャンセル
    public static final String PURCHASEBULK_CANCLE = "drasaviaApp.PurchaseBulk.purchaseBulkCancel"; // 一括購入 キャンセル ボタン
    public static final String PURCHASEBULK_COMPLETE = "drasaviaApp.PurchaseBulk.complete"; // 一括購入 完了 ボタン
    public static final String PURCHASEBULK_BANNER = "drasaviaApp.PurchaseBulk.banner"; // バナー
    public static final String PURCHASEBULK_ORDER_BT = "drasaviaApp.PurchaseBulk.orderBT"; // 話順変更ボタン

    /**
     * The five-way split matches the search result set: official comic, official novel, store, and
     * user comic and novel. The CHALLENGE_ names carry "Ucc" in their values.
     */
    public static final String COLLECTED_TITLELIST_OFFICIAL_COMIC = "drasaviaCommonApp.CollectedTitleList.slcOfficialComic";
    public static final String COLLECTED_TITLELIST_OFFICIAL_NOVEL = "drasaviaCommonApp.CollectedTitleList.slcOfficialNovel";
    public static final String COLLECTED_TITLELIST_STORE = "drasaviaCommonApp.CollectedTitleList.slcStore";
    public static final String COLLECTED_TITLELIST_CHALLENGE_COMIC = "drasaviaCommonApp.CollectedTitleList.slcUccComic";
    public static final String COLLECTED_TITLELIST_CHALLENGE_NOVEL = "drasaviaCommonApp.CollectedTitleList.slcUccNovel";

    /**
     * 本棚
     */
    public static final String NCLICK_MANGA_FAV_EDIT = "drasaviaCommonApp.BSComicFav.editBT";
    /**
     * Bookshelf codes sit in the common app segment with screen names such as BSComicFav,
     * BSComicBM, BSComicHis and BSComicPurchased. The editBT, deleteBT and cancelBT endings
     * describe edit mode.
     */
    public static final String NCLICK_MANGA_FAV_EDIT_DEL = "drasaviaCommonApp.BSComicFav.deleteBT";
    public static final String NCLICK_MANGA_FAV_EDIT_CANCEL = "drasaviaCommonApp.BSComicFav.cancelBT";
    public static final String NCLICK_MANGA_FAV_CLICK_TITLE = "drasaviaCommonApp.BSComicFav.slcTitle";

    public static final String NCLICK_NOVEL_FAV_EDIT = "drasaviaCommonApp.BSNovelFav.editBT";
    /**
     * Novel favourites have only the edit and title codes; there are no novel delete or cancel
     * keys here.
     */
    public static final String NCLICK_NOVEL_FAV_CLICK_TITLE = "drasaviaCommonApp.BSNovelFav.slcTitle";

    public static final String NCLICK_MANGA_HS_CLICK_ARTICLE = "drasaviaCommonApp.BSComicHis.slcArticle";
    public static final String NCLICK_NOVEL_HS_CLICK_ARTICLE = "drasaviaCommonApp.BSNovelHis.slcArticle";

    public static final String NCLICK_MANGA_PUR_CLICK_TITLE = "drasaviaCommonApp.BSComicPurchased.slcTitle";
    public static final String NCLICK_NOVEL_PUR_CLICK_TITLE = "drasaviaCommonApp.BSNovelPurchased.slcTitle";
    /**
     * The bookmark shelf has edit and delete but no cancel, unlike the manga favourite shelf
     * above.
     */
    public static final String NCLICK_MANGA_BM_EDIT = "drasaviaCommonApp.BSComicBM.editBT";
    public static final String NCLICK_MANGA_BM_EDIT_DEL = "drasaviaCommonApp.BSComicBM.deleteBT";
    public static final String NCLICK_MANGA_BM_CLICK_ARTICLE = "drasaviaCommonApp.BSComicBM.slcArticle";

    /**
     * The store bookshelf codes use the drasaviaStoreApp segment, while manga and novel bookshelf
     * codes use drasaviaCommonApp. The BookShelf* enum constants all use the common prefix.
     */
    public static final String NCLICK_STORE_FAV_CLICK_TITLE = "drasaviaStoreApp.BSComicFav.slcTitle";
    public static final String NCLICK_STORE_PUR_CLICK_TITLE = "drasaviaStoreApp.BSComicPurchased.slcTitle";


    /**
     * 小説 曜日一覧
     */
    public static final String HOME_NOVEL_DATE_BANNER_DISPLAY = "drasaviaNovelApp.weekList.dispBanner";
    /**
     * The novel week-list group matches the manga one, with Banner, dispBanner and slcTitle, and
     * has its own ranking link, novelRankMore.
     */
    public static final String HOME_NOVEL_DATE_LIST = "drasaviaNovelApp.weekList.slcTitle";
    public static final String HOME_NOVEL_DATE_BANNER = "drasaviaNovelApp.weekList.Banner";
    public static final String HOME_NOVEL_DATE_RANKING = "drasaviaNovelApp.weekList.novelRankMore";
    public static final String HOME_NOVEL_BESTCHALLENGE = "drasaviaNovelApp.bHome.Banner";


    /**
     *  EasyLoginダイアログ
     */
    public static final String EASYLOGIN_POPUP_LOGINBUTTON = "drasaviaCommonApp.Intro.EasyLogin.LoginBT";
    /**
     * The easy-login popup offers three choices: LoginBT, OtherBT and CloseBT, all under
     * "Intro.EasyLogin.".
     */
    public static final String EASYLOGIN_POPUP_OTHER = "drasaviaCommonApp.Intro.EasyLogin.OtherBT";
    public static final String EASYLOGIN_POPUP_CLOSE = "drasaviaCommonApp.Intro.EasyLogin.CloseBT";



    /**
     * Both values extend the manga weekList screen. finishedListBT is the button leading to the
     * finished list, whose title taps use the finishedList segment.
     */
    public static final String HOME_MANGA_DATE_LIST_FINISH = "drasaviaApp.weekList.finishedListBT";
    public static final String HOME_MANGA_DATE_TODAY_BANNER = "drasaviaApp.weekList.Banner";

    /**
     * Share tag prefix
     */
    public static String SHARE_TAG_PREFIX_DETAILBUTTON = "detailbutton";
    /**
     * These tag prefixes are plain lowercase or camel-case words with no dots, unlike the event
     * codes. Like the INBOX_ fields, they are not final, so they are read at runtime and can be
     * reassigned. The value of SHARE_TAG_PREFIX_HOME_BUNNER is "homebunner".
     */
    public static String SHARE_TAG_PREFIX_DETAILMENU = "detailmenu";
    public static String SHARE_TAG_PREFIX_DETAILPOPUP = "detailpopup";
    public static String SHARE_TAG_PREFIX_ARTICLE = "articleList";
    public static String SHARE_TAG_PREFIX_HOME_BUNNER = "homebunner";

    //いいね設定
    public static String LIKINGSETTING_SUMIT_BT = "drasaviaCommonApp.LikingSetting.doneBT";

    /**
     * ホーム画面
     */
    public static final String HOME_MANGA_DATE_LIKING_SETTING_TOOLTIP = "drasaviaApp.weekList.likingSettingTooltip";
    /**
     * The liking-setting tooltip and button are both on the manga weekList screen. The setting's
     * own submit code lives under the LikingSetting screen.
     */
    public static final String HOME_MANGA_DATE_LIKING_SETTING_BUTTON = "drasaviaApp.weekList.likingSettingBT";

    /**
     * ストアトップ画面
     */
    public static final String STORE_HOME_CARD_CONTENT = "drasaviaStoreApp.StoreTop.cardContent";

    // ストア画面
    public static final String STORE_HOME_CONTINUE_CLOSE_BTN = "drasaviaStoreApp.StoreTop.continueCloseBT"; // 続き閉じる
    /**
     * The continue button and its close button are separate keys on the store top screen, next to
     * the search button.
     */
    public static final String STORE_HOME_CONTINUE_BTN = "drasaviaStoreApp.StoreTop.continueBT"; // 続きボタン押下
    public static final String STORE_HOME_SEARCH_BTN = "drasaviaStoreApp.StoreTop.searchBT"; // 検索ボタン押下

    public static final String RANKING_MANGA_SEARCHBUTTON = "drasaviaApp.ranking.SearchButton"; // 検索ボタン選択
    /**
     * The search button uses the screen segment "genreranking", the same as the GenreRankingManga
     * referer. The title code on the next line uses "renreranking", so the two keys do not share a
     * screen segment.
     */
    public static final String NCLICK_GENRE_SEARCH_BTN = "drasaviaApp.genreranking.SearchButton"; // 検索ボタン選択
    public static final String NCLICK_GENRE_SELECT_TITLE = "drasaviaApp.renreranking.slcTitle"; // タイトル選択
    /**
     * The tag title code uses the "tag" screen, which matches the TagManga enum referer.
     */
    public static final String NCLICK_TAG_TITLE_CLICK = "drasaviaApp.tag.slcTitle"; // タイトル選択

    // 完結作品
    public static final String ARCHIVE_ITEM_TITLE_CLICK = "drasaviaApp.archive.item"; // タイトル選択

    //学園・チーム
    public static final String SCHOOL_ITEM_TITLE_CLICK = "drasaviaApp.schoolPortal.slcTitle";
    /**
     * The school portal has a title, a banner and a link button. Its screen segment "schoolPortal"
     * is written differently from the "school_portal" referer of SchoolManga and SchoolNovel.
     */
    public static final String SCHOOL_BANNAR_CLICK = "drasaviaApp.schoolPortal.Banner";
    public static final String SCHOOL_SITE_BUTTON_CLICK = "drasaviaApp.schoolPortal.linkButton";

    //学園・チーム 小説
    public static final String SCHOOL_NOVEL_ITEM_TITLE_CLICK = "drasaviaNovelApp.schoolPortal.slcTitle";
    /**
     * The novel school codes repeat the manga endings under the drasaviaNovelApp segment.
     */
    public static final String SCHOOL_NOVEL_BANNAR_CLICK = "drasaviaNovelApp.schoolPortal.Banner";
    public static final String SCHOOL_NOVEL_SITE_BUTTON_CLICK = "drasaviaNovelApp.schoolPortal.linkButton";

    //コンテスト
    public static final String CONTEST_ITEM_TITLE_CLICK = "drasaviaApp.bcontest.slcTitle";
    /**
     * The contest title codes use "bcontest" as the screen. The enum's contest referers are
     * "bcontest_lst".
     */
    public static final String CONTEST_NOVEL_ITEM_TITLE_CLICK = "drasaviaNovelApp.bcontest.slcTitle";

    //イベント
    public static final String EVENT_ITEM_CLICK = "drasaviaApp.Event.event";

    //おすすめ特集
    public static final String FEATURE_ITEM_FEATURE_CLICK = "drasaviaApp.bfeature.slcFeature";

    //ベストチャレンジ ホーム
    public static final String BEST_HOME_CARD_CONTENT = "drasaviaApp.bHome.cardContent";

    /**
     * 画面ごとのLCSパラメータ
     */
    public enum LcsParamerter {
        /**
         * Each constant stores a prefix and a screen name, and sets tid, arId and atId to "na".
         * Enum constants are single shared objects, so values set on a constant stay set for every
         * later reader until they are set again. Constants can share a referer, for example
         * "plist" under the manga, store, novel and channel prefixes. In such cases only
         * baseReferer tells them apart.
         */
        Splash(LCS_PRIFIX_COMMON, "splash", "na", "na", "na"),
        Ad(LCS_PRIFIX_COMMON, "ad", "na", "na", "na"),
        Intro(LCS_PRIFIX_COMMON, "intro", "na", "na", "na"),
        Home(LCS_PRIFIX_COMMON, "home", "na", "na", "na"),
        /**
         * weekList, bhome, genre, tag, ranking and plist each appear under more than one prefix.
         * Code that looks up a constant by referer text alone can therefore match more than one
         * entry.
         */
        WeekListManga(LCS_PRIFIX_MANGA, "weekList", "na", "na", "na"),
        BestChallengeManga(LCS_PRIFIX_MANGA, "bhome", "na", "na", "na"),
        GenreManga(LCS_PRIFIX_MANGA, "genre", "na", "na", "na"),
        TagManga(LCS_PRIFIX_MANGA, "tag", "na", "na", "na"),
        FinishList(LCS_PRIFIX_MANGA, "finishedList", "na", "na", "na"),
        WeekListNovel(LCS_PRIFIX_NOVEL, "weekList", "na", "na", "na"),
        BestChallengeNovel(LCS_PRIFIX_NOVEL, "bhome", "na", "na", "na"),
        GenreNovel(LCS_PRIFIX_NOVEL, "genre", "na", "na", "na"),
        TagNovel(LCS_PRIFIX_NOVEL, "tag", "na", "na", "na"),
        StoreTop(LCS_PRIFIX_STORE, "storetop", "na", "na", "na"),
        /**
         * All the bookshelf constants, manga and novel alike, use the common prefix, not their
         * area prefix.
         */
        BookShelfManga_Fav(LCS_PRIFIX_COMMON, "bookshelfComic_fav", "na", "na", "na"),
        BookShelfManga_Pur(LCS_PRIFIX_COMMON, "bookshelfComic_purchased", "na", "na", "na"),
        BookShelfManga_Bm(LCS_PRIFIX_COMMON, "bookshelfComic_bm", "na", "na", "na"),
        BookShelfManga_His(LCS_PRIFIX_COMMON, "bookshelfComic_his", "na", "na", "na"),
        BookShelfNovel_Fav(LCS_PRIFIX_COMMON, "bookshelfNovel_fav", "na", "na", "na"),
        RankingManga(LCS_PRIFIX_MANGA, "ranking", "na", "na", "na"),
        RankingNovel(LCS_PRIFIX_NOVEL, "ranking", "na", "na", "na"),
        GenreRankingManga(LCS_PRIFIX_MANGA, "genreranking", "na", "na", "na"),
        Event(LCS_PRIFIX_MANGA, "event", "na", "na", "na"),
        Feature(LCS_PRIFIX_MANGA, "feature", "na", "na", "na"),
        BFeature(LCS_PRIFIX_MANGA, "bfeature", "na", "na", "na"),
        BFeatureList(LCS_PRIFIX_MANGA, "bfeature_lst", "na", "na", "na"),
        BContestListManga(LCS_PRIFIX_MANGA, "bcontest_lst", "na", "na", "na"),
        SchoolManga(LCS_PRIFIX_MANGA, "school_portal", "na", "na", "na"),
        BContestListNovel(LCS_PRIFIX_NOVEL, "bcontest_lst", "na", "na", "na"),
        SchoolNovel(LCS_PRIFIX_NOVEL, "school_portal", "na", "na", "na"),
        Archive(LCS_PRIFIX_MANGA, "archive", "na", "na", "na"),
        ArticleListManga(LCS_PRIFIX_MANGA, "plist", "na", "na", "na"),
        ArticleListStore(LCS_PRIFIX_STORE, "plist", "na", "na", "na"),
        ArticleListNovel(LCS_PRIFIX_NOVEL, "plist", "na", "na", "na"),
        Download(LCS_PRIFIX_MANGA, "dl_title", "na", "na", "na"),
        Downloaded(LCS_PRIFIX_MANGA, "downloaded", "na", "na", "na"),
        /**
         * Manga detail screens all start with "pdtil": pdtil_Purchase, pdtil, pdtil_Cmnt and
         * pdtil_Cmnt_inp. The novel, store and channel constants repeat these names under their
         * own prefixes.
         */
        DetailMangaPurchase(LCS_PRIFIX_MANGA, "pdtil_Purchase", "na", "na", "na"),
        DetailManga(LCS_PRIFIX_MANGA, "pdtil", "na", "na", "na"),
        DetailMangaImageCut(LCS_PRIFIX_MANGA, "plist_img", "na", "na", "na"),
        DetailMangaComment(LCS_PRIFIX_MANGA, "pdtil_Cmnt", "na", "na", "na"),
        DetailMangaCommentInput(LCS_PRIFIX_MANGA, "pdtil_Cmnt_inp", "na", "na", "na"),
        CommentHistory(LCS_PRIFIX_COMMON, "pdtil_Cmnt_history", "na", "na", "na"),
        DetailNovelPurchase(LCS_PRIFIX_NOVEL, "pdtil_Purchase", "na", "na", "na"),
        DetailNovel(LCS_PRIFIX_NOVEL, "pdtil", "na", "na", "na"),
        DetailNovelComment(LCS_PRIFIX_NOVEL, "pdtil_Cmnt", "na", "na", "na"),
        DetailNovelCommentInput(LCS_PRIFIX_NOVEL, "pdtil_Cmnt_inp", "na", "na", "na"),
        RankingStore(LCS_PRIFIX_STORE, "ranking", "na", "na", "na"),
        DetailStorePurchase(LCS_PRIFIX_STORE, "pdtil_Purchase", "na", "na", "na"),
        DetailStore(LCS_PRIFIX_STORE, "pdtil", "na", "na", "na"),
        Setting(LCS_PRIFIX_COMMON, "Settings", "na", "na", "na"),
        RegistMember(LCS_PRIFIX_COMMON, "Regist_m", "na", "na", "na"),
        RegistSNS(LCS_PRIFIX_COMMON, "Regist_s", "na", "na", "na"),
        AccountMail(LCS_PRIFIX_COMMON, "account_ma", "na", "na", "na"),
        AccountMailRegist(LCS_PRIFIX_COMMON, "account_mr", "na", "na", "na"),
        AccountMailModify(LCS_PRIFIX_COMMON, "account_mc", "na", "na", "na"),
        LoginMail(LCS_PRIFIX_COMMON, "LoginMail", "na", "na", "na"),
        EasyLogin(LCS_PRIFIX_COMMON, "Login", "na", "na", "na"),
        AccountPasswordForget(LCS_PRIFIX_COMMON, "account_pwr", "na", "na", "na"),
        /**
         * Uses the referer "Settings_ist", a different string from Setting's "Settings".
         */
        Setting_ios(LCS_PRIFIX_COMMON, "Settings_ist", "na", "na", "na"),
        Account(LCS_PRIFIX_COMMON, "account", "na", "na", "na"),
        AccountPassword(LCS_PRIFIX_COMMON, "account_pw", "na", "na", "na"),
        AccountProfile(LCS_PRIFIX_COMMON, "account_profile", "na", "na", "na"),
        CommentHistoryMine(LCS_PRIFIX_COMMON, "Settings_Cmnt_history", "na", "na", "na"),
        DownloadList(LCS_PRIFIX_COMMON, "dl_lst", "na", "na", "na"),
        NoticeList(LCS_PRIFIX_COMMON, "info_lst", "na", "na", "na"),
        /**
         * The referer ends in an underscore. setReferer replaces the whole string instead of
         * appending to it. To report a detail id such as 12, a caller must pass the complete text,
         * for example "Info_dtil_12". After that the constant no longer holds the bare
         * "Info_dtil_" for any later use.
         */
        NoticeDetail(LCS_PRIFIX_COMMON, "Info_dtil_", "na", "na", "na"),
        AppList(LCS_PRIFIX_COMMON, "applst", "na", "na", "na"),
        About(LCS_PRIFIX_COMMON, "about", "na", "na", "na"),
        Inquiry(LCS_PRIFIX_COMMON, "inquiry_inp", "na", "na", "na"),
        Terms(LCS_PRIFIX_COMMON, "terms", "na", "na", "na"),
        Privacy(LCS_PRIFIX_COMMON, "privacy", "na", "na", "na"),
        SpecifiedCommercial(LCS_PRIFIX_COMMON, "act_on_specified_commercial_transaction", "na", "na", "na"),
        Settlement(LCS_PRIFIX_COMMON, "act_on_settlement", "na", "na", "na"),
        License(LCS_PRIFIX_COMMON, "license", "na", "na", "na"),
        HelpList(LCS_PRIFIX_COMMON, "help_lst", "na", "na", "na"),
        /**
         * Ends in an underscore, like NoticeDetail, so the same full-replacement rule of
         * setReferer applies.
         */
        HelpDetail(LCS_PRIFIX_COMMON, "help_dtl_", "na", "na", "na"),
        Webview(LCS_PRIFIX_COMMON, "webview", "na", "na", "na"),
        PointPurchase(LCS_PRIFIX_COMMON, "purchase", "na", "na", "na"),
        TermsDialog(LCS_PRIFIX_COMMON, "terms_dialog", "na", "na", "na"),
        PointPurchaseHistory(LCS_PRIFIX_COMMON, "purchase_history", "na", "na", "na"),
        CheerHistory(LCS_PRIFIX_COMMON, "cheer_history", "na", "na", "na"),
        CheerMangaArticleHist(LCS_PRIFIX_MANGA, "cheer_title_history", "na", "na", "na"),
        CheerNovelArticleHist(LCS_PRIFIX_NOVEL, "cheer_title_history", "na", "na", "na"),
        AuthorInfo(LCS_PRIFIX_COMMON, "authorInfo", "na", "na", "na"),
        AccountInfoError(LCS_PRIFIX_COMMON, "accounterror", "na", "na", "na"),
        OtherAccountWarning(LCS_PRIFIX_COMMON, "dialog_changeAccount", "na", "na", "na"),
        CheckAgeDialog(LCS_PRIFIX_COMMON, "dialog_checkAge", "na", "na", "na"),
        GuestFunctionLimitDialog(LCS_PRIFIX_COMMON, "dialog_guestLimitation", "na", "na", "na"),
        PrfileEditDialog(LCS_PRIFIX_COMMON, "dialog_profileEditConfirm", "na", "na", "na"),
        GenderBirthDialog(LCS_PRIFIX_COMMON, "dialog_genderNBirth", "na", "na", "na"),
        GuestCoinAlertDialog(LCS_PRIFIX_COMMON, "dialog_purchase_alert", "na", "na", "na"),
        RegistTypeConfirmDialog(LCS_PRIFIX_COMMON, "dialog_RegistTypeConfirm", "na", "na", "na"),
        RegsitReminder(LCS_PRIFIX_COMMON, "dialog_reminder", "na", "na", "na"),
        ChannelList(LCS_PRIFIX_COMMON, "channelList", "na", "na", "na"),
        ChannelMedia(LCS_PRIFIX_CHANNEL, "plist", "na", "na", "na"),
        ChannelDetail(LCS_PRIFIX_CHANNEL, "pdtil", "na", "na", "na"),
        ChannelImageViewer(LCS_PRIFIX_CHANNEL, "imgviewer", "na", "na", "na"),
        ChannelWebView(LCS_PRIFIX_CHANNEL, "webview", "na", "na", "na"),
        ChannelCommentList(LCS_PRIFIX_CHANNEL, "pdtil_Cmnt", "na", "na", "na"),
        ChannelCommentInput(LCS_PRIFIX_CHANNEL, "pdtil_Cmnt_inp", "na", "na", "na"),
        PostBox(LCS_PRIFIX_COMMON, "postbox", "na", "na", "na"),
        MasterTicketValidity(LCS_PRIFIX_COMMON, "masterTicketValidity", "na", "na", "na"),
        PurchasebulkManga(LCS_PRIFIX_MANGA, "purchasebulk", "na", "na", "na"),
        PurchasebulkNovel(LCS_PRIFIX_NOVEL, "purchasebulk", "na", "na", "na"),
        PurchasebulkStore(LCS_PRIFIX_STORE, "purchasebulk", "na", "na", "na"),
        AdPlatform(LCS_PRIFIX_COMMON, "adPlatform", "na", "na", "na"),
        Search(LCS_PRIFIX_COMMON, "search", "na", "na", "na"),
        SearchResult(LCS_PRIFIX_COMMON, "searchResult", "na", "na", "na"),
        NickName(LCS_PRIFIX_COMMON, "nicknameedit", "na", "na", "na"),
        LikingSetting(LCS_PRIFIX_COMMON, "likingSetting", "na", "na", "na"),
        /**
         * The semicolon ends the constant list. This is the only constant whose baseReferer has
         * two path segments, because LCS_PRIFIX_PLAY_BIT was folded from the common prefix plus
         * "playbitTrade/".
         */
        PlayBitExchange(LCS_PRIFIX_PLAY_BIT, "playbitTrade", "na", "na", "na");

        /**
         * Has no setter and is set only by the constructor here. It is still public and not final,
         * so any code can assign it directly.
         */
        public String baseReferer;
        /**
         * Starts as the screen name given in the constant's declaration and is overwritten by
         * setReferer. The enum keeps no copy of the original value to restore it from.
         */
        public String referer;
        /**
         * tid, arId and atId all start as "na" and only change through their setters or by direct
         * assignment. A value set for one title stays on the constant until a later call replaces
         * it.
         */
        public String tid;
        public String arId;
        public String atId;

        /**
         * Enum constructors are implicitly private. This one runs once per constant when the enum
         * is initialised, so these assignments give only the starting state.
         */
        LcsParamerter(String baseReferer, String referer, String tid, String arId, String atId) {
            this.baseReferer = baseReferer;
            this.referer = referer;
            this.tid = tid;
            this.arId = arId;
            this.atId = atId;
        }

        /**
         * Overwrites the shared referer and returns this same constant, so calls can be chained,
         * as in DetailManga.setReferer(x).setTid(y). Every later reader of DetailManga sees x.
         */
        public LcsParamerter setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        /**
         * Replaces tid on the shared constant and returns it for chaining. Passing null stores
         * null, since nothing here checks the argument.
         */
        public LcsParamerter setTid(String tid) {
            this.tid = tid;
            return this;
        }

        /**
         * Sets arId the same way setTid sets tid and returns the same constant, so it can sit
         * anywhere in a chain.
         */
        public LcsParamerter setArId(String arId) {
            this.arId = arId;
            return this;
        }

        /**
         * Sets atId and returns the constant. Each setter writes one field, so the order of the
         * setters in a chain does not affect the final state.
         */
        public LcsParamerter setAtId(String atId) {
            this.atId = atId;
            return this;
        }
    }
}
