/*
 * Parses the key and permission response for one title: key counters from "kinfo", three maps
 * keyed by article number built from the "ainfo", "pinfo" and "rinfo" arrays, and vote, share,
 * callback and ad-reward settings. Each nested class reads one array entry.
 * ArticleListVO.setAuthInfo builds one of these and looks up each article's number in
 * permissionMap and productMap.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePermissionListVO extends BaseVO
{
	public int titleNo;

	/**
	 * The key counters keep their zero defaults whenever the matching "kinfo" value is absent or
	 * null.
	 */
	public long keyNo;
	public int maxKeyCnt;
	public int keyCnt;
	public int eventKeyCnt;
	public long timeLeft;
	public long recoveryTime;
	public long availableTime;
    public int masterKeyCnt;
    public boolean noRecovery;

    public BannerVO banner;
	public BannerVO textBanner;
	
	/**
	 * The maps are built fresh in parse and stay null if "data" is missing or parsing throws
	 * before they are built.
	 */
	public Map<Integer, ArticlePermissionVO> permissionMap;
	public Map<Integer, ArticleProductVO> productMap;
	public Map<Integer, ArticleReadVO> readMap;
	public String eventShareUrl = "";
	public String eventShareWord = "";
	public String callbackUrl = "";
	public boolean visibleVote = false;
	public boolean isVoted = false;
	public boolean enableVote = false;
	public String votetext = "";
	public String voteNo = "";
	/**
	 * Set true once any "pinfo" entry has freeFlag "W"; parse never sets it back to false.
	 */
	public boolean isRentalExists;
	public String adRewardFlg = "N";
	public int adRewardCount = 0;
	
	public ArticlePermissionListVO(String data)
	{
		super.setJSON(data);
	}
	
	@Override
	protected void parse()
	{
		DebugLog.v("ArticlePermissionListVO parsing");
		if(jsonobject.has("data"))
		{
			try
			{
				jsonobject = this.loopJSONObject(jsonobject, "data");
				// "tno" and "kinfo" are required; a missing one throws and skips everything after
				// it.
				this.titleNo = this.jsonobject.getInt("tno");
				
				JSONObject kinfo = this.jsonobject.getJSONObject("kinfo");
				// isNull is also true for absent keys, so each guard skips both missing and null
				// values.
				if(!kinfo.isNull("kno")) this.keyNo = kinfo.getLong("kno");
				if(!kinfo.isNull("maxkcnt")) this.maxKeyCnt = kinfo.getInt("maxkcnt");
				if(!kinfo.isNull("kcnt")) this.keyCnt = kinfo.getInt("kcnt");
				if(!kinfo.isNull("ekcnt")) this.eventKeyCnt = kinfo.getInt("ekcnt");
				if(!kinfo.isNull("tleft")) this.timeLeft = kinfo.getLong("tleft");
				if(!kinfo.isNull("rtime")) this.recoveryTime = kinfo.getLong("rtime");
				if(!kinfo.isNull("atime")) this.availableTime = kinfo.getLong("atime");
				if(!kinfo.isNull("mkcnt")) this.masterKeyCnt = kinfo.getInt("mkcnt");
				if(!kinfo.isNull("noRecovery")) this.noRecovery = TextUtils.equals(kinfo.getString("noRecovery"), "Y");

				if (this.jsonobject.has("adImg") && !this.jsonobject.isNull("adImg")) {
					
					JSONObject jsonObject = this.jsonobject.getJSONObject("adImg");
					String pathThumbnail = jsonObject.getString("td");
					JSONObject items = jsonObject.getJSONObject("items");
					this.banner = new BannerVO(items, pathThumbnail);
				}
				this.permissionMap = new HashMap<Integer, ArticlePermissionVO>();
				if(!this.jsonobject.isNull("ainfo"))
				{
					JSONArray ainfo = this.jsonobject.getJSONArray("ainfo");
					
					if( ainfo != null && ainfo.length() > 0){
						for(int i = 0, size = ainfo.length(); i<size ;i++)
						{
							ArticlePermissionVO permissionVO  = new ArticlePermissionVO(ainfo.getJSONObject(i));
							
							// Entries sharing an article number overwrite each other, so the last
							// one in the array wins.
							permissionMap.put(permissionVO.articleNo, permissionVO);
						}
					}
					
				}
				this.productMap = new HashMap<Integer, ArticleProductVO>();
				if(!this.jsonobject.isNull("pinfo"))
				{
					JSONArray pinfo = this.jsonobject.getJSONArray("pinfo");
					
					if( pinfo != null && pinfo.length() > 0){
						for(int i = 0, size = pinfo.length(); i<size ;i++)
						{
							ArticleProductVO productVO  = new ArticleProductVO(pinfo.getJSONObject(i));
							
							productMap.put(productVO.articleNo, productVO);
							if(TextUtils.equals(productVO.freeFlag, "W")){
								isRentalExists = true;
							}
						}
					}
				}

				this.readMap = new HashMap<Integer, ArticleReadVO>();
				if(!this.jsonobject.isNull("rinfo"))
				{
					JSONArray rinfo = this.jsonobject.getJSONArray("rinfo");

					if( rinfo != null && rinfo.length() > 0){
						for(int i = 0, size = rinfo.length(); i<size ;i++)
						{
							ArticleReadVO readVO = new ArticleReadVO(rinfo.getJSONObject(i));
							
							readMap.put(readVO.articleNo, readVO);
						}
					}
					
				}

				// visibleVote starts false and becomes true only when the JSONUtil.has check
				// passes and both "votetext" and "sno" are non-empty.
				visibleVote = false;
				if(!jsonobject.isNull("voteinfo"))
				{
					final JSONObject obj= jsonobject.getJSONObject("voteinfo");
					if(JSONUtil.has(obj, "enable", "voted", "sno", "votetext")) {
						enableVote = JSONUtil.getBoolean(obj, "enable", "Y", false);
						// The vote banner is built from the voteinfo object itself with an empty
						// thumbnail domain.
						this.textBanner = new BannerVO(obj, "");
						isVoted = JSONUtil.getBoolean(obj, "voted", "Y", false);
						votetext = JSONUtil.get(obj, "votetext", "");
						voteNo = JSONUtil.get(obj, "sno", "");
						if (!votetext.isEmpty() && !voteNo.isEmpty()) {
							visibleVote = true;
						} else {
							visibleVote = false;
						}
					} else {
						visibleVote = false;
					}
				}
				
				// Each optional value is copied only when present and non-null; otherwise it keeps
				// its default ("" for the strings, "N" for adRewardFlg, 0 for adRewardCount).
				if( jsonobject.has("shareUrl") && !jsonobject.isNull("shareUrl") ){
					eventShareUrl = jsonobject.optString("shareUrl");
				}
				
				if( jsonobject.has("shareWord") && !jsonobject.isNull("shareWord") ){
					eventShareWord = jsonobject.optString("shareWord");
				}
				
				if( jsonobject.has("callbackUrl") && !jsonobject.isNull("callbackUrl") ){
					callbackUrl = jsonobject.optString("callbackUrl");
				}

				if( jsonobject.has("adRewardFlg") && !jsonobject.isNull("adRewardFlg") ){
					adRewardFlg = jsonobject.optString("adRewardFlg");
				}

				if( jsonobject.has("adRewardCount") && !jsonobject.isNull("adRewardCount") ){
					adRewardCount = jsonobject.optInt("adRewardCount");
				}

			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Last-read time of one article; unlike its siblings, its constructor passes JSONException to
	 * the caller.
	 */
	public static class ArticleReadVO{
		 
		public int articleNo;
		public long lastreadDt;

		public ArticleReadVO(JSONObject obj)  throws JSONException
		{
			articleNo = JSONUtil.getInt(obj, "ano");
			lastreadDt = JSONUtil.getLong(obj, "lastreaddt");
		}
	}
	
	/**
	 * Reads one "ainfo" entry with optX calls, so a missing key gives 0 or false instead of
	 * throwing; an entry without "ano" is stored under article number 0.
	 */
	public static class ArticlePermissionVO{
		
		public int articleNo;
		public boolean isPay;
		public boolean isKeyUsed;
		public boolean isMasterKeyUserd;
		public long authEndDt;
		
		public boolean isHavePermission;
		
		public ArticlePermissionVO(JSONObject obj){
			try {
				articleNo = obj.optInt("ano");
				isPay =TextUtils.equals(obj.optString("pflg"), "Y");
				isKeyUsed = TextUtils.equals(obj.optString("kflg"), "Y");
				isMasterKeyUserd = TextUtils.equals(obj.optString("mkflg"), "Y");
				authEndDt = obj.optLong("aed", 0);
				setHavePermission();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Only ever sets the flag to true: any one of paid, key used or master key used is enough.
		 */
		public void setHavePermission(){
			if(isPay || isKeyUsed || isMasterKeyUserd){
				isHavePermission = true;
			}
		}
	}
	
	/**
	 * Reads one "pinfo" entry; missing keys give 0, "" or false, except epc, esd and eed, which
	 * default to -1.
	 */
	public static class ArticleProductVO{
		public int articleNo;
		public String priorReadFlag;
		public long productNo;
		public String freeFlag;
		public int price;
		public boolean isEvent;
		public String holdingEventFlag;
		public String eventName;
		public int epc;
		public long esd;
		public long eed;
		public boolean fdFlag;
		public long fdenddt;
		public long removalPriorDate;
		public boolean isPrior;

		public ArticleProductVO(JSONObject obj){
			articleNo = obj.optInt("ano");
			priorReadFlag = obj.optString("prior");
			productNo = obj.optLong("pno");
			freeFlag = obj.optString("fflg");
			price = obj.optInt("pc");
			holdingEventFlag = obj.optString("eflg");
			isEvent = TextUtils.equals(obj.optString("eflg"), "Y");
			eventName = obj.optString("ename");
			epc = obj.optInt("epc", -1);
			esd = obj.optLong("esd", -1);
			eed = obj.optLong("eed", -1);
			// Must follow the priorReadFlag assignment, because getPriorReadFlag reads that field;
			// it is true only for "Y".
			isPrior = getPriorReadFlag();
			fdFlag = TextUtils.equals(obj.optString("fdflg"), "Y");
			fdenddt = obj.optLong("fdenddt");
			removalPriorDate = obj.optLong("removalPriorDate");
		}

		public boolean getPriorReadFlag() {
			return TextUtils.equals(priorReadFlag, "Y");
		}
	}
}
