/*
 * Holds everything one home list entry needs. When invoked with a LazyItemScope, a Composer and
 * change flags, it hands all the captured values plus those three arguments to
 * ContentHomeScreenKt.contentHomeListItem. There is a single behaviour and no kind switch. The
 * references captured at construction, such as the pager state, menu state, chapter map and
 * callbacks, are the same ones passed on every call.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.ContentData;
import io.drasavia.model.ContentUnit;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.comic.home.LastChapterState;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentHomeItemContent implements Function3 {
    public final ContentData contentData;
    public final PagerState pagerState;
    public final ContentUnit contentUnit;
    public final ContentItem item;
    public final MutableState menuState;
    public final int initialPage;
    public final Map chapterMap;
    public final LastChapterState lastChapterState;
    public final Function3 header;
    public final Context context;
    public final Function3 footer;
    public final Function2 onPlay;
    public final Function2 onSelect;

    /**
     * Values are assigned by position: the tenth argument, declared footer, becomes context, the
     * eleventh becomes footer, the twelfth onPlay and the thirteenth onSelect.
     */
    public ContentHomeItemContent(ContentData contentData, PagerState pagerState, ContentUnit contentUnit, ContentItem item, MutableState menuState, int initialPage, Map chapterMap, LastChapterState lastChapterState, Function3 header, Context footer, Function3 onPlay, Function2 onSelect, Function2 contentUnit2) {
        this.contentData = contentData; this.pagerState = pagerState; this.contentUnit = contentUnit;
        this.item = item; this.menuState = menuState; this.initialPage = initialPage;
        this.chapterMap = chapterMap; this.lastChapterState = lastChapterState; this.header = header;
        this.context = footer; this.footer = onPlay; this.onPlay = onSelect;
        this.onSelect = contentUnit2;
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        LazyItemScope scope = (LazyItemScope) arg0;
        Composer composer = (Composer) arg1;
        // A null or non-Integer third argument makes this unboxing cast throw before the
        // composable is reached.
        int changedFlags = (int) arg2;
        // The captured values go first, in field order, and the scope, Composer and flags come
        // last.
        return ContentHomeScreenKt.contentHomeListItem(
                contentData, pagerState, contentUnit, item, menuState, initialPage,
                chapterMap, lastChapterState, header, context, footer, onPlay, onSelect, scope,
                composer, changedFlags);
    }
}
