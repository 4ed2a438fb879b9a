/*
 * Copies one popup banner's fields from JSON with opt getters, so missing keys become 0 or "".
 * repeat is true only when "repeat" is exactly "Y".
 */
package jp.drasavia.data;

import org.json.JSONObject;

/**
 *	JSONのデータをパースする
 */
public class PopupBannerVO{
	public int 			sno;
	public int 			sort;
	public String		url;
	public String		title;
	public String		reset;
	public boolean		repeat;

	public PopupBannerVO(JSONObject obj){
		try{
			sno			= obj.optInt("sno");
			sort		= obj.optInt("sort");
			url			= obj.optString("url");
			title		= obj.optString("title");
			reset		= obj.optString("reset");
			repeat		= obj.optString("repeat").equals("Y");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
