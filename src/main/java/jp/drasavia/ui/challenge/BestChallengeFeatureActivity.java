/*
 * Shows the list of challenge features and opens the chosen one. onCreate sets up the toolbar and
 * list and then calls initData. initData makes two passes: with no data loaded it fetches the list
 * once the throttle allows and no request is in flight, and after a successful fetch it calls
 * itself again to bind the stored result to a new adapter. A click clears the item's new mark,
 * records it in NewItemDAO, and opens a feature list, a web page or a contest list, depending on
 * the item's tag and phase.
 */
package jp.drasavia.ui.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.BestChallengeFeatureListVO;
import jp.drasavia.data.BestChallengeFeatureVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class BestChallengeFeatureActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView mFeatureListView;
	private BestChallengeFeatureAdapter mFeatureListAdapter;

	/**
	 * Stays null until a fetch is accepted, and initData uses that to choose between fetching and
	 * binding.
	 */
	private BestChallengeFeatureListVO featureVO = null;
	/**
	 * Cleared while a request is in flight and set again by both callbacks, so repeated initData
	 * calls cannot start overlapping requests.
	 */
	private boolean enableChallengeFeature = true;
	/**
	 * Time of the last permitted request, or -1 before any; it is passed back to
	 * enableRequestCheck with timeCheck (300) to decide if enough time has passed.
	 */
	private long timeTemp = -1;
	private int timeCheck = 30 * 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_feature_page);


		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(getResColor(R.color.g_15));
		toolbar.setBackgroundResource(R.color.white);

		setSupportActionBar(toolbar);

		final ActionBar actionbar = getSupportActionBar();
		actionbar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
		actionbar.setTitle(getResources().getString(R.string.pages_bestchallenge_feature));
		actionbar.setDisplayHomeAsUpEnabled(true);

		mFeatureListView = (ListView)findViewById(R.id.challenge_feature_list);
		mFeatureListView.setOnItemClickListener(this);
		if(DrasaviaState.sdkVersion < 11)
			mFeatureListView.setSelector(R.color.transparent);

		initData();

	}
	@Override
	protected void onResume() {
		super.onResume();
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.BFeature);
	}
	
	private void initData(){
		if(featureVO != null){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mFeatureListAdapter = new BestChallengeFeatureAdapter(getApplicationContext(), featureVO);
					mFeatureListView.setAdapter(mFeatureListAdapter);
					mFeatureListAdapter.notifyDataSetChanged();
				}
			});
		}else if(enableChallengeFeature){
			// only request again once the throttle interval has passed
			long nTime = RequestManager.instance.enableRequestCheck(timeTemp, timeCheck);
			// A positive result means the request may go ahead; storing it makes it the new base
			// for the next check.
			if(nTime > 0){
				timeTemp = nTime;
				enableChallengeFeature = false;
				ApiUtil.getChallengeFeature(getApplicationContext(), new ApiListener() {
					
					@Override
					public void onError(ApiResponse result) {
						enableChallengeFeature = true;
					}
					
					@Override
					public void onComplete(ApiResponse result) {
						BestChallengeFeatureListVO vo = new BestChallengeFeatureListVO(result.getRet());
						// The result is stored and rebound only when enableDispatcher accepts it;
						// otherwise the current featureVO and list stay as they are.
						if(RequestManager.instance.enableDispatcher(featureVO, vo)){
							featureVO = vo;
							// featureVO is now non-null, so this call takes the binding branch.
							initData();
						}
						enableChallengeFeature = true;
					}
				});
			}
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		if(!DrasaviaUtil.enableClickFastCheck()) return;
		BestChallengeFeatureVO vo = (BestChallengeFeatureVO)mFeatureListAdapter.getItem(position);
		Constant.featureNo = vo.featureNo;
		vo.isNew = false;
		// The row's tag is the ViewHolder set by the adapter's getView, so the new icon can be
		// hidden on the spot without rebuilding the list.
		BestChallengeFeatureAdapter.ViewHolder holder = (BestChallengeFeatureAdapter.ViewHolder) view.getTag();
		holder.mFeatureThumbnailView.setIconNew(false);
		// The stored key is the feature number followed directly by the title.
		NewItemDAO.getIns(getApplicationContext()).insertItem(vo.featureNo + vo.title);
		boolean newFlag = false;
		// Stops at the first item still marked new; the hide event is sent only when no item is
		// new any more.
		for(int i =0; i < mFeatureListAdapter.getCount(); i++){
			if(((BestChallengeFeatureVO)mFeatureListAdapter.getItem(i)).isNew){
				newFlag= true;
				break;
			}
		}
		
		if(newFlag == false){
			EventManager.instance.dispatcher("newchallengefeaturehide");
		}
		
		Intent intent = null;
		
		// A null or empty tag opens the plain feature list. A tagged item in its announce phase
		// opens resultUrl in a web view and returns early, so the click log below is skipped for
		// it.
		if(vo.tag == null || "".equals(vo.tag)){
			intent = new Intent(getApplicationContext(), BestChallengeFeatureListActivity.class);
			intent.putExtra(BestChallengeFeatureListActivity.FEATURE_NO_KEY, vo.featureNo);
		}else{
			if(vo.isAnnouncePhase()){
				ActivityUtil.startActivityWebview(BestChallengeFeatureActivity.this, vo.resultUrl, "");
				return;
			}else{				
				intent = new Intent(getApplicationContext(), ContestFeatureListActivity.class);
				intent.putExtra(ContestFeatureListActivity.FEATURE_NO_KEY, vo.featureNo);
				intent.putExtra(ContestFeatureListActivity.IS_NOVEL, vo.isNovel());
			}
		}
		// Logs the feature number that was stored in Constant.featureNo above.
		NClickUtil.nclick("drasaviaApp.bfeature.slcFeature", "", "", "" + Constant.featureNo);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(RESULT_OK);
				finish();
				break;
		}
		// Returns true for every item, so each menu selection is treated as handled here.
		return true;
	}
	
	
}
