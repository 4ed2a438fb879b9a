/*
 * Starts and cancels device vibration through a lazily created shared instance.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.os.Vibrator;

public class VibrationManager {
	
	/**
	 * シングルトンなインスタンスを作成
	 */
	static public VibrationManager instance;
	
	/**
	 * バイブレータのインスタンス
	 */
	private Vibrator vibe;

	/**
	 * インスタンスを取得する。
	 */
	static public VibrationManager getInstance() {
		if (VibrationManager.instance == null) {
			VibrationManager.instance = new VibrationManager();
		}
		return VibrationManager.instance;
	}
	
	/**
	 * コンストラクタ
	 * 	シングルトンなインスタンスになります。
	 */
	private VibrationManager(){
		if(VibrationManager.instance != null) {
			throw new Error("Singleton double-instantiation, should never happen!");
		}
	}
	
	/**
	 * 指定した振動を実行する。
	 */
	public void vibe(Context ctx, long time){
		// The Vibrator is fetched from the context on each call, so the field only holds the most
		// recent one.
		vibe = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		vibe.vibrate(time);
	}
	
	/**
	 * 振動を停止する。
	 */
	public void stop(Context ctx){
		vibe = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		vibe.cancel();
	}
}
