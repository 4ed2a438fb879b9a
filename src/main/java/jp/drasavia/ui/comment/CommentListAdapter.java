/*
 * Feeds a ListView with a flat list that mixes comment rows and in-feed ad rows, each held as a
 * CommentVO whose isTypeAD flag decides how it is drawn. setCommentList appends one page at a time
 * and asks the page object for an ad at each running comment count, and commentCount keeps running
 * across calls. getView builds either an InfeedADView or an inflated comment cell tagged with a
 * CommentListItemWrapper, and fillComment copies a comment's fields into that wrapper.
 */
package jp.drasavia.ui.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.data.CommentListVO;
import jp.drasavia.data.CommentVO;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.Utility;

public class CommentListAdapter extends BaseAdapter {

	private List<CommentVO> items;
	private Context mContext;
	/**
	 * Comments appended across all setCommentList calls; it is the slot number handed to
	 * getInfeedAD, and clear does not reset it.
	 */
	private int commentCount = 0;
	/**
	 * Handed to every new comment cell's wrapper as its click listener; it stays null with the
	 * ListView constructor, and the wrapper then drops taps.
	 */
	private ContentListFragment mFragment;
	private int mTitleNo = 0;
	private int mArticleNo = 0;

	public CommentListAdapter(Context context, ContentListFragment fragment) {
		mContext = context;
		items = new ArrayList<CommentVO>();
		this.mFragment = fragment;
	}

	/**
	 * The ListView argument is not kept, and mFragment stays null.
	 */
	public CommentListAdapter(Context context, ListView lv) {
		mContext = context;
		items = new ArrayList<CommentVO>();
	}

	/**
	 * Appends to items rather than replacing them, and a null page does nothing; titleNo and
	 * articleNo are kept only for the ad request event.
	 */
	public void setCommentList(CommentListVO svo, int adTiming_count, int titleNo, int articleNo) {
		if (svo == null)
			return;
		mTitleNo = titleNo;
		mArticleNo = articleNo;
		// For each comment, an ad due at the running count goes before it, and an ad due at
		// adTiming_count also goes right after the comment that reaches it when that comment is
		// the last on this page. Example: with adTiming_count 3, the third comment can be
		// followed by the ad for slot 3.
		for (int i = 0; i < svo.getCurrentPageCount(); i++) {
			CommentVO avo = svo.getInfeedAD(commentCount);
			if (avo != null) {
				items.add(avo);
			}
			items.add(svo.getCommentVO(i));
			commentCount++;
			if (commentCount == adTiming_count && i == svo.getCurrentPageCount() - 1) {
				if ((avo = svo.getInfeedAD(commentCount)) != null) {
					items.add(avo);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View target = null;

		// A recycled view is reused only when its kind matches the row: an ad row with a recycled
		// comment cell gives true != false, so a new InfeedADView is built, and the reverse case
		// inflates a new comment cell.
		if (convertView == null || (items.get(position).isTypeAD != convertView instanceof InfeedADView)) {
			if (items.get(position).isTypeAD) {
				target = new InfeedADView(mContext.getApplicationContext());
			} else {
				target = View.inflate(mContext.getApplicationContext(), R.layout.comment_cell, null);
				CommentListItemWrapper wrapper = new CommentListItemWrapper(target, mContext);

				wrapper.setNotice(mFragment);
				target.setTag(wrapper);
				target.setClickable(false);
			}
		} else {
			target = convertView;
		}

		// Any exception while binding is printed and swallowed, so the view is still returned,
		// possibly only partly filled.
		try {
			if (items.get(position).isTypeAD) {
				// The event is sent each time an ad row is bound, including when it scrolls back
				// into view.
				NClickUtil.nclick("drasaviaApp.pdtil_Cmnt.AD.Request", "" + mArticleNo, "" + mTitleNo, "", "ADG");
				int NCLIMAX_ITEM_COUNT = 14;
				((InfeedADView) target).setAdGeneration(NCLIMAX_ITEM_COUNT, items.get(position).adTag,
						View.inflate(mContext.getApplicationContext(), R.layout.adgene_comment, (InfeedADView) target));
			} else {
				fillComment(position, target);
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		return target;
	}

	/**
	 * The view must carry a CommentListItemWrapper tag, as only comment cells built in getView do;
	 * an ad view here fails on the cast.
	 */
	public void fillComment(int position, View target) {

		CommentListItemWrapper wrapper = (CommentListItemWrapper) target.getTag();
		CommentVO vo = (CommentVO) getItem(position);
		wrapper.setPosition(position);
		wrapper.setUserId(vo.userNo);
		wrapper.setCommentNo(vo.commentNo);
		wrapper.setNickname(vo.nickname);
		wrapper.setUserThumbnail(vo.pathThumbnail);
		String modifyBeforeStr = mContext.getResources().getString(R.string.modify_date_befor);
		String modifyAfterStr = mContext.getResources().getString(R.string.modify_date_after);
		wrapper.setMOdifyDate(Utility.getDateString(vo.modifyDate, modifyBeforeStr, modifyAfterStr));
		wrapper.setComment(vo.text);
		wrapper.setGoodCount(vo.goodCount);
		wrapper.setThumbnail(vo.pathThumbnail);
		// Own comments show the delete button and hide the notice button; everyone else's comments
		// show the reverse.
		wrapper.setShowDelete(vo.isSelf);
		wrapper.setShowDivider(true);
		wrapper.setNoticeVisible(!vo.isSelf);
	}

	public void clear() {
		// Only the list is replaced; commentCount, mTitleNo and mArticleNo keep their values.
		items = new ArrayList<CommentVO>();
	}

	public void setSomeItems() {
		// Keeps the first three rows, ads included; subList throws IndexOutOfBoundsException when
		// fewer than three rows exist.
		items = items.subList(0, 3);
	}

	/**
	 * Removes only the first row with a matching number, then returns at once, so the for-each
	 * loop never advances over the changed list; false when nothing matches.
	 */
	public boolean deleteItem(int commentNo) {
		if (items != null) {
			for (CommentVO vo : items) {
				if (vo.commentNo == commentNo) {
					items.remove(vo);
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
}
