/*
 * Shows a grid of banner tiles built from the card's list content; each tile is an in-feed ad when
 * one is ready, and otherwise the item's thumbnail. setData decides whether to show the card at
 * all, then passes a ContentAdapter to createContentView with the column and line resources. The
 * adapter reads the inherited columns, line and mListContent.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBannerList extends BaseCardView {
	private class ContentAdapter extends BaseAdapter{
		/**
		 * Caps the grid at columns times line cells: with 2 columns, 2 lines and 5 items it
		 * returns 4; with 3 items it returns 3.
		 */
		public int getCount() {
			int s = columns*line;
			if(s > mListContent.length()) s = mListContent.length();
			return s;
		}
		public Object getItem(int i) {
			try {
				return mListContent.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		public long getItemId(int i) {
			return 0;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A tile is built only when no recycled view is passed in; a non-null convertView is
			// returned as it is, without rebinding it to this position.
			if(convertView == null && mListContent != null){
				FrameLayout contentLayout = null;
                // If the frame cannot be created, the method returns convertView, which is null on
                // this path.
                try{
                    contentLayout = new FrameLayout(getContext());
                }catch(Exception e){ return convertView;}
                try{
					contentLayout.setForeground(DrasaviaUtil.getResDrawable(getContext(), R.drawable.list_selector_default));

                    final JSONObject jsonObj = mListContent.getJSONObject(position);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

					CustomImageView contentImageView = new CustomImageView(getContext());
					contentImageView.setRate(getFloat(jsonObj, "hrate"));
                    contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    final String detailURI = getString(jsonObj, "thm");
					final String adName = getString(jsonObj, "adtaga");
					CardBannerList.this.setScheme(contentLayout, jsonObj);

					contentLayout.addView(contentImageView, param);
					// When setAD reports isReadyComplete, the request is logged and the ad view is
					// stacked over the image, and the thumbnail is never loaded.
					final InfeedADView infeedADView = InfeedADView.getInfeedADView(getContext());
					if (infeedADView.setAD(4, adName, contentLayout, null).isReadyComplete){
						NClickUtil.nclick("drasaviaCommonApp.Home.AD.Request", "", "", sno, infeedADView.adName);
						contentLayout.addView(infeedADView);
					} else {
						DefaultImageLoader.getInstance().displayImage(detailURI, contentImageView, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {}
							@Override
							public void onLoadingFailed( String imageUri, View view, FailReason failReason) {
								// A failed thumbnail hides the whole card, not just this tile.
								CardBannerList.this.setVisibleGone();
								view.setVisibility(View.GONE);
							}
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
							@Override
							public void onLoadingCancelled(String imageUri, View view) {}
						});
					}
                }catch(Exception e){ }
                // A failure after the frame exists still returns the frame, filled only up to the
                // step that failed.
                return contentLayout;
			}
			return convertView;
		}

	}

	public CardBannerList(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(JSONObject data) {
		super.setData(data);
		// On tablets the card is hidden when there are fewer items than one row of columns; on
		// phones the grid is always built.
		if(!DrasaviaState.isSmartphone && mListContent.length() < getContext().getResources().getInteger(R.integer.card_banner_a_columns)){
			setVisibleGone();
		}else{
			ContentAdapter contentAdapter = new ContentAdapter();
			this.createContentView(contentAdapter, R.integer.card_banner_a_columns,R.integer.card_banner_a_line, 0,0);
			// Removes the content view's margins, the bottom content margin and the card border so
			// the grid sits flush.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			setVisibleContentBottomMargin(false);
			setVisibleCardBottomBorder(false);
		}
	}
}
