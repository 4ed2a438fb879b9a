/*
 * Builds the expanded section of a novel's article list, showing each article passed in as the
 * prior list as its own cell, along with a header control that asks the hosting activity to toggle
 * the section. The host calls initData with the articles, their permission and product lookup, the
 * read history, the current article state and the download list. setData then rebuilds one
 * ArticleListFragmentPriorOpenCell per article from those fields. Each open cell picks its badge,
 * colours and subtitle from its product and permission data, bolds titles found in the read
 * history, marks the current article with a dog-ear, and opens NovelDetailViewActivity on tap.
 * ArticleListFragmentPriorCloseCell is the collapsed form, showing only the article count and
 * toggling the section on tap.
 */
package jp.drasavia.ui.novel.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.novel.NovelDetailViewActivity;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

/**
 * Shared list state is set only by initData, and the constructor needs a
 * NovelArticleListMainActivity as its context.
 */
public class NovelArticleListFragmentPriorView extends RelativeLayout {

    /**
     * The host activity, taken from the constructor's context; it serves as the inflater context,
     * receives priorToggle calls and supplies mTitleNo for the click report.
     */
    NovelArticleListMainActivity mActivity;
    List<ArticleVO> mPriorList;
    ArticlePermissionListVO mPermissionListVO;
    /**
     * Read history whose article numbers decide which cell titles are drawn bold.
     */
    List<ArticleState> mReadList;
    /**
     * Single state whose article number marks the one cell that shows the dog-ear image.
     */
    ArticleState mArticleState;
    RelativeLayout mCloseButtonLayout;
    TextView mCloseButton;
    LinearLayout mPriorOpenArea;
    LinearLayout mPriorOpenLayout;
    List<DownloadArticle> mDownloadArticleList;

    public NovelArticleListFragmentPriorView(Context context) {
        super(context);
        // The cast throws ClassCastException for any other context, so this view must only be
        // created from NovelArticleListMainActivity.
        mActivity = (NovelArticleListMainActivity)context;
        initView();
    }

    public void initView(){
        // Passing this view as root attaches the inflated layout to it, so the lookups below find
        // the layout's children.
        View root = LayoutInflater.from(mActivity).inflate(R.layout.fragment_novel_article_list_prior_open,this);
        mPriorOpenArea = (LinearLayout)root.findViewById(R.id.article_list_prior_open_area);
        mPriorOpenLayout = (LinearLayout)root.findViewById(R.id.article_list_prior_open);
        mCloseButton = (TextView)root.findViewById(R.id.articlelist_header_prior_button_close);

        mCloseButtonLayout = (RelativeLayout)root.findViewById(R.id.articlelist_header_prior_button_close_layout);
        // Tapping the close header calls the activity's priorToggle to switch the section, then
        // passes the activity's title number to NClickUtil.nclick.
        mCloseButtonLayout.setOnClickListener(v -> {
            // When enableClickFastCheck returns false, the tap is dropped before any toggle or
            // report happens.
            if(!DrasaviaUtil.enableClickFastCheck())
                return;
            mActivity.priorToggle();
            NClickUtil.nclick("drasaviaNovelApp.EPList.PriorSection","",String.valueOf(mActivity.mTitleNo),"");
        });
    }

    /**
     * All inputs are stored before setData runs because setData reads them from the fields;
     * calling this again with new lists replaces the old ones and rebuilds every cell.
     */
    public void initData(List<ArticleVO> priorList, ArticlePermissionListVO articlePermissionListVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> mDownloadArticleList) {
        this.mPriorList = priorList;
        this.mPermissionListVO = articlePermissionListVO;
        this.mReadList = readList;
        this.mArticleState = articleState;
        this.mDownloadArticleList = mDownloadArticleList;

        setData();
    }

