/*
 * Supplies per-item content for a lazy list. The list calls it with a LazyItemScope, the item
 * index, a Composer and change flags. It forwards these, together with the captured list, query,
 * count, view model, keyboard controller, focus manager, snapshot map and mutable state, to a
 * MyListSelectScreenKt item function. The kind set at construction picks lazyListItem or
 * lazyListItemUpdate.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class LazyItemsComposable implements Function4 {
    public final int kind;
    public final List list;
    public final String query;
    public final int count;
    public final MyListSelectViewModel viewModel;
    public final SoftwareKeyboardController keyboard;
    public final FocusManager focusManager;
    public final SnapshotStateMap map;
    public final MutableState state;

    public LazyItemsComposable(List list, String query, int count, MyListSelectViewModel viewModel, SoftwareKeyboardController keyboard, FocusManager focusManager, SnapshotStateMap map, MutableState state, int kind) {
        this.kind = kind;
        this.list = list;
        this.query = query;
        this.count = count;
        this.viewModel = viewModel;
        this.keyboard = keyboard;
        this.focusManager = focusManager;
        this.map = map;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // The boxed index and change flags are unwrapped before the switch so both branches share
        // them. A null or non-Integer argument throws here, before any item function runs.
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int intValue = ((Integer) indexArg).intValue();
        int intValue2 = ((Integer) changedArg).intValue();
        // kind 0 selects lazyListItem and any other value selects lazyListItemUpdate, with
        // identical arguments in identical order.
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.lazyListItem(this.list, this.query, this.count, this.viewModel, this.keyboard, this.focusManager, this.map, this.state, lazyItemScope, intValue, (Composer) composerArg, intValue2);
            default:
                return MyListSelectScreenKt.lazyListItemUpdate(this.list, this.query, this.count, this.viewModel, this.keyboard, this.focusManager, this.map, this.state, lazyItemScope, intValue, (Composer) composerArg, intValue2);
        }
    }
}
