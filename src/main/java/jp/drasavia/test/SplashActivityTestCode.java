/*
 * Computes a minimum and a maximum version code that callers read through the two getters. In
 * debug mode the constructor reads a test mode from the launching intent. settingUpdateDialog must
 * run before the getters, which return 0 until then.
 */
package jp.drasavia.test;

import android.content.Intent;

import jp.drasavia.utils.DebugLog;

public class SplashActivityTestCode{
	public static final String TEST_UPDATE_DIALOG = "test_update_dialog";
	public static final int TYPE_TEST_UPDATE_DIALOG_NONE = 0;
	public static final int TYPE_TEST_UPDATE_DIALOG_FOURCE = 1;
	public static final int TYPE_TEST_UPDATE_DIALOG_SELECT = 2;

	private int typeTestUpdateDialog = 0;
	private int appMinVersionCode = 0;
	private int appMaxVersionCode = 0;
	public SplashActivityTestCode(Intent intent){
		if(DebugLog.isDebugMode == false)return;
		typeTestUpdateDialog = intent.getIntExtra(TEST_UPDATE_DIALOG, TYPE_TEST_UPDATE_DIALOG_NONE);
	}
	/**
	 * Outside debug mode the mode is forced to none, so min and max pass through unchanged. With
	 * cv=10, mode 1 gives 11 and 12, and mode 2 gives 9 and 12.
	 */
	public void settingUpdateDialog(int min, int max, int cv){
		if(DebugLog.isDebugMode == false){
			typeTestUpdateDialog = TYPE_TEST_UPDATE_DIALOG_NONE;
		}
		switch(typeTestUpdateDialog){
			case TYPE_TEST_UPDATE_DIALOG_NONE:
			default:
				appMinVersionCode = min;
				appMaxVersionCode = max;
				break;
			case TYPE_TEST_UPDATE_DIALOG_FOURCE:
				appMinVersionCode = cv + 1;
				appMaxVersionCode = cv + 2;
				break;
			case TYPE_TEST_UPDATE_DIALOG_SELECT:
				appMinVersionCode = cv - 1;
				appMaxVersionCode = cv + 2;
				break;
		}
	}
	public int getAppMinVersionCode(){
		return appMinVersionCode;
	}
	public int getAppMaxVersionCode(){
		return appMaxVersionCode;
	}
}
