/*
 * Parses a genre's title-list response into TitleVO entries, passing the response's "td" value to
 * each title as its thumbnail domain.
 */
package jp.drasavia.data;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;

public class GenreTitleListVO extends BaseVO {

	/* 	public variables */

	// リスト
	public  ArrayList<TitleVO> listTitleAll		= null;			// 全リスト

	public int 	totalTitleCount	 = 0;					// リスト数

	// サムネイル画像のドメイン
	private String pathThumbnailDomain	   = "http://thumb.comic.naver.com/webtoon";

	/**
	 * コンストラクタ
	 */
	public GenreTitleListVO(String params) {
		super();
		this.setJSON(params);
	}

	@Override
	protected void parse(){
		DebugLog.v("GenreTitleListVO parsing");
		if(jsonobject.has("data")){
			try {
				jsonobject = loopJSONObject(jsonobject, "data");
				totalTitleCount = getInt(jsonobject, "tot");
				pathThumbnailDomain = getString(jsonobject, "td");
				listTitleAll = new ArrayList<TitleVO>();
				jsonarray = jsonobject.getJSONArray("its");
				// The loop runs "tot" times rather than over the array length. If "tot" is larger
				// than the array, getJSONObject throws at the first missing index, the exception
				// is printed, and listTitleAll keeps the titles added before it.
				for (int i = 0; i < totalTitleCount; i++) {
					listTitleAll.add(new TitleVO(jsonarray.getJSONObject(i), pathThumbnailDomain));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
