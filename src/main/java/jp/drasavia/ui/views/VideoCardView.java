/*
 * Plays a video from a URI on a TextureView through one MediaPlayer at a time, tracking two
 * states: mCurrentState is what the player has reached, and mTargetState is what callers last
 * asked for. A start() that arrives before the player is ready only sets the target, and
 * onPrepared or a texture resize acts on it later. setVideo and onSurfaceTextureAvailable both go
 * through openVideo, which does nothing until a SurfaceTexture exists, then either rebinds an
 * existing player to a fresh Surface or builds one and prepares it asynchronously. Window attach,
 * detach and focus changes become start and pause calls, and measuring is handed to a
 * SizeRatioCalculator that the player callbacks fill with the video size.
 */
package jp.drasavia.ui.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.SizeRatioCalculator;

public class VideoCardView extends TextureView {

    public static final String TAG = "VideoCardView";
    private final static int MILLIS_IN_SEC = 1000;

    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as not playable, so PREPARED, PLAYING,
     * PAUSED and PLAYBACK_COMPLETED are the states in which the player may be started or paused.
     */
    private final static int STATE_ERROR = -1;
    private final static int STATE_IDLE = 0;
    private final static int STATE_PREPARING = 1;
    private final static int STATE_PREPARED = 2;
    private final static int STATE_PLAYING = 3;
    private final static int STATE_PAUSED = 4;
    private final static int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Changed only by the player callbacks, openVideo, release, start, pause and destroy.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * Kept by release(false), so a start() made before a player exists is still honored once
     * onPrepared runs.
     */
    private int mTargetState = STATE_IDLE;

    /**
     * Default when no XML attribute sets it; openVideo passes it to each new player through
     * setScaleType.
     */
    private ScaleType mScaleType = ScaleType.CROP;

    private Uri mUri;
    /**
     * Held by reference and handed to setDataSource; null means no extra headers.
     */
    private Map<String,String> mHeaders;

    /**
     * Set by the texture listener and cleared when the texture is destroyed; openVideo returns
     * early while it is null.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Wraps mSurfaceTexture; openVideo releases the old one and builds a new one on every call.
     */
    private Surface mSurface = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Zero until the first player is created; after that, each new player is given this same
     * session id.
     */
    private int mAudioSession;
    /**
     * Replays left after the current pass. With loop 2 the video plays three times: completion at
     * 2 replays and leaves 1, at 1 replays and leaves 0, and at 0 playback completes.
     */
    private int mLoopCount = 0;
    private SizeRatioCalculator videoSizeCalculator;

    /**
     * Matched to the XML integer by ordinal, so 0 is SCALE_TO_FIT and 1 is CROP.
     */
    public enum ScaleType {
        SCALE_TO_FIT,
        CROP
    }

    public VideoCardView(Context context) {
        super(context);
        init();
    }

