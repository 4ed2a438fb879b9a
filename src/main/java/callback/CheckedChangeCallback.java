package callback;

/**
 * Receives the checked changes of a data-binding layout; sourceId tells which button changed.
 */
public interface CheckedChangeCallback {
    /**
     * callbackArg_0 is the button that changed, and callbackArg_1 its new checked state.
     */
    void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
}
