/*
 * Delivers authentication results to a MainEventListener on the thread whose looper runs this
 * handler. An AUTH_COMPLETED message calls onAuth with msg.obj cast to String, and other codes are
 * ignored.
 */
package jp.drasavia.libs.purchase.billing.handler;

import android.os.Handler;
import android.os.Message;

import jp.drasavia.libs.purchase.billing.MainEventListener;

public class AuthEventHandler extends Handler {
	
	public static final int AUTH_COMPLETED = 1 ;
	
	private MainEventListener listener ;
	public AuthEventHandler(MainEventListener listener) {
		this.listener = listener ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case AUTH_COMPLETED:
			listener.onAuth((String)msg.obj);
			break;
		}
	}
	
	public void setListener(MainEventListener listener) {
		this.listener = listener ;
	}

}
