/*
 * Holds the shared string constants used to name stored settings, with no logic of its own.
 * Constants starting with NAME_ give file names ending in ".dat", and those starting with KEY_
 * give entry names, so a setting is found by a file name plus a key. The three VALUE_DEVICE_
 * constants are values rather than names, the phone and 7-inch and 10-inch tablet strings that go
 * with KEY_DEVICE_ISTABLET. Some keys, mostly the _PREFIX ones, end in an underscore and are named
 * as prefixes, so callers add their own suffix. Other _PREFIX keys, such as
 * KEY_NOVEL_COMMENT_SWITCH_PREFIX, have no underscore, so check the value before building a key
 * from it.
 */
package jp.drasavia.data.constant;

/**
 * Every member is a public static final String set from a literal, so Java inlines each value into
 * the classes that use it at compile time. After editing a value, recompile those classes as well,
 * or they keep the old string. Renaming a stored key string also means later reads no longer find
 * data that was saved under the earlier string. The class declares no constructor, so it gets the
 * default public one and can still be created or subclassed, although it has nothing to hold per
 * instance.
 */
public class PreferenceValue{

	/** 端末UUID */
	public final static String KEY_ANDROID_UUID = "KEY_ANDROID_UUID";


	/** ログイン */
	public final static String KEY_IS_LOGIN = "islogin";
	/** ログイン種別保存(drasavia) */
	public final static String KEY_IS_LOGIN_FROMCOMICO = "isLoginFromDrasavia";
	/** ログイン種別保存(ソーシャル) */
	public final static String KEY_IS_LOGIN_FROMFACEBOOK = "isLoginFromFacebook";
	/** ログイン種別保存(ソーシャル) */
	public final static String KEY_IS_LOGIN_FROMTWITTER = "isLoginFromTwitter";
	/** 会員 ゲスト**/
	public final static String KEY_IS_GUEST = "isguest";
	/** ログイン処理で使用する */
	public final static String KEY_TOKEN = "token";
	/** ログイン処理で使用する */
	public final static String KEY_REFRESH_TOKEN = "refreshtoken";
	/** ユーザーの属性 */
	public final static String KEY_ATTRIBUTE = "userattribute";
	/** ユーザーの生年月日 */
	public final static String KEY_BIRTHDAY = "birthday";
	/** ユーザーの性別 */
	public final static String KEY_SEX = "sex";
	/** ユーザーの性別 */
	public final static String KEY_SEX_CHAR = "sexchar";
	/** ユーザーのユーザーID */
	public final static String KEY_USERID = "userid";
	/** ユーザーのユーザーNO */
	public final static String KEY_USERNO = "userno";
	/** ユーザーのニックネーム */
	public final static String KEY_NICKNAME = "nickname";
	/** ユーザーのプロフィールURL */
	public final static String KEY_PROFILEURL = "profileurl";
	/** ユーザー プロフィール確認済フラグ*/
	public final static String KEY_CARD_UPDATE = "update";
	/** ユーザー メールボックス */
	public final static String KEY_CARD_MAILBOX = "mailbox";
	/** NEOID */
	public final static String KEY_NEOID = "neoid";

	/** 設定ファイル */
	public final static String NAME_SETTING = "setting.dat";
	/** ログイン情報ファイル */
	public final static String NAME_LOGIN = "login.dat";
	/** カード情報ファイル */
	public final static String NAME_CARD = "card.dat";
	/** バナーを保存するファイル */
	public final static String NAME_BANNER = "banner.dat";
	/** プッシュ通知設定を保存するプリファレンス*/
	public final static String NAME_PUSH = "push.dat";
	/** 広告設定を保存するプリファレンス*/
	public final static String NAME_AD = "ad.dat";
	/** ローカルpush*/
	public final static String NAME_LOCAL_PUSH = "localpush.dat";
	/** チュートリアルフラグ*/
	public final static String NAME_TUTORIAL = "tutorial.dat";

