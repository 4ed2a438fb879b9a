/*
 * Bridges composable lambdas that capture one boolean to a Function2 of Composer and changed mask.
 * Kinds 0 to 4 forward the flag, composer and mask to content functions of the magazine pager,
 * episode and volume items, the comic list detail screen and the my-list select screen. The
 * default branch draws a 24 dp favorite icon in place.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import io.drasavia.ui.comic.home.compose.EpisodeItemKt;
import io.drasavia.ui.comic.home.compose.VolumeItemKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable content taking one boolean, chosen by kind.
public final class MagazineComposeContent implements Function2 {
    public final int kind;
    /**
     * Captured boolean forwarded to every branch; in the default branch it picks which of two
     * drawable resources the icon shows.
     */
    public final boolean flag;

    public MagazineComposeContent(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                Composer pagerComposer = (Composer) composerObj;
                // Compose passes the changed bitmask boxed as an Integer, so each branch unboxes
                // it before calling its content function.
                int pagerChanged = ((Integer) changedObj).intValue();
                return MagazineEpubViewerPagerFragment.composeContent(flag, pagerComposer, pagerChanged);
            case 1:
                Composer episodeComposer = (Composer) composerObj;
                int episodeChanged = ((Integer) changedObj).intValue();
                return EpisodeItemKt.episodeItemContent(flag, episodeComposer, episodeChanged);
            case 2:
                Composer volumeComposer = (Composer) composerObj;
                int volumeChanged = ((Integer) changedObj).intValue();
                return VolumeItemKt.volumeItemContent(flag, volumeComposer, volumeChanged);
            case 3:
                Composer listComposer = (Composer) composerObj;
                int listChanged = ((Integer) changedObj).intValue();
                return ComicListDetailScreenKt.renderPreviewContent(flag, listComposer, listChanged);
            case 4:
                Composer selectComposer = (Composer) composerObj;
                int selectChanged = ((Integer) changedObj).intValue();
                return MyListSelectScreenKt.selectScreenContent(flag, selectComposer, selectChanged);
            default:
                // Favorite icon of the comic preview header
                Composer iconComposer = (Composer) composerObj;
                int iconChanged = ((Integer) changedObj).intValue();
                // The low two bits of the mask decide whether work is needed. A mask of 2 gives 2
                // & 3 == 2, which passes false, so the composer may skip to skipToGroupEnd. A mask
                // of 0 passes true and the body runs.
                if (iconComposer.shouldExecute((iconChanged & 3) != 2, iconChanged & 1)) {
                    // Trace calls run only while a composition trace is recording, and this start
                    // is paired with traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(197704556, iconChanged, -1, "io.drasavia.ui.screens.preview.ComicPreviewHeader.<anonymous>.<anonymous>.<anonymous> (ComicPreviewScreen.kt:347)");
                    }
                    int iconRes;
                    // Each branch opens a replace group with its own key, so the composer keeps
                    // the two branches' contents apart when the flag toggles; endReplaceGroup
                    // closes whichever group was opened.
                    if (flag) {
                        iconComposer.startReplaceGroup(1015519672);
                        iconRes = 2131231337;
                    } else {
                        iconComposer.startReplaceGroup(1015521315);
                        iconRes = 2131231336;
                    }
                    Painter painterPainterResource = PainterResources_androidKt.painterResource(iconRes, iconComposer, 0);
                    iconComposer.endReplaceGroup();
                    // The icon is sized to 24 dp and tinted with a color resource, and its content
                    // description is the fixed text Favorite.
                    IconKt.Icon_ww6aTOc(painterPainterResource, "Favorite", SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(24)), ColorResources_androidKt.colorResource(2131099826, iconComposer, 0), iconComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    iconComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
