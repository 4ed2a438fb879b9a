/*
 * Holds the signed-in user's identity, tokens, coin balances and device UUID in static fields that
 * the whole app reads, and mirrors most of them into the "login.dat" preference file so they
 * survive restarts. setLoginInfo takes a server login response and writes each field to memory and
 * to preferences, keeping the stored value when a field is missing. It then updates the
 * DrasaviaState login flags, push tags, billing login state and login-bonus data, and starts an
 * asynchronous user-attribute fetch. getLoginInfoFromPreference restores the same fields and reset
 * clears them. createUUID chooses the device UUID, and accountInfoError, guestRetry and leaveReset
 * run the recovery dialogs after an account error.
 */
package jp.drasavia.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.debug.DebugNotification;
import jp.drasavia.libs.purchase.billing.configuration.IapConfiguration;
import jp.drasavia.libs.purchase.billing.provider.ToastIAPServiceProvider;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.push.onesignal.OneSignalManager;
import jp.drasavia.type.EnumGender;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.dialog.LoginErrorFragment;
import jp.drasavia.ui.setting.LoginFragment;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.AppCompatActivityExtKt;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.RxUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalInfoUser {
	/**
	 * Package name passed to LoginManager to read a login file that belongs to that package;
	 * createUUID and the guest-recovery retry take a UUID from it.
	 */
	static String PACKAGE_NAME_PLUS = "jp.drasavia.plus";

	/**
	 * 디바이스 UUID
	 */
	public static String deviceUUID = "";
	/**
	 * 로그인 토큰
	 */
	public static String accessToken = "";
	/**
	 * 리 프레쉬 토큰
	 */
	public static String refreshToken = "";
	/**
	 * 유저 고유 번호
	 */
	public static long userNo = 0l;
	/**
	 * 유저 Neo ID
	 */
	public static String userNeoID = "";
	/**
	 * 유저 닉네임
	 */
	public static String userNickname = "";
	/**
	 * 성별
	 */
	public static EnumGender userSexType = EnumGender.NONE;
	/**
	 * 생일
	 */
	public static String userBirth = "";
	/**
	 * 나이
	 */
	public static String userAge = "";
	/**
	 * 회원가입 이메일
	 */
	public static String registMail = "";

	/**
	 * Mail-send status, read from the response field "mailsend" and stored under the preference
	 * key "mailSend" (different case).
	 */
	public static String mailSend = "";

	/**
	 * 페이스 북 이름
	 */
	public static String facebookName = "";
	/**
	 * 트위터 이름
	 */
	public static String twitterName = "";
	/**
	 * 프로필 이미지 경로
	 */
	public static String userProfileImageURL = "";
	/**
	 * 무료 코인 갯수
	 */
	public static int freeCoinCnt = 0;
	/**
	 * Paid coin count from the "purchase" entry of the balance map; setCoinCnt recomputes
	 * totalCoinCnt as freeCoinCnt plus this.
	 */
	public static int purchaseCoinCnt = 0;
	/**
	 * 유료+ 무료 코인 갯수
	 */
	public static int totalCoinCnt = 0;
	/**
	 * 포인트
	 */
	public static int pointCnt = 0;

	/**
	 * Underscore-separated attribute values, paired by index with the comma-separated names in
	 * userAttributeKey when setLoginInfo turns them into push tags.
	 */
	public static String userAttribute = "";
	public static String userAttributeKey = "";
	public static String userID = "";
	public static String favGenre = "";
	public static String hateTitle = "";

	/**
	 * 유저 등록 아이디
	 */
	public static String registrationId = "";
	/**
	 * 게스트 콜백 명
	 */
	public static String guestCallback = "";

	/**
	 * True when the login response's "guest" field is exactly "Y"; restored as true when nothing
	 * is stored. accountInfoError uses it to choose between guest recovery and the login screen.
	 */
	public static boolean isGuest = false;

	/**
	 * A null or empty token returns early, so a blank value never overwrites the stored token or
	 * sets "islogin".
	 */
	public static void setAccessToken(Context context, String token) {
		if (TextUtils.isEmpty(token)) {
			return;
		}
		GlobalInfoUser.accessToken = token;
		PreferenceManager.instance.pref(context, "login.dat").setBoolean("islogin", true).setString("token", GlobalInfoUser.accessToken).save();
	}

	/**
	 * Returns true only when the JSON string equals compare exactly (case-sensitive, so "y" gives
	 * false) and saves the result under pfkey. If the field is missing, getString throws and the
	 * previously saved boolean is returned, so a partial response keeps the stored state.
	 */
	private static boolean getLoginBooleanInfo(Context context, JSONObject jsonObject, String jname, String compare, String pfkey) {
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		boolean ret = false;
		try {
			String str = jsonObject.getString(jname);
			if (str != null && TextUtils.equals(str, compare)) {
				ret = true;
			}
			obj.setBoolean(pfkey, ret).save();
		} catch (JSONException e) {
			e.printStackTrace();
			ret = obj.getBoolean(pfkey);
		}
		return ret;
	}

	/**
	 * Same pattern for strings: the response value is saved under pfkey, and a missing field falls
	 * back to the stored string.
	 */
	private static String getLoginStringInfo(Context context, JSONObject jsonObject, String jname, String pfkey) {
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		String value = "";
		try {
			value = jsonObject.getString(jname);
			obj.setString(pfkey, value).save();
		} catch (JSONException e) {
			e.printStackTrace();
			value = obj.getString(pfkey);
		}
		return value;
	}
	/**
	 * optInt does not throw on a missing or non-numeric key; it returns 0 and that 0 is saved. So
	 * a missing key replaces the stored value instead of falling back to it the way the other
	 * helpers do.
	 */
	public static int getLoginIntInfo(Context context, JSONObject jsonObject, String jname, String pfkey) {
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		int value = 0;
		try {
			value = jsonObject.optInt(jname, 0);
			obj.setInt(pfkey, value).save();
		} catch (Exception e) {
			e.printStackTrace();
			value = obj.getInt(pfkey, 0);
		}
		return value;
	}
	/**
	 * getLong throws when the key is missing or its value is not numeric, and in that case the
	 * stored long is returned.
	 */
	public static long getLoginLongInfo(Context context, JSONObject jsonObject, String jname, String pfkey) {
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		long value = 0;
		try {
			value = jsonObject.getLong(jname);
			obj.setLong(pfkey, value).save();
		} catch (JSONException e) {
			e.printStackTrace();
			value = obj.getLong(pfkey);
		}
		return value;
	}

	/**
	 * Parses userBirth as "yyyy.MM.dd", subtracts the birth year from the current year, then
	 * subtracts one more if today's day-of-year comes before the birth day-of-year. Example: birth
	 * 2000.12.31 (day 366) on day 100 of 2024 gives 24 - 1 = 23. It returns -1 when userBirth is
	 * empty or does not parse.
	 */
	public static int getAge(){
		int age = -1;
		try{
			if(!TextUtils.isEmpty(userBirth)){
				Calendar currentCalendar = Calendar.getInstance();
				Calendar dobCalendar = Calendar.getInstance();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
				dobCalendar.setTime(dateFormat.parse(userBirth));
				age = currentCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR);
				if (currentCalendar.get(Calendar.DAY_OF_YEAR) < dobCalendar.get(Calendar.DAY_OF_YEAR)){
					age--;
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return age;
	}
	
	/**
	 * 프리퍼런스에서 로그인 정보를 불러오기
	 * @param context
	 */
	public static void getLoginInfoFromPreference(Context context) {
		// Reads back the keys that setLoginInfo, setAccessToken and reset write to "login.dat".
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		userID = obj.getString("userid");
		isGuest = obj.getBoolean("isguest", true);
		refreshToken = obj.getString("refreshtoken");
		DebugLog.d("############################# drasavia refreshToken *************************");
		userNickname = obj.getString("nickname");
		userBirth = obj.getString("birthday");
		userProfileImageURL = obj.getString("profileurl");
		userNeoID = obj.getString("neoid");
		userNo = obj.getLong("userno");
		DebugLog.v("#### checkLogin userid getLoginInfoFromPreference = ", userNo);
		registMail = obj.getString("mailAuth");
		mailSend = obj.getString("mailSend");
		// Gender is restored from the single code that setLoginInfo stores under "sexchar"; "" is
		// passed when nothing is stored.
		userSexType = EnumGender.StringToType(obj.getString("sexchar", ""));
		facebookName = obj.getString("facebookName");
		twitterName = obj.getString("twitterName");
		int nPolicyAgree = obj.getInt("isPolicyAgree");
		// Any non-zero stored value counts as agreed here, while setLoginInfo treats only exactly
		// 1 as agreed.
		DrasaviaState.isPolicyAgree = nPolicyAgree == 0 ? false : true;
		try {
			userAttribute = obj.getString("userattribute");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These flags come only from storage, so they reflect the last setLoginInfo,
		// setAccessToken or reset that saved them.
		DrasaviaState.isLogin = obj.getBoolean("islogin");
		DrasaviaState.isLoginFromDrasavia = obj.getBoolean("isLoginFromDrasavia");
		DrasaviaState.isLoginFromFacebook = obj.getBoolean("isLoginFromFacebook");
		DrasaviaState.isLoginFromTwitter = obj.getBoolean("isLoginFromTwitter");
		accessToken = obj.getString("token");
		if(DebugLog.isDebugMode) {
			DebugNotification.getIns().setUserInfo(userID+"", userNeoID+"", userNo+"");
		}
	}

	/**
	 * setConsumeResult turns the raw response into a map with "free", "purchase" and "point"
	 * entries. The event fires only when the map is non-null. If an entry is missing, unboxing
	 * throws, so the fields assigned before it stay updated and the event is not sent.
	 */
	public static void setCoinCnt(String data, String eventName) {
		try {
			Map<String, Integer> balance = ToastIAPServiceProvider.INSTANCE.setConsumeResult(data);
			if (balance != null) {
				freeCoinCnt = balance.get("free");
				purchaseCoinCnt = balance.get("purchase");
				// Example: free 30 and purchase 70 give a total of 100.
				totalCoinCnt = freeCoinCnt + purchaseCoinCnt;
				pointCnt = balance.get("point");
				EventManager.instance.dispatcher(eventName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// These tags are sent even when parsing failed, using whatever totals the fields hold
			// at that point.
			OneSignalManager.sendTag("balance_coin", String.valueOf(totalCoinCnt));
			OneSignalManager.sendTag("balance_point", String.valueOf(pointCnt));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default event name, which the no-argument loadPuchaseData uses.
	 */
	public static void setCoinCnt(String data) {
		setCoinCnt(data, "settingpointcountforuserinfo");
	}

	/**
	 * Expects the user object under "data" in the wrapper. Any parse failure is caught and leaves
	 * all state unchanged.
	 */
	public static void setLoginInfo(Context context, String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			jsonObject = jsonObject.getJSONObject("data");
			setLoginInfo(context, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * When "neoIdNo" is missing or empty, the method returns before touching any field, flag or
	 * preference.
	 */
	public static void setLoginInfo(final Context context, JSONObject jsonObject) {
		if(TextUtils.isEmpty(jsonObject.optString("neoIdNo")))
			return;
		
		// Only the in-memory flags are cleared here. Below, their preference copies are only ever
		// set to true, never written as false.
		DrasaviaState.isLogin = false;
		DrasaviaState.isLoginFromDrasavia = false;
		DrasaviaState.isLoginFromFacebook = false;
		DrasaviaState.isLoginFromTwitter = false;

		isGuest = getLoginBooleanInfo(context, jsonObject, "guest", "Y", "isguest");
		userID = getLoginStringInfo(context, jsonObject, "email", "userid");
		userNickname = getLoginStringInfo(context, jsonObject, "nickname", "nickname");
		userBirth = getLoginStringInfo(context, jsonObject, "birthday", "birthday");
		userProfileImageURL = getLoginStringInfo(context, jsonObject, "urlProfileImage", "profileurl");
		userNeoID = getLoginStringInfo(context, jsonObject, "neoIdNo", "neoid");
		userNo = getLoginLongInfo(context, jsonObject, "userNo", "userno");
		DebugLog.v("#### checkLogin userid setLoginInfo = ", userNo);
		registMail = getLoginStringInfo(context, jsonObject, "mailAuth", "mailAuth");
		mailSend = getLoginStringInfo(context, jsonObject, "mailsend", "mailSend");
		int nPolicyAgree = getLoginIntInfo(context, jsonObject, "isPolicyAgree", "isPolicyAgree");
		// Exactly 1 means agreed; a missing field becomes 0 in getLoginIntInfo and so counts as
		// not agreed.
		DrasaviaState.isPolicyAgree = nPolicyAgree == 1 ? true : false;

		try {
			// The novice flag comes from "setting.dat" with a default of true, the same lookup
			// isNovice uses.
			OneSignalManager.sendTag("is_novice", PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(),"setting.dat").getBoolean("isnovice", true) ? "Y" : "N");
			String userNoStr = String.valueOf(userNo);
			if(!TextUtils.isEmpty(userNoStr)){
				AppCompatActivityExtKt.crashlytics().setUserId(userNoStr);
				// Keeps only the last digit of userNo as a group number; for example, 12345 gives
				// "5".
				userNoStr = userNoStr.substring(userNoStr.length() - 1);
				if (!TextUtils.isEmpty(userNoStr)) OneSignalManager.sendTag("user_group_no", userNoStr);
			}
			if(!TextUtils.isEmpty(userBirth)){
				Calendar calendar = Calendar.getInstance();
				// Age is the current year minus the first four characters of the birthday, with no
				// month/day check; for example, 1990.05.01 in 2024 gives 34. userAge changes only
				// when the result is positive, and a non-numeric prefix throws and is caught.
				int age = (calendar.get(Calendar.YEAR) - Integer.parseInt(userBirth.substring(0, 4)));
				if(age > 0){
					userAge = String.valueOf(age);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		// A userNo of 0, including one that fell back to 0, logs billing out instead of in.
		if (TextUtils.equals(String.valueOf(userNo), "0")) {
			IapConfiguration.INSTANCE.onLogout();
		} else {
			IapConfiguration.INSTANCE.onLogin(String.valueOf(userNo));
		}
		DebugLog.v("--------------- GlobalInfoUser  start ---------------");
		DebugLog.v("GlobalInfoUser ; jsonobject", jsonObject);
		DebugLog.v("GlobalInfoUser ; userID", userID);
		DebugLog.v("GlobalInfoUser ; userNickname", userNickname);
		DebugLog.v("GlobalInfoUser ; userBirth", userBirth);
		DebugLog.v("GlobalInfoUser ; userProfileImageURL", userProfileImageURL);
		DebugLog.v("GlobalInfoUser ; userNeoID", userNeoID);
		DebugLog.v("GlobalInfoUser ; userNo", userNo);
		DebugLog.v("GlobalInfoUser ; registMail", registMail);
		DebugLog.v("GlobalInfoUser ; mailSend", mailSend);
		DebugLog.v("GlobalInfoUser ; isPolicyAgree", DrasaviaState.isPolicyAgree);
		DebugLog.v("--------------- GlobalInfoUser  end ---------------");

		// Loads the last stored attribute string first, so userAttribute has a value until the
		// asynchronous fetch below replaces it.
		try {
			userAttribute = PreferenceManager.instance.pref(context, "login.dat").getString("userattribute");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If the login bonus contains a "message", the reward data is cleared instead of stored;
		// if "loginBonus" is absent, it is cleared as well.
		if(JSONUtil.has(jsonObject, "loginBonus")) {
			JSONObject jsonLogin = jsonObject.optJSONObject("loginBonus");
			DebugLog.v("--------------- DISPLAY_POPUP USER ---------------", jsonLogin);
			if(JSONUtil.has(jsonLogin, "message")) {
				LoginEventManager.getIns().clearDataLoginReward(true);
			} else {
				LoginEventManager.getIns().setData(jsonLogin);
			}
		}
		else
			LoginEventManager.getIns().clearDataLoginReward(true);
		
		// Gender falls back to the stored code when "sex" is missing.
		PreferenceManager.PreferenceObject obj = PreferenceManager.instance.pref(context, "login.dat");
		try {
			userSexType = EnumGender.StringToType(jsonObject.getString("sex"));
			obj.setString("sexchar", userSexType.getValue()).save();
		} catch (JSONException e1) {
			e1.printStackTrace();
			userSexType = EnumGender.StringToType(obj.getString("sexchar", ""));
		}
		// A non-empty neo id alone marks the user as logged in. A non-empty email additionally
		// marks a drasavia account login.
		if (!userNeoID.equals("")) {
			DrasaviaState.isLogin = true;
			obj.setBoolean("islogin", true).save();

			if (!userID.equals("")) {
				DrasaviaState.isLoginFromDrasavia = true;
				obj.setBoolean("isLoginFromDrasavia", true).save();
			}
			// Only entries whose "connect" string is "true" and whose provider is facebook or
			// twitter set a flag and a screen name; other providers are ignored. A JSONException
			// stops the loop at that entry, and earlier entries stay applied.
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("snsList");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataJsonObject = jsonArray.getJSONObject(i);

					if (dataJsonObject.getString("connect").equals("true")) {
						if (dataJsonObject.getString("provider").equals("facebook")) {
							DrasaviaState.isLoginFromFacebook = true;
							obj.setBoolean("isLoginFromFacebook", true).save();
							facebookName = dataJsonObject.getString("screenName");
							obj.setString("facebookName", facebookName).save();
						} else if (dataJsonObject.getString("provider").equals("twitter")) {
							DrasaviaState.isLoginFromTwitter = true;
							obj.setBoolean("isLoginFromTwitter", true).save();
							twitterName = dataJsonObject.getString("screenName");
							obj.setString("twitterName", twitterName).save();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only successful responses whose JSON "result" is 200 reach the subscriber, which
			// gets the "data" object; work is subscribed on the io scheduler. The subscription is
			// kept in the static disposable field, and the subscriber disposes it itself.
			disposable = ApiUtil.getUserAttribute(context).filter(res -> res.isSuccess()).map(res -> res.getRet())
					.map(JSONObject::new)
					.filter(res -> JSONUtil.getInt(res, "result") == 200).map(res -> res.getJSONObject("data"))
					.subscribeOn(Schedulers.io()).subscribe((jsonData) -> {
						DebugLog.v("##retrofit## ", "subscribe",RxUtil.isMainThread());
						userAttribute = JSONUtil.get(jsonData, "userattr", "");
						userAttributeKey = JSONUtil.get(jsonData, "userattrkey", "");
						// Uses the application context because this runs later on a background
						// thread. Both getLoginInfoFromPreference and the next setLoginInfo read
						// the saved value.
						PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("userattribute", userAttribute).save();
						if (!userAttribute.isEmpty() && !userAttributeKey.isEmpty()) {
							DebugLog.v("### ApiUtil.getUserAttribute");
							// Values split on "_" and keys on ","; pairs are made up to the
							// shorter length. Example: values "A_B_C" and keys "k1,k2" give {k1:A,
							// k2:B}. String.split drops trailing empty parts.
							String[] values = userAttribute.split("_");
							String[] keys = userAttributeKey.split(",");
							int size = values.length;
							if (size > keys.length) size = keys.length;
							if (size > 0) {
								JSONObject noTag = new JSONObject();
								for (int i = 0; i < size; i++) {
									// Keys in this list are left out of the tag object; all other
									// pairs go to OneSignal in a single sendTags call.
									if(!keys[i].equals("read_ahead_point_back")
										&& !keys[i].equals("purchase_article_point_back")
										&& !keys[i].equals("price_discount_user_group")
										&& !keys[i].equals("abtest_pattern")
										&& !keys[i].equals("abtest_auto_pattern")
										&& !keys[i].equals("review_mode")
										&& !keys[i].equals("os_type")) {
										noTag.put(keys[i], values[i]);
									}
								}
								OneSignalManager.sendTags(noTag);
							}
							try {
								// The OS version tag is sent only when both the attribute values
								// and the keys were non-empty.
								OneSignalManager.sendTag("os_version", String.valueOf(Build.VERSION.SDK_INT));
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						disposable.dispose();
					}, Throwable::printStackTrace);

			// "login" is dispatched as soon as the attribute request starts, without waiting for
			// its result.
			EventManager.instance.dispatcher("login");
		}
		if(DebugLog.isDebugMode) {
			DebugNotification.getIns().setUserInfo(userID+"", userNeoID+"", userNo+"");
		}
	}
	
	/// values 값에 is_smart_phone 값 true/false 값을 사용 
	public static boolean isSmartPhone(Context context) {
		return context.getResources().getBoolean(R.bool.is_smart_phone);
	}
	
	/**
	 * Returns true when the flag was never stored.
	 */
	public static boolean isNovice(Context context){
		return PreferenceManager.instance.pref(context, "setting.dat").getBoolean("isnovice", true);
	}

	/**
	 * Subscription for the attribute fetch that setLoginInfo starts; all calls share this one
	 * static field.
	 */
	private static Disposable disposable;

	// 재화 정보
	public static void loadPuchaseData(final String type) {
		// Passes the raw response to setCoinCnt with type as the event name, so the caller chooses
		// which event listeners are notified. No onError is overridden here.
		ApiUtil.getPurchasedCoinInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					setCoinCnt(response.getRet(), type);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void loadPuchaseData() {
		ApiUtil.getPurchasedCoinInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					setCoinCnt(response.getRet());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 유저 UUID 생성
	 */
	public static void createUUID() {
		// Sources are checked in order: the UUID saved in "uuid.dat", then LoginManager's own
		// login file, then the other package's login file (used only when it is marked guest),
		// then a new random UUID. The result is saved to "uuid.dat", so later calls stop at the
		// first check.
		String uuid = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").getString("KEY_ANDROID_UUID");
		if(!TextUtils.isEmpty(uuid)) {
			deviceUUID = uuid;
			return;
		}
		if (LoginManager.instance.hasLoginFile()) {
			uuid = LoginManager.instance.getString("KEY_ANDROID_UUID");
		}
		else if (LoginManager.instance.hasLoginFile(PACKAGE_NAME_PLUS)) {
			if (LoginManager.instance.getLoginInfoBoolean(PACKAGE_NAME_PLUS, "isguest") == true) {
				uuid = LoginManager.instance.getString(PACKAGE_NAME_PLUS, "KEY_ANDROID_UUID");
			}
		}
		
		// A UUID taken from a login file is copied into "uuid.dat" as well, so it stays even if
		// that file goes away.
		if (!TextUtils.isEmpty(uuid)) {
			deviceUUID = uuid;
			PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").setString("KEY_ANDROID_UUID", deviceUUID).save();
		} else {
			deviceUUID = UUID.randomUUID().toString();
			PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").setString("KEY_ANDROID_UUID", deviceUUID).save();
		}
	}
	
	/**
	 * The stored entry must be cleared before createUUID runs, otherwise createUUID would return
	 * the old value at its first check. It can still reuse a UUID from a login file; the reset
	 * flows below call LoginManager.destroyGuest before this.
	 */
	public static void resetUUID(){
		deviceUUID = "";
		PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").setString("KEY_ANDROID_UUID", "").save();
		createUUID();
	}

	/**
	 * 유저 데이터 초기화
	 * 
	 * @param context
	 */
	public static void reset(Context context) {
		// Clears identity, tokens, login flags and coin counts. pointCnt, isGuest, userBirth,
		// registMail, mailSend and userSexType are not changed here.
		DrasaviaState.isLogin = false;
		DrasaviaState.isLoginFromDrasavia = false;
		DrasaviaState.isLoginFromFacebook = false;
		DrasaviaState.isLoginFromTwitter = false;
		DrasaviaState.isPolicyAgree = false;
		userNo = 0l;
		userNeoID = "";
		accessToken = "";
		userID = "";
		userNickname = "";
		facebookName = "";
		twitterName = "";
		userProfileImageURL = "";

		userAttribute = "";

		totalCoinCnt = 0;
		freeCoinCnt = 0;
		purchaseCoinCnt = 0;

		// Saves only login state, token, userNo, neo id and attribute, so
		// getLoginInfoFromPreference then sees a logged-out user; keys such as nickname stay in
		// the file. All WebView cookies are removed afterwards.
		PreferenceManager.instance.pref(context, "login.dat").setBoolean("islogin", false).setString("token", accessToken).setLong("userno", userNo).setString("neoid", userNeoID).setString("userattribute", userAttribute).save();
		CookieManager.getInstance().removeAllCookie();
		
		if(DebugLog.isDebugMode) {
			DebugNotification.getIns().setUserInfo(userID+"", userNeoID+"", userNo+"");
		}
	}
	
	/**
	 * Asks the server for the account status; context must be an Activity because the dialogs cast
	 * it.
	 */
	public static void accountInfoError(final Context context) {
		ApiUtil.getUserStatus(context, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					JSONObject jsonObject = new JSONObject(response.getRet());
					// A result of 200 with status "Y" leads to guest recovery or the login screen.
					// A result of 200 with any other status leads to leaveReset. A result other
					// than 200 does nothing.
					if(jsonObject.optInt("result") == 200){
						if(TextUtils.equals(jsonObject.getJSONObject("data").optString("status"), "Y")){
							if(isGuest){
								guestRetry(context);
							} else {
								DialogActivity.startActivity((Activity)context, LoginFragment.newInstance(), true, false, true);
							}
						} else {
							leaveReset(context);
						}
					} 
				} catch (Exception e) {
					// A parse failure is handled like status "Y", and so are network errors in
					// onError below.
					e.printStackTrace();
					if(isGuest){
						guestRetry(context);
					} else {
						DialogActivity.startActivity((Activity)context, LoginFragment.newInstance(), true, false, true);
					}
				}
			}
			
			@Override
			public void onError(ApiResponse response) {
				if(isGuest){
					guestRetry(context);
				} else {
					DialogActivity.startActivity((Activity)context, LoginFragment.newInstance(), true, false, true);
				}
			}
		});
		// Logged when the request is sent, not when its result arrives.
		NClickUtil.lcs(context, NClickArea.LcsParamerter.AccountInfoError);
	}
	
	/**
	 * Shows the error dialog in "guestretry" mode. One anonymous listener serves every button
	 * press, so its counters and saved values last for the dialog's lifetime.
	 */
	public static void guestRetry(final Context context) {
		final LoginErrorFragment fragment = LoginErrorFragment.newInstance("guestretry");
		fragment.setCallbackListener(new LoginErrorFragment.CallbackListener(){
			// retryCnt counts failed attempts, tempUUID holds the UUID to restore after a failed
			// swap, and tempErrorMsg holds the first attempt's error.
			int retryCnt = 0;
			String tempUUID = "";
			String tempErrorMsg = "";
			
			// The first attempt uses the current deviceUUID. On failure it remembers the message
			// and retries with the UUID from the other package's login file. On success, that
			// second attempt saves the swapped UUID to "uuid.dat"; on failure it restores the
			// original UUID.
			private void requestRecover(final Activity activity, final boolean isPLUSRetry) {
				ProgressManager.getIns().showProgress(activity);
				ApiUtil.recoverGuest(activity.getApplicationContext(), new ApiListener() {
					@Override
					public void onComplete(ApiResponse response) {
						if(isPLUSRetry){
							PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").setString("KEY_ANDROID_UUID", deviceUUID).save();
						}
						complete(activity);
					}
					
					@Override
					public void onError(ApiResponse errorResponse) {
						if(isPLUSRetry){
							error(activity, errorResponse.getErrorMessage());
							deviceUUID = tempUUID;
						} else {
							tempErrorMsg = errorResponse.getErrorMessage();
							requestRecoverRetryPLUSUUID(activity);
						}
					}
				});
				NClickUtil.nclick("drasaviaCommonApp.AccountError.GuestError.retryBT", "", "", "");
			}
			
			private void complete(Activity activity){
				ToastUtil.showShort(R.string.login_error_recover_ok);
				ProgressManager.getIns().hideProgress(activity);
				activity.finish();
				DrasaviaState.isLoginTokenError = false;
			}
			
			// Each failure shows a toast; only the first one also switches the dialog layout
			// through changeUI(true).
			private void error(Activity activity, String errorMsg){
				retryCnt++;
				ToastUtil.show(errorMsg);
				ProgressManager.getIns().hideProgress(activity);
				
				if(retryCnt == 1){
					fragment.mLoginAlertView.changeUI(true);
				}
			}
			
			// Swaps the UUID only when the other package's login file decrypts, has the same neo
			// id as the current user and holds a different UUID; otherwise it reports the first
			// attempt's error.
			public void requestRecoverRetryPLUSUUID(Activity activity){
				if(LoginManager.instance.hasLoginFile(PACKAGE_NAME_PLUS)) {
					JSONObject jsonObject = LoginManager.instance.getDecryptLoginJson(PACKAGE_NAME_PLUS);
					if(jsonObject==null){
						error(activity, tempErrorMsg);
						return;
					}
					LoginManager.LoginFileInfo loginFileInfo = LoginManager.instance.convertLoginInfo(jsonObject);
					if (TextUtils.equals(userNeoID, loginFileInfo.neoId) && !TextUtils.equals(deviceUUID, loginFileInfo.uuid)) {
						tempUUID = deviceUUID;
						deviceUUID = loginFileInfo.uuid;
						requestRecover(activity, true);
					} else {
						error(activity, tempErrorMsg);
					}
				} else {
					error(activity, tempErrorMsg);
				}
			}
			
			// The first two buttons both start recovery with the current UUID.
			@Override
			public void onBtn1(Activity activity) {
				requestRecover(activity, false);
			}
			@Override
			public void onBtn2(Activity activity) {
				requestRecover(activity, false);
			}
			// After confirmation the steps run in order: clear user data, destroy the guest login,
			// get a new UUID, re-init login, then either register a new guest or reload app and
			// login info, depending on DrasaviaState.isGuestRegist.
			@Override
			public void onBtn3(final Activity activity) {
				PopupDialog.create(activity).setTitleText(R.string.login_alert_caution).setContentText(R.string.login_error_reset_dialog_content)
				.setButton(R.string.login_error_reset, view -> {
					NClickUtil.nclick("drasaviaCommonApp.AccountError.GuestError.resetConfirmBT", "", "", "");
					GlobalInfoUser.reset(activity);
					LoginManager.instance.destroyGuest();
					GlobalInfoUser.resetUUID();
					LoginManager.instance.initLogin(activity);
					ProgressManager.getIns().showProgress(activity);
					if (DrasaviaState.isGuestRegist) {
						LoginManager.instance.registGuestLogin(new LoginManager.RegistCallBackListener() {
							@Override
							public void onError(final String error) {
								ToastUtil.showShort(error);
							}

							@Override
							public void onComplete() {
								ToastUtil.showShort(R.string.login_error_reset_ok);
								ProgressManager.getIns().hideProgress();
								activity.finish();
								DrasaviaState.isLoginTokenError = false;
							}
						});
					} else {
						ApiUtil.getApplicationInfoAndLoginInfo(activity.getApplicationContext(), new ApiListener() {
							@Override
							public void onComplete(ApiResponse response) {
								// The dialog activity is closed only if it is not already
								// finishing.
								if(!activity.isFinishing()) activity.finish();
							}
							
							@Override
							public void onError(ApiResponse errorResponse) {
								ToastUtil.showShort(errorResponse.getErrorMessage());
							}
						});
					}
				}).show();
				NClickUtil.nclick("drasaviaCommonApp.AccountError.GuestError.resetBT", "", "", "");
			}
			@Override
			public void onCancel(Activity activity) {
			}
			@Override
			public void onLink1(Activity activity) {
				ActivityUtil.startActivityWebview(activity, GlobalInfoPath.getUrlToInquiryPage(), activity.getResources().getString(R.string.inquiry));
			}
			@Override
			public void onLink2(Activity activity) {
				// Closes this dialog and opens the login screen over the Activity that started the
				// recovery.
				activity.finish();
				DialogActivity.startActivity((Activity)context, LoginFragment.newInstance(), true, false, true);
			}
		});
		DialogActivity.startActivity((Activity)context, fragment, true, false, true);
	}
	
	/**
	 * Shows the error dialog in "reavingreset" mode. Only the first button (reset) and the first
	 * link (inquiry page) act; the other callbacks are empty.
	 */
	public static void leaveReset(final Context context) {
		DialogActivity.startActivity((Activity)context, LoginErrorFragment.newInstance("reavingreset").setCallbackListener(
		new LoginErrorFragment.CallbackListener() {
			@Override
			public void onCancel(Activity activity) { }
			@Override
			public void onBtn3(Activity activity) { }
			@Override
			public void onBtn2(Activity activity) { }
			@Override
			public void onLink2(Activity activity) { }
			// Runs the same reset sequence as the guest-recovery reset, but without a confirmation
			// popup.
			@Override
			public void onBtn1(Activity activity) {
				NClickUtil.nclick("drasaviaCommonApp.AccountError.ResignError.resetConfirmBT", "", "", "");
				GlobalInfoUser.reset(activity);
				LoginManager.instance.destroyGuest();
				GlobalInfoUser.resetUUID();
				LoginManager.instance.initLogin(activity);
				ProgressManager.getIns().showProgress(activity);
				if (DrasaviaState.isGuestRegist) {
					LoginManager.instance.registGuestLogin(new LoginManager.RegistCallBackListener() {
						@Override
						public void onError(final String error) {
							ToastUtil.showShort(error);
						}

						@Override
						public void onComplete() {
							ToastUtil.showShort(R.string.login_error_reset_ok);
							ProgressManager.getIns().hideProgress();
							activity.finish();
							DrasaviaState.isLoginTokenError = false;
						}
					});
				} else {
					ApiUtil.getApplicationInfoAndLoginInfo(activity.getApplicationContext(), new ApiListener() {
						@Override
						public void onComplete(ApiResponse response) {
							if(!activity.isFinishing()) activity.finish();
						}
						
						@Override
						public void onError(ApiResponse errorResponse) {
							ToastUtil.showShort(errorResponse.getErrorMessage());
						}
					});
				}
				NClickUtil.nclick("drasaviaCommonApp.AccountError.ResignError.resetBT", "", "", "");
			}
			@Override
			public void onLink1(Activity activity) {
				ActivityUtil.startActivityWebview(activity, GlobalInfoPath.getUrlToInquiryPage(), activity.getResources().getString(R.string.inquiry));
			}
		}), true, false, true);
	}

	public static String getUserProfileUrl() {
		return userProfileImageURL;
	}

	/**
	 * Clears only the in-memory URL; the "profileurl" preference keeps its value.
	 */
	public static void clearUserProfileImageURL() {
		userProfileImageURL = "";
	}
}
