/*
 * Holds the bookshelf lists parsed from one response: bookmark, favorite and history lists for
 * ordinary and best-challenge works, the novel favorite lists, and phone and tablet banner data.
 * The no-argument constructor fills the eight bookshelf list fields with empty instances. The
 * one-string constructor goes through the base class's setJSON, while the (json, novel)
 * constructor goes through novelParse instead. Each nested list is built by handing its own value,
 * as text, to that list's constructor. Both parse paths build the two banners from "banner" in the
 * same way.
 */
package jp.drasavia.data;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfListVO extends BaseVO {

    /**
     * Ordinary lists come from "blitp" and "flitp", and the best* lists from "blitc" and "flitc".
     * Under the JSON constructors, a field whose key is missing stays null, because no field
     * initializer sets it.
     */
    public BookmarkListVO bookmarkListVO;
    public FavoriteListVO favoriteListVO;
    public BookmarkListVO bestBookmarkListVO;
    public FavoriteListVO bestFavoriteListVO;
    public HistoryListVO historyListVO;
    public HistoryListVO bestHistoryListVO;
    /** 小説_本棚 */
    public FavoriteListVO novelFavoriteListVO;
    /** 小説_本棚_ベストチャレンジ */
    public FavoriteListVO novelBestFavoriteListVO;

    /**
     * Holds the "data" object of the last parse and stays null until a parse reaches "data".
     */
    public JSONObject jsonobjectVo = null;

    public BookShelfListVO() {
        bookmarkListVO = new BookmarkListVO();
        favoriteListVO = new FavoriteListVO();
        bestBookmarkListVO = new BookmarkListVO();
        bestFavoriteListVO = new FavoriteListVO();
        historyListVO = new HistoryListVO();
        bestHistoryListVO = new HistoryListVO();
        novelFavoriteListVO = new FavoriteListVO();
        novelBestFavoriteListVO = new FavoriteListVO();
    }

    public BookShelfListVO(String json) {
        super.setJSON(json);
    }

    /**
     * The value of novel is not read; choosing this constructor is what selects novelParse. That
     * path leaves the bookmark and non-novel favorite fields null.
     */
    public BookShelfListVO(String json, boolean novel) {
        novelParse(json);
    }

    protected void novelParse(String json) {
        try {
            jsonobject = new JSONObject(json);
            // Unlike parse, this path requires "result" to equal 200; otherwise no field is set.
            if (jsonobject.has("result") && jsonobject.getInt("result") == 200) {
                if (jsonobject.has("data")) {
                    if (jsonobject.has("data")) {
                        jsonobjectVo = jsonobject.getJSONObject("data");
                        if (jsonobjectVo.has("flitp")) {
                            // The value under "flitp" is passed as text, or "" by the default
                            // argument, and FavoriteListVO parses it itself.
                            novelFavoriteListVO = new FavoriteListVO(getString(jsonobjectVo, "flitp", ""));
                        }
                        if (jsonobjectVo.has("flitc")) {
                            novelBestFavoriteListVO = new FavoriteListVO(getString(jsonobjectVo, "flitc", ""));
                        }
                        // The history lists are reset to empty instances rather than read from the
                        // response.
                        historyListVO = new HistoryListVO();
                        bestHistoryListVO = new HistoryListVO();

                        // isNull is true both when "banner" is missing and when it is an explicit
                        // null.
                        if (!jsonobjectVo.isNull("banner")) {
                            JSONObject banner = jsonobjectVo.optJSONObject("banner");
                            if (!banner.isNull("bannerInfo")) {
                                // optString gives "" when "td" is absent, so imageurl is then just
                                // the "imgUrl" value.
                                String domain = banner.optString("td");
                                JSONObject bannerInfo = banner.getJSONObject("bannerInfo");
                                if (!bannerInfo.isNull("detail")) {
                                    bannerVOphone = new BannerVO();
                                    bannerVOphone.scheme = bannerInfo.optJSONObject("detail").optString("url");
                                    bannerVOphone.imageurl = domain + bannerInfo.optString("imgUrl");
                                    bannerVOphone.sno = bannerInfo.optString("sno");
                                    // rate is height over width. The cast makes this a float
                                    // division, so h=200 and w=640 give 0.3125 rather than 0. A
                                    // missing "w" reads as 0 and gives Infinity, or NaN if "h" is
                                    // also 0.
                                    bannerVOphone.rate = (float) bannerInfo.optLong("h") / bannerInfo.optLong("w");
                                    bannerVOphone.status = bannerInfo.optInt("status");

                                    // The tablet banner differs from the phone one only in taking
                                    // its rate from "padh" and "padw".
                                    bannerVOtablet = new BannerVO();
                                    bannerVOtablet.scheme = bannerInfo.optJSONObject("detail").optString("url");
                                    bannerVOtablet.imageurl = domain + bannerInfo.optString("imgUrl");
                                    bannerVOtablet.sno = bannerInfo.optString("sno");
                                    bannerVOtablet.rate = (float) bannerInfo.optLong("padh") / bannerInfo.optLong("padw");
                                    bannerVOtablet.status = bannerInfo.optInt("status");
                                }
                            }
                        }

                    }
                }
            }
        } catch (JSONException e) {
            // The JSONException is printed and swallowed, and fields assigned before the failure
            // keep their values.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as novelParse but reads the bookmark and non-novel favorite keys and
     * checks no "result" itself. It then hands over to super.parse().
     */
    @Override
    protected void parse() {
        DebugLog.v("BookShelfListVO parsing");

        if (jsonobject.has("data")) {
            try {
                jsonobjectVo = jsonobject.getJSONObject("data");
                if (jsonobjectVo.has("blitp")) {
                    bookmarkListVO = new BookmarkListVO(getString(jsonobjectVo, "blitp", ""));
                }
                if (jsonobjectVo.has("flitp")) {
                    favoriteListVO = new FavoriteListVO(getString(jsonobjectVo, "flitp", ""));
                }

                if (jsonobjectVo.has("blitc")) {
                    bestBookmarkListVO = new BookmarkListVO(getString(jsonobjectVo, "blitc", ""));
                }
                if (jsonobjectVo.has("flitc")) {
                    bestFavoriteListVO = new FavoriteListVO(getString(jsonobjectVo, "flitc", ""));
                }
                historyListVO = new HistoryListVO();
                bestHistoryListVO = new HistoryListVO();

                if (!jsonobjectVo.isNull("banner")) {
                    JSONObject banner = jsonobjectVo.optJSONObject("banner");
                    if (!banner.isNull("bannerInfo")) {
                        String domain = banner.optString("td");
                        JSONObject bannerInfo = banner.getJSONObject("bannerInfo");
                        if (!bannerInfo.isNull("detail")) {
                            bannerVOphone = new BannerVO();
                            bannerVOphone.scheme = bannerInfo.optJSONObject("detail").optString("url");
                            bannerVOphone.imageurl = domain + bannerInfo.optString("imgUrl");
                            bannerVOphone.sno = bannerInfo.optString("sno");
                            bannerVOphone.rate = (float) bannerInfo.optLong("h") / bannerInfo.optLong("w");
                            bannerVOphone.status = bannerInfo.optInt("status");

                            bannerVOtablet = new BannerVO();
                            bannerVOtablet.scheme = bannerInfo.optJSONObject("detail").optString("url");
                            bannerVOtablet.imageurl = domain + bannerInfo.optString("imgUrl");
                            bannerVOtablet.sno = bannerInfo.optString("sno");
                            bannerVOtablet.rate = (float) bannerInfo.optLong("padh") / bannerInfo.optLong("padw");
                            bannerVOtablet.status = bannerInfo.optInt("status");
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception is printed and swallowed, and super.parse() below still runs.
                e.printStackTrace();
            }
        }

        // Runs after this class's fields are filled, and also runs when "data" is missing.
        super.parse();
    }

    /**
     * Both are set only when "banner", "bannerInfo" and "detail" are all non-null; otherwise they
     * stay null.
     */
    public BannerVO bannerVOphone;
    public BannerVO bannerVOtablet;

    public BookmarkListVO storeBookmarkListVO;
    public FavoriteListVO storeFavoriteListVO;


    /**
     * A non-static inner class, so each instance belongs to an enclosing BookShelfListVO. rate
     * holds height divided by width as computed during parsing.
     */
    public class BannerVO {
        public String imageurl;
        public String scheme;
        public float rate;
        public String sno;
        public int status;
    }


}
