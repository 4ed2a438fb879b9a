/*
 * Shows app toasts through two custom Toast objects that are built once and then reused. One has
 * white text and serves general messages; the other has a dark background, orange text and a
 * visible ending line, and serves sort notices. Every public show overload funnels into showToast.
 * Along the way it turns a string resource id into text and picks a duration and gravity, which
 * default to short and bottom. showJsonMessage pulls a message out of a JSON reply before taking
 * the same short path.
 */
package jp.drasavia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ToastUtil {
    protected static Timer timerForEver = new Timer();

    @SuppressWarnings("RedundantInitialization")
    protected static TimerTask taskForEver = null;
    @SuppressWarnings("RedundantInitialization")
    protected static Toast toastForEver = null;

    /**
     * Kept statically alongside its toast so later calls only swap text and colour on the cached
     * view instead of inflating again.
     */
    private static TextView toastText;
    private static TextView toastTextBlack;
    private static TextView toastTextEnding;
    @SuppressWarnings("RedundantInitialization")
    protected static Toast toast = null;
    @SuppressWarnings("RedundantInitialization")
    protected static Toast toastBlack = null;

    /**
     * The toast and its drasavia_toast view are built only on the first call, and the colour is
     * set again on every call. Empty text shows nothing. Null text throws inside the try and is
     * printed, so nothing shows either. The toast sits 100 pixels off the chosen gravity edge.
     */
    private static void showToast(final String text, final int duration, final int gravity) {
        try {
            if(text.isEmpty()) return;

            if (toast == null) {
                toast = Toast.makeText(BaseDrasaviaApplication.getIns(), text, duration);
                LayoutInflater inflater = (LayoutInflater) BaseDrasaviaApplication.getIns().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.drasavia_toast, null);
                toastText = layout.findViewById(R.id.toast_text);
                toast.setView(layout);
            }
            toastText.setTextColor(ContextCompat.getColor(BaseDrasaviaApplication.getIns(), R.color.white));
            toastText.setText(text);
            toast.setGravity(gravity, 0, 100);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own cached toast, so sort notices keep the dark background and the ending view,
     * which the plain toast never shows. The resource id is resolved on every call because the
     * cached view is built only once. The ending text is read again from
     * articlelist_header_sort_end_word each time.
     */
    public static void showToastSort(final int resId) {
        try {
            if (toastBlack == null) {
                toastBlack = Toast.makeText(BaseDrasaviaApplication.getIns(), BaseDrasaviaApplication.getIns().getString(resId), Toast.LENGTH_SHORT);
                LayoutInflater inflater = (LayoutInflater) BaseDrasaviaApplication.getIns().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.drasavia_toast, null);
                layout.setBackgroundColor(ContextCompat.getColor(BaseDrasaviaApplication.getIns(), R.color.black_a80));
                toastTextBlack = layout.findViewById(R.id.toast_text);
    
                toastTextEnding = layout.findViewById(R.id.toast_text_ending);
                toastTextEnding.setVisibility(View.VISIBLE);
                toastBlack.setView(layout);
            }
            toastTextBlack.setTextColor(ContextCompat.getColor(BaseDrasaviaApplication.getIns(), R.color.orange));
            toastTextBlack.setText(BaseDrasaviaApplication.getIns().getString(resId));
    
            String endWord = BaseDrasaviaApplication.getIns().getResources().getString(R.string.articlelist_header_sort_end_word);
            toastTextEnding.setText(endWord);
            toastBlack.setGravity(Gravity.BOTTOM, 0, 100);
            toastBlack.setDuration(Toast.LENGTH_SHORT);
            toastBlack.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(String message) {
        showShort(message);
    }
    
    public static void show(int message) {
        showShort(message);
    }
    
    public static void show(String message, int duration) {
        showToast(message, duration, Gravity.BOTTOM);
    }
    
    /**
     * The int overloads resolve the resource id before showToast runs, so an unknown id throws
     * from getString outside showToast's try.
     */
    public static void show(int message, int duration) {
        show(BaseDrasaviaApplication.getIns().getString(message), duration);
    }
    
    public static void showShort(String message) {
        showToast(message, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }
    
    public static void showShort(int message) {
        showShort(BaseDrasaviaApplication.getIns().getString(message));
    }
    
    public static void showLong(String message) {
        showToast(message, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }
    
    public static void showLong(int message) {
        showLong(BaseDrasaviaApplication.getIns().getString(message));
    }
    
    public static void showShort(String message, int gravity) {
        showToast(message, Toast.LENGTH_SHORT, gravity);
    }
    
    public static void showShort(int message, int gravity) {
        showShort(BaseDrasaviaApplication.getIns().getString(message), gravity);
    }
    
    public static void showLong(String message, int gravity) {
        showToast(message, Toast.LENGTH_LONG, gravity);
    }
    
    public static void showLong(int message, int gravity) {
        showLong(BaseDrasaviaApplication.getIns().getString(message), gravity);
    }
    
    /**
     * Takes the top-level "message" when JSONUtil.isPossibleString accepts it; otherwise, when it
     * accepts "data", the "message" inside the "data" object; else nothing. Text that is not JSON
     * raises JSONException, which leaves the raw string in place, so it is shown as is. Any other
     * exception clears the string. An empty result shows no toast.
     */
    public static void showJsonMessage(String message){
        Object json = null;
        try{
            json = new JSONObject(message);
            JSONObject jsonObj = (JSONObject)json;
            if(JSONUtil.isPossibleString(jsonObj, "message")) {
                message = jsonObj.optString("message");
            }
            else if(JSONUtil.isPossibleString(jsonObj, "data")) {
                jsonObj = jsonObj.optJSONObject("data");
                if(JSONUtil.isPossibleString(jsonObj, "message")) {
                    message = jsonObj.optString("message");
                }
                else {
                    message = "";
                }
            }
            else{
                message = "";
            }
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
            message = "";
        }

        if(!TextUtils.isEmpty(message)){
            ToastUtil.showShort(message);
        }
    }
}
