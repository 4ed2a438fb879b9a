/*
 * Plays one video from a URI into a TextureView through a MediaPlayer and reports loading,
 * completion, errors and playback progress to listeners. setVideo builds the player and prepares
 * it asynchronously, and openVideo later wraps the view's SurfaceTexture in a Surface and attaches
 * it. onLoaded arrives only once the texture exists and preparation has finished, whichever comes
 * second. mCurrentState tracks the player's actual state while mTargetState remembers what the
 * caller asked for, so a start issued during preparation is carried out in onPrepared.
 */
package jp.drasavia.ad.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import jp.drasavia.R;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.SizeRatioCalculator;

public class ADVideoView extends TextureView {

    private static final String TAG = "##LauncherAD## VideoView";


    /**
     * Lifecycle callbacks: onLoaded fires from checkLoadedVideo, onComplete when the last loop
     * ends, and onError from the error listener, including failures while opening the content.
     */
    public interface ADVideoListener {
         void onLoaded();
         void onComplete();
         void onError();
    }

    /**
     * Player states kept in mCurrentState and mTargetState; isInPlaybackState treats PREPARED,
     * PLAYING, PAUSED and PLAYBACK_COMPLETED as ready for start, pause and seek calls.
     */
    private static final int STATE_ERROR              = -1;
    private static final int STATE_IDLE               = 0;
    private static final int STATE_PREPARING          = 1;
    private static final int STATE_PREPARED           = 2;
    private static final int STATE_PLAYING            = 3;
    private static final int STATE_PAUSED             = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private int                     mCurrentState  = STATE_IDLE;
    /**
     * The state callers last requested; release(false) keeps it so that onPrepared can honour a
     * start() issued while the player was still preparing.
     */
    private int                     mTargetState   = STATE_IDLE;
    /**
     * Holds the video's pixel size, 0x0 until the player reports one, and drives onMeasure.
     */
    private SizeRatioCalculator     videoSizeCalculator;
    private SurfaceTexture          mSurfaceTexture = null;
    private ScaleType               mScaleType = ScaleType.CROP;
    /**
     * Audio session of the first player created, reused by every later player so replacements stay
     * in the same session; 0 means none captured yet.
     */
    private int mAudioSession;
    /**
     * Set by onPrepared and cleared when createVideo builds a new player; checkLoadedVideo needs
     * it before firing onLoaded.
     */
    boolean isPrepareded = false;

    //스트리밍 URI
    private Uri             mUri;
    private Surface         mSurface   = null;
    private MediaPlayer     mMediaPlayer   = null;
    /**
     * Extra repeats left after the first play; the completion listener decrements it on each
     * restart.
     */
    private int             mLoopCount = 0;
    private ADVideoListener mListener  = null;
	private static final int MILLIS_IN_SEC = 1000;

    /**
     * Chosen from the scaleType attribute by ordinal and applied to each new player through
     * setScaleType.
     */
    public enum ScaleType {
        SCALE_TO_FIT,
        CROP
    }

    public ADVideoView(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(
                context,
                attrs,
                defStyle);
        this.applyCustomAttributes(context, attrs);
        this.init();
    }

