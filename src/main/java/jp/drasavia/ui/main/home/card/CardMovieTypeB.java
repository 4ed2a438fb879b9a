/*
 * Shows a movie card with a title and subtitle taken from the first content entry. setData fills
 * both texts, then shows a thumbnail or plays the movie from its cached file, downloading the file
 * first when no cached copy exists. startVideo builds the VideoCardView once and adds it to the
 * content view. onDestroy destroys the player and clears every view reference.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiItem;
import jp.drasavia.network.download.DownloadListener;
import jp.drasavia.orm.dao.SavedFilesInfoDAO;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.views.VideoCardView;

import org.json.JSONObject;

public class CardMovieTypeB extends BaseCardView
{
	private VideoCardView mVideo = null;
	private CustomImageView mImageView;
	private RelativeLayout mLayout = null;
	private TextView mTvTitle;
	private TextView mTvSub;

	public CardMovieTypeB(Context context, View v)
	{
		super(context, v);
	}
	public void setData(JSONObject item)
	{
		super.setData(item);

		View viewMovieLayout = View.inflate(getContext(), R.layout.card_movie_b, null);
		mLayout = (RelativeLayout)viewMovieLayout.findViewById(R.id.card_movie_layout);
		mTvTitle = (TextView) viewMovieLayout.findViewById(R.id.text_title);
		mTvSub = (TextView) viewMovieLayout.findViewById(R.id.text_sub);
		mImageView = new CustomImageView(getContext());
		mLayout.addView(mImageView);
		mContentView.addView(viewMovieLayout);

		try
		{
			JSONObject obj = mListContent.optJSONObject(0);
			JSONObject option;
			String thmUrl = getString(obj, "thm");
			setScheme(viewMovieLayout, obj);
			String title = getString(obj, "title");
			String subtitle = getString(obj, "subtitle");
			mTvTitle.setText(title);
			mTvSub.setText(subtitle);
			float rate = getFloat(obj, "hrate");
			mImageView.setRate(rate);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A missing or null option makes this a still card, and only thm is loaded.
			if ( obj.isNull("option") )
			{
				DefaultImageLoader.getInstance().displayImage(thmUrl, mImageView);
			}
			else
			{
				option = obj.optJSONObject("option");
				final int loop_count = getInt(option,"loop");
				String mp4Url = getString(option,"thm2");
				String coverUrl = getString(option, "thm3");

				// cached movie file, named by the hash of its URL
				String filename = ApiItem.downLoadFileSavePath(1) + "/" + MD5.getHash(mp4Url);
				File savedFile = new File(filename);

				if (savedFile.exists())
				{
					startVideo(filename, loop_count);
				}
				else
				{
					downloadVideo(mp4Url, loop_count);
				}

				DefaultImageLoader.getInstance().displayImage(coverUrl, mImageView);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void startVideo(String filepath, int loop_count)
	{
		if(mContentView == null)return;
		// Each play renews the expiry to now plus 604,800,000 ms, which is 7 days.
		SavedFilesInfoDAO.getIns().renewFilePath(filepath, System.currentTimeMillis() + 60 * 1000 * 60 * 24 * 7);//有効期限一週間
		// setVideo runs only when the view is first made, so later calls keep playing the first
		// file.
		if(mVideo == null)
		{
			mVideo = new VideoCardView(this.getContext());
			mVideo.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mVideo.setVideo(filepath, loop_count);
		}
		// mVideo must have no parent at this point, because addView on a view that is already
		// attached throws.
		mVideo.start();
		mContentView.addView(mVideo);
	}

	public void downloadVideo(String get_url, final int loop_count)
	{
		// Only completion starts playback; start, progress and failure callbacks do nothing.
		ApiUtil.downloadCardMovie(getContext(), get_url, new DownloadListener()
		{
			@Override
			public void onStart(String filePath)
			{

			}

			@Override
			public void onProgress(int progress)
			{
			}

			@Override
			public void onFailure(Throwable error)
			{

			}

			@Override
			public void onComplete(File file)
			{
				startVideo(file.getAbsolutePath(), loop_count);
			}
		});
	}

	public void onDestroy()
	{
		super.onDestroy();
		if(mContentView != null)
		{
			// The video is removed from the content view and then destroyed, before the image view
			// and the other references are released.
			if(mVideo != null)mContentView.removeView(mVideo);
		}
		if(mVideo != null)
		{
			mVideo.destroy();
			mVideo = null;
		}
		// mImageView was added to mLayout, so it is removed from mLayout rather than from
		// mContentView.
		if(mLayout!=null&&mImageView!=null)
		{
			mLayout.removeView(mImageView);
		}
		mTvSub = null;
		mTvTitle = null;
		mLayout = null;
		mImageView = null;
	}
}
