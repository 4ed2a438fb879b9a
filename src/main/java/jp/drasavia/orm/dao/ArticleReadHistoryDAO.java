/*
 * Keeps a per-service read history in ArticleReadHistory rows keyed by volume, title and service
 * numbers, held near 50 rows per service. mergeAndDeleteLimitedArticle is the write path. It loads
 * the service's rows oldest first, deletes the oldest ones beyond 50, then merges the new entry:
 * it inserts the entry if absent and updates its title, article and thumbnail columns with a
 * modiDate of now. Reads return the 50 newest rows for a service, or all rows for a volume and
 * title.
 */
package jp.drasavia.orm.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.ArticleReadHistory;

public class ArticleReadHistoryDAO {

	private static ArticleReadHistoryDAO instance = null;

	public Dao<ArticleReadHistory, Long> dao;

	public ArticleReadHistoryDAO(Context context){
		try {
			dao = DatabaseManager.getIns().getDao(ArticleReadHistory.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Synchronized so only one instance is built; the context from the first call is the one
	 * passed to the constructor.
	 */
	synchronized public static ArticleReadHistoryDAO getInstance(Context context){
		if(instance == null){
			instance = new ArticleReadHistoryDAO(context);
		}
		return instance;
	}

	public void margeArticleState(ArticleReadHistory ac){
		// Arguments follow selectArticle's parameter order: volume, title, service.
		ArticleReadHistory target = selectArticle(ac.getVolumeNo(),ac.getTitleNo(),ac.getServiceCode());
		if(target == null){
			insertArticleState(ac);
		}
		updateArticleState(ac);
	}

	private ArticleReadHistory selectArticle(int volumeNo,int titleNo,int serviceCode){
		ArticleReadHistory target = null;
		try {
			PreparedQuery<ArticleReadHistory> q = dao.queryBuilder().where()
					.eq("volumeNo", volumeNo).and()
					.eq("titleNo", titleNo).and()
					.eq("serviceCode", serviceCode).prepare();
			target = dao.queryForFirst(q);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return target;
	}

	public List<ArticleReadHistory> selectArticleListFromServiceCode(int serviceCode){
		List<ArticleReadHistory> list = null;
		try {
			// Returns the 50 newest rows by modiDate, matching the limit
			// mergeAndDeleteLimitedArticle keeps; null on SQLException.
			PreparedQuery<ArticleReadHistory> q = dao.queryBuilder().limit(50L).orderBy("modiDate", false).where().eq("serviceCode", serviceCode).prepare();
			list = dao.query(q);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<ArticleReadHistory> selectArticleList(int volumeNo,int titleNo){
		List<ArticleReadHistory> list = null;
		try {
			PreparedQuery<ArticleReadHistory> q = dao.queryBuilder().where().eq("volumeNo", volumeNo).and().eq("titleNo", titleNo).prepare();
			list = dao.query(q);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<ArticleReadHistory> mergeAndDeleteLimitedArticle(ArticleReadHistory ac){
		List<ArticleReadHistory> list = null;
		try {
			// Ascending modiDate puts the oldest rows first, so the leading entries are the ones
			// to drop.
			PreparedQuery<ArticleReadHistory> q = dao.queryBuilder().orderBy("modiDate", true).where().eq("serviceCode", ac.getServiceCode()).prepare();
			list = dao.query(q);
			if(list != null && list.size() > 50){
				// EX status,list:51
				// result 1  sublist 51 - 50
				List<ArticleReadHistory> deleteList = new ArrayList<ArticleReadHistory>();
				// Example: 53 rows give diff 3, so the three oldest are deleted and 50 remain.
				int diff = list.size() - 50;
				for(int i = 0;i < diff;i++){
					deleteList.add(list.get(i));
				}
				deleteLimitedArticle(ac.getServiceCode(), deleteList);
			}
			// Pruning runs before the merge, so inserting a new key can leave 51 rows until the
			// next call trims them.
			margeArticleState(ac);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The returned list was read before deletion and merge, so it still holds removed rows and
		// not the merged values.
		return list;
	}
	/**
	 * Deletes the rows of the service matching each passed row's volume and title numbers.
	 */
	public void deleteLimitedArticle(int serviceCode,List<ArticleReadHistory> articles){
		try {
			// Each entry deletes every row with its title and volume in the service, so rows
			// sharing that key go together. A failing delete stops the loop, and later entries
			// remain.
			for(ArticleReadHistory a : articles){
				DeleteBuilder<ArticleReadHistory, Long> db = dao.deleteBuilder();
				db.where().eq("serviceCode",serviceCode).
				and().eq("titleNo", a.getTitleNo()).
				and().eq("volumeNo", a.getVolumeNo());

				dao.delete(db.prepare());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	private void insertArticleState(ArticleReadHistory ob){
		try {
			dao.create(ob);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private int updateArticleState(ArticleReadHistory ob){
		int res = 0;
		try {
			// Rows are matched on the three key columns, which are left unchanged; articleNo is
			// not part of the key, so it is rewritten along with the names and thumbnails.
			UpdateBuilder<ArticleReadHistory, Long> ub = dao.updateBuilder();
			ub.where()
			.eq("volumeNo", ob.getVolumeNo()).and()
			.eq("titleNo", ob.getTitleNo()).and()
			.eq("serviceCode", ob.getServiceCode());
			ub.updateColumnValue("titleName",ob.getTitleName());
			ub.updateColumnValue("titleThumnail",ob.getTitleThumnail());
			ub.updateColumnValue("articleName",ob.getArticleName());
			ub.updateColumnValue("articleNo",ob.getArticleNo());
			ub.updateColumnValue("articleThumnail",ob.getArticleThumnail());

			// modiDate drives both the newest-50 read order and which rows are pruned first.
			ub.updateColumnValue("modiDate",new Date());

			res = dao.update(ub.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

}
