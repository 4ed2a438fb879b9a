/*
 * Binds the data for one article row in a RecyclerView list onto views it looks up once in the
 * constructor. The constructor finds every child view, hides the subtitle and download icon, and
 * reads four text colors from resources. Callers then use the setters to fill in the thumbnail,
 * title, subtitle, date, count badge, status button and read-progress guide. Because holders are
 * reused for different rows, several setters reset state that an earlier bind may have left, such
 * as compound drawables and visibility.
 */
package jp.drasavia.ui.common.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.DisplayUtil;

/**
 * Most views are optional: findViewById returns null when the inflated layout lacks that id, so
 * most setters return early rather than fail.
 */
public class CellListArticleViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private LinearLayout mWrapperLayout;
    private ThumbnailImageView mThumbnail;
    private TextView mTitleTextView;
    private TextView mSubTitleTextView;
    private TextView mDateView;
    private LinearLayout mIconDownload;
    private LinearLayout mGoodCntLayout;
    private ImageView mGoodCntIconView;
    private TextView mGoodCntTextView;
    private ImageView mDogearView;
    private ArticleStatusBtnView mArticleStatusBtnView;
    private ConstraintLayout mLayoutReadStatus;
    private Guideline mGuideReadStatus;

    /**
     * Resolved once per holder so binding never has to touch Resources again.
     */
    private int textColorTitleDefault = 0;
    private int textColorTitleDim = 0;
    private int textColorDateDefault = 0;
    private int textColorDateDim = 0;

    public View getView() {
        return this.view;
    }

    public void setArticleStatusBtnViewText(String text) {
        if(mArticleStatusBtnView != null) {
            mArticleStatusBtnView.setText(text);
        }
    }

    /**
     * The context is used only to resolve colors; the row views all come from the view argument.
     */
    public CellListArticleViewHolder(Context context, View view) {
        super(view);
        this.view = view;

        mWrapperLayout = view.findViewById(R.id.cell_list_article_layout);
        mThumbnail = view.findViewById(R.id.cell_list_article_thumbnail);
        mTitleTextView = view.findViewById(R.id.cell_list_article_title);
        mSubTitleTextView = view.findViewById(R.id.cell_list_article_subtitle);
        // Starts hidden so a row shows no subtitle until one of the setSubTitle methods makes it
        // visible.
        if(mSubTitleTextView != null) {
            mSubTitleTextView.setVisibility(View.GONE);
        }
        mDateView = view.findViewById(R.id.cell_list_article_date);
        mIconDownload = view.findViewById(R.id.cell_list_article_icon_download);
        if(mIconDownload != null) {
            mIconDownload.setVisibility(View.GONE);
        }
        mGoodCntLayout = view.findViewById(R.id.cell_list_article_goodcount_layout);
        mGoodCntIconView = view.findViewById(R.id.cell_list_article_goodcount_icon);
        mGoodCntTextView = view.findViewById(R.id.cell_list_article_goodcount_text);
        mDogearView = view.findViewById(R.id.cell_list_article_dogeyer);

        Resources r = context.getResources();
        textColorTitleDefault = r.getColor(R.color.g_70);
        textColorTitleDim = r.getColor(R.color.g_70);
        textColorDateDefault = r.getColor(R.color.g_30);
        textColorDateDim = r.getColor(R.color.g_50);

        mArticleStatusBtnView = view.findViewById(R.id.cell_list_article_status);
        mLayoutReadStatus = view.findViewById(R.id.cell_list_article_readstatus);
        mGuideReadStatus = view.findViewById(R.id.cell_list_article_readstatus_guide);
    }

    public void init() {
        mIconDownload.setVisibility(View.GONE);
    }

    public void setThumbnail(String thumbnailUrl) {

        if(mThumbnail == null) {
            return;
        }

        mThumbnail.setThumbnail(thumbnailUrl);
    }

    public void setThumbnail(Bitmap thumbnail) {

        if(mThumbnail == null) {
            return;
        }

        mThumbnail.setThumbnail(thumbnail);
    }

    public void setThumbnail(int res) {

        if(mThumbnail == null) {
            return;
        }

        mThumbnail.setThumbnail(res);
    }

    public void setThumbnailDownloadIcon(boolean isDownloadIcon) {
        if(mThumbnail == null) {
            return;
        }

        mThumbnail.setIconDownload(isDownloadIcon);
    }

    /**
     * INVISIBLE rather than GONE keeps the thumbnail's space, so the title and date do not shift
     * left when no image is shown.
     */
    public void setThumbnailVisiblity(boolean visiblity){
        mThumbnail.setVisibility(visiblity ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String title) {
        if(mTitleTextView == null) {
            return;
        }

        mTitleTextView.setText(title);
    }

    public void setTitleTextViewSingleLine() {
        if(mTitleTextView == null) {
            return;
        }

        mTitleTextView.setLines(1);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setUpVisible(boolean isUp) {
        // Puts the icon on the right side of the title; passing 0 removes it, so a recycled row
        // that showed the icon loses it when false is passed.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isUp ? R.drawable.common_title_icon_up : 0) ,0);
    }

    public void setSubTitle(String subTitle) {
        if(mSubTitleTextView == null) {
            return;
        }

        // Clears any left drawable and padding that setSubTitleLeftDrawrable may have set on this
        // holder for an earlier row.
        mSubTitleTextView.setText(subTitle);
        mSubTitleTextView.setVisibility(View.VISIBLE);
        mSubTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mSubTitleTextView.setCompoundDrawablePadding(0);
    }

    public void setSubTitle(String subTitle,int color) {
        if(mSubTitleTextView == null) {
            return;
        }

        mSubTitleTextView.setText(subTitle);
        mSubTitleTextView.setTextColor(color);
        mSubTitleTextView.setVisibility(View.VISIBLE);
        mSubTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mSubTitleTextView.setCompoundDrawablePadding(0);
    }

    public void setSubTitleLeftDrawrable(String subTitle,int color,int leftDrawRes,int padding) {
        if(mSubTitleTextView == null) {
            return;
        }

        mSubTitleTextView.setText(subTitle);
        mSubTitleTextView.setTextColor(color);
        mSubTitleTextView.setVisibility(View.VISIBLE);
        mSubTitleTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawRes, 0, 0, 0);
        mSubTitleTextView.setCompoundDrawablePadding(padding);
    }

    /**
     * Turning the subtitle back on shows whatever text and drawables were last set on this holder.
     */
    public void setSubTitleVisiBle(boolean isVisibble) {
        mSubTitleTextView.setVisibility(isVisibble ? View.VISIBLE : View.GONE);
    }

    public void setAidPoint(Context c,long points) {
        if(mGoodCntTextView == null) {
            return;
        }

        // A count of zero or below hides the whole badge. For positive counts the pattern groups
        // thousands and pads to width three, so 5 shows as "  5" and 1234 as "1,234", followed by
        // the cheer label; the icon is hidden in this mode.
        if(points > 0) {
            mGoodCntTextView.setText(String.format("%1$,3d" + c.getString(R.string.cheer) +"",points));

            mGoodCntLayout.setVisibility(View.VISIBLE);
            mGoodCntIconView.setVisibility(View.GONE);

        }else {
            mGoodCntLayout.setVisibility(View.GONE);
        }
    }

    public void setGoodCount(long goodCnt) {
        if(mGoodCntTextView == null) {
            return;
        }

        // Same rule as setAidPoint but with no label and the icon's visibility left as it is; the
        // grouping separator follows the default locale.
        if(goodCnt > 0) {
            mGoodCntTextView.setText(String.format("%1$,3d", goodCnt));
            mGoodCntLayout.setVisibility(View.VISIBLE);

        }else {
            mGoodCntLayout.setVisibility(View.GONE);
        }
    }

    public void setGoodCountVisible(boolean isVisible){
        mGoodCntLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setGoodCountView(boolean isMyCheer,boolean isNovel) {
        if(mGoodCntIconView != null){
            // The isMyCheer flag picks both the heart image and the text color; isNovel is not
            // read.
            mGoodCntIconView.setImageResource(isMyCheer ? R.drawable.cheer_heart : R.drawable.novel_cheer_heart);
        }
        if(mGoodCntTextView != null){
            mGoodCntTextView.setTextColor(itemView.getContext().getResources().getColor(!isMyCheer ? R.color.novel_common : R.color.text_color_00));
        }
    }

    public String getDate(long updateDate) {
        // Reads the timestamp in the default time zone. Calendar.MONTH counts from zero, so March
        // comes back as 2 and the +1 turns it into 3 before padding; the parts are joined as
        // year.month.day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(updateDate);
        return cal.get(Calendar.YEAR) + "." + DisplayUtil.pad(cal.get(Calendar.MONTH) + 1) + "." + DisplayUtil.pad(cal.get(Calendar.DATE));
    }

    /**
     * Formats with getDate and then reuses the String overload, so the null check and visibility
     * change live in one place.
     */
    public void setDate(long updateDate) {
        String date = this.getDate(updateDate);
        this.setDate(date);
    }

    public void setDate(String date) {
        if(mDateView == null) {
            return;
        }

        mDateView.setText(date);
        mDateView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a CharSequence so styled text such as spans can be shown along with an explicit color.
     */
    public void setDate(CharSequence date,int color) {
        if(mDateView == null) {
            return;
        }

        mDateView.setText(date);
        mDateView.setTextColor(color);
        mDateView.setVisibility(View.VISIBLE);
    }

    public void setDateVisible(boolean isVisible){
        mDateView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDownLoadVisible(boolean isDownLoadVisible) {
        mIconDownload.setVisibility(isDownLoadVisible ? View.VISIBLE : View.GONE);
    }

    public void setDogearVisiblity(boolean isVisibility) {
        mDogearView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the row background between the read and unread selectors; the text colors come from
     * the values resolved in the constructor.
     */
    public void setDim(boolean isDim) {
        if(isDim) {
            mWrapperLayout.setBackgroundResource(R.drawable.list_selector_readed);
            mTitleTextView.setTextColor(textColorTitleDefault);
            if(mDateView != null) {
                mDateView.setTextColor(textColorTitleDim);
            }
        }else {
            mWrapperLayout.setBackgroundResource(R.drawable.list_selector);
            mTitleTextView.setTextColor(textColorDateDefault);
            if(mDateView != null) {
                mDateView.setTextColor(textColorDateDim);
            }
        }
    }

    public void setUsedPointCount(Context c,long usePoint){
        if(mGoodCntTextView == null) {
            return;
        }

        // The heart icon appears only when the value is non-zero, but the badge itself is always
        // shown here, unlike setGoodCount, which hides it for zero. For example, 1500 shows as
        // "+1,500" and 0 shows as "+  0".
        if(usePoint != 0){
            mGoodCntIconView.setImageResource(R.drawable.cheer_heart);
            mGoodCntIconView.setVisibility(View.VISIBLE);
        }else{
            mGoodCntIconView.setVisibility(View.GONE);
        }
        mGoodCntTextView.setTextColor(c.getResources().getColor(R.color.text_color_00));
        mGoodCntTextView.setText("+" + String.format("%1$,3d",usePoint));
        mGoodCntLayout.setVisibility(View.VISIBLE);
    }

    public void setArticleStatusBtnView(ArticleStatusBtnView.Type type) {
        if(mArticleStatusBtnView != null) {
            mArticleStatusBtnView.initView(type);
        }
    }

    /**
     * Applies the type first and then the text; the text call does its own null check, so this is
     * a no-op when the layout has no status button.
     */
    public void setArticleStatusBtnView(ArticleStatusBtnView.Type type,String text) {
        if(mArticleStatusBtnView != null) {
            mArticleStatusBtnView.initView(type);
        }
        setArticleStatusBtnViewText(text);
    }

    /**
     * The read-status layout holds the progress guide set by setArticleReadStatisGuideLine.
     */
    public void setArticleReadStatusVisible(boolean isVisible) {
        if(mLayoutReadStatus != null) {
            mLayoutReadStatus.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The percent is a fraction of the parent ConstraintLayout, not 0 to 100: 0.25 puts the
     * guideline a quarter of the way across, and any view constrained to it moves with it.
     */
    public void setArticleReadStatisGuideLine(float percent) {
        if(mGuideReadStatus != null) {
            mGuideReadStatus.setGuidelinePercent(percent);
        }
    }

}
