/*
 * Parses a title-search response into an official list and a bc list of TitleVO, giving each title
 * the thumbnail domain from its own section. parse, the BaseVO hook, replaces jsonobject with its
 * data object before reading both sections.
 */
package jp.drasavia.data;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTitleListVO extends BaseVO {
    public String message;
    /**
     * Both lists stay null when their section is missing or null, so callers must tell an absent
     * section from an empty one.
     */
    public ArrayList<TitleVO> officialTitleList = null;
    public ArrayList<TitleVO> bcTitleList = null;
    /**
     * These stay empty strings when a section has no usable td value.
     */
    private String pathThumbnailDomainOf = "";
    private String pathThumbnailDomainBc = "";

    public SearchTitleListVO(String json) {
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("SearchTitleListVO parsing");
        if (jsonobject.has("data")) {

            try {
                // jsonobject is overwritten with the data object, so after parsing the field no
                // longer holds the whole response.
                jsonobject = jsonobject.getJSONObject("data");
                if (jsonobject.has("official") && !jsonobject.isNull("official")) {
                    JSONObject officialTitleObject = jsonobject.getJSONObject("official");
                    if (officialTitleObject.has("td") && !officialTitleObject.isNull("td")) {
                        pathThumbnailDomainOf = officialTitleObject.optString("td");
                    }
                    officialTitleList = new ArrayList();
                    JSONArray officialTitleArray = officialTitleObject.getJSONArray("its");
                    TitleVO titleVO;
                    for (int i = 0; i < officialTitleArray.length(); i++) {
                        titleVO = new TitleVO(officialTitleArray.getJSONObject(i), pathThumbnailDomainOf);
                        officialTitleList.add(titleVO);
                    }
                }
                if (jsonobject.has("bc") && !jsonobject.isNull("bc")) {
                    JSONObject bcTitleObject = jsonobject.getJSONObject("bc");
                    if (bcTitleObject.has("td") && !bcTitleObject.isNull("td")) {
                        pathThumbnailDomainBc = bcTitleObject.getString("td");
                    }
                    bcTitleList = new ArrayList();
                    JSONArray bcTitleArray = bcTitleObject.getJSONArray("its");
                    TitleVO titleVO;
                    for (int i = 0; i < bcTitleArray.length(); i++) {
                        titleVO = new TitleVO(bcTitleArray.getJSONObject(i), pathThumbnailDomainBc);
                        bcTitleList.add(titleVO);
                    }
                }
            } catch (JSONException e) {
                // A JSONException, such as a section without an its array, ends parsing; a failure
                // in the official section leaves bcTitleList null.
                e.printStackTrace();
            }
        }
    }
}
