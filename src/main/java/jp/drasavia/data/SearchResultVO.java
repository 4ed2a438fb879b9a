/*
 * Turns a search response JSON into three title lists, notices and tag strings, then narrows the
 * title lists on request. The constructor fills the full lists and points each Refine list at the
 * same list object. A later refine call rebuilds the Refine lists from the full lists by the
 * manga/novel and title-type flags. It also writes per-genre counts into the passed GenreListVO
 * and then applies the chosen genre. isNotFoundForResultPage and the count methods read the Refine
 * lists, so they reflect the last refine call, or every title if none was made.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.ui.search.SearchMoreActivity;
import jp.drasavia.ui.search.views.SearchRefineStatus;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultVO {
    /**
     * Starts true so it stays true if the constructor fails before reading the response's type
     * value.
     */
    public boolean   hasSearchResult = true;

    public List<TitleVO> officialList;
    public List<TitleVO> challengeList;
    public List<TitleVO> storeList;

    public List<NoticeVO> noticeList;

    public List<String>   tagList;

    /**
     * The Refine lists are what the result page uses; before any refine call they are the very
     * same objects as the full lists, and afterwards they are new lists.
     */
    public List<TitleVO> officiaRefinelList;
    public List<TitleVO> challengeRefineList;
    public List<TitleVO> storeRefineList;

    public class NoticeVO
    {
        public String content;
        public String title;
        public int docno;
        public String type;

        public long timeStamp;
        public NoticeVO(JSONObject json) throws JSONException
        {
            timeStamp = JSONUtil.getLong(json, "timeStamp");
            docno = JSONUtil.getInt(json, "docno");
            type = JSONUtil.getString(json, "type");
            content = JSONUtil.getString(json, "content");
            title = JSONUtil.getString(json, "title");
        }
    }

    /**
     * Each entry builds itself from one title object; tags and genres come from arrays of objects
     * whose value key holds the text, and are empty lists when no array is returned.
     */
    public class TitleVO
    {
        public String level;
        public List<String> tags;
        public List<String> genres;
        public int tid;
        public String type;
        public String syp;
        public long lad;
        public String itl;
        public String pid;
        public String thm;
        public boolean nf;
        public boolean cf;
        public boolean fs;
        public boolean cp;
        public boolean visibleIconLast;
        public boolean bw;

        public boolean isVolume;
        public String tltyp;

        public TitleVO(JSONObject json) throws JSONException
        {
            level = JSONUtil.getString(json, "level");

            tags = new ArrayList<String>();
            JSONArray tagsJson = JSONUtil.getJSONArray(json, "tag");
            if (tagsJson != null) {
                int tagsLength = tagsJson.length();
                for (int li = 0; li < tagsLength; li++) {
                    String tag = JSONUtil.getString(tagsJson.getJSONObject(li), "value");
                    tags.add(tag);
                }
            }

            genres = new ArrayList<String>();
            JSONArray genresJson = JSONUtil.getJSONArray(json, "genre");
            if (genresJson != null) {
                int genresLength = genresJson.length();
                for (int li = 0; li < genresLength; li++) {
                    String genre = JSONUtil.getString(genresJson.getJSONObject(li), "value");
                    genres.add(genre);
                }
            }

            tid = JSONUtil.getInt(json, "tid");
            type = JSONUtil.getString(json, "type");
            syp = JSONUtil.getString(json, "syp");
            lad = JSONUtil.getLong(json, "lad");
            itl = JSONUtil.getString(json, "itl");
            pid = JSONUtil.getString(json, "pid");
            thm = JSONUtil.getString(json, "thm");
            nf = JSONUtil.getBoolean(json, "nf", "Y", false);
            cf = JSONUtil.getBoolean(json, "cf", "Y", false);
            fs = JSONUtil.getBoolean(json, "fs", "Y", false);
            visibleIconLast = JSONUtil.getBoolean(json, "last", "Y", false);
            // cp and bw both come from the single ti number: 2 sets cp, 1 sets bw, and any other
            // value leaves both false, so they are never true together.
            cp = JSONUtil.getInt(json, "ti") == 2;
            bw = JSONUtil.getInt(json, "ti") == 1;

            // isVolume is only set when tltyp is present and equals V exactly; otherwise tltyp
            // stays null and isVolume false.
            if(JSONUtil.has(json, "tltyp")){
                tltyp = JSONUtil.getString(json, "tltyp");
                isVolume = TextUtils.equals(tltyp, "V");
            }
        }

        /**
         * TextUtils.equals treats a null type as unequal, so titles without a type are never store
         * titles; isRefinePass uses this to skip title-type filtering for store entries.
         */
        public boolean isStore()
        {
            return TextUtils.equals(type, "store_drasavia");
        }
    }

    public SearchResultVO(JSONObject json)
    {
        // Any exception is printed and swallowed, so a failure partway leaves the lists not yet
        // created, and all three Refine lists, null.
        try
        {
            hasSearchResult = JSONUtil.getBoolean(json, "type", 1, true);

            officialList = new ArrayList<TitleVO>();
            challengeList = new ArrayList<TitleVO>();

            JSONArray officialJson = JSONUtil.getJSONArray(json, "drasavia");
            if (officialJson != null)
            {
                int officialDataSize = officialJson.length();
                for (int li = 0; li < officialDataSize; li++)
                {
                    TitleVO titleVO = new TitleVO(officialJson.getJSONObject(li));
                    // Items under "drasavia" are split by the cf flag: cf true goes to challenge,
                    // otherwise official.
                    if(!titleVO.cf)
                    {
                        officialList.add(titleVO);
                    }
                    else
                    {
                        challengeList.add(titleVO);
                    }
                }
            }

            //strore
            storeList = new ArrayList<TitleVO>();

            JSONArray storeJson = JSONUtil.getJSONArray(json, "store");
            if (storeJson != null) {
                int storeDataSize = storeJson.length();
                for (int li = 0; li < storeDataSize; li++) {
                    TitleVO titleVO = new TitleVO(storeJson.getJSONObject(li));
                    storeList.add(titleVO);
                }
            }

            //お知らせ
            noticeList = new ArrayList<NoticeVO>();
            JSONArray noticeJson = JSONUtil.getJSONArray(json, "notices");
            if (noticeJson != null) {
                int noticeDataSize = noticeJson.length();
                for (int li = 0; li < noticeDataSize; li++) {
                    NoticeVO noticeVO = new NoticeVO(noticeJson.getJSONObject(li));
                    noticeList.add(noticeVO);
                }
            }

            //タグ
            tagList = new ArrayList<String>();
            // The top-level tags array holds plain strings, unlike the per-title tag arrays, which
            // hold objects with a value key.
            JSONArray tagsJson = JSONUtil.getJSONArray(json, "tags");
            if(tagsJson != null)
            {
                int tagsLength = tagsJson.length();
                for (int li = 0; li < tagsLength; li++) {
                    String tag = tagsJson.getString(li);
                    tagList.add(tag);
                }
            }

            officiaRefinelList = officialList;
            challengeRefineList = challengeList;
            storeRefineList = storeList;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void refine(SearchRefineStatus status, GenreListVO genreListVO)
    {
        refine(status, genreListVO,null);
    }

    /**
     * Each call filters from the full lists, so refines never stack: turning a filter off and
     * calling again brings titles back. Genre counts are taken after the type filter but before
     * the genre filter, so each genre's count shows how many titles picking it would leave. A null
     * viewType counts across all three lists.
     */
    public void refine(SearchRefineStatus status, GenreListVO genreListVO, SearchMoreActivity.ViewType viewType)
    {
        officiaRefinelList = refineList(officialList, status);
        challengeRefineList = refineList(challengeList, status);
        storeRefineList = refineList(storeList, status);

        if(viewType == null){
            countupGenreTitle(genreListVO);
        }
        else{
            countupGenreTitle(genreListVO, viewType);
        }

        // Unless status reports all genres, the three lists are cut to titles having a genre that
        // contains mGenreString.
        if(!status.isGenreAll())
        {
            officiaRefinelList = refineGenre(officiaRefinelList, status.mGenreString);
            challengeRefineList = refineGenre(challengeRefineList, status.mGenreString);
            storeRefineList = refineGenre(storeRefineList, status.mGenreString);
        }
    }

    /**
     * Notices and tags count too, so a page with no titles but one notice is not treated as empty.
     */
    public boolean isNotFoundForResultPage()
    {
        return (officiaRefinelList.size() == 0
                && challengeRefineList.size() == 0
                && storeRefineList.size() == 0
                && noticeList.size() == 0
                && tagList.size() == 0);
    }

    /**
     * A genre entry with genreNo 0 counts every title. Example: 3 official, 1 challenge and 2
     * store titles give cnt 6 for genreNo 0, while a genre found in 2 of them gets cnt 2. A title
     * is counted once per genre even if several of its genres match.
     */
    public void countupGenreTitle(GenreListVO genreListVO)
    {
        for (GenreListVO.GenreVO genreVO : genreListVO.list)
        {
            int number = 0;
            for (TitleVO titleVO : officiaRefinelList)
            {
                if (genreVO.genreNo == 0 || containGenre(titleVO.genres, genreVO.genreName))
                {
                    number++;
                }
            }
            for (TitleVO titleVO : challengeRefineList)
            {
                if (genreVO.genreNo == 0 || containGenre(titleVO.genres, genreVO.genreName))
                {
                    number++;
                }
            }
            for (TitleVO titleVO : storeRefineList)
            {
                if (genreVO.genreNo == 0 || containGenre(titleVO.genres, genreVO.genreName))
                {
                    number++;
                }
            }

            genreVO.cnt = number;
        }
    }

    /**
     * Matches by substring, not equality: searching Action matches a genre named Action Comedy. An
     * empty genre list never matches.
     */
    private boolean containGenre(List<String> list, String searchGenre)
    {
        for(String genre : list)
        {
            if(genre.contains(searchGenre))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same counting as the other overload, but over one list chosen by itemType; only Official,
     * Challenge and Store select a list.
     */
    public void countupGenreTitle(GenreListVO genreListVO, SearchMoreActivity.ViewType itemType)
    {
        List<TitleVO> list = null;
        switch (itemType) {
            case Official:
                list = officiaRefinelList;
                break;
            case Challenge:
                list = challengeRefineList;
                break;
            case Store:
                list = storeRefineList;
                break;
        }

        for (GenreListVO.GenreVO genreVO : genreListVO.list)
        {
            int number = 0;
            for (TitleVO titleVO : list)
            {
                if (genreVO.genreNo == 0 || containGenre(titleVO.genres, genreVO.genreName))
                {
                    number++;
                }
            }

            genreVO.cnt = number;
        }
    }

    /**
     * Returns a new list in the input's order and leaves the input unchanged.
     */
    public List<TitleVO> refineGenre(List<TitleVO> list, String genre)
    {
        List<TitleVO> ret = new ArrayList<TitleVO>();

        for(TitleVO titleVO : list)
        {
            if(containGenre(titleVO.genres, genre))
            {
                ret.add(titleVO);
            }
        }

        return ret;
    }

    public List<TitleVO> refineList(List<TitleVO> list, SearchRefineStatus status)
    {
        List<TitleVO> ret = new ArrayList<TitleVO>();

        for(TitleVO titleVO : list)
        {
            if(isRefinePass(titleVO, status))
            {
                ret.add(titleVO);
            }
        }

        return ret;
    }

    /**
     * Works in two stages. The manga/novel stage can only reject. The title-type stage is skipped
     * for store titles and when status reports all types on or all off; otherwise a title passes
     * if any enabled type matches it.
     */
    public boolean isRefinePass(TitleVO titleVO, SearchRefineStatus status)
    {
        if(!status.isMangaNovelAllOnOrOff()){
            // With manga on, titles with nf set are rejected; with novel on, titles without nf are
            // rejected.
            if(status.isMangaOn && titleVO.nf) return false;
            if(status.isNovelOn && !titleVO.nf) return false;
        }

        if(!titleVO.isStore() && !status.isTitleTypeAllOnOrOff()){
            // Series takes titles with neither fs nor cp, complete takes fs without cp, and
            // one-shot takes any cp. Example: with only series on, a title with fs true and cp
            // false falls through to false.
            if(status.isSeriesOn && !titleVO.fs  && !titleVO.cp) return true;
            if(status.isCompleteOn && titleVO.fs && !titleVO.cp) return true;
            if(status.isOneshotOn && titleVO.cp) return true;

            return false;
        }
        return true;
    }


}
