/*
 * Static values shared by the billing code: history type codes, property use and get codes, the
 * currency code, and purchase-code format patterns.
 */
package jp.drasavia.ui.billing.common;

public class PurchaseConstants {
	public static int PURCHASE_HIST_TYPE = 1;
	public static int PURCHASE_GET_POINT_HIST_TYPE = 2;
	public static int PURCHASE_USED_HIST_TYPE = 3;
	public static int PURCHASE_BUY_COIN_TYPE;
	public static String PURCHASE_FIRST_PROPERTY_USE_TYPE = "0";
	public static String PURCHASE_SECOND_PROPERTY_GET_TYPE = "1";
	public static String PURCHASE_CURRENCY_JP = "JPY";
	/**
	 * The two %d slots take integers, so String.format with 12 and 3 gives "MANGA_12_3".
	 */
	public static String PURCHASE_CODE_DIVIDE_MANGA = "MANGA_%1$d_%2$d";
	public static String PURCHASE_CODE_DIVIDE_NOVEL = "NOVEL_%1$d_%2$d";
	public static String PURCHASE_CODE_DO_CHEER = "CHEER";
}
