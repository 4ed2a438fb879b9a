/*
 * Shows a title's details as a dimmed, dialog-like screen. It builds a header (author, synopsis,
 * genre and tag chips, update text) and a vertical list of detail images, all from the TitleVO
 * passed in the intent. Tapping a detail image adds a ShowImageFragment over the list and sets
 * isImageShow. The back key or a tap on that fragment removes it again and clears the flag, so the
 * flag and the fragment tag have to change together. GenreLayout delays wrapping its chips into
 * rows until its first layout, when it first knows its own width.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.TitleVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.DrasaviaCircleView;
import jp.drasavia.ui.novel.search.NovelGenreResultActivity;
import jp.drasavia.ui.tag.TagActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class NovelArticleListInfoDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag given to the enlarged-image fragment when it is added, so that onKeyDown can look it up
     * by the same string and remove it.
     */
    private static final String TAG = "showimage";
    private TextView            mTitle;
    private LinearLayout        mImageListLayout;
    private ImageView           mCloseImage;
    
    /**
     * True while a ShowImageFragment is attached. It is set by the image cell click and cleared by
     * the fragment's own click handler and by onKeyDown, and it decides whether Back closes the
     * image or reaches the default handling.
     */
    public boolean              isImageShow;
    /**
     * Genre numbers listed here get no chip in the header; isIgnoreGenreNo checks against this
     * list.
     */
    private static final int[] IGNORE_GENRE_NO = new int[] {
                                                         18, 19, 20
                                                     };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.novel_article_list_info_dialog_page );
        final Window window = getWindow();
        if( window != null ) {
            // ARGB colour with alpha 0xdb of 0xff (about 86 percent) over black, so the screen
            // underneath shows through dimly.
            window.setBackgroundDrawable( new ColorDrawable( 0xdb000000 ) );
        }
        // initView must run first, because initData writes into mTitle and mImageListLayout, which
        // are only looked up there.
        initView();
        initData();
    }
    
    private void initView() {
        mTitle = (TextView) findViewById( R.id.article_list_info_title );
        mImageListLayout = (LinearLayout) findViewById( R.id.article_list_info_image_list_layout );
        mCloseImage = (ImageView) findViewById( R.id.article_list_info_close );
        // The close icon only finishes this activity; nothing is passed back to the caller.
        mCloseImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
    }

    private void initData() {
        final Intent intent = getIntent();
        // Extras read here are "pathThumbnailArtist" (author thumbnail URL) and "TITLE_INFO".
        // "artistUserNo" defaults to 0 when it is absent.
        final String artistImageUrl = intent.getStringExtra( "pathThumbnailArtist" );
        final TitleVO titleVO = (TitleVO) intent.getSerializableExtra( "TITLE_INFO" );
        final long artistNo = intent.getLongExtra( "artistUserNo", 0l );
        // TITLE_INFO is required, because its title is read with no null check.
        mTitle.setText( titleVO.title );
        final String artisName = titleVO.artistName;
        // The header is added before any image cell, so it always appears at the top of the
        // vertical list.
        mImageListLayout.addView( new HeaderView( this, titleVO, artistImageUrl ) );
        // A null detailInfoImage array just leaves the header as the only child.
        if( titleVO.detailInfoImage != null ) {
            for( final TitleVO.DetailInfoImage info : titleVO.detailInfoImage ) {
                final ImageCell cell = new ImageCell( this );
                cell.initData( info );
                mImageListLayout.addView( cell );
            }
        }
    }
    
    /**
     * Full-width view of one detail image, stacked over the list in image_container. A tap
     * anywhere on its layout removes it.
     */
    public static class ShowImageFragment extends BaseFragment implements View.OnClickListener {
        public String mImageUrl;
        public ImageView mImageView;
        public RelativeLayout mLayout;
        
        /**
         * The URL goes into the fragment arguments rather than a field, so it is still there when
         * the fragment is recreated from its arguments.
         */
        public static ShowImageFragment newInstance( final String imageUrl ) {
            final ShowImageFragment f = new ShowImageFragment();
            final Bundle args = new Bundle();
            args.putString( "imageUrl", imageUrl );
            f.setArguments( args );
            return f;
        }
        
        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
            mImageUrl = getArguments().getString( "imageUrl" );
            final View v = inflater.inflate( R.layout.novel_article_list_info_image_list_cell_expand, container, false );
            mLayout = (RelativeLayout) v.findViewById( R.id.novel_article_list_info_image_expand_layout );
            mLayout.setOnClickListener( this );
            mImageView = (ImageView) v.findViewById( R.id.novel_article_list_info_image_expand );
            
            // loadImage is given no target view. The listener sizes mImageView to the bitmap first
            // and then sets the bitmap. Failure and cancel do nothing, so the view stays empty.
            DefaultImageLoader.getInstance().loadImage( mImageUrl, new ImageLoadingListener() {
                
                @Override
                public void onLoadingStarted( String imageUri, View view ) {
                }
                
                @Override
                public void onLoadingFailed( String imageUri,View view, FailReason failReason ) {
                    
                }
                
                @Override
                public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
                    setImageSize( loadedImage, mImageView );
                    mImageView.setImageBitmap( loadedImage );
                }
                
                @Override
                public void onLoadingCancelled( String arg0, View arg1 ) {
                    
                }
                
                private void setImageSize( Bitmap bitmap, final ImageView imageView ) {
                    // When the fragment is already detached, the method returns without resizing.
                    // onLoadingComplete still sets the bitmap afterwards.
                    if( getLifecycleActivity() == null ) {
                        return;
                    }
                    final int width = ((android.view.WindowManager) getLifecycleActivity().getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getWidth();
                    // 画像サイズに合わせてリサイズ
                    if( bitmap != null ) {
                        // Scales the image to the screen width and keeps its aspect ratio. For
                        // example, screen width 1080 and bitmap 540x300 give arf 2.0 and layout
                        // params of 1080x600.
                        final float arf = (float) width / (float) bitmap.getWidth();
                        final RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams( width, (int)(bitmap.getHeight() * arf) );
                        // -1 is RelativeLayout.TRUE, so the resized image is centred in the expand
                        // layout both vertically and horizontally.
                        l.addRule( RelativeLayout.CENTER_IN_PARENT, -1 );
                        imageView.setLayoutParams( l );
                    }
                }
            } );

            return v;
        }

		@Override
		public void onClick( View v ) {
			// Rapid repeated taps are ignored, so a second tap cannot run another remove on the
			// same fragment.
			if( !DrasaviaUtil.enableClickFastCheck() ){
                return;
            }
			final FragmentManager fm = getFragmentManager();
			// After the fragment is removed, the host activity's flag is cleared so that Back goes
			// back to its default handling.
			fm.beginTransaction().remove( this ).commit();
			((NovelArticleListInfoDialogActivity)getLifecycleActivity()).isImageShow = false;
		}
    }
    
    /**
     * One row of the detail list: a thumbnail in a frame plus a description. Tapping the frame
     * opens the image full-width through ShowImageFragment.
     */
    private static class ImageCell extends RelativeLayout {
        
        FrameLayout mImageLayout;
        TextView mTextView;
        ImageView mImageView;
        
        public ImageCell( Context context, AttributeSet attrs ) {
            super( context, attrs );
            initView();
        }

        public ImageCell( Context context ) {
            super( context );
            initView();
        }
        
        public void initView() {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // inflate with this as root attaches the layout to the cell itself, so the lookups
            // below are searching the cell's own children.
            final View view = inflater.inflate( R.layout.novel_article_list_info_image_list_cell, this );
            mImageLayout = (FrameLayout) view.findViewById( R.id.novel_article_list_info_image_layout );
            mImageView = (ImageView) view.findViewById( R.id.novel_article_list_info_image );
            mTextView = (TextView) view.findViewById( R.id.novel_article_list_info_title );
        }
        
        public void initData( final TitleVO.DetailInfoImage info ) {
            // displayImage fills the view. setImage then loads the same URL separately, only so it
            // can size the view from the bitmap's dimensions before setting that bitmap again.
            DefaultImageLoader.getInstance().displayImage( info.url, mImageView );
            setImage( info.url, mImageView );
            mImageLayout.setOnClickListener( new View.OnClickListener() {
                
                @Override
                public void onClick( View v ) {
                    // The context is cast to NovelArticleListInfoDialogActivity, so this cell must
                    // be created with that activity as its context.
                    final ShowImageFragment fragment = ShowImageFragment.newInstance( info.url );
                    final FragmentManager fm = ((NovelArticleListInfoDialogActivity)getContext()).getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    // Added under TAG into R.id.image_container, and isImageShow is set straight
                    // after, so that Back knows to remove it.
                    ft.add( R.id.image_container, fragment, TAG ).commit(  );
                    ((NovelArticleListInfoDialogActivity)getContext()).isImageShow = true;
                }
            } );
            // The description is set right away, whether or not either image load succeeds.
            mTextView.setText( info.desc );
        }
        
        private void setImage( String url, final ImageView imageview ) {
            DefaultImageLoader.getInstance().loadImage( url, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted( String imageUri, View view ) {
                }

                @Override
                public void onLoadingFailed( String arg0, View arg1,
                        FailReason arg2 ) {
                    
                }

                @Override
                public void onLoadingComplete( String arg0, View arg1,
                        Bitmap loadedImage ) {
                    setImageSize( loadedImage, imageview );
                    imageview.setImageBitmap( loadedImage );
                }

                @Override
                public void onLoadingCancelled( String arg0, View arg1 ) {
                    
                }

                private void setImageSize( Bitmap bitmap, final ImageView imageView ) {
                    // Every thumbnail frame is MAX_HEIGHT (200dp in pixels) tall. Only the width
                    // follows the bitmap.
                    final float MAX_HEIGHT = DisplayUtil.convertDpToPixel( 200, getContext() );
                    float maxHeight = MAX_HEIGHT;
                    if( bitmap.getHeight() < MAX_HEIGHT ) {
                        maxHeight = bitmap.getHeight();
                    }
                    // 画像サイズに合わせてリサイズ
                    if( bitmap != null ) {
                        // For example, with MAX_HEIGHT 600px, a 400x900 bitmap gives arf 600/900
                        // and params of 266x600. A 300x150 bitmap keeps maxHeight 150, so arf is
                        // 1.0 and params are 300x600.
                        final float arf = maxHeight / (float) bitmap.getHeight();
                        final FrameLayout.LayoutParams l = new FrameLayout.LayoutParams( (int) (bitmap.getWidth() * arf), (int) MAX_HEIGHT );
                        // Short bitmaps get CENTER and are drawn at natural size in the middle of
                        // the taller frame. Tall ones get FIT_XY and are squeezed into the
                        // computed box.
                        if( bitmap.getHeight() < MAX_HEIGHT ) {
                            imageView.setScaleType( ImageView.ScaleType.CENTER );
                        }else {
                            imageView.setScaleType( ImageView.ScaleType.FIT_XY );
                        }
                        imageView.setLayoutParams( l );
                    }
                }
            });
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When Back is pressed while an enlarged image is shown, only that fragment is removed and
		// super.onKeyDown is not called. With no image shown, the key goes through the normal
		// handling.
		if( keyCode == KeyEvent.KEYCODE_BACK && isImageShow ) {
		    final Fragment fragment = getSupportFragmentManager().findFragmentByTag( TAG );
			getSupportFragmentManager().beginTransaction().remove( fragment ).commit();
			isImageShow = false;
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick( View v ) {
        // Finishes the activity for any view that uses this activity as its click listener.
        finish();
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged( hasFocus );
    }
    
    /**
     * Linear scan of IGNORE_GENRE_NO. It returns true only on an exact match.
     */
    private boolean isIgnoreGenreNo(int genreNo){
    	for(int ignoreGenreNo : IGNORE_GENRE_NO){
    		if(genreNo == ignoreGenreNo){
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Header at the top of the list. It is an inner, non-static class, so it can use the
     * activity's intent, startActivity and isIgnoreGenreNo directly.
     */
    private class HeaderView extends FrameLayout {
        private TextView      mAuther;
        private DrasaviaCircleView mAutherImage;
        private ImageView 	  mAutherImageLowSdk;
        private TextView      mDesc;
        private RelativeLayout mGenreLayout;
        private TextView mGenreLabel;
        private RelativeLayout mTagLayout;
        private TextView mTagTextView;
        private TextView 		mUpdate;
        private TextView 		mUpdateLabel;
		private ImageView 		mContentList;
        private TitleVO           mTitleVO;
        private String            mPathThumbnailArtist;

        public HeaderView( Context context, TitleVO titleVO, String pathThumbnailArtist ) {
            super( context );
            mTitleVO = titleVO;
            mPathThumbnailArtist = pathThumbnailArtist;
            initView();
            initData();
        }

        private void initView() {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            final View view = inflater.inflate( R.layout.novel_article_list_info_header, this );
            mAuther = (TextView) view.findViewById( R.id.article_list_info_auther );
            mAutherImage = (DrasaviaCircleView) view.findViewById( R.id.article_list_info_auther_image );
            mAutherImageLowSdk = (ImageView) view.findViewById( R.id.article_list_info_auther_image_lowsdk );
            // Exactly one of the two author image views is visible, and initData loads the
            // thumbnail into that same one, chosen by the same flag.
            if (DrasaviaState.isLowSDK) {
            	mAutherImage.setVisibility(View.GONE);
            	mAutherImageLowSdk.setVisibility(View.VISIBLE);
            } else {
            	mAutherImage.setVisibility(View.VISIBLE);
            	mAutherImageLowSdk.setVisibility(View.GONE);
            }
            mDesc = (TextView) view.findViewById( R.id.article_list_info_desc );
            mGenreLabel = (TextView) view.findViewById( R.id.article_list_info_genre_label );
            mGenreLayout = (RelativeLayout) view.findViewById( R.id.article_list_info_genre_layout );
            mTagTextView		= (TextView) findViewById(R.id.article_list_info_tag_label);
            mTagLayout = (RelativeLayout) findViewById(R.id.article_list_info_tag_layout);
            mUpdateLabel = (TextView) view.findViewById( R.id.article_list_info_update_label );
            mUpdate = (TextView) view.findViewById( R.id.article_list_info_update );
            mContentList = (ImageView) findViewById( R.id.detail_author_title_list );
        }
        
        public void initData() {
            mAuther.setText( mTitleVO.artistName );
            if (DrasaviaState.isLowSDK) {
            	DefaultImageLoader.getInstance().displayImage(mPathThumbnailArtist, mAutherImageLowSdk);
            }else {
            	DefaultImageLoader.getInstance().displayImage(mPathThumbnailArtist, mAutherImage);
            }
            mDesc.setText( mTitleVO.synopsis );
             // genreNo and genreName are parallel arrays read with the same index, so genreName
             // must be at least as long as genreNo. genreNo must be non-null.
             final GenreLayout genreLayout = new GenreLayout( getContext() );
             mGenreLayout.addView( genreLayout );
             final int length = mTitleVO.genreNo.length;
             int genreCount = 0;
             for( int i=0; i<length; i++ ) {
            	 final String gName = mTitleVO.genreName[i];
            	 final int gNo = mTitleVO.genreNo[i];
                 // Only genres that are not ignored count toward genreCount. When none are left,
                 // the genre label and layout are hidden further down.
                 if(!isIgnoreGenreNo( gNo ) ){
                	 genreCount++;
	            	 genreLayout.add( new GenreView( getContext(), gName, new View.OnClickListener() {
	                     @Override
	                     public void onClick( View v ) {                  
	                         if( !DrasaviaUtil.enableClickFastCheck() )
	                             return;
	                         
	                         // Each genre chip reports the tap through NClickUtil.nclick with the
	                         // title ID. It then opens NovelGenreResultActivity, passing the
	                         // captured gNo and gName as "genreno" and "genrename".
	                         NClickUtil.nclick( "drasaviaNovelApp.EPList.InfoGenreBT", "", String.valueOf( mTitleVO.titleID ), "" );
	                         final Intent intent = new Intent( getApplicationContext(), NovelGenreResultActivity.class );
	                         intent.putExtra( "genreno", gNo );
	                         intent.putExtra( "genrename", gName );
	                         startActivity( intent );
	                     }
	                 }, GenreView.BackGroundType.Genre ) );
                 }
             }
             
             final GenreLayout tagLayout = new GenreLayout( getApplicationContext() );
             mTagLayout.addView( tagLayout );
             // A null tags array is treated as empty, so the tag label and tag layout are hidden
             // instead of showing an empty row.
             int tagCount = mTitleVO.tags != null?mTitleVO.tags.length:0;
             if(tagCount != 0){
            	 for( int i=0; i<tagCount; i++ ) {
            		 final String tag = mTitleVO.tags[i];
            		 tagLayout.add( new GenreView( getApplicationContext(), tag, new View.OnClickListener() {
                         @Override
                         public void onClick( View v ) {                  
                             if( !DrasaviaUtil.enableClickFastCheck() )
                                 return;
                             
                             NClickUtil.nclick( "drasaviaNovelApp.EPList.InfoTagBT", "", String.valueOf( mTitleVO.titleID ), "" );
                             final Intent intent2 = new Intent( getApplicationContext(), TagActivity.class );
                     		 // The tag intent is started from the application context.
                     		 // FLAG_ACTIVITY_NEW_TASK is set, and ISCOMIC is false because this
                     		 // screen is for novels.
                     		 intent2.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                     		 intent2.putExtra( TagActivity.Companion.getPARAM_KEY_TAG(), tag );
                     		 intent2.putExtra( TagActivity.Companion.getPARAM_KEY_ISCOMIC(), false);
                     		 startActivity( intent2 );
                         }
                     }, GenreView.BackGroundType.Tag ) );
            	 }
             }else{
            	 mTagTextView.setVisibility(View.GONE);
            	 mTagLayout.setVisibility(View.GONE);
             }
             
             if(genreCount == 0 ){
            	mGenreLabel.setVisibility( View.GONE );
            	mGenreLayout.setVisibility( View.GONE );
             }

             // updateWeek takes priority. publishDayText is used only when updateWeek is empty,
             // wrapped in the article_publish_day string. With neither, the update text and its
             // label are both hidden.
             if( !TextUtils.isEmpty( mTitleVO.updateWeek ) ) {
            	 mUpdate.setText( mTitleVO.updateWeek );
             }else if( !TextUtils.isEmpty( mTitleVO.publishDayText ) ) {
                 mUpdate.setText( getResources().getString( R.string.article_publish_day,  mTitleVO.publishDayText ));
             }else {
            	 mUpdate.setVisibility( View.GONE );
            	 mUpdateLabel.setVisibility( View.GONE );
             }

             // The author-page icon reads "artistUserNo" (default 0) and "tid" from the activity's
             // intent at tap time and opens the artist page URL in a webview. Any exception is
             // caught, so the tap then does nothing.
             mContentList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                if( !DrasaviaUtil.enableClickFastCheck() )
	                    return;
                	try{
                		final Intent intent = getIntent();
                		final long artistNo = intent.getLongExtra("artistUserNo", 0l);
                        NClickUtil.nclick( "drasaviaNovelApp.EPList.AuthorInfo", "", intent.getStringExtra("tid"), "");
                		ActivityUtil.startActivityWebviewNoAuth( NovelArticleListInfoDialogActivity.this, GlobalInfoPath.getURLtoArtistPage(artistNo), NovelArticleListInfoDialogActivity.this.getString( R.string.author_page_title ));
                	}catch( Exception e ) {
                		
                	}
				}

             });
        }
    }
    
    /**
     * Vertical container that re-parents its chips into horizontal rows that each fit the
     * available width. Rows after the first get an 8dp top margin.
     */
    private static class GenreLayout extends LinearLayout {
        private boolean isInit = true;
        private LinearLayout innerlayout = null;
        private ArrayList<View> listTextView = new ArrayList<View>();
        public GenreLayout( Context context ) {
            super( context );
            setLayoutParams( new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
            setOrientation( VERTICAL );
        }
        
        /**
         * Chips are added directly and kept INVISIBLE, so they get measured in the first pass
         * without being seen. alignView later moves them into rows and makes them visible.
         */
        public void add( View v ) {
            v.setVisibility( View.INVISIBLE );
            addView( v );
            listTextView.add( v );
        }

        private final static int LAYOUT_MARGIN_TOP = 8;
        /**
         * Greedy wrapping by measured width. For example, with width 500 and chips of 200, 200 and
         * 150, the running total reaches 550 on the third chip, so that chip starts a second row
         * and the total resets to 150.
         */
        private void alignView( int width ) {
            isInit = false;
            int w = 0;
            int index = 0;
            // The chips are removed from this container first, because a view can only have one
            // parent before it is added to a row.
            removeAllViews();
            for( View v : listTextView  ) {
                w += v.getMeasuredWidth();
                // A chip wider than the whole width still starts a new row. It sits on that row
                // alone and is not clipped here.
                if( w > width ) {
                    innerlayout = null;
                    w = v.getMeasuredWidth();
                }
                if( innerlayout == null ) {
                    innerlayout = new LinearLayout( getContext() );
                    final LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
                    // index counts the rows created so far, so only rows after the first get the
                    // top margin.
                    if( index > 0 ) {
                        params.setMargins(0, (int) DisplayUtil.convertDpToPixel( LAYOUT_MARGIN_TOP, getContext() ),0, 0 );
                    }
                    innerlayout.setLayoutParams( params );
                    innerlayout.setOrientation( LinearLayout.HORIZONTAL );
                    addView( innerlayout );
                    index++;
                }
                if( innerlayout != null ) {
                    innerlayout.addView( v );
                    v.setVisibility( View.VISIBLE );                    
                }
            }
        }
        
        @Override
        protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
            super.onLayout( changed, left, top, right, bottom );
            // Alignment runs once, on the first layout that reports a change. After that isInit is
            // false, and later size changes do not re-wrap the chips.
            if( changed && isInit ) {
                // Right minus left is used as the available width.
                alignView( right - left );
            }
        }

        @Override
        protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
    }

    /**
     * Clickable chip for a genre or tag. The enum only picks the background drawable.
     */
    private static class GenreView extends FrameLayout {
        enum BackGroundType {
        	Genre,
        	Tag
        }
        private Context         mContext;
        private OnClickListener mListener;
        private TextView        mGenreText;

        public GenreView( Context context, String genreName, OnClickListener listener, BackGroundType backgroundType ) {
            super( context );
            setLayoutParams( new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
            mContext = context;
            mListener = listener;
            // Genre chips use btn_category_novel. Every other type uses btn_tag.
            int backgroundResID = backgroundType == BackGroundType.Genre ? R.drawable.btn_category_novel : R.drawable.btn_tag;
            initView( backgroundResID );
            initData( genreName );
        }

        private void initView( int backgroundResID ) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            final View v = inflater.inflate( R.layout.novel_article_list_info_genre_item, this );
            mGenreText = (TextView) v.findViewById( R.id.article_list_info_genrename );
            mGenreText.setBackgroundResource( backgroundResID );
            // inflate with this as root returns the chip itself, so the listener is set on the
            // whole chip, not just the text.
            v.setOnClickListener( mListener );
        }

        private void initData( CharSequence genreName ) {
            mGenreText.setText( genreName );
        }
    }
}
