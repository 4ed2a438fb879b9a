package io.drasavia.ui.screens.mylist.edit;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function2;

// Compose/lambda type: Function2
// Compose composable lambda: MyListEditScreenContent
public final class MyListEditScreenContent implements Function2 {
    /**
     * 0 selects topBarContent, and any other value, not just 1, selects bottomBarContent.
     */
    public final int caseId;
    /**
     * Primitive values such as padding and enabled are copied at construction, so a later change
     * in the caller's variable is not seen by this instance.
     */
    public final float padding;
    public final MyListEditViewModel viewModel;
    public final boolean enabled;
    public final Activity activity;
    public final Context context;
    /**
     * The MutableState, SnapshotStateList and SnapshotStateMap fields are references to the
     * caller's objects, so both bars work on the same holders rather than on copies.
     */
    public final MutableState showDialog;
    public final MutableState selectedCount;
    public final MutableState searchText;
    /**
     * A boxed Integer that may be null, and it is forwarded without unboxing. The flags argument,
     * by contrast, is unboxed.
     */
    public final Integer index;
    public final SnapshotStateList selectedItems;
    public final SnapshotStateMap selectedMap;
    public final MutableState isEditing;
    public final MutableState isSelectAll;
    public final MutableState dialogVisible;
    public final MutableState sortOrder;
    public final MutableState filter;
    public final MutableState pageTitle;
    public final MutableState scrollState;

    public MyListEditScreenContent(float padding, MyListEditViewModel viewModel, boolean enabled,
            Activity activity, Context context, MutableState showDialog,
            MutableState selectedCount, MutableState searchText, Integer index,
            SnapshotStateList selectedItems, SnapshotStateMap selectedMap,
            MutableState isEditing, MutableState isSelectAll, MutableState dialogVisible,
            MutableState sortOrder, MutableState filter, MutableState pageTitle,
            MutableState scrollState, int caseId) {
        this.caseId = caseId;
        this.padding = padding;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.activity = activity;
        this.context = context;
        this.showDialog = showDialog;
        this.selectedCount = selectedCount;
        this.searchText = searchText;
        this.index = index;
        this.selectedItems = selectedItems;
        this.selectedMap = selectedMap;
        this.isEditing = isEditing;
        this.isSelectAll = isSelectAll;
        this.dialogVisible = dialogVisible;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.pageTitle = pageTitle;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Cast before the switch, so a non-Composer first argument fails for every caseId.
        final Composer composer = (Composer) p0;
        switch (caseId) {
            case 0: {
                // Unboxing throws NullPointerException if the flags argument is null.
                final int n = (Integer) p1;
                return MyListEditScreenKt.topBarContent(this.padding,
                        this.viewModel,
                        this.enabled,
                        this.activity,
                        this.context,
                        this.showDialog,
                        this.selectedCount,
                        this.searchText,
                        this.index,
                        this.selectedItems,
                        this.selectedMap,
                        this.isEditing,
                        this.isSelectAll,
                        this.dialogVisible,
                        this.sortOrder,
                        this.filter,
                        this.pageTitle,
                        this.scrollState,
                        composer,
                        n);
            }
            default: {
                // Same unboxing rule as the top-bar branch, and the argument list is otherwise
                // identical.
                final int n = (Integer) p1;
                return MyListEditScreenKt.bottomBarContent(this.padding,
                        this.viewModel,
                        this.enabled,
                        this.activity,
                        this.context,
                        this.showDialog,
                        this.selectedCount,
                        this.searchText,
                        this.index,
                        this.selectedItems,
                        this.selectedMap,
                        this.isEditing,
                        this.isSelectAll,
                        this.dialogVisible,
                        this.sortOrder,
                        this.filter,
                        this.pageTitle,
                        this.scrollState,
                        composer,
                        n);
            }
        }
    }
}
