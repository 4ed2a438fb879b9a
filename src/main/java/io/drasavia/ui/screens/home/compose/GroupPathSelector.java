package io.drasavia.ui.screens.home.compose;

import io.drasavia.model.item.GroupItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Turns a tab index into the group's path and reports both to onSelect.
 */
public final class GroupPathSelector implements Function1 {
    public final Function2 onSelect;
    public final List groups;

    public GroupPathSelector(Function2 onSelect, List groups) {
        this.onSelect = onSelect;
        this.groups = groups;
    }

    @Override
    public final Object invoke(Object boxedIndex) {
        Integer index = (Integer) boxedIndex;
        int position = index;
        // The index must be within groups, or get throws.
        String groupPath = ((GroupItem) this.groups.get(position)).getPath();
        this.onSelect.invoke(groupPath, index);
        return Unit.INSTANCE;
    }
}
