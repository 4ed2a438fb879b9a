/*
 * Opens the app's SQLite database once, creates its three tables when the file is first created,
 * and hands out that same handle for both reads and writes through a process-wide singleton. The
 * transaction methods check inTransaction first, so they never nest. A begin while one is open is
 * skipped. The first end closes the transaction, committing if it was marked successful and
 * rolling back otherwise.
 */
package jp.drasavia.database.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public class DBOpenHelper extends SQLiteOpenHelper {
    public static int DB_VERSION = 1;
    public static int mOldVersion = 1;
    public static int mCurrentVersion = 1;
	private SQLiteDatabase mSQLiteDatabase = null;
	public Context mContext = null;
	public static DBOpenHelper mInstance;
	/**
	 * The first caller's context is kept for the life of the process; later contexts are ignored.
	 */
	public static synchronized DBOpenHelper getInstance(Context context){
		if(mInstance == null){
			mInstance = new DBOpenHelper(context);
		}
		return mInstance;
	}

	public DBOpenHelper(Context context) {
		super(context, DataBaseDefine.DRASAVIA_DATABASE_NAME, null, DB_VERSION);
		// Opening here runs onCreate when the file is new, so every later call works on this one
		// handle.
		mSQLiteDatabase = super.getWritableDatabase();
		mContext = context;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DataBaseDefine.getArticleHistorySchema());
		db.execSQL(DataBaseDefine.getBCookeiSchema());
		db.execSQL(DataBaseDefine.getPurchaseSchema());		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public int getOldVersion(){
		return mOldVersion;
	}
	public int getCurrentVersion(){
		return mCurrentVersion;
	}

	/**
	 * Both getters return the handle opened in the constructor rather than asking SQLiteOpenHelper
	 * again.
	 */
	public synchronized SQLiteDatabase getWritableDatabase(){
		return mSQLiteDatabase;
	}
	public synchronized SQLiteDatabase getReadableDatabase(){
		return mSQLiteDatabase;
	}

	/**
	 * トランザクション開始
	 * @throws SQLiteException
	 */
	public void beginTransaction() throws SQLiteException{
		try{
			if(mSQLiteDatabase.inTransaction() == false)
				mSQLiteDatabase.beginTransaction();
		}catch(Exception e){
			e.printStackTrace();
			// The original exception is only printed; callers see a new SQLiteException with a
			// fixed message.
			throw new SQLiteException("Exception in beginTransaction");
		}
	}

	/**
	 * トランザクションを成功としてマーク
	 * @throws SQLiteException
	 */
	public void setTransactionSuccessful() throws SQLiteException{
		try{
			if(mSQLiteDatabase.inTransaction())
				mSQLiteDatabase.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			throw new SQLiteException("Exception in setTransactionSuccessful");
		}
	}

	/**
	 * トランザクションを終了<br/>
	 * 成功としてマーク済みの場合はコミット、そうでない場合はロールバックされる<br/>
	 * トランザクション外の場合は単に無視される
	 * @throws SQLiteException
	 */
	public void endTransaction() throws SQLiteException{
		try{
			if(mSQLiteDatabase.inTransaction())
				mSQLiteDatabase.endTransaction();
		}catch(Exception e){
			e.printStackTrace();
			throw new SQLiteException("Exception in endTransaction");
		}
	}
}
