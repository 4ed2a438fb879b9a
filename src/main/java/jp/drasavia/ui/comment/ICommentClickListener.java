/*
 * Callbacks raised by a comment cell; CommentListItemWrapper calls onGoodClick,
 * onBadInvisibleClick, the one-argument onDeleteClick and onViewUserComment.
 */
package jp.drasavia.ui.comment;

import android.widget.TextView;

public interface ICommentClickListener {
		public void onBadClick(int commentNo);
		public void onDeleteClick(int commentNo);
		public void onDeleteClick(int commentNo,int goodCnt);
		public void onBadInvisibleClick(int commentNo);
		public void onGoodClick(int commentNo,TextView goodTextView, int voPosition);
		void onViewUserComment(long userNo, String nickName, String userThumbnailPath);

}
