/*
 * Holds one banner or menu entry built from a JSON object, turning the target text into an enum
 * and prefixing the image path with a shared domain.
 */
package jp.drasavia.data;

import jp.drasavia.utils.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingItemVO {
    public static enum TargetType {
        BROWSER,
        WEBVIEW
    }

    public int sno;
    public int bannerNo;
    public String bannerLink1;
    public String bannerLink2;
    public String bannerFileName;
    public String memo;
    public String target;
    /**
     * Null unless target is exactly BROWSER or WEBVIEW; a lowercase browser, for example, leaves
     * it null.
     */
    public TargetType targetType;
    public String memo2;
    public String memo3;
    public String bannerShow;
    public String typeApp;
    public String bannerImgUrl;

    public SettingItemVO(JSONObject json, String td) {
        try {
            sno = JSONUtil.getInt(json, "sno");
            bannerNo = JSONUtil.getInt(json, "bannerNo");
            bannerLink1 = JSONUtil.getString(json, "bannerLink1");
            bannerLink2 = JSONUtil.getString(json, "bannerLink2");
            bannerFileName = JSONUtil.getString(json, "bannerFileName");
            memo = JSONUtil.getString(json, "memo");
            target = JSONUtil.getString(json, "target");

            if ("BROWSER".equals(target)) {
                targetType = TargetType.BROWSER;
            } else if ("WEBVIEW".equals(target)) {
                targetType = TargetType.WEBVIEW;
            }
            memo2 = JSONUtil.getString(json, "memo2");
            memo3 = JSONUtil.getString(json, "memo3");
            bannerShow = JSONUtil.getString(json, "bannerShow");
            typeApp = JSONUtil.getString(json, "typeApp");
            // Joined by plain concatenation with no separator: td base/ and a.png give base/a.png.
            bannerImgUrl = td + JSONUtil.getString(json, "bannerImgUrl");

        } catch (JSONException e) {
            // The exception is printed and swallowed, so fields after the failing key keep their
            // defaults.
            e.printStackTrace();
        }
    }
}
