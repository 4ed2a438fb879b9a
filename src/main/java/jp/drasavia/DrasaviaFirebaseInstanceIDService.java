/*
 * Saves the refreshed Firebase token in the shared user info, then subscribes the device to one
 * topic picked by the last digit of the user number.
 */
package jp.drasavia;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.utils.DebugLog;

public class DrasaviaFirebaseInstanceIDService extends FirebaseInstanceIdService {

	// 토큰이 갱신되면 저장하고 토픽을 구독한다.
	@Override
	public void onTokenRefresh(){
		GlobalInfoUser.fireBaserefreshedToken = FirebaseInstanceId.getInstance().getToken();
		DebugLog.v("onTokenRefresh token = ", GlobalInfoUser.fireBaserefreshedToken);

		//userNo 마지막 자리로 subscribeToTopic 처리.
		String strUserNo = String.valueOf(GlobalInfoUser.userNo);
		// For userNo 1234 the last character is '4', so the topic is all-aos-4.
		char subScribeNo = strUserNo.charAt(strUserNo.length() - 1);
		FirebaseMessaging.getInstance().subscribeToTopic("all-aos-"+subScribeNo);
		DebugLog.v("subscribeToTopic = ", GlobalInfoUser.userNo, "all-aos-"+subScribeNo);
	}
}
