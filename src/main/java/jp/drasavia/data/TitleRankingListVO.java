/*
 * Parses three title rankings, "total", "male" and "female", from the response's "data" object
 * into lists of TitleVO. Each TitleVO is built with the thumbnail domain read from "td". getList
 * hands out one list by slot index.
 */
package jp.drasavia.data;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;

import org.json.JSONException;

public class  TitleRankingListVO extends BaseVO{

	public TitleRankingListVO() {
		init();
	}

	public TitleRankingListVO(String json) {
		init();
		setJSON(json);
	}
	private void init(){
	}

	@SuppressWarnings("unchecked")
	private ArrayList<TitleVO>[] list = new ArrayList[3];
	/**
	 * Replaced by the response's "td" value once parsing reaches that key.
	 */
	private String pathThumbnailDomain = "http://thumb.example/webtoon";
	protected void parse() {

		if(jsonobject.has("data")){
			try {
				jsonobject = loopJSONObject(jsonobject, "data");
				pathThumbnailDomain = jsonobject.getString("td");

				list[0] = new ArrayList<TitleVO>();
				for (int i = 0; i < jsonobject.getJSONArray("total").length(); i++) {
					list[0].add(new TitleVO(jsonobject.getJSONArray("total").getJSONObject(i), pathThumbnailDomain));
				}
				list[1] = new ArrayList<TitleVO>();
				for (int i = 0; i < jsonobject.getJSONArray("male").length(); i++) {
					list[1].add(new TitleVO(jsonobject.getJSONArray("male").getJSONObject(i), pathThumbnailDomain));
				}
				list[2] = new ArrayList<TitleVO>();
				for (int i = 0; i < jsonobject.getJSONArray("female").length(); i++) {
					list[2].add(new TitleVO(jsonobject.getJSONArray("female").getJSONObject(i), pathThumbnailDomain));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * pos must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public ArrayList<TitleVO> getList(int pos){
		return list[pos];
	}

}
