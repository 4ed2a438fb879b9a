/*
 * Callback base: subclasses implement onComplete; onError returns true by default.
 */
package jp.drasavia.network;

public abstract class NetworkListener {
    public boolean onError(ConnectState serverCode,String msg){
        return true;
    }
    public abstract void onComplete(String msg);
}
