/*
 * Runs the challenge ranking screen: a toolbar, a scrollable tab strip bound to a ViewPager of
 * ranking pages, and a genre picker that slides in over those pages. On creation it builds the
 * views, subscribes to category and ranking events on EventManager and requests the category list.
 * The category response fills the genre label and picker, then may jump to the tab named by the
 * launching intent's title extra. Picking a genre stores its number in mGenre and asks the pager
 * adapter to reload pages whose genre differs. The static challengeCategoryOpen flag is updated at
 * every point where the picker is shown or hidden.
 */
package jp.drasavia.ui.challenge;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.constant.Tween;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.type.EnumGender;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.search.ToonSearchActivity;
import jp.drasavia.ui.views.GenreLayoutView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;

public class BestChallengeActivity extends BaseActivity implements View.OnClickListener, EventManager.IEventListener, ViewPager.OnPageChangeListener, GenreLayoutView.OnGenreClickListener
{
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LinearLayout mCatelayout;
    private GenreLayoutView mGenreSelectView;
    private CategoryListVO mCategory;
    private BestChallengeMainPagerAdapter mBestChallengeMainPagerAdapter;
    /**
     * Genre number of the chosen genre, starting at 0; the pager adapter reads it through getGenre
     * to decide which pages need a reload.
     */
    private int mGenre = 0;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private RelativeLayout mGenreLayout;
    /**
     * Its text also serves as a loaded marker: onResume requests categories again while it is
     * still empty.
     */
    public TextView mGenreText;
    /**
     * Static, so it is not tied to one activity instance; true while the genre picker is showing.
     */
    public static boolean challengeCategoryOpen = false;

    /**
     * Intent extra key; direct() reads a title from it and opens the first tab whose title string
     * the extra contains.
     */
    public static String PARAM_KEY_TITLE = "param_key_title";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initView();
        // Listeners are registered before the category request below, so its response has a
        // receiver.
        EventManager.instance.addEventListener("responsecategory", this, true);
        EventManager.instance.addEventListener("responsebestchallenge", this, true);
        EventManager.instance.addEventListener("responsebestchallengecategoryclose", this, false);
        RequestManager.instance.requestCategory(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.search_icon_menu:
                ActivityUtil.startActivity(this, ToonSearchActivity.class);
                break;
            // The up arrow enabled in initView arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuinflate = getMenuInflater();
        menuinflate.inflate(R.menu.top_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem item = menu.findItem(R.id.ranking_icon_menu);
        MenuItem item2 = menu.findItem(R.id.bookshelf_icon_menu);

        // top_menu is shared, so the ranking and bookshelf entries are hidden here; the search
        // entry handled above is not hidden.
        item.setVisible(false);
        item2.setVisible(false);
        return true;
    }

    private void initView()
    {

        setContentView(R.layout.challenge_main_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_challenge_manga));
        toolbar.setTitleTextColor(getResColor(R.color.white));
        toolbar.setBackgroundResource(R.color.primary);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_white);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the page count keeps every page's fragment alive once created, so the
        // adapter's fragment map can reach all of them on reload.
        mViewPager.setOffscreenPageLimit(BestChallengeMainPagerAdapter.VIEW_COUNT);
        mBestChallengeMainPagerAdapter = new BestChallengeMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mBestChallengeMainPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are built from the adapter's getPageTitle, so their order follows TITLES.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setBackgroundResource(R.color.primary);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Page changes reach onPageSelected, which closes the genre picker.
        mViewPager.setOnPageChangeListener(this);

