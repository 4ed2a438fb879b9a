/*
 * Wraps an ADVideoView in a FrameLayout with overlay controls: a mute toggle, a remaining-time
 * text, skip, replay and close buttons, and an end image shown once the video stops. Playback
 * callbacks from ADVideoView drive the countdown text and the skip button and are forwarded to an
 * OnVideoListener. A caller sets the listener, passes local file paths to setVideo, and then
 * starts, pauses or resumes playback. onLayout also pauses or starts the video based on whether
 * the view is on screen. Two flags, mIsDidSkip and isAdComplete, stop onLayout from restarting the
 * video after a skip or after completion.
 */
package jp.drasavia.ad.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.display.ImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

public class ADVideoLayout extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "##LauncherAD## VideoLayout";
    /**
     * Playback position in milliseconds that must be passed before the skip button appears.
     * Defaults to 3000 and is replaced by setSkipAbleSeconds.
     */
    private int mMillisecondSkipAble = 3000;
    ADVideoView mVideoView = null;
    ImageButton mBtnMute = null;
    TextView mTvDuration = null;
    ImageButton mBtnReplay = null;
    ImageButton mBtnSkip = null;
    ImageButton mBtnClose = null ;
    ImageView mImgOutside = null;
    OnVideoListener mVideoListener = null;
    /**
     * Holds the state the mute button toggles. init sets it to true without calling setMute, so
     * volume and icon change only when setMute runs.
     */
    private boolean mIsMute = true;
    /**
     * Set by the skip click and cleared by startVideo and replay. While set, it blocks timed-text
     * updates and the automatic start in onLayout.
     */
    private boolean mIsDidSkip = false;
    /**
     * Set when the ADVideoListener given in setVideo reports completion, and cleared by startVideo
     * and reset. onLayout reads it.
     */
    boolean isAdComplete = false;

    public ADVideoLayout(Context context) {
        super(context);
        init();
    }

    public ADVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ADVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and binds the child views. This view is the click
     * listener for the video, mute, replay, skip and close views; the duration text and end image
     * get none.
     */
    private void init() {
        DebugLog.v(TAG, "init()");
        View root = LayoutInflater.from(getContext()).inflate(R.layout.launcher_ad_video_layout, this);
        mVideoView = (ADVideoView) root.findViewById(R.id.laucher_ad_layout_video_view);
        mVideoView.setOnClickListener(this);
        mBtnMute = (ImageButton) root.findViewById(R.id.laucher_ad_layout_btn_mute);
        mBtnMute.setOnClickListener(this);
        mTvDuration = (TextView) root.findViewById(R.id.laucher_ad_layout_tv_duration);
        mBtnReplay = (ImageButton) root.findViewById(R.id.laucher_ad_layout_btn_replay);
        mBtnReplay.setOnClickListener(this);
        mBtnSkip = (ImageButton) root.findViewById(R.id.laucher_ad_layout_btn_skip);
        mBtnSkip.setOnClickListener(this);

        mBtnClose = (ImageButton) root.findViewById(R.id.laucher_ad_layout_btn_close);
        mBtnClose.setOnClickListener(this);
        mImgOutside = (ImageView) root.findViewById(R.id.laucher_ad_layout_img_outside);

        mIsMute = true;

        mVideoView.setOnTimeTextListener(new ADVideoView.IVideoTimedText() {
            // Shows whole minutes and the leftover seconds, dropping any fraction: 75500 ms gives
            // 1 minute and 75 - 60 = 15 seconds, so "1 : 15".
            private String timeFormat(long milliseconds) {
                return String.format(Locale.getDefault(), "%d : %02d"
                ,TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                ,TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
                );
            }

            @Override
            public void onStart() {
                DebugLog.v(TAG, "setOnTimeTextListener onStart()");
                // Posting to this view runs the listener call and the visibility change on the UI
                // thread, whatever thread calls onStart.
                post(() ->{
                    if (mVideoListener != null) {
                        mVideoListener.onVideoStart();
                    }
                    if (mTvDuration != null) {
                        mTvDuration.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onTimedText(long currentMilliseconds, long totalMilliseconds) {
                // After a skip, late updates are dropped so the countdown and skip button do not
                // come back over the end image.
                if (mIsDidSkip) {
                    return;
                }
                if (mVideoListener != null) {
                    mVideoListener.onTimedText(currentMilliseconds, totalMilliseconds);
                }
                if (mTvDuration != null) {
                    // The listener has already been told by this point. The text and skip button
                    // only update while the countdown is visible, which is after onStart or a
                    // replay has shown it.
                    if (mTvDuration.getVisibility() == View.VISIBLE) {
                        mTvDuration.post(()->{
                            // The test is strict: with the default 3000, position 3000 keeps the
                            // button hidden and 3001 shows it. Once shown, it stays until a skip,
                            // completion or replay hides it.
                            if (currentMilliseconds > mMillisecondSkipAble) {
                                if (mBtnSkip != null) {
                                    mBtnSkip.setVisibility(View.VISIBLE);
                                }
                            }
                            if(mTvDuration != null) {
                                // Remaining time is total minus current: 30000 - 12400 = 17600 ms,
                                // shown as "0 : 17".
                                mTvDuration.setText(timeFormat(totalMilliseconds - currentMilliseconds));
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {
                DebugLog.v(TAG, "setOnTimeTextListener onComplete()");
                // Only the countdown is hidden here. The other end-state changes come from the
                // ADVideoListener passed in setVideo.
                if (mTvDuration != null) {
                    mTvDuration.post(()->{
                        if (mTvDuration != null) {
                            mTvDuration.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public boolean isOpen() {
        return mVideoView != null && mVideoView.isOpen();
    }

    /**
     * Disabling the button nulls the field, which makes completion, skip, replay and
     * showEndImageView leave it alone. Enabling it again looks the child up by id.
     */
    public void setEnableCloseBtn(boolean isEnable) {
        if (isEnable) {
            if (mBtnClose == null) {
                mBtnClose = (ImageButton) findViewById(R.id.laucher_ad_layout_btn_close);
            }
            mBtnClose.setVisibility(View.VISIBLE);
            mBtnClose.setOnClickListener(this);

        } else {
            if (mBtnClose != null) {
                mBtnClose.setVisibility(View.GONE);
                mBtnClose.setOnClickListener(null);
                mBtnClose = null;
            }
        }
    }

    /**
     * Enabling shows the skip button at once, whatever mMillisecondSkipAble is. Disabling nulls
     * the field, so the timed-text update no longer shows it.
     */
    public void setEnableSkipBtn(boolean isEnable){
        if (isEnable){
            if (mBtnSkip == null){
                mBtnSkip = (ImageButton) findViewById(R.id.laucher_ad_layout_btn_skip);
            }
            mBtnSkip.setVisibility(VISIBLE);
            mBtnSkip.setOnClickListener(this);
        }
        else{
            if (mBtnSkip != null){
                mBtnSkip.setVisibility(GONE);
                mBtnSkip.setOnClickListener(null);
                mBtnSkip = null;
            }
        }
    }

    /**
     * Passes the start position to ADVideoView.start. Both flags are cleared, so onLayout may
     * start the video again later.
     */
    public void startVideo(int currentPosition) {
        DebugLog.v(TAG, "startVideo()");
        if (mVideoView != null) {
            mVideoView.start(currentPosition);
        }
        mIsDidSkip = false;
        isAdComplete = false;
    }

    public void startVideo() {
        DebugLog.v(TAG, "startVideo()");
        if (mVideoView != null) {
            mVideoView.start();
        }
        mIsDidSkip = false;
        isAdComplete = false;
    }

    public void openVideo() {
        DebugLog.v(TAG, "openVideo()");
        if (mVideoView != null){
            mVideoView.openVideo();
        }
    }

    /**
     * Returns the value of ADVideoView.pause, or 0 once the video view has been removed by
     * setVideo or destroy.
     */
    public int pause() {
        DebugLog.v(TAG, "pause()", mVideoView != null && mVideoView.isPlaying());
        if (mVideoView != null) {
            mVideoView.isPlaying();
            return mVideoView.pause();
        }
        return 0;
    }

    public boolean isShowEndImage() {
        return mImgOutside != null && mImgOutside.getVisibility() == VISIBLE;
    }

    public void resume() {
        DebugLog.v(TAG, "resume()");
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DebugLog.v(TAG, "onLayout()", DisplayUtil.isViewInsideScreen(this, getContext()), isAdComplete);
        if (isPlaying() && !DisplayUtil.isViewInsideScreen(this, getContext())) {
            pause();
        } else if (!isPlaying() && DisplayUtil.isViewInsideScreen(this, getContext()) && !isAdComplete && !mIsDidSkip) {
            startVideo();
        }
    }

    /**
     * Clears only isAdComplete, and only while the video view exists. mIsDidSkip stays as it was.
     */
    public void reset() {
        DebugLog.v(TAG, "reset()");
        if (mVideoView != null) {
            mVideoView.reset();
            isAdComplete = false;
        }
    }

    public void setSkipAbleSeconds(int seconds) {
        // Converts seconds to milliseconds, so 5 becomes 5000. With 0, the skip button appears on
        // the first update whose position is above zero.
        mMillisecondSkipAble = seconds * 1000;
    }

    /**
     * An empty path or a missing video file destroys the video view and nulls its field. Because
     * init is the only place the field is set, playback calls on this instance then do nothing.
     * The end image is hidden when its path is empty or its file is missing.
     */
    public void setVideo(String videoLocalPath, String imageLocalPath) {
        if (!TextUtils.isEmpty(videoLocalPath) && mVideoView != null) {
            if (new File(videoLocalPath).exists()) {
                // The listener switches the controls to the end state, notifies the caller, and
                // only then marks the ad complete.
                mVideoView.setVideo(videoLocalPath, 0, new ADVideoView.ADVideoListener() {
                    @Override
                    public void onLoaded() {
                        DebugLog.v(TAG, "setVideo() ADVideoListener onLoaded()");
                        if (mVideoListener != null) {
                            mVideoListener.onVideoReady();
                        }
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.v(TAG, "setVideo() ADVideoListener onComplete()");
                        if (mImgOutside != null) {
                            mImgOutside.setVisibility(View.VISIBLE);
                        }
                        if (mBtnSkip != null) {
                            mBtnSkip.setVisibility(View.GONE);
                        }
                        if (mBtnMute != null) {
                            mBtnMute.setVisibility(View.GONE);
                        }
                        if (mBtnClose != null) {
                            mBtnClose.setVisibility(View.VISIBLE);
                        }
                        if (mTvDuration != null) {
                            mTvDuration.setVisibility(View.GONE);
                        }
                        if (mBtnReplay != null) {
                            mBtnReplay.setVisibility(View.VISIBLE);
                        }
                        if (mVideoListener != null) {
                            mVideoListener.onVideoComplete();
                        }
                        // Marking the ad complete stops onLayout from restarting playback after
                        // the end state is shown.
                        isAdComplete = true;
                    }

                    @Override
                    public void onError() {
                        if (mVideoListener != null) {
                            mVideoListener.onVideoError();
                        }
                    }
                });
            } else {
                hideVideoView();
            }
        } else {
            if (mVideoView != null) {
                hideVideoView();
            }
        }

        if (!TextUtils.isEmpty(imageLocalPath)) {
            File imageFile = new File(imageLocalPath);
            if (imageFile.exists()) {
                // Builds a file URI and decodes its percent escapes before passing the string to
                // the image loader.
                String strUri = Uri.decode(Uri.fromFile(imageFile).toString());
                if(mImgOutside != null) {
                    // The null check is repeated inside the posted task because destroy may null
                    // mImgOutside before the task runs.
                    mImgOutside.post(() -> {
                        if(mImgOutside != null) {
                            DefaultImageLoader.getInstance().displayImage(strUri, mImgOutside);
                        }
                    });
                }
            } else {
                hideEndImageView();
            }
        } else {
            hideEndImageView();
        }
    }

    public void setVideoListener(OnVideoListener videoListener) {
        mVideoListener = videoListener;
    }

    /**
     * Destroys the video view and drops its reference. Nothing in this class binds it again.
     */
    private void hideVideoView() {
        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView.setVisibility(GONE);
            mVideoView = null;
        }
    }

    private void hideEndImageView() {
        if (mImgOutside != null) {
            mImgOutside.setVisibility(GONE);
        }
    }

    /**
     * Sets the same visibilities as completion, but it neither notifies the listener nor sets
     * isAdComplete. onLayout may therefore still start playback while the end image is shown.
     */
    public void showEndImageView() {
        if (mImgOutside != null) {
            mImgOutside.setVisibility(VISIBLE);
        }
        if (mBtnSkip != null) {
            mBtnSkip.setVisibility(GONE);
        }
        if (mBtnMute != null) {
            mBtnMute.setVisibility(GONE);
        }
        if (mBtnClose != null) {
            mBtnClose.setVisibility(VISIBLE);
        }
        if (mTvDuration != null) {
            mTvDuration.setVisibility(GONE);
        }
        if (mBtnReplay != null) {
            mBtnReplay.setVisibility(VISIBLE);
        }
    }

    /**
     * Volume is 0 when muted and 1 otherwise, and the button icon is switched to match.
     */
    public void setMute(boolean isMute) {
        DebugLog.v(TAG, "setMute() isMute = " + isMute);
        mIsMute = isMute;
        if (isMute) {
            if (mVideoView != null) {
                mVideoView.setVolume(0);
            }
            if (mBtnMute != null) {
                mBtnMute.setImageResource(R.drawable.ad_ic_volume_off);
            }
        } else {
            if (mVideoView != null) {
                mVideoView.setVolume(1);
            }
            if (mBtnMute != null) {
                mBtnMute.setImageResource(R.drawable.ad_ic_volume_on);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.laucher_ad_layout_btn_mute:
                setMute(!mIsMute);
                break;
            case R.id.laucher_ad_layout_btn_replay:
                // Restores the playback controls. The skip button stays hidden until the position
                // passes the threshold again. isAdComplete is not cleared here; startVideo is what
                // clears it.
                if (mImgOutside != null) {
                    mImgOutside.setVisibility(View.GONE);
                }
                if (mBtnSkip != null) {
                    mBtnSkip.setVisibility(View.GONE);
                }
                if (mBtnMute != null) {
                    mBtnMute.setVisibility(View.VISIBLE);
                }
                if (mBtnClose != null) {
                    mBtnClose.setVisibility(View.GONE);
                }
                if (mTvDuration != null) {
                    mTvDuration.setVisibility(View.VISIBLE);
                }
                if (mBtnReplay != null) {
                    mBtnReplay.setVisibility(View.GONE);
                }
                if (mVideoView != null) {
                    mVideoView.replay();
                }
                if (mVideoListener != null) {
                    mVideoListener.onVideoReplay();
                }
                mIsDidSkip = false;
                break;
            case R.id.laucher_ad_layout_btn_skip:
                if (mImgOutside != null) {
                    mImgOutside.setVisibility(View.VISIBLE);
                }
                if (mBtnSkip != null) {
                    mBtnSkip.setVisibility(View.GONE);
                }
                if (mBtnMute != null) {
                    mBtnMute.setVisibility(View.GONE);
                }
                if (mBtnClose != null) {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
                if (mTvDuration != null) {
                    mTvDuration.setVisibility(View.GONE);
                }
                if (mBtnReplay != null) {
                    mBtnReplay.setVisibility(View.VISIBLE);
                }
                if (mVideoView != null) {
                    mVideoView.skip();
                }
                if (mVideoListener != null) {
                    mVideoListener.onVideoSkip();
                }
                // Set after ADVideoView.skip(), so any timed-text callback arriving afterwards is
                // ignored. isAdComplete is not set, but onLayout also checks this flag, so a later
                // layout pass does not start the video again.
                mIsDidSkip = true;
                break;
            case R.id.laucher_ad_layout_btn_close:
                // Only notifies the listener; hiding or destroying this layout is left to the
                // caller.
                if (mVideoListener != null) {
                    mVideoListener.onVideoClose();
                }
                break;
            case R.id.laucher_ad_layout_video_view:
                if (mVideoListener != null) {
                    // A tap on the video surface is only forwarded to the listener.
                    mVideoListener.onVideoClick();
                }
                break;
        }
    }

    /**
     * Hides the whole layout and drops the listener first, so later callbacks reach no one. It
     * then releases the video view and each control. The duration text is not hidden on its own,
     * but its parent layout is already gone.
     */
    public void destroy() {
        DebugLog.v(TAG, "destroy()");
        setVisibility(GONE);
        mVideoListener = null;
        if (mImgOutside != null) {
            mImgOutside.setVisibility(GONE);
            mImgOutside = null;
        }
        if (mVideoView != null) {
            mVideoView.setVisibility(GONE);
            mVideoView.destroy();
            mVideoView.setOnClickListener(null);
            mVideoView = null;
        }
        if (mBtnMute != null) {
            mBtnMute.setVisibility(GONE);
            mBtnMute.setOnClickListener(null);
            mBtnMute = null;
        }
        if (mTvDuration != null) {
            mTvDuration = null;
        }
        if (mBtnReplay != null) {
            mBtnReplay.setVisibility(GONE);
            mBtnReplay.setOnClickListener(null);
            mBtnReplay = null;
        }
        if (mBtnSkip != null) {
            mBtnSkip.setVisibility(GONE);
            mBtnSkip.setOnClickListener(null);
            mBtnSkip = null;
        }
        if (mBtnClose != null) {
            mBtnClose.setVisibility(GONE);
            mBtnClose.setOnClickListener(null);
            mBtnClose = null;
        }
    }

    /**
     * Receives the ad's events. onVideoReady comes from video loading, onVideoStart is posted to
     * the UI thread, and onTimedText is called directly from the time callback, stopping after a
     * skip.
     */
    public interface OnVideoListener {
        void onVideoReady();
        void onVideoStart();
        void onTimedText(long currentMillisecond, long totalMillisecond);
        void onVideoComplete();
        void onVideoClick();
        void onVideoSkip();
        void onVideoReplay();
        void onVideoClose();
        void onVideoError();
    }
}
