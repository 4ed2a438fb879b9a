/*
 * Keeps one process-wide view of connectivity, built from the application returned by
 * BaseDrasaviaApplication.getIns(). The constructor looks up the ConnectivityManager and registers
 * a receiver for connectivity-change broadcasts. Each broadcast re-runs isNetworkConnected() and
 * passes the result to the single registered Listener. isNetworkConnected() and isWifiConnected()
 * can also be polled directly, and both return false when an exception is thrown.
 */
package jp.drasavia.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.utils.DebugLog;

public class NetworkState {
	private static NetworkState ins = null;
	private ConnectivityManager connectivityManager = null;
	/**
	 * Only one listener is held: setListener replaces any earlier one, and null stops
	 * notifications.
	 */
	private Listener mStateListener = null;

	private NetworkState(Application app){

		// With no application the manager stays null and no receiver is registered, so
		// isNetworkConnected() then reports true.
		if(app == null)return;

		try {
			connectivityManager = (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);

			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

			// The receiver reads mStateListener when each broadcast arrives, so a listener set
			// after construction still gets updates.
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
						if(mStateListener != null)mStateListener.onNetworkState(isNetworkConnected());
					}
				}
			}, filter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates the instance on the first call; later calls return that same instance, so the
	 * application given at the first call is the one used.
	 */
	public static NetworkState getIns(){

		if(ins == null) ins = new NetworkState(BaseDrasaviaApplication.getIns());

		return ins;
	}
	public void setListener(Listener listener){
		mStateListener = listener;
	}
	/**
	 * インターネット接続の有無を確認します
	 * @return true: 接続中（接続の可否含む），false: 未接続
	 */
	public boolean isNetworkConnected(){
		try {
			if(connectivityManager == null){
				// Without a manager the state cannot be read, so true is returned and callers
				// behave as if online.
				return true;
			}
			NetworkInfo network = connectivityManager.getActiveNetworkInfo();
			if (null != network  ) {
				String type = null;
				// Only these five types count as connected. An active network of any other type
				// leaves type null and falls through to false; for example, TYPE_ETHERNET gives
				// false.
				switch(network.getType()){
					case ConnectivityManager.TYPE_MOBILE: 	type = "TYPE_MOBILE"; break;
					case ConnectivityManager.TYPE_MOBILE_DUN: type = "TYPE_MOBILE_DUN"; break;
					case ConnectivityManager.TYPE_WIFI: 	type = "TYPE_WIFI"; break;
					case ConnectivityManager.TYPE_WIMAX: 	type = "TYPE_WIMAX"; break;
					case ConnectivityManager.TYPE_BLUETOOTH: type = "TYPE_BLUETOOTH"; break;
				}
				if(type != null){
					DebugLog.i("[isNetwork] Connected [Type = " + type + "]");
					return true;
				}
			}
			DebugLog.i("[isNetwork] Not Connected");
			return false;
		} catch (Exception e) {
			DebugLog.e("Exception during isNetworkConnected(). - " + e.getLocalizedMessage());
			return false;
		}
	}

	public boolean isWifiConnected(){
		try {
			// WiMAX counts as Wi-Fi here. A null manager throws inside the try, so the catch
			// returns false, unlike isNetworkConnected().
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if( info == null)return false;
			switch(info.getType()){
				case ConnectivityManager.TYPE_WIMAX:
				case ConnectivityManager.TYPE_WIFI: return true;
				default: return false;
			}
		}
		catch (Exception e) {
			DebugLog.e("Exception during isWifiConnected(). - " + e.getLocalizedMessage());
			return false;
		}
	}

	public interface Listener{
		void onNetworkState(boolean connect);
	}
}
