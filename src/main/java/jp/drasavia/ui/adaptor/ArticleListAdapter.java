/*
 * Feeds a list view with episode rows from an ArticleListVO, building one CellListArticleWrapper
 * per row and reusing it through the row view's tag. Callers first pass the content and an id
 * through setContentList, which also loads the stored read list; refreshReadData reloads both the
 * in-memory read keys and that list. A row is dimmed when read, shows a download mark when the
 * episode is downloadable and already stored, and shows a dog-ear when its number matches the
 * hosting activity's current article state. setReadItem records a newly read key in the database
 * and in memory.
 */
package jp.drasavia.ui.adaptor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.article.ArticleListActivity;
import jp.drasavia.ui.challenge.article.BestChallengeArticleListActivity;
import jp.drasavia.ui.common.wrapper.CellListArticleWrapper;

public class ArticleListAdapter extends BaseAdapter {
	private Activity mActivity;
	private ArticleListVO mConetentList = null;
	/**
	 * Maps read keys of the form drasaviaId-articleNo to the value returned by the database
	 * insert; it starts empty and is filled by refreshReadData and setReadItem.
	 */
	private HashMap<String, Long> mReadItemList = null;
	private int mDrasaviaId = 0;
	private List<ArticleState> mReadList;
    List<DownloadArticle> mDownloadArticleList;

	public ArticleListAdapter( Context context ){
		// The context must be an Activity, or this cast throws ClassCastException; getView also
		// checks the activity's concrete type to find the current article.
		this.mActivity = (Activity)context;
        mReadItemList = new HashMap<String, Long>();
	}

	public void setContentList( ArticleListVO conetentList , int drasaviaId ){
		mConetentList = conetentList;
		mDrasaviaId = drasaviaId;
        // The read list is loaded for the Toon service and this id at once, so rows drawn after
        // this call see the stored read state.
        mReadList = ArticleDAO.getInstance(mActivity).selectArticleList( ArticleDAO.Service.Toon, mDrasaviaId );
	}

    public void setContentList( ArticleListVO listVo, int drasaviaId , List<DownloadArticle> downloadArticleList){
        mConetentList = listVo;
        mDrasaviaId = drasaviaId;
        mDownloadArticleList = downloadArticleList;
        mReadList = ArticleDAO.getInstance(mActivity).selectArticleList( ArticleDAO.Service.Toon, mDrasaviaId );
    }

    public void refreshReadData(){
        // Clearing first means keys that are no longer in the database do not linger; getItemList
        // fills the map passed to it.
        mReadItemList.clear();
        NewItemDAO.getIns(BaseDrasaviaApplication.instance).getItemList(mReadItemList);
        this.notifyDataSetChanged();

        if(mReadList != null){
            mReadList.clear();
        }
        mReadList = ArticleDAO.getInstance(mActivity).selectArticleList( ArticleDAO.Service.Toon, mDrasaviaId );
    }

	@Override
	public View getView(int posion, View convertView, ViewGroup parent) {
		View _view = null;
		CellListArticleWrapper contentView ;

		if(convertView == null){
			contentView = new CellListArticleWrapper(mActivity, true);
			_view = contentView.getView();
			// Keeping the wrapper as the tag lets a recycled convertView hand back its wrapper
			// below instead of building a new one.
			_view.setTag(contentView);
		}else{
			_view = convertView;
		}

		contentView = (CellListArticleWrapper)_view.getTag();
		// Any exception while filling a row, such as a null content list or an out-of-range
		// position, is printed, and the row keeps whatever it showed before.
		try{
			ArticleVO item = mConetentList.getArticleVO(posion);
			contentView.setThumbnail(item.pathThumbnail);
			contentView.setTitle(item.title);
			contentView.setDate(item.modifyDate);
			contentView.setGoodCount(item.goodcount);
            contentView.setGoodCountView(mActivity, true, true);

			// An episode counts as read when the in-memory key "drasaviaId-articleNo" (for example
			// 12-5) is present or the stored read list holds its number; read rows are dimmed.
			if((mReadItemList != null && mReadItemList.get(mDrasaviaId+"-"+item.no)!=null)
            || containsReadList(item.no)){
				contentView.setDim(true);
			}else{
				contentView.setDim(false);
			}
            if(item.enableDownload){
                DownloadDAO.getInstance(BaseDrasaviaApplication.instance);
                if(DownloadDAO.isArticleExists( BaseDrasaviaApplication.instance, mDrasaviaId, item.no)){
                    contentView.setDownLoadVisible(true);
                }else{
                    contentView.setDownLoadVisible(false);
                }
            }else{
                contentView.setDownLoadVisible(false);
            }

            // Only the two list activities expose a current article state; any other host leaves
            // this null, so no row gets the dog-ear.
            ArticleState mArticleState = null;
            if(mActivity instanceof ArticleListActivity) {
                mArticleState = ((ArticleListActivity)mActivity).mArticleState;
            } else if(mActivity instanceof BestChallengeArticleListActivity) {
                mArticleState = ((BestChallengeArticleListActivity)mActivity).mArticleState;
            }

            if(mArticleState != null &&
                mArticleState.getArticleNo() == item.no){
                contentView.setDogearVisiblity(true);
            }else{
                contentView.setDogearVisiblity(false);
            }
		}catch(Exception e){
			e.printStackTrace();
		}

		return _view;
	}

	@Override
	public int getCount() {
		// With no content set the list reports zero rows.
		return (mConetentList != null)? mConetentList.getTotalCount() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

    /**
     * Linear scan that returns true at the first stored state whose article number equals
     * articleNo, and false when the list is null or empty.
     */
    public boolean containsReadList(int articleNo){
        boolean isExist = false;
        if( mReadList != null ) {
            Iterator<ArticleState> iterator = mReadList.iterator();
            while(iterator.hasNext()) {
                ArticleState as = iterator.next();
                if(articleNo == as.getArticleNo()) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

	public boolean setReadItem( String readKey){
		//DBアクセス
		boolean result = false;
		// A key already in memory is not written again, so a duplicate returns false without
		// touching the database.
		if(mReadItemList != null && mReadItemList.get(readKey) == null){
			//DBの書き込みはApplicationContext
			long dbRet = NewItemDAO.getIns(BaseDrasaviaApplication.instance.getApplicationContext()).insertItem(readKey);

			mReadItemList.put(readKey, dbRet);
			result = true;
		}
		return result;
	}

	public void clearList(){
		mReadItemList.clear();
	}

	public void sortToggle(){
		// mConetentList is not null-checked here, so setContentList must have run first.
		mConetentList.sortToggleCommic();
		this.notifyDataSetChanged();
	}
}
