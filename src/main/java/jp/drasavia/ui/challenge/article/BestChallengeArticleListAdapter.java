/*
 * Feeds a list of one title's articles, showing manga cells or novel cells depending on the flag
 * passed to setContentList. Articles found in the read list that ArticleDAO returns for the title
 * are dimmed. The article matching the hosting activity's mArticleState gets a dog-ear.
 * setContentList must run before rows exist: until then getCount reports zero, and sortToggle
 * needs the list it stores.
 */
package jp.drasavia.ui.challenge.article;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.common.wrapper.CellListArticleWrapper;
import jp.drasavia.ui.novel.article.NovelArticleListItemWrapper;

public class BestChallengeArticleListAdapter extends BaseAdapter {
	private Activity mActivity;
	/**
	 * Null until setContentList runs, and while it is null getCount reports zero rows.
	 */
	private ArticleListVO mConetentList = null;
	private int mTitleNo = 0;
	/**
	 * Chooses both the cell layout and which ArticleDAO service the read list is loaded from.
	 */
	private boolean isManga = true;
	private List<ArticleState> mReadList;

	public BestChallengeArticleListAdapter(Context context) {
		this.mActivity = (Activity) context;
		this.mReadList = Collections.emptyList();
	}

	public void setContentList(ArticleListVO list, int no, boolean type) {
		this.mConetentList = list;
		this.mTitleNo = no;
		isManga = type;
		// mTitleNo is assigned first because getReadArticleList queries with the field rather than
		// with a parameter.
		this.mReadList = getReadArticleList(type);
	}

	/**
	 * Loads the read state of the current mTitleNo's articles, from the Toon service when type is
	 * true and from the Novel service otherwise.
	 */
	public List<ArticleState> getReadArticleList(boolean type) {
		List<ArticleState> list = null;

		if(type) {
			list = ArticleDAO.getInstance().selectArticleList(ArticleDAO.Service.Toon, mTitleNo);
		} else {
			list = ArticleDAO.getInstance().selectArticleList(ArticleDAO.Service.Novel, mTitleNo);
		}
		return list;
	}

	public void refreshReadData() {
		if(mReadList != null) {
			mReadList.clear();
		}
		// Reloads with the flag last given to setContentList, then redraws so the dimming matches
		// the new read state.
		mReadList = getReadArticleList(isManga);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return isManga? getMangaView(position,convertView,parent):getNovelView(position, convertView, parent);
	}
	private View getNovelView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A recycled view keeps its wrapper in its tag, so a new cell is inflated and wrapped
			// only when no view is passed in.
			convertView = View.inflate(BaseDrasaviaApplication.getIns(), R.layout.novel_article_cell_layout,null);
			NovelArticleListItemWrapper wrapper = new NovelArticleListItemWrapper(mActivity,convertView);
			convertView.setTag(wrapper);
		}
		try{
			NovelArticleListItemWrapper contentView = (NovelArticleListItemWrapper)convertView.getTag();
			ArticleVO contentItem = mConetentList.getArticleVO(position);

			contentView.setTitle(contentItem.title);
			contentView.setGoodCntText(contentItem.goodcount);
			contentView.setDate(contentItem.modifyDate);

			if(containsReadList(contentItem.no)){
				contentView.setDim(true);
			}
			else{
				contentView.setDim(false);
			}
			// The hosting context must be a BestChallengeArticleListActivity, whose mArticleState
			// marks the one article that shows a dog-ear.
			ArticleState ast = ((BestChallengeArticleListActivity)mActivity).mArticleState;
			if(ast != null && ast.getArticleNo() == contentItem.no){
				contentView.setDogearVisiblity(true);
			}
			else{
				contentView.setDogearVisiblity(false);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	private View getMangaView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			CellListArticleWrapper wrapper = new CellListArticleWrapper(mActivity, true);
			convertView = wrapper.getView();
			convertView.setTag(wrapper);
		}
		CellListArticleWrapper wrapper = (CellListArticleWrapper) convertView.getTag();

		try {
			ArticleVO contentItem = mConetentList.getArticleVO(position);

			wrapper.setThumbnail(contentItem.pathThumbnail);
			wrapper.setTitle(contentItem.title);
			wrapper.setDate(contentItem.modifyDate);
			wrapper.setGoodCount(contentItem.goodcount);
			if(containsReadList(contentItem.no)){
				wrapper.setDim(true);
			} else {
				wrapper.setDim(false);
			}
			// Manga cells in this list always hide the download control.
			wrapper.setDownLoadVisible(false);
			ArticleState ast = ((BestChallengeArticleListActivity)mActivity).mArticleState;
			if(ast != null && ast.getArticleNo() == contentItem.no){
				wrapper.setDogearVisiblity(true);
			} else {
				wrapper.setDogearVisiblity(false);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Rebinds a novel cell outside getView. Unlike getNovelView it has no try block, so a missing
	 * item or a tag that is not a NovelArticleListItemWrapper throws to the caller.
	 */
	public void fillContent(int index, View convertView){
		NovelArticleListItemWrapper contentView = (NovelArticleListItemWrapper)convertView.getTag();
		ArticleVO contentItem = mConetentList.getArticleVO(index);
		contentView.setTitle(contentItem.title);
		contentView.setGoodCntText(contentItem.goodcount);
		contentView.setDate(contentItem.modifyDate);
		if(containsReadList(contentItem.no)){
			contentView.setDim(true);
		}
		else{
			contentView.setDim(false);
		}
		ArticleState ast = ((BestChallengeArticleListActivity)mActivity).mArticleState;
		if(ast != null && ast.getArticleNo() == contentItem.no){
			contentView.setDogearVisiblity(true);
		}
		else{
			contentView.setDogearVisiblity(false);
		}
	}
	/**
	 * Scans the read list linearly for each row, so the cost grows with the number of read
	 * articles. A null list counts as nothing read.
	 */
	public boolean containsReadList (int no){
		boolean result = false;
		if(mReadList != null){
			for (ArticleState as : mReadList){
				if(no == as.getArticleNo()){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	@Override
	public int getCount() {
		return mConetentList != null? mConetentList.getTotalCount():0;
	}

	@Override
	public Object getItem(int location) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Requires setContentList to have run. The content list reorders itself by its comic or novel
	 * rule, and then the view is redrawn.
	 */
	public void sortToggle() {
		if(isManga) {
			mConetentList.sortToggleCommic();
		} else {
			mConetentList.sortToggleNovel();
		}
		this.notifyDataSetChanged();
	}

}
