/*
 * Builds the header of an article list screen in one of two layouts. The Store type gets a
 * thumbnail with title, author, publisher and genre, and every other type gets a large key image
 * with shadows and author. initView binds the child views into fields, so it must run before
 * setView or the favourite setters, with the same ViewType. A favourite-button tap passes a
 * network check and a fast-click guard before reaching the registered callback. destory drops the
 * view references and recycles the cropped key bitmap.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.NetworkState;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.ToastUtil;

public class ArticleListMainHeaderView extends RelativeLayout implements View.OnClickListener {
	LayoutInflater mLayoutInflater;

	private ArticleListMainHeaderViewCallBack mCallback;

	public void setCallbackListener(ArticleListMainHeaderViewCallBack callback) {
		mCallback = callback;
	}

	public ArticleListMainHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutInflater = LayoutInflater.from(context);
	}

	public ArticleListMainHeaderView(Context context) {
		super(context);
		mLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Inflates the layout into this view and keeps its children in fields. Only the official
	 * branch binds mImageView, so setOfficialView returns at once for a Store header.
	 */
	public void initView(ArticleListMainActivity.ViewType type) {
		View layout;
		switch (type) {
		case Store:
			layout = mLayoutInflater.inflate(R.layout.activity_article_list_main_header_store, this);
			mThumbnailImageView = (ThumbnailImageView) layout.findViewById(R.id.store_thumbnail_image);
			mTitle = (TextView) layout.findViewById(R.id.store_title);
			mAuthor = (TextView) layout.findViewById(R.id.store_author);
			mPublisher = (TextView) layout.findViewById(R.id.store_publisher);
			mGenre = (TextView) layout.findViewById(R.id.store_genre);
			mFavButton = (ImageView) layout.findViewById(R.id.article_list_background_favbutton);
			mFavButton.setOnClickListener(this);
			break;
		default:
			layout = mLayoutInflater.inflate(R.layout.activity_article_list_main_header_official, this);
			mImageView = (ImageView) layout.findViewById(R.id.thumbnail_image);
			mShadowHeader = (ImageView) layout.findViewById(R.id.shadow_header);
			mShadowFooter = (ImageView) layout.findViewById(R.id.shadow_footer);
			mAuthor = (TextView) layout.findViewById(R.id.article_list_background_author);
			mFavButton = (ImageView) layout.findViewById(R.id.article_list_background_favbutton);
			mFavButton.setOnClickListener(this);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mFavButton) {
			// The network check runs before the fast-click guard, so an offline tap shows a toast
			// and never counts as a click. mCallback must be set before any tap reaches the
			// button.
			if (NetworkState.getIns().isNetworkConnected() == false) {
				ToastUtil.show(R.string.popup_network_not_available);
				return;
			}
			if (DrasaviaUtil.enableClickFastCheck() == false) {
				return;
			}
			mCallback.setFav();
		}

	}

	public interface ArticleListMainHeaderViewCallBack {
		public void setFav();
	}

	private TextView mAuthor;
	private TextView mPublisher;
	private TextView mGenre;
	private ImageView mFavButton;
	private FrameLayout mFavButtonLayout;
	private ThumbnailImageView mThumbnailImageView;
	private TextView mTitle;
	private TextView mGoodCnt;

	public void setView(ArticleListMainActivity.ViewType type, ArticleListVO vo) {
		switch (type) {
		case Store:
			setStoreView(vo);
			break;
		default:
			setOfficialView(vo);
			break;
		}
	}

	/**
	 * Swaps the Store star drawable without animation, and does nothing before initView or after
	 * destory.
	 */
	public void setStoreFavority(boolean faved) {
		if (mFavButton == null) {
			return;
		}
		if (faved) {
			mFavButton.setImageResource(R.drawable.articlelist_btn_fav_on);
		} else {
			mFavButton.setImageResource(R.drawable.articlelist_btn_fav);
		}
	}

	public void setOfficialFavority(boolean faved, boolean isFavButtonTouched) {
		if (mFavButton == null) {
			return;
		}
		mFavButton.setImageResource(faved ? R.drawable.btn_articlelist_star_on : R.drawable.btn_articlelist_star_off);
		// mFavButton is known to be bound here, since the check above returns when initView has
		// not run or destory has cleared it.
		final SpringAnimation animX = new SpringAnimation(mFavButton, SpringAnimation.SCALE_X, mFavButton.getScaleX());
		final SpringAnimation animY = new SpringAnimation(mFavButton, SpringAnimation.SCALE_Y, mFavButton.getScaleY());
		animX.getSpring().setStiffness(100f);
		animX.getSpring().setDampingRatio(0.2f);
		// Each spring starts one scale unit above the current scale and settles back to it, so a
		// scale of 1 jumps to 2. The 0.2 damping ratio makes it overshoot and wobble as it
		// returns.
		animX.setStartValue(mFavButton.getScaleX() + 1);
		animY.getSpring().setStiffness(100f);
		animY.getSpring().setDampingRatio(0.2f);
		animY.setStartValue(mFavButton.getScaleY() + 1);
		// Bounces only when faved equals isFavButtonTouched. A tap that adds a favourite bounces,
		// and so does an untouched refresh that shows it unfaved. A tap that removes a favourite
		// only swaps the image.
		if ((!faved && !isFavButtonTouched) || (faved && isFavButtonTouched)) {
			animX.start();
			animY.start();
		}
	}

	public void setBestChallengeView(ArticleListVO vo) {
		mThumbnailImageView.setThumbnail(vo.getTitleVO().pathThumbnailSq);
		mTitle.setText(vo.getTitleVO().title);
		mAuthor.setText(vo.getTitleVO().artistName);
		// Formats the count with grouping separators and a minimum width of three, so 12345
		// becomes "12,345" and 5 becomes "  5".
		mGoodCnt.setText(String.format("%1$,3d", vo.getTitleVO().goodcount));
	}

	public void setStoreView(ArticleListVO vo) {
		mThumbnailImageView.setThumbnail(vo.getTitleVO().pathThumbnail);
		mTitle.setText(vo.getTitleVO().title);
		mAuthor.setText(vo.getTitleVO().artistName);
		mPublisher.setText(vo.getTitleVO().pubName);
		// Shows only the first genre, so the title needs at least one genre name.
		mGenre.setText(vo.getTitleVO().genreName[0]);
	}

	private Bitmap backBitmap;
	/**
	 * Height in dp cut from the top of the key image on devices below API 21.
	 */
	private static int KEY_IMAGE_TOP_MARGIN_DP = 20;
	private ImageView mImageView;
	private ImageView mShadowHeader;
	private ImageView mShadowFooter;

	public void setOfficialView(ArticleListVO vo) {
		// Exceptions here are swallowed, so a failure part way through leaves the header partly
		// filled.
		try {
			if (mImageView == null) {
				return;
			}
			// Challenge titles load the m thumbnail centre-cropped. The others load the L
			// thumbnail stretched to fit.
			mImageView.setScaleType(vo.isChallenge ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
			DefaultImageLoader.getInstance().loadImage(vo.isChallenge ? vo.getTitleVO().pathThumbnailm : vo.getTitleVO().pathThumbnailL, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The load may finish after destory has cleared mImageView, and then the
					// result is dropped.
					if (mImageView == null) {
						return;
					}
					try {
						if (DrasaviaState.sdkVersion >= 21) {
							mImageView.setImageBitmap(loadedImage);
						} else {
							// Below API 21 the top margin is cropped off the loaded image
							int differenceHeight = (int) DisplayUtil.convertDpToPixel(KEY_IMAGE_TOP_MARGIN_DP, getContext());
							// Copies the image without its top rows. If the margin converts to 40
							// px, a 720x400 image becomes 720x360 taken from row 40 down.
							backBitmap = Bitmap.createBitmap(loadedImage, 0, differenceHeight, loadedImage.getWidth(), loadedImage.getHeight() - differenceHeight, null, false);
							mImageView.setImageBitmap(backBitmap);
							// The source bitmap is recycled once the cropped copy is shown.
							// backBitmap stays in a field so destory can recycle it.
							if (loadedImage != null && !loadedImage.isRecycled()) {
								loadedImage.recycle();
							}
						}
					} catch (OutOfMemoryError error) {
						error.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			mAuthor.setText(vo.getTitleVO().artistName);
			// The top shadow shows only for challenge titles, while the bottom shadow always
			// shows.
			mShadowHeader.setVisibility(vo.isChallenge ? View.VISIBLE : View.GONE);
			mShadowFooter.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the callback, the inflater and every bound view, and recycles the cropped key image
	 * if one was made. The favourite setters then return early, so the view should not be filled
	 * again afterwards.
	 */
	public void destory() {
		mCallback = null;
		mLayoutInflater = null;

		if (mImageView != null) {
			mImageView = null;
		}
		if (backBitmap != null) {
			backBitmap.recycle();
			backBitmap = null;
		}
		mShadowHeader = null;
		mShadowFooter = null;
		mAuthor = null;
		mPublisher = null;
		mGenre = null;
		mFavButton = null;
		mThumbnailImageView = null;
		mTitle = null;
	}
}
