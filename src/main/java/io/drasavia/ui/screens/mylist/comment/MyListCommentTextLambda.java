/*
 * Captures the arguments of a clickable text composable as a restart lambda. When Compose calls it
 * with a composer and changed flags, the stored text, click callback, modifier, style, both
 * paddings and line limits go to the primary or the secondary text restart. The summary field
 * chooses between the two, and the same captured values serve either variant.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyListCommentTextLambda implements Function2 {
    public final int summary;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final TextStyle style;
    /**
     * Both paddings are stored as raw float values and forwarded without conversion.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * maxLines and minLines are forwarded as given. This class does not check their relation to
     * each other.
     */
    public final int maxLines;
    public final int minLines;

    /**
     * summary is the last parameter but selects the variant. It is not forwarded to the restart
     * call.
     */
    public MyListCommentTextLambda(String text, Function0 onClick, Modifier modifier, TextStyle style, float horizontalPadding, float verticalPadding, int maxLines, int minLines, int summary) {
        this.summary = summary;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Only 0 selects primaryTextRestart. Any other value selects secondaryTextRestart.
        switch (this.summary) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    // The incoming int goes straight through as the changed flags. A null p1
                    // throws NullPointerException when it is unboxed.
                    int intValue = (Integer) p1;
                    return MyListCommentScreenKt.primaryTextRestart(this.text, this.onClick, this.modifier, this.style, this.horizontalPadding, this.verticalPadding, this.maxLines, this.minLines, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    int intValue = (Integer) p1;
                    return MyListCommentScreenKt.secondaryTextRestart(this.text, this.onClick, this.modifier, this.style, this.horizontalPadding, this.verticalPadding, this.maxLines, this.minLines, composer, intValue);
                }
        }
    }
}
