/*
 * Renders each article of an ArticleListVO as a CellListArticleWrapper row and dims rows already
 * read. Read state is a map of keys "<drasaviaId>-<articleNo>" loaded from NewItemDAO by
 * refreshReadData, or added one at a time through setReadItem, which also writes the key to the
 * DAO. setContentList must come first: getCount is 0 until a list is set. setGoodOn marks one
 * article so the next binding of its row adds one to its good count.
 */
package jp.drasavia.ui.wishevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.ui.common.wrapper.CellListArticleWrapper;

public class WishEventResultListAdaptor extends BaseAdapter{
	private Context mContext = null;
	private ArticleListVO mConetentList = null;
	/**
	 * Keys present here mark read articles; each value is what the DAO returned for that key.
	 */
	private HashMap<String, Long> mReadItemList = null;
	/**
	 * Title ID used as the read-key prefix; 0 until setContentList is called.
	 */
	private int mDrasaviaId = 0;
	private boolean isGoodOn = false;
	private int goodArticleNo = -1;
	
	public WishEventResultListAdaptor(Context context){
		mContext = context;
        mReadItemList = new HashMap<String, Long>();
	}
	
	public void setContentList(ArticleListVO list, int drasaviaId){
		 mConetentList = list;
		 mDrasaviaId = drasaviaId;
	}
	
    public void refreshReadData() {
        mReadItemList.clear();
        NewItemDAO.getIns(BaseDrasaviaApplication.getIns()).getItemList(mReadItemList);
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return mConetentList!=null? mConetentList.getTotalCount():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	CellListArticleWrapper cellWrapper;
        // The wrapper is created once per new row view and kept in its tag, so recycled views skip
        // inflation.
        if(v == null){
        	cellWrapper = new CellListArticleWrapper(mContext, true);
        	v = cellWrapper.getView();
        	v.setTag(cellWrapper);
        }else {
        	cellWrapper = (CellListArticleWrapper)v.getTag();
        }
        try {
        	ArticleVO item = mConetentList.getArticleVO(position);
        	cellWrapper.setTitle(item.title);
        	// The increment is written into the ArticleVO itself and the flag cleared at once, so
        	// the count grows by exactly one however often the row is rebound.
        	if (isGoodOn && item.no == goodArticleNo) {
        		item.goodcount += 1;
        		clerGoodOn();
        	}
        	cellWrapper.setThumbnail(item.pathThumbnail);
        	cellWrapper.setGoodCount(item.goodcount);
        	cellWrapper.setDate(item.modifyDate);
            // Example: drasaviaId 12 and article 345 give the key "12-345".
            if (mReadItemList != null && mReadItemList.get(mDrasaviaId + "-" + item.no) != null)
                cellWrapper.setDim(true);
            else
                cellWrapper.setDim(false);		
        }catch (Exception e) {
			e.printStackTrace();
		}
        return v;
	}
    /**
     * Returns true only when the key was new; an existing key is neither inserted again nor
     * changed.
     */
    public boolean setReadItem(String key)
    {
      boolean inserted = false;
      if ((mReadItemList != null) && (mReadItemList.get(key) == null))
      {
        long itemNo = NewItemDAO.getIns(BaseDrasaviaApplication.getIns().getApplicationContext()).insertItem(key);
        this.mReadItemList.put(key, Long.valueOf(itemNo));
        inserted = true;
      }
      return inserted;
    }
    public void clearList()
    {
      this.mReadItemList.clear();
    }
    
    public void setGoodOn(boolean isOn, int articleNo) {
    	isGoodOn = isOn;
    	goodArticleNo = articleNo;
    }
    
    public void clerGoodOn() {
    	setGoodOn(false, -1);
    }
}