    public ADVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyCustomAttributes(context, attrs);
        this.init();
    }

    /**
     * Only the attribute-taking constructors read the scale type, so this one keeps the CROP
     * default.
     */
    public ADVideoView(Context context) {
        super(context);
        this.init();
    }

    
    private void init() {
    	DebugLog.v(TAG,"init()");
        this.videoSizeCalculator = new SizeRatioCalculator();
        this.videoSizeCalculator.setSize(
                0,
                0);
        // This registration is what later delivers the SurfaceTexture that openVideo and
        // checkLoadedVideo depend on.
        this.setSurfaceTextureListener(this.mSTListener);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    
    /**
     * Replaces any current player: the old one is reset and released, and a new one starts
     * preparing at once, though it has no Surface until openVideo runs. A loopCount of 2 plays the
     * clip three times in total.
     */
    public void setVideo(final String uri,final int loopCount,ADVideoListener listener) {
    	DebugLog.v(TAG,"setVideo() path = " + uri);
        mUri       = Uri.parse(uri);
        mListener  = listener;
        mLoopCount = loopCount;
        this.createVideo();
    }

    private IVideoTimedText mTimedListener = null;

    /**
     * Receives progress from the thread started by loadTimer: onStart once, onTimedText about
     * every 300 ms with position and duration in milliseconds, then onComplete. All of these run
     * on that background thread, not the UI thread.
     */
    public interface IVideoTimedText {
    	public void onComplete();
    	public void onTimedText(
    			long currentTime, 
    			long maxTime);
    	public void onStart();
        
    }
    public void setOnTimeTextListener(
    		final IVideoTimedText timedListener) {
    	DebugLog.v(TAG,"setOnTimeTextListener()");
    	mTimedListener = timedListener;
    }
    
    
    /**
     * Tracks the SurfaceTexture's lifetime; mSurfaceTexture is non-null only while the texture
     * exists, and openVideo and checkLoadedVideo return early without it.
     */
    private SurfaceTextureListener mSTListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(
                SurfaceTexture surface, 
                int width,	
                int height) {
        	
            DebugLog.v(TAG,"onSurfaceTextureAvailable()");
            ADVideoView.this.mSurfaceTexture = surface;
            // Covers the case where preparation finished before the texture appeared; onPrepared
            // covers the opposite order.
            checkLoadedVideo();
        }

        @Override
        public void onSurfaceTextureSizeChanged(
                SurfaceTexture surface, 
                int width, 
                int height) {
            DebugLog.v(TAG,"onSurfaceTextureSizeChanged()");
            // Restarts playback only when the caller wants it playing and the new texture size
            // matches the video size held by the calculator.
            boolean isPlaying = (mTargetState == STATE_PLAYING);
            boolean sameSize = ADVideoView.this.videoSizeCalculator.currentSizeIs(width, height);
            if(mMediaPlayer != null && isPlaying && sameSize) {
                ADVideoView.this.start();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            DebugLog.v(TAG,"onSurfaceTextureDestroyed()");
        	
            ADVideoView.this.mSurfaceTexture = null;
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Called for every new frame, so the stored reference is refreshed continuously.
            ADVideoView.this.mSurfaceTexture = surface;
        }
    };

    private OnVideoSizeChangedListener mSizeChangedListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            DebugLog.v(TAG,"onVideoSizeChanged()");
        	
            // Uses the player's current dimensions rather than the callback arguments; layout is
            // requested only once a size is known, so measurement can adopt it.
            ADVideoView.this.videoSizeCalculator.setSize(
                    mp.getVideoWidth(), 
                    mp.getVideoHeight());
            if(ADVideoView.this.videoSizeCalculator.hasASizeYet()) {
                ADVideoView.this.requestLayout();
            }
        }
    };

    /**
     * Marks that a focus loss did the pausing, so only that pause, not one made by the caller, is
     * undone when focus returns.
     */
    boolean isWindowChangedFormPause = false;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        DebugLog.v(TAG,"onWindowFocusChanged() hasWindowFocus = " + hasWindowFocus);

        if(hasWindowFocus) {
            if(mCurrentState != STATE_PLAYBACK_COMPLETED && isWindowChangedFormPause == true) {
                this.isWindowChangedFormPause = false;
                this.start();
            }
        } else {
            // Only an actively playing video is paused, so losing focus while paused or completed
            // leaves the flag false and nothing resumes later.
            if(this.mCurrentState == STATE_PLAYING) {
                this.pause();
                this.isWindowChangedFormPause = true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        DebugLog.v(TAG,"onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        DebugLog.v(TAG,"onDetachedFromWindow()");
        super.onDetachedFromWindow();
    }

    private void applyCustomAttributes(Context context, AttributeSet attrs) {
    	DebugLog.v(TAG,"applyCustomAttributes()");
        final TypedArray a = context.obtainStyledAttributes(attrs,  R.styleable.ADVideoView);
        if(a==null){
        	return;
        }
        final int[] ATTRS = new int[] {
                R.attr.scaleType
        };
        TypedArray b = 	context.obtainStyledAttributes(attrs, ATTRS);
        if(b!= null){
        	try {
        		// The attribute is an ordinal into ScaleType: 0, also the value when it is absent,
        		// gives SCALE_TO_FIT, 1 gives CROP, and any other value throws
        		// ArrayIndexOutOfBoundsException.
        		int st = a.getInt(0, 0);
        		mScaleType = ScaleType.values()[st];
        	}finally{
            a.recycle();
        	}
        }else{
        	// Falls back to SCALE_TO_FIT when the second attribute lookup returns null.
        	mScaleType = ScaleType.SCALE_TO_FIT;
        }



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DebugLog.v(TAG,"onMeasure()");
    	
        // The measured size comes entirely from the calculator given the parent's specs; before
        // the video reports a size it holds 0x0.
        SizeRatioCalculator.Dimens dimens = this.videoSizeCalculator.measure(
                widthMeasureSpec, 
                heightMeasureSpec, 
                true);

        this.setMeasuredDimension(
                dimens.getWidth(), 
                dimens.getHeight());
    }
    
    /**
     * True while openVideo's Surface is held; only openVideo itself and destroy drop it.
     */
    public boolean isOpen(){
    	return mSurface != null;
    }
    
    
    public void stop(){
    	DebugLog.v(TAG,"stop()");
        
    	// Only the reference is dropped: a running polling thread is not interrupted and ends by
    	// its own checks, but the next loadTimer can start a fresh one.
    	threadTimer = null;
    	if( mMediaPlayer != null) {
    		mMediaPlayer.stop();
    		// After MediaPlayer.stop the player must be prepared again, and with IDLE
    		// isInPlaybackState is false, so a later start() only records the target state.
    		mCurrentState = STATE_IDLE;
    	}
    }

    /**
     * Fires onLoaded only when the texture exists, preparation has finished and a listener is set;
     * both the texture and prepared callbacks call it, so whichever happens last triggers it.
     */
    public void checkLoadedVideo() {
    	if (mSurfaceTexture == null) return;
    	if (this.isPrepareded == false)return;
    	if (this.mListener == null)return;
    	this.mListener.onLoaded();
    }
    
    
    /**
     * Connects the player to the current texture and does nothing when no texture exists yet. An
     * existing player just gets a new Surface and keeps its preparation state and position.
     */
    public void openVideo(){
    	DebugLog.v(TAG,"openVideo()");
    	
    	if (mSurfaceTexture == null) return;
    	// The previous Surface is released first so each call holds at most one.
    	if(this.mSurface!=null){
    		this.mSurface.release();
    		mSurface = null;
    	}
        if(this.mMediaPlayer != null) {
        	this.mSurface  = new Surface(this.mSurfaceTexture);
        	this.mMediaPlayer.setSurface(this.mSurface);
        }else{
	        // Without a player, a fresh one is built as in createVideo, but with the Surface
	        // attached before prepareAsync.
	        this.release(false);
	        try {
	            this.mMediaPlayer = new MediaPlayer();

	            if (mAudioSession != 0) {
	            	mMediaPlayer.setAudioSessionId(mAudioSession);
	            } else {
	            	mAudioSession = mMediaPlayer.getAudioSessionId();
	            }
	            
	            this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
	            this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
	            this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
	            this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
	            this.mMediaPlayer.setDataSource(
	                    this.getContext(), 
	                    this.mUri);
	            
	            // Must follow the player's creation because setScaleType calls into mMediaPlayer
	            // directly.
	            setScaleType(mScaleType);
	            
	            this.mSurface = new Surface(this.mSurfaceTexture);
	            this.mMediaPlayer.setSurface(this.mSurface);
	            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            this.mMediaPlayer.setScreenOnWhilePlaying(true);
	            // Preparation completes asynchronously in mPreparedListener; failures arrive
	            // through mErrorListener.
	            this.mMediaPlayer.prepareAsync();
	
	            // we don't set the target state here either, but preserve the
	            // target state that was there before.
	            this.mCurrentState = STATE_PREPARING;
	            
	        }
            catch (IOException ex) {
                this.notifyUnableToOpenContent(ex);
            }
            catch (IllegalArgumentException ex) {
                this.notifyUnableToOpenContent(ex);
            }
        }
    }

    private void createVideo() {
    	DebugLog.v(TAG,"createVideo()");
        try {
        	// Cleared first so a flag left from the previous video cannot make checkLoadedVideo
        	// report this one as loaded.
        	this.isPrepareded = false;
            this.release(false);
            this.mMediaPlayer = new MediaPlayer();

            if (mAudioSession != 0) {
            	mMediaPlayer.setAudioSessionId(mAudioSession);
            } else {
            	mAudioSession = mMediaPlayer.getAudioSessionId();
            }
            
            this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
            this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
            this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
            this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
            this.mMediaPlayer.setDataSource(
                    this.getContext(), 
                    this.mUri);
            
            setScaleType(mScaleType);
            
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.setScreenOnWhilePlaying(true);
            this.mMediaPlayer.prepareAsync();
            this.mCurrentState = STATE_PREPARING;

        }
        catch (Exception ex) {
            this.notifyUnableToOpenContent(ex);
        }
    }

    private boolean isStop = false;

    /**
     * Ends the view's use: isStop makes the polling loop exit and is never reset, the player and
     * Surface are released, and the calculator is dropped, so a later onMeasure would throw
     * NullPointerException.
     */
    public void destroy() {
    	DebugLog.v(TAG,"destroy()");
        isStop = true;
        this.setSurfaceTextureListener(null);
        this.mSizeChangedListener = null;
        this.mPreparedListener    = null;
        this.mCompletionListener  = null;
        this.mErrorListener       = null;
        this.mSTListener          = null;
        this.mTimedListener       = null;
        if(this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.setKeepScreenOn(false);
            this.mCurrentState = STATE_IDLE;
            this.mTargetState  = STATE_IDLE;
        }
        if(this.mSurface != null){
        	this.mSurface.release();
        	this.mSurface = null;
        }
        
        this.videoSizeCalculator = null;
        
        if(this.mSurfaceTexture!=null){
        	this.mSurfaceTexture = null;
        }
    }

    /**
     * Resets before releasing; with false, the caller's requested state survives so the next
     * player honours a pending start. Both callers in this class pass false.
     */
    private void release(boolean cleartargetstate) {
    	DebugLog.v(TAG,"release() clearTargetState = " + cleartargetstate);
        if(this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.mCurrentState = STATE_IDLE;
            if(cleartargetstate) {
                this.mTargetState  = STATE_IDLE;
            }
        }
    }

    /**
     * The int is widened to float for both channels; MediaPlayer expects 0.0 to 1.0, so 0 mutes
     * and 1 is full volume.
     */
    public void setVolume(final int v) {
    	DebugLog.v(TAG,"setVolume() v = " + v);
        if(this.mMediaPlayer != null) {
            this.mMediaPlayer.setVolume(
                    v,
                    v);
        }
    }

    public void replay(){
    	DebugLog.v(TAG,"replay()");
        if(mMediaPlayer!=null){
            this.pause();
        	// A finished polling thread is forgotten so start() can launch a new one; a
        	// still-running thread is kept and no second one is created.
        	if(this.threadTimer != null && !this.threadTimer.isAlive()) this.threadTimer = null;
            this.mMediaPlayer.seekTo(0);
            this.start();
        }
    }

    private OnCompletionListener mCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(final MediaPlayer mp) {
        	DebugLog.v(TAG,"mCompletionListener onCompletion() mLoopCount = " + mLoopCount);
        	
            // With repeats left the clip restarts directly on the player: with mLoopCount 1 it
            // plays twice, and the second end takes the else branch.
            if(mLoopCount > 0) {
                mLoopCount--;
                if(mMediaPlayer != null) {
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                }
            } else {
                ADVideoView.this.setKeepScreenOn(false);
                ADVideoView.this.mCurrentState = STATE_PLAYBACK_COMPLETED;
                // Clearing the reference lets a later replay start a new polling thread.
                ADVideoView.this.threadTimer = null;
                ADVideoView.this.mTargetState = STATE_PLAYBACK_COMPLETED;
                if(mListener != null) {
                    mListener.onComplete();
                }
            }
        }
    };

    private OnPreparedListener mPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
        	DebugLog.v(TAG,"onPrepared()");
            // isPrepareded must be set before checkLoadedVideo, which does nothing without it.
            ADVideoView.this.mCurrentState = STATE_PREPARED;
            ADVideoView.this.isPrepareded = true;
            ADVideoView.this.checkLoadedVideo();
            ADVideoView.this.videoSizeCalculator.setSize(
                    mp.getVideoWidth(), 
                    mp.getVideoHeight());
            // A start() called during preparation only set mTargetState; this carries it out now,
            // without any seek position that start(int) was given.
            boolean isPlaying = (ADVideoView.this.mTargetState == STATE_PLAYING);
            if(isPlaying) {
                ADVideoView.this.start();
            }
        }
    };

    private OnErrorListener mErrorListener = (mp, what, extra) -> {
        DebugLog.v(TAG,"onError()");

        DebugLog.d(
                TAG,
                "Error: " + what + "," + extra);
        // The listener is told of every error, even repeated ones; only the state update is
        // skipped when already in ERROR.
        if (mListener != null) {
            mListener.onError();
        }

        if (mCurrentState == STATE_ERROR) {
            return true;
        }
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;

        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    };

    /**
     * States are set to ERROR before the error listener runs, so it only notifies mListener and
     * returns early. The player passed may be null when creation itself failed.
     */
    private void notifyUnableToOpenContent(Exception e) {
    	DebugLog.v(TAG,"notifyUnableToOpenContent()");
        DebugLog.w("Unable to open content:" + this.mUri,e.getMessage());
        this.mCurrentState = STATE_ERROR;
        this.mTargetState = STATE_ERROR;
        if(this.mErrorListener != null) {
            this.mErrorListener.onError(
                    this.mMediaPlayer, 
                    MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    0);
        }
    }

    private void setScaleType(ScaleType st){
 	   	DebugLog.v(TAG,"setScaleType()");
    	
        // setVideoScalingMode exists only from API 16, so older devices keep the player's default
        // scaling.
        if (Build.VERSION.SDK_INT >= 16) {
     	   switch (st) {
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
     * Seeks to msec milliseconds and then plays, but only when the player is ready; otherwise it
     * records PLAYING as the target and the seek position is not kept.
     */
    public void start(final int msec) {
    	
    	DebugLog.v(TAG,"start() mCurrentState = " + mCurrentState);
        if(isInPlaybackState()) {
        	DebugLog.v(TAG,"start()1");
            this.mMediaPlayer.seekTo(msec);
            this.mMediaPlayer.start();
            this.setKeepScreenOn(true);
            this.mCurrentState = STATE_PLAYING;
            this.loadTimer();
        }
        this.mTargetState = STATE_PLAYING;
    }
    
    public void start() {
    	DebugLog.v(TAG,"start() mCurrentState = " + mCurrentState);
        if(isInPlaybackState()) {
        	DebugLog.v(TAG,"start()1");
            this.mMediaPlayer.start();
            this.setKeepScreenOn(true);
            this.mCurrentState = STATE_PLAYING;
            // Starts the polling thread unless one is already referenced.
            this.loadTimer();
        }
        this.mTargetState = STATE_PLAYING;
    }

    /**
     * Pauses and rewinds to the start without playing again; pause leaves the target state at
     * PAUSED.
     */
    public void reset(){
    	if(mMediaPlayer!=null){
            this.pause();
            this.mMediaPlayer.seekTo(0);
    	}
    }


    /**
     * Acts only from PAUSED, so unlike start() it neither restarts a completed video nor records a
     * target before preparation.
     */
    public void resume(){
    	DebugLog.v(TAG,"resume()");
    	if(this.mCurrentState == STATE_PAUSED) {
    		DebugLog.v(TAG,"resume()1");
    		
            if(isInPlaybackState()) {
            	DebugLog.v(TAG,"resume()2");
                this.mMediaPlayer.start();
                this.setKeepScreenOn(true);
                this.mCurrentState = STATE_PLAYING;
                this.loadTimer();
            }
            this.mTargetState = STATE_PLAYING;
    	}
    }    
    

    
    /**
     * Shared with the polling thread: the last position read and the duration, both in
     * milliseconds.
     */
    long   currentTime = 0;
    long   maxTime     = 0;
    Thread threadTimer = null;

    // Polls the playback position and reports it to the timed-text listener until playback ends
	private void loadTimer() {
    	DebugLog.v(TAG,"loadTimer()");
        // Only one poller is referenced at a time; stop, replay and completion clear the reference
        // so a later start can create another.
        if(threadTimer == null) {
            threadTimer = new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        if(mMediaPlayer != null) {
                        	// getDuration returns -1 when no duration is available, which makes
                        	// the loop below skip polling and go straight to onComplete.
                        	maxTime = mMediaPlayer.getDuration();
                        }

                        if (mTimedListener != null) {
                        	mTimedListener.onStart();
                        }
                        while(!isStop && mTimedListener != null && mMediaPlayer != null && maxTime != -1L) {
                            try {
                                currentTime = mMediaPlayer.getCurrentPosition();
                                mTimedListener.onTimedText(currentTime, maxTime);
                                // The loop ends once the position reaches the duration: with 30000
                                // ms in total it keeps reporting every 300 ms until a reading of
                                // 30000 or more.
                                if(currentTime < maxTime) {
                                    Thread.sleep(300);
                                } else {
                                    break;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Sent whenever the loop ends, not only at the video's end; after destroy
                        // the listener is null and nothing is sent.
                        if(mTimedListener!=null) mTimedListener.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            threadTimer.start();
        }
    }
    
    public boolean isPlaying() {
        return this.mMediaPlayer != null && this.mMediaPlayer.isPlaying();
    }

    /**
     * Returns the position in milliseconds, or 0 without a player. The target becomes PAUSED even
     * when the player is not ready, so onPrepared will not start it.
     */
    public int pause() {
    	DebugLog.v(TAG,"pause()");
    	if(this.isInPlaybackState() == true) {
    		if (this.mCurrentState == STATE_PLAYING) {
    			DebugLog.v(TAG,"pause()1");
    			
    			this.mMediaPlayer.pause();
    			this.mCurrentState = STATE_PAUSED;
    		}
    	}

    	this.mTargetState = STATE_PAUSED;
        return this.mMediaPlayer != null ? this.mMediaPlayer
                .getCurrentPosition() : 0;
    }
    
    
    /**
     * Seeks to the end and marks playback completed locally; mListener.onComplete is not called
     * here, and unless the video is playing only the target state changes.
     */
    public void skip() {
    	DebugLog.v(TAG,"skip()");
    	if(this.isInPlaybackState() == true) {
    		if (this.mCurrentState == STATE_PLAYING) {
    			DebugLog.v(TAG,"skip()1");
    			
    	        this.mMediaPlayer.seekTo(this.mMediaPlayer.getDuration());
    			this.mCurrentState = STATE_PLAYBACK_COMPLETED;
    		}
    	}
    	
    	this.mTargetState = STATE_PLAYBACK_COMPLETED;
    }

     /**
      * Ready means a player exists and its state is PREPARED, PLAYING, PAUSED or
      * PLAYBACK_COMPLETED.
      */
     private boolean isInPlaybackState() {
        return (this.mMediaPlayer != null && 
                this.mCurrentState != STATE_ERROR && 
                this.mCurrentState != STATE_IDLE && 
                this.mCurrentState != STATE_PREPARING);
     }
}
