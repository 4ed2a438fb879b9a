/*
 * Supplies the content lambda for a scaffold on the comment screen. It captures the UI state, view
 * model, context, activity, activity-result launcher and the input, keyboard and sheet states.
 * When Compose calls it with the scaffold's PaddingValues, composer and changed flags,
 * scaffoldContent receives the captured values followed by those three arguments. The captured UI
 * state is fixed per instance, so showing a newer state requires building a new instance.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class MyListCommentScaffoldContent implements Function3 {
    public final MyListCommentUiState uiState;
    public final MyListCommentViewModel viewModel;
    public final Context context;
    public final int index;
    public final String text;
    public final State inputState;
    public final Activity activity;
    /**
     * The launcher is only passed through. Starting the activity and handling its result happen
     * inside scaffoldContent.
     */
    public final ManagedActivityResultLauncher launcher;
    public final State keyboardState;
    public final MutableState sheetState;

    public MyListCommentScaffoldContent(MyListCommentUiState uiState, MyListCommentViewModel viewModel, Context context, int index, String text, State inputState, Activity activity, ManagedActivityResultLauncher launcher, State keyboardState, MutableState sheetState) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.context = context;
        this.index = index;
        this.text = text;
        this.inputState = inputState;
        this.activity = activity;
        this.launcher = launcher;
        this.keyboardState = keyboardState;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The arguments must arrive in the scaffold order of padding, composer and flags. A null
        // third argument fails when it is unboxed to int.
        PaddingValues paddingValues = (PaddingValues) p0;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        return MyListCommentScreenKt.scaffoldContent(this.uiState, this.viewModel, this.context, this.index, this.text, this.inputState, this.activity, this.launcher, this.keyboardState, this.sheetState, paddingValues, composer, intValue);
    }
}
