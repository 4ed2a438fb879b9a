/*
 * Builds the request for each server call the app makes and hands it to SendBridge, which does the
 * actual sending. Each static method reads shared static state at call time: the access token,
 * user attribute, device UUID and login flag held in GlobalInfoUser and DrasaviaState, and in a
 * few cases the login.dat and setting.dat preferences. It packs that state and its own arguments
 * into RequestParams through SendUtil.createRequestParams, given as alternating name and value
 * strings. It then posts or gets the request on a URL taken from GlobalInfoPath. The caller's
 * NetworkListener is passed through to the bridge, together with an optional EnumSet of ReturnFlag
 * values chosen per call. A call made before a token is stored sends whatever GlobalInfoUser holds
 * at that moment.
 */
package jp.drasavia.network;

import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.PreferenceManager.PreferenceObject;
import jp.drasavia.network.SendBridge.ReturnFlag;
import jp.drasavia.ui.main.fragment.MainHomeFragment;
import jp.drasavia.utils.DebugLog;

/**
 * 実際のAPI通信ユーティリティ。<br/>
 **/
public class SendingUtil {
	/**
	 * Registers the push registration id with the server, attaching the access token only when one
	 * is set.
	 */
	public static void setGCMDeviceToken(){
		RequestParams param;
		// "".equals(x) is false for null as well as for any non-empty string, so a null token also
		// takes this branch and is sent as the accessToken value.
		if(!"".equals(GlobalInfoUser.accessToken)){
			// String concatenation turns a null registration id into the text "null" rather than
			// failing.
			param = SendUtil.createRequestParams(
				"devicetoken",	"" + GlobalInfoUser.registrationId,
				"devicetype",	"A",
				"accessToken",	GlobalInfoUser.accessToken,
				"adid",			DrasaviaState.advertiginID
			);
		}else{
			param = SendUtil.createRequestParams(
				"devicetoken",	"" + GlobalInfoUser.registrationId,
				"devicetype",	"A",
				"adid",			DrasaviaState.advertiginID
			);
		}
		// Logs the target URL before sending, which helps tell this request apart from the
		// asynchronous ones in the log.
		DebugLog.v(">>> POST URL syncHttpPostMethod setGCMDeviceToken", GlobalInfoPath.getURLtoGCMDeviceToken());
		// This is the one call in this class that goes through bridgeSyncHttpPost. Every other
		// method uses an asynchronous, HTML or upload bridge method.
		SendBridge.bridgeSyncHttpPost(GlobalInfoPath.getURLtoGCMDeviceToken(), param);
	}
	/**
	 * Sends no parameters and passes a null listener, so the caller receives no callback from this
	 * request.
	 */
	public static void removeGCMDeviceToken(){
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGCMDeviceTokenRemove(), null, null);
	}
	/**
	 * Sends the app's version code as a decimal string, for example 57 becomes "57".
	 */
	public static void getPopupBanner(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
				"version", ""+ DrasaviaState.appVersionCode
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoPopupBanner(), param, listener);
	}
	/**
	 * Only the fixed device type "A" is sent. The same value is used as deviceType or devicetype
	 * throughout this class.
	 */
	public static void getPopupUpdateNotice(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
				"deviceType","A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoPopupUpdateNotice(), param, listener);
	}
	/**
	 * Creates a guest account with no credentials and passes the SAVE_LOIN_INFO flag, as the other
	 * account-changing calls here do.
	 */
	public static void registGuest(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
				"deviceType","A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGuestRegist(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Converts the current guest into a full account. Unlike setRegister, it also sends the
	 * current access token, and it sends the mail opt-in under the key mailsendplus instead of
	 * mailsend.
	 */
	public static void convertGuest(String email, String pw,
			String gender, String birthday, String nickname, String mailmagazineFlg,
			final NetworkListener listener){
		// The password is passed to the bridge as given. No hashing or trimming happens in this
		// method.
		RequestParams param = SendUtil.createRequestParams(
			"email", email,
			"password", pw,
			"gender", gender,
			"birthday", birthday,
			"accessToken", GlobalInfoUser.accessToken,
			"nickname", nickname,
			"mailsendplus",	mailmagazineFlg,
			"uuid",	GlobalInfoUser.deviceUUID,
			"devicetype",	"A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGuestConvert(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Sends the refresh token in a custom request header instead of the body. The parameter object
	 * is null.
	 */
	public static void recoverGuest(final NetworkListener listener){
		// A fresh map is built on each call, so the header never carries stale values from an
		// earlier recovery.
		Map<String,String> header = new HashMap<String, String>();
		header.put("access-control-drasavia-token", GlobalInfoUser.refreshToken);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGuestRecover(), null, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO), header);
	}
	/**
	 * Posts with no parameters. Anything the server needs to identify the user must come from the
	 * bridge or the URL.
	 */
	public static void getUserStatus(final NetworkListener listener){
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoUserStatus(), null, listener);
	}
	/**
	 * Generic POST to a caller-supplied URL with no parameters and no flags.
	 */
	public static void bridgeAsync(String url,final NetworkListener listener){
		SendBridge.bridgeAsyncHttpPost(url, null, listener);
	}
	/**
	 * Fetches application info. With isWithLoginInfo set and the user logged in, it uses a
	 * combined endpoint that also returns login info.
	 */
	public static void getApplicationInfo(final NetworkListener listener,boolean isWithLoginInfo){
		// The login preference file is read on every call, so the values sent always reflect what
		// was last saved to disk.
		PreferenceObject pref = PreferenceManager.instance.pref("login.dat");
		// Both conditions must hold. A logged-in user with isWithLoginInfo false gets the plain
		// application-info request.
		if(DrasaviaState.isLogin && isWithLoginInfo){
			// Reloads the user id and token from preferences before building the request,
			// overwriting whatever GlobalInfoUser held in memory.
			GlobalInfoUser.userNeoID = pref.getString("neoid");
			// The token goes through setAccessToken here, while setLogin assigns the field
			// directly. Changing one path does not change the other.
			GlobalInfoUser.setAccessToken(pref.getString("token"));
			RequestParams param = SendUtil.createRequestParams(
				"appid", "10021",
				"accessToken",GlobalInfoUser.accessToken
			);
			// Both flags are passed because this endpoint answers with application and login data
			// together.
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoApplicationAndLoginInfo(), param, listener,
				EnumSet.of(ReturnFlag.SAVE_APPLICATION_INFO, ReturnFlag.SAVE_LOIN_INFO));
		}else{
			// The appid value is the same fixed string in both branches. Only the token and the
			// endpoint differ.
			RequestParams param = SendUtil.createRequestParams(
				"appid", "10021"
			);
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoApplicationInfo(), param, listener,
				EnumSet.of(ReturnFlag.SAVE_APPLICATION_INFO));
		}
	}
	/**
	 * When DrasaviaState.isLogin is false this method sends nothing, so the listener is never
	 * handed to the bridge.
	 */
	public static void getUserAttribute(final NetworkListener listener){
		if(DrasaviaState.isLogin){
			RequestParams param = SendUtil.createRequestParams(
				"accessToken", GlobalInfoUser.accessToken
			);
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoUserAttribute(), param, listener);
		}
	}
	/**
	 * Registers a new account. The mail opt-in goes under mailsend, and the device UUID ties the
	 * account to this install.
	 */
	public static void setRegister(String email, String pw,
			String gender, String birthday, String nickname, String mailmagazineFlg,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"email", email,
			"password", pw,
			"gender", gender,
			"birthday", birthday,
			"nickname", nickname,
			"mailsend",	mailmagazineFlg,
			"uuid",	GlobalInfoUser.deviceUUID,
			"devicetype",	"A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRegister(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Restores a saved session from login.dat and posts the saved token to the mapping-list
	 * endpoint with the SAVE_LOIN_INFO flag.
	 */
	public static void setLogin(final NetworkListener listener){
		PreferenceObject pref = PreferenceManager.instance.pref("login.dat");
		// ログインしていなければAPI通信しない
		if(pref.getBoolean("islogin")){
			// Copies the stored token and id into the shared user state first, so that later calls
			// in this class pick them up without going through this method again.
			GlobalInfoUser.accessToken = pref.getString("token");
			GlobalInfoUser.userNeoID = pref.getString("neoid");
			RequestParams param = SendUtil.createRequestParams(
				"accessToken", GlobalInfoUser.accessToken
			);
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoMappingList(), param, listener,
				EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
		}
	}
	/**
	 * Credential login. The email argument is sent under the key loginid.
	 */
	public static void setLogin(String email, String pw,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"loginid", email,
			"password", pw,
			"uuid", GlobalInfoUser.deviceUUID,
			"deviceType", "A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoLogin(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * True removes the facebook link and false removes the twitter link. No other provider can be
	 * chosen from here.
	 */
	public static void setMappingDelete(boolean deleteFacebook, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"provider", deleteFacebook ? "facebook" : "twitter",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoMappingDelete(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Unlike most methods here, the token comes from the argument rather than GlobalInfoUser, so a
	 * caller may send a different token from the stored one.
	 */
	public static void setUserInfo(String accessToken, String gender, String birthday, String nickname,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"gender", gender,
			"birthday", birthday,
			"nickname", nickname,
			"accessToken", accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoSetUserInfo(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Sends both passwords with the current token. No flag is passed, unlike the nickname change
	 * below.
	 */
	public static void setModifyPassword(String oldPassword, String newPassword,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"oldPassword", oldPassword,
			"newPassword", newPassword,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoModifyPassword(), param, listener);
	}
	/**
	 * Passes SAVE_LOIN_INFO, while the password change does not.
	 */
	public static void setModifyNickname(String oldNickName, String newNickName, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"oldNickName", oldNickName,
			"newNickName", newNickName,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoModifyNickname(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	/**
	 * Includes the current token even though the request is keyed by email.
	 */
	public static void setRemindPassword(String email, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"email", email,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemindPassword(), param, listener);
	}
	/**
	 * Title list is fetched by GET, filtered by the user attribute, with the SHOW_ERROR_TOAST
	 * flag.
	 */
	public static void getTitleList(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
				"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	/**
	 * Same GET and userattr pattern as the title list, with no flags.
	 */
	public static void getOfficialRanking(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoOfficialRanking(), param, listener);
	}
	/**
	 * term and sdate are passed through as given. No validation or formatting happens here.
	 */
	public static void getOfficialCheerRanking(String term, String sdate, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"term", term, "sdate", sdate,
			"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoOfficialCheerRanking(), param, listener);
	}
	/**
	 * No parameters are sent.
	 */
	public static void getHomeRecList(final NetworkListener listener){
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoHomeRec(), null, listener);
	}
	/**
	 * Sends the fixed version value "1".
	 */
	public static void getEventPageList(final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"version",	"1"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoEventPageList(), param, listener);
	}
	/**
	 * Asks for a fixed window of startedNo "0" and count "1000". A caller cannot choose another
	 * range through this method.
	 */
	public static void getArticleList(int titleNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"startedNo",	"0",
			"count",	"1000",
			"userattr",	GlobalInfoUser.userAttribute
		);
		// IF_THERE_IS_MESSAGE_DO_ERROR is passed alongside the toast flag, as for other list and
		// content fetches here.
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoArticleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST, ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR));
	}
	/**
	 * Same parameters and flags as getArticleList. Only the endpoint differs.
	 */
	public static void getPriorArticleList(int titleNo, final NetworkListener listener) {
		RequestParams param = SendUtil.createRequestParams(
		        "titleNo", ""+titleNo,
		        "startedNo",	"0",
		        "count",	"1000",
		        "userattr",	GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoPriorArticleList(), param, listener,
		        EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST, ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR));
	}
	/**
	 * Uses the same auth endpoint as getAuthUrl but sends only the title number and token, with no
	 * article number or mode.
	 */
	public static void getPriorAuth(int titleNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getAuthUrl(), param, listener);
	}
	/**
	 * Title-level status request. It sends aosVersion "2" and no article number.
	 */
	public static void getArticleStatus(int titleNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken,
			"aosVersion",	"2"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoArticleStatus(), param, listener);
	}
	/**
	 * Article-level overload. It adds articleNo and passes NOT_SHOW_NETWORK_ERROR_TOAST, which the
	 * title-level overload does not.
	 */
	public static void getArticleStatus(int titleNo ,int articleNo,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"accessToken", GlobalInfoUser.accessToken,
			"aosVersion",	"2"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoArticleStatus(), param, listener,
			EnumSet.of(ReturnFlag.NOT_SHOW_NETWORK_ERROR_TOAST));
	}
	/**
	 * Novel counterpart of the article-level status overload, on its own endpoint and with no
	 * flags.
	 */
	public static void getNovelArticleStatus(int titleNo ,int articleNo,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"accessToken", GlobalInfoUser.accessToken,
			"aosVersion",	"2"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelArticleStatus(), param, listener);
	}
	/**
	 * Title-only novel status. It shares the endpoint with the overload above and differs only by
	 * leaving out articleNo.
	 */
	public static void getNovelArticleStatus(int titleNo,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken,
			"aosVersion",	"2"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelArticleStatus(), param, listener);
	}
	/**
	 * Issues two requests: the content list by GET with the caller's listener, and then a
	 * view-count POST.
	 */
	public static void getContentList(int titleNo, int articleNo, final NetworkListener listener){
		// mode is "L" when low-quality images are enabled and an empty string otherwise. The key
		// is sent in both cases.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"mode",// 画質レベルLの場合のみModeに値を入れる
				DrasaviaState.isEnableLowQualityImage ? "L" : "",
			"version", "2",
			"userattr",	GlobalInfoUser.userAttribute
		);
		// IS_CONTENT marks this as a content response for the bridge. The flag set here differs
		// from the download variant.
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoContentList(), param, listener,
			EnumSet.of(ReturnFlag.IS_CONTENT, ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR));
		// Separate parameter object for the view-count call. It carries the access token and
		// aosVersion instead of userattr and mode.
		RequestParams param2 = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"accessToken", GlobalInfoUser.accessToken,
			"aosVersion",	"2"
		);
		// Null listener, so the caller never sees the outcome of the view-count request. Only the
		// content-list request reports back.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoContentListViewCount(), param2, null);
	}
	/**
	 * Requests viewing authorization for one article. mode follows the same low-quality rule as
	 * getContentList.
	 */
	public static void getAuthUrl(int titleNo, int articleNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"mode",// 画質レベルLの場合のみModeに値を入れる
				DrasaviaState.isEnableLowQualityImage ? "L" : "",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getAuthUrl(), param, listener);
	}
	
	// DownLoad用
	public static void getDownLoadAuthUrl(int titleNo, int articleNo, final NetworkListener listener){
		// Download authorization always sends an empty mode, whatever the low-quality image
		// setting is.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"mode","",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getAuthUrl(), param, listener);
	}
	
	/**
	 * Sends the purchase with product, price and coin-use token. The ints become decimal strings,
	 * for example price 30 becomes "30".
	 */
	public static void purchaseContent(int titleNo, int articleNo, int productNo, int price,
			String coinUseToken, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"productNo", ""+productNo,
			"price", ""+price,
			"coinUseToken", coinUseToken,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.purchaseArticleUrl(), param, listener);
	}
	/**
	 * Every value goes into the URL. GlobalInfoPath builds it from the login flag and the two
	 * numbers, and the parameter object is null.
	 */
	public static void getContentAnimaitonList(int titleNo, int articleNo, final NetworkListener listener){
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoContentAnimationList(
			DrasaviaState.isLogin, titleNo, articleNo), null, listener);
	}
	/**
	 * Same parameters for both kinds. isManga only chooses the endpoint.
	 */
	public static void addFavorite(int titleNo, boolean isManga, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		if(isManga){
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoAddFavorite(), param, listener);
		}else{
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelAddFavorite(), param, listener);
		}
	}
	/**
	 * Joins the non-zero title numbers with commas. For example {12, 0, 34} becomes "12,34", and
	 * an empty or all-zero array gives "".
	 */
	public static void removeFavorite(int[] titleNoList, boolean isManga, final NetworkListener listener){
		String titleNo = "";
		boolean firstFlg = true;
		for(int i=0;i<titleNoList.length;i++){
			// Zero entries are skipped without being written, and they do not clear firstFlg.
			if(titleNoList[i] == 0) continue;
			// firstFlg keeps a comma from being written before the first kept number.
			if(firstFlg){
				titleNo += titleNoList[i];
				firstFlg = false;
			}else{
				titleNo += ",";
				titleNo += titleNoList[i];
			}
		}
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		// Both branches send the same parameters and flag. Only the endpoint differs.
		if(isManga){
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveFavorite(), param, listener,
				EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
		}else{
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveNovelFavorite(), param, listener,
				EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
		}
	}
	/**
	 * Concatenation with "" turns a null notice or token into the text "null" instead of throwing.
	 */
	public static void setFavoriteBell(int titleNo, String notice, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"notice", ""+notice,
			"accessToken", ""+GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoFavoritePush(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	/**
	 * The float is written with Java's default formatting: 0.5 becomes "0.5" and 1 becomes "1.0".
	 */
	public static void addBookmark(int titleNo, int articleNo, float position,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"position", ""+position,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoAddBookmark(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	/**
	 * Builds targetStr as title,article pairs separated by '#'. For example titles {5, 7} with
	 * articles {1, 2} give "5,1#7,2".
	 */
	public static void removeBookmark(int[] titleNoList, int[] articleNoList,
			final NetworkListener listener){
		String targetStr = "";
		for(int i=0;i<titleNoList.length;i++){
			// The separator is written before the zero check, so it depends only on the index and
			// not on whether the previous pair was written.
			if(i > 0) targetStr += "#";
			if(titleNoList[i] == 0) continue;
			// articleNoList is read at the same index, so it must be at least as long as
			// titleNoList or the loop throws ArrayIndexOutOfBoundsException.
			targetStr += (""+titleNoList[i] + ","+articleNoList[i]);
		}
		RequestParams param = SendUtil.createRequestParams(
			"targetStr", ""+targetStr,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveBookmark(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	/**
	 * A null comment is sent as the text "null" because of the "" concatenation.
	 */
	public static void addComment(int titleNo, int articleNo, String comment,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"comment", ""+comment,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoAddComment(), param, listener);
	}
	/**
	 * commentNo is passed through as given. This method puts no constraint on its value.
	 */
	public static void getCommentListNewGet(int titleNo, int articleNo, int commentNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoCommentListNewGet(), param, listener);
	}
	/**
	 * Requests one page of comments. The page number is passed through unchanged.
	 */
	public static void getCommentGoodCntSortList(int titleNo, int articleNo, int pageNo,
			final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"page", ""+pageNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoCommentGoodCntSortList(), param, listener);
	}
	/**
	 * Comment actions here need only the comment number and the token.
	 */
	public static void removeComment(int commentNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveComment(), param, listener);
	}
	/**
	 * Same parameter pair as removeComment. Only the endpoint differs.
	 */
	public static void goodComment(int commentNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGoodComment(), param, listener);
	}
	/**
	 * Same parameter pair as goodComment, sent to the bad-comment endpoint.
	 */
	public static void badComment(int commentNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoBadComment(), param, listener);
	}
	/**
	 * Report request for a title, sent with SHOW_ERROR_TOAST.
	 */
	public static void sendReportTweet(int titleNo, final NetworkListener listener){
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoReportTweet(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	// お知らせ一覧
	public static void getNoticePageList(String key, int lastDocNo, final NetworkListener listener){
		// docno is included only when lastDocNo is positive. Zero or a negative value asks without
		// it, so only the category is sent.
		RequestParams params;
		if(lastDocNo > 0){
			params = SendUtil.createRequestParams(
				"cate",	key,
				"docno",	""+lastDocNo
			);
		}else{
			params = SendUtil.createRequestParams(
				"cate",	key
			);
		}
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNoticePageList(), params, listener);
	}
	// ヘルプ一覧
	public static void getHelpPageList(final NetworkListener listener){
		// No parameters are sent.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoHelpPageList(), null, listener);
	}
	
	// プロフィール画像
	public static void addProfileImage(String filePath, final NetworkListener listener){
		// Uploads the file at the given local path through the bridge's image-upload method rather
		// than a form POST.
		SendBridge.bridgeImageUpload(GlobalInfoPath.getURLtoAddProfileImage(), filePath, listener);
	}
	public static void removeProfileImage(final NetworkListener listener){
		// Removal sends only the token. No file or path is involved.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveProfileImage(), param, listener);
	}
	
	// カテゴリ対応
	public static void getCategory(final NetworkListener listener){
		// Category list request with no parameters.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoCategory(), null, listener);
	}
	
	// コメントブロック
	public static void sendCommnetBlock(int commentNo, final NetworkListener listener){
		// Manga block request with no flags. The novel variant passes SHOW_ERROR_TOAST.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoCommentBlock(), param, listener);
	}
	
	public static void voteGood(int titleNo,int articleNo,final NetworkListener listener){
		// String.valueOf gives the same text as the "" concatenation used elsewhere, for example
		// 42 becomes "42".
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", String.valueOf(titleNo),
			"articleNo", String.valueOf(articleNo),
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoVoteGood(), param, listener);
	}
	
	// 本棚
	private static final String DRASAVIA_SERVICEID = "1";
	/**
	 * The two bookshelf versions are sent as the version value, 1 for the manga shelf and 3 for
	 * the novel shelf. DRASAVIA_SERVICEID above is sent as serviceId by the message endpoints.
	 */
	private static final int MANGA_BOOKSHELF_API_VERSION = 1;
	private static final int NOVEL_BOOKSHELF_API_VERSION = 3; 
	
	public static void getBookShelfList(final NetworkListener listener){
		// Concatenating with "" sends a null token as "null".
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", ""+GlobalInfoUser.accessToken,
			"version",  ""+MANGA_BOOKSHELF_API_VERSION
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoBookshelfList(), param, listener);
	}
	
	public static void useKeyUrl(int titleNo,int articleNo,int productNo,final NetworkListener listener){
		// productNo is converted with productNo+"", which gives the same text as the ""+ form.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo",""+titleNo,
			"articleNo",""+articleNo,
			"productNo",productNo+"",
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.useKeyUrl(), param, listener);
	}
	// マスターキー対応
	public static void useMasterKeyUrl(int titleNo,int articleNo,int productNo,final NetworkListener listener){
		// Same parameters as useKeyUrl. Only the endpoint differs.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo",""+titleNo,
			"articleNo",""+articleNo,
			"productNo",productNo+"",
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.useMasterKeyUrl(), param, listener);
	}
	
	// 小説対応
	public static void getNovelBookShelfList(final NetworkListener listener){
		// Same as getBookShelfList except for the endpoint and the version value.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", ""+GlobalInfoUser.accessToken,
			"version",  ""+NOVEL_BOOKSHELF_API_VERSION
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelBookShelfList(), param, listener);
	}
	
	// Facebookログイン
	public static void loginUsingFacebook(String snsToken, final NetworkListener listener){
		// SNS login sends no app access token, only the provider's token and the fixed provider
		// name.
		RequestParams param = SendUtil.createRequestParams(
			"snsToken",	snsToken,
			"provider",	"facebook"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.loginUsingFacebook(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	
	// Facebook連携
	public static void mappingWithFacebook(String snsToken, final NetworkListener listener){
		// Linking differs from SNS login by also sending the current access token.
		RequestParams param = SendUtil.createRequestParams(
			"snsToken",	snsToken,
			"provider",	"facebook",
			"accessToken",	GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.mappingWithFacebook(), param, listener,
			EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	
	// 設定項目一覧
	public static void getSettingItemList(final NetworkListener listener){
		// Setting items are requested with the token and device type.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken",	GlobalInfoUser.accessToken,
			"deviceType",	"A"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoSettingItemList(), param, listener);
	}
	
	public static void getAppItemList(final NetworkListener listener){
		// No parameters are sent.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoAppItemList(), null, listener);
	}
	
	// チャレンジ
	public static void getChallengeFeature(final NetworkListener listener){
		// Sends the fixed version value "2".
		RequestParams param = SendUtil.createRequestParams(
			"version",	"2"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoBestChallengeFeature(), param, listener);
	}
	
	// チャレンジ
	public static void getChallengeFeatureList(int featureNo, final NetworkListener listener){
		// Any exception thrown while building or sending is printed and swallowed, so the method
		// returns normally even when nothing was sent.
		try{
			RequestParams param = SendUtil.createRequestParams(
				"featureNo",	""+featureNo,
				"version",	
					"3"
			);
			SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoBestChallengeFeatureList(), param, listener);
		}catch(Exception e){
			// Only the stack trace is printed. No error reaches the caller or the listener from
			// here.
			e.printStackTrace();
		}
	}
	
	// チャレンジ
	public static void getChallengeCategoryList(int genreNo,int order, int startedNo, int count, final NetworkListener listener){
		// Paging values are passed through as given and are not checked here.
		RequestParams param = SendUtil.createRequestParams(
			"genreNo", ""+genreNo, "order", ""+order, "startedNo", ""+startedNo, "count", ""+count
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoBestChallengeCategoryList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	// ホーム
	public static void getHomeCardInfo(final NetworkListener listener){
		// The device class is read from a boolean resource and sent as "Y" or "N".
		boolean isSmartphone = BaseDrasaviaApplication.getIns().getResources().getBoolean(R.bool.is_smart_phone);
		// A missing isnovice setting counts as true, so a fresh install sends novice "Y".
		boolean isNoviceMode = PreferenceManager.instance.pref("setting.dat").getBoolean("isnovice", true);
		// cardcnt is the length of MainHomeFragment.listCardType, so changing that array changes
		// what this request asks for.
		RequestParams param = SendUtil.createRequestParams(
				"version", "4",
				"cardcnt", ""+MainHomeFragment.listCardType.length,
				"novice", isNoviceMode ? "Y" : "N",
				"phone", isSmartphone ? "Y" : "N",
				"userattr", GlobalInfoUser.userAttribute
				
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getHomeCardInfo(), param, listener);
	}
	
	public static void getOfficialInfo(final NetworkListener listener){
		// No parameters are sent.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getOfficialInfo(), null, listener);
	}
	// 小説対応
	public static void getNovelOfficialInfo(final NetworkListener listener){
		// Novel counterpart of getOfficialInfo, also with no parameters.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getNovelOfficialInfo(), null, listener);
	}
	
	public static void getNoviceCheck(final NetworkListener listener){
		// Only the access token is sent.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLNoviceCheck(), param, listener);
	}
	
	// コメント履歴
	public static void getMyCommentHistory(int comicCNo, int novelCNo, int channelCNo,
			final NetworkListener listener){
		RequestParams param;
		// The cursor values are sent only when comicCNo or novelCNo is non-zero. For example (0,
		// 0, 5) sends just version "5", leaving channelCNo out.
		if(comicCNo == 0 && novelCNo == 0){
			param = SendUtil.createRequestParams(
				"version", "5"
			);
		}else{
			param = SendUtil.createRequestParams(
				"comicCNo", ""+comicCNo,
				"novelCNo", ""+novelCNo,
				"channelCNo", ""+channelCNo,
				"version", "5"
			);
		}
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMyCommentHistoryInfo(), param, listener);
	}
	
	// マスターキー
	public static void getMasterKeyUrl(final NetworkListener listener){
		// Only the access token is sent.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMasterKeyUrl(), param, listener);
	}
	
	// DownLoad用
	public static void getContentListDownLoad(int titleNo, int articleNo, final NetworkListener listener){
		// Download fetch of the content list. It sends rankingIgnore "1" and an empty mode, and
		// unlike getContentList it sends no view-count request.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"rankingIgnore","1",
			"mode","",
			"version", "2",
			"userattr",	GlobalInfoUser.userAttribute
		);
		// Only IS_CONTENT is passed. IF_THERE_IS_MESSAGE_DO_ERROR is not part of the download
		// variant.
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoContentList(), param, listener,
			EnumSet.of(ReturnFlag.IS_CONTENT));
	}
	
	// コメント履歴
	public static void getUserCommentHistory(int comicCNo, int novelCNo, int channelCNo, long userNo, final NetworkListener listener){
		RequestParams param;
		// Same cursor rule as getMyCommentHistory, with userNo added in both branches. It also
		// shares that method's endpoint.
		if(comicCNo == 0 && novelCNo == 0){
			param = SendUtil.createRequestParams(
				"userNo", ""+userNo,
				"version", "5"
			);
		}else{
			param = SendUtil.createRequestParams(
				"comicCNo", ""+comicCNo,
				"novelCNo", ""+novelCNo,
				"channelCNo", ""+channelCNo,
				"userNo", ""+userNo,
				"version", "5"
			);
		}
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMyCommentHistoryInfo(), param, listener);
	}
	// ユーザーへのメール配信設定
	public static void changeMailSend(String mailSend,  final NetworkListener listener){
		// The mail opt-in value is passed through as given.
		RequestParams param = SendUtil.createRequestParams(
			"mailsend",	mailSend,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.changeMailSend(), param, listener);
	}
	
	public static void getshopItemList(int titleNo, final NetworkListener listener){
		// GET request that passes NOT_SHOW_NETWORK_ERROR_TOAST.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", String.valueOf(titleNo),
			"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getshopItemList(), param, listener,
			EnumSet.of(ReturnFlag.NOT_SHOW_NETWORK_ERROR_TOAST));
	}
	
	// ユーザーコメントAPI
	public static void getWishOfficalCommentList(int titleNo, int wishNo, final NetworkListener listener){
		// Wish comment calls identify a wish or a title together with the current token.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"wishNo", ""+wishNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getWishOfficalComment(), param, listener);
	}
	public static void getWishLastesCommentList(int titleNo,int laseWishNo,final NetworkListener listener){
		// The laseWishNo argument is sent under the key wishNo.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"wishNo", ""+laseWishNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getWishLastesComment(), param, listener);
	}
	public static void getWishBestCommentList(int titleNo,int pageNo,final NetworkListener listener){
		// Requests one page of best wish comments. The page number is passed through unchanged.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"page", ""+pageNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getWishBestComment(), param, listener);
	}
	public static void addWishWriteComment(int titleNo,String comment,final NetworkListener listener){
		// The comment text is sent under the key wish.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"wish", comment,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.addWishWriteComment(), param, listener);
	}
	public static void getWishDeleteComment(int wishNo,final NetworkListener listener){
		// Posts a delete for a single wish.
		RequestParams param = SendUtil.createRequestParams(
			"wishNo", ""+wishNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getWishDeleteComment(), param, listener);
	}
	public static void addWishGoodComment(int wishNo,final NetworkListener listener){
		// Posts a good for a single wish.
		RequestParams param = SendUtil.createRequestParams(
			"wishNo", ""+wishNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.addWishGoodComment(), param, listener);
	}
	public static void badWishComment(int wishNo,final NetworkListener listener){
		// Posts to the wish-check endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"wishNo", ""+wishNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getWishCheckComment(), param, listener);
	}
	
	/*
	 * カテゴリタイトル一覧取得用
	 */
	public static void getGenreTitleList(int genreNo, int startedNo, int count , int order, final NetworkListener listener){
		// The four paging values are passed through without checks.
		RequestParams param = SendUtil.createRequestParams(
			"startedNo", ""+startedNo,
			"genreNo", ""+genreNo,
			"count", ""+count,
			"order", ""+order
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGenreTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	/*
	 * タイトル一覧取得用
	 */
	public static void getSearchTitleList(String SearchTxt, final NetworkListener listener){
		// Percent-encodes the search text as UTF-8 before adding it, for example "a b" becomes
		// "a+b".
		String SearchTxtEnc;
		try {
			SearchTxtEnc = URLEncoder.encode(SearchTxt, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// If encoding throws, the raw text is sent instead, so the request is still made.
			SearchTxtEnc = SearchTxt;
		}
		RequestParams param = SendUtil.createRequestParams(
			"SearchTxt", SearchTxtEnc
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoSearchTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void getGenreBestChallengeTitleList(int genreNo, int startedNo, int count, int order, final NetworkListener listener){
		// Same parameters as getGenreTitleList, sent to the best-challenge endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"startedNo", ""+startedNo,
			"genreNo", ""+genreNo,
			"count", ""+count,
			"order", ""+order
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoGenreBestChallengeTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	/*
	 * 小説アプリ
	 */
	
	public static void novelVoteGood(int titleNo,int articleNo,final NetworkListener listener){
		// Novel counterpart of voteGood on its own endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", String.valueOf(titleNo),
			"articleNo", String.valueOf(articleNo),
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelVoteGood(), param, listener);
	}
	
	public static void novelAddFavorite(int titleNo, final NetworkListener listener){
		// Posts to the same endpoint as addFavorite with isManga false.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelAddFavorite(), param, listener);
	}
	public static void removeNovelFavorite(int[] titleNoList, final NetworkListener listener){
		// Same comma-joining rule as removeFavorite. For example {3, 0, 9} becomes "3,9".
		String titleNo = "";
		boolean firstFlg = true;
		for(int i=0;i<titleNoList.length;i++){
			if(titleNoList[i] == 0) continue;
			if(firstFlg){
				titleNo += titleNoList[i];
				firstFlg = false;
			}else{
				titleNo += ",";
				titleNo += titleNoList[i];
			}
		}
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoRemoveNovelFavorite(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void setNovelFavoriteBell(int titleNo, String notice, final NetworkListener listener){
		// Same "" concatenation as setFavoriteBell, so a null notice or token becomes "null".
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"notice", ""+notice,
			"accessToken", ""+GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelFavoritePush(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void getNovelArticleList(int titleNo, final NetworkListener listener){
		// Unlike the manga list, this is a POST with no userattr, and the endpoint depends on the
		// login flag.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"startedNo",	"0",
			"count",	"1000"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelArticleList(DrasaviaState.isLogin), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST, ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR));
	}
	
	/**
	 * As with the article list, DrasaviaState.isLogin selects the endpoint.
	 */
	public static void getNovelContentList(int titleNo, int articleNo, final NetworkListener listener){
		// Sends only the numbers and the version value "1". The same flags as getContentList are
		// passed, but no view-count request follows.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"version", "1"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelContentList(DrasaviaState.isLogin), param, listener,
			EnumSet.of(ReturnFlag.IS_CONTENT, ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR));
	}
	
	public static void getHtml(String path, final NetworkListener listener){
		// Trims the path before sending. A null path throws NullPointerException here.
		SendBridge.bridgeAsyncHttpPostForHtml(path.trim(), listener);
	}
	public static void novelSendovelCommnetBlock(int commentNo, final NetworkListener listener){
		// Passes SHOW_ERROR_TOAST, which the manga sendCommnetBlock does not.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelCommentBlock(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	public static void novelRemoveComment(int commentNo, final NetworkListener listener){
		// Novel counterpart of removeComment on its own endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelRemoveComment(), param, listener);
	}
	public static void novelAddComment(int titleNo, int articleNo, String comment,
			final NetworkListener listener){
		// As in addComment, a null comment is sent as "null".
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"comment", ""+comment,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelAddComment(), param, listener);
	}
	
	public static void novelGetCommentListNewGet(int titleNo, int articleNo, int commentNo, final NetworkListener listener){
		// Novel counterpart of getCommentListNewGet.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelCommentListNewGet(), param, listener);
	}
	public static void novelGetCommentGoodCntSortList(int titleNo, int articleNo, int pageNo,
			final NetworkListener listener){
		// Novel counterpart of getCommentGoodCntSortList.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"page", ""+pageNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelCommentGoodCntSortList(), param, listener);
	}
	
	public static void novelBadComment(int commentNo, final NetworkListener listener){
		// Novel counterpart of badComment.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelBadComment(), param, listener);
	}
	public static void novelGoodComment(int commentNo, final NetworkListener listener){
		// Novel counterpart of goodComment.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo", ""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelGoodComment(), param, listener);
	}
	public static void novelGetTitleList(final NetworkListener listener){
		// Same GET and userattr pattern as getTitleList, on the novel endpoint.
		RequestParams param = SendUtil.createRequestParams(
				"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoNovelTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	public static void novelGetCategory(final NetworkListener listener){
		// Sends all "Y" to the novel category endpoint. The manga getCategory sends no parameters.
		RequestParams param = SendUtil.createRequestParams(
				"all",	"Y"
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelCategory(), param, listener);
	}
	
	public static void novelGetGenreTitleList(int genreNo, int startedNo, int count , int order, final NetworkListener listener){
		// Novel genre list with the same paging values as the manga version.
		RequestParams param = SendUtil.createRequestParams(
				"startedNo", ""+startedNo,
				"genreNo", ""+genreNo,
				"count", ""+count,
				"order", ""+order
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelGenreTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void novelGetGenreBestChallengeTitleList(int genreNo, int startedNo, int count, int order, final NetworkListener listener){
		// Novel best-challenge list with the same parameters as the manga version.
		RequestParams param = SendUtil.createRequestParams(
			"startedNo", ""+startedNo,
			"genreNo", ""+genreNo,
			"count", ""+count,
			"order", ""+order
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelGenreBestChallengeTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void novelGetSearchTitleList(String SearchTxt, final NetworkListener listener){
		// Same encode-or-fall-back rule as getSearchTitleList.
		String SearchTxtEnc;
		try {
			SearchTxtEnc = URLEncoder.encode(SearchTxt, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			SearchTxtEnc = SearchTxt;
		}
		RequestParams param = SendUtil.createRequestParams("SearchTxt", SearchTxtEnc);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelSearchTitleList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	public static void novelGetOfficialRanking(final NetworkListener listener){
		// GET with userattr and no flags.
		RequestParams param = SendUtil.createRequestParams(
			"userattr", GlobalInfoUser.userAttribute
		);
		SendBridge.bridgeAsyncHttpGet(GlobalInfoPath.getURLtoNovelOfficialRanking(), param, listener);
	}
	
	/*
	 * 不正投稿タイトルの報告
	 */
	public static void novelSendReportTweet(int titleNo, final NetworkListener listener){
		// Novel counterpart of sendReportTweet, also with SHOW_ERROR_TOAST.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelReportTweet(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	// 小説アプリ
	public static void novelGetChallengeCategoryList(int genreNo,int order, int startedNo, int count, final NetworkListener listener){
		// Same parameters as getChallengeCategoryList, on the novel endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"genreNo", ""+genreNo, "order", ""+order, "startedNo", ""+startedNo, "count", ""+count
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoNovelBestChallengeCategoryList(), param, listener,
			EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	// サーバント表示
	public static void getServantPattern(final NetworkListener listener){
		// No parameters are sent.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getServantPattern(), null, listener);
	}
	
	// コインストア
	public static void getPurchasedCoinInfo(final NetworkListener listener){
		// Coin balance request sent with the device type and token.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getPurchasedCoinInfo(), param, listener);
	}
	
	// コインストア
	public static void getPurchasedHistoryInfo(int historyType, int startNo, int count, final NetworkListener listener){
		// historyType, start and count are passed through as decimal strings.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"accessToken", GlobalInfoUser.accessToken,
			"histType", ""+historyType,
			"start", ""+startNo,
			"count", ""+count
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getPurchasedHistoryInfo(), param, listener);
	}
	
	public static void getPurchaseCheckContent(int titleNo, String purchaseParams,
			String coinUseToken, final NetworkListener listener){
		// purchaseParams is sent as an already-built string. This method does not build or check
		// it.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"purchaseParams", purchaseParams,
			"accessToken", GlobalInfoUser.accessToken,
			"coinUseToken", coinUseToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLCheckPurchase(), param, listener);
	}
	
	// コインストア
	public static void getPurchasedUserCheck(Long itemSeq, String ver, final NetworkListener listener){
		// A missing adultpopup preference is sent as an empty isAdult value rather than being left
		// out.
		String isAdultValue = PreferenceManager.instance.pref("login.dat").getString("adultpopup");
		// itemSeq is a boxed Long, so a null is sent as the text "null".
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"accessToken", GlobalInfoUser.accessToken,
			"itemSeq", ""+itemSeq,
			"ver", ver,
			"isAdult", isAdultValue == null ? "" : isAdultValue
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getPurchasedUserCheck(), param, listener);
	}
	
	// コインストア
	public static void getSupportTitleHistInfo(final NetworkListener listener){
		// Requests the support history by title, with the device type and token.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getSupportTitleHistInfo(), param, listener);
	}
	
	// コインストア
	public static void getSupportArticleHistInfo(int titleNo, final NetworkListener listener){
		// Requests the support history for one title.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getSupportArticleHistInfo(), param, listener);
	}
	
	// コインストア
	public static void addGoodCharge(int titleNo, int articleNo, int goodCnt,
			String coinUseToken, final NetworkListener listener){
		// Sends the good count with the coin-use token needed to spend coins.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo,
			"goodCnt", ""+goodCnt,
			"coinUseToken", coinUseToken,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.addGoodCharge(), param, listener);
	}
	
	public static void getGoodInfo(int titleNo, int articleNo, final NetworkListener listener){
		// No access token is sent. NOT_SHOW_NETWORK_ERROR_TOAST is passed.
		RequestParams param = SendUtil.createRequestParams(
			"titleNo", ""+titleNo,
			"articleNo", ""+articleNo
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getGoodInfo(), param, listener,
			EnumSet.of(ReturnFlag.NOT_SHOW_NETWORK_ERROR_TOAST));
	}
	
	public static void getPurchasePublishInfo(final NetworkListener listener){
		// Requests purchase publish info with the device type and token.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getPurchasePublishInfo(), param, listener);
	}
	
	// 利用規約同意フローページ
	public static void getPolicyAgreeUrl(final NetworkListener listener){
		// Only the access token is sent.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getPolicyAgreeUrl(), param, listener);
	}
	
	// 性別変更
	public static void getModifyGenderUrl(String oldGender, String gender, final NetworkListener listener){
		// Gender and birthday changes share one endpoint. Each sends the old and new value under
		// its own keys.
		RequestParams param = SendUtil.createRequestParams(
				"oldGender", oldGender,
				"gender", gender,
				"accessToken", GlobalInfoUser.accessToken);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getModifyprofileUrl(), param, listener, EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	
	// 生年月日変更
	public static void getModifyBirthdayUrl(String oldBirthday, String birthday, final NetworkListener listener){
		// Same endpoint and flag as the gender change, with birthday keys.
		RequestParams param = SendUtil.createRequestParams(
				"oldBirthday", oldBirthday,
				"birthday", birthday,
				"accessToken", GlobalInfoUser.accessToken);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getModifyprofileUrl(), param, listener, EnumSet.of(ReturnFlag.SAVE_LOIN_INFO));
	}
	
	// チャンネル API
	public static void getChannelListAuthUrl(int channelNo, int mediaNo, final NetworkListener listener){
		// Requests channel auth at the media level, with no contentNo.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo", ""+channelNo,
			"mediaNo", ""+mediaNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelAuthUrl(), param, listener);
	}
	
	// チャンネル API
	public static void getChannelDetailAuthUrl(int channelNo, int mediaNo, int contentNo, final NetworkListener listener){
		RequestParams param;
		// The token is attached only when DrasaviaState.isLogin is true. Otherwise the same
		// endpoint is asked without it.
		if(DrasaviaState.isLogin){
			param = SendUtil.createRequestParams(
				"channelNo", ""+channelNo,
				"mediaNo", ""+mediaNo,
				"contentNo", ""+contentNo,
				"accessToken", GlobalInfoUser.accessToken
			);
		}else{
			param = SendUtil.createRequestParams(
				"channelNo", ""+channelNo,
				"mediaNo", ""+mediaNo,
				"contentNo", ""+contentNo
			);
		}
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelAuthUrl(), param, listener);
	}
	
	public static void getChannelPurchaseContentUrl(int channelNo,int mediaNo,int contentNo,
			int productNo, int price, String coinUseToken, final NetworkListener listener){
		// Always sends the price under the key price and uses the purchase endpoint.
		// getChannelPurchase is the variant that supports rental.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo", ""+channelNo,
			"mediaNo", ""+mediaNo,
			"contentNo", ""+contentNo,
			"productNo", ""+productNo,
			"price", ""+price,
			"coinUseToken", coinUseToken,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelPurchase(), param, listener);
	}
	
	// チャンネル API
	public static void getChannelMediaUrl(int channelNo, int mediaNo, final NetworkListener listener){
		// No token is sent for the media request.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo", ""+channelNo,
			"mediaNo", ""+mediaNo
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelMediaUrl(), param, listener);
	}
	
	// チャンネル API
	public static void addChannelHistUrl(int channelNo,int mediaNo,int contentNo,final NetworkListener listener){
		// Posts a viewing-history entry for one channel content item.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelNo,
			"mediaNo",""+mediaNo,
			"contentNo",""+contentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.addChannelHistUrl(), param, listener);
	}
	
	// チャンネル API
	public static void getChannelNewComment(int channelNo,int mediaNo,int contentNo,int commentNo,final NetworkListener listener){
		// commentNo is passed through as given. This method puts no constraint on its value.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelNo,
			"mediaNo",""+mediaNo,
			"contentNo",""+contentNo,
			"commentNo",""+commentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelNewComment(), param, listener);
	}
	
	// チャンネル API
	public static void getChannelBestComment(int channelNo,int mediaNo,int contentNo,int pageNo,final NetworkListener listener){
		// Requests one page of best channel comments.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelNo,
			"mediaNo",""+mediaNo,
			"contentNo",""+contentNo,
			"page",""+pageNo,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelBestComment(), param, listener);
	}
	
	// チャンネル API
	public static void writeChannelComment(int channelNo,int mediaNo,int contentNo,String commnet,
			final NetworkListener listener){
		// The commnet argument is sent under the key comment.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelNo,
			"mediaNo",""+mediaNo,
			"contentNo",""+contentNo,
			"comment",commnet,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.writeChannelComment(), param, listener);
	}
	
	// チャンネル API
	public static void deleteChannelComment(int commentNo, final NetworkListener listener){
		// Channel comment actions send the comment number and the token.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo",""+commentNo,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.deleteChannelComment(), param, listener);
	}
	
	// チャンネル API
	public static void addGoodChannelComment(int commentNo, final NetworkListener listener){
		// Same parameter pair as deleteChannelComment, sent to the good endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo",""+commentNo,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.addGoodChannelComment(), param, listener);
	}
	
	// チャンネル API
	public static void blockChannelComment(int commentNo,final NetworkListener listener){
		// The only channel comment action here that passes SHOW_ERROR_TOAST.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo",""+commentNo,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.blockChannelComment(), param, listener,
				EnumSet.of(ReturnFlag.SHOW_ERROR_TOAST));
	}
	
	public static void getURLtoChannelBadComment(int commentNo, final NetworkListener listener){
		// Same parameter pair as the other channel comment actions, sent to the bad-comment
		// endpoint.
		RequestParams param = SendUtil.createRequestParams(
			"commentNo",""+commentNo,
			"accessToken",GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoChannelBadComment(), param, listener);
	}
	
	// チャンネル API
	public static void getChannelBonusImage(String type, int channelNo, int imgNo, final NetworkListener listener){
		// type is passed through as given alongside the channel and image numbers.
		RequestParams param = SendUtil.createRequestParams(
			"type", type,
			"channelNo", ""+channelNo,
			"imgNo", ""+imgNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.channelBonusImage(), param, listener);
	}
	
	// メンテ情報取得
	public static void getMainteInfo(final NetworkListener listener){
		// No parameters are sent.
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMainteInfo(), null, listener);
	}
	
	// タグ一覧API
	public static void getTagList(String tag, boolean isComic, final NetworkListener listener){
		// tagEnc starts as the raw tag, so if encoding throws the unencoded tag is sent.
		String tagEnc = tag;
		try {
			tagEnc = URLEncoder.encode(tag, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams param = SendUtil.createRequestParams(
			"tagName",tagEnc
		);
		// isComic selects the manga or the novel tag endpoint. The parameters are the same for
		// both.
		SendBridge.bridgeAsyncHttpPost(isComic ? GlobalInfoPath.getURLToTagList() :
				GlobalInfoPath.getURLToNovelTagList(), param, listener);
	}
	
	public static void getChannelInfo(int channelno,NetworkListener listener){
		// Sends only the channel number, with no token.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelno
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelInfo(), param, listener);
	}

	public static void getChannelContent(int channelno,int mediaNo,NetworkListener listener){
		// Sends the channel and media numbers, with no token.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelno,
			"mediaNo",""+mediaNo
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelContent(), param, listener);
	}

	public static void getChannelAuth(int channelno,int mediaNo,NetworkListener listener){
		// Media-level overload. It omits contentNo.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelno,
			"mediaNo",""+mediaNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelAuth(), param, listener);
	}

	public static void getChannelAuth(int channelno,int mediaNo,int contentNo,NetworkListener listener){
		// Content-level overload on the same endpoint. It adds contentNo.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelno,
			"mediaNo",""+mediaNo,
			"contentNo",""+contentNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelAuth(), param, listener);
	}

	public static void getChannelPurchase(int channelNo,int mediaNo,int contentNo,int productNo,int price,
			String coinUseToken,boolean isRental,NetworkListener listener){
		// isRental chooses both the price key and the endpoint. For example, a rental at price 50
		// sends rentalPrice "50" to the rental URL.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo", ""+channelNo,
			"mediaNo", ""+mediaNo,
			"contentNo", ""+contentNo,
			"productNo", ""+productNo,
			isRental ? "rentalPrice" : "price", ""+price,
			"coinUseToken", coinUseToken,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(isRental ?
				GlobalInfoPath.getChannelRental() : GlobalInfoPath.getChannelPurchase(), param, listener);
	}

	public static void getChannelPurchasePack(int channelNo,int packageNo,int productNo,int price,String coinUseToken,boolean isRental,NetworkListener listener){
		// Package version of getChannelPurchase. It uses the same isRental switch for the price
		// key and the endpoint, with packageNo instead of media and content numbers.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo", ""+channelNo,
			"packageNo", ""+packageNo,
			"productNo", ""+productNo,
			isRental ? "rentalPrice" : "price", ""+price,
			"coinUseToken", coinUseToken,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(isRental ?
				GlobalInfoPath.getChannelRentalPack() : GlobalInfoPath.getChannelPurchasePack(), param, listener);
	}

	public static void getMessageListUrl(boolean isFirstPage, NetworkListener listener){
		// page can only be "1" or "2". Any page beyond the second cannot be requested through this
		// method.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"serviceId", DRASAVIA_SERVICEID,
			"version", "2",
			"page", isFirstPage ? "1" : "2",
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMessageListUrl(), param, listener);
	}

	public static void getMessageIncentiveUrl(int messageId, NetworkListener listener){
		// Claims the incentive for one message, identified by messageId.
		RequestParams param = SendUtil.createRequestParams(
			"messageId", ""+messageId,
			"deviceType", "A",
			"serviceId", DRASAVIA_SERVICEID,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMessageIncentiveUrl(), param, listener);
	}

	public static void getChannelPackageInfo(int channelNo,int packageNo,NetworkListener listener){
		// Requests package info for one channel package, with the token.
		RequestParams param = SendUtil.createRequestParams(
			"channelNo",""+channelNo,
			"packageNo",""+packageNo,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getChannelPackageInfo(), param, listener);
	}

	public static void getMessageIncentiveAllUrl(NetworkListener listener){
		// Same device, service and token values as the single-message claim, without a messageId.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"serviceId", DRASAVIA_SERVICEID,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMessageIncentiveAllUrl(), param, listener);
	}
	public static void getImageInfo(String url, NetworkListener listener){
		// Plain GET to an arbitrary URL with no parameters and no flags.
		SendBridge.bridgeAsyncHttpGet(url, null, listener);
	}
	public static void getMessageCountUrl(NetworkListener listener){
		// Requests the message count with the device type, service id and token.
		RequestParams param = SendUtil.createRequestParams(
			"deviceType", "A",
			"serviceId", DRASAVIA_SERVICEID,
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getMessageCountUrl(), param, listener);
	}
	public static void getReviewInfo(NetworkListener listener){
		// Only the access token is sent.
		RequestParams param = SendUtil.createRequestParams(
			"accessToken", GlobalInfoUser.accessToken
		);
		SendBridge.bridgeAsyncHttpPost(GlobalInfoPath.getURLtoReviewInfo(), param, listener);
	}
}
