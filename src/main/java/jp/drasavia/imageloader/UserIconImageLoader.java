/*
 * Configures a shared loader that shows the guest drawable while loading, for an empty URI and on
 * failure. Disk files are kept under drasavia/image with an 86400-second age limit, six threads
 * load images, and decoding runs with logging off.
 */
package jp.drasavia.imageloader;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

import jp.drasavia.R;
import jp.drasavia.core.BaseImageLoader;

/**
 * Header의 유저 프로파일 이미지용 ImageLoader
 */
public class UserIconImageLoader extends BaseImageLoader {

    private static UserIconImageLoader instance;
    private static String mUrl;

    /**
     * Synchronized, so two threads calling it first at the same moment still get one instance.
     */
    public synchronized static UserIconImageLoader getInstance() {
        if(instance == null) {
            instance = new UserIconImageLoader();
        }
        return instance;
    }

    @Override
    public void initBase(Application app) {
        File cacheDir = new File(app.getApplicationContext().getExternalCacheDir(), "drasavia/image");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.guest)
                .showImageForEmptyUri(R.drawable.guest)
                .showImageOnFail(R.drawable.guest)
                .bitmapConfig(imgLoaderConfig)
                .imageScaleType(imgLoaderScaleType)
                .resetViewBeforeLoading(false)
                .cacheInMemory(false)
                .delayBeforeLoading(0)
                .decodingOptions(new BitmapFactory.Options())
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app)
                .memoryCache(new LruMemoryCache(10485760))
                .diskCache( new LimitedAgeDiskCache(cacheDir, 86400L))
                .imageDownloader(new BaseImageDownloader(app))
                .imageDecoder(new BaseImageDecoder(false))
                .threadPoolSize(6)
                .defaultDisplayImageOptions(options);

        getInstance().init(config.build());
    }
}
