/*
 * Packs a title, a description and a changed-flags value into a two-argument composable body. When
 * Compose calls it with a Composer and an Integer, it forwards everything to either the episode
 * item or the help item composable.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.setting.help.HelpListScreenKt;

import kotlin.jvm.functions.Function2;

// lambdaId selects which composable body is invoked
public final class EpisodeOrHelpComposable implements Function2 {
    /**
     * 0 selects the episode item; any other value selects the help list item.
     */
    public final int lambdaId;
    public final String title;
    public final String description;
    public final int changedFlags;

    public EpisodeOrHelpComposable(String str, String str2, int i, int i2) {
        this.lambdaId = i2;
        this.title = str;
        this.description = str2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return EpisodeItemKt.episodeItemContent(this.title, this.description, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return HelpListScreenKt.helpItemContent(this.title, this.description, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
