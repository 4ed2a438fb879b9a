/*
 * Binds one title row of a RecyclerView. The constructor takes an already inflated view, looks up
 * its children, hides the date, weekday icons and good-count area, and picks novel or non-novel
 * colours for the count. The isNovel flag chosen there also decides which drawables setRank and
 * setUsedPointCount use later. In setRank, CellType selects the backgrounds of the rank label and
 * of the whole row, and setDateIcons fills the weekday strip with DateImageView children. Several
 * setters write the same widgets (mIconUp, the good-count views, the thumbnail bullet), so the
 * last call wins, and a reused row that skips a setter keeps what the previous row left there.
 */
package jp.drasavia.ui.common.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.DisplayUtil;

/**
 * ViewHolder for a title row. The colours set for novel or non-drasavia rows in the constructor can
 * be overridden later by setGoodCountView or setUsedPointCount.
 */
public class CellListTitleWrapper extends RecyclerView.ViewHolder {
	private View view;
	public View getView() {
		return view;
	}
	private LinearLayout mWrapperLayout;
	private LinearLayout mIconDateLayout;
	private ThumbnailImageView mThumbnail;
	private TextView mTitleTextView;
	private TextView mRankText;
	private TextView mDateView;
	private TextView mTitleRankView;
	private ImageView mIconUp;
	private TextView mSynopsisView;
	private TextView mAuthor;
	private LinearLayout mGoodCntLayout;
	private TextView mGoodCntTextView;
	private ImageView mGoodCntIconView;
	private RelativeLayout mRankLayout;
	private View mRankLayoutSpace;
	/**
	 * CellType values matter only through setRank(CellType, String). New, Official, PickUp, Rank
	 * and Complete set both the label and the row background, ChallengeNew and ChallengeComplete
	 * set only the label, NovelRank sets neither, and the remaining values fall to the default
	 * branch.
	 */
	public enum CellType {
		New,
		Official,
		PickUp,
		Rank,
		Complete,
		NovelRank,
		Default,
		ChallengeNew,
		ChallengeComplete,
		NovelChallengeNew,
		NovelChallengeComplete,
		NovelDefault,
	}
	/**
	 * isNovel is fixed by the constructor and read later by setRank and setUsedPointCount.
	 */
	private boolean isNovel = true;
	public CellListTitleWrapper(Context context, View view, boolean isNovel, boolean isDrasavia) {
		super(view);
		this.view = view;
		this.isNovel = isNovel;
		mWrapperLayout = (LinearLayout) view.findViewById(R.id.cell_list_title_layout);
		mThumbnail = view.findViewById(R.id.cell_list_title_thumbnail);
		mIconDateLayout = (LinearLayout) view.findViewById(R.id.cell_list_title_icon_date_layout);
		mIconDateLayout.setVisibility(View.GONE);
		mTitleTextView = (TextView) view.findViewById(R.id.cell_list_title_title);
		mIconUp = (ImageView) view.findViewById(R.id.cell_list_title_icon_up);
		mSynopsisView = (TextView) view.findViewById(R.id.cell_list_title_synopsis);
		mAuthor = (TextView) view.findViewById(R.id.cell_list_title_auther);
		mDateView = (TextView) view.findViewById(R.id.cell_list_title_date);
		mDateView.setVisibility(View.GONE);
		mGoodCntLayout = (LinearLayout) view.findViewById(R.id.cell_list_title_goodcount_layout);
		mGoodCntIconView = (ImageView) view.findViewById(R.id.cell_list_title_goodcount_icon);
		mGoodCntTextView = (TextView) view.findViewById(R.id.cell_list_title_goodcount_text);
		mGoodCntLayout.setVisibility(View.GONE);
		mTitleRankView = (TextView) view.findViewById(R.id.cell_list_title_title_rank);
		// Novel styling is applied first. The non-drasavia branch only runs for rows that are not
		// novels, so the two branches never overlap.
		if(isNovel) {
			mGoodCntTextView.setTextColor(context.getResources().getColor(R.color.novel_common));
			mGoodCntIconView.setImageResource(R.drawable.novel_cheer_heart);
		}
			if (!isDrasavia && !isNovel) {
				mGoodCntTextView.setTextColor(context.getResources().getColor(R.color.drasavia));
				mGoodCntIconView.setImageResource(R.drawable.cheer_heart);
			}
	}

