/*
 * Builds a banner card whose cells are full-width images. Each image is a plain thumbnail, or,
 * when the item carries an ad unit tag and the plus flag is off, a Google Mobile Ads fluid ad laid
 * over that thumbnail. setData hands the inherited base card a ContentAdapter, and the adapter
 * then reads the shared mListContent, columns and line fields. Each cell is built once. The ad
 * request is targeted by the user's gender, age from birth year and a field of the attribute
 * string. The thumbnail is loaded under the ad only when the ad closes or fails to load.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.type.EnumGender;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 가로 카드형 A<br>
 * 1. 배너
 *
 */
public class CardBannerTypeA extends BaseCardView
{
	public CardBannerTypeA(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		super.setData(obj);
		createContentView(new ContentAdapter(), R.integer.card_banner_a_columns, R.integer.card_banner_a_line, 0, 0);

		// mContentView is read only after createContentView has run, so its layout params exist
		// when the margins are zeroed.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.setMargins(0, 0, 0, 0);

		setVisibleContentBottomMargin(false);
	}

	private class ContentAdapter extends BaseAdapter
	{

		public ContentAdapter() {
		}

		@Override
		public int getCount() {
			// The grid size caps the cell count, and so does the number of items: 1 column × 3
			// lines with only 2 items gives 2.
			int contentsCnt = columns * line;
			if(contentsCnt > mListContent.length()){
				contentsCnt = mListContent.length();
			}
			return contentsCnt;
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the position holds no JSON object; the exception is only printed.
			JSONObject item = null;
			try {
				item = mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;

			// Cells are built only when nothing is recycled; a recycled convertView comes back
			// unchanged, with its earlier image, scheme and ad.
			if(view == null)
			{
				// Without a content list there is nothing to build, so null is returned.
				if(mListContent == null) return view;

				try
				{
					view = new FrameLayout(getContext());
					((FrameLayout)view).setForeground(DrasaviaUtil.getResDrawable(getContext(), R.drawable.list_selector_default));

					JSONObject json = mListContent.getJSONObject(position);
					String path = getString(json, "thm");

					float rate = getFloat(json, "hrate");

					// Height is display width times hrate, so 1080 pixels wide with hrate 0.5
					// gives 540; the same params size both the image and the ad.
					int imgHeight = (int) (DisplayUtil.getDisplayWidth(getContext()) * rate);

					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imgHeight);
					final CustomImageView iv = new CustomImageView(getContext());
					iv.setRate(getFloat(json, "hrate"));
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					final String url = path;

					setScheme(view, json);

					((FrameLayout)view).addView(iv, lp);

					String adTag = getString(json, "imgadtag");
					// The ad path runs only outside drasaviaPLUS and only when the item carries an
					// ad unit tag.
					if( !DrasaviaState.drasaviaPLUS && ! adTag.isEmpty())
					{
						// The placeholder stays until the listener loads the thumbnail on close or
						// failure.
						iv.setImageResource(R.drawable.noimg_thum);
						final PublisherAdView mAdViewTop = new PublisherAdView(getContext());
						mAdViewTop.setAdUnitId(adTag);
						mAdViewTop.setAdSizes(AdSize.FLUID);

						// Gender code is 0 when the sex is neither male nor female, 1 for male, 2
						// for female.
						int gender = 0;
						if(GlobalInfoUser.userSexType == EnumGender.MALE) gender = 1;
						else if(GlobalInfoUser.userSexType == EnumGender.FEMALE) gender = 2;
						// The first four characters of the birth string are taken as the birth
						// year; age stays "0" when parsing fails or the difference is not
						// positive.
						String age = "0";
						try{
							Calendar calendar = Calendar.getInstance();
							int now = calendar.get(Calendar.YEAR);
							int userAge  = now - Integer.parseInt(GlobalInfoUser.userBirth.substring(0, 4));
							if(userAge > 0) age = String.valueOf(userAge);
						}
						catch(Exception e){}

						// Purchase is the fourth underscore-separated field of userAttribute; any
						// exception leaves it empty.
						String purchase = "";
						try{
							if(!GlobalInfoUser.userAttribute.isEmpty()){
								String[] attri = GlobalInfoUser.userAttribute.split("_");
								if(attri.length > 2){
									purchase = attri[3];
								}
							}
						}
						catch(Exception e){}

						try
						{
							PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
																				.setGender(gender)
																				.addCustomTargeting("age", age)
																				.addCustomTargeting("purchese", purchase)
																				.build();
							// Closing and failing both fall back to the thumbnail, so the cell
							// still shows content once the ad is gone.
							mAdViewTop.setAdListener(new AdListener() {
								@Override
								public void onAdClosed(){
									super.onAdClosed();
									DefaultImageLoader.getInstance().displayImage(url, iv);
								}
								@Override
								public void onAdFailedToLoad(int errorCode) {
									super.onAdFailedToLoad(errorCode);
									DefaultImageLoader.getInstance().displayImage(url, iv);
								}
							});

							mAdViewTop.loadAd(adRequest);

							((FrameLayout)view).addView(mAdViewTop, lp);
						}
						catch(Exception e)
						{
							// If building or loading the ad throws, the cell keeps only the
							// placeholder image.
							return view;
						}
					}
					else{
						DefaultImageLoader.getInstance().displayImage(url, iv);
					}
				}
				catch(Exception e)
				{
					// Any failure while building returns the frame as built so far, possibly
					// without image or scheme.
					return view;
				}
			}

			return view;


		}



	}

}
