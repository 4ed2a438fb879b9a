/*
 * Holds everything the viewer knows about one article, filled step by step from several JSON
 * responses rather than from a single payload. The JSON constructors hand the string to setJSON,
 * and parse reads the "data" object: a short key set for store volumes and a longer one for
 * regular articles, then shared keys for pages, recommendations and banners. setDetailAuth then
 * fills purchase, rental, price, advertising and banner state and calls setImage, which builds the
 * page list or the epub fields. setContentDownLoadVO and setAnimationVO are alternative ways to
 * rebuild the page list. getEnableContent combines the results into one viewable flag. Order
 * matters: parse sets pathContentDomain and rentalIsDisabledDescUrl, and the later setters read
 * both.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalConfig;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are public and are changed in place by each setter, so a value written by parse can
 * be overwritten by setDetailAuth, setContentDownLoadVO or setAnimationVO depending on which ran
 * last.
 */
public class ContentListVO extends BaseVO{

    /**
     * Boxed, so it stays null until parse reads "artid" (store) or "authorUserNo" (regular).
     */
    public Long artistUserNo;
    public String bannerDiscountLink;
    public String bannerDiscountUrl;
    public String bannerLink;
    public String bannerRewardAppColor;
    public String bannerRewardAppLink;
    public String bannerRewardAppUrl;
    public String bannerRewardVodToken;
    public String bannerSno;
    /**
     * Built from the "goodAdimg" object in the shared part of parse; null when that key is absent
     * or null.
     */
    public BannershareVO bannerSupportVO;
    /**
     * Built from the "adimg" object in parse and exposed only through getBannerTieUPVO.
     */
    private BannershareVO bannerTieUPVO;
    public String bannerUrl;
    /**
     * Stays null unless the response carries a non-null "postitList"; when present its length
     * equals that array's length.
     */
    public int[] postitList;
    /**
     * Created only by setAnimationVO, and only when "sharetext" has at least one element, so it is
     * either null or non-empty; getShareText falls back to shareWord while it is null.
     */
    public ArrayList<String> shareText;
    /**
     * Null unless the response contains "storeRecommend"; the title list below needs both the key
     * and a non-null value.
     */
    public RecListVO storeRecommendListVO;
    /**
     * Null unless "titleRecommend" is present and not null.
     */
    public RecListVO titleRecommendListVO;

    /**
     * Set from "effectcheck" on the regular path of parse. It is then forced to false on low-SDK
     * devices, and again by setAnimationVO when the app is older than the required version; parse
     * copies it into Constant.isAnimationToon.
     */
    public boolean isAniToon				= false;
    public boolean isComic					= true;
    /**
     * Chooses which key set parse reads, and makes getEnableContent and setImage use the epub
     * fields instead of the image list.
     */
    public boolean isStore					= false;
    /**
     * "V" marks a voice comic and "E" an epub comic, and any other value clears both flags; when
     * the key is missing, all three fields keep their previous values.
     */
    public String contentType				= "";
    public boolean isVoiceComic				= false;
    public boolean isEpubComic				= false;

    public boolean mIsPreview = false;

    /**
     * Starts as an empty array, so getContentVOAll does not return null before any page list is
     * built. setImage and setAnimationVO leave slots null where a ContentVO reports enable as
     * false.
     */
    private ContentVO[] listContent			= new ContentVO[0];
    /**
     * Equals the length of the most recently built listContent array, null slots included.
     */
    private int totalCount					= 0;
    /**
     * Replaced by the "thm" value in parse, setContentDownLoadVO and setAnimationVO; it prefixes
     * relative title thumbnails and is passed to every ContentVO that setImage and setContentVO
     * create.
     */
    private String pathContentDomain		= "http://contents.example/wip";
    public String title						= "";
    public String article					= "";
    /**
     * parse falls back to the title when "stl" is absent, null or empty.
     */
    public String stl						= "";
    public String contentUrl				= "";
    /**
     * Both stay at their defaults until the asynchronous campaign lookup started in parse
     * succeeds, so code that reads them right after parse returns may still see -1 and an empty
     * id.
     */
    public int adIdDetailAD					= -1;
    public String campaignIdDetailAD		= "";

    public boolean adIgnore                 = false;

    public String rewardCampaignId = "";
    public String adInfeedTag				= "";
    public String adInfeedPreTag			= "";
    public String adDetailPopupTag			= "";
    public boolean isStreaming = false;
    public String adTagStore = "";
    public String adInfeedMovieTag = "";

    /**
     * Replaced as a group only when "goodUnits" has exactly three entries; any other length keeps
     * all three defaults.
     */
    public int cheerValue1 = 10;
    public int cheerValue2 = 100;
    public int cheerValue3 = 1000;

    public boolean isBookmark = false;
    public boolean isFavorite = false;
    public boolean isAidValid = true;
    public boolean enableVoteGood = false;
    public long countGoodAll = 0;
    public long countGoodUser = 0;
    /**
     * A 0 from the server is replaced by 1, so after the regular path of parse this value is not
     * 0.
     */
    public int goodPointPerCoin = 1;
    public String challengeFlg = "";
    public boolean isChallenge = false;

    public int articleNo = 0;
    public int titleNo = 0;
    /**
     * -1 means there is no next or previous article; hasNextActicle, hasPrevActicle and the
     * overscroll check compare against it.
     */
    public int nextNo = -1;
    public int prevNo = -1;
    public String authorImageURL = "";
    public String authorComment = "";
    public String authorName = "";
    public String shareUrl = "";
    public String shareWord = "";
    public String articleThm = "";
    public boolean cmtapprove = false;

    public boolean reviewapprove = true;
    public int recommendReview = 0;
    public int totalCommentCount = 0;

    /**
     * getEnableContent(false) treats the article as viewable only when this is non-empty.
     */
    public String novelViwerUrl = "";

