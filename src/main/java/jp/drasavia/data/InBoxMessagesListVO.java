/*
 * Parses one inbox page: top-level counters, an optional reward card shown only on the first page,
 * the regular messages, a banner and an entry count. When the reward card is built, it is the
 * first element of messages, ahead of the regular messages in response order. InBoxMessagesVO
 * serves both kinds of entry, which isRewardType tells apart.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class InBoxMessagesListVO extends BaseVO {

	// messgaes 1つ分
	public class InBoxMessagesVO {
		public Long 	distDate;					//配信日
		public Long 	expireDate;					//有効期限
		public int 		hasIncentive;				//有料判定
		public int 		messageId;					//メッセージID
		public String 	incentiveStatus;
		public String 	messageText;				//メッセージ本文
		public String 	messageThumbnail;			//サムネイル
		public String 	schema;						//スキーマ
		public String	buttonText;					//ボタンテキスト
		public boolean	isRewardType = false;		//RewardKeyカード型判別
	    /**
	     * コンストラクタ
	     */
	    public InBoxMessagesVO(Long distDate, Long expireDate, int hasIncentive, int id, String incentiveStatus, String messageText, String messageThumbnail, String schema){
	    	
	    	this.distDate = distDate;
	    	this.expireDate = expireDate;
	    	this.hasIncentive = hasIncentive;
	    	this.messageId = id;
	    	this.incentiveStatus = incentiveStatus;
	    	this.messageText = messageText;
	    	this.messageThumbnail = messageThumbnail;
	    	this.schema = schema;
	    	this.isRewardType = false;
	    }

	    /**
	     * Reward card form: it sets button text, and dates, id, incentive and schema stay null or
	     * 0. Regular messages use the eight-argument form and have no button text.
	     */
	    public InBoxMessagesVO(String messageText, String buttonText, String messageThumbnail){
	    	
	    	this.messageText = messageText;
	    	this.buttonText = buttonText;
	    	this.messageThumbnail = messageThumbnail;
	    	this.isRewardType = true;
	    }
	}

	// banner
	public BannerVO banner;

	public Long lastAccessDate;
    public int noReadCount;
    public int readCount;
    public int noReceiveCount;
    public int noReceiveCountWithEntry = 0;
    public int distCount;
    public String rewardKey = null;

	private JSONArray messagesJsonArray;
	public  List<InBoxMessagesVO>  	messages;				// Data

	/**
	 * コンストラクタ
	 */
	public InBoxMessagesListVO (String params, boolean isFirst) {
		super();

		// Assigned before setJSON because parse reads this flag to decide whether to build the
		// reward card.
		this.isFirstPage = isFirst;

		this.setJSON(params);
	}
	
	private boolean isFirstPage = false;
	@Override
	protected void parse () {
		DebugLog.v("InBoxMessagesListVO parsing");
		
		try {
			// messages is created only inside this branch, so a response without "data" leaves it
			// null.
			if(jsonobject.has("data")){

				// Replaces the held object with the inner "data" object. Each counter below is
				// read only when its key is present, otherwise it stays 0, and lastAccessDate
				// stays null.
				jsonobject 			= jsonobject.getJSONObject("data");

				// 全体 paramter
				if(jsonobject.has("lastAccessDate")) lastAccessDate	= jsonobject.getLong("lastAccessDate");
				if(jsonobject.has("noReadCount")) noReadCount = jsonobject.getInt("noReadCount");
				if(jsonobject.has("readCount")) readCount = jsonobject.getInt("readCount");
				if(jsonobject.has("noReceiveCount")) noReceiveCount = jsonobject.getInt("noReceiveCount");
				if(jsonobject.has("distCount")) distCount = jsonobject.getInt("distCount");
				
				/* Reward Message Setting */
				messages = new ArrayList<InBoxMessagesListVO.InBoxMessagesVO>();
				// Rewardkey
				if(isFirstPage
				&& JSONUtil.has(jsonobject, "loginDayBonus") 
				&& JSONUtil.has(jsonobject, "ad")){
					// do/while(false) runs exactly once and lets break skip the card when
					// "rewardKey" is absent or empty. An empty key is still stored in rewardKey.
					do{
						JSONObject rewardjson = JSONUtil.getJSONObject(jsonobject, "loginDayBonus");
						if(JSONUtil.has(rewardjson, "rewardKey")){
							rewardKey = JSONUtil.get(rewardjson, "rewardKey", "");
						} else {
							break;
						}
						if(rewardKey.isEmpty()) break;
						
						JSONObject adinfo = JSONUtil.getJSONObject(jsonobject, "ad");
						String thumbnail = JSONUtil.get(adinfo, "thumbnail", "");
						String messageText = JSONUtil.get(adinfo, "title", "");
						String buttonText = JSONUtil.get(adinfo, "buttontitle", "");
						InBoxMessagesVO inboxVO = new InBoxMessagesVO(messageText, buttonText, thumbnail);
						messages.add(inboxVO);
					}
					while(false);
				}
				//Reward key END
				
				
				// message parsing
				if(jsonobject.has("messages")){
					messagesJsonArray = jsonobject.getJSONArray("messages");

					for (int i = 0; i < messagesJsonArray.length(); i++) {
						// Every message needs all eight keys. A missing key throws and parsing
						// ends there, so messages keeps the earlier entries, and banner and
						// noReceiveCountWithEntry are not read.
						JSONObject JO = messagesJsonArray.getJSONObject(i);

						InBoxMessagesVO inboxVO = new InBoxMessagesVO(
							JO.getLong("distDate"),
							JO.getLong("expireDate"),
							JO.getInt("hasIncentive"),
							JO.getInt("id"),
							JO.getString("incentiveStatus"),
							JO.getString("messageText"),
							JO.getString("messageThumbnail"),
							JO.getString("schema")
						);

						messages.add(inboxVO);
					}
				}

				if(jsonobject.has("banner")) {
					JSONObject json = jsonobject.getJSONObject("banner");
					// The banner object must contain both "drasaviaBannerInfo" and "td".
					banner = new BannerVO(json.getJSONObject("drasaviaBannerInfo"), json.getString("td"));
				}
				
				// isNull is true both for an absent key and for a JSON null, and either case keeps
				// 0. optInt gives 0 for a value that is not a number.
				if(!jsonobject.isNull("noReceiveCountWithEntry")) {
					noReceiveCountWithEntry = jsonobject.optInt("noReceiveCountWithEntry");
				}
			}
		}
		catch (Exception e) {
		}
	}
}
