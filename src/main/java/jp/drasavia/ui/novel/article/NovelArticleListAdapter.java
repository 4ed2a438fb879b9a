/*
 * Feeds a ListView with one row per novel episode. setContentList stores the episode list and
 * title number and loads that title's read states from ArticleDAO. getView then binds each row
 * through a NovelArticleListItemWrapper kept in the row view's tag. fillContent dims rows whose
 * episode number is in the read states and shows the bookmark icon on the row matching the parent
 * activity's mArticleState. refreshReadData reloads the read states and sortToggle reorders the
 * list, and each then calls notifyDataSetChanged so visible rows are bound again; setContentList
 * must run before rows are drawn or sorted.
 */
package jp.drasavia.ui.novel.article;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;

/**
 * 小説の一覧表に表示するエピソード情報を読み込むAdapterクラス
 */
public class NovelArticleListAdapter extends BaseAdapter
{
    /**
     * Episode data for the rows; it is null until setContentList, and while null getCount reports
     * 0.
     */
    private ArticleListVO mConetentList = null;
    private int mTitleNo = 0;
    /**
     * 現在読了済みのエピソードNoのリスト
     */
    private List<ArticleState> mReadList;

    /** 作品にいいねがついているか */
    private boolean isGoodOn = false;

    /** 選択されたentryNo */
    private int goodArticleNo = -1;

    private Activity mActivity;

    /**
     * コンストラクタ
     */
    public NovelArticleListAdapter(Context context) {
        super();
        // The context must be an Activity, and fillContent later casts it to
        // NovelArticleListActivity, so the adapter only works inside that screen.
        mActivity = (Activity)context;
        // Starts empty rather than null so containsReadList has a list to scan before the first
        // database load.
        mReadList = Collections.emptyList();
    }

    /**
     * リストに表示するエピソードの情報を持つArticleListVOをセット<br>
     * 新着順/配信順の変更などでコンテンツを更新したい場合もこのメソッドを呼ぶ
     */
    public void setContentList(ArticleListVO vo, int no) {
        mConetentList = vo;
        mTitleNo = no;
        // Does not call notifyDataSetChanged itself; the caller triggers the redraw.
        mReadList = ArticleDAO.getInstance(mActivity).selectArticleList(ArticleDAO.Service.Novel, mTitleNo);
    }

    /**
     * 既読かどうか等の状態をデータベースから取りし、現在の一覧表の状態に反映させる
     */
    public void refreshReadData() {
        if (mReadList != null) {
            mReadList.clear();
        }
        // Queries with the title number saved by setContentList, so calling this before
        // setContentList queries title 0.
        mReadList = ArticleDAO.getInstance(mActivity).selectArticleList(ArticleDAO.Service.Novel, mTitleNo);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        NovelArticleListItemWrapper wrapper;
        // A wrapper is built only for new views; a recycled convertView already carries its
        // wrapper in the tag, which fillContent reads back.
        if(convertView == null){
            convertView = View.inflate(DrasaviaApplication.instance, R.layout.novel_article_cell_layout, null);
            wrapper = new NovelArticleListItemWrapper(mActivity, convertView);
            convertView.setTag(wrapper);
        }
        // Any exception while binding is printed and swallowed, so the row view is still returned,
        // keeping whatever it showed before.
        try{
            fillContent(position, convertView);
        }catch(Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 指定の位置のエピソードの情報をコンテンツリストより取り出して反映させる
     *
     * @param pos リストのpositionを指定する
     * @param view View
     */
    public void fillContent(int pos, View view)
    {
        NovelArticleListItemWrapper contentView = (NovelArticleListItemWrapper)view.getTag();
        ArticleVO contentItem = mConetentList.getArticleVO(pos);
        contentView.setTitle(contentItem.title);
        contentView.setGoodCntText(contentItem.goodcount);
        contentView.setDate(contentItem.modifyDate);
        if( containsReadList(contentItem.no) ){
            contentView.setDim(true);
        }else{
            contentView.setDim(false);
        }

        /*
         * しおりのアイコンを表示/非表示を設定する。
         */
        ArticleState state = ((NovelArticleListActivity)mActivity).mArticleState;
        if(null != state && state.getArticleNo() == contentItem.no) {
            contentView.setDogearVisiblity(true);
        } else {
            contentView.setDogearVisiblity(false);
        }
    }

    /**
     * 指定の番号のエピソードが既読かどうかを返す
     *
     * @return 引数のentryNoが既読であればtrue,未読であればfalse
     */
    public boolean containsReadList(int no){
        // Linear scan of the read states, so each row bind costs one pass over the list; returns
        // false when the list is null or empty.
        boolean ret = false;
        if(mReadList != null){
            for(ArticleState h: mReadList){
                if(no == h.getArticleNo()){
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        // Row count comes from getTotalCount of the episode list, not from the read states.
        return (mConetentList!=null)?mConetentList.getTotalCount():0;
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
     * このAdapterが持つコンテンツ、つまりエピソード一覧の順番を配信順と新着順とで切り替える
     */
    public void sortToggle() {
        // Needs setContentList to have run; the reorder happens inside ArticleListVO, and the
        // notify makes the list bind every visible row again by position.
        mConetentList.sortToggleNovel();
        notifyDataSetChanged();
    }
}
