/*
 * Holds a notice list read from a JSON response. parse() moves into the "data" object, builds one
 * NoticeVO per "list" entry and, when "catelist" is present, a category list; the getters then
 * expose the count, last document number, single notices and category lookup. If "data" is absent,
 * nothing is built and both listNotice and categoryList stay null. A JSONException part way
 * through keeps whatever was filled before it, and every later field keeps its default.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListVO extends BaseVO {
	private int totalCount = 0;
	private int lastDocno;
	private NoticeVO[] listNotice;
	public List<NoticeCategory> categoryList;

	public static class NoticeCategory {
		public String catekey;
		public String cate;
		public int cateno;
	}

	public static class NoticeVO extends BaseVO {
		public String	category		= "";
		public int		documentNo		= 0;
		public String	title			= "";
		public String	dispStartDate	= "";
		public String	webviewURL		= "";

		/**
		 * Fields are read in order, so a missing key stops the rest. For example, a missing
		 * "title" leaves title, dispStartDate and webviewURL as "", because the URL is built only
		 * after all reads succeed.
		 */
		public NoticeVO(JSONObject obj) {
			try {
				category = obj.getString("cate");
				documentNo = obj.getInt("docno");
				title = obj.getString("title");
				dispStartDate = obj.getString("dispStartDt");
				webviewURL = GlobalInfoPath.getURLtoNoticeDetailPage(documentNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public NoticeListVO(){
		super();
	}

	public NoticeListVO(String json){
		super();
		super.setJSON(json);
	}

	protected void parse() {

		DebugLog.v("NoticeListVO parsing");
		if(jsonobject.has("data")){
			try {
				jsonobject = loopJSONObject(jsonobject, "data");
				jsonarray = jsonobject.getJSONArray("list");
				// This is the number of entries received, not a server total. It is set before
				// "lastDocno" is read, so a missing "lastDocno" leaves totalCount set while
				// listNotice stays null.
				totalCount = jsonarray.length();
				lastDocno = jsonobject.getInt("lastDocno");
				listNotice  = new NoticeVO[totalCount];
				for (int i = 0; i < jsonarray.length(); i++) {
					// If an entry fails to read, the loop stops and the later array slots stay
					// null.
					listNotice[i] = new NoticeVO(jsonarray.getJSONObject(i));
				}
				// Created even when "catelist" is absent, so a parse that gets this far gives an
				// empty list rather than null.
				categoryList = new ArrayList<>();
				if(jsonobject.has("catelist")){
					JSONArray jArr = jsonobject.getJSONArray("catelist");
					int len = jArr.length();
					for(int i = 0 ; i < len; i++) {
						JSONObject obj = jArr.getJSONObject(i);
						NoticeCategory category = new NoticeCategory();
						category.catekey = obj.getString("catekey");
						category.cate = obj.getString("cate");
						category.cateno = obj.getInt("cateno");
						categoryList.add(category);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public NoticeCategory getCategory(String catekey){
		// Returns null if parse never reached the list creation, for example when "data" was
		// missing.
		if(categoryList == null){
			return null;
		}
		for(NoticeCategory category:categoryList){
			// The first entry wins when keys repeat, and TextUtils.equals treats two null keys as
			// equal.
			if(TextUtils.equals(category.catekey, catekey)){
				return category;
			}
		}
		return null;
	}

	public int getTotalCount(){
		return this.totalCount;
	}

	public int getLastDocno(){
		return lastDocno;
	}


	public NoticeVO getNoticeVO(int position){
		// Valid positions are 0 to length-1. For example, with 3 notices position 3 returns null,
		// as does any position before parsing fills the array.
		if(position >= 0 && listNotice != null && position <= listNotice.length - 1){
			return listNotice[position];
		}
		return null;
	}

}
