/*
 * Stateless SearchFilterMarker implementation, shared through the single INSTANCE field.
 */
package io.drasavia.ui.search.model;

public final class SearchNoOpFilter implements SearchFilterMarker {

    public static final SearchNoOpFilter INSTANCE = new SearchNoOpFilter();
}
