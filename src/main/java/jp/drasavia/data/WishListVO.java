/*
 * Parses one page of the wish board: paging counters, an image domain and the list of wishes. Each
 * WishVO carries its replies as WishChildVO entries. Both inner classes are non-static and read
 * the outer image domain while being built, so parse must set imgdomain before it constructs them.
 * After parse has run, getters expose the page numbers and the parsed entries by index.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.Utility;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WishListVO extends BaseVO {

	public WishListVO() {
		super();
	}

	public WishListVO(String json) {
		super();
		setJSON(json);
	}

	private WishVO[] listWishVO;
	private String serverDate = "";
	private int totalPageCnt = 0;
	private int currentPageNo = 0;
	private int currentPageCnt = 0;
	private int totalCnt = 0;
	/**
	 * Starts at "N" and holds the raw "authChk" string after parsing.
	 */
	private String chkAuth = "N";
	/**
	 * True only when "moreData" is exactly "Y".
	 */
	private boolean moreData = false;
	private int reqWishNo = 0;
	private int lastWishNo = 0;
	private String imgdomain;
	public String weimg1 = "";
	public String weimg2 = "";
	public String weurl1 = "";
	public String weurl2 = "";

	public String latestresdt = "";
	/**
	 * Stays false unless a non-empty "latestresdt" is present.
	 */
	public boolean isNewMark = false;
	
	protected void parse() {

		DebugLog.v("WishListVO parsing");

		if (jsonobject.has("data")) {
			try {
				jsonobject = loopJSONObject(jsonobject, "data");
				serverDate = jsonobject.getString("serverDate"); // 서버시간
				totalPageCnt = jsonobject.getInt("totalPageCnt"); // 게시물 페이지의 총수
				currentPageNo = jsonobject.getInt("currentPageNo");	// 현재 보고 있는 페이지
				chkAuth = jsonobject.getString("authChk");
				totalCnt = jsonobject.getInt("totalCnt");
				reqWishNo = jsonobject.getInt("reqWishNo");
				lastWishNo = jsonobject.getInt("lastWishNo");
				// Read before the loop below, because each WishVO prefixes its image path with
				// this domain.
				imgdomain = jsonobject.getString("imgdomain");
				moreData = "Y".equals(jsonobject.getString("moreData"));
				jsonarray = jsonobject.getJSONArray("list");

				// The array is sized from "list"; an empty list gives a zero-length array, not
				// null.
				listWishVO = new WishVO[jsonarray.length()];
				for (int i = 0; i < jsonarray.length(); i++) {
					listWishVO[i] = new WishVO(jsonarray.getJSONObject(i));
				}
				// Set after the loop, so it overwrites any value the WishVO constructors wrote. It
				// ends as the number of top-level wishes on this page, for example 20 for a list
				// of 20.
				currentPageCnt = jsonarray.length();

				// The key is optional; an empty value leaves latestresdt and isNewMark at their
				// defaults.
				if (jsonobject.has("latestresdt")) {
					if (!jsonobject.getString("latestresdt").equals("")) {
						latestresdt = jsonobject.getString("latestresdt");
						isNewMark = Utility.oneDayBeforeNewMark(latestresdt);
						DebugLog.v("mWishListVO.isNewMark VO",isNewMark);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Needs a parse that reached the "list" array; before that, listWishVO is null and this call
	 * throws NullPointerException.
	 */
	public int getListWishSize() {
		return this.listWishVO.length;
	}

	public String getChkAuth() {
		return this.chkAuth;
	}

	public int getTotalCount() {
		return this.totalCnt;
	}

	public int getTotalPageCount() {
		return this.totalPageCnt;
	}

	public int getCurrentPageCount() {
		return this.currentPageCnt;
	}

	public int getCurrentPageNo() {
		return this.currentPageNo;
	}

	/**
	 * pos must be below getListWishSize().
	 */
	public WishVO getWishVO(int pos) {
		return this.listWishVO[pos];
	}

	public boolean isMoreData() {
		return this.moreData;
	}
	public int getReqWishNo() {
		return this.reqWishNo;
	}
	public int getLastWishNo() {
		return this.lastWishNo;
	}
	public String getImgdomain() {
		return this.imgdomain;
	}

	/**
	 * One top-level wish, with its replies taken from "childlist".
	 */
	public class WishVO extends BaseVO {

		public String wishtype = "";
		public String wishtext = "";
		public String nickname = "";
		public int rescnt = 0;
		public int p_wishno = 0;
		public int userNo = 0;
		public int time = 0;
		public boolean isSelf = false;

		public String uploadurl = "";
		public String iconurl = "";
		public String modifyDate = "";

		public boolean adminresflg = false;
		public int goodCount = 0;
		public int wishno = 0;

		public boolean isChildList = false;
		public WishChildVO[] wishChildVO;

		public WishVO(JSONObject obj) {
			try {
				iconurl = obj.getString("imgUrl"); // 게시자 유저 프로필 이미지 
				// getString is the BaseVO helper, called here with "" as the fallback. Only a
				// non-empty path gets the domain prefix, so a domain of "d/" and "p.jpg" give
				// "d/p.jpg".
				uploadurl = getString(obj, "imgpath", "");	// 사진 이지미
				if(!uploadurl.equals("")){
					uploadurl = WishListVO.this.getImgdomain() + uploadurl;
				}
				modifyDate = obj.getString("date"); // 최근 수정 시간
				wishtype = obj.getString("wishtype");
				wishtext = obj.getString("wishtext"); // 요청 내용
				nickname = obj.getString("nickname"); // 요청자 명
				rescnt = obj.getInt("rescnt"); // 응답수
				p_wishno = obj.getInt("p_wishno"); // parent-wish-no
				userNo = obj.getInt("userno"); // 대응 유저 NO
				goodCount = obj.getInt("goodcnt"); // 좋아요 수
				wishno = obj.getInt("wishno"); // wish-no

				// "time", "self" and "adminresflg" are optional and keep their defaults when
				// absent.
				if (obj.has("time")) {
					time = obj.getInt("time");
				}
				if (obj.has("self")) {
					isSelf = obj.getBoolean("self"); // 자신이 투고한 것인지
					DebugLog.v("!!!!!!! jsonobject.getBoolean",isSelf);
				}
				if (obj.has("adminresflg")) {
					adminresflg = "Y".equals(obj.getString("adminresflg"));
				}

				// Uses this WishVO's own inherited jsonarray, not the outer list's array.
				// "childlist" is required: if it is absent, the JSONException ends construction
				// and wishChildVO stays null.
				jsonarray = obj.getJSONArray("childlist");

				// isChildList is true only when there is at least one reply; an empty array gives
				// a zero-length wishChildVO.
				if (jsonarray.length() > 0) {
					isChildList = true;
					wishChildVO = new WishChildVO[jsonarray.length()];
					for (int i = 0; i < jsonarray.length(); i++) {
						wishChildVO[i] = new WishChildVO(jsonarray.getJSONObject(i));
					}
					WishListVO.this.currentPageCnt = jsonarray.length();
				} else {
					wishChildVO = new WishChildVO[0];
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * pos must be below wishChildVO.length.
		 */
		public WishChildVO getWishChildVO(int pos) {
			return this.wishChildVO[pos];
		}


	}

	/**
	 * One reply. It reads the same keys as WishVO except "self" and "childlist", so isSelf and
	 * isChildList stay false and wishChildVO stays null.
	 */
	public class WishChildVO extends BaseVO {

		public String wishtype = "";
		public String wishtext = "";
		public String nickname = "";
		public int rescnt = 0;
		public int p_wishno = 0;
		public int userNo = 0;
		public int time = 0;
		public boolean isSelf = false;

		public String uploadurl = "";
		public String iconurl = "";
		public String modifyDate = "";

		public boolean adminresflg = false;
		public int goodCount = 0;
		public int wishno = 0;

		public boolean isChildList = false;
		public WishChildVO[] wishChildVO;

		public WishChildVO(JSONObject obj) {
			try {
				iconurl = obj.getString("imgUrl"); // 게시자 유저 프로필 이미지 
				uploadurl = getString(obj, "imgpath", "");	// 사진 이지미

				// As in WishVO, only a non-empty path gets the image domain prefix.
				if(!uploadurl.equals("")){
					uploadurl = WishListVO.this.getImgdomain() + uploadurl;
				}

				modifyDate = obj.getString("date"); // 최근 수정 시간
				wishtype = obj.getString("wishtype");
				wishtext = obj.getString("wishtext"); // 요청 내용
				nickname = obj.getString("nickname"); // 요청자 명
				rescnt = obj.getInt("rescnt"); // 응답수
				p_wishno = obj.getInt("p_wishno"); // parent-wish-no
				userNo = obj.getInt("userno"); // 대응 유저 NO
				goodCount = obj.getInt("goodcnt"); // 좋아요 수
				wishno = obj.getInt("wishno"); // wish-no
				if (obj.has("time")) {
					time = obj.getInt("time");
				}

				if (obj.has("adminresflg")) {
					adminresflg = "Y".equals(obj.getString("adminresflg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
