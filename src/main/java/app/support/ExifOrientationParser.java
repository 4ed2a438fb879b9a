/*
 * Glide header parser that reads only the EXIF orientation through ExifInterface and never reports
 * an image type.
 */
package app.support;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A missing tag yields ORIENTATION_NORMAL from the default; a stored 0 becomes -1, the
        // value Glide uses for an unknown orientation.
        int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }

    @Override
    public final ImageType getType(InputStream is) {
        // Always UNKNOWN, without reading the stream.
        return ImageType.UNKNOWN;
    }

    @Override
    public final ImageType getType(java.nio.ByteBuffer buf) {
        return ImageType.UNKNOWN;
    }
}
