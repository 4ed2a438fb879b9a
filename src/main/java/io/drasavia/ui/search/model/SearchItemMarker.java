/*
 * Empty interface used as the common type of SearchHistoryEmpty.
 */
package io.drasavia.ui.search.model;

public interface SearchItemMarker {
}
