/*
 * Holds app-wide behaviour flags and ad settings that come from a server config response, kept in
 * one lazily created shared instance. loadConfig requests the config and hands the body to
 * parserJson. parserJson applies each optional section of the "data" object: some values go into
 * fields of this instance, some into static fields of Constant, and many into the preference files
 * "ad.dat", "api.dat" and "setting.dat". Most getters answer from a cached field or, when that is
 * not set yet, from stored preferences, so they work before a config has loaded in this process.
 * Several decisions use the last digit of GlobalInfoUser.userNo.
 */
package jp.drasavia.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.SingleEmitter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * <pre>
 * コミコ動作設定クラス
 *
 * 1.サーバーから動作フラグを受け取る
 * 2.フラグに従って動作する
 * </pre>
 */
public class GlobalConfig {

    /**
     * シングルトン
     */
    private static GlobalConfig instant;

    /**
     * 日付変更までのミリ秒
     */
    private long intervalRenewalTimeMillis = 0;

    /*
     * OverScrollの設定
     */
    private boolean valEnableOverscroll = false;
    /**
     * Entries of ignore_list split on commas, compared with the user number's last digit in
     * isEnableOverscroll. It stays null until a config with comic_overscroll is parsed, and
     * checkLastUserNo treats null as no list and returns true.
     */
    private String[] listIgnoreOverscroll = null;
    /**
     * Cached result of isEnableOverscroll; null means not computed yet. parserJson never clears
     * it, so once computed it keeps that value for the life of the instance.
     */
    private Boolean enableOverscroll = null;

    /**
     * 起動画面広告のスクロール設定
     */
    private Boolean enableLaunchScrennADScroll = null;



    /*
     * 報酬広告の順序設定を有効にするか
     */

    private Boolean enableRewardOrder = null;

    /*
     * 動画報酬の告知メッセージ
     */
    public String rewardMessage = "";

    /*
     * ADジェネレーション報酬機能のOnOff
     */
    private Boolean enableADG = null;

    /*
     * サーバーで指定された機種の場合、報酬広告を無視するフラグ
     */
    private Boolean isRewardIgnore = null;


    /**
     * ホームの静的API設定
     */
    private boolean valEnableStaticAPIHome = true;
    /**
     * Refilled from "api.dat" on every isStaticAPIHome call, after spaces are removed and the text
     * is split on commas.
     */
    private String[] listIgnoreStaticAPIHome = null;
    /**
     * Overwritten on every isStaticAPIHome call, so it holds only the latest answer and never
     * serves as a cache.
     */
    private Boolean enableStaticAPIHome = null;
    /**
     * singleton constructor
     */
    private GlobalConfig() {

    }

    /**
     * create setting
     * @return setting class
     */
    public static GlobalConfig getIns() {
        // Created on first use and then reused, so the fields of this class act as process-wide
        // state shared by every caller.
        if(instant==null) {
            instant = new GlobalConfig();
        }
        return instant;
    }

