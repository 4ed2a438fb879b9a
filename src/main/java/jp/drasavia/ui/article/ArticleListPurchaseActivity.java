/*
 * Lets the user check several episodes of one title and buy them together, for manga, novel or
 * store content. onCreate restores or reads the title number, content type and sort order, wires
 * the views and calls initData, which fetches the episode list for that content type. setData
 * parses the list into articleListVO and asks for permission data, and setArticlePermissionList
 * then fills the inner PurchaseAdapter with PurchaseItemList rows, each drawn through a
 * PurchaseWrapper holder. Row and select-all check changes end in changeCheckState, which recounts
 * the checked rows and coins and enables or disables the purchase button. Pressing purchase opens
 * a package dialog or a popup with the checked items, and results for request code 73 either close
 * the screen or reload the data.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.list.DrasaviaListView;
import jp.drasavia.ui.common.view.BannerImageView;
import jp.drasavia.ui.common.view.CustomCheckBox;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.dialog.PurchasePackageFragment;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives "purchasecomplete" events from EventManager, registered in onCreate, and handles
 * clicks on the sort and purchase buttons.
 */
public class ArticleListPurchaseActivity extends BaseActivity implements View.OnClickListener,EventManager.IEventListener {

    private BannerImageView             mBannerImageView;
    private DrasaviaListView              listView;
    /**
     * Created in onCreate before initData runs, because changeCheckState reads its counts on the
     * very first load.
     */
    private PurchaseAdapter            purchaseAdapter;
    /**
     * Null until the first list response arrives; setData replaces it on the UI thread on every
     * reload.
     */
    private ArticleListVO                                   articleListVO;
    private TextView                                        mButtonSort;
    /**
     * Found from the same view id as mButtonPurchase, so both fields refer to one view: one is
     * styled and the other is enabled, made clickable and given the click listener.
     */
    private TextView                                        mLayoutBtnPurchase;
    private TextView                                        mButtonPurchase;
    private RelativeLayout                                  mBulkMessageLayout;
    private TextView                                        mBulkMessageTextViewUp;
    private TextView                                        mBulkMessageTextViewDown;
    private CustomCheckBox                                  mButtonAllCheck;
    private RelativeLayout                                  mLayoutPurchaseBottom;
    private TextView                                        mAllCheckTextView;
    private TextView                                        mTextUsePoint;
    private TextView                                        mTextSelectPrice;
    private TextView                                        mTextHasPoint;

    private EnumContentType                                 contentType;

    private static final String KEY_CHECKED_LIST = "key_checked_list";
    private static final String KEY_IS_DESC = "key_is_desc";
    private static final int STORE_ARTICLE_LIMIT = 100;// ストアの制限エピソード数

    /**
     * -1 when the intent lacks the extra; setContentList later overwrites it with the title ID
     * from the list response.
     */
    private int mTitleNo;
    /**
     * -1 means there is no episode to scroll to. It is only read from the intent, not from saved
     * state, so a recreated screen does not scroll.
     */
    private int mArticleNo = -1;

    /**
     * True shows the list in descending order. It is toggled by the sort button and saved across
     * recreation, but this class never writes it back to preferences.
     */
    private boolean isDesc = false;
    private boolean isNovel = false;
    /**
     * Row positions restored from saved state. setContentList applies them after sorting, and
     * because it is not cleared until onDestroy, every rebuild applies them again.
     */
    private ArrayList<Integer> mCheckedList = null;

    /**
     * Set from the package data; it only changes the colours of the upper bulk message.
     */
    private boolean isPersonalLimit = false;

    /**
     * Package offer from setPurchasePackageData, requested only for MANGA. When non-null it
     * enables the package dialog on a full selection and the struck-through price display.
     */
    JSONObject jsonData = null;
    /**
     * Used as a regular expression when bolding parts of the lower bulk message.
     */
    String accentText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // On recreation the title, type, order and checked positions come from the bundle written
        // by onSaveInstanceState, and the stored preference is not read.
        if(savedInstanceState != null){
            mTitleNo = savedInstanceState.getInt("titleNo");
            String type = savedInstanceState.getString("contenttype");
            // A missing or empty type falls back to MANGA; valueOf throws IllegalArgumentException
            // for any other name that is not an enum constant.
            type = type == null || TextUtils.isEmpty(type) ? EnumContentType.MANGA.name() : type;
            contentType = EnumContentType.valueOf(type);
            isDesc = savedInstanceState.getBoolean(KEY_IS_DESC);
            mCheckedList = savedInstanceState.getIntegerArrayList(KEY_CHECKED_LIST);
        }else{
            mTitleNo = getIntent().getIntExtra("titleNo", -1);
            mArticleNo = getIntent().getIntExtra("articleNo",-1);

            String type = getIntent().getStringExtra("contenttype");
            type = type == null || TextUtils.isEmpty(type) ? EnumContentType.MANGA.name() : type;
            contentType = EnumContentType.valueOf(type);

            // The stored order is kept per title in the "articlelist.dat" preferences, with a key
            // prefix for each content type, and defaults to false (ascending) when absent.
            switch (contentType) {
                case MANGA:
                    isDesc = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat").getBoolean( "articlelistsortorder_" + mTitleNo, false);
                    break;
                case NOVEL:
                    isDesc = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat").getBoolean( "novelarticlelistsortorder_" + mTitleNo, false);
                    break;
                case STORE:
                    isDesc = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat").getBoolean( "storearticlelistsortorder_" + mTitleNo, false);
                    break;
                default:
                    break;
            }
        }

