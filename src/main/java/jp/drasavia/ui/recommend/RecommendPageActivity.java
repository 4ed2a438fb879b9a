/*
 * Shows the recommendation page by fetching the home recommendation list and stacking one
 * RecommendPageGridView per group in the root layout. The ApiListener turns a successful response
 * into a HomeRecListVO in onTask, and onComplete reads it back through getTaskedObj to build the
 * grids. A single extra grid for the first entry of the B list is added after the regular groups.
 */
package jp.drasavia.ui.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import jp.drasavia.R;
import jp.drasavia.data.HomeRecListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.NClickUtil;

/**
 * おすすめ一覧の表示
 */
public class RecommendPageActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout mLayout;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		initView();
	}

	private void initView() {
		setActionBarTitle(R.string.pages_recommend);
		// The layout must be set before findViewById, or mLayout would be null when the grids are
		// added.
		setContentView(R.layout.recommend_page_view);
		mLayout = (LinearLayout) findViewById(R.id.rootLayout);

		ApiUtil.getHomeRecList(this.getApplicationContext(),
				new ApiListener() {

					@Override
					public void onComplete(ApiResponse response) {
						if (response.getTaskedObj() != null) {
							HomeRecListVO vo = (HomeRecListVO) response
									.getTaskedObj();
							RecommendPageActivity.this.setGridView(vo);
						}
                      // Runs even when parsing failed, so the progress indicator never stays on
                      // screen.
                      ProgressManager.getIns().hideProgress();
					}

					@Override
					public Object onTask(ApiResponse response) {
						if (response.isSuccess()) {
							// Returning null on failure leaves the page without grids instead of
							// parsing an error body.
							return new HomeRecListVO(response.getRet());
						}
						return null;
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
        NClickUtil.lcs(this.getApplicationContext(),
				NClickArea.LcsParamerter.Feature);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	private void setGridView(HomeRecListVO vo) {
		int count = vo.getTotalCount();

		// Clears earlier grids so a repeated callback does not add the groups twice.
		mLayout.removeAllViews();
		int idx = 0;
		for (; idx < count; idx++) {
			HomeRecListVO.HomeRecVO homeRecVO = vo.getHomeRecVO(idx);
			RecommendPageGridView gridView = new RecommendPageGridView(this,
					idx);
			gridView.initData(homeRecVO);
			mLayout.addView(gridView);
		}

		// After the loop idx equals count, so with 3 groups the extra grid gets position 3, after
		// positions 0 to 2.
		if (vo.getBTotalCount() > 0) {
			HomeRecListVO.HomeRecVO homeRecVO = vo.getBHomeRecVO(0);
			RecommendPageGridView gridView = new RecommendPageGridView(this,
					idx);
			gridView.initBestChallengeData(homeRecVO);
			mLayout.addView(gridView);
		}

	}
}
