/*
 * Chapter-specific callback for the single unlock mode. invoke forwards the dialog view, chapter
 * and UnlockSingleMode, plus its one argument cast to a type chosen by caseIndex, to a static
 * UnlockSingleMode method. Cases 1 to 7 receive the clicked view as a LinearLayout, TextView or
 * RelativeLayout. Cases 0, 8 to 10, 13 and the default receive a DefaultModel, and cases 11 and 12
 * receive a TransactionModel. The caller must pass the kind of object its caseIndex expects, or
 * the cast throws ClassCastException.
 */
package io.drasavia.ui.comic.unlock;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.TransactionModel;
import io.drasavia.model.item.ChapterItem;

import kotlin.jvm.functions.Function1;

/* Click and result handler of the single unlock mode for a chapter, chosen by caseIndex. */
public final class UnlockSingleModeChapterAction implements Function1 {

    public final ChapterItem chapter;

    public final UnlockSingleMode mode;

    public final UnlockDialogView dialogView;

    /**
     * The two constructors differ only in parameter order, and both assign the same three fields
     * and the given case index.
     */
    public UnlockSingleModeChapterAction(UnlockDialogView unlockDialogView, ChapterItem chapterItem, UnlockSingleMode unlockSingleMode, int i) {
        this.caseIndex = i;
        this.dialogView = unlockDialogView;
        this.chapter = chapterItem;
        this.mode = unlockSingleMode;
    }

    public UnlockSingleModeChapterAction(UnlockSingleMode unlockSingleMode, UnlockDialogView unlockDialogView, ChapterItem chapterItem, int i) {
        this.caseIndex = i;
        this.mode = unlockSingleMode;
        this.dialogView = unlockDialogView;
        this.chapter = chapterItem;
    }

    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return UnlockSingleMode.onPeriodUnlocked(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
            // Cases 1 through 7 are click handlers whose argument is the clicked view, and the
            // expected view class differs per case.
            case 1:
                return UnlockSingleMode.onPurchaseCoinClick(this.dialogView, this.chapter, this.mode, (LinearLayout) obj);
            case 2:
                return UnlockSingleMode.onPurchaseClick(this.dialogView, this.chapter, this.mode, (TextView) obj);
            case 3:
                return UnlockSingleMode.onSubscribeClick(this.dialogView, this.chapter, this.mode, (RelativeLayout) obj);
            case 4:
                return UnlockSingleMode.onRentalFreeClick(this.dialogView, this.chapter, this.mode, (RelativeLayout) obj);
            case 5:
                return UnlockSingleMode.onTicketClick(this.dialogView, this.chapter, this.mode, (RelativeLayout) obj);
            case 6:
                return UnlockSingleMode.onAdRentalClick(this.dialogView, this.chapter, this.mode, (RelativeLayout) obj);
            case 7:
                return UnlockSingleMode.onTrialButtonClick(this.dialogView, this.chapter, this.mode, (TextView) obj);
            // Cases 8, 9, 10 and 13 take a DefaultModel, as case 0 does.
            case 8:
                return UnlockSingleMode.showRewardAd(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
            case 9:
                return UnlockSingleMode.onFreeSuccess(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
            case 10:
                return UnlockSingleMode.onTicketSuccess(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
            // Cases 11 and 12 are the only ones that take a TransactionModel.
            case 11:
                return UnlockSingleMode.onCoinTokenReceived(this.dialogView, this.chapter, this.mode, (TransactionModel) obj);
            case 12:
                return UnlockSingleMode.onUnlockTokenReceived(this.dialogView, this.chapter, this.mode, (TransactionModel) obj);
            case 13:
                return UnlockSingleMode.onCoinSuccessViewer(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
            // The default branch catches 14 and every unlisted value, sending a DefaultModel to
            // onSubscribeSuccess.
            default:
                return UnlockSingleMode.onSubscribeSuccess(this.dialogView, this.chapter, this.mode, (DefaultModel) obj);
        }
    }
}
