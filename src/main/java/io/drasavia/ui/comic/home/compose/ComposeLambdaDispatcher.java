/*
 * Turns a two-argument call carrying a Composer and change flags into one of three composable
 * calls, chosen by kind. Fields whose meaning depends on the kind are untyped: item is a
 * ContentItem or a Painter, owner a Function0 or a ContentListFragment, and state a State or a
 * String. The first constructor takes the kind as an argument and fills the fields as kinds 0 and
 * 1 read them. The second constructor always sets kind 2 and fills the fields as the default
 * branch reads them.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.comic.list.ContentListFragment;
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Dispatcher for several Function2 composable lambdas
// Kinds: 0 -> ContentHomeScreenKt.contentItemRowContent
//        1 -> ContentListFragment.CreateLTI
//        2 -> ExtensionDrasaviaComposeKt.clickableIconContent
public final class ComposeLambdaDispatcher implements Function2 {
    public final int kind;
    public final Object item;   // ContentItem | Painter
    /**
     * Passed through unchanged as the long argument of every target call.
     */
    public final long key;
    public final Object owner;  // Function0 | ContentListFragment
    public final Object state;  // State | String

    /**
     * Stores owner as given; kind 0 later casts it to Function0 and kind 1 to ContentListFragment,
     * so a mismatched owner fails with ClassCastException at invoke time, not here.
     */
    public ComposeLambdaDispatcher(ContentItem did, long dKey, Object owner, State selectable, int kind) {
        this.kind = kind; this.item = did; this.key = dKey; this.owner = owner; this.state = selectable;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg0;
                int changedFlags = (int) arg1;
                return ContentHomeScreenKt.contentItemRowContent(
                        (ContentItem) this.item, key, (Function0) this.owner, (State) this.state, composer, changedFlags);
            }
            case 1: {
                Composer composer = (Composer) arg0;
                int changedFlags = (int) arg1;
                ContentListFragment self = (ContentListFragment) this.owner;
                return ContentListFragment.CreateLTI(
                        (ContentItem) this.item, key, self, (State) this.state, composer, changedFlags);
            }
            // Reached by any kind other than 0 or 1, including the value 2 set by the second
            // constructor.
            default: {
                Composer composer = (Composer) arg0;
                int changedFlags = (int) arg1;
                return ExtensionDrasaviaComposeKt.clickableIconContent(
                        (Function0) this.owner, (Painter) this.item, (String) this.state, key,
                        composer, changedFlags);
            }
        }
    }

    /**
     * Fixes kind to 2 so that invoke takes the default branch; the String parameter goes into
     * state and the long into key.
     */
    public ComposeLambdaDispatcher(Function0 contentClickAction, Painter did, String dKey, long searchKeywordTyping) {
        this.kind = 2; this.owner = contentClickAction; this.item = did; this.state = dKey; this.key = searchKeywordTyping;
    }
}
