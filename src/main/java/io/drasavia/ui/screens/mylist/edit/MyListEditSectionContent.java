package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function2;

// Compose/lambda type: Function2
// Compose composable lambda: MyListEditSectionContent
public final class MyListEditSectionContent implements Function2 {
    /**
     * 0 picks sectionContent, and every other value picks sectionActions.
     */
    public final int caseId;
    /**
     * A Compose snapshot-observable list stored by reference, so the same list instance reaches
     * both branches.
     */
    public final SnapshotStateList items;
    public final List labels;
    public final MutableState selection;
    public final MutableState editing;
    public final MutableState confirm;

    public MyListEditSectionContent(SnapshotStateList items, List labels,
            MutableState selection, MutableState editing, MutableState confirm, int caseId) {
        this.caseId = caseId;
        this.items = items;
        this.labels = labels;
        this.selection = selection;
        this.editing = editing;
        this.confirm = confirm;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseId) {
            case 0: {
                final Composer composer = (Composer) p0;
                // Unboxing throws NullPointerException if the flags argument is null.
                final int n = (Integer) p1;
                return MyListEditScreenKt.sectionContent(this.items,
                        this.labels,
                        this.selection,
                        this.editing,
                        this.confirm,
                        composer,
                        n);
            }
            default: {
                final Composer composer = (Composer) p0;
                final int n = (Integer) p1;
                // The arguments match the sectionContent branch exactly, and only the target
                // differs.
                return MyListEditScreenKt.sectionActions(this.items,
                        this.labels,
                        this.selection,
                        this.editing,
                        this.confirm,
                        composer,
                        n);
            }
        }
    }
}
