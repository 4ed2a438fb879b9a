/*
 * Plays a content item as a frame-by-frame animation with optional vibration and shake effects.
 * The constructor reads frame paths, the vibration range and the shake ranges from the ContentVO,
 * and builds two timers and a looping shake tween. ready() preloads every frame image in order
 * through imageLoadListener; failures, cancellations and a one-second watchdog count as retries.
 * imageLoadComplete then hands over to the inherited requestMediaFile, at most once. play() starts
 * nextFrame, which the frame timer calls again on each tick; each step fires sound, vibration and
 * shake at their frames, shows that frame's image, and advances until the last frame has passed.
 */
package jp.drasavia.ui.detail.item.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import jp.drasavia.data.ContentVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.manager.VibrationManager;
import jp.drasavia.ui.common.base.BaseDetailEffectItemLayout;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;
import jp.drasavia.utils.MemoryUtil;

public class DetailAnimationImageView extends BaseDetailEffectItemLayout implements IDetailImageView {
    public ImageView imageView;
    private String mImageUrl = "";
    Drawable[] dt = {null};

    public DetailAnimationImageView(Context context, ContentVO data) {
        super(context, data);
        mImageUrl = data.imagePath;
        imageView = createImageView();
        // hasFrame can be true with an empty list; the block below is then skipped, so
        // frameImagePath stays null and play() takes its no-frame branch.
        hasFrame = data.hasFrame && data.frameImagePath != null;
        if (hasFrame && data.frameImagePath.size() > 0) {
            frameImagePath = data.frameImagePath;
            // The copy is a work list that preloading consumes from the front, so frameImagePath
            // stays whole for playback.
            frameImagePathTemp = (ArrayList<String>) frameImagePath.clone();
            // The inherited duration is split evenly across frames, e.g. 2000 over 8 frames gives
            // a tick of 250.
            int frameDuration = (int) (duration / frameImagePath.size());
            timerFrame = TimerManager.instance.create();
            timerFrame.setDuration(frameDuration);
            // Each completion calls nextFrame, which restarts this timer, so playback advances one
            // frame per tick.
            timerFrame.setListener(new TimerManager.TimerListener() {
                @Override
                public void onComplete(int uniqueKey) {
                    nextFrame();
                }
            });
            timerImageLoad = TimerManager.instance.create();
            timerImageLoad.setDuration(1000);
            // Watchdog for a frame load that neither succeeds nor fails within 1000: it counts as
            // a retry and reissues the load for the same head path. It only acts after ready() has
            // stored contentsViewLayout.
            timerImageLoad.setListener(new TimerManager.TimerListener() {
                @Override
                public void onComplete(int uniqueKey) {
                    if (contentsViewLayout != null) {
                        reloadCurrent++;
                        imageLoadListener(contentsViewLayout);
                    }
                }
            });
        }
        hasVibration = data.hasVibration;
        if (hasVibration) {
            vibrationStart = data.frameVibrationStart;
            vibrationStop = data.frameVibrationStop;
            // A reversed or empty vibration range is stretched to the last frame; this reads
            // frameImagePath, so it is skipped unless frame images were given.
            if (vibrationStart >= vibrationStop && frameImagePath != null) vibrationStop = frameImagePath.size() - 1;
        }

        hasShake = data.hasShake && data.frameShake != null;
        if (hasShake) {
            frameShake = data.frameShake;
            // The tween moves the image to a random offset within ±10 of its left/top over 50;
            // onComplete restarts it, so it loops until nextFrame stops it.
            twShake = TweenManager.instance.create(true).setListener(new TweenManager.TweenListener() {
                @Override
                public boolean onComplete(String propertyName, float value) {
                    twShake.start();
                    return super.onComplete(propertyName, value);
                }
            }).setDuration(50).setTranslate((float) (Math.random() * 20 - 10 + imageView.getLeft()), (float) (Math.random() * 20 - 10 + imageView.getTop())).setTarget(imageView);
        }
    }

    private boolean hasFrame = false;
    private ArrayList<String> frameImagePath;
    private ArrayList<String> frameImagePathTemp;
    /**
     * Each pair holds a start frame at [0] and an end frame at [1]; pairs are consumed from the
     * front as their end frames pass.
     */
    public ArrayList<Integer[]> frameShake;
    private boolean hasVibration = false;
    private int vibrationStart = 0;
    private int vibrationStop = 0;
    private boolean hasShake = false;
    /**
     * Keeps requestMediaFile to a single call even when imageLoadComplete is reached from more
     * than one path.
     */
    private boolean isImageLoadComplete = false;

    private TimerManager.TimerObject timerFrame;
    private TimerManager.TimerObject timerImageLoad;
    private TweenManager.TweenObject twShake;

    /**
     * Stored by ready() so the watchdog timer can resume preloading; dropped in destroy().
     */
    private IDetailLayout contentsViewLayout;

