/*
 * Parses a bookmark list response into ArticleVO entries and labels each one by its cf flag: the
 * "best" string resource when cf is "Y", otherwise the "public" one. parse fills listArticle and
 * several derived lists and maps. getListAll then returns a header entry built from
 * mapGenreTypeStr, followed by all articles in response order. The labels come from the
 * application's resources, so parse needs BaseDrasaviaApplication.getIns() to return an instance.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;

public class BookmarkListVO extends BaseVO {

    public ArticleVO[] listArticle;
    public int totalListCount = 0;
    private int totalCount = 0;

    /** サムネイルドメイン */
    private String pathThumbnailDomain = "http://thumb.cartoon.example/webtoon";

    private ArrayList<ArticleVO> listArticleAll = null;
    private ArrayList<ArticleVO> listArticleGenre = null;
    private ArrayList<String> listGenreName = null;
    private HashMap<String, ArrayList<ArticleVO>> mapGenreList = null;
    private HashMap<Integer, String> mapGenreTypeInt = null;

    public HashMap<String, String> mapGenreTypeStr = null;
    public ArrayList<String> listGenreNames = null;
    public ArrayList<String> listTabName = null;
    public boolean isStore = false;

    public BookmarkListVO() {}

    public BookmarkListVO(String json) {
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("BookmarkListVO parsing");

        if (jsonobject.has("data")) {
            try {
                jsonobject = loopJSONObject(jsonobject, "data");

                totalCount = jsonobject.getInt("tot") - 1;
                pathThumbnailDomain = jsonobject.optString("td");
                jsonarray = jsonobject.optJSONArray("its");

                // A missing or non-array "its" gives an empty array, so totalListCount is 0 and
                // hasData returns false.
                listArticle = new ArticleVO[(jsonarray == null) ? 0 : jsonarray.length()];
                totalListCount = listArticle.length;

                listArticleAll = new ArrayList<ArticleVO>();
                listArticleGenre = new ArrayList<ArticleVO>();
                listGenreName = new ArrayList<String>();
                listGenreNames = new ArrayList<String>();
                mapGenreTypeStr = new HashMap<String, String>();
                mapGenreList = new HashMap<String, ArrayList<ArticleVO>>();

                for (int i = 0; i < totalListCount; i++) {
                    listArticle[i] = new ArticleVO(jsonarray.getJSONObject(i), pathThumbnailDomain);

                    listArticleAll.add(listArticle[i]);

                    String genreName;
                    if (listArticle[i].cf.equals("Y")) {
                        genreName = BaseDrasaviaApplication.getIns().getResources().getString(R.string.bookshelf_best);
                    } else {
                        genreName = BaseDrasaviaApplication.getIns().getResources().getString(R.string.bookshelf_public);
                    }

                    // listGenreNames gets one label per article, duplicates included.
                    mapGenreList.put(genreName, new ArrayList<ArticleVO>());
                    listGenreNames.add(genreName);

                    if (!mapGenreTypeStr.containsKey(genreName)) {
                        // Maps a cf value to its label, for example "Y" to the best label.
                        mapGenreTypeStr.put(listArticle[i].cf, genreName);
                    }

                    ArrayList<ArticleVO> voArray = mapGenreList.get(genreName);
                    voArray.add(listArticle[i]);

                    // ジャンル見出しとその作品を並べる
                    {
                        ArrayList<ArticleVO> genreArticleList = mapGenreList.get(genreName);
                        int voArraySize = genreArticleList.size();

                        listArticleGenre.add(new ArticleVO(genreName));
                        // listGenreName runs in step with listArticleGenre, holding one label per
                        // entry, headers included.
                        listGenreName.add(genreName);

                        for (int j = 0; j < voArraySize; j++) {
                            listArticleGenre.add(genreArticleList.get(j));
                            listGenreName.add(genreName);
                        }
                    }
                }

            } catch (JSONException e) {
                // On a JSONException the articles parsed so far remain; later slots of listArticle
                // stay null, while totalListCount still holds the full length.
                DebugLog.v("JSONException");
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasData() {
        return getTotalCount() > 0;
    }

    /**
     * Counts the entries in the "its" array, not the "tot" value.
     */
    public int getTotalCount() {
        return totalListCount;
    }

    public ArticleVO getBookmarkVO(int position) {
        return listArticle[position];
    }

    public ArrayList<ArticleVO> getListAll() {
        ArrayList<ArticleVO> list = new ArrayList<ArticleVO>();

        // Returns an empty list unless the application instance exists and parse added at least
        // one article.
        if (BaseDrasaviaApplication.getIns() != null && listGenreName != null && listGenreName.size() > 0) {

            String genreName = listGenreName.get(0);

            // The first entry is a header built from the cf-to-label map, followed by a shallow
            // copy of all articles.
            list.add(new ArticleVO(mapGenreTypeStr));
            list.addAll((ArrayList<ArticleVO>)listArticleAll.clone());
        }

        return list;
    }

}
