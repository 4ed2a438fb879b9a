/*
 * Decides whether a popup configured by the server should open when the app moves to a screen, and
 * opens it. initialize parses a response into two maps: one from screen to previous screen to
 * popup numbers, and one from popup number to its settings. visiblePopup keeps the last screen in
 * refererLCS and looks up the list for the new screen, keyed by the screen it came from and
 * falling back to "none". It opens the first popup whose stored reset time, gap since the last
 * popup and app-version range allow it. An opened popup writes its next eligible time and the time
 * it was shown into the "banner.dat" preference file, which hasPopup reads without changing any
 * state.
 */
package jp.drasavia.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.ui.activity.popup.PopupActivity;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupManager {
	private static PopupManager instance = new PopupManager();

	/**
	 * Screen name to a map from previous screen name (or "none") to the popup numbers allowed for
	 * that move, e.g. {"home":{"none":[3,5]}}.
	 */
	private HashMap<String, HashMap<String, JSONArray>> jsonDisplay;
	/**
	 * Popup number (sno) to its banner_info row, which holds type, urls, reset, repeat and option.
	 */
	private HashMap<Integer, JSONObject> jsonPopup;

	/**
	 * Last screen accepted by visiblePopup; starting as "none" lets the first move match the
	 * "none" key directly.
	 */
	private String refererLCS = "none";
	/**
	 * Screen whose next visiblePopup call is suppressed once; it is cleared when that call
	 * consumes it.
	 */
	private String blockLCS = "";

	/**
	 * Minimum gap between popups, taken from data.termtime and compared against elapsed
	 * milliseconds.
	 */
	private long termTime = 0;

	public static PopupManager getInstance() {
		if (null == instance) {
			instance = new PopupManager();
		}
		return instance;
	}

	private PopupManager() {
		jsonDisplay = new HashMap<String, HashMap<String, JSONArray>>();
		jsonPopup = new HashMap<Integer, JSONObject>();
	}

	public void initialize(String response){
		try{
			initialize(new JSONObject(response));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Both maps are cleared first, so a failed or negative response leaves no popups; an exception
	 * partway through keeps whatever was already filled.
	 */
	public void initialize(JSONObject jsonObj) {
		try {
			jsonDisplay.clear();
			jsonPopup.clear();


			if (JSONUtil.has(jsonObj, "result") && JSONUtil.getBoolean(jsonObj, "result", 200, false)) {
				if(JSONUtil.has(jsonObj, "data")){
					// Descends into the nested data object when it is present; otherwise
					// popup_info is read from the top level.
					jsonObj = JSONUtil.getJSONObject(jsonObj, "data");
					termTime = (jsonObj != null) ? jsonObj.optLong("termtime", 0L) : 0L;
				}
				if (JSONUtil.has(jsonObj, "popup_info")) {
					JSONObject object = jsonObj.getJSONObject("popup_info");

					DebugLog.v("#POPUP###initialize", object);

					// Nothing is loaded unless both lcs_index and banner_info exist.
					if (JSONUtil.has(object, "lcs_index", "banner_info")) {
						JSONArray array = object.getJSONArray("lcs_index");
						DebugLog.v("#POPUP###initialize lcs_index", array);
						for (int i = 0; i < array.length(); i++) {
							JSONObject row = array.getJSONObject(i);

							if (JSONUtil.has(row, "display_lcs", "lcs_info")) {
								String lcs = JSONUtil.get(row, "display_lcs", "");
								HashMap<String, JSONArray> item = new HashMap<String, JSONArray>();
								JSONArray array1 = row.getJSONArray("lcs_info");
								for (int j = 0; j < array1.length(); j++) {
									JSONObject row1 = array1.getJSONObject(j);
									if (JSONUtil.has(row1, "referer_lcs", "visible_sno")) {
										item.put(JSONUtil.get(row1, "referer_lcs", ""), row1.getJSONArray("visible_sno"));
										// A screen is stored only once it has a valid lcs_info
										// row. A repeated display_lcs replaces the earlier map,
										// and a repeated referer_lcs overwrites within it.
										jsonDisplay.put(lcs, item);
									}
								}
							}
						}
						array = object.getJSONArray("banner_info");
						DebugLog.v("#POPUP###initialize banner_info", array);
						for (int i = 0; i < array.length(); i++) {
							JSONObject row = array.getJSONObject(i);
							if (JSONUtil.has(row, "sno")) {
								int sno = JSONUtil.get(row, "sno", -1);
								// When sno is repeated, the last row wins.
								jsonPopup.put(sno, row);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records when popup sno may show again: the next occurrence of the HHMM reset. For example,
	 * at 15:00 with reset "0930", today's 09:30 is already past, so tomorrow 09:30 is stored. It
	 * also stores now as the last-popup time for the gap check. Non-numeric digits throw to the
	 * caller; otherwise it returns true.
	 */
	private boolean registPopupTime(String reset, int sno) {
		boolean result = false;
		// Expects at least four digits; a missing or shorter value stores now as the reset time.
		Calendar cal = Calendar.getInstance();
		long time = cal.getTimeInMillis();
		long target = time;
		if (reset.length() >= 4) {
			int timeHH = Integer.parseInt(reset.substring(0, 2));
			int timeMM = Integer.parseInt(reset.substring(2));

			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), timeHH, timeMM);
			target = cal.getTimeInMillis();
			if (time > target) {
				cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE) + 1, timeHH, timeMM);
				target = cal.getTimeInMillis();
			}
		}
		PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "banner.dat").setLong("popupbanner_" + sno, target).save();

		PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "banner.dat").setLong("popupbannerterm", time).save();
		result = true;

		return result;
	}

	/**
	 * Uses the same screen and sno lookup as visiblePopup(Activity, String) but only reads. It
	 * does not move refererLCS, skips blockLCS and the gap and version checks, and opens nothing.
	 * It returns true when a listed, known popup was never shown, or is repeatable and past its
	 * reset time.
	 */
	public boolean hasPopup(String referer){
		try {
			if (referer.contains("client://")) {
				referer = referer.replaceFirst("client://", "");
			}
			if (referer.equals(refererLCS))return false;

			String lcs = refererLCS;

			if (jsonDisplay.containsKey(referer)) {
				JSONArray visibleSno = new JSONArray();
				HashMap<String, JSONArray> refers = jsonDisplay.get(referer);
				if (null != refers) {
					if (refers.containsKey(lcs)) {
						visibleSno = refers.get(lcs);
					} else {
						if (refers.containsKey("none")) {
							visibleSno = refers.get("none");
						} else {
							return false;
						}
					}
				}
				if (null!=visibleSno) {
					for (int i = 0; i < visibleSno.length(); i++) {
						int sno = visibleSno.getInt(i);
						if (jsonPopup.containsKey(sno)) {
							JSONObject popup = jsonPopup.get(sno);

							long pref_time = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "banner.dat").getLong("popupbanner_" + sno);
							long time = Calendar.getInstance().getTimeInMillis();
							boolean repeat = JSONUtil.getBoolean(popup, "repeat", "Y", false);
							// An empty branch means this sno is not eligible, and the loop moves
							// on to the next.
							if (pref_time != 0 && !(repeat && time > pref_time)) {
							} else {
								return true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Makes the next visiblePopup call for this screen return false without recording it as the
	 * last screen.
	 */
	public void blockPopup(String referer){
		DebugLog.v("#POPUP###blockPopup_current/referer/blockLCS" , referer);
		blockLCS = referer;
		if (blockLCS.contains("client://")) {
			blockLCS = blockLCS.replaceFirst("client://", "");
		}
	}

	/**
	 * Uses the current top activity and returns false when there is none.
	 */
	public boolean visiblePopup(String referer){

		try{
			if(null!=BaseActivity.getTopActivity()){
				return visiblePopup(BaseActivity.getTopActivity(), referer);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true once a popup opens. A repeat of the last screen, or a blocked screen, returns
	 * early and leaves refererLCS unchanged.
	 */
	public boolean visiblePopup(Activity activity, String referer) {

		try {
			if (referer.contains("client://")) {
				referer = referer.replaceFirst("client://", "");
			}

			DebugLog.v("#POPUP###visiblePopup_current/referer/blockLCS" , referer, refererLCS, blockLCS);

			if (referer.equals(refererLCS))return false;
			if (referer.equals(blockLCS)) {
				blockLCS = "";
				return false;
			}
			
			// previous screen, used to pick the popups shown when coming from it
			String lcs = refererLCS;
			// This is updated before the lookup, so the move counts even when no popup shows or a
			// later step throws.
			refererLCS = referer;
			DebugLog.v("#POPUP###visiblePopup", jsonDisplay.containsKey(referer));
			if (jsonDisplay.containsKey(referer)) {
				JSONArray visibleSno = new JSONArray();
				HashMap<String, JSONArray> refers = jsonDisplay.get(referer);
				if (null != refers) {
					// An exact match on the previous screen wins over the "none" fallback; if
					// neither key exists, no popup shows.
					if (refers.containsKey(lcs)) {
						visibleSno = refers.get(lcs);
					} else {
						if (refers.containsKey("none")) {
							visibleSno = refers.get("none");
						} else {
							return false;
						}
					}
				}
				if (null!=visibleSno) {
					for (int i = 0; i < visibleSno.length(); i++) {
						int sno = visibleSno.getInt(i);
						// Popups are tried in list order, and only the first one that opens is
						// shown.
						if (visiblePopup(activity, sno)) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * When true, the minimum-gap check is skipped. visiblePopup(boolean, int) sets it, and it
	 * stays for all later calls until set again.
	 */
	boolean isReview = false;

	public boolean visiblePopup(boolean force, int sno){
		try{
			isReview = force;
	
			if(null!=BaseActivity.getTopActivity()){
				return visiblePopup(BaseActivity.getTopActivity(), sno);
			}
	
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Opens popup sno only if it passes these checks in order. The sno must be known. It must
	 * never have been shown, or be repeatable and past its reset time. The gap since the last
	 * popup must exceed termTime, unless isReview is set or no popup is recorded. The app version
	 * must fall in the option's min/max range. Types 0, 1 and 2 open a screen and record the time;
	 * any other type returns false.
	 */
	public boolean visiblePopup(Activity activity, int sno) {
		int type = -1;
		String resetTime="";
		String url="";
		JSONObject object = null;
		try {
			DebugLog.v("#POPUP###visiblePopup_sno", sno, jsonPopup.containsKey(sno));
			if (jsonPopup.containsKey(sno) == false)return false;

			object = jsonPopup.get(sno);
			long pref_time = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "banner.dat").getLong("popupbanner_" + sno);
			long time = Calendar.getInstance().getTimeInMillis();
			boolean repeat = JSONUtil.getBoolean(object, "repeat", "Y", false);

			long pref_term = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "banner.dat").getLong("popupbannerterm");
			// For example, with termTime 3600000 and the last popup 1800000 ms ago this is false,
			// so nothing shows.
			boolean res_term = (isReview || pref_term==0 || (time - pref_term > termTime));

			DebugLog.v("#POPUP###visiblePopup_visible", (repeat && time > pref_time), res_term);
			if (pref_time == 0 || (repeat && time > pref_time)) {
				if(res_term){
					JSONObject option = JSONUtil.getJSONObject(object, "option");

					// A missing bound defaults to the current version code, so it never excludes
					// it.
					int maxVersion =JSONUtil.get(option, "maxAOSVersion", DrasaviaState.appVersionCode);;
					int minVersion = JSONUtil.get(option, "minAOSVersion", DrasaviaState.appVersionCode);;

					if (DrasaviaState.appVersionCode < minVersion || DrasaviaState.appVersionCode > maxVersion) {
						return false;
					}
	
					resetTime = JSONUtil.get(object, "reset", "");
					Intent intent = null;
					type = JSONUtil.get(object, "type", -1);
					url = JSONUtil.get(object, "display_url", "");
					DebugLog.v("#POPUP###visiblePopup_info", sno, resetTime, type, url, BaseActivity.getTopActivity());
					if(type==0){
						String title=JSONUtil.get(object, "title", "");

						// Type 0 shows the display_url page in a web view dialog.
						DialogActivity.startActivity(activity, title, WebViewDialogFragment.newInstance(url, true), false, true);
						return registPopupTime(resetTime, sno);
					}else
					if (type == 1) {
						// Types 1 and 2 open PopupActivity with request code 1, passing sno as a
						// String in the extras.
						intent = new Intent(activity, PopupActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.putExtra("sno", "" + sno);
						intent.putExtra("type", type);
						intent.putExtra("display_url", url);
						intent.putExtra("link_url", JSONUtil.get(object, "link_url", ""));
						activity.startActivityForResult(intent, 1);
						return registPopupTime(resetTime, sno);
					} else if (type == 2) {
						// Type 2 needs the option object for subtitle, description, button and
						// background colour; without it nothing shows.
						if (null != option) {
							intent = new Intent(activity, PopupActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							intent.putExtra("sno", "" + sno);
							intent.putExtra("type", type);
							intent.putExtra("display_url", url);
							intent.putExtra("link_url", JSONUtil.get(object, "link_url", ""));

							intent.putExtra("title", JSONUtil.get(object, "title", ""));

							intent.putExtra("subtitle", JSONUtil.get(option, "subtitle", ""));
							intent.putExtra("description", JSONUtil.get(option, "description", ""));

							// displayButton defaults to shown and is passed as a View visibility
							// constant.
							intent.putExtra("displayButton", JSONUtil.getBoolean(option, "displayButton", "Y", true) ? View.VISIBLE : View.GONE);
							
							intent.putExtra("backgroundColor", JSONUtil.get(option, "backgroundColor", "#999999"));
						
							activity.startActivityForResult(intent, 1);
							return registPopupTime(resetTime, sno);
						} else {
							return false;
						}
					}
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
