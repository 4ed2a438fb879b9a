/*
 * Binds a Context to a one-argument string callback. The string goes to openSchemeLink for kind 0
 * and to openMenuScheme for any other kind, and the chosen function's result is returned.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import kotlin.jvm.functions.Function1;

// Dispatcher for several Function1 string handlers capturing a Context
// Kinds: 0 -> ContentHomeScreenKt.openSchemeLink, 1 -> ContentInfoAreaKt.openMenuScheme
public final class ContentStringHandler implements Function1 {
    public final int kind;
    public final Context context;

    public ContentStringHandler(Context did, int kind) {
        this.kind = kind; this.context = did;
    }

    @Override
    public Object invoke(Object arg0) {
        switch (kind) {
            case 0: return ContentHomeScreenKt.openSchemeLink(
                    context, (String) arg0);
            default: return ContentInfoAreaKt.openMenuScheme(
                    context, (String) arg0);
        }
    }
}
