/*
 * Inflates the launcher ad layout into this RelativeLayout and binds its video view, image, logo
 * container and root to public fields. destory tears down the video view and drops references,
 * while setCustomBackgroundColor paints the root.
 */
package jp.drasavia.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.display.ImageView;

public class LauncherADLayout extends RelativeLayout{

	public ADVideoView			mAdVideoView;
	public ImageView 			mImageView;
	public RelativeLayout 		mLayoutLogo;
	public RelativeLayout 		mLayoutlRoot;
	
	public LauncherADLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LauncherADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LauncherADLayout(Context context) {
		super(context);
		init();
	}
	
    private void init(){
    	mAdVideoView		= null;
    	mImageView			= null;
    	mLayoutLogo			= null;
    	mLayoutlRoot		= null;
    	View layout	= LayoutInflater.from(getContext()).inflate(R.layout.launcher_ad_layout, this);
		mAdVideoView	= (ADVideoView)layout.findViewById(R.id.launcher_ad_video_view);
		mImageView		= (ImageView)layout.findViewById(R.id.launcher_ad_image_view);
		mLayoutLogo		= (RelativeLayout)layout.findViewById(R.id.launcher_ad_layout_logo);
		mLayoutlRoot	= (RelativeLayout)layout.findViewById(R.id.launcher_ad_root);
    }
    
    
    /**
     * A second call skips the video teardown because mAdVideoView is already null; mLayoutlRoot is
     * kept, so the background color can still be set afterwards.
     */
    public void destory(){
    	if(mAdVideoView!=null){
    		mAdVideoView.destroy();
    		mAdVideoView = null;
    	}
    	mImageView			= null;
    	mLayoutLogo			= null;
    }
    
    public void setCustomBackgroundColor(int color){
    	mLayoutlRoot.setBackgroundColor(color);
    }
	
}
