/*
 * Shows the entries of one challenge feature, given by the feature number in the launching intent.
 * onCreate picks a device type from stored preferences, builds the list with a header and a footer
 * spacer, and requests the feature's entries. When the request completes, the header is filled
 * from the response's area and a new adapter is built from its list, using the device type and an
 * empty string. A flag keeps a second request from starting while one is still pending.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.BestChallengeFeatureDetailListVO;
import jp.drasavia.data.BestChallengeFeatureVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class BestChallengeFeatureListActivity extends BaseActivity {
	
	public static String FEATURE_NO_KEY = "feature_no_key";
	private ListView mDetailListView;
	private BestChallengeFeatureListAdapter mDetailListAdapter;
	private boolean enableChallengeFeature = true;
	private HeaderView mHeaderView;
	private int mFeatureNo;
	
	private DeviceType mDeviceType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the "tablet" value from the "device.dat" preferences; any value other than
		// "tablet7" or "tablet10", including a missing one, falls back to Phone.
		String deviceTypeStr = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "device.dat").getString("tablet");

		if("tablet7".equals(deviceTypeStr)){
			mDeviceType = DeviceType.Seven;
		}else if("tablet10".equals(deviceTypeStr)){
			mDeviceType = DeviceType.Ten;
		}else{
			mDeviceType = DeviceType.Phone;
		}

		getSupportActionBar().setTitle(getString(R.string.challenge_tab_feature));
		// Becomes -1 when the intent has no feature number, and that value is still used for the
		// request and the log.
		mFeatureNo = getIntent().getIntExtra(FEATURE_NO_KEY, -1);
		initView();
		initData(mFeatureNo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tags the page log with the current feature number.
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.BFeatureList.setTid(String.valueOf(mFeatureNo)));
	}

	public void initView(){
		setActionBarTitle(R.string.pages_bestchallenge_featurelist);
		setContentView(R.layout.challenge_feature_list_page);
		mDetailListView = (ListView)findViewById(R.id.challenge_feature_detail_grid);
		// With pauseOnScroll false and pauseOnFling true, image loading pauses only while the list
		// flings, not during a normal scroll.
		mDetailListView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true));
		mDetailListView.setScrollingCacheEnabled(false);

		mHeaderView = new HeaderView(getApplicationContext());

		// The header and footer are added here, before setAdapter is called in the request
		// callback, because older Android versions reject header views added after an adapter is
		// set.
		mDetailListView.addHeaderView(mHeaderView);
		LinearLayout layout = new LinearLayout(getApplicationContext());
		// The spacer height is the device type's footer margin turned into pixels: for example,
		// Seven gives 10 dp.
		layout.setLayoutParams(new ListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtil.convertDpToPixel(mDeviceType.footerMarginDp, getApplicationContext())));
		mDetailListView.addFooterView(layout);
		if(DrasaviaState.sdkVersion < 11)
			mDetailListView.setSelector(R.color.transparent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	private void initData(final int featureNo){
		// The flag is cleared before the request and set again in both callbacks, so calls made
		// while a request is pending do nothing.
		if(enableChallengeFeature){
			enableChallengeFeature = false;
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ApiUtil.getChallengeFeatureList(getApplicationContext(), featureNo, new ApiListener() {
						
						@Override
						public void onError(ApiResponse result) {
							enableChallengeFeature = true;
						}
						
						@Override
						public void onComplete(ApiResponse result) {
							BestChallengeFeatureDetailListVO vo = new BestChallengeFeatureDetailListVO(result.getRet());
							// The header shows the feature's own entry, and the rows show its
							// list.
							mHeaderView.initData(vo.area);
							mDetailListAdapter = new BestChallengeFeatureListAdapter(getApplicationContext(), vo.list, mDeviceType, "");
							mDetailListView.setAdapter(mDetailListAdapter);
							mDetailListAdapter.notifyDataSetChanged();
							enableChallengeFeature = true;
						}
					});
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public class HeaderView extends LinearLayout{

		private ThumbnailImageView mThumbnailImageView;
		private TextView mTitleTextView;
		private TextView mSynopsis;

		public HeaderView(Context context) {
			super(context);
			initView();
		}

		private void initView(){
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Inflates the layout with this view as its root, so the header's children are
	        // attached directly to it.
	        final View view = inflater.inflate(R.layout.challenge_feature_list_page_header, this);

	        mThumbnailImageView = (ThumbnailImageView)view.findViewById(R.id.thumbnail_image_view);
	        mTitleTextView = (TextView)view.findViewById(R.id.title_text_view);
	        mSynopsis = (TextView)view.findViewById(R.id.synopsis_text_view);
		}

		public void initData(BestChallengeFeatureVO vo){
			mThumbnailImageView.setThumbnail(vo.bannerLargePath);
			mTitleTextView.setText(vo.title);
			mSynopsis.setText(vo.desc);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and does nothing on this page; all other keys go to the default
		// handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Per-device layout margins in dp; footerMarginDp sets the height of the list's footer spacer,
	 * and the type is also passed to the list adapter.
	 */
	enum DeviceType{
		Phone (8, 8),
		Seven (8, 10),
		Ten	(8, 10);
		
		DeviceType(int headerMarginDp, int footerMarginDp) {
			this.headerMarginDp = headerMarginDp;
			this.footerMarginDp = footerMarginDp;
		}
		int headerMarginDp;
		int footerMarginDp;
	}
}
