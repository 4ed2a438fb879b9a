/*
 * Adapts a Kotlin no-argument Boolean function to one shared listener, passing a fixed source id
 * so that listener can tell which caller fired.
 */
package jp.drasavia.generated.callback;

public final class Function0 implements kotlin.jvm.functions.Function0<Boolean> {
    final Listener mListener;
    final int mSourceId;
    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public Boolean invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }
    public interface Listener {
        Boolean _internalCallbackInvoke(int sourceId);
    }
}
