/*
 * Parses a "data" array of contest features into BestChallengeFeatureVO items that are reached by
 * position. Only the String constructor creates the list; the no-argument constructor leaves it
 * unset.
 */
package jp.drasavia.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BestChallengeFeatureListVO extends BaseVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<BestChallengeFeatureVO> list;

	public BestChallengeFeatureListVO(String json){
		super();
		list = new ArrayList<BestChallengeFeatureVO>();
		setJSON(json);
	}
	public BestChallengeFeatureListVO(){
		super();
	}

	/**
	 * JSONを解析する
	 */
	@Override
	protected void parse(){
		DebugLog.v("BestChallengeFeatureListVO parsing");
		// A response without "data" leaves the list empty. A bad element stops parsing, and the
		// items added before it are kept.
		if (!jsonobject.has("data")) return;
		try {
			jsonarray		= jsonobject.getJSONArray("data");
			for(int i = 0; i < jsonarray.length(); i ++){
				JSONObject json = jsonarray.getJSONObject(i);
				BestChallengeFeatureVO vo = new BestChallengeFeatureVO(json);
				list.add(vo);
			}
		}catch (JSONException e) {
			DebugLog.v(e);
			e.printStackTrace();
		}
	}

	public BestChallengeFeatureVO getItem(int position){
		return list.get(position);
	}

	public int getCount(){
		return list.size();
	}
}
