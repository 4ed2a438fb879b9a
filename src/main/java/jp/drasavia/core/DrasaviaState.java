/*
 * Keeps the app's runtime state in static fields: device and version info, login flags, user
 * settings and reward-ad intervals. initialize copies saved settings from setting.dat into the
 * isEnable* fields, loads reward ad IDs from ad.dat into Constant, and registers a network
 * listener. The setters write each change to the statics and to preferences together, so the two
 * stay in step. setApplicationInfo takes a server response and fills in version info, the loading
 * image, ad data, intervals and policy agreement. Push settings live in two files: push.dat holds
 * one flag per type, and setting.dat also holds the "A" and "R" flags that getEnablePush uses as
 * fallbacks.
 */
package jp.drasavia.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import jp.drasavia.ad.launcher.ADManager;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.NetworkState;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONObject;

public class DrasaviaState {
    public static boolean isSmartphone = true;
    public static int mBitmapSampleSize = 1;
    public static boolean isLargeHeap=true;
    public static int appVersionCode = 0;
    public static String advertiginID = "";
    public static String androidID = "";
    /**バージョン情報のフルVer*/
    public static String appVersion = "1.0.0";
    /**ストアの最新バージョン表記*/
    public static String appStoreVersion = "";
    /**最小バージョンコード*/
    public static String appMinVersionCode = "1";
    /**最大バージョンコード*/
    public static String appMaxVersionCode = "1";
    /**ダウンロードURL*/
    public static String appDownloadURL = "";
    /**アプリ名*/
    public static String appName = "drasavia";
    /**ストア新着表示開始日時*/
    public static String storeNewDispStartDt = "";
    public static int sdkVersion = 8;
    public static boolean isLowSDK = false;
    public static boolean isLogin = false;
    public static boolean isLoginFromDrasavia = false;
    public static boolean isLoginFromFacebook = false;
    public static boolean isLoginFromTwitter = false;
    public static boolean isAmazon = false;
    public static boolean iapComplete = true;
    public static boolean isShowNewEventIcon = false;
    public static boolean isFirstStart = false;
    public static boolean isGuestRegist = false;
    public static boolean isLoginTokenError = false;

    /**
     * Set from the server data in setApplicationInfo; true only when the stored value is 1.
     */
    public static boolean isPolicyAgree = false;

    /**
     * The four isEnable* fields mirror setting.dat. initialize loads them, and the setters below
     * keep them updated.
     */
    public static boolean isEnableJoystick = false;
    public static boolean isEnableLowQualityImage = false;
    public static boolean isEnablePublicPush = true;
    public static boolean isEnableRentalPush = true;

    /**
     * This must match the channel ID created in DrasaviaApplication.onCreate.
     */
    public static String PUSH_CHANNEL_ID_FAV = "ch_favorite";
    public static String PUSH_CHANNEL_ID_NOTICE = "ch_notice";

    public static int indexInitViewMain = 0;

    /**
     * Taken from vodRewardDispInterval in setApplicationInfo and left at 0 until then.
     * intervalRewardPopup is not assigned in this class.
     */
    public static int intervalRewardAD = 0;
    public static int intervalRewardPopup = 0;