    /**
     * The layout is cleared first so that calling this again rebuilds the list instead of adding
     * more cells. Each article looks up its permission and product by article number. A missing
     * key gives null, which fillContent handles. mPriorList and mPermissionListVO
     * must be set through initData before this runs.
     */
    public void setData() {
        mPriorOpenLayout.removeAllViews();
        for (ArticleVO articleVo: mPriorList){
            ArticlePermissionListVO.ArticlePermissionVO permissionVO = mPermissionListVO.permissionMap.get(articleVo.no);
            ArticlePermissionListVO.ArticleProductVO productVO = mPermissionListVO.productMap.get(articleVo.no);

            // Every cell receives the same read list, article state and download list; only the
            // permission and product values differ per article.
            NovelArticleListFragmentPriorView.ArticleListFragmentPriorOpenCell cell = new NovelArticleListFragmentPriorView.ArticleListFragmentPriorOpenCell(mActivity, articleVo,permissionVO,productVO, mReadList, mArticleState,mDownloadArticleList);
            mPriorOpenLayout.addView(cell);
        }
    }

    /**
     * Collapsed form of the section: it shows the article count and toggles the section on tap,
     * through the context it was built with.
     */
    public static class ArticleListFragmentPriorCloseCell extends FrameLayout{
        TextView mTextView;
        public ArticleListFragmentPriorCloseCell(Context context) {
            super(context);
            initView(context);
        }

        public void initView(final Context context) {
            final View root = LayoutInflater.from(context).inflate(R.layout.novel_cell_list_article_prior_close_fragment,this);
            mTextView = (TextView)root.findViewById(R.id.cell_list_article_subtitle);
            root.setOnClickListener(v -> {
                if(!DrasaviaUtil.enableClickFastCheck())
                    return;
                // The cast happens at click time, so a context that is not a
                // NovelArticleListMainActivity fails only when the cell is tapped.
                NovelArticleListMainActivity activity = (NovelArticleListMainActivity)context;
                activity.priorToggle();
                NClickUtil.nclick("drasaviaNovelApp.EPList.PriorSection","",String.valueOf(activity.mTitleNo),"");
            });
        }

        public void setData(List<ArticleVO> priorList, ArticlePermissionListVO permissionListVO) {
            // Only the list size reaches the text: for five prior articles, the count string is
            // formatted with 5, and a null priorList would throw here.
            mTextView.setText(getContext().getString(R.string.articlelist_header_prior_articlecnt, priorList.size()));
        }
    }

    /**
     * One row for a single article; all of its display state is set once, by initView through
     * fillContent.
     */
    public static class ArticleListFragmentPriorOpenCell extends FrameLayout {

        TextView mTitleTextView;
        TextView mSubTitleTextView;
        ImageView mDogearImageView;
        ArticleStatusBtnView mArticleStatusBtnView;
        View mCellBar;

        public ArticleListFragmentPriorOpenCell(Context context, ArticleVO articleVo, ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> mDownloadArticleList) {
            super(context);
            initView(context, articleVo, permissionVO, productVO, readList, articleState, mDownloadArticleList);
        }

        public void initView(Context context, final ArticleVO articleVo, final ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> mDownloadArticleList) {
            View root = LayoutInflater.from(context).inflate(R.layout.novel_cell_list_article_prior_open_fragment, this);
            mTitleTextView = (TextView)root.findViewById(R.id.cell_list_article_title);
            mSubTitleTextView = (TextView)root.findViewById(R.id.cell_list_article_subtitle);
            mDogearImageView = (ImageView)root.findViewById(R.id.cell_list_article_dogeyer);
            mArticleStatusBtnView = (ArticleStatusBtnView)root.findViewById(R.id.cell_list_article_status);
            mCellBar = root.findViewById(R.id.cell_bar);

            // Tapping opens the detail screen with this article's title and article numbers. The
            // result returns to the host's onActivityResult with request code 20, and the context
            // must be an Activity for the cast to succeed.
            root.setOnClickListener(v -> {
                if(!DrasaviaUtil.enableClickFastCheck())
                    return;
                Intent intent = new Intent(getContext(), NovelDetailViewActivity.class);
                intent.putExtra("titleNo",articleVo.titleNo);
                intent.putExtra("articleNo", articleVo.no);
                ((Activity)getContext()).startActivityForResult(intent, 20);
            });

            fillContent(articleVo, permissionVO,productVO, readList, articleState, mDownloadArticleList);
        }

