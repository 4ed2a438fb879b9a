/*
 * Keeps a map from cache name to FileCache directories under the app's cache directory and exposes
 * a default cache named after the application label. initialize must run before getInstance, which
 * otherwise throws IllegalStateException. Each public get, has and put first turns the caller's
 * key into a stored file name via CacheUtil.getFileName. It then works on the default cache while
 * holding the map's lock.
 */
package jp.drasavia.cache;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class CacheManager {
	/**
	 * Created eagerly; initialize only fills in its directory and context.
	 */
	private static CacheManager instance = new CacheManager();
	/**
	 * Replaced by the application label during initialize; it stays "cache" if reading the label
	 * throws.
	 */
	private static String defaultCacheName = "cache";
	private static boolean initialized = false;

	private File cacheBaseDir;
	private HashMap<String, FileCache> cacheMap = new HashMap<String, FileCache>();
	private Context context = null;

	private CacheManager() {

	}

	/**
	 * キャッシュ初期化
	 */
	public static void initialize(Application context){
		// Capacity handed to FileCache for the default cache; its unit is defined by FileCache.
		int cacheCapacity = 1024; //キャッシュ容量。
		initialize(context, cacheCapacity);
	}

	private static void initialize(Application context, int capacity){
		if(!initialized){
			// Double-checked: the outer test skips locking once set, and the inner one stops two
			// threads that both saw false from initializing twice.
			synchronized (instance) {
				if(!initialized){
					instance.init(context);

					try {
						PackageInfo info = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
						PackageManager pm = context.getPackageManager();
						defaultCacheName = info.applicationInfo.loadLabel(pm).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Set before the default cache is created, and an exception from createCache
					// is ignored, so initialization still counts as done.
					initialized = true;
					if(!instance.hasCache(defaultCacheName)){
						try {
							instance.createCache(defaultCacheName, capacity);
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	private void init(Context context){
		this.cacheBaseDir = context.getCacheDir();
		this.context = context;
	}


	public static CacheManager getInstance(){
		if(!initialized){
			throw new IllegalStateException("Not initialized. You must call CacheManager.initialize() before getInstance()");
		}
		return instance;
	}

	/**
	 * Always builds a new FileCache and replaces any existing map entry under the same name.
	 */
	private FileCache createCache(String name, int capacity){

		FileCache item = null;
		synchronized (cacheMap) {
			item = cacheMap.get(name);

			File dir = new File(cacheBaseDir, name);
			FileCache cache = new FileCache(dir,capacity);

			cacheMap.put(name, cache);
			return cache;
		}
	}

	/**
	 * デフォルトキャッシュ
	 */
	public FileCache getCache(){
		return getCache(defaultCacheName);
	}

	private FileCache getCache(String name){
		synchronized (cacheMap) {
			FileCache item = cacheMap.get(name);
			return item;
		}
	}

	private boolean hasCache(String name){
		return cacheMap.containsKey(name);
	}

	/**
	 * キャッシュあるか
	 */
	public boolean has(String name){
		return this.has (defaultCacheName,name);
	}

	private boolean has(String cacheName, String key){

		if(cacheName == null||key == null){
			return false;
		}

		// Resolving the key can insert a new key-to-file-name row, so even has on an unseen key
		// records a mapping.
		String convertKey = CacheUtil.getFileName(key);

		synchronized (cacheMap) {
			FileCache cache = this.getCache(cacheName);
			if(cache == null){
				return false;
			}
			try {
				// A NullPointerException from FileCache.has is reported as a miss.
				return cache.has(convertKey);
			} catch (NullPointerException e) {
				return false;
			}
		}
	}

	/**
	 * キャッシュ取得
	 */
	public FileEntry get(String key){
		return get(defaultCacheName,key);
	}

	private FileEntry get(String cacheName, String key){
		if(cacheName == null||key == null){
			return null;
		}
		String convertKey = CacheUtil.getFileName(key);
		synchronized (cacheMap) {
			FileCache cache = this.getCache(cacheName);
			if(cache == null){
				return null;
			}

			return cache.get(convertKey);
		}
	}

	/**
	 * キャッシュを作成
	 */
	public void put(String key, String value){
		this.put(defaultCacheName, key, value);
	}

	private void put(String cachename, String key, String value){

		// A null cache name, key or value makes the call return without storing anything.
		if(cachename == null||key == null||value == null){
			return;
		}

		String convertKey = CacheUtil.getFileName(key);

		synchronized (cacheMap) {
			FileCache fileCache = this.getCache(cachename);
			// A missing cache is created on demand with capacity 1024, the same as the default;
			// the second lookup returns the entry createCache just stored.
			if(fileCache == null){
				fileCache = this.createCache(cachename, 1024);
				fileCache = this.getCache(cachename);
			}

			try {
				fileCache.put(convertKey, value);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
