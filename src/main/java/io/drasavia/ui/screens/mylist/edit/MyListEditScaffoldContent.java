package io.drasavia.ui.screens.mylist.edit;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusManager;

import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

// Compose/lambda type: Function3
// Compose composable lambda: MyListEditScaffoldContent
public final class MyListEditScaffoldContent implements Function3 {
    public final FocusManager focusManager;
    public final SnapshotStateMap selectionMap;
    public final Context context;
    public final SnapshotStateList selectedItems;
    public final MutableState isEditing;
    public final MutableState query;
    public final MutableState showDialog;
    /**
     * Set only by the constructors, 0 by the first and 1 by the second. invoke treats anything but
     * 0 as the select path.
     */
    public final int caseId;
    /**
     * The slots from state through launcher hold different types per constructor. For example,
     * launcher is a ManagedActivityResultLauncher in case 0 but a SnapshotStateMap in case 1, so
     * the field names do not describe the case 1 values.
     */
    public final Object state;
    public final Object items;
    public final Object scope;
    public final Object viewModel;
    public final Object countMap;
    public final Object titleMap;
    public final Object priceMap;
    public final Object launcher;

    /**
     * Edit-screen constructor. Seven of the eight Object slots receive a MutableState, and
     * launcher receives the result launcher.
     */
    public MyListEditScaffoldContent(FocusManager focusManager, MutableState isEditing,
            MutableState query, Context context,
            ManagedActivityResultLauncher launcher,
            SnapshotStateList selectedItems,
            MutableState showDialog, SnapshotStateMap selectionMap,
            MutableState state, MutableState items, MutableState scope, MutableState viewModel,
            MutableState countMap, MutableState titleMap, MutableState priceMap) {
        // Sends this instance down the editScaffoldContent branch.
        this.caseId = 0;
        this.focusManager = focusManager;
        this.isEditing = isEditing;
        this.query = query;
        this.context = context;
        this.launcher = launcher;
        this.selectedItems = selectedItems;
        this.showDialog = showDialog;
        this.selectionMap = selectionMap;
        this.state = state;
        this.items = items;
        this.scope = scope;
        this.viewModel = viewModel;
        this.countMap = countMap;
        this.titleMap = titleMap;
        this.priceMap = priceMap;
    }

    /**
     * Select-screen constructor. Here the launcher slot gets a fourth SnapshotStateMap, and state,
     * items, scope and viewModel get a pager state, a list, a coroutine scope and the select view
     * model.
     */
    public MyListEditScaffoldContent(FocusManager focusManager,
            PagerState state, List items, CoroutineScope scope,
            SnapshotStateMap selectionMap,
            MyListSelectViewModel viewModel, Context context,
            SnapshotStateList selectedItems,
            SnapshotStateMap countMap,
            SnapshotStateMap titleMap,
            SnapshotStateMap priceMap,
            SnapshotStateMap launcher,
            MutableState isEditing,
            MutableState query, MutableState showDialog) {
        // Any nonzero value routes to selectScaffoldContent, and this constructor uses 1.
        this.caseId = 1;
        this.focusManager = focusManager;
        this.state = state;
        this.items = items;
        this.scope = scope;
        this.selectionMap = selectionMap;
        this.viewModel = viewModel;
        this.context = context;
        this.selectedItems = selectedItems;
        this.countMap = countMap;
        this.titleMap = titleMap;
        this.priceMap = priceMap;
        this.launcher = launcher;
        this.isEditing = isEditing;
        this.query = query;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (caseId) {
            case 0:
                final PaddingValues padding = (PaddingValues) p0;
                final Composer composer = (Composer) p1;
                final int n = (Integer) p2;
                // These casts back to MutableState hold only because the first constructor stored
                // MutableState in these slots, and a case 1 instance never reaches this branch.
                final MutableState titleMap = (MutableState) this.titleMap;
                final MutableState priceMap = (MutableState) this.priceMap;
                // The fifteen captured values go first, in the edit function's parameter order,
                // followed by the scaffold's padding, composer and flags.
                return MyListEditScreenKt.editScaffoldContent(this.focusManager,
                        this.isEditing,
                        this.query,
                        this.context,
                        (ManagedActivityResultLauncher) this.launcher,
                        this.selectedItems,
                        this.showDialog,
                        this.selectionMap,
                        (MutableState) this.state,
                        (MutableState) this.items,
                        (MutableState) this.scope,
                        (MutableState) this.viewModel,
                        (MutableState) this.countMap,
                        titleMap,
                        priceMap,
                        padding,
                        composer,
                        n);
            default:
                final PaddingValues padding2 = (PaddingValues) p0;
                final Composer composer2 = (Composer) p1;
                // Unboxing throws NullPointerException if the flags argument is null.
                final int n2 = (Integer) p2;
                // Arguments follow the second constructor's parameter order, which differs from
                // case 0. The fifteen captured values come first, then padding2, composer2 and n2.
                return MyListSelectScreenKt.selectScaffoldContent(this.focusManager,
                        (PagerState) this.state,
                        (List) this.items,
                        (CoroutineScope) this.scope,
                        this.selectionMap,
                        (MyListSelectViewModel) this.viewModel,
                        this.context,
                        this.selectedItems,
                        (SnapshotStateMap) this.countMap,
                        (SnapshotStateMap) this.titleMap,
                        (SnapshotStateMap) this.priceMap,
                        (SnapshotStateMap) this.launcher,
                        this.isEditing,
                        this.query,
                        this.showDialog,
                        padding2,
                        composer2,
                        n2);
        }
    }
}
