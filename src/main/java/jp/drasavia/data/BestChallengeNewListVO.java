/*
 * Turns a JSON response into an array of TitleVO entries, each built with the shared thumbnail
 * domain from "td", plus an optional BannerVO built from "wbc" and "wbtd". parse fills titleArray
 * and mBannerVO, and the getters only read titleArray afterwards.
 */
package jp.drasavia.data;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

public class BestChallengeNewListVO extends BaseVO {

    /**
     * タイトル
     */
    private TitleVO[] titleArray = new TitleVO[0];

    /**
     * サムネイルドメイン
     */
    private String pathThumbnailDomain = "";

    public BannerVO mBannerVO;

    public BestChallengeNewListVO(String json) {
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("BestChallengeNewListVO parsing");

        // Without a "data" key nothing is parsed, so titleArray stays the empty array and
        // getTotalCount returns 0.
        if (jsonobject.has("data")) {
            // A failure, such as a missing "td" or "its", is logged and swallowed. If it happens
            // inside the loop, entries built so far stay in titleArray and the remaining slots
            // stay null.
            try {
                jsonobject = loopJSONObject(jsonobject, "data");

                pathThumbnailDomain = jsonobject.getString("td");
                jsonarray = jsonobject.getJSONArray("its");
                titleArray = new TitleVO[jsonarray.length()];

                for (int i = 0; i < jsonarray.length(); i++) {
                    titleArray[i] = new TitleVO(jsonarray.getJSONObject(i), pathThumbnailDomain);
                }

                // isNull is also true when "wbc" is absent, so mBannerVO stays null unless a
                // non-null banner object is present.
                if (!jsonobject.isNull("wbc")) {
                    mBannerVO = new BannerVO(jsonobject.getJSONObject("wbc"), jsonobject.getString("wbtd"));
                }

            } catch (Exception e) {
                DebugLog.v(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * This returns 0 unless parse has created titleArray from "its".
     */
    public int getTotalCount() {
        return titleArray.length;
    }

    public List<TitleVO> getTitleList() {
        // Returns a new LinkedList, so callers can add or remove entries without touching
        // titleArray. The TitleVO objects themselves are shared.
        List<TitleVO> list = new LinkedList<TitleVO>();
        list.addAll(Arrays.asList(titleArray));
        return list;
    }


    public TitleVO getTitleArray(int position) {
        // position must be in 0..getTotalCount()-1, or an ArrayIndexOutOfBoundsException is
        // thrown.
        return titleArray[position];
    }
}
