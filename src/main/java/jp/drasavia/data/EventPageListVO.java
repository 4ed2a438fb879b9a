/*
 * Parses an event page listing: "data" supplies a thumbnail domain "td", the event banners under
 * "items" and the pickup notices under "pickup". Each banner becomes an EventPageVO whose image
 * path is the domain plus its imgUrl. Its detail object becomes a title, an article or a URL,
 * depending on its status, and the BannerVOAware methods then report that target.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPageListVO extends BaseVO{

	public List<NoticeListVO.NoticeVO>	listNotice;
	public EventPageVO[]				listEventPage;

	private int totalCount = 0;
	private String pathThumbnailDomain = "";
	
	public EventPageListVO(){
		
	}
	
	public EventPageListVO(String json){
		super.setJSON(json);
	}

	@Override
	protected void parse() {
		DebugLog.v("EventPageListVO parsing");
		if(jsonobject.has("data")) {
			try {

				jsonobject = loopJSONObject(jsonobject, "data");
				pathThumbnailDomain = jsonobject.getString("td");

				jsonarray = jsonobject.getJSONArray("items");
				// totalCount is the number of items received in this response.
				totalCount = jsonarray.length();

				listEventPage = new EventPageVO[totalCount];

				for(int i=0;i<listEventPage.length;i++){
					EventPageVO eventPageVO = new EventPageVO(jsonarray.getJSONObject(i), pathThumbnailDomain);
					listEventPage[i] = eventPageVO;
				}

				listNotice = new ArrayList<>();

				// Notices are parsed after banners, so a JSONException outside a banner's own
				// constructor leaves listNotice null.
				JSONArray noticeArray = jsonobject.getJSONArray("pickup");

				for(int i=0; i<noticeArray.length(); i++){
					listNotice.add(new NoticeListVO.NoticeVO(noticeArray.getJSONObject(i)));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getTotalCount() {
		return totalCount;
	}

	public EventPageVO[] getListVO(){
		return listEventPage;
	}

	public EventPageVO getEventPageVO(int position){
		// Negative or out-of-range positions and an unparsed list return null instead of throwing.
		if(position < 0 || listEventPage == null || position > listEventPage.length-1) return null;
		return listEventPage[position];
	}

	/**
	 * An inner class, so each instance is tied to its enclosing list object.
	 */
	public class EventPageVO extends BaseVO implements BannerVOAware{

		public int type = 0;
		public String pathEventPageImage = "";
		public boolean	visibleNewIcon	 = false;
		public String memo01 = "";
		public String memo02 = "";
		public String memo03 = "";
		public String sno = "";

		private TitleVO titleVO = null;
		private ArticleVO articleVO = null;
		private String internetURL = "";

		public EventPageVO(JSONObject jsonInfo, String pathThumbnailDomain) {

			try {
				type = jsonInfo.getInt("status");
				pathEventPageImage = pathThumbnailDomain + jsonInfo.getString("imgUrl");
				this.visibleNewIcon = jsonInfo.getInt("newFlag") == 1;
				memo01 = jsonInfo.getString("memo");
				memo02 = jsonInfo.getString("memo2");
				memo03 = jsonInfo.getString("memo3");
				sno = jsonInfo.getString("sno");

				JSONObject objDetail = jsonInfo.getJSONObject("detail");
				// Status 1 reads detail as a title, status 2 as an article, and every other status
				// reads detail's "url".
				if(type == 1){
					titleVO   = new TitleVO(objDetail, pathThumbnailDomain);
				}
				else if(type == 2){
					articleVO = new ArticleVO(objDetail, pathThumbnailDomain);
				}
				else if(type == 3){
					internetURL = objDetail.getString("url");
				}
				else {
					internetURL = objDetail.getString("url");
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

		@Override
		public int getStatus() {
			return type;
		}

		@Override
		public int getTitleNo() {
			// Status 1 gives the title's ID, status 2 the article's titleNo, and any other status
			// gives 0.
			return (type == 1) ? titleVO.titleID : (type == 2) ? articleVO.titleNo : 0;
		}

		@Override
		public String getTitle() {
			return this.memo01;
		}

		@Override
		public int getArticleNo() {
			// Only status-2 banners carry an articleVO to read from.
			return this.articleVO.no;
		}

		@Override
		public String getWebUrl() {
			return this.internetURL;
		}
	}
}
