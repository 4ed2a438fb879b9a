/*
 * Parses one contest feature from JSON: its text, banner images, up to three thumbnails and its
 * phase. Required keys are read first, so a missing one jumps to the catch and leaves every later
 * field at its default. isNovel and isAnnouncePhase derive flags from the type and the phase.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BestChallengeFeatureVO extends BaseVO {
	public String	title = "";
	public String	desc = "";
	public String	term = "";
	public int	featureNo = -1;
	public String	thumbnailpath1 = "";
	public String	thumbnailpath2 = "";
	public String	thumbnailpath3 = "";
	public String bannerSmallPath = "";
	public String bannerLargePath = "";
	public boolean	isNew = false;
	public String tag = "";
	public String type = "";  // "N" = novel
	public String	resultUrl = "";
	public String	pageTitle = "";
	public int		phase;
	public String	schoolImgUrl = "";
	public String	schoolUrl = "";
	public int		extraFeatureNo;
	public int		extraPhase;

	/**
	 * The phase value that means announcement; any other phase makes isAnnouncePhase false.
	 */
	private static final int ANNOUNCE_PHASE = 3;

	public BestChallengeFeatureVO(JSONObject jsonobj) {
		DebugLog.v("BestChallengeFeatureVO parsing");
		try {
			title		= jsonobj.getString("title");
			desc		= jsonobj.getString("desc");
			term		= jsonobj.getString("term");
			featureNo	= jsonobj.getInt("featureNo");
			bannerSmallPath = jsonobj.getString("sImgUrl");
			bannerLargePath = jsonobj.getString("lImgUrl");
			tag			= getString(jsonobj, "tag", "");
			phase		= getInt(jsonobj, "phase");

			if(jsonobj.has("type"))               type = getString(jsonobj,"type");
			if(jsonobj.has("extraFeatureNo"))     extraFeatureNo = getInt(jsonobj,"extraFeatureNo");
			if(jsonobj.has("extraPhase"))         extraPhase = getInt(jsonobj,"extraPhase");

			resultUrl   = getString(jsonobj, "resultUrl", "");
			pageTitle	= getString(jsonobj, "pageTitle","");

			// Must follow the featureNo read, because isNew compares featureNo to 1; with
			// featureNo 2 this gives false.
			isNew		= isNew();

			// Entries beyond the third are ignored, and a shorter array leaves the remaining paths
			// empty.
			JSONArray jsonArr = jsonobj.getJSONArray("thm");
			if(jsonArr.length() > 0) thumbnailpath1 = jsonArr.getString(0);
			if(jsonArr.length() > 1) thumbnailpath2 = jsonArr.getString(1);
			if(jsonArr.length() > 2) thumbnailpath3 = jsonArr.getString(2);

			// isNull also covers a missing key, so absent school links stay empty.
			if(!jsonobj.isNull("scImgUrl")) schoolImgUrl = jsonobj.optString("scImgUrl");
			if(!jsonobj.isNull("scUrl")) schoolUrl = jsonobj.optString("scUrl");

		} catch (JSONException e) {
			DebugLog.v(e);
			e.printStackTrace();
		}
	}

	public boolean isNovel() {
		return "N".equals(type);
	}

	/**
	 * featureNo が 1 の場合はtrueを返す<br>
	 */
	private boolean isNew() {
		return featureNo == 1;
	}

	/**
	 * 発表フェーズの場合はtrueを返す<br>
	 */
	public boolean isAnnouncePhase() {
		return phase == ANNOUNCE_PHASE;
	}

}
