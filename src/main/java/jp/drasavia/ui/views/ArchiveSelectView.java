/*
 * A FrameLayout wrapping a ListView of archive entries, in which one row can be marked as current.
 * setArray takes three parallel lists: the first sets the row count and is returned by getItem,
 * the second supplies each row's text and getItemStr, and the third feeds getTerm. setArray must
 * be called before the getters or setCurrentPos, since they use the adapter it creates. Item
 * clicks are passed straight to the ListView.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;

public class ArchiveSelectView extends FrameLayout {
	
	ListView mListview;
	ArchiveListAdapter mListAdapter;
	Context mContext;
	
	public ArchiveSelectView( Context context ) {
		super( context );
		mContext = context;
		initView() ;
	}

	public ArchiveSelectView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		mContext = context;
		initView() ;
	}
	
	 /**
	  * Inflates the layout into this view and keeps a reference to its ListView.
	  */
	 public void initView() 
	 {
		 LayoutInflater li  = ( LayoutInflater )getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		 View view_Top  = li .inflate( R.layout.archive_select_view_layout, this ); 
		 mListview = ( ListView ) view_Top.findViewById( R.id.archive_select_view_list );
		 View view_End  = li .inflate( R.layout.archive_select_view_cell_layout, null );  
		 RelativeLayout mRelativeLayout = ( RelativeLayout ) view_End.findViewById( R.id.archive_select_view_cell_layout );
	}
	
	 /**
	  * Creates a new adapter on each call, so the current position goes back to 0. The second and
	  * third lists need at least as many entries as the first, because rows and getters index all
	  * three by the same position.
	  */
	 public void setArray( List<String> list ,List<String> stringList,List<String> termList) {
		 mListAdapter = new ArchiveListAdapter( mContext, list  ,stringList ,termList);
		 mListview.setAdapter( mListAdapter );
		 mListAdapter.notifyDataSetChanged();
	 }
	 
	 public String getItem(int position) {
		 return (String) mListAdapter.getItem(position);
	 }
	 
	 public String getItemStr(int position) {
		 return mListAdapter.getItemStr(position);
	 }

	 public String getTerm(int position) {
		 return mListAdapter.getTerm(position);
	 }

	 /**
	  * Changes the stored position and notifies the list, so rows already on screen are redrawn.
	  */
	 public void setCurrentPos( int pos ) {
		 mListAdapter.setCurrentPos( pos );
		 mListAdapter.notifyDataSetChanged();
	 }
	 
	public void setOnItemClickListener( AdapterView.OnItemClickListener li ) {
		mListview.setOnItemClickListener( li );
	}
	 
	public class ArchiveListAdapter extends BaseAdapter {

		Context mContext;
		List<String>mList;
		List<String>mStrList;
		List<String>mTermList;

		/**
		 * Starts at 0, so the first row is drawn as current until setCurrentPos is called.
		 */
		int mCurrentPos;
		public ArchiveListAdapter( Context context, List<String> list ,List<String> stringList,List<String> termList) {
			mList = list;
			mContext = context;
			mStrList =  stringList ; 
			mTermList =  termList ; 
		}

		/**
		 * The row count comes from the first list only.
		 */
		public int getCount() {
			return mList.size();
		}

		public Object getItem( int position ) {
			return mList.get( position );
		}

		public String getItemStr( int position ) {
			return mStrList.get( position );
		}

		public String getTerm( int position ) {
			return mTermList.get( position );
		}

		/**
		 * Every row reports id 0.
		 */
		public long getItemId( int position ) {
			return 0;
		}
		 
		public void setCurrentPos( int pos ) {
			mCurrentPos = pos;
		}		 
		 
		public View getView( int position, View convertView, ViewGroup parent ) {
			View view = convertView;
			ViewHolder holder;
			// A new row view caches its layout, its text view and the layout's original background
			// in a ViewHolder stored as the tag, and recycled views read it back.
			if( view == null  ){
				view = View.inflate( mContext, R.layout.archive_select_view_cell_layout, null );
				holder = new ViewHolder();
				holder.layout = ( RelativeLayout ) view.findViewById( R.id.archive_select_view_cell_layout );
				// The background is saved before any change so that rows which are not current can
				// get it back.
				holder.background = holder.layout.getBackground();
				holder.textview = ( TextView ) view.findViewById( R.id.archive_select_view_cell_text );
				view.setTag( holder );
			}
			else {
				holder = ( ViewHolder ) view.getTag();
			}
			 
			// The row text comes from the second list, not from the item list.
			String title = mStrList.get( position );
			
			 // The current row gets a transparent background and other rows get back their
			 // original background, so a recycled view shows the right one.
			 if( mCurrentPos == position )
				 holder.layout.setBackgroundResource( R.color.transparent );
			 else
				 holder.layout.setBackgroundDrawable( holder.background );
			holder.textview.setText( title );
			return view;
		}

		/**
		 * Per-row view references plus the saved original background.
		 */
		class ViewHolder {
			RelativeLayout layout;
			Drawable background;
			TextView textview;
		}
	}

}
