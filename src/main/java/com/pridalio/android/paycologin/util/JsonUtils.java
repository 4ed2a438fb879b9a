/*
 * Turns org.json values into plain Java collections and reads string fields with null handling.
 * fromJson, toMap and toList call each other recursively, so nested objects become HashMaps,
 * arrays become ArrayLists, JSON null becomes Java null and other values pass through unchanged.
 * Other helpers parse a flat JSON object string into a Hashtable and build a Gson tree of a
 * default Provision.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.Provision;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {

	private static final String TAG = JsonUtils.class.getSimpleName();

	private static Object fromJson(Object json) {
		if (json == JSONObject.NULL) {
			return null;
		} else if (json instanceof JSONObject) {
			return toMap((JSONObject) json);
		} else if (json instanceof JSONArray) {
			return toList((JSONArray) json);
		} else {
			return json;
		}
	}

	public static String getJsonString(final JSONObject json, final String key) {
		String value = json.optString(key);
		// A missing key gives empty text, and a value whose text is "null" in any case is also
		// blanked, so callers never get null.
		if (value == null || "null".equalsIgnoreCase(value)) {
			value = "";
		}
		return value;
	}
	
	public static JsonObject getProvisionByJson() {
		Type type = new TypeToken<Provision>() {}.getType();
		JsonElement json = new Gson().toJsonTree(new Provision(), type);
		if (!json.isJsonObject()) {
			return null;
		}
		return json.getAsJsonObject();
	}
	
	public static Hashtable<String, String> makeHashtableByJsonStr(final String jsonData) {
		Hashtable<String, String> hashTable = new Hashtable<>();
		try {
			if (StringUtils.isBlank(jsonData)) {
				return hashTable;
			}
			// A top-level value that is not an object makes this cast throw; the catch logs it and
			// the method returns whatever entries were added before the failure.
			JSONObject json = (JSONObject) new JSONTokener(jsonData).nextValue();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				hashTable.put(key, json.getString(key));
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}
		return hashTable;
	}

	@Nullable
	public static String optString(JSONObject json, String key) {
		// JSON null is checked first so it is returned as null rather than as the text "null"
		if (json.isNull(key)) {
			return null;
		} else {
			return json.optString(key, null);
		}
	}

	public static List<Object> toList(JSONArray array) {
		List<Object> result = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			result.add(fromJson(array.opt(i)));
		}
		return result;
	}

	public static Map<String, Object> toMap(JSONObject object) {
		Map<String, Object> map = new HashMap<>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Each value goes through fromJson, so a nested object under a key is stored as its
			// own Map and a nested array as a List.
			map.put(key, fromJson(object.opt(key)));
		}
		return map;
	}
}
