/*
 * Parses a ranking response into a list of titles and period term lists, then produces filtered,
 * ordered slices of that list for display. parse unwraps the data object and builds one
 * RankingTitleVO per entry of ttl, prefixing each image path with the thumbnail domain from td. It
 * also hands the rk*desc labels to the novel pager's Order. sort and sortForNovel reorder the
 * shared titleList in place by the rank key that order and generation select, keep only titles
 * ranked under that key in the requested genre, and cap the result. loadGenreGroup reads genre
 * groups from the current JSON object, and destory releases both lists.
 */
package jp.drasavia.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.drasavia.core.BaseVO;
import jp.drasavia.ui.novel.ranking.NovelRankingPagerAdapter;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialRankingListVO extends BaseVO{
	
	/**
	 * Filled by parse; sort and sortForNovel both reorder this same list in place, so the order
	 * seen through getTitleList depends on the last sort call.
	 */
	private List<RankingTitleVO> titleList;
	/**
	 * Read from td and prepended to every thumbnail path of each title built in parse.
	 */
	private String pathThumbnailDomain = "";
	public ArrayList<GenreGroup> genreGroups = null;
	
	/**
	 * Parallel to termKeyList and termStrList: each entry is W or M, marking whether the key at
	 * the same index is a week or a month term.
	 */
	public List<String> termList;
	/**
	 * Holds weekStr at index 0, then the week term keys, then the month term keys.
	 */
	public List<String> termKeyList;
	public List<String> termStrList;
	public String weekStr = "";
	/**
	 * Raw term lists from termlist, termStrlist, weekTermlist and weekTermStrlist; each stays
	 * empty when its key is absent.
	 */
	public List<String> monthTermKeyList;
	public List<String> monthTermStrList;
	public List<String> weekTermKeyList;
	public List<String> weekTermStrList;

	/**
	 * One ranked title, built from an entry of the ttl array or from a Parcel. Each rankkey field
	 * is its position under one ranking; -1 means it has no position there, and sort drops it for
	 * that ranking.
	 */
	public static class RankingTitleVO implements Parcelable{

		public String title = "";
		public int titleID;
		public String synopsis;
		public String freeInfo;
		public String desc = "";
		public String pathThumbnail = "";
		public String pathThumbnailm;
		public String pathThumbnailvl;
		public String pathThumbnailsq;
		public String pathThumbnailDomain;
		public String artistName;
		public ArrayList<Integer> rankgenre;
		public ArrayList<Integer> titlegenre;
		public int mainGenreNo;
		public int tgc = 0;
		public String strTgc = "";
		/**
		 * The rank fields default to -1, so any key left unread or missing keeps the not-ranked
		 * value.
		 */
		public int rk = -1;
		public int rankkey1 = -1;
		public int rankkey2 = -1;
		public int rankkey3 = -1; //男性
		public int rankkey4 = -1; //男性
		public int rankkey5 = -1; //男性
		public int rankkey6 = -1; //男性
		public int rankkey7 = -1; //女性
		public int rankkey8 = -1; //女性
		public int rankkey9 = -1; //女性
		public int rankkey10 = -1; //女性
		public int rankkey11 = -1;
		public int rankkey12 = -1;
		public int rankkey13 = -1;
		public int rankkey14 = -1;
		public int rankkey15 = -1;
		/**
		 * Filled only when ds is present in the JSON.
		 */
		public int[] publishDays;
		public boolean isIconComplete;
		public boolean isIconOfficial;
		public String freeEventFlg;
		public boolean isFreeEvent;
		public String genreName = null;
		public int pageNo;
		public boolean isFreeInfo;
		// 雑誌系かどうか
		public boolean isTypeVolumeRanking = false;
		public boolean isSellTypeVolume;
		// 雑誌系のときの話数
		public int articleNo;
		public String articleName = "";

		/**
		 * Linear scan of publishDays for an exact match of _day.
		 */
		public boolean hasPublishDay(int _day) {
			for (int i = 0; i < publishDays.length; ++i) {
				if(publishDays[i] == _day) return true;
			}
			return false;
		}
		
		/**
		 * Genre 0 matches every title; any other number must appear in the rg list.
		 */
		public boolean contains(int _genreNo) {
			if(_genreNo == 0) return true;
			return rankgenre.contains(Integer.valueOf(_genreNo));
		}
		
		/**
		 * Reads one ttl entry; _domain is prefixed to each of the four thumbnail paths.
		 */
		public RankingTitleVO(JSONObject _json , String _domain) {
			pathThumbnailDomain = _domain;
			try {
				title = JSONUtil.getString(_json, "itl");
				titleID = JSONUtil.getInt(_json, "tid");
				synopsis = JSONUtil.getString(_json, "syp");
				freeInfo = JSONUtil.getString(_json, "freeInfo");
				freeEventFlg = JSONUtil.getString(_json, "freeEventFlg");
				desc = JSONUtil.getString(_json, "stit");
				pathThumbnail = pathThumbnailDomain + JSONUtil.getString(_json, "thm");
				pathThumbnailm = pathThumbnailDomain+ JSONUtil.getString(_json,"thm_m");
				pathThumbnailvl = pathThumbnailDomain+ JSONUtil.getString(_json,"thm_vl");
				pathThumbnailsq = pathThumbnailDomain+ JSONUtil.getString(_json,"thm_sq");
				artistName = JSONUtil.getString(_json, "pid");
				genreName =  JSONUtil.getString(_json, "genreName");
				// Only the exact string Y counts as a free event.
				isFreeEvent = TextUtils.equals(freeEventFlg, "Y");

				// Always created, so contains can be called even when rg is null or absent.
				rankgenre = new ArrayList<Integer>();
				if(!_json.isNull("rg")){
					JSONArray jsonArray = _json.getJSONArray("rg");
					for(int i = 0, iCount = jsonArray.length(); i < iCount ; i++){
						rankgenre.add(Integer.valueOf(jsonArray.getInt(i)));
					}
				}
				if(!_json.isNull("ds")){
					publishDays = new int[_json.getJSONArray("ds").length()];
					for (int i = 0; i < publishDays.length; ++i) {
						publishDays[i] = _json.getJSONArray("ds").getInt(i);
					}
				}
				// When tg is present, genreName from the top-level key is discarded and replaced
				// by the name of the entry flagged mainFlg Y. If several entries are flagged, the
				// last one wins; if none is, genreName stays empty and mainGenreNo stays 0.
				titlegenre = new ArrayList<Integer>();
				if(!_json.isNull("tg")){
					genreName = "";
					JSONArray jsonArray = _json.getJSONArray("tg");
					if(jsonArray != null) {
						for(int i = 0 ,iCount = jsonArray.length(); i<iCount ; i++){
							JSONObject tg = jsonArray.getJSONObject(i);
							int genreNo = JSONUtil.getInt(tg,"genreNo");
							boolean mainFlg = JSONUtil.getBoolean(tg,"mainFlg","Y",false);
							String genreName = JSONUtil.getString(tg,"genreName");
							if(mainFlg){
								mainGenreNo = genreNo;
								this.genreName = genreName;
							}
							titlegenre.add(Integer.valueOf(genreNo));
						}
					}
				}
				// strTgc formats tgc with locale grouping and a minimum width of 3, so in an
				// English locale 12345 becomes 12,345 and 5 becomes two spaces and 5.
				tgc = JSONUtil.getInt(_json, "tgc");
				strTgc = String.format(Locale.getDefault(), "%1$,3d", tgc);
				rk = JSONUtil.getInt(_json, "rk");
				rankkey1 = JSONUtil.getInt(_json, "rk1");
				rankkey1 = JSONUtil.getInt(_json, "rk1");
				rankkey2 = JSONUtil.getInt(_json, "rk2");
				rankkey3 = JSONUtil.getInt(_json, "rk3");
				rankkey4 = JSONUtil.getInt(_json, "rk4");
				rankkey5 = JSONUtil.getInt(_json, "rk5");
				rankkey6 = JSONUtil.getInt(_json, "rk6");
				rankkey7 = JSONUtil.getInt(_json, "rk7");
				rankkey8 = JSONUtil.getInt(_json, "rk8");
				rankkey9 = JSONUtil.getInt(_json, "rk9");
				rankkey10 = JSONUtil.getInt(_json, "rk10");
				rankkey11 = JSONUtil.getInt(_json, "rk11");
				rankkey12 = JSONUtil.getInt(_json, "rk12");
				rankkey13 = JSONUtil.getInt(_json, "rk13");
				// rk14 and rk15 are read only when present, otherwise they stay -1 and the title
				// is dropped from the ViewRankNew and Original rankings.
				if(_json.has("rk14")) rankkey14 = JSONUtil.getInt(_json, "rk14");
				if(_json.has("rk15")) rankkey15 = JSONUtil.getInt(_json, "rk15");
				isIconComplete = JSONUtil.getBoolean(_json, "fs", "Y", false);
				isIconOfficial = JSONUtil.getBoolean(_json,"oc","Y",false);
				// isSellTypeVolume is true only when tltyp equals V, and keeps false when the key
				// is absent.
				if(JSONUtil.has(_json, "tltyp")) {
					isSellTypeVolume = (TextUtils.equals(JSONUtil.getString(_json, "tltyp", ""), "V"));
				}
				// A positive articleNo marks the title as a per-article ranking entry; a missing
				// key counts as 0.
				isTypeVolumeRanking = JSONUtil.get(_json, "articleNo", 0) > 0;
				// The conditional binds after the OR, so this is true only when the title is not a
				// free event and freeInfo is non-empty.
				isFreeInfo = isFreeEvent || freeInfo.isEmpty() ? false : true;

				if(JSONUtil.has(_json, "articleNo")) {
					articleNo = JSONUtil.getInt(_json, "articleNo");
				}
				
				if(JSONUtil.has(_json, "articleName")) {
					articleName = JSONUtil.getString(_json, "articleName");
				}
			} catch (JSONException e) {
				// On a JSON error the remaining fields keep whatever values they had reached, and
				// the title is still returned.
				e.printStackTrace();
			}
		}
		
		/**
		 * Reads fields in exactly the order writeToParcel writes them; changing one side without
		 * the other misaligns every later field.
		 */
		public RankingTitleVO(Parcel _in){
			title = _in.readString();
			titleID = _in.readInt();
			desc = _in.readString();
			synopsis = _in.readString();
			freeInfo = _in.readString();
			pathThumbnail = _in.readString();
			pathThumbnailm = _in.readString();
			pathThumbnailvl= _in.readString();
			pathThumbnailsq= _in.readString();
			artistName = _in.readString();
			rankgenre = _in.readArrayList(null);
			rankkey1 = _in.readInt();
			rankkey2 = _in.readInt();
			rankkey3 = _in.readInt();
			rankkey4 = _in.readInt();
			rankkey5 = _in.readInt();
			rankkey6 = _in.readInt();
			rankkey7 = _in.readInt();
			rankkey8 = _in.readInt();
			rankkey9 = _in.readInt();
			rankkey10 = _in.readInt();
			rankkey11 = _in.readInt();
			rankkey12 = _in.readInt();
			rankkey13 = _in.readInt();
			rankkey14 = _in.readInt();
			// publishDays and rankgenre come back as written, including null if they were null
			// when written.
			publishDays = _in.createIntArray();
			isIconComplete = _in.readByte() != 0;
			isIconOfficial = _in.readByte() != 0;
			genreName = _in.readString();
			pathThumbnailDomain = _in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Only the fields written here survive a parcel round trip; the reading side leaves the
		 * rest at their declared defaults.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeInt(titleID);
			dest.writeString(desc);
			dest.writeString(synopsis);
			dest.writeString(freeInfo);
			dest.writeString(pathThumbnail);
			dest.writeString(pathThumbnailm);
			dest.writeString(pathThumbnailvl);
			dest.writeString(pathThumbnailsq);
			dest.writeString(artistName);
			dest.writeList(rankgenre);
			dest.writeInt(rankkey1);
			dest.writeInt(rankkey2);
			dest.writeInt(rankkey3);
			dest.writeInt(rankkey4);
			dest.writeInt(rankkey5);
			dest.writeInt(rankkey6);
			dest.writeInt(rankkey7);
			dest.writeInt(rankkey8);
			dest.writeInt(rankkey9);
			dest.writeInt(rankkey10);
			dest.writeInt(rankkey11);
			dest.writeInt(rankkey12);
			dest.writeInt(rankkey13);
			dest.writeInt(rankkey14);
			dest.writeIntArray(publishDays);
			dest.writeByte((byte) (isIconComplete ? 1 : 0));
			dest.writeByte((byte) (isIconOfficial ? 1 : 0));
			dest.writeString(genreName);
			dest.writeString(pathThumbnailDomain);
		}

		public static final Parcelable.Creator<RankingTitleVO>CREATOR
			= new Parcelable.Creator<RankingTitleVO>() {
			@Override
			public RankingTitleVO createFromParcel(Parcel _in) {
				return new RankingTitleVO(_in);
			}
	
			@Override
			public RankingTitleVO[] newArray(int size) {
				return new RankingTitleVO[size];
			}
		};
	}
	
	/**
	 * Each constant's position is the pager index that parse passes to
	 * NovelRankingPagerAdapter.Order.setOrder.
	 */
	public enum Order {
		Original(0), Female(1), Male(2), Cheer(3), ViewBoom(4), ViewRankNew(5);

		private int _position;

		private Order(int _position) {
			this._position = _position;
		}

		public int getPosition() {
			return _position;
		}

		/**
		 * Returns null when no constant has the given position.
		 */
		public static Order getOrder(int _position) {
			for (Order order: Order.values()) {
				if(order.getPosition() == _position) return order;
			}
			return null;
		}

	}
	
	/**
	 * Hands the raw JSON string to BaseVO.
	 */
	public OfficialRankingListVO(String _json){
		super.setJSON(_json);
	}
	
	@Override
	protected void parse(){
		if (jsonobject.has("data")) {
			try {
				jsonobject = jsonobject.getJSONObject("data");
				pathThumbnailDomain = JSONUtil.getString(jsonobject,"td");

				// The description keys follow the comparator's base keys: rk15 for Original, rk7
				// for Female, rk3 for Male, rk1 for Cheer and rk2 for ViewBoom.
				NovelRankingPagerAdapter.Order.setOrder(Order.Original.getPosition(), JSONUtil.getString(jsonobject,"rk15desc"));
				NovelRankingPagerAdapter.Order.setOrder(Order.Female.getPosition(), JSONUtil.getString(jsonobject,"rk7desc"));
				NovelRankingPagerAdapter.Order.setOrder(Order.Male.getPosition(), JSONUtil.getString(jsonobject,"rk3desc"));
				NovelRankingPagerAdapter.Order.setOrder(Order.Cheer.getPosition(), JSONUtil.getString(jsonobject,"rk1desc"));
				NovelRankingPagerAdapter.Order.setOrder(Order.ViewBoom.getPosition(), JSONUtil.getString(jsonobject,"rk2desc"));

				// Always created here, even when ttl is null, so the sort methods see an empty
				// list rather than none.
				titleList = new ArrayList<RankingTitleVO>();
				if (!jsonobject.isNull("ttl")){
					jsonarray = jsonobject.getJSONArray("ttl");
					for(int i = 0; i < jsonarray.length(); i++){
						titleList.add(new RankingTitleVO(jsonarray.getJSONObject(i), pathThumbnailDomain));
					}
				}
				if (!jsonobject.isNull("weekstr")){
					weekStr = jsonobject.getString("weekstr");
				}
				monthTermKeyList = new ArrayList<String>();
				if(jsonobject.has("termlist")) {
					jsonarray = jsonobject.getJSONArray("termlist");
					for (int i = 0, ilen = jsonarray.length(); i < ilen; i++) {
						monthTermKeyList.add(jsonarray.getString(i));
					}
				}
				monthTermStrList = new ArrayList<String>();
				if(jsonobject.has("termStrlist")) {
					jsonarray = jsonobject.getJSONArray("termStrlist");
					for (int i = 0, ilen = jsonarray.length(); i < ilen; i++) {
						monthTermStrList.add(jsonarray.getString(i));
					}
				}
				weekTermKeyList = new ArrayList<String>();
				if(jsonobject.has("weekTermlist")) {
					jsonarray = jsonobject.getJSONArray("weekTermlist");
					for (int i = 0, ilen = jsonarray.length(); i < ilen; i++) {
						weekTermKeyList.add(jsonarray.getString(i));
					}
				}
				weekTermStrList = new ArrayList<String>();
				if(jsonobject.has("weekTermStrlist")) {
					jsonarray = jsonobject.getJSONArray("weekTermStrlist");
					for (int i = 0, ilen = jsonarray.length(); i < ilen; i++) {
						weekTermStrList.add(jsonarray.getString(i));
					}
				}
				
				// Joins week and month terms into one sequence with weekStr in front. For example,
				// two week keys and three month keys give termKeyList of weekStr, w1, w2, m1, m2,
				// m3, and termList of W, W, W, M, M, M.
				termList = new ArrayList<String>();
				termStrList = new ArrayList<String>();
				termKeyList = new ArrayList<String>();
				termKeyList.addAll(weekTermKeyList);
				termKeyList.addAll(monthTermKeyList);
				termStrList.addAll(weekTermStrList);
				termStrList.addAll(monthTermStrList);

				termKeyList.add(0, weekStr);
				termStrList.add(0, weekStr);
				// Only the count matters here; one marker is added per week key and then per month
				// key.
				for (String str:weekTermKeyList) {
					termList.add("W");
				}
				for (String str:monthTermKeyList) {
					termList.add("M");
				}
				// Marks the leading weekStr entry as a week term, keeping termList aligned with
				// the other two lists.
				termList.add(0, "W");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Same as the four-argument sort with the size cap applied.
	 */
	public List<RankingTitleVO> sort(final OfficialRankingListVO.Order order, final int _genreNo, final int generation){
		return sort( order, _genreNo, generation, true);
	}
	/**
	 * Sorts titleList in place, filters it into a new list, then optionally caps it. With isLimit,
	 * Original and Cheer keep at most 150 titles and every other order at most 50. The returned
	 * subList is a view of the new list, not of titleList.
	 */
	public List<RankingTitleVO> sort(final OfficialRankingListVO.Order order, final int _genreNo, final int generation, boolean isLimit){
		List<RankingTitleVO> list = new ArrayList<RankingTitleVO>();
		// Titles are ordered by descending rank key, with ties broken by descending titleID; for
		// rankkey15 values 30 and 10, the 30 comes first.
		Collections.sort(titleList, new Comparator<RankingTitleVO>() {

			@Override
			public int compare(RankingTitleVO lhs, RankingTitleVO rhs) {
				// For Female, generation 0 to 3 selects rankkey7 to rankkey10; for Male it selects
				// rankkey3 to rankkey6.
				switch(order){
				case Original:
					if(lhs.rankkey15 != rhs.rankkey15){
						return rhs.rankkey15 - lhs.rankkey15;
					}else{
						return rhs.titleID - lhs.titleID;
					}
				case Female:
					if(generation == 0){
						if(lhs.rankkey7 != rhs.rankkey7){
							return rhs.rankkey7 - lhs.rankkey7;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 1){
						if(lhs.rankkey8 != rhs.rankkey8){
							return rhs.rankkey8 - lhs.rankkey8;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 2){
						if(lhs.rankkey9 != rhs.rankkey9){
							return rhs.rankkey9 - lhs.rankkey9;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 3){
						if(lhs.rankkey10 != rhs.rankkey10){
							return rhs.rankkey10 - lhs.rankkey10;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}
				case Male:
					if(generation == 0){
						if(lhs.rankkey3 != rhs.rankkey3){
							return rhs.rankkey3 - lhs.rankkey3;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 1){
						if(lhs.rankkey4 != rhs.rankkey4){
							return rhs.rankkey4 - lhs.rankkey4;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 2){
						if(lhs.rankkey5 != rhs.rankkey5){
							return rhs.rankkey5 - lhs.rankkey5;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}else if(generation == 3){
						if(lhs.rankkey6 != rhs.rankkey6){
							return rhs.rankkey6 - lhs.rankkey6;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					}
				case Cheer:
					if(lhs.rankkey1 != rhs.rankkey1){
						return rhs.rankkey1 - lhs.rankkey1;
					}else{
						return rhs.titleID - lhs.titleID;
					}
				case ViewBoom:
					if(lhs.rankkey2 != rhs.rankkey2){
						return rhs.rankkey2 - lhs.rankkey2;
					}else{
						return rhs.titleID - lhs.titleID;
					}
				case ViewRankNew:
					if(lhs.rankkey14 != rhs.rankkey14){
						return rhs.rankkey14 - lhs.rankkey14;
					}else{
						return rhs.titleID - lhs.titleID;
					}
				}
				return 0;
			}
		});
		// Keeps a title only if the same key the comparator used is not -1 and the title belongs
		// to _genreNo.
		for(RankingTitleVO vo : titleList){
			switch(order){
			case Original:
				if(vo.rankkey15 == -1 || !vo.contains(_genreNo)) continue;
				break;
			case Female:
				if(generation == 0){
					if(vo.rankkey7 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 1){
					if(vo.rankkey8 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 2){
					if(vo.rankkey9 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 3){
					if(vo.rankkey10 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}
			case Male:
				if(generation == 0){
					if(vo.rankkey3 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 1){
					if(vo.rankkey4 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 2){
					if(vo.rankkey5 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}else if(generation == 3){
					if(vo.rankkey6 == -1 || !vo.contains(_genreNo)) continue;
					break;
				}
			case Cheer:
				if(vo.rankkey1 == -1 || !vo.contains(_genreNo)) continue;
				break;
			case ViewBoom:
				if(vo.rankkey2 == -1 || !vo.contains(_genreNo)) continue;
				break;
			case ViewRankNew:
				if(vo.rankkey14 == -1 || !vo.contains(_genreNo)) continue;
				break;
			}
			list.add(vo);
		}
		// Without isLimit every matching title is returned.
		if (isLimit){
			if (order == Order.Original || order == Order.Cheer){
				if(list.size() > 150) list = list.subList(0, 150);
			}else{
				if (list.size() > 50) list = list.subList(0, 50);
			}
		}
		return list;
	}

	/**
	 * Same sort, filter and cap as sort, but keyed by the novel pager's Order, with no ViewRankNew
	 * case. Original and Cheer keep at most 150 titles and every other order at most 20.
	 */
	public List<RankingTitleVO> sortForNovel(final NovelRankingPagerAdapter.Order order, final int _genreNo, final int generation){
		List<RankingTitleVO> list = new ArrayList<RankingTitleVO>();
		// Like sort, this reorders the shared titleList in place.
		Collections.sort(titleList, new Comparator<RankingTitleVO>() {

			@Override
			public int compare(RankingTitleVO lhs, RankingTitleVO rhs) {
				switch(order){
					case Original:
						if(lhs.rankkey15 != rhs.rankkey15){
							return rhs.rankkey15 - lhs.rankkey15;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					case Female:
						if(generation == 0){
							if(lhs.rankkey7 != rhs.rankkey7){
								return rhs.rankkey7 - lhs.rankkey7;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 1){
							if(lhs.rankkey8 != rhs.rankkey8){
								return rhs.rankkey8 - lhs.rankkey8;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 2){
							if(lhs.rankkey9 != rhs.rankkey9){
								return rhs.rankkey9 - lhs.rankkey9;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 3){
							if(lhs.rankkey10 != rhs.rankkey10){
								return rhs.rankkey10 - lhs.rankkey10;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}
					case Male:
						if(generation == 0){
							if(lhs.rankkey3 != rhs.rankkey3){
								return rhs.rankkey3 - lhs.rankkey3;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 1){
							if(lhs.rankkey4 != rhs.rankkey4){
								return rhs.rankkey4 - lhs.rankkey4;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 2){
							if(lhs.rankkey5 != rhs.rankkey5){
								return rhs.rankkey5 - lhs.rankkey5;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}else if(generation == 3){
							if(lhs.rankkey6 != rhs.rankkey6){
								return rhs.rankkey6 - lhs.rankkey6;
							}else{
								return rhs.titleID - lhs.titleID;
							}
						}
					case Cheer:
						if(lhs.rankkey1 != rhs.rankkey1){
							return rhs.rankkey1 - lhs.rankkey1;
						}else{
							return rhs.titleID - lhs.titleID;
						}
					case ViewBoom:
						if(lhs.rankkey2 != rhs.rankkey2){
							return rhs.rankkey2 - lhs.rankkey2;
						}else{
							return rhs.titleID - lhs.titleID;
						}
				}
				return 0;
			}
		});
		for(RankingTitleVO vo : titleList){
			switch(order){
				case Original:
					if(vo.rankkey15 == -1 || !vo.contains(_genreNo)) continue;
					break;
				case Female:
					if(generation == 0){
						if(vo.rankkey7 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 1){
						if(vo.rankkey8 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 2){
						if(vo.rankkey9 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 3){
						if(vo.rankkey10 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}
				case Male:
					if(generation == 0){
						if(vo.rankkey3 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 1){
						if(vo.rankkey4 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 2){
						if(vo.rankkey5 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}else if(generation == 3){
						if(vo.rankkey6 == -1 || !vo.contains(_genreNo)) continue;
						break;
					}
				case Cheer:
					if(vo.rankkey1 == -1 || !vo.contains(_genreNo)) continue;
					break;
				case ViewBoom:
					if(vo.rankkey2 == -1 || !vo.contains(_genreNo)) continue;
					break;
			}
			list.add(vo);
		}
		if (order == NovelRankingPagerAdapter.Order.Original || order == NovelRankingPagerAdapter.Order.Cheer) {
			if(list.size() > 150) list = list.subList(0, 150);
		}else{
			if (list.size() > 20) list = list.subList(0, 20);
		}
		return list;
	}

	/**
	 * Reads ggroup from jsonobject as it stands; after parse has found data, that is the data
	 * object. Any JSON error leaves genreGroups holding the groups read so far.
	 */
	public void loadGenreGroup(){
		try {
			genreGroups = new ArrayList<GenreGroup>();
			JSONArray groupArr = jsonobject.getJSONArray("ggroup");
			for(int i=0 ; i< groupArr.length() ;i++) {
				JSONObject groupObj = groupArr.getJSONObject(i);
				GenreGroup group = new GenreGroup();
				group.no = getInt(groupObj,"groupNo");
				group.name = getString(groupObj,"groupName");
				group.orderNo = getInt(groupObj,"orderNo");
				// A missing or malformed genreNos is ignored, so arrGranreNo may be null while the
				// group is still added.
				try{
					JSONArray arr = groupObj.getJSONArray("genreNos");
					group.arrGranreNo = new int[arr.length()];
					for(int j=0 ; j < arr.length() ;j++) {
						group.arrGranreNo[j] = arr.getInt(j);
					}
				} catch (Exception _e) {
				}
				genreGroups.add(group);
			}
			// Groups end in ascending orderNo.
			Collections.sort(genreGroups, new Comparator<GenreGroup>() {
				@Override
				public int compare(GenreGroup lhs, GenreGroup rhs) {
					return lhs.orderNo - rhs.orderNo;
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static class GenreGroup {
		public int no;
		public int orderNo;
		public String name;
		public int[] arrGranreNo;
	}
	
	/**
	 * Returns the live list, in whatever order the last sort left it, or null after destory.
	 */
	public List<RankingTitleVO> getTitleList(){
		return titleList;
	}
	
	/**
	 * Copies only titleID into the new TitleVO.
	 */
	public static TitleVO convertToTitleVO(RankingTitleVO vo){
		TitleVO title = new TitleVO();
		title.titleID = vo.titleID;
		return title;
	}
	
	/**
	 * Empties and drops both lists, so getTitleList returns null afterwards.
	 */
	public void destory(){
		if(titleList != null){
			titleList.clear();
			titleList = null;
		}
		if(genreGroups != null){
			genreGroups.clear();
			genreGroups = null;
		}
	}
}
