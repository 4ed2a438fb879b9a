/*
 * Builds the header shown above a title's episode list: the key (ticket) counter with its recharge
 * gauge, text and vote banners, an image banner, a store cross-link, the push-notification toggle
 * icon and an in-feed ad slot. setData stores the list data and then fills each area in a fixed
 * order, ending with an ad chain that tries nend, then Five, then AdGeneration. A 10-second timer
 * created in initView and the shared rechargeDate field drive the recharge countdown, restarting
 * the timer until the recharge moment passes and then showing the gauge as full. The owner must
 * call destroy to release the timer and the count-bounce tween.
 */
package jp.drasavia.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.LocalPushReceive;
import jp.drasavia.core.State;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.BannerVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.setting.SettingActivity;
import jp.drasavia.ui.views.BarGaugeView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.UrlSchemeUtil;

public class ArticleListHeadeView extends RelativeLayout {

    /**
     * Callback to the hosting activity, picked up in the constructor only when that activity
     * implements it; the sort button calls sortToggle after saving and showing the current order.
     */
    interface ArticleListHeaderViewListener {
        public void sortToggle();
    }
    ImageView mTicketImage;
    TextView mTicketCnt;
    TextView mGaugeFullView;

    BarGaugeView mBarGaugeView;
    RelativeLayout mGaugeArea;

    ImageView mBanner;

    TextView mChallengeSortText;
    TextView mSortButton;
    RelativeLayout mAdgBannerLayout;

    /**
     * Ad tags copied from the list data in setData; the Five and AdGeneration fallbacks read these
     * fields rather than parameters, so they must be set before createAdNend runs.
     */
    String adgBannerTag="";
    String fiveBannerTag="";

    TextView mVoteBannerText;

    ArticleListHeaderViewListener listener;

    Activity mContext;
    int mTitleNo;
    ArticleListVO mArticleListVO;
    ArticlePermissionListVO mArticlePermissionListVO;

    RelativeLayout mStoreOptionLayout;
    TextView mStoreOptionInfo;
    TextView mStoreOptionLink;


    RelativeLayout mOfficialTicketArea;

    /**
     * Recharge tick timer and count-bounce tween; both are kept so destroy can release them.
     */
    private TimerManager.TimerObject timerLeftTime = null;
    private TweenManager.TweenObject tweenTicketNumBounceAnimation = null;

    RelativeLayout mTextBannerArea;
    ImageView mTextBannerIcon;
    TextView mTextBannerText;

    boolean isStore = false;

    public ArticleListHeadeView(Activity context, boolean _isStore) {
        super(context);
        mContext = context;
        isStore = _isStore;
        // A host that doesn't implement the callback leaves listener null.
        if(context instanceof ArticleListHeaderViewListener){
            listener = (ArticleListHeaderViewListener)context;
        }
        initView();
    }

    /**
     * Epoch milliseconds at which the next key is recharged; 0 means no countdown is pending,
     * which the timer callback reads as the end of the countdown.
     */
    private long rechargeDate = 0;
    /**
     * Each 10-second tick either refreshes the countdown (which restarts the timer) or, once
     * rechargeDate has been cleared, switches the gauge to full and bumps the shown count by one.
     */
    private TimerManager.TimerListener timerListener = new TimerManager.TimerListener() {
        @Override
        public void onComplete(int arg0) {
            // タイマーの動作をトリガーにキーチャージする
            if (rechargeDate == 0) {
                setFull();
                countUp();
            } else {
                enableRechargeTime();
            }
        }
    };
    /**
     * Recomputes seconds left and redraws the gauge. Example: rechargeDate 25,000 ms ahead gives
     * 25, so the gauge shows 25 s left; ticks at 15 and 5 follow; a tick at -5 skips the redraw,
     * clears rechargeDate and restarts the timer, and the next tick shows full.
     */
    private void enableRechargeTime(){
        Date now = new Date();
        long withinSeconds = 0;
        withinSeconds = rechargeDate - now.getTime();
        // Integer division truncates toward zero, so anything under one second left (for example
        // 999 ms) becomes 0 and ends the countdown on this pass.
        int withinTime = (int) (withinSeconds / 1000);	// X秒後
        if(rechargeDate > 0 && withinTime >= 0){
            setCharge(withinTime);
        }
        if (withinTime <= 0) {
            rechargeDate = 0;
        }
        // Restarting here is what keeps the countdown ticking; after destroy the timer is null and
        // no restart happens.
        if (null!=timerLeftTime) {
            timerLeftTime.start();
        }
    }

