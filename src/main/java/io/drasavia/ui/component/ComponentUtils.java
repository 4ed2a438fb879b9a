/*
 * Declares an empty final class with no fields or methods written.
 */
package io.drasavia.ui.component;

public final class ComponentUtils {}
