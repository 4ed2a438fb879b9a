/*
 * Empty interface used as the common type of DefaultSearchSorter.
 */
package io.drasavia.ui.search.model;

public interface SearchModelMarker {
}
