/*
 * Wraps ORMLite DAOs for downloaded-article rows and their image rows, and treats a row as live
 * only while its downloadDt is later than the cutoff Date from Utils.getDBDeleteDate(); rows at or
 * before the cutoff count as expired. The query methods return only live rows.
 * deleteLimitedAllArticle removes expired rows together with their cache directories and JSON
 * files, and selectTitleNoList runs that purge before building a grouped list for display. Every
 * SQLException is printed and swallowed, so callers get an empty list, zero or no effect instead
 * of an exception.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.orm.tables.DownloadArticleImage;
import jp.drasavia.ui.download.activity.DiskLruCache;
import jp.drasavia.ui.download.activity.Utils;

public class DownloadDAO {
	/**
	 * Lazily created shared instance; getInstance is synchronized so concurrent first calls build
	 * only one.
	 */
	private static DownloadDAO instance;
	private Dao<DownloadArticle, Long> downloadArticleDao;
	private Dao<DownloadArticleImage, Long> downloadArticleImageDao;

	public static synchronized DownloadDAO getInstance(){
		if(instance == null) {
			instance = new DownloadDAO();
		}
		return instance;
	}

	/**
	 * If either getDao call throws, the exception is only printed and the fields not yet assigned
	 * stay null.
	 */
	public DownloadDAO(){
		try {
			downloadArticleDao = DatabaseManager.getIns().getDao(DownloadArticle.class);
			downloadArticleImageDao = DatabaseManager.getIns().getDao(DownloadArticleImage.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void insertDownloadArticle(DownloadArticle data){
		try {
			downloadArticleDao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This overload takes an image row, so it writes to the image table rather than the article
	 * table.
	 */
	public void insertDownloadArticle(DownloadArticleImage data){
		try {
			downloadArticleImageDao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void insertDownloadArticleImages(DownloadArticle data){
		try {
			downloadArticleDao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live rows of one title (downloadDt after the cutoff); nothing is deleted here.
	 * On failure it returns the immutable Collections.emptyList().
	 */
	public List<DownloadArticle> selectAndDeleteLimitedArticle(int titleNo) {
		List<DownloadArticle> downloadArticleList = Collections.emptyList();
		Date deleteDate = Utils.getDBDeleteDate();
		try{
			final PreparedQuery<DownloadArticle> preparedQuery =
				downloadArticleDao.queryBuilder().where().eq("titleNo", titleNo).and().gt("downloadDt", deleteDate).prepare();

			downloadArticleList = downloadArticleDao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadArticleList;
	}

	/**
	 * Narrows the same live-row filter to a single title and article pair.
	 */
	public List<DownloadArticle> selectDownLoadContentImages(int titleNo, int articleNo) {
		List<DownloadArticle> downloadArticleList = Collections.emptyList();
		Date deleteDate = Utils.getDBDeleteDate();
		try{
			final PreparedQuery<DownloadArticle> preparedQuery = 
				downloadArticleDao.queryBuilder().where().eq("titleNo", titleNo).and().eq("articleNo", articleNo).and().gt("downloadDt", deleteDate).prepare();

			downloadArticleList = downloadArticleDao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadArticleList;
	}

	/**
	 * Builds a flat list for display: for each title, a synthetic header row followed by that
	 * title's live episodes.
	 */
	public List<DownloadArticle> selectTitleNoList() {
		List<DownloadArticle> downloadArticleList = new ArrayList<DownloadArticle>();
		List<DownloadArticle> mDownloadTitleNoList = new ArrayList<DownloadArticle>();
		Date deleteDate = Utils.getDBDeleteDate();
		List<DownloadArticle> downloadEpiList = new ArrayList<DownloadArticle>();

		try{
			// Purges expired rows and their files first, so the queries below see only live data.
			deleteLimitedAllArticle();
			DeleteBuilder<DownloadArticle, Long> builder = downloadArticleDao.deleteBuilder();

			builder.where().le("downloadDt", deleteDate).prepare();
			PreparedDelete<DownloadArticle> preparedDelete = builder.prepare();
			downloadArticleDao.delete(preparedDelete);

			// Distinct title numbers, newest download first; only titleNo is filled in these
			// result objects.
			PreparedQuery<DownloadArticle> preparedQuery =
				downloadArticleDao.queryBuilder().distinct()
					.selectColumns("titleNo")
					.orderBy("downloadDt", false)
					.where().gt("downloadDt", deleteDate).prepare();
			mDownloadTitleNoList = downloadArticleDao.query(preparedQuery);

			// All live rows, highest articleNo first, so each title's episodes come out in
			// descending order.
			preparedQuery =
				downloadArticleDao.queryBuilder().orderBy("articleNo", false)
						.where().gt("downloadDt", deleteDate).prepare();
			downloadEpiList = downloadArticleDao.query(preparedQuery);

			// Example: titles [7, 3] and episodes [5 (title 3), 4 (title 7), 2 (title 7)] give
			// [header 7, 4, 2, header 3, 5]. The first match per title is preceded by a header row
			// with articleNo 0 and that title's number and name.
			for(final DownloadArticle mTitle : mDownloadTitleNoList){
				int mTmpTitleNo = 0;
				for(final DownloadArticle mData : downloadEpiList){
					// A fresh list on each inner pass, so episodes of other titles add nothing to
					// the result.
					List<DownloadArticle> mTmpData = new ArrayList<DownloadArticle>();

					if(mData.getTitleNo() == mTitle.getTitleNo()){
						if(mTmpTitleNo == 0){
							DownloadArticle mDataTitle = new DownloadArticle();
							mDataTitle.setArticleNo(0);
							mDataTitle.setTitleNo(mData.getTitleNo());
							mDataTitle.setTitleName(mData.getTitleName());

							mTmpData.add(0, mDataTitle);
							mTmpData.add(mData);
							mTmpTitleNo++;
						} else {
							mTmpData.add(mData);
						}
					}
					downloadArticleList.addAll(mTmpData);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadArticleList;
	}

	/**
	 * 現在ダウンロードされている作品の数をDBで取得する
	 */
	public int getDownloadTitleCount(){
		// Counts distinct live title numbers; the ordering does not affect the count, and an error
		// yields 0.
		int count = 0;
		Date deleteDate = Utils.getDBDeleteDate();
		QueryBuilder<DownloadArticle, Long> qb = downloadArticleDao.queryBuilder();
		try {
			final PreparedQuery<DownloadArticle> pq = qb.distinct().selectColumns("titleNo").orderBy("titleNo", true).where().gt("downloadDt", deleteDate).prepare();
			count = downloadArticleDao.query(pq).size();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * DBで記録されたデータよりに話数が参照可能されるかのチェック
	 */
	public boolean isArticleExists(Context context,int titleNo,int articleNo){
		boolean exists = false;
		// Reads the live rows of the title, then scans them for the article number.
		List<DownloadArticle> list = selectAndDeleteLimitedArticle(titleNo);
		if(list.size() == 0){
			exists = false;
		}else{
			 for(DownloadArticle data : list){
				 if(data.getArticleNo() == articleNo){
					 exists = true;
					 break;
				 }
			 }
		}
		return exists;
	}

	/**
	 * Searches a list already fetched by the caller; the list must not be null, and an empty list
	 * yields false.
	 */
	public static boolean isArticleExists(int articleNo,List<DownloadArticle> list){
		boolean exists = false;
		if(list.size() == 0){
			exists = false;
		}else{
			 for(DownloadArticle data : list){
				 if(data.getArticleNo() == articleNo){
					 exists = true;
					 break;
				 }
			 }
		}
		return exists;
	}

	/**
	 * Returns the first row in the list whose articleNo matches, or null when none does or the
	 * list is empty.
	 */
	public static DownloadArticle getArticleExists(int articleNo,List<DownloadArticle> list){
		if(list.size() == 0){
			return null;
		}else{
			 for(DownloadArticle data : list){
				 if(data.getArticleNo() == articleNo){
					 return data;
				 }
			 }
		}
		return null;
	}

	/**
	 * 話数単位でDBからデータを削除する
	 */
	public void deleteLimitedArticle(int titleNo, Integer... articles) {
		try{
			final DeleteBuilder<DownloadArticle, Long> qb = downloadArticleDao.deleteBuilder();

			// The cast passes the varargs array as the list of IN values rather than as one single
			// element.
			qb.where().eq("titleNo", titleNo).and().in("articleNo", (Object[])articles).prepare();
			final PreparedDelete<DownloadArticle> preparedDelete = qb.prepare();

			downloadArticleDao.delete(preparedDelete);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 期限切れのデータとキャッシュファイルを削除し、残りのデータを取得する
	*/
	public List<DownloadArticle> deleteLimitedAllArticle() {
		// Stays empty if any step throws, because the assignment of the remaining rows comes last.
		List<DownloadArticle> downloadArticleList = new ArrayList<DownloadArticle>();
		Date deleteDate = Utils.getDBDeleteDate();
		try{
			QueryBuilder<DownloadArticle, Long> qb = downloadArticleDao.queryBuilder();
			// For each expired row, clears its per-episode cache directory and deletes its
			// downloaded JSON file.
			Iterator<DownloadArticle> iterator =
					downloadArticleDao.query(qb.where().le("downloadDt", deleteDate).prepare()).iterator();
			while(iterator.hasNext()){
				DownloadArticle downloadArticle = iterator.next();
				DiskLruCache.clearCacheFile(DiskLruCache.getDiskCacheDir(BaseDrasaviaApplication.getIns(), downloadArticle.getTitleNo(), downloadArticle.getArticleNo()), true);
				DiskLruCache.clearCacheDirectFile(new File(DiskLruCache.getDownLoadJson(downloadArticle.getTitleNo(), downloadArticle.getArticleNo())));
			}
			// Then, once per distinct expired title, clears the per-title cache directory, passing
			// false as the flag instead of true.
			iterator = downloadArticleDao.query(qb.distinct().selectColumns("titleNo").where().le("downloadDt", deleteDate).prepare()).iterator();
			while(iterator.hasNext()){
				DownloadArticle downloadArticle = iterator.next();
				DiskLruCache.clearCacheFile(DiskLruCache.getDiskCacheDir(BaseDrasaviaApplication.getIns(), "", downloadArticle.getTitleNo()),false );
			}
			// Rows are deleted only after the file cleanup, because the paths above are derived
			// from the rows' title and article numbers.
			DeleteBuilder<DownloadArticle, Long> qbDelete = downloadArticleDao.deleteBuilder();
			qbDelete.where().le("downloadDt", deleteDate).prepare();
			final PreparedDelete<DownloadArticle> preparedDelete = qbDelete.prepare();
			downloadArticleDao.delete(preparedDelete);

			// Returns the rows that remain live after the purge.
			PreparedQuery<DownloadArticle> qb2 =
					downloadArticleDao.queryBuilder().where().gt("downloadDt", deleteDate).prepare();
			downloadArticleList = downloadArticleDao.query(qb2);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadArticleList;
	}

	//ソート
	public class DownloadArticleComparator implements Comparator<DownloadArticle> {

		/**
		 * As a non-static inner class, creating one requires an enclosing DownloadDAO instance.
		 */
		public DownloadArticleComparator() {}

		/**
		 * Orders by ascending articleNo using explicit comparisons, which avoids the int overflow
		 * that subtraction could cause.
		 */
		@Override
		public int compare(DownloadArticle value1, DownloadArticle value2) {

			int data1 = value1.getArticleNo();
			int data2 = value2.getArticleNo();

			if (data1 > data2) {
				return 1;
			} else if (data1 == data2) {
				return 0;
			} else {
				return -1;
			}
		}
	}

}