    /**
     * This uses BaseDrasaviaApplication.instance directly, unlike setEnableJoystick, so it requires
     * onCreate to have run first.
     */
    public static void setEnableLowQualityImage(boolean enable) {
        isEnableLowQualityImage = enable;
        PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "setting.dat")
                .setBoolean("enableLowQualityImage", enable)
                .save();
    }

    public static void setEnableJoystick(boolean enable){
        // The static is updated before the save. getIns is used, so this still works before
        // onCreate as long as a top activity exists.
        isEnableJoystick = enable;
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat")
                .setBoolean("modeJoystick", enable)
                .save();
    }

    /**
     * Must run before the isEnable* fields or the adg reward IDs are read, because until then they
     * hold only their starting values.
     */
    public static void initialize(final Application application) {
        //setting.datに保存された値をstaticにコピー
        try{
            // All four reads share one try block. If any read throws, the catch resets all four to
            // their defaults, including values already read successfully.
            isEnableLowQualityImage = PreferenceManager.instance.pref(application, "setting.dat").getBoolean("enableLowQualityImage", false);
            isEnableJoystick = PreferenceManager.instance.pref(application, "setting.dat").getBoolean("modeJoystick");
            isEnableRentalPush = PreferenceManager.instance.pref(application, "setting.dat").getBoolean("modelocalpush", true);
            isEnablePublicPush = PreferenceManager.instance.pref(application, "setting.dat").getBoolean("publicpush", true);
        }catch(Exception e){
            e.printStackTrace();
            //初期値
            isEnableLowQualityImage = false;
            isEnableJoystick = false;
            isEnableRentalPush = true;
            isEnablePublicPush = true;
        }

        try {
            // Each read falls back to the current Constant value, so a missing key keeps the
            // starting ID. If the file cannot be read, all four stay unchanged.
            PreferenceManager.PreferenceObject prefAd = PreferenceManager.instance.pref("ad.dat");
            Constant.adgLoginRewardID = prefAd.getString("adgenerationloginid", Constant.adgLoginRewardID);
            Constant.adgInboxRewardID = prefAd.getString("adgenerationinboxid", Constant.adgInboxRewardID);
            Constant.adgTicketRewardID = prefAd.getString("adgenerationticketid", Constant.adgTicketRewardID);
            Constant.adgRentalRewardID = prefAd.getString("adgenerationrentalid", Constant.adgRentalRewardID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener fires on both connect and disconnect. Login info is reloaded only on
        // connect, but MainActivity is told about the state either way when it is the top
        // activity.
        NetworkState.getIns().setListener(isConnect -> {
            if(isConnect){
                try {
                    GlobalInfoUser.getLoginInfoFromPreference(application);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            try {
                if (BaseActivity.getTopActivity() instanceof MainActivity) {
                    ((MainActivity) BaseActivity.getTopActivity()).showNetworkState(isConnect);
                }
            }catch(NullPointerException e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 設定に保存された値からカテゴリの種別毎に通知することができるかを判定する
     * @param push_type   カテゴリ
     * @return true:通知する ,false:通知しない
     */
    public static boolean getEnablePush(String push_type) {
        // Types other than "A" and "R" keep true as the fallback. A null type throws
        // NullPointerException at the string switch.
        boolean state = true;
        Context applicationContext = BaseDrasaviaApplication.instance.getApplicationContext();
        switch (push_type) {
            case "A":
                state = PreferenceManager.instance.pref(applicationContext, "setting.dat").getBoolean("publicpush", true);
                isEnablePublicPush = state;
                break;
            case "R":
                state = PreferenceManager.instance.pref(applicationContext, "setting.dat").getBoolean("modelocalpush", true);
                isEnableRentalPush = state;
        }

        // The push.dat entry wins whenever it exists, and the setting.dat value is only the
        // fallback. Example: for type "A" with publicpush false and no pushenableA, this returns
        // false; with pushenableA stored as true, it returns true even though isEnablePublicPush
        // was just set to false.
        return PreferenceManager.instance.pref(applicationContext, "push.dat").getBoolean("pushenable" + push_type, state);
    }

    /**
     * 設定用preferenceにカテゴリの種別毎の設定値を設定する
     * @param push_type   カテゴリ
     * @param isEnable     プッシュ通知を有効にするかの設定値
     */
    public static void setEnablePush(String push_type, boolean isEnable){
        // push.dat is written for every type under the key "pushenable" plus the type, for example
        // "pushenableA".
        PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "push.dat")
                .setBoolean("pushenable" + push_type, isEnable)
                .save();
        // Only "A" and "R" also update setting.dat and their static, which keeps getEnablePush's
        // fallback consistent with the push.dat flag.
        switch(push_type){
            case "A":
                isEnablePublicPush = isEnable;
                PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "setting.dat")
                        .setBoolean("publicpush", isEnable)
                        .save();
                break;
            case "R":
                isEnableRentalPush = isEnable;
                PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "setting.dat")
                        .setBoolean("modelocalpush", isEnable)
                        .save();
        }
    }
    public static void setEnableRewardAdDebug(boolean enable) {
        // Turning the debug flag on also grants the alpha-server permission. Turning it off clears
        // only the debug flag and leaves the permission as it was.
        if(enable) {
            PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "push.dat")
                    .setBoolean("key_setting_alpha_server_permission", enable)
                    .save();
        }
        PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "push.dat")
                .setBoolean("key_reward_debug_push_type_enable", enable)
                .save();
    }
    public static boolean getEnableConnetedAlphaServer() {
        // Returns false until setEnableRewardAdDebug(true) has stored the permission.
        return PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "push.dat")
                .getBoolean("key_setting_alpha_server_permission", false);
    }
    public static boolean getEnableRewardAdDebug() {
        return PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "push.dat")
                .getBoolean("key_reward_debug_push_type_enable", false);
    }

    public static void setApplicationInfo(Context context, String res){
        // Expects the response to hold its fields under a "data" object. A parse error, a missing
        // "data" or any exception from the inner call is printed and swallowed, so the state may
        // end up partly updated.
        try {
            setApplicationInfo(context, new JSONObject(res).getJSONObject("data"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void setApplicationInfo(Context context, JSONObject data){
        // optString with a null fallback passes null when loadingImg is absent.
        ProgressManager.getIns().setUrlLoadingImage(data.optString("loadingImg", null));
        // The four version fields change together or not at all, so they always come from the same
        // response.
        if(JSONUtil.isPossibleString(data, "versionText", "maxVersion", "minVersion", "downloadUrl")) {
            DrasaviaState.appStoreVersion = data.optString("versionText");
            DrasaviaState.appMaxVersionCode = data.optString("maxVersion");
            DrasaviaState.appMinVersionCode = data.optString("minVersion");
            DrasaviaState.appDownloadURL = data.optString("downloadUrl");
        }

        // optString returns "" for a missing key, so the previous value is always replaced. The
        // event is dispatched only for a non-empty date.
        storeNewDispStartDt = data.optString("storeNewDispStartDt");
        if(!TextUtils.isEmpty(storeNewDispStartDt)){
            EventManager.instance.dispatcher("storeNewDispStartDt");
        }

        try {
            // Ad data is kept only on smartphones. If "ads" is present but not an array, toString
            // throws inside this try and the ad data is left unchanged.
            if (!data.isNull("ads") && isSmartphone) {
                ADManager.getIns().setDataKeepVideo(data.optJSONArray("ads").toString(), 1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            if(!data.isNull("vodRewardDispInterval")) {
                // A missing or null key keeps the previous interval. A value that is not a number
                // gives 0.
                intervalRewardAD = data.optInt("vodRewardDispInterval", 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The whole data object is passed on, so LoginEventManager picks out its own interval
        // keys.
        LoginEventManager.getIns().setIntervalData(data);
        DrasaviaState.isPolicyAgree =  GlobalInfoUser.getLoginIntInfo(context, data, "isPolicyAgree", "isPolicyAgree") == 1;
    }
}
