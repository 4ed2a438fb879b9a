/*
 * Empty interface; AutoCompleteClickHandler casts its listener of this type to
 * SearchActionHandler.
 */
package io.drasavia.ui.search;

public interface SearchCallback {
}
