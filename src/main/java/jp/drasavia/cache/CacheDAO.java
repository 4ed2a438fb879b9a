/*
 * Stores and looks up the mapping from a cache key to a generated file name through an ORMLite DAO
 * for CacheTable, fetched once from DatabaseManager when the lazily created single instance is
 * built. Lookups take the first row whose key column matches, and every database error is printed
 * and swallowed.
 */
package jp.drasavia.cache;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import jp.drasavia.manager.DatabaseManager;

public class CacheDAO {

	private static CacheDAO instance;

	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public static synchronized CacheDAO getIns(){
		if (instance == null) {
			instance = new CacheDAO();
		}
		return instance;
	}

	public Dao<CacheTable, Long> dao;

	/**
	 * If getting the DAO throws, the error is printed and dao stays null, so later inserts and
	 * lookups fail inside their own try blocks.
	 */
	public CacheDAO() {
		try {
			dao = DatabaseManager.getIns().getDao(CacheTable.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void insertCacheFileName(String key, String fileName){
		CacheTable data = new CacheTable(key, fileName);

		try {
			dao.create(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getCacheFileName(String key) {
		CacheTable data = null;
		String cacheFileName = null;
		try {
			// On any exception data stays null and null is returned, the same result as when no
			// row matches.
			PreparedQuery<CacheTable> query = dao.queryBuilder().where().eq("key", key).prepare();
			data = dao.queryForFirst(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (data != null) {
			cacheFileName = data.getFileName();
		}
		return cacheFileName;
	}
}
