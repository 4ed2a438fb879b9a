/*
 * Plays a queue of home-screen launcher ads inside a floating FrameLayout, either as a locally
 * cached video through ADVideoLayout or as a FiveAdCustomLayout. setData fills two parallel queues
 * of ad tags and types from JSON and starts fetching campaign ids for video ads. bringInFragment,
 * bringInMainFragmentOfCreateView and the other bringIn methods hand over the container, context
 * and view pager. check() then shows the queue head once the stored interval has passed. Pause and
 * resume come from the view pager, the global menu and the app bar callback. destory() drops the
 * views, queues, timer and pager listener.
 */
package jp.drasavia.ad.launcher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdListener;
import com.elvovia.ad.FiveAdState;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.ad.InfeedADView;
import jp.drasavia.ad.views.ADVideoLayout;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalConfig;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.MovieFileCacheManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.detail.item.tail.FiveADListener;
import jp.drasavia.ui.main.home.AdAppBarController;
import jp.drasavia.ui.main.view.GlobalMenuView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must supply the host views through the bringIn methods and call setData before check();
 * show() and its helpers read mLayout, mContext and mViewPager without waiting for them.
 */
public class KeepVideoAdController {
    private static final String TAG = "##LauncherAD## KeepVideoAdController";
    /**
     * Campaign loaded from the movie cache for the video ad currently shown; it is read again when
     * a paused video is rebuilt on replay.
     */
    private MovieFileCacheManager.CampaignVO mCampaignData = null;
    private Activity mActivity = null;
    private Context mContext = null;
    /**
     * mPath and mType are parallel queues, index for index: the ad tag and its type (1 for cached
     * video, 2 for Five). Both are consumed from the front.
     */
    private ArrayList<String> mPath;
    private ArrayList<Integer> mType;
    private ADVideoLayout mVideoLayout = null;
    private FrameLayout mLayout = null;
    /**
     * Maps an ad tag to the campaign id returned by loadCampaignId; it fills in asynchronously, so
     * it may still lack a tag when that ad reaches the head of the queue.
     */
    private HashMap<String, String> mCampaignId = null;
    private int mInterval = 0;
    private TimerManager.TimerObject mTimerCheck = null;
    /**
     * Sent as the last argument of every NClickUtil.nclick event; onVideoStart leaves it
     * unchanged, showVideo sets it to "N" and onVideoReplay sets it to "Y".
     */
    private String isDoReplay = "N";
    private boolean isDidSkip = false;
    private ViewPager mViewPager = null;
    /**
     * showed marks the first bringInFragment call; every later call sets replay, so the next
     * resume rebuilds the video at the saved position instead of calling resume().
     */
    private boolean showed = false;
    private boolean replay = false;
    public boolean isCompleteAD = false;
    private boolean isClosedAD = false;
    private String mAdId = null;

    /**
     * Guards against repeated calls with its own state: a second adPause without an adResume does
     * nothing, so the position saved by the first pause is not overwritten.
     */
    AdAppBarController.AdPlayCallback callbackListener = new AdAppBarController.AdPlayCallback() {
        private static final int STATE_PAUSE = 1;
        private static final int STATE_RESUME = 2;
        int state = STATE_RESUME;
        int position = 0;

        @Override
        public void adResume() {
            if (mVideoLayout != null) {
                if (state == STATE_PAUSE) {
                    state = STATE_RESUME;
                    // With replay pending, the video is rebuilt with showVideo at the paused
                    // position rather than resumed, and replay is cleared so this happens only
                    // once.
                    if (replay && position > 0 && mCampaignData != null && mAdId != null) {
                        replay = false;
                        showVideo(mAdId, mCampaignData, position);
                    } else {
                        mVideoLayout.resume();
                    }
                }
            }
        }

        @Override
        public void adPause() {
            if (mVideoLayout != null) {
                if (state == STATE_RESUME) {
                    state = STATE_PAUSE;
                    // pause() returns the playback position, which is kept for a later rebuild.
                    position = mVideoLayout.pause();
                }
            }
        }
    };

