package jp.drasavia.ui.common.imageloader;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

import jp.drasavia.core.BaseImageLoader;

/**
 * Banner images use a separate loader with its own cache settings from the other loaders.
 */
public class BannerImageLoader extends BaseImageLoader{
	private static BannerImageLoader instance = null;

	/**
	 * The constructor is public, but initBase always configures the shared instance returned here.
	 */
	public synchronized static BannerImageLoader getInstance(){
		if(instance == null){
			instance = new BannerImageLoader();
		}
		return instance;
	}

	public BannerImageLoader(){
	}

	@Override
	public void initBase(Application application){
		// The disk cache sits under the app's external cache directory in the "drasavia/image"
		// subfolder.
		File cacheDir = new File(application.getApplicationContext().getExternalCacheDir(), "drasavia/image");

		// Banners are cached on disk only, and each view is cleared before loading so stale images
		// are not shown.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(imgLoaderConfig)
				.imageScaleType(imgLoaderScaleType)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(false)
				.delayBeforeLoading(0)
				.build();

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(application)
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.diskCache(new LimitedAgeDiskCache(cacheDir,24))
				.defaultDisplayImageOptions(defaultOptions)
				.imageDownloader(new BaseImageDownloader(application))
				.threadPoolSize(6)
				.imageDecoder(new BaseImageDecoder(false));
		BannerImageLoader.getInstance().init(config.build());
	}
}
