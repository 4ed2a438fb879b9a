package J2;

/**
 * App code that the shrinker moved into this package: the click receiver of the home top banner and inbox gift and message bindings; sourceId tells which view was clicked.
 */
public interface OnClickCallback {
    /**
     * callbackArg_0 is the clicked view, passed through unchanged.
     */
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
