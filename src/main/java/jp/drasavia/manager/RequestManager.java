/*
 * Sends the app's content requests to the server API for each content type, holds back repeated
 * calls, and delivers the results as named events. Each request method first asks
 * enableRequestCheck whether that type's RequestObject allows a new call, based on a short busy
 * lock and a minimum interval. It then starts an ApiUtil call with an ApiListener, whose callbacks
 * parse or pass on the response, dispatch an event through EventManager and mark the type enabled
 * again. Several types compare the new payload with the disk-cached copy through enableDispatcher
 * and write the cache only when it changed or the call was forced. The shared state is the
 * singleton's two maps, which are read and written from both callers and callbacks.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.CMCContentVO;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.data.SettingItemListVO;
import jp.drasavia.data.StoreRankingDeliverer;
import jp.drasavia.data.StoreVolumeRankingListVO;
import jp.drasavia.data.TitleListVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.download.activity.ContentDownLoadManager;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Shared throttle and result state for every content type; callers reach it through the static
 * instance rather than constructing it.
 */
public class RequestManager {
    /**
     * Created eagerly when the class initializes; the constructor's guard relies on this field
     * still being null during that first construction.
     */
    public static RequestManager instance = new RequestManager();

    /**
     * Throttle state per request type, keyed by the TYPE_ strings; a type without an entry here
     * makes enableRequestCheck throw when it looks the type up.
     */
    private HashMap<String, RequestObject> map = new HashMap<String, RequestManager.RequestObject>();
    /**
     * Last parsed result per type; only the settings and date paths write to it, and they re-serve
     * it when a new call is held back.
     */
    private Map<String, Object> voMap = new HashMap<String, Object>();

    /**
     * The TYPE_ values serve as keys in three places: the throttle map, the disk cache in
     * ContentDownLoadManager, and voMap.
     */
    public static final String TYPE_HOME		= "home";
    public static final String TYPE_STORE = "store";
    /**
     * Has the same string as TYPE_STORE, so both names refer to one throttle entry and one cache
     * key.
     */
    public static final String TYPE_CHALLENGE = "store";
    public static final String TYPE_SETTING 	= "setting";
    public static final String TYPE_DATE		= "date";
    public static final String TYPE_CATEGORY   = "category";
    public static final String TYPE_STORE_CATEGORY   = "storecategory";
    public static final String TYPE_DATE_ARCHIVE    = "datearchive";
    public static final String TYPE_OFFICIAL_RANKING = "officialranking";
    public static final String TYPE_STORE_RANKING = "storeranking";
    public static final String TYPE_STORE_RANKING_VOL = "storerankingvol";
    public static final String TYPE_BOOKSHELF = "bookshelf";
    public static final String TYPE_DRAWER_BANNER	= "drawerbanner";

    public static final String TYPE_NOVEL_DATE = "noveldate";
    public static final String TYPE_NOVEL_CATEGORY	= "novelcategory";
    public static final String TYPE_NOVEL_OFFICIAL_RANKING = "novelofficialranking";


    /**
     * Sets the minimum interval in minutes for each type: 10 for the home, settings, store and
     * ranking types, and 5 for the others; TYPE_STORE_RANKING_VOL gets no entry.
     */
    private RequestManager(){
        // Any construction after the static field is assigned, for example through reflection,
        // fails with an Error.
        if( instance != null ) throw new Error( "Singleton double-instantiation, should never happen!" );
        map.put( TYPE_HOME, new RequestObject(10) );
        map.put( TYPE_SETTING, new RequestObject(10) );
        map.put( TYPE_DATE, new RequestObject(5) );
        map.put( TYPE_DATE_ARCHIVE, new RequestObject(5) );
        map.put( TYPE_STORE, new RequestObject(10) );
        map.put( TYPE_CHALLENGE, new RequestObject(10) );
        map.put( TYPE_CATEGORY, new RequestObject(5) );
        map.put( TYPE_STORE_CATEGORY, new RequestObject(5) );
        map.put( TYPE_OFFICIAL_RANKING, new RequestObject(10) );
        map.put( TYPE_STORE_RANKING, new RequestObject(10) );
        map.put( TYPE_BOOKSHELF, new RequestObject(5) );
        map.put( TYPE_DRAWER_BANNER, new RequestObject(5) );
        map.put( TYPE_NOVEL_DATE, new RequestObject(5) );
        map.put( TYPE_NOVEL_CATEGORY, new RequestObject(5) );
        map.put( TYPE_NOVEL_OFFICIAL_RANKING, new RequestObject(10) );
    }

