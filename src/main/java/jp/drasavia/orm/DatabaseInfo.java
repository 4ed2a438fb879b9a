/*
 * Describes the schema for DatabaseManager: the database file name and version, the table classes
 * to create on a fresh database, the subset used on upgrade, and column-adding ALTER statements
 * for ArticleState.
 */
package jp.drasavia.orm;

import java.util.ArrayList;

import jp.drasavia.manager.DatabaseManager;
import jp.drasavia.orm.tables.ArticleHistory;
import jp.drasavia.orm.tables.ArticleReadHistory;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.BCookei;
import jp.drasavia.orm.tables.ChannelState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.orm.tables.SavedFilesInfo;
import jp.drasavia.orm.tables.SearchHistory;
import jp.drasavia.orm.tables.VodDownload;

public class DatabaseInfo {
	public final static String DATABASE_NAME = "comicodb.db";
	public static final int DATABASE_VERSION = 11;

	/**
	 * New table classes belong here. getUpgradeTables() is a separate list, so a table added only
	 * here is not part of the upgrade set.
	 */
	public static ArrayList<Class<?>> getCreateTables() {
		ArrayList<Class<?>> arr = new ArrayList<>();
		arr.add(DownloadArticle.class);
		arr.add(ArticleState.class);
		arr.add(VodDownload.class);
		arr.add(ChannelState.class);
		arr.add(ArticleHistory.class);
		arr.add(BCookei.class);
		arr.add(SavedFilesInfo.class);
		arr.add(ArticleReadHistory.class);
		arr.add(SearchHistory.class);
		return arr;
	}

	/**
	 * A subset of getCreateTables() that leaves out DownloadArticle, ArticleState and VodDownload;
	 * ArticleState instead gains columns through getAlterTableQuery().
	 */
	public static ArrayList<Class<?>> getUpgradeTables() {
		ArrayList<Class<?>> arr = new ArrayList<>();
		arr.add(ChannelState.class);
		arr.add(ArticleHistory.class);
		arr.add(BCookei.class);
		arr.add(SavedFilesInfo.class);
		arr.add(ArticleReadHistory.class);
		arr.add(SearchHistory.class);
		return arr;
	}

	public static ArrayList<DatabaseManager.QueryAlterTable> getAlterTableQuery() {
		ArrayList<DatabaseManager.QueryAlterTable> query = new ArrayList<>();
		// All four entries pair ArticleState with the same number 9, and each adds one column;
		// ArticleDAO reads and writes titleName, authorName and titleThumbnailPath.
		query.add(new DatabaseManager.QueryAlterTable(ArticleState.class, 9, "ALTER TABLE `ArticleState` ADD COLUMN titleName VARCHAR"));
		query.add(new DatabaseManager.QueryAlterTable(ArticleState.class, 9, "ALTER TABLE `ArticleState` ADD COLUMN authorName VARCHAR"));
		query.add(new DatabaseManager.QueryAlterTable(ArticleState.class, 9, "ALTER TABLE `ArticleState` ADD COLUMN titleThumbnailPath VARCHAR"));
		query.add(new DatabaseManager.QueryAlterTable(ArticleState.class, 9, "ALTER TABLE `ArticleState` ADD COLUMN bcFlg BOOLEAN"));
		return query;
	}
}
