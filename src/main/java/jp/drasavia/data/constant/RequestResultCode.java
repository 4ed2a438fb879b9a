/*
 * Holds the int codes that screens pass when they open another screen and when they report a
 * result, gathered in one class. The values fall into rough bands: 1 to 33 and 88 for content
 * actions, 70 to 74 for purchase flows, 100s to 500s for drawer, channel, account and login
 * routes, and 999 and up for login redirects, results and popups.
 */
package jp.drasavia.data.constant;

/**
 * Each field is a compile-time int constant, so it can be used directly as a case label in a
 * switch. Every value in the class differs from the others, which keeps one handler from mixing up
 * two codes; keep new values distinct. RESULT_OK here is 1000 and RESULT_RELOAD is 1001, so they
 * do not share values with any request code listed in the class.
 */
public class RequestResultCode {
	/** ドロワーからのリクエストコード */
	public final static int DRAWER_REQUEST_CODE = 100;
	/** ドロワーから設定画面へのリクエストコード */
	public final static int DRAWER_REQUEST_CODE_TO_SETTING = 101;
	/** チャンネルのリクエストコード */
	public final static int CHANNEL_REQUEST = 201;
	/** 購入ポップアップのリクエストコード */
	public final static int PURCHASE_POPUP = 202;
	/** ダウンロード完了 */
	public final static int DOWNLOAD_COMPLETE = 203;
	/** チャンネルチュートリアル */
	public final static int CHANNEL_TUTORIAL = 204;
	/** 詳細画面 ポップアップ広告 */
	public final static int DETAIL_POPUP_AD = 3100;
	/** ログイン画面へ遷移させるリクエストコード */
	public final static int REQUEST_CODE_LOGIN = 999;
	/** 処理成功の結果コード */
	public final static int RESULT_OK = 1000;
	/** 再読み込みを求める結果コード */
	public final static int RESULT_RELOAD = 1001;
	/** ユーザー情報編集画面からの遷移させるリクエストコード */
	public final static int ACCOUNT_SETTING_REQUEST_CODE_LOGIN = 401;
	/** ログインイベント */
	public final static int LOGIN_EVENT = 501;
	/** 課金画面から遷移から戻ってきた時 */
	public final static int PUCHASE_COME_BACK = 70;
	/** 課金画面へのリクエストコード */
	public final static int PUCHASE_REQUEST_CODE = 71;
	/** 購入一覧 */
	public final static int REQUEST_LIST_PURCHASE = 72;
	/** 購入一覧 コンテンツ */
	public final static int REQUEST_LIST_PURCHASE_CONTENT = 73;

	/** 購入一覧 コイン */
	public final static int REQUEST_LIST_PURCHASE_COIN = 74;

	/** バナー */
	public final static int BANNER = 1;
	/** お気に入り */
	public final static int FAVORITY = 2;
	/** 設定 */
	public final static int SETTING = 3;
	/** メインメニュー */
	public final static int MAINMENU = 4;
	/** ブックマーク */
	public final static int BOOKMARK = 5;
	/** いいね */
	public final static int GOOD = 6;
	/** コメント削除 */
	public final static int REMOVE_COMMENT = 7;
	/** コメント書き込み */
	public final static int WRITE_COMMENT = 8;
	/** コメント通報 */
	public final static int BAD_COMMENT = 9;
	/** 画像共有 */
	public final static int SHARE_IMAGE = 10;
	/** コメント一覧 */
	public final static int COMMENT_LIST = 12;
	/** 詳細画面 */
	public final static int DETAIL_VIEW = 20;
	/** 登録 */
	public final static int REGRISTRATION = 30;
	/** SNS登録 */
	public final static int SNS_REGRISTRATION = 31;
	/** ニックネーム入力 */
	public final static int WRITE_NICKNAME = 32;
	/** WebView */
	public final static int WEBVIEW = 33;
	/** チュートリアル */
	public final static int TUTORIAL = 88;
	/** 目次ページ */
	public final static int TOC_PAGE = 2101;
	/** 広告リワードポップアップ */
	public final static int AD_REWARD_POPUP = 2001;
	/** 詳細画面からのログイン */
	public final static int DETAIL_LOGIN = 300;
}
