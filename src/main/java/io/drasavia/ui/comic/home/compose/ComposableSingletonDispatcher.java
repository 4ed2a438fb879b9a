/*
 * Stands in for many two-argument lambdas with a single class. The lambdaId given at construction
 * picks a branch, and invoke casts its two untyped arguments to the types that branch needs before
 * handing them on. Most branches forward straight to a ComposableSingletons or screen-level
 * function across the content home, content list, comic list detail and community component
 * screens. Branches 20 to 23 hold composable bodies inline. Of these, 20 and 23 build remembered
 * callbacks and mock stamp lists before calling the comment field or stamp area composable, and 21
 * remembers one click handler for a top bar text button.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import io.drasavia.model.ContentData;
import io.drasavia.model.SnsData;
import io.drasavia.model.Stamp;
import io.drasavia.model.StampItem;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.comic.list.compose.ComposableSingletons$ContentListScreenKt;
import io.drasavia.ui.comic.list.compose.ContentListLambda;
import io.drasavia.ui.comic.list.compose.ListComposeLambda;
import io.drasavia.ui.common.compose.CommentTextFieldKt;
import io.drasavia.ui.common.compose.CommonTopBarKt;
import io.drasavia.ui.common.compose.StampAreaComposables;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.community.comicListDetail.component.ComposableSingletons$ActionDropDownMenuKt;
import io.drasavia.ui.community.comicListDetail.component.ComposableSingletons$RecommendComicListsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// lambdaId selects which singleton lambda body is invoked
public final class ComposableSingletonDispatcher implements Function2 {
    /**
     * This is the only field and it never changes after construction, so one instance always runs
     * the same branch. Values above 28 or below 0 all reach the default branch.
     */
    public final int lambdaId;

    public ComposableSingletonDispatcher(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj and obj2 to fixed types, so a caller must pair a lambdaId with
        // matching arguments. A mismatch fails with ClassCastException at the cast here, before
        // any callee runs.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$ContentHomeScreenKt.onChapterSelected((ContentItem) obj, (ChapterItem) obj2);
            case 1:
                return ComposableSingletons$ContentHomeScreenKt.onIndexedTextSelected((Integer) obj, (String) obj2);
            case 2:
                // In the composable branches, obj is the Composer and obj2 is the boxed
                // changed-flags Integer, and both are forwarded unchanged.
                return ComposableSingletons$ContentHomeScreenKt.screenContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$ContentHomeScreenKt.onContentDataToggled((ContentData) obj, (Boolean) obj2);
            case 4:
                return ComposableSingletons$ContentInfoAreaKt.infoAreaContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$ContentInfoBottomSheetKt.bottomSheetContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$ContentPagerKt.pagerHeaderContent((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$ContentPagerKt.pagerTitleContent((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$ContentPagerKt.pagerButtonContent((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$ContentPagerKt.pagerBoxContent((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$ContentPagerKt.pagerPreviewContent((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$FreeRentStatusInfoKt.freeRentStatusContent((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$NotificationContentKt.notificationContent((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$PromotionContentKt.promotionTitleContent((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$PromotionContentKt.promotionItemsContent((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$ReadOptionAreaKt.readOptionAreaContent((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$ContentListScreenKt.listEmptyContent((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$ContentListScreenKt.listScreenContent((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$ContentListScreenKt.onChapterChecked((ChapterItem) obj, (Boolean) obj2);
            case 19:
                return ComposableSingletons$ContentListScreenKt.onChapterToggled((ChapterItem) obj, (Boolean) obj2);
            case 20:
                {
                    Composer composer = (Composer) obj;
                    // This unbox throws NullPointerException if obj2 is null; the same applies in
                    // branches 21 to 23.
                    int intValue = (Integer) obj2;
                    // The low two bits of the changed flags decide whether the body must run.
                    // (intValue & 3) != 2 is false only when those bits are exactly 2, and bit 0
                    // is passed separately. For example, intValue 2 gives false and 0, letting the
                    // composer skip to the group end, while intValue 3 gives true and 1, so the
                    // body runs.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Tracing calls run only while a trace is in progress. This start is
                        // matched by the traceEventEnd call after the body.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2011165510, intValue, -1,
                                    "io.drasavia.ui.common.compose.ComposableSingletons$CommentTextFieldKt.lambda$2011165510.<anonymous> (CommentTextField.kt:351)");
                        }
                        // Both lists come from the model classes' mockList(). They are rebuilt
                        // every time the body runs, unlike the callbacks below, which are
                        // remembered.
                        A4.b_2 stampItems = U4.b_2.p((Iterable) StampItem.Companion.mockList());
                        A4.b_2 stamps = U4.b_2.p((Iterable) Stamp.Companion.mockList());
                        // Each rememberedValue call reads the next slot in this group, so the ten
                        // reads below must keep their order. On first composition every slot
                        // returns Composer.Companion.getEmpty(), so a new lambda is created and
                        // stored. Later compositions get the same instance back. Swapping two
                        // reads would hand each cast the other callback.
                        Object textChangeValue = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion;
                        if (textChangeValue == companion.getEmpty()) {
                            textChangeValue = new ContentListLambda(5);
                            composer.updateRememberedValue(textChangeValue);
                        }
                        Function1 onTextChange = (Function1) textChangeValue;
                        Object stampSelectValue = composer.rememberedValue();
                        if (stampSelectValue == companion.getEmpty()) {
                            stampSelectValue = new ContentListLambda(6);
                            composer.updateRememberedValue(stampSelectValue);
                        }
                        Function1 onStampSelect = (Function1) stampSelectValue;
                        Object sendValue = composer.rememberedValue();
                        if (sendValue == companion.getEmpty()) {
                            sendValue = new ListComposeLambda(6);
                            composer.updateRememberedValue(sendValue);
                        }
                        Function0 onSend = (Function0) sendValue;
                        Object cancelValue = composer.rememberedValue();
                        if (cancelValue == companion.getEmpty()) {
                            cancelValue = new ListComposeLambda(7);
                            composer.updateRememberedValue(cancelValue);
                        }
                        Function0 onCancel = (Function0) cancelValue;
                        Object focusValue = composer.rememberedValue();
                        if (focusValue == companion.getEmpty()) {
                            focusValue = new ListComposeLambda(8);
                            composer.updateRememberedValue(focusValue);
                        }
                        Function0 onFocus = (Function0) focusValue;
                        Object stampItemSelectValue = composer.rememberedValue();
                        if (stampItemSelectValue == companion.getEmpty()) {
                            stampItemSelectValue = new ContentListLambda(7);
                            composer.updateRememberedValue(stampItemSelectValue);
                        }
                        Function1 onStampItemSelect = (Function1) stampItemSelectValue;
                        Object dismissValue = composer.rememberedValue();
                        if (dismissValue == companion.getEmpty()) {
                            dismissValue = new ListComposeLambda(9);
                            composer.updateRememberedValue(dismissValue);
                        }
                        Function0 onDismiss = (Function0) dismissValue;
                        Object spoilerChangeValue = composer.rememberedValue();
                        if (spoilerChangeValue == companion.getEmpty()) {
                            spoilerChangeValue = new ContentListLambda(8);
                            composer.updateRememberedValue(spoilerChangeValue);
                        }
                        Function1 onSpoilerChange = (Function1) spoilerChangeValue;
                        Object selectionChangeValue = composer.rememberedValue();
                        if (selectionChangeValue == companion.getEmpty()) {
                            selectionChangeValue = new ContentListLambda(4);
                            composer.updateRememberedValue(selectionChangeValue);
                        }
                        Function1 onSelectionChange = (Function1) selectionChangeValue;
                        Object closeValue = composer.rememberedValue();
                        if (closeValue == companion.getEmpty()) {
                            closeValue = new ListComposeLambda(5);
                            composer.updateRememberedValue(closeValue);
                        }
                        // The callbacks go in the same order they were read from the composer,
                        // with a literal false between onSpoilerChange and onSelectionChange. The
                        // first and fourth arguments are empty strings and the fifth is "1".
                        CommentTextFieldKt.commentTextField("", false, "\u30d7\u30ec\u30b9\u30db\u30eb\u30c0\u30fc", "", "1", stampItems, stamps, false,
                                onTextChange, onStampSelect, onSend, onCancel, onFocus, onStampItemSelect, onDismiss, onSpoilerChange,
                                false, onSelectionChange, (Function0) closeValue, null, composer, 918580662, 115043766, 524288);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Reached when shouldExecute returns false. skipToGroupEnd moves past this
                        // group, so none of its remembered slots are read on this pass.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-9381978, intValue, -1,
                                    "io.drasavia.ui.common.compose.ComposableSingletons$CommonTopBarKt.lambda$-9381978.<anonymous> (CommonTopBar.kt:126)");
                        }
                        // A single remembered slot: the button's click handler is created on first
                        // composition and reused afterwards.
                        Object clickValue = composer.rememberedValue();
                        if (clickValue == Composer.Companion.getEmpty()) {
                            clickValue = new ListComposeLambda(10);
                            composer.updateRememberedValue(clickValue);
                        }
                        CommonTopBarKt.topBarTextButton(2131952447, 0L, null, (Function0) clickValue, composer, 3072, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1841514529, intValue, -1,
                                    "io.drasavia.ui.common.compose.ComposableSingletons$StampAreaKt.lambda$1841514529.<anonymous> (StampArea.kt:107)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(401052562, intValue, -1,
                                    "io.drasavia.ui.common.compose.ComposableSingletons$StampAreaKt.lambda$401052562.<anonymous> (StampArea.kt:265)");
                        }
                        // As in branch 20, the lists are rebuilt on each run while the two
                        // callbacks are remembered in slot order: item select first, then stamp
                        // select.
                        A4.b_2 stampItems = U4.b_2.p((Iterable) StampItem.Companion.mockList());
                        A4.b_2 stamps = U4.b_2.p((Iterable) Stamp.Companion.mockList());
                        Object stampItemSelectValue = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion;
                        if (stampItemSelectValue == companion.getEmpty()) {
                            stampItemSelectValue = new ContentListLambda(9);
                            composer.updateRememberedValue(stampItemSelectValue);
                        }
                        Function1 onStampItemSelect = (Function1) stampItemSelectValue;
                        Object stampSelectValue = composer.rememberedValue();
                        if (stampSelectValue == companion.getEmpty()) {
                            stampSelectValue = new ContentListLambda(10);
                            composer.updateRememberedValue(stampSelectValue);
                        }
                        // The id string "1" comes first, followed by the two lists and then the
                        // two remembered callbacks in the order they were read.
                        StampAreaComposables.stampArea("1", stampItems, stamps, onStampItemSelect, (Function1) stampSelectValue, null, composer, 27654, 32);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // This unbox throws NullPointerException when obj is null.
                    boolean booleanValue = (Boolean) obj;
                    // The callee takes the Integer first, so obj2 is passed ahead of obj. Branch
                    // 26 does the same swap with a String.
                    return ComicListDetailScreenKt.onSwitchChanged((Integer) obj2, booleanValue);
                }
            case 25:
                // Unlike branches 24 and 26, the two arguments keep their order here.
                return ComicListDetailScreenKt.onSnsShare((Integer) obj, (SnsData) obj2);
            case 26:
                {
                    String text = (String) obj;
                    return ComicListDetailScreenKt.onTextChanged((Integer) obj2, text);
                }
            case 27:
                return ComposableSingletons$ActionDropDownMenuKt.editMenuContent((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$ActionDropDownMenuKt.deleteMenuContent((Composer) obj, (Integer) obj2);
            default:
                return ComposableSingletons$RecommendComicListsKt.recommendListsContent((Composer) obj, (Integer) obj2);
        }
    }
}
