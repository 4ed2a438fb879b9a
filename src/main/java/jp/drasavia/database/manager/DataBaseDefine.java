/*
 * Holds the database file name, the table and column names, and the CREATE TABLE statements that
 * DBOpenHelper.onCreate runs. The statements use IF NOT EXISTS, so running them against a database
 * that already has the tables changes nothing.
 */
package jp.drasavia.database.manager;

import android.provider.BaseColumns;

@Deprecated
public class DataBaseDefine {
	//DB関係
	public static final String DRASAVIA_DATABASE_NAME = "drasavia.db";

	/**
	 * アイテム閲覧情報
	 */
	//アイテム閲覧情報テーブル
	public static final String DRASAVIA_TABLE_ARTICLE_HISTORY = "Tbl_article_history";
	//アイテム閲覧情報テーブルキー定義
	public static final String DRASAVIA_TABLE_ARTICLE_HISTORY_ID = BaseColumns._ID;
	/**
	 * The history id column is BaseColumns._ID, which DatabaseManager reads back as the value
	 * stored for each article number.
	 */
	public static final String DRASAVIA_TABLE_ARTICLE_HISTORY_NO = "article_no";


	/**
	 * bcookeiデータ
	 */
	//bcookeiテーブル
	public static final String DRASAVIA_TABLE_B_COOKEI = "Tbl_bcookei";
	//bcookeiテーブル定義
	public static final String DRASAVIA_TABLE_B_COOKEI_KEY = "_key";
	/**
	 * The row whose key column holds "bcookei" keeps the stored value in this column, and
	 * getBcookei reads it from here.
	 */
	public static final String DRASAVIA_TABLE_B_COOKEI_CONTENT = "_content";
	/**
	 * 購入したトークン
	 */
	//Purchaseテーブル
	public static final String DRASAVIA_TABLE_PURCHASE = "Tbl_purchase";
	//Purchaseテーブル定義
	public static final String DRASAVIA_TABLE_PURCHASE_KEY_PAYMENTSEQ = "paymentSeq";
	public static final String DRASAVIA_TABLE_PURCHASE_KEY_ITEMSEQ = "itemSeq";
	public static final String DRASAVIA_TABLE_PURCHASE_KEY_PURCHASETOKEN = "purchaseToken";
	public static final String DRASAVIA_TABLE_PURCHASE_KEY_CURRENCY = "currency";
	public static final String DRASAVIA_TABLE_PURCHASE_KEY_PRICE = "price";

	/*
	 * SCHEMA定義
	 */
	//アイテム閲覧情報Schema定義
	public static String getArticleHistorySchema(){
		// Each history row gets an auto-incrementing integer id next to the article number text,
		// so ids keep rising across inserts and are not reused after deletes.
		return "CREATE TABLE IF NOT EXISTS "+DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY+" ("
				+DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+DataBaseDefine.DRASAVIA_TABLE_ARTICLE_HISTORY_NO+" TEXT )";
	}

	//bcookeiTableSchema定義
	public static String getBCookeiSchema(){
		return "CREATE TABLE IF NOT EXISTS "+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI+" ("
				+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY+" TEXT, "
				+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_CONTENT+" TEXT )";
	}
	//purchaseTableSchema定義
	public static String getPurchaseSchema(){
		return "CREATE TABLE IF NOT EXISTS "+DataBaseDefine.DRASAVIA_TABLE_PURCHASE+" ("
				+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_KEY+" TEXT, "
				+DataBaseDefine.DRASAVIA_TABLE_B_COOKEI_CONTENT+" TEXT )";
	}
}
