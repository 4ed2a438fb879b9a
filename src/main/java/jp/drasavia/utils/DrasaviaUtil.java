/*
 * Static helpers shared across the app's screens: a click debounce, back-key handling, Twitter and
 * LINE share intents and text, an encrypted device certification string, bookmark and favorite
 * toggles, image capture and saving, kana conversion, birth-year and date formatting, and window
 * and status-bar tweaks. The toggle helpers call the API and report the resulting on/off state
 * only through a ReturnBooleanListener, after an API callback, a dialog button or a login
 * redirect. Twitter sharing chains makeTwitterIntent, then makeIntentForTwitter, and, when no
 * installed activity can open the web intent, makeTwitterLocalIntent, which builds its text with
 * makeTwitterShareString. Two pieces of static state are shared by all callers: one click timer,
 * and mImageCaptureUri, which shareImageCut leaves pointing at the crop output.
 */
package jp.drasavia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.constant.Separator;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.security.Aes128CryptUtil;
import jp.drasavia.singular.SingularEventLogEventNameEnum;
import jp.drasavia.singular.SingularEventLogKeyEnum;
import jp.drasavia.singular.SingularEventLogPlatformEnum;
import jp.drasavia.singular.SingularEventUtillsKt;
import jp.drasavia.ui.activity.share.ShareActivity;
import jp.drasavia.ui.activity.share.ShareDialogFragment;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.DrasaviaViewPager;

import org.json.JSONException;
import org.json.JSONObject;

public class DrasaviaUtil {

    private static long backKeyPressedTime = 0;

    /**
     * Created lazily in enableClickFastCheck and shared by every caller, so an accepted click on
     * one screen also blocks clicks on any other screen until its window ends.
     */
    private static TimerManager.TimerObject timerClickCheck = null;

    /**
     * Holds the file URI set by the last shareImageCut call. When that call returns, it points at
     * croppedShareimage.jpg, the crop output, not the captured temp image, so the caller can read
     * it once the crop activity with request code 10 returns.
     */
    public static Uri mImageCaptureUri;

    /**
     * 短時間の連続的なクリックを許可するか
     */

    public static boolean enableClickFastCheck(){
        // Default window of 600, passed straight to the timer's start.
        return enableClickFastCheck(600);
    }

    /**
     * Returns true for the first call and starts a one-shot timer of the given length. Any call
     * made while that timer reports isRunning returns false without restarting it, so the window
     * is measured from the accepted click, not from the latest rejected attempt.
     */
    public static boolean enableClickFastCheck(long time){
        if(timerClickCheck == null){
            // The timer's completion callback is empty; only its isRunning flag is read below.
            timerClickCheck = TimerManager.instance.create()
                    .setCount(1)
                    .setListener(new TimerManager.TimerListener() {
                        @Override
                        public void onComplete(int count) {

                        }
                    });
        }

        if(timerClickCheck.isRunning){
            return false;
        }else{
            timerClickCheck.start(time);
        }
        return true;
    }

    public static void closeBackbuttonInit(){
        backKeyPressedTime =0;
    }

    /**
     * Returns false only for the back key, after resetting DrasaviaState.indexInitViewMain to 0
     * and finishing aty. Every other key, whether listed or not, returns true because result
     * starts as true.
     */
    public static boolean closeBackbutton(Activity aty, int keyCode, KeyEvent event){
        boolean result = true;
        // The listed keys only produce a debug log and change nothing else.
        if(keyCode == KeyEvent.KEYCODE_SEARCH
                || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP){
            DebugLog.v("onKeyDown() !!");
            result = true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DrasaviaState.indexInitViewMain=0;
            aty.finish();
            result = false;
        }
        return result;
    }

