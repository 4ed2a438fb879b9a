/*
 * Stateless PreviewState subtype, shared through the single INSTANCE field.
 */
package io.drasavia.ui.screens.preview;

public final class PreviewLoading extends PreviewState {

    public static final PreviewLoading INSTANCE = new PreviewLoading();
}
