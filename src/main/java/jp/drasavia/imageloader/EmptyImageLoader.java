/*
 * Configures a shared loader that shows no placeholder images and does not clear the view before
 * loading. Files are cached on disk under drasavia/detail with an 86400-second age limit, each
 * named by the MD5 hash of its image URI. An LRU memory cache is set up, but the default display
 * options turn memory caching off, so only requests whose own options enable it use that cache.
 */
package jp.drasavia.imageloader;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

import jp.drasavia.core.BaseImageLoader;
import jp.drasavia.security.MD5;

/**
 * Detail Layer에서 쓰는 ImageLoader
 */
public class EmptyImageLoader extends BaseImageLoader {

    private static EmptyImageLoader instance;
    public static EmptyImageLoader getInstance() {
        if(instance == null) {
            instance = new EmptyImageLoader();
        }
        return instance;
    }

    @Override
    public void initBase(Application app) {
        File cacheDir = new File(app.getApplicationContext().getExternalCacheDir(), "drasavia/detail");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(imgLoaderConfig)
                .imageScaleType(imgLoaderScaleType)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .delayBeforeLoading(0)
                .decodingOptions(new BitmapFactory.Options())
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(app)
                .memoryCache(new LruMemoryCache(10485760))
                .memoryCacheSize(10485760)
                .diskCache(new LimitedAgeDiskCache(cacheDir, null, new FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        return MD5.getHash(imageUri);
                    }
                }, 86400L))
                .imageDownloader(new BaseImageDownloader(app))
                .threadPoolSize(6)
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(options);

        // Initializes the singleton even when initBase is invoked on another instance.
        getInstance().init(config.build());
    }
}
