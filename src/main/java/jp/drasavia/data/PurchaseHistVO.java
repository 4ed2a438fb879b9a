/*
 * Holds one purchase-history row read from JSON with opt getters, so missing keys give 0, "" or
 * false instead of throwing. The two constructors fill different fields. The one-argument form
 * also reads the display date, disabled platform and direct link. The two-argument form reads the
 * smart-toon flag and joins a thumbnail domain onto "thm".
 */
package jp.drasavia.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 *	リストの表示で使うデータ
 */
public class PurchaseHistVO{
	public String			thumbnail;
	public int				titleNo;
	public String			title;
	public String			artist;
	public int				articleCount;
	public String			titleType;
	public String			directLink;
	public boolean			isAppIgnoreFlg;
	public String			webUrl;
	public boolean 			isSmartToon;
	/**
	 * Stays -1 only with the two-argument constructor; the other sets it to 0 when "vpid" is
	 * missing.
	 */
	public int disablePlatformId = -1;	//閲覧不可OS指定
	public Long displyDate = 0L;//表示となる日時
	
	public PurchaseHistVO(JSONObject obj){
		thumbnail	= obj.optString("thm");
		titleNo		= obj.optInt("tid");
		title		= obj.optString("itl");
		artist		= obj.optString("pid");
		titleType	= obj.optString("tltyp");
		articleCount= obj.optInt("pcnt");
		displyDate = obj.optLong("regdt");
		disablePlatformId = obj.optInt("vpid");
		directLink = obj.optString("dlu");
		isAppIgnoreFlg		= TextUtils.equals(obj.optString("appignoreflg"), "Y");
		// optString on a JSON null returns the text "null", so this check keeps webUrl empty in
		// that case.
		if(obj.isNull("webUrl")){
			webUrl		= "";
		}else{
			webUrl		= obj.optString("webUrl");
		}
	}
	public PurchaseHistVO(JSONObject obj, String pathThumbnail){
		isSmartToon		= TextUtils.equals(obj.optString("smartToon"), "Y");
		isAppIgnoreFlg		= TextUtils.equals(obj.optString("appignoreflg"), "Y");
		// With an empty domain "thm" is used as is. Otherwise they are joined, so a domain "d/"
		// and thm "a.jpg" give "d/a.jpg".
		if(TextUtils.isEmpty(pathThumbnail)){
			thumbnail	= obj.optString("thm");
		}else{
			thumbnail	= pathThumbnail + obj.optString("thm");
		}
		titleNo		= obj.optInt("tid");
		title		= obj.optString("itl");
		artist		= obj.optString("pid");
		titleType	= obj.optString("tltyp");
		articleCount= obj.optInt("pcnt");
		if(obj.isNull("webUrl")){
			webUrl		= "";
		}else{
			webUrl		= obj.optString("webUrl");
		}
	}
}
