/*
 * Handles the text submitted from the comment input. It captures the same focus, keyboard, input
 * and sheet holders as MyListCommentKeyboardAction. When a String arrives, onSubmitText receives
 * all eleven captured values with that text added last. Because only the holders are captured, the
 * handler sees their current values each time it runs rather than the values present when it was
 * created.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class MyListCommentSubmitLambda implements Function1 {
    public final MutableState isFocused;
    public final Activity activity;
    public final MyListCommentViewModel viewModel;
    public final int index;
    public final State keyboardState;
    public final MutableState inputState;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final Context context;
    public final MutableState textState;
    /**
     * The sheet state is forwarded as a MutableState, so onSubmitText is able to change it.
     */
    public final MutableState sheetState;

    public MyListCommentSubmitLambda(MutableState isFocused, Activity activity, MyListCommentViewModel viewModel, int index, State keyboardState, MutableState inputState, SoftwareKeyboardController keyboardController, FocusManager focusManager, Context context, MutableState textState, MutableState sheetState) {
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

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        MutableState sheetState = this.sheetState;
        // A non-String argument fails here before any captured state reaches the handler.
        String text = (String) p0;
        // The parameter order matches onKeyboardAction's, with the text added at the end. This
        // keeps the two entry points aligned.
        return MyListCommentScreenKt.onSubmitText(this.isFocused, this.activity, this.viewModel, this.index, this.keyboardState, this.inputState, this.keyboardController, this.focusManager, this.context, this.textState, sheetState, text);
    }
}
