/*
 * Holds the child views of one wish list row and binds that row's data into them through setters.
 * The row's wish number and position are kept in fields so that onClick can forward them to the
 * ICommentClickListener set through setNotice. The constructor registers onClick for the good,
 * notice and delete buttons. An official-reply block inside the row is shown when the sort value
 * is 2 or when setShowOfficalLayout says so. Its uploaded image is kept square by a one-shot
 * pre-draw listener.
 */
package jp.drasavia.ui.wishevent;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.ui.comment.ICommentClickListener;
import jp.drasavia.imageloader.UserIconImageLoader;
import jp.drasavia.ui.wishevent.imageloader.WishImageLoader;
import jp.drasavia.utils.DrasaviaUtil;

/**
 * ListView呼び出し時の1つ1つのViewの制御
 *
 */
public class GodEventWishListtemWrapper implements View.OnClickListener {
	private TextView mCommentText;
	private TextView mModifyDate;
	private TextView mNickname;
	private ImageView mThumbnail;
	private FrameLayout mGoodCount;
	private TextView mGoodText;
	private ImageView mGoodImage;
	private TextView mDeleteBtn;

	// バッド
	private TextView mNoticBtn;

	private int wishNo;
	private int userNo;
	private String userThumbnailUrl;
	private String nickName;
	private ICommentClickListener listener;
	private LinearLayout dividerLine, mOfficalLayoutRoot, mOfficalLayoutSub;
	private int voPosition;
	private TextView mOfficalCommentText;
	private ImageView mOfficalUpLoadImage, mOfficalIcon;
	private TextView mOfficalNickname;
	private LinearLayout mOfficalBorder;
	/**
	 * Sort mode passed at construction; only the value 2 shows the official block initially.
	 */
	private int mSort;

