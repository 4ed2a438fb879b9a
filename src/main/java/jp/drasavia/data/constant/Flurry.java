package jp.drasavia.data.constant;

/**
 * Flurry（アナリティクスツール）に関する定数を定義するクラス
 *
 */
public class Flurry {
	//Flurry Uniq Key
	public static String UNIQUE_APPLICATION_KEY =  "YOUR_FLURRY_API_KEY";
}
