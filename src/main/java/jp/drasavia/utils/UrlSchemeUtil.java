/*
 * Turns a URI string into a command object and runs it. parse picks a UrlScheme subclass by the
 * host of a drasavia-scheme URI, or UrlSchemeOther for any other scheme, and the caller then
 * invokes execute on the result. Every subclass has the shared base constructor copy the query
 * into params, reads what it needs through the getParam helpers, and in schemeProcess either fills
 * intent and calls the base startActivity, or shows a dialog, starts a share or calls an API.
 * Required parameters throw UrlScemeException when absent or malformed, and execute catches and
 * prints every exception, so a bad link ends quietly. The static mEventListner is shared state:
 * the three-argument parse stores it, and the reward-play popups call it later.
 */
package jp.drasavia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tapjoy.Tapjoy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.ad.AdPlatformActivity;
import jp.drasavia.ad.reward.VideoReward;
import jp.drasavia.ad.reward.VideoRewardUtil;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.PopupManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.applist.AppListActivity;
import jp.drasavia.ui.archive.ArchiveActivity;
import jp.drasavia.ui.article.ArticleListMainActivity;
import jp.drasavia.ui.article.ArticleListPurchaseActivity;
import jp.drasavia.ui.article.StoreArticleListActivity;
import jp.drasavia.ui.billing.activity.PurchaseHistActivity;
import jp.drasavia.ui.billing.activity.PurchaseWebViewActivity;
import jp.drasavia.ui.billing.common.PurchaseCheckProcess;
import jp.drasavia.ui.challenge.BestChallengeFeatureActivity;
import jp.drasavia.ui.challenge.BestChallengeFeatureListActivity;
import jp.drasavia.ui.challenge.ContestFeatureListActivity;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.dialog.PlayBitFragment;
import jp.drasavia.ui.dialog.PurchasePackageFragment;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.ui.genre.GenreActivity;
import jp.drasavia.ui.inbox.InboxActivity;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.ui.news.NewsActivity;
import jp.drasavia.ui.notice.DashboardActivity;
import jp.drasavia.ui.novel.NovelDetailViewActivity;
import jp.drasavia.ui.novel.article.NovelArticleListMainActivity;
import jp.drasavia.ui.novel.search.NovelGenreResultActivity;
import jp.drasavia.ui.official.OfficialPageActivity;
import jp.drasavia.ui.recommend.RecommendPageActivity;
import jp.drasavia.ui.search.SearchActivity;
import jp.drasavia.ui.search.SearchMoreActivity;
import jp.drasavia.ui.search.ToonGenreResultActivity;
import jp.drasavia.ui.search.views.SearchRefineStatus;
import jp.drasavia.ui.setting.HelpActivity;
import jp.drasavia.ui.setting.LoginActivity;
import jp.drasavia.ui.setting.PersonalTasteActivity;
import jp.drasavia.ui.setting.RegistrationActivity;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.ui.tag.TagActivity;
import jp.drasavia.ui.title.GeneralTitleListActivity;
import jp.drasavia.v2.constant.ServiceEnum;
import jp.drasavia.v2.ui.ranking.RankingActivity;

import org.json.JSONObject;

/**
 * Only static members and nested handler classes. Hosts are matched exactly and case-sensitively
 * by the switch in parse, and several hosts share one handler class.
 */
public class UrlSchemeUtil {

    /**
     * Only URIs whose scheme equals this string exactly reach the host switch. parse never
     * consults PLUS_SCHEME, so a URI with that scheme falls to UrlSchemeOther like any other
     * scheme.
     */
    public static final String DRASAVIA_SCHEME="drasavia";
    public static final String PLUS_SCHEME="comicoplus";
    /**
     * Static, so every parse call shares it. It keeps the last listener given to the
     * three-argument parse until another replaces it, and the two-argument parse neither sets nor
     * clears it. The confirm buttons in UrlSchemeRewardPlay call it after an asynchronous API
     * response, so it must still be non-null at that point.
     */
    public static WebViewActivity.OnEventListener mEventListner;
    /**
     * The listener is stored before delegating, so it is already in place before any handler that
     * the inner parse builds is executed.
     */
    public static UrlScheme parse(Context c,String url, WebViewActivity.OnEventListener l){
        mEventListner = l;
        return parse(c,url);
    }
    /**
     * Builds the handler only; nothing runs until execute is called on the result. Most
     * constructors just copy the query, but UrlSchemeDirectPurchase casts the context to Activity
     * here, so a non-Activity context fails during parse and not inside execute.
     */
    public static UrlScheme parse(Context c,String url){
        Uri uri = Uri.parse(url);
        if(TextUtils.equals(uri.getScheme(), DRASAVIA_SCHEME)){
            // A switch on a String throws NullPointerException when getHost() returns null, so a
            // drasavia URI without a host fails here, outside execute's catch. The "" label
            // matches only a host that is present but empty.
            switch (uri.getHost()){
                case "action":
                    return new UrlSchemeAction(c,uri);
                case "login":
                    return new UrlSchemeLogin(c,uri);
                case "dispShare":
                    return new UrlSchemeDispShare(c,uri);
                // Both share hosts go to the same handler, which picks its target from the type
                // parameter alone.
                case "dispEventShare":
                    return new UrlSchemeDispShare(c,uri);
                case "feature":
                    return new UrlSchemeFeature(c,uri);
                case "contest":
                    return new UrlSchemeContest(c,uri);
                case "featurelist":
                    return new UrlSchemeFeatureList(c,uri);
                case "noveltitlelist":
                    return new UrlSchemeNovelTitleList(c,uri);
                case "noticelist":
                    return new UrlSchemeNoticeList(c,uri);
                case "appslist":
                    return new UrlSchemeAppsList(c,uri);
                // These four channel hosts all end in the same fixed alert, and none of their
                // query parameters is read.
                case "channelwebbrowser":
                    return new UrlSchemeCloseChannel(c,uri);
                case "channel":
                    return new UrlSchemeCloseChannel(c,uri);
                case "channel_purchase_pack":
                    return new UrlSchemeCloseChannel(c,uri);
                case "channelplayer":
                    return new UrlSchemeCloseChannel(c,uri);
                case "novelarticlelist":
                    return new UrlSchemeNovelArticleList(c,uri);
                case "novelviewer":
                    return new UrlSchemeNovelViewer(c,uri);
                case "novelranking":
                    return new UrlSchemeNovelRanking(c,uri);
                case "recommendlist":
                    return new UrlSchemeRecommendList(c,uri);
                case "archivelist":
                    return new UrlSchemeArchivelist(c,uri);
                case "novelbestchallenge":
                    return new UrlSchemeNovelBestChallenge(c,uri);
                case "bestchallenge":
                    return new UrlSchemeBestChallenge(c,uri);
                case "eventlist":
                    return new UrlSchemeEventList(c,uri);
                case "articlelist":
                    return new UrlSchemeArticleList(c,uri);
                // Fall-through: voicecomicviewer links are handled exactly like article links.
                case "voicecomicviewer":
                case "article":
                    return new UrlSchemeArticle(c,uri);
                case "adplatform":
                    return new UrlSchemeAdPlatform(c,uri);
                case "rankinglist":
                    return new UrlSchemeRankingList(c,uri);
                case "webbrowser":
                    return new UrlSchemeWebbrowser(c,uri);
                case "smarttoonviewer":
                    return new UrlSchemeSmarttoonViewer(c,uri);
                case "titlelist":
                    return new UrlSchemeTitleList(c,uri);
                case "home":
                    return new UrlSchemeHome(c,uri);
                case "tagsearch":
                    return new UrlSchemeTagSearch(c,uri);
                case "shop":
                    return new UrlSchemeShop(c,uri);
                case "postbox":
                    return new UrlSchemePostBox(c,uri);
                case "purchase":
                    return new UrlSchemeDirectPurchase(c,uri);
                case "storetop":
                    return new UrlSchemeStoreHome(c,uri);
                case "storebookviewer":
                    return new UrlSchemeStoreArticle(c,uri);
                case "bookviewer":
                    return new UrlSchemeEpubArticle(c,uri);
                case "authorinfo":
                    return new UrlSchemeAuthorInfo(c,uri);
                case "purchasebulk":
                    return new UrlSchemePurchaseBulk(c,uri);
                case "storepurchasebulk":
                    return new UrlSchemeStorePurchaseBulk(c,uri);
                case "storearticlelist":
                    return new UrlSchemeStoreArticleList(c,uri);
                case "storeranking":
                    return new UrlSchemeStoreRankingList(c,uri);
                case "bookshelf":
                    return new UrlSchemeBookShelf(c,uri);
                case "help":
                    return new UrlSchemeHelp(c,uri);
                case "purchaselist":
                    return new UrlSchemePurchaseList(c,uri);
                case "genre":
                    return new UrlSchemeGenre(c,uri);
                // execute and an empty host give an anonymous handler whose schemeProcess does
                // nothing, so running it has no visible effect and launches nothing.
                case "execute":
                case "":
                    return new UrlScheme(c,uri) {
                        @Override
                        public void schemeProcess() throws UrlScemeException {

                        }
                    };
                case "finishedlist":
                    return new UrlSchemeFinishList(c,uri);
                case "limiteditemlist":
                    return new UrlSchemeLimitItemsList(c,uri);
                case "showpopup":
                    return new UrlSchemeShowPopup(c,uri);
                case "collectlist":
                    return new UrlSchemeGeneralTitleList(c,uri);
                case "searchtop":
                    return new UrlSchemeSearchTop(c,uri);
                case "search":
                    return new UrlSchemeSearch(c,uri);
                case "searchtitle":
                    return new UrlSchemeSearchTitle(c,uri);
                case "likingsetting":
                    return new UrlSchemeFavGenreSetting(c,uri);
                case "genrelist":
                    return new UrlSchemeGenreTitleList(c,uri);
                case "purchasepackage":
                    return new UrlSchemePurchasePackage(c,uri);
                case "novelpurchasepackage":
                    return new UrlSchemeNovelPurchasePackage(c,uri);
                case "playbit":
                    return new UrlSchemeSegaPlayBit(c,uri);
                case "openofferwall":
                    return new UrlSchemeTapJoyOfferwall(c,uri);
                case "rewardplay":
                    return new UrlSchemeRewardPlay(c, uri);
                case "debug":
                    return new UrlSchemeAdDebugActivate(c, uri);
                // Any unrecognised drasavia host goes to UrlSchemeNotFound, which shows the
                // version-up alert instead of failing quietly.
                default:
                    return new UrlSchemeNotFound(c,uri);
            }
        }else{
            // Every non-drasavia scheme, http included, goes to the generic handler that opens it
            // through ACTION_VIEW.
            return new UrlSchemeOther(c,uri);
        }

    }

