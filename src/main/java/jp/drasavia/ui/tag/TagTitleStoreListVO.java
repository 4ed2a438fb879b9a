/*
 * Parses a JSON response listing the titles for a tag into TitleVO objects plus a total count.
 */
package jp.drasavia.ui.tag;

import java.util.ArrayList;

import jp.drasavia.data.TitleVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagTitleStoreListVO {
	public int totalCnt;
	public ArrayList<TitleVO> tagList = new ArrayList<TitleVO>();
	public TagTitleStoreListVO(){}
	public TagTitleStoreListVO(String json){
		try {
			JSONObject response = new JSONObject(json);

			// Only a result of 200 is read; otherwise tagList stays empty and totalCnt stays 0. On
			// a JSONException, entries parsed before the failure are kept.
			if (response.getInt("result") == 200) {
				JSONObject jsonObj = response.getJSONObject("data");
				// A missing or null "its" or "tot" is skipped and leaves the default value.
				if(jsonObj.has("its") && !jsonObj.isNull("its")){
					JSONArray jsonArray = jsonObj.getJSONArray("its");
					int count = jsonArray.length();
					for(int i = 0; i < count; i++) {
						JSONObject tmp = (JSONObject)jsonArray.getJSONObject(i);
						tagList.add(new TitleVO(tmp,""));
					}
				}

				if(jsonObj.has("tot") && !jsonObj.isNull("tot")){
					this.totalCnt = jsonObj.getInt("tot");
				}
			} else {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
