/*
 * Binds comment-history entries to list cells for CommentHistoryActivity. setData keeps a
 * reference to the activity's VO rather than a separate list, so entries appended to that VO's
 * list show up after notifyDataSetChanged. resetData drops the reference, which makes getCount
 * return 0, the signal the activity uses to treat the next response as a first page. Each new
 * cell's holder gets the activity as its click listener, so delete taps go back to the activity.
 */
package jp.drasavia.ui.comment;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.drasavia.R;
import jp.drasavia.data.CommentHistoryInfoListVO;
import jp.drasavia.ui.adaptor.wrapper.CommentHistoryListItemWrapper;
import jp.drasavia.utils.Utility;

public class CommentHistoryAdapter extends BaseAdapter {

	CommentHistoryActivity mActivity;
	CommentHistoryInfoListVO historyList;
    /**
     * -1 means the user's own history, which is the only case where cells show a delete button.
     */
    long userId = -1;


	public CommentHistoryAdapter(CommentHistoryActivity activity, long userId){
        this.mActivity = activity;
        this.userId = userId;
    }
	@Override
	public int getCount() {
		// Returns 0 before the first setData and after resetData.
		if(historyList ==null){
			return 0;
		}
		return this.historyList.commentHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		if(historyList == null){ return null; }
		return this.historyList.commentHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the activity looks entries up by position.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		// Cells are inflated only when no recycled view is given, and their holder is stored as
		// the tag for reuse.
		if (contentView == null) {
			contentView = View.inflate(this.mActivity,R.layout.comment_history_list_cell, null);
			CommentHistoryListItemWrapper holder = new CommentHistoryListItemWrapper(contentView);
			holder.setListener(this.mActivity);
			contentView.setTag(holder);
		}
		// If binding throws, the cell is still returned, with its delete button hidden.
		try {
			fillContent(position, contentView);
		} catch (Exception e) {
			e.printStackTrace();
			((CommentHistoryListItemWrapper) contentView.getTag()).setDeleteButtonVisible(false);
		}
		return contentView;
	}

	public void fillContent(int position, final View contentView) {
		CommentHistoryListItemWrapper holder = (CommentHistoryListItemWrapper) contentView.getTag();
		holder.historyTitle.setText(historyList.commentHistoryList.get(position).comicTitle);
		holder.articleTitle.setText(historyList.commentHistoryList.get(position).storyTitle);
		String befor = this.mActivity.getResources().getString(R.string.modify_date_befor);
		String after = this.mActivity.getResources().getString(R.string.modify_date_after);
		holder.commentDate.setText(Utility.getDateString(historyList.commentHistoryList.get(position).commentDate, befor, after));
		holder.commentText.setText(historyList.commentHistoryList.get(position).commentText);
		holder.goodCount.setText(historyList.commentHistoryList.get(position).goodCount + "");
		holder.commentIcon.setThumbnail(historyList.commentHistoryList.get(position).commentIcon);
		holder.setContentTypeIcon(
                historyList.commentHistoryList.get(position).isMangaComment,
                historyList.commentHistoryList.get(position).isChannelComment);

        // Set on every bind because recycled cells keep their earlier state.
        holder.setDeleteButtonVisible(userId == -1);
		holder.commentNo = historyList.commentHistoryList.get(position).commentNo;
		// 0 for manga and 1 otherwise, matching the cases in the activity's deleteComment.
		if(historyList.commentHistoryList.get(position).isMangaComment){
			holder.commentType = 0;
		}else{
			holder.commentType = 1;
		}

		if(historyList.commentHistoryList.get(position).valid){
			holder.forceDeletedMent.setVisibility(View.VISIBLE);
			// The line count is only known after layout, so the check is posted; text wrapping to
			// two or more lines is shrunk to fs_11.
			holder.forceDeletedMent.post(new Runnable() {
				@Override
				public void run() {
					if (holder.forceDeletedMent.getLineCount() >= 2) {
						holder.forceDeletedMent.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommentHistoryAdapter.this.mActivity.getResources().getDimensionPixelSize(R.dimen.fs_11));
					}
				}
			});
		}else{
			holder.forceDeletedMent.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the given VO itself, so later changes to its list are seen by getCount and getView.
	 */
	public void setData(CommentHistoryInfoListVO vo) {
		historyList = vo;
		notifyDataSetChanged();
	}
	public void addData(CommentHistoryInfoListVO vo) {
		// Appends the new entries at the end of the current list.
		this.historyList.commentHistoryList.addAll(this.historyList.commentHistoryList.size(), vo.commentHistoryList);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify; the caller calls notifyDataSetChanged afterwards.
	 */
	public void resetData(){
		historyList = null;
	}
}