    public String nextDate = "";
    public String nextTitle = "";
    public String nextImageURL = "";
    public boolean isPrior = false;
    public boolean nextPrior = false;
    public boolean prevPrior = false;
    /**
     * parse sets this to the inverse of isPrior; setDetailAuth and setContentDownLoadVO later
     * recompute it from the free, purchased, rented and preview flags.
     */
    public boolean enableContent = true;
    public int productNo = 0;
    /**
     * price holds the price to charge and costPrice the regular one. For example, "pc" 300 with
     * "eflg" "Y" and "epc" 200 gives costPrice 300, price 200 and isEventTitle true; the point
     * rental fields follow the same pattern.
     */
    public int price = 0;
    public int costPrice = 0;
    public int eventPrice = 0;
    public boolean isEventTitle = false;
    public int pointProductNo = 0;
    public int pointPrice = 0;
    public int pointCostPrice = 0;
    public int pointEventPrice = 0;

    public boolean isFreeContent = false;
    public boolean isWaitContent = false;
    public boolean isOnlyPurchase = false;

    public boolean isDisplayAdRental = false;

    /**
     * When set, image "url" values and contentUrl go through DrasaviaUtil.decrypt before anything
     * else reads them, so it must be assigned before setImage runs.
     */
    public boolean isOnetimeURL = false;

    /**
     * Rental counters and times are copied directly from the "kinfo" object by setDetailAuth and
     * setContentDownLoadVO.
     */
    public boolean rentHistoryFlag	= false;
    public int maxRentCount		= 1;
    public int currentRentCount	= 1;
    public int currentEventRentCount	= 0;
    public long leftTime				= 0;
    public long needTime				= 0;
    public long possibleTime			= 0;

    public boolean isPurchase			= false;
    public boolean isRentCurrent		= false;
    public boolean isRentPoint			= false;
    public long rentStopTime			= 0;

    public boolean visibleBanner		= false;
    public boolean visibleDiscountBanner	= false;

    public boolean enableRewardVod = true;

    public boolean enableCAReward = false;

    public String keyDescUrl = "";

    /**
     * Only the store path of parse fills this; setDetailAuth copies it into keyDescUrl for
     * articles that are not wait-to-read, so parse has to run first.
     */
    private String rentalIsDisabledDescUrl = "";
    public boolean enableRentedPurchase = true;

    private long prevBookNo	= -1;
    private long bookNo	= -1;
    private String bookThumbnail	= null;
    private long nextBookNo	= -1;
    public long timeOpenStart	= -1;
    public String titleThm	= null;
    public String nextBookThumbnail = null;
    private int articleSortOrder		= -1;
    private boolean rentedPurchase	= false;
    private long currentRentNo	= -1;

    /**
     * Filled by setImage from "epubinfo"; for store or epub content, getEnableContent requires
     * epubCDN and epubDecrypt to be non-empty.
     */
    public String epubVersion = null;
    public String epubCDN	= null;
    public String epubDecrypt = null;
    public String epubFileSize = null;
    public boolean imgEncrypted = false;

    /**
     * Filled by setImage from "sampepub", independently of the full epub fields above.
     */
    public String sampleEpubVersion = null;
    public String sampleEpubCDN	= null;
    public String sampleEpubDecrypt = null;
    public String sampleEpubFileSize = null;
    public boolean sampleImgEncrypted = false;

    private boolean onSaleNow = false;
    private long eventStartTime = -1;
    private long eventEndTime = -1;
    private String eventName = null;
    public String eventShareUrl = "";
    public String eventShareWord = "";
    public boolean enableOverscroll = false;

    /**
     * Set only when setImage builds the list from preview images ("pimgs"), and it counts as
     * access in setDetailAuth's enableContent check.
     */
    public boolean isHadPreview = false;
    public double ratePreviewImgHeight = 2.89855;
    /**
     * Reset at the start of every parse.
     */
    public boolean isCalledPreview = false;
    public String typeStore = "";
    public boolean isSample = false;
    public boolean noRecovery = false;

    public String bgmUrl = "";
    public boolean bgmLoop = true;

    public int pubid = -1;
    /**
     * isFavRental compares this against "Y"; setDetailAuth reads it with "N" as the fallback.
     */
    public String favRental = "N";

    public boolean isNeedUpdate = false;
    public String backColor= "#000000";

    public boolean isPageDirectionRTL = true;

    public ContentListVO(){}

    public ContentListVO(String JSON){
        setJSON(JSON);
    }

    /**
     * isStore is assigned before setJSON so the store flag is already in place when the JSON is
     * parsed.
     */
    public ContentListVO(boolean _isStore, String JSON)
    {
        this.isStore = _isStore;
        setJSON(JSON);
    }

