/*
 * Holds login-bonus reward state in a singleton plus static fields. The reward key, info image URL
 * and gift icon URLs are set from server JSON by setData, and they survive activity recreation
 * through a Bundle. showLoginEvent opens the reward dialog only when all four values are present,
 * a reward video is prepared and the network is up. After the ad, showLoginEventReward with the
 * completion flag calls the bonus API and stores the prize message and image; a later call without
 * the flag displays them. A popup counter kept in "setting.dat" preferences drives checkInterval
 * and setIntervalData.
 */
package jp.drasavia.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import jp.drasavia.R;
import jp.drasavia.ad.reward.VideoRewardUtil;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.article.ArticleListMainActivity;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.dialog.LoginEventFragment;
import jp.drasavia.ui.novel.article.NovelArticleListMainActivity;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class LoginEventManager {
    private static LoginEventManager instant;
    private static String rewardInfoUrl = "";
    /**
     * Static, so the reward values are shared by every caller and outlive any instance; setData
     * and clearDataLoginReward overwrite them.
     */
    public static String rewardkey = "";
    public static String giftBaseUrl;
    public static String giftImgUrl;
    private final static String SAVE_REWARD_INFO_URL = "save_reward_info_url";
    private final static String SAVE_REWARD_KEY = "save_reward_key";
    private final static String SAVE_GIFT_BASE_URL = "save_gift_base_url";
    private final static String SAVE_GIFT_IMG_URL = "save_gift_img_url";
    private final static String SAVE_IS_CHECKED_DATA  = "save_is_checked_data";

    /**
     * Filled from a successful bonus API response, or set to the error text on failure.
     * showLoginEventReward reads them when opening the result dialog.
     */
    String message, prizeImageURL;

    /**
     * Set true by setData and carried through the saved-state Bundle.
     */
    public boolean isCheckedData = false;
    /**
     * Popup interval taken from the server, forced to 0 once more than three popups have been
     * counted.
     */
    private int intervalRewardPopup = 0;
    private boolean isEnable = false;

    private LoginEventManager() {
        DebugLog.v(rewardkey);
    }

    public static LoginEventManager getIns() {
        if(instant == null) {
            instant = new LoginEventManager();
        }
        return instant;
    }

    /**
     * Restores only when isDataAD is false, so complete in-memory values are never replaced by
     * saved ones. Missing keys give null strings and false.
     */
    public void restoreSaveInstanceState(Bundle savedInstanceState) {
        try {
            if(!isDataAD()) {
                if (savedInstanceState != null) {
                    rewardkey = savedInstanceState.getString(SAVE_REWARD_KEY);
                    rewardInfoUrl = savedInstanceState.getString(SAVE_REWARD_INFO_URL);
                    giftImgUrl = savedInstanceState.getString(SAVE_GIFT_IMG_URL);
                    giftBaseUrl = savedInstanceState.getString(SAVE_GIFT_BASE_URL);
                    isCheckedData = savedInstanceState.getBoolean(SAVE_IS_CHECKED_DATA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the five values under the same keys restoreSaveInstanceState reads. A null outState
     * is returned untouched.
     */
    public Bundle onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            try {
                outState.putString(SAVE_REWARD_KEY, rewardkey);
                outState.putString(SAVE_REWARD_INFO_URL, rewardInfoUrl);
                outState.putString(SAVE_GIFT_IMG_URL, giftImgUrl);
                outState.putString(SAVE_GIFT_BASE_URL, giftBaseUrl);
                outState.putBoolean(SAVE_IS_CHECKED_DATA, isCheckedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outState;
    }

    /**
     * Missing keys become null, which makes isDataAD false. isCheckedData becomes true whatever
     * the object contained.
     */
    public void setData(JSONObject jsonO) {
        rewardkey = JSONUtil.get(jsonO, "rewardKey", null);
        rewardInfoUrl = JSONUtil.get(jsonO, "infoImageURL", null);
        giftImgUrl = JSONUtil.get(jsonO, "iconImageURL", null);
        giftBaseUrl = JSONUtil.get(jsonO, "iconBaseImageURL", null);
        isCheckedData = true;
    }

    public void setIntervalData(JSONObject result) {
        try {
            // Example: a count of 4 forces the interval to 0. A count of 3 uses the server value
            // when present, and otherwise keeps the previous interval.
            if(getCountRewardPopup() > 3) {
                intervalRewardPopup = 0;
            }else if (JSONUtil.has(result, "rewardPopupIntervalTime")) {
                intervalRewardPopup = JSONUtil.get(result, "rewardPopupIntervalTime", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isClearAll false, only the counter is reset and the event dispatched; the stored URLs
     * are kept. Listeners receive isClearAll.
     */
    public void clearDataLoginReward(boolean isClearAll) {
        if(isClearAll) {
            rewardkey = null;
            rewardInfoUrl = null;
            giftImgUrl = null;
            giftBaseUrl = null;
        }
        LoginEventManager.getIns().setCountRewardPopup(0);
        EventManager.instance.dispatcher("logineventadclose", isClearAll);
    }

    /**
     * All four values must be non-null and non-empty; if any one is missing, the reward popup is
     * disabled.
     */
    public boolean isDataAD() {
        return (!TextUtils.isEmpty(giftBaseUrl)
                && !TextUtils.isEmpty(giftImgUrl)
                && !TextUtils.isEmpty(rewardkey)
                && !TextUtils.isEmpty(rewardInfoUrl));
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void showLoginEventReward(Bundle args) {
        // A null bundle or a missing key yields false, which takes the dialog-display branch.
        boolean isBackFromAd = args != null ? args.getBoolean("key_bundle_10q_complate") : false;

        if(isBackFromAd) {
            ApiUtil.getLoginRewardBonus(BaseDrasaviaApplication.getIns().getApplicationContext(), rewardkey, new ApiListener() {
                @Override
                public void onComplete(ApiResponse rsp) {
                    try {
                        // Without a top activity the response is dropped and nothing is stored.
                        if(BaseActivity.getTopActivity() == null) {
                            return ;
                        }
                        JSONObject rewardObj = new JSONObject(rsp.getRet());
                        // Only a result of 200 stores the message and prize image and refreshes
                        // the application and login info. Any other result, or a missing result
                        // field, clears all reward data.
                        if (JSONUtil.has(rewardObj, "result") && JSONUtil.get(rewardObj, "result", 0) == 200) {
                            JSONObject data = rewardObj.optJSONObject("data");
                            message = JSONUtil.get(data, "message", "");
                            prizeImageURL = JSONUtil.get(data, "prizeImageURL", "");
                            ApiUtil.getApplicationInfoAndLoginInfo(BaseActivity.getTopActivity());
                        } else {
                            clearDataLoginReward(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiResponse rsp) {
                    // The error text is kept in message, but all reward data is still cleared.
                    message = rsp.getErrorMessage();
                    clearDataLoginReward(true);
                }
            });
        } else {
            DebugLog.v("### showLoginEventReward", prizeImageURL);
            // The dialog opens only if an earlier successful response stored a non-empty prize
            // image URL.
            if(!TextUtils.isEmpty(prizeImageURL)) {
                LoginEventFragment loginEventFragment = new LoginEventFragment();
                loginEventFragment.setResult(prizeImageURL, message);
                DialogActivity.startActivity(BaseActivity.getTopActivity(), loginEventFragment, true, false);
            }
        }
    }

    public void showLoginEvent(boolean rewardPopup, Activity activity) {
        try {
            // All three conditions must hold. Otherwise a "preparing" toast is shown, except on
            // the two article list screens, where the failure stays silent.
            if(isDataAD() && VideoRewardUtil.isPreparedLogin(false) && NetworkState.getIns().isNetworkConnected()) {
                DebugLog.v("##LOGINBONUS## LoginEventManager showLoginEvent() = " + rewardInfoUrl);
                LoginEventFragment loginEventFragment = new LoginEventFragment();
                loginEventFragment.setRewardPopup(rewardPopup, rewardInfoUrl, "");
                DialogActivity.startActivity(activity, loginEventFragment, true, false, 2001);
            } else {
                if(!(activity instanceof ArticleListMainActivity) && !(activity instanceof NovelArticleListMainActivity)) {
                    ToastUtil.show(activity.getResources().getString(R.string.toast_ad_preparing));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the current top activity with rewardPopup false, and returns quietly if there is none
     * or it is finishing.
     */
    public void showLoginEvent() {
        DebugLog.v("##LOGINBONUS## LoginEventManager showLoginEvent()");
        try {
            if(BaseActivity.getTopActivity() == null) {
                return ;
            }
            if(BaseActivity.getTopActivity() != null && BaseActivity.getTopActivity().isFinishing()) {
                return ;
            }
            showLoginEvent(false, BaseActivity.getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetRewardPopupTimer() {
    }

    /**
     * The counter is persisted in "setting.dat" under "rewardpopupcount", so it survives restarts;
     * clearDataLoginReward sets it to 0.
     */
    public int getCountRewardPopup() {
        return PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").getInt("rewardpopupcount");
    }

    public void setCountRewardPopup(int t) {
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").setInt("rewardpopupcount", t).save();
    }

    /**
     * Returns true while the count is 0, 1 or 2. A count of 3 or more, or an exception while
     * reading it, returns false. setIntervalData uses a stricter "greater than 3" test, so at
     * exactly 3 this returns false while the server interval is still applied.
     */
    public boolean checkInterval() {
        try {
            if (LoginEventManager.getIns().getCountRewardPopup() < 3) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
