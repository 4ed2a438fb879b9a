/*
 * Limits repeated clicks with one shared one-shot timer that is created on the first call: a call
 * while the timer runs returns false, and any other call starts the timer and returns true.
 */
package jp.drasavia.utils;

import jp.drasavia.manager.TimerManager;

public class ButtonUtil {
    private static TimerManager.TimerObject timerClickCheck;
    /**
     * 連続クリック防止メソッド
     * @return boolean
    */
    public static boolean enableClickFastCheck(){
        return enableClickFastCheck( 600 );
    }
    /**
     * 連続クリック防止メソッド
     * @param time long クリック制限時間
     * @return boolean
    */
    public static boolean enableClickFastCheck( long time ){
        // One static timer serves all callers, so a click anywhere blocks clicks everywhere. With
        // the default of 600, a second call 300 later returns false.
        if( null == timerClickCheck ){
            timerClickCheck = TimerManager.instance.create().setCount( 1 ).setListener(new TimerManager.TimerListener() {
                @Override
                public void onComplete(int complete) {
                }
            });
        }
        if(timerClickCheck.isRunning){
            return false;
        }else {
            timerClickCheck.start( time );
        }
        return true;
    }
}
