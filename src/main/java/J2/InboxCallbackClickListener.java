package J2;

/**
 * App code that the shrinker moved into this package: the click listener of the inbox gift and message bindings. It forwards the click to the binding
 * with the source id it was made with.
 */
public final class InboxCallbackClickListener implements android.view.View.OnClickListener {
    final InboxOnClickCallback mListener;
    final int mSourceId;

    public InboxCallbackClickListener(InboxOnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
