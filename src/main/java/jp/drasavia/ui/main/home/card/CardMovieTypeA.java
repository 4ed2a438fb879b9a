/*
 * Shows a card that plays a movie from the first content entry, or a still thumbnail when that
 * entry has no option. setData lays out the image view first. It then plays a cached copy of the
 * movie at once, or downloads it and plays it when the download completes. startVideo creates one
 * VideoCardView per card and adds it to the content view, and onDestroy releases it.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class CardMovieTypeA extends BaseCardView
{
	/**
	 * Created on the first startVideo call and kept until onDestroy.
	 */
	private VideoCardView mVideo = null;
	private CustomImageView mImageView = null;
	private RelativeLayout mLayout = null;

	public CardMovieTypeA(Context context, View v)
	{
		super(context, v);
	}
	public void setData(JSONObject item)
	{
		super.setData(item);
		View viewMovieLayout = View.inflate(getContext(), R.layout.card_movie_a, null);
		mLayout = (RelativeLayout)viewMovieLayout.findViewById(R.id.card_movie_layout);
		mImageView = new CustomImageView(getContext());
		mLayout.addView(mImageView);
		mContentView.addView(viewMovieLayout);

		try
		{
			JSONObject obj = mListContent.optJSONObject(0);
			JSONObject option;
			String thmUrl = getString(obj, "thm");
			setScheme(viewMovieLayout, obj);
			float rate = getFloat(obj, "hrate");
			mImageView.setRate(rate);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// isNull is true for a missing key as well as for a JSON null, so in both cases only
			// the thumbnail is shown.
			if ( obj.isNull("option") )
			{
				DefaultImageLoader.getInstance().displayImage(thmUrl, mImageView);
			}
			else
			{
				option = obj.optJSONObject("option");
				// From option, loop sets the loop count, thm2 is the movie URL and thm3 is the
				// cover image.
				int loop_count = getInt(option,"loop");
				String mp4Url = getString(option,"thm2");
				String coverUrl = getString(option, "thm3");

				// cached movie file, named by the hash of its URL
				String filename = ApiItem.downLoadFileSavePath(1) + "/" + MD5.getHash(mp4Url);
				File savedFile = new File(filename);

				// Whether the cached file exists decides between playing now and downloading
				// first. The cover image is requested in both cases.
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

		setVisibleContentBottomMargin(false);
	}
	public void startVideo(String filepath, int loop_count)
	{
		if(mContentView == null)return;
		// Each play moves the file's expiry forward: 60*1000*60*24*7 = 604,800,000 ms, which is
		// one week from now.
		SavedFilesInfoDAO.getIns().renewFilePath(filepath, System.currentTimeMillis() + 60 * 1000 * 60 * 24 * 7);

		// setVideo is called only when the view is created, so a later call with another path
		// restarts the first source.
		if(mVideo == null)
		{
			mVideo = new VideoCardView(this.getContext());
			mVideo.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mVideo.setVideo(filepath, loop_count);
		}
		try
		{
			// Detaching the view from any current parent lets startVideo run more than once
			// without adding a view that already has a parent.
			ViewGroup parent = (ViewGroup)mVideo.getParent();
			if(parent != null)parent.removeView(mVideo);
			mVideo.start();
			mContentView.addView(mVideo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void downloadVideo(String get_url, final int loop_count)
	{
		// Only onComplete acts. When the download fails nothing plays and the cover image stays.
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
			// Views are removed before mVideo.destroy(), and the references are cleared so the
			// card keeps no player after it is destroyed.
			if(mVideo != null)mContentView.removeView(mVideo);
			if(mImageView != null)mContentView.removeView(mImageView);
		}
		if(mVideo != null)
		{
			mVideo.destroy();
			mVideo = null;
		}
		mImageView = null;
	}
}
