/*
 * Stateless SearchItemMarker value, shared through the single EMPTY field.
 */
package io.drasavia.ui.search.model;

public final class SearchHistoryEmpty implements SearchItemMarker {

    public static final SearchHistoryEmpty EMPTY = new SearchHistoryEmpty();
}
