/*
 * Builds a collapsible section of an article list that shows prior (early-sale) articles, for a
 * host that must be an ArticleListMainActivity because each part casts its context to that type.
 * The outer view inflates its layout, wires a close area to the activity's priorToggle, and
 * rebuilds one open cell per article whenever initData is called. Each open cell looks up its
 * permission and product by article number and picks a display state from them. It then marks read
 * articles bold, shows a dog-ear for the current article state and a download icon. A separate
 * closed cell summarises the same list as one thumbnail with a count.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

/**
 * Container for the open prior section; its fields hold the last data passed to initData so
 * setData can rebuild the cells from them.
 */
public class ArticleListFragmentPriorView extends RelativeLayout {
    ArticleListMainActivity mActivity;
    LinearLayout mPriorOpenArea;
    LinearLayout mPriorOpenLayout;
    TextView mCloseButton;
    RelativeLayout mCloseButtonLayout;
    ArticlePermissionListVO mPermissionListVO;
    List<ArticleVO> mPriorList;
    List<ArticleState> mReadList;
    ArticleState mArticleState;
    List<DownloadArticle> mDownloadArticleList;
    List<DownloadArticle> mDownloadList;

    public ArticleListFragmentPriorView(Context context) {
        super(context);
        // The cast throws ClassCastException when the view is created from any other context, and
        // later click handlers rely on this activity reference.
        mActivity = (ArticleListMainActivity) context;
        initView();
    }

