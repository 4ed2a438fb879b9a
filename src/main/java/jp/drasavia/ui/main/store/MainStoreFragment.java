/*
 * Builds a tabbed store screen: on view creation it shows a progress indicator and requests a menu
 * list from the server, turns each JSON entry into a TabMenu, sorts the entries by orderNo and
 * adds one child fragment per entry to the pager adapter, choosing a top page, a ranking list or a
 * recommendation list by type and listId. A tab-selection listener shows a dot on the tab at index
 * 1 while a timestamp stored in preferences is older than the menu's update time, and clears it
 * once that tab is opened. Ranking item clicks reach this fragment through the event manager under
 * the "storerankingclicklistener" key and open an article list. A key set with setDirectKey before
 * the menu arrives makes initTab jump to the tab whose title matches it.
 */
package jp.drasavia.ui.main.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.data.StoreVolumeRankingListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.data.vo.MenuVo;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.view.CircleView;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.ui.fragment.recommend.RecommendListFragment;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainStoreFragment extends BaseFragment implements EventManager.IEventListener {

    private DrasaviaViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;
    private TabLayout mTabLayout;
    private OfficialRankingListVO mRankingListVO = null;

    /**
     * Tab title to jump to after the tabs are built; the empty default means no jump, and it is
     * read only inside initTab, so it must be set before the menu response arrives.
     */
    private String mDirectKey = "";

    public static MainStoreFragment newInstance() {
        MainStoreFragment fragment = new MainStoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.StoreTop);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_store_ranking, null);
        mViewPager = (DrasaviaViewPager) rootView.findViewById(R.id.act_store_ranking_viewpager);
        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setBackgroundResource(R.color.white);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setupWithViewPager(mViewPager);
        // Hidden again at the end of initTab on success or in onError.
        ProgressManager.getIns().showProgress(getActivity());
        initData();
        return rootView;
    }


    public void initData() {
        // The callback runs after onCreateView has created mPagerAdapter, so initTab can add pages
        // to it.
        ApiUtil.getStoreRankingMenu(getContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                try {
                    JSONObject ret = new JSONObject(response.getRet());
                    JSONArray menuArr = JSONUtil.getJSONArray(ret, "data");
                    int count = menuArr.length();
                    List<TabMenu> menuList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        menuList.add(new TabMenu(menuArr.getJSONObject(i)));
                    }
                    initTab(menuList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiResponse response) {
                ToastUtil.showJsonMessage(response.getErrorMessage());
                ProgressManager.getIns().hideProgress(getActivity());
            }
        });
    }

    public void initTab(List<TabMenu> dataList) {

        // Sorts ascending by orderNo using subtraction: orderNo 3 against 1 gives 2, so the entry
        // with 1 comes first, and tabs are added in this order.
        Collections.sort(dataList, (o1, o2) -> o1.orderNo - o2.orderNo);
        String key = "";
        Long updateDt = 0l;
        for (TabMenu tabMenu : dataList) {

            if (TextUtils.equals("top", tabMenu.type)) {
                mPagerAdapter.addFragment(MainStoreTopFragment.newInstance(), tabMenu.menuName);
            } else if (TextUtils.equals("store", tabMenu.type) && TextUtils.equals("ranking", tabMenu.listId)) {
                // The entry's orderNo is passed as the list fragment's page-number argument;
                // category and data come from the split keyword.
                MainStoreListFragment fragment = MainStoreListFragment.newInstance(tabMenu.category, tabMenu.data, tabMenu.orderNo);
                mPagerAdapter.addFragment(fragment, tabMenu.menuName);
            } else {//추천
                // key and updateDt are overwritten for each recommendation entry, so after the
                // loop they hold the values of the last one in sorted order; type "a" with listId
                // "b" gives key "a_b".
                key = tabMenu.type + "_" + tabMenu.listId;
                updateDt = tabMenu.updateDt;

                MenuVo menuItem = new MenuVo(tabMenu.keyword, tabMenu.orderNo, tabMenu.listId, tabMenu.dispName, tabMenu.type, "", tabMenu.updateDt);
                mPagerAdapter.addFragment(RecommendListFragment.Companion.newInstance(menuItem), tabMenu.menuName);
            }
        }
        // A single custom tab view is inflated here and is later installed on the tab at index 1;
        // its dot starts hidden.
        View customTab = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_official_tab_custom, null);
        TextView textView = customTab.findViewById(R.id.custom_tab_text);
        CircleView circleView = customTab.findViewById(R.id.circle_view);
        circleView.setVisibility(View.GONE);
        String finalKey = key;
        Long finalUpdateDt = updateDt;
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Last update time the user has seen for this recommendation key, read from the
                // "setting.dat" preferences.
                Long lastRecommendTime = PreferenceManager.instance.pref("setting.dat").getLong(finalKey);
                // The dot is installed only while tab 0 is selected and the stored time is older,
                // e.g. stored 100 with updateDt 200; the visibility check stops the custom view
                // from being installed twice.
                if (lastRecommendTime < finalUpdateDt && tab.getPosition() == 0) {
                    if (circleView.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    // Expects the pager to hold at least two tabs.
                    TabLayout.Tab tabItem = mTabLayout.getTabAt(1);
                    circleView.setColor(R.color.primary);
                    circleView.setVisibility(View.VISIBLE);
                    // The tab's title moves into the custom view and the tab's own text is
                    // cleared, so the title is not drawn twice.
                    textView.setText(tabItem.getText());
                    tabItem.setText("");
                    tabItem.setCustomView(customTab);
                }
                // Opening tab 1 hides the dot and stores finalUpdateDt, so the dot stays away
                // until the server sends a newer updateDt for the same key.
                if (tab.getPosition() == 1) {
                    circleView.setVisibility(View.INVISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.primary));
                    PreferenceManager.instance.pref("setting.dat").setLong(finalKey, finalUpdateDt).save();
                } else {
                    // Any other tab greys out the custom tab's text.
                    textView.setTextColor(getResources().getColor(R.color.g_30));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Notified once after all pages are added, so the tab strip is rebuilt from the adapter's
        // titles.
        mPagerAdapter.notifyDataSetChanged();
        ProgressManager.getIns().hideProgress();

        // Runs only now because direct needs the titles that were just added.
        if(!TextUtils.isEmpty(mDirectKey)){
            direct();
        }

    }

    /**
     * One menu entry parsed from JSON; fields keep their empty or zero defaults when parsing stops
     * early.
     */
    public class TabMenu {
        public String keyword = "";
        public String listId = "";
        public String dispName = "";
        public Long updateDt = 0l;
        public String type = "";
        public String menuName = "";
        public int orderNo = 0;

        public String category = "";
        public String data = "";

        public TabMenu(JSONObject jsonObject) {
            try {
                keyword = JSONUtil.getString(jsonObject, "kw");
                listId = JSONUtil.getString(jsonObject, "listId");
                dispName = JSONUtil.getString(jsonObject, "dispName");
                // optLong falls back to 0 when "updateDt" is absent.
                updateDt = jsonObject.optLong("updateDt", 0l);
                type = JSONUtil.getString(jsonObject, "type");
                orderNo = JSONUtil.getInt(jsonObject, "orderNo");

                String[] arr = null;
                // A keyword such as "a_b" splits into category "a" and data "b"; a keyword without
                // an underscore makes arr[1] throw, which the catch absorbs, leaving data and
                // menuName at their empty defaults.
                if (!TextUtils.isEmpty(keyword)) {
                    arr = keyword.split("_");
                }
                if (arr != null) {
                    category = arr[0];
                    data = arr[1];
                }
                // menuName is the tab title and the string direct compares against mDirectKey.
                menuName = dispName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDirectKey(String key){
        mDirectKey = key;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // On this screen the ranking icon is hidden and the search icon shown.
        menu.findItem(R.id.ranking_icon_menu).setVisible(false);
        menu.findItem(R.id.search_icon_menu).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search_icon_menu) {
            NClickUtil.nclick("drasaviaStoreApp.StoreTop.searchBT", "", "", "");
            ActivityUtil.startActivitySearch(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not fire when a fragment is only shown again after being hidden, so the
        // page-view log is sent here as well.
        if (!hidden) {
            NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.StoreTop);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registered on attach and removed in onDetach under the same key, so events are received
        // only while attached.
        EventManager.instance.addEventListener("storerankingclicklistener", this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventManager.instance.removeEventListener("storerankingclicklistener", this);
    }

    @Override
    public void onDestroy() {
        if (mTabLayout != null) {
            mTabLayout.clearOnTabSelectedListeners();
            mTabLayout = null;
        }
        if (mRankingListVO != null) {
            mRankingListVO.destory();
            mRankingListVO = null;
        }
        if (mViewPager != null) {
            mViewPager.destroy();
            // Exceptions from clearing the adapter are ignored so the remaining cleanup and
            // super.onDestroy still run.
            try {
                mViewPager.setAdapter( null );
            } catch( Exception e ) {
            }
            mViewPager = null;
        }
        if (mPagerAdapter != null) {
            // After destroy the adapter's lists are null, so it must not be used again.
            mPagerAdapter.destroy();
            mPagerAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventListener(String event, Object obj) {
        // Matches with contains, so any event name containing the key is handled; title items open
        // by titleID, volume items by getTitleNo, and other payloads are ignored.
        if (event.contains("storerankingclicklistener")) {
            if (obj instanceof OfficialRankingListVO.RankingTitleVO) {
                OfficialRankingListVO.RankingTitleVO item = (OfficialRankingListVO.RankingTitleVO) obj;
                ActivityUtil.startActivityStoreArticleList(getActivity(), item.titleID);
            } else if (obj instanceof StoreVolumeRankingListVO.RankingVolumeVO) {
                StoreVolumeRankingListVO.RankingVolumeVO item = (StoreVolumeRankingListVO.RankingVolumeVO) obj;
                ActivityUtil.startActivityStoreArticleList(getActivity(), item.getTitleNo());
            }
        }
    }

    /**
     * Scans titles in tab order and selects the first exact match; with no match the current page
     * is left as it is.
     */
    public void direct(){//directKey가 있을때 이동
        int pos = 0;
        for(String key : mPagerAdapter.mFragmentTitles){
            if(TextUtils.equals(mDirectKey, key)){
                mViewPager.setCurrentItem(pos);
                break;
            }
            pos++;
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i of
     * each belongs to the same page.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        private List<String> mFragmentTitles = new ArrayList<>();
        public boolean disableDestroyItem = false;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (disableDestroyItem) return;
            super.destroyItem(container, position, object);
        }

        public void destroy() {
            if (mFragments != null) {
                mFragments.clear();
                mFragments = null;
            }
            if (mFragmentTitles != null) {
                mFragmentTitles.clear();
                mFragmentTitles = null;
            }
        }
    }

}
