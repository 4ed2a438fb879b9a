/*
 * Records downloaded video items, each identified by the triple channelNo, mediaNo and contentNo,
 * with a local file path and a deadline deleteDtLong in milliseconds, where 0 means no deadline.
 * Lookups and single deletes use the triple. deleteLimitedData removes the files of items past
 * their deadline and then their rows. Errors are printed and swallowed.
 */
package jp.drasavia.orm.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.VodDownload;
import jp.drasavia.ui.download.activity.DiskLruCache;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.StringUtil;

public class VodDownloadDAO {

	private static VodDownloadDAO instance;

	public Dao<VodDownload, Long> dao = null;


	public synchronized static VodDownloadDAO getInstance(Context context){
		if (instance == null){
			instance = new VodDownloadDAO(context);
		}
		return instance;
	}


	public VodDownloadDAO(Context context){
		try {
			dao = DatabaseManager.getIns().getDao(VodDownload.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void insertVodDownLoad(VodDownload data){
		try {
			dao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 話のデータ取得
	 */
	public VodDownload selectArticle(int channelNo, int mediaNo, int contentNo) {
		VodDownload data = null;
		try{
			QueryBuilder<VodDownload, Long> qb = dao.queryBuilder();
			final PreparedQuery<VodDownload> preparedQuery =
					qb.where().eq("channelNo", channelNo).and().eq("mediaNo", mediaNo).and().eq("contentNo", contentNo).prepare();

			data = dao.queryForFirst(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * Runs the same query as selectArticle and returns only the first match, or null.
	 */
	public VodDownload selectArticleList(int channelNo, int mediaNo, int contentNo) {
		VodDownload result = null;
		try{
			QueryBuilder<VodDownload, Long> qb = dao.queryBuilder();

			final PreparedQuery<VodDownload> preparedQuery =
					qb.where().eq("channelNo", channelNo).and().eq("mediaNo", mediaNo).and().eq("contentNo", contentNo).prepare();

			result = dao.queryForFirst(preparedQuery);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}



	/**
	 * Removes only the matching rows; any downloaded file stays on disk.
	 */
	public void deleteDlData(int channelNo, int mediaNo, int contentNo ){
		try{
			final DeleteBuilder<VodDownload, Long> deleteBuilder =
				dao.deleteBuilder();

			deleteBuilder.where().eq("channelNo", channelNo).and().eq("mediaNo", mediaNo).and().eq("contentNo", contentNo).prepare();
			final PreparedDelete<VodDownload> deletequery = deleteBuilder.prepare();
			dao.delete(deletequery);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	public void deleteLimitedData() {
		try{

			final QueryBuilder<VodDownload, Long> qb = dao.queryBuilder();

			// The current time in epoch milliseconds serves as the one cutoff for both the file
			// pass and the row delete.
			long today = new Date().getTime();
			final PreparedQuery<VodDownload> preparedQuery1 =
					qb.where().le("deleteDtLong", today).prepare();
			final Iterator<VodDownload> iterator = dao.query(preparedQuery1).iterator();
			while(iterator.hasNext()){
				final VodDownload task = iterator.next();
				DebugLog.v("Delete DATE1", StringUtil.getDate(today),today,task.getContentNo());
				DebugLog.v("Delete DATE2", StringUtil.getDate(task.getDeleteDtLong()),task.getDeleteDtLong(),task.getContentNo());
				// A file is cleared only when a deadline is set and it is strictly earlier than
				// now.
				if(task.getDeleteDtLong() != 0 && today > task.getDeleteDtLong()){
					DiskLruCache.clearCacheDirectFile(new File(task.getVodPath()));
				}
			}

			//DBから期限切れデータを削除する
			final DeleteBuilder<VodDownload, Long> db = dao.deleteBuilder();
			// The condition greater than 0 keeps rows that have no deadline.
			db.where().le("deleteDtLong", today).and().gt("deleteDtLong", 0).prepare();
			final PreparedDelete preparedDelete = db.prepare();
			dao.delete(preparedDelete);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


}
