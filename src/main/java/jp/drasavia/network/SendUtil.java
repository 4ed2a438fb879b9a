/*
 * Builds request parameters, the encrypted certification header value sent with requests, and
 * helpers that parse JSON response text.
 */
package jp.drasavia.network;

import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.Date;

import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.security.Aes128CryptUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SendUtil {
    /**
     * <item>機能 :  RequestParamsを生成します<item><br>
     *
     * <item>戻り値 : 生成したRequestParamsを返します。<item>
     */

    public static RequestParams createRequestParams(String... params) {
        // Arguments are read as key/value pairs: even indexes are keys and each value is
        // URL-decoded first, e.g. ("id", "a%20b") puts id = "a b".
        RequestParams requestParams = new RequestParams();

        for (int i = 0; i < params.length; i++) {
            if (i % 2 != 1) {
                try {
                    requestParams.put(params[i], URLDecoder.decode(params[i + 1], "utf-8"));
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return requestParams;
    }


    /**
     * <item>機能 : jsonObjectを取得します<item><br>
     *
     * <item>戻り値 : 解析済みのjsonObjectを返します<item>
     */


    public static JSONObject getStringToJsonObj(String msg) throws JSONException {
        JSONObject jsonObj = new JSONObject(msg);
        return jsonObj;
    }


    /**
     * Joins device UUID, OS code, the Timestamp text (yyyy-mm-dd hh:mm:ss.f…), version and user id
     * with semicolons, then AES-encrypts the result, so each call differs.
     */
    public static String getCertification() {
        Timestamp ts = new Timestamp(new Date().getTime());

        String os = "A";
        String version =  "1";

            String targetStr = GlobalInfoUser.deviceUUID + ";" + os + ";" + ts + ";" + version + ";" + GlobalInfoUser.userNeoID + ";10021";
        return Aes128CryptUtil.getEncryptAes(Constant.AES_KEY, targetStr);
    }


    /**
     * Returns an empty string when the text is not JSON or has no usable "message".
     */
    public static String getErrorMessage(String text) {
        String msg = "";
        try {
            JSONObject json = new JSONObject(text);
            if (JSONUtil.isPossibleString(json, "message")) {
                msg = json.optString("message");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
