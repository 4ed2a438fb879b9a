/*
 * Builds and fires Android Intents for the app's own screens, external browsers, store pages,
 * social sharing, mail and custom URL schemes, and reports whether a launch went through where a
 * method returns a result. Most launchers null-check their context, fill an Intent with the extras
 * the target screen reads, and pass it to startActivity or one of the startActivityForResult
 * overloads, which turn ActivityNotFoundException into false. startActivity forces
 * FLAG_ACTIVITY_NEW_TASK, so screens can start from non-Activity contexts. Link handling turns
 * comic and novel site URLs into custom-scheme URLs and hands scheme URLs to UrlSchemeUtil, while
 * banner taps are dispatched by status code to the matching launcher. Package-manager queries
 * decide whether an installed app can take an Intent before falling back to a web or in-app
 * alternative.
 */
package jp.drasavia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.ad.reward.DrasaviaVideoRewardActivity;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.BannerVOAware;
import jp.drasavia.data.TitleVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.epub.EpubDatas;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.download.DownloadListener;
import jp.drasavia.ui.activity.MaintenanceActivity;
import jp.drasavia.ui.activity.share.ShareActivity;
import jp.drasavia.ui.article.ArticleListMainActivity;
import jp.drasavia.ui.article.StoreArticleListActivity;
import jp.drasavia.ui.billing.activity.PurchaseHistActivity;
import jp.drasavia.ui.billing.activity.PurchaseWebViewActivity;
import jp.drasavia.ui.common.activity.GalleryActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.store.StoreDetailTocActivity;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.ui.novel.NovelDetailViewActivity;
import jp.drasavia.ui.novel.article.NovelArticleListMainActivity;
import jp.drasavia.ui.novel.search.NovelGenreResultActivity;
import jp.drasavia.ui.search.SearchActivity;
import jp.drasavia.ui.search.ToonGenreResultActivity;
import jp.drasavia.ui.setting.FacebookLoginActivity;
import jp.drasavia.ui.setting.LoginActivity;
import jp.drasavia.ui.setting.PersonalTasteActivity;
import jp.drasavia.ui.setting.RegistrationActivity;
import jp.drasavia.ui.setting.SNSLoginActivity;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.ui.supporthist.activity.SupportArticleHistActivity;
import jp.drasavia.ui.tag.TagActivity;
import jp.drasavia.v2.constant.ServiceEnum;
import jp.drasavia.v2.ui.ranking.RankingActivity;

/**
 * お約束。Activity,View等のユーティリティメソッドはここへ（ヘルパークラスへはNG）
 */
public class ActivityUtil{

