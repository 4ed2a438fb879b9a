/*
 * Plays one video inside a RelativeLayout by drawing a MediaPlayer onto a TextureView child, with
 * an optional image layer shown before preparation and again after the last play. Playback starts
 * only when a data source has been set, the player has reported prepared, and the surface texture
 * is available. play() records the request, and whichever of the prepared callback,
 * surface-available callback or global-layout listener arrives last calls play() again to let it
 * through. Frames are fitted to the view with a Matrix that ScaleManager builds from the current
 * ScaleType whenever the scale type or the video size changes. The player is released when the
 * inner view detaches and rebuilt when a later surface appears while it is null, and State lets
 * play, pause and stop return early when they would change nothing.
 */
package jp.drasavia.ui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

/**
 * TextureView動画再生クラス
 */
public class TextureVideoView extends RelativeLayout {

    /**
     * TextureView child that listens to its own surface texture and drives the outer player's
     * lifecycle: it binds the surface when it becomes available, pauses when it is destroyed,
     * registers the global layout listener on attach and releases the player on detach.
     */
    public class VideoView extends TextureView
        implements
            TextureView.SurfaceTextureListener {
        public VideoView(final Context context) {
            super(context);
            this.setSurfaceTextureListener(this);
        }

        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
            DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ onSurfaceTextureAvailable");

            // The binding and the possible play() call run on a newly started thread, not the
            // thread that delivered this callback, so play() can be reached from that background
            // thread here.
            final Thread play = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // A non-null player is the one made in initView or left from an earlier
                        // surface; binding the surface and setting mIsViewAvailable clears the
                        // last of play()'s waiting gates.
                        if (TextureVideoView.this.mMediaPlayer != null) {
                            TextureVideoView.this.mMediaPlayer.setSurface(new Surface(surfaceTexture));
                            TextureVideoView.this.mIsViewAvailable = true;

                            // mIsPlayCalled can only be true if play() ran after a data source was
                            // set, so this resumes a request that was parked in play() waiting for
                            // the view.
                            if (TextureVideoView.this.mIsDataSourceSet
                                    && TextureVideoView.this.mIsPlayCalled
                                    && TextureVideoView.this.mIsVideoPrepared) {
                                DebugLog.v("View is available and play() was called.");
                                TextureVideoView.this.play();
                            }
                        } else {
                            // When the player was released on detach, this branch creates a new
                            // player and attaches the surface. No source is set here.
                            TextureVideoView.this.initializeMediaPlayer();
                            // mIsViewAvailable keeps whatever value it had. initializeMediaPlayer
                            // has just cleared mIsVideoPrepared and mIsPlayCalled, so play() stops
                            // at its prepared gate until a new setDataSource call prepares this
                            // fresh player.
                            TextureVideoView.this.mMediaPlayer.setSurface(new Surface(surfaceTexture));
                        }

                    } catch (final Exception e) {
                        // Any exception from creating or binding the surface is only printed, and
                        // the thread then ends without playing.
                        e.printStackTrace();
                    }
                }
            });
            play.start();
        }

        /**
         * Size changes of the surface are ignored; the transform is recomputed only from
         * setScaleType and the video-size callback.
         */
        @Override
        public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
            // pause() returns early when the state is already PAUSE, STOP or END, so this only
            // affects a playing or uninitialized player.
            DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ onSurfaceTextureDestroyed");
            TextureVideoView.this.pause();
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onAttachedToWindow() {
            DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ onAttachedToWindow");
            super.onAttachedToWindow();
            // With this listener registered, each layout pass of the tree may call play(); the
            // same field instance is removed in onDetachedFromWindow, so each attach's
            // registration has a matching removal.
            this.getViewTreeObserver().addOnGlobalLayoutListener(TextureVideoView.this.mGlobalLayoutListener);
        }

        @SuppressLint("NewApi")
        @SuppressWarnings("deprecation")
        @Override
        protected void onDetachedFromWindow() {
            DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ onDetachedFromWindow", TextureVideoView.this.mMediaPlayer);
            super.onDetachedFromWindow();

            // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases only
            // offer the deprecated removeGlobalOnLayoutListener, which is why this method
            // suppresses the NewApi and deprecation warnings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.getViewTreeObserver().removeOnGlobalLayoutListener(TextureVideoView.this.mGlobalLayoutListener);
            } else {
                this.getViewTreeObserver().removeGlobalOnLayoutListener(TextureVideoView.this.mGlobalLayoutListener);
            }

            // A playing player is stopped first so mState records STOP; reset and release then
            // free the native player, and nulling the field makes the next
            // onSurfaceTextureAvailable build a fresh one.
            if (TextureVideoView.this.mMediaPlayer != null) {
                if (TextureVideoView.this.isPlaying()) {
                    TextureVideoView.this.stop();
                }

                DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ release");
                if (TextureVideoView.this.mMediaPlayer != null) {
                    TextureVideoView.this.mMediaPlayer.reset();
                    TextureVideoView.this.mMediaPlayer.release();
                }
                TextureVideoView.this.mMediaPlayer = null;
            }
        }
    }

    /**
     * Width and height pair in pixels, used here to hand the view and video dimensions to
     * ScaleManager.
     */
    public class Size {
        private int mWidth;

        private int mHeight;

        public Size(final int width, final int height) {
            this.mWidth = width;
            this.mHeight = height;
        }

        public int getWidth() {
            return this.mWidth;
        }

        public int getHeight() {
            return this.mHeight;
        }
    }

    /**
     * Builds the transform for the TextureView from a view size and a video size. TextureView
     * already stretches the video to fill the view, so each matrix rescales that stretched image
     * by per-axis ratios around a pivot; a scale of 1, 1 leaves the stretched fill.
     */
    public class ScaleManager {
        private Size mViewSize;

        private Size mVideoSize;

        public ScaleManager(final Size viewSize, final Size videoSize) {
            this.mViewSize = viewSize;
            this.mVideoSize = videoSize;
        }

        /**
         * Every ScaleType constant has a case, so a non-null type always yields a matrix. The nine
         * plain position types keep the video at native pixel size, the CROP types fill the view
         * and crop, the FIT types letterbox, and the INSIDE types keep native size unless the
         * video is larger than the view.
         */
        public Matrix getScaleMatrix(final ScaleType scalableType) {
            Matrix result = null;
            switch (scalableType) {
            case NONE:
                result = this.getNoScale();
                break;
            case FIT_XY:
                result = this.fitXY();
                break;
            case FIT_START:
                result = this.fitStart();
                break;
            case FIT_CENTER:
                result = this.fitCenter();
                break;
            case FIT_END:
                result = this.fitEnd();
                break;
            case LEFT_TOP:
                result = this.getOriginalScale(PivotPoint.LEFT_TOP);
                break;
            case LEFT_CENTER:
                result = this.getOriginalScale(PivotPoint.LEFT_CENTER);
                break;
            case LEFT_BOTTOM:
                result = this.getOriginalScale(PivotPoint.LEFT_BOTTOM);
                break;
            case CENTER_TOP:
                result = this.getOriginalScale(PivotPoint.CENTER_TOP);
                break;
            case CENTER:
                result = this.getOriginalScale(PivotPoint.CENTER);
                break;
            case CENTER_BOTTOM:
                result = this.getOriginalScale(PivotPoint.CENTER_BOTTOM);
                break;
            case RIGHT_TOP:
                result = this.getOriginalScale(PivotPoint.RIGHT_TOP);
                break;
            case RIGHT_CENTER:
                result = this.getOriginalScale(PivotPoint.RIGHT_CENTER);
                break;
            case RIGHT_BOTTOM:
                result = this.getOriginalScale(PivotPoint.RIGHT_BOTTOM);
                break;
            case LEFT_TOP_CROP:
                result = this.getCropScale(PivotPoint.LEFT_TOP);
                break;
            case LEFT_CENTER_CROP:
                result = this.getCropScale(PivotPoint.LEFT_CENTER);
                break;
            case LEFT_BOTTOM_CROP:
                result = this.getCropScale(PivotPoint.LEFT_BOTTOM);
                break;
            case CENTER_TOP_CROP:
                result = this.getCropScale(PivotPoint.CENTER_TOP);
                break;
            case CENTER_BOTTOM_CROP:
                result = this.getCropScale(PivotPoint.CENTER_BOTTOM);
                break;
            case RIGHT_TOP_CROP:
                result = this.getCropScale(PivotPoint.RIGHT_TOP);
                break;
            case RIGHT_CENTER_CROP:
                result = this.getCropScale(PivotPoint.RIGHT_CENTER);
                break;
            case RIGHT_BOTTOM_CROP:
                result = this.getCropScale(PivotPoint.RIGHT_BOTTOM);
                break;
            case CENTER_CROP:
                result = this.getCropScale(PivotPoint.CENTER);
                break;
            case START_INSIDE:
                result = this.startInside();
                break;
            case CENTER_INSIDE:
                result = this.centerInside();
                break;
            case END_INSIDE:
                result = this.endInside();
                break;
            }
            return result;
        }

        /**
         * setScale with a pivot keeps the point (px, py) fixed while scaling, so the pivot decides
         * which corner, edge or center the rescaled image stays anchored to.
         */
        private Matrix getMatrix(final float sx, final float sy, final float px, final float py) {
            Matrix result = null;
            result = new Matrix();
            result.setScale(sx, sy, px, py);
            return result;
        }

        /**
         * Turns a PivotPoint into view coordinates of 0, half or full width and height; for a
         * 1080x600 view, RIGHT_CENTER gives the pivot (1080, 300). All nine current constants are
         * listed, so the default branch throws only for a constant added later.
         */
        private Matrix getMatrix(final float sx, final float sy, final PivotPoint pivotPoint) {
            Matrix result = null;
            switch (pivotPoint) {
            case LEFT_TOP:
                result = this.getMatrix(sx, sy, 0, 0);
                break;
            case LEFT_CENTER:
                result = this.getMatrix(sx, sy, 0, this.mViewSize.getHeight() / 2.0f);
                break;
            case LEFT_BOTTOM:
                result = this.getMatrix(sx, sy, 0, this.mViewSize.getHeight());
                break;
            case CENTER_TOP:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth() / 2.0f, 0);
                break;
            case CENTER:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth() / 2.0f, this.mViewSize.getHeight() / 2.0f);
                break;
            case CENTER_BOTTOM:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth() / 2.0f, this.mViewSize.getHeight());
                break;
            case RIGHT_TOP:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth(), 0);
                break;
            case RIGHT_CENTER:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth(), this.mViewSize.getHeight() / 2.0f);
                break;
            case RIGHT_BOTTOM:
                result = this.getMatrix(sx, sy, this.mViewSize.getWidth(), this.mViewSize.getHeight());
                break;
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
            }
            return result;
        }

        private Matrix getNoScale() {
            Matrix result = null;
            // Divides video size by view size on each axis, anchored top-left: a 640x360 video in
            // a 1280x720 view gives 0.5, 0.5, shrinking the stretched 1280x720 image back to
            // 640x360 at the top-left corner.
            final float sx = (float)this.mVideoSize.getWidth() / this.mViewSize.getWidth();
            final float sy = (float)this.mVideoSize.getHeight() / this.mViewSize.getHeight();

            result = this.getMatrix(sx, sy, PivotPoint.LEFT_TOP);
            return result;
        }

        /**
         * Keeps the video's aspect ratio inside the view. For a 1080x1080 view and a 1920x1080
         * video, sx = 0.5625 and sy = 1.0, so minScale = 0.5625, fixedSx = 1 and fixedSy = 0.5625:
         * the full width stays, the height shrinks to 607.5, and bars appear on the other axis,
         * placed by the pivot.
         */
        private Matrix getFitScale(final PivotPoint pivotPoint) {
            Matrix result = null;
            final float sx = this.mViewSize.getWidth() / (float)this.mVideoSize.getWidth();
            final float sy = this.mViewSize.getHeight() / (float)this.mVideoSize.getHeight();

            final float minScale = Math.min(sx, sy);

            final float fixedSx = minScale / sx;
            final float fixedSy = minScale / sy;

            result = this.getMatrix(fixedSx, fixedSy, pivotPoint);
            return result;
        }

        /**
         * Identity matrix: the video keeps TextureView's stretch to the view's bounds, whatever
         * its aspect ratio.
         */
        private Matrix fitXY() {
            Matrix result = null;
            result = this.getMatrix(1, 1, PivotPoint.LEFT_TOP);
            return result;
        }

        private Matrix fitStart() {
            Matrix result = null;
            result = this.getFitScale(PivotPoint.LEFT_TOP);
            return result;
        }

        private Matrix fitCenter() {
            Matrix result = null;
            result = this.getFitScale(PivotPoint.CENTER);
            return result;
        }

        private Matrix fitEnd() {
            Matrix result = null;
            result = this.getFitScale(PivotPoint.RIGHT_BOTTOM);
            return result;
        }

        /**
         * Uses the same video-over-view ratios as getNoScale but with a selectable pivot, so the
         * video shows at native pixel size and is cropped around the pivot when larger than the
         * view.
         */
        private Matrix getOriginalScale(final PivotPoint pivotPoint) {
            Matrix result = null;

            final float sx = this.mVideoSize.getWidth() / (float)this.mViewSize.getWidth();
            final float sy = this.mVideoSize.getHeight() / (float)this.mViewSize.getHeight();

            result = this.getMatrix(sx, sy, pivotPoint);
            return result;
        }

        /**
         * Fills the view and crops the excess. For a 1080x1080 view and a 1920x1080 video, sx =
         * 0.5625 and sy = 1.0, so maxScale = 1.0, fixedSx ≈ 1.778 and fixedSy = 1: the width grows
         * to 1920, the height fills, and the sides are cut around the pivot.
         */
        private Matrix getCropScale(final PivotPoint pivotPoint) {
            Matrix result = null;
            final float sx = this.mViewSize.getWidth() / (float)this.mVideoSize.getWidth();
            final float sy = this.mViewSize.getHeight() / (float)this.mVideoSize.getHeight();

            final float maxScale = Math.max(sx, sy);

            final float fixedSx = maxScale / sx;
            final float fixedSy = maxScale / sy;

            result = this.getMatrix(fixedSx, fixedSy, pivotPoint);
            return result;
        }

        private Matrix startInside() {
            Matrix result = null;
            // A video that fits on both axes, equal sizes included, keeps its native size at the
            // top-left; otherwise it is letterboxed like FIT_START.
            if (this.mVideoSize.getWidth() <= this.mViewSize.getWidth()
                    && this.mVideoSize.getHeight() <= this.mViewSize.getHeight()) {
                result = this.getOriginalScale(PivotPoint.LEFT_TOP);
            } else {
                result = this.fitStart();
            }
            return result;
        }

        private Matrix centerInside() {
            Matrix result = null;
            if (this.mVideoSize.getWidth() <= this.mViewSize.getWidth()
                    && this.mVideoSize.getHeight() <= this.mViewSize.getHeight()) {
                // A video that fits on both axes keeps its native size centered; otherwise it is
                // letterboxed like FIT_CENTER.
                result = this.getOriginalScale(PivotPoint.CENTER);
            } else {
                result = this.fitCenter();
            }
            return result;
        }

        private Matrix endInside() {
            Matrix result = null;
            if (this.mVideoSize.getWidth() <= this.mViewSize.getWidth()
                    && this.mVideoSize.getHeight() <= this.mViewSize.getHeight()) {
                // A video that fits on both axes keeps its native size at the bottom-right;
                // otherwise it is letterboxed like FIT_END.
                result = this.getOriginalScale(PivotPoint.RIGHT_BOTTOM);
            } else {
                result = this.fitEnd();
            }
            return result;
        }

    }

    /**
     * Placement modes read by ScaleManager.getScaleMatrix; the switch in updateTextureViewSize
     * separates only LEFT_TOP, LEFT_BOTTOM and everything else.
     */
    public static enum ScaleType {
        NONE,
        FIT_XY,
        FIT_START,
        FIT_CENTER,
        FIT_END,
        LEFT_TOP,
        LEFT_CENTER,
        LEFT_BOTTOM,
        CENTER_TOP,
        CENTER,
        CENTER_BOTTOM,
        RIGHT_TOP,
        RIGHT_CENTER,
        RIGHT_BOTTOM,
        LEFT_TOP_CROP,
        LEFT_CENTER_CROP,
        LEFT_BOTTOM_CROP,
        CENTER_TOP_CROP,
        CENTER_CROP,
        CENTER_BOTTOM_CROP,
        RIGHT_TOP_CROP,
        RIGHT_CENTER_CROP,
        RIGHT_BOTTOM_CROP,
        START_INSIDE,
        CENTER_INSIDE,
        END_INSIDE,
    }

    /**
     * Nine anchor positions in the view, used by ScaleManager as scale pivots.
     */
    public static enum PivotPoint {
        LEFT_TOP,
        LEFT_CENTER,
        LEFT_BOTTOM,
        CENTER_TOP,
        CENTER,
        CENTER_BOTTOM,
        RIGHT_TOP,
        RIGHT_CENTER,
        RIGHT_BOTTOM,
    }

    /**
     * Asks for playback whenever a layout pass finds this view inside the screen as judged by
     * DisplayUtil. play() returns early while already playing, so layouts during playback change
     * nothing, but a layout after END or STOP restarts from 0 and one after PAUSE resumes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ onGlobalLayout");
            if (DisplayUtil.isViewInsideScreen(TextureVideoView.this, getContext())) {
                play();
            }
        }
    };

    /**
     * TextureView child created and added in initView; the transform is set on it.
     */
    private VideoView mVideoView;

    /**
     * Optional image layer made by setImageView; it is added at child index 0, so it is drawn
     * before the video view.
     */
    private CustomImageView mImageView;

    /**
     * Null after onDetachedFromWindow until the next onSurfaceTextureAvailable builds a new one;
     * the getters fall back to 0 or false while it is null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Set from the video-size callback and read by updateTextureViewSize.
     */
    private float mVideoWidth;

    private float mVideoHeight;

    /**
     * Set to UNINITIALIZED by initializeMediaPlayer and moved by play, pause, stop and the
     * completion callback; play() uses it to decide whether to seek to 0 first.
     */
    private State mState;

    /**
     * Set by onPrepared and cleared by initializeMediaPlayer, so each new source must report
     * prepared before play() passes.
     */
    private boolean mIsVideoPrepared;

    /**
     * Records that play() was asked for after a data source existed, so onPrepared and
     * onSurfaceTextureAvailable can start playback later; cleared by initializeMediaPlayer.
     */
    private boolean mIsPlayCalled;

    /**
     * Set when a surface is bound to an existing player; this class never sets it back to false.
     */
    private boolean mIsViewAvailable;

    /**
     * Set after a successful setDataSource; this class never sets it back to false.
     */
    private boolean mIsDataSourceSet;

    /**
     * Plays still left when not looping. Each non-looping completion subtracts one: with 3,
     * completions leave 2 and 1 and replay, then 0 shows the image. The default 1 plays once.
     */
    private int mLoopCount = 1;

    /**
     * Set to CENTER_CROP in initView before the video view exists.
     */
    private ScaleType mScaleType;

    /**
     * Image loaded into the image layer as soon as setImageView runs.
     */
    private String mPathFirst;

    /**
     * Image swapped into the image layer when the video reports prepared, just before the layer is
     * hidden.
     */
    private String mPathLast;

    /**
     * Playback states kept by this class alongside the player; UNINITIALIZED is set on each
     * (re)initialization.
     */
    public enum State {
        UNINITIALIZED,
        PLAY,
        STOP,
        PAUSE,
        END
    }

    /**
     * Every constructor ends in initView, so each instance starts with a player, CENTER_CROP and a
     * video child.
     */
    public TextureVideoView(final Context context) {
        super(context);
        this.initView();
    }

    public TextureVideoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    public TextureVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    /**
     * The player is created before setScaleType because that call reads the player's video size;
     * with no source it is 0, so scaleVideoSize returns early and only the type is stored.
     */
    private void initView() {
        this.initializeMediaPlayer();
        this.setScaleType(ScaleType.CENTER_CROP);
        this.mVideoView = new VideoView(this.getContext());
        this.addView(this.mVideoView);
    }

    /**
     * Existing layout params are resized in place; when there are none, AbsListView.LayoutParams
     * are created. Any exception is swallowed, leaving the size unchanged.
     */
    public void setSize(final int width, final int height) {
        try {
            final ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params == null) {
                this.setLayoutParams(new AbsListView.LayoutParams(width, height));
            } else {
                params.width = width;
                params.height = height;
                this.setLayoutParams(params);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Width comes from the display and height from the rate, truncated: a 1080-pixel display with
     * rate 0.5625 gives 1080x607.
     */
    public void setSize(final float rate) {
        final int width = DisplayUtil.getDisplayWidth(getContext());
        final int height = (int)(width * rate);
        this.setSize(width, height);
    }

    /**
     * The transform is recomputed at once from the player's current video size; before that size
     * is known the type is only stored, and the video-size callback applies it later.
     */
    public void setScaleType(final ScaleType scaleType) {
        this.mScaleType = scaleType;
        this.scaleVideoSize(this.getVideoWidth(), this.getVideoHeight());
    }

    /**
     * Zero video dimensions skip scaling; the view size is this layout's current width and height,
     * so the matrix is based on whatever size the last layout gave.
     */
    private void scaleVideoSize(final int videoWidth, final int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        final Size viewSize = new Size(getWidth(), getHeight());
        final Size videoSize = new Size(videoWidth, videoHeight);
        final ScaleManager scaleManager = new ScaleManager(viewSize, videoSize);
        final Matrix matrix = scaleManager.getScaleMatrix(this.mScaleType);
        if (matrix == null) {
            return;
        }
        if (this.mVideoView != null) {
            this.mVideoView.setTransform(matrix);
        }
    }

    /**
     * MediaPlayerを初期化する。
     */
    private void initializeMediaPlayer() {
        // An existing player is reused through reset(), which returns it to the idle state so a
        // new source can be set; the prepared and requested flags and the state are cleared, but
        // mIsDataSourceSet is not.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ initializeMediaPlayer", this.mMediaPlayer);
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = new MediaPlayer();
        } else {
            this.mMediaPlayer.reset();
        }

        this.mIsVideoPrepared = false;
        this.mIsPlayCalled = false;
        this.mState = State.UNINITIALIZED;
    }

    /**
     * On IOException the message is logged and mIsDataSourceSet keeps its earlier value; prepare()
     * starts asynchronous preparation only after a successful set.
     */
    public void setDataSource(final String path) {
        this.initializeMediaPlayer();

        try {
            this.mMediaPlayer.setDataSource(path);
            this.mIsDataSourceSet = true;
            this.prepare();
        } catch (final IOException e) {
            DebugLog.v(e.getMessage());
        }
    }

    /**
     * Same flow as the path overload, with the source given as a Context and Uri.
     */
    public void setDataSource(final Context context, final Uri uri) {
        this.initializeMediaPlayer();

        try {
            this.mMediaPlayer.setDataSource(context, uri);
            this.mIsDataSourceSet = true;
            this.prepare();
        } catch (final IOException e) {
            DebugLog.v(e.getMessage());
        }
    }

    /**
     * The descriptor is closed after the player has taken the source and prepareAsync has started.
     */
    public void setDataSource(final AssetFileDescriptor afd) {
        this.initializeMediaPlayer();

        try {
            this.mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.mIsDataSourceSet = true;
            this.prepare();
            afd.close();
        } catch (final IOException e) {
            DebugLog.v(e.getMessage());
        }
    }

    /**
     * An IOException while opening the asset is printed and no source is set.
     */
    public void setAssetData(final String assetName) {
        final AssetManager assets = this.getContext().getAssets();

        try {
            final AssetFileDescriptor afd = assets.openFd(assetName);
            this.setDataSource(afd);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw resource's descriptor goes straight to setDataSource(AssetFileDescriptor), which
     * also closes it.
     */
    public void setRawData(final int id) {
        final AssetFileDescriptor afd = this.getResources().openRawResourceFd(id);
        this.setDataSource(afd);
    }

    /**
     * Each call creates and adds a new image view, storing both paths; the first image loads only
     * when its path is non-empty, and the rate goes to CustomImageView.
     */
    public void setImageView(final String pathFirst, final String pathLast, final float rate) {
        this.mPathFirst = pathFirst;
        this.mPathLast = pathLast;
        mImageView = new CustomImageView(getContext());
        mImageView.setRate(rate);
        this.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(this.mPathFirst)) {
            EmptyImageLoader.getInstance().displayImage(this.mPathFirst, this.mImageView);
        }
        this.addView(this.mImageView, 0);
    }

    /**
     * 動画ファイルをロードし、下準備。だけおこなう。実際に <br>
     * 再生されるのは{@link TextureVideoView#play()}がコールされるまでされるまで、おおざっぱなバッファリングをおこなう。
     */
    private void prepare() {
        // prepareAsync returns at once; onPrepared arrives later through the listener registered
        // below, and any exception here, such as a player in the wrong state, is only logged.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ prepare");

        try {
            this.mMediaPlayer.prepareAsync();
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.setScreenOnWhilePlaying(true);

            // Stores the reported size and applies the current ScaleType matrix, so this callback
            // is where the transform is usually first set.
            this.mMediaPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
                    DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ setOnVideoSizeChangedListener", width, height);
                    TextureVideoView.this.mVideoWidth = width;
                    TextureVideoView.this.mVideoHeight = height;
                    TextureVideoView.this.scaleVideoSize(width, height);
                }
            });

            // A looping player is not expected to report completion, so the countdown only runs
            // for counted plays. Each completion marks END and uses up one play; when none are
            // left the image layer is shown, otherwise play() replays.
            this.mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ setOnCompletionListener", mp.isLooping(), mLoopCount);
                    if (!mp.isLooping()) {
                        TextureVideoView.this.mState = State.END;
                        TextureVideoView.this.mLoopCount--;
                        if (TextureVideoView.this.mLoopCount <= 0) {
                            if (TextureVideoView.this.mImageView != null) {
                                TextureVideoView.this.mImageView.setVisibility(View.VISIBLE);
                            }
                            DebugLog.v("Video has ended.");
                        } else {
                            // With the state END, play() seeks to 0 before starting, so each
                            // counted repeat starts from the beginning.
                            TextureVideoView.this.play();
                        }
                    }
                }
            });

            // Marks the source prepared and starts playback if a surface is bound and play() was
            // requested, then loads the last image into the image layer and hides it so the video
            // shows.
            this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ setOnPreparedListener",
                            TextureVideoView.this.mIsViewAvailable, TextureVideoView.this.mIsPlayCalled,
                            TextureVideoView.this.mVideoView.isAvailable());
                    TextureVideoView.this.mIsVideoPrepared = true;

                    // play()がすでに呼ばれている場合は、再生する
                    if (TextureVideoView.this.mIsViewAvailable && TextureVideoView.this.mIsPlayCalled) {
                        TextureVideoView.this.play();
                    }
                    if (mImageView != null) {
                        if (!TextUtils.isEmpty(mPathLast)) {
                            EmptyImageLoader.getInstance().displayImage(mPathLast, mImageView);
                        }
                        mImageView.setVisibility(View.GONE);
                    }
                }
            });

            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener, which counts the failed play as one completion.
            this.mMediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                    DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ setOnErrorListener", what, extra);
                    return false;
                }
            });

        } catch (final Exception e) {
            DebugLog.v(e.getMessage());
        }
    }

    /**
     * 再生する
     */
    public void start() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ start");
        this.play();
    }

    /**
     * 再生する
     */
    public void play() {
        // The gate order matters: mIsPlayCalled is set after the source check but before the
        // prepared and view checks, so an early call is remembered and replayed by onPrepared or
        // onSurfaceTextureAvailable.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ play", this.mMediaPlayer, this.mState);
        if (!this.mIsDataSourceSet) {
            DebugLog.v("play() was called but data source was not set.");
            return;
        }

        this.mIsPlayCalled = true;

        if (!this.mIsVideoPrepared) {
            DebugLog.v("play() was called but video is not prepared yet, waiting.");
            return;
        }

        if (!this.mIsViewAvailable) {
            DebugLog.v("play() was called but view is not available yet, waiting.");
            return;
        }

        if (this.mState == State.PLAY) {
            DebugLog.v("play() was called but video is already playing.");
            return;
        }

        if (this.mMediaPlayer == null) {
            return;
        }

        // END and STOP restart from 0; PAUSE and UNINITIALIZED start from the player's current
        // position.
        if (this.mState != State.PAUSE) {
            if (this.mState == State.END || (this.mMediaPlayer != null && this.mState == State.STOP)) {
                this.mMediaPlayer.seekTo(0);
            }
        }
        this.mState = State.PLAY;
        this.mMediaPlayer.start();
    }

    /**
     * 一時停止する
     */
    public void pause() {
        // From UNINITIALIZED or PLAY the state becomes PAUSE even if the player is not playing, so
        // a later play() starts from the current position instead of seeking to 0.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ pause", this.mState);
        if (this.mState == State.PAUSE) {
            DebugLog.v("pause() was called but video already paused.");
            return;
        }

        if (this.mState == State.STOP) {
            DebugLog.v("pause() was called but video already stopped.");
            return;
        }

        if (this.mState == State.END) {
            DebugLog.v("pause() was called but video already ended.");
            return;
        }

        this.mState = State.PAUSE;
        if (this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.pause();
            }
        }
    }

    /**
     * 停止する
     */
    public void stop() {
        // The state becomes STOP even when the player is not playing; in that case no seek happens
        // here, and play() seeks to 0 before starting.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ stop", this.mState);
        if (this.mState == State.STOP) {
            DebugLog.v("stop() was called but video already stopped.");
            return;
        }

        if (this.mState == State.END) {
            DebugLog.v("stop() was called but video already ended.");
            return;
        }

        this.mState = State.STOP;
        if (this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.pause();
                this.mMediaPlayer.seekTo(0);
            }
        }
    }

    /**
     * ループさせる
     *
     * @param looping
     */
    public void setLooping(final boolean looping) {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ setLooping", this.mLoopCount, looping);
        // Passes the flag straight to the player and leaves mLoopCount unchanged.
        this.mMediaPlayer.setLooping(looping);
    }

    /**
     * ループさせる
     *
     * @param count
     *            再生回数（0の場合は無限ループ）
     */
    public void setLooping(final int count) {
        // A count of 0 hands looping to the player; any other count turns player looping off and
        // lets the completion callback count down, so 1 or less plays once.
        this.mLoopCount = count;
        this.setLooping(this.mLoopCount == 0 ? true : false);
    }

    /**
     * 特定のポイントから再生する
     *
     * @param milliseconds
     */
    public void seekTo(final int milliseconds) {
        // Ignored while the player is released.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ seekTo", milliseconds);
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.seekTo(milliseconds);
        }
    }

    /**
     * 動画時間を取得する
     *
     * @return
     */
    public int getDuration() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ getDuration");
        // Returns 0 while the player is released; otherwise the player's value.
        return this.mMediaPlayer != null ? this.mMediaPlayer.getDuration() : 0;
    }

    /**
     * 現在の再生時間を取得する
     *
     * @return
     */
    public int getCurrentPosition() {
        // Returns 0 while the player is released.
        return this.mMediaPlayer != null ? this.mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * ビデオの高さを取得する
     *
     * @return
     */
    public int getVideoHeight() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ getVideoHeight");
        // 0 before the video size is known or while the player is released.
        return this.mMediaPlayer != null ? this.mMediaPlayer.getVideoHeight() : 0;
    }

    /**
     * ビデオの幅を取得する
     *
     * @return
     */
    public int getVideoWidth() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ getVideoWidth");
        // 0 before the video size is known or while the player is released; setScaleType relies on
        // this to skip scaling.
        return this.mMediaPlayer != null ? this.mMediaPlayer.getVideoWidth() : 0;
    }

    /**
     * ループ中かどうかの判定
     * 
     * @return
     */
    public boolean isLooping() {
        // false while the player is released.
        return this.mMediaPlayer != null ? this.mMediaPlayer.isLooping() : false;
    }

    /**
     * 再生中かどうか判定する
     *
     * @return
     */
    public boolean isPlaying() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@ isPlaying");
        // false while the player is released; onDetachedFromWindow calls this to decide whether to
        // stop first.
        return this.mMediaPlayer != null ? this.mMediaPlayer.isPlaying() : false;
    }

    /**
     * 音声ボリュームをセットする。
     *
     * @param leftVolume
     *            左チャンネルのボリューム
     * @param rightVolume
     *            右チャンネルのボリューム
     */
    public void setVolume(final float leftVolume, final float rightVolume) {
        // Ignored while the player is released.
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Video画面のサイズを更新する。
     */
    private void updateTextureViewSize() {
        // Computes a scale from the stored video size. For a 1080x600 view and a 720x720 video,
        // the width branch applies: scaleY = (1080 / 720) / (600 / 720) = 1.8 and scaleX stays 1,
        // turning the stretched 1080x600 image into a centered 1080x1080 square that is cut at top
        // and bottom.
        final float viewWidth = this.getWidth();
        final float viewHeight = this.getHeight();

        float scaleX = 1.0f;
        float scaleY = 1.0f;

        // When the video is larger on both axes, each axis scales by video over view; when it is
        // smaller on both, scaleY takes the width ratio and scaleX the height ratio, as written.
        if (this.mVideoWidth > viewWidth && this.mVideoHeight > viewHeight) {
            scaleX = this.mVideoWidth / viewWidth;
            scaleY = this.mVideoHeight / viewHeight;
        } else if (this.mVideoWidth < viewWidth && this.mVideoHeight < viewHeight) {
            scaleY = viewWidth / this.mVideoWidth;
            scaleX = viewHeight / this.mVideoHeight;
        } else if (viewWidth > this.mVideoWidth) {
            scaleY = viewWidth / this.mVideoWidth / (viewHeight / this.mVideoHeight);
        } else if (viewHeight > this.mVideoHeight) {
            scaleX = viewHeight / this.mVideoHeight / (viewWidth / this.mVideoWidth);
        }

        // Calculate pivot points from the scale type
        int pivotPointX;
        int pivotPointY;

        // LEFT_TOP pivots on the top-left corner and LEFT_BOTTOM on the point at full width and
        // height; CENTER_CROP and every other type pivot on the center.
        switch (this.mScaleType) {
        case LEFT_TOP:
            pivotPointX = 0;
            pivotPointY = 0;
            break;
        case LEFT_BOTTOM:
            pivotPointX = (int)viewWidth;
            pivotPointY = (int)viewHeight;
            break;
        case CENTER_CROP:
            pivotPointX = (int)(viewWidth / 2);
            pivotPointY = (int)(viewHeight / 2);
            break;
        default:
            pivotPointX = (int)(viewWidth / 2);
            pivotPointY = (int)(viewHeight / 2);
            break;
        }

        final Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);

        // Replaces any matrix that scaleVideoSize set earlier on the video view.
        this.mVideoView.setTransform(matrix);
    }
}
