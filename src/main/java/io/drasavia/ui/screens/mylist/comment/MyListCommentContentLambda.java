/*
 * Serves as a shared two-argument callback of (Composer, Integer) for five unrelated composable
 * restarts: the comment body, the select-screen content item, the daily mission box, the comic
 * preview bottom-sheet button and the search result item. The selector chooses the target. The
 * three Object fields are cast to whatever types that target expects, so the constructor's
 * arguments must match the types the chosen case casts to. The int field summary carries either a
 * plain argument or the caller's changed flags, depending on the case.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.DailyMissionItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;
import io.drasavia.ui.search.model.SearchResultModel;
import io.drasavia.ui.search.view.SearchResultList;
import io.drasavia.ui.screens.popup.mission.DailyMissionViewKt;
import io.drasavia.ui.screens.preview.ComicPreviewScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyListCommentContentLambda implements Function2 {
    public final int selector;
    public final Object composition;
    public final Object enabled;
    public final int summary;
    public final Object text;

    /**
     * The general constructor takes summary first and selector second. Passing the three objects
     * in an order other than the one the selected case casts them to fails with ClassCastException
     * only when invoke runs.
     */
    public MyListCommentContentLambda(int summary, int selector, Object composition, Object enabled, Object text) {
        this.selector = selector;
        this.composition = composition;
        this.enabled = enabled;
        this.text = text;
        this.summary = summary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Cases 0 and 1 pass the incoming int through to the target. Cases 2, 3 and the default
        // ignore it and rebuild the flags from summary.
        switch (this.selector) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    // Unboxing p1 throws NullPointerException if the caller passes null rather
                    // than an Integer.
                    int intValue = (Integer) p1;
                    // In this case summary travels as an ordinary int argument, not as flags.
                    return MyListCommentScreenKt.commentBodyRestart((MyListCommentUiState) this.composition, (Activity) this.enabled, this.summary, (MyListCommentViewModel) this.text, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) p0;
                    int intValue = (Integer) p1;
                    return MyListSelectScreenKt.contentItemRestart((ContentItem) this.composition, (List) this.enabled, (Function1) this.text, this.summary, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) p0;
                    ((Integer) p1).intValue();
                    // OR-ing 1 into summary sets its lowest bit before updateChangedFlags runs.
                    // For example, a stored 6 is passed as 7, and a stored 7 stays 7.
                    DailyMissionViewKt.MissionItemBox((DailyMissionItem) this.composition, (String) this.enabled, (String) this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.summary | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) p0;
                    ((Integer) p1).intValue();
                    // Uses the same flag handling as case 2. Here the first object is a Function1
                    // callback, not a model item.
                    ComicPreviewScreenKt.comicBottomSheetButton((Function1) this.composition, (String) this.enabled, (String) this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.summary | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    ((Integer) p1).intValue();
                    // Selector values of 4 or more, and negative values, all end up here. The
                    // second object must therefore be a Context.
                    SearchResultList.resultItemRestart((SearchResultModel) this.composition, (Context) this.enabled, (String) this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.summary | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes the selector at 0, so an instance built here always restarts the comment body with
     * these four values.
     */
    public MyListCommentContentLambda(MyListCommentUiState myListCommentUiState, Activity activity, int summary, MyListCommentViewModel myListCommentViewModel) {
        this.selector = 0;
        this.composition = myListCommentUiState;
        this.enabled = activity;
        this.summary = summary;
        this.text = myListCommentViewModel;
    }
}
