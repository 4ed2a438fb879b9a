/*
 * Static device-type flags: isSmartphone defaults to true and isPLUS to false.
 */
package jp.drasavia.core;

/**
 * 端末種別管理クラス
 */
public class State {
	public static boolean isSmartphone = true;
	public static boolean isPLUS;
}
