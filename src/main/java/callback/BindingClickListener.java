package callback;

/**
 * Click listener of a data-binding layout: forwards the click to the binding with the source id it was made with.
 */
public final class BindingClickListener implements android.view.View.OnClickListener {
    final BindingClickCallback mListener;
    final int mSourceId;

    public BindingClickListener(BindingClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // There is one listener per view. The source id, fixed at construction, is what tells the
        // views apart.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