	/**
	 * 他アプリのアクティビティをStartActivityできる状態か判定します。
	 * @param packageNo 確認するパッケージ名
	 * @param intent 判定するIntent
	 * @return 実行できる場合はtrue, できない場合は false
	 */
	private static boolean isIntentRecieve(String packageNo, Intent intent) {
		
		// Resolves every activity for the intent with no match flags and returns true on the first
		// whose lowercased package name starts with packageNo. Without an application instance the
		// query cannot run, so the answer is false. The prefix must itself be lowercase for the
		// comparison to match, as the Facebook caller passes it.
		if (BaseDrasaviaApplication.getIns() == null) return false;
		
		ResolveInfo info;
		List<ResolveInfo> infoList = BaseDrasaviaApplication.getIns().getPackageManager().queryIntentActivities(intent, 0);
		for (int i = 0; i < infoList.size(); i++) {
			info = infoList.get(i);
			if(info.activityInfo.packageName.toLowerCase().startsWith(packageNo)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Counts only activities in the default category, because an implicit startActivity call needs
	 * that category. Any one match, whatever its package, makes the result true, and a missing
	 * application instance gives false.
	 */
	public static boolean isIntentRecieve(Intent intent) {
		
		if (BaseDrasaviaApplication.getIns() == null) return false;
		
		List<ResolveInfo> infoList;
		infoList = BaseDrasaviaApplication.getIns().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (infoList == null) return false;
		return infoList.size() != 0 ? true : false;
	}
	/**
	 * Intentを使ってActivityStartを行う。
	 */
	public static boolean startActivity(Context currentContext, Intent intent) {
		if(currentContext == null || intent == null) return false;

		try {
			// setFlags replaces rather than adds, so any flag the caller set earlier is dropped
			// and only the new-task flag remains. That flag is what lets a Service or Application
			// context start an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			currentContext.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Builds an explicit Intent for the class and reuses the launcher above, so the same new-task
	 * flag and not-found handling apply.
	 */
	public static boolean startActivity(Context currentContext, Class<?> intentClass) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, intentClass);
		return startActivity(currentContext, intent);
	}

	/**
	 * The result comes back to this fragment's onActivityResult under requestCode, and the
	 * Intent's flags are left as the caller set them.
	 */
	public static boolean startActivityForResult(Fragment currentFragment, Intent intent, int requestCode){
		if(currentFragment == null || intent == null) return false;

		try {
			currentFragment.startActivityForResult(intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Intentを使ってActivityStartを行う。
	 */
	public static boolean startActivityForResult(Activity currentActivity, Intent intent, int requestCode){
		// This path does not add the new-task flag that startActivity forces, since Android
		// cancels a pending result at once when the started activity runs in a new task.
		if(currentActivity == null || intent == null) return false;
		try {
			currentActivity.startActivityForResult(intent, requestCode);

			return true;
		} catch (ActivityNotFoundException e) {

			return false;
		}
	}

	/**
	 * Intentを使ってActivityStartを行う。
	 * Activity以外のContextの場合は結果を受け取らずに起動する
	 */
	public static boolean startActivityForResult(Context currentContext, Intent intent, int requestCode){
		// Only an Activity can receive a result, so any other context falls back to startActivity,
		// which launches in a new task and delivers no result. The broad catch turns any launch
		// exception into false.
		if(currentContext == null || intent == null) return false;

		try {
			if(currentContext instanceof Activity) {
				((Activity) currentContext).startActivityForResult(intent, requestCode);
			} else {
				startActivity(currentContext, intent);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean startActivityMain(Context currentContext, int currentPageIndex){

		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, MainActivity.class);
		// MainActivity reads this index to pick the page it opens on.
		intent.putExtra("maincurrentpage", currentPageIndex);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityArticleList(Context currentContext, int titleNo) {
		// Defaults to the official view type.
		return startActivityArticleList(currentContext, titleNo, true);
	}

	public static boolean startActivityStoreArticleList(Context currentContext, int titleNo) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, StoreArticleListActivity.class);
		intent.putExtra("titleNo", titleNo);
		return startActivity(currentContext, intent);
	}
	public static boolean startActivityArticleList(Context currentContext, int titleNo, boolean isOfficial) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, ArticleListMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("titleNo", titleNo);
		// isOfficial true selects Official and false selects BestChallenge; only the title number
		// travels here.
		intent.putExtra("viewtype", (isOfficial) ? ArticleListMainActivity.ViewType.Official.toString() : ArticleListMainActivity.ViewType.BestChallenge.toString());

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityArticleList(Context currentContext, TitleVO titleVO) {
		if(currentContext == null || titleVO == null) return false;

		Intent intent = new Intent(currentContext, ArticleListMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The whole TitleVO travels under TITLE_INFO instead of a number. The view type comes from
		// challengeFlg: a challenge title opens as BestChallenge and any other as Official.
		intent.putExtra("TITLE_INFO", titleVO);
		intent.putExtra("viewtype", (titleVO.challengeFlg) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());

		return startActivity(currentContext, intent);
	}


	public static boolean startActivitySupportHistArticleList(Context currentContext, int titleNo, boolean isComment) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, SupportArticleHistActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("titleNo", titleNo);
		// isComment is forwarded under MANGA_COMMENT_ACTION to the support history screen.
		intent.putExtra("MANGA_COMMENT_ACTION", isComment);
		return startActivity(currentContext, intent);
	}
	public static boolean startActivityNovelArticleList(Context currentContext, TitleVO titleVO) {
		if(currentContext == null || titleVO == null) return false;

		Intent intent = new Intent(currentContext, NovelArticleListMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("TITLE_INFO", titleVO);
		// The novel list reuses the comic list's ViewType names, chosen by challengeFlg as in the
		// comic TitleVO overload.
		intent.putExtra("viewtype", (titleVO.challengeFlg) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityNovelArticleList(Context currentContext, int titleNo) {
		return startActivityNovelArticleList(currentContext, titleNo, true);
	}

	public static boolean startActivityNovelArticleList(Context currentContext, int titleNo, boolean isOfficial) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, NovelArticleListMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("titleNo", titleNo);
		// Same mapping as the comic number overload, written as a negation: isOfficial false gives
		// BestChallenge.
		intent.putExtra("viewtype", (!isOfficial) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityDetailMain(Context currentContext, int titleNo, int articleNo) {
		// Opens the viewer at position 0.
		return startActivityDetailMain(currentContext, titleNo, articleNo, 0);
	}

	public static boolean startActivityDetailMain(Context currentContext, int titleNo, int articleNo, float position) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, DetailMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("titleNo", titleNo);
		intent.putExtra("articleNo", articleNo);
		intent.putExtra("detailpsition", position);
		// isstoredetail false marks a regular episode, while the store variants below send true.
		intent.putExtra("isstoredetail", false);
		return startActivity(currentContext, intent);
	}

	/**
	 * Result-returning variant: the caller's requestCode comes back to its onActivityResult, and
	 * unlike the Context overload no new-task flag is set.
	 */
	public static boolean startActivityDetailMain(Activity currentActivity, int requestCode, int titleNo, int articleNo, float position) {
		if(currentActivity == null) return false;

		Intent intent = new Intent(currentActivity, DetailMainActivity.class);
		intent.putExtra("titleNo", titleNo);
		intent.putExtra("articleNo", articleNo);
		intent.putExtra("detailpsition", position);
		intent.putExtra("isstoredetail", false);

		return startActivityForResult(currentActivity, intent, requestCode);
	}

	public static boolean startActivityStoreDetailMain(Activity currentActivity, int requestCode, int titleNo, int articleNo, float position, boolean isStoreStartPreview) {
		// Defaults isStoreList to false, so the viewer opens.
		return startActivityStoreDetailMain(currentActivity, requestCode, titleNo, articleNo, position, isStoreStartPreview, false);
	}
	public static boolean startActivityStoreDetailMain(Activity currentActivity, int requestCode, int titleNo, int articleNo, float position, boolean isStoreStartPreview, boolean isStoreList) {
		if(currentActivity == null) return false;

		// isStoreList switches the target between the store article list and the viewer while the
		// same extras are sent to either. isstorestartpreview carries the preview request.
		Intent intent = new Intent(currentActivity, isStoreList ? StoreArticleListActivity.class : DetailMainActivity.class);
		intent.putExtra("titleNo", titleNo);
		intent.putExtra("articleNo", articleNo);
		intent.putExtra("detailpsition", position);
		intent.putExtra("isstoredetail", true);
		intent.putExtra("isstorestartpreview", isStoreStartPreview);
		return startActivityForResult(currentActivity, intent, requestCode);
	}

	public static boolean startActivityNovelDetailMain(Context currentContext, int titleNo, int articleNo) {
		// Opens the novel viewer by title and episode number through the shared launcher, which
		// supplies the new-task flag.
		Intent intent = new Intent(currentContext, NovelDetailViewActivity.class);
		intent.putExtra("titleNo", titleNo);
		intent.putExtra("articleNo", articleNo);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityBrowser(Context currentContext, String url) {
		return startActivityBrowser(currentContext, url, true);
	}

	public static boolean startActivityBrowser(Context currentContext, String url, boolean isLogin) {
		if(currentContext == null) return false;

		String amazon = "";
		// The separator depends on whether the URL already has a query: "a?b=1" gets "&" and "a"
		// gets "?". When DrasaviaState.isAmazon is false the suffix is emptied again.
		if (url.contains("?")) {
			amazon = "&";
		} else {
			amazon = "?";
		}

		if (DrasaviaState.isAmazon) {
			amazon += "amazon=Y";
		} else {
			amazon = "";
		}
		// The suffix and the relay wrapping apply only when isLogin is true; with isLogin false
		// the raw url opens with neither. Example: with isLogin and isAmazon both true, "p?x=1" is
		// relayed as "p?x=1&amazon=Y".
		String strURL = (isLogin) ? GlobalInfoPath.getURLtoRelayAppToWeb(url + amazon) : url;

		Uri uri = Uri.parse(strURL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityBrowserNoAuth(Context currentContext, String url){
		if(currentContext == null) return false;

		// Opens the URL in whatever app handles ACTION_VIEW, with no relay wrapping and no added
		// parameter.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityWebview(Context currentContext, String url, String title) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("WEB_TITLE", title);
		// The in-app WebView screen reads the title and URL from these keys.
		intent.putExtra("WEB_URL", url);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityWebviewNoAuth(Context currentContext, String url, String title) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("WEB_TITLE", title);
		intent.putExtra("WEB_URL", url);

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityWebviewNoAuth(Context currentContext, String url, String title, NClickArea.LcsParamerter lcs) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("WEB_TITLE", title);
		intent.putExtra("WEB_URL", url);
		// Same extras as above, plus the LCS parameter object under WEB_LCS.
		intent.putExtra("WEB_LCS", lcs);


		return startActivity(currentContext, intent);
	}
	public static boolean startActivityGenreList(Context currentContext, int genreno, String genrename, boolean isComic, boolean isNew, boolean isRanking) {
		if(currentContext == null) return false;


		Intent intent;
		// Sets the start tab of the genre result screen. Comics open on 0 for ranking, 2 for new
		// and 1 otherwise, with ranking winning when both flags are set. Novels open on 0 for
		// ranking and 1 otherwise, and isNew is ignored.
		int currentIndex = 1;
		if(isComic) {
			intent = new Intent(currentContext, ToonGenreResultActivity .class);
			if(isRanking){
				currentIndex = 0;
			} else if(isNew){
				currentIndex = 2;
			}
		} else {
			intent = new Intent(currentContext, NovelGenreResultActivity .class);
			if(isRanking){
				currentIndex = 0;
			}
		}

		intent.putExtra("inittab", currentIndex);
		intent.putExtra("genreno", genreno);
		intent.putExtra("genrename", genrename);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Launched directly on the context rather than through startActivity, so a missing
		// activity is not caught here.
		currentContext .startActivity(intent);

		return false;
	}

	public static boolean startActivityTagList(Context context, String keyword_tag, boolean isComic, boolean isNew, boolean isRanking) {
		if(context == null) return false;

		Intent intent = new Intent(context, TagActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(TagActivity.Companion.getPARAM_KEY_TAG(), keyword_tag);
		intent.putExtra(TagActivity.Companion.getPARAM_KEY_ISCOMIC(), isComic);
		// Sets the tag page: 2 for ranking, 1 for new and 0 otherwise, with ranking again taking
		// precedence when both flags are set.
		int currentPage = 0;
		if(isRanking){
			currentPage = 2;
		} else if (isNew) {
			currentPage = 1;
		}
		intent.putExtra(TagActivity.Companion.getPARAM_CURRENT_PAGE(), currentPage);
		context.startActivity(intent);
		return false;
	}

	public static boolean startActivityWebviewAuthOutBrowser(Context currentContext, String url) {
		if(currentContext == null) return false;

		// Opens an external viewer on the URL wrapped by GlobalInfoPath.getURLtoRelayAppToWeb,
		// without the isAmazon parameter that startActivityBrowser can add.
		return startActivity(currentContext,
					new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalInfoPath.getURLtoRelayAppToWeb(url))));
	}

	public static boolean startActivityWebviewNoAuthOutBrowser(Context currentContext, String url){
		if(currentContext == null) return false;

		// Used by startScheme for plain http and https links.
		return startActivity(currentContext,
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static boolean startActivitySearch(Context currentContext){
		if(currentContext == null) return false;

		try {
			Intent intent = new Intent(currentContext, SearchActivity .class);
			// Calls startActivity on the context itself, so both flags survive. Clear-top removes
			// any activities above an existing search screen in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			currentContext.startActivity(intent);

			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public static boolean startActivityRanking(Context currentContext, boolean isNovel){

		if(currentContext == null) return false;

		try {
			Intent intent = new Intent(currentContext, RankingActivity.class);
			// RankingActivity reads the service as the enum name NOVEL or COMIC.
			intent.putExtra("service", isNovel ? ServiceEnum.NOVEL.name() : ServiceEnum.COMIC.name());

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			currentContext.startActivity(intent);

			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public static boolean startActivityGallaryDetail(Context currentContext, GalleryActivity.GallaryData[] datas, boolean isltor, int currentindex, int maxpage, boolean zoomable){
		if(currentContext == null) return false;

		try {
			Intent intent = new Intent(currentContext, GalleryActivity.class);
			intent.putExtra("gallaryltor", isltor);
			intent.putExtra("gallaryindex", currentindex);
			// gallarydispindex is the one-based page number shown to the user: currentindex 0 is
			// displayed as 1.
			intent.putExtra("gallarydispindex", currentindex + 1);
			intent.putExtra("gallarymaxpage", maxpage);
			intent.putExtra("gallarydataarray", datas);
			intent.putExtra("gallaryzoomenable", zoomable);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			currentContext.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public static boolean startActivityWebviewForPurchase(Context currentContext){
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, PurchaseWebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The toolbar title comes from resources and the URL from GlobalInfoPath.getCoinItems.
		intent.putExtra("WEB_TITLE", currentContext.getResources().getString(R.string.purchase_items_toobar_title));
		intent.putExtra("WEB_URL", GlobalInfoPath.getCoinItems());
		return startActivity(currentContext, intent);
	}

	public static boolean startActivityWebviewForPurchase(Context currentContext, int reqCode){
		if(currentContext == null) return false;

		// No new-task flag here; the Context overload of startActivityForResult delivers a result
		// only when the context is an Activity.
		Intent intent = new Intent(currentContext, PurchaseWebViewActivity.class);
		intent.putExtra("WEB_TITLE", currentContext.getResources().getString(R.string.purchase_items_toobar_title));
		intent.putExtra("WEB_URL", GlobalInfoPath.getCoinItems());
		return startActivityForResult(currentContext, intent, reqCode);
	}

	public static boolean startActivityLogin(Context currentContext, int activateMode) {
		if(currentContext == null) return false;

		Intent intent = new Intent(currentContext, LoginActivity.class);
		intent.putExtra("ACTIVATE_MODE", activateMode);

		return startActivity(currentContext, intent);
	}

	/**
	 * アクティベート画面の表示。
	 */
	public static boolean startActivityLoginForResult(Activity currentActivity, int requestCode) {
		if(currentActivity == null) return false;

		Intent intent = new Intent(currentActivity, LoginActivity.class);
		// Login opens with ACTIVATE_MODE 1, and clear-top removes any activities stacked above an
		// existing login screen.
		intent.putExtra("ACTIVATE_MODE", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return startActivityForResult(currentActivity, intent, requestCode);
	}

	/**
	 * 登録画面の表示。
	 */
	public static boolean startActivityRegistrationForResult(Activity currentActivity, int requestCode) {
		if(currentActivity == null) return false;

		Intent intent = new Intent(currentActivity, RegistrationActivity.class);
		// Registration uses ACTIVATE_MODE 30 instead of the login's 1.
		intent.putExtra("ACTIVATE_MODE", 30);

		return startActivityForResult(currentActivity, intent, requestCode);
	}

	public static boolean startStoreDetailNoc(Fragment currentFragment, ArrayList<EpubDatas.Navi> list, boolean isPortrait){
		if(currentFragment == null) return false;

		// NOC一覧表示
		Intent intent = new Intent(currentFragment.getContext(), StoreDetailTocActivity.class);
		// The table-of-contents entries travel as a parcelable list. Request code 2101 returns the
		// choice to the fragment's onActivityResult.
		intent.putParcelableArrayListExtra("NAVI_LIST", list);
		intent.putExtra("IS_PORTRAIT", isPortrait);
		startActivityForResult(currentFragment, intent, 2101);

		return false;
	}

	public static void startCoinHistActivity(Context context) {
		if(context == null) return;

		startActivity(context, new Intent(context, PurchaseHistActivity.class));
	}

	public static void startAdPlayActivity(Context context, String campaignId) {
		if(context == null) return;

		Intent intent = new Intent(context, DrasaviaVideoRewardActivity.class);
		// The reward video screen reads the campaign under campaign_id.
		intent.putExtra("campaign_id", campaignId);
		startActivity(context, intent);
	}

	public static boolean startActivityMarket(Context currentContext, String _url) {
		if(currentContext == null) return false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Only the new-task flag reaches the launch, because startActivity replaces these flags.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setData(Uri.parse(_url));

		return startActivity(currentContext, intent);
	}

	public static boolean startActivityMarket(Context currentContext) {
		if(currentContext == null) return false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("market://details?id=jp.drasavia"));
		// Tries the store app's scheme first, and moves on only when no app handles it.
		if(startActivity( currentContext, intent)) return true;

		// ストアアプリで開けない場合はWebのストアページを開く
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=jp.drasavia"));
		return startActivity( currentContext, intent);
	}

	public static void startAppInfo(Context currentContext) {
		// There is no null guard and the launch bypasses startActivity, so no new-task flag is
		// added and ActivityNotFoundException reaches the caller. The package URI points the
		// settings screen at this app.
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + currentContext.getPackageName()));

		currentContext.startActivity(intent);

	}

	/**
	 * Facebookログイン or 連携画面起動
	 * Facebookアプリが認証を受け付ける場合は専用画面、それ以外はSNSログイン画面
	 */
	public static void startFacbookActivity(Activity currentActivity, SNSLoginActivity.ViewType viewType, int requestCode) {
		Intent intent = new Intent();
		// An explicit component inside the Facebook app; whether it resolves decides between the
		// native login screen and the SNS login screen.
		intent.setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");

		if (DrasaviaUtil.isIntentRecieve(intent)) {
			// mapping is true only for MAPPING_FACEBOOK, and FacebookLoginActivity's result
			// returns under requestCode.
			currentActivity.startActivityForResult(new Intent(currentActivity, FacebookLoginActivity.class)
				.putExtra("mapping", viewType == SNSLoginActivity.ViewType.MAPPING_FACEBOOK),
				requestCode);
		} else {
			startSNSLoginActivity(currentActivity, viewType, requestCode);
		}


	}

	public static void startSNSLoginActivity(Activity localActivity, SNSLoginActivity.ViewType viewType, int requestCode){

		// The view type is passed under ACTIVITY_TYPE, and the result returns under requestCode;
		// there is no null guard on the activity.
		localActivity.startActivityForResult(new Intent(localActivity, SNSLoginActivity.class)
				.putExtra("ACTIVITY_TYPE", viewType), requestCode);

	}

	/**
	 * LINEアプリを使用したURLのOpen
	 * @param currentContext コンテキスト
	 * @param _url URL
	 * @return　遷移ステータス　true：成功　false：失敗
	 */
	public static boolean startActivityLine(Context currentContext, String _url) {
		if(currentContext == null) return false;

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
		// If any installed app handles the link, it opens directly.
		if (isIntentRecieve( intent)) {
			return startActivity(currentContext, intent);
		}
		if (_url.indexOf("line://shop") >= 0) {
			String [] itemArr = _url.split("/");
			return startActivityBrowser(currentContext, "http://line.me/S/sticker/" + itemArr[itemArr.length - 1]);
		}

		return false;
	}

	/**
	 * Facebookアプリを使用したシェア
	 * @param currentContext コンテキスト
	 * @param _url URL
	 * @param failer true:Webダイアログ, false:Facebookアプリ
	 * @return　遷移ステータス　true：成功　false：失敗
	 */
	public static boolean startActivityFacebook(Context currentContext, String _url, boolean failer) {
		if(currentContext == null) return false;

		Intent intent = new Intent(Intent.ACTION_SEND);
		// A plain-text share that carries only the URL.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, _url);

		// The app path is taken only when a Facebook package resolves the share and failer is
		// false. failer true forces the in-app ShareActivity flow even when the app is installed.
		if (isIntentRecieve( "com.facebook.katana", intent) && !failer) {
			String facebookPkg = getFacebookPackageName(currentContext,intent);
			// Restricting the Intent to the resolved package skips the chooser and sends the share
			// straight to the Facebook app.
			intent.setPackage(facebookPkg);
			DebugLog.v("///startActivity");
		} else {
			// A fresh explicit Intent replaces the send Intent, with an empty shareText.
			intent = new Intent();
			intent.setClass(currentContext,ShareActivity.class);
			intent.putExtra("shareType", "FACEBOOK");
			intent.putExtra("shareUrl", _url);
			intent.putExtra("shareText","");
		}

		return startActivity(currentContext, intent);
	}

	private static String getFacebookPackageName(Context currentContext,Intent intent){

        String packageNo = null;
		ResolveInfo info;
		// Repeats the activity query with no flags and returns the first package whose lowercased
		// name starts with the Facebook prefix, or null when none does. It is reached only after
		// the same prefix check succeeded.
		List<ResolveInfo> infoList = currentContext.getPackageManager().queryIntentActivities(intent, 0);
		for (int i = 0; i < infoList.size(); i++) {
			info = infoList.get(i);
			if(info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")){
				DebugLog.v("///info.activityInfo.packageName: "+info.activityInfo.packageName);
				return info.activityInfo.packageName;
			}
		}
		return packageNo;
	}

	public static boolean startBannerLink(Context currentContext, BannerVOAware aware){
		// Dispatches on the status codes listed below. Code 5 does nothing, and 0 or any unknown
		// code shows the version-up alert.
		switch (aware.getStatus()) {
			case 1:
				startActivityArticleList(currentContext, aware.getTitleNo());
				break;
			case 2:
				startActivityDetailMain(currentContext, aware.getTitleNo(), aware.getArticleNo());
				break;
			case 3:
				startActivityWebview(currentContext, aware.getWebUrl(), aware.getTitle());
				break;
			case 4:
				boolean isLogin = true;
				String adWebURL = aware.getWebUrl();
				// Example: "p?d_id=na&x=1" becomes "p?d_id=" plus DrasaviaState.advertiginID plus
				// "&x=1". Relay login is then skipped, so this URL opens unchanged.
				if(adWebURL.contains("d_id=na")){
					adWebURL = adWebURL.replace("d_id=na","d_id="+DrasaviaState.advertiginID);
					isLogin = false;
				}
				startActivityBrowser(currentContext, adWebURL, isLogin);
				break;
			case 5:
				break;
			case 6:
				if (!TextUtils.isEmpty(aware.getWebUrl())) {
					// isEncode true URL-decodes the link once before it is parsed; an empty URL
					// does nothing.
					startUrlScheme(currentContext, aware.getWebUrl(), true);
				}
				break;
			default:
				showVersionUpAlert(currentContext);
				break;
		}

//0:非対応
//1:作品詳細
//2:話詳細
//3:WebView
//4:外部ブラウザ
//5:遷移なし
//6:URLスキーム
		return false;
	}

	public static void showVersionUpAlert(final Context context) {
		// A single-button dialog whose button opens the store listing through startActivityMarket
		// and then closes the dialog through PopupDialog.close.
		PopupDialog.create(context).setTitle(context.getString(R.string.old_version_alert_title))
				.setContent(context.getString(R.string.old_version_alert_content))
				.setButton(R.string.old_version_alert_yes, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtil.startActivityMarket(context);
						PopupDialog.close();
					}
				}).show();

	}

	/**
	 * httpのURLをComicoのカスタムスキーマに変換する。
	 * 基本はパス文字列のみ保持して、あとは変換先に合わせたクエリパラメータなどのみ残す。
	 * 想定外の場合はそのまま返す
	 */
	public static String getConvertHttpUrlToUrlScheme(Uri targetCoinApi) {
		// port holds the scheme URL chosen for comic list and episode paths, and params its query.
		// Both stay empty for unrecognized paths.
		String port = "";
		String params = "";
		// Only the http prefix is compared, so an https URL matches neither host and is returned
		// unchanged.
		if (targetCoinApi.toString().startsWith("http://www.manga-portal.example")) {
			String path = targetCoinApi.getPath();
			// An empty or root path maps to home, and the "/official" and "/ranking" prefixes map
			// straight to the title list and the ranking.
			if("/".equals(path) || "".equals(path)) {
				return "drasavia://home";
			} else if(path.startsWith("/official")) {
				return "drasavia://titlelist";
			} else if(path.startsWith("/ranking")) {
				return "drasavia://rankinglist";
			} else if(path.startsWith("/articleList")) {
				port = "drasavia://articlelist";
				// getQueryParameter gives null for a missing key, and string concatenation writes
				// it as text, so a URL without titleNo yields "titleno=null".
				params = "titleno=" + targetCoinApi.getQueryParameter("titleNo");
			} else if(path.startsWith("/detail")) {
				// Example: "/detail?titleNo=12&articleNo=3" becomes the article scheme URL with
				// "?titleno=12&articleno=3".
				port = "drasavia://article";
				params = "titleno=" + targetCoinApi.getQueryParameter("titleNo")
							+ "&articleno=" + targetCoinApi.getQueryParameter("articleNo");

			} else if(path.startsWith("/challenge/articleList")) {
                port = "drasavia://articlelist";
                // cf=Y marks a challenge work in the generated query.
                params = "cf=Y"
                        + "&titleno=" + targetCoinApi.getQueryParameter("titleNo");
            } else if(path.startsWith("/challenge/detail")) {
                port = "drasavia://article";
                params = "cf=Y"
                        + "&titleno=" + targetCoinApi.getQueryParameter("titleNo")
                        + "&articleno=" + targetCoinApi.getQueryParameter("articleNo");
            }
			// A non-empty port means a list or episode path matched; otherwise the comic-host URL
			// falls through and is returned unchanged.
			if(!TextUtils.isEmpty(port)) {
				return port + "?" + params;
			}
		} else if (targetCoinApi.toString().startsWith("http://novel.manga-portal.example")) {
			String path = targetCoinApi.getPath();
			//表紙一覧
			if("/".equals(path) || "".equals(path)){
				return "drasavia://noveltitlelist";
			//年間ランキング
			}else if(path.startsWith("/ranking")){
				return "drasavia://novelranking";
			//表紙詳細
			}else if(path.matches("^/[0-9]+/$")){
				// split drops trailing empty strings, so "/123/" gives "", "123" with the title at
				// index 1.
				String[] pathArray = path.split("/");
				if(pathArray.length == 2){
					return "drasavia://novelarticlelist?titleno=" + pathArray[1];
				}
			//話詳細
			}else if(path.matches("^/[0-9]+/[0-9]+/$")){
				// "/123/45/" gives "", "123", "45": title 123 and episode 45.
				String[] pathArray = path.split("/");
				if(pathArray.length == 3){
					return "drasavia://novelviewer?titleno=" + pathArray[1] + "&articleno=" + pathArray[2];
				}
			//チャレンジ作品詳細
			}else if(path.matches("^/challenge/[0-9]+/$")){
				// "/challenge/7/" gives "", "challenge", "7", so the title sits at index 2.
				String[] pathArray = path.split("/");
				if(pathArray.length == 3){
					return "drasavia://novelarticlelist?cf=Y&titleno=" + pathArray[2];
				}
			//チャレンジ話詳細
			}else if(path.matches("^/challenge/[0-9]+/[0-9]+/$")){
				// "/challenge/7/8/" yields four parts, with the title at index 2 and the episode
				// at index 3.
				String[] pathArray = path.split("/");
				if(pathArray.length == 4){
					return "drasavia://novelviewer?cf=Y&titleno=" + pathArray[2] + "&articleno=" + pathArray[3];
				}
			//それ以外は作品一覧
			}else{
				return "drasavia://noveltitlelist";
			}
		}

		// Reached for other hosts and for unmatched comic paths; the input text is returned as is.
		return targetCoinApi.toString();
	}

	public static void startUrlScheme(Context currentContext, String url) {
		// No decoding: the URL goes to UrlSchemeUtil exactly as given.
		startUrlScheme(currentContext, url, false);
	}

	public static void startUrlScheme(Context context, String url, WebViewActivity.OnEventListener listener) {
		startUrlScheme(context, url, false, listener);
	}

	public static void startUrlScheme(Context currentContext, String url, boolean isEncode) {
		try {
			if (isEncode) {
				// URLDecoder turns "%3A" into ":" and "+" into a space. Decoding happens once, so
				// double-encoded input stays partly encoded.
				url = URLDecoder.decode(url, "UTF-8");
			}
			// Any exception from decoding, parsing or executing is printed and swallowed, so the
			// caller gets no failure signal.
			UrlSchemeUtil.parse(currentContext, url).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startUrlScheme(Context currentContext, String url, boolean isEncode, WebViewActivity.OnEventListener listener) {
		try {
			if (isEncode) {
				url = URLDecoder.decode(url, "UTF-8");
			}
			// Same flow as above, with the listener handed to UrlSchemeUtil.parse.
			UrlSchemeUtil.parse(currentContext, url, listener).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



    /**
     * 指定したパラメータ文字列のみを削除したURL文字列を作成して返却する
     * @param _url 対象のURL
     * @param _targetParam 削除するパラメータ名
     * @return パラメータを削除したURL
     */
    public static String cutTargetParam(String _url,String _targetParam){

        // Example: "a?x=1&t=2&y" with target "t" keeps "x=1" and drops "t=2". It also drops "y",
        // which has no "=", so the result is "a?x=1".
        String newUrl = "";

        // A URL with no query has nothing to cut.
        int paramIndex = _url.indexOf("?");

        if(paramIndex == -1){
            return _url;
        }

        // A quick substring test over the whole URL. When the name appears nowhere, the URL is
        // returned untouched, including any valueless parameters.
        if(!(_url.indexOf(_targetParam) != -1)){
            return _url;
        }

        String staticPage = _url.substring(0, paramIndex);
        String dynamicParam = _url.substring(paramIndex + 1);

        String[] params = dynamicParam.split("&");

        // split drops trailing empty strings, so a query made only of "&" characters yields an
        // empty array.
        if (params.length ==0) {
            return _url;
        }

        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            String[] detailParam = params[i].split("=");
            // Matching compares the full name before "=", so target "t" does not remove "tt=1". A
            // value holding another "=", such as "k=a=b", splits into three parts and is kept.
            if (detailParam.length != 1 && !detailParam[0].equals(_targetParam)) {
                strBuilder.append(params[i]).append("&");
            }
        }

        // The trailing "&" is removed; if no parameter survived, the bare path is returned without
        // "?".
        if(strBuilder.toString() != null && !("").equals(strBuilder.toString())){
            newUrl = staticPage + "?" +strBuilder.toString().substring(0, strBuilder.length()-1);
        }else{
            newUrl = staticPage;
        }

        return newUrl;
    }

	/**
	 * ダウンロードしてギャラリーに表示
	 * @param  imgSrc 画像のURL
	 */
    public static void webViewImageSave(final Context context,String imgSrc) {

		try {
			// The image is fetched through ApiUtil.downloadImage, and the start and progress
			// callbacks are ignored.
			ApiUtil.downloadImage(context, imgSrc, new DownloadListener() {
				@Override
				public void onStart(String url) {

				}

				@Override
				public void onProgress(int progress) {

				}

				@Override
				public void onComplete(File file) {
					// Scanning registers the saved file with the media store as image/jpeg so
					// gallery apps list it. The scan result is unused, and the success toast does
					// not wait for it.
					String[] paths = new String[]{file.getAbsolutePath()};
					String[] mimeypes = new String[]{"image/jpeg"};
					MediaScannerConnection.scanFile(context, paths, mimeypes, new MediaScannerConnection.OnScanCompletedListener() {

						@Override
						public void onScanCompleted(final String path, final Uri uri) {

						}
					});
					Toast.makeText(context, context.getResources().getString(R.string.image_doawnload_success), Toast.LENGTH_LONG ).show();
				}

				@Override
				public void onFailure(Throwable t) {
					// エラーメッセージ
					Toast.makeText(context, context.getString(R.string.image_doawnload_error), Toast.LENGTH_LONG ).show();
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while starting the download are printed and dropped.
			e.printStackTrace();
		}
    }


	public static void startScheme(Context context,String url){

		// An empty URL does nothing.
		if(url.length() > 0) {

			// http and https links go to an external browser without relay; anything else is
			// treated as a custom scheme and parsed without decoding.
			if(url.startsWith("http://") || url.startsWith("https://")){
                ActivityUtil.startActivityWebviewNoAuthOutBrowser(context,url);
            }else{
				ActivityUtil.startUrlScheme(context, url);
            }
        }
	}

	public static void startActivityMainte(Context context, String message) {
		try {
			Intent intent = new Intent(context, MaintenanceActivity.class);
			// The message extra and the new-task flag are added together, only for a non-empty
			// message.
			if(!TextUtils.isEmpty(message)){
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("key_message", message);
			}
			// Launch exceptions are printed and swallowed.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 好みジャンル設定
	 */
	public static boolean startActivityFavGenreSetting(Context context){
		if (context == null) return false;

		// Opens the preferred-genre screen through the shared launcher.
		return startActivity(context, new Intent(context, PersonalTasteActivity.class));
	}

	/**
	 * 指定したアドレスをToyオブジェクトとみなしてメール送信を行う。
	 * @param mailtoLink mailtoプロトコルのアドレス
	 */
	public static void startEmail(Context context, String mailtoLink){
		try {
			if (context != null) {
				// MailTo.parse throws for a string that is not a mailto link; the catch below
				// absorbs it, so a bad link sends nothing.
				MailTo toy = MailTo.parse(mailtoLink);
				Intent msgPick = newEmailIntent(context, toy.getTo(), toy.getSubject(), toy.getBody(), toy.getCc());
				context.startActivity(msgPick);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toyオブジェクトから直接メール送信Intentを生成
	 */
	private static Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The To address becomes a one-element array, as EXTRA_EMAIL expects.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_CC, cc);
		// The message/rfc822 type steers the send Intent toward mail apps rather than every text
		// handler.
		intent.setType("message/rfc822");
		return intent;
	}

}