    /**
     * @param title Tweet
     * @param context Context
     */
    public static Intent makeTwitterIntent(String title,Context context,String picUrl,String store, ShareType shareType){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority("twitter.com");
        builder.path("/share");
        // Builds a web URL to Twitter's share endpoint, with the tweet text as the text query
        // parameter; Uri.Builder percent-encodes the value.
        builder.appendQueryParameter("text", title);
        // picUrl and title land in makeIntentForTwitter's store and title slots. If nothing
        // handles the web intent, makeTwitterLocalIntent then receives picUrl as its link and the
        // tweet title as its description text.
        Intent intent = makeIntentForTwitter(new Intent(Intent.ACTION_VIEW, builder.build()), context, picUrl, title, shareType);
        // Added to whichever intent comes back, so it can also be started from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getCertification(){
        Timestamp timestamp = new Timestamp(new Date().getTime());
        // The UUID is read from the uuid.dat preferences only while the in-memory value is empty,
        // and is then cached in GlobalInfoUser for later calls.
        if(TextUtils.isEmpty(GlobalInfoUser.deviceUUID)){
            GlobalInfoUser.deviceUUID = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(),"uuid.dat").getString("KEY_ANDROID_UUID");
        }
        // Semicolon-separated fields: device UUID, the literal marker A, the current time as
        // Timestamp.toString (yyyy-mm-dd hh:mm:ss.fffffffff), app version code, userNeoID,
        // advertiginID and device model. The whole string is encrypted, so an encryption failure
        // returns an empty string.
        return encrypt(GlobalInfoUser.deviceUUID+";A;"+timestamp+";"+DrasaviaState.appVersionCode+";"+GlobalInfoUser.userNeoID+";"+DrasaviaState.advertiginID+";"+Build.MODEL);
    }

    public static boolean isJsonType(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }
        // Only the last four characters are checked, case-insensitively. "data.json" and "x.JSON"
        // match, while "a.jsonp", which ends in "sonp", does not, and neither does anything with a
        // query string after the extension.
        CharSequence ext = url.subSequence(url.length() - 4, url.length());
        if(ext.toString().toLowerCase().contains("json"))return true;
        return false;
    }

    public static String encrypt(final String targetString) {
        String result = "";
        try {
            // Encrypts under Constant.AES_KEY. Any exception is printed and turns into an empty
            // string, so callers cannot tell a failure from an empty result.
            result =  Aes128CryptUtil.encryptAes(Constant.AES_KEY, targetString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decrypt(final String targetString) {
        String result = "";
        try {
            // Uses the same key as encrypt; failures likewise come back as an empty string.
            result =  Aes128CryptUtil.decryptAes(Constant.AES_KEY, targetString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * New有効期限チェック
     */
    public static boolean isNewFlg(String time, String type){
        try {

            // Both the server time and the stored last-view time are parsed with this pattern,
            // where kk is hour of day counted 1 to 24. A string that does not parse lands in the
            // catch and yields false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

            // A missing or empty server time means there is nothing to flag.
            if( time==null || "".equals(time) ){
                return false;
            }

            Date serverDate = sdf.parse( time );

            // type is the key in setting.dat under which the last-viewed time for this kind of
            // content was stored. A key that was never stored makes the item count as new.
            String timeLastView = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").getString(type, null);

            if( timeLastView==null || "".equals(timeLastView)  ){
                return true;
            }

            Date lastDate = sdf.parse( timeLastView );
            // The test is strictly later, so a server time equal to the stored one is not new.
            if( serverDate.after(lastDate) ){
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static Intent makeTwitterLocalIntent(Context mContext,String picUrl,String store, ShareType shareType){
        // Opens the in-app ShareActivity in Twitter mode instead of an external app. shareUrl
        // carries picUrl, and shareText is built by makeTwitterShareString with store as the
        // description and picUrl as the trailing link.
        Intent intent = new Intent();
        intent.setClass(mContext, ShareActivity.class);
        intent.putExtra("shareType", "TWITTER");
        intent.putExtra("shareUrl", picUrl);
        intent.putExtra("shareText",DrasaviaUtil.makeTwitterShareString(mContext,"","","",picUrl,store,shareType));
        return intent;
    }

    public static String makeTwitterShareString(Context mContext, String titleName, String title, String ch1, String contentsUrl, String desc_text, ShareType shareType) {
        // An empty description is replaced by the generic share_all_str text before tags are
        // added; a null description throws here.
        if(desc_text.isEmpty()){
            desc_text = mContext.getResources().getString(R.string.share_all_str);
        }

        String content = null;
        // Store article and store title get the store hashtag. Every other type, including ALL,
        // COMMENT, WEBVIEW and the novel types, falls to the default tag.
        switch(shareType){
            case STORE_ARTICLE:
            case STORE_TITLE:
                content = "#comicoストア";
                break;

            case ARTICLE:
            case TITLE:
            case BARTICLE:
            case BTITLE:
            default:
                content = "#drasavia";
                break;
        }

        // The hashtag is appended only if it does not already appear as a whole tag: followed by a
        // space, followed by a newline, or at the very end. For example "foo #drasavia" is left as
        // is, while "foo #drasaviaX" still gets " #drasavia".
        if(!desc_text.contains(content + Separator.Space.getCode())
                && !desc_text.contains(content + Separator.NewLine.getCode())
                && !desc_text.endsWith(content)){
            desc_text = desc_text + Separator.Space.getCode() + content;
        }

        //#タイトル名 形式にする（空白はアンダースコアに置換）
        if(title != null && !title.isEmpty()){
            // Spaces in the title become underscores so the whole title stays one hashtag, e.g.
            // "My Show" becomes "#My_Show". It is appended only after the same whole-tag check
            // used for the first tag.
            content = "#" + title.replace(Separator.Space.getCode(), Separator.Underscore.getCode());
            if(!desc_text.contains(content + Separator.Space.getCode())
                    && !desc_text.contains(content + Separator.NewLine.getCode())
                    && !desc_text.endsWith(content)){
                desc_text = desc_text + Separator.Space.getCode() + content;
            }
        }

        // The link always comes last after one space, so the result reads description, tags, then
        // contentsUrl.
        String str = desc_text + Separator.Space.getCode() + contentsUrl;
        return str;
    }

    private static Intent makeIntentForTwitter(Intent twitterIntent, Context context, String store,
                                               String title, ShareType shareType) {
        // Returns the web intent unchanged when some activity can open it, otherwise the in-app
        // share intent. Here store holds the picture URL and title the tweet text, and they are
        // forwarded in that order.
        if (isIntentRecieve(twitterIntent))	return twitterIntent;
        else {
            return makeTwitterLocalIntent(context, store, title, shareType);
        }
    }
    public static boolean isIntentRecieve(Intent intent){
        // Asks the package manager, through the application context, for activities that match
        // with MATCH_DEFAULT_ONLY. A null or empty list means no app can open the intent.
        List<ResolveInfo> resolves = BaseDrasaviaApplication.getIns().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(resolves == null || resolves.size() == 0){
            return false;
        }
        return true;
    }

    public static Intent makeLineShareIntent(Context context,String desc_text,String store, ShareType shareType){
        String url = null;


        // The article, title, webview and novel types share the description followed by store. ALL
        // shares the generic share text with store, and any other type, such as COMMENT, shares an
        // empty text.
        switch(shareType){
            case STORE_ARTICLE:
            case STORE_TITLE:
            case ARTICLE:
            case TITLE:
            case BARTICLE:
            case BTITLE:
            case WEBVIEW:
            case NOVEL_ARTICLE:
            case NOVEL_TITLE:
                url = desc_text + Separator.Space.getCode() + store;
                break;

            case ALL:
                url = String.format("%s %s", context.getResources().getString(R.string.share_all_str), store);
                break;

            default:
                url = "";
                break;
        }

        String lineSharePrefix = "http://line.naver.jp/msg/text/";
        String shareUrl = lineSharePrefix;
        try {
            // The whole message is URL-encoded as UTF-8 and appended as the path of LINE's message
            // URL. If UTF-8 were unsupported, only the bare prefix would be used.
            shareUrl += URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            shareUrl = lineSharePrefix;
        }

        Intent intentLine = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
        intentLine.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The intent stays implicit unless the LINE app is among the resolvers. In that case the
        // first matching activity is set as the component, so the intent opens that app directly.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intentLine, 0);
        for (ResolveInfo info : activities) {
            // Entries without application info are skipped so the package-name check below never
            // dereferences null.
            if(info == null || info.activityInfo.applicationInfo == null){
                continue;
            }
            if("jp.naver.line.android".equals(info.activityInfo.applicationInfo.packageName)){
                String packageName = info.activityInfo.packageName;
                String className = info.activityInfo.name;

                intentLine.setComponent(new ComponentName(packageName, className));
                break;
            }
        }
        return intentLine;
    }

    public static void showShareDialogFragment(Context activity, String title, int titleNo, String defaultPicUrl,
                                               String store, String desc_text, String filterID, String filterTag, ShareType shareType, String star){

        // Builds the detail-popup variant, with NClickArea.SHARE_TAG_PREFIX_DETAILPOPUP as its tag
        // prefix. activity must be a FragmentActivity, or the cast below throws
        // ClassCastException.
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(title, titleNo, defaultPicUrl,
                store, desc_text, filterID,filterTag, shareType, NClickArea.SHARE_TAG_PREFIX_DETAILPOPUP);
        dialog.setCancelable(true);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    public static void showShareDialogFragment(Context activity, String title, int titleNo, String defaultPicUrl,
                                               String store, String desc_text, String filterID, String filterTag, ShareType shareType, String star,int width,int height){

        // Same as the overload above, but also passes width and height through to the fragment.
        DialogFragment dialog = ShareDialogFragment.newInstance(title, titleNo, defaultPicUrl,
                store, desc_text, filterID,filterTag, shareType, NClickArea.SHARE_TAG_PREFIX_DETAILPOPUP,width,height);
        dialog.setCancelable(true);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    public static void showSimpleShareDialogFragment(Context activity, String title, String picUrl){

        // Builds the minimal share dialog from just a title and a picture URL; the same
        // FragmentActivity cast rule applies.
        DialogFragment dialog = ShareDialogFragment.newInstance(title, picUrl);
        dialog.setCancelable(true);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    public static Bitmap getImageCapture(View view){
        // The drawing cache must be on for getDrawingCache to return the view's rendering. The
        // bitmap is built from it before the cache is switched off again.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
    /**
     * Store ShareImageBitmap Cut
     * @param aty
     * @param shareImageView
     */
    public static void shareImageCut(Activity aty, View shareImageView){
        // Captures the view, writes it as a JPEG to the app's external cache share folder, then
        // asks a crop activity to write the cropped result to croppedShareimage.jpg in the same
        // folder.
        Bitmap bitmap = DrasaviaUtil.getImageCapture(shareImageView);

        String mSdPath = String.format("%s/Android/data/%s/cache/image/share/", Environment.getExternalStorageDirectory().getAbsolutePath(), aty.getPackageName());
        DebugLog.v("mSdPath: " + mSdPath);
        File file = new File(mSdPath);
        // Plain files from earlier shares, including a previous cropped output, are deleted first
        // so only the new capture remains; subfolders are left alone.
        if(file.exists()){
            for(File childFile : file.listFiles()){
                if(!childFile.isDirectory()){
                    DebugLog.v("shareImageCut childFile :: ", childFile.getName());
                    childFile.delete();
                }
            }
        }
        if(!file.exists()){
            file.mkdirs();
        }
        // The millisecond timestamp gives each capture a fresh name.
        String fileName = "tmp_share_"+System.currentTimeMillis()+".jpg";
        File tempFile =  new File(mSdPath,fileName);
        // Points at the temp capture only until the crop intent has been built.
        mImageCaptureUri = Uri.fromFile(tempFile);

        FileOutputStream out = null;
        try{
            out = new FileOutputStream(tempFile);
            // JPEG quality 80 of 100; this file is only the input for cropping.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }catch (IOException e){
            e.printStackTrace();
        }finally{
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageCaptureUri, "image/*");
        File croppedImagePath = new File(mSdPath, "croppedShareimage.jpg");
        // mImageCaptureUri is reassigned to the crop output after the intent's data URI has been
        // set, so callers afterwards see the cropped file's URI.
        mImageCaptureUri = Uri.fromFile(croppedImagePath);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra("noFaceDetection", true);
        try {
            // Request code 10 identifies the crop result in the activity's onActivityResult. A
            // device with no activity for this crop action ends in a toast instead of a crash.
            aty.startActivityForResult(intent, 10);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.show(R.string.application_notfound);
        }
    }

    /**
     * @param url CopyClipboard URL
     * @param context Context
     */
    public static void setClipBoardURL(Context context, String url){
        ClipboardManager cmgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the android.text ClipboardManager's setText, then confirms with a toast.
        cmgr.setText(url);

        ToastUtil.show(R.string.copy_url_success);
    }
    public static Boolean isActivityRunning(Class activityClass)
    {
        ActivityManager activityManager = (ActivityManager) ((BaseDrasaviaApplication.getIns())).getSystemService(Context.ACTIVITY_SERVICE);

        // Walks every running task the ActivityManager reports. It returns true when a task's base
        // activity has the same class name, ignoring case, so an activity running above a task's
        // base is not matched.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            DebugLog.v("!!! ",activityClass.getName(), task.baseActivity.getClassName());

            DebugLog.v("### ", activityClass.getName().equals(task.baseActivity.getClassName()));

            if (activityClass.getName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    /**
     * Adds or removes a regular bookmark depending on state. listener is the only way callers
     * learn the result, and it always receives the state the UI should show.
     */
    public static void setStateBookmark(final boolean state, final Activity activity, final int requestCode, final int titleNo, final int articleNo, final float valuation, final ReturnBooleanListener listener) {
        if (DrasaviaState.isLogin) {
            if (state) {
                // The add path needs no confirmation; the API is called at once with the
                // application context.
                ApiUtil.addBookmark(BaseDrasaviaApplication.getIns().getApplicationContext(), titleNo, articleNo, valuation, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        // On success the bookshelf is reloaded, the listener gets true, and an
                        // add-bookmark event is sent with platform, title number, article number
                        // and user number.
                        RequestManager.instance.requestBookShelf();
                        listener.returnValue(true);
                        ToastUtil.show(R.string.toast_add_bookmark);

                        JSONObject eventJson = new JSONObject();
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.PLATFORM.getKeyName(), SingularEventLogPlatformEnum.MANGA.getPlatformName());
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.TITLE_NO.getKeyName(), String.valueOf(titleNo));
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.ARTICLE_NO.getKeyName(), String.valueOf(articleNo));
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.USER.getKeyName(), String.valueOf(GlobalInfoUser.userNo));
                        SingularEventUtillsKt.sendEventLog(SingularEventLogEventNameEnum.ADD_BOOKMARK.getEventName(), eventJson);
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        // A FORBIDDEN result code is handled exactly like success, including the
                        // refresh, toast and event. Any other error shows the server message and
                        // reports !state, which is false here, so the caller can revert the
                        // toggle.
                        if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                            onComplete(response);
                            return;
                        }
                        ToastUtil.show(response.getErrorMessage());
                        listener.returnValue(!state);
                    }
                });
            } else {
                // The remove path asks for confirmation first. OK calls removeBookmark with
                // single-element arrays, while cancel reports !state (true) and leaves the
                // bookmark on.
                PopupDialog.create(activity)
                        .setContentText(R.string.popup_remove_bookmark)
                        .setButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ApiUtil.removeBookmark(activity.getApplicationContext(), new int[] { titleNo }, new int[] { articleNo }, new ApiListener() {
                                    @Override
                                    public void onComplete(ApiResponse response) {
                                        // The remove path sends no event, unlike the add path.
                                        listener.returnValue(false);
                                        ToastUtil.show(R.string.toast_remove_bookmark);

                                        RequestManager.instance.requestBookShelf();
                                    }
                                    @Override
                                    public void onError(ApiResponse response) {
                                        if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                                            onComplete(response);
                                            return;
                                        }
                                        ToastUtil.show(response.getErrorMessage());
                                        listener.returnValue(!state);
                                    }
                                });
                            }
                        })
                        .setButtonCancle(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.returnValue(!state);
                            }
                        })
                        .setEnableCancel(false,false,true)
                        .show();
            }
        } else {
            // When not logged in, the login screen opens with requestCode and the listener
            // immediately gets false.
            ActivityUtil.startActivityLoginForResult(activity, requestCode);
            listener.returnValue(false);
        }
    }
    /**
     * Store 文庫状態変更
     *
     */
    public static void setStoreStateBookmark(final boolean state, final Activity activity, final int titleNo, final int articleNo, final float valuation, final ReturnBooleanListener listener) {
        // Same flow as setStateBookmark but with the store bookmark API, no login check and no
        // event log.
        if (state) {
            ApiUtil.addStoreBookmark(BaseDrasaviaApplication.getIns().getApplicationContext(), titleNo, articleNo, valuation, new ApiListener() {
                @Override
                public void onComplete(ApiResponse response) {
                    RequestManager.instance.requestBookShelf();
                    listener.returnValue(true);
                    ToastUtil.show(R.string.toast_add_bookmark);
                }

                @Override
                public void onError(ApiResponse response) {
                    if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                        onComplete(response);
                        return;
                    }
                    ToastUtil.show(response.getErrorMessage());
                    listener.returnValue(!state);
                }
            });
        } else {
            PopupDialog.create(activity)
                    .setContentText(R.string.popup_remove_bookmark)
                    .setButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApiUtil.removeStoreBookmark(activity.getApplicationContext(), new int[] { titleNo }, new int[] { articleNo }, new ApiListener() {
                                @Override
                                public void onComplete(ApiResponse response) {
                                    listener.returnValue(false);
                                    ToastUtil.show(R.string.toast_remove_bookmark);

                                    RequestManager.instance.requestBookShelf();
                                }
                                @Override
                                public void onError(ApiResponse response) {
                                    if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                                        onComplete(response);
                                        return;
                                    }
                                    // Here the listener is told before the error toast; both
                                    // branches still end with !state.
                                    listener.returnValue(!state);
                                    ToastUtil.show(response.getErrorMessage());
                                }
                            });
                        }
                    })
                    .setButtonCancle(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.returnValue(!state);
                        }
                    })
                    .setEnableCancel(false,false,true)
                    .show();
        }
    }

    /**
     * Favorites counterpart of setStateBookmark, with the same login redirect and confirmation
     * flow. Only the add path refreshes the bookshelf and sends an event.
     */
    public static void setStateFavorite(final boolean state, final Activity activity, final int requestCode, final int titleNo,final ReturnBooleanListener listener){
        if(DrasaviaState.isLogin){
            if(state){
                ApiUtil.addFavorite(BaseDrasaviaApplication.getIns().getApplicationContext(), titleNo, true, new ApiListener(){
                    @Override
                    public void onComplete(ApiResponse response){
                        listener.returnValue(true);
                        RequestManager.instance.requestBookShelf();
                        String warning_msg = "";
                        try{
                            // The response body is read for a warning. When result is 200 and
                            // data.message is non-empty, that text is shown in a short toast
                            // instead of the default one, e.g.
                            // {"result":200,"data":{"message":"m"}} shows "m". Parse errors are
                            // swallowed and fall back to the default toast.
                            JSONObject json = new JSONObject(response.getRet());
                            if(json.optInt("result") == 200){
                                JSONObject dataJson = json.optJSONObject("data");
                                if(dataJson != null){
                                    warning_msg = dataJson.optString("message");
                                }
                            }
                        }catch(Exception e){}
                        if(!TextUtils.isEmpty(warning_msg)){
                            ToastUtil.showShort(warning_msg);
                        }else{
                            ToastUtil.show(R.string.toast_add_favorite);
                        }
                        JSONObject eventJson = new JSONObject();
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.PLATFORM.getKeyName(), SingularEventLogPlatformEnum.MANGA.getPlatformName());
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.TITLE_NO.getKeyName(), String.valueOf(titleNo));
                        SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.USER.getKeyName(), String.valueOf(GlobalInfoUser.userNo));
                        SingularEventUtillsKt.sendEventLog(SingularEventLogEventNameEnum.ADD_FAVORITE.getEventName(), eventJson);
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        // A 403 result code counts as success and re-enters onComplete, so the
                        // listener still gets true.
                        if (response.getResultCode() == 403) {
                            onComplete(response);
                            return;
                        }
                        listener.returnValue(!state);
                        ToastUtil.show(response.getErrorMessage());
                    }
                });
            }else{
                PopupDialog.create(activity)
                        .setContentText(R.string.popup_remove_favorite)
                        .setButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ApiUtil.removeFavorite(activity.getApplicationContext(), new int[] { titleNo }, true, new ApiListener() {
                                    @Override
                                    public void onComplete(ApiResponse response) {
                                        listener.returnValue(false);
                                        ToastUtil.show(R.string.toast_remove_favorite);
                                    }

                                    @Override
                                    public void onError(ApiResponse response) {
                                        if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                                            onComplete(response);
                                            return;
                                        }
                                        listener.returnValue(!state);
                                        ToastUtil.show(response.getErrorMessage());
                                    }
                                });
                            }
                        })
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                listener.returnValue(!state);
                            }
                        })
                        .setButtonCancle(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.returnValue(!state);
                            }
                        })
                        .setEnableCancel(false,false,true)
                        .show();
            }
        }else{
            ActivityUtil.startActivityLoginForResult(activity, requestCode);
            listener.returnValue(false);
        }
    }
    /**
     * Store お気に入り状態変更
     *
     */
    public static void setStoreStateFavorite(final boolean state, final Activity activity, final int titleNo, final ReturnBooleanListener listener){
        // Store favorite toggle with no login check. The add path logs the same add-favorite event
        // as setStateFavorite, and the remove path confirms first with the same dismiss and cancel
        // handling.
        if(state){
            ApiUtil.addStoreFavorite(activity.getApplicationContext(), titleNo, new ApiListener(){
                @Override
                public void onComplete(ApiResponse response){
                    listener.returnValue(true);
                    RequestManager.instance.requestBookShelf();
                    ToastUtil.show(R.string.toast_add_favorite);
                    JSONObject eventJson = new JSONObject();
                    SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.PLATFORM.getKeyName(), SingularEventLogPlatformEnum.MANGA.getPlatformName());
                    SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.TITLE_NO.getKeyName(), String.valueOf(titleNo));
                    SingularEventUtillsKt.makeJsonObject(eventJson, SingularEventLogKeyEnum.USER.getKeyName(), String.valueOf(GlobalInfoUser.userNo));
                    SingularEventUtillsKt.sendEventLog(SingularEventLogEventNameEnum.ADD_FAVORITE.getEventName(), eventJson);
                }

                @Override
                public void onError(ApiResponse response) {
                    if (response.getResultCode() == 403) {
                        onComplete(response);
                        return;
                    }
                    listener.returnValue(!state);
                    ToastUtil.show(response.getErrorMessage());
                }
            });
        }else{
            PopupDialog.create(activity)
                    .setContentText(R.string.popup_remove_favorite)
                    .setButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ApiUtil.removeStoreFavorite(activity.getApplicationContext(), new int[] { titleNo }, new ApiListener() {
                                @Override
                                public void onComplete(ApiResponse response) {
                                    listener.returnValue(false);
                                    ToastUtil.show(R.string.toast_remove_favorite);
                                }

                                @Override
                                public void onError(ApiResponse response) {
                                    if (response.getResultCode() == ConnectState.FORBIDDEN.getValue()) {
                                        onComplete(response);
                                        return;
                                    }
                                    listener.returnValue(!state);
                                    ToastUtil.show(response.getErrorMessage());
                                }
                            });
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            listener.returnValue(!state);
                        }
                    })
                    .setButtonCancle(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.returnValue(!state);
                        }
                    })
                    .setEnableCancel(false,false,true)
                    .show();
        }
    }

    public static String changeHiraganaToKatakana(String target){
        // The loop maps katakana to hiragana. Each char from ァ (0x30A1) to ン (0x30F3) is shifted
        // down by 0x60, so ア at 0x30A2 becomes あ at 0x3042. ヵ, ヶ and ヴ are special-cased, and
        // everything else, such as ASCII or kanji, is copied unchanged.
        StringBuffer strBuf = new StringBuffer(target);
        for(int i=0; i<strBuf.length(); i++) {
            int value = strBuf.charAt(i);
            if(value < 0x30A1 || value > 0x30F3){
                if(value == 0x30F5){//ヵ 仮名の一つ。
                    strBuf.setCharAt(i, (char)0x304B);//「か」の平仮名へ
                }else if(value == 0x30F6){//ヶ 仮名の一つ。
                    strBuf.setCharAt(i, (char)0x3051);//「け」の平仮名へ
                }else if(value == 0x30F4){//ヴ 特殊な「う」
                    strBuf.setCharAt(i, (char)0x3046);//「う」の平仮名へ
                    // ヴ becomes two chars, う plus the voiced mark. i is moved onto the inserted
                    // mark so the loop's own i++ continues after it, and the string grows by one.
                    i++;
                    strBuf.insert(i,(char)0x309B);//濁点をくっつける
                }
                continue;
            }
            strBuf.setCharAt(i, (char) (value - 0x30A1 + 0x3041));//「ァ、0x30A1」～「ン、0x30F3」の範囲に入っていたら「ぁ」～「ん」に変換する。
        }
        return strBuf.toString();
    }

    public static void saveBitmapToExternalDir(Bitmap bitmap, Context context) throws IOException{
        // The file goes to a shared "drasavia" folder on external storage. mkdir only creates that
        // last level.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/drasavia/");

        try{

            if(!dir.exists()){
                dir.mkdir();
            }
        }catch(SecurityException e){
            // A SecurityException from the existence check or from mkdir goes straight to the
            // caller.
            throw e;
        }

        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name comes from the current local time to the second. Two saves within the same
        // second get the same path, and the second one overwrites the first.
        String fileName = sdf.format(date) + ".jpg";
        String contentPath = dir.getAbsolutePath() + "/" + fileName;

        try{
            FileOutputStream fileOutputStream = new FileOutputStream(contentPath);

            // The JPEG is written at full quality. An IOException is printed and rethrown, so no
            // MediaStore entry is made in that case.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        }catch(IOException e){
            e.printStackTrace();
            throw e;
        }

        ContentValues values = new ContentValues();
        ContentResolver contentResolver = context.getContentResolver();

        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DATA, contentPath);

        // Registers the written file with MediaStore by path (DATA), MIME type and title so that
        // gallery apps can list it.
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static String makeAccessTokenIgnoreParamString( String accessToken){

        if(accessToken == null || accessToken.equals("")){ return "";}

        // Splits on & and drops every segment that contains accessToken anywhere, in name or
        // value, case-sensitively. Each kept segment is followed by &, so "a=1&accessToken=x&b=2"
        // becomes "a=1&b=2&", while null or empty input returns an empty string.
        String[] params = accessToken.split("&");
        StringBuilder returnValue = new StringBuilder();
        for(String str : params){
            if(str.contains("accessToken") == false ){
                returnValue.append(str);
                returnValue.append("&");
            }
        }
        return returnValue.toString();
    }
    /**
     * 生年から年齢を計算
     */
    public static String getBirthToAge( String birth ,String defaultString ){
        String age = defaultString;
        try{
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // The first four characters are taken as the birth year and subtracted from the
            // current calendar year, ignoring month and day; a birth year 25 years back gives
            // "25". A result of zero or less, a null or short string, or a non-numeric year leaves
            // defaultString.
            int birthy = Integer.parseInt(birth.substring(0, 4));
            int ageint = (year - birthy) ;
            if( ageint > 0 ){
                age = String.valueOf(ageint);
            }

        }catch( Exception e ){
            e.printStackTrace();
        }
        return age;
    }
    /**
     * 生年月日から生まれ年を取得
     */
    public static String getBirthToYear(String birth ,String defaultString){
        Date d = null;
        String year = null ;
        try{
            if(birth == null || birth.trim().equals(""))return defaultString;
            // Expects yyyy.MM.dd and parses leniently, so an out-of-range month rolls over into
            // the next year. If parsing fails, d stays null, setTime(null) throws inside the outer
            // try, year stays null, and defaultString is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try{
                d = sdf.parse(birth);
            }catch( ParseException e1 ){
                e1.printStackTrace();
            }
            Calendar c=Calendar.getInstance();
            c.setTime(d);
            year = c.get(Calendar.YEAR)+"";
        }
        catch( Exception e ){
            e.printStackTrace();
        }
        try {
            if(year != null && !year.trim().isEmpty()){
                defaultString = year;
            }
        }catch (Exception e){e.printStackTrace();}
        return defaultString;
    }

    public static void setStatusBarDarklyColor(Activity activity,int color){

        // Lowers the color's HSV value by 0.2 before applying it, e.g. a value of 0.8 becomes 0.6.
        setStatusBarColor(activity,makeDarklyColor(color,0.2f));
    }

    public static void setStatusBarColor(Activity activity,int color){

        try {
            // Gated on DrasaviaState.sdkVersion rather than Build, so nothing happens below 21.
            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // for setStatusBarColor to show; exceptions are printed and swallowed.
            if (DrasaviaState.sdkVersion >= 21) {
                Window window = activity.getWindow();

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }catch (Exception e){ e.printStackTrace();}
    }

    public static int makeDarklyColor(int color,float n){
        try {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Only colors whose HSV value is below 1 change: a value of 0.8 with n of 0.2 becomes
            // 0.6, while a fully bright color such as pure white comes back unchanged. The clamp
            // to 1 only comes into play when n is negative, which brightens the color.
            if(hsv[2] < 1) {
                hsv[2] -= n;
                if(hsv[2] >= 1) {
                    hsv[2] = 1f;
                }
                color = Color.HSVToColor(hsv);
            }
        }catch (Exception e){ e.printStackTrace();}

        return color;
    }

    public static int getResColor(Context context,int res_int){

        return ContextCompat.getColor(context, res_int);
    }


    public static Drawable getResDrawable(Context context,int res_int){

        return ContextCompat.getDrawable(context, res_int);
    }

    public static String getResString(Context context,int res_int){

        return context.getResources().getString(res_int);
    }

    public static String getResString(Context context,int res_int,Object... args){
        // args is null only when a caller passes null explicitly. A call with no extra arguments
        // gets an empty array and takes the formatting path, which formats the string with no
        // arguments.
        if(args == null ){
            return context.getResources().getString(res_int);
        }
        return context.getResources().getString(res_int,args);
    }

    public static void setBehaviorAppBar(DrasaviaViewPager viewPager){
        // The pager's parent must be a CoordinatorLayout, or this cast throws ClassCastException.
        // ScrollingViewBehavior lays the view out below the AppBarLayout and scrolls it with that
        // bar, and requestLayout makes the new behavior take effect.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        viewPager.requestLayout();
    }

    public static void setBehaviorAppBar(ViewGroup container){
        // Same as the overload above, for any container whose parent is a CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        container.requestLayout();
    }

    public static void setFullScreenWindow(Window window, boolean mFlag){
        if( window == null ) return;
        // Each branch clears the opposite flag before adding its own, because
        // FLAG_FORCE_NOT_FULLSCREEN would otherwise override FLAG_FULLSCREEN. A null window is
        // ignored.
        if(mFlag){
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If the resource is missing,
        // the identifier is 0 and the method returns 0 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getMessage(String str){
        try{
            // Returns data.message from a JSON body, or null when the body is not JSON or either
            // key is missing. A data value that is not an object throws JSONException, which is
            // printed and also yields null.
            JSONObject json = new JSONObject(str);
            if(json.has("data")){
                JSONObject data = json.getJSONObject("data");
                if(data.has("message")){
                    return data.getString("message");
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    public static String getAuthEndDtString(long time, Integer id){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Formats month.day hour:minute in the device's default time zone, with each field passed
        // through DisplayUtil.pad. Calendar.MONTH is zero-based, hence the +1: a value of 2 is
        // shown as month 3.
        StringBuilder sb = new StringBuilder()
                .append(DisplayUtil.pad(calendar.get(Calendar.MONTH) + 1)).append(".")
                .append(DisplayUtil.pad(calendar.get(Calendar.DAY_OF_MONTH)) + " ")
                .append(DisplayUtil.pad(calendar.get(Calendar.HOUR_OF_DAY)) + ":")
                .append(DisplayUtil.pad(calendar.get(Calendar.MINUTE)));

        // With a resource id, the formatted text becomes that string resource's single format
        // argument; with null, the bare text is returned.
        return id == null ? sb.toString() : BaseDrasaviaApplication.getIns().getString(id, sb.toString());
    }
    public static String getAuthEndDtStringYear(long time , Integer id){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        StringBuilder sb = new StringBuilder();
        String auth = Integer.toString(calendar.get(Calendar.YEAR));
        // Only the last two digits of the year are kept, and they are parsed back to an int before
        // padding, so a year ending in 07 reaches DisplayUtil.pad as 7.
        String auth_parse = DisplayUtil.pad(Integer.parseInt(auth.substring(auth.length() - 2))) + " ";
        sb.append(auth_parse)
                .append(".")
                .append(DisplayUtil.pad(calendar.get(Calendar.MONTH) + 1))
                .append(".")
                .append(DisplayUtil.pad(calendar.get(Calendar.DAY_OF_MONTH)) + " ");

        return id == null ? sb.toString() : BaseDrasaviaApplication.getIns().getString(id, sb.toString());
    }


    /**
     * Share kinds, each with a numeric string code. toString returns the code, so
     * String.valueOf(STORE_ARTICLE) yields "9", not the constant's name.
     */
    public enum ShareType {

        ARTICLE("0"),
        TITLE("1"),
        ALL("2"),
        COMMENT("3"),
        BARTICLE("4"),
        BTITLE("5"),
        WEBVIEW("6"),
        NOVEL_ARTICLE("7"),
        NOVEL_TITLE("8"),
        STORE_ARTICLE("9"),
        STORE_TITLE("10"),

        ;
        private String name;
        public String getName() { return name; }

        private ShareType(String name){
            this.name = name;
        }
        @Override
        public String toString() {
            return name;
        }

        /**
         * Returns the constant whose code parses to the given int, e.g. getEnum(9) returns
         * STORE_ARTICLE. A number with no matching code, such as 11 or -1, returns null.
         */
        public static ShareType getEnum(int name) {
            ShareType[] item = values();
            for (ShareType elem : item) {
                if (name == new Integer(elem.toString())) {
                    return elem;
                }
            }
            return null;
        }
    }

    /**
     * Receives the on/off state the UI should show after an API result, a dialog choice or a login
     * redirect.
     */
    public interface ReturnBooleanListener{
        public void returnValue(boolean state);
    }

}
