/*
 * Shows a popup banner whose image, link and behaviour all come from intent extras. onCreate reads
 * the extras, then initView inflates the layout, wires the clicks and loads the image. Tapping the
 * image closes the popup and routes by the one-letter type code to an article list, an article, a
 * notice page, an in-app web view, the main screen, a URL scheme or the external browser. If the
 * checkbox row is ticked when closing, false is stored under the banner key in the banner.dat
 * preferences.
 */
package jp.drasavia.ui.activity.popup;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class BannerActivity extends BaseActivity implements View.OnClickListener{

	private static final String APPTYPE_ARTICLE = "A";
	private static final String APPTYPE_TITLE = "T";
	private static final String APPTYPE_BEST = "B";
	private static final String APPTYPE_IMAGE = "I";
	private static final String APPTYPE_URLSCHEME = "S";
	private static final String APPTYPE_NOTICE = "N";

	private static final String APPTYPE_WEBPAGE = "W";

	private static final String TARGET_BROWSER = "BROWSER";

	/**
	 * These defaults are replaced in onCreate by the display's pixel size.
	 */
	protected int windowWidth = 400;
	protected int windowHeight = 800;
	private String webUrl = "";
	private String imgUrl = "";
	private String preferenceKey = "";
	private String target = "";
	private String typeApp = "";

	/**
	 * Second numeric id, used only for article banners, where the URL extra holds the first id.
	 */
	private String link2 = "";

	private ImageView mBanner;
	private LinearLayout layoutCheckbox;
	private CheckBox btnCheckbox;
	private ImageView btnClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		windowWidth = dm.widthPixels;
		windowHeight = dm.heightPixels;
		webUrl = getIntent().getStringExtra("BANNER_URL");
		imgUrl = getIntent().getStringExtra("BANNER_IMG");
		preferenceKey = getIntent().getStringExtra("BANNER_KEY");
		link2 = getIntent().getStringExtra("BANNER_LINK2");
		target = getIntent().getStringExtra("BANNER_TARGET");
		typeApp = getIntent().getStringExtra("BANNER_TYPEAPP");

		// Must follow the extra reads, because initView passes imgUrl to the image loader.
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {

		this.setContentView(R.layout.popup_banner_activity);

		mBanner = (ImageView)findViewById(R.id.popup_banner_image);
		mBanner.setOnClickListener(this);

		btnClose = (ImageView)findViewById(R.id.popup_banner_close_button);
		btnClose.setOnClickListener(this);

		layoutCheckbox = (LinearLayout)findViewById(R.id.popup_banner_checkbox_layout);
		layoutCheckbox.setOnClickListener(this);

		btnCheckbox = (CheckBox)findViewById(R.id.popup_banner_checkbox);

		EmptyImageLoader.getInstance().displayImage(imgUrl, mBanner);
	}

	/**
	 * Closing always finishes the activity. When the box is ticked, it first writes false under
	 * the intent's banner key, whichever button triggered the close.
	 */
	public void close(boolean isExit){
		if(btnCheckbox.isChecked()){
			PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref("banner.dat");
			pref.setBoolean(preferenceKey, false).save();
		}

		finish();
	}

	@Override
	public void onClick(View v) {
		// Ignores the tap whenever DrasaviaUtil.enableClickFastCheck returns false.
		if(DrasaviaUtil.enableClickFastCheck() == false){
			return;
		}
		if(v.getId() == R.id.popup_banner_close_button){
			close(false);
		}else if(v.getId() == R.id.popup_banner_image){
			// Finishing first takes the popup off the back stack, so the screen opened below does
			// not return to it.
			close(false);
			String seqNo = getIntent().getStringExtra("sno");
			if(!"".equals(seqNo)){
				NClickUtil.nclick("drasaviaCommonApp.Launch.PopupBanner", "", "", "" + seqNo);
			}
			// Branch order matters. For example, type W with target BROWSER skips the web view
			// branch and reaches the final else, opening the external browser, as do unknown
			// codes. For T, A and N, the URL extra must parse as an integer, or Integer parsing
			// throws.
			if(typeApp.equals(APPTYPE_TITLE)){
				ActivityUtil.startActivityArticleList(this, Integer.valueOf(webUrl));
			}else if(typeApp.equals(APPTYPE_ARTICLE)){
				ActivityUtil.startActivityDetailMain(this, Integer.parseInt(webUrl), Integer.parseInt(link2));
			}else if(typeApp.equals(APPTYPE_NOTICE)){
				ActivityUtil.startActivityWebview(this, GlobalInfoPath.getURLtoNoticeDetailPage(Integer.parseInt(webUrl)),"");
			}else if(typeApp.equals(APPTYPE_WEBPAGE) && !target.equals(TARGET_BROWSER)){
				ActivityUtil.startActivityWebview(this, webUrl,"");
			}else if(typeApp.equals(APPTYPE_BEST)){
				ActivityUtil.startActivityMain(this, 3);
			}else if(typeApp.equals(APPTYPE_IMAGE)){
				// image-only banner: nothing to open
			}else if(typeApp.equals(APPTYPE_URLSCHEME)){
				ActivityUtil.startUrlScheme(this, webUrl);
			}else{
				ActivityUtil.startActivityBrowser(this, webUrl);
			}
		}else if(v.getId() == R.id.popup_banner_checkbox_layout){
			// The whole row toggles the box, so tapping the label area works like tapping the
			// checkbox itself.
			btnCheckbox.setChecked(!btnCheckbox.isChecked());
		}
	}
}