	/** 端末固有情報を保存 */
	public final static String NAME_DEVICE = "device.dat";
	/** UUIDを保存するPreferences */
	public final static String NAME_UUID = "uuid.dat";
	/** レビュー関連 */
	public final static String NAME_REVIEW = "review.dat";
	/** APIの状態 */
	public final static String NAME_API = "api.dat";
	/** タブレット判定 */
	public final static String KEY_DEVICE_ISTABLET = "tablet";
	/** Tablet7インチ */
	public final static String VALUE_DEVICE_TABLET_7 = "tablet7";
	/** Tablet10インチ */
	public final static String VALUE_DEVICE_TABLET_10 = "tablet10";
	/** Phone 全ての携帯電話 */
	public final static String VALUE_DEVICE_PHONE = "phone";
	/** カードメニューの日付 */
	public final static String KEY_CARD_MENU_DATE = "keycardmenudate";
	/** ドロワー お知らせ確認日 */
	public final static String KEY_SETTING_ETC_NOTICE_DATE = "drawernotice";
	/** ドロワー アプリ確認日 */
	public final static String KEY_SETTING_ETC_APPS_DATE = "drawerapps";
	/** ドロワー 受信箱確認日 */
	public final static String KEY_SETTING_INBOX_LAST_DATE = "drawerinbox";
	/** ドロワー チャンネル一覧確認日 */
	public final static String KEY_SETTING_ETC_CHANNEL_LIST_DATE = "drawerchnnellist";
	/** メインメニュー - 未読表示 */
	public final static String KEY_SETTING_MAIN_NOTICE_DATE = "mainnoticebadge";
	/** メインメニュー - アプリの新着 */
	public final static String KEY_SETTING_MAIN_APPS_DATE = "mainappsbadge";
	/** 新着タブ表示 */
	public final static String KEY_SETTING_NEWTITLE_TAB_OPEN_DATE = "newtitletabopendate";
	/** 送信済みログ */
	public final static String KEY_SENT_LOG = "sentlog";
	/** GCM通知 */
	public final static String KEY_SETTING_ENABLE_PUSH = "setEnablePush";
	/** GCM通知 */
	public final static String KEY_SETTING_PUBLIC_PUSH = "publicpush";
	/** comico情報バルーン */
	public final static String KEY_FIRST_VIEW_DRASAVIA_INFO_BALLOON_INTERVAL = "key_first_view_drasavia_info_balloon_interval";
	/** comico情報バルーン */
	public final static String KEY_FIRST_VIEW_DRASAVIA_INFO_BALLOON_COUNTS = "key_first_view_drasavia_info_balloon_counts";
	/** comico情報バルーン */
	public final static String KEY_FIRST_VIEW_DRASAVIA_INFO_BALLOON_SHOWED = "key_first_view_drasavia_info_balloon_showed";
	/** comico情報バルーン */
	public final static String KEY_FIRST_VIEW_DRASAVIA_INFO_BALLOON = "key_first_view_drasavia_info_balloon";
	/** チュートリアル */
	public final static String KEY_TUTORIAL_FIRST_TUTORIAL = "viewTotorial330";
	/** 低画質画像の使用 */
	public final static String KEY_SETTING_ENABLE_LOWQUALITY_IMAGE = "enableLowQualityImage";
	/** 詳細画面 加速度センサーモード */
	public final static String KEY_SETTING_DETAIL_ACCELEROMETER = "modeAccelerometer";
	/** 設定画面の回転の保存 */
	public final static String KEY_SETTING_ROTATION_MODE = "rotationMode";
	/** 詳細画面 ジョイスティックモード */
	public final static String KEY_SETTING_DETAIL_JOYSTICK = "modeJoystick";
	/** ログインインセンティブ */
	public final static String KEY_SETTING_REWARD_POPUP_INTERVAL = "rewardpopupinterval";
	/** ログインインセンティブ */
	public final static String KEY_SETTING_REWARD_POPUP_COUNT  = "rewardpopupcount";
	/** アドコーサの設定値 */
	public final static String KEY_AD_ADCORSA_LOGIN = "key_ad_adcorsa_login";
	/** アドコーサの設定値 */
	public final static String KEY_AD_ADCORSA_POSTBOX = "key_ad_adcorsa_postbox";
	/** アドコーサの設定値 */
	public final static String KEY_AD_ADCORSA_TICKET = "key_ad_adcorsa_ticket";
	/** アドコーサの設定値 */
	public final static String KEY_AD_ADCORSA_RENTAL = "key_ad_adcorsa_rental";
	/** アドコーサの設定値 */
	public final static String KEY_AD_ADCORSA_APP_KEY = "key_ad_adcorsa_app_key";
	/** ログインインセンティブ */
	public final static String KEY_SETTING_REWARD_POPUP_READY = "rewardpopupready";
	/** ログインインセンティブ */
	public final static String KEY_SETTING_REWARD_DETAIL_INTERVAL = "rewardinterval";
	/** ログインインセンティブ */
	public final static String KEY_AD_REWARD_IGNORE = "keyrewardignore";
	/** リワードのデバッグ用プッシュ種別有効 */
	public final static String KEY_REWARD_DEBUG_PUSH_TYPE_ENABLE = "key_reward_debug_push_type_enable";
	/** ホーム広告の表示間隔 */
	public final static String KEY_SETTING_HOME_AD_INTERVAL = "homeadinterval";
	/** 初回インストール */
	public final static String KEY_SETTING_INIT_INSTALL = "initInstall";
	/** ポップアップバナー表示期間 */
	public final static String KEY_POPUP_BANNER_TERM = "popupbannerterm";
	/** ローカルpush on off*/
	public final static String KEY_LOCAL_PUSH_ONOFF = "localpushonoff";
	/** ローカルpush 無視*/
	public final static String KEY_LOCAL_PUSH_IGNORE = "localpushignore";
	/** ローカルpush コミック*/
	public final static String KEY_LOCAL_PUSH_COMIC = "localpushc";
	/** ローカルpush 小説*/
	public final static String KEY_LOCAL_PUSH_NOVEL = "localpushn";
	/** ローカルpush ストア*/
	public final static String KEY_LOCAL_PUSH_STORE = "localpushs";
	/** ログイン者インセンティブ */
	public final static String KEY_AD_ENABLE_REWARD_ORDER = "keyadenablerewardorder";
	/** ログイン者インセンティブ */
	public final static String KEY_AD_VALUE_LOGININBOX_REWARD_ORDER = "keyadvaluerewardorder";
	/** レンタルインセンティブ */
	public final static String KEY_AD_VALUE_RENTAL_REWARD_ORDER = "keyadrentalvaluerewardorder";
	/** チケットインセンティブ */
	public final static String KEY_AD_VALUE_TICKET_REWARD_ORDER = "keyadticketvaluerewardorder";
	/** スマートログインポップアップ */
	public final static String KEY_SMARTLOGIN_POPUP = "smartloginpopup";
	/** ポップアップバナー表示非表示フラグ*/
	public final static String KEY_POPUP_BANNER_DATE_PREFIX = "popupbanner_";
	/** プロフィールポップアップ */
	public final static String KEY_PROFILE_POPUP = "profilepopup";
	/** リマインダーポップアップ 時刻 */
	public final static String KEY_REMAINDER_POPUP_TIME = "remainderpopuptime";
	/** リマインダーポップアップ 性別 */
	public final static String KEY_REMAINDER_POPUP_SEX = "remainderpopupsex";
	/** プロフィール設定を拒否した時刻 */
	public final static String KEY_TIME_MILLIS_REFUSAL_PROFILE_SETTING = "time_millis_refusal_progile_setting";
	/** 無料詳細画面 広告ポップアップ */
	public final static String KEY_FREE_DETAIL_ADS_POPUP = "key_free_detail_ads_popup";
	/** 購入ポップアップ */
	public final static String KEY_PURCHASE_POPUP = "purchasepopup";
	/** メール送信 **/
	public final static String KEY_MAILSEND = "mailSend";
	/** メール認証 **/
	public final static String KEY_MAILOUTH = "mailAuth";
	/** 広告用 id */
	public final static String KEY_AD_ID_ADG_LOGIN = "adgenerationloginid";
	/** 広告用 id */
	public final static String KEY_AD_ID_ADG_INBOX = "adgenerationinboxid";
	/** 広告用 id */
	public final static String KEY_AD_ID_ADG_RENTAL= "adgenerationrentalid";
	/** 広告用 id */
	public final static String KEY_AD_ID_ADG_TICKET=  "adgenerationticketid";
	/** 広告用 id */
	public final static String KEY_AD_NEND_API_KEY01 = "key_ad_nend_api_key";
	/** 広告用 id */
	public final static String KEY_AD_NEND_SPOT01 = "key_ad_nend_spot";
	/** 広告用 id */
	public final static String KEY_AD_NEND_API_KEY02 = "key_ad_nend_api_key02";
	/** 広告用 id */
	public final static String KEY_AD_NEND_SPOT02= "key_ad_nend_spot02";
	/** 広告用 id */
	public final static String KEY_AD_MOPUB_UNIT_ID= "key_ad_mopub_unit_id";
	/** 広告用 id */
	public final static String KEY_AD_VUNGLE_APP_ID = "vungle_appid";
	/** 広告用 id */
	public final static String KEY_AD_VUNGLE_PLACEMENT_ID = "vungle_placement";
	/** AdMob開始日 */
	public final static String KEY_ADMOB_START_DATE=  "key_admob_start_date";
	/** 広告用 */
	public final static String KEY_MOPUB_NETWORD_NAME=  "key_mopub_netword_name";
	/** twitter 名前 */
	public final static String KEY_TWITTERNAME = "twitterName";
	/** facebook 名前 */
	public final static String KEY_FACEBOOKNAME = "facebookName";
	/** アダルトポップアップ */
	public final static String KEY_ADULT_POPUP = "adultpopup";
	/** バージョンアップ告知 */
	public final static String KEY_SETTING_UPDATE_NOTICE= "updatenotice";
	/** bcookie */
	public final static String KEY_SETTING_BCOOKIE = "bcookie";
	/** ダウンロード情報 */
	public final static String KEY_SETTING_DOWNLOAD_INFO = "downloadinfo";
	/** ウィッシュイベントのNEWマーク表示 */
	public final static String KEY_SETTING_IS_VIEW_WISH_EVENT_NEW_MARK = "wishviewNewMark";
	/** インフォタブの未読アイコン保存 */
	public final static String KEY_PREFIX_INFOTAB_BADGE = "infotab_badge_";
	/**「新人」情報ダイアログ */
	public final static String KEY_SETTING_IS_NOVICE = "isnovice";
	/** グローバルメニュー 公式の小説切り替え */
	public final static String KEY_SETTING_GLOBALMENU_OFFICIAL_IS_NOVEL = "globalmenuofficialisnovel";
	/** グローバルメニュー ベストチャレンジの小説切り替え */
	public final static String KEY_SETTING_GLOBALMENU_BESTCHALLENGE_IS_NOVEL = "globalmenubestchallengeisnovel";
	/** 小説インフォタブの未読アイコン保存 */
	public final static String KEY_PREFIX_NOVEL_INFOTAB_BADGE = "novel_infotab_badge_";
	/** 規約同意 */
	public final static String KEY_IS_POLICYAGREE = "isPolicyAgree";
	/** ストア詳細画面の向き */
	public final static String KET_STORE_DETAIL_ORIENTATION = "keystoredetailorientation";
	/** FiveスロットID */
	public final static String KEY_AD_FIVE_SLOT_ID = "key_ad_five_slot_id";
	/** レビュー ダイアログ初期化 */
	public final static String KEY_REVIEW_IS_INIT = "initReview";
	/** レビュー 表示回数 */
	public final static String KEY_REVIEW_COUNT_VIEW = "countView";
	/** レビュー 完了 */
	public final static String KEY_REVIEW_IS_COMPLETE = "initComplete";
	/** 記事のソート */
	public final static String KEY_ARTICLELIST_SORT_ORDER_PREFIX= "articlelistsortorder_";
	/** 記事を並び替え適用か */
	public final static String KEY_ARTICLELIST_PRIOR_OPEN= "articlelistprioropen_";
	/** 小説目次のソート */
	public final static String KEY_NOVELARTICLELIST_SORT_ORDER_PREFIX= "novelarticlelistsortorder_";
	/** 小説目次を並び替え適用か */
	public final static String KEY_NOVELARTICLELIST_PRIOR_OPEN= "novelarticlelistprioropen_";
	/** 小説詳細 */
	public final static String NAME_NOVEL_DETAIL = "noveldetail.dat";
	/** アルファサーバー権限 */
	public final static String KEY_SETTING_ALPHA_SERVER_PERMISSION = "key_setting_alpha_server_permission";
	/** 静的API 記事 */
	public final static String KEY_API_IS_STATIC_ARTICLE = "apiisstaticarticle";
	/** 静的API タイトル */
	public final static String KEY_API_IS_STATIC_TITLE = "apiisstatictitle";
	/** 静的API ホーム */
	public final static String KEY_API_IS_STATIC_HOME = "apiisstatichome";
	/** レンタルpush ON OFF*/
	public final static String KEY_SETTING_RENTAL_PUSH = "modelocalpush";
	/** GCM通知 現在の番号*/
	public final static String KEY_PUSH_GCM_CURRENT_NO = "pushgcmno";
	/** プッシュ種別ごとの有効設定 */
	public final static String KEY_PUSH_TYPE_ENABLE_ = "pushenable";

