/*
 * Binds one favourites list row. The constructor caches the child views, and the adaptor calls
 * setters for the title, artist name, update date, status badge, notification bell and selection
 * check box. One of three thumbnail views is shown at a time, because each thumbnail setter hides
 * the other two. The up, rest and holiday setters all drive the same badge view, so the last call
 * decides what it shows.
 */
package jp.drasavia.ui.adaptor.wrapper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.DisplayUtil;

public class FavListItemWrapper {
	private TextView mTitleTextView;
	private ThumbnailImageView mThumbnail;
	private ThumbnailImageView mStoreThumbnail;
	private ImageView mNewIcon;
	private TextView mAuth;
	public TextView mUpdated;
	public ImageView mBellImageView;
	private LinearLayout mBellImageLayout;
	private LinearLayout mCheckLayout;
	private CheckBox mCheckBox;
	private ThumbnailImageView mChanllengeTitleThumbnail;
	public FavListItemWrapper(View view){
		mTitleTextView = (TextView)view.findViewById(R.id.bookmark_list_item_title);
		mThumbnail = (ThumbnailImageView)view.findViewById(R.id.thumbnail_image_view);
		mStoreThumbnail = (ThumbnailImageView)view.findViewById(R.id.store_thumbnail_image_view);
		mNewIcon = (ImageView)view.findViewById(R.id.new_image_icon);
		mAuth = (TextView)view.findViewById(R.id.auther_text_view);
		mUpdated = (TextView)view.findViewById(R.id.update_date);
		mBellImageView = (ImageView)view.findViewById(R.id.push_on_off_icon);
		mBellImageLayout = (LinearLayout)view.findViewById(R.id.push_on_off_layout);
		mCheckLayout = (LinearLayout)view.findViewById(R.id.check_box_layout);
		mCheckBox = (CheckBox)view.findViewById(R.id.check_box);
		mChanllengeTitleThumbnail = (ThumbnailImageView)view.findViewById(R.id.challenge_edit_title_thumbnail_image_view);
	}
	/**
	 * The web-limited badge is only ever added here; ThumbnailImageView.setThumbnail hides it first,
	 * so a recycled row that was limited before does not keep the badge.
	 */
	public void setThumbnail(String url, ImageView.ScaleType scaleType, boolean webLimited){
		// Hides the store and challenge thumbnails first so a reused row shows only this one,
		// matching the other two thumbnail setters.
		mStoreThumbnail.setVisibility(View.GONE);
		mChanllengeTitleThumbnail.setVisibility(View.GONE);
		mThumbnail.setVisibility(View.VISIBLE);
		mThumbnail.setThumbnail(url, scaleType);
		if (webLimited) {
			mThumbnail.setBulletRightImageResource(R.drawable.thumb_web_limited);
		}
	}
	public void setStoreThumbnail(String url, ImageView.ScaleType scaleType, boolean webLimited){
		mThumbnail.setVisibility(View.GONE);
		mChanllengeTitleThumbnail.setVisibility(View.GONE);
		mStoreThumbnail.setVisibility(View.VISIBLE);
		mStoreThumbnail.setThumbnail(url, scaleType);
		if (webLimited) {
			mStoreThumbnail.setBulletRightImageResource(R.drawable.thumb_web_limited);
		}
	}
	public void setChallengeTitleThumbnail(String url, ImageView.ScaleType scaleType, boolean webLimited){
		mThumbnail.setVisibility(View.GONE);
		mChanllengeTitleThumbnail.setVisibility(View.VISIBLE);
		mStoreThumbnail.setVisibility(View.GONE);
		mChanllengeTitleThumbnail.setThumbnail(url, scaleType);
		if (webLimited) {
			mChanllengeTitleThumbnail.setBulletRightImageResource(R.drawable.thumb_web_limited);
		}
	}
	public void setTitle(String title){
		mTitleTextView.setText(title);
	}
	public void setArtistName(String name){
		mAuth.setText(name);
	}
	public void setDate(long dateTime){
		// Calendar.getInstance uses the device's default time zone, so the shown day follows local
		// time. Calendar.MONTH counts from 0, hence the +1: a time in March gives month index 2,
		// which is passed to DisplayUtil.pad as 3. The text is year, month and day joined by dots
		// and followed by 更新.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateTime);
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = DisplayUtil.pad(cal.get(Calendar.MONTH) + 1);
		String day = DisplayUtil.pad(cal.get(Calendar.DATE));
		mUpdated.setText(year + "." + month + "." + day + "更新");
	}
	public void setIconUp(boolean on){
		// mNewIcon is shared with setIconReset and setIconHoliday. Passing false here hides the
		// badge even if another setter showed it, so for one row any true call must come after the
		// false calls.
		if (on) {
			mNewIcon.setImageResource(R.drawable.up);
			mNewIcon.setVisibility(View.VISIBLE);
		} else {
			mNewIcon.setVisibility(View.GONE);
		}
	}
	public void setIconReset(boolean on){
		if (on) {
			mNewIcon.setImageResource(R.drawable.rest);
			mNewIcon.setVisibility(View.VISIBLE);
		} else {
			mNewIcon.setVisibility(View.GONE);
		}
	}
	public void setIconHoliday(boolean on){
		if (on) {
			mNewIcon.setImageResource(R.drawable.rest);
			mNewIcon.setVisibility(View.VISIBLE);
		} else {
			mNewIcon.setVisibility(View.GONE);
		}
	}
	public void checkBoxVisible(int visible){
		// Leaving selection mode unchecks the box so the hidden row keeps no tick. Other
		// visibility values keep the checked state.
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
	public void setBellView(boolean isPush){
		// true shows the active notifications icon and false shows the off icon. Only the icon
		// changes; the bell layout is not touched.
		mBellImageView.setImageResource(isPush == true ? R.drawable.notifications_active : R.drawable.notifications_off);
	}
}
