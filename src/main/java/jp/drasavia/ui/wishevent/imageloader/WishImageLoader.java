package jp.drasavia.ui.wishevent.imageloader;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

import jp.drasavia.core.BaseImageLoader;

/**
 * ImageLoader for the images posted to a wish event, with BaseImageLoader's default cache path,
 * disk cache, memory cache size and thread pool size.
 */
public class WishImageLoader extends BaseImageLoader {

    private static WishImageLoader instance;

    public synchronized static WishImageLoader getInstance() {
        if(instance == null) {
            instance = new WishImageLoader();
        }
        return instance;
    }

    @Override
    public void initBase(Application app) {
        File cacheDir = new File(app.getApplicationContext().getExternalCacheDir(), imgLoaderDefaultCachePath);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(imgLoaderConfig)
                .imageScaleType(imgLoaderScaleType)
                .cacheOnDisk(imgLoaderIsCacheOnDisk)
                .decodingOptions(new BitmapFactory.Options())
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCache(new LimitedAgeDiskCache(cacheDir, 86400L))
                .imageDownloader(new BaseImageDownloader(app))
                .imageDecoder(new BaseImageDecoder(false))
                .threadPoolSize(imgLoaderThreadPoolSize)
                .defaultDisplayImageOptions(options);

        getInstance().init(config.build());
    }
}
