/*
 * Stateless SearchModelMarker implementation, shared through its single INSTANCE.
 */
package io.drasavia.ui.search.model;

public final class DefaultSearchSorter implements SearchModelMarker {

    public static final DefaultSearchSorter INSTANCE = new DefaultSearchSorter();
}
