/*
 * Displays one ordered list page of contest entries in ContestFeatureListActivity. The page's
 * Order comes from its arguments, or is set by the pager adapter. The list is filled from the host
 * activity's shared mVo: once at view creation if the data has already loaded, and again on every
 * "responsecontest" event. The adapter's class and click-tracking code depend on the activity's
 * novel and school flags.
 */
package jp.drasavia.ui.challenge;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.ui.challenge.ContestPagerAdapter.Order;
import jp.drasavia.utils.DisplayUtil;

public class ContestFeatureListFragment extends BaseFragment implements EventManager.IEventListener {
    public static String FEATURE_NO_KEY = "feature_no_key";
    public Order mOrder;
    private  ListView mDetailListView;
    private ContestFeatureListActivity mActivity;
    private BestChallengeFeatureListAdapter mDetailListAdapter;
    private BestChallengeFeatureListActivity.DeviceType mDeviceType;

    public static final ContestFeatureListFragment newInstance(Order order) {
        ContestFeatureListFragment f = new ContestFeatureListFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("order", order);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment assumes its host is ContestFeatureListActivity; any other host fails this
        // cast.
        this.mActivity = (ContestFeatureListActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = (Order) getArguments().getSerializable("order");

        // The device type comes from the "tablet" value stored in the "device.dat" preferences.
        // "tablet7" maps to Seven, "tablet10" maps to Ten, and anything else, including a missing
        // value, maps to Phone.
        String device = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "device.dat").getString("tablet");
        if ("tablet7".equals(device)) {
            mDeviceType = BestChallengeFeatureListActivity.DeviceType.Seven;
        } else if ("tablet10".equals(device)) {
            mDeviceType = BestChallengeFeatureListActivity.DeviceType.Ten;
        } else {
            mDeviceType = BestChallengeFeatureListActivity.DeviceType.Phone;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_feature_list_page, container, false);
        // initView must run before initData, because fillContent uses the adapter that initView
        // creates.
        this.initView(view);
        this.initData();
        EventManager.instance.addEventListener("responsecontest", this, false);
        return view;
    }

    public void initView(View view) {
        // ListView
        mDetailListView = (ListView) view.findViewById(R.id.challenge_feature_detail_grid);
        // Image loading pauses while the list is flinging but keeps running during normal touch
        // scrolling.
        mDetailListView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true));
        mDetailListView.setScrollingCacheEnabled(false);

        // The non-novel layout pads the list with 8dp empty header and footer rows. The novel
        // layout uses 1dp g_94 dividers instead. The last constructor argument is the click code,
        // which depends on the school flag.
        if(!mActivity.isNovel){
            // header
            LinearLayout emptyHeader = new LinearLayout(mActivity);
            emptyHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtil.convertDpToPixel(8, mActivity)));
            mDetailListView.addHeaderView(emptyHeader);

            //footer
            LinearLayout emptyFooter = new LinearLayout(mActivity);
            emptyFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtil.convertDpToPixel(8, mActivity)));
            mDetailListView.addFooterView(emptyFooter);

            mDetailListAdapter = new BestChallengeFeatureListAdapter(
                    getActivity(),
                    mDeviceType,
                    mOrder,
                    mActivity.isSchool ? "drasaviaApp.schoolPortal.slcTitle" : "drasaviaApp.bcontest.slcTitle"
            );
        } else {
            mDetailListView.setDivider(new ColorDrawable(getResources().getColor(R.color.g_94)));
            mDetailListView.setDividerHeight((int) DisplayUtil.convertDpToPixel(1, mActivity));
            mDetailListAdapter = new NovelBestChallengeFeatureListAdapter(
                    getActivity(),
                    mOrder,
                    mActivity.isSchool ? "drasaviaNovelApp.schoolPortal.slcTitle" : "drasaviaNovelApp.bcontest.slcTitle"
            );
        }
        mDetailListView.setAdapter(mDetailListAdapter);
        if (DrasaviaState.sdkVersion < 11) mDetailListView.setSelector(R.color.transparent);
    }

    public void initData() {
        // If the response has not arrived yet, the list stays empty until the "responsecontest"
        // event calls fillContent.
        if (mActivity.mVo != null)
            fillContent();
    }

    public void fillContent() {
        // The list is cleared first, so that repeated events replace the entries for this order
        // instead of adding to them.
        mDetailListAdapter.clearList();
        mDetailListAdapter.setList(mActivity.mVo.getList(mOrder));
    }

    public ContestFeatureListActivity getmActivity() {
        return mActivity;
    }

    public void setmActivity(ContestFeatureListActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onEventListener(String key, Object obj) {
        // Events can arrive after the fragment has left its activity. In that case the event is
        // ignored, so no views are touched.
        if (this.isDetached() || this.getActivity() == null)
            return;
        if (key.equals("responsecontest") && mActivity != null && mOrder != null) {
            this.fillContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the adapter and activity reference are dropped. Without
        // this, a later event would reach fillContent with a null adapter.
        EventManager.instance.removeEventListener("responsecontest", this);
        mDetailListAdapter.clearList();
        mDetailListAdapter = null;
        this.mActivity = null;
    }

}
