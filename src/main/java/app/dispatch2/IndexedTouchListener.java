/*
 * Routes a view's touch events to one handler picked once by an integer and returns that handler's
 * answer as whether the event was consumed; the fallback path instead clears shared bubble and
 * popup state held in static fields of BubbleHelper and PopupHolder.
 */
package app.dispatch2;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.applovin.impl.a2_2;
import com.applovin.impl.adview.b_2;
import com.inmobi.media.R9;
import com.inmobi.media.y6;

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar;
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewerTailLayout;
import io.drasavia.ui.component.BubbleHelper;
import io.drasavia.ui.component.PopupHolder;

/**
 * Selects one of seven onTouch implementations by an integer index.
 *
 * Layout:
 *   0 — R9.a(View, MotionEvent)
 *   1 — y6.a(View, MotionEvent)
 *   2 — a2_2.K(View, MotionEvent)
 *   3 — b_2.c(View, MotionEvent)
 *   4 — MagazineViewMenuBar.ignoreTouch(View, MotionEvent)
 *   5 — MagazineViewerTailLayout.consumeTouch(View, MotionEvent)
 *   any other — cancels the bubble timer and dismisses the current popup; returns false
 */
public final class IndexedTouchListener implements View.OnTouchListener {

    /**
     * Fixed at construction; only 0 to 5 pick a handler, and every other value, negatives
     * included, takes the clearing path.
     */
    public final int kind;

    public IndexedTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return R9.a(view, event);
            case 1:
                return y6.a(view, event);
            case 2:
                return a2_2.K(view, event);
            case 3:
                return b_2.c(view, event);
            case 4:
                return MagazineViewMenuBar.ignoreTouch(view, event);
            case 5:
                return MagazineViewerTailLayout.consumeTouch(view, event);
            default:
                try {
                    // Cancelling alone would leave the field pointing at the spent timer; nulling
                    // it lets the next read see that no countdown is pending.
                    CountDownTimer currentTimer = BubbleHelper.timer;
                    if (currentTimer != null) {
                        currentTimer.cancel();
                        BubbleHelper.timer = null;
                    }
                    PopupWindow popupWindow = PopupHolder.currentPopup;
                    // dismiss is called only for a popup that is showing; a hidden popup is
                    // skipped here but is still dropped from the holder below.
                    boolean isShowing = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        isShowing = true;
                    }
                    if (isShowing) {
                        PopupWindow currentPopup2 = PopupHolder.currentPopup;
                        if (currentPopup2 != null) {
                            currentPopup2.dismiss();
                        }
                    }
                    // Runs whether or not a popup existed, so the holder ends up empty unless an
                    // earlier step throws.
                    PopupHolder.currentPopup = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // receives it, even after an exception was caught and printed.
                return false;
        }
    }

}
