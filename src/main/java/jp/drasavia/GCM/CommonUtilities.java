package jp.drasavia.GCM;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Holds the push configuration constants, the helper that relays an incoming push message to
 * the app as a local broadcast, and the foreground check the push receivers share.
 */
public final class CommonUtilities {
	
    // give your server registration url here
	public static final String SERVER_URL = "Http://app-server.example";

    // Google project id
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    // 넘어온 메세지를 브로드캐스트 수신하기 위한 필터 명
    public static final String DISPLAY_MESSAGE_ACTION = "jp.drasavia.android.gcm.app.DISPLAY_MESSAGE";

    // 넘어온 메세지를 가져오기위한 인텐트의 키값
    public static final String EXTRA_MESSAGE = "message";

    public static final String IS_BADGE = "isbadge";

    public static void displayMessage(Context context, String message, boolean isBadge)
    {
        // Receivers must register for DISPLAY_MESSAGE_ACTION and read EXTRA_MESSAGE and IS_BADGE;
        // renaming any of these constants breaks every receiver.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(IS_BADGE, isBadge);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * True when this app's process is listed among the running processes with foreground
     * importance; false when it is absent or the list is unavailable.
     */
    public static boolean isProcessForeground(ActivityManager manager)
    {
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes)
        {
            if (process.pid == pid)
            {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
