/*
 * Shows the comments for one title and article as tabbed pages in a ViewPager. onCreate calls
 * initView, which first checks the network, then reads the intent extras, sets up the toolbar, and
 * builds a CommentPagerAdapter. It then colours the tabs differently for manga and novel comments.
 * Each resume sends an lcs log for the current title and article, each pause hides the soft
 * keyboard, and each page change broadcasts an event through EventManager.
 */
package jp.drasavia.ui.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.NetworkState;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class CommentActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Title and article numbers come from the intent extras, defaulting to -1 when a key is
     * missing and staying 0 when there are no extras at all; both feed the pager adapter and the
     * lcs log.
     */
    private int mTitleNo;
    private int mArticleNo;
    public int position = 0;
    public boolean isView;
    /**
     * isWriteFlg and isMangaComment keep their true defaults unless the intent overrides them.
     */
    private boolean isWriteFlg = true;
    private boolean isMangaComment = true;
    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }

    protected void initView() {
        // Without a connection the screen shows a toast and finishes before any view is looked up,
        // so nothing below runs.
        if(!NetworkState.getIns().isNetworkConnected()){
            ToastUtil.show(R.string.network_connect_err_msg);
            finish();
            return;
        }
        // Extras must be read before the adapter is built and the tab colours are chosen, since
        // both use the fields set there.
        getDataFromIntent();

        toolbar = (Toolbar) findViewById(R.id.act_comment_toolbar);
        toolbar.setTitle(R.string.pages_comment);
        toolbar.setTitleTextColor(getResources().getColor(R.color.g_15));
        setSupportActionBar(toolbar);
        DrasaviaUtil.setStatusBarDarklyColor(this,getResources().getColor(R.color.g_80));

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
        }

        ViewPager commentPager = (ViewPager) findViewById(R.id.act_comment_viewpager);

        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // while swiping.
        commentPager.setOffscreenPageLimit(2);
        commentPager.addOnPageChangeListener(this);
        // The last argument passes 0 for manga comments and 1 otherwise.
        CommentPagerAdapter adapter = new CommentPagerAdapter(this, getSupportFragmentManager(), mTitleNo, mArticleNo, isWriteFlg, isMangaComment ? 0 : 1);
        commentPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.act_comment_tabs);
        // Called after setAdapter so the tabs are built from the adapter's pages and stay in step
        // with swipes.
        tabLayout.setupWithViewPager(commentPager);
        // Manga comments use the primary colour for the selected tab text and indicator, and novel
        // comments use novel_common; unselected text is g_30 in both cases.
        if(isMangaComment) {
            tabLayout.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.primary));
            tabLayout.setSelectedTabIndicatorColor(getResColor(R.color.primary));
        }
        else {
            tabLayout.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.novel_common));
            tabLayout.setSelectedTabIndicatorColor(getResColor(R.color.novel_common));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //AppBarLayoutでスクロールを効かせるための処理
        setToolBarScrollEnble();
    }

    /**
     * スクロール入れる
     */
    public void setToolBarScrollEnble(){
        // The cast holds only while the toolbar's parent is an AppBarLayout; toolbar must already
        // be assigned, which initView does before calling this.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP |
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    private void getDataFromIntent(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mTitleNo = bundle.getInt("titleNo", -1);
            mArticleNo = bundle.getInt("articleNo", -1);
            isWriteFlg = bundle.getBoolean("ENABLECOMMENT", true); // コメントの可否のboolean値
            String actionType = bundle.getString("action_type");
            if(actionType != null) {
                // Any action_type other than MANGA_COMMENT_ACTION switches the screen to novel
                // comments; a missing one keeps the manga default.
                isMangaComment = actionType.equals("MANGA_COMMENT_ACTION");
            }
            isView = bundle.getBoolean("isview", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs again.
        lcs();
    }

    public void lcs() {
        // Picks the manga or novel comment log parameter and fills in the title and article
        // numbers as strings.
        NClickArea.LcsParamerter lcsParamerter =
                isMangaComment ?
                    NClickArea.LcsParamerter.DetailMangaComment
                            .setTid(String.valueOf(mTitleNo))
                            .setArId(String.valueOf(mArticleNo))
                    : NClickArea.LcsParamerter.DetailNovelComment
                            .setTid(String.valueOf(mTitleNo))
                            .setArId(String.valueOf(mArticleNo));
        NClickUtil.lcs(getApplicationContext(), lcsParamerter);
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the soft keyboard when leaving the screen, using the focused view's window token;
        // both the focused view and the service are checked for null first.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getCurrentFocus() != null && inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int selectedPosition) {
        // Every page change broadcasts this event name through EventManager, so listeners can
        // react to the newly shown comment page.
        EventManager.instance.dispatcher("responsecommentviewpagerscrolled");
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }
}
