/*
 * Collects everything needed to fill a LazyListScope with chapter rows and forwards it in one call
 * to ContentListScreenKt.buildChapterItems once the scope is supplied. The instance holds no logic
 * of its own. It stores the list, content item, state holders, id sets, count, flag and callbacks,
 * and invoke passes them on together with the scope argument.
 */
package io.drasavia.ui.comic.list.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.item.ContentItem;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Fills the lazy list scope with the chapter items. */
public final class ContentListLazyScopeLambda implements Function1 {

    public final boolean enabledFlag;

    public final List items;

    public final Context context;

    public final Function0 onRetry;

    public final Function1 onScopeCallback;

    public final ContentItem item;

    public final MutableState firstState;

    public final MutableState secondState;

    public final HashSet idSet;

    public final HashSet selectedIdSet;

    public final Function2 onItemClick;

    public final Function2 onItemLongClick;

    public final Function1 onItemSelected;

    public final int count;

    /**
     * Parameter order here differs from the order used in buildChapterItems. utilities goes to
     * firstState and mutableStateHolder to secondState. function2, function22, function1 and
     * function12 become the click, long-click, selected and scope callbacks, in that order.
     */
    public ContentListLazyScopeLambda(List list, ContentItem contentItem, Function0 function0, MutableState utilities, MutableState mutableStateHolder, HashSet hashSetString1, HashSet hashSetString2, int iCount, boolean enabledFlag, Function2 function2, Context context, Function2 function22, Function1 function1, Function1 function12) {
        this.items = list;
        this.item = contentItem;
        this.onRetry = function0;
        this.firstState = utilities;
        this.secondState = mutableStateHolder;
        this.idSet = hashSetString1;
        this.selectedIdSet = hashSetString2;
        this.count = iCount;
        this.enabledFlag = enabledFlag;
        this.onItemClick = function2;
        this.context = context;
        this.onItemLongClick = function22;
        this.onItemSelected = function1;
        this.onScopeCallback = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function1 = this.onScopeCallback;
        // The scope cast throws ClassCastException if invoke receives anything other than a
        // LazyListScope.
        return ContentListScreenKt.buildChapterItems(this.items, this.item, this.onRetry, this.firstState, this.secondState, this.idSet, this.selectedIdSet, this.count, this.enabledFlag, this.onItemClick, this.context, this.onItemLongClick, this.onItemSelected, function1, (LazyListScope) obj);
    }
}
