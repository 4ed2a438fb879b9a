/*
 * Stores the arguments of three different composable calls so each can be re-run as a
 * Composer-and-int function, and the constructor overload decides which one. The shared fields
 * item and extra are typed Object because their contents depend on kind. They hold a ContentItem
 * and a click function for the info header, a title-bar slot and a callback for the top bar title,
 * or a description string and a Date for the comic list info.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.common.compose.CommonTopBarKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentItemComposable implements Function2 {
    public final int kind;
    /**
     * Holds a ContentItem for kind 0, a Function3 for kind 1 and a String for kind 2, and invoke
     * casts it back accordingly.
     */
    public final Object item;
    public final String title;
    public final long sizeValue;
    public final Modifier modifier;
    /**
     * Holds a Function0 for kinds 0 and 1 and a Date for kind 2.
     */
    public final Object extra;
    public final int changedFlags;
    public final int changedFlags1;

    public ContentItemComposable(String title, Modifier modifier, long sizeValue, Function3 item, Function0 extra, int changedFlags, int changedFlags1) {
        this.kind = 1;
        this.title = title;
        this.modifier = modifier;
        this.sizeValue = sizeValue;
        this.item = item;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Gives kind 2, with the description stored in item and the date in extra rather than in
     * fields named for them.
     */
    public ContentItemComposable(String title, String description, Date date, long sizeValue, Modifier modifier, int changedFlags, int changedFlags1) {
        this.kind = 2;
        this.title = title;
        this.item = description;
        this.extra = date;
        this.sizeValue = sizeValue;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    public ContentItemComposable(ContentItem item, String title, long sizeValue, Modifier modifier, Function0 onClick, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.item = item;
        this.title = title;
        this.sizeValue = sizeValue;
        this.modifier = modifier;
        this.extra = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // Kinds 0 and 2 pass both stored flag words unchanged, along with the caller's
                // int, to their recompose helpers.
                return ContentInfoAreaKt.mainInfoHeaderRecompose((ContentItem) item, title, sizeValue, (Modifier) this.modifier, (Function0) this.extra, changedFlags, changedFlags1, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                ((Integer) p2).intValue();
                // Kind 1 ignores the caller's int and rebuilds the flags from the stored ones with
                // bit 0 set, so stored flags of 6 reach updateChangedFlags as 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int i = this.changedFlags1;
                CommonTopBarKt.CommonTopBarTitle(title, (Modifier) this.modifier, sizeValue, (Function3) this.item, (Function0<Unit>) this.extra, (Composer) p1, changed, i);
                return Unit.INSTANCE;
            default:
                return ComicListDetailScreenKt.renderComicListInfo(title, (String) item, (Date) this.extra, sizeValue, (Modifier) this.modifier, changedFlags, changedFlags1, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
