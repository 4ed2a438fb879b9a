/*
 * Runs one of two callbacks depending on which constructor built the instance. The first forwards
 * an input result (Boolean, String, Integer) together with the comment screen's keyboard, focus
 * and state holders to onInputResult. The second is a composable body for a BoxWithConstraints
 * scope that renders the select-screen list through MyListSelectScreenKt.selectListContent.
 * Several fields are declared as Object and hold different types in each mode. Their names fit
 * mode 0, and in mode 1 they carry unrelated values.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.content.Context;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel;
import io.drasavia.ui.search.model.SearchStateSource;

import kotlin.jvm.functions.Function3;

public final class MyListCommentListLambda implements Function3 {
    public final int stateHash;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    /**
     * Holds a Context in mode 0 and a SearchStateSource in mode 1.
     */
    public final Object context;
    public final MutableState inputState;
    /**
     * Holds a MutableState in mode 0 and the query String in mode 1.
     */
    public final Object isFocused;
    /**
     * Holds a MutableState in mode 0 and a MyListSelectViewModel in mode 1.
     */
    public final Object keyboardState;
    public final int index;
    /**
     * Holds a MutableState in mode 0 and a SnapshotStateMap in mode 1.
     */
    public final Object label;

    public MyListCommentListLambda(SoftwareKeyboardController keyboardController, FocusManager focusManager, Context context, MutableState inputState, MutableState isFocused, MutableState keyboardState, int index, MutableState label) {
        // Setting stateHash to 0 ties this instance to the input-result branch. The object fields
        // receive only the types that branch casts to.
        this.stateHash = 0;
        this.keyboardController = keyboardController;
        this.focusManager = focusManager;
        this.context = context;
        this.inputState = inputState;
        this.isFocused = isFocused;
        this.keyboardState = keyboardState;
        this.index = index;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The mode comes only from the constructor used, so the casts in each branch match what
        // that constructor stored.
        switch (this.stateHash) {
            case 0:
                {
                    boolean booleanValue = (Boolean) p0;
                    String message = (String) p1;
                    // The code stays boxed and is passed on as Integer, so a null third argument
                    // is allowed. A null first argument fails when it is unboxed to boolean.
                    Integer code = (Integer) p2;
                    return MyListCommentScreenKt.onInputResult(this.keyboardController, this.focusManager, (Context) this.context, this.inputState, (MutableState) this.isFocused, (MutableState) this.keyboardState, this.index, (MutableState) this.label, booleanValue, message, code);
                }
            default:
                {
                    BoxWithConstraintsScope scope = (BoxWithConstraintsScope) p0;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // These casts reverse the type reuse set up by the second constructor. The
                    // query is read back from the field named isFocused, and the map from the
                    // field named label.
                    String query = (String) this.isFocused;
                    SnapshotStateMap map = (SnapshotStateMap) this.label;
                    MutableState mutableState = this.inputState;
                    // The scope, composer and changed flags come last, after all captured values.
                    return MyListSelectScreenKt.selectListContent((SearchStateSource) this.context, query, this.index, (MyListSelectViewModel) this.keyboardState, this.keyboardController, this.focusManager, map, mutableState, scope, composer, intValue);
                }
        }
    }

    /**
     * Setting stateHash to 1 selects the composable branch, where any value other than 0 would do.
     * The constructor stores the source, query, view model and map in the generic Object fields.
     */
    public MyListCommentListLambda(SearchStateSource searchStateSource, String query, int index, MyListSelectViewModel myListSelectViewModel, SoftwareKeyboardController keyboardController, FocusManager focusManager, SnapshotStateMap snapshotStateMap, MutableState mutableState) {
        this.stateHash = 1;
        this.context = searchStateSource;
        this.isFocused = query;
        this.index = index;
        this.keyboardState = myListSelectViewModel;
        this.keyboardController = keyboardController;
        this.focusManager = focusManager;
        this.label = snapshotStateMap;
        this.inputState = mutableState;
    }
}