    /**
     * The list is sorted by orderNo, so the queue plays ads in that order. Entries with a null or
     * empty adTagAos, or a null adType, are skipped. An empty string or an interval of 0 leaves
     * the queues and the interval unchanged. A JSON error is only printed and keeps whatever
     * entries were added before it.
     */
    public void setData(String jsonarray, int itime) {
        DebugLog.v(TAG, "setData() interval = " + itime + ", json = " + jsonarray);
        if (TextUtils.isEmpty(jsonarray) || itime == 0) return;

        mInterval = itime;
        try {
            JSONArray array = new JSONArray(jsonarray);
            array = JSONUtil.sort(array, "orderNo");

            mPath = new ArrayList<>();
            mType = new ArrayList<>();
            mCampaignId = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (!json.isNull("adTagAos") && !json.isNull("adType")) {
                    String adTag = json.optString("adTagAos");
                    int adType = json.optInt("adType");
                    if (!adTag.isEmpty()) {
                        mPath.add(adTag);
                        mType.add(adType);
                        // Only type 1 ads need a campaign id, because showCustomAD looks up the
                        // cached video by that id.
                        if (adType == 1) {
                            loadCampaignId(adTag);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks both lists so that show() can read index 0 of each without going out of bounds.
     */
    public boolean isHasData() {
        return mPath != null &&
                mPath.size() > 0 &&
                mType != null &&
                mType.size() > 0;
    }

    /**
     * The tag is parsed as an integer for the request. On success, data.campaignid from the
     * response is stored under the tag; failures are printed and leave no entry.
     */
    private void loadCampaignId(final String adid) {
        DebugLog.v(TAG, "loadCampaignId() adid = " + adid);
        ApiUtil.getADCampaignId(DrasaviaApplication.getIns().getApplicationContext(), Integer.valueOf(adid), new ApiListener() {
            @Override
            public Object onTask(ApiResponse response) {
                if (response.isSuccess()) {
                    try {
                        JSONObject json = new JSONObject(response.getRet());
                        json = json.getJSONObject("data");
                        mCampaignId.put(adid, json.getString("campaignid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        });
    }

    /**
     * Set by show() from whether an ad was started and cleared by destory().
     */
    boolean isActive = false;
    public void bringInMainFragmentOfCreateView(TabLayout tabLayout, ViewPager viewpager) {
        mViewPager = viewpager;
    }

    /**
     * Pauses the video as soon as the pager leaves page 0 by any offset and resumes it only when
     * page 0 is fully settled (offset 0, 0 pixels). The state field stops repeated scroll
     * callbacks from pausing or resuming twice.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        private static final int STATE_PAUSE = 1;
        private static final int STATE_RESUME = 2;
        int state = STATE_RESUME;
        int position = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            DebugLog.v("##LauncherAD##","onPageScrolled", position, positionOffset, positionOffsetPixels);
            // onPageScrolled fires many times while scrolling; only the first call after leaving
            // rest pauses, and only the first call after returning resumes.
            if (position == 0 && (positionOffset == 0) && positionOffsetPixels == 0) {
                if (state == STATE_PAUSE) {
                    state = STATE_RESUME;
                    if(replay && this.position > 0 && mCampaignData != null && mAdId != null) {
                        replay = false;
                        showVideo(mAdId, mCampaignData, this.position);
                    } else {
                        // This assumes mVideoLayout is set; the listener is only registered from
                        // showCustomAD once a video is built, and destory() removes it.
                        mVideoLayout.resume();
                    }
                }
            } else {
                if (state == STATE_RESUME) {
                    state = STATE_PAUSE;
                    this.position = mVideoLayout.pause();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            DebugLog.v("##LauncherAD##", "onPageSelected", position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            DebugLog.v("##LauncherAD##", "onPageScrollStateChanged", state);
        }
    };

    /**
     * Lets the app bar controller pause and resume the video through callbackListener.
     */
    public void homeAdPlayController (AdAppBarController controller) {
        controller.setCallback(callbackListener);
    }

    /**
     * When the end image is showing, switching menu tabs closes the ad instead of pausing it.
     * Otherwise tab 0 resumes and any other tab pauses.
     */
    public void bringInMainOfCreate(GlobalMenuView mGlobalMenuView) {
        mGlobalMenuView.addListener((selectedIndex)-> {
            DebugLog.v(TAG, "setView() mViewPager onPageSelected() position = " + selectedIndex);
            if (mVideoLayout == null) return;
            if (!mVideoLayout.isShowEndImage()) {
                if (selectedIndex == 0) {
                    mVideoLayout.resume();
                } else {
                    mVideoLayout.pause();
                }
            } else {
                EventManager.instance.dispatcher("launcheradcloseformviewpager");
                destory();
            }
        });
    }

    /**
     * Called each time the hosting fragment is created. A second or later call marks a replay, so
     * the next resume rebuilds the video at its saved position.
     */
    public void bringInFragment(Activity activity, final Context context, FrameLayout floatingLayout) {
        DebugLog.v(TAG, "setFragment()");
        mActivity = activity;
        mContext = context;
        mLayout = floatingLayout;
        if( showed == true) {
            replay = true;
        }
        showed = true;
    }

    public boolean getIsActive () {
        return isActive;
    }

    public ADVideoLayout getmVideoLayout() {
        return mVideoLayout;
    }

    /**
     * Shows the next ad only if the ad was not closed, the interval has passed, the container
     * exists and the container is GONE, meaning no ad is on screen. The interval is reset before
     * show(), so it restarts even if nothing can be shown.
     */
    public boolean check () {
        DebugLog.v(TAG, "check()");
        boolean ret = !isClosedAD && checkInterval() && mLayout != null && mLayout.getVisibility() == View.GONE;
        if (ret) {
            resetInterval();
            ret = show();
        }
        DebugLog.v(TAG, "check() ret = " + ret);
        return ret;
    }

    /**
     * Starts playback at a given position and skips the interval and visibility checks; only a
     * closed ad or a missing container blocks it. The interval is still reset.
     */
    public boolean check (int position) {
        DebugLog.v(TAG, "check() seekPosition");
        boolean ret =  !isClosedAD && mLayout != null;
        if (ret) {
            resetInterval();
            ret = show(position);
        }
        DebugLog.v(TAG, "check() seekPosition ret = " + ret);
        return ret;
    }

    /**
     * Takes the head of both queues and removes it before showing, so a failed entry is not tried
     * again. A type other than 1 or 2 is consumed and shows nothing. showCustomAD may call back
     * into show(), which moves on to the next entry until one shows or the queues empty.
     */
    private boolean show () {
        DebugLog.v(TAG, "show()");
        boolean isShow = false;
        if (isHasData()) {
            int type = this.mType.get(0);
            String path = this.mPath.get(0);
            mType.remove(0);
            mPath.remove(0);
            if (type == 1) {
                isShow = showCustomAD(path, -1);
            } else if (type == 2) {
                isShow = showFiveAD(path);
            }
        }

        // isActive always follows the result of the latest show call, including a recursive
        // fallback.
        isActive = isShow;
        DebugLog.v(TAG, "show() ret = " + isShow);
        return isShow;
    }

    private boolean show (int position) {
        DebugLog.v(TAG, "show()");
        boolean isShow = false;
        if (isHasData()) {
            int type = this.mType.get(0);
            String path = this.mPath.get(0);
            // When launch-screen ad scrolling is enabled, the head entry stays in the queue, so
            // the same ad can be shown again from a new position.
            if (!GlobalConfig.getIns().isEnableLaunchScrennADScroll(mContext)) {
                mType.remove(0);
                mPath.remove(0);
            }
            if (type == 1) {
                isShow = showCustomAD(path, position);
            } else if (type == 2) {
                isShow = showFiveAD(path);
            }
        }

        isActive = isShow;
        DebugLog.v(TAG, "show() ret = " + isShow);
        return isShow;
    }

    /**
     * Returns true once the current time passes the next-allowed time stored by resetInterval. An
     * interval of 0 (setData never accepted data) always returns false.
     */
    private boolean checkInterval() {
        DebugLog.v(TAG, "checkInterval()");
        Context context = DrasaviaApplication.getIns().getApplicationContext();
        long checkTime = PreferenceManager.instance.pref(context, "setting.dat").
                getLong("homeadinterval");
        long currentTime = System.currentTimeMillis();
        if (mInterval == 0) return false;
        DebugLog.v(TAG, "checkInterval() checkTime = " + checkTime);
        DebugLog.v(TAG, "checkInterval() currentTime = " + currentTime);
        DebugLog.v(TAG, "checkInterval() currentTime - checkTime = " + (currentTime - checkTime));
        return currentTime > checkTime;
    }

    private void resetInterval () {
        DebugLog.v(TAG, "resetInterval()");
        Context context = DrasaviaApplication.getIns().getApplicationContext();
        long currentTime = System.currentTimeMillis();
        // The interval is in minutes: with mInterval = 5, 5 * 60 * 1000 = 300000 ms is added to
        // now, so check() waits five minutes before showing again.
        currentTime += (mInterval * 60 * 1000);
        PreferenceManager.instance.pref(context, "setting.dat").
                setLong("homeadinterval", currentTime).save();
    }

    /**
     * Builds the video player only when the campaign's cached movie file passes
     * isCorrectMovieFile; otherwise it returns false and the caller falls back to the next queued
     * ad. The end image is optional and stays null if its file is missing.
     */
    private boolean showVideo(final String adid, final MovieFileCacheManager.CampaignVO campaignData, int pos) {
        final String campaignId = campaignData.campaignid;
        String localPathVideo = null;
        if(MovieFileCacheManager.getIns().isCorrectMovieFile(campaignData)){
            localPathVideo = campaignData.localmovie;
        }
        String localPathEndImage = null;
        if(MovieFileCacheManager.getIns().isExistMovieEndFile(campaignData)){
            localPathEndImage = campaignData.localmovieendimage;
        }
        DebugLog.v(TAG, "showCustomAD() localPathVideo = " + localPathVideo);
        DebugLog.v(TAG, "showCustomAD() localPathEndImage = " + localPathEndImage);
        if(localPathVideo != null) {
            isDoReplay = "N";
            // Any previous timer and player are torn down first, so a rebuild on replay never
            // leaves two players in the container.
            if (mTimerCheck != null) {
                mTimerCheck.destroy();
                mTimerCheck = null;
            }
            if (mVideoLayout != null) {
                if (mVideoLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mVideoLayout.getParent()).removeView(mVideoLayout);
                }
                mVideoLayout.destroy();
                mVideoLayout = null;
            }
            // Timer completion sends the VIMP event and the launcher ad counter; the timer only
            // starts, with 1000, in onVideoStart.
            mTimerCheck = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
                @Override
                public void onComplete(int id) {
                    NClickUtil.nclick("drasaviaCommonApp.AD.VIMP", String.valueOf(adid), campaignId, isDoReplay);
                    ApiUtil.counterLauncherAD(Integer.valueOf(adid), campaignId);
                    super.onComplete(id);
                }
            });
            mLayout.setVisibility(View.VISIBLE);
            mVideoLayout = new ADVideoLayout(mContext);
            mVideoLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mVideoLayout.setSkipAbleSeconds(campaignData.skippablesecs);
            mVideoLayout.setVideo(localPathVideo, localPathEndImage);
            mVideoLayout.setVisibility(View.VISIBLE);
            mVideoLayout.setVideoListener(new ADVideoLayout.OnVideoListener() {
                @Override
                public void onVideoStart() {
                    // Each start clears the complete flag and the skip flag and re-arms the
                    // quarter-progress events, so a replay reports 1Q, 2Q and 3Q again.
                    isCompleteAD = false;
                    if(campaignData != null){
                        NClickUtil.nclick("drasaviaCommonApp.AD.IMP", String.valueOf(adid), campaignData.campaignid, isDoReplay);
                    }
                    if(mTimerCheck != null){
                        mTimerCheck.start(1000);
                    }
                    isDidSkip = false;
                    isCalledNClick1Q = false;
                    isCalledNClick2Q = false;
                    isCalledNClick3Q = false;
                }
                @Override
                public void onVideoComplete() {
                    isCompleteAD = true;
                    // VT is sent only when the video finished without a skip.
                    if(!isDidSkip){
                        NClickUtil.nclick("drasaviaCommonApp.AD.VT", String.valueOf(adid), campaignData.campaignid, isDoReplay);
                    }
                }
                @Override
                public void onVideoReady() {
                    if(mVideoLayout != null){
                        mVideoLayout.openVideo();
                        // pos is -1 when the ad comes from show() without a position; any other
                        // value seeks there, for example a position saved by a pause. Playback
                        // always starts muted.
                        if (pos != -1)
                            mVideoLayout.startVideo(pos);
                        else
                            mVideoLayout.startVideo();
                        mVideoLayout.setMute(true);
                        EventManager.instance.dispatcher("homefiveadstart");
                    }
                }
                @Override
                public void onVideoSkip() {
                    isDidSkip = true;
                    if(campaignData != null){
                        NClickUtil.nclick("drasaviaCommonApp.AD.SK", String.valueOf(adid), campaignData.campaignid, isDoReplay);
                    }
                }
                @Override
                public void onVideoError() {
                    EventManager.instance.dispatcher("keepvideonotshow");
                }
                @Override
                public void onVideoReplay() {
                    isCompleteAD = false;
                    isDoReplay = "Y";
                }
                @Override
                public void onVideoClose() {
                    EventManager.instance.dispatcher("customadcomplete", false);
                    EventManager.instance.dispatcher("customadclose", true);
                    isClosedAD = true;
                    destory();
                }
                @Override
                public void onVideoClick() {
                    if(campaignData == null || TextUtils.isEmpty(campaignData.contenturl))return;
                    NClickUtil.nclick("drasaviaCommonApp.AD.CL", String.valueOf(adid), campaignData.campaignid, isDoReplay);
                    ActivityUtil.startScheme(mContext, campaignData.contenturl);
                }
                // Forwards playback progress so checkPercent can send the quarter events.
                @Override
                public void onTimedText(long t, long duration) {
                    checkPercent(adid, t, duration);
                }
            });
            mLayout.addView(mVideoLayout);
            return true;
        }
        return false;
    }

    /**
     * mAdId is recorded before any check so a later replay can rebuild this ad. If the campaign id
     * has not arrived yet, or the cache has no campaign for it, the next queued ad is tried
     * through show().
     */
    private boolean showCustomAD(final String adid, int pos) {
        mAdId = adid;
        DebugLog.v(TAG, "showCustomAD() path = " + adid);
        if(mLayout == null || mContext == null){
            return false;
        }
        NClickUtil.nclick("drasaviaCommonApp.Home.AD.Request", "","","", "DAC");
        String campaignId = null;
        if(mCampaignId != null){
            campaignId = mCampaignId.get(adid);
        }
        if (TextUtils.isEmpty(campaignId)) {
            return show();
        } else {
            mCampaignData = MovieFileCacheManager.getIns().getCampaignVOFromFile(campaignId);
            if (mCampaignData == null) {
                return show();
            } else {
                // The pager listener is removed before showing and added back only on success, so
                // repeated shows never register it twice and a failed show leaves none.
                mViewPager.removeOnPageChangeListener(onPageChangeListener);
                if (showVideo(adid, mCampaignData, pos)) {
                    mViewPager.addOnPageChangeListener(onPageChangeListener);
                    return true;
                }
                return show();
            }
        }
    }

    /**
     * Returns true as soon as the async load starts; success is not known yet. The view is added
     * in onFiveAdLoad, and a load error moves on to the next queued ad through show().
     */
    private boolean showFiveAD(String path) {
        DebugLog.v(TAG, "showFiveAD() path = " + path);
        if(mLayout == null || mContext == null || mActivity == null){
            return false;
        }
        NClickUtil.nclick("drasaviaCommonApp.Home.AD.Request", "","","", "FIVE");
        InfeedADView.init(1, Constant.adFiveAppID);
        mLayout.setVisibility(View.VISIBLE);
        // The ad width is the display width minus the container's horizontal padding; for example
        // 1080 - 16 - 16 = 1048.
        int width = DisplayUtil.getDiscplayWidth(mContext) - mLayout.getPaddingLeft() - mLayout.getPaddingRight();
        final FiveAdCustomLayout fiveLayout = new FiveAdCustomLayout(mActivity, path, width);
        fiveLayout.setListener(new FiveADListener("CustomLayout"){
            @Override
            public void onFiveAdClose(FiveAdInterface ad) {
                super.onFiveAdClose(ad);
                destory();
                isClosedAD = true;
                isCompleteAD = true;
                EventManager.instance.dispatcher("customadcomplete", false);
                EventManager.instance.dispatcher("customadclose", true);
            }
            @Override
            public void onFiveAdReplay(FiveAdInterface ad) {
                super.onFiveAdReplay(ad);
                isCompleteAD = false;
            }

            @Override
            public void onFiveAdError(FiveAdInterface ad, FiveAdListener.ErrorCode code) {
                super.onFiveAdError(ad, code);
                show();
                EventManager.instance.dispatcher("keepvideonotshow");
            }

            @Override
            public void onFiveAdLoad(FiveAdInterface ad) {
                super.onFiveAdLoad(ad);
                // The view is added only when the load state is LOADED and the container is still
                // present and empty, so a container already holding a view is left as it is.
                if (fiveLayout.getState() == FiveAdState.LOADED && mLayout != null && mLayout.getChildCount() == 0) {
                    try {
                        mLayout.addView(fiveLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFiveAdStart(FiveAdInterface ad) {
                isCompleteAD = false;
                super.onFiveAdStart(ad);
                EventManager.instance.dispatcher("homefiveadstart");
            }
        });
        fiveLayout.loadAdAsync();
        return true;
    }

    /**
     * Each quarter flag makes its event fire once per start and is cleared in onVideoStart.
     */
    private float val = 0;
    private boolean isCalledNClick1Q = false;
    private boolean isCalledNClick2Q = false;
    private boolean isCalledNClick3Q = false;
    /**
     * Only the highest band reached fires on a given call. With t = 3000 and duration = 10000, val
     * = 0.3 sends 1Q; if progress then jumps to 0.8, only 3Q is sent and 2Q never is. When t
     * reaches or passes duration the method returns without sending anything.
     */
    private void checkPercent(final String adid, float t, float duration) {
        if(t >= duration)return;
        val = t / duration;
        if(val >= 0.75){
            if(!isCalledNClick3Q){
                isCalledNClick3Q = true;
                if(mCampaignData != null){
                    NClickUtil.nclick("drasaviaCommonApp.AD.3Q", adid, mCampaignData.campaignid, isDoReplay);
                }
            }
        }else if(val >= 0.5){
            if(!isCalledNClick2Q){
                isCalledNClick2Q = true;
                if(mCampaignData != null){
                    NClickUtil.nclick("drasaviaCommonApp.AD.2Q", adid, mCampaignData.campaignid, isDoReplay);
                }
            }
        }else if(val >= 0.25){
            if(!isCalledNClick1Q){
                isCalledNClick1Q = true;
                if(mCampaignData != null){
                    NClickUtil.nclick("drasaviaCommonApp.AD.1Q", adid, mCampaignData.campaignid, isDoReplay);
                }
            }
        }
    }

    /**
     * Releases the views, queues, timer and pager listener. mCampaignId, mCampaignData, mAdId and
     * isClosedAD are kept. check() returns false until bringInFragment supplies a container again,
     * and no ad can be shown until setData refills the queues.
     */
    public void destory () {
        DebugLog.v(TAG, "destory()");
        isActive = false;
        mActivity = null;
        mContext = null;
        // The player is detached from the container before the container reference is cleared,
        // because afterwards the container can no longer be reached.
        if(mLayout != null && mVideoLayout != null){
            mLayout.removeView(mVideoLayout);
        }
        if(mLayout != null){
            mLayout.setVisibility(View.GONE);
            mLayout = null;
        }
        if(mVideoLayout != null){
            mVideoLayout.setVisibility(View.GONE);
            mVideoLayout.destroy();
            mVideoLayout = null;
        }
        if(mPath != null){
            mPath.clear();
            mPath = null;
        }
        if(mType != null){
            mType.clear();
            mType = null;
        }
        if(mTimerCheck != null){
            mTimerCheck.destroy();
            mTimerCheck = null;
        }
        if(mViewPager != null){
            mViewPager.removeOnPageChangeListener(onPageChangeListener);
            mViewPager = null;
        }
    }
}
