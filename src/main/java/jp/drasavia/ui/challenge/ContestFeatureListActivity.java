/*
 * Shows one contest feature as a three-page pager (outline plus two ordered entry lists), with a
 * banner area above it. On each start, initData fetches the feature's detail list by mFeatureNo
 * and stores it in the public mVo field. It then dispatches "responsecontest" through EventManager
 * so the page fragments, which read mVo from this activity, can refill themselves. The banner
 * either links to a school URL or reopens this activity for the extra feature with the novel flag
 * flipped.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.BestChallengeFeatureDetailListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.ui.views.PagerSlidingTabStrip;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class ContestFeatureListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Intent extra keys read in initView. A missing FEATURE_NO_KEY gives feature number 0, and
     * missing flags give false.
     */
    public static String FEATURE_NO_KEY = "feature_no_key";
    public static String IS_NOVEL = "is_novel";
    public static String IS_SCHOOL = "is_school";

    private
    DrasaviaViewPager mViewPager;

    private
    RelativeLayout mBannerArea;

    public
    ImageView mBanner;

    public
    RelativeLayout mBannerSub;

    public
    TextView mBannerSubText;

    private ContestPagerAdapter mContestPagerAdapter;

    private PagerSlidingTabStrip mSlidingTabStrip;

    /**
     * Filled only on the UI thread inside initData. It is null until the first response arrives,
     * and the fragments check for that before reading it.
     */
    public BestChallengeFeatureDetailListVO mVo;
    public int mFeatureNo;
    public boolean isNovel;

    public boolean isSchool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this screen fetches the list
        // again.
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lcs();
    }

    /**
     * Picks the tracking area from the two flags: novel gives BContestListNovel, or SchoolNovel
     * when school is set. Non-novel gives BContestListManga, or SchoolManga when school is set.
     * The feature number is attached as the tid.
     */
    private void lcs(){
        NClickArea.LcsParamerter area = NClickArea.LcsParamerter.BContestListNovel;
        if(!this.isNovel){
            area = this.isSchool? NClickArea.LcsParamerter.SchoolManga : NClickArea.LcsParamerter.BContestListManga;
        } else if(this.isSchool){
            area = NClickArea.LcsParamerter.SchoolNovel;
        }
        NClickUtil.lcs(getApplicationContext(),
                area.setTid(String.valueOf(mFeatureNo)));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // School contests open on page 0 (the outline); all others open on page 1, the first
        // ordered list. It runs in onPostCreate, after initView has attached the adapter.
        mViewPager.setCurrentItem(!isSchool? 1 : 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
}

    public void initView() {
        // Extras are read before the layout and adapter are built, because the fragments created
        // by the adapter read isNovel and isSchool from this activity.
        this.isNovel = this.getIntent().getBooleanExtra(IS_NOVEL, false);
        this.isSchool = this.getIntent().getBooleanExtra(IS_SCHOOL, false);
        this.mFeatureNo = this.getIntent().getIntExtra(FEATURE_NO_KEY, 0);

        this.setContentView(R.layout.contest_feature_list_page);

        mViewPager = (DrasaviaViewPager) findViewById(R.id.contest_pager);
        mBannerArea = (RelativeLayout)findViewById(R.id.contest_banner_area);
        mBanner = (ImageView)findViewById(R.id.contest_banner);
        mBannerSub = (RelativeLayout)findViewById(R.id.contest_banner_sub);
        mBannerSubText = (TextView)findViewById(R.id.contest_banner_sub_text);

        // The adapter casts its context to ContestFeatureListActivity, so it has to be given this
        // activity and not another context.
        mContestPagerAdapter = new ContestPagerAdapter(ContestFeatureListActivity.this, getSupportFragmentManager());
        mViewPager.setAdapter(mContestPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        if(!DrasaviaState.isLowSDK){
            // With three pages, a limit of 2 keeps every page alive from any position. Each
            // fragment therefore stays registered for "responsecontest" and refreshes when data
            // arrives.
            mViewPager.setOffscreenPageLimit(2);
        }

        mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.contest_sliding_tabs);
        mSlidingTabStrip.setViewPager(mViewPager);
        mSlidingTabStrip.setOnPageChangeListener(this);
        mSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
        // Primary colour for the selected tab and g_30 for the others. The novel branch below
        // replaces this with a single colour.
        mSlidingTabStrip.setTextColor(getResColor(R.color.primary),getResources().getColor(R.color.g_30));
        if(this.isNovel) {
            DrasaviaUtil.setStatusBarDarklyColor(this, getResColor(R.color.white));
            getSupportActionBar().setBackgroundDrawable(getResDrawable(R.color.white));
            mSlidingTabStrip.setTextColor(this.getResColor(R.color.novel_common));
            mSlidingTabStrip.setIndicatorColor(this.getResColor(R.color.novel_common));
        }
    }

    public void reload(){
        initData();
    }

    private void initData() {
        Context context = getApplicationContext();
        ApiUtil.getChallengeFeatureList(context, mFeatureNo, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                // The response is parsed into a value object inside the API callback. Only the
                // field assignment and view changes are posted to the UI thread.
                final BestChallengeFeatureDetailListVO vo = new BestChallengeFeatureDetailListVO(response.getRet());
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        mVo = vo;
                        // The banner has three cases. School with a non-empty school image shows
                        // that image and links to schoolUrl. Otherwise, an extra feature number
                        // above 0 shows the small banner image, or a text button if there is no
                        // image. Otherwise the whole area is hidden.
                        if(isSchool && !TextUtils.isEmpty(mVo.area.schoolImgUrl)) {
                            mBannerArea.setVisibility(View.VISIBLE);
                            setBannerImage(mVo.area.schoolImgUrl);
                            mBanner.setVisibility(View.VISIBLE);
                            mBannerSub.setVisibility(View.GONE);
                            mBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NClickUtil.nclick(!isNovel ? "drasaviaApp.schoolPortal.Banner" : "drasaviaNovelApp.schoolPortal.Banner");
                                    ActivityUtil.startUrlScheme(getApplicationContext(), mVo.area.schoolUrl);
                                }
                            });
                        } else if(mVo.area.extraFeatureNo > 0) {
                            mBannerArea.setVisibility(View.VISIBLE);
                            if(mVo.area.bannerSmallPath == null || "".equals(mVo.area.bannerSmallPath)) {
                                // The string and colour are chosen by the opposite of isNovel,
                                // matching setBannerClick, which opens the extra feature with
                                // IS_NOVEL flipped.
                                mBannerSubText.setText(getString(!isNovel ? R.string.contest_extra_button_novel : R.string.contest_extra_button_toon));
                                mBannerSubText.setTextColor(getResources().getColor(!isNovel ? R.color.novel_common : R.color.comic));
                                mBannerSub.setVisibility(View.VISIBLE);
                                setBannerClick(mBannerSub);
                                mBanner.setVisibility(View.GONE);
                            } else {
                                setBannerImage(mVo.area.bannerSmallPath);
                                mBanner.setVisibility(View.VISIBLE);
                                setBannerClick(mBanner);
                                mBannerSub.setVisibility(View.GONE);
                            }
                        } else {
                            mBannerArea.setVisibility(View.GONE);
                        }
                        // Dispatched after mVo is assigned, so listeners that read mActivity.mVo
                        // in their callback see the new data.
                        EventManager.instance.dispatcher("responsecontest");
                    }
                });
            }
        });
    }

    /**
     * The listener reads mVo when clicked, so it follows the most recent response. The new intent
     * flips IS_NOVEL and does not pass IS_SCHOOL, so the opened screen treats it as false.
     */
    private void setBannerClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ContestFeatureListActivity.class);
                // CLEAR_TOP together with NEW_TASK is needed because the intent is started with
                // the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(FEATURE_NO_KEY, mVo.area.extraFeatureNo);
                intent.putExtra(IS_NOVEL, !isNovel);
                startActivity(intent);
            }
        });
    }

    /**
     * Scales the banner to the full screen width while keeping the image's aspect ratio. For
     * example, a 720x240 image on a 1080-pixel-wide display gives rate 1.5 and a 1080x360 banner.
     * A failed, cancelled or null load leaves the banner view unchanged.
     */
    private void setBannerImage(String url) {
        DefaultImageLoader imageLoader = DefaultImageLoader.getInstance();
        imageLoader.loadImage(
                url,
                new ImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        String serviceName = Context.WINDOW_SERVICE;
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(serviceName);
                        Display display = wm.getDefaultDisplay();
                        int width = display.getWidth();
                        if(loadedImage != null) {
                            float rate = (float) width / (float) loadedImage.getWidth();
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int) ((float) loadedImage.getHeight() * rate));
                            mBanner.setLayoutParams(lp);
                            mBanner.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {}
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so that it has no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU)
                      return true;
        return super.onKeyDown(keyCode, event);
      }
}
