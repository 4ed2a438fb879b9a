/*
 * Flattens a help response into one list of display rows. Each group in "data" may add a category
 * row from "cate", followed by one message row for each entry in its "list", carrying a title and
 * document number. Rows are read back by index through getHelpVO.
 */
package jp.drasavia.data;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpListVO extends BaseVO {

	public static final int TYPE_CATEGORY	= 0;
	public static final int TYPE_MESSAGE	= 1;

	private int totalCount = 0;
	private ArrayList<HelpVO> listHelp;
	
	public HelpListVO() {}
	
	public HelpListVO(String params) {
		super();
		this.setJSON(params);
	}
	
	@Override
	protected void parse() {
		DebugLog.v("HelpListVO parsing");
		
		if(jsonobject.has("data")){
			try {
				jsonarray			= jsonobject.getJSONArray("data");
				HelpVO helpVO		= null;
				listHelp = new ArrayList<HelpVO>();
				// Example: [{cate:"A", list:[x,y]}, {list:[z]}] gives rows A, x, y, z, so
				// totalCount is 4 and getTitleCount is 1.
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject easyUnregistVO = jsonarray.getJSONObject(i);
					if(easyUnregistVO.has("cate")) {
						helpVO		= new HelpVO(TYPE_CATEGORY, easyUnregistVO.getString("cate"), "", 0, "");
						listHelp.add(helpVO);
					}
					// Every group needs "list", whether or not it has "cate". A group without it
					// raises a JSONException.
					final JSONArray messageArr = easyUnregistVO.getJSONArray("list");
					for(int j=0; j< messageArr.length(); j++) {
						final JSONObject msgObj = messageArr.getJSONObject(j);
						helpVO	= new HelpVO(TYPE_MESSAGE, "", msgObj.getString("title"), msgObj.getInt("docno"), "");
						listHelp.add(helpVO);
					}
				}
				// Assigned only after the whole array parses, so any JSONException leaves
				// totalCount at 0 even when listHelp already holds rows.
				totalCount			= listHelp.size();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getTitleCount(){
		int count = 0;
		for(int i = 0;i < totalCount;i++){
			HelpVO helpVO = getHelpVO(i);
			if(helpVO.type == TYPE_CATEGORY) count ++;
		}
		return count;
	}
	
	/*
	 * リスト数を取得
	 */
	public int getTotalCount(){
		return totalCount;
	}
	
	/*
	 * 指定リストのHelpVOを取得
	 */
	public HelpVO getHelpVO(int index){
		// Returns null for an index outside the list, or when parse has not built the list.
		if(index >= 0 && listHelp != null && index <= listHelp.size()-1) return listHelp.get(index);
		return null;
	}
	
	public class HelpVO extends BaseVO {
		
		public int type = TYPE_CATEGORY;
		public String category = "";
		public String title = "";
		public int documentNo = 0;
		public String webviewURL = "";

		public HelpVO(int type, String category, String title, int documentNo, String webview_url) {
			super();
			this.type = type;
			this.category = category;
			this.title = title;
			this.documentNo	= documentNo;
			this.webviewURL = webview_url;
			// This replaces the webview_url argument. webviewURL always comes from documentNo,
			// which is 0 for category rows.
			webviewURL = GlobalInfoPath.getURLtoHelpDetailPage(documentNo);
		}
	}
}
