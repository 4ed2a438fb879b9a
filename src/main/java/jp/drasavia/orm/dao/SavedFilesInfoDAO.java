/*
 * Tracks files on disk by path with an expiry time in epoch milliseconds. renewFilePath inserts a
 * path or refreshes its expiry, removeFilePath drops the record for a path, and clearFiles deletes
 * expired files from disk and then their records. getIns is not synchronized, and destory drops
 * both the instance and its DAO so that the next getIns builds a new one.
 */
package jp.drasavia.orm.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.SavedFilesInfo;

public class SavedFilesInfoDAO {

	private static SavedFilesInfoDAO instance;
	
	public Dao<SavedFilesInfo, Long> mDAO;

	public static SavedFilesInfoDAO getIns() {
		if(instance == null) {
			instance = new SavedFilesInfoDAO();
		}

		return instance;
	}

	/**
	 * An instance a caller still holds has mDAO set to null afterwards, so only a fresh getIns()
	 * result should be used.
	 */
	public static void destory() {
		if(instance != null) {
			instance.mDAO = null;
			instance = null;
		}
	}


	public SavedFilesInfoDAO(){
		try {
			mDAO = DatabaseManager.getIns().getDao(SavedFilesInfo.class);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void insertSavedFilesInfo(SavedFilesInfo savedFilesInfo) {
		try {
			mDAO.create(savedFilesInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Changes only expirationTimeMillis, on every row with the same path, and returns how many
	 * rows were updated (0 on error).
	 */
	private int updateSavedFilesInfo(SavedFilesInfo savedFilesInfo) {
		int cnt = 0;
		try {
			final UpdateBuilder<SavedFilesInfo, Long> ub = mDAO.updateBuilder();

			ub.where().eq("pathFile", savedFilesInfo.getpathFile());

			ub.updateColumnValue("expirationTimeMillis", savedFilesInfo.getExpirationTimeMillis());

			final PreparedUpdate<SavedFilesInfo> preparedable = ub.prepare();
			cnt = mDAO.update(preparedable);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cnt;
	}
	
	/**
	 * Returns the first row for the path, or null; an error also yields null, which makes
	 * renewFilePath choose insert.
	 */
	private SavedFilesInfo selectSavedFilesInfo(String pathFile) {
		SavedFilesInfo rSavedFilesInfo = null;
		try {
			final QueryBuilder<SavedFilesInfo, Long> qb = mDAO.queryBuilder();
			final PreparedQuery<SavedFilesInfo> preparedQuery = qb.where().eq("pathFile", pathFile).prepare();
			rSavedFilesInfo = mDAO.queryForFirst(preparedQuery);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rSavedFilesInfo;
	}

	private int removeSavedFilesInfo(SavedFilesInfo s) {
		int deleted = 0;
		try {
			final DeleteBuilder<SavedFilesInfo, Long> qb = mDAO.deleteBuilder();
			qb.where().eq("pathFile", s.getpathFile());
			final PreparedDelete<SavedFilesInfo> preparedDelete = qb.prepare();
			deleted = mDAO.delete(preparedDelete);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deleted;
	}
	
	public List<SavedFilesInfo> selectAllFilesInfo() {
		// Returns null rather than an empty list when the query fails.
		List<SavedFilesInfo> savedfiles = null;
		try {
			final QueryBuilder<SavedFilesInfo, Long> qb = mDAO.queryBuilder();
			final PreparedQuery<SavedFilesInfo> preparedQuery = qb.prepare();
			savedfiles = mDAO.query(preparedQuery);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return savedfiles;
	}
	
	
	/**
	 * 有効期限が切れたファイル情報を取得する
	*/
	private List<SavedFilesInfo> selectExpiredFilesInfo() {
		// A record is expired when its expiry is strictly earlier than the current time.
		List<SavedFilesInfo> savedfiles = null;
		try {
			final QueryBuilder<SavedFilesInfo, Long> qb = mDAO.queryBuilder();
			final PreparedQuery<SavedFilesInfo> preparedQuery =
					qb.where().lt("expirationTimeMillis", System.currentTimeMillis()).prepare();
			savedfiles = mDAO.query(preparedQuery);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return savedfiles;
	}

	/**
	 * 有効期限が切れたファイル情報を削除する。
	 */
	private int removeExpiredFilesInfo() {
		// -1 on failure, otherwise the number of rows deleted.
		int deleted = -1;
		try {
			final DeleteBuilder<SavedFilesInfo, Long> db = mDAO.deleteBuilder();
			// The current time is read again here, so this cutoff can be slightly later than the
			// one selectExpiredFilesInfo used.
			db.where().lt("expirationTimeMillis", System.currentTimeMillis());
			final PreparedDelete preparedDelete = db.prepare();
			deleted = mDAO.delete(preparedDelete);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deleted;
	}

	

	/**
	 * ファイルのパスと有効期限を保存する。すでに存在する場合は有効期限を更新する。
	 */
	public void renewFilePath(String originalPositionInList, long expirationTimeMillis) {

		try {
			// The lookup key is the path taken from the constructed record, so the same path
			// always maps to the same row.
			SavedFilesInfo savedFilesInfo = new SavedFilesInfo(originalPositionInList, expirationTimeMillis);
			SavedFilesInfo ex = selectSavedFilesInfo(savedFilesInfo.getpathFile());
			if(ex == null) {
				insertSavedFilesInfo(savedFilesInfo);
			}else {
				updateSavedFilesInfo(savedFilesInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeFilePath(String originalPositionInList) {
		try {
			SavedFilesInfo savedFilesInfo = new SavedFilesInfo(originalPositionInList);
			SavedFilesInfo ex = selectSavedFilesInfo(savedFilesInfo.getpathFile());
			if(ex != null) {
				removeSavedFilesInfo(savedFilesInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearFiles() {
		try {
			List<SavedFilesInfo> expiredFiles = selectExpiredFilesInfo();
			// Record removal runs once, after the disk loop, and only when at least one expired
			// record was found.
			if(expiredFiles != null && expiredFiles.size() > 0) {
				for (SavedFilesInfo entry : expiredFiles) {
					File file = new File(entry.getpathFile());
					if (file.exists()) {
						file.delete();
					}
				}
				removeExpiredFilesInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
