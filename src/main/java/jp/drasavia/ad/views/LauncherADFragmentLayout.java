/*
 * Inflates the launcher ad fragment layout into this RelativeLayout and exposes its image, video
 * host frame and root as public fields for callers to use. A video is added on demand by
 * createVideoView, and setVisibility is redirected to the child views.
 */
package jp.drasavia.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.display.ImageView;

public class LauncherADFragmentLayout extends RelativeLayout{

	public ImageView		   	mImageView;
	public FrameLayout			mVideoLayout;
    public ADVideoLayout		mVideo;
    public RelativeLayout		mLayoutRoot;

	public LauncherADFragmentLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LauncherADFragmentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LauncherADFragmentLayout(Context context) {
		super(context);
		init();
	}

    private void init() {
    	mImageView			= null;
    	mVideoLayout		= null;
    	mVideo				= null;
    	mLayoutRoot			= null;

    	View fragment = LayoutInflater.from(getContext()).inflate(R.layout.launcher_ad_fragment_layout, this);
    	mImageView = (ImageView)fragment.findViewById(R.id.launcher_ad_fragment_image);
    	mVideoLayout = (FrameLayout)fragment.findViewById(R.id.launcher_ad_fragment_layout);
    	mLayoutRoot = (RelativeLayout)fragment.findViewById(R.id.launcher_ad_fragment_root);
    }
    
    /**
     * Makes the frame visible, then adds a new ADVideoLayout; each call adds another one and
     * replaces mVideo, so the frame can end up holding several.
     */
    public void createVideoView(){
    	mVideoLayout.setVisibility(VISIBLE);
        mVideo = new ADVideoLayout(getContext());
        mVideo.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
        mVideoLayout.addView(mVideo);
    }

    public void setCustomBackgroundColor(int color){
    	mLayoutRoot.setBackgroundColor(color);
    }




	/**
	 * Does not call super: this layout's own visibility is untouched and only the image and root
	 * change, leaving the video frame as it was.
	 */
	@Override
	public void setVisibility(int visibility) {
		mImageView.setVisibility(visibility);
		mLayoutRoot.setVisibility(visibility);
	}
}
