/*
 * Binds one bookmark list row. The constructor looks up the row's child views once, and the
 * adaptor then calls the setters to fill the title texts, pick one of three thumbnail views and
 * toggle the selection check box. The three thumbnail setters share one rule: only the view of the
 * setter that was called stays visible, so a reused row never shows two thumbnails.
 */
package jp.drasavia.ui.adaptor.wrapper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public class BookmarkListItemWrapper {
	private TextView mArticleTitleTextView;
	private TextView mTitleTextView;
	private ThumbnailImageView mThumbnail;
	private ThumbnailImageView mStoreThumbnail;
	private LinearLayout mCheckLayout;
	private CheckBox mCheckBox;
	private ThumbnailImageView mChanllengeArticleThumbnail;

	public BookmarkListItemWrapper(View view){
		mArticleTitleTextView = (TextView)view.findViewById(R.id.bookmark_list_item_articletitle);
		mTitleTextView = (TextView)view.findViewById(R.id.synopsis_text_view);
		mThumbnail = (ThumbnailImageView)view.findViewById(R.id.thumbnail_image_view);
		mStoreThumbnail = (ThumbnailImageView)view.findViewById(R.id.store_thumbnail_image_view);
		mCheckLayout = (LinearLayout)view.findViewById(R.id.check_box_layout);
		mCheckBox = (CheckBox)view.findViewById(R.id.check_box);
		mChanllengeArticleThumbnail = (ThumbnailImageView)view.findViewById(R.id.challenge_edit_article_thumbnail_image_view);
	}

	public void setThumbnail(String url){
		// Hides the other two thumbnail views before showing this one. The store and challenge
		// setters do the same, so whichever setter runs last decides which single thumbnail is
		// visible.
		mStoreThumbnail.setVisibility(View.GONE);
		mChanllengeArticleThumbnail.setVisibility(View.GONE);
		mThumbnail.setVisibility(View.VISIBLE);
		mThumbnail.setThumbnail(url);
	}
	public void setStoreThumbnail(String url){
		mThumbnail.setVisibility(View.GONE);
		mChanllengeArticleThumbnail.setVisibility(View.GONE);
		mStoreThumbnail.setVisibility(View.VISIBLE);
		mStoreThumbnail.setThumbnail(url);
	}
	public void setChallengeArticleThumbnail(String url){
		mThumbnail.setVisibility(View.GONE);
		mChanllengeArticleThumbnail.setVisibility(View.VISIBLE);
		mStoreThumbnail.setVisibility(View.GONE);
		mChanllengeArticleThumbnail.setThumbnail(url);
	}
	public void setArticleTitle(String articleTitle){
		mArticleTitleTextView.setText(articleTitle);
	}
	public void setTitle(String title){
		mTitleTextView.setText(title);
	}
	public void checkBoxVisible(int visible){
		// Hiding the check box layout also unchecks the box, so a row leaving selection mode does
		// not keep a stale tick. VISIBLE or INVISIBLE leave the checked state as it is.
		if (visible == View.GONE) {
			mCheckBox.setChecked(false);
		}
		mCheckLayout.setVisibility(visible);
	}
	public void setChecked(boolean checked){
		mCheckBox.setChecked(checked);
	}
	public CheckBox getCheckBox(){
		return mCheckBox;
	}

}
