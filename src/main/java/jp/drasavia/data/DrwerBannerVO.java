/*
 * Parses the banner list shown in a drawer. "td" supplies a thumbnail domain, and each entry of
 * "items" becomes a DrwerBannerItemVO whose image path is prefixed with that domain. Each item
 * decodes its "detail" object by its "status" code into a title, an article or a URL. Callers
 * fetch items by position through getDrwerBannerVO.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DrwerBannerVO extends BaseVO{

	public DrwerBannerVO() {
		super();
	}

	public DrwerBannerVO(String json) {
		super();
		setJSON(json);
	}

	private int totalCount = 0;
	private String pathThumbnailDomain = "";
	private DrwerBannerItemVO[] listEventPage;

	protected void parse() {
		DebugLog.v("DrwerBannerVO parsing");

		if (jsonobject.has("data")) {
			try {
				// loopJSONObject from BaseVO is called with the "data" key, and its result
				// replaces jsonobject, so the keys below are read from that object.
				jsonobject = loopJSONObject(jsonobject, "data");

				pathThumbnailDomain = jsonobject.getString("td");

				jsonarray = jsonobject.getJSONArray("items");
				totalCount = jsonarray.length();
				// An empty "items" array leaves listEventPage null, so getListVO returns null
				// while getTotalCount returns 0.
				if(totalCount == 0)return;

				listEventPage = new DrwerBannerItemVO[totalCount];
				for (int i = 0; i < totalCount; i++) {
					listEventPage[i] = new DrwerBannerItemVO(jsonarray.getJSONObject(i), pathThumbnailDomain);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public int getTotalCount() {
		return totalCount;
	}

	public DrwerBannerItemVO[] getListVO() {
		return listEventPage;
	}

	public DrwerBannerItemVO getDrwerBannerVO(int position) {

		// Returns null for a negative index, an index past the end, or when no items were parsed;
		// with three items, positions 0 to 2 are valid.
		if(position >= 0 && listEventPage != null && position <= listEventPage.length - 1){
			return listEventPage[position];
		}else{
			return null;
		}
	}


	public class DrwerBannerItemVO extends BaseVO{
		private TitleVO titleVO = null;
		private ArticleVO articleVO = null;
	    private String internetURL = "";

		public int type = 0;
	    public String pathEventPageImage = "";
	    public String memo01 = "";
	    public String memo02 = "";
	    public String memo03 = "";
		public boolean visibleNewIcon = false;

		public DrwerBannerItemVO(JSONObject obj, String domain) {
			try {
				// status decides how "detail" is read: 1 builds a TitleVO, 2 builds an ArticleVO,
				// and any other value reads "url". The getters for the kinds not chosen return
				// null or "".
				type = obj.getInt("status");
				// A domain of "d/" and an imgUrl of "a.png" give "d/a.png".
				pathEventPageImage = domain+obj.getString("imgUrl");
				// Only a newFlag of exactly 1 shows the new icon.
				visibleNewIcon = obj.getInt("newFlag") == 1;

				memo01 = obj.getString("memo");
				memo02 = obj.getString("memo2");
				memo03 = obj.getString("memo3");

				JSONObject detailObj = obj.getJSONObject("detail");
				if(type == 1){
					titleVO = new TitleVO(detailObj, domain);
				}else if( type == 2){
					articleVO = new ArticleVO(detailObj, domain);
				}else if( type == 3){
					internetURL = detailObj.getString("url");
				}else{
					internetURL = detailObj.getString("url");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	    public TitleVO getTitleVO(){
	    	return titleVO;
	    }
	    public ArticleVO getArticleVO(){
	    	return articleVO;
	    }
	    public String getURL(){
	    	return internetURL;
	    }
	}
}
