/*
 * Holds the full argument set of one share-item call (flag, content source, SNS data, text and
 * callback, plus the Compose flag values) and replays it through Function2 when the Compose
 * runtime invokes it with a composer and changed value. Kind 0 replays restartSnsShareItem, and
 * any other kind replays restartSnsShareButton with identical arguments.
 */
package io.drasavia.ui.screens.mylist.share;

import androidx.compose.runtime.Composer;

import io.drasavia.model.SnsData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareViewLambda implements Function2 {

    /**
     * Fixed at construction, and every field is final, so one instance always replays the same
     * composable with the same inputs.
     */
    public final int kind;
    public final boolean flag;
    public final ShareContentSource source;
    public final SnsData data;
    public final String text;
    public final Function0 callback;
    public final int changedFlags;
    public final int defaultFlags;

    public ShareViewLambda(
            boolean flag,
            ShareContentSource source,
            SnsData data,
            String text,
            Function0 callback,
            int changedFlags,
            int defaultFlags,
            int kind
    ) {
        this.kind = kind;
        this.flag = flag;
        this.source = source;
        this.data = data;
        this.text = text;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is forwarded as is, alongside the stored changedFlags and
        // defaultFlags, rather than being recomputed here.
        switch (this.kind) {
            case 0:
            {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return MyListShareViewKt.restartSnsShareItem(this.flag, this.source, this.data, this.text, this.callback, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            default:
            {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return MyListShareViewKt.restartSnsShareButton(this.flag, this.source, this.data, this.text, this.callback, this.changedFlags, this.defaultFlags, composer, intValue);
            }
        }
    }
}
