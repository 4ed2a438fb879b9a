/*
 * Lets Compose rerun one of three views that all take the same (int, boolean, int) arguments.
 * Kinds 0 and 1 restart the text and image parts of the bottom comment, and other kinds restart
 * the login description view from the sign-in screen. invoke forwards level, flag and extra, then
 * the Composer and the caller's int.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposeViewKt;

import kotlin.jvm.functions.Function2;

public final class DescriptionViewRestartScope implements Function2 {
    public final boolean flag;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final int level;
    public final int extra;

    /**
     * The constructor takes flag first, but invoke passes level first, and kind is the final
     * parameter. So (true, 2, 5, 1) restarts the image part with level 2, flag true and extra 5.
     */
    public DescriptionViewRestartScope(boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.flag = z;
        this.level = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ComingViewerAppKt.recomposeBottomCommentPartsText(this.level, this.flag, this.extra, composer, intValue);
            case 1:
                return ComingViewerAppKt.recomposeBottomCommentPartsImage(this.level, this.flag, this.extra, composer, intValue);
            default:
                return SignInComposeViewKt.rerunLoginDescriptionView(this.level, this.flag, this.extra, composer, intValue);
        }
    }
}
