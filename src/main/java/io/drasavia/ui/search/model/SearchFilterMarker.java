/*
 * Empty interface used as the common type of SearchNoOpFilter.
 */
package io.drasavia.ui.search.model;

public interface SearchFilterMarker {
}
