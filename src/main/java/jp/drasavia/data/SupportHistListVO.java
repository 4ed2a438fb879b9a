/*
 * Parses support history. The data object gives a thumbnail domain td, an optional square domain
 * td_sq and a list of entries. Each entry becomes a SupportHistItemVO with full image paths built
 * from those domains.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportHistListVO extends BaseVO {

    public String td;
    public String td_sq;
    /**
     * Set to the number of entries in list, not taken from a server count.
     */
    public int totalCount;
    public int result;
    public List<SupportHistItemVO> supportHistItemVOList;

    public SupportHistListVO(String json) {
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("SupportHistListVO parsing");
        try {
            if (jsonobject.has("data")) {
                jsonobject = loopJSONObject(jsonobject, "data");
                // td is required, so a missing td throws and leaves supportHistItemVOList null;
                // td_sq stays null when absent.
                td = jsonobject.getString("td");
                if (jsonobject.has("td_sq")) {
                    td_sq = jsonobject.getString("td_sq");
                }

                jsonarray = jsonobject.getJSONArray("list");
                supportHistItemVOList = new ArrayList<SupportHistItemVO>();
                totalCount = jsonarray.length();
                for (int i=0;i<totalCount;i++) {
                    SupportHistItemVO supportHistItemVO = new SupportHistItemVO(jsonarray.getJSONObject(i), td, td_sq);
                    supportHistItemVOList.add(supportHistItemVO);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class SupportHistItemVO {
        public int totalAidCnt;
        public int titleNo;
        public String titleName;
        public Long lastAidDt;
        public String artistDispName;
        public String thm_m;
        public String thm_sq;

        /**
         * Exceptions are caught per item, so an item missing a key is still added with the fields
         * read before it.
         */
        public SupportHistItemVO(JSONObject json, String td, String td_sq) {
            try {
                totalAidCnt = json.getInt("totalAidCnt");
                titleNo = json.getInt("titleNo");
                titleName = json.getString("titleName");
                lastAidDt = json.getLong("lastAidDt");
                artistDispName = json.getString("artistDispName");
                thm_m = td + json.getString("thm_m");
                // thm_sq is only built when present and not null, so it stays null for such
                // entries.
                if (!json.isNull("thm_sq")) {
                    thm_sq = td_sq + json.getString("thm_sq");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
