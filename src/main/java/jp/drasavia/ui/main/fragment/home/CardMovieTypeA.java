/*
 * Binds a card that shows one image for the first content item, sized by its "hrate" value and
 * linked through setScheme. Without an "option" object, the image comes from thm. With one, the
 * local enableMovie flag is false, so the image at option.thm3 is shown. In the other branch, the
 * video would be downloaded and played in a VideoPlayerView. ContentAdapter is a grid adapter
 * whose count is columns times line, capped at the list length, and each cell shows an item's thm3
 * image.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.drasavia.core.EventListener;
import jp.drasavia.manager.ConnectManager;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.common.view.VideoPlayerView;
import jp.drasavia.imageloader.DefaultImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CardMovieTypeA extends BaseCardView {

	public CardMovieTypeA(Context context, View view) {
		super(context, view);
	}

	public void setData(final JSONObject json) {
		super.setData(json);

		// The image view is added before any parsing, so it stays in the card even if reading the
		// item throws.
		final CustomImageView imageView = new CustomImageView(getContext());
		mContentView.addView(imageView);

		try {
			// Only the first content item is read for this card.
			JSONObject object = mListContent.optJSONObject(0);
			final String thm = getString(object, "thm");
			setScheme(view, object);
			final float rate = getFloat(object, "hrate");
			imageView.setRate(rate);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// A missing or null "option" falls back to the plain thumbnail.
			if(object.isNull("option")) {
				DefaultImageLoader.getInstance().displayImage(thm, imageView);
			} else {
				JSONObject option = object.optJSONObject("option");
				final int loop = getInt(option, "loop");
				final String video = getString(option, "thm2");
				String ss = getString(option, "thm3");

				// With this flag false, the else branch runs and only the thm3 image is displayed.
				final boolean enableMovie = false;
				if(enableMovie) {
					DefaultImageLoader.getInstance().displayImage(thm, imageView);
					if(!video.isEmpty()) {
						final ArrayList<String> listMediaFile = new ArrayList<String>();
						listMediaFile.add(video);
						// The file is later looked up under the returned directory by the MD5 hash
						// of its URL.
						ConnectManager.instance.asyncHttpFileDownLoadMethod(1, listMediaFile, new EventListener.FileDownLoadResponseListener() {
							@Override
							public void onComplete(String path) {
								String playpath = path + "/"+ MD5.getHash(video);
								VideoPlayerView videoPlayerView = new VideoPlayerView(getContext());
								videoPlayerView.play(playpath, rate, loop);
								// The request list is cleared on both success and failure.
								listMediaFile.clear();
								mContentView.addView(videoPlayerView);
							}
							@Override
							public void onFailure(String error_msg) {
								listMediaFile.clear();
							}
						});
					}
				} else {
					DefaultImageLoader.getInstance().displayImage(ss, imageView);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		setVisibleContentBottomMargin(false);
	}

	private class ContentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int count = columns * line;
			if(count > mListContent.length()) {
				count = mListContent.length();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the position cannot be read as an object.
			JSONObject object = null;
			try {
			object = mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled convertView is reused and cast, so it must be a CustomImageView.
			if(v == null) {
				v = new CustomImageView(getContext());
			}
			 try {
				JSONObject object = mListContent.getJSONObject(position);
				final float rate = getFloat(object, "hrate");
				((CustomImageView)v).setRate(rate);
				((CustomImageView)v).setScaleType(ImageView.ScaleType.CENTER_CROP);
				setScheme(v, object);

				// If "option" is missing, this throws and the catch below leaves the cell with its
				// rate and link but no image.
				object = object.getJSONObject("option");
				String ss = getString(object, "thm3");
				DefaultImageLoader.getInstance().displayImage(ss, ((CustomImageView)v));
			} catch (Exception e) { }
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			} else {
			}
			return v;
		}

	}

}
