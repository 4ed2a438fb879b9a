/*
 * Static helpers read values out of org.json objects and arrays with fallbacks, sort an array of
 * objects by a numeric field, and read an asset file as text. There are two kinds of getter. The
 * get, getBoolean and presence-check methods return a caller-supplied default, or false, when the
 * object is null, the key is missing or JSON null, or the value cannot be converted. The
 * getJSONObject, getString, getInt style methods declare JSONException: they guard only a missing
 * or null key and let a wrong-typed value throw. The methods keep no shared state.
 */
package jp.drasavia.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * Returns true only when every key is present, not JSON null, and has a non-empty string form.
     * The first failing key ends the loop with false. With no keys given, any non-null object
     * passes.
     */
    public static boolean isPossibleString(JSONObject jsonObject, String... keyArray) {
        if (jsonObject == null) return false;
        for(int index = 0; index < keyArray.length ; ++index) {
            String key = keyArray[index];
            if (!jsonObject.has(key)) return false;
            if (jsonObject.isNull(key)) return false;
            // optString turns a present non-string value into its text, so a number such as 0
            // passes here. Only a value whose text is empty fails.
            if (jsonObject.optString(key).equals("")) return false;
        }
        return true;
    }

    /**
     * Uses the same presence rule as isPossibleString without the empty-text test, so a value of
     * "" counts as present. An empty key list returns true for any non-null object.
     */
    public static boolean has(JSONObject json, String... key) {
        if (json == null) {
            return false;
        } else {
            for (final String value : key) {
                if (!json.has(value)) {
                    return false;
                }
                if (json.isNull(value)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A null data object, or a value that is not an array, throws inside the try. It is caught,
     * its trace is printed, and it gives 0, the same as a missing key.
     */
    public static int getCountJsonArray(final JSONObject data, String key) {
        try {
            if (data.has(key)) {
                JSONArray jsonArray = data.getJSONArray(key);
                return jsonArray.length();
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * isNull is also true for a missing key, so a null object, a missing key or a JSON null gives
     * sub. A value getInt cannot convert, such as "abc", is caught and also gives sub.
     */
    public static int get(JSONObject mJSONObject, String key, int sub) {
        int rtn = 0;
        try {
            if (mJSONObject == null) return sub;
            if (mJSONObject.isNull(key)) return sub;
            rtn = mJSONObject.getInt(key);
        } catch (Exception e) {
            rtn = sub;
        }
        return rtn;
    }
    public static double get(final JSONObject mJSONObject, final String key, final double sub) {
        double rtn = 0;
        try {
            if (mJSONObject == null) return sub;
            // The has and isNull checks pick sub before any conversion is tried. A non-numeric
            // value throws from getDouble and is caught, giving sub.
            rtn = mJSONObject.has(key) && !mJSONObject.isNull(key) ? mJSONObject.getDouble(key) : sub;
        } catch (Exception e) {
            rtn = sub;
        }
        return rtn;
    }
    public static float get(final JSONObject mJSONObject, final String key, final float sub) {
        float rtn = 0;
        try {
            if (mJSONObject == null) return sub;
            // The value is read as a double and narrowed, so digits beyond float precision are
            // lost.
            rtn = mJSONObject.has(key) && !mJSONObject.isNull(key) ? (float)mJSONObject.getDouble(key) : sub;
        } catch (Exception e) {
            rtn = sub;
        }
        return rtn;
    }
    public static String get(final JSONObject mJSONObject, final String key, final String sub) {
        // rtn starts as sub, so a caught exception still returns sub. An empty string also falls
        // back to sub, unlike getString, which returns it as is.
        String rtn = sub;
        try {

            if (mJSONObject == null) return sub;

            rtn = mJSONObject.has(key) && !mJSONObject.isNull(key) && !TextUtils.isEmpty(mJSONObject.getString(key)) ? mJSONObject.getString(key)
                    : sub;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }
    /**
     * Returns true only when the stored int equals value: with value 1, a stored 1 gives true and
     * a stored 0 gives false. A null object, a missing or null key, or a non-numeric value gives
     * sub.
     */
    public static boolean getBoolean(final JSONObject mJSONObject, final String key, final int value,final boolean sub ) {
        boolean rtn = sub;
        try {
            if (mJSONObject == null) return sub;
            if (mJSONObject.isNull(key)) return sub;
            rtn = (mJSONObject.getInt(key) == value);
        } catch (Exception e) {
            rtn = sub;
        }
        return rtn;
    }
    public static boolean getBoolean(final JSONObject mJSONObject, final String key, final String value,final boolean sub) {
        boolean rtn = sub;
        try {
            if (mJSONObject == null) return sub;
            if (mJSONObject.isNull(key)) return sub;
            // The comparison uses String.equals, so it is exact and case-sensitive: with value
            // "on", a stored "ON" gives false.
            rtn = mJSONObject.getString(key).equals(value);
        } catch (Exception e) {
            rtn = sub;
        }
        return rtn;
    }
    /**
     * Builds a new array rather than reordering the input. Elements that getJSONObject rejects are
     * dropped after their trace is printed, so the result can be shorter than the input.
     */
    public static JSONArray sort(final JSONArray array, final String key) {
        JSONArray jsonArray = new JSONArray();
        List<JSONObject> items = new ArrayList<JSONObject>();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            try {
                items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {

            // Sorting is ascending, and Collections.sort is stable, so ties keep their input
            // order. For example, values 3, missing and 1 come out as missing (0), 1, 3.
            Collections.sort(items, new Comparator<JSONObject>() {
                public int compare(JSONObject o1, JSONObject o2) {
                    // An object that lacks a numeric key sorts as 0.
                    double valA = o1.optDouble(key, 0), valB = o2.optDouble(key, 0);
                    // Equal values return 0.
                    return Double.compare(valA, valB);

                }
            });
        }catch(java.lang.NoClassDefFoundError e) {
            e.printStackTrace();
            // On this error the input array itself is returned, unsorted and still holding any
            // non-object elements dropped above.
            return array;
        }
        size = items.size();
        for (int i = 0; i < size; i++) {
            jsonArray.put(items.get(i));
        }
        return jsonArray;
    }
    /**
     * Walks nested objects one key per level: keys "a", "b" on {"a":{"b":{}}} return the innermost
     * object. With no keys the base object is returned. A missing or non-object level throws
     * JSONException.
     */
    public static JSONObject loopJSONObject(JSONObject baseJSONObject, String... key) throws JSONException{
        JSONObject copiedJSONObject = baseJSONObject;
        for(String k : key) {
            copiedJSONObject = copiedJSONObject.getJSONObject(k);
        }
        return copiedJSONObject;
    }
    /**
     * function 	: 指定した項目でjsonObjectを取得する
     * @param	: JSONObject:jsonObject, key
     * @return	: JSONObject
     */
    public static JSONObject getJSONObject(JSONObject target, String key) throws JSONException {
        try {

            // A null target throws NullPointerException, which is caught and gives null, as does a
            // missing or JSON-null key. A value that is not an object still throws JSONException.
            if(target.has(key) && !target.isNull(key)) return target.getJSONObject(key);
        }catch(NullPointerException e){

        }
        return null;
    }

    /**
     * function 	: 指定した項目でjsonArrayを取得する
     * @param	: JSONObject:jsonObject, key
     * @return	: JSONArray
     */
    public static JSONArray getJSONArray(JSONObject target, String key) throws JSONException {
        try{
            // Follows the same rules as getJSONObject: a null target, a missing key or a JSON-null
            // key gives null. A non-array value throws JSONException.
            if(target.has(key) && !target.isNull(key)) return target.getJSONArray(key);
        }catch(NullPointerException e){

        }
        return null;
    }
    /**
     * function 	: 指定した項目でJSONObjectから文字列を取得する
     * @param	: JSONObject:jsonObject, key
     * @return	: String
     */
    public static String getString(JSONObject target, String key) throws JSONException {
        try{
            // Returns "" for a null target or a missing or null key. A stored empty string is
            // returned unchanged.
            if(target.has(key) && !target.isNull(key)) return target.getString(key);
        }catch(NullPointerException e){

        }
        return "";
    }
    public static String getString(JSONObject target, String key,String initial) throws JSONException {
        try{
            // Unlike the get overload for String, a stored empty string is returned here instead
            // of initial.
            if(target.has(key) && !target.isNull(key)) return target.getString(key);
        }catch(NullPointerException e){

        }
        return initial;
    }

    /**
     * function 	: 指定した項目でjsonObjectから整数を取得する
     * @param	: JSONObject, key
     * @return	: int
     */
    public static int getInt(JSONObject target, String key) throws JSONException {
        // A missing or JSON-null key gives 0. The target is not checked for null, so a null target
        // throws NullPointerException instead of returning a default.
        return getInt(target, key, 0);
    }
    public static int getInt(JSONObject target, String key,int initial) throws JSONException {
        if(target.has(key) && !target.isNull(key)) return target.getInt(key);
        return initial;
    }
    /**
     * function 	: 指定した項目でjsonObjectから数値を取得する
     * @param	: JSONObject, key
     * @return	: float
     */
    public static float getFloat(JSONObject target, String key) throws JSONException {
        // A missing or null key gives 0. A present value is read as a double and narrowed to
        // float.
        if(target.has(key) && !target.isNull(key)) return (float)target.getDouble(key);
        return 0;
    }
    /**
     * function 	: 指定した項目でjsonObjectから浮動小数を取得する
     * @param	: JSONObject, key
     * @return	: double
     */
    public static double getDouble(JSONObject target, String key,double initial) throws JSONException {
        // A non-numeric value throws JSONException instead of returning initial.
        if(target.has(key) && !target.isNull(key)) return target.getDouble(key);
        return initial;
    }
    public static double getDouble(JSONObject target, String key) throws JSONException {
        return getDouble(target, key, 0.0);
    }


    public static long getLong(JSONObject target, String key) throws JSONException {

        // A missing or JSON-null key gives 0. A null target throws NullPointerException, because
        // nothing here catches it.
        if(target.has(key) && !target.isNull(key)) return target.getLong(key);
        return 0;
    }



    //assets配下のjsonファイルを読み込み文字列でreturn
    public static String readJsonAssests(Context context, String file) {
        String jsonString = null;

        try {
            // The buffer is sized from available(), one read call fills it, and the bytes are
            // decoded as UTF-8.
            InputStream is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, "UTF-8");
        }catch (IOException ex){
            ex.printStackTrace();
            // Any IOException, such as opening an asset name that does not exist, prints its trace
            // and returns null.
            return null;
        }
        return jsonString;
    }


}