    /**
     * Called once from the constructor; inflating with this as root attaches the layout directly
     * to this RelativeLayout.
     */
    public void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_article_list_prior_open, this);

        mPriorOpenArea = view.findViewById(R.id.article_list_prior_open_area);
        mPriorOpenLayout = view.findViewById(R.id.article_list_prior_open);
        //閉じるボタン
        mCloseButton = view.findViewById(R.id.articlelist_header_prior_button_close);
        mCloseButtonLayout = view.findViewById(R.id.articlelist_header_prior_button_close_layout);
        mCloseButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false the tap is dropped, so neither the toggle nor the
                // click report happens.
                if (!DrasaviaUtil.enableClickFastCheck()) {
                    return;
                }
                mActivity.priorToggle();
                // Reports the tap through NClickUtil with the activity's current title number,
                // after the toggle has run.
                NClickUtil.nclick("drasaviaApp.EPList.PriorSection", "", String.valueOf(mActivity.mTitleNo), "");
            }
        });
    }

    /**
     * Stores the given lists by reference and redraws at once, so the cells reflect these lists as
     * they are at this call.
     */
    public void initData(List<ArticleVO> priorList, ArticlePermissionListVO permissionListVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> downloadList) {
        mPriorList = priorList;
        mPermissionListVO = permissionListVO;
        mReadList = readList;
        mArticleState = articleState;
        mDownloadArticleList = downloadList;
        setData();
    }

    public void setData() {
        // Clearing first keeps repeated calls from stacking a second set of cells under the first.
        mPriorOpenLayout.removeAllViews();
        for (ArticleVO articleVO : mPriorList) {
            // Both maps are keyed by article number and may return null for an article; the open
            // cell treats null permission or product as not purchased and not free.
            // mPermissionListVO itself must be non-null here.
            ArticlePermissionListVO.ArticlePermissionVO permissionVO = mPermissionListVO.permissionMap.get(articleVO.no);
            ArticlePermissionListVO.ArticleProductVO productVO = mPermissionListVO.productMap.get(articleVO.no);
            ArticleListFragmentPriorOpenCell cell = new ArticleListFragmentPriorOpenCell(mActivity, articleVO, permissionVO, productVO, mReadList
                    , mArticleState, mDownloadArticleList);
            mPriorOpenLayout.addView(cell);
        }
    }

    /**
     * Collapsed form of the prior section: one thumbnail plus an article count, and a tap toggles
     * the section open.
     */
    public static class ArticleListFragmentPriorCloseCell extends FrameLayout {
        ThumbnailImageView mImageView;
        TextView mTextView;

        public ArticleListFragmentPriorCloseCell(Context context) {
            super(context);
            initView(context);
        }

        public void initView(final Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_list_article_prior_close_fragment, this);
            mImageView = view.findViewById(R.id.cell_list_article_thumbnail);
            mTextView = view.findViewById(R.id.cell_list_article_subtitle);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DrasaviaUtil.enableClickFastCheck()) {
                        return;
                    }
                    ((ArticleListMainActivity) context).priorToggle();
                    NClickUtil.nclick("drasaviaApp.EPList.PriorSection", "", String.valueOf(((ArticleListMainActivity) context).mTitleNo), "");
                }
            });
        }

        /**
         * Sorts the caller's list in place, so the caller sees the new order afterwards; the list
         * must not be empty because get(0) is read.
         */
        public void setData(List<ArticleVO> list, ArticlePermissionListVO permissionListVO) {
            Collections.sort(list, new Comparator<ArticleVO>() {
                @Override
                public int compare(ArticleVO o1, ArticleVO o2) {
                    // Sorts by descending orderno: for orderno 3 and 5, compare returns 5 - 3 = 2,
                    // so the article with 5 comes first and its thumbnail is shown.
                    return (o2.orderno - o1.orderno);
                }
            });

            ArticleVO vo = list.get(0);
            // A null permission list is allowed here and leads to the greyed-out branch.
            ArticlePermissionListVO.ArticlePermissionVO permissionVO = permissionListVO != null ? permissionListVO.permissionMap.get(vo.no) : null;
            if (permissionListVO != null && permissionVO != null && permissionVO.isPay) {
                mImageView.setThumbnail(vo.pathThumbnail);
                mImageView.getThumbnailView().setColorFilter(null);
            } else {
                mImageView.setThumbnail(vo.pathThumbnail);
                // Saturation 0 turns the thumbnail greyscale for articles not yet purchased; the
                // purchased branch clears the filter instead, which matters when the cell is
                // reused.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                mImageView.getThumbnailView().setColorFilter(filter);
            }
            // The count is the full list size, not only the unpurchased articles.
            mTextView.setText(getContext().getString(R.string.articlelist_header_prior_articlecnt, list.size()));
        }
    }

    /**
     * One row of the open section for a single article; all content is set in the constructor, so
     * a new cell is built for each redraw.
     */
    public static class ArticleListFragmentPriorOpenCell extends FrameLayout {
        ThumbnailImageView mThumbnailImageView;
        ImageView mDogearImageView;
        TextView mTitleTextView;
        TextView mSubTitleTextView;
        ArticleStatusBtnView mArticleStatusBtnView;

        public ArticleListFragmentPriorOpenCell(Context context, ArticleVO articleVO, ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO
                , List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> downloadList) {
            super(context);
            initView(context, articleVO, permissionVO, productVO, readList, articleState, downloadList);
        }

        public void initView(final Context context, final ArticleVO articleVO, ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> downloadList) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_list_article_prior_open_fragment, this);
            mThumbnailImageView = view.findViewById(R.id.cell_list_article_thumbnail);
            mTitleTextView = view.findViewById(R.id.cell_list_article_title);
            mSubTitleTextView = view.findViewById(R.id.cell_list_article_status_description);
            mDogearImageView = view.findViewById(R.id.cell_list_article_dogeyer);
            mArticleStatusBtnView = view.findViewById(R.id.cell_list_article_status);
            // The cast throws when the context is not the list activity; the listener captures
            // this reference.
            final ArticleListMainActivity activity = (ArticleListMainActivity) context;
            view.setOnClickListener(v -> {
                if (!DrasaviaUtil.enableClickFastCheck()) {
                    return;
                }
                // articleVO.position is read when the tap happens, so it holds any read percent
                // copied in by containsReadList during fillContent. It is passed only for EPUB
                // comics, otherwise 0.
                ActivityUtil.startActivityDetailMain(activity
                        , 20, articleVO.titleNo, articleVO.no
                        , activity.isEpubComic() ? articleVO.position : 0);
            });
            fillContent(articleVO, permissionVO, productVO, readList, articleState, downloadList);
        }

        public void fillContent(ArticleVO articleVO, ArticlePermissionListVO.ArticlePermissionVO permissionVO, ArticlePermissionListVO.ArticleProductVO productVO, List<ArticleState> readList, ArticleState articleState, List<DownloadArticle> downloadList) {
            // The bullet image is hidden for every prior cell, whatever its state.
            mThumbnailImageView.setBulletImageVisiblity(false);
            mTitleTextView.setText(articleVO.title);
            //１．超先無料の場合
            if (productVO != null && TextUtils.equals(productVO.freeFlag, "Y")) {
                mSubTitleTextView.setVisibility(INVISIBLE);
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.Free);
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mThumbnailImageView.setThumbnail(articleVO.pathThumbnail);
                mThumbnailImageView.getThumbnailView().setColorFilter(null);
                //２．購入済みの場合
            } else if (permissionVO != null && permissionVO.isPay) {
                mSubTitleTextView.setText(getContext().getString(R.string.articlelist_header_prior_cell_buy));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.PriorBuy);
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_a50));
                mThumbnailImageView.setThumbnail(articleVO.pathThumbnail);
                mThumbnailImageView.getThumbnailView().setColorFilter(null);
                //３．販売中の場合（イレギュラーな更新）
            } else if (productVO != null && productVO.isPrior && productVO.removalPriorDate == 0) {
                mSubTitleTextView.setText(getContext().getString(R.string.articlelist_header_prior_irregular_update));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.PriorSell);
                mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell
                        , TextUtils.equals(productVO.holdingEventFlag, "Y") ? productVO.epc : productVO.price));
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mThumbnailImageView.setThumbnail(articleVO.pathThumbnail);
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                mThumbnailImageView.getThumbnailView().setColorFilter(filter);
                //５．予約先行が設定されていて、予約（本会員）が決まっている場合
            } else if (productVO != null && productVO.isPrior && productVO.removalPriorDate != 0) {
                mSubTitleTextView.setText(DrasaviaUtil.getAuthEndDtStringYear(productVO.removalPriorDate, R.string.articlelist_header_prior_cell_text_prior));
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.PriorSell);
                mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell
                        , TextUtils.equals(productVO.holdingEventFlag, "Y") ? productVO.epc : productVO.price));
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mThumbnailImageView.setThumbnail(articleVO.pathThumbnail);
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                mThumbnailImageView.getThumbnailView().setColorFilter(filter);
                //４．販売中の場合（通常）
            } else {
                mSubTitleTextView.setVisibility(INVISIBLE);
                mArticleStatusBtnView.initView(ArticleStatusBtnView.Type.PriorSell);
                if (productVO != null) {
                    mArticleStatusBtnView.setText(getContext().getString(R.string.articlelist_status_icon_sell
                            , TextUtils.equals(productVO.holdingEventFlag, "Y") ? productVO.epc : productVO.price));
                }
                mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mThumbnailImageView.setThumbnail(articleVO.pathThumbnail);
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                mThumbnailImageView.getThumbnailView().setColorFilter(filter);
            }
            // containsReadList also copies the read percent into articleVO.position as a side
            // effect, so this call must stay before any tap uses position.
            if (containsReadList(articleVO, readList) == true) {
                mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mTitleTextView.setTypeface(Typeface.DEFAULT);
            }
            // The dog-ear shows only on the cell whose article number equals the given article
            // state's; with a null state every dog-ear is hidden.
            mDogearImageView.setVisibility(
                    articleState != null
                            && (articleState.getArticleNo() == articleVO.no) ? View.VISIBLE : View.GONE);
            // Download icon reflects whether any downloaded entry has this article number.
            mThumbnailImageView.setIconDownload(containsDownloadList(articleVO.no, downloadList));
        }

        public void notifyDataSetChanged() {
        }

        /**
         * Linear scan that returns true on the first entry with the same article number and stops
         * there, so with duplicates only the first percent is copied; a null list counts as
         * unread.
         */
        private boolean containsReadList(ArticleVO articleVO, List<ArticleState> readList) {
            if (readList == null) return false;
            for (ArticleState articleState : readList) {
                if (articleVO.no == articleState.getArticleNo()) {
                    articleVO.position = articleState.getPercent();
                    return true;
                }
            }
            return false;
        }

        /**
         * Linear scan by article number; a null list means nothing is downloaded.
         */
        private boolean containsDownloadList(int articleNo, List<DownloadArticle> downloadList) {
            if (downloadList == null) return false;
            for (DownloadArticle dlArticle : downloadList) {
                int no = dlArticle.getArticleNo();
                if (articleNo == no) {
                    return true;
                }
            }
            return false;
        }
    }
}