    /**
     * The XML constructors read the scale type before init, so openVideo later applies the
     * configured value.
     */
    public VideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
        init();
    }

    public VideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomAttributes(context, attrs);
        init();
    }

    /**
     * The calculator has to exist before initVideoView, because it clears the calculator's size.
     */
    private void init() {
        videoSizeCalculator = new SizeRatioCalculator();
        initVideoView();
    }

    /**
     * Registering the texture listener here is what later opens the player, once the texture
     * becomes available.
     */
    private void initVideoView() {
        videoSizeCalculator.setSize(0, 0);
        setSurfaceTextureListener(mSTListener);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void setVideo(String url,int loop) {
        setVideoURI(Uri.parse(url), loop, (Map<String,String>)null);
    }

    public void setVideo(String url,int loop, @Nullable Map<String,String> headers) {
        setVideoURI(Uri.parse(url), loop, headers);
    }

    /**
     * Headers are kept and passed to setDataSource along with the context and uri.
     */
    private void setVideoURI(Uri uri, int loop, @Nullable Map<String,String> headers) {
        DebugLog.d(TAG, "start playing: " + uri);
        // A new URI drops the old player but keeps the target state, so openVideo builds a fresh
        // one. The same URI keeps the player, and openVideo only rebinds its surface. The loop
        // count is reset in both cases.
        if (!uri.equals(mUri)) release(false);
        mUri = uri;
        mHeaders = headers;
        mLoopCount = loop;
        // If no texture exists yet this returns at once, and onSurfaceTextureAvailable opens the
        // video later.
        openVideo();
        requestLayout();
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if( hasWindowFocus ) {
            start();
        } else {
            pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    /**
     * Reads the first integer of the VideoCardView styleable, defaulting to 0, as a ScaleType
     * ordinal, so the value has to be 0 or 1. If the second attribute lookup returns null,
     * SCALE_TO_FIT is used instead.
     */
    private void applyCustomAttributes(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle") TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoCardView);
        if (a == null) return;

        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.scaleType});
        if (attributes != null) {

            try {
                int ordinal = a.getInt(0, 0);
                mScaleType = ScaleType.values()[ordinal];
            } finally {
                a.recycle();
            }
        } else {
            mScaleType = ScaleType.SCALE_TO_FIT;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final SizeRatioCalculator.Dimens data = videoSizeCalculator.measure(widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(data.getWidth(), data.getHeight());
    }

    private MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        // Reads the size from the player rather than from the arguments, and asks for a new layout
        // only once the calculator reports a usable size.
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoSizeCalculator.setSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (videoSizeCalculator.hasASizeYet()) requestLayout();
        }
    };

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        // If start() was called while the player was preparing, only the target became PLAYING, so
        // playback actually begins here.
        public void onPrepared(MediaPlayer mp) {

            mCurrentState = STATE_PREPARED;
            videoSizeCalculator.setSize(mp.getVideoWidth(), mp.getVideoHeight());

            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {

            // Zero or below means no replays remain. Screen keep-on is dropped and both states
            // become PLAYBACK_COMPLETED, so a later start() can play it again.
            if( mLoopCount <= 0 ) {

                setKeepScreenOn(false);
                mCurrentState = STATE_PLAYBACK_COMPLETED;
                mTargetState = STATE_PLAYBACK_COMPLETED;

            } else {
                mLoopCount--;

                // The player field may have been cleared by release or destroy before this
                // callback runs.
                if( mMediaPlayer != null ) {
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                }
            }
        }
    };
    private MediaPlayer.OnErrorListener mErrorListener =
            new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
                    DebugLog.d(TAG, "Error: " + framework_err + "," + impl_err);

                    // A second error leaves the states as they are. Returning true also keeps
                    // onCompletion from firing.
                    if (mCurrentState == STATE_ERROR) return true;

                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;

                    // Returning 'true' stops normally fired "onCompletion" event
                    return true;
                }
            };

    private SurfaceTextureListener mSTListener = new SurfaceTextureListener() {
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            openVideo();
        }

        // Resumes playback when the target is PLAYING and the new texture size equals the size the
        // calculator holds.
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            boolean isPlaying = mTargetState == STATE_PLAYING;
            boolean validSize = videoSizeCalculator.currentSizeIs(width, height);

            if (mMediaPlayer != null && isPlaying && validSize)
                start();
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            // The target is cleared as well, so nothing resumes on a later texture until start()
            // is called again.
            mSurfaceTexture = null;
            // after we return from this we can't use the surface any more
            // release our media player as well :)
            release(true);
            // True lets the system release the texture.
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            mSurfaceTexture = surface;
        }
    };

    /**
     * Open a video file and start it playing.
     */
    private void openVideo() {
        // Nothing can render without a texture, so opening is put off until the texture becomes
        // available.
        if( null == mSurfaceTexture ) return;

        if( mSurface != null ) {
            mSurface.release();
            mSurface = null;
        }
        // An existing player keeps its preparation and position and is only pointed at the new
        // Surface.
        if( mMediaPlayer != null ) {
            mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            return;
        }

        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false);

        // prepareAsync returns at once; the prepared listener moves the state on when the player
        // is ready.
        try {
            mMediaPlayer = new MediaPlayer();

            // Only the first player supplies a session id; every later player is given that one.
            if(mAudioSession != 0) {
                mMediaPlayer.setAudioSessionId(mAudioSession);
            } else {
                mAudioSession = mMediaPlayer.getAudioSessionId();
            }
            //MEDIA PLAYER
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);

            // setDataSource can throw IOException or IllegalArgumentException, which the catch
            // below turns into the error state.
            mMediaPlayer.setDataSource(getContext(), mUri, mHeaders);
            // Must run after mMediaPlayer is assigned, because setScaleType calls it directly.
            setScaleType(mScaleType);

            mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            // The player stays assigned; only the states change to ERROR.
            notifyUnableToOpenContent(e);
        }
    }
    /**
     * Tears everything down: the listener fields are nulled, and the player, surface, texture and
     * calculator are released or dropped.
     */
    public void destroy() {
        setSurfaceTextureListener(null);
        mSizeChangedListener = null;
        mPreparedListener = null;
        mCompletionListener = null;
        mErrorListener = null;
        mSTListener = null;

        // This clears the same map the caller passed to setVideo, since it is stored by reference.
        if( null != mHeaders ) {
            mHeaders.clear();
            mHeaders = null;
        }

        if( null != mSurfaceTexture ){
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // Screen keep-on and both states are reset only when a player existed.
        if( null != mMediaPlayer ) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

            setKeepScreenOn(false);
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
        if( null != mSurface ) {
            mSurface.release();
            mSurface = null;
        }
        videoSizeCalculator = null;
    }
    /*
     * release the media player in any state
     */
    private void release(boolean cleartargetstate) {
        // A player in any state is reset and released. Whether the target state is cleared too is
        // up to the caller.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState  = STATE_IDLE;
            }
        }
    }

    /**
     * The states are set to ERROR before the listener runs, so the listener sees ERROR, only logs
     * the codes and returns. The player argument may be null here.
     */
    private void notifyUnableToOpenContent(Exception e) {
        DebugLog.w("Unable to open content:" +  mUri, e);
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        if( null != mErrorListener )
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setScaleType(ScaleType scaleType) {
        // Below API 16 no scaling mode is set. CROP maps to fit with cropping.
        if( Build.VERSION.SDK_INT >= 16 ) {
            switch (scaleType) {
                case SCALE_TO_FIT:
                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    break;
                case CROP:
                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    break;
            }
        }
    }

    /**
     * Calls the player only when it is prepared, paused or completed. The target is always set to
     * PLAYING, so a player that is still preparing starts later in onPrepared.
     */
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setKeepScreenOn(true);
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * Only a playing player is actually paused. The target becomes PAUSED in every case, so a
     * player that is still preparing will not start on its own.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mCurrentState == STATE_PLAYING)
            {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }
}
