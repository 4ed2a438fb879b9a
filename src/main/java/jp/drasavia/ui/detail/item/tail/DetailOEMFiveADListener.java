/*
 * Receives the ad callbacks and writes each one to the debug log. Each message carries the type
 * string given at construction, the event name and the slot id reported by the ad manager, and
 * nothing else is done with the events.
 */
package jp.drasavia.ui.detail.item.tail;

import android.app.Activity;
import android.util.Log;

import com.elvovia.oemad.OemFiveAdInterface;
import com.elvovia.oemad.OemFiveAdListener;

public class DetailOEMFiveADListener implements OemFiveAdListener {
	/**
	 * Class.toString adds a "class " prefix before the full class name, so the log tag starts with
	 * that word.
	 */
	private static final String TAG = DetailOEMFiveADListener.class.toString();
	private final Activity mActivity;
	private final String mType;

	public DetailOEMFiveADListener(Activity act, String type) {
		mActivity = act;
		// The type string starts every log line, which tells apart several listeners that share
		// one log.
		mType = type;
	}
	
	
	/**
	 * Every callback writes through this one helper at debug level.
	 */
	private void log(String message) {
		Log.d(TAG, message);
	}

	@Override
	public void onOemFiveAdLoad(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdLoad. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdError(OemFiveAdInterface adManager,
			ErrorCode errorCode) {
		// Errors also carry the error code after the slot id.
		log(mType + ": onOemFiveAdError. " + adManager.getSlotId() + ": " + errorCode);
	}

	@Override
	public void onOemFiveAdClick(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdClick. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdClose(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdClose. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdStart(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdStart. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdPause(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdPause. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdResume(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdResume. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdViewThrough(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdViewThrough. " + adManager.getSlotId());
	}

	@Override
	public void onOemFiveAdReplay(OemFiveAdInterface adManager) {
		log(mType + ": onOemFiveAdReplay. " + adManager.getSlotId());
	}
}