    /**
     * Thrown by the getMust helpers when a required parameter is missing or not all digits.
     * execute swallows it, so it only aborts the current scheme.
     */
    public static class UrlScemeException extends Exception {

    }

    /**
     * Base for every handler. The constructor snapshots the URI, subclasses implement
     * schemeProcess, and callers use execute rather than schemeProcess directly so that the hooks
     * run and exceptions are contained.
     */
    public static abstract class UrlScheme {
        String url;
        Uri uri;
        String scheme;
        String host;
        String path;
        /**
         * Values are the Strings from getQueryParameter stored as Object, which is why every
         * getter casts back to String.
         */
        Map<String,Object> params;
        Context mContext;
        /**
         * Assigned by schemeProcess before it calls startActivity. startActivity calls addFlags on
         * it without a check, so a null intent ends in NullPointerException.
         */
        Intent intent;
        /**
         * Stays 0 unless a subclass sets it before startActivity. It only matters when mContext is
         * an Activity, because only then is startActivityForResult used.
         */
        int requestCode = 0;

        public UrlScheme(Context context,Uri uri){
            mContext=context;
            this.uri=uri;
            url = uri.toString();
            scheme = uri.getScheme();
            host = uri.getHost();
            path = uri.getPath();
            params = new HashMap<>();
            // getQueryParameter returns the first decoded value for a key, so with a repeated key
            // such as tab=1&tab=2 the map keeps 1. A key written with no value, such as nf=, is
            // stored as an empty string.
            for(String key:uri.getQueryParameterNames()){
                params.put(key,uri.getQueryParameter(key));
            }
        }

        public abstract void schemeProcess() throws UrlScemeException;

        /**
         * Never returns null: a missing key and an empty value both give an empty string. This is
         * why callers test with TextUtils.isEmpty or compare against a literal.
         */
        public String  getParamString(String name){
            if(params.containsKey(name)){
                return (String)params.get(name);
            }
            return "";
        }

