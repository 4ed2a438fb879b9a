/*
 * Binds a snapshot map, a row index and a mutable state into a one-argument callback that
 * dispatches on kind, so one class serves both a text handler and a checkbox handler.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function1;

public final class StateStringFunction implements Function1 {
    public final int kind;
    public final SnapshotStateMap map;
    public final int index;
    public final MutableState state;

    public StateStringFunction(SnapshotStateMap map, int index, MutableState state, int kind) {
        this.kind = kind;
        this.map = map;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // kind 0 expects a String and calls onTextChanged. Any other kind expects a Boolean,
        // unboxes it and calls onCheckedChanged. A wrong argument type throws ClassCastException,
        // and a null Boolean throws NullPointerException.
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.onTextChanged(map, index, this.state, (String) arg);
            default:
                return MyListSelectScreenKt.onCheckedChanged(map, index, this.state, ((Boolean) arg).booleanValue());
        }
    }
}