    /**
     * Standalone interval check in seconds. It returns -1 while fewer than checkTime seconds have
     * passed since time. Otherwise, or when time is negative, it returns the current epoch second
     * so the caller can store it as the new stamp. Example: time=1000, checkTime=300, now=1200
     * gives -1; now=1400 gives 1400.
     */
    public long enableRequestCheck(long time, int checkTime){
        long time2 = System.currentTimeMillis() / 1000;

        // A negative time means no earlier request, so the check is skipped and the current time
        // is returned.
        if(time >= 0 && (time2-time) <= checkTime) return -1;

        return time2;
    }

    /**
     * Returns true when now differs from before after normalising their JSON, and true when before
     * is null. Unlike the typed overloads it has no try block, so a null now or a failing getJSON
     * throws to the caller.
     */
    public boolean enableDispatcher(BaseVO before, BaseVO now){
        if(before == null) return true;

        String beforeJson = before.getJSON();
        String nowJson = now.getJSON();
        // The pattern matches a whitespace character followed by a literal space, so runs of two
        // spaces are removed while a single space stays.
        beforeJson = beforeJson.trim().replaceAll("\\p{Space} ", "");
        nowJson = nowJson.trim().replaceAll("\\p{Space} ", "");

        // Drops every "vc" number before comparing, so two payloads that differ only in that
        // counter count as equal and return false.
        if( beforeJson.replaceAll("\"vc\":\\d*", "").equals( nowJson.replaceAll("\"vc\":\\d*", "") ) ){
            return false;
        }

        return true;
    }

    /**
     * Decides whether a request of this type may start, and if so records it as started. Within 2
     * seconds of the last start, a busy entry (enable false) blocks even a forced call. Otherwise
     * the busy flag is reset. A call that is not forced is then refused until check seconds have
     * passed. Example with check=600: a start at t=1000 blocks a forced call at t=1001, lets a
     * forced call through at t=1300, and refuses a normal call at t=1300 until t=1601.
     */
    private boolean enableRequestCheck(boolean force, String type){
        RequestObject object = map.get(type);
        int time = (int)(System.currentTimeMillis() / 1000);

        // a request still running within the last 2 seconds blocks a new one; otherwise the lock is released
        if(object.temp >= 0 && (object.temp <= 0 || time-object.temp <= 2)){
            if(object.enable == false){
                return false;
            }
        }else{
            map.get(type).enable = true;
        }

        // A refusal here leaves enable true if the branch above reset it, so only the interval
        // holds back the next non-forced call.
        if(force == false && object.temp >= 0 && time-object.temp <= object.check) return false;


        // Stamping the start time and clearing enable together makes the entry busy; the response
        // callbacks set enable back to true.
        map.get(type).temp = time;
        map.get(type).enable = false;

        return true;
    }

    /**
     * Per-type throttle record. check is the minimum interval in seconds, temp is the last start
     * in epoch seconds (-1 when never started), and enable is false while a call is running.
     */
    class RequestObject{
        public RequestObject(float icheck){
            // The argument is in minutes, so 10 becomes 600 seconds and 5 becomes 300. This
            // overwrites the field's default, because field initializers run before the
            // constructor body.
            check = (int)(icheck * 60);
        }
        /**
         * Default of 300 seconds; every construction in this class replaces it.
         */
        public int check = 5 * 60;
        /**
         * -1 marks "never requested", which skips both the lock and the interval checks in
         * enableRequestCheck.
         */
        public long temp = -1;
        /**
         * Cleared when a request starts and set again by the callbacks; the 2-second window also
         * clears it if no callback does.
         */
        public boolean enable = true;
    }

