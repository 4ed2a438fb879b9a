/*
 * Keeps one lazily created loader of its own, distinct from the instance ImageLoader.getInstance
 * returns.
 */
package jp.drasavia.ui.detailview.imageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

public class EmptyImageLoader extends ImageLoader {

	private static EmptyImageLoader instance;
	
	public static EmptyImageLoader getInstance() {
		if(instance==null) {
			instance = new EmptyImageLoader();
		}
		return instance;		
	}	
}
