/*
 * Offers two ways to close the app. exitApplication starts ExitActivity in a fresh, cleared task;
 * that activity finishes itself and then ends the process. In the broadcast scheme, each activity
 * registers a receiver through regiFinishReceiver. finishAllActivity then broadcasts
 * INTENT_FINISH_ACTIVITY with optional class names to spare, and every receiver finishes its own
 * activity unless that activity's simple class name is listed. The receiver is registered on the
 * activity itself, so unRegiFinishReceiver must be called with that same activity.
 */
package jp.drasavia.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ExitProcess {
    public final static String INTENT_FINISH_ACTIVITY="intent_finish_activity";
    public final static String EXTRA_KEY_DONT_FINISH_ACTIVITY="extra_key_dont_finish_activity";

    public static void exitApplication(Context context) {
        Intent intent = new Intent(context, ExitActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; together they wipe the existing task so
        // ExitActivity is left alone in it, while EXCLUDE_FROM_RECENTS and NO_ANIMATION keep it
        // out of recents and skip the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static class ExitActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // From API 21 the task is also removed from the recents list; older versions can only
            // finish the activity.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAndRemoveTask();
            } else {
                finish();
            }

            System.runFinalizersOnExit(true);
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());

            finish();
        }
    }

    public static BroadcastReceiver regiFinishReceiver(final AppCompatActivity appCompatActivity){
        BroadcastReceiver receiver =  null;
        try{
            IntentFilter filter = new IntentFilter(INTENT_FINISH_ACTIVITY);
            receiver =  new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        // The activity is captured when the receiver is created, so the receiver
                        // skips work once that activity is already finishing.
                        if (appCompatActivity==null || appCompatActivity.isFinishing()) {
                            return;
                        }
                        boolean isFinish=true;
                        try{
                            // Names are compared with getSimpleName, so the package is ignored:
                            // sending "MainActivity" spares every activity whose class is named
                            // MainActivity.
                            String[] keys=intent.getStringArrayExtra(EXTRA_KEY_DONT_FINISH_ACTIVITY);
                            if(keys!=null){
                                for (int i=0;i<keys.length;i++){
                                    if(keys[i].equals(appCompatActivity.getClass().getSimpleName())){
                                        isFinish=false;
                                        break;
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(isFinish){
                            appCompatActivity.finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            appCompatActivity.registerReceiver(receiver,filter);
        }catch (Exception e){
            // A null return tells callers registration failed, and unRegiFinishReceiver then does
            // nothing.
            receiver = null;
            e.printStackTrace();
        }
        return receiver;
    }

    public static void unRegiFinishReceiver(AppCompatActivity appCompatActivity,BroadcastReceiver receiver){
        if(receiver!=null){
            appCompatActivity.unregisterReceiver(receiver);
        }
    }

    public static void finishAllActivity(Context context,String... keys){
        try{
            Intent intent=new Intent(INTENT_FINISH_ACTIVITY);
            // Calling with no keys passes an empty array, which spares nothing; a null array
            // leaves the extra out, and every activity finishes in both cases.
            if(keys!=null){
                intent.putExtra(EXTRA_KEY_DONT_FINISH_ACTIVITY,keys);
            }
            context.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
