/*
 * Pairs an int value with one target so that one of nine static callbacks taking an int can run
 * later. Kinds 0 to 7 go to ad SDK and font helpers, and any other kind calls
 * ComicViewerContentsViewLayout.runVisibleImagePositionY.
 */
package app.dispatch2;

import androidx.core.content.res.ResourcesCompat;

import com.applovin.impl.adview.a_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.i5_2;
import com.inmobi.media.k1;
import com.inmobi.media.p5_2;
import com.inmobi.media.v1_2;

import io.drasavia.ui.chapter.contentviewer.item.ComicViewerContentsViewLayout;

public final class VisibleImagePositionTask implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * The two constructors store the same fields and differ only in argument order.
     */
    public VisibleImagePositionTask(int value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
    public VisibleImagePositionTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Reached by kind 8 and by any other value outside 0 to 7, including negatives. The
            // target must then be a ComicViewerContentsViewLayout, and the int is passed first.
            default:
                ComicViewerContentsViewLayout.runVisibleImagePositionY(this.value, (ComicViewerContentsViewLayout) this.target);
                break;
            case 7:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.value);
                break;
            case 6:
                // The target is cast to the nested a_2 type inside com.applovin.impl.sdk.i_2,
                // while the call goes to the outer i_2.b.
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2) this.target, this.value);
                break;
            case 5:
                a_2.r((a_2) this.target, this.value);
                break;
            case 4:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, this.value);
                break;
            case 3:
                v1_2.z((v1_2) this.target, this.value);
                break;
            case 2:
                // As in the default branch, the int comes first and the target second here, the
                // reverse of the other cases.
                com.inmobi.media.u.b(this.value, (k1) this.target);
                break;
            case 1:
                p5_2.a((p5_2) this.target, this.value);
                break;
            case 0:
                i5_2.a((i5_2) this.target, this.value);
                break;
        }
    }
}