    RelativeLayout mVoteBannerArea;

    /**
     * Inflates the header layout into this view, binds every child view and wires the click
     * handlers; the recharge timer is created here but only started by enableRechargeTime.
     */
    public void initView(){

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_article_list_header, this);

        mOfficialTicketArea = (RelativeLayout)rootView.findViewById(R.id.articlelist_ticket_area_official);

        mTicketImage = (ImageView)rootView.findViewById(R.id.articlelist_ticket_image);
        mTicketImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast-tap guard, then an analytics event keyed by store or manga app and the
                // title number, before flipping the push setting.
                if(!DrasaviaUtil.enableClickFastCheck()) return;
                NClickUtil.nclick(isStore ? "drasaviaStoreApp.EPList.PushSettingBT":"drasaviaApp.EPList.PushSettingBT","",String.valueOf(mTitleNo),"");
                setTitlePushToggle();
            }
        });

        mTicketCnt = (TextView)rootView.findViewById(R.id.articlelist_ticket_count);
        mGaugeArea = (RelativeLayout)rootView.findViewById(R.id.articlelist_gauge_area);
        mBarGaugeView = (BarGaugeView)rootView.findViewById(R.id.articlelist_bargauge);
        mGaugeFullView = (TextView)rootView.findViewById(R.id.articlelist_gauge_full);
        mBanner = (ImageView)rootView.findViewById(R.id.articlelist_banner);

        mChallengeSortText = (TextView)rootView.findViewById(R.id.articlelist_ticket_area_challenge_sort);
        mSortButton = (TextView)rootView.findViewById(R.id.articlelist_sort_button);
        mAdgBannerLayout = (RelativeLayout)rootView.findViewById(R.id.articlelist_ad_adg_layout);

        mSortButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DrasaviaUtil.enableClickFastCheck()) return;
                // The sort change needs the network; without it the tap only shows an error toast.
                if (!NetworkState.getIns().isNetworkConnected()) {
                    ToastUtil.show(R.string.network_connect_err_msg);
                    return;
                }
                if (null==mArticleListVO) return;

                // Saves the current isDesc under a per-title key in articlelist.dat, with a
                // separate prefix for the store app, then shows the toast and icon for that same
                // value; this handler doesn't flip isDesc itself.
                PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat")
                        .setBoolean((isStore ? "storearticlelistsortorder_":"articlelistsortorder_" )  + mArticleListVO.titleVO.titleID, mArticleListVO.isDesc)
                        .save();

                ToastUtil.showToastSort(mArticleListVO.isDesc ? R.string.articlelist_challenge_sort_desc_toast : R.string.articlelist_challenge_sort_asc_toast);

                toggleSortImage();
                listener.sortToggle();

                NClickUtil.nclick(isStore ? "drasaviaStoreApp.EPList.OrderBT":"drasaviaApp.EPList.OrderBT","",mArticleListVO.titleVO.titleID + "","");
            }
        });

        // 10-second duration; the callback decides whether to keep counting down or show the gauge
        // full.
        timerLeftTime = TimerManager.instance.create().setDuration(10 * 1000).setListener(timerListener);

        mTextBannerArea = (RelativeLayout)rootView.findViewById(R.id.article_list_textbanner_area);
        mVoteBannerArea = (RelativeLayout)rootView.findViewById(R.id.article_list_voted_area);
        mTextBannerIcon = (ImageView)rootView.findViewById(R.id.article_list_textbanner_icon);
        mTextBannerText = (TextView)rootView.findViewById(R.id.article_list_textbanner_text);
        mVoteBannerText = (TextView)rootView.findViewById(R.id.article_list_voted_text);

        mStoreOptionLayout = (RelativeLayout)rootView.findViewById(R.id.article_list_header_store_option_layout);
        mStoreOptionInfo = (TextView)rootView.findViewById(R.id.article_list_header_store_option_info);
        mStoreOptionLink = (TextView)rootView.findViewById(R.id.article_list_header_store_option_link);

    }

    /**
     * Order matters: setVoteBanner runs after setTextBanner and overwrites the shared banner text,
     * icon and click; mTitleNo is set before setTicketImage reads it; both ad tags are stored
     * before createAdNend starts the fallback chain.
     */
    public void setData(ArticleListVO vo){

        mArticleListVO = vo;
        // mTitleNo stays 0 until this runs, so clicks handled before setData log and act on title
        // 0.
        mTitleNo = vo.titleVO.titleID;

        mArticlePermissionListVO = vo.mArticlePermissionListVO;

        setTextBanner();
        setVoteBanner();
        setKeyAreaView();
        setBanner();
        if(isStore) setStoreOption();

        setTicketImage(LocalPushReceive.enableRegistered(mTitleNo,isStore ? EnumContentType.STORE: EnumContentType.MANGA));

        adgBannerTag = vo.adgbannertag;
        fiveBannerTag = vo.fivetag;
        createAdNend(vo.nendtag);
    }

    /**
     * First ad in the chain: an empty nend tag or a non-smartphone device clears the slot and
     * hands over to Five; otherwise a nend in-feed view replaces the slot's contents.
     */
    private void createAdNend(String nendTag) {
        if(nendTag.isEmpty() || State.isSmartphone == false ) {
            // 当てにいくキーがとんでこなかったとき、ワークアラウンド
            mAdgBannerLayout.removeAllViews();
            createAdFive(fiveBannerTag);
            return;
        }
        InfeedADView adView = new InfeedADView(getContext());
        adView.setNend(10, nendTag);
        mAdgBannerLayout.removeAllViews();
        mAdgBannerLayout.addView(adView);
    }

    /**
     * Second ad in the chain: an empty Five tag or a non-smartphone device falls through to
     * AdGeneration. The request event is logged only in the manga app.
     */
    private void createAdFive(String fiveTag) {
        if(fiveTag.isEmpty() || State.isSmartphone == false ) {
            // 当てにいくキーがとんでこなかったとき、ワークアラウンド
            createAdgBanner();
            return;
        }

        if(!isStore) {
            NClickUtil.nclick("drasaviaApp.EPList.AD.Request", "", String.valueOf(mTitleNo), "", "FIVE");
        }

        InfeedADView adView = InfeedADView.getInfeedADView(getContext());
        adView = adView.setFive(1, fiveTag);
        // setFive may return null or a view not yet ready; only a ready view is added and the slot
        // made visible.
        if (adView != null && adView.isReadyComplete == true) {
            mAdgBannerLayout.addView(adView);
            mAdgBannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last ad in the chain, with no device check; an empty tag leaves the slot as it is. The
     * layout is passed to setAdGeneration instead of adding a view here.
     */
    private void createAdgBanner() {
        if(adgBannerTag.isEmpty()) {
            // 当てにいくキーがとんでこなかったとき
            return;
        }

        if(!isStore) {
            NClickUtil.nclick("drasaviaApp.EPList.AD.Request", "", String.valueOf(mTitleNo), "", "ADG");
        }

        InfeedADView adView = InfeedADView.getInfeedADView(getContext());
        adView.setAdGeneration(9, adgBannerTag, mAdgBannerLayout);
    }

    /**
     * When rental push is disabled app-wide, the off icon is shown whatever isOn says.
     */
    public void setTicketImage(boolean isOn){
        if(!DrasaviaState.isEnableRentalPush){
            mTicketImage.setImageResource(R.drawable.articlelist_icon_ticket_push_off);
            return;
        }
        mTicketImage.setImageResource(isOn ? R.drawable.articlelist_icon_ticket_push_on : R.drawable.articlelist_icon_ticket_push_off);
    }

    /**
     * With rental push enabled, inverts the title's registration, stores it and updates the icon
     * and toast. Otherwise a popup explains the feature and can open settings with request code
     * 101, clearing activities above it.
     */
    public void setTitlePushToggle(){

        if (DrasaviaState.isEnableRentalPush) {
            boolean isOn = !LocalPushReceive.enableRegistered(mArticleListVO.titleVO.titleID,isStore ? EnumContentType.STORE: EnumContentType.MANGA);
            LocalPushReceive.setEnablePush(isOn,mArticleListVO.titleVO.titleID,isStore ? EnumContentType.STORE: EnumContentType.MANGA);
            setTicketImage(isOn);
            ToastUtil.show(isOn ? R.string.articlelist_header_push_on:R.string.articlelist_header_push_off);
        } else {
            PopupDialog.create(mContext)
                    .setContentText(R.string.articlelist_popup_rental_push_notice)
                    .setButton(R.string.articlelist_popup_rental_push_ok, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivityForResult(intent, 101);
                        }
                    })
                    .show();
        }
    }

    /**
     * A text banner from the permission data takes precedence and is copied into the list data, so
     * the click handler below opens that one. A missing banner or empty title hides the area.
     */
    public void setTextBanner() {
        if(mArticlePermissionListVO.textBanner != null) {
            mArticleListVO.textBanner = mArticlePermissionListVO.textBanner;
        }
        if(mArticleListVO.textBanner == null || TextUtils.isEmpty(mArticleListVO.textBanner.title)) {
            mTextBannerArea.setVisibility(View.GONE);
            return;
        }

        mTextBannerArea.setVisibility(View.VISIBLE);

        Spanned title = null;
        if(!TextUtils.isEmpty(mArticleListVO.textBanner.accentText)){
            // accentText is compiled as a regular expression and every match ($0 is the whole
            // match) is wrapped in bold colored font markup. Example: title "Vote now" with accent
            // "now" becomes "Vote <font …><b>now</b></font>", which Html.fromHtml renders as
            // styled text.
            String reg = Pattern.compile(mArticleListVO.textBanner.accentText).matcher(mArticleListVO.textBanner.title).replaceAll("<font color=\"#fb3920\"><b>$0</b></font>");
            title = Html.fromHtml(reg);
        }
        if(title != null) {
            mTextBannerText.setText(title);
        } else {
            mTextBannerText.setText(mArticleListVO.textBanner.title);
        }
        DefaultImageLoader.getInstance().displayImage(mArticleListVO.textBanner.imageUrl, mTextBannerIcon);

        mTextBannerArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DrasaviaUtil.enableClickFastCheck()) return;
                ActivityUtil.startBannerLink(getContext(), mArticleListVO.textBanner);
            }
        });
    }

    /**
     * Shows the vote banner only when visibleVote is set, reusing the text-banner views for its
     * title, icon and link. The area is hidden first, and any exception along the way hides it
     * again, though banner views already updated keep their new contents.
     */
    public void setVoteBanner(){
        try{
            mVoteBannerArea.setVisibility(View.GONE);
            final ArticlePermissionListVO vo = mArticleListVO.mArticlePermissionListVO;
            if (vo.visibleVote) {
                Spanned title = null;
                if(!TextUtils.isEmpty(vo.textBanner.accentText)){
                    String reg = Pattern.compile(vo.textBanner.accentText).matcher(vo.textBanner.title).replaceAll("<font color=\"#fb3920\"><b>$0</b></font>");
                    title = Html.fromHtml(reg);
                }
                if(title != null) {
                    mTextBannerText.setText(title);
                } else {
                    mTextBannerText.setText(vo.textBanner.title);
                }
                DefaultImageLoader.getInstance().displayImage(vo.textBanner.imageUrl, mTextBannerIcon);

                mTextBannerArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!DrasaviaUtil.enableClickFastCheck()) return;
                        ActivityUtil.startBannerLink(getContext(), vo.textBanner);
                    }
                });
                // The vote button is enabled and clickable only while enableVote is true.
                mVoteBannerText.setClickable(vo.enableVote);
                mVoteBannerText.setEnabled(vo.enableVote);
                mVoteBannerText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!DrasaviaUtil.enableClickFastCheck()) return;
                        NClickUtil.nclick("drasaviaApp.EPList.VoteBT", "", String.valueOf(mTitleNo),"");
                        // Posts a vote for this title and voteNo; on success and on error alike it
                        // shows the server's message and re-runs the list activity's onResume so
                        // the list reflects the new state.
                        ApiUtil.setVote(getContext(), mTitleNo,vo.voteNo, new ApiListener() {
                            @Override
                            public void onComplete(ApiResponse res) {
                                try{
                                    ToastUtil.showJsonMessage(res.getRet());
                                    if (mContext instanceof ArticleListMainActivity) {
                                        ((ArticleListMainActivity)mContext).onResume();
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ApiResponse res) {
                                super.onError(res);
                                try{
                                    ToastUtil.showJsonMessage(res.getRet());
                                    if (mContext instanceof ArticleListMainActivity) {
                                        ((ArticleListMainActivity)mContext).onResume();
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

                // Because views are reused across setData calls, both branches must set the layer
                // and alpha: voted applies a zero-saturation hardware-layer filter at 30% opacity,
                // not voted removes the filter and restores full opacity.
                if(vo.isVoted) {
                    //白黒化にする
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    Paint paint = new Paint();
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    paint.setColorFilter(filter);
                    mVoteBannerText.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                    mVoteBannerText.setAlpha(0.3f);
                } else {
                    //白黒化を解除
                    mVoteBannerText.setLayerType(View.LAYER_TYPE_NONE, null);
                    mVoteBannerText.setAlpha(1f);
                }
                mVoteBannerText.setText(vo.votetext);
                mTextBannerArea.setVisibility(View.VISIBLE);
                mVoteBannerArea.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            mVoteBannerArea.setVisibility(View.GONE);
        }
    }

    /**
     * Picks what the key area shows. Challenge titles, or titles with no rental-target episodes,
     * show the sort text instead of the ticket area.
     */
    public void setKeyAreaView(){
        if(mArticleListVO.isChallenge || !mArticleListVO.isRentalTargetArticleExists){

            mChallengeSortText.setVisibility(View.VISIBLE);
            mOfficialTicketArea.setVisibility(View.GONE);
            return;
        }

        // Without recovery only event keys count: none hides the ticket area, otherwise the gauge
        // shows full with just the event key count.
        if (mArticlePermissionListVO.noRecovery) {

            if (mArticlePermissionListVO.eventKeyCnt == 0) {
                mChallengeSortText.setVisibility(View.VISIBLE);
                mOfficialTicketArea.setVisibility(View.GONE);
            } else {
                mChallengeSortText.setVisibility(View.GONE);
                mOfficialTicketArea.setVisibility(View.VISIBLE);
                setFull();
                mTicketCnt.setText(String.valueOf(mArticlePermissionListVO.eventKeyCnt));
            }
            return;

        } else {

            mChallengeSortText.setVisibility(View.GONE);
            mOfficialTicketArea.setVisibility(View.VISIBLE);

            // With recovery, a full stock shows the full gauge and a lower stock starts a
            // countdown. A key count above the maximum matches neither branch and leaves the gauge
            // unchanged.
            if(mArticlePermissionListVO.maxKeyCnt == mArticlePermissionListVO.keyCnt) {
                // フル
                setFull();
            } else if(mArticlePermissionListVO.maxKeyCnt > mArticlePermissionListVO.keyCnt){
                // 最大数ではないときはタイマー
                Date now = new Date();
                // timeLeft is in seconds; the 1000L literal makes the product long. Example:
                // keyCnt 2, maxKeyCnt 3, eventKeyCnt 1, timeLeft 600 gives a countdown 600,000 ms
                // ahead and a shown count of 3.
                rechargeDate = now.getTime() + (mArticlePermissionListVO.timeLeft * 1000L);
                enableRechargeTime();
            }

            mTicketCnt.setText(String.valueOf(mArticlePermissionListVO.keyCnt + mArticlePermissionListVO.eventKeyCnt));
        }
    }

    /**
     * The permission data's banner takes precedence over the list's. With no image URL the banner
     * is hidden; otherwise it becomes visible only once the image finishes loading, and a failed
     * or cancelled load leaves its visibility unchanged.
     */
    public void setBanner(){
        final BannerVO banner;
        if(mArticlePermissionListVO.banner != null){
            banner = mArticlePermissionListVO.banner;
        }else{
            banner = mArticleListVO.banner;
        }

        if(banner == null || TextUtils.isEmpty(banner.imageUrl)){
            setBannerVisible(false);
            return;
        }

        ImageLoadingListener listener = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setBannerVisible(true);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };
        DefaultImageLoader.getInstance().displayImage(banner.imageUrl, mBanner, listener);

        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Scales the banner to screen width keeping its aspect ratio. Example: 1080 px display and
        // a 640×100 banner give rate 1.6875 and height 168 (168.75 truncated).
        float imageZoomRate = display.getWidth() / (float)banner.width;
        int resizeHeight = (int) ( banner.height * imageZoomRate);
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.width = display.getWidth();
        params.height = resizeHeight;

        // Taps do nothing without a webUrl; otherwise the tap is logged and routed by the URL's
        // host.
        mBanner.setOnClickListener((v) -> {
            if(banner != null && !TextUtils.isEmpty(banner.webUrl)){
                NClickUtil.nclick(isStore ? "drasaviaStoreApp.EPList.Banner":"drasaviaApp.EPList.Banner","",mArticleListVO.getTitleVO().titleID + "",banner.sno+"");

                String url = Uri.parse(banner.webUrl).getHost();
                switch (url){
                    // Share-event banners get the share url, word and fixed type and location
                    // parameters appended before the scheme is run. The url and word are encoded,
                    // and webUrl is changed in place, so a second tap
                    // appends again.
                    case "dispEventShare":
                        try {
                            StringBuilder sb = new StringBuilder(banner.webUrl);
                            sb.append("?");
                            sb.append("type=0");

                            sb.append("&");
                            sb.append("url=" + URLEncoder.encode(mArticlePermissionListVO.eventShareUrl, "UTF-8"));

                            sb.append("&");
                            sb.append("text=" + URLEncoder.encode(mArticlePermissionListVO.eventShareWord, "UTF-8"));

                            sb.append("&");
                            sb.append("location=0");
                            banner.webUrl = sb.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DebugLog.v("eventShareUrl", banner.webUrl);
                        UrlSchemeUtil.parse(mContext, banner.webUrl).execute();

                        break;
                    default:
                        // Any other host opens through the shared banner-link handler.
                        ActivityUtil.startBannerLink(getContext(),banner);
                        break;
                }
            }
        });
    }

    /**
     * Store titles with an option title number above 0 get a line and link that lead to the other
     * sell type's list; the wording is picked by isSellTypeVolume. Following the link opens the
     * store list for optionTitleNo and finishes the current activity. Otherwise the row is hidden.
     */
    public void setStoreOption(){
        if(mArticleListVO.titleVO.optionTitleNo >0){
            String sellType = mContext.getString(R.string.store_articlelist_font_g_30,mContext.getString(mArticleListVO.titleVO.isSellTypeVolume? R.string.store_sell_article : R.string.store_sell_volume));
            mStoreOptionInfo.setText(Html.fromHtml(mContext.getString(R.string.store_articlelist_optioninfo,sellType)));
            mStoreOptionLink.setText(mArticleListVO.titleVO.isSellTypeVolume ? R.string.store_articlelist_optionlink_article : R.string.store_articlelist_optionlink_volume);
            mStoreOptionLink.setOnClickListener((v)->{
                if(!DrasaviaUtil.enableClickFastCheck()) return;
                NClickUtil.nclick(mArticleListVO.titleVO.isSellTypeVolume ? "drasaviaStoreApp.EPList.moveArticleBT":"drasaviaStoreApp.EPList.moveVolumeBT","",String.valueOf(mArticleListVO.titleVO.titleID),"");
                ActivityUtil.startActivityStoreArticleList(mContext,mArticleListVO.titleVO.optionTitleNo);
                mContext.finish();
            });
            mStoreOptionLayout.setVisibility(View.VISIBLE);
        }else{
            mStoreOptionLayout.setVisibility(View.GONE);
        }
    }

    public void setBannerVisible(boolean visible){
        if(mBanner == null) return;
        mBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the countdown and draws the gauge at 1 of 1 with no label.
     */
    private void setFull(){
        mGaugeFullView.setVisibility(View.VISIBLE);
        mGaugeArea.setVisibility(View.GONE);
        mBarGaugeView.setGaugeLayout(1, 1, "");
    }

    /**
     * Shows one more key than the data holds; the data isn't updated, so the bump is display only.
     */
    private void countUp(){
        ticketNumBounceAnimation( mArticlePermissionListVO.keyCnt + mArticlePermissionListVO.eventKeyCnt + 1);
    }

    /**
     * Gauge maximum is recoveryTime and the filled part is the time already elapsed. Example:
     * recoveryTime 300 and 120 s left draw 180 of 300, labelled with getTimeFormat(120) plus the
     * suffix.
     */
    private void setCharge(long withinSeconds){
        mGaugeFullView.setVisibility(View.GONE);
        mGaugeArea.setVisibility(View.VISIBLE);
        mBarGaugeView.setGaugeLayout(mArticlePermissionListVO.recoveryTime, mArticlePermissionListVO.recoveryTime - withinSeconds, getTimeFormat(withinSeconds)+getContext().getString(R.string.articlelist_header_keyarea_gauge_sufix));
    }

    /**
     * Formats time left using only the largest nonzero unit, rounded up by adding one. Example:
     * 3,700 s is 1 hour 1 minute and gives the hour string with 2; 90 s gives minutes with 2;
     * under 60 s, including 0, gives minutes with 1.
     */
    private String getTimeFormat(long second){
        long days = TimeUnit.SECONDS.toDays(second);
        long hours = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(second));
        long minute = TimeUnit.SECONDS.toMinutes(second) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second));
        long seconds = TimeUnit.SECONDS.toSeconds(second) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(second));
        StringBuilder builder = new StringBuilder();
        if( days > 0 ){
            builder.append(getResources().getString(R.string.detail_popup_left_date_day,days+1));
        }else {
            if( hours > 0 ){
                builder.append(getResources().getString(R.string.detail_popup_left_date_hour,hours+1));
            }else {
                if( minute > 0){
                    builder.append(getResources().getString(R.string.detail_popup_left_date_min,minute+1));
                }else {
                    builder.append(getResources().getString(R.string.detail_popup_left_date_min,1));
                }
            }
        }
        return builder.toString();
    }

    @Deprecated
    private String getTimerString(long second){
        long days = TimeUnit.SECONDS.toDays(second);
        long hours = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(second));
        long minute = TimeUnit.SECONDS.toMinutes(second) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second));

        StringBuilder builder = new StringBuilder();
        // 一番長い単位は日までにする
        if( days > 0 ){
            builder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_day,days+1));
        }else if( hours > 0 ){
            builder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_hour,hours));
        }else {
            if (second > 0 && days == 0 && hours == 0 &&  minute == 0) {
                minute = 1;
            }
            builder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_min,minute));

        }

        return builder.toString();
    }

    /**
     * Shows the sort button and sets its icon and the sort text from the current isDesc: up arrow
     * and descending text when true, down arrow and ascending text when false.
     */
    public void toggleSortImage(){
        mSortButton.setVisibility(View.VISIBLE);
        mSortButton.setCompoundDrawablesWithIntrinsicBounds(mArticleListVO.isDesc ? R.drawable.articlelist_sort_up : R.drawable.articlelist_sort_down , 0, 0, 0);
        mChallengeSortText.setText(getContext().getString(mArticleListVO.isDesc ?  R.string.articlelist_challenge_sort_desc : R.string.articlelist_challenge_sort_asc));
    }

    /**
     * Starts an 800 ms bounce from 1.4× back to normal scale on the counter and sets the new
     * number right away; the tween is kept so destroy can stop it.
     */
    public void ticketNumBounceAnimation(int nextKeyCount){
        tweenTicketNumBounceAnimation = TweenManager.instance.create(true)
                .setTarget(mTicketCnt)
                .setScaleX(1.4f,1.0f)
                .setScaleY(1.4f,1.0f)
                .setDelay(0)
                .setDuration(800)
                .setInterpolator(new Tween.BounceInterpolator())
                .start();
        mTicketCnt.setText(String.valueOf(nextKeyCount));
    }

    /**
     * Nulls each handle after destroying it, so repeat calls are harmless and a pending countdown
     * can't restart the timer.
     */
    public void destroy(){
        if(null != timerLeftTime){
            timerLeftTime.destroy();
            timerLeftTime = null;
        }
        if(null != tweenTicketNumBounceAnimation){
            tweenTicketNumBounceAnimation.destroy();
            tweenTicketNumBounceAnimation = null;
        }
    }

}
