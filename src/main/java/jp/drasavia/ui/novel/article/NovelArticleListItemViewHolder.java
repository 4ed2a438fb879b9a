/*
 * Holds the views of one episode row in a RecyclerView and exposes setters that format and style
 * them: the date, the good count, the read (dim) look, the dog-ear mark and the status button. The
 * update date, good count and status button setters check for a missing view first, so one holder
 * can serve cell layouts that omit those views. setDate and setDim make no such check and need a
 * layout that has the update date view.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.DisplayUtil;

public class NovelArticleListItemViewHolder extends RecyclerView.ViewHolder {

	private View mView;
	private Context mContext;
    private RelativeLayout mLayout;
	private TextView mTitleTextView;
	private TextView mUpdated,
					 mGoodCntTextView;
	private ImageView mDogear;
	private View mBar;

	private ArticleStatusBtnView mArticleStatusBtnView;

	/**
	 * Every lookup runs once here, so later setters only touch cached references.
	 */
	public NovelArticleListItemViewHolder(Context context,View rootView) {
		super(rootView);
		mView = rootView;
		mContext=context;
        mLayout=(RelativeLayout)rootView.findViewById(R.id.novel_article_cell_layout);
		mTitleTextView = (TextView) rootView.findViewById(R.id.novel_article_cell_title_textview);
		mUpdated = (TextView) rootView.findViewById(R.id.update_date);
		mGoodCntTextView = (TextView) rootView.findViewById(R.id.article_text_goodcount);
		mDogear = (ImageView) rootView.findViewById(R.id.article_dogeyer);
		mBar = rootView.findViewById(R.id.cell_bar);
		mArticleStatusBtnView	= (ArticleStatusBtnView)rootView.findViewById(R.id.cell_list_article_status);
	}

	public View getView() {
		return this.mView;
	}

	public void setTitle(String title) {
		mTitleTextView.setText(title);
	}

	/**
	 * Shows caller-formatted text as it is, and forces the date visible.
	 */
	public void setDateForHistory(String date){
		if (mUpdated == null) return;
		mUpdated.setText(date);
		mUpdated.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses the device's default time zone. Calendar.MONTH is zero-based, so +1 turns January's 0
	 * into 1. The parts are joined as year.month.day, with month and day passed through
	 * DisplayUtil.pad.
	 */
	public void setDate(long datetime) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datetime);
		int year = c.get(Calendar.YEAR);
		String month = DisplayUtil.pad((c.get(Calendar.MONTH) +1));
		String day = DisplayUtil.pad(c.get(Calendar.DAY_OF_MONTH));
        mUpdated.setText(year + "."+month+"."+day);
	}
	/**
	 * Same formatting as setDate, but returns the string instead of writing it to the view.
	 */
	public String getDate(long datetime) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datetime);
		int year = c.get(Calendar.YEAR);
		String month = DisplayUtil.pad((c.get(Calendar.MONTH) +1));
		String day = DisplayUtil.pad(c.get(Calendar.DAY_OF_MONTH));
		return year + "."+month+"."+day;
	}

    public void setIconType(final int iconType) {
    }
	@SuppressWarnings("unused")
	public void setGoodCount(long goodCnt) {

	}

	public void setGoodCntText(long goodCnt) {
		this.setGoodCntText(goodCnt, false);
	}

	/**
	 * A count of zero or less hides the view. isHideMark picks INVISIBLE, which keeps the row's
	 * spacing, over GONE, which collapses it.
	 */
	public void setGoodCntText(long goodCnt, boolean isHideMark) {

		// A layout without the count view returns here.
		if (null == mGoodCntTextView) return;

		mGoodCntTextView.setText(String.format("%1$,3d", goodCnt));

		if(goodCnt > 0) {
			mGoodCntTextView.setText(String.format("%1$,3d", goodCnt));
			mGoodCntTextView.setVisibility(View.VISIBLE);
		} else {
			mGoodCntTextView.setVisibility(isHideMark ? View.INVISIBLE : View.GONE);
		}
	}

	/**
	 * Always visible with a " +" prefix, such as " +1,234", but the heart icon appears only for a
	 * positive count.
	 */
	public void setGoodCntTextForHistory(long goodCnt) {

		if (null == mGoodCntTextView) return;

		mGoodCntTextView.setText(" +" + String.format("%1$,3d", goodCnt));

		if(goodCnt > 0) {
			mGoodCntTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.novel_cheer_heart, 0, 0, 0);
		} else {
			mGoodCntTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		mGoodCntTextView.setVisibility(View.VISIBLE);
	}

	public void setGoodCountView() {
		if (null != mGoodCntTextView) {
			mGoodCntTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.novel_cheer_heart, 0, 0, 0);
		}
	}

	/**
	 * Dimmed rows get the read selector, lighter grey text and a grey bar. Normal rows restore the
	 * default selector, darker text and the novel bar colour.
	 */
	public void setDim(boolean isDim) {
		if(isDim) {
            mLayout.setBackgroundResource(R.drawable.list_selector_readed);
			mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.g_70));
			mUpdated.setTextColor(mContext.getResources().getColor(R.color.g_70));
			mBar.setBackgroundResource(R.color.g_90);
		}
		else {
            mLayout.setBackgroundResource(R.drawable.list_selector);
			mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.g_30));
			mUpdated.setTextColor(mContext.getResources().getColor(R.color.g_50));
			mBar.setBackgroundResource(R.color.novel_bar);
		}
	}

	public void setDogearVisiblity(boolean isVisibilty) {
		mDogear.setVisibility(isVisibilty ? View.VISIBLE : View.GONE);
	}

	public void setArticleStatusBtnView(ArticleStatusBtnView.Type type) {
		if(mArticleStatusBtnView!=null)	mArticleStatusBtnView.initView(type);
	}
	public void setArticleStatusBtnViewText(String text) {
		if(mArticleStatusBtnView!=null)	mArticleStatusBtnView.setText(text);
	}
	/**
	 * Applies the type first, then the text, so the text set here is not overwritten by initView.
	 */
	public void setArticleStatusBtnView(ArticleStatusBtnView.Type type, String text) {
		if(mArticleStatusBtnView!=null)	mArticleStatusBtnView.initView(type);
		setArticleStatusBtnViewText(text);
	}
}