        isNovel = EnumContentType.NOVEL.equals(contentType);
        // Publishes the current title number globally through Constant.
        Constant.indexTitle = mTitleNo;

        setActionBarTitle(R.string.purchase_page);
        setContentView(R.layout.article_purchase_activity);

        listView = findViewById(R.id.purchase_listview);
        listView.setCacheColorHint(0);
        listView.setSelector(R.color.transparent);

        mButtonAllCheck = findViewById(R.id.purchase_checkbox);
        mButtonSort = findViewById(R.id.purchase_sort_button);
        // Up icon for descending and down icon for ascending; sortOranize keeps the same mapping
        // when the order is toggled.
        mButtonSort.setCompoundDrawablesWithIntrinsicBounds(isDesc ? R.drawable.articlelist_sort_up : R.drawable.articlelist_sort_down, 0, 0, 0);
        mButtonSort.setOnClickListener(this);
        mButtonPurchase     = findViewById(R.id.purchase_button);

        mLayoutBtnPurchase  = findViewById(R.id.purchase_button);
        mLayoutBtnPurchase.setOnClickListener(this);
        mTextUsePoint = findViewById(R.id.purchase_use_point);
        mTextSelectPrice = findViewById(R.id.purchase_select_price);
        mTextHasPoint = findViewById(R.id.purchase_has_point);
        mBulkMessageLayout = findViewById(R.id.bulk_message_layout);
        mBulkMessageTextViewUp = findViewById(R.id.bulk_message_up);
        mBulkMessageTextViewDown = findViewById(R.id.bulk_message_down);
        mBulkMessageLayout.setVerticalGravity(View.GONE);
        mBulkMessageLayout.setVisibility(View.GONE);

        mBannerImageView = findViewById(R.id.purchase_banner);
        mAllCheckTextView = findViewById(R.id.check_text_view_count);

        // Novel content uses the novel colour and a blue button, while manga and store use the red
        // button.
        mTextUsePoint.setTextColor(ContextCompat.getColor(getApplicationContext(), isNovel ? R.color.novel_common : R.color.drasavia));
        mButtonPurchase.setBackgroundResource(isNovel ? R.drawable.btn_blue : R.drawable.btn_red);

