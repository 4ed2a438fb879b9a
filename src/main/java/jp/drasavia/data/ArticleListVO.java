/*
 * Turns one JSON response into an episode list (listArticle) plus title-level display, share and
 * ad settings, using one of two layouts. The constructors hand the JSON to BaseVO.setJSON. The
 * overridden parse picks a layout from isSupportHistMode, which the two-argument constructor
 * assigns before setJSON so the flag is already in place. After parsing, setAuthInfo merges price
 * and permission data from a second response into the same ArticleVO objects and keeps that
 * response. setRentalTargetArticleExists reads the kept response, so it only gives a real answer
 * after setAuthInfo. The sort toggles and setVersionThumbnailShowFlg reorder or annotate
 * listArticle in place.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListVO extends BaseVO
{
	/**
	 * Null until a parse method reaches the "its" array; getArticleVO checks for null, but the
	 * size, id, sort and search methods assume it has been filled.
	 */
	public List<ArticleVO> listArticle;
	public List<ArticleVO> nomalList = new ArrayList<ArticleVO>();
	public List<ArticleVO> priorList = new ArrayList<ArticleVO>();
	public TitleVO titleVO;
	public String title = "";
	public int titleNo = 0;
	public int totalCount = 0;
	public int totalAidCnt = 0;
	
	/**
	 * Highest orderno among parsed articles; it starts at 0, so lists whose ordernos are all
	 * negative leave it at 0.
	 */
	public int maxOrderId = 0;
	public Boolean isFavorite = false;
	public String shareUrl;
	public String shareWord;
	public String pathThumbnail = "";
	public String pathThumbnailDomain = "http://thumb.webtoon-portal.example/webtoon";
	public String pathThumbnailArtist = "";
	public String weimg1 = "";
	public String weimg2 = "";
	public String weurl1 = "";
	public String weurl2 = "";
	public String stl = "";
	public String bgcolor = "";
	public String menucolor = "";
	public BannerVO banner;
	public BannerVO textBanner;
	public BannerVO bannerPurchase = null;
	public String adgbannertag = "";
	public String nendtag = "";
	public String fivetag = "";
	public List<Integer> infeedADList = new ArrayList<Integer>();
	public String adtype = "";
	public String adtag = "";
	public boolean enableSell = true;
	/**
	 * Direction applied by the next sortToggle call: false sorts ascending, true descending, and
	 * each call flips it.
	 */
	public boolean isDesc = false;
	public boolean isSupportHistMode = false;
	public boolean isChallenge = false;
	public String contentType = "";
	public boolean isVoiceComic = false;
	public boolean isEpubComic = false;
	/**
	 * Written only by setRentalTargetArticleExists.
	 */
	public boolean isRentalTargetArticleExists;
	public ArticlePermissionListVO mArticlePermissionListVO = null;
	public long artistUserNo;

	public ArticleListVO()
	{
		super();
	}
	
	public ArticleListVO(String json)
	{
		super.setJSON(json);
	}
	public ArticleListVO(String json, boolean pIsSupportHistMode)
	{
		isSupportHistMode = pIsSupportHistMode;
		super.setJSON(json);
	}

	@Override
	protected void parse()
	{	
		if(isSupportHistMode)
		{
			this.parseForSupportArticleHist();
		}else{
			this.parseForNomalArticleList();
		}
	}
	
	public void parseForNomalArticleList()
	{
		DebugLog.v("ArticleListVO parsing");
		
		if(jsonobject.has("data"))
		{
			try
			{
				// Replaces the root object with its "data" object, so every later read in this
				// method is relative to that inner object.
				jsonobject = this.loopJSONObject(jsonobject, "data");
				this.title = this.getString(jsonobject, "tit", "");
				this.shareUrl = this.getString(jsonobject, "su", "");
				this.shareWord = this.getString(jsonobject, "sw");
				this.totalCount = this.getInt(jsonobject, "tot") - 1;
				this.isFavorite = (this.getInt(jsonobject, "fav") == 1 ? true : false);

				// The domain read here replaces the field's default (empty string when "td" is
				// absent) and is prefixed to image paths, e.g. td "D/" plus weimg1 "a.png" gives
				// "D/a.png".
				this.pathThumbnailDomain = this.getString(jsonobject, "td", "");
				this.weimg1 = this.pathThumbnailDomain + this.getString(jsonobject, "weimg1", "");
				this.weimg2 = this.pathThumbnailDomain + this.getString(jsonobject, "weimg2", "");
				this.weurl1 = "http://images.webcomic.example/app/wish/index.html";
				this.weurl2 = this.pathThumbnailDomain + this.getString(jsonobject, "weurl2", "");
				this.stl = this.getString(jsonobject, "stl", "");
				this.bgcolor = this.getString(jsonobject, "bgcolor");
				this.menucolor = this.getString(jsonobject, "menucolor");
				
				this.isChallenge = TextUtils.equals(jsonobject.optString("cf"), "Y");

				this.isChallenge = TextUtils.equals(jsonobject.optString("cf"), "Y");
				this.enableSell = JSONUtil.getBoolean(this.jsonobject, "sellflg", "Y", true);
				if(JSONUtil.has(this.jsonobject, "contentType"))
				{
					this.contentType = JSONUtil.getString(this.jsonobject, "contentType");
					this.isVoiceComic = TextUtils.equals(this.contentType,"V");
					this.isEpubComic = TextUtils.equals(this.contentType,"E");
				}
				
				if(this.jsonobject.has("af"))
				{
					this.pathThumbnailArtist = this.getString(this.jsonobject,"af");
				}
				
				// bannerPurchase is only built when "bulkImg" has both non-null "items" and "td";
				// otherwise it keeps its null value.
				if(!jsonobject.isNull("bulkImg"))
				{
					JSONObject jsonObject = jsonobject.getJSONObject("bulkImg");

					if(!jsonObject.isNull("items") && !jsonObject.isNull("td"))
					{
				    	bannerPurchase = new BannerVO(jsonObject.getJSONObject("items"), jsonObject.getString("td"));
					}
				}

				// "dtl" is required: getJSONObject throws JSONException when it is missing, which
				// skips every later step and leaves those fields at their defaults.
				TitleVO mTitleVO = new TitleVO(this.jsonobject.getJSONObject("dtl"), this.pathThumbnailDomain);
				this.titleVO = mTitleVO;
				
				String pathThumbnailm;
				// Challenge titles use the medium thumbnail and others the large one; an empty
				// choice falls back to the title's plain pathThumbnail below.
				if(isChallenge) {
					pathThumbnailm = mTitleVO.pathThumbnailm ;
				} else {
					pathThumbnailm = mTitleVO.pathThumbnailL ;
				}
				this.pathThumbnail = pathThumbnailm ; 
				// 空の時はpathThumbnailを設定する
				if (pathThumbnailm.isEmpty()) {
					this.pathThumbnail = this.titleVO.pathThumbnail;
				}
				
				// Titles without "tid" leave each ArticleVO with whatever title id its own
				// constructor set.
				final boolean has = this.jsonobject.has("tid");
				final int tid = has ? this.jsonobject.getInt("tid") : 0 ;
			
				this.jsonarray = this.jsonobject.getJSONArray("its");
				this.listArticle = new ArrayList<ArticleVO>();
				// From here totalCount equals the number of entries in "its", which is also the
				// loop bound.
				this.totalCount = this.jsonarray.length();
				for(int i=0;i<this.totalCount;i++)
				{
					ArticleVO mArticleVO = new ArticleVO(this.jsonarray.getJSONObject(i), this.pathThumbnailDomain);
					// Voiceモード設定
					mArticleVO.isVoiceComic = this.isVoiceComic;
					// epubモード設定
					mArticleVO.isEpubComic = this.isEpubComic;
					// タイトルのIDをセット。
					if (has) {
						mArticleVO.setTitleID(tid);
					}
					// Keeps the running maximum; with ordernos 3, 7, 5 maxOrderId ends at 7.
					if(this.maxOrderId < mArticleVO.orderno){
						this.maxOrderId = mArticleVO.orderno;
					}
					this.listArticle.add(mArticleVO);
				}
				
				// An "adImg" object must hold both "td" and "items"; if either is missing
				// getString or getJSONObject throws and parsing stops here.
				if (!jsonobject.isNull("adImg")) {
					JSONObject jsonObject = jsonobject.getJSONObject("adImg");
					String pathThumbnail = jsonObject.getString("td");
					JSONObject items = jsonObject.getJSONObject("items");
					banner = new BannerVO(items, pathThumbnail);
				}

				if (jsonobject.has("textBanner") && !jsonobject.isNull("textBanner"))
				{
					JSONObject jsonObject = jsonobject.getJSONObject("textBanner");
					String pathThumbnail = jsonObject.getString("td");
					JSONObject items = jsonObject.getJSONObject("items");
					textBanner = new BannerVO(items, pathThumbnail);
				}
				
				if (JSONUtil.has(this.jsonobject, "au"))
				{
					this.artistUserNo = this.jsonobject.getLong("au");
				}
				
				// Clears the ad tag values and the in-feed index list so they start empty before
				// adtaglist is read.
				this.adgbannertag = "";
				this.fivetag = "";
				this.infeedADList = new ArrayList<Integer>();
				
				if (JSONUtil.has(this.jsonobject, "adtaglist"))
				{
					JSONObject tagobj = JSONUtil.getJSONObject(this.jsonobject, "adtaglist");
					if (null != tagobj)
					{
						this.adgbannertag = JSONUtil.get(tagobj, "adgtaga", "");
						this.fivetag = JSONUtil.get(tagobj, "fivetaga", "");
						this.nendtag = JSONUtil.get(tagobj, "nendtaga", "");
						
						// The adgtags array is read only when the key exists and its string form
						// is not empty.
						if (JSONUtil.has(tagobj, "adgtags")
								&& !TextUtils.isEmpty(JSONUtil.getString(tagobj
										, "adgtags")))
						{
							final JSONArray adgtags = JSONUtil.getJSONArray(tagobj, "adgtags");
							for (int n = 0; n < adgtags.length(); n++)
							{
								JSONObject adgtag = adgtags.getJSONObject(n);
								if (JSONUtil.has(adgtag, "index"))
								{
									// Every entry with an "index" adds that index, but adtype and
									// adtag are overwritten per entry, so the last qualifying
									// entry decides them.
									infeedADList.add(JSONUtil.get(adgtag, "index", 0));
									String infeedData = JSONUtil.getString(adgtag, "taga", "");
									// "taga" must split on ":" into exactly two parts: "T:abc"
									// gives adtype "T" and adtag "abc", while "T:a:b" has three
									// parts and goes to the fallback.
									if (!infeedData.isEmpty() && infeedData.split(":").length == 2)
									{
										String adData[] = infeedData.split(":");
										adtype = adData[0];
										adtag = adData[1];
									} 
									else
									{
										// When the fallback check fails too, adtype and adtag keep
										// the values from an earlier entry, or "" if there was
										// none.
										if (JSONUtil.isPossibleString(adgtag, "adgtaga")) {
											adtype = "ADG";
											adtag = JSONUtil.getString(adgtag, "adgtaga", "");
										}
									}
								}

							}
						}
					}
				}
				
			}
			catch (JSONException e) {
				// The exception is only printed; fields assigned before the failing read keep
				// their new values.
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * History layout: each ArticleVO is built empty and filled from flat keys, instead of being
	 * built by ArticleVO's JSON constructor.
	 */
	public void parseForSupportArticleHist()
	{
		if(jsonobject.has("data"))
		{
			try
			{
				jsonobject = this.loopJSONObject(jsonobject, "data");
				this.titleNo = this.getInt(jsonobject, "titleNo");
				this.title = this.getString(jsonobject, "titleName", "");
				this.pathThumbnailDomain = this.getString(jsonobject, "td", "");

				//supportArticle独自
				this.totalAidCnt = this.getInt(jsonobject, "totalAidCnt");
				
				// A fresh, empty TitleVO; pathThumbnailL is filled only when the domain is
				// non-empty.
				titleVO = new TitleVO();
				
				if(!"".equals(this.pathThumbnailDomain))
				{
					titleVO.pathThumbnailL = this.pathThumbnailDomain + this.getString(jsonobject, "thm_m", "");
				}
				titleVO.artistName = this.getString(jsonobject, "artistDispName", "");
				
				
				if(this.jsonobject.has("af"))
				{
					this.pathThumbnailArtist = this.getString(this.jsonobject,"af");
				}

				jsonarray = jsonobject.getJSONArray("its");
				listArticle = new ArrayList<ArticleVO>();
				totalCount = jsonarray.length();
				
				for(int i=0;i<this.totalCount;i++)
				{
					ArticleVO vo = new ArticleVO();
					
					vo.title = this.getString(jsonarray.getJSONObject(i), "subTitle", "");
					// The domain is prefixed even when empty, e.g. "" plus "t.png" gives "t.png".
					vo.pathThumbnail = this.pathThumbnailDomain + this.getString(jsonarray.getJSONObject(i), "thm", "");
					// "articleNo" is required: a missing key throws, and only the articles added
					// before it stay in listArticle.
					vo.no = jsonarray.getJSONObject(i).getInt("articleNo");
					vo.modifyDate = this.getLong(jsonarray.getJSONObject(i), "lastAidDt");

					//supportArticle独自
					vo.goodcount = this.getInt(jsonarray.getJSONObject(i), "totalAidCnt");
					
					listArticle.add(vo);
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}	

	/**
	 * For each article, a matching product entry (by article no) copies price, prior, product
	 * number and event fields. A matching permission entry sets isPurchase and isRental, where
	 * isRental means a key or a master key was used. Any exception, for example when listArticle
	 * is null, is caught and ignored, so articles handled before it stay updated and later ones
	 * are left as they were.
	 */
	public void setAuthInfo(String authInfo){
		try 
		{
			ArticlePermissionListVO vo = new ArticlePermissionListVO(authInfo);
			mArticlePermissionListVO = vo;
			for (int i = 0; i < listArticle.size(); i ++) {
				final int ano = listArticle.get(i).no;
				if (vo.productMap.containsKey(ano)) {
					final ArticlePermissionListVO.ArticleProductVO cvo = vo.productMap.get(ano);
					listArticle.get(i).freeFlg = TextUtils.equals(cvo.freeFlag, "Y");
					listArticle.get(i).isPrior = cvo.isPrior;
					listArticle.get(i).price = cvo.price;
					listArticle.get(i).productNo = cvo.productNo;
					listArticle.get(i).eventPrice = cvo.epc;
					listArticle.get(i).eventFlg = TextUtils.equals(cvo.holdingEventFlag, "Y");
				} else {
					//productMapにない場合は販売なしフラグを立てる。
					listArticle.get(i).isOnSale = false;
				}

				if (vo.permissionMap.containsKey(ano)) {
					final ArticlePermissionListVO.ArticlePermissionVO avo = vo.permissionMap.get(ano);
					listArticle.get(i).isPurchase = avo.isPay;
					listArticle.get(i).isRental = avo.isKeyUsed || avo.isMasterKeyUserd;
				}
			}
		} 
		catch (Exception e) 
		{
		}
	}
	/**
	 *  購入確認ができても、読めないエピソードがあるかどうかを判定する
	 */
	public void setRentalTargetArticleExists() {
		// Reset first so that each early return below leaves the flag false.
		isRentalTargetArticleExists = false ;
		if ( mArticlePermissionListVO == null ) return ;
		if (mArticlePermissionListVO.productMap == null || mArticlePermissionListVO.permissionMap == null || listArticle == null) return ;
		
		for(ArticleVO av : listArticle){
			// An article counts as readable only if it has a permission entry whose isPay is true;
			// the first unreadable article whose product freeFlag is "W" sets the flag and ends
			// the loop.
			boolean isRead = mArticlePermissionListVO.permissionMap.containsKey(av.no) && mArticlePermissionListVO.permissionMap.get(av.no).isPay;
			if(!isRead && mArticlePermissionListVO.productMap.containsKey(av.no)
					&& TextUtils.equals(mArticlePermissionListVO.productMap.get(av.no).freeFlag, "W")){
				isRentalTargetArticleExists = true ;
				break ;
			}
		}
	}
	
	public int getTotalCount(){
		return this.totalCount;
	}
	/**
	 * Clamps the index into range: with 5 articles, 9 becomes 4 and -2 becomes 0.
	 */
	public ArticleVO getArticleVO(int articleListId){
		if(this.listArticle == null) return null;
		
		if(articleListId > this.listArticle.size()-1) articleListId = this.listArticle.size()-1;
		else if(articleListId < 0) articleListId = 0;
		ArticleVO vo = this.listArticle.get(articleListId);
		
		return vo;
	}
	
	/**
	 * Linear search by article no; when nothing matches, the first article is returned instead of
	 * null.
	 */
	public ArticleVO getArticleVOForNo(int no)
	{
		for(ArticleVO vo: listArticle)
		{
			if(vo.no == no) return vo;
		}
		return listArticle.get(0);
	}

	/**
	 * With isDesc false this sorts by ascending orderno and sets isDesc true, so the next call
	 * sorts descending; e.g. 2,1,3 becomes 1,2,3, then 3,2,1.
	 */
	public void sortToggleNovel() {
		if (isDesc) {
			Collections.sort(listArticle, new Comparator<ArticleVO>() {
				@Override
				public int compare(ArticleVO lhs, ArticleVO rhs) {
					return rhs.orderno - lhs.orderno;
				}
			});
		} else {
			Collections.sort(listArticle, new Comparator<ArticleVO>() {
				@Override
				public int compare(ArticleVO lhs, ArticleVO rhs) {
					return lhs.orderno - rhs.orderno;
				}
			});
		}
		isDesc = !isDesc;
	}

	/**
	 * Same orderno toggle as sortToggleNovel, sharing the isDesc flag, so calls to either method
	 * alternate direction together.
	 */
	public void sortToggleCommic() {
		if (isDesc) {
			Collections.sort(listArticle, new Comparator<ArticleVO>() {
				@Override
				public int compare(ArticleVO lhs, ArticleVO rhs) {
					return rhs.orderno - lhs.orderno;
				}
			});
		} else {
			Collections.sort(listArticle, new Comparator<ArticleVO>() {
				@Override
				public int compare(ArticleVO lhs, ArticleVO rhs) {
					return lhs.orderno - rhs.orderno;
				}
			});
		}
		isDesc = !isDesc;
	}
	
	/**
	 * Marks the first article of each run of equal vno: vno 1,1,2,1 gives true,false,true,true.
	 * The start value -1 makes the first article true unless its own vno is -1.
	 */
	public void setVersionThumbnailShowFlg(){
		long vno = -1l;
		for(ArticleVO vo : listArticle){
			if(vno != vo.vno){
				vno = vo.vno;
				vo.vIsShowThumbnail = true;
			}else{
				vo.vIsShowThumbnail = false;
			}
		}
	}
	
	public TitleVO getTitleVO(){
		return this.titleVO;
	}
	
	public int getArticleSize(){
		return this.listArticle.size();
	}
	
	/**
	 * Reads the last list element, so which id this returns depends on the current sort order.
	 */
	public int getFirstArticleId(){
		return listArticle.get(listArticle.size() - 1).no;
	}
	/**
	 * Reads the first list element; like getFirstArticleId, the answer depends on the current sort
	 * order.
	 */
	public int getLastArticleId(){
		return listArticle.get(0).no;
	}
	
	public String getShareUrl() {
		return shareUrl;
	}
	
	public String getShareWord() {
		return shareWord;
	}
	
	public String getPathThumbnailArtist(){
		return this.pathThumbnailArtist;
	}
}
