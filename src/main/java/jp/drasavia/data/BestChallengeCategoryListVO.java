/*
 * Turns the "data" array of categories from a server response into one flat list for a sectioned
 * list view. The list mixes section headers, an "all categories" row and real category rows, and
 * each row is tagged with a TYPE_ constant. parse walks the array once and inserts the extra rows
 * at fixed positions. getCount, getItem and getTotalCount then read the resulting list.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BestChallengeCategoryListVO extends BaseVO{
	public static final int TYPE_SECTION = 0;
	public static final int TYPE_ITEM = 1;
	public static final int TYPE_ALL_ITEM = 2;


	public BestChallengeCategoryListVO() {
		super();
	}

	public BestChallengeCategoryListVO(String json) {
		super();
		setJSON(json);
	}
	public List<BestChallengeCategoryVO> listvo = new ArrayList<BestChallengeCategoryVO>();


	/**
	 * Each array element is stored back into the inherited jsonobject field, so after parsing that
	 * field holds the last category, not the response. Five categories give section1, c0, c1, c2,
	 * section2, all, c3, c4, which is eight entries. Three or fewer categories get no second
	 * header and no "all" row. An exception midway keeps the rows already added.
	 */
	protected void parse() {
		DebugLog.v("BestChallengeCategoryListVO parsing");

		if (jsonobject.has("data")) {
			try {

				jsonarray = jsonobject.getJSONArray("data");

				for (int i = 0; i < jsonarray.length(); i++) {
					jsonobject = jsonarray.getJSONObject(i);
					// section headers go before the first and the fourth category, the "all" item after the second header
					if (i == 0) {
						listvo.add(new BestChallengeCategoryVO(R.string.category_section1));
					} else if (i == 3) {
						listvo.add(new BestChallengeCategoryVO(R.string.category_section2));
						listvo.add(new BestChallengeCategoryVO());
					}
					listvo.add(new BestChallengeCategoryVO(jsonobject));
				}

			} catch (Exception e) {
				DebugLog.v(e);
				e.printStackTrace();
			}
		}
	}
	public int getCount() {
		return listvo.size();
	}
	public BestChallengeCategoryVO getItem(int index) {
		return listvo.get(index);
	}
	/**
	 * Header rows and the "all" row keep count 0, so only category rows add to the sum; counts of
	 * 4 and 6 give 10.
	 */
	public int getTotalCount() {
		int ret = 0;
		for (BestChallengeCategoryVO data:this.listvo ) {
			ret += data.count;
		}
		return ret;
	}

	public class BestChallengeCategoryVO extends BaseVO{

		public int count = 0;
		public int genreNo = 0;
		public String genreName;
		public String genreIcon;
		public int type = TYPE_SECTION;
		public int sectionStringId;

		/**
		 * Builds the "all categories" row, with genreNo 0 and a fixed icon URL.
		 */
		public BestChallengeCategoryVO() {
			super();
			genreNo = 0;
			genreName = BaseDrasaviaApplication.getIns().getResources().getString(R.string.category_category_all);
			genreIcon = "http://images.example/app/genreicon/all.png";
			type = TYPE_ALL_ITEM;
		}

		/**
		 * Builds a header row labelled by the given string resource id; its type stays
		 * TYPE_SECTION.
		 */
		public BestChallengeCategoryVO(int id) {
			super();
			sectionStringId = id;
		}

		/**
		 * type becomes TYPE_ITEM only after all four fields are read; if a key is missing, the row
		 * keeps TYPE_SECTION and whatever values were read before it.
		 */
		public BestChallengeCategoryVO(JSONObject jsonobj) {
			super();
			try {
				count = jsonobj.getInt("count");
				genreNo = jsonobj.getInt("genreNo");
				genreName = jsonobj.getString("genreName");
				genreIcon = jsonobj.getString("genreIcon");
				type = TYPE_ITEM;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