        purchaseAdapter = new PurchaseAdapter(this);
        listView.setAdapter(purchaseAdapter);
        // Universal Image Loader's listener with pauseOnScroll false and pauseOnFling true, so
        // image loading pauses only while the list is flung.
        listView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true));

        // changeCheckState sets this box with setCheckedNotNotify, so this listener fires only for
        // user taps and not for the recounts that setAllChecked itself triggers.
        mButtonAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try{
                purchaseAdapter.setAllChecked(isChecked);
            }catch(Exception e){}

        });

        mLayoutPurchaseBottom = findViewById(R.id.purchase_bottom_layout);
        mLayoutPurchaseBottom.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.g_20));

        // Delivery arrives in onEventListener, which reloads the list with the new coin total.
        EventManager.instance.addEventListener("purchasecomplete", this, false);
        // Must follow adapter and view setup, because its first step, changeCheckState, reads
        // purchaseAdapter and several of the views found above.
        initData();
    }

    @Override
    public void onEventListener(String event, Object data) {
        // data is expected to be the new coin total as an Integer; a failed cast is caught and
        // logged, leaving the old total and skipping the reload.
        if(event == "purchasecomplete"){
            try{
                GlobalInfoUser.totalCoinCnt = (Integer)data;
                initData();
            }catch(Exception e){e.printStackTrace();}
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored coin count on every resume; the callback only updates
        // GlobalInfoUser and does not touch any view.
        ApiUtil.getPurchasedCoinInfo(getApplicationContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                GlobalInfoUser.setCoinCnt(response.getRet());
            }
        });

        // Sends a page-view log for each content type, with the title number as the tid.
        switch (contentType) {
            case MANGA:
                NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.PurchasebulkManga.setTid(String.valueOf(mTitleNo)));
                break;
            case NOVEL:
                NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.PurchasebulkNovel.setTid(String.valueOf(mTitleNo)));
                break;
            case STORE:
                NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.PurchasebulkStore.setTid(String.valueOf(mTitleNo)));
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 73, used by the package dialog and the content popup, is handled here;
        // code 74 from the coin-shortage popup falls through and is ignored.
        if (requestCode != 73) {
            return;
        }

        // Result 1000 broadcasts "purchasecontentcomplete" and closes the screen with RESULT_OK,
        // while 1001 reloads the list so that newly bought rows become unselectable.
        if (resultCode == 1000) {
            EventManager.instance.dispatcher("purchasecontentcomplete");
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 1001) {
            initData();
        }
    }

    /**
     * Begins with changeCheckState so the counters and the button reflect the adapter's current
     * rows before the new data arrives.
     */
    private void initData(){
        changeCheckState();

        // Each content type uses its own list API; only MANGA also fetches the bulk package data.
        switch (contentType) {
            case MANGA:
                ApiUtil.getArticleList(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        // A non-null message from getMessage means the response carries something
                        // to show, so it is toasted and the list is left unchanged.
                        String msg = DrasaviaUtil.getMessage(response.getRet());
                        if(msg != null){
                            ToastUtil.show(msg);
                        }else{
                            setData(response.getRet());
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        ToastUtil.show(response.getErrorMessage());
                    }
                });
                
                // This request is started with the activity itself, unlike the list requests,
                // which use the application context.
                ApiUtil.setPurchasePackageData(this, mTitleNo, true, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        try {
                            JSONObject json = new JSONObject(response.getRet());
                            // Package data is used only when both keys are present and the result
                            // equals HTTP 200; anything else leaves jsonData as it was.
                            if (JSONUtil.has(json, "result", "data") && json.optInt("result") == HttpURLConnection.HTTP_OK) {
                                jsonData = JSONUtil.getJSONObject(json, "data");

                                if (jsonData != null) {
                                    // The bulk area is shown as soon as data exists and is hidden
                                    // again below only if the lower message is empty.
                                    mBulkMessageLayout.setVisibility(View.VISIBLE);
                                    String bulkMessageDown = jsonData.optString("bulkMessageDown");
                                    String bulkMessageUp = jsonData.optString("bulkMessageUp");
                                    accentText = jsonData.optString("accentText");
                                    isPersonalLimit = jsonData.optBoolean("personalLimit");

                                    if (!TextUtils.isEmpty(bulkMessageUp)) {
                                        mBulkMessageTextViewUp.setText(bulkMessageUp);

                                        // With a personal limit the whole area gets a light-blue
                                        // background and the upper text its own colour; otherwise
                                        // only the text colour changes.
                                        if (isPersonalLimit) {
                                            mBulkMessageLayout.setBackgroundColor(getResColor(R.color.light_blue));
                                            mBulkMessageTextViewUp.setTextColor(getResColor(R.color.oneshot_icon_color));
                                        } else {
                                            mBulkMessageTextViewUp.setTextColor(getResColor(R.color.primary));
                                        }
                                    }

                                    if (!TextUtils.isEmpty(bulkMessageDown)) {
                                        // When the lower message exists but accentText is empty,
                                        // the lower text is not set and the area stays visible
                                        // from the step above. Example: accentText "10%" in "Get
                                        // 10% off" becomes "Get <b>10%</b> off", and fromHtml
                                        // renders the match in bold.
                                        if (!TextUtils.isEmpty(accentText)) {
                                            Pattern pattern = Pattern.compile(accentText);
                                            Matcher regexMatcher = pattern.matcher(bulkMessageDown);
                                            bulkMessageDown = regexMatcher.replaceAll("<b>$0</b>");
                                            mBulkMessageTextViewDown.setText(Html.fromHtml(bulkMessageDown));
                                            mBulkMessageTextViewDown.setTextColor(getResColor(R.color.primary));
                                            mBulkMessageLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mBulkMessageLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, so the bulk area keeps its previous state, hidden on a
                    // first load.
                    @Override
                    public void onError(ApiResponse response) {

                    }
                });
                break;
            case NOVEL:
                // Responses carrying a message are dropped without a toast, and no onError is
                // overridden for novels.
                ApiUtil.getNovelArticleList(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        String ret = response.getRet();

                        String msg = DrasaviaUtil.getMessage(ret);
                        if (msg == null) {
                            setData(ret);
                        }
                    }

                });
                break;
            case STORE:
                ApiUtil.getStoreArticleList(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        String msg = DrasaviaUtil.getMessage(response.getRet());
                        if(msg != null){
                            ToastUtil.show(msg);
                        }else{
                            setData(response.getRet());
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        ToastUtil.show(response.getErrorMessage());
                    }
                });
                break;
        }
    }

    /**
     * Posted to the UI thread because the list is swapped and the banner views are touched here.
     */
    private void setData(final String retStr){
        runOnUiThread(() -> {
            try {
                articleListVO = new ArticleListVO(retStr);
                if(!articleListVO.isServerError()){
                    // The adapter is not filled here; that waits for the permission response, and
                    // with a server error no rows are built at all.
                    getArticlePermissionList();
                }
                if(mBannerImageView != null && articleListVO != null){

                    // The banner is reset first, so a list without bannerPurchase leaves it empty
                    // rather than showing an earlier banner.
                    mBannerImageView.init();
                    if(articleListVO.bannerPurchase != null){
                        mBannerImageView.setBanner(
                                articleListVO.bannerPurchase.status,
                                articleListVO.bannerPurchase.imageUrl,
                                articleListVO.bannerPurchase.title,
                                articleListVO.bannerPurchase.sno,
                                articleListVO.bannerPurchase.webUrl,
                                "drasaviaApp.PurchaseBulk.banner", mTitleNo
                        );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each content type has its own prior-auth API, and all of them feed setArticlePermissionList;
     * none overrides onError, so a failed call leaves the list empty.
     */
    private void getArticlePermissionList(){
        switch (contentType) {
            case MANGA:
                ApiUtil.getPriorAuth(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        setArticlePermissionList(response.getRet());
                    }
                });
                break;
            case NOVEL:
                ApiUtil.getNovelPriorAuth(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        setArticlePermissionList(response.getRet());
                    }
                });
                break;
            case STORE:
                ApiUtil.getStorePriorAuth(getApplicationContext(), mTitleNo, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        setArticlePermissionList(response.getRet());
                    }
                });
                break;
        }
    }

    private void setArticlePermissionList(final String retStr){
        runOnUiThread(() -> {
            try{
                // The auth data is merged into articleListVO before the rows are built from it.
                articleListVO.setAuthInfo(retStr);
                purchaseAdapter.setContentList();
                // Shows checked/checkable, e.g. "0/12" right after a fresh build with nothing
                // restored.
                mAllCheckTextView.setText(getResString(R.string.purchase_all_select_count, purchaseAdapter.getCheckCount() + "/" + purchaseAdapter.mCntCheckable));

                // Scrolls to the row whose episode number matches the one passed in the intent; if
                // several rows matched, the last one would win because the loop does not stop.
                if(0 < mArticleNo){
                    for(int i=0, n=purchaseAdapter.getCount(); i < n; i++){
                        if(((PurchaseItemList)purchaseAdapter.getItem(i)).vo.no == mArticleNo){
                            listView.setSelection(i);
                        }
                    }
                }
            }catch(Exception e){e.printStackTrace();}
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // getCheckedList returns null when nothing is checked, so the restored mCheckedList is
        // null too. Positions follow the sorted order, and the restore sorts with the same isDesc
        // before applying them.
        if(outState != null){
            if(purchaseAdapter != null) {
                outState.putIntegerArrayList(KEY_CHECKED_LIST, purchaseAdapter.getCheckedList());
            }

            outState.putInt("titleNo", mTitleNo);
            outState.putString("contenttype", contentType.name());
            outState.putBoolean(KEY_IS_DESC, isDesc);
        }
    }

    @Override
    protected void onDestroy() {

        // Releases the banner's child views and the restored positions before the activity is torn
        // down.
        if(mBannerImageView != null){
            mBannerImageView.removeAllViews();
            mBannerImageView = null;
        }
        if(mCheckedList != null){
            mCheckedList.clear();
            mCheckedList = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving within 1000 ms of the previous one are ignored.
        if(!DrasaviaUtil.enableClickFastCheck(1000)){
            return;
        }

        try{
            // Select-all needs no work here; its checked-change listener set in onCreate does it.
            if(view == mButtonAllCheck){

            }else if(view == mButtonSort){
                // The new order only affects this screen and is carried across recreation through
                // onSaveInstanceState.
                isDesc = !isDesc;

                sortOranize();

                ToastUtil.showToastSort(isDesc ? R.string.articlelist_challenge_sort_desc_toast : R.string.articlelist_challenge_sort_asc_toast);

                NClickUtil.nclick("drasaviaApp.PurchaseBulk.orderBT", "", String.valueOf(mTitleNo), "");

            }else  if(view == mLayoutBtnPurchase){
                // For store titles, more than 100 checked episodes blocks the purchase with a
                // toast before any dialog opens.
                if (EnumContentType.STORE.equals(contentType) && purchaseAdapter.getCheckCount() > STORE_ARTICLE_LIMIT) {
                    // ストアの購入エピソード数の上限を超える場合は警告を出す。
                    ToastUtil.show(R.string.purchase_article_limit_exceeded);
                    return;
                }
                
                // Package path: every checkable row is checked and package data exists. Example:
                // 12 purchasable rows with all 12 checked opens PurchasePackageFragment with the
                // package JSON under request code 73.
                if(purchaseAdapter.getCheckCount() == purchaseAdapter.mCntCheckable && jsonData != null) {
                    if (jsonData != null) {
                        DialogActivity.startActivity(
                                getTopActivity(),
                                PurchasePackageFragment.newInstance(mTitleNo, true, jsonData.toString()),
                                false, false,
                                73
                        );

                    }
                } else {
                    // Coin shortage path: e.g. 50 coins against 80 coins of checked episodes opens
                    // the "point" popup under code 74, whose result onActivityResult ignores;
                    // otherwise the "content" popup opens with the purchase parameter under code
                    // 73.
                    if(GlobalInfoUser.totalCoinCnt < purchaseAdapter.getCheckPoint()){
                        DialogActivity.startActivity(this, ArticleListPurchasePopupFragment.newInstance("point", GlobalInfoUser.totalCoinCnt, purchaseAdapter.getCheckPoint(),
                                purchaseAdapter.getCheckCount(), articleListVO.titleNo, "", "", "", contentType,
                                articleListVO.getTitleVO().isSellTypeVolume, articleListVO.isVoiceComic).setCallbackListener(new ArticleListPurchasePopupFragment.CallbackListener() {

                            @Override
                            public void onPurchase() {
                                // These callbacks only send click logs; the purchase itself runs
                                // in the popup.
                                NClickUtil.nclick("drasaviaApp.PurchaseBulk.toPurchase", "", String.valueOf(mTitleNo), "");
                            }

                            @Override
                            public void onCancle() {
                                NClickUtil.nclick("drasaviaApp.PurchaseBulk.toPurchaseCancel", "", String.valueOf(mTitleNo), "");
                            }
                        }), false, false, 74);
                    }else{
                        // Store titles pass pathThumbnail, while others pass the square thumbnail.
                        DialogActivity.startActivity(this, ArticleListPurchasePopupFragment.newInstance("content", GlobalInfoUser.totalCoinCnt, purchaseAdapter.getCheckPoint(), purchaseAdapter.getCheckCount(),
                                articleListVO.getTitleVO().titleID, articleListVO.title, EnumContentType.STORE.equals(contentType) ? articleListVO.getTitleVO().pathThumbnail : articleListVO.getTitleVO().pathThumbnailSq, purchaseAdapter.getPurchaseParam(), contentType,
                                articleListVO.getTitleVO().isSellTypeVolume, articleListVO.isVoiceComic).setCallbackListener(new ArticleListPurchasePopupFragment.CallbackListener() {

                            @Override
                            public void onPurchase() {
                                NClickUtil.nclick("drasaviaApp.PurchaseBulk.purchaseBulk", "", String.valueOf(mTitleNo), "");
                            }

                            @Override
                            public void onCancle() {
                                NClickUtil.nclick("drasaviaApp.PurchaseBulk.purchaseBulkCancel", "", String.valueOf(mTitleNo), "");
                            }
                        }), false, false, 73);
                    }
                }
            }
        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Updates the sort icon and then reorders the adapter rows in place.
     */
    private void sortOranize(){
        if(mButtonSort != null){
            mButtonSort.setCompoundDrawablesWithIntrinsicBounds(isDesc ? R.drawable.articlelist_sort_up : R.drawable.articlelist_sort_down, 0, 0, 0);
        }

        if(purchaseAdapter != null){
            // Falls back to 0 when no list has loaded yet, in which case isPrior has no effect on
            // the order.
            final int maxOrderId = articleListVO != null ? articleListVO.maxOrderId : 0;
            purchaseAdapter.sort(new Comparator<DrasaviaListView.DrasaviaListItem>() {
                @Override
                public int compare(DrasaviaListView.DrasaviaListItem object1, DrasaviaListView.DrasaviaListItem object2) {
                    // Sort key is orderno plus maxOrderId for prior episodes. Example with
                    // maxOrderId 50: a normal episode with orderno 3 gets key 3, a prior one with
                    // orderno 2 gets 52, so ascending order lists prior episodes after all the
                    // others.
                    int val1 = ((PurchaseItemList)object2).vo.orderno + (((PurchaseItemList)object2).vo.isPrior ? maxOrderId : 0);
                    int val2 = ((PurchaseItemList)object1).vo.orderno + (((PurchaseItemList)object1).vo.isPrior ? maxOrderId : 0);

                    // val1 comes from object2, so isDesc gives key(object2) minus key(object1),
                    // which is descending; otherwise the result is ascending.
                    return isDesc ? val1 - val2 : val2 - val1;
                }
            });

        }
    }

    /**
     * Both formats group thousands with the default locale's separator; width 3 pads short values
     * with spaces, e.g. cnt 120 with value 5 gives "  5", while any cnt under 100 gives "5".
     */
    private String getCntLength(int cnt){
        return String.valueOf(cnt).length() >= 3 ? "%1$,3d" : "%1$,1d";
    }

    /**
     * Recomputes the checked count, the coin totals, the button state and the select-all box from
     * the adapter's isCheck flags.
     */
    private void changeCheckState(){
        int mCurCntChecked = purchaseAdapter.getCheckCount();
        mAllCheckTextView.setTextColor(getResColor(R.color.g_15));
        mAllCheckTextView.setText(getResString(R.string.purchase_all_select_count, mCurCntChecked + "/" + purchaseAdapter.mCntCheckable));

        int padding = DisplayUtil.dpToPx(20, this);

        // With nothing checked the button gets the disabled background and, below, is neither
        // enabled nor clickable.
        if(mCurCntChecked == 0){
            mButtonPurchase.setPadding(padding, 0, padding, 0);
            mButtonPurchase.setBackgroundResource(R.drawable.btn_disable);
        }else{
            mButtonPurchase.setPadding(padding, 0, padding, 0);
            mButtonPurchase.setBackgroundResource(isNovel ? R.drawable.btn_blue : R.drawable.btn_red);
        }

        mLayoutBtnPurchase.setEnabled(mCurCntChecked <= 0 ? false : true);
        mLayoutBtnPurchase.setClickable(mCurCntChecked <= 0 ? false : true);

        // Skipped while no row can be checked, so an empty or fully bought list leaves the box as
        // it is.
        if(mButtonAllCheck != null && purchaseAdapter != null && 0 < purchaseAdapter.mCntCheckable){
            // setCheckedNotNotify updates the box without running setAllChecked again.
            if (EnumContentType.STORE.equals(contentType)) {
                // 選択した件数がチェック可能の件数と同じ、もしくは100件以上になってる場合は全選択にチェックを付ける。
                mButtonAllCheck.setCheckedNotNotify(mCurCntChecked >= purchaseAdapter.mCntCheckable || mCurCntChecked >= STORE_ARTICLE_LIMIT);
            } else {
                mButtonAllCheck.setCheckedNotNotify((mCurCntChecked) == purchaseAdapter.mCntCheckable);
            }
        }

        // The width is chosen from the checked count while the formatted value is the coin total,
        // e.g. 150 checked and 7 coins gives "  7".
        String checkCountText = getString(R.string.purchase_user_point, String.format(getCntLength(mCurCntChecked), GlobalInfoUser.totalCoinCnt));
        mTextHasPoint.setText(checkCountText);

         int checkPoint = purchaseAdapter.getCheckPoint();

        String checkpointText = String.format(getCntLength(checkPoint), checkPoint);
        // Package display: with MANGA, package data and a full selection, the sum of the checked
        // prices is shown in mTextUsePoint and the package price in mTextSelectPrice.
        if(EnumContentType.MANGA.equals(contentType) && jsonData != null && mButtonAllCheck.isChecked()) {
            mTextUsePoint.setVisibility(View.VISIBLE);
            mTextUsePoint.setTypeface(Typeface.DEFAULT);
            mTextUsePoint.setTextColor(getResColor(R.color.primary));
            mTextUsePoint.setText(checkpointText);
            try{
                int eventPrice = JSONUtil.getInt(jsonData, "eventprice");
                // Example: checked sum 1200, eventprice 900, originprice 1200 shows "1,200" struck
                // through and "900 coin" in bold.
                if(eventPrice < JSONUtil.getInt(jsonData, "originprice")) {
                    TextPaint textPaint = mTextUsePoint.getPaint();
                    // The strike flag is set on the view's paint; the other branches reset the
                    // flags to 0, which also clears anti-aliasing, so it is switched back on right
                    // after.
                    textPaint.setFlags(mTextUsePoint.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textPaint.setAntiAlias(true);

                    checkpointText = String.format(getCntLength(eventPrice), JSONUtil.getInt(jsonData, "eventprice"));

                    mTextSelectPrice.setText(checkpointText + " coin");
                    mTextSelectPrice.setTypeface(Typeface.DEFAULT_BOLD);
                    mTextSelectPrice.setVisibility(View.VISIBLE);
                } else {
                    mTextSelectPrice.setText(checkpointText + " coin");
                    mTextSelectPrice.setTextColor(getResColor(R.color.primary));
                    mTextUsePoint.setVisibility(View.GONE);

                    TextPaint textPaint = mTextUsePoint.getPaint();
                    textPaint.setFlags(0);
                    textPaint.setAntiAlias(true);
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        } else {

            mTextSelectPrice.setText(checkpointText + " coin");
            mTextSelectPrice.setTextColor(getResColor(R.color.primary));
            mTextUsePoint.setVisibility(View.GONE);

            TextPaint textPaint = mTextUsePoint.getPaint();
            textPaint.setFlags(0);
            textPaint.setAntiAlias(true);
        }


    }

    @Override
    protected void openSharePopup() {
        super.openSharePopup();
    }

    /**
     * One list row: the episode, whether it can be bought, its effective price and the status
     * text.
     */
    class PurchaseItemList extends DrasaviaListView.DrasaviaListItem{
        public String title = "";
        public String article = "";
        public boolean isCheck = false;
        public boolean isRental = false;
        public boolean enablePurchase = true;
        public int price = 0;
        public long productNo;

        public ArticleVO vo;

        public String contentState = "";
        /**
         * Leaves vo null; setContentList builds rows only with the three-argument constructor.
         */
        public PurchaseItemList(int section, String name){
            super(section, name);
        }

        public PurchaseItemList(int section, String name, ArticleVO articleVO){
            super(section, name);

            vo = articleVO;
            isRental = vo.isRental;

            // Free or already purchased episodes can't be checked.
            enablePurchase = vo.freeFlg || vo.isPurchase ? false : true;
            // The event price replaces the regular price whenever eventFlg is set.
            price = vo.eventFlg ? vo.eventPrice : vo.price;
            productNo = vo.productNo;

            if(enablePurchase){
                // Example: price 30 on a rental episode gives "30coin | ", and the rental label
                // drawn by the wrapper follows it.
                contentState = price + "coin";
                if(isRental){
                    contentState +=  " | ";
                }
            }else{
                // Free and purchased rows show a status string instead of a price, and their
                // rental label is hidden.
                if(vo.freeFlg){
                    contentState = getString(R.string.articlelist_list_free);
                    isRental = false;
                }else if(vo.isPurchase){
                    contentState = getString(R.string.articlelist_list_buy);
                    isRental = false;
                }
            }
        }
    }

    /**
     * Holds the rows and the checking logic, and keeps every holder it creates so that select-all
     * can update the visible checkboxes.
     */
    class PurchaseAdapter extends DrasaviaListView.DrasaviaListAdapter{
        /**
         * Read-history map loaded once in the constructor; a key "titleNo-articleNo", e.g. "12-3",
         * that is present marks the row as read.
         */
        private HashMap<String, Long> mReadItemList = null;
        /**
         * Number of purchasable rows, recomputed by setContentList and compared with the checked
         * count for select-all and the package offer.
         */
        public int                        mCntCheckable = 0;

        /**
         * Grows by one each time a new row view is inflated; each entry's position is the row it
         * was last bound to.
         */
        private ArrayList<PurchaseWrapper> listWrapper = new ArrayList<PurchaseWrapper>();
        public PurchaseAdapter(Context context) {
            super(context);
            mReadItemList = new HashMap<String, Long>();
            NewItemDAO.getIns(getContext()).getItemList(mReadItemList);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final PurchaseItemList listItem = (PurchaseItemList) getItem(position);

            if (view == null) {
                view = View.inflate(getContext(), R.layout.article_purchase_cell, null);

                PurchaseWrapper vh = new PurchaseWrapper(view);

                view.setTag(vh);
                listWrapper.add(vh);
            }
            try {
                final PurchaseWrapper wrapper = (PurchaseWrapper) view.getTag();
                // Listeners are cleared before rebinding so that setting the recycled checkbox
                // does not fire the previous row's listener and change the wrong item.
                wrapper.mLeftCheckBox.setOnCheckedChangeListener(null);
                wrapper.mItemLayout.setOnClickListener(null);


                final ArticleVO articleVO = listItem.vo;

                // Rows that cannot be bought keep null listeners, so tapping them does nothing,
                // and setView hides their checkbox.
                if(listItem.enablePurchase){
                    wrapper.mLeftCheckBox.setChecked(listItem.isCheck);
                    wrapper.mLeftCheckBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                            // For a store title at the limit, setChecked reverts the box without
                            // notifying, so isCheck reads false and the 101st episode stays
                            // unchecked.
                            wrapper.setChecked(isChecked);
                            listItem.isCheck = wrapper.mLeftCheckBox.isChecked();

                            changeCheckState();//購入ボタンの表示状態などを更新する
                        }
                    });
                    wrapper.mItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row tap toggles through setChecked, which fires the checkbox
                            // listener above when the state really changes.
                            wrapper.setChecked(!wrapper.mLeftCheckBox.isChecked());
                        }
                    });
                }

                // The read state is looked up with the current mTitleNo and the episode number.
                wrapper.setView(position, articleVO.pathThumbnail, articleVO.title, listItem.contentState, listItem.isRental, listItem.enablePurchase,
                        mReadItemList != null && mReadItemList.get(mTitleNo  + "-" + articleVO.no) != null
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Rebuilds all rows from articleListVO, so checks are lost except those restored from
         * mCheckedList.
         */
        public void setContentList(){
            if(articleListVO == null){
                return;
            }
            clear();
            mCntCheckable = 0;

            // Replaces the title number with the title ID from the response, which the
            // read-history keys and logs use afterwards.
            mTitleNo = articleListVO.getTitleVO().titleID;
            String title = articleListVO.getTitleVO().title;
            int totalCount = articleListVO.getTotalCount();

		    boolean       isExistPurchasableArticle = false;
            int     node_idx = 0;
            for(int i=0;i < totalCount;i++){
               PurchaseItemList list = new PurchaseItemList(0, title, articleListVO.getArticleVO(i));
               list.sectionPosition = 0;
               list.listPosition = node_idx++;

               // Counts purchasable rows while adding them; the display position is the index in
               // response order until sortOranize runs.
               mCntCheckable += list.enablePurchase ? 1 : 0;
               if(EnumContentType.STORE.equals(contentType)) {
                   list.vo.pathThumbnail = list.vo.vThumbnail; // ストアは縦のサムネイル(vThumbnail)を使う
               }
               add(list);

               isExistPurchasableArticle   = list.enablePurchase ? true : isExistPurchasableArticle;
            }

            // When nothing can be bought, for instance after every episode has been purchased and
            // the list reloads, a finish message is shown and the screen closes without sorting.
            if (!isExistPurchasableArticle) {
                ToastUtil.show(articleListVO.getTitleVO().isSellTypeVolume ? R.string.purchase_popup_volume_finish : R.string.purchase_popup_finish);
                finish();
                return;
            }
            // Sort first, because the restored positions refer to the sorted order.
            sortOranize();
            if(mCheckedList != null) {
                setCheckedList(mCheckedList);
            }
            notifyDataSetChanged();
        }

        /**
         * Sets isCheck on purchasable rows in display order, then syncs the matching visible
         * checkboxes and recounts.
         */
        public void setAllChecked(boolean isCheck){
            try{
                List<Integer> checkList = new ArrayList<>();
                for(int i = 0; i< getCount();i++){
                    if(((PurchaseItemList)getItem(i)).enablePurchase) {
                        ((PurchaseItemList) getItem(i)).isCheck = isCheck;

                        // After each row is checked the total is recounted; for store titles the
                        // loop stops once it reaches exactly 100. Example: 150 purchasable and
                        // none checked leaves rows 0 to 99 checked.
                        checkList.add(i);

                        // 選択したエピソード数が100件以上になった場合は、これ以上選択しないようにする
                        if (isCheck && EnumContentType.STORE.equals(contentType) && getCheckCount() == STORE_ARTICLE_LIMIT) {
                            // 警告出す
                            ToastUtil.show(R.string.purchase_article_limit_exceeded);
                            break;
                        }
                    }

                }

                // Only holders whose bound position was changed are updated, without notify, so
                // their listeners do not run changeCheckState once per row.
                int index = 0;
                while(index < listWrapper.size()){
                    if(checkList.contains(listWrapper.get(index).position))
                        listWrapper.get(index).mLeftCheckBox.setCheckedNotNotify(isCheck);

                    index++;
                }

                changeCheckState();
            }catch(Exception e){e.printStackTrace();}
        }

        public void setCheckedList(ArrayList<Integer> list){
            if(list == null) return;
            // Marks each saved position as checked; the recount runs only when at least one
            // position was given.
            for(Integer index : list){
                ((PurchaseItemList)getItem(index)).isCheck = true;
            }
            if(list.size() > 0){
                changeCheckState();
            }
        }

        /**
         * Returns null rather than an empty list when nothing is checked; otherwise positions in
         * ascending order.
         */
        public ArrayList<Integer> getCheckedList(){
            ArrayList<Integer> list = null;
            for(int i=0;i<getCount();i++){
                if(((PurchaseItemList)getItem(i)).isCheck){
                    if(list == null){
                        list = new ArrayList<Integer>();
                    }
                    list.add(i);
                }
            }
            return list;
        }
        public int getCheckCount(){
            int cnt = 0;
            for(int i=0;i<getCount();i++){
                if(((PurchaseItemList)getItem(i)).isCheck){
                    cnt++;
                }
            }
            return cnt;
        }
        /**
         * Sum of the effective prices of the checked rows, e.g. 30 + 30 + 50 = 110.
         */
        public int getCheckPoint(){
            int points = 0;
            for(int i=0;i<getCount();i++){
                PurchaseItemList item = (PurchaseItemList)getItem(i);
                 if(item.isCheck){
                    points += item.price;
                }
            }
            return points;
        }

        /**
         * Orders the checked rows by orderno regardless of the on-screen order and joins
         * "no,productNo,price" with "_". Example: episodes 5 and 4 with orderno 2 and 1 give
         * "4,901,30_5,902,30".
         */
        public String getPurchaseParam(){
            ArrayList<PurchaseItemList> array = new ArrayList<>();
            for(int i=0;i<getCount();i++){
                PurchaseItemList item = (PurchaseItemList)getItem(i);
                if(item.isCheck){
                    array.add(item);
                }
            }
            Collections.sort(array, new Comparator<PurchaseItemList>() {
                @Override
                public int compare(PurchaseItemList o1, PurchaseItemList o2) {
                    return o1.vo.orderno - o2.vo.orderno;
                }
            });
            String str = "";
            for(PurchaseItemList item : array){
                if(!str.isEmpty()){
                    str += "_";
                }
                str += item.vo.no +"," + item.productNo + "," + item.price;
            }
            return str;
        }

    }

    /**
     * View holder for one row; position is set on every bind and is what setAllChecked matches
     * against.
     */
    class PurchaseWrapper {
        public int        position = 0;
        public LinearLayout mItemLayout;
        public CustomCheckBox mLeftCheckBox;
        private ThumbnailImageView mThumbnail;
        private TextView mTextTitle;
        private TextView mTextState;
        private TextView mTextRental;
        private TextView mLeftCannot;

        public PurchaseWrapper(View v) {
            mItemLayout = v.findViewById(R.id.article_purchase_cell_layout);
            mLeftCheckBox = v.findViewById(R.id.article_purchase_cell_checkbox);
            mLeftCannot = v.findViewById(R.id.article_purchase_cell_cannot);

            mThumbnail = v.findViewById(R.id.article_purchase_cell_image);
            // Thumbnails stay hidden for novels, and store rows use a 41 dp wide thumbnail.
            mThumbnail.setVisibility(isNovel ? View.GONE : View.VISIBLE);
            mTextTitle = v.findViewById(R.id.article_purchase_cell_title);
            mTextState = v.findViewById(R.id.article_purchase_cell_state);
            mTextRental = v.findViewById(R.id.article_purchase_cell_rental);

            if (EnumContentType.STORE.equals(contentType)) {
                mThumbnail.getLayoutParams().width = DisplayUtil.dpToPx(41, getApplicationContext());
            }
        }

        public void setView(int position, String thumbnailPath, String title, String state, boolean rental, boolean enable, boolean isRead){
            this.position = position;

            if (!isNovel) { // ノベルでなければサムネを表示する
                mThumbnail.setThumbnail(thumbnailPath);
            }

            mTextTitle.setText(title);
            mTextState.setText(state);
            // A disabled row keeps its checkbox's space (INVISIBLE) and shows the cannot-buy view
            // in its place.
            mLeftCheckBox.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            mLeftCheckBox.setEnabled(enable);
            mLeftCheckBox.setClickable(enable);
            mLeftCannot.setVisibility(enable ? View.GONE : View.VISIBLE);
            mTextRental.setVisibility(rental ? View.VISIBLE : View.GONE);
            mTextRental.setTextColor(isNovel ? getResColor(R.color.novel_common) : getResColor(R.color.primary));

            // Read rows use the read background and a grey title.
            mItemLayout.setBackgroundResource(isRead ? R.drawable.list_selector_readed : R.drawable.list_selector);
            mTextTitle.setTextColor(isRead ? Color.parseColor("#808080") : Color.parseColor("#4C4C4C"));
        }

        public void setChecked(boolean checked){
            // At the store limit a new check is refused with a toast; the count does not yet
            // include this row, so 100 rows already checked means refusal.
            if (checked && EnumContentType.STORE.equals(contentType) && purchaseAdapter.getCheckCount() >= STORE_ARTICLE_LIMIT) {
                ToastUtil.show(R.string.purchase_article_limit_exceeded);
                mLeftCheckBox.setCheckedNotNotify(false);
            } else {
                mLeftCheckBox.setChecked(checked);
            }
        }
    }
}
