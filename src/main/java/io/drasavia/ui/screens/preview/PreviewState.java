/*
 * Empty abstract base type for preview states, extended by PreviewLoading.
 */
package io.drasavia.ui.screens.preview;

public abstract class PreviewState {
}
