/*
 * Parses a favorites response into title entries and sorts them under two shelf labels chosen by
 * each title's cf flag: "Y" gives the bookshelf_best string, and any other value gives
 * bookshelf_public. parse fills the array, the flat list and the per-label structures in one pass
 * over the "its" array. getListAll then puts a header entry built from the flag-to-label map in
 * front of the titles. Every collection stays null until parse has run on a response that contains
 * "data".
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;

public class FavoriteListVO extends BaseVO {


    /**
     * Indexed by position in "its". getTitleVO reads it with no range check, so callers must stay
     * within 0..getTotalCount()-1.
     */
    public TitleVO[] listTitle;
    // リスト
    private ArrayList<TitleVO> listTitleAll		 = null;			// 全リスト
    /**
     * Rows for a grouped display: a header TitleVO made from the label, then that label's titles.
     * listGenreName holds the label for each row at the same index.
     */
    private ArrayList<TitleVO> listTitleGenre	 = null;			// ジャンル毎のリストをまとめる
    private ArrayList<String>		  listGenreName  = null;			// ジャンル名一覧
    private HashMap<String, ArrayList<TitleVO>> mapGenreList	 = null;	// ジャンル毎のリスト
    /**
     * Maps a cf value to its label. Only the first title with a given cf adds the key.
     */
    public  HashMap<String, String>			   mapGenreTypeStr = null;
    /**
     * One label per title in "its" order, duplicates included.
     */
    public  ArrayList<String>  listGenreNames = null;
    public  ArrayList<String>  listTabName = null;


    public boolean isStore = false;

    public int 	totalListCount	 = 0;	// リスト数

    private String pathThumbnailDomain = "";

    public FavoriteListVO () {
        super();
    }
    public FavoriteListVO (String params) {
        super();
        this.setJSON(params);
    }


    @Override
    protected void parse() {
        DebugLog.v("FavoriteListVO parsing");
        if(jsonobject.has("data")){
            TitleVO	titleVO	= null;

            try {
                jsonobject = loopJSONObject(jsonobject, "data");

                pathThumbnailDomain	= jsonobject.optString("td");
                jsonarray	= jsonobject.optJSONArray("its");
                // A missing or non-array "its" leaves the count at 0, which gives an empty array
                // and empty lists, so hasData returns false.
                if(jsonarray == null)
                    totalListCount = 0;
                else
                    totalListCount	= jsonarray.length();
                listTitle	= new TitleVO[totalListCount];

                listTitleAll 	 = new ArrayList<TitleVO>();				// 全リスト
                listTitleGenre	 = new ArrayList<TitleVO>();				// ジャンル毎のリストをまとめる
                listGenreName	 = new ArrayList<String>();					// ジャンル名一覧

                listGenreNames   = new ArrayList<String>();					// ジャンル名一覧

                mapGenreTypeStr	 = new HashMap<String, String>();
                mapGenreList	 = new HashMap<String, ArrayList<TitleVO>>();	// ジャンル毎のリスト

                for (int i = 0; i < totalListCount; i++) {
                    titleVO = new TitleVO(jsonarray.getJSONObject(i), pathThumbnailDomain);
                    listTitle[i] = titleVO;
                    listTitleAll.add(listTitle[i]);

                    String	strGenreName = "";

                    if(titleVO.cf.equals("Y")){
                        strGenreName = BaseDrasaviaApplication.getIns().getResources().getString(R.string.bookshelf_best);
                    }
                    else {
                        strGenreName = BaseDrasaviaApplication.getIns().getResources().getString(R.string.bookshelf_public);
                    }

                    // The label's entry is replaced with a new list for every title, so the append
                    // below sees only the current title. Example: titles with cf "Y" then "N" give
                    // listTitleGenre [best header, title1, public header, title2] and
                    // listGenreName [best, best, public, public].
                    mapGenreList.put(strGenreName, new ArrayList<TitleVO>());
                    listGenreNames.add(strGenreName);

                    if(!mapGenreTypeStr.containsKey((titleVO.cf))) {
                        mapGenreTypeStr.put(titleVO.cf, strGenreName);
                    }

                    mapGenreList.get(strGenreName).add(titleVO);

                    // 1リストにまとめる
                    ArrayList<TitleVO>	listGenreTitle = mapGenreList.get(strGenreName);
                    int listSize = listGenreTitle.size();

                    listTitleGenre.add(new TitleVO(strGenreName));
                    listGenreName.add(strGenreName);

                    for (int j = 0; j < listSize; j++) {
                        listTitleGenre.add(listGenreTitle.get(j));
                        listGenreName.add(strGenreName);
                    }
                }

                listTabName = (ArrayList<String>)listGenreName.clone();



            }
            catch (JSONException e) {
                // A JSONException stops the loop, and fields already set keep their values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasData () {
        return getTotalCount() > 0;
    }

    public int getTotalCount () {
        return totalListCount;
    }

    public TitleVO getTitleVO (int index) {
        return listTitle[index];
    }

    public ArrayList<TitleVO> getListAll() {

        ArrayList<TitleVO>	titleListAll = new ArrayList<TitleVO>();

        // Returns an empty list when nothing was parsed, when there is no application instance, or
        // when no labels were collected.
        if( listTitleAll == null || listTitleAll.size() == 0 || BaseDrasaviaApplication.getIns() == null || listGenreName.size() <= 0 ){
            return titleListAll;
        }

        String	strPublic = listGenreName.get(0);
        // The header built from the cf-to-label map comes first, so the result is one entry longer
        // than listTitleAll. The rest is a shallow copy of listTitleAll.
        titleListAll.add(new TitleVO(mapGenreTypeStr));
        titleListAll.addAll((ArrayList<TitleVO>)listTitleAll.clone());

        return titleListAll;
    }




}
