/*
 * Bundles everything one focus action needs and forwards it unchanged to a MyListSelectScreenKt
 * handler when invoked with no arguments. That is a snapshot map, a row index, a list, a count,
 * the view model, the keyboard controller, the focus manager and a mutable state. Which of the two
 * handlers runs is fixed by kind at construction, so one class serves both callbacks.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FocusActionSupplier implements Function0 {
    public final int kind;
    public final SnapshotStateMap map;
    public final int index;
    public final List list;
    public final int count;
    public final MyListSelectViewModel viewModel;
    public final SoftwareKeyboardController keyboard;
    public final FocusManager focusManager;
    public final MutableState state;

    public FocusActionSupplier(SnapshotStateMap map, int index, List list, int count, MyListSelectViewModel viewModel, SoftwareKeyboardController keyboard, FocusManager focusManager, MutableState state, int kind) {
        this.kind = kind;
        this.map = map;
        this.index = index;
        this.list = list;
        this.count = count;
        this.viewModel = viewModel;
        this.keyboard = keyboard;
        this.focusManager = focusManager;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind 0 runs focusAction and every other value runs focusActionDone, both with the same
        // eight captured values in the same order.
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.focusAction(this.map, this.index, this.list, this.count, this.viewModel, this.keyboard, this.focusManager, this.state);
            default:
                return MyListSelectScreenKt.focusActionDone(this.map, this.index, this.list, this.count, this.viewModel, this.keyboard, this.focusManager, this.state);
        }
    }
}
