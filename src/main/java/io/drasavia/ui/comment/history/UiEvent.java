/*
 * Abstract parent with no members, extended by the comment history screen's UI events such as
 * ShowToastMessage.
 */
package io.drasavia.ui.comment.history;

public abstract class UiEvent {
}
