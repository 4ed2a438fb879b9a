/*
 * Opens the app's SQLite database through OrmLite and builds its schema. A fresh install gets all
 * four entity tables in onCreate, while onUpgrade, from any older version, only creates the
 * channel-state table.
 */
package jp.drasavia.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.ChannelState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.orm.tables.VodDownload;
import jp.drasavia.utils.DebugLog;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public final static String DATABASE_NAME = "comicodb.db";
	/**
	 * Raising this number makes the platform call onUpgrade with the stored and new versions the
	 * next time the database is opened.
	 */
	public final static int DATABASE_VERSION = 5;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		DebugLog.i("------ onCreate DataBase ------");
		try {
			TableUtils.createTable(connectionSource, DownloadArticle.class);
			TableUtils.createTable(connectionSource, ArticleState.class);
			TableUtils.createTable(connectionSource, VodDownload.class);
			TableUtils.createTable(connectionSource, ChannelState.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, ConnectionSource paramConnectionSource, int oldVersion, int newVersion) {
		DebugLog.v("------ onUpgrade DataBase ------",oldVersion,newVersion);
		try {
			// Runs the same way for every version step; if the table already exists, createTable
			// throws and the catch below swallows it.
			TableUtils.createTable(paramConnectionSource, ChannelState.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
