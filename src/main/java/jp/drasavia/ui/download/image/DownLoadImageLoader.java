/*
 * Provides one lazily created loader; getInstance is synchronized so that concurrent first calls
 * get the same instance, and loadImage only delegates to ImageLoader.
 */
package jp.drasavia.ui.download.image;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DownLoadImageLoader extends ImageLoader {

	private static DownLoadImageLoader instance;
	
	public static synchronized DownLoadImageLoader getInstance() {
		if(instance==null) {
			instance = new DownLoadImageLoader();
		}
		return instance;
	}
	
	@Override
	public void loadImage(String uri, final ImageLoadingListener listener ) {
		super.loadImage(uri, listener);
	}
}