        /**
         * The branches are checked in order and the first match wins, so paid is only considered
         * after free and before any sell state. When both permission and product are null, control
         * falls through to the last branch.
         */
        public void fillContent(final ArticleVO articleVo, final ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> mDownloadArticleList) {
            mTitleTextView.setText(articleVo.title);

            // Example: a product with freeFlag "Y" and a permission with isPay true still takes
            // this branch, so the subtitle is hidden and the Free badge is shown.
            if(productVO != null && TextUtils.equals(productVO.freeFlag, "Y")) {
                mSubTitleTextView.setVisibility(View.INVISIBLE);
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.Free);
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mCellBar.setBackgroundResource(R.color.orange_a50);
            }else if(permissionVO != null && permissionVO.isPay){
                mSubTitleTextView.setText(getContext().getString(R.string.articlelist_header_prior_cell_buy));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.PriorBuy);
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_a50));
                mCellBar.setBackgroundResource(R.color.g_50);
            }else if(productVO != null && productVO.isPrior && productVO.removalPriorDate == 0){
                //제거예정 기간 0 일때는 비정기 업데이트
                mSubTitleTextView.setText(getContext().getString(R.string.articlelist_header_prior_irregular_update));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.NovelPriorSell);
                // The price shows epc when holdingEventFlag is "Y" and price otherwise; the next
                // two branches make the same choice.
                mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell, TextUtils.equals(productVO.holdingEventFlag,"Y") ? productVO.epc : productVO.price));
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext() ,R.color.orange));
                mCellBar.setBackgroundResource(R.color.orange_a50);
            }else if (productVO != null && productVO.isPrior && productVO.removalPriorDate != 0){
                //제거예정
                mSubTitleTextView.setText(DrasaviaUtil.getAuthEndDtStringYear(productVO.removalPriorDate, R.string.articlelist_header_prior_cell_text_prior));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.NovelPriorSell);
                mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell, TextUtils.equals(productVO.holdingEventFlag,"Y") ? productVO.epc : productVO.price));
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mCellBar.setBackgroundResource(R.color.orange_a50);
            }else {
                mSubTitleTextView.setVisibility(View.INVISIBLE);
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.NovelPriorSell);
                if (productVO != null) {
                    mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell, TextUtils.equals(productVO.holdingEventFlag,"Y") ? productVO.epc : productVO.price));
                }
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext() ,R.color.orange));
                mCellBar.setBackgroundResource(R.color.orange_a50);
            }

            // Both cases set the typeface explicitly, so bold depends only on whether the article
            // number appears in the read list.
            if(containsReadList(articleVo.no, readList)) {
                mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mTitleTextView.setTypeface(Typeface.DEFAULT);
            }

            // The dog-ear shows only when articleState is non-null and its article number equals
            // this article's; otherwise GONE removes its space from the row.
            if (articleState != null && articleState.getArticleNo() == articleVo.no) {
                mDogearImageView.setVisibility(View.VISIBLE);
            } else {
                mDogearImageView.setVisibility(View.GONE);
            }

        }

        /**
         * Linear scan by article number; a null or empty list returns false, so the title stays in
         * the normal typeface.
         */
        private boolean containsReadList(int articleNo ,List<ArticleState> readList ) {
            if(readList == null) return false;

            for(ArticleState articleState: readList) {
                if(articleNo == articleState.getArticleNo()) {
                    return true;
                }
            }

            return false;
        }

        public void notifyDataSetChanged() {

        }
    }

}
