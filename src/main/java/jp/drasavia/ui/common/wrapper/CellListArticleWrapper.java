/*
 * Inflates the cell_list_article layout into a standalone view and keeps references to its
 * children, so a list adapter can fill one article row through setters and then add getView() to
 * its list. The constructor reads four text colours from resources once, and setDim later applies
 * them to the title and date. The good-count area is written by setAidPoint, setGoodCount,
 * setUsedPointCount and setGoodCountView, so whichever of them runs last decides its text, icon
 * and visibility. init hides the download icon again, which matters when the same wrapper is
 * refilled for another row.
 */
package jp.drasavia.ui.common.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.DisplayUtil;

public class CellListArticleWrapper{
	private View view;
	public View getView(){ return view; }
	private LinearLayout mWrapperLayout;
	private ThumbnailImageView mThumbnail;
	private TextView mTitleTextView;
	private TextView mDateView;
	private LinearLayout mIconDownload;
	private ImageView mDogearView;
	private LinearLayout mGoodCntLayout;
	private ImageView mGoodCntIconView;
	private TextView mGoodCntTextView;
	/**
	 * These colour fields start at 0 and hold resolved colour ints read in the constructor, not
	 * resource ids.
	 */
	private int textColorTitleDefault = 0;
	private int textColorTitleDim = 0;
	private int textColorDateDefault = 0;
	private int textColorDateDim = 0;

	public CellListArticleWrapper( Context context, boolean isCharge ){
		view = View.inflate( context, R.layout.cell_list_article, null );
		mWrapperLayout = (LinearLayout) view.findViewById(R.id.cell_list_article_layout);
		mThumbnail = (ThumbnailImageView) view.findViewById(R.id.cell_list_article_thumbnail);
		mTitleTextView = (TextView) view.findViewById(R.id.cell_list_article_title);
		mDateView = (TextView) view.findViewById(R.id.cell_list_article_date);
		mIconDownload = (LinearLayout) view.findViewById(R.id.cell_list_article_icon_download);
		mIconDownload.setVisibility(View.GONE);
		mGoodCntLayout = (LinearLayout) view.findViewById(R.id.cell_list_article_goodcount_layout);
		mGoodCntIconView = (ImageView) view.findViewById(R.id.cell_list_article_goodcount_icon);
		mGoodCntTextView = (TextView) view.findViewById(R.id.cell_list_article_goodcount_text);
		mDogearView = (ImageView) view.findViewById(R.id.cell_list_article_dogeyer);
		Resources r = context.getResources();
		textColorTitleDefault = r.getColor(R.color.g_70);
		textColorTitleDim = r.getColor(R.color.g_70);
		textColorDateDefault = r.getColor(R.color.g_30);
		textColorDateDim = r.getColor(R.color.g_50);
	}
	public void init(){
		mIconDownload.setVisibility(View.GONE);
	}

	public void setThumbnail( String url ){
		if(mThumbnail == null) return;
		mThumbnail.setThumbnail( url );
	}

	public void setThumbnail( Bitmap bitmap ){
		if(mThumbnail == null) return;
		mThumbnail.setThumbnail( bitmap );
	}

	public void setTitle( String title ){
		if(mTitleTextView == null) return;
		mTitleTextView.setText(title);
	}
	public void setAidPoint( Context context, long cnt ){
		if( mGoodCntTextView == null ) return;
			if( cnt > 0 ){
				// "%1$,3d" uses the default locale's digit grouping and pads to at least three
				// characters, so 5 becomes "  5" and 12345 becomes "12,345" in a comma locale
				// before the cheer string is appended. The heart icon is hidden on this path, and
				// zero or less hides the whole area.
				mGoodCntTextView.setText( String.format( "%1$,3d" + context.getString(R.string.cheer), cnt ) );
				mGoodCntLayout.setVisibility( View.VISIBLE );
				mGoodCntIconView.setVisibility( View.GONE );
			}
			else{
			mGoodCntLayout.setVisibility( View.GONE );
			}
	}
	public void setGoodCount( long v ){
		if( mGoodCntTextView == null ) return;
			if( v > 0 ){
				mGoodCntTextView.setText( String.format( "%1$,3d", v ) );
				mGoodCntLayout.setVisibility( View.VISIBLE );
			}else{
				mGoodCntLayout.setVisibility( View.GONE );
			}
	}

	public void setGoodCountView( Context context, boolean isDrasavia ){
			mGoodCntIconView.setImageResource( isDrasavia ? R.drawable.cheer_heart : R.drawable.novel_cheer_heart );
			mGoodCntTextView.setTextColor( context.getResources().getColor( isDrasavia ? R.color.text_color_00: R.color.novel_common));
	}

	/**
	 * Calendar.getInstance uses the default time zone, so the same millisecond value can give a
	 * different day on another device. Calendar.MONTH counts from 0, hence the +1: January is read
	 * as 0 and passed to pad as 1.
	 */
	public String getDate( long v ){
		Calendar date = null;
		date = Calendar.getInstance();
		date.setTimeInMillis(v);
		return date.get(Calendar.YEAR) + "." + DisplayUtil.pad(date.get(Calendar.MONTH)+1) + "." + DisplayUtil.pad(date.get(Calendar.DAY_OF_MONTH));
	}

	public void setDate( long v ){
		setDate( getDate( v ) );
	}

	public void setDate( String str ){
		if(mDateView  == null) return;
		mDateView.setText( str );
		mDateView.setVisibility(View.VISIBLE);
	}

	public void setDownLoadVisible( boolean visible ){
		mIconDownload.setVisibility( visible ? View.VISIBLE : View.GONE );
	}

	public void setDogearVisiblity( boolean b ){
		mDogearView.setVisibility( b ? View.VISIBLE : View.GONE );
	}

	/**
	 * With isCharge true the title takes textColorTitleDefault and the date takes
	 * textColorTitleDim, both g_70 from the constructor. With false they take the date colours,
	 * g_30 and g_50. Both text views must exist, because there is no null check here.
	 */
	public void setDim( boolean isCharge ) {
		if( isCharge ) {
			mTitleTextView.setTextColor(textColorTitleDefault);
			mDateView.setTextColor(textColorTitleDim);
		} else {
			mTitleTextView.setTextColor(textColorDateDefault);
			mDateView.setTextColor(textColorDateDim);
		}
	}
	/**
	 * Unlike setGoodCount, a zero value still shows the layout. The text becomes "+" followed by
	 * the padded number, so 0 gives "+  0" and 1500 gives "+1,500" in a comma locale. The heart
	 * icon appears only for non-zero values. The text colour is reset to text_color_00 on every
	 * call, replacing any colour set by setGoodCountView.
	 */
	public void setUsedPointCount(Context context, long v) {
		if( mGoodCntTextView == null ) return;
			if(v != 0) {
				mGoodCntIconView.setImageResource( R.drawable.cheer_heart);
				mGoodCntIconView.setVisibility( View.VISIBLE );
			}else{
				mGoodCntIconView.setVisibility( View.GONE );
			}
			mGoodCntTextView.setTextColor( context.getResources ().getColor (R.color.text_color_00) );
			mGoodCntTextView.setText("+" + String.format ("%1$,3d",v));
			mGoodCntLayout.setVisibility (View.VISIBLE);
	}
}
