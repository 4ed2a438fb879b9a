/*
 * Binds a movie-style card from the first content item. It inflates card_movie_b, fills the title
 * and subtitle, and places a CustomImageView in its relative layout. The image source follows
 * CardMovieTypeA: thm without an "option", otherwise option.thm3, because enableMovie is false.
 * ContentAdapter builds one card per position. When an item has an option object on JELLY_BEAN or
 * later, the cell gets a TextureVideoView that downloads option.thm2 and plays it from a path
 * derived from the MD5 of that URL. Otherwise the cell gets a plain thumbnail image.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.EventListener;
import jp.drasavia.manager.ConnectManager;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.common.view.TextureVideoView;
import jp.drasavia.ui.common.view.VideoPlayerView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.MemoryUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CardMovieTypeB extends BaseCardView {

	public CardMovieTypeB(Context context, View view) {
		super(context, view);
	}

	public void setData(final JSONObject json) {
		super.setData(json);
		// Old children are cleared first, so repeated setData calls replace the card instead of
		// stacking layouts.
		MemoryUtil.clearAll(mContentView);

		final View v = View.inflate(getContext(), R.layout.card_movie_b, null);
		final RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.card_movie_layout);

		// The image view is created in code and added inside card_movie_layout, under the layout's
		// own children.
		final CustomImageView iv = (CustomImageView) new CustomImageView(getContext());
		layout.addView(iv);

		final TextView tvTitle = (TextView) v.findViewById(R.id.text_title);
		final TextView tvSub = (TextView) v.findViewById(R.id.text_sub);

		// The card is attached before parsing, so it stays visible even if reading the item
		// throws.
		mContentView.addView(v);

		try {
			JSONObject object = mListContent.optJSONObject(0);
			final String thm = getString(object, "thm");
			// The link is set on the whole inflated card, not only on the image.
			setScheme(v, object);
			final String title = getString(object, "title");
			final String sub_title = getString(object, "subtitle");
			tvTitle.setText(title);
			tvSub.setText(sub_title);

			final float rate = getFloat(object, "hrate");
			iv.setRate(rate);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

			if(object.isNull("option")) {
				DefaultImageLoader.getInstance().displayImage(thm, iv);
			} else {
				JSONObject option = object.optJSONObject("option");
				final int loop = getInt(option, "loop");
				final String video = getString(option, "thm2");
				String ss = getString(option, "thm3");

				final boolean enableMovie = false;
				// Because the flag is false, the image shown is the one from option.thm3.
				if(enableMovie) {
					DefaultImageLoader.getInstance().displayImage(thm, iv);
					if(!video.isEmpty()) {
						final ArrayList<String> listMediaFile = new ArrayList<String>();
						listMediaFile.add(video);
						ConnectManager.instance.asyncHttpFileDownLoadMethod(1, listMediaFile, new EventListener.FileDownLoadResponseListener() {
							@Override
							public void onComplete(String path) {
								String playpath = path + "/"+ MD5.getHash(video);
								VideoPlayerView videoPlayerView = new VideoPlayerView(getContext());
								videoPlayerView.play(playpath, rate, loop);
								listMediaFile.clear();
								// The player is added after the image, so it is drawn above the
								// image inside the same layout.
								layout.addView(videoPlayerView);
							}
							@Override
							public void onFailure(String error_msg) {
								listMediaFile.clear();
							}
						});
					}
				} else {
					DefaultImageLoader.getInstance().displayImage(ss, iv);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	private class ContentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Example: 2 columns and 2 lines give 4, reduced to the list length if fewer items
			// exist.
			int count = columns * line;
			if(count > mListContent.length()) {
				count = mListContent.length();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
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
			CustomImageView iv = null;
			RelativeLayout layout = null;
			TextView tvTitle = null;
			TextView tvSub = null;
			int im_cnt = 0;
				View card_view = convertView;
				// The three views were just set to null, so this branch inflates a fresh
				// card_movie_b on every call, whatever convertView holds.
				if(card_view == null || layout == null || tvTitle == null || tvSub == null) {
					card_view = View.inflate(getContext(), R.layout.card_movie_b, null);
					layout = (RelativeLayout) card_view.findViewById(R.id.card_movie_layout);
					tvTitle = (TextView) card_view.findViewById(R.id.text_title);
					tvSub = (TextView) card_view.findViewById(R.id.text_sub);
				}

				// With no list, the empty inflated card is returned.
				if(mListContent == null) return card_view;
				try {
					JSONObject object = mListContent.getJSONObject(position);
					String thm = getString(object, "thm");

					final float rate = getFloat(object, "hrate");

					String title = getString(object, "title");
					String sub_title = getString(object, "subtitle");
					tvTitle.setText(title);
					tvSub.setText(sub_title);

					// The link is attached to the whole card before the media branch is chosen.
					setScheme(card_view, object);
					// set movie card
					if(object.optJSONObject("option") != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){

						// Reached only when "option" is a JSON object and the device runs
						// JELLY_BEAN or later.
						object = object.getJSONObject("option");
						String video = getString(object, "thm2");
						String ss = getString(object, "thm3");

						// The video view is given the thm and thm3 images and the rate, and
						// option.loop controls looping.
						final TextureVideoView movie = new TextureVideoView(getContext());
						movie.setSize(rate);
						movie.setImageView(thm, ss, rate);
						movie.setLooping(getInt(object, "loop"));

						if(!video.isEmpty()) {
							final String path = video;
							final ArrayList<String> listMediaFile = new ArrayList<String>();
							listMediaFile.add(video);
							// The download is asynchronous, and playback starts only after the
							// file arrives at dir + "/" + MD5(url).
							ConnectManager.instance.asyncHttpFileDownLoadMethod(1, listMediaFile, new EventListener.FileDownLoadResponseListener() {
								@Override
								public void onComplete(String p) {
									String playpath = p + "/"+ MD5.getHash(path);
									movie.setDataSource(playpath);
									movie.play();
									listMediaFile.clear();
								}
								@Override
								public void onFailure(String error_msg) {
									listMediaFile.clear();
								}
							});
						}

						// The video view is added immediately, before its download finishes.
						layout.addView(movie);
					} else {
						if(thm != null && thm.length() >0) {
							// im_cnt stays 0, so each call creates a new image view.
							if(im_cnt == 0) {
								iv =  new CustomImageView(getContext());
							}
							layout.addView(iv);
							iv.setRate(rate);
							iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
							DefaultImageLoader.getInstance().displayImage(thm, iv);
						}
					}
				} catch (Exception e) {
					// On any error, the card is returned with whatever was filled before the
					// failure.
					e.printStackTrace();
				}
			return card_view;
		}

	}

}
