/*
 * Wraps Android SharedPreferences behind one process-wide instance. Each pref(...) call returns a
 * new PreferenceObject for a named file ("default" when unnamed). It is built from the context
 * passed in, or from the one remembered from init or an earlier pref(Context, ...) call. Setters
 * queue changes on one editor, created on first use, and return the object for chaining; nothing
 * is written until save() commits. Each PreferenceObject registers its own change listener, which
 * forwards the file name and key to an optional PreferenceListener.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PreferenceManager {
	/**
	 * Callback for changes; the default accepts every update, and PreferenceObject ignores the
	 * value it returns.
	 */
	public static class PreferenceListener{
		public boolean onUpdate(String prefTag, String key){
			return true;
		}
	}
	public static PreferenceManager instance = new PreferenceManager();
	private Context context;

	
	private HashMap<String, PreferenceObject> preferenceMap = new HashMap<String, PreferenceObject>();
	
	private PreferenceManager()
	{
		// Stops a second construction, such as one by reflection, once the eager instance exists.
		if (instance != null)
			throw new Error("Singleton double-instantiation, should never happen!");
	}
	public void init(Context context){
		this.context = context;
	}
	
	public void destroy(){
		context = null;
	}
	
	public PreferenceObject pref(){
		return pref("default");
	}
	
	public PreferenceObject pref(Context context){
		return pref(context, "default");
	}
	
	/**
	 * Needs a context set earlier. Without one the object has no backing prefs, and every getter
	 * but getString(tag) throws.
	 */
	public PreferenceObject pref(String prefTag){
		return new PreferenceObject(prefTag);
	}

	public PreferenceObject pref(Context context, String prefTag){
		// A non-null context replaces the remembered one for later pref(String) calls.
		if(null!=context)this.context = context;
		return new PreferenceObject(this.context, prefTag);
	}

	
	public boolean getBoolean(String pref, String tag, boolean defvalue){
		return pref(pref).getBoolean(tag, defvalue);
	}
	
	public void setBoolean(String pref, String tag, boolean value){
		pref(pref).setBoolean(tag, value).save();
	}
	/**
	 * Returns the old value and then stores value, reading and replacing in one call.
	 */
	public boolean getBoolean(String pref, String tag, boolean defvalue, boolean value){
		boolean result = false;
		result = pref(pref).getBoolean(tag, defvalue);
		pref(pref).setBoolean(tag, value).save();
		return result;
	}

	public class PreferenceObject{
		private String name = "";
		private SharedPreferences prefs;
		private SharedPreferences.Editor editor = null;
		
		private PreferenceListener listener = null;
		
		/**
		 * Mode 0 equals Context.MODE_PRIVATE, the same mode the other constructor uses.
		 */
		public PreferenceObject(Context context, String prefTag){
			this.name = prefTag;

			
			try{
				prefs = context.getSharedPreferences(prefTag, 0);
				prefs.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {

					@Override
					public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
						if(null!=listener)listener.onUpdate(name, key);
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		public PreferenceObject(String prefTag){
			this.name = prefTag;
			
			try{
				prefs = PreferenceManager.this.context.getSharedPreferences(prefTag, Context.MODE_PRIVATE);
				prefs.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {

					@Override
					public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
						if(null!=listener)listener.onUpdate(name, key);
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * One editor is shared by chained setters until save() drops it, so edits from separate
		 * calls batch together.
		 */
		private SharedPreferences.Editor getEditor() {
			if(null == editor){
				editor = prefs.edit();
			}
			return editor;
		}
		


		public PreferenceObject setListener(PreferenceListener listener){
			this.listener = listener;
			return this;
		}
		
		public PreferenceObject setString(String tag, String value){
			getEditor().putString(tag, value);
			return this;
		}
		
		public PreferenceObject setBoolean(String tag, Boolean value){
			getEditor().putBoolean(tag, value);
			return this;
		}
		
		public PreferenceObject setFloat(String tag, Float value){
			getEditor().putFloat(tag, value);
			return this;
		}
		public PreferenceObject setInt(String tag, Integer value){
			getEditor().putInt(tag, value);
			return this;
		}
		public PreferenceObject setLong(String tag, Long value){
			getEditor().putLong(tag, value);
			return this;
		}
		public PreferenceObject setStringSet(String tag, Set<String> set){
			getEditor().putStringSet(tag, set);
			return this;
		}
		
		public PreferenceObject clear(){
			getEditor().clear();
			return this;
		}
		
		public PreferenceObject save(){
			// commit writes synchronously, and clearing editor makes the next setter start a new
			// batch.
			getEditor().commit();
			editor = null;
			return this;
		}
		
		
		
		

		public String getString(String tag){
			// Only this getter guards against a missing prefs object, returning an empty string.
			if(prefs == null) return "";
			return prefs.getString(tag, "");
		}
		
		public String getString(String tag, String defValue){
			return prefs.getString(tag, defValue);
		}
		
		public Boolean getBoolean(String tag){
			return getBoolean(tag, false);
		}
		
		public Boolean getBoolean(String tag, boolean defValue){
			return prefs.getBoolean(tag, defValue);
		}

		
		public boolean contains(String tag){
			return prefs.contains(tag);
		}
		
		public Boolean getBoolean(String tag, boolean defValue, boolean value){
			boolean result = false;
			result = getBoolean(tag, defValue);
			setBoolean(tag, value).save();
			return result;
		}
		
		public Float getFloat(String tag){
			return prefs.getFloat(tag, 0);
		}
		
		public int getInt(String tag){
			return prefs.getInt(tag, 0);
		}
		
		public int getInt(String tag, int defValue){
			return prefs.getInt(tag, defValue);
		}

		/**
		 * Returns null when the key is absent.
		 */
		public Set<String> getStringSet(String tag){
			return prefs.getStringSet(tag, null);
		}
		
		public Map<String, ?> getAll(){
			return prefs.getAll(); 
		}
		
		public Integer getInt(String tag, int defvalue, int value){
			int result = 0;
			result = getInt(tag, defvalue);
			setInt(tag, value).save();;
			return result;
		}
		
		/**
		 * Returns 0 when the key is absent or holds neither a long nor an int.
		 */
		public long getLong(String tag){
			long result = 0;
			try{
				result = prefs.getLong(tag, 0);
			}catch(Exception e){
				// value may have been stored as an int
				try{
					result = prefs.getInt(tag, 0);
				}catch(Exception e1){
				}
			}
			return result;
		}
		
		/**
		 * Commits at once, which also writes any changes already queued on the shared editor.
		 */
		public void remove(String tag){
			getEditor().remove(tag);
			getEditor().commit();
		}
		public void destroy(){
		}
	}
}
