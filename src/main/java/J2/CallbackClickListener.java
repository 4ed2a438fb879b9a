package J2;

/**
 * App code that the shrinker moved into this package: the click listener of the home top banner and inbox gift and message bindings. It forwards the click to the binding
 * with the source id it was made with.
 */
public final class CallbackClickListener implements android.view.View.OnClickListener {
    final OnClickCallback mListener;
    final int mSourceId;

    public CallbackClickListener(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The listener keeps no state of its own. The binding tells its views apart only by
        // mSourceId.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
