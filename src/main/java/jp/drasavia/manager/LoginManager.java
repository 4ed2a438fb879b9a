/*
 * Keeps a login session in step across in-memory globals (GlobalInfoUser, DrasaviaState), the
 * "login.dat" preferences and an encrypted JSON file on external storage, so the session can be
 * rebuilt when preferences are empty. initLogin picks the source at startup: a live in-memory
 * login rewrites the file, otherwise the app's own file restores the session, otherwise a file
 * kept under PACKAGE_NAME_PLUS is adopted only for guest accounts, and every remaining case sets
 * isGuestRegist. Files are written from preferences through getLoginFileInfoFromPreference,
 * convertLoginJsonObject and DrasaviaUtil.encrypt, and read back through getDecryptLoginJson and
 * convertLoginInfo. Guest registration, account upgrade and guest removal each rewrite the
 * preference flags, then refresh or delete the file.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.core.LocalPushReceive;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.security.MD5;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class LoginManager {
    /**
     * Eagerly created singleton; the constructor is private, so all callers share this one
     * instance.
     */
    public static LoginManager instance = new LoginManager();
    /**
     * Second package whose login file initLogin falls back to and deleteAllLoginFile removes.
     */
    public static final String PACKAGE_NAME_PLUS = "jp.drasavia.plus";

    private LoginManager(){
    }

    public void initLogin(Context p_baseContext){
        // Loads stored login data into the globals first, so the check below can see a token saved
        // by an earlier run.
        GlobalInfoUser.getLoginInfoFromPreference(p_baseContext);

        // Reset here so that only the fallback paths below can leave it true.
        DrasaviaState.isGuestRegist = false;
        //簡単ログイン情報
        if(DrasaviaState.isLogin && !TextUtils.isEmpty(GlobalInfoUser.accessToken)){
            // Already logged in with a token: preferences win and the file is rewritten to mirror
            // them; the file is not read on this path.
            makeEncryptLoginFile();
            return;
        }else if(hasLoginFile()){
            //簡単ログイン情報
            JSONObject loginJson;
            loginJson = getDecryptLoginJson();
            if(loginJson != null){
                // Copies the file's identity and both tokens into the globals and into
                // preferences, so the next start finds them without the file.
                LoginFileInfo loginFileInfo = convertLoginInfo(loginJson);
                GlobalInfoUser.userNeoID = loginFileInfo.neoId;
                GlobalInfoUser.isGuest = loginFileInfo.isGuest;
                GlobalInfoUser.accessToken = loginFileInfo.accessToken;
                GlobalInfoUser.refreshToken = loginFileInfo.refreshToken;
                setLoginFileInfoToPreference(loginFileInfo);

                DrasaviaState.isLogin = true;
                return;
            }else{
                // A file that fails to decrypt or parse is removed, and control falls through to
                // the PACKAGE_NAME_PLUS check.
                deleteLoginFile();
            }
        }

        //ゲストログイン情報
        if(hasLoginFile(PACKAGE_NAME_PLUS)){//外部パッケージからの簡単ログインファイルを参照する
            //ゲストログイン情報
            JSONObject loginJson;
            loginJson = getDecryptLoginJson(PACKAGE_NAME_PLUS);
            // An unreadable file from the other package is deleted and the user is sent to guest
            // registration.
            if(loginJson == null){
                DrasaviaState.isGuestRegist = true;
                deleteLoginFile(PACKAGE_NAME_PLUS);
                return;
            }
            LoginFileInfo loginFileInfo = convertLoginInfo(loginJson);
            // Only guest sessions are imported from the other package; a registered account there
            // is left in place and registration is requested instead.
            if(loginFileInfo == null || loginFileInfo.isGuest == false){
                DrasaviaState.isGuestRegist = true;
                return;
            }
            GlobalInfoUser.userNeoID = loginFileInfo.neoId;
            GlobalInfoUser.isGuest = loginFileInfo.isGuest;
            GlobalInfoUser.accessToken = loginFileInfo.accessToken;
            GlobalInfoUser.refreshToken = loginFileInfo.refreshToken;
            // No file is written for this app on this path; the app's own file appears only when
            // makeEncryptLoginFile runs later.
            setLoginFileInfoToPreference(loginFileInfo);
            DrasaviaState.isLogin = true;
            return;
        }
        // Reached when neither file exists.
        DrasaviaState.isGuestRegist = true;
    }
    /**
     * Requires the app's own login file to decrypt and hold a userinfo object, since the converted
     * result is used directly; the refresh token goes to preferences but is not copied into
     * GlobalInfoUser. Afterwards it asks the server for application and login info.
     */
    public void recoverGuestLoginFromFile(){
        JSONObject loginJson = getDecryptLoginJson();
        LoginFileInfo loginFileInfo = convertLoginInfo(loginJson);
        GlobalInfoUser.userNeoID = loginFileInfo.neoId;
        GlobalInfoUser.isGuest = loginFileInfo.isGuest;
        GlobalInfoUser.accessToken = loginFileInfo.accessToken;
        setLoginFileInfoToPreference(loginFileInfo);
        DrasaviaState.isLogin = true;
        ApiUtil.getApplicationInfoAndLoginInfo(BaseDrasaviaApplication.getIns().getApplicationContext());
    }
    /**
     * Turns a guest into a registered account: clears the guest flag and refresh token in memory
     * and in login.dat, marks the user as novice in setting.dat, drops scheduled local pushes,
     * re-registers the push token URL, and rewrites the file so it records isguest false.
     */
    public void upGradeAccount(){
        GlobalInfoUser.isGuest = false;
        GlobalInfoUser.refreshToken = "";
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setBoolean("isguest", GlobalInfoUser.isGuest).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("refreshtoken", GlobalInfoUser.refreshToken).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").setBoolean("isnovice", true).save();
        LocalPushReceive.removeAll();
        ApiUtil.setURLtoGCMDeviceToken(BaseDrasaviaApplication.getIns().getApplicationContext());
        makeEncryptLoginFile();
    }
    /**
     * Does the same preference reset as upGradeAccount but deletes this app's login file instead
     * of rewriting it and makes no push token call.
     */
    public void destroyGuest(){
        GlobalInfoUser.isGuest = false;
        GlobalInfoUser.refreshToken = "";
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setBoolean("isguest", GlobalInfoUser.isGuest).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("refreshtoken", GlobalInfoUser.refreshToken).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").setBoolean("isnovice", true).save();
        LocalPushReceive.removeAll();
        instance.deleteLoginFile();
    }
    /**
     * 登録リマインダーの日にち
     */
    public void registRemainderPopupTime(){
        // Stores the current time in milliseconds; isShowRemainderPopupTime measures from this
        // value.
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setLong("remainderpopuptime", System.currentTimeMillis()).save();
    }
    public boolean isExistsRegistRemainderPopupTime(){
        return PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").contains("remainderpopuptime");
    }
    public boolean isShowRemainderPopupTime(){
        long remainderPopupTime = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").getLong("remainderpopuptime");
        //7日間
        long intervalTime = 604800000L;
        DebugLog.d("-----ShowRemainderPopupTime time : term : time + term", remainderPopupTime, intervalTime, remainderPopupTime + intervalTime);
        DebugLog.d("-----ShowRemainderPopupTime currentTimeMillis", System.currentTimeMillis());
        // Strict comparison: with a stored time T this returns true only once now exceeds T +
        // 604,800,000 ms (7 × 86,400,000); at exactly that instant it still returns false.
        if((remainderPopupTime + intervalTime) < System.currentTimeMillis()){
            return true;
        }
        return false;
    }

    /**
     * Registers a guest on the server, stores the returned guest flag and refresh token, writes
     * the login file, and reports the outcome to the listener.
     */
    public void registGuestLogin(final RegistCallBackListener listener){
        ApiUtil.registGuest(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
            // Written in onTask and read in onComplete; volatile makes a write on one thread
            // visible to a read on another, and the flag only has effect if onTask runs first.
            private volatile boolean failed = false;

            @Override
            public void onError(ApiResponse response) {
                listener.onError(response.getErrorMessage());
            }

            @Override
            public Object onTask(ApiResponse response) {
                if(response.isSuccess()){
                    try {
                        final JSONObject loginJson = new JSONObject(response.getRet());
                        // Only a result code of 200 yields the data object; any other code leaves
                        // resultObj null and marks the call failed.
                        final JSONObject resultObj = loginJson.getInt("result") == 200 ? loginJson.getJSONObject("data") : null;
                        if(resultObj != null){
                            // Any value other than "Y", including a missing key (optString gives
                            // ""), records a non-guest account.
                            if(TextUtils.equals(resultObj.optString("guest"), "Y")){
                                GlobalInfoUser.isGuest = true;
                            }else{
                                GlobalInfoUser.isGuest = false;
                            }
                            GlobalInfoUser.refreshToken = resultObj.optString("rtoken");
                            PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setBoolean("isguest", GlobalInfoUser.isGuest).save();
                            PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("refreshtoken", GlobalInfoUser.refreshToken).save();
                        }else{
                            failed = true;
                        }
                        // Runs whether or not data was present, writing whatever preferences
                        // currently hold; it writes nothing when the stored neoid is empty.
                        makeEncryptLoginFile();
                    } catch (Exception e) {
                        failed = true;
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onComplete(ApiResponse response) {
                try {
                // A failure still reports through onError with the response's error message, which
                // can be empty when the HTTP call itself succeeded.
                if(failed){
                    listener.onError(response.getErrorMessage());
                    return;
                }
                listener.onComplete();
                } catch (Exception e) {
                 e.printStackTrace();
                }
            }
        });


    }
    /****************************************************************************************************
     * コミコ簡単ログインファイル
     ****************************************************************************************************/
    public static class LoginFileInfo{
        public String uuid;//ユーザーのuuid
        public String cuuid;//コミコユーザーのuuid
        public String refreshToken;
        /**
         * Neither converter nor the preference loader sets this field.
         */
        public Integer guestNo;
        public boolean isGuest;
        public String nickName;
        public String neoId;
        public String accessToken;

        public LoginFileInfo(){}
        public LoginFileInfo(String p_uuid, String p_cuuid, String p_refreshToken, Integer p_guestNo, boolean p_isGuest, String p_nickName, String p_neoId, String p_accessToken){
            uuid = p_uuid;
            cuuid = p_cuuid;
            refreshToken = p_refreshToken;
            guestNo = p_guestNo;
            isGuest = p_isGuest;
            nickName = p_nickName;
            neoId = p_neoId;
            accessToken = p_accessToken;
        }
    }
    /**
     * Callback for registGuestLogin: onComplete on success, onError with the server's message
     * otherwise.
     */
    public static interface RegistCallBackListener{
        public void onComplete();
        public void onError(String errorMessage);
    }
    /**
     * ログインファイルから指定キーの値を取り出す
     */
    public String getString(final String key){
        // Reads a top-level key of the decrypted file such as "refreshtoken"; fields nested under
        // "userinfo" need getLoginInfoBoolean. Returns null when the file is missing or unreadable
        // or the key is absent, because getString throws and the exception is caught.
        String result = null;
        try {
            JSONObject loginJson;
            loginJson = getDecryptLoginJson();
            if(loginJson != null){
                return loginJson.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public String getString(final String packagename, final String key){
        String result = null;
        try {
            JSONObject loginJson;
            loginJson = getDecryptLoginJson(packagename);
            if(loginJson != null){
                return loginJson.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Reads a boolean from the nested "userinfo" object of the named package's file; any failure,
     * including a missing file or key, yields false.
     */
    public boolean getLoginInfoBoolean(final String packagename, final String key){
        boolean result = false;
        try {
            JSONObject loginJson;
            loginJson = getDecryptLoginJson(packagename);
            if(loginJson != null){
                return loginJson.getJSONObject("userinfo").getBoolean(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public LoginFileInfo getLoginFileInfoFromPreference(){
        LoginFileInfo loginInfo = new LoginFileInfo();
        // The uuid comes from a separate "uuid.dat" store, not from login.dat.
        loginInfo.uuid = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").getString("KEY_ANDROID_UUID");
        // cuuid simply mirrors uuid here and is not written to the JSON by convertLoginJsonObject.
        loginInfo.cuuid = loginInfo.uuid;
        PreferenceManager.PreferenceObject prefObj = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat");
        loginInfo.refreshToken = prefObj.getString("refreshtoken");
        loginInfo.isGuest = prefObj.getBoolean("isguest");
        loginInfo.nickName = prefObj.getString("nickname");
        loginInfo.neoId = prefObj.getString("neoid");
        loginInfo.accessToken = prefObj.getString("token");
        return loginInfo;
    }
    /**
     * ログインファイルの情報をプリファレンスに保存する
     */
    public void setLoginFileInfoToPreference(LoginFileInfo p_fileInfo){
        // Writes only uuid, neoid, token and refreshtoken; isguest and nickname in preferences are
        // left untouched. Each key is saved with its own save() call.
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "uuid.dat").setString("KEY_ANDROID_UUID", p_fileInfo.uuid).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("neoid", p_fileInfo.neoId).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("token", p_fileInfo.accessToken).save();
        PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").setString("refreshtoken", p_fileInfo.refreshToken).save();
    }

    /**
     * ログインファイルが格納されているフォルダのパス
     */
    public String getLoginDirPath(){
        // External storage root plus "/" plus this app's package name; the overload below builds
        // the same path for any package.
        return new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(BaseDrasaviaApplication.getIns().getPackageName()).toString();
    }
    public String getLoginDirPath(String packagename){
        return new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(packagename).toString();
    }

    /**
     * ログインファイルを格納しているパス
     * 隠しファイル形式（ドットで始まるファイル名）
     */
    public String getLoginFilePath(){
        // The file name is "." plus the MD5 hash of the package name, so both overloads give the
        // same path when passed this app's own package name.
        return new StringBuilder().append(getLoginDirPath()).append("/.").append(MD5.getHash(BaseDrasaviaApplication.getIns().getPackageName())).toString();
    }
    public String getLoginFilePath(String packagename){
        return new StringBuilder().append(getLoginDirPath(packagename)).append("/.").append(MD5.getHash(packagename)).toString();
    }
    /**
     * ログインJSONファイル情報があるかどうか
     * @return trueの場合ファイルが存在
     */
    public boolean hasLoginFile(){
        return new File(getLoginFilePath()).exists();
    }
    public boolean hasLoginFile(final String packagename){
        return new File(getLoginFilePath(packagename)).exists();
    }

    /**
     * コミコ用簡単ログインファイルの作成
     */
    public void makeEncryptLoginFile() {
        LoginFileInfo loginFileInfo = getLoginFileInfoFromPreference();
        makeEncryptLoginFile(loginFileInfo);
    }
    /**
     * Writes nothing when convertLoginJsonObject returns null, which happens when neoId is empty.
     */
    public void makeEncryptLoginFile(LoginFileInfo p_loginFileInfo) {
        JSONObject parseJson = convertLoginJsonObject(p_loginFileInfo);
        if(parseJson == null){
            return;
        }
        makeEncryptLoginFile(parseJson);
    }
    public void makeEncryptLoginFile(final JSONObject p_loginJson) {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter out = null;
        try {
            // Same directory as getLoginDirPath(); mkdir creates only that last level, so the
            // storage root must already exist.
            File exterDir = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(BaseDrasaviaApplication.getIns().getPackageName()).toString());
            if(exterDir.exists() != true){
                exterDir.mkdir();
            }
            File file = new File(getLoginFilePath());
            // Truncates any existing file, so each call replaces the whole content with the
            // encrypted JSON text.
            fileOutputStream = new FileOutputStream(file);
            out = new OutputStreamWriter(fileOutputStream);
            out.write(DrasaviaUtil.encrypt(p_loginJson.toString()));
            out.flush();
        }catch(Exception e){
            e.printStackTrace();
        } finally{
            // The writer is closed before its underlying stream so buffered characters are flushed
            // first.
            try {
                if(out != null){
                    out.close();
                }
                if(fileOutputStream != null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void deleteLoginFile(){
        File file = new File(getLoginFilePath());
        // The boolean returned by delete() is ignored, so a failed delete is silent.
        if(file.exists()){
            file.delete();
        }
    }
    public void deleteLoginFile(final String packageName){
        File file = new File(getLoginFilePath(packageName));
        if(file.exists()){
            file.delete();
        }
    }
    /**
     * Removes this app's file and the PACKAGE_NAME_PLUS file.
     */
    public void deleteAllLoginFile(){
        deleteLoginFile();
        deleteLoginFile(PACKAGE_NAME_PLUS);
    }

    /**
     * ログインファイル復元
     */
    public JSONObject getDecryptLoginJson(){
        JSONObject result = null;
        try {
            // Reads the byte count reported by available() in a single read, decodes it with the
            // platform charset, decrypts it and parses the result as JSON; any exception,
            // including a missing file, returns null.
            InputStream is = new FileInputStream(getLoginFilePath());
            int size = is.available();
            byte[] loginbuffer = new byte[size];
            is.read(loginbuffer);
            is.close();
            String loginFileStr = new String(loginbuffer);
            JSONObject jsonObj = new JSONObject(DrasaviaUtil.decrypt(loginFileStr));
            return jsonObj;
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
    public JSONObject getDecryptLoginJson(final String packageName){
        JSONObject result = null;
        try {
            // Same read as the no-argument overload, but for the file stored under the given
            // package's directory.
            InputStream is = new FileInputStream(getLoginFilePath(packageName));
            int size = is.available();
            byte[] loginbuffer = new byte[size];
            is.read(loginbuffer);
            is.close();
            String loginFileStr = new String(loginbuffer);
            JSONObject jsonObj = new JSONObject(DrasaviaUtil.decrypt(loginFileStr));
            return jsonObj;
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
    public LoginFileInfo convertLoginInfo(JSONObject p_loginJson){
        try {
            LoginFileInfo info = new LoginFileInfo();
            // optString with a null fallback leaves absent optional keys as null instead of empty
            // strings.
            info.uuid = p_loginJson.optString("KEY_ANDROID_UUID", null);
            info.refreshToken = p_loginJson.optString("refreshtoken", null);
            // "userinfo.isguest" and "userinfo.neoid" are required: getBoolean and getString throw
            // when they are missing, and the method then returns null.
            info.isGuest = p_loginJson.getJSONObject("userinfo").getBoolean("isguest");
            info.nickName = p_loginJson.getJSONObject("userinfo").optString("nickname", null);
            info.neoId = p_loginJson.getJSONObject("userinfo").getString("neoid");
            info.accessToken = p_loginJson.getJSONObject("userinfo").optString("token", null);
            return info;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    private JSONObject convertLoginJsonObject(LoginFileInfo p_loginfo){
        try {
            // Without a neoId no JSON is built, so makeEncryptLoginFile skips writing; an empty
            // string and null both count as empty.
            if(TextUtils.isEmpty(p_loginfo.neoId)){
                return null;
            }

            //ログインファイルを構築
            JSONObject result = new JSONObject();
            result.put("KEY_ANDROID_UUID", p_loginfo.uuid);
            result.put("refreshtoken", p_loginfo.refreshToken);
            JSONObject userInfoJson = new JSONObject();
            userInfoJson.put("isguest", p_loginfo.isGuest);
            userInfoJson.put("nickname", p_loginfo.nickName);
            userInfoJson.put("neoid", p_loginfo.neoId);
            userInfoJson.put("token", p_loginfo.accessToken);
            result.put("userinfo", userInfoJson);
            return result;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
