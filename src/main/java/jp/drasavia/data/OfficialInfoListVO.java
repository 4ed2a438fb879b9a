/*
 * Reads official-info items from a JSON response. parse() moves into "data", takes the thumbnail
 * domain "td" and builds one OfficialItemVO per "items" entry. Each item prefixes its square image
 * path with that domain and, based on its "typ", builds either a TitleVO or an ArticleVO detail
 * that is passed the same domain. Any exception in parse is swallowed, so the array may stay null
 * or be only partly filled.
 */
package jp.drasavia.data;

import java.util.Arrays;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	オフィシャル情報のデータ
 */
public class OfficialInfoListVO extends BaseVO{

	private OfficialItemVO[]	listOfficialItemList;
	private String				pathThumbnailDomain = "";

	public OfficialInfoListVO(String json){
		super();
		super.setJSON(json);
	}
	protected void parse() {
		DebugLog.v("OfficialInfoListVO parsing");
		if(jsonobject.has("data")){
			try{
				jsonobject = loopJSONObject(jsonobject, "data");
				pathThumbnailDomain = jsonobject.getString("td");
				jsonarray	= jsonobject.getJSONArray("items");
				listOfficialItemList	= new OfficialItemVO[jsonarray.length()];
				for(int i = 0; i < jsonarray.length(); i++){
					JSONObject obj = (JSONObject)jsonarray.get(i);
					listOfficialItemList[i] = new OfficialItemVO(obj, pathThumbnailDomain);
				}
			}catch (Exception e) {}
		}
	}

	public List<OfficialItemVO> getList(){
		// Arrays.asList returns a fixed-size list backed by the array, so changes to its elements
		// show in this object.
		return Arrays.asList(listOfficialItemList);
	}

	public class OfficialItemVO extends BaseVO{

		public static final String	TYPE_TITLE		= "title";
		public static final String	TYPE_ARTICLE	= "article";

		public String	type;
		public String	title;
		public String	pathImage_sq;
		public String	shortDesc;
		public String	icon;
		public int titleid;
		private TitleVO		titleVO			= null;
		private ArticleVO	articleVO		= null;

		public OfficialItemVO(JSONObject obj, String pathThumbnail){
			try{
				type			= obj.getString("typ");
				title			= obj.getString("itl");
				// isNull is true both for a missing key and for a JSON null, so either case gives
				// "" instead of a path made of the domain alone.
				if(obj.isNull("thm_sq"))pathImage_sq		= "";
				else pathImage_sq		= pathThumbnail + obj.getString("thm_sq");
				shortDesc		= obj.getString("stit");
				icon			= obj.getString("icn");
				titleid			= obj.getInt("tid");


				// A missing "dtl" throws here and leaves both details null. A "typ" other than
				// "title" or "article" also leaves both getters returning null.
				JSONObject detailObj = obj.getJSONObject("dtl");
				if(type.equals(TYPE_TITLE)){
					titleVO = new TitleVO(detailObj, pathThumbnail);
				}else if(type.equals(TYPE_ARTICLE)){
					articleVO = new ArticleVO(detailObj, pathThumbnail);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}

		public TitleVO getTitleVO(){
			return this.titleVO;
		}

		public ArticleVO getArticleVO(){
			return this.articleVO;
		}
	}
}
