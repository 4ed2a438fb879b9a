/*
 * Callbacks for good, bad and delete actions on a comment; good also receives count text and icon.
 */
package jp.drasavia.ui.image.detail;

import android.widget.ImageView;
import android.widget.TextView;

public interface ICommentClickListener {

	public void onGoodClick(int polish, TextView goodCnt, ImageView mGoodIcon);
	public void onBadClick(int polish);
	public void onDeleteClick(int polish);
}
