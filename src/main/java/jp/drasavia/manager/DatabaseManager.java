/*
 * An ORMLite SQLite helper held as a singleton. init must be called with the table lists before
 * getIns, which throws NullPointerException until then, and init also adds CacheTable to both
 * lists. On first creation every listed table is created. On upgrade every update table is created
 * if missing, and then alter queries run according to the old version.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

import jp.drasavia.cache.CacheTable;
import jp.drasavia.utils.DebugLog;

public class DatabaseManager extends OrmLiteSqliteOpenHelper{

	private static DatabaseManager ins = null;
	private String mDatabaseName = null;
	private int mDatabaseVersion = 0;
	private ArrayList<Class<?>> mListCreateTableClass	= null;
	private ArrayList<Class<?>> mListUpdateTableClass	= null;
	private ArrayList<QueryAlterTable> mListAlterTableQuery = null;

	public static DatabaseManager getIns() {
		if(ins == null){
			throw new NullPointerException();
		}
		return ins;
	}

	public static void init( Context context, String databaseName, int databaseVersion, ArrayList<Class<?>> listCreateTableClass, ArrayList<Class<?>> listUpdateTableClass, ArrayList<QueryAlterTable> alterTableList ) {
		// drasavia 공통사항 추가
		listCreateTableClass.add( CacheTable.class );
		listUpdateTableClass.add( CacheTable.class );

		// Later calls keep the first instance and ignore their arguments.
		if( ins == null ) {
			ins = new DatabaseManager( context, databaseName, databaseVersion, listCreateTableClass, listUpdateTableClass, alterTableList );
		}
	}

	private DatabaseManager( Context context, String databaseName, int databaseVersion, ArrayList<Class<?>> listCreateTableClass, ArrayList<Class<?>> listUpdateTableClass, ArrayList<QueryAlterTable> alterTableList ) {
		super( context, databaseName, null, databaseVersion );

		mDatabaseName = databaseName;
		mDatabaseVersion = databaseVersion;

		mListCreateTableClass = listCreateTableClass;
		mListUpdateTableClass = listUpdateTableClass;
		mListAlterTableQuery = alterTableList;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		DebugLog.i("------ onCreate DataBase ------");

		// One try wraps the whole loop, so the first SQLException skips the remaining classes.
		try {
			for ( Class<?> cls : mListCreateTableClass ) {
				TableUtils.createTable( connectionSource, cls );
			}
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		DebugLog.v("------ onUpgrade DataBase ------", oldVersion, newVersion );

		for ( Class<?> cls : mListUpdateTableClass ) {
			// Each class has its own try, so a table that already exists fails on its own and the
			// rest are still created.
			try {
				// 테이블 없는 경우를 대비하여 테이블 생성 
				TableUtils.createTable( connectionSource, cls );
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}

		if ( mListAlterTableQuery != null ) {
			for ( QueryAlterTable query : mListAlterTableQuery ) {
				try {
					// ORMLite's getDao throws SQLException for a class it cannot map, and that is
					// logged like a failed query.
					Dao dao = getDao( query.targetTable );
					// Runs when the old version is at or below the query's version, e.g. a query
					// tagged 3 runs when upgrading from 2 or 3 but not from 4. Fresh installs go
					// through onCreate, so these queries never run there.
					if ( oldVersion <= query.oldVersion ) {
						// 쿼리는 신버전 테이블 생성할 때 한번 실행하면 된다.
						dao.executeRaw( query.alterQuery );
					}
				} catch ( SQLException e ) {
					DebugLog.v( "Fail alterQuery targetTable + " + query.targetTable.getSimpleName() );
					DebugLog.v( "Fail alterQuery alterQuery + " + query.alterQuery );
					DebugLog.v( "Fail alterQuery oldVersion + " + query.oldVersion );

					e.printStackTrace();
				}	
			}	
		}
	}

	/**
	 * 업그레이드 시 oldVersion 이하의 DB에서 실행할 테이블 변경 쿼리
	 */
	public static class QueryAlterTable {
		public Class<?> targetTable;
		public int oldVersion;
		public String alterQuery;
		public QueryAlterTable ( Class<?> tableClass, int version, String query ) {
			targetTable = tableClass;
			oldVersion = version;
			alterQuery = query;
		}
	}
}
