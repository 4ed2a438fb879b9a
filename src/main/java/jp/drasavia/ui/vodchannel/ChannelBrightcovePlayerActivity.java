/*
 * Plays one channel video in a Brightcove player, with an optional preroll ad shown by a separate
 * ad view. There are two modes. In scheme mode, the intent carries a non-empty "ISTATE" extra with
 * a content id and token. Otherwise it carries a serialized ChannelContentVO with channel, media
 * and content numbers. onCreate reads the intent, then setupBrightcove builds the views and event
 * listeners, and setupMA wires the ad view and VideoPlayerController and calls setupContents,
 * which loads the video from the Catalog. setupBrightcove must run first because it creates the
 * eventEmitter that setupMA shares. In title mode, player events store resume positions through
 * ArticleDAO, and a downloaded copy is turned into a temporary playback file that onStop deletes.
 */
package jp.drasavia.ui.vodchannel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brightcove.player.appcompat.BrightcovePlayerActivity;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.media.VideoFields;
import com.brightcove.player.media.VideoListener;
import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.StringUtil;
import com.brightcove.player.view.BrightcoveVideoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.constant.PreferenceValue;
import jp.drasavia.manager.ConnectManager;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.VodDownloadDAO;
import jp.drasavia.orm.tables.ChannelState;
import jp.drasavia.orm.tables.VodDownload;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.view.SequenceView;
import jp.drasavia.ui.detailview.imageloader.DefaultImageLoader;
import jp.drasavia.ui.dialog.ImageDialogFragment;
import jp.drasavia.ui.vodchannel.controller.VideoPlayerController;
import jp.drasavia.ui.vodchannel.controller.VideoPlayerWithAdPlayback;
import jp.drasavia.ui.vodchannel.core.ChannelConstant;
import jp.drasavia.ui.vodchannel.core.ChannelContentVO;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.FileCoder;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

/**
 * BrightcovePlayerActivity provides baseVideoView, which every method here reads once
 * setupBrightcove has assigned it.
 */
public class ChannelBrightcovePlayerActivity extends BrightcovePlayerActivity {

    /**
     * Passed unchanged to the VideoPlayerController built in setupMA.
     */
    private static final boolean hasPreroll = true;

    /**
     * Reference frame of 480 by 270 (16:9) that setViewSize scales to the display width.
     */
    public static int KEY_IMAGE_WIDTH_DP = 480;
    public static int KEY_IMAGE_HEIGHT_DP = 270;

    ActionBar actionBar;
    Toolbar toolbar;
    LinearLayout mTopViewArea;

    BrightcoveControlBar brightcoveControlBar;
    RelativeLayout mControllerLayout, mBottomViewArea;
    Button mFullScreenBtn, mPlayButton;

    ChannelContentVO mChannelContentVO;
    SequenceView mSequenceView;

    /** The Brightcove {@link EventEmitter}. */
    private EventEmitter eventEmitter;
    /**
     * Stays null in scheme mode. It is blanked to an empty string for preview-only titles, so in
     * both cases didSetSource seeks to the saved position at once instead of waiting for an ad to
     * end.
     */
    String adTagUrl;
    private BrightcoveMediaController mediaController;
    private VideoPlayerController videoPlayerController;
    private VideoPlayerWithAdPlayback adVideoPlayerPlayback;

    ImageView mVideoImageView;
    /**
     * Zero here is treated as missing data by getDataFromIntent, which then finishes the activity
     * in title mode.
     */
    int channelNo = 0;
    int mediaNo;
    int contentNo;
    /**
     * Set from the history response in vodPlayHist and read in onDestroy to decide whether to open
     * the notice image dialog.
     */
    boolean isNotification = false;

    /**
     * Static and uses the application context, so it can size the player before any activity view
     * is measured.
     */
    public static RelativeLayout.LayoutParams setViewSize() {
        WindowManager wm = (WindowManager)DrasaviaApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        // The height below is this ratio times the converted 270. With a proportional dp
        // conversion this equals width times 270/480: a 1080 px wide display gives 1080 × 0.5625 =
        // 607.5, truncated to 607.
        float widthRatio = disp.getWidth() / DisplayUtil.convertPixelsToDp(KEY_IMAGE_WIDTH_DP, DrasaviaApplication.instance);
        int imageHeight = (int)(DisplayUtil.convertPixelsToDp(KEY_IMAGE_HEIGHT_DP, DrasaviaApplication.instance) * widthRatio);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(disp.getWidth(), imageHeight);

        return params;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.vod_channerl_content_main_layout );

