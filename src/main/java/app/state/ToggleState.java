/*
 * Declares two boolean queries for implementers: whether something is ready and whether it is
 * active.
 */
package app.state;

public interface ToggleState {
    boolean isReady();
    boolean isActive();
}