    /**
     * Does nothing unless the top-level object has "data". Each branch and the shared tail has its
     * own catch, so a failure leaves earlier fields filled and later ones at their defaults or
     * previous values.
     */
    @Override
    protected void parse(){
        DebugLog.v("ContentListVO parsing");
        // Cleared on every parse so that a reused instance does not carry the flag over from an
        // earlier article.
        isCalledPreview = false;
        if(jsonobject.has("data"))
        {
            if( isStore )
            {
                try {
                    // jsonobject itself is replaced by the inner "data" object, so the shared tail
                    // after the branch also reads from "data".
                    jsonobject = loopJSONObject(jsonobject, "data" );
                    bookNo = getLong(jsonobject, "vno" );
                    bookThumbnail = getString( jsonobject, "vthm" );
                    articleNo = getInt(jsonobject, "no");
                    article = getString(jsonobject, "itl");
                    articleThm = getString( jsonobject, "thm");
                    artistUserNo = getLong( jsonobject, "artid" );
                    authorName = JSONUtil.get( jsonobject, "pid", "" );
                    shareUrl = getString(jsonobject, "su");
                    shareWord = getString(jsonobject, "sw");
                    articleSortOrder = getInt(jsonobject, "on");
                    timeOpenStart = getLong(jsonobject, "mdt");
                    titleNo = getInt(jsonobject, "tid");
                    title = getString(jsonobject, "tit");
                    titleThm = getString( jsonobject, "tthm" );

                    prevBookNo = getLong( jsonobject, "prevvno" );
                    prevNo = getInt(jsonobject, "prevNo");

                    nextBookNo = getLong( jsonobject, "nextvno" );
                    nextBookThumbnail = getString(jsonobject, "nextvthm", null );
                    nextNo = getInt(jsonobject, "nextNo");
                    nextImageURL = getString(jsonobject, "nextArticleThm");
                    nextTitle = getString(jsonobject, "nextArticleName");

                    rentalIsDisabledDescUrl = getString(jsonobject, "rentalIsDisabledDescUrl");
                    keyDescUrl = getString(jsonobject, "keyDescUrl");

                    typeStore = getString(jsonobject, "tltyp");
                    pubid = getInt( jsonobject, "pubid" );

                    // Compares "samp" against "Y", with false as the fallback when the key is
                    // missing.
                    isSample = JSONUtil.getBoolean( jsonobject, "samp", "Y", false );

                    // The local variable shadows the field of the same name, so the assignment
                    // below has to use this.; the null check makes a missing key count as "N".
                    String rentedPurchase = getString( jsonobject, "rentedPurchase" );
                    this.rentedPurchase = ( rentedPurchase!=null && rentedPurchase.equals("Y") );

                    // A volume without its own article thumbnail reuses the volume thumbnail
                    // "vthm".
                    if( articleThm.isEmpty() ){
                        articleThm = bookThumbnail;
                    }
                    // Reset first so that a movie tag from an earlier parse does not survive when
                    // "adTagMovUriList" is missing.
                    adInfeedMovieTag = "";
                    if( JSONUtil.has( jsonobject, "adTagMovUriList" ) )
                    {
                        JSONObject taglist = JSONUtil.getJSONObject( jsonobject, "adTagMovUriList" );
                        adInfeedMovieTag = JSONUtil.get( taglist, "adtaga", "" );
                    }
                    if( JSONUtil.has( jsonobject,"adtaglist" ) ) {
                        JSONObject taglist = JSONUtil.getJSONObject( jsonobject, "adtaglist" );
                        if( JSONUtil.has(taglist, "adgtags") ) {
                            JSONArray jsonArray = JSONUtil.getJSONArray( taglist, "adgtags" );
                            // Each element with "taga" overwrites adTagStore, so with two such
                            // elements the second one's tag is kept.
                            for(int idx=0; idx<jsonArray.length(); ++idx){
                                JSONObject data = jsonArray.getJSONObject(idx);
                                if( JSONUtil.has( data, "taga") ) {
                                    adTagStore = JSONUtil.get( data, "taga", "" );
                                }
                            }
                        }
                    }
                }catch( JSONException e ) {
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    jsonobject = loopJSONObject(jsonobject, "data" );
                    // getString on JSONObject throws when "thm" is missing. That jumps to the
                    // catch below, skips every remaining field in this branch, and still runs the
                    // shared tail.
                    pathContentDomain = jsonobject.getString("thm");

                    // Any non-zero value, not just 1, counts as true.
                    isBookmark = (getInt(jsonobject, "bookmark") == 0) ? false : true;
                    isFavorite = (getInt(jsonobject, "favorite") == 0) ? false : true;

                    articleNo = getInt(jsonobject, "articleNo");
                    titleNo = getInt(jsonobject, "titleNo");
                    nextNo = getInt(jsonobject, "nextNo");
                    prevNo = getInt(jsonobject, "prevNo");
                    totalCommentCount = getInt(jsonobject, "commentCount");
                    authorImageURL = getString(jsonobject, "authorImageUrl");
                    authorComment = getString(jsonobject, "authorComment");
                    authorName = getString(jsonobject, "authorName");
                    artistUserNo = getLong( jsonobject, "authorUserNo" );
                    title = getString(jsonobject, "titleName");
                    titleThm = getString( jsonobject, "titleThm" );
                    // Only relative paths get the content domain in front; values already starting
                    // with "http" are kept as they are.
                    if( !TextUtils.isEmpty( titleThm ) && !titleThm.startsWith( "http" ) )
                        titleThm = pathContentDomain + titleThm;

                    if( !jsonobject.isNull( "stl" ) )
                        stl = getString( jsonobject, "stl" );

                    article = getString(jsonobject, "articleName");
                    shareUrl = getString(jsonobject, "shareUrl");
                    shareWord = getString(jsonobject, "shareWord");
                    articleThm = getString( jsonobject, "articleThm");

                    // Runs after "stl" and "titleName" are both read, so the title can act as the
                    // fallback.
                    if( TextUtils.isEmpty( stl ) ) stl = title;

                    nextTitle = getString(jsonobject, "nextArticleName");
                    nextImageURL = getString(jsonobject, "nextArticleThm");

                    // Voting is enabled only when both "goodVote" and "goodVoteUuid" are 0; a
                    // non-zero value in either disables it.
                    boolean goodVote = (getInt(jsonobject, "goodVote") == 0) ? true : false;
                    boolean goodVoteUuid = (getInt(jsonobject, "goodVoteUuid") == 0) ? true : false;
                    enableVoteGood = (goodVote && goodVoteUuid);

                    countGoodAll = getLong(jsonobject, "goodCnt");
                    countGoodUser = getLong(jsonobject, "goodCntUser");
                    goodPointPerCoin = getInt(jsonobject, "goodPointPerCoin");
                    // Guards against a 0 from the server, as noted on the field.
                    if( goodPointPerCoin == 0 ) goodPointPerCoin = 1;

                    contentUrl = getString( jsonobject, "contentUrl" );

                    // The lookup runs only on smartphones and only for a non-empty tag. A value
                    // that is not numeric makes Integer.valueOf throw, and the catch for this
                    // branch then skips everything after it.
                    String urlDetailAD = "";
                    if(!jsonobject.isNull("adTagMovUri"))
                        urlDetailAD = getString(jsonobject, "adTagMovUri");
                    if(!TextUtils.isEmpty(urlDetailAD) && DrasaviaState.isSmartphone){
                        final String final_adTagMovUri = urlDetailAD;
                        // The request is asynchronous and parse does not wait for it. The callback
                        // writes campaignIdDetailAD and adIdDetailAD only on success and only
                        // after reading "data.campaignid", so a failed call leaves both at their
                        // defaults.
                        ApiUtil.getADCampaignId( BaseDrasaviaApplication.getIns().getApplicationContext(), Integer.valueOf(urlDetailAD), new ApiListener(){
                            @Override
                            public Object onTask(ApiResponse res){
                                if(res.isSuccess())
                                {
                                    try{
                                        JSONObject json = (new JSONObject(res.getRet())).getJSONObject("data");
                                        campaignIdDetailAD = json.getString("campaignid");
                                        adIdDetailAD = Integer.valueOf(final_adTagMovUri);
                                    }catch(JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                                return null;
                            }
                        });
                    }

                    // Both prior flags change only when their key is present and non-null, so a
                    // missing key keeps the earlier value.
                    if( !jsonobject.isNull( "priorFlg" ) )
                        isPrior = jsonobject.optString( "priorFlg" ).equals( "Y" );
                    if( !jsonobject.isNull( "nextPriorFlg" ) )
                        nextPrior = jsonobject.optString( "nextPriorFlg" ).equals( "Y" );

                    // For a prior next article, nextDate is cleared and the next title and
                    // thumbnail are read again with optString, which yields "" rather than
                    // throwing.
                    if( nextPrior ) {
                        nextDate = "";
                        if( !jsonobject.isNull("nextArticleName") )
                            nextTitle = jsonobject.optString("nextArticleName");
                        if( !jsonobject.isNull("nextArticleThm") )
                            nextImageURL = jsonobject.optString("nextArticleThm");
                    }

                    if( !jsonobject.isNull( "keyDescUrl" ) )
                        keyDescUrl = jsonobject.optString( "keyDescUrl" );
                    if( !jsonobject.isNull( "rentalIsDisabledDescUrl" ) )
                        rentalIsDisabledDescUrl = jsonobject.optString("rentalIsDisabledDescUrl");
                    if( !jsonobject.isNull( "rentedPurchase" ) ) {
                        enableRentedPurchase = jsonobject.optString("rentedPurchase").equals("Y");
                    }
                    enableRentedPurchase = true;

                    // A prior article starts out as not viewable; setDetailAuth later recomputes
                    // this from purchase and rental state.
                    enableContent = !isPrior;
                    if( !jsonobject.isNull( "aidValid" ) )
                        isAidValid = (jsonobject.getString("aidValid").equals("Y") ? true : false);

                    challengeFlg = getString(jsonobject, "cf");
                    // Putting the literal first makes a null flag count as false instead of
                    // throwing.
                    isChallenge = ("Y".equals(challengeFlg));

                    adInfeedMovieTag = "";
                    if( JSONUtil.has( jsonobject, "adTagMovUriList" ) )
                    {
                        JSONObject taglist = JSONUtil.getJSONObject( jsonobject, "adTagMovUriList" );
                        adInfeedMovieTag = JSONUtil.get( taglist, "adtaga", "" );
                    }

                    if( JSONUtil.has( jsonobject, "goodUnits" ) )
                    {
                        JSONArray ja = JSONUtil.getJSONArray( jsonobject, "goodUnits" );
                        if( ja != null )
                        {
                            // Any length other than three leaves the default cheer values in
                            // place.
                            if( ja.length() == 3 )
                            {
                                cheerValue1 = ja.getInt(0);
                                cheerValue2 = ja.getInt(1);
                                cheerValue3 = ja.getInt(2);
                            }
                        }
                    }
                    // Read here as well as in setDetailAuth, so whichever runs last decides the
                    // comic type.
                    if(JSONUtil.has(jsonobject, "contentType"))
                    {
                        contentType = JSONUtil.getString(jsonobject, "contentType");
                        isVoiceComic = TextUtils.equals( contentType, "V" );
                        isEpubComic = TextUtils.equals( contentType, "E" );
                    }
                    // Constant.isAnimationNow is static and shared, so every parse resets it
                    // regardless of which article was on screen before.
                    isAniToon = getString( jsonobject, "effectcheck" ).equals("Y");
                    Constant.isAnimationNow = false;
                    if( DrasaviaState.isLowSDK )
                    {
                        isAniToon = false;
                    }
                }catch( Exception e ) {
                    e.printStackTrace();
                }
            }

            try{
                // Runs after pathContentDomain has been read above, because setContentVO passes
                // that domain to every page; an empty or null "ims" keeps the earlier list.
                if( !jsonobject.isNull( "ims" ) && jsonobject.optJSONArray( "ims" ).length() > 0 ) {
                    setContentVO( jsonobject.getJSONArray( "ims" ) );
                }
                if( jsonobject.has( "viewerUrl" ) )
                    novelViwerUrl = jsonobject.getString( "viewerUrl" );

                if(jsonobject.has( "postitList" ) && !jsonobject.isNull( "postitList" ) )
                {
                    JSONArray postit = jsonobject.getJSONArray( "postitList" );
                    int size = postit.length();
                    postitList = new int[size];
                    for(int i = 0; i < size; i++)
                    {
                        postitList[i] = postit.getInt(i);
                    }
                }
                // Both approval flags become false only for exactly "N"; any other value turns
                // them on, and a missing key keeps the defaults (false for comments, true for
                // reviews).
                if(jsonobject.has( "cmtapprove" ))
                    cmtapprove = !"N".equals(jsonobject.getString("cmtapprove"));
                if(jsonobject.has( "reviewapprove" ))
                    reviewapprove = !"N".equals(jsonobject.getString("reviewapprove"));

                if(jsonobject.has("titleRecommend") && !jsonobject.isNull( "titleRecommend" ))
                    titleRecommendListVO = new RecListVO(jsonobject.getJSONObject("titleRecommend"));
                // Unlike the title list, this check relies on JSONUtil.has, and getJSONObject
                // throws if the value is not an object, which skips the banners that follow.
                if(JSONUtil.has(jsonobject,"storeRecommend"))
                    storeRecommendListVO = new RecListVO(jsonobject.getJSONObject("storeRecommend"));
                if(jsonobject.has("adimg") && !jsonobject.isNull( "adimg" ))
                    bannerTieUPVO = new BannershareVO(jsonobject.getJSONObject("adimg"), "adimg");
                if(jsonobject.has("goodAdimg") && !jsonobject.isNull( "goodAdimg" ))
                    bannerSupportVO = new BannershareVO(jsonobject.optJSONObject("goodAdimg"), "goodAdimg");
            } catch( JSONException e) {
                e.printStackTrace();
            }

            // Written to a static, so the last article parsed decides the global animation flag.
            Constant.isAnimationToon = isAniToon;
            // Overscroll requires both a next article and the global setting.
            enableOverscroll = (nextNo != -1) && GlobalConfig.getIns().isEnableOverscroll();
        }
    }

    public boolean getEnableContent(){ return getEnableContent( true ); }
    /**
     * For store or epub content, only the two epub strings matter and both the argument and
     * enableContent are ignored. Otherwise, true checks for a non-empty page list plus
     * enableContent, and false checks the novel viewer URL plus enableContent; for example, five
     * pages with isPrior false give true.
     */
    public boolean getEnableContent( boolean isCheckNormal )
    {
        if( isStore || isEpubComic )
        {
            if( epubCDN == null || epubCDN.isEmpty() || epubDecrypt == null || epubDecrypt.isEmpty() )
                return false;
            else
                return true;
        }
        else
        {
            if( isCheckNormal )
                return (listContent != null && listContent.length > 0 && enableContent);
            else
                return (TextUtils.isEmpty( novelViwerUrl ) || !enableContent) ? false : true;
        }
    }
    /**
     * Returns the internal array itself, which may contain null slots.
     */
    public ContentVO[] getContentVOAll(){
        return listContent;
    }
    public BannershareVO getBannerTieUPVO(){
        return bannerTieUPVO;
    }

    /**
     * Replaces the list wholesale; totalCount is set to the full array length before the loop, so
     * a JSONException part way through leaves the later slots null.
     */
    public void setContentVO( JSONArray ims ){
        totalCount = ims.length();
        listContent = new ContentVO[totalCount];
        try{
            // Each page gets the previous page's totalHeight as its starting offset, with 0 for
            // the first page.
            for(int i = 0; i<totalCount; i++)
                listContent[i] = new ContentVO(ims.getJSONObject(i), i, pathContentDomain, (i==0) ? 0 : listContent[i-1].totalHeight );
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds state for a downloaded article from a title index and an info object. Every
     * exception inside is caught and discarded, so on failure the fields assigned up to that point
     * keep their new values and the rest keep their old ones.
     */
    public void setContentDownLoadVO( JSONObject titleIndexJson, JSONObject info, List<DownloadArticle> downloadArticle ) throws JSONException
    {
        try
        {
            titleIndexJson = loopJSONObject(titleIndexJson, "data" );
            info = loopJSONObject(info, "data"  );
            pathContentDomain = getString(titleIndexJson, "thm");
            isOnetimeURL = getString(info, "oneflg").equals("Y");

            // If "khist" is missing, optJSONObject yields null and the dereference throws; the
            // outer catch then ends the method before the rental, price and image fields are read.
            rentHistoryFlag = info.optJSONObject("khist").optString("kused").equals("Y");

            JSONObject kinfo = loopJSONObject(info, "kinfo");
            maxRentCount		= getInt(kinfo, "maxkcnt");
            currentRentCount	= getInt(kinfo, "kcnt");
            currentEventRentCount	= getInt(kinfo, "ekcnt");
            leftTime			= getLong(kinfo, "tleft");
            needTime					= getLong(kinfo, "rtime");
            possibleTime			= getLong(kinfo, "atime");

            JSONObject ainfo = loopJSONObject(info, "ainfo");
            isPurchase = getString(ainfo, "pflg").equals("Y");
            isRentCurrent = getString(ainfo, "kflg").equals("Y");
            rentStopTime = getLong(ainfo, "aed");

            JSONObject pinfo = loopJSONObject(info, "pinfo");
            productNo	= getInt(pinfo, "pno");
            price		= getInt(pinfo, "pc");
            // costPrice keeps the regular price, while price becomes the event price when "eflg"
            // is "Y"; isEventTitle is set only when the two differ.
            costPrice	= price;
            isEventTitle			= false;

            boolean isEvent = getString(pinfo, "eflg").equals("Y");
            if( isEvent )
            {
                eventPrice = getInt(pinfo, "epc");
                if( costPrice != eventPrice )
                    isEventTitle = true;
                price = eventPrice;
            }
            isRentPoint = getString(pinfo, "pointRentalFlg").equals("Y");
            // The point prices follow the same pattern. pointEventPrice is written only during an
            // event, so otherwise it keeps its earlier value.
            pointPrice			 = getInt(pinfo, "rentalPrice"); pointCostPrice = pointPrice;
            if( isEvent )
            {
                pointEventPrice		 = getInt(pinfo, "eventRentalPrice");
                pointPrice= pointEventPrice;
            }
            if(!pinfo.isNull("prior"))
            {
                isPrior = pinfo.optString("prior").equals("Y");
            }

            // "Y" means free, "W" wait-to-read and "N" purchase-only; any other value clears all
            // three flags.
            String fflg	= getString(pinfo, "fflg");
            isFreeContent	= fflg.equals("Y");
            isWaitContent	= fflg.equals("W");
            isOnlyPurchase = fflg.equals("N");
            isDisplayAdRental = JSONUtil.getBoolean(pinfo, "displayAdFlg", "Y", false);

            // Unlike setDetailAuth, this check does not count a preview, so content is viewable
            // only when it is free, purchased or currently rented.
            if((isFreeContent || isPurchase || isRentCurrent ) == false)
            {
                enableContent = false;
            }else{
                enableContent = true;
            }

            try
            {
                adIgnore = JSONUtil.get(info, "adIgnoreFlg", "").equals("Y") ? true : false;

                // The infeed tags are read only on smartphones, while the popup tag is read on
                // every device.
                JSONObject taglist = loopJSONObject(info, "adtaglist");
                if( taglist!=null && DrasaviaState.isSmartphone ) {
                    adInfeedTag = JSONUtil.get( taglist, "adtaga", "" );
                    adInfeedPreTag = JSONUtil.get( taglist, "preadtaga", "" );
                }
                // Sits inside its own try, so a failure in the ad tags does not stop the images
                // below from loading.
                adDetailPopupTag = JSONUtil.get( taglist, "popupa", "" );
            }catch(Exception e ) {
                e.printStackTrace();
            }

            // "imgs" is required: if it is missing, optJSONArray yields null, length() throws, and
            // the page list stays as it was.
            jsonarray = info.optJSONArray("imgs");
            totalCount = jsonarray.length();
            listContent = new ContentVO[totalCount];
            for (int i = 0; i<totalCount; i++)
            {
                // Uses the ContentVO constructor without a domain, and every page gets the first
                // DownloadArticle; an empty list makes get(0) throw, and the outer catch abandons
                // the loop.
                listContent[i] = new ContentVO(jsonarray.getJSONObject(i), i, (i==0) ? 0 : listContent[i-1].totalHeight, downloadArticle.get(0));
            }
        }catch(Exception e){
        }
    }

    /**
     * Reads "info" first because its version check can turn animation off, which in turn decides
     * whether "content" or "notice" becomes the page list.
     */
    public void setAnimationVO(String JSON){
        try {
            JSONObject jo = new JSONObject( JSON );
            if( jo.has("data") ) {
                jo = loopJSONObject(jo, "data");
                if( jo.has( "info" ) ) {
                    JSONObject info = jo.getJSONObject( "info" );
                    backColor = getString( info, "backcolor", backColor );
                    if( info.has( "sharetext" ) ) {
                        jsonarray = info.getJSONArray( "sharetext" );
                        if( jsonarray.length() > 0 ) {
                            shareText = new ArrayList<String>();
                            for ( int i = 0; i < jsonarray.length(); ++i ) {
                                shareText.add(jsonarray.getString(i));
                            }
                        }
                    }
                    int appcode = getInt( info, "appcode" );
                    // An app older than "appcode" disables animation and flags an update, unless
                    // DrasaviaState.isAmazon is set, in which case only the animation is disabled.
                    if( DrasaviaState.appVersionCode < appcode ) {
                        if( ! DrasaviaState.isAmazon ) {
                            this.isNeedUpdate = true;
                        }
                        isAniToon = false;
                    }
                }
                JSONObject content = null;
                // Animated articles use "content", and all others fall back to "notice"; when the
                // chosen key is absent, the existing list is kept.
                if( isAniToon ) {
                    if( jo.has( "content" ) ) {
                        content = jo.getJSONObject( "content" );
                    }
                }
                else {
                    if( jo.has( "notice" ) ) {
                        content = jo.getJSONObject( "notice" );
                    }
                }
                if( content != null ) {
                    pathContentDomain = getString(content, "thm");
                    jsonarray = content.getJSONArray("ims");
                    totalCount = jsonarray.length();
                    listContent = new ContentVO[totalCount];
                    // The offset advances only for enabled pages. For example, if page 0 ends at
                    // height 100 and page 1 is disabled, page 2 still starts at 100 and slot 1
                    // stays null.
                    int previousHeight = 0;
                    for ( int i = 0; i<totalCount; i++ ) {
                        ContentVO vo = new ContentVO(jsonarray.getJSONObject(i), i, pathContentDomain, previousHeight );
                        vo.setAnimationJson( jsonarray.getJSONObject(i), pathContentDomain );
                        if( vo.enable ) {
                            listContent[i] = vo;
                            previousHeight = vo.totalHeight;
                        }
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses among full pages ("imgs"), preview pages ("pimgs") and, for store or epub content,
     * the epub descriptors. Exceptions are discarded silently, so a failure leaves the earlier
     * list or fields in place.
     */
    public void setImage( JSONObject json_data )
    {
        try {
            if( !isStore && !isEpubComic )
            {
                // "imgs" takes precedence: "pimgs" is used only when "imgs" is missing or empty.
                if( JSONUtil.getCountJsonArray(json_data, "imgs") > 0 )
                {
                    jsonarray = json_data.getJSONArray("imgs");
                    if(jsonarray != null && jsonarray.length() > 0)
                    {
                        totalCount = jsonarray.length();
                        listContent = new ContentVO[totalCount];
                        int height = 0;
                        for(int i=0; i<totalCount; i++)
                        {

                            JSONObject o = jsonarray.getJSONObject(i);
                            // The decrypted URL is written back into the JSON object, so the
                            // ContentVO constructor on the next line reads the plain URL.
                            if(this.isOnetimeURL)
                                o.put("url", DrasaviaUtil.decrypt(getString(o, "url")));
                            ContentVO vo = new ContentVO(o, i, pathContentDomain, height);
                            if(vo.enable){
                                listContent[i] = vo;
                                height = vo.totalHeight;
                            }
                        }
                    }
                }else if( json_data.has( "pimgs" )  )
                {
                    // The same default as the field initializer applies when "imgRatio" is
                    // missing.
                    ratePreviewImgHeight = JSONUtil.getDouble(json_data, "imgRatio", 2.89855);
                    jsonarray = json_data.getJSONArray("pimgs");
                    if(jsonarray != null && jsonarray.length() > 0)
                    {
                        isHadPreview = true;
                        totalCount = jsonarray.length();
                        listContent = new ContentVO[totalCount];
                        int height = 0;
                        for(int i=0; i<totalCount; i++)
                        {
                            JSONObject o = jsonarray.getJSONObject(i);
                            if(this.isOnetimeURL)
                                o.put("url", DrasaviaUtil.decrypt(getString(o, "url")));

                            ContentVO vo = new ContentVO(o, i, pathContentDomain, height);
                            if(vo.enable){
                                listContent[i] = vo;
                                height = vo.totalHeight;
                            }
                        }
                    }
                }
            }
            else
            {
                try
                {
                    // Has its own catch so that a missing "epubinfo" does not stop the sample epub
                    // fields from being read.
                    JSONObject epubinfo = loopJSONObject( json_data, "epubinfo" );
                    epubVersion = getString( epubinfo, "ver" );
                    epubCDN = getString( epubinfo, "cdn" );
                    imgEncrypted = JSONUtil.getBoolean( epubinfo, "imgEncrypted", 1, false );
                    epubDecrypt = getString( epubinfo, "decrypt" );
                    epubFileSize = getString( epubinfo, "fsize" );
                }catch( Exception e ){}
                // A failure here falls through to the outer catch, leaving the sample fields that
                // come after it unchanged.
                JSONObject sampepub = loopJSONObject( json_data, "sampepub" );
                sampleEpubVersion = getString( sampepub, "ver" );
                sampleEpubCDN = getString( sampepub, "cdn" );
                sampleImgEncrypted = JSONUtil.getBoolean( sampepub, "imgEncrypted", 1, false );
                sampleEpubDecrypt = getString( sampepub, "decrypt" );
                sampleEpubFileSize = getString( sampepub, "fsize" );
            }
        }catch (Exception e) {}
    }

    /**
     * The second stage after parse, reading the access and purchase response. isOnetimeURL and
     * contentType are read before setImage is called because setImage decrypts URLs and picks a
     * branch based on them; enableContent is recomputed near the end from the results.
     */
    public void setDetailAuth( String JSON ){
        isHadPreview = false;
        try{
            JSONObject json = new JSONObject( JSON );
            if( json.has("data") )
            {
                json = loopJSONObject(json, "data");

                if(json != null)
                {
                    // Must be set before contentUrl and setImage, because both decrypt URLs when
                    // it is true.
                    isOnetimeURL = getString(json, "oneflg").equals("Y");
                    // For non-store articles, only non-empty share values replace the ones from
                    // parse.
                    if (!isStore) {
                        String shareWordStr = getString(json, "shareWord");
                        if (!TextUtils.isEmpty(shareWordStr)) shareWord = shareWordStr;

                        String shareUrlStr = getString(json, "shareUrl");
                        if (!TextUtils.isEmpty(shareUrlStr)) shareUrl = shareUrlStr;
                    }
                    if( json.has( "viewerUrl" ) )
                        novelViwerUrl = json.optString( "viewerUrl" );

                    if( json.has("contentUrl"))
                    {
                        contentUrl = json.optString( "contentUrl" );
                        if(this.isOnetimeURL) {
                            contentUrl = DrasaviaUtil.decrypt(contentUrl);
                        }
                    }
                    try
                    {
                        // Wrapped on its own so that a missing "khist" leaves rentHistoryFlag
                        // unchanged without stopping the rest of the method.
                        rentHistoryFlag = json.optJSONObject("khist").optString("kused").equals("Y");
                    }catch(Exception e ) {
                    }

                    try
                    {
                        adIgnore = json.optString("adIgnoreFlg").equals("Y") ? true : false;
                        JSONObject taglist = JSONUtil.getJSONObject( json, "adtaglist" );
                        if( taglist!=null && DrasaviaState.isSmartphone ) {
                            adInfeedTag = JSONUtil.get( taglist, "adtaga", "" );
                            adInfeedPreTag = JSONUtil.get( taglist, "preadtaga", "" );
                        }
                        adDetailPopupTag = JSONUtil.get( taglist, "popupa", "" );
                    }
                    catch(Exception e )
                    {
                    }
                    try {
                        isStreaming = JSONUtil.getBoolean( json, "streamingFlg", "Y", false );
                    }catch(Exception e) {
                    }


                    // Reset before reading, so a response without "campaignId" clears an earlier
                    // id.
                    rewardCampaignId = "";
                    if(JSONUtil.has(json, "campaignId")) {
                        rewardCampaignId = JSONUtil.get(json, "campaignId", "");
                    }

                    // Must come before setImage, since isEpubComic sends setImage to the epub
                    // branch.
                    if(JSONUtil.has(json, "contentType"))
                    {
                        contentType = JSONUtil.getString(json, "contentType");
                        isVoiceComic = TextUtils.equals( contentType, "V" );
                        isEpubComic = TextUtils.equals( contentType, "E" );
                    }

                    // Rebuilds listContent or the epub fields, and may set isHadPreview, which the
                    // enableContent check below relies on.
                    setImage( json );

                    JSONObject kinfo = loopJSONObject(json, "kinfo");
                    maxRentCount		= getInt(kinfo, "maxkcnt");
                    currentRentCount	= getInt(kinfo, "kcnt");
                    currentEventRentCount	= getInt(kinfo, "ekcnt");
                    leftTime			= getLong(kinfo, "tleft");
                    needTime					= getLong(kinfo, "rtime");
                    possibleTime			= getLong(kinfo, "atime");
                    // Updated only when "noRecovery" is present and non-null; only "Y" counts as
                    // true.
                    if( !kinfo.isNull( "noRecovery" ) )
                        noRecovery = TextUtils.equals( kinfo.getString( "noRecovery" ), "Y" );

                    JSONObject ainfo = loopJSONObject(json, "ainfo");
                    isPurchase = getString(ainfo, "pflg").equals("Y");
                    isRentCurrent = getString(ainfo, "kflg").equals("Y");
                    rentStopTime = getLong(ainfo, "aed");

                    JSONObject pinfo = loopJSONObject(json, "pinfo");
                    productNo	= getInt(pinfo, "pno");
                    price		= getInt(pinfo, "pc");
                    costPrice	= price;
                    isEventTitle			= false;
                    boolean isEvent = getString(pinfo, "eflg").equals("Y");
                    if( isEvent )
                    {
                        eventPrice = getInt(pinfo, "epc");
                        if( costPrice != eventPrice )
                            isEventTitle = true;
                        price = eventPrice;
                    }
                    isRentPoint = getString(pinfo, "pointRentalFlg").equals("Y");
                    pointPrice			 = getInt(pinfo, "rentalPrice"); pointCostPrice = pointPrice;
                    if( isEvent )
                    {
                        pointEventPrice		 = getInt(pinfo, "eventRentalPrice");
                        pointPrice= pointEventPrice;
                    }
                    if(!pinfo.isNull("prior"))
                    {
                        isPrior = pinfo.optString("prior").equals("Y");
                    }

                    String fflg	= getString(pinfo, "fflg");
                    isFreeContent	= fflg.equals("Y");
                    isWaitContent	= fflg.equals("W");
                    isOnlyPurchase = fflg.equals("N");

                    isDisplayAdRental = JSONUtil.getBoolean(pinfo, "displayAdFlg", "Y", false);

                    // For articles that are not wait-to-read, the key description link is replaced
                    // by the one captured in parse, if parse found one.
                    if(!isWaitContent && !rentalIsDisabledDescUrl.isEmpty()){
                        keyDescUrl = rentalIsDisabledDescUrl;
                    }

                    try
                    {
                        JSONObject bannerInfo = loopJSONObject(json, "bannerInfo");
                        String strTmp = getString(bannerInfo, "imgUrl");
                        bannerUrl = strTmp;
                        // An empty image URL leaves visibleBanner at its previous value; only an
                        // exception in this block sets it to false.
                        if( !bannerUrl.isEmpty() ){
                            visibleBanner = true;
                            bannerLink = "";
                            bannerSno = "";
                        }

                        if(!bannerInfo.isNull("detail"))
                        {
                            JSONObject detail = loopJSONObject( bannerInfo, "detail" );
                            if(!detail.isNull("url")){
                                strTmp = getString( detail, "url" );
                                bannerLink = strTmp;
                            }
                            if(!detail.isNull("sno")){
                                strTmp = getString( detail, "sno" );
                                bannerSno = strTmp;
                            }
                        }
                    }
                    catch(Exception e )
                    {
                        visibleBanner = false;
                    }

                    try{
                        // The discount banner is shown only when both the image URL and the link
                        // are non-empty; any exception hides it.
                        JSONObject discountBannerInfo = loopJSONObject(json, "discountBannerInfo");
                        bannerDiscountUrl = getString(discountBannerInfo, "imgUrl");
                        JSONObject detail = loopJSONObject( discountBannerInfo, "detail" );
                        bannerDiscountLink = getString( detail, "url" );

                        if( !bannerDiscountUrl.isEmpty() && !bannerDiscountLink.isEmpty() )
                            visibleDiscountBanner = true;
                    }catch(Exception e){
                        visibleDiscountBanner = false;
                    }

                    // Both reward flags are cleared first, so a missing "rewardBannerInfo" leaves
                    // them off.
                    enableCAReward = false;
                    enableRewardVod = false;
                    try{
                        JSONObject rewardBannerInfo = loopJSONObject(json, "rewardBannerInfo");
                        bannerRewardVodToken = getString(rewardBannerInfo, "vodRewardToken");
                        if( !bannerRewardVodToken.isEmpty() )
                            enableRewardVod = true;
                    }catch(Exception e){
                    }
                    // Reads the same object again in a separate try, so a failure in the video
                    // reward fields does not block the app reward fields.
                    try{
                        JSONObject rewardBannerInfo = loopJSONObject(json, "rewardBannerInfo");
                        bannerRewardAppLink = getString(rewardBannerInfo, "appRewardLinkUrl");
                        bannerRewardAppUrl = getString(rewardBannerInfo, "appRewardImgUrl");
                        bannerRewardAppColor = getString(rewardBannerInfo, "appRewardImgColor");

                        if( !bannerRewardAppLink.isEmpty() && !bannerRewardAppUrl.isEmpty() )
                            enableCAReward = true;
                    }catch(Exception e){
                    }

                    try {
                        JSONObject bgmInfo = loopJSONObject(json, "bgm");
                        bgmUrl = getString(bgmInfo, "url");
                        bgmLoop = TextUtils.equals(getString(bgmInfo, "repeat"), "Y");
                    }catch(Exception e){}

                    // Here a preview also counts as access: for example, an unpurchased, non-free
                    // article whose response has only "pimgs" ends up with enableContent true.
                    if((isFreeContent || isPurchase || isHadPreview || isRentCurrent ) == false){
                        enableContent = false;
                    }else{
                        enableContent = true;
                    }

                    favRental = getString(json, "favRental", "N");

                }
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isFavRental(){
        return TextUtils.equals(favRental, "Y");
    }

    /**
     * Refreshes bookmark, favorite and vote state from a status object without touching the page
     * list.
     */
    public void setDetailStatusData(JSONObject json)
    {
        try {
            isBookmark = (getInt(json, "bookmark") == 0) ? false : true;
            isFavorite = (getInt(json, "favorite") == 0) ? false : true;

            boolean goodVote = (getInt(json, "goodVote") == 0) ? true : false;
            boolean goodVoteUuid = (getInt(json, "goodVoteUuid") == 0) ? true : false;
            enableVoteGood = (goodVote && goodVoteUuid);
            // The user's count comes from "totalAidCnt" here, whereas parse reads "goodCntUser".
            countGoodUser = getLong(json, "totalAidCnt");

            recommendReview = getInt( json, "recommendReview" );
        } catch( JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns shareWord until setAnimationVO has filled shareText. The random pick is also stored
     * back into shareWord, so a later call without share texts returns the last pick.
     */
    public String getShareText() {
        if( shareText == null )
        {
            return shareWord;
        }
        try {
            int size = shareText.size();
            // Math.random() * size falls in [0, size), so after the +1 and the clamp the index
            // ranges from 1 to size - 1. For example, size 3 yields index 1 or 2, and size 1
            // yields 0.
            int index = (int)( Math.random() * size) + 1;
            if( index > ( size - 1 ) ) index = size -1;
            shareWord = shareText.get( index );
            return shareWord;
        }catch( Exception e )
        {
            return shareWord;
        }
    }

    /**
     * Both checks rely on the -1 sentinel that parse writes when no neighbouring article exists.
     */
    public boolean hasNextActicle(){ return nextNo != -1; }
    public boolean hasPrevActicle(){ return prevNo != -1; }

    /**
     * A recommendation block built from one JSON object. "td" is passed to every TitleVO, "its"
     * supplies the items, and the label, mode and image size are optional.
     */
    public class RecListVO extends BaseVO{

        public int mode=0;
        public List<TitleVO> recList = new ArrayList<TitleVO>();
        public String title = "";
        public int imgw=0,imgh=0;

        public RecListVO(JSONObject json){
            try{
                String td = JSONUtil.getString(json, "td");
                // A missing "its" throws before the optional fields are read, leaving an empty
                // list and the default title, mode and sizes.
                jsonarray = json.getJSONArray("its");
                for(int i = 0; i<jsonarray.length(); i++)
                    recList.add(new TitleVO(jsonarray.getJSONObject(i), td));

    			if(!json.isNull("label"))
    				title = json.optString("label");
                if(!json.isNull("mode"))
                    mode = json.optInt("mode");
                if(!json.isNull("imgw"))
                    imgw = json.optInt("imgw");
                if(!json.isNull("imgh"))
                    imgh = json.optInt("imgh");

            }catch(Exception e){
                e.printStackTrace();
            }
        }


        public int getCount(){
            return recList.size();
        }
        /**
         * Delegates to ArrayList.get, so a position outside 0 to getCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public TitleVO getItem(int position){
            return recList.get(position);
        }
    }
}
