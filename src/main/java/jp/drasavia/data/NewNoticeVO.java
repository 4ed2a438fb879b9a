/*
 * Reads one new-notice flag from the "noticeNewFlag" key of the response's "data" object and
 * exposes it through getFlgCode.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;

public class NewNoticeVO extends BaseVO{

	public NewNoticeVO(String json) {
		setJSON(json);
	}
	public NewNoticeVO() {}
	/**
	 * Stays 0 when "data" is missing or the flag cannot be read.
	 */
	private int flgCode;
	protected void parse() {
		if(jsonobject.has("data")){
			try {
				flgCode = jsonobject.getJSONObject("data").getInt("noticeNewFlag");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			DebugLog.e("data nothing");
		}
	}

	public int getFlgCode() {
		return flgCode;
	}
}
