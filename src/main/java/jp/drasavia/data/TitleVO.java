/*
 * Models one title as a value object filled mainly from a server JSON record. The JSON constructor
 * copies fields into public members, puts a base path in front of relative thumbnail paths, and
 * turns "Y" strings into icon flags. It also derives weekday text, the main genre, a lowercase
 * search tag, and the nested images, banners and notices. Other constructors build entries from a
 * parcel, a genre tab label or a bookshelf map. Callers then query the object with hasPublishDay,
 * hasGenre, search and isComplete, and send a tap through onTitleClick, which picks a direct link,
 * the store list, or the article or novel article list.
 */
package jp.drasavia.data;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = 8557642257006911016L;

    /**
     * The genre loop in the JSON constructor compares only elements 1 to 3 (18, 19 and 20) when it
     * picks the main genre. Changing the order or length of this array changes which genres are
     * skipped.
     */
    public static final int[] novelGenreIgnoreArray = { 15, 18, 19, 20 };

    /**
     * ランキング順位
     */
    public int ranking = 0;
    public int weekDayranking = 0;
    /**
     * タイトル
     */
    public String title = "";
    /**
     * タイトルID
     */
    public int titleID = 0;
    /**
     * あらすじ
     */
    public String synopsis = "";
    /**
     * サムネイル画像URL
     */
    public String pathThumbnail = "";
    /**
     * サムネイル画像URL(m)
     */
    public String pathThumbnailm = "";
    /**
     * サムネイル画像URL(vl)
     */
    public String pathThumbnailVl = "";
    /**
     * サムネイル画像URL(l)
     */
    public String pathThumbnailL = "";
    /**
     * サムネイル画像URL(sq)
     */
    public String pathThumbnailSq = "";
    /**
     * サムネイル画像URL(new)
     */
    public String pathThumbnailCl = "";
    /**
     * サムネイル画像URL(full)
     */
    public String pathThumbnailFull = "";
    /**
     *  小アイコン画像URL
     */
    public String pathIcon = "";
    /**
     * 閲覧数
     */
    public int viewCount = 0;
    /**
     * 更新日
     */
    public long modifyDate = 0;
    /**
     * 評価
     */
    public double score = 0;
    /**
     * グッド数
     */
    public long goodcount = 0;
    /**
     * 今週のいいね数
     */
    public long thisweekgoodcount = 0;
    /**
     * 作家名(漫画作家)
     */
    public String artistName = "";
    /**
     * 作者(小説）のユーザID
     */
    public long pubid = 0;
    /**
     * 作者グループ名（小説）
     */
    public String pubName = "";
    /**
     * 掲載雑誌名
     */
    public String magazine = "";
    /**
     * サブタイトル
     */
    public String subTitle = "";
    /**
     * 前回更新日
     */
    public String lastUpdate = "";
    /**
     * 初回更新日
     */
    public String firstdate = "";
    /**
     * 一覧での初回表示日付
     */
    public long dispFirstDate = 0;
    /**
     * Direct link
     */
    public String directLink = "";
    /**
     * push
     */
    public String push = "";
    /**
     * Set from the "cf" key only when its value equals the string "Y". The same key is later
     * stored as text in cf.
     */
    public boolean challengeFlg = false;

    public String webUrl;
    public String freeEventFlg;
    public String freeInfo;
    /**
     * These five orders are read from "rk1" to "rk5", in that order: update, score, view, good
     * count, ranking.
     */
    public int orderUpdate;
    public int orderScore;
    public int orderView;
    public int orderGoodCount;
    public int orderRanking;

    /**
     * NEWアイコン
     */
    public boolean isIconNew = false;
    /**
     * NEW(リスト)アイコン
     */
    public boolean isIconNewList = false;
    /**
     * UPアイコン
     */
    public boolean isIconUp = false;
    /**
     * OFFICIALアイコン
     */
    public boolean isIconOfficial = false;
    /**
     * COMPLETEアイコン
     */
    public boolean isIconComplete = false;
    /**
     * LASTアイコン
     */
    public boolean isIconLast = false;
    /**
     * 休載アイコン
     */
    public boolean isIconRest = false;
    /**
     * 連休アイコン
     */
    public boolean isIconHoliday = false;
    /**
     * 広告アイコン
     */
    public boolean isIconPR = false;
    public boolean isIconPickup = false;

    public String eventLabel = "";
    public String eventLabelColor = "";
    public boolean isEventLabel = false;
    /**
     * 曜日情報
     */
    public int[] publishDays;
    /**
     * 曜日情報(文字列）
     */
    public String publishDayText = "";
    /**
     * 毎日連載
     */
    public boolean isPublishDayAll = false;
    /**
     * ジャンル
     */
    public int[] genreNo;
    public String[] genreName;
    public Map<Integer, String> genreMap;
    public int genreMainNo;
    public String genreMain = null;
    public String tag = "";
    public String[] tags;
    public DetailInfoImage[] detailInfoImage;
    public boolean isGenreTab = false;
    public String genreTabText = "";
    public String cf = "";
    /** 本棚 */
    public String we = "N";
    public String updateWeek = "";
    public long weeklysupportCnt = 0;

    public String weeklysupportCaption;

    public int kcnt = 0;

    public int ekcnt = 0;

    public int thumbnailIconCode;
    public boolean isIconOneShot;
    public boolean isIconSemi;
    public boolean isIconOriginal;

    /**
     * Stays -1 unless the JSON has a non-null "vpid", so -1 means no platform was given.
     */
    public int disablePlatformId = -1;

    public boolean isAppignoreflg = false;

    public Map<String,Integer> percentAge;
    public Map<String,Integer> percentGender;

    public List<BannerVO> mTitleInfoBannerList;

    public boolean isSellTypeVolume = false;

    /**
     * サンプル
     */
    public int optionTitleNo = 0;
    public int sampleArticleNo = 0;

    public boolean isBlack = false;

    /**
     * 直近の話数
     */
    public String episodeName = "";

    public List<TitleNoticeVO> titleNoticeVOList;

    public TitleVO(){}

    public String updateWord;

    public String summary;

    /**
     * Holds one entry of the "ils" image list. Its four fields are read in order, and a missing or
     * mistyped key throws JSONException, which is caught and printed. Every field after the
     * failing one keeps its default (0 or null); for example, if "width" is missing, desc and url
     * stay null.
     */
    public static class DetailInfoImage implements Serializable{
        private static final long serialVersionUID = -600986224170331483L;
        public int height;
        public int width;
        public String desc;
        public String url;
        DetailInfoImage(JSONObject data){
            try {
                height = data.getInt("height");
                width = data.getInt("width");
                desc = data.getString("description");
                url = data.getString("imgurl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the object from one title record. thumbnailPath is put in front of any thumbnail value
     * that does not start with "http", so "a.jpg" with base "img/" becomes "img/a.jpg". Every
     * JSONException raised directly in this body ends the parse at that point. It is printed, and
     * all later fields keep their defaults, so a malformed key partway through leaves a partly
     * filled object.
     */
    public TitleVO(JSONObject data, String thumbnailPath){
        try {
            title = this.getString(data, "itl");
            titleID = this.getInt(data, "tid");
            synopsis = this.getString(data, "syp");
            episodeName = this.getString(data, "episodeName");
            pathThumbnailm = this.getString(data, "thm_m");
            // An empty value still fails the "http" test, so it becomes the bare base path.
            if(!pathThumbnailm.startsWith("http"))pathThumbnailm = thumbnailPath + pathThumbnailm;
            pathThumbnailVl = this.getString(data, "thm_vl");
            if(!pathThumbnailVl.startsWith("http"))pathThumbnailVl = thumbnailPath + pathThumbnailVl;
            pathThumbnailL = this.getString(data, "thm_l");
            if(!pathThumbnailL.startsWith("http"))pathThumbnailL = thumbnailPath + pathThumbnailL;
            pathThumbnailSq = this.getString(data, "thm_sq");
            if(!pathThumbnailSq.startsWith("http"))pathThumbnailSq = thumbnailPath + pathThumbnailSq;
            pathThumbnailCl = this.getString(data, "thm_new");
            if(!pathThumbnailCl.startsWith("http"))pathThumbnailCl = thumbnailPath + pathThumbnailCl;
            // org.json isNull is true for an absent key as well as for JSON null. This leaves
            // pathIcon at "" unless a non-empty value is present.
            if( !data.isNull("icon") && !data.optString("icon").isEmpty() ){
                pathIcon = this.getString(data, "icon");
            }

            // Without a non-empty "thm", the main thumbnail reuses the square one, which already
            // has its prefix.
            if( !data.isNull("thm") && !data.optString("thm").isEmpty() ){
                pathThumbnail = this.getString(data, "thm");
                if(!pathThumbnail.startsWith("http"))pathThumbnail = thumbnailPath + pathThumbnail;
            }else{
                pathThumbnail = pathThumbnailSq;
            }

            // Unlike the other thumbnails, the full-size path is stored without the base prefix.
            if( !data.isNull("thm_full") && !data.optString("thm_full").isEmpty() ){
                pathThumbnailFull = this.getString(data, "thm_full");
            }

            viewCount = this.getInt(data, "vc");
            modifyDate = this.getLong(data, "mdt");
            dispFirstDate = this.getLong(data, "fdt");
            score = this.getDouble(data, "st");
            thisweekgoodcount = this.getLong(data, "tgc");
            artistName = this.getString(data, "pid");
            pubName = this.getString(data, "pubname");
            pubid = this.getLong(data, "pubid");
            magazine = this.getString(data, "magazine");
            // These keys are read only when present, so lastUpdate and firstdate otherwise keep
            // "".
            if(data.has("lad"))lastUpdate = this.getString(data, "lad");
            if(data.has("fid"))firstdate = this.getString(data,"fid");
            subTitle = this.getString(data, "stit");
            if( !data.isNull("dlu") ){
                directLink = data.optString("dlu");
            }

            if( !data.isNull("vpid") ){
                disablePlatformId = data.optInt("vpid");
            }

            webUrl = this.getString(data, "webUrl");
            freeEventFlg = this.getString(data, "freeEventFlg");
            freeInfo = this.getString(data, "freeInfo");
            orderUpdate = this.getInt(data, "rk1");
            orderScore = this.getInt(data, "rk2");
            orderView = this.getInt(data, "rk3");
            orderGoodCount = this.getInt(data, "rk4");
            orderRanking = this.getInt(data, "rk5");

            push = this.getString(data, "push");
            ranking = this.getInt(data, "rk");
            if(data.has("gc"))goodcount = this.getLong(data, "gc");
            // data.get returns the raw value, so only a JSON string "Y" sets the flag; a boolean
            // true does not.
            if(data.has("cf"))challengeFlg = ("Y".equals(data.get("cf")) ? true : false) ;

            // Each icon flag is true only for an exact, case-sensitive "Y".
            isIconNew = this.getString(data, "ns").equals("Y") ? true : false;
            isIconNewList = this.getString(data, "nls").equals("Y") ? true : false;
            isIconUp = this.getString(data, "us").equals("Y") ? true : false;
            isIconOfficial = this.getString(data, "oc").equals("Y") ? true : false;
            isIconComplete = this.getString(data, "fs").equals("Y") ? true : false;
            isIconLast = this.getString(data, "last").equals("Y") ? true : false;
            isIconRest = this.getString(data, "ss").equals("Y") ? true : false;
            isIconHoliday = this.getString(data, "cs").equals("Y") ? true : false;
            isIconPR = this.getString(data, "pr").equals("Y") ? true : false;
            isIconPickup = this.getString(data, "pu").equals("Y") ? true : false;

            try{
                // "eventicon" holds the label and the color joined by "#", so "SALE#red" gives the
                // label "SALE" and the color "red". If there is no "#", index 1 throws and the
                // empty catch runs. eventLabel then holds the whole string, eventLabelColor stays
                // "", and isEventLabel stays false.
                eventLabel = this.getString(data, "eventicon").split("#")[0];
                eventLabelColor = this.getString(data, "eventicon").split("#")[1];
                isEventLabel = !eventLabel.isEmpty() && !eventLabelColor.isEmpty();
            }catch(Exception e){
            }

            // The fallback labels run Monday to Sunday. The resource array replaces them whenever
            // the application instance exists.
            String[] days = { "月", "火", "水", "木", "金", "土", "日" };
            if(BaseDrasaviaApplication.getIns() != null)
                days = BaseDrasaviaApplication.getIns().getResources().getStringArray(R.array.days_array);

            isAppignoreflg = this.getString(data, "appignoreflg").equals("Y") ? true : false;
            // 配信曜日
            if(data.has("ds") && !data.isNull("ds")){
                publishDays = new int[data.getJSONArray("ds").length()];
                for(int i = 0; i < publishDays.length; i++){
                    publishDays[i] = data.getJSONArray("ds").getInt(i);
                    // Day numbers are 1-based, so "ds" [1,3] picks indexes 0 and 2 and appends
                    // "月水" with the fallback labels. A number outside 1 to the array length throws
                    // ArrayIndexOutOfBoundsException, which the JSONException catch does not
                    // handle.
                    publishDayText += days[publishDays[i] - 1];
                }
                // This counts entries, not distinct days, so any seven-element list counts as
                // every day.
                isPublishDayAll = publishDays.length == 7;
            }

            // ジャンル
            if( data.has("tg") && data.get("tg") != JSONObject.NULL){
                genreNo = new int[data.getJSONArray("tg").length()];
                genreName = new String[genreNo.length];
                // The map keeps genres in JSON order; a repeated genreNo keeps its first position
                // but takes the later name.
                genreMap = new LinkedHashMap<Integer, String>();

                // 18,19,20は除外する。mainフラグが無い場合の予備として最初の対象ジャンルを保持する
                String tmpGenreStr = null;
                int tmpGenreNo = 0;
                for(int i = 0; i < genreNo.length; i++){
                    genreNo[i] = data.getJSONArray("tg").getJSONObject(i).getInt("genreNo");
                    genreName[i] = data.getJSONArray("tg").getJSONObject(i).getString("genreName");
                    genreMap.put(genreNo[i], genreName[i]);
                    try{
                        // Genres 18, 19 and 20 can be neither the fallback nor the main genre.
                        // Among the others, the first one is kept as the fallback, and each later
                        // entry with mainFlg true overwrites genreMain, so the last flagged genre
                        // wins.
                        if(genreNo[i] != TitleVO.novelGenreIgnoreArray[1] && genreNo[i] != TitleVO.novelGenreIgnoreArray[2] && genreNo[i] != TitleVO.novelGenreIgnoreArray[3]){
                            if(tmpGenreStr == null) {
                                tmpGenreStr = genreName[i];
                                tmpGenreNo = genreNo[i];
                            }
                            if(data.getJSONArray("tg").getJSONObject(i).optBoolean("mainFlg", false)) {
                                genreMain = genreName[i]; // mainフラグが true のもの
                                genreMainNo = genreNo[i];
                            }
                        }
                    }catch(Exception e){}
                }
                //mainフラグが無い場合、最初の対象ジャンルをgenreMainとしてセットする。
                if(genreMain == null) {
                    // If every genre was excluded or the list was empty, genreMain stays null and
                    // genreMainNo stays 0.
                    genreMain = tmpGenreStr;
                    genreMainNo = tmpGenreNo;
                }
            }

            // タグ
            if( data.has("tag") ) {
                // A present but null or non-array "tag" throws here, which ends the whole parse
                // through the outer catch.
                JSONArray JSONTags = data.getJSONArray("tag");
                tags = new String[JSONTags.length()];
                for(int i=0; i<tags.length; i++){
                    tags[i] = JSONTags.getJSONObject(i).getString("tag");
                }
            }
            // タイトルID=2のみ特殊対応
            if(titleID == 2){
                // BaseDrasaviaApplication.getIns() is used here without the null check done for the
                // weekday labels, so this path needs the application instance.
                tag = title.toLowerCase() + "," + artistName.toLowerCase() + "," + BaseDrasaviaApplication.getIns().getResources().getString(R.string.tag_relife);
            }else{
                // tag is the search text, built from the lowercased title and artist name joined
                // by a comma.
                tag = title.toLowerCase() + "," + artistName.toLowerCase();
            }

            // ひらがなをカタカナに統一する
            tag = DrasaviaUtil.changeHiraganaToKatakana(tag);

            // 本棚カテゴリーコード
            cf = this.getString(data, "cf");

            // 本棚を読んだ人
            we = this.getString(data, "we");

            // 単話最新画像
            if(data.has("ils")) {
                JSONArray JSONdetailImage = data.getJSONArray("ils");
                detailInfoImage = new DetailInfoImage[JSONdetailImage.length()];

                for(int i=0; i<detailInfoImage.length ; i++) {
                    detailInfoImage[i] = new DetailInfoImage(JSONdetailImage.getJSONObject(i));
                }
            }

            // 最終更新曜日
            updateWeek = this.getString(data, "uw");

            // 話数
            kcnt = this.getInt(data, "kcnt");
            // 話数
            ekcnt = this.getInt(data, "ekcnt");


            thumbnailIconCode = this.getInt(data, "ti");
            // Thumbnail icon code 2 marks a one-shot title.
            isIconOneShot = (thumbnailIconCode == 2) ;

            // The banner list is created before the check, so it is empty rather than null when
            // "timg" is missing. Each item is built with the "td" base path of its group.
            mTitleInfoBannerList = new ArrayList<>();
            if( data.has("timg") && !data.isNull("timg") ){
                JSONObject bannGrp = data.getJSONObject("timg");
                JSONArray bannerArray = bannGrp.getJSONArray("items");
                String bannerBasePath = bannGrp.getString("td");
                int len = bannerArray.length();
                for(int i=0; i<len; i++){
                    mTitleInfoBannerList.add(new BannerVO(bannerArray.getJSONObject(i), bannerBasePath));
                }
            }

            try{
                if(data.has("tgc_cap")){
                    weeklysupportCaption = data.optString("tgc_cap", "");
                }
                // "tgc" is read a second time here, defaulting to 0, and also fills
                // thisweekgoodcount earlier.
                if(data.has("tgc")){
                    weeklysupportCnt = data.optLong("tgc", 0L);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            try {
                if (JSONUtil.has(data, "age")) {
                    JSONObject objAge = data.getJSONObject("age");

                    // The age and gender maps are created only for a non-empty object, so
                    // otherwise they stay null. A missing bucket inside a present object is stored
                    // as 0.
                    if (objAge != null && objAge.length() > 0) {
                        percentAge = new HashMap<>();

                        percentAge.put("teens", objAge.optInt("teens", 0));
                        percentAge.put("twenties", objAge.optInt("twenties", 0));
                        percentAge.put("thirties", objAge.optInt("thirties", 0));
                        percentAge.put("forties", objAge.optInt("forties", 0));
                    }
                }

                if (JSONUtil.has(data, "gender")) {
                    JSONObject objGender = data.getJSONObject("gender");

                    if (objGender != null && objGender.length() > 0) {
                        percentGender = new HashMap<>();

                        percentGender.put("female", objGender.optInt("female", 0));
                        percentGender.put("male", objGender.optInt("male", 0));
                    }
                }

                if (data.has("summ")) {
                    summary = data.optString("summ");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // semiアイコン
            if(data.has("semi") && !data.isNull("semi")){
                isIconSemi = TextUtils.equals(data.getString("semi"), "Y");
            }

            // オリジナルアイコン
            if(data.has("original") && !data.isNull("original")){
                isIconOriginal = TextUtils.equals(data.getString("original"), "Y");
            }

            // お知らせ
            titleNoticeVOList = new ArrayList<TitleNoticeVO>();
            if(data.has("notice") && !data.isNull("notice")){

                JSONArray JSONNoticeArray = data.getJSONArray("notice");
                int len = JSONNoticeArray.length();
                for(int i = 0 ; i < len; i++){
                    titleNoticeVOList.add(new TitleNoticeVO(JSONNoticeArray.getJSONObject(i)));
                }

            }


            // 本棚
            updateWord = this.getString(data, "uw");

            // 販売タイプ("V"なら巻単位)
            if(JSONUtil.has(data, "tltyp")) {
                // Only the exact value "V" marks sale by volume.
                isSellTypeVolume = TextUtils.equals(JSONUtil.getString(data, "tltyp", ""), "V");
            }

            // サンプル作品タイトルNO
            if(JSONUtil.has(data, "optlno")) {
                // The key check means the field keeps its default 0 when "optlno" is absent; -1 is
                // only the fallback passed to JSONUtil.getInt.
                optionTitleNo = JSONUtil.getInt(data, "optlno", -1);
            }

            // サンプル作品エピソードNO
            if(JSONUtil.has(data, "sampNo")) {
                sampleArticleNo = JSONUtil.getInt(data, "sampNo", -1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads ten fields in a fixed order that must match the order in which the parcel was written.
     * Every field not read here keeps its declared default.
     */
    public TitleVO(Parcel in) {
        title = in.readString();
        titleID = in.readInt();
        synopsis = in.readString();
        pathThumbnail = in.readString();
        pathThumbnailm = in.readString();
        viewCount = in.readInt();
        modifyDate = in.readLong();
        score = in.readDouble();
        artistName = in.readString();
        publishDayText = in.readString();
    }

    /**
     * Builds a placeholder entry that only marks a genre tab and carries its label.
     */
    public TitleVO(String genreTabText){
        setGenreTab(true, genreTabText);
    }

    public TitleVO(HashMap<String, String> map){
        //本棚の場合
        setBookchelfTab(true, map);
    }

    public void onTitleClick(Context context, boolean isNovel){
        onTitleClick(context, isNovel, false);
    }

    /**
     * A non-empty directLink takes priority over everything else. Otherwise, a purchased title
     * opens the store article list by ID, and the rest open the novel or non-novel article list
     * with this object.
     */
    public void onTitleClick(Context context, boolean isNovel, boolean isPurchased){
        if(!TextUtils.isEmpty(directLink)){
            ActivityUtil.startUrlScheme(context, directLink);
        }else{
            if(isPurchased){
                ActivityUtil.startActivityStoreArticleList(context, titleID);
            }else{
                if(!isNovel)ActivityUtil.startActivityArticleList(context, this);
                else ActivityUtil.startActivityNovelArticleList(context, this);
            }
        }
    }

    /**
     * The listener captures the context and flag and calls the two-argument onTitleClick, so
     * isPurchased is false.
     */
    public void setOnClickListener(final Context context, final boolean isNovel, View v){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick(context, isNovel);
            }
        });
    }

    public void setOnClickListener(final Context context, final boolean isNovel, final boolean isPurchased, View v){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick(context, isNovel, isPurchased);
            }
        });
    }

    /**
     * modifyDate is read as epoch milliseconds. The title counts as complete only when the
     * COMPLETE flag is set and more than 14 days have passed since that time. For example, it is
     * false 10 days after the update and true 15 days after.
     */
    public boolean isComplete(){
        final Date d1 = new Date(modifyDate);
        final Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        cal.add(Calendar.DATE, 14);
        Date d2 = cal.getTime();
        Date d3 = new Date();

        return (isIconComplete && d3.after(d2));
    }

    /**
     * publishDays is set only when "ds" was present, so calling this on any other object throws
     * NullPointerException.
     */
    public boolean hasPublishDay(int day){
        for(int i = 0; i < publishDays.length; i++){
            if(publishDays[i] == day) return true;
        }
        return false;
    }

    /**
     * Needs genreNo, which is filled only when "tg" was present; otherwise this throws
     * NullPointerException.
     */
    public boolean hasGenre(int no){
        for(int i = 0; i < genreNo.length; i++){
            if(genreNo[i] == no) return true;
        }
        return false;
    }

    /**
     * Only the stored name is lowercased, so the argument must already be lowercase. "Action" is
     * found with "action" but not with "Action".
     */
    public boolean hasGenre(String name){
        for(int i = 0; i < genreName.length; i++){
            //ジャンル名を小文字に変換してから比較
            if(genreName[i].toLowerCase().equals(name)) return true;
        }
        return false;
    }

    public void setGenreTab(boolean isGenreTab, String genreText){
        this.isGenreTab = isGenreTab;
        this.genreTabText = genreText;
    }

    /**
     * 本棚の場合
     *
     * @param book
     */
    public void setBookchelfTab(boolean isBookChelfTab, HashMap<String, String> book) {

        this.isGenreTab = isBookChelfTab;

        Iterator<String> i = book.keySet().iterator();
        String key = null;

        while( i.hasNext() ){
            key = i.next();
            cf = key;
            genreTabText = book.get(key);
        }
    }

    /**
     * Matches keywords as a case-insensitive substring of the title or the artist name. An empty
     * keyword matches every title, because indexOf("") returns 0.
     */
    public boolean search(String keywords){
        int pos = title.toLowerCase().indexOf(keywords.toLowerCase());
        if(pos != -1) return true;
        pos = artistName.toLowerCase().indexOf(keywords.toLowerCase());
        if(pos != -1) return true;
        return false;
    }

    //お知らせ用VO
    public static class TitleNoticeVO{

        public int docno;
        public String title = "";
        public String content = "";
        public String dispStartDt = "";

        /**
         * optInt and optString return 0 and "" for missing keys, so this constructor does not
         * throw on absent fields. Commas in the start date become dots, so "a,b" is stored as
         * "a.b".
         */
        public TitleNoticeVO(JSONObject data){

            docno = data.optInt("docno");
            title = data.optString("title");
            content = data.optString("content");
            dispStartDt = data.optString("dispStartDt").replaceAll(",", ".");


        }


    }
}
