/*
 * Universal Image Loader subclass that initializes itself lazily before display. If no
 * configuration has been applied, it passes the Application from BaseDrasaviaApplication to the
 * subclass's initBase, and drops the request when that application is not yet set. The constants
 * give subclasses shared defaults for disk cache path, thread pool size, bitmap config, scale type
 * and memory cache size.
 */
package jp.drasavia.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import jp.drasavia.constant.CommonConstants;

public abstract class BaseImageLoader extends ImageLoader {

    protected static final String imgLoaderDefaultCachePath = "drasavia/list";
    protected static final boolean imgLoaderIsCacheOnDisk = true;
    protected static final int imgLoaderThreadPoolSize = 6;

    public static final Bitmap.Config imgLoaderConfig = CommonConstants.bitmapConfig;
    /**
     * Below API 19 images are decoded by integer subsampling; from API 19 they are scaled exactly
     * to the target size.
     */
    public static final ImageScaleType imgLoaderScaleType = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? ImageScaleType.IN_SAMPLE_INT : ImageScaleType.EXACTLY;

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, 10 MiB.
     */
    protected static final int memoryCacheSize = 10 * 1024 * 1024;

    public abstract void initBase(Application app);

    /**
     * Returns true after calling initBase without checking its effect; isInited only becomes true
     * if initBase configures the loader.
     */
    private boolean reaffirmIsInited(){
        if(isInited()){
            return true;
        }
        Application app = BaseDrasaviaApplication.getIns();
        if(app == null){
            return false;
        }
        initBase(app);
        return true;
    }

    /**
     * When initialization cannot happen the call returns without showing an image or calling the
     * listener.
     */
    @Override
    public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        if(!reaffirmIsInited()){
            return;
        }
        super.displayImage(uri, imageAware, options, listener, progressListener);
    }
}
