/*
 * Backs the bookshelf edit screen's expandable list of favourite titles, where group headers are
 * hidden and each group's titles render as checkable rows. setData replaces the groups and
 * rebuilds mChildCheckStates, one boolean array per group sized to its titles, which every check
 * operation reads by group index. Row check boxes write into those arrays and notify the
 * CheckStateListener; setAllChecked, getCheckedCount and getCheckedTitleList read or overwrite the
 * same arrays. destroy drops the listener so later check changes notify no one.
 */
package jp.drasavia.ui.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.ui.adaptor.wrapper.FavListItemWrapper;
import jp.drasavia.ui.bookshelf.BookShelfEditModeActivity;
import jp.drasavia.ui.bookshelf.GroupItem;
import jp.drasavia.ui.views.AnimatedExpandableListView;

@SuppressLint("UseSparseArrays")
public class FavorityListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements BookShelfEditModeActivity.IBookShelfAdapter {
	/**
	 * Keyed by group index, with each array indexed by child position; the arrays must be rebuilt
	 * whenever items change, or the indexes fall out of step with the rows.
	 */
	public HashMap<Integer, boolean[]> mChildCheckStates;
	private List<GroupItem> items;
	private boolean checkBoxVisible = false;
	Context mContext;
	private boolean isComicList = true;
	private BookShelfEditModeActivity.CheckStateListener mCheckStateListner;

	/**
	 * Holds the two header layouts found once per inflated group view and reused through that
	 * view's tag.
	 */
	private static class GroupHolder {
		RelativeLayout groupRootLayout;
		RelativeLayout groupRootLayoutHistory;
	}

	public FavorityListAdapter(final Context mContext, final boolean isComicList, final BookShelfEditModeActivity.CheckStateListener checkStateListner) {
		this.mContext 			= mContext;
		this.isComicList 		= isComicList;
		this.mCheckStateListner = checkStateListner;
	}

	@Override
	public List<GroupItem> getData(){
		return this.items;
	}

	@Override
	public void setData(final List<GroupItem> titleList) {
		this.items 	= titleList;
		this.mChildCheckStates	= new HashMap<Integer, boolean[]>();

		// Every row starts unchecked, since new boolean arrays hold false.
		this.setInitCheckStatus();
	}

	@Override
	public void clear(){

	}

	@Override
	public void destroy() {
		this.mCheckStateListner = null;
	}

	public void setInitCheckStatus(){
		this.mChildCheckStates = new HashMap<Integer, boolean[]>();
		// getGroupCount reads items, so this needs setData to have supplied a list; an empty list
		// leaves the map empty.
		if(this.getGroupCount() == 0) return;

		for( int gropuIndex = 0; gropuIndex < this.getGroupCount(); ++gropuIndex ) {
			// Sized from the group's titles, e.g. a group of 3 titles gets {false, false, false}.
			boolean[] getChecked = new boolean[this.items.get(gropuIndex).titleItems.size()];
			this.mChildCheckStates.put(gropuIndex, getChecked);
		}
	}

	public View getChildGenericView() {
		final LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the row is not attached to any container here.
		final View view = infalInflater.inflate( R.layout.bookshelf_fav_cell_layout, null );
		return view;
	}

