/*
 * Stores search words with their registration time. It serves a list of recent distinct words and
 * the latest single entry, and can clear the table. Errors are printed and swallowed.
 */
package jp.drasavia.orm.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.SearchHistory;

public class SearchHistoryDAO {

	private static SearchHistoryDAO instance;

	public Dao<SearchHistory, Long> dao = null;

	public synchronized static SearchHistoryDAO getInstance(){
		if (instance == null){
			instance = new SearchHistoryDAO();
		}
		return instance;
	}

	public SearchHistoryDAO(){
		try {
			dao = DatabaseManager.getIns().getDao(SearchHistory.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void insert(SearchHistory data){
		try {
			dao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<SearchHistory> selectUniqueWordList() {
		// Stays an immutable empty list if the raw query fails.
		List<SearchHistory> searchList = Collections.emptyList();
		try{
			RawRowMapper<SearchHistory> rrm = dao.getRawRowMapper();
			GenericRawResults<SearchHistory> iterator =
					dao.queryRaw("SELECT word,MAX(regdt) AS regdt FROM searchhistory GROUP BY word ORDER BY MAX(regdt) DESC LIMIT 10",rrm);
			searchList = iterator.getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return searchList;
	}

	public SearchHistory selectLastWord() {
		SearchHistory searchList = null;

		try{
			QueryBuilder<SearchHistory, Long> qb = dao.queryBuilder();
			// Sorting by regdt descending and taking the first row gives the newest entry, or null
			// if the table is empty.
			final PreparedQuery<SearchHistory> preparedQuery =
				qb.orderBy("regdt", false).prepare();

			searchList = dao.queryForFirst(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return searchList;
	}

	public int deleteAll(){
		try{
			DeleteBuilder<SearchHistory, Long> qb = dao.deleteBuilder();

			dao.delete(qb.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Always returns 0, whatever the number of rows deleted.
		return 0;
	}

}
