package callback;

/**
 * Click listener of the purchase sheet bindings: forwards the click to the binding with the source
 * id it was made with.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickCallback(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The view passes through unchanged. mSourceId, set at construction, tells the binding
        // which view fired.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /** The binding side: sourceId tells which view of the layout was clicked. */
    public interface ClickHandler {
        /**
         * ClickListener uses this handler too, so one binding can receive clicks from both
         * listener classes.
         */
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