    /**
     * サーバーから設定を取得して反映する
     * @param context context
     * @param emitter 取得成功時に通知する
     */
    public void loadConfig(Context context, SingleEmitter<String> emitter) {
        // The callback runs when the config request completes, and parsing happens inside it, so
        // the emitter is signalled only after the settings are applied.
        ApiUtil.getURLtoConfig(context, new Function1<ApiResponse<String>, Unit>() {
            public Unit invoke(ApiResponse<String> response) {

                // On failure the emitter is signalled with an error, so a subscriber does not wait
                // forever.
                if(response.isSuccess()){
                    parserJson(response.getRet());
                    // Success is emitted even when parserJson rejects the body, because parserJson
                    // catches its own exceptions and returns silently on empty text or a non-200
                    // result.
                    emitter.onSuccess("");
                } else {
                    emitter.onError(new Exception("config request failed"));
                }

                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Returns the weekday as 0 for Monday through 6 for Sunday, after shifting the current time by
     * intervalRenewalTimeMillis from the config. Example: Sunday 23:30 with an offset of 3,600,000
     * ms becomes Monday 00:30, Calendar gives 2 and the method returns 0. With no config parsed
     * the offset is 0, so the device clock is used as is.
     */
    public int getWeekFromServer(){
        GregorianCalendar gCal = new GregorianCalendar();
        // サーバータイミング補正の加算ミリ秒
        gCal.setTime(new Date(System.currentTimeMillis() + intervalRenewalTimeMillis));
        switch (gCal.get(Calendar.DAY_OF_WEEK)) {										// 月～日
            case 2 : return 0;
            case 3 : return 1;
            case 4 : return 2;
            case 5 : return 3;
            case 6 : return 4;
            case 7 : return 5;
            case 1 : return 6;
            default: break;
        }
        // Reached only if Calendar returns a value outside 1 to 7; Monday's index is returned
        // then.
        return 0;
    }

    /**
     * コミコのコンフィグは 200がデフォ
     * @param s
     */
    public void parserJson(String s) {

        // Empty or null text leaves every setting as it was.
        if(TextUtils.isEmpty(s)){
            return;
        }

        // All sections share this one try block, so an exception in any section keeps the sections
        // already applied but skips every later one.
        try {
            JSONObject json = new JSONObject(s);

            // Any result other than 200 discards the whole body; a missing result key throws and
            // is caught at the end.
            if ( json.getInt("result") != 200 ){
                return;
            }

            JSONObject objData = json.getJSONObject("data");

            //overscroll設定
            if(JSONUtil.has(objData, "comic_overscroll")){
                JSONObject objO = objData.getJSONObject("comic_overscroll");
                this.valEnableOverscroll = JSONUtil.getBoolean(objO, "enable", "Y", false);
                // An ignore_list without commas yields one entry, and an empty string yields a
                // single empty entry, which checkLastUserNo never matches.
                this.listIgnoreOverscroll = JSONUtil.getString(objO, "ignore_list").split(",");
            }

            // 動画報酬の告知メッセージ
            if ( JSONUtil.has(objData, "vod_reward_notice")) {
                JSONObject objO = objData.getJSONObject("vod_reward_notice");
                // The message is replaced only when enable is "Y" and a message key exists;
                // otherwise the previous rewardMessage stays.
                if( JSONUtil.getBoolean(objO, "enable", "Y", false) ) {
                    if( JSONUtil.has(objO, "message") ){
                        rewardMessage = JSONUtil.get(objO, "message", "");
                    }
                }
            }

            if ( JSONUtil.has(objData, "time_remaining_until_today")){
                JSONObject objO = objData.getJSONObject("time_remaining_until_today");
                // Kept only in this field and added to the clock in getWeekFromServer; it is not
                // written to preferences, so a new process starts again at 0.
                intervalRenewalTimeMillis = JSONUtil.getLong(objO, "miliseconds");
            }

            if ( JSONUtil.has(objData, "article_purchase_reward")) {
                JSONObject objO = objData.getJSONObject("article_purchase_reward");
                // Written into a static field of Constant, so any code reading that field
                // afterwards sees the server text.
                Constant.RENTAL_PURCHASE_DESC = JSONUtil.get(objO, "desc", "");
            }

            // ドキュメントランキング
            if ( JSONUtil.has(objData, "docno") ) {
                JSONObject objO = objData.getJSONObject("docno");
                if ( JSONUtil.has(objO, "help_ranking") ) {
                    int doc_no = JSONUtil.get(objO, "help_ranking", 0);
                    // Zero or a missing value keeps the existing page URL.
                    if ( doc_no > 0 ) {
                        Constant.DOCUMENT_RANK_PAGE = GlobalInfoPath.getURLtoHelpDetailPage(doc_no);
                    }
                }
            }


            if(JSONUtil.has(objData, "reward_ad_ratio")){
                JSONObject objO = objData.getJSONObject("reward_ad_ratio");
                // Comma-separated digits; checkLastUserNo compares the user number's last digit
                // against these after trimming.
                String[] usersCulls =  JSONUtil.getString(objO, "adgeneration_list").split(",");

                DebugLog.v("HOTFIX TEST","init isRewardIgnore",GlobalInfoUser.userNo);
                // ユーザーNoがある場合のみ下一桁で判定する
                if( GlobalInfoUser.userNo > 0 ) {
                    enableADG = checkLastUserNo(GlobalInfoUser.userNo, usersCulls);
                }

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("ad.dat");
                // Persisted so isEnableADG can answer in a later process before the config
                // arrives.
                pre
                        .setBoolean("keyadenableadg", enableADG == null ? false : enableADG)
                        .save();

                /**
                 * 指定機種の場合は報酬広告を無視する
                 */
                try {
                    // Model names are compared with Build.MODEL ignoring case. Only a match
                    // changes the flag; when no model matches, the previous value, null or true,
                    // is kept.
                    if (JSONUtil.has(objO, "adgeneration_list_model")) {
                        String[] restrictModels = JSONUtil.getString(objO, "adgeneration_list_model").split(",");
                        String myModel = Build.MODEL.toLowerCase();
                        for (String r : restrictModels) {
                            if (r.toLowerCase().equals(myModel)) {
                                isRewardIgnore = true;
                                break;
                            }
                        }
                    }

                    // A null flag is stored as false.
                    PreferenceManager.instance.pref("ad.dat").setBoolean("keyrewardignore", isRewardIgnore == null ? false : isRewardIgnore).save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 広告IDをサーバー設定で入れ替え
            if ( JSONUtil.has(objData, "ad_id_list") ) {
                JSONObject objO = objData.getJSONObject("ad_id_list");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("ad.dat");

                // Each server key falls back to the current Constant value, so a missing key
                // writes back the value already in use.
                pre.setString("adgenerationloginid", JSONUtil.get(objO, "adgeneration_login_bonus", Constant.adgLoginRewardID))
                        .setString("adgenerationinboxid", JSONUtil.get(objO,"adgeneration_postbox", Constant.adgInboxRewardID))
                        .setString("adgenerationticketid", JSONUtil.get(objO,"adgeneration_ticket", Constant.adgTicketRewardID))
                        .setString("adgenerationrentalid", JSONUtil.get(objO,"adgeneration_rental", Constant.adgRentalRewardID))

                        // Adcorsa App ID Get
                        .setString("key_ad_adcorsa_app_key",JSONUtil.get(objO,"adcorsa_appkey",Constant.AD_ADCORSA_REWARD_APP_ID))
                        .setString("key_ad_adcorsa_login",JSONUtil.get(objO,"adcorsa_login",Constant.AD_ADCORSA_REWARD_LOGIN))
                        .setString("key_ad_adcorsa_postbox",JSONUtil.get(objO,"adcorsa_postbox",Constant.AD_ADCORSA_REWARD_POSTBOX))
                        .setString("key_ad_adcorsa_ticket",JSONUtil.get(objO,"adcorsa_ticket",Constant.AD_ADCORSA_REWARD_TICKET))
                        .setString("key_ad_adcorsa_rental",JSONUtil.get(objO,"adcorsa_rental",Constant.AD_ADCORSA_REWARD_RENTAL))

                        //FIVE
                        .setString("key_ad_five_slot_id", JSONUtil.get(objO, "five_login", Constant.adFiveSlotID))

                        //NEND
                        .setString("key_ad_nend_api_key", JSONUtil.get(objO, "nend_apikey", Constant.AD_NEND_REWARD_API_KEY01))
                        .setString("key_ad_nend_spot", JSONUtil.get(objO, "nend_spot", Constant.AD_NEND_REWARD_SPOT_ID01))
                        .setString("key_ad_nend_api_key02", JSONUtil.get(objO, "nend_apikey2", Constant.AD_NEND_REWARD_API_KEY02))
                        .setString("key_ad_nend_spot02", JSONUtil.get(objO, "nend_spot2", Constant.AD_NEND_REWARD_SPOT_ID02))


                        //MOPUB
                        .setString("key_ad_mopub_unit_id", JSONUtil.get(objO, "mopub_key", Constant.AD_MOPUB_ADUNIT_ID))

                        .save();

                // Prefへ保存してから値を読み出す

                Constant.adgLoginRewardID = pre.getString("adgenerationloginid", Constant.adgLoginRewardID);
                // The Constant fields are refreshed from the preferences just saved. For example,
                // if adgeneration_postbox is absent, the old Constant value was saved and is read
                // back unchanged.
                Constant.adgInboxRewardID = pre.getString("adgenerationinboxid", Constant.adgInboxRewardID);
                Constant.adgTicketRewardID = pre.getString("adgenerationticketid", Constant.adgTicketRewardID);
                Constant.adgRentalRewardID = pre.getString("adgenerationrentalid", Constant.adgRentalRewardID);

                Constant.AD_ADCORSA_REWARD_APP_ID = pre.getString("key_ad_adcorsa_app_key", Constant.AD_ADCORSA_REWARD_APP_ID);
                Constant.AD_ADCORSA_REWARD_LOGIN = pre.getString("key_ad_adcorsa_login", Constant.AD_ADCORSA_REWARD_LOGIN);
                Constant.AD_ADCORSA_REWARD_POSTBOX = pre.getString("key_ad_adcorsa_postbox", Constant.AD_ADCORSA_REWARD_POSTBOX);
                Constant.AD_ADCORSA_REWARD_TICKET = pre.getString("key_ad_adcorsa_ticket", Constant.AD_ADCORSA_REWARD_TICKET);
                Constant.AD_ADCORSA_REWARD_RENTAL = pre.getString("key_ad_adcorsa_rental", Constant.AD_ADCORSA_REWARD_RENTAL);

                Constant.adFiveSlotID = pre.getString("key_ad_five_slot_id", Constant.adFiveSlotID);

                Constant.AD_NEND_REWARD_API_KEY01 = pre.getString("key_ad_nend_api_key", Constant.AD_NEND_REWARD_API_KEY01);
                Constant.AD_NEND_REWARD_SPOT_ID01 = pre.getString("key_ad_nend_spot", Constant.AD_NEND_REWARD_SPOT_ID01);
                Constant.AD_NEND_REWARD_API_KEY02 = pre.getString("key_ad_nend_api_key02", Constant.AD_NEND_REWARD_API_KEY02);
                Constant.AD_NEND_REWARD_SPOT_ID02 = pre.getString("key_ad_nend_spot02", Constant.AD_NEND_REWARD_SPOT_ID02);

                Constant.AD_MOPUB_ADUNIT_ID = pre.getString("key_ad_mopub_unit_id", Constant.AD_MOPUB_ADUNIT_ID);
            }

            /*
             * 静的APIの利用設定。除外判定はコミコのuser_noの下一桁
             */
            if( JSONUtil.has( objData, "static_api_home") ){
                // Each static_api_* section stores its enable flag, defaulting to true when
                // absent, and its raw ignore text in "api.dat". Of these, only the home values are
                // read in this class, by isStaticAPIHome.
                JSONObject objO = objData.getJSONObject("static_api_home");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("api.dat");
                pre
                        .setBoolean("apiisstatichome", JSONUtil.getBoolean(objO, "enable", "Y", true) )
                        .setString("apistaticignorehome", JSONUtil.getString(objO, "ignore_user_list" ))
                        .save();
            }
            if( JSONUtil.has( objData, "static_api_title") ){
                JSONObject objO = objData.getJSONObject("static_api_title");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("api.dat");
                pre
                        .setBoolean("apiisstatictitle", JSONUtil.getBoolean(objO, "enable", "Y", true) )
                        .setString("apistaticignoretitle", JSONUtil.getString(objO, "ignore_user_list" ))
                        .save();
            }
            if( JSONUtil.has( objData, "static_api_article") ){
                JSONObject objO = objData.getJSONObject("static_api_article");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("api.dat");
                pre
                        .setBoolean("apiisstaticarticle", JSONUtil.getBoolean(objO, "enable", "Y", true) )
                        .setString("apistaticignorearticle", JSONUtil.getString(objO, "ignore_user_list" ))
                        .save();
            }

            /**
             * 報酬広告の主従
             */
            if(JSONUtil.has(objData,"reward_ad_hierarchy")){
                JSONObject objO = objData.getJSONObject("reward_ad_hierarchy");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("ad.dat");

                String[] users = JSONUtil.getString(objO, "target_user_list").split(",");

                // ユーザーNoの下一桁で判定する
                if( GlobalInfoUser.userNo > 0 ) {
                    enableRewardOrder = checkLastUserNo( GlobalInfoUser.userNo, users );
                }else{
                    enableRewardOrder = false;
                }

                /**
                 * 判定結果に関わらず常に有効にする
                 */
                enableRewardOrder = true;


                // Stores the order strings exactly as sent, for the normal, ticket and rental
                // cases.
                pre
                    .setString("keyadvaluerewardorder", JSONUtil.getString(objO, "value"))
                    .setString("keyadticketvaluerewardorder", JSONUtil.getString(objO, "value_ticket"))
                    .setString("keyadrentalvaluerewardorder", JSONUtil.getString(objO, "value_rental"))
                    .save();

                DebugLog.v("##DrasaviaConfig TEST##","set preferenceObject");
            }

            /**
             * HOMEでスクロールした時の広告を出す.
             */
            if(JSONUtil.has(objData,"home_admovie_setting")){
                JSONObject objO = objData.getJSONObject("home_admovie_setting");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("ad.dat");

                // fordebugのプリファレンスが有効な場合、ソレを優先する
                if( ! pre.getBoolean("keyadenablelaunchscreenadscrollfordebug", false) ) {
                    // When the debug key is true, neither this field nor the stored scroll value
                    // changes, so the field keeps its previous value.
                    enableLaunchScrennADScroll =
                            JSONUtil.getBoolean(objO, "scroll_tracking_enable", "Y",false);

                    pre.setBoolean("keyadenablelaunchscreenadscroll",
                                    enableLaunchScrennADScroll)
                            .save();
                }

            }
            // 無料ツールチップの表示間隔と回数
            if(JSONUtil.has(objData, "free_tooltip")){
                JSONObject objO = objData.getJSONObject("free_tooltip");

                PreferenceManager.PreferenceObject pre =
                        PreferenceManager.instance.pref("setting.dat");

                // Multiplied by 1000 before storing, so an interval of 60 from the server is saved
                // as 60000.
                pre.setLong("key_first_view_drasavia_info_balloon_interval", JSONUtil.getLong(objO, "interval")*1000)
                        .save();
                pre.setInt("key_first_view_drasavia_info_balloon_counts", JSONUtil.getInt(objO, "count"))
                        .save();
            }

        }catch (Exception e){
            // Errors are only printed; callers are not told that parsing stopped.
            e.printStackTrace();
        }
    }

    /**
     * 最下位のユーザーNoと配列の内容を比較する。
     * 一致する場合にTRUEが返る
     */
    private boolean checkLastUserNo(long userNo, String[] list){

        // A null or zero-length list counts as a match, so the method returns true without looking
        // at the user number.
        if ( list == null || !(list.length > 0) ) return true;

        try{

            String sUserNo = String.valueOf(userNo);

            if(TextUtils.isEmpty(sUserNo)){
                return false;
            }


            // Keeps only the last character of the decimal text, so 1203 gives "3"; a negative
            // number still ends in a digit.
            String cut = sUserNo.substring(sUserNo.length() - 1);

            if(TextUtils.isEmpty(cut)){
                return false;
            }

            for ( String cmp : list ) {
                // Entries are trimmed, so " 3" matches "3", but a multi-digit entry such as "03"
                // never equals the single character.
                if ( cut.equals(cmp.trim()) ) {
                    return true;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * OverScrollの設定を利用してもいいか
     */
    public boolean isEnableOverscroll(){

        if(enableOverscroll==null){
            // True only when the config enabled it and the user's last digit appears in
            // ignore_list, or when no list was parsed. The value is computed once and cached, so a
            // config parsed after the first call has no effect.
            enableOverscroll = valEnableOverscroll && checkLastUserNo(GlobalInfoUser.userNo,listIgnoreOverscroll);
        }

        return enableOverscroll;
    }

    /**
     * 起動画面広告のスクロール設定をPrefから読み出す
     */
    public boolean isEnableLaunchScrennADScroll(Context c){

        if( c != null ){
            // Read from preferences on every call rather than cached, so a value saved by
            // parserJson is seen at once; a null context gives false.
            enableLaunchScrennADScroll =
                    PreferenceManager.instance.pref(c,"ad.dat").getBoolean("keyadenablelaunchscreenadscroll",false);
        }else{
            enableLaunchScrennADScroll = false;
        }


        return enableLaunchScrennADScroll;
    }

    /**
     * 報酬広告の順序設定を有効にするか。
     * 未設定の場合はpreferenceから読み出す
     *
     * @param c
     * @return
     */
    public boolean isEnableRewardOrder(Context c){

        // Null means this process has not parsed reward_ad_hierarchy yet. The stored preference is
        // read once and then cached.
        if(enableRewardOrder == null) {

            if (c != null) {
                enableRewardOrder =
                        PreferenceManager.instance.pref(c, "ad.dat").getBoolean("keyadenablerewardorder", false);
            } else {
                enableRewardOrder = false;
            }

        }

        return enableRewardOrder;
    }

    /**
     * 報酬広告を無視する機種か。
     * 未設定の場合はpreferenceから読み出す
     *
     * @param c
     * @return
     */
    public boolean isRewardIgnore( Context c ) {
        // The preference is read only while the field is null; once the field is set, here or by
        // parserJson, it is returned directly.
        if(isRewardIgnore == null) {

            if (c != null) {
                isRewardIgnore =
                        PreferenceManager.instance.pref(c.getApplicationContext(), "ad.dat").getBoolean("keyrewardignore", false);
            } else {
                isRewardIgnore = false;
            }
        }
        return isRewardIgnore;
    }

    /**
     * ADジェネレーション報酬が有効か。
     * 未設定の場合はpreferenceから読み出す
     * @param c
     * @return
     */
    public boolean isEnableADG(Context c) {

        // Reads the stored flag only while no value has been set in this process; parserJson sets
        // the field directly when the user number is positive.
        if(enableADG==null){

            if(c!=null) {
                enableADG =
                        PreferenceManager.instance.pref(c.getApplicationContext(),"ad.dat").getBoolean("keyadenableadg",false);
            }else{
                enableADG = false;
            }

        }

        return enableADG;
    }


    /*
     * ホームで静的APIを使うかの判定です
     *
     */
    public boolean isStaticAPIHome(){
        DebugLog.v("#Config.StaticAPI### home_start",enableStaticAPIHome, valEnableStaticAPIHome);
        // Both fields are reset from "api.dat" on every call, defaulting to true when nothing is
        // stored, so the result follows the latest saved config.
        enableStaticAPIHome = valEnableStaticAPIHome =
                PreferenceManager.instance.pref("api.dat")
                    .getBoolean("apiisstatichome", true);

        try {
            DebugLog.v("#Config.StaticAPI### home___",listIgnoreStaticAPIHome);
            listIgnoreStaticAPIHome =
                    PreferenceManager.instance.pref("api.dat")
                            .getString("apistaticignorehome", "").replaceAll(" " ,"").split(",");

            // Entries are matched as suffixes of the whole user number, not only its last digit.
            // With userNo 12345 and stored text "5, 7", the spaces are removed, "5" matches and
            // false is returned. Empty entries are skipped.
            if (enableStaticAPIHome && (listIgnoreStaticAPIHome != null && listIgnoreStaticAPIHome.length > 0 )) {
                String id = String.valueOf(GlobalInfoUser.userNo);

                for (String p : listIgnoreStaticAPIHome) {
                    DebugLog.v("#Config.StaticAPI### home_check", listIgnoreStaticAPIHome.length, id, p);
                    if (id.endsWith(p) && !p.isEmpty() ) {
                        enableStaticAPIHome = false;
                        return enableStaticAPIHome;
                    }
                }
            }
        }catch (Exception e){}

        DebugLog.v("#Config.StaticAPI### home_end",enableStaticAPIHome);
        // Reached when no entry matched or an exception was swallowed above; the enable flag read
        // from preferences is returned.
        return enableStaticAPIHome;
    }

    /**
     * Infeedの除外モデルに当てはまるか
     * @return
     */
    public boolean infeedIgnoreModel(){
        // Compares the lowercased device model with one fixed string; no config value affects this
        // check.
        if(Build.MODEL.toLowerCase().equals("kyv35")){
            return true;
        }

        return false;
    }

}
