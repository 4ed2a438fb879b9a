/*
 * Horizontal strip of tappable banner images. Each banner is a frame with a selector foreground
 * over an image loaded through EmptyImageLoader, added with weight 1 so banners share the width
 * equally. The setBanner overloads add a frame and attach a click handler that logs through
 * NClickUtil and opens a URL scheme, browser, web view, article list or article detail. The init
 * overloads clear earlier banners before a new set is added. The margin variant of init stores
 * pixel margins that onAttachedToWindow applies to the layout params.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Method;

import jp.drasavia.R;
import jp.drasavia.core.BaseImageLoader;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.display.ImageView;
import jp.drasavia.display.RoundedDisplayer;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class BannerImageView extends LinearLayout
{
    /**
     * Instance constants that choose the click behaviour in the status-based setBanner overloads.
     */
    public final int STATUS_ARTICLE		= 1;
    public final int STATUS_CONTENT		= 2;
    public final int STATUS_WEBVIEW		= 3;
    public final int STATUS_BROWSER		= 4;
    public final int STATUS_BESTCHALLENGE	= 5;
    public final int STATUS_URLSCHEME		= 6;
    private float rate;
    /**
     * Pending pixel margins; null means none are waiting to be applied.
     */
    private Rect margin;

    public BannerImageView(Context context) {
        super(context);
        init();
    }

    public BannerImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    /**
     * Clears banners and drops any pending margin; rate keeps its earlier value.
     */
    public BannerImageView init() {
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        this.margin = null;
        return this;
    }

    public BannerImageView init(float rate) {
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        this.rate = rate;
        return this;
    }

    /**
     * Converts each dp value to pixels now; the layout params they go into are read at attach
     * time.
     */
    public BannerImageView init(int left, int top, int right, int bottom) {
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        this.margin = new Rect(
                DisplayUtil.dpToPx(left, getContext()),
                DisplayUtil.dpToPx(top, getContext()),
                DisplayUtil.dpToPx(right, getContext()),
                DisplayUtil.dpToPx(bottom, getContext())
        );
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(this.margin != null) {
        	try {
				ViewGroup.LayoutParams params = this.getLayoutParams();
				// Reflection finds setMargins on whatever params class the parent supplied, so no
				// cast is needed; if the class lacks it, the exception is swallowed and margin
				// stays pending for a later attach.
				Method setMargins = params.getClass().getMethod("setMargins", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
				setMargins.invoke(params, new Object[]{
						margin.left,
						margin.top,
						margin.right,
						margin.bottom
					});
				// Cleared only after success, so the margins are applied once and not again on
				// re-attach.
				this.margin = null;
			} catch (Exception e) {
			}
        }
    }

    /**
     * Returns the frame, not the image, so click listeners cover the frame's whole area; any error
     * while adding is swallowed and the frame is still returned.
     */
    private View createView(String imgurl){
        FrameLayout frame = new FrameLayout(this.getContext());
        frame.setForeground(DrasaviaUtil.getResDrawable(this.getContext(), R.drawable.list_selector_default));

        ImageView image = new ImageView(this.getContext());
		EmptyImageLoader.getInstance().displayImage(imgurl, image);
		try{
			frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
			this.addView(frame, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}catch(Exception e){}
        return frame;
    }
    /**
     * Same as createView(String) but the image gets rounded corners of roundPx on all four corners
     * through display options.
     */
    private View createView(String imgurl, int roundPx){
		DisplayImageOptions options;
		options = RoundedDisplayer.getDisplayImageOption(this.getContext(), roundPx, roundPx, roundPx, roundPx, BaseImageLoader.imgLoaderConfig,  BaseImageLoader.imgLoaderScaleType);

        FrameLayout frame = new FrameLayout(this.getContext());
        frame.setForeground(DrasaviaUtil.getResDrawable(this.getContext(), R.drawable.list_selector_default));

        ImageView image = new ImageView(this.getContext());
		EmptyImageLoader.getInstance().displayImage(imgurl, image, options);
		try{
			frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
			this.addView(frame, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}catch(Exception e){}
        return frame;
    }

    /**
     * url must be non-null; an empty url leaves the banner shown but not clickable.
     */
    public BannerImageView setBanner(String bnrurl, final String sno, final String url, int roundPx) {
        final View view = createView(bnrurl, roundPx);
        if(!url.isEmpty()) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap logs and opens the URL scheme only when enableClickFastCheck(1000)
                    // returns true.
                    if(DrasaviaUtil.enableClickFastCheck(1000)) {
                        NClickUtil.nclick(sno);
                        ActivityUtil.startUrlScheme(BannerImageView.this.getContext(), url);
                    }
                }
            });
        }
        return this;
    }

    public BannerImageView setBanner(String bnrurl, final String sno, final String url) {
        final View view = createView(bnrurl);
        if(!url.isEmpty()) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(DrasaviaUtil.enableClickFastCheck(1000)) {
                        NClickUtil.nclick(sno);
                        ActivityUtil.startUrlScheme(BannerImageView.this.getContext(), url);
                    }
                }
            });
        }
        return this;
    }

    //記事枠処理
    public BannerImageView setBanner(String bnrurl, final String sno, final int text_no){
		// Always clickable, with no fast-click check; opens the article list for text_no.
		createView(bnrurl).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NClickUtil.nclick(sno);
				ActivityUtil.startActivityArticleList(BannerImageView.this.getContext(), text_no);
			}
		});
		return this;
    }

    //記事枠処理
    public BannerImageView setBanner(String bnrurl, final String sno, final int text_no, final int article_no){
		// Opens the article detail for text_no and article_no, passing 0 as the last argument.
		createView(bnrurl).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NClickUtil.nclick(sno);
				ActivityUtil.startActivityDetailMain(BannerImageView.this.getContext(), text_no, article_no, 0);
			}
		});
		return this;
    }

    //リンク枠処理
    public BannerImageView setBanner(final int status, String bnrurl, final String caption, final String sno, final String weburl, String nclickUrl, int text_no){
    	// Same as the full link overload with tracking false.
    	return setBanner(status, bnrurl, caption, sno, weburl, false, nclickUrl, text_no);
    }
    //リンク枠処理
	public BannerImageView setBanner(final int status, String bnrurl, final String caption, final String sno, final String weburl){
		// Empty nClickUrl and textNo 0, so the extra log at the end of the click is skipped.
		return setBanner(status, bnrurl, caption, sno, weburl, false, "", 0);
	}

	//リンク枠処理
	public BannerImageView setBanner(final int status, String bnrurl, final String caption, final String sno, final String weburl, boolean tracking, final String nClickUrl, final int textNo){
		// With an empty or null weburl the banner gets no click listener.
		final View view = createView(bnrurl);
		if (!TextUtils.isEmpty(weburl)){
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean adjustEncoding = true;
					// Any status other than these three opens nothing here, though the extra
					// nClickUrl log still runs.
					switch(status){
					case STATUS_WEBVIEW: {
						NClickUtil.nclick(sno);
						ActivityUtil.startActivityWebview(BannerImageView.this.getContext(), weburl, caption);
						break;
						}
					case STATUS_BROWSER: {
						String url = weburl;
						boolean direct_broadrowser = true;
						// Example: "...&d_id=na" becomes "...&d_id=" plus
						// DrasaviaState.advertiginID, and the browser is opened with the direct
						// flag false; tracking true also clears the flag without rewriting.
						if (url.contains("d_id=na")){
							url = url.replace("d_id=na","d_id=" + DrasaviaState.advertiginID);
							direct_broadrowser = false;
						}else if (tracking){
							direct_broadrowser = false;
						}
						NClickUtil.nclick(sno);
						ActivityUtil.startActivityBrowser(BannerImageView.this.getContext(), url, direct_broadrowser);
						break;
						}
					case STATUS_URLSCHEME:
						NClickUtil.nclick(sno);
						ActivityUtil.startUrlScheme(BannerImageView.this.getContext(), weburl, adjustEncoding);
						break;
					}
					// Runs after every status, so a set nClickUrl yields a second log alongside
					// the sno log.
					if (!TextUtils.isEmpty(nClickUrl)){
						NClickUtil.nclick(nClickUrl, "", String.valueOf(textNo), sno);
					}
				}
			});
		}
		return this;
	}

    public BannerImageView setBanner(final int status, String bnrurl, final String caption, final String url, final int text_no, final int art_no, final String weburl){
		// The parameter named url is passed in the sno position of the narrower overloads, and
		// weburl is the link to open.
		switch (status) {
		case STATUS_ARTICLE:{
				setBanner(bnrurl, url, text_no);
			break;
		}
		case STATUS_CONTENT:{
				setBanner(bnrurl, url, text_no, art_no);
			break;
		}
		case STATUS_WEBVIEW:
		case STATUS_BROWSER:
		case STATUS_URLSCHEME:{
				setBanner(status, bnrurl, caption, url, weburl);
			break;
		}
		// STATUS_BESTCHALLENGE adds no banner and shows nothing.
		case STATUS_BESTCHALLENGE:{break;}
		// An unknown status adds no banner and shows the version-up alert instead.
		default:
			ActivityUtil.showVersionUpAlert(this.getContext());
		}
        return this;
    }
}