        /**
         * getQueryParameter has already percent-decoded the value once, and URLDecoder.decode
         * decodes it a second time and turns '+' into a space. A link must therefore double-encode
         * any character that is meant to survive: %2526 arrives here as %26 and ends as '&'. A
         * malformed '%' sequence throws IllegalArgumentException, which this catch does not cover,
         * so it propagates to execute.
         */
        public String  getParamStringDecode(String name){
            try {
                return URLDecoder.decode(getParamString(name),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
        /**
         * Returns defaultval when the key is missing or the value has any non-digit character, so
         * a negative value such as -1 also gives the default. A digits-only value above
         * Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException, which is not caught
         * here.
         */
        public int getParamInt(String key,int defaultval){
            if(params.containsKey(key) && TextUtils.isDigitsOnly((String)params.get(key))){
                return Integer.valueOf((String)params.get(key));
            }else{
                return defaultval;
            }
        }
        /**
         * Unlike getParamString, a missing key throws. An empty value still counts as present and
         * comes back as an empty string.
         */
        public String  getMustParamString(String name) throws UrlScemeException {
            if(params.containsKey(name)){
                return (String)params.get(name);
            }
            throw new UrlScemeException();
        }
        /**
         * The catch covers only the encoding name, so the UrlScemeException for a missing key
         * passes straight through to the caller.
         */
        public String  getMustParamStringDecode(String name) throws UrlScemeException {
            try {
                return URLDecoder.decode(getMustParamString(name),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
        /**
         * Uses the same digit rule as getParamInt but throws instead of defaulting. Handlers such
         * as UrlSchemeArticle rely on this to stop before building an intent when titleno or
         * articleno is absent.
         */
        public int     getMustParamInt(String key) throws UrlScemeException {
            if(params.containsKey(key) && TextUtils.isDigitsOnly((String)params.get(key))){
                return Integer.valueOf((String)params.get(key));
            }
            throw new UrlScemeException();
        }

        /**
         * Returns a boxed Long for UrlSchemeDirectPurchase, which calls toString on it. A value
         * past Long.MAX_VALUE throws NumberFormatException.
         */
        public Long     getMustParamLong(String key) throws UrlScemeException {
            if(params.containsKey(key) && TextUtils.isDigitsOnly((String)params.get(key))){
                return Long.valueOf((String)params.get(key));
            }
            throw new UrlScemeException();
        }
        /**
         * Performs the same steps as getParamStringDecode. UrlSchemeSearchTitle reads its
         * parameters through this name.
         */
        public String  getDecodeParamString(String name){
            try {
                return URLDecoder.decode(getParamString(name),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * True even when the value is empty, so a bare url= counts as present for UrlSchemeLogin.
         */
        public boolean containsKey(String key){
            return params.containsKey(key);
        }
        /**
         * No-op hook. No handler in this class overrides it.
         */
        public void beforeProcess(){}
        /**
         * The order is fixed: beforeProcess, then schemeProcess, then afterProcess. An exception
         * in either of the first two skips the rest. Every exception, UrlScemeException included,
         * is printed and dropped, so callers never learn that a link failed.
         */
        public void execute(){
            try{
                beforeProcess();
                schemeProcess();
                afterProcess();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * No-op hook that runs only when schemeProcess returns normally.
         */
        public void afterProcess(){}

        /**
         * Shared launch step for handlers that fill intent. It adds FLAG_ACTIVITY_NEW_TASK on top
         * of whatever flags the subclass set, which Android requires when starting from a
         * non-Activity context such as the application.
         */
        public void startActivity(){
            if(mContext instanceof WebViewActivity && null == getParamString("push")){
                requestCode = 9;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With an Activity context the launch goes through startActivityForResult, so that
            // Activity's onActivityResult receives requestCode; other contexts get a plain start
            // with no result.
            if(mContext instanceof Activity){
                ((Activity) mContext).startActivityForResult(intent,requestCode);
            }else{
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Re-dispatches to another link: deeplinker holds a second URL string, which goes to
     * ActivityUtil.startUrlScheme with the current top activity as context. A missing deeplinker
     * throws before anything starts.
     */
    public static class UrlSchemeAction extends UrlScheme {
        public UrlSchemeAction(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String deeplinker = getMustParamString("deeplinker");
            ActivityUtil.startUrlScheme(BaseActivity.getTopActivity(), deeplinker, true);
        }
    }

    /**
     * Unknown drasavia host. It shows ActivityUtil's version-up alert on mContext and reads no
     * parameters.
     */
    public static class UrlSchemeNotFound extends UrlScheme{
        public UrlSchemeNotFound(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            ActivityUtil.showVersionUpAlert(mContext);
        }
    }
    /**
     * Handles every non-drasavia scheme. The two flags are tested in order, so when both
     * outbrowser and shoplogin are true, only outbrowser is stripped and the rest of the URL,
     * shoplogin included, is opened as it is.
     */
    public static class UrlSchemeOther extends UrlScheme{
        public UrlSchemeOther(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            final String TRUE_VALUE = "true";

            // TextUtils.equals is case-sensitive, so only the exact lower-case true matches; True
            // or Y do not.
            if(TextUtils.equals(TRUE_VALUE,getParamString("outbrowser"))) {
                intent = new Intent(Intent.ACTION_VIEW,Uri.parse(ActivityUtil.cutTargetParam(url,"outbrowser")));
            }
            else
            if(TextUtils.equals(TRUE_VALUE,getParamString("shoplogin"))){
                // The shoplogin parameter is removed before the URL goes to getURLtoRelayAppToWeb,
                // so the relay URL is built from the link without that flag.
                Uri uri = Uri.parse(GlobalInfoPath.getURLtoRelayAppToWeb(ActivityUtil.cutTargetParam(url,"shoplogin")));
                intent = new Intent(Intent.ACTION_VIEW,uri);
            }
            else
            {
                // Fallback: the parsed URI is opened unchanged by whatever app handles ACTION_VIEW
                // for it, and startActivity later adds NEW_TASK again.
                intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity();
        }
    }

    /**
     * Unlike UrlSchemeOther, this handler always wraps the link in the relay URL, after passing it
     * through cutTargetParam for shoplogin whether or not that parameter appears.
     */
    public static class UrlSchemeShop extends UrlScheme{
        public UrlSchemeShop(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            Uri uri = Uri.parse(GlobalInfoPath.getURLtoRelayAppToWeb(ActivityUtil.cutTargetParam(this.uri.toString(),"shoplogin")));
            intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity();
        }
    }



    /**
     * Handles two modes, chosen by needregist: registration for guests, or the login screen with
     * an optional redirect target.
     */
    public static class UrlSchemeLogin extends UrlScheme{
        public UrlSchemeLogin(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            // needregist=Y reaches registration only for guests. A signed-in user with this flag
            // gets no screen at all.
            if(TextUtils.equals(getParamString("needregist"),"Y")){
                if(GlobalInfoUser.isGuest){
                    intent = new Intent(mContext, RegistrationActivity.class);
                    // Request code 30 lets the calling Activity tell the registration result apart
                    // from the login result, which uses 1.
                    requestCode = 30;
                    startActivity();
                }
            }else{
                intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("ACTIVATE_MODE", 1);
                requestCode = 1;
                // An empty url= still enters this branch, because containsKey ignores the value.
                if(containsKey("url")){
                    String url = getMustParamStringDecode("url");
                    // When the user is already logged in, the login screen is skipped and the
                    // target opens in a browser through the relay URL. startActivity is not called
                    // on this path.
                    if (DrasaviaState.isLogin) {
                        ActivityUtil.startActivityBrowser(mContext, GlobalInfoPath.getURLtoRelayAppToWeb(url));
                    }else{
                        // When the user is not logged in, LoginActivity receives the decoded
                        // target under this extra key. Extra keys are matched by exact string, so
                        // the spelling here must match the key the login screen reads.
                        intent.putExtra("rogin_redirect_url",url);
                        startActivity();
                    }
                }else{
                    startActivity();
                }
            }

        }
    }

    /**
     * type chooses the share target: 0 the app's share dialog, 1
     * ActivityUtil.startActivityFacebook, 2 and 3 the intents from DrasaviaUtil.makeTwitterIntent
     * and makeLineShareIntent, and 4 the clipboard. Any other value only sends the click log.
     */
    public static class UrlSchemeDispShare extends UrlScheme {
        public UrlSchemeDispShare(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String type = getParamString("type");
            String q_url = getParamString("url");
            String q_text = getParamString("text");
            String sendNclickOrNot = getParamString("location");
            String textvalue = "";
            String url = "";

            // Only text is URL-decoded a second time; url is used as getQueryParameter returned
            // it. A decoding failure is caught here and leaves textvalue empty, so the share goes
            // ahead without text.
            try {
                if (q_url != null && !"".equals(q_url))
                    url = q_url;
                if (q_text != null && !"".equals(q_text))
                    textvalue = URLDecoder.decode(q_text, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The location parameter is always logged before any share, even for an unknown type.
            NClickUtil.nclick(sendNclickOrNot, "", "", "");

            if("0".equals(type)){
                String utf8link = url;
                // Types 0 and 1 add the f=a marker only to links that already carry a query. For
                // example, page?id=5 becomes page?id=5&f=a, while page stays unchanged.
                if(url.contains("?")){
                    utf8link =  utf8link+"&f=a";
                }
                DrasaviaUtil.showSimpleShareDialogFragment(mContext, utf8link, textvalue);
            }
            else if("1".equals(type)){
                String utf8link = url;
                if(url.contains("?")){
                    utf8link =  utf8link+"&f=a";
                }

                // Types 1 to 4 use the application instance rather than mContext as their context.
                ActivityUtil.startActivityFacebook(BaseDrasaviaApplication.getIns(), utf8link, false);
            }
            else if("2".equals(type)){
                Intent intent = DrasaviaUtil.makeTwitterIntent(textvalue, BaseDrasaviaApplication.getIns(), url, "", DrasaviaUtil.ShareType.WEBVIEW);
                BaseDrasaviaApplication.getIns().startActivity(intent);
            }
            else if("3".equals(type)){
                Intent intent = DrasaviaUtil.makeLineShareIntent(BaseDrasaviaApplication.getIns(), textvalue, url, DrasaviaUtil.ShareType.WEBVIEW);
                BaseDrasaviaApplication.getIns().startActivity(intent);
            }
            else if("4".equals(type)){
                DrasaviaUtil.setClipBoardURL(BaseDrasaviaApplication.getIns(), url);
            }
        }
    }

    /**
     * featureno is required and must be all digits. It reaches BestChallengeFeatureListActivity
     * under that class's FEATURE_NO_KEY.
     */
    public static class UrlSchemeFeature extends UrlScheme{
        public UrlSchemeFeature(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int featureNo = getMustParamInt("featureno");
            intent = new Intent(mContext, BestChallengeFeatureListActivity.class);
            intent.putExtra(BestChallengeFeatureListActivity.FEATURE_NO_KEY, featureNo);
            startActivity();
        }
    }

    /**
     * Opens the contest feature list for a required featureno, with optional novel and school
     * markers.
     */
    public static class UrlSchemeContest extends UrlScheme{
        public UrlSchemeContest(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, ContestFeatureListActivity.class);

            int featureNo = getMustParamInt("featureno");
            String isnovel = getParamString("nf");
            String isschool = getParamString("school");

            // Only the exact value Y puts either extra. Otherwise the extra is absent rather than
            // false, so the receiver falls back to its own default.
            if(!TextUtils.isEmpty(isnovel) && TextUtils.equals("Y", isnovel)) {
                intent.putExtra(ContestFeatureListActivity.IS_NOVEL, true);
            }
            if(!TextUtils.isEmpty(isschool) && TextUtils.equals("Y", isschool)) {
                intent.putExtra(ContestFeatureListActivity.IS_SCHOOL, true);
            }

            // setFlags replaces every flag set so far, so it must not come after any addFlags.
            // startActivity then adds NEW_TASK, which gives CLEAR_TOP plus NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(ContestFeatureListActivity.FEATURE_NO_KEY, featureNo);
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens the feature screen.
     */
    public static class UrlSchemeFeatureList extends UrlScheme{
        public UrlSchemeFeatureList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, BestChallengeFeatureActivity.class);
            startActivity();
        }
    }

    /**
     * Opens page 1 of the main screen in novel mode. A numeric weekday selects the tab: weekday=3
     * gives tabposition 3, while weekday=mon or no weekday leaves tabposition unset.
     */
    public static class UrlSchemeNovelTitleList extends UrlScheme {
        public UrlSchemeNovelTitleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 1);

            String weekDay =  getParamString("weekday");

            if(!TextUtils.isEmpty(weekDay) && TextUtils.isDigitsOnly(weekDay)) {
                int weakday = Integer.valueOf(weekDay);
                intent.putExtra("tabposition", weakday);
            }

            intent.putExtra("isnovel", true);
            // NEW_TASK is added here and again in startActivity; adding the same flag twice has no
            // further effect.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * category is passed through unchecked, as an empty string when it is absent.
     */
    public static class UrlSchemeNoticeList extends UrlScheme {
        public UrlSchemeNoticeList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String category = getParamString("category");
            intent = new Intent(mContext, DashboardActivity.class);
            intent.putExtra("notice_genre", category);
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens the app list.
     */
    public static class UrlSchemeAppsList extends UrlScheme {
        public UrlSchemeAppsList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, AppListActivity.class);
            startActivity();
        }
    }

    /**
     * Shows a fixed alert on the current top activity instead of opening any channel screen.
     * mContext is not used.
     */
    public static class UrlSchemeCloseChannel extends UrlScheme {
        public UrlSchemeCloseChannel(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String title = BaseActivity.getTopActivity().getString(R.string.old_version_alert_title);
            String message = BaseActivity.getTopActivity().getString(R.string.channel_close_message);
            PopupDialog.create(BaseActivity.getTopActivity())
                    .setTitle(title)
                    .setContent(message)
                    .setButton(R.string.confirm, view -> {
                        // The confirm button dismisses the dialog through PopupDialog's static
                        // close.
                        PopupDialog.close();
                    })
                    .show();
        }
    }


    /**
     * cf=Y marks the list as a best-challenge list. The enum value itself is put here, whereas
     * UrlSchemeArticleList puts its string form, so each receiver must read the extra with the
     * matching type.
     */
    public static class UrlSchemeNovelArticleList extends UrlScheme {
        public UrlSchemeNovelArticleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            String isChallenge = getParamString("cf");
            intent = new Intent(mContext, NovelArticleListMainActivity.class);
            intent.putExtra("titleNo", titleNo);
            if (TextUtils.equals(isChallenge, "Y")) {
                intent.putExtra("viewtype", ArticleListMainActivity.ViewType.BestChallenge);
            }
            startActivity();
        }
    }

    /**
     * Both titleno and articleno are required, even when stack routes to the list screen. A
     * positive stack opens the novel article list, and anything else opens the novel reader:
     * stack=2 goes to the list, while stack=0, an absent stack or a non-numeric stack goes to
     * NovelDetailViewActivity.
     */
    public static class UrlSchemeNovelViewer extends UrlScheme {
        public UrlSchemeNovelViewer(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getMustParamInt("articleno");
            String stack =  getParamString("stack");
            String isChallenge = getParamString("cf");

            int iStack = 0;

            if(!TextUtils.isEmpty(stack) && TextUtils.isDigitsOnly(stack)) {
                iStack = Integer.valueOf(stack);
            }

            // cf is applied only on the list path; the reader ignores it.
            if(iStack > 0){
                intent = new Intent(mContext, NovelArticleListMainActivity.class);
                if(TextUtils.equals(isChallenge, "Y")) {
                    intent.putExtra("viewtype", ArticleListMainActivity.ViewType.BestChallenge);
                }
            }else{
                intent = new Intent(mContext, NovelDetailViewActivity.class);
            }

            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            startActivity();
        }
    }

    /**
     * RankingActivity receives the service as the enum's name string, NOVEL here and COMIC in
     * UrlSchemeRankingList. A non-empty title becomes the menu title.
     */
    public static class UrlSchemeNovelRanking extends UrlScheme {
        public UrlSchemeNovelRanking(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, RankingActivity.class);
            intent.putExtra("service", ServiceEnum.NOVEL.name());

            String title = getParamString("title");
            if(!TextUtils.isEmpty(title)) {
                intent.putExtra("param_key_menu_title", title);
            }
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens the recommendation page.
     */
    public static class UrlSchemeRecommendList extends UrlScheme {
        public UrlSchemeRecommendList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, RecommendPageActivity.class);
            startActivity();
        }
    }

    /**
     * The archivelist host opens OfficialPageActivity, while the finishedlist host opens
     * ArchiveActivity.
     */
    public static class UrlSchemeArchivelist extends UrlScheme {

        public UrlSchemeArchivelist(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, OfficialPageActivity.class);
            startActivity();
        }
    }

    /**
     * Opens page 2 of the main screen in novel mode, and a non-empty title becomes the tab title.
     * It matches UrlSchemeBestChallenge except for the isnovel value.
     */
    public static class UrlSchemeNovelBestChallenge extends UrlScheme {
        public UrlSchemeNovelBestChallenge(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 2);
            String title = getParamString("title");
            if (title != null && !"".equals(title)) {
                intent.putExtra("tabtitle", title);
            }

            intent.putExtra("isnovel", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Opens page 2 of the main screen with isnovel false, and a non-empty title becomes the tab
     * title.
     */
    public static class UrlSchemeBestChallenge extends UrlScheme {
        public UrlSchemeBestChallenge(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 2);

            String title = getParamString("title");
            if (title != null && !"".equals(title)) {
                intent.putExtra("tabtitle", title);
            }

            intent.putExtra("isnovel", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens NewsActivity.
     */
    public static class UrlSchemeEventList extends UrlScheme {
        public UrlSchemeEventList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, NewsActivity.class);
            startActivity();
        }
    }

    /**
     * Opens the article list for a required titleno.
     */
    public static class UrlSchemeArticleList extends UrlScheme {
        public UrlSchemeArticleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            String isChallenge = getParamString("cf");
            intent = new Intent(mContext, ArticleListMainActivity.class);
            // CLEAR_TOP is added rather than set, so the NEW_TASK added by startActivity combines
            // with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("titleNo", titleNo);
            // viewtype is the enum's string form. cf=Y gives BestChallenge, and any other value,
            // including an absent cf, gives Official.
            intent.putExtra("viewtype", (isChallenge != null && TextUtils.equals(isChallenge, "Y")) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());
            startActivity();
        }
    }

    /**
     * Serves both the article and voicecomicviewer hosts. A stack greater than 0 opens the title's
     * article list with titleNo and articleNo, and otherwise the viewer DetailMainActivity opens.
     * stack is read with default 0, so a non-numeric stack means the viewer.
     */
    public static class UrlSchemeArticle extends UrlScheme {
        public UrlSchemeArticle(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getMustParamInt("articleno");
            int iStack = getParamInt("stack", 0);
            String challengeParam = getParamString("cf");

            intent = new Intent();

            if(iStack > 0){
                intent.setClass(mContext, ArticleListMainActivity.class);
                intent.putExtra("viewtype", (challengeParam != null && TextUtils.equals(challengeParam, "Y")) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());
            }
            else{
                intent.setClass(mContext, DetailMainActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            startActivity();
        }
    }
    /**
     * Takes no parameters and opens AdPlatformActivity.
     */
    public static class UrlSchemeAdPlatform extends UrlScheme {
        public UrlSchemeAdPlatform(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, AdPlatformActivity.class);
            startActivity();
        }
    }



    /**
     * Opens the ranking screen with the service set to COMIC, using a non-empty title as the menu
     * title.
     */
    public static class UrlSchemeRankingList extends UrlScheme {
        public UrlSchemeRankingList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, RankingActivity.class);
            intent.putExtra("service", ServiceEnum.COMIC.name());

            String title = getParamString("title");
            if(!TextUtils.isEmpty(title)) {
                intent.putExtra("param_key_menu_title", title);
            }
            startActivity();
        }
    }

    /**
     * Always opens the viewer, never the list, because it has no stack or cf handling, unlike
     * UrlSchemeArticle.
     */
    public static class UrlSchemeSmarttoonViewer extends UrlScheme {
        public UrlSchemeSmarttoonViewer(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getMustParamInt("articleno");
            intent = new Intent(mContext, DetailMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            startActivity();
        }
    }

    /**
     * Decides among an external app, the in-app web view, a popup dialog and the system browser,
     * then optionally gates the launch behind a notice popup.
     */
    public static class UrlSchemeWebbrowser extends UrlScheme {
        public UrlSchemeWebbrowser(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            /** AppInBrawser用 skima */
            String mapScheme = getParamStringDecode("scheme");
            // url is required and ends up decoded twice. A missing url aborts even when a scheme
            // parameter is given. The app version code is then appended as a query parameter,
            // joined with & when url already has '?' and with ? otherwise: page?a=1 becomes
            // page?a=1&appVersionCode= followed by the code.
            String url = getMustParamStringDecode("url");

            // urlにバージョンを付加
            url += (url.contains("?") ? "&" : "?") + "appVersionCode=" + DrasaviaState.appVersionCode;

            String outBrowser = getParamString("outbrowser"); //"true" ? out :in;
            String appLogin = getParamString("apptoweblogin");
            String isPopup = getParamString("popup");	//ふきだし表示
            String isEvent = getParamString("event");     /** イベント動線か判断 */
            String appignoreflg = getParamString("appignoreflg");

            // Without a scheme parameter, the branches are tried in order: event=Y, then popup=Y,
            // then outbrowser=true, then the default in-app web view. The first match wins, so
            // event takes precedence over popup.
            if(TextUtils.isEmpty(mapScheme)){
                if (TextUtils.equals("Y", isEvent)) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("WEB_URL", url);
                    intent.putExtra("WEB_EVENT", isEvent);
                }
                else if(TextUtils.equals("Y", isPopup)) {
                    // The popup shows the page in a WebViewDialogFragment hosted by DialogActivity
                    // on the top activity, and this branch assigns no intent.
                    DialogActivity.startActivity(BaseActivity.getTopActivity(),WebViewDialogFragment.newInstance(url, true), false, true);
                }
                else if(!TextUtils.isEmpty(outBrowser) && TextUtils.equals(outBrowser, "true")) {
                    String viewUrl = "";
                    // apptoweblogin=Y wraps the versioned url in the relay URL before the system
                    // browser opens it; otherwise the versioned url is opened directly.
                    if(!TextUtils.isEmpty(appLogin) && TextUtils.equals(appLogin, "Y")) {
                        viewUrl = GlobalInfoPath.getURLtoRelayAppToWeb(url);
                    }
                    else {
                        viewUrl = url;
                    }

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl));
                }
                else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("WEB_URL", url);
                    // In the default branch, WEB_EVENT comes from an event parameter inside the
                    // target url itself, not from this link. It is null when the target has no
                    // such parameter.
                    Uri uriRaw = Uri.parse(url);
                    String eventValue = uriRaw.getQueryParameter("event");
                    intent.putExtra("WEB_EVENT", eventValue);
                }
              }
            else{
                // With a scheme parameter, the event, popup and outbrowser flags are ignored. The
                // scheme URI is opened when ActivityUtil.isIntentRecieve accepts it, and otherwise
                // the versioned url opens in whatever handles ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapScheme));
                if(ActivityUtil.isIntentRecieve(intent)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else{
                    //表示web
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
            }

            // appignoreflg=Y puts the launch behind a popup. Guests get a message with a single
            // button and no listener attached here, so nothing opens. Other users get a popup
            // whose right button runs startActivity later, outside execute's try, so a failure at
            // that point is not caught by execute.
            if(TextUtils.equals(appignoreflg, "Y")){
                if(GlobalInfoUser.isGuest){
                    PopupDialog.create(mContext).setContentText(R.string.web_limited_title_popup)
                            .setEnableCancel(true, true, false)
                            .setButton(R.string.web_limited_title_popup_button)
                            .show();
                } else {
                    PopupDialog.create(mContext).setContentText(R.string.web_limited_title_popup_web)
                            .setEnableCancel(true, true, true)
                            .setButtonRight(R.string.web_limited_title_popup_web_button, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity();
                                }
                            })
                            .show();
                }
            }
            else{
                startActivity();
            }
        }
    }

    /**
     * Same as UrlSchemeNovelTitleList except that isnovel is false: page 1 of the main screen,
     * with a numeric weekday selecting the tab.
     */
    public static class UrlSchemeTitleList extends UrlScheme {
        public UrlSchemeTitleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 1);

            String weekDay =  getParamString("weekday");

            if(!TextUtils.isEmpty(weekDay) && TextUtils.isDigitsOnly(weekDay)) {
                int weakday = Integer.valueOf(weekDay);
                intent.putExtra("tabposition", weakday);
            }

            intent.putExtra("isnovel", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Opens page 0 of the main screen with no parameters.
     */
    public static class UrlSchemeHome extends UrlScheme {
        public UrlSchemeHome(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * keyword is required. A keyword that is present but empty returns quietly before any intent
     * is built. tab is passed even when it is empty, and both extra keys come from TagActivity's
     * companion getters.
     */
    public static class UrlSchemeTagSearch extends UrlScheme {
        public UrlSchemeTagSearch(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String keyWord = getMustParamString("keyword");
            String tagTab = getParamString("tab");
            if (TextUtils.isEmpty(keyWord)) {
                return;
            }

            intent = new Intent(mContext, TagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(TagActivity.Companion.getPARAM_KEY_TAG(), keyWord);
            intent.putExtra(TagActivity.Companion.getPARAM_KEY_TAB(), tagTab);
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens InboxActivity.
     */
    public static class UrlSchemePostBox extends UrlScheme {
        public UrlSchemePostBox(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, InboxActivity.class);
            startActivity();
        }
    }

    /**
     * userno is decoded and must be all digits, or nothing happens. It is converted with
     * Long.valueOf to build the artist page URL, which opens in WebViewActivity under the author
     * page title.
     */
    public static class UrlSchemeAuthorInfo extends UrlScheme {

        public UrlSchemeAuthorInfo(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            final String userNo = getMustParamStringDecode("userno");

            if (TextUtils.isEmpty(userNo) || !TextUtils.isDigitsOnly(userNo)) {
                return;
            }

            intent = new Intent(mContext, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WEB_TITLE", mContext.getString(R.string.author_page_title));
            intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoArtistPage(Long.valueOf(userNo)));
            startActivity();
        }
    }

    public static class UrlSchemeDirectPurchase extends UrlScheme {
        /**
         * Assigned by the constructor. A non-Activity context makes that cast throw
         * ClassCastException during parse.
         */
        Activity currentActivity;
        public UrlSchemeDirectPurchase(Context context, Uri uri) {
            super(context, uri);
            currentActivity=(Activity)context;
        }

        @Override
        public void schemeProcess() throws UrlScemeException {

            // This local try/catch also catches the UrlScemeException from a missing or
            // non-numeric item, so nothing propagates to execute.
            try {

                // Cleared before the item is validated, so even a link without an item resets
                // iapComplete.
                DrasaviaState.iapComplete = false;
                Long itemid = getMustParamLong("item");
                /*ポイント充電をタップ*/
                NClickUtil.nclick("drasaviaCommonApp.Purchase.slcPoint",""/*kw*/ ,""/*klk*/ , itemid.toString()/*item*/ );

                // Hands the item id to PurchaseCheckProcess together with the Activity saved by
                // the constructor.
                PurchaseCheckProcess.checkProcess(currentActivity, itemid);

            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * articleno defaults to -1 when it is absent or non-numeric. Request code 72 is the same as in
     * UrlSchemePurchaseBulk, so the calling Activity cannot tell the two results apart by code.
     */
    public static class UrlSchemeStorePurchaseBulk extends UrlScheme {
        public UrlSchemeStorePurchaseBulk(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getParamInt("articleno", -1);
            intent = new Intent(mContext, ArticleListPurchaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            intent.putExtra("contenttype", EnumContentType.STORE.name());
            requestCode = 72;
            startActivity();
        }
    }

    public static class UrlSchemePurchaseBulk extends UrlScheme {
        public UrlSchemePurchaseBulk(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");

            int iArticleNo = getParamInt("articleno", -1);
            // getParamString returns an empty string when nf is absent, so equals always has a
            // receiver. Only nf=Y selects NOVEL; anything else selects MANGA.
            boolean isNovel = getParamString("nf").equals("Y");

            intent = new Intent(mContext, ArticleListPurchaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", iArticleNo);
            if(isNovel){
                intent.putExtra("contenttype", EnumContentType.NOVEL.name());
            }else{
                intent.putExtra("contenttype", EnumContentType.MANGA.name());
            }
            requestCode = 72;
            startActivity();
        }
    }
    /**
     * A stack greater than 0 opens StoreArticleListActivity, and otherwise DetailMainActivity
     * opens in store mode. sample=Y sets isstorestartpreview, and detailpsition is always 0.
     */
    public static class UrlSchemeStoreArticle extends UrlScheme {
        public UrlSchemeStoreArticle(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getMustParamInt("articleno");
            String previewV = getParamString("sample");
            int iStack = getParamInt("stack", 0);

            intent = new Intent();

            if(iStack > 0){
                intent.setClass(mContext, StoreArticleListActivity.class);
            }else{
                intent.setClass(mContext, DetailMainActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            intent.putExtra("detailpsition", 0);
            intent.putExtra("isstoredetail", true);
            intent.putExtra("isstorestartpreview", TextUtils.equals(previewV, "Y"));
            startActivity();

        }
    }

    /**
     * Uses the same routing and viewtype rule as UrlSchemeArticle, plus detailpsition 0 and
     * isstoredetail false for the detail screen.
     */
    public static class UrlSchemeEpubArticle extends UrlScheme {
        public UrlSchemeEpubArticle(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            int articleNo = getMustParamInt("articleno");
            int iStack = getParamInt("stack", 0);
            String challengeParam = getParamString("cf");

            intent = new Intent();

            if(iStack > 0){
                intent.setClass(mContext, ArticleListMainActivity.class);
                intent.putExtra("viewtype", (challengeParam != null && TextUtils.equals(challengeParam, "Y")) ? ArticleListMainActivity.ViewType.BestChallenge.toString() : ArticleListMainActivity.ViewType.Official.toString());

            }else{
                intent.setClass(mContext, DetailMainActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            intent.putExtra("articleNo", articleNo);
            intent.putExtra("detailpsition", 0);
            intent.putExtra("isstoredetail", false);
            startActivity();

        }
    }

    /**
     * Opens the store article list for a required titleno.
     */
    public static class UrlSchemeStoreArticleList extends UrlScheme {
        public UrlSchemeStoreArticleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            intent = new Intent(mContext, StoreArticleListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("titleNo", titleNo);
            startActivity();
        }
    }

    /**
     * Opens page 3 of the main screen with no parameters.
     */
    public static class UrlSchemeStoreHome extends UrlScheme {
        public UrlSchemeStoreHome(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Opens the same main page 3 as storetop, using the twice-decoded title as the tab title when
     * it is non-empty. It does not use RankingActivity.
     */
    public static class UrlSchemeStoreRankingList extends UrlScheme {
        public UrlSchemeStoreRankingList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 3);
            String title = getParamStringDecode("title");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("tabtitle", title);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Opens page 4 of the main screen and derives two positions from the nf, cf, sf and type
     * parameters.
     */
    public static class UrlSchemeBookShelf extends UrlScheme {
        public UrlSchemeBookShelf(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("maincurrentpage", 4);
            String openType = getParamString("type");
            boolean fav = TextUtils.equals(getParamString("nf"),"Y");
            boolean purchased = TextUtils.equals(getParamString("cf"),"Y");
            boolean history = TextUtils.equals(getParamString("sf"),"Y");
            // Worked example: nf=Y with cf=Y gives tab 4, nf=Y alone gives 1, sf=Y without nf
            // gives 2, cf=Y alone gives 3, and no flags give 0. nf takes precedence over sf, and
            // sf over cf.
            int tabOpen = 0;
            if(fav){
                tabOpen = purchased?4:1;
            }else if(history){
                tabOpen = 2;
            }else if(purchased){
                tabOpen = 3;
            }
            // The starting 1 is always overwritten, because the chain ends in an else. For
            // example, type=bookmark gives 1 with cf=Y and 2 without, type=history gives 2 or 3,
            // and an unknown or absent type gives 0.
            int typeOpen = 1;
            if(TextUtils.equals(openType,"favorite")){
                typeOpen = 0;
            }else if(TextUtils.equals(openType,"purchased")){
                typeOpen = 1;
            }else if(TextUtils.equals(openType,"bookmark")){
                typeOpen = purchased?1:2;
            }else if(TextUtils.equals(openType,"history")){
                typeOpen = purchased?2:3;
            }else{
                typeOpen = 0;
            }

            intent.putExtra("tabposition",tabOpen);
            intent.putExtra("typeposition",typeOpen);
            startActivity();
        }
    }

    /**
     * Launches through ActivityUtil.startActivity rather than the base startActivity, so
     * requestCode and the base NEW_TASK step do not apply.
     */
    public static class UrlSchemeHelp extends UrlScheme {
        public UrlSchemeHelp(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            ActivityUtil.startActivity(mContext, HelpActivity.class);
        }
    }

    /**
     * url is decoded and falls back to GlobalInfoPath.getCoinItems() when empty. tab=1 appends
     * &initPayMenu=1, always joined with &; other tab values add nothing.
     */
    public static class UrlSchemePurchaseList extends UrlScheme {
        public UrlSchemePurchaseList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String url = getParamStringDecode("url");
            int tab = getParamInt("tab", 0);
            if (TextUtils.isEmpty(url)) {
                url = GlobalInfoPath.getCoinItems();
            }

            if (tab == 1) {
                url = url + "&initPayMenu=1";
            }

            intent = new Intent(mContext, PurchaseWebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WEB_TITLE", mContext.getResources().getString(R.string.drawer_menu_purchase));
            intent.putExtra("WEB_URL", url);
            startActivity();
        }
    }

    public static class UrlSchemeGenre extends UrlScheme {
        public UrlSchemeGenre(Context context, Uri uri) {
            super(context, uri);
        }

        /*
            Scheme
            Tab type[OFFICIAL, UCC, STORE]
            drasavia://genre/?genrename=お笑い&genreno=0&tab=OFFICIAL&
            Tab type[OFFICIAL, UCC]
            drasavia://genre/?genrename=お笑い&genreno=0&nf=Y&tab=OFFICIAL&
            ** tabType only maintain OFFICIAL and NOVEL UCC screen when nf equals Y

            type[novel comic]
            nf=Y
         */
        @Override
        public void schemeProcess() throws UrlScemeException {
            // Both branches copy genrename and a numeric genreno. tab maps OFFICIAL to 0 and UCC
            // to 1, and maps STORE to 2 only in the non-novel branch, so nf=Y with tab=STORE sets
            // no inittab. For example, genreno=12 with tab=UCC and no nf gives
            // ToonGenreResultActivity with genreno 12 and inittab 1.
            String nf = getParamString("nf");
            String screenName = getParamString("genrename");
            String genreNo = getParamString("genreno");
            String tabType  = getParamString("tab");
            if(TextUtils.equals(nf, "Y")) {
                intent = new Intent(mContext, NovelGenreResultActivity.class);
                if (!TextUtils.isEmpty(screenName)) {
                    intent.putExtra("genrename", screenName);
                }
                if (!TextUtils.isEmpty(genreNo) && TextUtils.isDigitsOnly(genreNo)) {
                    intent.putExtra("genreno", Integer.valueOf(genreNo));
                }
                if(TextUtils.equals(tabType, "OFFICIAL")) {
                    intent.putExtra("inittab", 0);
                } else if(TextUtils.equals(tabType, "UCC")) {
                    intent.putExtra("inittab", 1);
                }
            } else {
                intent = new Intent(mContext, ToonGenreResultActivity.class);
                if (!TextUtils.isEmpty(screenName)) {
                    intent.putExtra("genrename", screenName);
                }
                if (!TextUtils.isEmpty(genreNo) && TextUtils.isDigitsOnly(genreNo)) {
                    intent.putExtra("genreno", Integer.valueOf(genreNo));
                }
                if(TextUtils.equals(tabType, "OFFICIAL")) {
                    intent.putExtra("inittab", 0);
                } else if(TextUtils.equals(tabType, "UCC")) {
                    intent.putExtra("inittab", 1);
                } else if(TextUtils.equals(tabType, "STORE")) {
                    intent.putExtra("inittab", 2);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens ArchiveActivity.
     */
    public static class UrlSchemeFinishList extends UrlScheme {
        public UrlSchemeFinishList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, ArchiveActivity.class);
            startActivity();
        }
    }

    /**
     * viewtype here is the boolean true, not a ViewType value.
     */
    public static class UrlSchemeLimitItemsList extends UrlScheme {
        public UrlSchemeLimitItemsList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, PurchaseHistActivity.class);
            intent.putExtra("viewtype", true);
            startActivity();
        }
    }

    public static class UrlSchemeShowPopup extends UrlScheme {
        public UrlSchemeShowPopup(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            boolean isReview = TextUtils.equals(getParamString("review"), "Y");

            // sno is a comma-separated list of popup numbers, such as 3,7. Without sno, the split
            // gives one empty string, and Integer.parseInt on it throws NumberFormatException,
            // which execute catches. A non-numeric entry throws the same way and stops the loop
            // there.
            String[] list = getParamString("sno").split(",");
            String referer = getParamString("referer");

            // A non-empty referer must equal NClickUtil.getRefererTemp(), or nothing is shown. An
            // empty referer always passes.
            if(!(referer.isEmpty() || referer.equals(NClickUtil.getRefererTemp()))) {
                return;
            }

            // Numbers are tried in order, and the loop stops at the first one for which
            // visiblePopup returns true. For 3,7, popup 7 is tried only if 3 returned false.
            for(String s : list) {
                if(PopupManager.getInstance().visiblePopup(isReview, Integer.parseInt(s))) {
                    return;
                }
            }
        }
    }

    /**
     * listid and type are both required but may be empty. kw is optional and is passed as an empty
     * string when it is absent.
     */
    public static class UrlSchemeGeneralTitleList extends UrlScheme {
        public UrlSchemeGeneralTitleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String listID = getMustParamString("listid");
            String typeid = getMustParamString("type");
            String kw = getParamString("kw");

            intent = new Intent(mContext, GeneralTitleListActivity.class);
            intent.putExtra("param_list_id", listID);
            intent.putExtra("param_type_id", typeid);
            intent.putExtra("param_kw", kw);
            startActivity();
        }
    }

    /**
     * The genrelist host opens GenreActivity; the collectlist host opens GeneralTitleListActivity
     * through UrlSchemeGeneralTitleList.
     */
    public static class UrlSchemeGenreTitleList extends UrlScheme {
        public UrlSchemeGenreTitleList(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, GenreActivity.class);
            startActivity();
        }
    }

    /**
     * The likingsetting host opens PersonalTasteActivity with no parameters.
     */
    public static class UrlSchemeFavGenreSetting extends UrlScheme {
        public UrlSchemeFavGenreSetting(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, PersonalTasteActivity.class);
            startActivity();
        }
    }

    /**
     * Builds one keyword from three decoded parameters: sw, then ジャンル: followed by sg, then #
     * followed by st, joined by spaces and trimmed. With sw=cat, sg=SF and st=new the keyword is
     * cat ジャンル:SF #new. With only sg=SF it is ジャンル:SF, because trim removes the leading space.
     */
    public static class UrlSchemeSearch extends UrlScheme {
        public UrlSchemeSearch(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String sw = getParamStringDecode("sw");
            String sg = getParamStringDecode("sg");
            String st = getParamStringDecode("st");

            if(!TextUtils.isEmpty(sg)) {
                String add = "ジャンル:" + sg;
                sw = sw + " " +add;
            }
            if(!TextUtils.isEmpty(st)) {
                String add = "#" + st;
                sw = sw + " " + add;
            }

            intent = new Intent(mContext, SearchActivity.class);
            intent.putExtra("direct_search_keyword", sw.trim());
            startActivity();
        }
    }

    /**
     * Takes no parameters and opens SearchActivity without a keyword.
     */
    public static class UrlSchemeSearchTop extends UrlScheme {
        public UrlSchemeSearchTop(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            intent = new Intent(mContext, SearchActivity.class);
            startActivity();
        }
    }

    public static class UrlSchemeSearchTitle extends UrlScheme {
        public UrlSchemeSearchTitle(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String keyword= getDecodeParamString("sk");
            String sw = getDecodeParamString("sw");
            String sg = getDecodeParamString("sg");
            String st = getDecodeParamString("st");
            String sl = getParamString("sl");
            boolean isMFree = TextUtils.equals(getParamString("c"), "Y");
            boolean isNFree = TextUtils.equals(getParamString("n"), "Y");
            boolean isTFree = TextUtils.equals(getParamString("fr"), "Y");
            boolean isRFree = TextUtils.equals(getParamString("ff"), "Y");
            boolean isFFree = TextUtils.equals(getParamString("fc"), "Y");
            SearchMoreActivity.ViewType viewType = SearchMoreActivity.ViewType.Official;

            // sl picks the tab: o gives Official, u gives Challenge and s gives Store. Any other
            // value keeps the Official default.
            if(TextUtils.equals(sl, "o")) {
                viewType = SearchMoreActivity.ViewType.Official;
            } else if(TextUtils.equals(sl, "u")) {
                viewType = SearchMoreActivity.ViewType.Challenge;
            } else if(TextUtils.equals(sl, "s")) {
                viewType = SearchMoreActivity.ViewType.Store;
            }

            // Each Y flag turns on one refine filter: c sets isMangaOn, n sets isNovelOn, fr sets
            // isSeriesOn, ff sets isCompleteOn and fc sets isOneshotOn. The status starts from the
            // all-genres label string.
            SearchRefineStatus status = new SearchRefineStatus(mContext.getString(R.string.searchview_refine_genre_all));
            status.isMangaOn = isMFree;
            status.isNovelOn = isNFree;
            status.isSeriesOn = isTFree;
            status.isCompleteOn = isRFree;
            status.isOneshotOn = isFFree;

            // An explicit sk takes precedence. Otherwise only the first non-empty of sw, sg and st
            // is used, because they are chained with else-if, and commas in sw become spaces.
            // sw=a,b yields "a b " and sg=SF alone yields " ジャンル:SF ". With all three empty the
            // keyword is an empty string. No trim is applied here.
            if(TextUtils.isEmpty(keyword)) {
                StringBuilder sb = new StringBuilder();
                if(!sw.isEmpty()) {
                    sb.append(sw.replaceAll(",", " "));
                    sb.append(" ");
                }
                else if(!sg.isEmpty()) {
                    sb.append(" ジャンル:" + sg);
                    sb.append(" ");
                }
                else if(!st.isEmpty()) {
                    sb.append(" #" + st);
                }

                keyword = sb.toString();
            }

            intent = new Intent(mContext, SearchMoreActivity.class);
            intent.putExtra(SearchMoreActivity.PARAM_KEYWORD, keyword);
            intent.putExtra(SearchMoreActivity.PARAM_VIEWTYPE, viewType);
            intent.putExtra(SearchMoreActivity.PARAM_REFINESTATUS, status);
            startActivity();
        }
    }

    /**
     * Opens no activity through intent. PurchasePackageFragment for the required titleno is shown
     * in DialogActivity over the top activity, with true passed here and false in the novel
     * variant.
     */
    public static class UrlSchemePurchasePackage extends UrlScheme {
        public UrlSchemePurchasePackage(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            DialogActivity.startActivity(BaseActivity.getTopActivity(),PurchasePackageFragment.newInstance(titleNo, true), false, false);
        }
    }

    /**
     * Same as UrlSchemePurchasePackage except that false is passed to
     * PurchasePackageFragment.newInstance.
     */
    public static class UrlSchemeNovelPurchasePackage extends UrlScheme {
        public UrlSchemeNovelPurchasePackage(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            int titleNo = getMustParamInt("titleno");
            DialogActivity.startActivity(BaseActivity.getTopActivity(),PurchasePackageFragment.newInstance(titleNo, false), false, false);
        }
    }

    /**
     * tid is required and is passed as a string to PlayBitFragment, which is hosted with the third
     * DialogActivity argument set to true, unlike the package dialogs.
     */
    public static class UrlSchemeSegaPlayBit extends UrlScheme {
        public UrlSchemeSegaPlayBit(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String tid = getMustParamString("tid");

            DialogActivity.startActivity(BaseActivity.getTopActivity(), PlayBitFragment.newInstance(tid), true, false);
        }
    }

    /**
     * When Tapjoy is not connected, a toast reports that the ad is preparing. Otherwise the user
     * number is set as the Tapjoy user ID first, and then VideoRewardUtil.showOfferWall runs.
     */
    public static class UrlSchemeTapJoyOfferwall extends UrlScheme {
        public UrlSchemeTapJoyOfferwall(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            if (!Tapjoy.isConnected()) {
                ToastUtil.show(mContext.getString(R.string.toast_ad_preparing));
            } else {
                Tapjoy.setUserID(String.valueOf(GlobalInfoUser.userNo));
                VideoRewardUtil.showOfferWall();
            }
        }
    }

    /**
     * rewardkey is required. showRewardPlay returns whether an ad could be shown, and the
     * listener's onAdClose runs later, which is the point where the reward slot is requested from
     * the server.
     */
    public static class UrlSchemeRewardPlay extends UrlScheme {
        public UrlSchemeRewardPlay(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String rewardKey = getMustParamString("rewardkey");
            String isPreLoad = getParamString("passingmode");
            boolean show = VideoRewardUtil.showRewardPlay(new VideoReward.OnEndListener() {
                @Override
                public void onAdClose(boolean completed, Bundle extra) {
                    // The reward API is called on every close, whatever the completed argument
                    // says, with the application context from BaseDrasaviaApplication.
                    ApiUtil.getURLtoRewardSlot(BaseDrasaviaApplication.getIns().getApplicationContext(), rewardKey, new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse result) {
                            super.onComplete(result);
                            try {
                                // The response body is parsed as JSON. When JSONUtil.has finds
                                // result and data, the message in the data object is shown in a
                                // popup with no cancel or close button, and its confirm button
                                // passes callbackUrl, or an empty string if absent, to
                                // mEventListner.onUrlReload. A missing message throws
                                // JSONException, caught below, so no popup appears.
                                JSONObject json = new JSONObject(result.getRet());
                                if(JSONUtil.has(json, "result", "data")){
                                    json = JSONUtil.getJSONObject(json, "data");
                                    String callbackUrl = JSONUtil.getString(json, "callbackUrl", "");
                                    PopupDialog.create(mContext).enableCancleButton(false).enableCloseButton(false)
                                            .setButton(R.string.confirm, v -> mEventListner.onUrlReload(callbackUrl))
                                            .setContent(json.getString("message"))
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ApiResponse result) {
                            super.onError(result);
                            // On an API error, the server's error message is shown with a plain
                            // confirm button and no reload.
                            PopupDialog.create(mContext).enableCancleButton(false).enableCloseButton(false)
                                    .setButton(R.string.confirm)
                                    .setContent(result.getErrorMessage())
                                    .show();
                        }
                    });
                }

                // The listener type requires these callbacks, and they do nothing here.
                @Override
                public void onAdRequest(Bundle extra) {

                }

                @Override
                public void onShowClick(Bundle extra) {

                }

                @Override
                public void onAdVideoStart(Bundle extra) {

                }

                @Override
                public void onAdVideoFinish(Bundle extra) {

                }
            }, rewardKey);

            // When no ad could be shown, passingmode=Y skips the ad and requests the reward slot
            // directly, with the same success and error popups as onAdClose. Any other passingmode
            // value shows the preparing toast.
            if (!show) {
                if (TextUtils.equals("Y", isPreLoad)) {
                    ApiUtil.getURLtoRewardSlot(BaseDrasaviaApplication.getIns().getApplicationContext(), rewardKey, new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse result) {
                            super.onComplete(result);
                            try {
                                JSONObject json = new JSONObject(result.getRet());
                                if(JSONUtil.has(json, "result", "data")){
                                    json = JSONUtil.getJSONObject(json, "data");
                                    String callbackUrl = JSONUtil.getString(json, "callbackUrl", "");
                                    PopupDialog.create(mContext).enableCancleButton(false).enableCloseButton(false)
                                            .setButton(R.string.confirm, v -> mEventListner.onUrlReload(callbackUrl))
                                            .setContent(json.getString("message"))
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ApiResponse result) {
                            super.onError(result);
                            PopupDialog.create(mContext).enableCancleButton(false).enableCloseButton(false)
                                    .setButton(R.string.confirm)
                                    .setContent(result.getErrorMessage())
                                    .show();
                        }
                    });
                } else {
                    ToastUtil.show(mContext.getString(R.string.toast_ad_preparing));
                }
            }
        }
    }

    /**
     * activate is required and compared after toUpperCase, so ok, Ok and OK all enable the
     * reward-ad debug flag. ng in any letter case disables it, and any other value changes
     * nothing.
     */
    public static class UrlSchemeAdDebugActivate extends UrlScheme {
        public UrlSchemeAdDebugActivate(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public void schemeProcess() throws UrlScemeException {
            String activate = getMustParamString("activate");
            if (TextUtils.equals(activate.toUpperCase(), "OK")) {
                // When connected to the alpha server, the flag is set at once. Otherwise
                // getAdNotiData is called first, and the flag follows its outcome, true on success
                // and false on error, asynchronously after this method returns.
                if (DrasaviaState.getEnableConnetedAlphaServer()) {
                    DrasaviaState.setEnableRewardAdDebug(true);
                } else {
                    ApiUtil.getAdNotiData(mContext, new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse result) {
                            super.onComplete(result);
                            DrasaviaState.setEnableRewardAdDebug(true);
                        }

                        @Override
                        public void onError(ApiResponse result) {
                            super.onError(result);
                            DrasaviaState.setEnableRewardAdDebug(false);
                        }
                    });
                }
            } else if (TextUtils.equals(activate.toUpperCase(), "NG")) {
                DrasaviaState.setEnableRewardAdDebug(false);
            }
        }
    }
}
