/*
 * Holds one contest feature's detail page: its title, an optional area header and a list of
 * TitleVO entries parsed from the response. parse unwraps "data", uses "items.td" as the thumbnail
 * prefix for every entry, and appends each element of "its". getList can reorder the shared list
 * in place before it returns a copy.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.ui.challenge.ContestPagerAdapter;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BestChallengeFeatureDetailListVO extends BaseVO {
	public BestChallengeFeatureVO	area;
	public List<TitleVO> list;
	public String	title;

	private String	pathThumbnail;

	public BestChallengeFeatureDetailListVO(String json){
		super();
		list = new ArrayList<TitleVO>();
		setJSON(json);
	}
	public BestChallengeFeatureDetailListVO(){
		super();
	}

	/**
	 * JSONを解析する
	 */
	@Override
	protected void parse(){
		DebugLog.v("BestChallengeFeatureDetailListVO parsing");
		// jsonobject is replaced by the inner "data" object, so later reads and any second call
		// see the unwrapped value.
		if (!jsonobject.has("data")) return;
		try {
			jsonobject		= jsonobject.getJSONObject("data");
			title			= jsonobject.getString("title");
			if(jsonobject.has("area")){
				area        = new BestChallengeFeatureVO(jsonobject.getJSONObject("area"));
			}

			JSONObject itemJson	= jsonobject.getJSONObject("items");

			pathThumbnail       = itemJson.getString("td");

			jsonarray		= itemJson.getJSONArray("its");
			for(int i = 0; i < jsonarray.length(); i ++){
				JSONObject json = jsonarray.getJSONObject(i);
				TitleVO vo = new TitleVO(json, pathThumbnail);
				list.add(vo);
			}

		}catch (JSONException e) {
			DebugLog.v(e);
			e.printStackTrace();
		}
	}

	public TitleVO getItem(int position){
		return list.get(position);
	}

	public int getCount(){
		return list.size();
	}

	/**
	 * OutLine gives null. The two sort orders sort this.list itself from highest to lowest, so the
	 * positions seen by getItem change too. For goodcount 5 and 9 the comparator returns 9-5 > 0,
	 * which places 9 first.
	 */
	public List<TitleVO> getList(ContestPagerAdapter.Order order){
		List<TitleVO> tmpList = new ArrayList<TitleVO>();
		switch(order){
		case OutLine:
			return null;
		case GoodCountOrder:
			Collections.sort(this.list, new Comparator<TitleVO>() {
		        public int compare(TitleVO o1, TitleVO o2) {
		            long v = o2.goodcount - o1.goodcount;
		            if(v == 0) return 0;
		            return 0 < v ? 1 : -1;
		        }
		    });
			break;
		case ModifyDtOrder:
			Collections.sort(this.list,new Comparator<TitleVO>() {
		        public int compare(TitleVO o1, TitleVO o2) {
		            long v = o2.modifyDate- o1.modifyDate;
		            if(v == 0) return 0;
		            return 0 < v ? 1 : -1;
		        }
		    });
			break;
		default:break;
		}

		for(TitleVO item : this.list){
			tmpList.add(item);
		}

		return tmpList;
	}

}
