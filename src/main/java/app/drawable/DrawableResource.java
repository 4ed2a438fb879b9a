/*
 * Glide-style resource that wraps one Drawable and handles it in one of two ways, set by kind.
 * Kind 0 treats it as a plain drawable. Kind 1 treats it as a GifDrawable whose frame loader and
 * decoder are reached for size accounting, first-frame preparation and teardown. get hands out
 * copies built from the shared constant state, and recycle, for GIFs only, returns buffers and
 * bitmaps to their pools.
 */
package app.drawable;

import gif.DelayTarget;
import gif.GifDrawable;
import gif.GifFrameLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import support.NativeVideoSource;

import decoder.GifDecoder;

import engine.BitmapResource;
import engine.Initializable;

import pool.ArrayPool;
import pool.BitmapPool;

import app.ads.util.AdUtils;

public final class DrawableResource implements BitmapResource, Initializable {
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        // The null check runs before the field is set, so a null drawable fails here and not later
        // during use.
        AdUtils.requireNonNullWithMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {}

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // newDrawable gives each caller its own instance that shares the constant state; without a
        // constant state the same drawable object is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                Drawable drawable = this.drawable;
                // Estimates bytes at 4 per pixel, e.g. 100x50 gives 20000. Math.max keeps the
                // result at least 1 when a -1 intrinsic size (no intrinsic size) makes the product
                // zero or negative.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                GifFrameLoader frameLoader = ((GifDrawable) this.drawable).state.frameLoader;
                GifDecoder gifDecoder = frameLoader.gifDecoder;
                // Adds the int scratch array at 4 bytes per entry, the raw data limit, one byte
                // per entry of mainPixels, and the first frame's size.
                return gifDecoder.mainScratch.length * 4 + gifDecoder.rawData.limit() + gifDecoder.mainPixels.length + frameLoader.firstFrameSize;
        }
    }

    @Override
    public void initialize() {
        // Kind 1 prepares the GIF's first frame and returns at once; the checks below run for
        // every other kind.
        switch (this.kind) {
            case 1:
                ((GifDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                break;
        }
        // For non-GIF kinds the runtime type decides: a BitmapDrawable prepares its bitmap, a
        // GifDrawable its first frame, and anything else is left alone.
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }

    @Override
    public final void recycle() {
        // Kind 0 owns no pooled buffers, so recycling does nothing for it.
        switch (this.kind) {
            case 0:
                return;
            default:
                break;
        }
        // Stops playback and marks the drawable recycled before its frames and decoder buffers are
        // released.
        GifDrawable gifDrawable = (GifDrawable) this.drawable;
        gifDrawable.stop();
        gifDrawable.isRecycled = true;
        GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
        frameLoader.callbacks.clear();
        // The first frame goes back to the bitmap pool, and the field is nulled so the pooled
        // bitmap is not used again.
        Bitmap firstFrame = frameLoader.firstFrame;
        if (firstFrame != null) {
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
        }
        frameLoader.isRunning = false;
        DelayTarget current = frameLoader.current;
        RequestManager requestManager = frameLoader.requestManager;
        // Each of the current, next and pending targets is cleared through the request manager and
        // then nulled, skipping any that are already null.
        if (current != null) {
            requestManager.clear(current);
            frameLoader.current = null;
        }
        DelayTarget next = frameLoader.next;
        if (next != null) {
            requestManager.clear(next);
            frameLoader.next = null;
        }
        DelayTarget pendingTarget = frameLoader.pendingTarget;
        if (pendingTarget != null) {
            requestManager.clear(pendingTarget);
            frameLoader.pendingTarget = null;
        }
        GifDecoder gifDecoder = frameLoader.gifDecoder;
        gifDecoder.header = null;
        byte[] mainPixels = gifDecoder.mainPixels;
        NativeVideoSource bitmapProvider = gifDecoder.bitmapProvider;
        // Arrays are returned only when both the array and the provider's array pool exist;
        // otherwise they are dropped without pooling.
        if (mainPixels != null) {
            ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.put(mainPixels);
            }
        }
        int[] mainScratch = gifDecoder.mainScratch;
        if (mainScratch != null) {
            ArrayPool scratchPool = (ArrayPool) bitmapProvider.arrayPool;
            if (scratchPool != null) {
                scratchPool.put(mainScratch);
            }
        }
        Bitmap previousImage = gifDecoder.previousImage;
        if (previousImage != null) {
            ((BitmapPool) bitmapProvider.bitmapPool).put(previousImage);
        }
        // The previous image is nulled whether or not it went back to the pool.
        gifDecoder.previousImage = null;
        gifDecoder.rawData = null;
        gifDecoder.firstFrameTransparent = null;
        byte[] block = gifDecoder.block;
        if (block != null) {
            ArrayPool blockPool = (ArrayPool) bitmapProvider.arrayPool;
            if (blockPool != null) {
                blockPool.put(block);
            }
        }
        // Marked cleared last, after all resources have been handed back.
        frameLoader.isCleared = true;
    }
}