	@Override
	public int getCount() {
		int _count = 0;
		// Sums getChildrenCount over every group, e.g. groups of 2 and 3 titles give 5.
		for(int i = 0; i < this.getGroupCount(); i++ )
			_count += this.getChildrenCount(i);
		return _count;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public void setAllChecked(final boolean ischeked) {
		if(this.getGroupCount() == 0) return;

		for( int gropuIndex = 0; gropuIndex < this.getGroupCount(); ++gropuIndex ) {
			final boolean[] getChecked = this.mChildCheckStates.get( gropuIndex );
			for (int childIndex = 0; childIndex < this.getChildrenCount(gropuIndex); childIndex++) {
				getChecked[childIndex] = ischeked;
				// The map already holds this same array, so the assignment above has changed the
				// stored state.
				this.mChildCheckStates.put(gropuIndex, getChecked);
			}
		}
	}

	@Override
	public void getCheckedTitleList(final int[] checkedTitle) { 
		if(this.items.size() == 0) return;
		int index = 0;
		for( int gropuIndex = 0; gropuIndex < this.items.size(); ++gropuIndex ) {
			final boolean[] getChecked = this.mChildCheckStates.get( gropuIndex );
			for (int childIndex = 0; childIndex < this.getChildrenCount(gropuIndex); childIndex++) {
				if (getChecked[childIndex]) {
					checkedTitle[index] = this.items.get(gropuIndex).titleItems.get(childIndex).titleID;
					index++;
				}
			}
		}
	}

	@Override
	public void getCheckedTitleList(final int[] checkedtitle, final int[] checkedarticle) {
	}

	@Override
	public int getCheckedCount(){
		// Before setData the map is null, so the count is 0.
		if(this.mChildCheckStates == null) return 0;
		int checkCount = 0;
		for( int gropuIndex = 0; gropuIndex < this.getGroupCount(); ++gropuIndex ) {
			final boolean[] getChecked = this.mChildCheckStates.get( gropuIndex );
			for (int i = 0; i < this.getChildrenCount(gropuIndex); i++)
				if (getChecked[i]) checkCount++;
		}
		return checkCount;
	}

	@Override
	public int getGroupCount() {
		return this.items.size();
	}

	@Override
	public int getRealChildrenCount(final int groupPosition) {
		return this.items.get(groupPosition).titleItems.size();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return this.items.get(groupPosition);
	}

	@Override
	public Object getChild(final int groupPosition,final int childPosition) {
		return this.items.get(groupPosition).titleItems.get(childPosition);
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(final int groupPosition,final int childPosition) {
		return childPosition; 
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {

		GroupHolder holder;
		if (convertView == null) {
			holder 		= new GroupHolder();
			final LayoutInflater mLayoutInflater = (LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLayoutInflater.inflate(R.layout.group_item, parent, false);
			holder.groupRootLayout = (RelativeLayout) convertView.findViewById(R.id.group_layout);
			holder.groupRootLayoutHistory = (RelativeLayout) convertView.findViewById(R.id.group_layout_history);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		final ExpandableListView mExpandableListView = (ExpandableListView)parent;
		// Replaces the expand arrow with a transparent drawable each time a header is drawn.
		mExpandableListView.setGroupIndicator(this.mContext.getResources().getDrawable(R.drawable.transparent_bg));

		// Both header layouts and the whole group view are hidden, so only the title rows are
		// visible.
		holder.groupRootLayout.setVisibility(View.GONE);
		holder.groupRootLayoutHistory.setVisibility(View.GONE);

		convertView.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition,final int childPosition) {
		return true;
	}

	@Override
	public View getRealChildView( final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent ) {

		if (convertView == null) {
			convertView = this.getChildGenericView();
		}

		// A fresh wrapper is built around the row view on every call rather than taken from its
		// tag.
		final FavListItemWrapper wrapper = new FavListItemWrapper(convertView);
		// Removing the old listener first stops the setChecked calls below from firing it and
		// writing a recycled row's state into the slot of its previous position.
		wrapper.getCheckBox().setOnCheckedChangeListener(null);

		if(this.mChildCheckStates.containsKey(groupPosition)) {
			final boolean[] getChecked = this.mChildCheckStates.get(groupPosition);
			wrapper.setChecked( getChecked[childPosition]);
		} else {
			// A group missing from the map gets a new all-false array sized by
			// getRealChildrenCount, and the row shows unchecked.
			final boolean[] getChecked = new boolean[this.getRealChildrenCount(groupPosition)];
			this.mChildCheckStates.put(groupPosition, getChecked);
			wrapper.setChecked(false);
		}

		// The listener captures this row's group and child positions; both branches store
		// isChecked at that slot, then the CheckStateListener is told the selection changed.
		wrapper.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView,final boolean isChecked) {
				if(isChecked) {
					final boolean[] getChecked = FavorityListAdapter.this.mChildCheckStates.get(groupPosition);
					getChecked[childPosition] = isChecked;
					FavorityListAdapter.this.mChildCheckStates.put(groupPosition, getChecked);
				} else {
					final boolean[] getChecked = FavorityListAdapter.this.mChildCheckStates.get(groupPosition);
					getChecked[childPosition] = isChecked;
					FavorityListAdapter.this.mChildCheckStates.put(groupPosition, getChecked);
				}
				if(FavorityListAdapter.this.mCheckStateListner != null){
					FavorityListAdapter.this.mCheckStateListner.onChangeCheckState();
				}
			}
		});

		wrapper.setBellLayoutVisible(false);

		// fillContentAll reads the wrapper back from this tag.
		convertView.setTag(wrapper);
		try{
			this.fillContentAll(groupPosition, childPosition, convertView);
		}catch(final Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	public void fillContentAll(final int gpos, final int pos, final View view){
		if( this.items.size() <= 0 ) return;
		final FavListItemWrapper contentView = (FavListItemWrapper)view.getTag();
		// Children are cast to TitleVO; any other BaseVO throws ClassCastException, which
		// getRealChildView catches.
		final BaseVO basevo = this.items.get( gpos ).titleItems.get( pos );
		final TitleVO item = (TitleVO)basevo;

		contentView.setTitle(item.title);
		contentView.setArtistName(item.artistName);
		contentView.getThumbnail().setVisibility( View.VISIBLE );
		contentView.setThumbnail(item.pathThumbnail);
		contentView.setDate(item.modifyDate);
		// The bell shows only when push equals "Y"; a null push throws, and the catch in
		// getRealChildView stops filling the rest of the row.
		contentView.setBellView(item.push.equals("Y"));
		// Only one icon setter runs: rest wins over holiday, and holiday wins over up.
		if(item.isIconRest){
			contentView.setIconReset(item.isIconRest);
		}else{
			if(item.isIconHoliday){
				contentView.setIconHoliday(item.isIconHoliday);
			}else{
				contentView.setIconUp(item.isIconUp);
			}
		}
		// While check boxes show, each row's box is set from the stored state for its group and
		// position.
		if(this.checkBoxVisible){
			contentView.checkBoxVisible(View.VISIBLE);
			contentView.setChecked( this.mChildCheckStates.get(gpos)[pos] );
		}else{
			contentView.checkBoxVisible(View.GONE);
		}
	}

	@Override
	public void setCheckVisible( final boolean visible ){
		// Only the flag changes; rows already drawn keep their check box visibility until they are
		// filled again.
		this.checkBoxVisible = visible;
	}
}