    /**
     * Compares a cached raw JSON string with a new one and returns true when they differ, or when
     * there is nothing cached. It removes noise fields before comparing: "vc" counts, "lbd"
     * timestamps of the form yyyy-MM-dd HH:mm:ss, and "gc" counts for all types except the date
     * types. Example: {"vc":3,"a":1} and {"vc":4,"a":1} both become {,"a":1}, so the result is
     * false.
     */
    public static boolean enableDispatcher(String before, String now, String type){

        if( before == null || before == ""  ) return true;

        try {
            // Each replaceAll returns a new string, so the arguments are reassigned and the
            // caller's strings are not changed.
            before = before.trim().replaceAll("\\p{Space} ", "").replaceAll("\"vc\":\\d*", "").replaceAll("\"lbd\":\"\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}\"", "" );
            now = now.trim().replaceAll("\\p{Space} ", "").replaceAll("\"vc\":\\d*", "").replaceAll("\"lbd\":\"\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}\"", "");
            // The types are compared by reference, so only the TYPE_DATE or TYPE_NOVEL_DATE
            // constant objects themselves keep "gc" in the comparison.
            if( type != TYPE_DATE && type != TYPE_NOVEL_DATE ){
                before = before.replaceAll("\"gc\":\\d*", "");
                now = now.replaceAll("\"gc\":\\d*", "");
            }

            // Equal after normalising means no change, and callers then skip the cache write.
            if( before.equals( now ) ){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Same comparison as the static string overload but on VO JSON, and without removing "lbd".
     * Any exception, such as a null now, is swallowed and treated as changed (true).
     */
    public boolean enableDispatcher(BaseVO before, BaseVO now, String type){

        if( before == null ) return true;

        try {
            String beforeJson = before.getJSON();
            String nowJson = now.getJSON();

            // Normalises with the same space and "vc" rules as the other overloads so the results
            // agree for the same payloads.
            beforeJson = beforeJson.trim().replaceAll("\\p{Space} ", "").replaceAll("\"vc\":\\d*", "");
            nowJson = nowJson.trim().replaceAll("\\p{Space} ", "").replaceAll("\"vc\":\\d*", "");
            if( type != TYPE_DATE && type != TYPE_NOVEL_DATE ){
                beforeJson = beforeJson.replaceAll("\"gc\":\\d*", "");
                nowJson = nowJson.replaceAll("\"gc\":\\d*", "");
            }

            if( beforeJson.equals( nowJson ) ){
                return false;
            }
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Home cards. When the call is held back, listeners receive "responsefail" with no data.
     * Otherwise the raw response string is dispatched as "responsehome" whether or not it changed;
     * only a change or a forced call writes it to the disk cache.
     */
    public void requestHome(final boolean isForce){

        // isForce bypasses only the interval; a call still running within the last 2 seconds
        // refuses even a forced call.
        if( !enableRequestCheck(isForce, TYPE_HOME) ){
            EventManager.instance.dispatcher("responsefail", null);
            return;
        }

        ApiListener listener = new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {
                try{
                    String ret = apirep.getRet();
                    // Reads the previous payload stored under the same key that the put below
                    // writes.
                    String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData( TYPE_HOME );
                    // Because of the || order, a forced call skips the comparison and always
                    // rewrites the cache.
                    if( isForce || enableDispatcher(beforeApiContent, ret, TYPE_HOME) ){
                        EventManager.instance.dispatcher("responsehome", ret);
                        ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, TYPE_HOME, ret );
                    }else{
                        EventManager.instance.dispatcher("responsehome", ret);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    EventManager.instance.dispatcher("responsefail", null);
                }

                // Runs after both the success and the failure path of the try block, so the entry
                // is released even when parsing or dispatching throws.
                map.get(TYPE_HOME).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {
                // The error event carries the raw response text from getRet.
                map.get(TYPE_HOME).enable = true;
                EventManager.instance.dispatcher("responsehomedateerror", apirep.getRet());
            }
        };
        ApiUtil.getHomeCardInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), listener);

    }

    /**
     * Store cards; follows the same throttle, dispatch and cache flow as requestHome, under the
     * TYPE_STORE key.
     */
    public void requestStore(final boolean isForce){

        if( !enableRequestCheck(isForce, TYPE_STORE) ){
            EventManager.instance.dispatcher("responsefail", null);
            return;
        }

        ApiListener listener = new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {
                try{
                    String ret = apirep.getRet();
                    String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData( TYPE_STORE );
                    if( isForce || enableDispatcher(beforeApiContent, ret, TYPE_STORE) ){
                        EventManager.instance.dispatcher("responsestore", ret);
                        ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, TYPE_STORE, ret );
                    }else{
                        EventManager.instance.dispatcher("responsestore", ret);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    EventManager.instance.dispatcher("responsefail", null);
                }

                map.get(TYPE_STORE).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_STORE).enable = true;
                EventManager.instance.dispatcher("responsehomedateerror", apirep.getRet());
            }
        };
        ApiUtil.getStoreCardInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), listener);
    }

    /**
     * Challenge cards. The throttle entry and cache key are TYPE_STORE, so store and challenge
     * requests limit each other and overwrite each other's cached payload. The event name is
     * "responsechallenge".
     */
    public void requestChallenge(final boolean isForce){

        // A recent store request blocks this call in the same way as a repeated challenge request.
        if( !enableRequestCheck(isForce, TYPE_STORE) ){
            EventManager.instance.dispatcher("responsefail", null);
            return;
        }

        ApiListener listener = new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {
                try{
                    String ret = apirep.getRet();
                    String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData( TYPE_STORE );
                    if( isForce || enableDispatcher(beforeApiContent, ret, TYPE_STORE) ){
                        EventManager.instance.dispatcher("responsechallenge", ret);
                        ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, TYPE_STORE, ret );
                    }else{
                        EventManager.instance.dispatcher("responsechallenge", ret);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    EventManager.instance.dispatcher("responsefail", null);
                }

                map.get(TYPE_STORE).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_STORE).enable = true;
                EventManager.instance.dispatcher("responsehomedateerror", apirep.getRet());
            }
        };
        ApiUtil.getChallengeCardInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), listener);
    }

    /**
     * Settings list. When the call is held back, it re-dispatches the last parsed VO if there is
     * one, or else retries with force. A successful response is dispatched, then stored in voMap
     * for later reuse.
     */
    public void requestSetting(final boolean isForce){

        if( !enableRequestCheck(isForce, TYPE_SETTING) ){
            // Stays null until a successful response has been stored by the callback.
            SettingItemListVO ret = (SettingItemListVO) voMap.get(TYPE_SETTING);
            if( ret != null ){
                try{
                    // Rebuilds the VO from its own JSON so each listener receives a new object
                    // rather than the cached one.
                    ret = new SettingItemListVO(ret.getJSON());
                    EventManager.instance.dispatcher("responsesetting", ret);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                // The forced retry bypasses the interval. The lock is released synchronously right
                // after the call is issued, so the retry is not stopped by the lock check.
                requestSetting(true);
            }

            return;
        }

        DebugLog.d("＠＠＠＠＠＠＠＠＠Request");

        // Only onComplete is overridden, so an error leaves voMap unchanged and dispatches no
        // event.
        ApiUtil.getSettingItemList(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {

            @Override
            public void onComplete(ApiResponse apirep) {
                SettingItemListVO ret = new SettingItemListVO(apirep.getRet());
                EventManager.instance.dispatcher("responsesetting", ret);
                voMap.put(TYPE_SETTING, ret);
            }
        });

        // Clears the busy flag as soon as the call is issued rather than in the callback, so only
        // the interval limits repeats of this type.
        map.get(TYPE_SETTING).enable = true;
    }

    /**
     * Title lists, current or archived. isArchive picks both the throttle key and the event name,
     * and each type's last result is kept in voMap for reuse while held back.
     */
    public void requestDate(final Context context, final boolean isForce, final boolean isArchive){
        final String type = isArchive ? TYPE_DATE_ARCHIVE : TYPE_DATE;
        if( !enableRequestCheck(isForce, type) ){
            // Nothing is stored until a successful onComplete, so the first held-back call
            // dispatches "responsefail".
            TitleListVO ret = (TitleListVO)voMap.get(type);
            if( ret != null ){
                EventManager.instance.dispatcher(isArchive ? "responsedate_archive" : "responsedate", ret);
            }else{
                EventManager.instance.dispatcher("responsefail", null);
            }
            return;
        }

        // onTask builds the VO only for a successful response; its return value reaches onComplete
        // through getTaskedObj.
        ApiUtil.getTitleList(context, isArchive, new ApiListener() {
            @Override
            public Object onTask(ApiResponse apirep) {
                // A failed response returns null, and onComplete then leaves without dispatching
                // or releasing the entry.
                if( apirep.isSuccess() ){
                    return new TitleListVO(apirep.getRet());
                }

                return null;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(type).enable = true;
                EventManager.instance.dispatcher("responsedateerror", null);
                ToastUtil.show(apirep.getErrorMessage());
            }

            @Override
            public void onComplete(ApiResponse apirep) {
                // This early return skips the enable reset; the 2-second window in
                // enableRequestCheck then frees the entry.
                if( apirep.getTaskedObj() == null ){
                    return;
                }

                TitleListVO ret = (TitleListVO) apirep.getTaskedObj();
                try {

                    String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData(type);
                    // The cache comparison uses the re-serialised VO JSON, not the raw response
                    // text.
                    if( isForce || enableDispatcher(beforeApiContent, ret.getJSON(), type) ){
                        EventManager.instance.dispatcher(isArchive ? "responsedate_archive" : "responsedate", ret);
                        ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, type, ret.getJSON() );
                    }else{
                        EventManager.instance.dispatcher(isArchive ? "responsedate_archive" : "responsedate", ret);
                    }

                }catch (Exception e) {
                    EventManager.instance.dispatcher("responsefail", null);
                }

                // The VO is stored even when dispatching threw, so a later held-back call still
                // finds it.
                map.get(type).enable = true;
                voMap.put(type, ret);
            }
        });


    }

    /**
     * Official ranking. Nothing is dispatched when the call is held back, and the isForce flag is
     * not used in the cache decision.
     */
    public void requestOfficialRanking(final boolean isForce){
        if( !enableRequestCheck(isForce, TYPE_OFFICIAL_RANKING) ){
            return;
        }

        ApiUtil.getOfficialRanking( BaseDrasaviaApplication.getIns().getApplicationContext() , new ApiListener() {

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_OFFICIAL_RANKING).enable = true;
            }

            @Override
            public Object onTask(ApiResponse apirep) {
                if( apirep.isSuccess() ){
                    return new OfficialRankingListVO(apirep.getRet());
                }

                return null;
            }

            @Override
            public void onComplete(ApiResponse apirep) {
                if( apirep.getTaskedObj() != null ){
                    OfficialRankingListVO ret = (OfficialRankingListVO) apirep.getTaskedObj();
                    String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData(TYPE_OFFICIAL_RANKING);
                    // Only the cache write depends on this comparison; "responseranking" is
                    // dispatched in both branches.
                    if( enableDispatcher(beforeApiContent, ret.getJSON(), TYPE_OFFICIAL_RANKING) ){
                        EventManager.instance.dispatcher("responseranking", ret);
                        ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, TYPE_OFFICIAL_RANKING, ret.getJSON() );
                    }else{
                        EventManager.instance.dispatcher("responseranking", ret);
                    }
                }
                map.get(TYPE_OFFICIAL_RANKING).enable = true;
            }

        });
    }

    // 스토어 랭킹.
    public void requestStoreRanking(final boolean isForce)
    {
        // A held-back call returns without any event, so listeners keep their earlier data.
        if( !enableRequestCheck(isForce, TYPE_STORE_RANKING) ){
            return;
        }

        // Turns the callback API into a Single that emits the raw overview JSON. Its subscription
        // runs on the main thread.
        Single<String> rankInfoSource = Single.create( new SingleOnSubscribe<String>()
        {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception
            {
                ApiUtil.getStoreRanking( BaseDrasaviaApplication.getIns().getApplicationContext() , new ApiListener()
                {
                    @Override
                    public void onComplete( ApiResponse apirep )
                    {
                        // Only the success path signals the emitter.
                        emitter.onSuccess( apirep.getRet() );
                    }

                    @Override
                    public void onError( ApiResponse apirep )
                    {
                        // On failure it reports the error by toast and hides progress, without
                        // calling the emitter.
                        ToastUtil.showJsonMessage( apirep.getErrorMessage() );
                        ProgressManager.getIns().hideProgress();
                    }
                } );
            }
        } ).subscribeOn( AndroidSchedulers.mainThread() );

        // Volume ranking source. Any failure is converted to an empty string by onErrorReturn, so
        // the zip below still runs with the overview data alone.
        Single<String> rankVolInfoSource = Single.create( new SingleOnSubscribe<String>()
        {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception
            {
                ApiUtil.getStoreVolumeRanking( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener()
                {
                    @Override
                    public void onComplete( ApiResponse apirep )
                    {
                        emitter.onSuccess( apirep.getRet() );
                    }

                    @Override
                    public void onError( ApiResponse apirep )
                    {
                        //overview 정보만 있으면 구성할 수 있으므로 vol 정보 받기를 실패오류 처리가 되면, overview 정보만으로 랭킹페이지 초기화를 진행해야한다.
                        emitter.onError( new Exception( apirep.getErrorMessage() ) );
                    }
                } );
            }
        } ).subscribeOn( AndroidSchedulers.mainThread() ).onErrorReturn( new Function<Throwable, String>()
        {
            @Override
            public String apply(Throwable throwable) throws Exception
            {
                // Empty string is the marker that the volume data is absent; TextUtils.isEmpty
                // tests for it in the zip function.
                return "";
            }
        } );

        // Waits until both sources emit, then pairs the overview and the optional volume ranking
        // into one StoreRankingDeliverer.
        Single.zip( rankInfoSource, rankVolInfoSource, new BiFunction<String, String, Object>()
        {
            @Override
            public Object apply( String rankingOverviewJson, String rankingVolumeJson ) throws Exception
            {
                // Parses the overview and loads its genre group before the deliverer is built, so
                // listeners receive it already filled.
                OfficialRankingListVO rankingOverview = new OfficialRankingListVO( rankingOverviewJson );

                //랭킹중의 장르의 MST정보를 취득한다.
                rankingOverview.loadGenreGroup();

                StoreVolumeRankingListVO rankingVolume = null;

                // With empty volume JSON, rankingVolume stays null and the deliverer carries only
                // the overview.
                if( !TextUtils.isEmpty( rankingVolumeJson ) )
                {
                    rankingVolume = new StoreVolumeRankingListVO( rankingVolumeJson );
                }

                return new StoreRankingDeliverer( rankingOverview, rankingVolume );
            }
        } )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ret ->
                {
                    // Dispatched on the main thread because of observeOn; errors reach the empty
                    // handler and dispatch nothing. No path in this method sets the throttle
                    // entry's enable flag back.
                    EventManager.instance.dispatcher( "responsestoreranking", ret );
                }, error ->
                {
                } );
    }

    /**
    * 소설 공식 랭킹.
    */
    public void requestNovelOfficialRanking(final boolean isForce){

        // Uses its own throttle entry with a 10-minute interval; a held-back call returns
        // silently.
        if( !enableRequestCheck(isForce, TYPE_NOVEL_OFFICIAL_RANKING) ){
            return;
        }

        ApiUtil.novelGetOfficialRanking( BaseDrasaviaApplication.getIns().getApplicationContext() , new ApiListener() {

            @Override
            public void onComplete(ApiResponse apirep) {                // 順位情報取得.
                // The VO is built from the response without a success check, unlike the onTask
                // pattern in requestOfficialRanking.
                OfficialRankingListVO ret = new OfficialRankingListVO(apirep.getRet());
                String beforeApiContent = ContentDownLoadManager.getInstance().getDiskCacheData( TYPE_NOVEL_OFFICIAL_RANKING );
                if( enableDispatcher( beforeApiContent, ret.getJSON(), TYPE_NOVEL_OFFICIAL_RANKING ) )
                {
                    EventManager.instance.dispatcher( "responsenovelranking", ret );
                    ContentDownLoadManager.instance.put( ContentDownLoadManager.defaultCacheName, TYPE_NOVEL_OFFICIAL_RANKING, ret.getJSON() );
                }
                else
                {
                    EventManager.instance.dispatcher( "responsenovelranking", ret );
                }
                map.get(TYPE_NOVEL_OFFICIAL_RANKING).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_NOVEL_OFFICIAL_RANKING).enable = true;
            }

        });
    }

    public void requestNovelOfficialCheerRanking(String listType, String activeLink)
    {

    }

    public void requestPurchase()
    {

    }

    public void requestHistory()
    {

    }

    public void requestBookmark()
    {

    }

    /**
     * 북 선반(서재) 리스트.
     */
    public void requestBookShelf(){

        // Calls the API every time without enableRequestCheck, yet the callbacks still set the
        // TYPE_BOOKSHELF entry's enable flag back to true.
        ApiUtil.getBookShelfList(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {

            @Override
            public void onError(ApiResponse apirep) {
                // The error path releases the entry but dispatches nothing.
                map.get(TYPE_BOOKSHELF).enable = true;
            }

            @Override
            public Object onTask(ApiResponse apirep) {
                if( apirep.isSuccess() ){
                    return new BookShelfListVO(apirep.getRet());
                }

                return null;
            }

            @Override
            public void onComplete(ApiResponse apirep) {
                if( apirep.getTaskedObj() != null ){
                    BookShelfListVO ret = (BookShelfListVO) apirep.getTaskedObj();
                    EventManager.instance.dispatcher("responsebookshelf", ret);
                }

                map.get(TYPE_BOOKSHELF).enable = true;
            }

        });
    }

    /**
     * 소설 서재 리스트
     */
    public void requestNovelBookShelf(){
        // Novel bookshelf; shares the TYPE_BOOKSHELF throttle entry with requestBookShelf and
        // likewise skips the throttle check.
        ApiUtil.getNovelBookShelfList( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {                    // 取得成功.

                // The second argument selects a different BookShelfListVO constructor; its meaning
                // is defined in that class.
                BookShelfListVO ret = new BookShelfListVO(apirep.getRet(), true);
                EventManager.instance.dispatcher("responsenovelbookshelf", ret);

                map.get(TYPE_BOOKSHELF).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {                    // エラー.

                map.get(TYPE_BOOKSHELF).enable = true;
            }
        });
    }

    //TESTTESTTEST
    public void requestFavorite(){

        // onComplete does not use the BookShelfListVO built in onTask. It parses the raw response
        // as a CMCContentVO and sends it through EventReceiver rather than EventManager.
        ApiUtil.getBookShelfFavorite( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {

            @Override
            public void onError(ApiResponse apirep) {
            }

            @Override
            public Object onTask(ApiResponse apirep) {
                DebugLog.v("@@@@@@@@@@@@@@@@@@@ onTask1", apirep.isSuccess() );
                if( apirep.isSuccess() ){
                    DebugLog.v("@@@@@@@@@@@@@@@@@@@ onTask2");
                    return new BookShelfListVO(apirep.getRet());
                }

                return null;
            }

            @Override
            public void onComplete(ApiResponse apirep) {
                DebugLog.v("@@@@@@@@@@@@@@@@@@@ onComplete", apirep.getTaskedObj() );
                // getTaskedObj is only logged; the dispatched object comes from the raw response
                // text.
                CMCContentVO ret = new CMCContentVO(apirep.getRet());
                EventReceiver.dispatcher("test", ret);
            }

        });
    }

    /**
     * Category list; the VO is built in onTask, and onComplete dispatches it only when the
     * response succeeded.
     */
    public void requestCategory(final boolean isForce){
        if( !enableRequestCheck(isForce, TYPE_CATEGORY) ){
            return;
        }

        ApiUtil.getCategory( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
            @Override
            public Object onTask(ApiResponse apirep) {
                if( apirep.isSuccess() ){
                    return new CategoryListVO(apirep.getRet());
                }

                return null;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_CATEGORY).enable = true;
                ToastUtil.show(apirep.getErrorMessage());
                ProgressManager.getIns().hideProgress();
            }

            @Override
            public void onComplete(ApiResponse apirep) {
                // A null tasked object returns before enable is reset, leaving the 2-second window
                // to free the entry.
                if( apirep.getTaskedObj() == null ){
                    return;
                }

                CategoryListVO ret = (CategoryListVO) apirep.getTaskedObj();
                EventManager.instance.dispatcher("responsecategory", ret);
                map.get(TYPE_CATEGORY).enable = true;
            }

        });
    }

    /**
     * Store categories. The response is parsed in onComplete with no success check, and the error
     * path shows the message and hides the progress indicator.
     */
    public void requestStoreCategory(final boolean isForce){
        if( !enableRequestCheck(isForce, TYPE_STORE_CATEGORY) ){
            return;
        }

        ApiUtil.getStoreCategory( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {
                // The entry is released after dispatch, so an exception in parsing or dispatch
                // leaves it to the 2-second window.
                CategoryListVO ret = new CategoryListVO(apirep.getRet());
                EventManager.instance.dispatcher("responsestorecategory", ret);
                map.get(TYPE_STORE_CATEGORY).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {
                map.get(TYPE_STORE_CATEGORY).enable = true;
                ToastUtil.show(apirep.getErrorMessage());
                ProgressManager.getIns().hideProgress();
            }

        });
    }

    /**
     * 소설 목록 카테고리 정보.
     */
    public void requestNovelCategory(final boolean isForce){

        // Novel categories; follows the same flow as requestStoreCategory under its own 5-minute
        // throttle entry.
        if( !enableRequestCheck(isForce, TYPE_NOVEL_CATEGORY) ){
            return;
        }

        ApiUtil.novelGetCategory( BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse apirep) {                    // 取得成功.

                CategoryListVO ret = new CategoryListVO(apirep.getRet());
                EventManager.instance.dispatcher("responsenovelcategory", ret);

                map.get(TYPE_NOVEL_CATEGORY).enable = true;
            }

            @Override
            public void onError(ApiResponse apirep) {                    // エラー.

                map.get(TYPE_NOVEL_CATEGORY).enable = true;
                ToastUtil.show(apirep.getErrorMessage());
                ProgressManager.getIns().hideProgress();
            }
        });
    }

}
