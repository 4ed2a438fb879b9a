/*
 * Base value object for server responses: setJSON stores the raw text, parses it into jsonobject,
 * and calls the subclass's parse only when result is 200 and a data field exists. Any other
 * outcome sets serverError. The getter helpers read typed fields with defaults for null or missing
 * values. The inner handler parses a subscriptions array into TagObject entries.
 */
package jp.drasavia.core;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseVO {
	private boolean serverError = false;
	private String json = "";
	protected JSONObject jsonobject = null;
	protected JSONArray jsonarray = null;

	public boolean isServerError() {
		return serverError;
	}

	public String getJSON() {
		return json;
	}

	/**
	 * Example: {"result":200,"data":{}} calls parse and leaves serverError false, while
	 * {"result":404} or text that is not a JSON object sets it to true.
	 */
	public void setJSON(String json) {
		this.json = json;

		try {
			jsonobject = new JSONObject(json);
			if(jsonobject.has("result")){
				int result = jsonobject.getInt("result");
				if(result == 200 && jsonobject.has("data")){
					// Returning here is what skips the serverError assignment below.
					parse();
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		serverError = true;
	}

	/**
	 * Walks nested objects by key in order, e.g. keys a, b on {"a":{"b":{}}} returns the inner b
	 * object; a missing key throws JSONException.
	 */
	public JSONObject loopJSONObject(JSONObject data, String... keys) throws JSONException {
		for(String key:keys){
			data = data.getJSONObject(key);
		}
		return data;
	}

	/**
	 * A missing key or JSON null gives an empty string, and any exception is also turned into an
	 * empty string.
	 */
	public String getString(JSONObject data, String key) throws JSONException{
		try {
			if(data.has(key) && !data.isNull(key)){
				return data.optString(key);
			}
		} catch (Exception e) {
		}

		return "";
	}

	/**
	 * A missing key or JSON null yields defaultStr, as does a null data object through the caught
	 * NullPointerException.
	 */
	public String getString(JSONObject data, String key, String defaultStr) throws JSONException{
		try {
			if(data.has(key) && !data.isNull(key)){
				return data.getString(key);
			}
		} catch (NullPointerException e) {
		}

		return defaultStr;
	}

	/**
	 * isNull is also true for a missing key, so both give 0; a value that cannot be read as an int
	 * throws JSONException.
	 */
	public int getInt(JSONObject data, String key) throws JSONException{
		if(!data.isNull(key)){
			return data.getInt(key);
		}
		return 0;
	}

	/**
	 * Same null rule as getInt; the double is narrowed to float.
	 */
	public float getFloat(JSONObject data, String key) throws JSONException{
		if(!data.isNull(key)){
			return (float) data.getDouble(key);
		}
		return 0;
	}

	public double getDouble(JSONObject data, String key) throws JSONException{
		if(!data.isNull(key)){
			return data.getDouble(key);
		}
		return 0;
	}

	public long getLong(JSONObject data, String key) throws JSONException{
		if(!data.isNull(key)){
			return data.getLong(key);
		}
		return 0;
	}

	/**
	 * Subclasses override this to read jsonobject; the default only logs.
	 */
	protected void parse(){
		DebugLog.v("create override funtion!!!");
	}

	/**
	 * Always true here; subclasses can override it to report an empty payload.
	 */
	public boolean hasData(){
		return true;
	}

    /**
     * Fills entries from a subscriptions array; on any JSONException parse returns false, leaving
     * entries unchanged or partly filled.
     */
    class JSubscriptionsHandler {

        public List<TagObject> entries;

        public JSubscriptionsHandler() {
        }

        public boolean parse(String str)
        {
            try
            {
                JSONObject rootObject = new JSONObject(str);
                JSONArray subscriptions = rootObject
                        .getJSONArray("subscriptions");

                int size = subscriptions.length();
                entries = new ArrayList<>(size);

                TagObject data;
                for (int i = 0; i < size; i++)
                {
                    JSONObject row = subscriptions.getJSONObject(i);

                    JSONArray categories = row.getJSONArray("categories");

                    // Rows with any categories are skipped; only uncategorized rows become
                    // entries.
                    if (categories.length() > 0)
                        continue;

                    // title, sortid and id must all be present, or the whole parse fails.
                    data = new TagObject(-1, 0, row.getString("title"),
                            "0", row.getString("sortid"), row.getString("id"));
                    entries.add(data);
                }
            }
            catch (JSONException e)
            {
                DebugLog.d("NetaShare", e.getMessage());

                return false;
            }

            return true;
        }
    }

    class TagObject{
        public TagObject(int i, int j, String string, String string2,
                         String string3, String string4) {
        }
    }
}