        toolbar = (Toolbar)findViewById(R.id.channel_toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        //actionbar settings
        setSupportActionBar( toolbar );
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_ab_back_white));

        // The toolbar must already be assigned, because getDataFromIntent changes its background
        // and title.
        getDataFromIntent();
        // Title mode already ran both setup steps inside setVodInfo, so they run here only for
        // scheme mode.
        if(isScheme && mChannelContentVO == null){
            setupBrightcove();
            setupMA();
        }
    }

    /**
     * A non-empty value selects scheme mode in getDataFromIntent.
     */
    String isTate;
    String contentId;
    String decryptedToken;
    String videoUrl;
    private boolean isScheme = false;
    private boolean isFromExternalScheme = false;
    String title;
    /**
     * Path of the temporary playback copy made by vodLownLoadFileEcrypt. An empty value means play
     * the streamed URL instead.
     */
    String downLoadvideoUrl;
    String mediaType;

    private void getDataFromIntent(){
        Bundle bundle = getIntent().getExtras();
        isTate = (String)bundle.get("ISTATE");
        isFromExternalScheme = bundle.getBoolean("isFromExternalSchem", false);
        DebugLog.v("[isTate]" , isTate);
        // Scheme mode takes the Catalog id and token straight from the extras. The transparent
        // toolbar lets the video show through behind it.
        if( !TextUtils.isEmpty(isTate) ){
            contentId     = (String)bundle.get("CONTENT_ID");
            decryptedToken  = (String)bundle.get("CONTENT_TOKEN");
            toolbar.setBackgroundResource(R.color.transparent);
            isScheme = true;
        } else {
            // setVodInfo also builds the player, so the numbers are copied first for the analytics
            // calls that use them.
            mChannelContentVO = (ChannelContentVO)bundle.getSerializable("TITLE_INFO");
            if(mChannelContentVO != null){
                channelNo = mChannelContentVO.channelNo;
                contentNo  = mChannelContentVO.contentno;
                mediaNo = mChannelContentVO.mediaNo;
                setVodInfo();
            }
        }

        // finish() only schedules the close, so onCreate keeps running after it. For a missing VO,
        // onCreate's own check then skips setup.
        if(!isScheme && (channelNo == 0 || mediaNo == 0 || contentNo == 0)){
            finish();
        }
    }

    /**
     * Copies the Catalog id and token from the VO and sets the ad URL before setupMA hands
     * adTagUrl to VideoPlayerController, so this assignment must stay ahead of the two setup
     * calls.
     */
    private void setVodInfo(){
        title = mChannelContentVO.title;
        contentId = mChannelContentVO.getContentId();
        decryptedToken = mChannelContentVO.getContentToken();
        // A preview-only title (has a preview but is not playable) gets no ad.
        if(mChannelContentVO.hasPreview && !mChannelContentVO.enablePlay){
            adTagUrl = "";
        } else {
            adTagUrl = mChannelContentVO.adUrl;
        }

        toolbar.setTitle(mChannelContentVO.title);
        setupBrightcove();
        setupMA();
    }


    /**
     * Toggles between landscape with shaded overlays and portrait with transparent ones. The
     * choice is based on the currently requested orientation.
     */
    private void setFullScreenBtnResource(){
        if(isScheme){

        }
        // Any requested orientation other than PORTRAIT, including the initial unspecified one,
        // falls into the else branch. So the first tap can switch to portrait rather than
        // landscape.
        if( getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            mBottomViewArea.setVisibility(View.VISIBLE);
            mControllerLayout.setBackgroundResource(R.color.player_shadow);

            toolbar.setBackgroundResource(R.color.transparent);
            if(!isScheme) NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_FULLSCREENON , "" + contentNo, "" + mediaNo, "", "" + channelNo);

        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mControllerLayout.setBackgroundResource(R.color.transparent);
            mBottomViewArea.setBackgroundResource(R.color.transparent);
            mTopViewArea.setBackgroundResource(R.color.transparent);
            toolbar.setBackgroundColor(getResources().getColor(R.color.g_10));
            if(!isScheme) NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_FULLSCREENOFF , "" + contentNo, "" + mediaNo, "", "" + channelNo);
        }

    }

    /**
     * 이어보기 적용 데이터 가져오기
     */
    public void resumeVideoPlayState() {
        // Rows are keyed by service code plus channel, media and content numbers.
        // mChannelContentVO must be non-null here.
        ChannelState channelState = ArticleDAO.getInstance(getApplicationContext())
                .selectChannelState(ArticleDAO.Service.Channel.code, mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
        // With no saved row, playback starts from position 0. The stored location id is used as
        // the seek position in milliseconds.
        baseVideoView.seekTo(channelState != null ? channelState.getLocationId() : 0);
    }

    /**
     * 이어보기 데이터 저장 (isComplete 이면 진행률 100으로 저장, 프리뷰일때는 저장하지 않는다)
     */
    public void saveVideoPlayState(boolean isComplete) {
        // True only when the title has a preview and is not playable. Preview playback is never
        // recorded.
        boolean isPreviewCheck = !mChannelContentVO.hasPreview || mChannelContentVO.enablePlay ? false : true;

        if (!isPreviewCheck) {
            // On completion the progress is forced to 100, whatever ratio position over duration
            // would give.
            if (isComplete) {
                ChannelState channelState = new ChannelState(ArticleDAO.Service.Channel.code, mChannelContentVO.channelNo
                        , mChannelContentVO.mediaNo , mChannelContentVO.contentno ,0, baseVideoView.getCurrentPosition(),
                        100, new java.util.Date());
                ArticleDAO.getInstance(getApplicationContext()).margeChannelState(channelState);
            } else {
                // Not complete: fall back to the ratio-based save.
                saveVideoPlayState();
            }
        }
    }

    /**
     * 이어보기 데이터 저장(프리뷰일때는 저장하지 않는다)
     */
    public void saveVideoPlayState() {
        // Same preview rule as the overload above.
        boolean isPreviewCheck = !mChannelContentVO.hasPreview || mChannelContentVO.enablePlay ? false : true;

        if (!isPreviewCheck) {
            // The ratio is truncated, not rounded: 45000 ms of 120000 ms gives 37.5, stored as 37.
            // A zero duration makes the float division infinite or NaN, which the int cast turns
            // into Integer.MAX_VALUE, or 0 when the position is also 0.
            int per = (int) (((float) baseVideoView.getCurrentPosition() / baseVideoView.getDuration()) * 100);
            ChannelState channelState = new ChannelState(ArticleDAO.Service.Channel.code, mChannelContentVO.channelNo
                    , mChannelContentVO.mediaNo , mChannelContentVO.contentno ,0, baseVideoView.getCurrentPosition(),
                    per, new java.util.Date());
            ArticleDAO.getInstance(getApplicationContext()).margeChannelState(channelState);
        }
    }

    /**
     * Sets up the Brightcove player, its controls and event listeners.
     */
    private void setupBrightcove() {
        // Create the objects in our activity layout.
        mSequenceView = (SequenceView) findViewById(R.id.channel_loading_view);
        // The looping loading animation starts only once the channel loading image arrives. It is
        // faded out and destroyed by the "play" or "dac_didStartAd" listener.
        DefaultImageLoader.getInstance().loadImage(GlobalInfoPath.getURLtoChannelLoadingImage(ChannelConstant.channelNo), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mSequenceView.setBitmap(loadedImage);
                mSequenceView.isLoop = true;
                mSequenceView.play();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // The player stays invisible until "didSetSource", or until the scheme path in
        // setupContents shows it.
        baseVideoView  = (BrightcoveVideoView) findViewById(R.id.brightcove_video_view);
        baseVideoView.setLayoutParams(setViewSize());
        baseVideoView.setVisibility(View.INVISIBLE);
        // The custom controller layout provides the play, rewind, forward and full-screen buttons
        // looked up below.
        mediaController = new BrightcoveMediaController(baseVideoView, R.layout.vod_channel_controller_layout);
        mediaController.getBrightcoveControlBar().setAlign(false);
        // The bar stays hidden until the "didPlay" event.
        brightcoveControlBar = (BrightcoveControlBar) findViewById(R.id.brightcove_control_bar);
        brightcoveControlBar.setVisibility(View.GONE);
        baseVideoView.setMediaController(mediaController);
        baseVideoView.getBrightcoveMediaController().hide();

        mVideoImageView = (ImageView)findViewById(R.id.video_view_image);
        // Only media types "D" and "M" get the still image shown over the player area.
        if(mChannelContentVO != null && ( TextUtils.equals("D", mChannelContentVO.mediaType) || TextUtils.equals("M",mChannelContentVO.mediaType))){
            DefaultImageLoader.getInstance().displayImage(mChannelContentVO.pathImage , mVideoImageView);
            mVideoImageView.setVisibility(View.VISIBLE);
        }
        mediaController.setShowHideTimeout(5000);
        // These containers are found inside baseVideoView's hierarchy, where the controller layout
        // was attached. setFullScreenBtnResource recolours them.
        mControllerLayout = (RelativeLayout)baseVideoView.findViewById(R.id.controller_layout);
        mBottomViewArea = (RelativeLayout)baseVideoView.findViewById(R.id.play_btn_bottom);
        mTopViewArea = (LinearLayout) baseVideoView.findViewById(R.id.play_btn_vod);

        mFullScreenBtn = (Button)mediaController.getBrightcoveControlBar().findViewById(R.id.full_screen);
        // Scheme mode never makes the full-screen button visible. Its listener is still attached.
        if(!isScheme) mFullScreenBtn.setVisibility(View.VISIBLE);
        mFullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(DrasaviaUtil.enableClickFastCheck( 500L )){
                    setFullScreenBtnResource();
                }
            }
        });

        mPlayButton = (Button)findViewById(R.id.play);
        mPlayButton.setVisibility(View.VISIBLE);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced. A paused player starts; a playing one pauses. In title mode a pause
                // also stores the resume position right away.
                if(DrasaviaUtil.enableClickFastCheck()){
                    if (!baseVideoView.isPlaying()) {
                        baseVideoView.start();
                        if(!isScheme) NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_PLAY , "" + contentNo, "" + mediaNo, "", "" + channelNo);
                    } else {
                        baseVideoView.pause();
                        if(!isScheme) {
                            saveVideoPlayState();
                            NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_PAUSEBT, "" + contentNo, "" + mediaNo, "", "" + channelNo);
                        }
                    }
                }
            }
        });

        findViewById(R.id.btn_rewind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back 10000 ms, clamped at 0. From 25000 it seeks to 15000; from 7000 it
                // seeks to 0. A paused player is started first, so the seek lands in a playing
                // video.
                final int second = 10000;
                int startPosition = baseVideoView.getCurrentPosition();
                int seekPosition = startPosition - second > 0 ? startPosition - second : 0;

                HashMap<String, Integer> properties = new HashMap<String, Integer>();
                properties.put("seekPosition", seekPosition);
                if (!baseVideoView.isPlaying()) {
                    baseVideoView.start();
                }
                baseVideoView.seekTo(seekPosition);
                if(!isScheme){
                    // Rewinding records the state with the current progress.
                    saveVideoPlayState();
                    NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_REWINDBT, "" + contentNo, "" + mediaNo, "", "" + channelNo);
                }
            }
        });
        findViewById(R.id.btn_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int second = 10000;
                int startPosition = baseVideoView.getCurrentPosition();
                // Moves forward 10000 ms, clamped at the duration. From 115000 of 120000 it seeks
                // to 120000.
                int seekPosition = startPosition + second < baseVideoView.getDuration() ? startPosition + second : baseVideoView.getDuration();

                HashMap<String, Integer> properties = new HashMap<String, Integer>();
                properties.put("seekPosition", seekPosition);
                if (!baseVideoView.isPlaying()) {
                    baseVideoView.start();
                }
                baseVideoView.seekTo(seekPosition);
                if(!isScheme){
                    // As with rewind, forward records the current progress.
                    saveVideoPlayState();
                    NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_FOWARDBT, "" + contentNo, "" + mediaNo, "", "" + channelNo);
                }
            }
        });
        // Every listener below and the ad playback in setupMA share this one emitter.
        eventEmitter = baseVideoView.getEventEmitter();
        eventEmitter.emit("enterFullScreen");

        // Fires once the Catalog source is added in setupContents. adVideoPlayerPlayback is
        // assigned in setupMA, which has already run by then because setupContents is called from
        // its end.
        eventEmitter.on("didSetSource", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_SET_SOURCE");
                if(!adVideoPlayerPlayback.isAdDisplayed) baseVideoView.setVisibility(View.VISIBLE);
                if(!isScheme){
                    vodPlayHist();
                    // With an ad URL, the resume seek is left to "dac_didCompleteAd" or
                    // "dac_didFailToPlayAd" so the ad plays first. The preroll cue point then asks
                    // for the ad, and the main video is held paused.
                    if(TextUtils.isEmpty(adTagUrl)){
                        resumeVideoPlayState();
                    }
                    setupCuePoints();
                    baseVideoView.pause();
                }
            }
        });

        // onStop deleted the temporary playback copy. Restart rebuilds it under the same name,
        // derived from the same channel, media and content numbers, so downLoadvideoUrl stays
        // valid. A download record whose file is gone is removed instead.
        eventEmitter.on("activityRestarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(!adVideoPlayerPlayback.isAdDisplayed) baseVideoView.setVisibility(View.VISIBLE);
                if (mChannelContentVO == null) return;
                VodDownload vodDownload = VodDownloadDAO.getInstance(getApplicationContext()).selectArticle(mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
                if (vodDownload != null) {

                    if (!new File(vodDownload.getVodPath()).exists()) {
                        VodDownloadDAO.getInstance(getApplicationContext()).deleteDlData(mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
                    } else {
                        try{
                            vodLownLoadFileEcrypt(vodDownload);
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Fades the loading animation over 500 ms, then stops and destroys it. onDestroy repeats
        // the cleanup inside a try block.
        eventEmitter.on( "play", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER PLAY");
                TweenManager.instance.create(true).setTarget(mSequenceView).setAlpha(1.0f, 0.0f).setListener(new TweenManager.TweenListener() {
                    @Override
                    public boolean onComplete(String category, float value) {
                        mSequenceView.setVisibility(View.GONE);
                        mSequenceView.stop();
                        mSequenceView.destroy();
                        return super.onComplete(category, value);
                    }
                }).start(500L);
            }
        });

        // Reveals the control bar hidden in setupBrightcove.
        eventEmitter.on( "didPlay", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_PLAY");
                mediaController.getBrightcoveControlBar().setVisibility(View.VISIBLE);
            }
        });

        // Any seek, including the resume seek and the button seeks, leaves the video playing.
        eventEmitter.on( "didSeekTo", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_SEEK_TO");
                if (!baseVideoView.isPlaying()) {
                    DebugLog.v("EVENT_EMITTER DID_SEEK_TO PLAY");
                    baseVideoView.start();
                }
            }
        });

        // Every pause in title mode stores the resume position, in addition to the explicit save
        // in the play button.
        eventEmitter.on( "didPause", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_PAUSE");
                if(!isScheme) saveVideoPlayState();
            }
        });

        // Stores 100 percent progress, then closes the player.
        eventEmitter.on( "completed", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER COMPLETED");
                if(!isScheme) saveVideoPlayState(true);
                finish();
            }
        });

        eventEmitter.on( "showMediaControls", new EventListener() {
            @Override
            public void processEvent(Event event) {
                mediaController.show();
            }
        });

        // In scheme mode hide requests are ignored, so the controls stay on screen.
        eventEmitter.on( "hideMediaControls", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(!isScheme) mediaController.hide();
            }
        });

        // The toolbar follows the controls only while the video is playing. When paused it keeps
        // its current visibility.
        eventEmitter.on( "didShowMediaControls", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(baseVideoView.isPlaying()) toolbar.setVisibility(View.VISIBLE);
            }
        });

        eventEmitter.on( "didHideMediaControls", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if(baseVideoView.isPlaying()) toolbar.setVisibility(View.INVISIBLE);
            }
        });

        // Leaves the ad view hidden and returns the screen to portrait.
        eventEmitter.on( "dac_forceCloseAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER FORCE_CLOSE_AD");
                Log.v(BrightcovePlayerActivity.TAG + "AD", event.getType());
                setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                adVideoPlayerPlayback.setVisibility( View.GONE);
            }
        });

        // If the ad was interrupted before completing while the main video plays, the ad is
        // requested again. The analytics call reads mChannelContentVO directly.
        eventEmitter.on( "dac_didPauseAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_PAUSE_AD");
                Log.v(BrightcovePlayerActivity.TAG, event.getType());
                if(!adVideoPlayerPlayback.isAdCompleted && baseVideoView.isPlaying()){
                    eventEmitter.emit("dac_adsRequestForVideo");
                }
                if(!isScheme) NClickUtil.nclick(NClickUtil.CHANNEL_VIDEOVIEW_AD_STOP, "" + mChannelContentVO.contentno, "" + mChannelContentVO.mediaNo, "", "" + mChannelContentVO.channelNo);
            }
        });

        // A failed ad still lets the main video appear and seek to its saved position.
        eventEmitter.on( "dac_didFailToPlayAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_FAIL_TO_PLAY_AD");
                Log.v(BrightcovePlayerActivity.TAG, event.getType());
                baseVideoView.setVisibility(View.VISIBLE);
                resumeVideoPlayState();
            }
        });

        // Hides the main video behind the ad view until "dac_didCompleteAd" or
        // "dac_didFailToPlayAd" shows it again.
        eventEmitter.on( "dac_didStartAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_START_AD");
                Log.v(BrightcovePlayerActivity.TAG, event.getType());
                TweenManager.instance.create(true).setTarget(mSequenceView).setAlpha(1.0f, 0.0f).setListener(new TweenManager.TweenListener() {
                    @Override
                    public boolean onComplete(String category, float value) {
                        mSequenceView.setVisibility(View.GONE);
                        mSequenceView.stop();
                        mSequenceView.destroy();
                        return super.onComplete(category, value);
                    }
                }).start(500L);

                baseVideoView.setVisibility(View.INVISIBLE);
                adVideoPlayerPlayback.setVisibility( View.VISIBLE);
                if(!isScheme) NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_CMSTART, "" + contentNo, "" + mediaNo, "", "" + channelNo);
            }
        });

        // Closes the ad, restores the main video and seeks to the saved position. The analytics
        // call here is not limited to title mode.
        eventEmitter.on( "dac_didCompleteAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_COMPLETE_AD");
                Log.d(BrightcovePlayerActivity.TAG, event.getType());
                adVideoPlayerPlayback.closeAd();
                baseVideoView.setVisibility(View.VISIBLE);
                resumeVideoPlayState();
                NClickUtil.nclick(NClickUtil.CHANNEL_DETAIL_CMFINISH, "" + contentNo, "" + mediaNo, "", "" + channelNo);
            }
        });

        eventEmitter.on( "dac_didResumeAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                DebugLog.v("EVENT_EMITTER DID_RESUME_AD");
                Log.d(BrightcovePlayerActivity.TAG, event.getType());
            }
        });
    }

    /**
     * Runs after setupBrightcove because it passes eventEmitter to the ad view and controller. It
     * ends by loading the content.
     */
    private void setupMA() {
        DebugLog.v("EVENT_EMITTER setupMA");

        adVideoPlayerPlayback = (VideoPlayerWithAdPlayback)findViewById( R.id.videoplayer_with_ad_playback);
        if(!DrasaviaState.isSmartphone){
            int padding = 0;
            if (!DrasaviaState.isSmartphone) {
                padding = DisplayUtil.dpToPx(80, this);
            }

            int displayWidth = DisplayUtil.getDiscplayWidth(this);
            float w = displayWidth - padding * 2;
            float h = (9 * w) / 16;

        }

        // Kept hidden until "dac_didStartAd" makes it visible.
        adVideoPlayerPlayback.setVisibility(View.GONE);

        adVideoPlayerPlayback.setEventEmitter(eventEmitter);

        // Ignored once the ad has completed. Otherwise the main video is removed from layout and
        // the controller plays the ad.
        eventEmitter.on( "dac_adsRequestForVideo", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.d(BrightcovePlayerActivity.TAG, event.getType());
                DebugLog.v("EVENT_EMITTER ADS_REQUEST_FOR_VIDEO");
                if(!adVideoPlayerPlayback.isAdCompleted){
                    baseVideoView.setVisibility(View.GONE);
                    videoPlayerController.play();
                }
            }
        });

        ViewGroup parentView = (ViewGroup) findViewById( R.id.root);
        // Receives the adTagUrl chosen in setVodInfo, which is still null in scheme mode.
        videoPlayerController = new VideoPlayerController(parentView, eventEmitter, adVideoPlayerPlayback, adTagUrl, hasPreroll);
        videoPlayerController.init();

        // Loads the video last, so that "didSetSource" finds the ad playback and controller
        // already set up.
        setupContents();
    }

    /**
     * 광고 시점 설정
     */
    private void setupCuePoints() {
        // Create an ad cue point so that we can show an advertisement before starting the video.
        String cuePointType = "ad";
        Map<String, Object> properties = new HashMap<String, Object>();
        Map<String, Object> details = new HashMap<String, Object>();
        // A BEFORE cue point of type "ad" with empty properties makes the ad play before the
        // content. The event carries it under the "cue_point" key.
        CuePoint cuePoint = new CuePoint(CuePoint.PositionType.BEFORE, cuePointType, properties);
        details.put("cue_point", cuePoint);

        // Send an ad cue point request.
        eventEmitter.emit("cuePoint", details);
    }

    /**
     * Remembers the last opened content per media in the channel's preferences. For example, media
     * 3 and content 12 store 12 under "channelopencontentno3". For logged-in users it also sends a
     * history request.
     */
    private void vodPlayHist(){
        DebugLog.v("EVENT_EMITTER vodPlayHist");
        if(!isScheme){
            try {
                PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(PreferenceValue.getNameChannel(channelNo));
                pref.setInt("channelopencontentno" + mChannelContentVO.mediaNo, mChannelContentVO.contentno).save();
                isNotification = false;
                // isNotification is reset first, so only a response received during this activity
                // can turn it on.
                if(DrasaviaState.isLogin) {
                    SendingUtil.addChannelHistUrl(channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno, new NetworkListener() {
                        @Override
                        public void onComplete(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A notice is shown only when the server flags "notify" and a
                                // notice image path is set. Parse errors leave the flag false.
                                isNotification = jsonObject.getBoolean("notify") && !ChannelConstant.notifyimg.isEmpty();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState( final Bundle outState ){
        super.onSaveInstanceState( outState );
    }

    /**
     * Requests the video from the Catalog with the default fields minus "HLSURL", joined with
     * commas. Only the MP4 sources are used.
     */
    private void setupContents() {
        DebugLog.v("EVENT_EMITTER setupContents");
        Map<String, String> options = new HashMap<String, String>();
        List<String> fields = new ArrayList<String>(Arrays.asList(VideoFields.DEFAULT_FIELDS));
        fields.remove("HLSURL");
        options.put("video_fields", StringUtil.join(fields, ","));

        try{
            // The token from the intent or VO authorises the Catalog lookup. Errors reach onError
            // and are only logged.
            Catalog catalog = new Catalog(decryptedToken);
            catalog.findVideoByID(contentId, options, new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    Map<DeliveryType , SourceCollection> sourcesCollections = video.getSourceCollections();
                    SourceCollection collection = sourcesCollections.get(DeliveryType.MP4);
                    Set<Source> sources = collection.getSources();
                    // Scheme mode plays the Catalog video object as is and starts it immediately.
                    // The toolbar title comes from its "name" property and is empty if that lookup
                    // throws.
                    if(isScheme){

                        baseVideoView.clear();
                        baseVideoView.add(video);
                        baseVideoView.setVisibility( View.VISIBLE);
                        mediaController.setShowHideTimeout(5000);
                        mediaController.show();
                        String videoName = "";
                        try{
                            videoName = video.getProperties().get("name").toString();
                        } catch(Exception e){}
                        toolbar.setTitle(videoName);
                        baseVideoView.start();
                    } else {

                        // 다운로드된 파일이 있으면 우선 사용
                        VodDownload vodDownload = VodDownloadDAO.getInstance(getApplicationContext()).selectArticle(mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
                        // A download record with a missing file is deleted and the stream is used.
                        // Otherwise a temporary copy is made and its path used; if that throws,
                        // downLoadvideoUrl keeps its earlier value.
                        if (vodDownload != null) {
                            if (!new File(vodDownload.getVodPath()).exists()) {
                                VodDownloadDAO.getInstance(getApplicationContext()).deleteDlData(mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
                                downLoadvideoUrl = "";
                            } else {
                                try {
                                    downLoadvideoUrl = vodLownLoadFileEcrypt(vodDownload);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // The Set has no defined order, and the loop keeps whichever source URL
                        // comes last.
                        for(Source source : sources) {
                            videoUrl = (String)source.getProperties().get("url");
                        }
                        baseVideoView.clear();
                        // The local copy, when present, takes priority over the stream URL.
                        baseVideoView.add( Video.createVideo(  !TextUtils.isEmpty(downLoadvideoUrl) ? Uri.parse(downLoadvideoUrl).toString() : videoUrl));
                    }

                }
                @Override
                public void onError(String error) {
                    Log.e(BrightcovePlayerActivity.TAG, error);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a playback file from the stored download, in the save root from ConnectManager. It is
     * deleted again by deleteVodDownloadEcryptFile on stop. Callers catch its exceptions.
     */
    public String vodLownLoadFileEcrypt(VodDownload vodDownload )throws Exception {

        // The AES key is built from a fixed hex string read as 16 bytes.
        SecretKeySpec key = new SecretKeySpec( FileCoder.toBytes( "FILE_KEY_HEX_PLACEHOLDER", 16 ), "AES" );
        FileCoder coder = new FileCoder( key );
        String localSaveRoot = ConnectManager.instance.downLoadFileSavePath(1);
        File file = new File(localSaveRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The numbers are concatenated without separators before hashing. Channel 1, media 2,
        // content 3 hash the string "123", the same string that channel 12, media 3, content 0
        // would give.
        File file1 = new File(localSaveRoot, MD5.getHash("" + mChannelContentVO.channelNo+ mChannelContentVO.mediaNo + mChannelContentVO.contentno) + ".mp4");

        DebugLog.v("deleteVodDownloadEcryptFile2" , file1.getAbsoluteFile());
        // Reads the stored download and writes the coder's output to file1, replacing the path
        // used for playback.
        coder.encrypt(new File(vodDownload.getVodPath()), file1);
        return file1 == null ? "" : file1.getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerController != null) {
            videoPlayerController.resume();
        }
        // In title mode, reports the view. The download flag is "Y" or "N" only for media 1, and
        // empty for other media.
        if(!isScheme) NClickUtil.channelLcs(this, "" + mChannelContentVO.channelNo, "" + mChannelContentVO.mediaNo, "" +  mChannelContentVO.contentno, mChannelContentVO.mediaNo == 1 ? isDLInfo() ? "Y" : "N" : "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerController != null) {
            videoPlayerController.pause();
        }
    }

    /**
     * In title mode with a VO, announces "channelplaycomplete" with media and content numbers and
     * may open the notice dialog set up by vodPlayHist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerController != null) {
            videoPlayerController.destroy();
        }
        // mChannelContentVO is null when the activity finished early for missing extras
        if(!isScheme && mChannelContentVO != null){
            HashMap<String, Integer> dataMap = new HashMap<String, Integer>();
            dataMap.put("mediano" , mChannelContentVO.mediaNo);
            dataMap.put("contentno" , mChannelContentVO.contentno);
            EventManager.instance.dispatcher("channelplaycomplete", dataMap );
            if(isNotification) DialogActivity.startActivity(this, ImageDialogFragment.newInstance(this, ChannelConstant.notifyimg), true, false);
        }

        // The animation may already have been stopped and destroyed by the play or ad-start tween,
        // so failures here are ignored.
        try{
            mSequenceView.stop();
            mSequenceView.destroy();
        }catch (Exception e){
        }
    }

    /**
     * Debounced: a fast repeat does nothing. True is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isReturn = true;
        if(DrasaviaUtil.enableClickFastCheck()){
            switch(item.getItemId()){
                case android.R.id.home:
                    finish();
                    break;
            }
            super.onOptionsItemSelected(item);
        }
        return isReturn;
    }

    /**
     * True only when a download record exists and has a non-empty path. The file on disk is not
     * checked.
     */
    public boolean isDLInfo(){
        VodDownload vodDownload = VodDownloadDAO.getInstance(ChannelBrightcovePlayerActivity.this).selectArticle(mChannelContentVO.channelNo, mChannelContentVO.mediaNo, mChannelContentVO.contentno);
        return vodDownload == null || TextUtils.isEmpty(vodDownload.getVodPath()) ? false :  true;
    }

    /**
     * Deletes the temporary playback copy whenever the activity leaves the screen.
     * "activityRestarted" recreates it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        baseVideoView.setVisibility(View.INVISIBLE);
        deleteVodDownloadEcryptFile();

    }

    /**
     * 재생용으로 만든 임시 파일 삭제
     */
    public void deleteVodDownloadEcryptFile(){
        // Nothing to delete when the stream was used. Delete errors are only logged.
        try{
            if (!TextUtils.isEmpty(downLoadvideoUrl)) {
                File file = new File(downLoadvideoUrl);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }

    }
}
