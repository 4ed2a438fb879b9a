package callback;

/**
 * Click listener of the terms agreement binding: forwards the click to the binding with the source id it was made with.
 */
public final class ClickListener implements android.view.View.OnClickListener {
    final ClickCallback.ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickCallback.ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // This uses the same ClickHandler as ClickCallback. The source id set at construction
        // tells the views apart.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
