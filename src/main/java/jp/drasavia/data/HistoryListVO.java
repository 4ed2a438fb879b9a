/*
 * Holds reading history as ArticleVO entries built from stored ArticleReadHistory rows rather than
 * from JSON. setHistoryData is what fills the list.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.orm.tables.ArticleReadHistory;
import jp.drasavia.utils.DebugLog;

public class HistoryListVO extends BaseVO {

	public List<ArticleVO> articleHistoryList; 

	public HistoryListVO() {
		super();
		articleHistoryList = new ArrayList<ArticleVO>();
	}
	
	public HistoryListVO (String params) {
		super();
		articleHistoryList = new ArrayList<ArticleVO>();
		this.setJSON(params);
	}

	@Override
	protected void parse() {
	}
	 	
	public void setHistoryData(List<ArticleReadHistory> dbHistoryList){
		try{
			DebugLog.v("HistoryListVO.setHistoryData");

			// The list is replaced before copying begins. After an exception it holds only the
			// rows converted before the failure, and a null input leaves it empty.
			articleHistoryList = new ArrayList<ArticleVO>();

			for (int i = 0; i < dbHistoryList.size(); i++) {
				    ArticleVO articleVO = new ArticleVO();
				    articleVO.titleNo = dbHistoryList.get(i).getTitleNo();
					articleVO.titleTitle = dbHistoryList.get(i).getTitleName();

					articleVO.no = dbHistoryList.get(i).getArticleNo();
					articleVO.title = dbHistoryList.get(i).getArticleName();
					articleVO.pathThumbnail = dbHistoryList.get(i).getArticleThumnail();
					articleVO.pathTitleThumnail = dbHistoryList.get(i).getTitleThumnail();
					articleVO.author = dbHistoryList.get(i).getAuthor();
					// TextUtils.equals accepts null, so a missing flag gives false. Only exactly
					// "Y" gives true.
					articleVO.isAppignoreflg = TextUtils.equals(dbHistoryList.get(i).getAppIgnoreFlg(), "Y");
					articleHistoryList.add(articleVO);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasData () {
		// Built from a JSON string, the list stays empty because parse is empty, so this
		// returns false.
		return articleHistoryList.size() > 0;
	}
}
