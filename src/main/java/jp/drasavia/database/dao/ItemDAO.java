/*
 * Records viewed article numbers, checks whether one was recorded, and keeps a single bcookei
 * value and purchase rows in the app's SQLite database. Each call fetches the shared DBOpenHelper
 * singleton, whose one open handle serves both reads and writes. Reads go through DatabaseManager
 * raw queries. Writes use SQLiteDatabase insert and delete wrapped in the helper's transaction
 * calls. Failures are caught inside each method and turned into 0, -1 or null rather than thrown.
 */
package jp.drasavia.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import jp.drasavia.database.manager.DBOpenHelper;
import jp.drasavia.database.manager.DataBaseDefine;
import jp.drasavia.database.manager.DatabaseManager;

@Deprecated
public class ItemDAO {

	/**
	 * 閲覧したアイテムを取得
	 */
	public static int getItemList(Context context,HashMap<String,Long> map){

		try{
			DBOpenHelper dbOpenHelper = DBOpenHelper.getInstance(context);
			DatabaseManager manager = new DatabaseManager(dbOpenHelper.getReadableDatabase());
			String query = "SELECT * FROM "+DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY;
			manager.selectItemList(query,map);
			// The count includes any entries the caller's map already held, and rows are keyed by
			// article number, so repeats collapse: rows (1,"A"),(2,"B"),(3,"A") leave {A=3, B=2}
			// and return 2.
			return map.size();
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
	}
	/**
	 * 閲覧したアイテムを追加
	 */
	public static long insertItem(Context context,String articleNo){
		ContentValues cv = new ContentValues();
		cv.put(DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_NO, articleNo);
		DBOpenHelper dbOpenHelper = null;
		long id;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			dbOpenHelper.beginTransaction();
			// insert returns the new row id, or -1 when SQLite rejects the row; a thrown exception
			// also ends as -1 below.
			id = db.insert(DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY, null, cv);
			dbOpenHelper.setTransactionSuccessful();
		}catch(Exception e){
			id =-1;
		}finally{
			// endTransaction commits only if setTransactionSuccessful ran first, so a failure
			// before it rolls the insert back.
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}
		return id;
	}

	/**
	 * 指定のアイテムが存在するかチェック
	 */
	public static int checkItem(Context context,String articleNo){
		DBOpenHelper dbOpenHelper = null;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
	        DatabaseManager manager = new DatabaseManager(dbOpenHelper.getReadableDatabase());
			// シングルクォートをエスケープしてSQLに埋め込む
			String query = "SELECT COUNT(*) FROM "+DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY+" WHERE "
				+ DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_NO + " is '" +  String.valueOf(articleNo).replace("'", "''")+"'";
			// The escaping turns O'Neil into 'O''Neil', and String.valueOf makes a null articleNo
			// the literal text null; the result is the first column of the count row, or 0 on any
			// failure.
			return manager.selectCount(query);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// No transaction is begun here, so this only ends one if another caller left it open
			// on the shared database.
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}
		return 0;
	}

	/**
	 * bcookei保存
	 */
	public static long saveBcookei(Context context,String bcookei){
		ContentValues cv = new ContentValues();
		// The key is always the literal "bcookei", the same value getBcookei filters on.
		cv.put(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY, "bcookei");
		cv.put(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_CONTENT, bcookei);
		DBOpenHelper dbOpenHelper = null;
		long id;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			dbOpenHelper.beginTransaction();
			// deleteBcookei joins the transaction opened just above, marks it successful and ends
			// it, so the old rows are committed as deleted and the insert below runs outside any
			// transaction; the setTransactionSuccessful and endTransaction that follow then do
			// nothing.
			deleteBcookei(context);
			id = db.insert(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI, null, cv);
			dbOpenHelper.setTransactionSuccessful();
		}catch(Exception e){
			id =-1;
		}finally{
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}
		return id;
	}
	/**
	 * 購入したトークン保存
	 */
	public static long savePurchase(Context context,String paymentSeq, String purchaseToken, String itemSeq, String  currency, float price){
		ContentValues cv = new ContentValues();
		cv.put(DataBaseDefine.DRASAVIA_TABLE_PURCHASE_KEY_PAYMENTSEQ, paymentSeq);
		cv.put(DataBaseDefine.DRASAVIA_TABLE_PURCHASE_KEY_ITEMSEQ, itemSeq);
		cv.put(DataBaseDefine.DRASAVIA_TABLE_PURCHASE_KEY_PURCHASETOKEN, purchaseToken);
		cv.put(DataBaseDefine.DRASAVIA_TABLE_PURCHASE_KEY_CURRENCY, currency);
		cv.put(DataBaseDefine.DRASAVIA_TABLE_PURCHASE_KEY_PRICE, price);
		DBOpenHelper dbOpenHelper = null;
		long id;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			dbOpenHelper.beginTransaction();
			// As in saveBcookei, this clears the bcookei table and closes the open transaction
			// before the purchase row is inserted.
			deleteBcookei(context);
			id = db.insert(DataBaseDefine.DRASAVIA_TABLE_PURCHASE, null, cv);
			dbOpenHelper.setTransactionSuccessful();
		}catch(Exception e){
			id =-1;
		}finally{
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}
		return id;
	}

	/**
	 * bcookei取得
	 */
	public static String getBcookei(Context context,String articleNo){
		HashMap<String,String> map = new HashMap<String, String>();
		DBOpenHelper dbOpenHelper = null;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
			DatabaseManager manager = new DatabaseManager(dbOpenHelper.getReadableDatabase());
			String query = "SELECT " +DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY
					+", "+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_CONTENT
					+ " FROM "+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI
					+ " WHERE "+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY
					+ " is 'bcookei'" ;
			// Each matching row is put under its key, so if several rows carry "bcookei" the last
			// one read wins.
			manager.selectBCookei(query,map);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}

		// Returns null when no row was found or the query failed.
		return map.get("bcookei");
	}

	/**
	 * bcookeiテーブル内全レコード削除
	 */
	public static long deleteBcookei(Context context){
		DBOpenHelper dbOpenHelper = null;
		long id;
		try{
			dbOpenHelper = DBOpenHelper.getInstance(context);
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			dbOpenHelper.beginTransaction();
			// A null where clause deletes every row and returns how many were removed.
			id = db.delete(DataBaseDefine.DRASAVIA_TABLE_B_COOKEI, null, null);
			dbOpenHelper.setTransactionSuccessful();
		}catch(Exception e){
			id =-1;
		}finally{
			if(dbOpenHelper != null)
				dbOpenHelper.endTransaction();
		}
		return id;
	}

}
