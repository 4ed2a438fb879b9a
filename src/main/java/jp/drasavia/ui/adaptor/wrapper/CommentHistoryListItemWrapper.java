/*
 * Holds the views of one comment history row and forwards taps on the delete button to an
 * ICommentClickListener. The adaptor fills the public view fields directly. It must also store
 * commentNo and commentType, since a click reports whichever values were last set for this row.
 */
package jp.drasavia.ui.adaptor.wrapper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.comment.ICommentClickListener;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public class CommentHistoryListItemWrapper implements View.OnClickListener{

	public TextView historyTitle;
	public TextView articleTitle;
	public TextView commentDate;
	public TextView commentText;
	public TextView goodCount;
	public ThumbnailImageView commentIcon;
	public FrameLayout deleteBnt;
	public int commentNo;
	public int commentType;
	public TextView forceDeletedMent;
	private ICommentClickListener mCommentListener;

	public CommentHistoryListItemWrapper(View view){

		historyTitle = (TextView)view.findViewById(R.id.comment_history_title);
		articleTitle = (TextView)view.findViewById(R.id.comment_history_article_title);
		commentDate = (TextView)view.findViewById(R.id.comment_history_date);
		commentText = (TextView)view.findViewById(R.id.comment_history_comment);
		goodCount = (TextView)view.findViewById(R.id.comment_history_goodcount);
		deleteBnt = (FrameLayout)view.findViewById(R.id.commentDeleteBtn);
		commentIcon = (ThumbnailImageView)view.findViewById(R.id.comment_history_thumbnail_image);
		forceDeletedMent = (TextView)view.findViewById(R.id.comment_force_deleted_ment);
		deleteBnt.setOnClickListener(this);
	}
	public void setContentTypeIcon(boolean contentType, boolean workType){
		// workType takes priority and picks the challenge icon. Only otherwise does contentType
		// choose, with true giving the manga icon and false the novel icon. The zeros leave the
		// other three sides without a drawable.
		if (workType) {
			historyTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_comment_ch, 0, 0, 0);
		} else {
			historyTitle.setCompoundDrawablesWithIntrinsicBounds(contentType ? R.drawable.ic_comment_manga : R.drawable.ic_comment_novel, 0, 0, 0);
		}
	}
	public void setDeleteButtonVisible(boolean visible){
		deleteBnt.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public void setListener(ICommentClickListener listener){
		mCommentListener = listener;
	}

	@Override
	public void onClick(View v) {
		// setListener must have been called before a tap arrives, because the listener is used
		// here without a null check.
		mCommentListener.onDeleteClick(commentNo, commentType);
	}
}
