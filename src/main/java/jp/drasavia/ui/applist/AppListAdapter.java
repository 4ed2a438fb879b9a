/*
 * Supplies the rows of an app list from an AppItemListVO. The count and items come straight from
 * that object, and getView builds or reuses a row and hands it to fillContent. Each row shows a
 * banner image, two text lines and a download icon. The icon's visibility depends on whether an
 * intent built from the item's memo3 value passes ActivityUtil.isIntentRecieve.
 */
package jp.drasavia.ui.applist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.data.AppItemListVO;
import jp.drasavia.data.SettingItemVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;

/**
 * アプリ一覧画面のアダプター
 */
public class AppListAdapter extends BaseAdapter {

	private AppItemListVO mVO;
	private Context mContext;
	public class ViewHolder {
		ImageView mImageView;
		TextView mTitleTextView;
		TextView mDescTextView;
		ImageView mDownloadIconView;
	}

	/**
	 * コンストラクタ
	 * @param context
	 */
	public AppListAdapter(Context context, AppItemListVO vo) {
		mContext = context;
		mVO = vo;
	}

	@Override
	public int getCount() {
		return mVO.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mVO.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates the row and looks up its child views only for a fresh row. The ViewHolder
		// stored as the tag lets recycled rows skip findViewById, so each convertView handed back
		// by the list must have come from this method.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.applist_cell_layout, null);

			final ViewHolder holder = new ViewHolder();
			holder.mImageView = (ImageView)convertView.findViewById(R.id.appbanner_image);
			holder.mTitleTextView = (TextView)convertView.findViewById(R.id.appbanner_title);
			holder.mDescTextView = (TextView)convertView.findViewById(R.id.appbanner_desc);
			holder.mDownloadIconView = (ImageView)convertView.findViewById(R.id.appbanner_download);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder)convertView.getTag();
		fillContent(holder, position);

		return convertView;
	}

	/**
	 * セルにデータをセットする
	 * @param holder
	 * @param position
	 */
	private void fillContent(final ViewHolder holder, final int position) {
		SettingItemVO itemVO = mVO.getItem(position);

		DefaultImageLoader.getInstance().displayImage(itemVO.bannerImgUrl, holder.mImageView);
		holder.mTitleTextView.setText(itemVO.memo);
		holder.mDescTextView.setText(itemVO.memo2);

		// The URI is memo3 with "execute" appended. When isIntentRecieve returns true the icon
		// becomes INVISIBLE, which hides it but keeps its space in the layout; otherwise it is
		// shown.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemVO.memo3 + "execute"));

		if(ActivityUtil.isIntentRecieve(intent)){
			holder.mDownloadIconView.setVisibility(View.INVISIBLE);
		}else{
			holder.mDownloadIconView.setVisibility(View.VISIBLE);
		}

	}
}
