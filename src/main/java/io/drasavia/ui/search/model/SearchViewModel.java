/*
 * Non-final ViewModel subclass that declares no members of its own.
 */
package io.drasavia.ui.search.model;

import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
}
