/*
 * Captures the keyboard, focus and sheet state of the comment screen as a no-argument callback.
 * When the callback runs, everything is handed to MyListCommentScreenKt.onKeyboardAction. It holds
 * the same eleven values, in the same order, as MyListCommentSubmitLambda; that class differs only
 * in also receiving the submitted text. The callback keeps no state of its own, so each invocation
 * reads the current values from the captured State and MutableState holders. It does not use
 * values copied at creation.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

public final class MyListCommentKeyboardAction implements Function0 {
    public final MutableState isFocused;
    public final Activity activity;
    public final MyListCommentViewModel viewModel;
    public final int index;
    /**
     * This field is a read-only State, unlike the other holders, so this class can only pass it on
     * and cannot write to it.
     */
    public final State keyboardState;
    public final MutableState inputState;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final Context context;
    public final MutableState textState;
    public final MutableState sheetState;

    /**
     * The parameter order has to match onKeyboardAction exactly, because invoke forwards the
     * fields positionally.
     */
    public MyListCommentKeyboardAction(MutableState isFocused, Activity activity, MyListCommentViewModel viewModel, int index, State keyboardState, MutableState inputState, SoftwareKeyboardController keyboardController, FocusManager focusManager, Context context, MutableState textState, MutableState sheetState) {
        this.isFocused = isFocused;
        this.activity = activity;
        this.viewModel = viewModel;
        this.index = index;
        this.keyboardState = keyboardState;
        this.inputState = inputState;
        this.keyboardController = keyboardController;
        this.focusManager = focusManager;
        this.context = context;
        this.textState = textState;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // These locals only alias the last two fields. The call forwards all eleven captured
        // values unchanged.
        MutableState textState = this.textState;
        MutableState sheetState = this.sheetState;
        return MyListCommentScreenKt.onKeyboardAction(this.isFocused, this.activity, this.viewModel, this.index, this.keyboardState, this.inputState, this.keyboardController, this.focusManager, this.context, textState, sheetState);
    }
}
