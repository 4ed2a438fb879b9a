package jp.drasavia.ui.views;

import android.content.Context;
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

/**
 * A list of archive entries made from three parallel lists: items, display strings and terms, all
 * read by the same position.
 */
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
	
	 public void initView() 
	 {
		 LayoutInflater li  = ( LayoutInflater )getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		 View view_Top  = li .inflate( R.layout.archive_select_view_layout, this ); 
		 mListview = ( ListView ) view_Top.findViewById( R.id.archive_select_view_list );
		 // This cell is inflated and looked up but never attached or used.
		 View view_End  = li .inflate( R.layout.archive_select_view_cell_layout, null );  
		 RelativeLayout mRelativeLayout = ( RelativeLayout ) view_End.findViewById( R.id.archive_select_view_cell_layout );
	}
	
	 /**
	  * The three lists must have the same length: the count comes from list, but rows show
	  * stringList, so a shorter list throws.
	  */
	 public void setArray( List<String> list ,List<String> stringList,List<String> termList) {
		 mListAdapter = new ArchiveListAdapter( mContext, list  ,stringList ,termList);
		 mListview.setAdapter( mListAdapter );
		 mListAdapter.notifyDataSetChanged();
	 }
	 
	 /**
	  * All of these accessors throw before setArray has been called, because the adapter is still
	  * null.
	  */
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
	  * Only changes the stored position; the list is not notified, so rows already on screen keep
	  * their old background.
	  */
	 public void setCurrentPos( int pos ) {
		 mListAdapter.setCurrentPos( pos );
	 }
	 
	public void setOnItemClickListener( AdapterView.OnItemClickListener li ) {
		mListview.setOnItemClickListener( li );
	}
	 
	public class ArchiveListAdapter extends BaseAdapter {

		Context mContext;
		List<String>mList;
		List<String>mStrList;
		List<String>mTermList;

		int mCurrentPos;
		public ArchiveListAdapter( Context context, List<String> list ,List<String> stringList,List<String> termList) {
			mList = list;
			mContext = context;
			mStrList =  stringList ; 
			mTermList =  termList ; 
		}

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

		public long getItemId( int position ) {
			return 0;
		}
		 
		public void setCurrentPos( int pos ) {
			mCurrentPos = pos;
		}		 
		 
		public View getView( int position, View convertView, ViewGroup parent ) {
			View view = convertView;
			ViewHolder holder;
			if( view == null  ){
				view = View.inflate( mContext, R.layout.archive_select_view_cell_layout, null );
				holder = new ViewHolder();
				holder.layout = ( RelativeLayout ) view.findViewById( R.id.archive_select_view_cell_layout );
				holder.textview = ( TextView ) view.findViewById( R.id.archive_select_view_cell_text );
				view.setTag( holder );
			}
			else {
				holder = ( ViewHolder ) view.getTag();
			}
			 
			String title = mStrList.get( position );
			
			 // Only the current row gets a background and other rows are never reset, so a
			 // recycled view can keep the transparent background in the wrong row.
			 if( mCurrentPos == position )
				 holder.layout.setBackgroundResource( R.color.transparent );
			holder.textview.setText( title );
			return view;
		}

		class ViewHolder {
			RelativeLayout layout;
			TextView textview;
		}
	}

}
