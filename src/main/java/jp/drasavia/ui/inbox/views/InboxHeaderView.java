/*
 * Inflates the inbox header layout into this LinearLayout and, when a banner record is given,
 * loads its image, sizes the image view to the full display width while keeping the banner's own
 * aspect ratio, and reports each tap to NClickUtil with the banner's sno. The constructor runs
 * initView first, so mBannerImageView is set before displayBannerView can use it.
 */
package jp.drasavia.ui.inbox.views;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.data.BannerVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.NClickUtil;

/**
 * 受信箱のバナー表示用ヘッダー
 */
public class InboxHeaderView extends LinearLayout {

	private Context mContext;
	public ImageView mBannerImageView;

	public InboxHeaderView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {

		String inflaterString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				inflaterString);
		// Passing this as the root attaches the inflated layout to this view, so the banner view
		// is looked up inside it.
		View v = li.inflate(R.layout.inbox_header_view_layout, this);

		mBannerImageView = (ImageView) v.findViewById(R.id.inbox_banner_view);
	}

	public void displayBannerView(final BannerVO vo){
		// With no banner record nothing changes, and the image view keeps the visibility the
		// layout gave it.
		if (vo == null) return;

		mBannerImageView.setVisibility(View.VISIBLE);
		DefaultImageLoader.getInstance().displayImage(vo.imageUrl, mBannerImageView);

		Display display = ((WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The height scales by the same factor as the width: a 1080-pixel display and a 540 by 200
		// banner give a ratio of 2.0 and a view height of 400.
		float ratio = display.getWidth() / (float)vo.width;
		int targetviewheight = (int) (vo.height * ratio);
		RelativeLayout.LayoutParams paramIv = new RelativeLayout.LayoutParams(display.getWidth(), targetviewheight);
		mBannerImageView.setLayoutParams(paramIv);

		mBannerImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler captures vo, so each call replaces the listener with one for
				// the latest banner.
				NClickUtil.nclick(NClickArea.INBOX_BANNER, "", "", vo.sno + "");
			}
		});
	}
}