	public void setThumbnail(String thumUrl) {
		if(mThumbnail == null) return;
		mThumbnail.setThumbnail(thumUrl);
	}

	public void setThumbnail(Bitmap bitmap) {
		if(mThumbnail == null) return;
		mThumbnail.setThumbnail( bitmap );
	}

	public void setThumbnailIconVisible( boolean isVisible ) {
		if(mThumbnail == null) return;
		mThumbnail.setBulletImageVisiblity( isVisible );
	}

	public void setThumbnailIconNew( boolean isNew ) {
		if(mThumbnail == null) return;
		mThumbnail.setIconNew( isNew );
	}

	public void setThumbnailIconComplete( boolean isComplete ){
		if(mThumbnail == null) return;
		mThumbnail.setIconComplete( isComplete );
	}

	/**
	 * Dimming here is done with an overlay on the thumbnail, not with text colours as in the
	 * article cell.
	 */
	public void setDim( boolean isCharge ){
		if(mThumbnail == null) return;
		mThumbnail.setDimImageVisibility(isCharge ? View.VISIBLE : View.GONE);
	}

	/**
	 * rank is zero-based: 0, 1 and 2 show the first, second and third ribbon. Any other value,
	 * including negatives, hides the bullet image that was made visible just above.
	 */
	public void setRankRibbonImage( int rank ){
		if(mThumbnail == null) return;
		mThumbnail.setBulletImageVisiblity( true );
		if( rank == 0 ) {
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_1 );
		} else if( rank == 1 ) {
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_2 );
		} else if( rank == 2 ) {
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_3 );
		} else {
			mThumbnail.setBulletImageVisiblity( false );
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the author's space in the layout, so the neighbouring views
	 * do not shift when the author is hidden.
	 */
	public void setAuthorVisible( boolean isVisible ) {
		mAuthor.setVisibility( isVisible ? View.VISIBLE : View.INVISIBLE );
	}


	public void setIconVisible( boolean isVisible ) {
		mIconUp.setVisibility( isVisible ? View.VISIBLE : View.GONE );
	}

	/**
	 * setIconUp and setIconRest share mIconUp and both hide it first. So calling
	 * setIconRest(false) after setIconUp(true) leaves no icon, and only the last call decides what
	 * is shown.
	 */
	public void setIconUp( boolean isUp ) {
		if(mIconUp == null) return;
		mIconUp.setVisibility( View.GONE );
		if(isUp) {
			mIconUp.setImageResource( R.drawable.common_title_icon_up );
			mIconUp.setVisibility( View.VISIBLE );
		}
	}

	public void setIconRest( boolean isRest ) {
		if(mIconUp == null) return;
		mIconUp.setVisibility( View.GONE );
		if(isRest) {
			mIconUp.setImageResource( R.drawable.common_title_icon_stop );
			mIconUp.setVisibility( View.VISIBLE );
		}
	}

	public void setTitle( String title ) {
		if(mTitleTextView == null) return;
		mTitleTextView.setText(title);
	}

	public void setSynopsis( String synopsis ) {
		if(mSynopsisView == null) return;
		mSynopsisView.setText( synopsis );
	}

	public void setAuther( String auther ) {
		if(mAuthor == null) return;
		mAuthor.setText( auther );
	}

	/**
	 * For a positive count the text gets the formatted number followed by the cheer string, and
	 * the heart icon is hidden. For zero or less, only the layout visibility is set, and the text
	 * keeps its earlier value.
	 */
	public void setAidPoint( Context context, long cnt ) {
		if( mGoodCntTextView == null ) return;
		if( cnt > 0) {
			mGoodCntTextView.setText( String.format( "%1$,3d" + context.getString(R.string.cheer), cnt ) );
			mGoodCntLayout.setVisibility( View.VISIBLE );
			mGoodCntIconView.setVisibility( View.GONE );
		}else{
			mGoodCntLayout.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * A positive count shows both the number and the icon, which makes visible again an icon that
	 * setAidPoint may have hidden. Zero or less hides the whole area.
	 */
	public void setGoodCount( long v ) {
		if( mGoodCntTextView == null ) return;
			if( v > 0 ){
				mGoodCntTextView.setText( String.format( "%1$,3d", v ) );
				mGoodCntLayout.setVisibility( View.VISIBLE );
				mGoodCntIconView.setVisibility( View.VISIBLE );
			}
			else{
				mGoodCntLayout.setVisibility( View.GONE );
			}
	}
	/**
	 * The icon image is replaced only for a non-zero value, but the icon is shown in every case,
	 * so at zero it keeps whatever heart was set before. The text gets "+" and the width-3 grouped
	 * number, so 7 gives "+  7". The colour is novel_common or comic depending on isNovel,
	 * replacing the colour from the constructor and from setGoodCountView.
	 */
	public void setUsedPointCount(Context context, long v) {
		if( mGoodCntTextView == null ) return;
			if(v != 0) {
				mGoodCntIconView.setImageResource( isNovel ? R.drawable.novel_cheer_heart : R.drawable.cheer_heart);
			}
			mGoodCntTextView.setTextColor(ContextCompat.getColor (context, isNovel ? R.color.novel_common : R.color.comic));
			mGoodCntTextView.setText("+" + String.format ("%1$,3d",v));
			mGoodCntLayout.setVisibility(View.VISIBLE);
			mGoodCntIconView.setVisibility(View.VISIBLE);
	}

	/**
	 * isDrasavia picks cheer_heart with text_color_00, otherwise novel_cheer_heart with
	 * novel_common. There are no null checks, so both good-count views must exist.
	 */
	public void setGoodCountView( Context context, boolean isDrasavia ) {
		if( isDrasavia ){
			mGoodCntIconView.setImageResource( R.drawable.cheer_heart );
			mGoodCntTextView.setTextColor( ContextCompat.getColor(context, R.color.text_color_00) );
		}
		else{
			mGoodCntIconView.setImageResource( R.drawable.novel_cheer_heart );
			mGoodCntTextView.setTextColor( ContextCompat.getColor( context, R.color.novel_common) );
		}
	}

	public void setGoodCountVisible( boolean isVisible ) {
		if(mGoodCntLayout == null ) return;
		mGoodCntLayout.setVisibility( isVisible ? View.VISIBLE : View.GONE );
	}

	public void setSynopsisViewVisible( boolean isVisible ) {
		if(mSynopsisView == null ) return;
		mSynopsisView.setVisibility( isVisible ? View.VISIBLE : View.GONE );
	}

	/**
	 * Builds a year.month.day string from a Calendar in the default time zone, adding 1 because
	 * Calendar.MONTH starts at 0, and passes the string to setDate(String).
	 */
	public void setDate( long v ) {
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(v);
		setDate( date.get(Calendar.YEAR) + "." + DisplayUtil.pad(date.get(Calendar.MONTH)+1) + "." + DisplayUtil.pad(date.get(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Showing a date also limits the synopsis to one line. Nothing in this class sets the line
	 * count back, so a reused holder keeps the single line.
	 */
	public void setDate( String str ) {
		if(mDateView  == null) return;
		mDateView.setText( str );
		mDateView.setVisibility(View.VISIBLE);
		mSynopsisView.setLines(1);
	}

	public void setRankVisible( boolean isVisible ) {
		mTitleRankView.setVisibility( isVisible ? View.VISIBLE : View.GONE );
	}

	/**
	 * Passes an empty string, so the rank text is cleared while the backgrounds for the given type
	 * are applied.
	 */
	public void setType( CellType type ) {
		setRank( type,"" );
	}

	public void setRank( int seq ) {
		setRank( "" + seq );
	}

	public void setRank( String str ) {
		if( mRankText == null ) return;
		mRankText.setText( str );
	}

	public void setRank( Context context, CellType type, int seq ) {
		// Ranks of 3 digits or more get the smaller fs_12 font. Ranks under 100 use fs_14. This
		// method returns early when mRankText is null.
		if( mRankText == null ) return;
		if( seq >= 100 )
			mRankText.setTextSize( TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize( R.dimen.fs_12) );
		else
			mRankText.setTextSize( TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize( R.dimen.fs_14) );
		setRank( type, String.valueOf( seq ) );
	}

	/**
	 * dateNewID and listNewID start as the non-novel drawables and switch to the _novel ones when
	 * isNovel is set. Official and PickUp also reuse listNewID as the row background. The cases
	 * that leave mWrapperLayout untouched (ChallengeNew, ChallengeComplete, NovelRank and default)
	 * keep whatever row background was set before.
	 */
	public void setRank( CellType type, String str ) {
		if( mRankText == null )	return;
		mRankText.setText( str );
		int dateNewID = R.drawable.date_page_new;
		int listNewID = R.drawable.list_selector_new;
		if(isNovel) {
			dateNewID = R.drawable.date_page_new_novel;
			listNewID = R.drawable.list_selector_new_novel;
		}

		switch( type ) {
			case New:
				mRankText.setBackgroundResource( dateNewID );
				mWrapperLayout.setBackgroundResource( listNewID );
				break;
			case Official:
				mRankText.setBackgroundResource( isNovel ? R.drawable.date_page_official_novel : R.drawable.date_page_official );
				mWrapperLayout.setBackgroundResource( listNewID );
				break;
			case PickUp:
				mRankText.setBackgroundResource( isNovel ? R.drawable.date_page_pickup_novel : R.drawable.date_page_pickup );
				mWrapperLayout.setBackgroundResource( listNewID );
				break;
			case Rank:
				mRankText.setBackgroundResource(R.color.transparent);
				mWrapperLayout.setBackgroundResource( isNovel ? R.drawable.list_selector_novel : R.drawable.list_selector );
				break;
			case Complete:
				mRankText.setBackgroundResource( R.drawable.date_page_end );
				mWrapperLayout.setBackgroundResource( isNovel ? R.drawable.list_selector_comp_novel : R.drawable.list_selector_comp );
				break;
			case ChallengeNew:
				mRankText.setBackgroundResource( R.drawable.date_page_new );
				break;
			case ChallengeComplete:
				mRankText.setBackgroundResource( R.drawable.date_page_end );
				break;
			case NovelRank:
				break;
			default:
				mRankText.setBackgroundResource(R.color.transparent);
				break;
		}

	}

	public void init() {
	}

	/**
	 * Clicks are registered on the inner wrapper layout, not on the root view passed to the
	 * constructor.
	 */
	public void setOnClickListener( View.OnClickListener listener ) {
		mWrapperLayout.setOnClickListener( listener );
	}

	/**
	 * One weekday or end icon, sized to wrap its content, with 5 dp of right padding converted to
	 * pixels for the current display to space the icons inside mIconDateLayout.
	 */
	class DateImageView extends ImageView {
		public DateImageView( Context context, int resId ) {
			super( context );
			LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			setLayoutParams( pa );
			setPadding( 0, 0, (int)DisplayUtil.convertDpToPixel( 5.f, getContext() ), 0);
			setImageResource( resId );
		}
	}

	/**
	 * 日付ラベルを配置する
	 * @param context
	 * @param d 日付　1-7　月曜始まり
	 * @param isEnd 完結フラグ
	 */
	public void setDateIcons( Context context, int[] d, boolean isEnd){
		// Clearing first keeps repeated calls on a reused holder from stacking icons.
		mIconDateLayout.removeAllViews();
		if( !isEnd ){
			// A null or empty list returns right after clearing, without touching visibility, so
			// the strip stays as it was (GONE after the constructor).
			if( d == null || d.length == 0 ) return;
			for( int i = 0 ; i < d.length ; i++ ){
				// Values outside 1 to 7 add no icon but still use up one pass of the loop.
				switch( d[i] ){
					case 1: // 月曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_mon ) );
						break;
					case 2: // 火曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_tue ) );
						break;
					case 3: // 水曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_wed ) );
						break;
					case 4: // 木曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_tha ) );
						break;
					case 5: // 金曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_fri ) );
						break;
					case 6: // 土曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_sat ) );
						break;
					case 7: // 日曜日
						mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_sun ) );
						break;
				}
				// The check runs after the icon is added, so at most three entries are read. For d
				// = {1, 3, 5, 7}, Monday, Wednesday and Friday are shown and Sunday is dropped.
				if(i > 1) break;

			}

		}
		else{
			// A finished title shows only the end icon, and d is ignored.
			mIconDateLayout.addView( new DateImageView( context, R.drawable.list_cell_end ) );
		}
		mIconDateLayout.setVisibility(View.VISIBLE);
	}

	
}
