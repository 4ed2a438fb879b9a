/*
 * Gives access to an article-history table of article numbers already recorded and to a cookie
 * table kept at one row under the key "bcookei". On first construction it copies data from the
 * older store, which it reads through ItemDAO. The copy runs only while the "db_move" preference
 * is true (default true), fills each table only if it is empty, then clears the flag and deletes
 * "drasavia.db". getIns caches the instance, so the Context given on later calls is not used.
 * Errors are printed and swallowed.
 */
package jp.drasavia.orm.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.drasavia.database.dao.ItemDAO;
import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.orm.tables.ArticleHistory;
import jp.drasavia.orm.tables.BCookei;

public class NewItemDAO {
	private static NewItemDAO instance;

	public Dao<ArticleHistory, Long> daoArticleHistory = null;
	public Dao<BCookei, Long> daoBCookei = null;

	public synchronized static NewItemDAO getIns(Context context){
		if (instance == null){
			instance = new NewItemDAO(context);
		}
		return instance;
	}

	public NewItemDAO(Context context){
		try {
			daoArticleHistory = DatabaseManager.getIns().getDao(ArticleHistory.class);
			daoBCookei = DatabaseManager.getIns().getDao(BCookei.class);

			// The flag is cleared only after both copies succeed; an exception before that leaves
			// it true, so the migration is retried on the next construction.
			if( PreferenceManager.instance.getBoolean("db_move", "db_move", true)) {
				if(daoArticleHistory.queryBuilder().countOf() <= 0) {
					HashMap<String, Long> treeMap = new HashMap<String, Long>();
					// ItemDAO fills the map with key to Long; each value is narrowed with intValue
					// and stored with its key as one history row.
					ItemDAO.getItemList(context,treeMap);
					for (Map.Entry<String,Long> entry : treeMap.entrySet()) {
						String strKey = entry.getKey();
						int intValue = entry.getValue().intValue();
						ArticleHistory history = new ArticleHistory(intValue, strKey);
						daoArticleHistory.create(history);
					}
				}

				if(daoBCookei.queryBuilder().countOf() <= 0) {
					// The old cookie is copied only when one exists; a null result leaves the
					// table empty.
					String bcookei = ItemDAO.getBcookei(context,"bcookei");
					if(bcookei != null) {
						BCookei cooki = new BCookei("bcookei", bcookei);
						daoBCookei.create(cooki);
					}
				}
				PreferenceManager.instance.setBoolean("db_move", "db_move", false);
				context.deleteDatabase("drasavia.db");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * アイテムDAOにレコード数をカウントする
	 */
	public int getItemList(HashMap<String, Long> treeMap) {
		// Fills the caller's map from articleNo to row id and returns the row count. Duplicate
		// articleNo values overwrite one another, so the map can end up smaller than the returned
		// count; an error yields 0.
		List<ArticleHistory> articles = null;
		try {
			final QueryBuilder<ArticleHistory, Long> qb = daoArticleHistory.queryBuilder();

			final PreparedQuery<ArticleHistory> preparedQuery = qb.prepare();
			articles = daoArticleHistory.query(preparedQuery);

			for (int articleCount = 0; articleCount < articles.size(); articleCount++){
				treeMap.put(articles.get(articleCount).getArticleNo(), (long)articles.get(articleCount).getId());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articles != null ? articles.size() : 0;
	}

	/**
	 * アイテムDAOにarticleNoを挿入する
	 */
	public long insertItem(String articleNo) {
		// -1 signals failure; otherwise it holds the count that create reports.
		long insertCount = -1;
		try {
			ArticleHistory history = new ArticleHistory(articleNo);
			insertCount = daoArticleHistory.create(history);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return insertCount;
	}

	/**
	 * articleNoはすでに遭遇したかどうかをチェックする
	 * 1 ＝すでに遭遇しました
	 * 0 =見たことない
	 */
	public int checkItem(String articleNo) {

		// Returns the number of matching rows narrowed to int, so an articleNo inserted twice
		// yields 2, not 1.
		int checkcount = 0;
		try {
			final QueryBuilder<ArticleHistory, Long> qb = daoArticleHistory.queryBuilder();

			checkcount = (int)qb.where().eq("articleNo", articleNo ).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return checkcount;
	}

	/**
	 * CookIEを保存する
	 */
	public long saveBcookei(String bCookie) {
		// The table is cleared before the insert so at most one cookie row exists; if the insert
		// then fails, the table is left empty and -1 is returned.
		long insertCount = -1;
		try {
			BCookei item = new BCookei("bcookei", bCookie);

			TableUtils.clearTable(DatabaseManager.getIns().getConnectionSource(), BCookei.class);

			insertCount = daoBCookei.create(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return insertCount;
	}

	/**
	 * CookIEを取得する
	 */
	public String getBcookei() {
		// Stays null when no cookie row exists or the query fails.
		String strcooki = null;
		try {
			final QueryBuilder<BCookei, Long> qb = daoBCookei.queryBuilder();

			final PreparedQuery<BCookei> preparedQuery = qb.where().eq("key", "bcookei" ).prepare();

			BCookei cooki = daoBCookei.queryForFirst(preparedQuery);
			if(cooki != null) {
				strcooki = cooki.getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strcooki;
	}
}
