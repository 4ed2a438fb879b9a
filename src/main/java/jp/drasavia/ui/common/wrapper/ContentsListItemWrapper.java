/*
 * Looks up the title, sub text, description, thumbnail and new-icon views of one content item from
 * a given view and offers setters that fill them. Most setters return quietly when their view was
 * not found. The thumbnail receives the URL, the new and complete flags, the dim overlay, the rank
 * ribbon and the ranking index. setIconUp and setIconReset both write mNewIcon, so the later call
 * decides its image and visibility.
 */
package jp.drasavia.ui.common.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public class ContentsListItemWrapper {
	private ThumbnailImageView mThumbnail;
	private TextView mTitleTextView;
	private TextView mSynopsisView;
	private TextView mAuthor;
	private ImageView mNewIcon;

	public enum CellType {
		New,
		Official,
		PickUp,
		Rank,
		Comp,
		NovelRank,
	}

	public ContentsListItemWrapper( View view ) {
		mTitleTextView = (TextView) view.findViewById( R.id.text_title );
		mSynopsisView = (TextView) view.findViewById( R.id.text_sub );
		mAuthor = (TextView) view.findViewById( R.id.text_desc );
		mThumbnail = (ThumbnailImageView) view.findViewById( R.id.thumbnail_image_view );
		mNewIcon = (ImageView) view.findViewById( R.id.new_image_icon );

	}

	public void setThumbnail( String thumUrl ) {
		if(mThumbnail == null) return;
		mThumbnail.setThumbnail( thumUrl );
	}

	public void setTitle( String title ) {
		if( mTitleTextView == null ) return;
		mTitleTextView.setText( title );
	}

	public void setSynopsis( String synopsis ) {
		if(mSynopsisView == null) return;
		mSynopsisView.setText( synopsis );
	}

	public void setAuther( String auther ) {
		if(mAuthor == null) return;
		mAuthor.setText( auther );
	}

	public void setIconNew( boolean isNew ) {
		if(mThumbnail == null) return;
		mThumbnail.setIconNew( isNew );
	}

	/**
	 * rank is zero-based: 0, 1 and 2 pick the first to third ribbon and then show it. Above 2 the
	 * bullet is hidden and the method returns before any resource is set. mThumbnail must exist,
	 * because there is no null check here.
	 */
	public void setRankImage( int rank ){
		if(rank > 2){
			mThumbnail.setBulletImageVisiblity(false);
			return;
		}
		if( rank == 0 ){
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_1 );
		}
		else if( rank == 1 ){
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_2 );
		}
		else if( rank == 2 ){
			mThumbnail.setBulletImageResource( R.drawable.challenge_rank_3 );
		}
		mThumbnail.setBulletImageVisiblity( true );
	}

	/**
	 * The up icon and the stop icon from setIconReset share this one ImageView. A false argument
	 * hides it whichever image it holds.
	 */
	public void setIconUp( boolean isVisible ) {
		if(mNewIcon == null) return;
		if( isVisible ){
			mNewIcon.setImageResource( R.drawable.common_title_icon_up );
			mNewIcon.setVisibility(View.VISIBLE);
		}
		else{
			mNewIcon.setVisibility(View.GONE);
		}

	}

	public void setIconComplete( boolean isComplete ) {
		if(mThumbnail == null) return;
		mThumbnail.setIconComplete( isComplete );
	}

	public void setIconReset( boolean isVisible ) {
		if(mNewIcon == null) return;
		if( isVisible ){
			mNewIcon.setImageResource( R.drawable.common_title_icon_stop );
			mNewIcon.setVisibility(View.VISIBLE);
		}
		else{
			mNewIcon.setVisibility(View.GONE);
		}

	}

	public void setDim( boolean isCharge ) {
		if(mThumbnail == null) return;
		if( isCharge ){
			mThumbnail.setDimImageVisibility(View.VISIBLE );
		}
		else{
			mThumbnail.setDimImageVisibility(View.GONE );
		}

	}

	/**
	 * These three methods reach mThumbnail without a null check, so they require the thumbnail
	 * view to be present in the layout.
	 */
	public ImageView getThumbnailView() {
		return mThumbnail.getThumbnailView();
	}

	public void setRankingIndex( int index ) {
		mThumbnail.setRankingIndex( index );
	}

	public void setRanikingIndexVisible( boolean isVisible ) {
		mThumbnail.setRankingIndexVisiblity( isVisible );
	}

	public void setIconType( int type ) {
	}
}