        mGenreLayout = (RelativeLayout) findViewById(R.id.genre_text_layout);
        mGenreText = (TextView) findViewById(R.id.genre_text);
        mCatelayout = (LinearLayout) findViewById(R.id.category_layout);
        // Returning true consumes every touch on the category layout, so touches there do not pass
        // through to views beneath it.
        mCatelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1)
            {
                return true;
            }
        });
        mInAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_in_top);
        // Only the in animation gets the quint ease-out; the out animation keeps the interpolator
        // from its resource.
        mInAnimation.setInterpolator(new Tween.QuintEaseOut());
        mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_out_top);

        mGenreSelectView = (GenreLayoutView) findViewById(R.id.genre_select_view);
        mGenreSelectView.setOnGenreClickListener(this);
        mGenreSelectView.setVisibility(View.GONE);


        // POPULARMALE is page 0, the pager's default, so only female users need a jump;
        // POPULARFEMALE maps to position 1.
        BestChallengeRankFragment.Order order = BestChallengeRankFragment.Order.POPULARMALE;
        if(GlobalInfoUser.userSexType == EnumGender.FEMALE)
        {
            order = BestChallengeRankFragment.Order.POPULARFEMALE;
            int position = mBestChallengeMainPagerAdapter.getOrderToPosition(order);
            mViewPager.setCurrentItem(position);
        }
        ProgressManager.getIns().showProgress(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes every subscription this activity holds, including those added in onCreate.
        EventManager.instance.removeEventListener(this);
    }

    public void onResume()
    {
        super.onResume();
        // onPause drops the category subscription, so each resume adds it back.
        EventManager.instance.addEventListener("responsecategory", this, true);

        CharSequence cs = mGenreText.getText();

        // Empty genre text means no category response has filled the label yet, so categories are
        // requested again, here with true rather than the false used at creation.
        if(cs.length() == 0)
        {
            RequestManager.instance.requestCategory(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;

        // Back closes an open picker with its out animation instead of leaving the screen;
        // returning true consumes the key.
        if((keyCode == KeyEvent.KEYCODE_BACK) && mGenreSelectView.getVisibility() == View.VISIBLE)
        {
            genreVisible(false);
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onEventListener(String type, Object data) {
        mCategory = (CategoryListVO)data;
        if(type == "responsecategory")
        {

            // The genre label becomes clickable only here, so the picker can be opened only after
            // it is initialised with categories below.
            mGenreLayout.setOnClickListener(this);
            // The label starts with the first Section2 item's name, while mGenre keeps its value
            // until the user picks a genre.
            mGenreText.setText(mCategory.getItem(CategoryListVO.Type.Section2, 0).genreName);

            mCategory.iconLoad();

            mGenreSelectView.init(mCategory, GenreLayoutView.UseType.Challenge);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // UI에 접근하는 등의 메인 쓰레드의 동작을 수행한다
                    direct();
                }
            });


        }
        else if(type == "responsebestchallenge")
        {
            // The adapter reloads only those pages whose genre differs from mGenre.
            mBestChallengeMainPagerAdapter.reload();
        }
        else if(type == "responsebestchallengecategoryclose")
        {
            // Hides the picker only if it is visible.
            closeGenre();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        mViewPager.setCurrentItem(position);
        // Any page change hides the picker at once, without the out animation, and clears the
        // flag.
        mGenreSelectView.setVisibility(View.GONE);
        challengeCategoryOpen = false;
    }

    private void direct()
    {
        String title = getIntent().getStringExtra(PARAM_KEY_TITLE);

        // A missing or empty title leaves the current page unchanged.
        if(title == null || "".equals(title))
        {
            return;
        }

        // When a match is found, cnt holds the index of the first TITLES entry whose string the
        // title contains; for example, a title containing the challenge_tab_new string stops the
        // loop at 2.
        int cnt = 0;
        for(int titleCode:BestChallengeMainPagerAdapter.TITLES)
        {
            String titleStr = getString(titleCode);

            if(title.contains(titleStr))
            {
                break;
            }
            cnt++;
        }

        //초기값이면
        if(cnt == 0)
        {
            return;
        }

        if(mViewPager != null)
        {
            mViewPager.setCurrentItem(cnt);
            // Moves the tab indicator straight to the chosen tab so it matches the pager.
            mTabLayout.setScrollPosition(cnt, 0, true);
        }

        return;
    }


    public int getGenre()
    {
        // Read by the pager adapter to compare against each fragment's genre.
        return mGenre;
    }

    @Override
    public void onSelectGenre(CategoryListVO.CategoryVO cate)
    {
        // The selection is applied only when DrasaviaUtil.enableClickFastCheck returns true.
        if (DrasaviaUtil.enableClickFastCheck())
        {
            mGenre = cate.genreNo;
            mGenreText.setText(cate.genreName);
            // mGenre is set first, so the adapter compares each fragment against the new genre.
            mBestChallengeMainPagerAdapter.reload();
            // Hidden directly, without the out animation that genreVisible(false) plays.
            mGenreSelectView.setVisibility(View.GONE);
            challengeCategoryOpen = false;
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the genre label is registered with this click listener.
        if (view == mGenreLayout)
        {
            if (DrasaviaUtil.enableClickFastCheck())
            {
                toggleGenre();
            }
        }
    }

    private void closeGenre()
    {
        if(mGenreSelectView.getVisibility() == View.VISIBLE)
        {
            genreVisible(false);
        }
    }

    private void toggleGenre()
    {
        if(mGenreSelectView.getVisibility() == View.VISIBLE)
        {
            genreVisible(false);
        }
        else
        {
            genreVisible(true);
        }
    }


    private void genreVisible(boolean bFlag)
    {

        if(bFlag)
        {
            // Scrolls to the top before showing, so the picker opens at the start of its list.
            mGenreSelectView.fullScroll(ScrollView.FOCUS_UP);
            mGenreSelectView.startAnimation(mInAnimation);
            mGenreSelectView.setVisibility(View.VISIBLE);
            challengeCategoryOpen = true;
        }
        else
        {
            mGenreSelectView.startAnimation(mOutAnimation);
            mGenreSelectView.setVisibility(View.GONE);
            challengeCategoryOpen = false;
        }


    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Drops only the category subscription, by type name; ranking and close events stay
        // subscribed until onDestroy.
        EventManager.instance.removeEventListener("responsecategory");
    }
}