    // Preloads the frame images one at a time; gives up after 5 failed attempts.
    private void imageLoadListener(final IDetailLayout layout) {
        // Stops any pending watchdog before this attempt, so a stale timeout cannot add a retry on
        // top of it.
        if (timerImageLoad != null) timerImageLoad.stop(false);

        // reloadCurrent counts failures, cancellations and timeouts over all frames together, not
        // per frame. For example, three timeouts on one frame plus two failures on another end
        // preloading, and the remaining frames are left unloaded.
        if (frameImagePathTemp == null || frameImagePathTemp.size() <= 0 || reloadCurrent >= 5) {
            imageLoadComplete(layout);
        } else {
            if (timerImageLoad != null) timerImageLoad.start();
            try {
                // Always loads the head of the work list. Only a success removes it, so a failure
                // retries the same path.
                EmptyImageLoader.getInstance().loadImage(frameImagePathTemp.get(0), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        reloadCurrent++;
                        imageLoadListener(layout);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (frameImagePathTemp != null && frameImagePathTemp.size() > 0) {
                            frameImagePathTemp.remove(0);
                        }
                        // No bitmap is kept by this pass: it is recycled at once, before the next
                        // path is requested.
                        if (loadedImage != null && !loadedImage.isRecycled())
                            loadedImage.recycle();
                        imageLoadListener(layout);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        reloadCurrent++;
                        imageLoadListener(layout);
                    }
                });
            } catch (Exception e) {
                // An exception while starting a load ends preloading as if it were done, so the
                // media request still goes ahead.
                imageLoadComplete(layout);
            }
        }
    }

    private void imageLoadComplete(IDetailLayout layout) {
        // Clearing and nulling the work list means any later imageLoadListener call, such as a
        // late callback, comes straight back here.
        if (timerImageLoad != null) timerImageLoad.destroy();
        if (frameImagePathTemp != null) {
            frameImagePathTemp.clear();
            frameImagePathTemp = null;
        }
        if (!isImageLoadComplete) {
            isImageLoadComplete = true;
            requestMediaFile(layout);
        }
    }

    @Override
    public void ready(IDetailLayout layout) {
        // A second ready() while the inherited isReading flag is set is ignored, so preloading is
        // not started twice.
        if (isReading) return;
        // The layout is saved before super.ready and preloading, because the watchdog timer needs
        // it.
        this.contentsViewLayout = layout;
        super.ready(layout);
        imageLoadListener(this.contentsViewLayout);
    }

    @Override
    public void setVisible(boolean isVisibleView) {
        // The image is re-requested only when there is no drawable or its bitmap is gone.
        // mImageUrl holds the last frame shown, so this restores the current frame, not the first.
        Drawable drawable = imageView.getDrawable();
        if (isVisibleView) {
            if (drawable == null) EmptyImageLoader.getInstance().displayImage(mImageUrl, imageView);
            else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable d = (BitmapDrawable) drawable;
                if (d == null || d.getBitmap() == null)
                    EmptyImageLoader.getInstance().displayImage(mImageUrl, imageView);
            }
        } else {
            // When hidden, the pending display is cancelled now, and again on a posted runnable
            // that also clears the view, so the release runs after the current message is handled.
            EmptyImageLoader.getInstance().cancelDisplayTask(imageView);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable d = (BitmapDrawable) drawable;
                if (d != null && d.getBitmap() != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            EmptyImageLoader.getInstance().cancelDisplayTask(imageView);
                            MemoryUtil.clear(imageView);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void start() {
        // Before ready or with animation disabled, start() only records isRunning and skips
        // super.start().
        if (!isReady || !enableAnimation) {
            isRunning = true;
            return;
        }

        super.start();
    }

    @Override
    public void play() {
        // With frames, the current frame is shown at once and the timer takes over. Without
        // frames, the sound plays and the item stops immediately.
        if (hasFrame && frameImagePath != null) {
            nextFrame();
            timerFrame.start();
        } else {
            playSound();
            stop();
        }

    }

    public void nextFrame() {
        // Past the last frame, playback, the frame timer and the shake tween are halted, and the
        // timer is not restarted.
        if (currentFrame >= frameImagePath.size()) {
            stop();
            if (timerFrame != null) timerFrame.stop(false);
            if (twShake != null) {
                twShake.destroy();
                twShake.stop();
            }
        } else {
            playSound();

            // Vibration runs for the inherited duration starting at frame vibrationStart and is
            // stopped at vibrationStop. For example, start 2 and stop 5 vibrates from frame 2 and
            // stops at frame 5.
            if (hasVibration) {
                if (vibrationStart == currentFrame)
                    VibrationManager.getInstance().vibe(getContext(), duration);
                else if (vibrationStop == currentFrame)
                    VibrationManager.getInstance().stop(getContext());
            }

            // Only the first pending shake pair is checked. Given [[1,3],[6,8]], the shake runs
            // from frame 1 until frame 3, then from 6 until 8.
            if (hasShake && frameShake.size() > 0) {
                if (currentFrame == frameShake.get(0)[0]) twShake.start();
                else if (currentFrame == frameShake.get(0)[1]) {
                    twShake.stop();
                    frameShake.remove(0);
                }
            }
            if (hasFrame) {
                try {
                    // mImageUrl is updated so setVisible reloads this frame. Errors from the
                    // lookup or the display are swallowed, and the frame still advances.
                    mImageUrl = frameImagePath.get(currentFrame);
                    EmptyImageLoader.getInstance().displayImage(mImageUrl, imageView);
                } catch (Exception e) {
                }
            }
            // currentFrame advances and the timer restarts to schedule the next tick.
            currentFrame++;
            timerFrame.start();
        }
    }


    @Override
    public boolean isOnScreen() {
        // Always reports off-screen, whatever the view's position.
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base class's cleanup runs first, then the timers and tween, the lists, the image
        // view and the layout reference are released.
        MemoryUtil.method("destroy", timerFrame, timerImageLoad, twShake);
        MemoryUtil.method("clear", frameShake, frameImagePath, frameImagePathTemp);
        MemoryUtil.clear(imageView);
        if (this.contentsViewLayout != null) this.contentsViewLayout = null;
    }
}
