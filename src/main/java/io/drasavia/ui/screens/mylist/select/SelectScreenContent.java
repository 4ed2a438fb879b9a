/*
 * Captures a float size, the screen Density, an expanded state, the selected-items list, the view
 * model and four snapshot maps. It acts as composable content that forwards all of them, plus the
 * Composer and change flags, to selectScreenContent or selectScreenContentUpdate. The state
 * holders themselves are passed on rather than values read from them, so the forwarded functions
 * decide when to read each one. The kind field fixes the target at construction.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public final class SelectScreenContent implements Function2 {
    public final float sizeDp;
    public final Density density;
    public final MutableState expanded;
    public final SnapshotStateList selectedItems;
    public final MyListSelectViewModel viewModel;
    public final SnapshotStateMap checkedMap;
    public final SnapshotStateMap selectionMap;
    public final SnapshotStateMap sizeMap;
    public final SnapshotStateMap titleMap;
    // selects which lambda body runs
    public final int kind;

    /**
     * The four SnapshotStateMap parameters share one type. Swapping their order at a call site
     * still compiles but silently changes which map each forwarded function receives as checked,
     * selection, size or title.
     */
    public SelectScreenContent(float sizeDp, Density density, MutableState expanded, SnapshotStateList selectedItems, MyListSelectViewModel viewModel,
                               SnapshotStateMap checkedMap, SnapshotStateMap selectionMap, SnapshotStateMap sizeMap, SnapshotStateMap titleMap, int kind) {
        this.sizeDp = sizeDp;
        this.density = density;
        this.expanded = expanded;
        this.selectedItems = selectedItems;
        this.viewModel = viewModel;
        this.checkedMap = checkedMap;
        this.selectionMap = selectionMap;
        this.sizeMap = sizeMap;
        this.titleMap = titleMap;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing through the int assignment throws NullPointerException if the flags argument is
        // null. It happens before the switch so both branches get the same value.
        int changed = (Integer) changedArg;
        // kind 0 calls selectScreenContent and any other value calls selectScreenContentUpdate,
        // each with the same eleven arguments in the same order.
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.selectScreenContent(this.sizeDp, this.density, this.expanded, this.selectedItems, this.viewModel, this.checkedMap, this.selectionMap, this.sizeMap, this.titleMap, composer, changed);
            default:
                return MyListSelectScreenKt.selectScreenContentUpdate(this.sizeDp, this.density, this.expanded, this.selectedItems, this.viewModel, this.checkedMap, this.selectionMap, this.sizeMap, this.titleMap, composer, changed);
        }
    }
}