	/**
	 * 静的API無視
	 */
	public final static String KEY_API_STATIC_IGNORE_TITLE = "apistaticignoretitle";
	/**
	 * Article counterpart of KEY_API_STATIC_IGNORE_TITLE above; together with the home key below,
	 * these three match the title, article and home split used by the KEY_API_IS_STATIC_ keys.
	 */
	public final static String KEY_API_STATIC_IGNORE_ARTICLE = "apistaticignorearticle";
	/**
	 * Home counterpart in the same trio; the Javadoc on the title key applies to all three.
	 */
	public final static String KEY_API_STATIC_IGNORE_HOME = "apistaticignorehome";

	/** アプリ情報 ストア日付 */
	public final static String KEY_APPINFO_STORE_DATE = "keyappinfostoredate";

	/**ADG有効 */
	public final static String KEY_AD_ENABLE_ADG = "keyadenableadg";
	/** 起動画面広告のスクロール有効 */
	public final static String KEY_AD_ENABLE_LAUNCH_SCREEN_AD_SCROLL = "keyadenablelaunchscreenadscroll";

	/** ユーザー情報 */
	public final static String KEY_USERINFO = "userinfo";

	/** ストアツールチップ関連のキー */
	public final static String KEY_PREFIX_STORETOOLTIP = "storefavtooltip_";
	/** ストアツールチップ関連のキー */
	public final static String KEY_PREFIX_STORE_PURCHASE_BULK_TOOLTIP = "storepurchasebulktooltip";
	/** ストアツールチップ関連のキー */
	public final static String KEY_PREFIX_STORETICKETPOPUP = "storeticketpopup_";
	/** 小説ツールチップ関連のキー */
	public final static String KEY_PREFIX_NOVELTOOLTIP = "novelfavtooltip_";
	/** 小説チケットポップアップ関連のキー */
	public final static String KEY_PREFIX_NOVELTICKETPOPUP = "novelticketpopup_";
	/** コミックツールチップ関連のキー */
	public final static String KEY_PREFIX_TOOLTIP = "favtooltip_";
	/** コミックチケットポップアップ関連のキー */
	public final static String KEY_PREFIX_TICKETPOPUP = "ticketpopup_";

	/** 小説 明るさ */
	public final static String KEY_NOVEL_BRIGHTNESS_PROGRESS = "novelblightnessprogress";
	/** 小説 文字サイズ */
	public final static String KEY_NOVEL_TEXT_SIZE = "noveltextsize";
	/** 小説コメントスイッチ */
	public final static String KEY_NOVEL_COMMENT_SWITCH_PREFIX = "novelcommentswitch";
	/** ストア記事を並び替え適用か */
	public final static String KEY_STOREARTICLELIST_PRIOR_OPEN= "storearticlelistprioropen_";
	/** ストア記事のソート */
	public final static String KEY_STOREARTICLELIST_SORT_ORDER_PREFIX= "storearticlelistsortorder_";

	/** 記事一覧 */
	public final static String NAME_ARTICLELIST = "articlelist.dat";
}
