/*
 * Builds the setup for list images. The loading, empty-URI and failure images all use the static
 * defaultThum resource, images are cached on disk under drasavia/list with an 86400-second age
 * limit, and six threads load them. The configuration is applied to the shared singleton, so
 * setDefaultThum must run before initBase to take effect.
 */
package jp.drasavia.imageloader;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.drasavia.R;
import jp.drasavia.core.BaseImageLoader;

public class DefaultImageLoader extends BaseImageLoader {

    private static volatile DefaultImageLoader instance;
    public static DefaultImageLoader getInstance(){
        if(instance == null) {
            instance = new DefaultImageLoader();
        }
        return instance;
    }

    /**
     * Static, so setDefaultThum changes it for every instance; the display options pick it up only
     * when initBase builds them.
     */
    private static int defaultThum = R.color.g_90;
    /**
     * Compresses the bitmap with the given format and quality, then decodes those bytes back,
     * returning a new bitmap that carries that format's loss. BitmapFactory returns null if the
     * bytes cannot be decoded.
     */
    private Bitmap codec(Bitmap src, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        src.compress(format, quality, os);

        byte[] array = os.toByteArray();
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }

    public void setDefaultThum(int resId) {
        defaultThum = resId;
    }

    @Override
    public void initBase(Application app) {
        File cacheDir = new File(app.getExternalCacheDir(), "drasavia/list");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultThum)
                .showImageForEmptyUri(defaultThum)
                .showImageOnFail(defaultThum)
                .bitmapConfig(imgLoaderConfig)
                .imageScaleType(imgLoaderScaleType)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .delayBeforeLoading(0)
                .decodingOptions(new BitmapFactory.Options())
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app)
                .diskCache(new LimitedAgeDiskCache(cacheDir, 86400L))
                .threadPoolSize(6)
                .defaultDisplayImageOptions(options);

        getInstance().init(config.build());
    }
}