	/**
	 * コンストラクタ
	 *
	 * @param view
	 * @param context
	 */
	public GodEventWishListtemWrapper(View view, Context context, int sort) {
		mSort = sort;
		mCommentText = (TextView) view.findViewById(R.id.comment_text_view);
		mModifyDate = (TextView) view.findViewById(R.id.modify_text_view);
		mNickname = (TextView) view.findViewById(R.id.nickname_text_view);
		mThumbnail = (ImageView) view.findViewById(R.id.profile_image_view);
		mGoodCount = (FrameLayout) view.findViewById(R.id.sendGoodBtn);
		mGoodText = (TextView) view.findViewById(R.id.goodText);
		mGoodImage = (ImageView) view.findViewById(R.id.goodImage);
		mDeleteBtn = (TextView) view.findViewById(R.id.commentDeleteBtn);

		mNoticBtn = (TextView) view.findViewById(R.id.notice_button);
		dividerLine = (LinearLayout) view.findViewById(R.id.divider_line);
		mOfficalLayoutRoot = (LinearLayout) view.findViewById(R.id.offical_layout_root);
		mOfficalLayoutSub = (LinearLayout) view.findViewById(R.id.offical_layout_sub);
		mOfficalCommentText = (TextView) view.findViewById(R.id.offical_comment_text_view);
		mOfficalIcon = (ImageView) view.findViewById(R.id.offical_profile_image_view);
		mOfficalUpLoadImage = (ImageView) view.findViewById(R.id.offical_image_view);
		// mOfficalLayoutSub must already be found at this point, since the resize listener is
		// attached to it and reads its width.
		setViewReSize(mOfficalUpLoadImage);
		mOfficalNickname = (TextView) view.findViewById(R.id.offical_name_text_view);
		mOfficalBorder = (LinearLayout) view.findViewById(R.id.offical_border);

		mGoodCount.setOnClickListener(this);

		mNoticBtn.setOnClickListener(this);
		mDeleteBtn.setOnClickListener(this);

		// Sets only the initial visibility; setShowOfficalLayout can override it later for each
		// row.
		if(mSort==2){
			mOfficalLayoutRoot.setVisibility(View.VISIBLE);
		}else{
			mOfficalLayoutRoot.setVisibility(View.GONE);
		}

	}
	public void setShowOfficalLayout(boolean isOffical){
		if(isOffical){
			mOfficalLayoutRoot.setVisibility(View.VISIBLE);
		}else{
			mOfficalLayoutRoot.setVisibility(View.GONE);
		}
	}
	public void setThumbnail(String thumbnailUrl) {
		// Any display task on this view is cancelled before the new image is chosen. A null or
		// empty URL falls back to the bundled profile_icon drawable.
		UserIconImageLoader.getInstance().cancelDisplayTask(mThumbnail);
		if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
			UserIconImageLoader.getInstance().displayImage(thumbnailUrl, mThumbnail);
		} else {
			mThumbnail.setImageDrawable(BaseDrasaviaApplication.getIns().getResources().getDrawable(R.drawable.profile_icon));
		}
	}
	public void setOfficalUpLoadImage(String thumbnailUrl) {
		// A null or empty URL hides the uploaded image entirely rather than leaving an empty
		// square.
		if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
			mOfficalUpLoadImage.setVisibility(View.VISIBLE);
			WishImageLoader.getInstance().displayImage(thumbnailUrl, mOfficalUpLoadImage);
		} else {
			mOfficalUpLoadImage.setVisibility(View.GONE);
		}
	}
	public void setOfficalIcon(String thumbnailUrl) {
		// A null or empty URL leaves whatever icon the view already shows.
		if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
			UserIconImageLoader.getInstance().displayImage(thumbnailUrl, mOfficalIcon);
		}
	}
	public void setOfficalCommentText(String offical_comment_text) {
		mOfficalCommentText.setText(offical_comment_text);
	}
	public void setOfficalNameText(String official_name_text) {
		mOfficalNickname.setText(official_name_text);
	}
	public void setComment(String comment) {
		mCommentText.setText(comment);
	}

	public void setMOdifyDate(String modifyDate) {
		mModifyDate.setText(modifyDate);
	}

	public void setNickname(String nickname) {
		mNickname.setText(nickname);
		nickName = nickname;
	}

	public void setGoodCount(int good) {
		// Appending an empty string turns the count into text, so 12 becomes "12"; setText(int)
		// would instead treat the number as a string resource id.
		mGoodText.setText(good + "");
	}

	public void setGoodEnable(boolean enable) {
		mGoodCount.setEnabled(enable);
		// Disabling also swaps in a transparent background, and enabling again does not restore
		// the earlier background.
		if(!enable)
			mGoodCount.setBackgroundResource(R.drawable.transparent_bg);
	}
	public void setGoodVisible(boolean visible) {
		// The flag works in reverse: true sets GONE and false sets VISIBLE.
		mGoodCount.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	/**
	 * 通報ボタンの表示、非表示
	 *
	 * @param showNotice
	 */
	public void setNoticeVisible(boolean showNotice) {
		if (showNotice) {
			mNoticBtn.setVisibility(View.VISIBLE);
		} else {
			mNoticBtn.setVisibility(View.GONE);
		}
	}

	public void setPosition(int position) {
		// Kept for the good callback so that the listener knows which list position the click came
		// from.
		voPosition = position;
	}

	public void setWishNo(int no) {
		wishNo = no;
	}
	public void setUserId(int no) {
		userNo = no;
	}
	public void setUserThumbnail(String Url) {
		this.userThumbnailUrl = Url;
	}
	/**
	 * This listener receives all three button callbacks; while it is null, clicks on those buttons
	 * do nothing.
	 */
	public void setNotice(ICommentClickListener commentLister) {
		listener = commentLister;
	}

	public void setShowDelete(boolean show) {
		if (show) {
			mDeleteBtn.setVisibility(View.VISIBLE);
		} else {
			mDeleteBtn.setVisibility(View.GONE);
		}
	}
	public void setShowDivider(boolean show) {
		if (show) {
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			dividerLine.setVisibility(View.GONE);
		}
	}
	public void setOfficalBorder(boolean show) {
		if (show) {
			mOfficalBorder.setVisibility(View.VISIBLE);
		} else {
			mOfficalBorder.setVisibility(View.GONE);
		}
	}

	/**
	 * 通報したり報告したり
	 *
	 * @param show
	 */
	public void setEditLabel(boolean show) {
		// Toggles the divider and the notice button together, so calling it after setShowDivider
		// or setNoticeVisible overrides what those set.
		if (show) {
			dividerLine.setVisibility(View.VISIBLE);
			mNoticBtn.setVisibility(View.VISIBLE);
		} else {
			dividerLine.setVisibility(View.GONE);
			mNoticBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * Registers a listener that runs before the next draw after layout. It sizes view to a square
	 * whose side equals the measured width of mOfficalLayoutSub, so 600 px wide gives 600 x 600,
	 * and then unregisters itself. Returning true lets that draw go ahead.
	 */
	public void setViewReSize(final ImageView view){
	    ViewTreeObserver vto = mOfficalLayoutSub.getViewTreeObserver();
        vto.addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            	int width =mOfficalLayoutSub.getMeasuredWidth();
            	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, width);
            	view.setLayoutParams(params);
            	// Removing the listener here keeps it from resetting the layout params on every
            	// later frame.
            	mOfficalLayoutSub.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

	}
	@Override
	public void onClick(View v) {
		// Returns early whenever DrasaviaUtil.enableClickFastCheck() is false, so such clicks
		// reach no listener.
		if (!DrasaviaUtil.enableClickFastCheck()) {
			return;
		}
		switch (v.getId()) {
			case R.id.notice_button: { // コメント無効化
				if (listener != null) {
					listener.onBadInvisibleClick(wishNo);
				}
				break;
			}
			case R.id.commentDeleteBtn: {
				if (listener != null) {
					listener.onDeleteClick(wishNo);
				}
				break;
			}
			case R.id.sendGoodBtn: { // good
				if (listener != null) {
					// Besides the wish number, the good callback gets the count TextView and the
					// row position so that the listener can update the count shown.
					listener.onGoodClick(wishNo, mGoodText,  voPosition);
				}
				break;
			}

			default:
				break;
		}
	}
}
