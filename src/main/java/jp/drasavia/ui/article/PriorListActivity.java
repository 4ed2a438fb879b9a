/*
 * Shows the earlier articles of one title as a list with a header, one row per article and a
 * caution footer. Every onResume calls initData, which loads the article list into the adapter.
 * When the user is logged in, it then makes two more requests, one for per-article purchase flags
 * and one for the coin count, and each ends by refreshing the list. The header's login button
 * starts login with request code 300, and a RESULT_OK for that code reloads the data. Rows and
 * header read the shared DrasaviaState.isLogin flag and GlobalInfoUser coin fields when they bind.
 */
package jp.drasavia.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriorListActivity extends BaseActivity {
    private PriorListAdapter mAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Title number sent with both title-scoped requests; read once from the launching intent in
     * onCreate.
     */
    private int mTitleNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.prior_list_page_view);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.prior_list_title));
        toolbar.setTitleTextColor(this.getResColor(R.color.g_15));
        toolbar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(toolbar);

        ActionBar ab = this.getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        ab.setDisplayHomeAsUpEnabled(true);

        this.mRecyclerView = (RecyclerView) this.findViewById(R.id.prior_list_view);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setHasFixedSize(true);

        // The adapter starts with no content, so until the first response arrives it shows only
        // the header and footer.
        this.mAdapter = new PriorListAdapter(this);
        this.mRecyclerView.setAdapter(mAdapter);

        Intent intent = this.getIntent();
        // A missing "titleNo" extra leaves this at 0, and that 0 is sent to the API as is.
        this.mTitleNo = intent.getIntExtra("titleNo", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps login state, purchases and coin count current after
        // returning from another screen, such as an article detail page.
        this.initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list request comes first; the purchase-flag and coin requests start only after the list
     * has been set, so any map they deliver can be matched against loaded rows.
     */
    public void initData(){
        ApiUtil.getPriorArticleList(this.getApplicationContext(), this.mTitleNo,
                new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        String ret = response.getRet();
                        // A non-null message from DrasaviaUtil.getMessage means the body is an
                        // error; it is routed to the same onError toast and the adapter keeps its
                        // old content.
                        if(DrasaviaUtil.getMessage(ret) != null) {
                            onError(response);
                            return;
                        }
                        // The content is replaced without a refresh; each branch below ends with
                        // notifyDataSetChanged.
                        mAdapter.setContent(new ArticleListVO(ret));

                        if(DrasaviaState.isLogin){
                            // Both follow-up requests run independently and each refreshes the
                            // list when it completes, so the list may be redrawn twice.
                            ApiUtil.getPriorAuth(getApplicationContext(), mTitleNo, new ApiListener() {
                                @Override
                                public Object onTask(ApiResponse response) {
                                    if (response.isSuccess()) {
                                        try {
                                            // Expects a body shaped like
                                            // {"data":{"ainfo":[{"ano":..,"pflg":..},..]}}; a
                                            // parse failure is printed and the method falls
                                            // through to return null.
                                            JSONObject data = new JSONObject(response.getRet()).getJSONObject("data");
                                            // A null or absent "ainfo" also yields null, which
                                            // leaves the previous flags in the adapter untouched.
                                            if (!data.isNull("ainfo")) {
                                                JSONArray ainfo = data.getJSONArray("ainfo");

                                                final int count = ainfo.length();
                                                final Map<Integer, Boolean> map = new HashMap<>();
                                                for (int i = 0; i < count; i++) {
                                                    JSONObject object = ainfo.getJSONObject(i);
                                                    // Maps article number to true only when pflg is
                                                    // exactly "Y"; any other or missing value gives
                                                    // false, and a repeated ano keeps the last entry.
                                                    map.put(object.getInt("ano"), TextUtils.equals(object.optString("pflg"), "Y"));
                                                }
                                                return map;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return null;
                                }
                                @Override
                                public void onComplete(ApiResponse response) {
                                    Object object = response.getTaskedObj();
                                    // Only a HashMap is applied; a null result skips setAuth but
                                    // the list is still refreshed.
                                    if(object != null && object instanceof HashMap){
                                        mAdapter.setAuth((HashMap<Integer, Boolean>) object);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            ApiUtil.getPurchasedCoinInfo(getApplicationContext(), new ApiListener() {
                                @Override
                                public void onComplete(ApiResponse response) {
                                    try {
                                        // setCoinCnt receives the raw response; any exception it
                                        // throws also skips the refresh below.
                                        GlobalInfoUser.setCoinCnt(response.getRet());
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else{
                            // Logged-out users get no purchase flags, so every row shows the buy
                            // button.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(ApiResponse response) {
                        ToastUtil.show(response.getErrorMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code the header's login button uses; a successful login reloads the
        // list so purchase flags and coins appear.
        if(resultCode == Activity.RESULT_OK && requestCode == 300){
            this.initData();
        }
    }

    /**
     * Holds the views of one article row; the adapter creates it for VIEW_TYPE_ROW.
     */
    public static class PriorListRowViewHolder extends RecyclerView.ViewHolder{
        LinearLayout mLayout;
        ThumbnailImageView mImageView;
        TextView mTextView;
        TextView mButtonView;
        View mBorder;

        PriorListRowViewHolder(View itemView) {
            super(itemView);
            this.mLayout = (LinearLayout) itemView.findViewById(R.id.cell_prior_layout);
            this.mImageView = (ThumbnailImageView) itemView.findViewById(R.id.cell_prior_thumbnail);
            this.mTextView = (TextView) itemView.findViewById(R.id.cell_prior_title);
            this.mButtonView = (TextView) itemView.findViewById(R.id.cell_prior_button);
            this.mBorder = itemView.findViewById(R.id.cell_border);
        }

        /**
         * isAuth picks the style. True gives a yellow view button. False gives a buy button whose
         * price is eventPrice when eventFlg is set and price otherwise. Either way, tapping the
         * button opens the article detail for vo's title and number.
         */
        void setInfo(final Context context, final ArticleVO vo, boolean isAuth){
            this.mImageView.setThumbnail(vo.pathThumbnail);
            this.mTextView.setText(vo.title);
            if(isAuth){
                this.mButtonView.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                this.mButtonView.setBackgroundResource(R.drawable.border_yellow);
                this.mButtonView.setText(context.getString(R.string.prior_list_view_button));
            }else{
                this.mButtonView.setTextColor(ContextCompat.getColor(context, R.color.white));
                this.mButtonView.setBackgroundResource(R.drawable.border_drasavia);
                this.mButtonView.setText(context.getString(
                        R.string.prior_list_buy_button, (vo.eventFlg) ? vo.eventPrice : vo.price));
            }
            // A new listener is set on every bind, so a recycled holder always opens the article
            // it currently shows.
            this.mButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivityDetailMain(context, vo.titleNo, vo.no);
                }
            });
        }

        /**
         * GONE rather than INVISIBLE, so the last row takes no space for its border.
         */
        void setBorderVisible(boolean visible){
            this.mBorder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Wraps the single header view; binding just re-runs its setText so login and coin state are
     * redrawn.
     */
    public static class PriorListHeaderViewHolder extends RecyclerView.ViewHolder{
        PriorListHeader mPriorListHeader;
        public PriorListHeaderViewHolder(View itemView) {
            super(itemView);
            this.mPriorListHeader = (PriorListHeader) itemView;
        }

        public void updateHeader(){
            this.mPriorListHeader.setText();
        }
    }

    /**
     * Header that shows either the user's coin total or a login prompt, plus an info text in both
     * cases.
     */
    public static class PriorListHeader extends RelativeLayout {
        Context mContext;
        TextView mPointText;
        TextView mInfoText;
        RelativeLayout mPointHeader;
        RelativeLayout mLoginHeader;
        TextView mLoginButton;

        /**
         * Only the adapter uses this constructor, passing the activity context; the login button
         * later casts that context to Activity.
         */
        PriorListHeader(Context context) {
            super(context);
            this.mContext = context;
            this.initView();
        }

        PriorListHeader(Context context, AttributeSet attr) {
            super(context, attr);
            this.mContext = context;
            this.initView();
        }

        void initView(){
            LayoutInflater li = LayoutInflater.from(this.mContext);
            // Inflating with this as root attaches the layout's views directly under this
            // RelativeLayout.
            View view = li.inflate(R.layout.prior_list_header_view, this);
            this.mPointText = (TextView)view.findViewById(R.id.prior_list_point_text);
            this.mInfoText = (TextView) view.findViewById(R.id.prior_list_info_text);
            this.mPointHeader = (RelativeLayout) view.findViewById(R.id.prior_list_point_layout);
            this.mLoginHeader = (RelativeLayout) view.findViewById(R.id.prior_list_login_layout);
            this.mLoginButton = (TextView) view.findViewById(R.id.prior_list_login_button);

            this.setText();
        }

        /**
         * Chooses which sub-header is visible from the login flag at the moment of the call, so it
         * must be re-run after login or a coin update.
         */
        void setText(){
            if(DrasaviaState.isLogin){
                // "%1$,3d" groups thousands with commas and pads to at least three characters, so
                // 1234 becomes "1,234" and 5 becomes "  5".
                this.mPointText.setText(Html.fromHtml(mContext.getString(R.string.prior_list_mypoint, String.format("%1$,3d", GlobalInfoUser.totalCoinCnt))));
                this.mPointHeader.setVisibility(View.VISIBLE);
                this.mLoginHeader.setVisibility(View.GONE);
            }else{
                this.mPointHeader.setVisibility(View.GONE);
                this.mLoginHeader.setVisibility(View.VISIBLE);

                this.mLoginButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 300 must match the check in onActivityResult for the list
                        // to reload after login.
                        ActivityUtil.startActivityLoginForResult((Activity) mContext, 300);
                    }
                });
            }
            // The info text is set in both states, and as HTML, so markup in the string resource
            // is rendered.
            this.mInfoText.setText(Html.fromHtml(mContext.getString(R.string.prior_list_info)));
        }

        void setHeader(){
            boolean isLogin = DrasaviaState.isLogin;
        }
    }

    /**
     * Lays out one header at position 0, then the articles, then one footer. With 3 articles,
     * getItemCount is 5, positions 1 to 3 are rows with indexes 0 to 2, and position 4 is the
     * footer.
     */
    public static class PriorListAdapter extends RecyclerView.Adapter{
        static final int VIEW_TYPE_ROW = 0;
        static final int VIEW_TYPE_HEADER = 1;
        static final int VIEW_TYPE_FOOTER = 2;
        static final int HEADER_COUNT = 1;
        static final int FOOTER_COUNT = 1;

        Context mContext;

        ArticleListVO mArticleListVO;
        /**
         * Article number to purchased flag; null until a logged-in flag request succeeds.
         */
        Map<Integer, Boolean> mPayMap;

        public PriorListAdapter(Context context) {
            this.mContext = context;
        }

        public void setContent(ArticleListVO vo){
            this.mArticleListVO = vo;
        }

        public void setAuth(Map<Integer, Boolean> map){
            this.mPayMap = map;
        }

        @Override
        public int getItemViewType(int position) {
            // With no content, count is 0, so position 1 (0 + HEADER_COUNT) becomes the footer.
            int count = (this.mArticleListVO != null) ? this.mArticleListVO.listArticle.size() : 0;
            if(position == 0){
                return VIEW_TYPE_HEADER;
            }else if(position == (count + HEADER_COUNT)){
                return VIEW_TYPE_FOOTER;
            }else{
                return VIEW_TYPE_ROW;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case VIEW_TYPE_HEADER:
                    return new PriorListHeaderViewHolder(new PriorListHeader(this.mContext));
                case VIEW_TYPE_FOOTER:
                    // The footer is static, so an anonymous holder is enough and onBindViewHolder
                    // has nothing to bind for it.
                    return new RecyclerView.ViewHolder(makeFooterView()) {};
                case VIEW_TYPE_ROW:
                default:
                    // Inflated with a null parent, so the row layout's root layout parameters are
                    // not applied.
                    View view = LayoutInflater.from(this.mContext).inflate(R.layout.cell_list_article_prior, null);
                    return new PriorListRowViewHolder(view);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions are shifted by the header; position 1 maps to article index 0.
            int index = position - HEADER_COUNT;
            switch (holder.getItemViewType()){
                case VIEW_TYPE_ROW:
                    final ArticleVO vo = this.mArticleListVO.getArticleVO(index);
                    PriorListRowViewHolder rowViewHolder = (PriorListRowViewHolder) holder;
                    // An article missing from the map, or a null map, counts as not purchased.
                    boolean isAuth = (mPayMap != null && mPayMap.containsKey(vo.no)) ? mPayMap.get(vo.no) : false;
                    rowViewHolder.setInfo(this.mContext, vo, isAuth);
                    // The border shows under every row but the last; with 3 articles, indexes 0
                    // and 1 get it and index 2 does not.
                    rowViewHolder.setBorderVisible((index < (this.mArticleListVO.listArticle.size() - 1)));
                    break;
                case VIEW_TYPE_HEADER:
                    PriorListHeaderViewHolder headerViewHolder = (PriorListHeaderViewHolder) holder;
                    // Re-binding the header is how coin and login changes reach it after
                    // notifyDataSetChanged.
                    headerViewHolder.updateHeader();
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Without content, only the header and footer are counted.
            if(this.mArticleListVO == null || this.mArticleListVO.listArticle == null){
                return (HEADER_COUNT + FOOTER_COUNT);
            }
            return this.mArticleListVO.listArticle.size() + HEADER_COUNT + FOOTER_COUNT;
        }

        /**
         * Builds the footer in code, stacking a 10dp white gap, a 1dp divider line and a 48dp-high
         * caution text.
         */
        private View makeFooterView(){
            LinearLayout llyt = new LinearLayout(this.mContext);
            AbsListView.LayoutParams llytParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

            llyt.setLayoutParams(llytParam);
            llyt.setOrientation(LinearLayout.VERTICAL);

            View blank = new View(this.mContext);
            llyt.addView(blank);

            // dpToPx turns the dp sizes into pixels for the current screen.
            LinearLayout.LayoutParams blankParam = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(10, this.mContext));
            blank.setBackgroundResource(R.color.white);
            blank.setLayoutParams(blankParam);

            View partLineBottomView = new View(this.mContext);
            llyt.addView(partLineBottomView);
            LinearLayout.LayoutParams partLineBottomParam = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1, this.mContext));
            partLineBottomView.setBackgroundResource(R.color.g_90);
            partLineBottomView.setLayoutParams(partLineBottomParam);

            TextView textView = new TextView(this.mContext);
            textView.setGravity(Gravity.CENTER);
            llyt.addView(textView);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(48, this.mContext));
            // The left margin of 16dp indents the caution text from the edge.
            textParam.setMargins(DisplayUtil.dpToPx(16, this.mContext), 0, 0, 0);
            textView.setLayoutParams(textParam);
            textView.setText(this.mContext.getString(R.string.prior_list_caution));
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.g_50));

            return llyt;
        }

    }

}
