/*
 * Parses the home tab response into two sets of recommendation blocks. Regular blocks come from
 * "items" and use the "td" thumbnail domain. Best-challenge blocks come from the optional "bitems"
 * and use the optional "ctd" domain. Each block holds detail entries, and a detail keeps a TitleVO
 * or an ArticleVO depending on its type. Callers read blocks by index through the bounds-checked
 * getters, or take the whole arrays.
 */
package jp.drasavia.data;

import java.util.Arrays;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HomeRecListVO - ホーム タブ
 **/
public class HomeRecListVO extends BaseVO {

	/* 	private variables */
	private HomeRecVO[]			listHomeRec;
	private int totalCnt;									// リスト数

	private String pathThumbnailDomain	= "";				// サムネイル画像の Domain

	private HomeRecVO[]			bListHomeRec;
	private int btotalCnt;									// リスト数
	private String bPathThumbnailDomain	= "";
	private JSONArray bJsonArray;

	/**
	 * コンストラクタ
	 */
	public HomeRecListVO () {
		super();
	}
	public HomeRecListVO (String params) {
		super();
		this.setJSON(params);
	}
	

	@Override
	protected void parse () {
		DebugLog.v("HomeRecListVO parsing");
		if(jsonobject.has("data")){
			try {
				// "td" and "items" are both required. If either is missing, the counts stay 0,
				// listHomeRec stays null, and the best-challenge part is not read.
				jsonobject = loopJSONObject(jsonobject, "data");

				// ドメイン
				pathThumbnailDomain	= jsonobject.getString("td");
				jsonarray	= jsonobject.getJSONArray("items");
				totalCnt	= jsonarray.length();

				// home block data
				listHomeRec	= new HomeRecVO[totalCnt];
				for (int i = 0; i < jsonarray.length(); i++) {
					listHomeRec[i] = new HomeRecVO(jsonarray.getJSONObject(i), pathThumbnailDomain, false);
				}
				
				// Without "ctd", best-challenge images are built from an empty domain.
				if(jsonobject.has("ctd")) {
					// ドメイン
					bPathThumbnailDomain = jsonobject.getString("ctd");
				}
				if(jsonobject.has("bitems")) {
					bJsonArray =jsonobject.getJSONArray("bitems");
					btotalCnt	= bJsonArray.length();
					// home block data
					bListHomeRec	= new HomeRecVO[btotalCnt];
					for(int i =0; i < btotalCnt; i++) {
						bListHomeRec[i] = new HomeRecVO(bJsonArray.getJSONObject(i), bPathThumbnailDomain, true);
					}
				}
			}
			catch (JSONException e) {
				DebugLog.v(e);
				e.printStackTrace();
			}
		}
	}

	/*
	 * リスト数を取得
	 */
	public int getTotalCount(){
		return totalCnt;
	}
	public int getBTotalCount() {
		return btotalCnt;
	}
	
	public HomeRecVO getHomeRecVO(int index){
		// Returns null instead of throwing for an out-of-range index, or when parsing did not
		// build the array.
		if(index >= 0 && listHomeRec != null && index <= listHomeRec.length-1	) return listHomeRec[index];
		return null;
	}
	public HomeRecVO getBHomeRecVO(int index) {
		if(index >= 0 && bListHomeRec != null && index <= bListHomeRec.length-1	) return bListHomeRec[index];
		return null;
	}
	
	/**
	 * Returns the internal array itself, which is null if parse did not reach it.
	 */
	public HomeRecVO[] getHomeRecVOArray(){
		return listHomeRec;
	}
	
	public HomeRecVO[] getBHomeRecVOArray(){
		return bListHomeRec;
	}

	
	/* 	HomeRecVO */
	public class HomeRecVO extends BaseVO{
		private HomeRecDetailVO[] listHomeRecDetailVO;
		public String title;
		
		public HomeRecVO (JSONObject json, String pathThumbnailDomain, boolean isBest) {
			try {
				// jsonarray here is this block's own inherited field. Building a block therefore
				// leaves alone the list's array, whose length parse's loop rereads on each pass.
				jsonarray	= json.getJSONArray("dtl");
				title = json.getString("btl");
				listHomeRecDetailVO = new HomeRecDetailVO[jsonarray.length()];
				for (int i = 0; i < jsonarray.length(); i++) {
					listHomeRecDetailVO[i] = new HomeRecDetailVO(jsonarray.getJSONObject(i), pathThumbnailDomain, isBest);
				}
			} catch (JSONException e) {
				// If "dtl" or "btl" is missing, listHomeRecDetailVO stays null, and getTotalCount
				// and getHomeRecDetailVO then throw NullPointerException.
				e.printStackTrace();
			}
		}
		
		public int getTotalCount(){
			return listHomeRecDetailVO.length;
		}

		public List<HomeRecDetailVO> getListHomeRecDetailVO(){
			// Arrays.asList gives a fixed-size view backed by the array, so add or remove throws
			// and set writes through to the array.
			return Arrays.asList(listHomeRecDetailVO);
		}
		
		public HomeRecDetailVO getHomeRecDetailVO(int index) {
			return listHomeRecDetailVO[index];
		}
	}

	// homeRecのdetail 

	public class HomeRecDetailVO extends BaseVO {
		public static final String TYPE_TITLE 		="title";
		public static final String TYPE_ARTICLE 	="article";
		public static final String TYPE_FLAG_NEW 	="new";
		public static final String TYPE_FLAG_END 	="end";
		
		private TitleVO titleVO = null;
		private ArticleVO articleVO = null;
		public String type;
		public String title;
		public String pathImage;
    	public String pathImageVl;
		public String shortDesc;
		public String icon;
		public int titleid;
		public boolean isBestChallenge;

		public HomeRecDetailVO(JSONObject json, String pathThumbnailDomain, boolean isBest) {
			try {
				type = json.getString("typ");
				title = json.getString("itl");
				// Plain concatenation: a domain of "d/" and a "thm" of "a.jpg" give "d/a.jpg".
				pathImage = pathThumbnailDomain+json.getString("thm");
				shortDesc = json.getString("stit");
				icon = json.getString("icn");
				titleid = json.getInt("tid");
				isBestChallenge = isBest;
				JSONObject dtlObj = json.getJSONObject("dtl");
				// Any type other than "title" or "article" leaves both getters returning null.
				if(type.equals(TYPE_TITLE)){
					titleVO = new TitleVO(dtlObj, pathThumbnailDomain);
				}else if(type.equals(TYPE_ARTICLE)) {
					articleVO = new ArticleVO(dtlObj, pathThumbnailDomain);
				}
				
			} catch (JSONException e) {
				// A missing key stops the constructor at that point, and the fields after it keep
				// their defaults.
				e.printStackTrace();
			}
		}
		
		public TitleVO getTitleVO(){
			return titleVO;
		}
		
		public ArticleVO getArticleVO(){
			return articleVO;
		}
		
		/**
		 * True only for regular blocks of type "title". Best-challenge details never use the title
		 * cell.
		 */
		public boolean isTitleCellView() {
			return !isBestChallenge && TYPE_TITLE.equals(type);
		}
	}
}
