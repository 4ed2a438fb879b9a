/*
 * Builds a catalogue of titles from the "data" object of a JSON response and answers list queries
 * against it. parse indexes each title into one flat list, ten bucket lists (seven publish-day
 * buckets, then complete, one-shot and new-list buckets), per-genre lists with name/number maps,
 * genre tab labels, and up to eight banner and ad tag slots. The bucket getters copy a bucket and
 * order it, mostly through sort, which groups titles by icon flags and also reads the user's
 * hidden-title and favorite-genre strings from GlobalInfoUser. Several getters and sort write
 * flags or rankings back onto the shared TitleVO objects. destory empties and nulls the
 * collections.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.core.State;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TitleListVO extends BaseVO implements Serializable{

	public ArrayList<TitleVO> listTitleAll = null;
	/**
	 * Raw array of ten lists, filled only by parse: indices 0 to 6 hold titles by publish day (day
	 * value 1 goes to index 0), then the complete, one-shot and new-list indices below. It stays
	 * null when parse finds no "data", and the getters then return empty lists.
	 */
	private ArrayList[] listTitleWeek = null;

	/**
	 * Genre name to the titles in that genre; a title with several genres appears in each of their
	 * lists.
	 */
	private HashMap<String,ArrayList<TitleVO>>mapGenreList = null;
	/**
	 * Genre number to name, filled only when the name is not yet a value, so each name is stored
	 * under the first number seen with it.
	 */
	private HashMap<Integer,String>mapGenreTypeInt = null;
	public  HashMap<String,Integer> mapGenreTypeStr = null;
	public ArrayList<String>listGenreNames = null;
	public ArrayList<String> listTabName = null;
	private List<List<BannerVO>> bannerLists;
	public Map<Integer, List<AdgTag>> adgTagLists;
	/**
	 * Filled from "adgtaga" only when State.isSmartphone is true, so it stays empty on other
	 * devices.
	 */
	public String adgBottomTag = "";

	public String updateTime = "";
	public int totalTitleCount = 0;
	private final static int LIST_TITLE_WEEK_SIZE = 10;
	public final static int LIST_TITLE_WEEK_COMPLETE_INDEX = 7;
	public final static int LIST_TITLE_WEEK_ONESHOT_INDEX = 8;
	public final static int LIST_TITLE_WEEK_NEWLIST_INDEX = 9;
	/**
	 * Replaced by the "td" value during parse and handed to each TitleVO for its thumbnails.
	 */
	private String pathThumbnailDomain = "http://images.example";
	/**
	 * Falls back to pathThumbnailDomain when "wbtd" is empty.
	 */
	private String bannerThumbnailDomain = "";

	public static enum SortKey {
		Populer,
		New,
		Old
	}

	/**
	 * Collections are created first, so they exist before the JSON is handed to the superclass.
	 */
	public TitleListVO(String str) {
		init();
		super.setJSON(str);
	}

	public TitleListVO() {
		init();
	}

  private void init() {
		listTitleAll = new ArrayList<TitleVO>();
		mapGenreList = new HashMap<String,ArrayList<TitleVO>>();
		mapGenreTypeInt = new HashMap<Integer,String>();
		mapGenreTypeStr = new HashMap<String,Integer>();
		listGenreNames = new ArrayList<String>();
		listTabName = new ArrayList<String>();
		adgTagLists = new HashMap<Integer, List<AdgTag>>();
  }

	/**
	 * Empties and nulls every collection; after this the bucket getters see a null array and
	 * return empty lists.
	 */
	public void destory() {
		if (listTitleAll != null) {
			listTitleAll.clear();
			listTitleAll = null;
		}
		if (mapGenreList != null) {
			mapGenreList.clear();
			mapGenreList = null;
		}
		if (mapGenreTypeInt != null) {
			mapGenreTypeInt.clear();
			mapGenreTypeInt = null;
		}
		if (mapGenreTypeStr != null) {
			mapGenreTypeStr.clear();
			mapGenreTypeStr = null;
		}
		if (listGenreNames != null) {
			listGenreNames.clear();
			listGenreNames = null;
		}
		if (listTabName != null) {
			listTabName.clear();
			listTabName = null;
		}
		if (bannerLists != null) {
			bannerLists.clear();
			bannerLists = null;
		}
		if (adgTagLists != null) {
			adgTagLists.clear();
			adgTagLists = null;
		}
		listTitleWeek = null;
	}

	@Override
	protected void parse() {
		DebugLog.v("TitleListVO parsing");
		// Without a "data" key, nothing changes and the fields keep the values init gave them.
		if (jsonobject.has("data")) {
			try {
				// The returned object replaces jsonobject, so every later lookup ("its", "wb",
				// "adtaglist") reads from it.
				jsonobject = loopJSONObject(jsonobject, "data");
				updateTime = getString(jsonobject, "lbd");
				totalTitleCount = getInt(jsonobject, "tot");
				pathThumbnailDomain = getString(jsonobject, "td");
				bannerThumbnailDomain = getString(jsonobject, "wbtd");
				jsonarray = jsonobject.getJSONArray("its");
				// The "tot" value read above is overwritten by the real array length, so
				// getTitleLength reports the number of parsed items.
				totalTitleCount = jsonarray.length();
				String tmpGenreName = "";
				listTitleWeek = new ArrayList[LIST_TITLE_WEEK_SIZE];
				for(int i=0;i<LIST_TITLE_WEEK_SIZE;i++){
					listTitleWeek[i] = new ArrayList<TitleVO>();
				}
				listTitleAll   = new ArrayList<TitleVO>();
				ArrayList<String> listTabName1 = new ArrayList<String>();
				listGenreNames = new ArrayList<String>();
				mapGenreTypeInt = new HashMap<Integer,String>();
				mapGenreTypeStr = new HashMap<String,Integer>();
				mapGenreList  = new HashMap<String,ArrayList<TitleVO>>();
				int l2 = totalTitleCount;
				for(int i=0;i<l2;i++){
					TitleVO titlevo = new TitleVO(jsonarray.getJSONObject(i), pathThumbnailDomain);
					listTitleAll.add(titlevo);
					int[] arr = titlevo.publishDays;
					for (int j = 0, l3 = arr.length; j < l3; j++) {
						// publishDays must hold values 1 to 10; anything else throws, and the
						// outer catch stops the rest of the parse.
						listTitleWeek[arr[j] - 1].add(titlevo);
					}
					if(titlevo.isIconComplete) {
						listTitleWeek[LIST_TITLE_WEEK_COMPLETE_INDEX].add(titlevo);
					}
					if(titlevo.isIconOneShot) {
						listTitleWeek[LIST_TITLE_WEEK_ONESHOT_INDEX].add(titlevo);
					}
					// The new-list bucket skips titles also flagged semi, PR or official.
					if(titlevo.isIconNewList && !titlevo.isIconSemi && !titlevo.isIconPR && !titlevo.isIconOfficial) {
						listTitleWeek[LIST_TITLE_WEEK_NEWLIST_INDEX].add(titlevo);
					}
					int[] genreNo = titlevo.genreNo;
					for(int j=0,l3=genreNo.length;j<l3;j++){
						// genreName is read in parallel with genreNo, so both arrays must have the
						// same length.
						tmpGenreName = titlevo.genreName[j];
						if(!mapGenreTypeInt.containsValue(tmpGenreName)){
							mapGenreTypeInt.put(genreNo[j], tmpGenreName);
							mapGenreList.put(tmpGenreName, new ArrayList<TitleVO>());
							listGenreNames.add(tmpGenreName);
						}
						if(!mapGenreTypeStr.containsKey(tmpGenreName)){
							mapGenreTypeStr.put(tmpGenreName, genreNo[j]);
						}
						// Runs for every genre of the title, so a title with genres A and B is
						// added to both lists.
						mapGenreList.get(tmpGenreName).add(titlevo);
					}
				}

				String tmp;
				int s;
				// Iterates HashMap keys, so the tab order is not tied to the order of
				// listGenreNames.
				for(Integer key : mapGenreTypeInt.keySet()){
					tmp = mapGenreTypeInt.get(key);
					s = mapGenreList.get(tmp).size();
					// For example, a genre "Action" with 3 titles gives the label "Action (3)",
					// which is then added four times in total.
					tmp += " ("+s+")";
					listTabName1.add(tmp);
					// Each genre label is added once for its header row and once more per title, so
					// the list is row-aligned like listTabName in FavoriteListVO.
					for(int j=0;j<s;j++){
						listTabName1.add(tmp);
					}
				}
				// Copies the list (shallow), so listTabName holds the same label strings.
				listTabName = (ArrayList<String>) listTabName1.clone();

				// ADGTag
				try {
					// Failures here are swallowed so that banner and tag parsing still run.
					JSONObject adtagList = JSONUtil.getJSONObject(this.jsonobject, "adtaglist");
					if (adtagList != null && State.isSmartphone) {
						this.adgBottomTag = JSONUtil.get(adtagList, "adgtaga", "");
					}
				} catch (Exception e) {}

				if(TextUtils.isEmpty(bannerThumbnailDomain)) {
					bannerThumbnailDomain = pathThumbnailDomain;
				}
				this.bannerLists = new ArrayList<List<BannerVO>>();
				// bannerLists is left empty when "wb" is null or absent.
				if (!jsonobject.isNull("wb")) {
					JSONObject bannerObject = jsonobject.getJSONObject("wb");
					// Banner keys "1" through "8" must all exist when "wb" is present. A missing
					// key throws and ends parsing, leaving adgTagLists empty. Only the first banner
					// of each key is kept.
					for (int i = 1; i <= 8; i++) {
						JSONArray array = bannerObject.getJSONArray(String.valueOf(i));
						int arraySize = array.length();
						List<BannerVO> bannerList = new ArrayList<BannerVO>();
						if (arraySize > 0) {
							bannerList.add(new BannerVO(array.getJSONObject(0), bannerThumbnailDomain));
						}
						bannerLists.add(bannerList);
					}
				}
				// Keys are 1 to 8, only for slots present in "adgtags"; each list holds at most
				// the first tag of its array.
				this.adgTagLists = new HashMap<Integer, List<AdgTag>>();
				if (!this.jsonobject.isNull("adtaglist")) {
					JSONObject adtagList1 = this.jsonobject.getJSONObject("adtaglist");
					if (!adtagList1.isNull("adgtags")) {
						JSONObject adtags = adtagList1.getJSONObject("adgtags");
						for (int i = 1; i <= 8; i++) {
							if (adtags.has(String.valueOf(i))) {
								JSONArray tags = adtags.getJSONArray(String.valueOf(i));
								int size = tags.length();
								List<AdgTag> adgTagList = new ArrayList<AdgTag>();
								if (size > 0) {
									adgTagList.add(new AdgTag(tags.getJSONObject(0)));
								}
								adgTagLists.put(i, adgTagList);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any failure ends parsing: fields assigned before it keep their new values and
				// later ones keep their earlier ones.
				e.printStackTrace();
			}
		}
	}
	public int getTitleLength(){
		return totalTitleCount;
	}
	/**
	 * weekNo is a bucket index, so this is true only for the complete bucket.
	 */
	public static boolean isComplete(final int weekNo) {
		return weekNo == LIST_TITLE_WEEK_COMPLETE_INDEX;
	}
	/**
	 * アーカイブとしてソートしたタイトルリストを取得
	 * @param weekNo ... 取得曜日
	 * @param sort ...並び順
	 * @return listArchive
	 */
	public List<TitleVO> getArchiveList(final int weekNo, final SortKey sort) {
		// weekNo must be a bucket index from 0 to 9. The bucket is copied, so sorting does not
		// reorder the stored list.
		if(listTitleWeek == null || listTitleWeek.length == 0) {
			return new ArrayList<TitleVO>();
		}

		ArrayList<TitleVO> listArchive = new ArrayList<TitleVO>();
		for(final TitleVO titlevo : (ArrayList<TitleVO>) listTitleWeek[weekNo]){
			listArchive.add(titlevo);
		}
		switch(sort) {
		case Populer: //人気順
			Collections.sort(listArchive, new Comparator<TitleVO>() {
				@Override
				public int compare(final TitleVO arg0, final TitleVO arg1) {
					// Ascending by orderGoodCount, so the smallest value comes first.
					return arg0.orderGoodCount - arg1.orderGoodCount;
				}
			});
			break;
		case New: //新しい順
			Collections.sort(listArchive, new Comparator<TitleVO>() {
				@Override
				public int compare(final TitleVO arg0, final TitleVO arg1) {
					// Newer modifyDate first; equal dates compare as equal.
					if(arg1.modifyDate > arg0.modifyDate){
						return 1;
					}
					if(arg1.modifyDate < arg0.modifyDate){
						return -1;
					}
					return 0;
				}
			});
			break;
		case Old: // 古い順:
			Collections.sort(listArchive, new Comparator<TitleVO>() {
				@Override
				public int compare(final TitleVO arg0, final TitleVO arg1) {
					if(arg0.modifyDate > arg1.modifyDate){
						return 1;
					}
					return -1;
				}
			});
			break;
		}
		return listArchive;
	}
	/**
	 * ノベル用リストの取得
	 * @param i
	 * @return ArrayList
	 */
	public List<TitleVO> getNovelListWeek(final int i){
		// Uses sort with isFav false, so no favorite-genre grouping is applied.
		if(listTitleWeek == null || listTitleWeek.length == 0) {
			return new ArrayList<TitleVO>();
		}

		ArrayList<TitleVO> list = new ArrayList<TitleVO>();
		for(final TitleVO titlevo : (ArrayList<TitleVO>) listTitleWeek[i]){
			list.add(titlevo);
		}
		return sort(false, list);
	}
	/**
	 * Get传入的bllack 作品list
	 * @param list
	 * @return
	 */
	public ArrayList<TitleVO> getTitleBlackList(final ArrayList<TitleVO> list) {
		// Sets isBlack on the shared TitleVO objects, which is visible in every list that holds
		// them.
		ArrayList<TitleVO> blackList = new ArrayList<TitleVO>();

		for (final TitleVO titlevo : list) {
			if (isContainBlackList(titlevo)) {
				titlevo.isBlack = true;
				blackList.add(titlevo);
			}
		}
		return blackList;
	}
	/**
	 * Get传入的White作品list
	 * @param list
	 * @return
	 */
	public ArrayList<TitleVO> getTitleWhiteList(final ArrayList<TitleVO> list) {
		ArrayList<TitleVO> whiteList = new ArrayList<TitleVO>();

		for (final TitleVO titlevo : list) {
			if (!isContainBlackList(titlevo)) {
				// Clears isBlack on the shared objects for titles that are not hidden.
				titlevo.isBlack = false;
				whiteList.add(titlevo);
			}
		}
		return whiteList;
	}
	/**
	 * 判断传入作品的Id是否包含在黑名单里
	 * @param titlevo TitleVO
	 * @return boolean 包含时true  不包含时false
	 */
	public boolean isContainBlackList(final TitleVO titlevo) {
		// hateTitle is an underscore-separated ID list; for example "12_40" matches titleID 12 or
		// 40. An empty string yields one empty entry, which matches no ID.
		String[] blackList = GlobalInfoUser.hateTitle.split("_");

		if (blackList.length > 0) {
			for (String black : blackList) {
				if (TextUtils.equals(black, String.valueOf(titlevo.titleID))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 曜日ごとの作品リストを取得
	 * @param i
	 * @return List<TitleVO>
	 */
	public List<TitleVO> getComicListWeek(final int i) {
		if(listTitleWeek == null || listTitleWeek.length == 0) {
			return new ArrayList<TitleVO>();
		}

		ArrayList<TitleVO> listTitle = listTitleWeek[i];

		List<TitleVO> listSorted = new ArrayList<TitleVO>();
		if (i == LIST_TITLE_WEEK_COMPLETE_INDEX) {
			//完结作品排序后只取头30个作品
			for (TitleVO titlevo : listTitle) {
				listSorted.add(titlevo);
			}
			ArrayList<TitleVO> completeSorted = sort(true, (ArrayList<TitleVO>) listSorted);
			// Complete titles are sorted as in sort and cut to at most 30; subList returns a view
			// backed by completeSorted.
			return completeSorted.subList(0, Math.min(30, completeSorted.size()));
		}

		if (i == LIST_TITLE_WEEK_NEWLIST_INDEX) {
			//新作一覧
			for (TitleVO titlevo : listTitle) {
				listSorted.add(titlevo);
			}

			Collections.sort(listSorted, new Comparator<TitleVO>() {
				@Override
				public int compare(final TitleVO arg0, final TitleVO arg1) {
					// Newest dispFirstDate first.
					if(arg1.dispFirstDate > arg0.dispFirstDate){
						return 1;
					} else {
						return -1;
					}
				}
			});
		} else {
			//黒リストに登録されてるデータを後ろに並び替える
			listSorted = sort(true, getTitleWhiteList(listTitle));
			List<TitleVO> listPR = sort(true, getTitleBlackList(listTitle));
			listSorted.addAll(listPR);
		}

		return listSorted;
	}

	/**
	 * Each title goes into the first group whose flag it has, checked in the order PR, official,
	 * new, pickup, complete; the rest go to the main group. The output order is new, PR, official,
	 * pickup, main, complete, so a title flagged both PR and new lands in the PR group, after the
	 * new group.
	 */
	private ArrayList<TitleVO> sort(boolean isFav, ArrayList<TitleVO> list) {

		ArrayList<TitleVO> resultList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> newList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> prList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> officialList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> pickupList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> mainList = new ArrayList<TitleVO>();
		ArrayList<TitleVO> completeList = new ArrayList<TitleVO>();

		for (TitleVO info : list) {
			if (info.isIconPR) {
				prList.add(info);
				continue;
			}
			if (info.isIconOfficial) {
				officialList.add(info);
				continue;
			}
			if (info.isIconNew) {
				newList.add(info);
				continue;
			}
			if (info.isIconPickup) {
				pickupList.add(info);
				continue;
			}
			if (info.isIconComplete) {
				completeList.add(info);
				continue;
			}

			mainList.add(info);
		}

		ArrayList<TitleVO> mFavList = null;
		if (isFav && (!TextUtils.isEmpty(GlobalInfoUser.favGenre) || !TextUtils.equals(GlobalInfoUser.favGenre, "0"))) {
			// favGenre is underscore-separated; "3_7" puts main-group titles with genreMainNo 3 or
			// 7 first, each part then sorted ascending by orderGoodCount.
			String[] favGenreNo = GlobalInfoUser.favGenre.split("_");
			mFavList = new ArrayList<TitleVO>();
			ArrayList<TitleVO> mOtherList = new ArrayList<TitleVO>();

			for (TitleVO info : mainList) {
				boolean isContained = false;
				for (String favNo : favGenreNo) {
					if (TextUtils.equals(String.valueOf(info.genreMainNo), favNo)) {
						isContained = true;
						break;
					}
				}

				if (isContained) {
					mFavList.add(info);
				} else {
					mOtherList.add(info);
				}
			}
			mainList = new ArrayList<TitleVO>();

			Collections.sort(mFavList, (TitleVO t1, TitleVO t2) -> t1.orderGoodCount - t2.orderGoodCount);
			mainList.addAll(mFavList);
			Collections.sort(mOtherList, (TitleVO t1, TitleVO t2) -> t1.orderGoodCount - t2.orderGoodCount);
			mainList.addAll(mOtherList);
		} else {
			Collections.sort(mainList, (TitleVO t1, TitleVO t2) -> t1.orderGoodCount - t2.orderGoodCount);
		}

		// Only main-group titles get a weekDayranking, written onto the shared objects; three main
		// titles get 1, 2 and 3 in their sorted order.
		int ranking = 1;
		for (TitleVO info : mainList) {
			info.weekDayranking = ranking++;
		}

		Collections.sort(completeList, new Comparator<TitleVO>() {
			@Override
			public int compare(TitleVO arg0, TitleVO arg1) {
				// Complete group order: official titles first, then higher orderRanking, then
				// newer modifyDate.
				int arg0IsOfficial = arg0.isIconOfficial ? 1 : 0;
				int arg1IsOfficial = arg1.isIconOfficial ? 1 : 0;
				if (arg0IsOfficial != arg1IsOfficial) {
					return arg1IsOfficial - arg0IsOfficial;
				}
				if (arg1.orderRanking != arg0.orderRanking) {
					return arg1.orderRanking - arg0.orderRanking;
				}
				if (arg1.modifyDate > arg0.modifyDate) {
					return 1;
				} else {
					return -1;
				}
			}
		});

		resultList.addAll(newList);
		resultList.addAll(prList);
		resultList.addAll(officialList);
		resultList.addAll(pickupList);
		resultList.addAll(mainList);
		resultList.addAll(completeList);

		return resultList;
	}

	/**
	 * Returns the stored list itself, not a copy, and null for an unknown name.
	 */
	public ArrayList<TitleVO> getListGenre(final String name){
		return mapGenreList.get(name);
	}
	/**
	 * ジャンル別作品リストの取得（ソート済み）
	 * @param name
	 * @return
	 */
	public ArrayList<TitleVO> getListGenreRK4(final String name){
		//ソート
		ArrayList<TitleVO> list = mapGenreList.get(name);
		boolean isNewExit = false;
		boolean isPickupExit = false;
		Collections.sort(list, new Comparator<TitleVO>() {
			@Override
			public int compare(final TitleVO arg0, final TitleVO arg1) {
				return arg0.orderGoodCount - arg1.orderGoodCount;
			}
		});

		for (TitleVO titleVOj : list) {
			if (titleVOj.isIconNew && !titleVOj.isIconOfficial) {
				isNewExit = true;
			}

			if (isPickupExit == true) {
				titleVOj.isIconPickup = false;
			}

			if (titleVOj.isIconPickup == true) {
				isPickupExit = true;
			}
		}

		if (isNewExit != true) {
			//並び替え
			Collections.sort(list, new Comparator<TitleVO>() {
				@Override
				public int compare(TitleVO arg0, TitleVO arg1) {
					if (arg0.isIconOfficial && arg1.isIconPickup) {
						return -1;
					} else if (arg0.isIconPickup && arg1.isIconOfficial) {
						return 1;
					} else if (arg0.isIconPickup && !arg1.isIconPickup) {
						return -1;
					} else if (!arg0.isIconPickup && arg1.isIconPickup) {
						return 1;
					}
					return arg0.orderGoodCount - arg1.orderGoodCount;
				}
			});
		}

		return list;
	}
	/**
    * 引数の文字列で検索する
	 * @param text
	 * @return ArrayList<TitleVO>
	 */
	public ArrayList<TitleVO> getListSearch(final String text){
		ArrayList<TitleVO> list = new ArrayList<TitleVO>();
		// The query is lowercased and converted from hiragana to katakana, then matched as a
		// substring of each title's tag; an empty query matches every title.
		String tag = DrasaviaUtil.changeHiraganaToKatakana(text.toLowerCase());
		TitleVO titlevo;
		for(int i=0,l=listTitleAll.size();i<l;i++){
			titlevo = listTitleAll.get(i);
			if(titlevo.tag.indexOf(tag)>=0){
				list.add(titlevo);
			}
		}
		return list;
	}
	/**
	 * バナーの取得
	 * @param index
	 * @return
	 */
	public List<BannerVO> getBannerList(final int index) {
		// The banner index is 0-based, 0..7, mapping to JSON keys "1".."8". An empty list is
		// returned if "wb" was absent or parsing did not complete.
		if (index < 0 || index > 7 || bannerLists == null || index >= bannerLists.size()) {
			return Collections.emptyList();
		}
		return bannerLists.get(index);
	}
	/**
	 * ADGタグの取得
	 * @param index
	 * @return
	 */
	public List<AdgTag> getAdgTagList(int index) {
		// The index is 0-based as for banners, so index 0 reads key 1 stored by parse.
		int index2 = index + 1;
		if (adgTagLists.containsKey(index2)) {
			return adgTagLists.get(index2);
		}

		return Collections.emptyList();
	}
	/**
	 * Inner class, so each instance holds a reference to its TitleListVO.
	 */
	public class AdgTag {
		public int index = -1;
		public String adtype = "";
		public String adtag = "";
		public AdgTag(JSONObject json) {
			try {
				// A negative or missing "index" skips reading the tag, leaving adtype and adtag
				// empty.
				index = JSONUtil.getInt(json, "index", -1);
				if (index >= 0) {
					String tag = JSONUtil.getString(json, "taga", "");
					// "taga" must split into exactly two parts: "a:b" gives adtype "a" and adtag
					// "b", while "a:b:c" and "a:" (trailing empty part dropped by split) leave
					// both empty.
					if (!tag.isEmpty() && tag.split(":").length == 2) {
						String[] c = tag.split(":");
						adtype = c[0];
						adtag = c[1];
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
