/*
 * Turns purchase-flow messages into calls on a MainEventListener, run on this handler's looper
 * thread. Each code reads a different payload: arg1 and arg2 carry coin counts, and obj carries
 * the trace map or the error value. Any exception thrown by a listener call is caught and dropped,
 * so handleMessage returns normally, and unknown codes do nothing.
 */
package jp.drasavia.libs.purchase.billing.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import jp.drasavia.libs.purchase.billing.MainEventListener;

public class IAPEventHandler extends Handler {
	
	public static final int IAP_HANDLE_PURCHASE_SUCCESS_ACTION 		= 1 ;
	public static final int IAP_HANDLE_INCOMPLETEDPURCHASES_SUCCESS_ACTION = 2 ;
	public static final int IAP_HANDLE_PURCHASE_SUCCESS_TRACE_ANALYTICS = 3 ;
	
	public static final int IAP_ERROR_ACTION = -1 ;
	
	private MainEventListener listener ;
	public IAPEventHandler(MainEventListener listener) {
		this.listener = listener ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Log.d("【IAPEventHandlerMSG】" , msg.what+"");
		switch(msg.what ) { 
		case IAP_HANDLE_PURCHASE_SUCCESS_ACTION:
			try {
				// arg1 is the purchase count and arg2 the free count, in the order
				// IAPServiceProvider.requestConsume sets them.
				listener.updateItemStatus( msg.arg1 , msg.arg2 );
			}catch(Exception e) {
			}
			break;
		case IAP_HANDLE_INCOMPLETEDPURCHASES_SUCCESS_ACTION:
			try {
				listener.successPurchase();
			}catch(Exception e) {
			}
			break;
		case IAP_HANDLE_PURCHASE_SUCCESS_TRACE_ANALYTICS:
			Log.d("【IAPEventHandlerTRACE】" , msg.obj+"");
			try{
				listener.tracePurchase((HashMap) msg.obj);
			}catch(Exception e) {
			}
			break;
		case IAP_ERROR_ACTION:
			try{
				listener.onInAppPurchaseException((Integer) msg.obj);
			}catch(Exception e) {
			}
			break;
		}
		
	}
}
