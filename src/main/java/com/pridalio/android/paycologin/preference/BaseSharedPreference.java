/*
 * Wraps an Android SharedPreferences file with an in-memory cache, optional encryption of stored
 * values, and typed getters that convert whatever was stored. Writes go through put. It either
 * writes at once when autoCommit is on, or only caches the value in dataMap until commit flushes
 * the changed entries. dirtyMap holds, per key, the value last known to be on disk, so commit can
 * skip unchanged ones. Reads go through get, which fills the cache from the file on a first miss
 * unless ignoreDataMap makes it read the file directly. Subclasses supply the file name and mode
 * by overriding getPrefName and getPrefMode.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseSharedPreference {

    private static final String TAG = BaseSharedPreference.class.getSimpleName();

    /**
     * Name of the preferences file. The no-argument constructor leaves it null, so such instances
     * rely on a subclass overriding getPrefName.
     */
    private String prefName;
    private int prefMode = Context.MODE_PRIVATE;
    /**
     * Cache of every key read or put through this object; in encrypted mode it holds decoded
     * values.
     */
    private Map<String, Object> dataMap;
    /**
     * Value per key last written to or loaded from the file; commit compares dataMap entries
     * against it by reference.
     */
    private Map<String, Object> dirtyMap;
    /**
     * When true, put writes to the file immediately and commit does nothing. Setting it false
     * starts a batch that commit ends.
     */
    private boolean autoCommit = true;
    /**
     * Chooses a blocking commit() over an asynchronous apply() in commitEditor.
     */
    private boolean commitOnUiThread = false;
    /**
     * When true, get bypasses both maps and reads the file on every call.
     */
    private boolean ignoreDataMap = false;
    /**
     * When true, values are stored as encoded strings and decoded on read, so their original types
     * are lost on disk. For example, put(key, 5) stores the encoding of "5", and getInt parses it
     * back to 5.
     */
    private boolean encrypt = false;

    public BaseSharedPreference() {}

    /**
     * Erases the whole file and both caches. A batch begun with setAutoCommit(false) is dropped,
     * not written, because autoCommit is reset to true.
     */
    public void clear() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.clear();
        commitEditor(editor);

        Map map = getDataMap();
        map.clear();

        getDirtyMap().clear();

        setAutoCommit(true);
    }

    /**
     * Flushes a batch and only runs while autoCommit is false. It writes each dataMap entry whose
     * object differs from the one in dirtyMap, sends them all through one editor, and then
     * switches autoCommit back on.
     */
    public void commit() {
        if (getAutoCommit()) {
            return;
        }

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        Map<String, Object> map = getDataMap();
        Set<Map.Entry<String, Object>> set = map.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = entry.getKey();
            Object value = entry.getValue();

            boolean isContainKey = getDirtyMap().containsKey(key);
            // Reference comparison, not equals: an equal but distinct object is still rewritten.
            // Values are encoded before writing when encryption is on, as put() does.
            if (isContainKey && getDirtyMap().get(key) == value) {
                continue;
            }

            if (getEncrypt() && value != null) {
                putData(editor, key, encode(value.toString()));
            } else {
                putData(editor, key, value);
            }
            // Recording the written object lets a repeated commit skip this entry.
            getDirtyMap().put(key, value);
        }

        commitEditor(editor);
        setAutoCommit(true);
    }

    /**
     * Asks the file directly and ignores the cache, so a value put during a batch is not reported
     * until commit writes it.
     */
    public boolean containsValue(String key) {
        boolean ret = false;

        if (getSharedPreferences() != null) {
            ret = getSharedPreferences().contains(key);
        }

        return ret;
    }

    /**
     * Returns the input unchanged if decoding throws, on top of the same fallback inside
     * CryptoUtils; encode below behaves the same way.
     */
    public String decode(String decStr) {
        try {
            return CryptoUtils.decode(decStr);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return decStr;
        }
    }

    public String encode(String encStr) {
        try {
            return CryptoUtils.encode(encStr);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return encStr;
        }
    }

    public Object get(String key) {
        return get(key, null);
    }

    /**
     * Returns the cached or stored value for key, or defValue when neither has it.
     */
    public Object get(String key, Object defValue) {
        Object value = null;

        // Direct mode. Encrypted values are decoded to strings, while plain values are read with
        // the getter matching defValue's type, so defValue also decides which stored type is
        // expected.
        if (this.ignoreDataMap) {
            SharedPreferences sharedPreferences = getSharedPreferences();

            if (getEncrypt()) {
                value = sharedPreferences.getAll().get(key);
                if (value == null) {
                    return defValue;
                }

                String encryptedValue = value.toString();
                value = decode(encryptedValue);
            } else {
                if (defValue instanceof String) {
                    value = sharedPreferences.getString(key, (String) defValue);
                } else if (defValue instanceof Long) {
                    value = sharedPreferences.getLong(key, (Long) defValue);
                } else if (defValue instanceof Integer) {
                    value = sharedPreferences.getInt(key, (Integer) defValue);
                } else if (defValue instanceof Float) {
                    value = sharedPreferences.getFloat(key, (Float) defValue);
                } else if (defValue instanceof Double) {
                    // SharedPreferences has no double type, so the raw entry is read and parsed by the caller.
                    value = sharedPreferences.getAll().get(key);
                    if (value == null) {
                        value = defValue;
                    }
                } else {
                    value = sharedPreferences.getAll().get(key);
                }
            }

            return value;
        }

        // On the first miss for a key that exists in the file, every stored entry not yet cached
        // is loaded at once. Each is decoded when encryption is on and its text is non-empty, and
        // is put into both maps as the same object so a later commit skips it.
        if (!getDataMap().containsKey(key) && getSharedPreferences().contains(key)) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            Set<? extends Map.Entry<String, ?>> entrySet = sharedPreferences.getAll().entrySet();
            for (Map.Entry<String, ?> sharedPreferencesEntry : entrySet) {
                if (getDataMap().containsKey(sharedPreferencesEntry.getKey())) {
                    continue;
                }

                Object valueEntry = sharedPreferencesEntry.getValue();

                if ((getEncrypt()) && (valueEntry != null) && (valueEntry.toString().length() > 0)) {
                    String encryptedValueEntry = valueEntry.toString();
                    valueEntry = decode(encryptedValueEntry);
                }

                getDataMap().put(sharedPreferencesEntry.getKey(), valueEntry);
                getDirtyMap().put(sharedPreferencesEntry.getKey(), valueEntry);
            }
        }

        // Keys absent from both the cache and the file fall through to defValue without touching
        // the maps.
        if (getDataMap().containsKey(key)) {
            value = getDataMap().get(key);
        } else {
            value = defValue;
        }

        return value;
    }

    public boolean getAutoCommit() {
        return this.autoCommit;
    }

    /**
     * Returns null when the key is missing. A non-Boolean value, such as decoded text, counts as
     * true only when it reads "true" ignoring case.
     */
    public Boolean getBoolean(String key) {
        Object value = get(key, null);
        if (value == null) {
            return null;
        }

        Boolean result;
        if (value instanceof Boolean) {
            result = (Boolean) value;
        } else {
            try {
                result = Boolean.parseBoolean(value.toString());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                result = null;
            }
        }

        return result;
    }

    public boolean getCommitOnUiThread() {
        return this.commitOnUiThread;
    }

    /**
     * Every file access resolves its context through the shared login instance's application
     * context.
     */
    public Context getContext() {
        Context context = PaycoLoginInstance.getInstance().getAppContext();

        return context;
    }

    /**
     * Created on first use, so setDataMap can replace it beforehand; getDirtyMap works the same
     * way.
     */
    public Map<String, Object> getDataMap() {
        if (this.dataMap == null) {
            this.dataMap = new HashMap();
        }

        return this.dataMap;
    }

    public Map<String, Object> getDirtyMap() {
        if (this.dirtyMap == null) {
            this.dirtyMap = new HashMap();
        }

        return this.dirtyMap;
    }

    /**
     * Passing a Double default makes direct mode read the raw entry, which putData stored as text
     * because it has no double case. For example, a stored "2.5" fails every instanceof test and
     * is parsed to 2.5. Text that does not parse yields defValue.
     */
    public double getDouble(String key, double defValue) {
        double result;

        Object value = get(key, Double.valueOf(defValue));
        if (value == null) {
            result = defValue;
        } else if (value instanceof Double) {
            result = (Double) value;
        } else if (value instanceof Float) {
            result = ((Float) value).floatValue();
        } else if (value instanceof Integer) {
            result = (Integer) value;
        } else {
            try {
                result = Double.parseDouble(value.toString());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                result = defValue;
            }
        }

        return result;
    }

    public boolean getEncrypt() {
        return this.encrypt;
    }

    /**
     * Accepts Float, Double or Integer directly and parses anything else, such as decoded text. A
     * Double is narrowed, so precision beyond float is lost.
     */
    public float getFloat(String key, float defValue) {
        float result;

        Object value = get(key, Float.valueOf(defValue));
        if (value == null) {
            result = defValue;
        } else if (value instanceof Float) {
            result = (Float) value;
        } else if (value instanceof Double) {
            result = (float) ((Double) value).doubleValue();
        } else if (value instanceof Integer) {
            result = (Integer) value;
        } else {
            try {
                result = Float.parseFloat(value.toString());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                result = defValue;
            }
        }

        return result;
    }

    public boolean getIgnoreDataMap() {
        return this.ignoreDataMap;
    }

    /**
     * A Long is narrowed by cast and keeps only its low 32 bits, so 4294967297L becomes 1.
     * Unparseable text returns defValue.
     */
    public int getInt(String key, int defValue) {
        int result;

        Object value = get(key, Integer.valueOf(defValue));
        if (value == null) {
            result = defValue;
        } else if (value instanceof Integer) {
            result = (Integer) value;
        } else if (value instanceof Long) {
            result = (int) ((Long) value).longValue() ;
        } else {
            try {
                result = Integer.parseInt(value.toString());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                result = defValue;
            }
        }

        return result;
    }

    /**
     * Widens Integer values and parses strings, such as those produced by decoding; text that is
     * not a whole number returns defValue.
     */
    public long getLong(String key, long defValue) {
        long result;

        Object value = get(key, Long.valueOf(defValue));
        if (value == null) {
            result = defValue;
        } else if (value instanceof Integer) {
            result = (Integer) value;
        } else if (value instanceof Long) {
            result = (Long) value;
        } else {
            try {
                result = Long.parseLong(value.toString());
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                result = defValue;
            }
        }

        return result;
    }

    public int getPrefMode() {
        return this.prefMode;
    }

    public String getPrefName() {
        return this.prefName;
    }

    /**
     * Looked up on each call from the overridable name and mode, so a subclass overriding them
     * redirects every read and write.
     */
    public SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(getPrefName(), getPrefMode());
    }

    /**
     * Any stored type is turned into text via toString; only a missing key or a null value gives
     * defValue.
     */
    public String getString(String key, String defValue) {
        String result;

        Object value = get(key, defValue);
        if (value != null) {
            result = value.toString();
        } else {
            result = defValue;
        }

        return result;
    }

    /**
     * With autoCommit on, the value is written at once, encoded as text when encryption is on.
     * With it off, only the cache changes and commit writes the value later. The cache is updated
     * in both cases, so reads see the new value immediately.
     */
    public void put(String key, Object value) {
        if (getAutoCommit()) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();

            if (getEncrypt() && value != null) {
                putData(editor, key, encode(value.toString()));
            } else {
                putData(editor, key, value);
            }

            commitEditor(editor);
        }

        getDataMap().put(key, value);
    }

    public void put(String key, boolean value) {
        put(key, Boolean.valueOf(value));
    }

    public void put(String key, int value) {
        put(key, Integer.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, Long.valueOf(value));
    }

    /**
     * Returns true once the removal is queued; the cached copy in dataMap is dropped as well.
     */
    public boolean removeValue(String key) {
        boolean result = false;

        // Any exception while editing is swallowed and reported as false, as is a null
        // SharedPreferences.
        try {
            if (getSharedPreferences() != null) {
                SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.remove(key);
                commitEditor(editor);
                getDataMap().remove(key);
                getDirtyMap().remove(key);

                result = true;
            }
        } catch (Exception e) {}

        return result;
    }

    /**
     * apply() updates memory at once and writes to disk in the background; commit() blocks the
     * calling thread until the write finishes.
     */
    private void commitEditor(SharedPreferences.Editor editor) {
        if (!getCommitOnUiThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Integer, Boolean, Long and Float use their own editor methods. Any other non-null value,
     * including Double, is stored as its toString text. A null value goes to putString, which the
     * platform treats as removing the key.
     */
    private void putData(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value != null) {
            editor.putString(key, value.toString());
        } else {
            editor.putString(key, null);
        }
    }

    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    public void setCommitOnUiThread(boolean commitOnUiThread) {
        this.commitOnUiThread = commitOnUiThread;
    }

    /**
     * Replaces the cache outright but leaves dirtyMap alone, so commit compares the new map
     * against the old written values.
     */
    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public void setDirtyMap(Map<String, Object> dirtyMap) {
        this.dirtyMap = dirtyMap;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setIgnoreDataMap(boolean ignoreDataMap) {
        this.ignoreDataMap = ignoreDataMap;
    }

    public void setPrefMode(int prefMode) {
        this.prefMode = prefMode;
    }

    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    /**
     * Sets the file name and mode for use without a subclass; encryption stays off unless the
     * three-argument form is used.
     */
    public BaseSharedPreference(String name, int mode) {
        setPrefName(name);
        setPrefMode(mode);
    }

    public BaseSharedPreference(String name, int mode, boolean encrypt) {
        setPrefName(name);
        setPrefMode(mode);
        setEncrypt(encrypt);
    }
}
