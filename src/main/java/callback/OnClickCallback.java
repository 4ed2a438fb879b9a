package callback;

/**
 * Receives the clicks of a data-binding layout (comment cells and home banner); sourceId tells which view was clicked.
 */
public interface OnClickCallback {
    /**
     * callbackArg_0 is the clicked view. The binding branches on sourceId.
     */
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
