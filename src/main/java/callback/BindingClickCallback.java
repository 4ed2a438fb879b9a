package callback;

/**
 * Receives the clicks of a data-binding layout; sourceId tells which view of the layout was clicked.
 */
public interface BindingClickCallback {
    /**
     * callbackArg_0 is the clicked view. One method serves every clickable view of the layout.
     */
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
