/*
 * Glide bitmap transformation that hands resizing to PagerSyncEffect.fitCenter and treats all its
 * instances as one cache identity.
 */
package app.support;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class FitCenterTransform extends BitmapTransformation {

    /**
     * Hashed into the disk cache key, so changing this string changes the key and earlier cached
     * results no longer match.
     */
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(r0.c.a);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return PagerSyncEffect.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FitCenterTransform;
    }

    @Override
    public final int hashCode() {
        // Constant, to agree with equals: every instance is equal to every other, so all must
        // share one hash.
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
