/*
 * Implements three unrelated Compose content bodies behind one Function2 type, and the variant set
 * by each constructor picks the body. Variant 0 builds a top app bar whose title and actions
 * lambdas receive the same two mutable state instances. Variant 1 reads the inbox UI and list
 * states, keeps a set of click and message callbacks in the composer's slot table, and passes them
 * all to the inbox screen. Variant 2 hands its six captured values straight to a web view alert
 * dialog body and returns whatever that returns.
 */
package io.drasavia.debug.items;

import android.content.Context;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.ComposeView;

import io.drasavia.ui.compose.ComposeCallbackLambda;
import io.drasavia.ui.main.account.setting.SettingActionLambda;
import io.drasavia.ui.screens.inbox.InboxClickAction;
import io.drasavia.ui.screens.inbox.InboxComposables;
import io.drasavia.ui.screens.inbox.InboxComposeHost;
import io.drasavia.ui.screens.inbox.InboxComposeViewAction;
import io.drasavia.ui.screens.inbox.InboxItemLambda;
import io.drasavia.ui.screens.inbox.InboxListState;
import io.drasavia.ui.screens.inbox.InboxMessageAction;
import io.drasavia.ui.screens.inbox.InboxStateAction;
import io.drasavia.ui.screens.inbox.InboxUiState;
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Each invoke call takes the Composer and the Integer of changed flags that Compose passes to a
 * composable lambda. Variants 0 and 1 return Unit.
 */
public final class AccountListContentLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs; what the captured values hold depends on it.
    public final int variant;
    /**
     * Holds the focus requester in variant 0, the inbox host in variant 1, and the first dialog
     * string in variant 2.
     */
    public final Object first;
    /**
     * Holds the first mutable state in variants 0 and 1, and the second dialog string in variant
     * 2.
     */
    public final Object second;
    /**
     * Holds the second mutable state in variants 0 and 1, and the first dialog callback in variant
     * 2.
     */
    public final Object third;
    /**
     * Holds the focus manager in variant 0, the UI state in variant 1, and the second dialog
     * callback in variant 2.
     */
    public final Object fifth;
    /**
     * Holds the context in variant 0, the list state in variant 1, and the last dialog string in
     * variant 2.
     */
    public final Object sixth;
    /**
     * Holds the third mutable state in variant 0, the compose view in variant 1, and the third
     * dialog string in variant 2.
     */
    public final Object fourth;

    /**
     * Variant 0, the top bar. Field order does not follow parameter order: the focus manager goes
     * to fifth, the context to sixth and the third mutable state to fourth.
     */
    public AccountListContentLambda(FocusRequester focusRequester, MutableState mutableState, MutableState mutableState2, FocusManager focusManager, Context context, MutableState mutableState3) {
        this.variant = 0;
        this.first = focusRequester;
        this.second = mutableState;
        this.third = mutableState2;
        this.fifth = focusManager;
        this.sixth = context;
        this.fourth = mutableState3;
    }

    /**
     * Variant 1, the inbox screen. The two mutable states are read only when a callback is built:
     * second goes into the message action and third into the state action.
     */
    public AccountListContentLambda(InboxComposeHost host, ComposeView composeView, State state, State state2, MutableState mutableState, MutableState mutableState2) {
        this.variant = 1;
        this.first = host;
        this.fourth = composeView;
        this.fifth = state;
        this.sixth = state2;
        this.second = mutableState;
        this.third = mutableState2;
    }

    /**
     * Variant 2 stores the six dialog arguments in the fields first to sixth in parameter order,
     * and invoke passes them back in that same order.
     */
    public AccountListContentLambda(String str, String str2, Function0 function0, String str3, Function0 function02, String str4) {
        this.variant = 2;
        this.first = str;
        this.second = str2;
        this.third = function0;
        this.fourth = str3;
        this.fifth = function02;
        this.sixth = str4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 and 1 falls through to the dialog body. Only the three
        // constructors set the variant, so that case is 2.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is true unless the low two bits of the flags equal 2. When
                // the composer declines to execute, the else branch calls skipToGroupEnd, so the
                // output from the last pass stays in place.
                if (composer.shouldExecute((3 & intValue) != 2, intValue & 1)) {
                    // Trace events are emitted only while a composition trace is in progress, and
                    // each start is closed by the matching end after the app bar.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1880809149, intValue, -1, "io.drasavia.debug.items.DebugAccountListView.<anonymous> (DebugItemAccountManager.kt:125)");
                    }
                    FocusRequester focusRequester = (FocusRequester) this.first;
                    MutableState mutableState = (MutableState) this.second;
                    MutableState mutableState2 = (MutableState) this.third;
                    // rememberComposableLambda keeps one lambda instance for this key across
                    // recompositions, so the title is not rebuilt on each pass. It captures the
                    // requester and the first two mutable states.
                    ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(1367048447, true, new AccountListTopBarTitle(focusRequester, mutableState, mutableState2), composer, 54);
                    Context context = (Context) this.sixth;
                    MutableState mutableState3 = (MutableState) this.fourth;
                    FocusManager focusManager = (FocusManager) this.fifth;
                    // The title goes in the title slot. The actions lambda goes in the actions
                    // slot and gets the focus manager, the context, the same two mutable states
                    // and the third state. The remaining slots are given null or zero.
                    AppBarKt.TopAppBar_xWeB9_s((Function2) title, null, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-1893056524, true,
                            new AccountListTopBarActions(focusManager, context, mutableState, mutableState2, mutableState3), composer, 54),
                            0L, 0L, 0.0F, composer, 3078, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int stable = InboxComposeHost.$stable;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-87841752, intValue, -1, "io.drasavia.ui.screens.inbox.InboxComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (InboxComposeFragment.kt:137)");
                    }
                    // Both states are read inside the composable, so this scope is tied to them. A
                    // new UI or list value triggers a recomposition that passes the fresh values
                    // to the screen.
                    State uiState = (State) this.fifth;
                    InboxUiState uiStateValue = (InboxUiState) uiState.getValue();
                    InboxListState listStateValue = (InboxListState) ((State) this.sixth).getValue();
                    // rememberedValue reads the slots in a fixed order on every pass, one read per
                    // callback. Adding, removing or reordering any of these remember blocks would
                    // shift which stored value each later read gets back.
                    Object remembered = composer2.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // This callback and the one-argument callback further down capture nothing
                    // from this lambda. Each is created only when its slot is empty, which means
                    // on the first composition.
                    if (remembered == companion.getEmpty()) {
                        remembered = new SettingActionLambda(14);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    InboxComposeHost host = (InboxComposeHost) this.first;
                    // Each host-bound action is rebuilt only when changedInstance sees a different
                    // host instance than last time, or when the slot is empty. Otherwise the
                    // stored instance is reused, so the screen gets the same callback objects
                    // across passes.
                    boolean changedInstance = composer2.changedInstance(host);
                    Object remembered2 = composer2.rememberedValue();
                    if (changedInstance || remembered2 == companion.getEmpty()) {
                        // The second argument picks which host action is run. The host actions use
                        // 5, 6, 1, 2, 3 and 4, in slot order.
                        remembered2 = new InboxClickAction(host, 5);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 function02 = (Function0) remembered2;
                    boolean changedInstance2 = composer2.changedInstance(host);
                    Object remembered3 = composer2.rememberedValue();
                    if (changedInstance2 || remembered3 == companion.getEmpty()) {
                        remembered3 = new InboxClickAction(host, 6);
                        composer2.updateRememberedValue(remembered3);
                    }
                    Function0 function03 = (Function0) remembered3;
                    boolean changedInstance3 = composer2.changedInstance(host);
                    Object remembered4 = composer2.rememberedValue();
                    if (changedInstance3 || remembered4 == companion.getEmpty()) {
                        remembered4 = new InboxClickAction(host, 1);
                        composer2.updateRememberedValue(remembered4);
                    }
                    Function0 function04 = (Function0) remembered4;
                    Object remembered5 = composer2.rememberedValue();
                    if (remembered5 == companion.getEmpty()) {
                        remembered5 = new ComposeCallbackLambda(23);
                        composer2.updateRememberedValue(remembered5);
                    }
                    Function1 function1 = (Function1) remembered5;
                    boolean changedInstance4 = composer2.changedInstance(host);
                    Object remembered6 = composer2.rememberedValue();
                    if (changedInstance4 || remembered6 == companion.getEmpty()) {
                        remembered6 = new InboxClickAction(host, 2);
                        composer2.updateRememberedValue(remembered6);
                    }
                    Function0 function05 = (Function0) remembered6;
                    boolean changedInstance5 = composer2.changedInstance(host);
                    Object remembered7 = composer2.rememberedValue();
                    if (changedInstance5 || remembered7 == companion.getEmpty()) {
                        remembered7 = new InboxClickAction(host, 3);
                        composer2.updateRememberedValue(remembered7);
                    }
                    Function0 function06 = (Function0) remembered7;
                    ComposeView composeView = (ComposeView) this.fourth;
                    // The view-bound action is keyed only on the compose view instance.
                    boolean changedInstance6 = composer2.changedInstance(composeView);
                    Object remembered8 = composer2.rememberedValue();
                    if (changedInstance6 || remembered8 == companion.getEmpty()) {
                        remembered8 = new InboxComposeViewAction(composeView, 1);
                        composer2.updateRememberedValue(remembered8);
                    }
                    Function3 function3 = (Function3) remembered8;
                    // The non-short-circuit OR makes both changedInstance calls run on every pass,
                    // and each of them consumes and updates its own comparison slot. The mutable
                    // state in second is read only when the action is rebuilt.
                    boolean changed = composer2.changedInstance(host) | composer2.changedInstance(composeView);
                    Object remembered9 = composer2.rememberedValue();
                    if (changed || remembered9 == companion.getEmpty()) {
                        MutableState mutableState = (MutableState) this.second;
                        remembered9 = new InboxMessageAction(host, mutableState, composeView);
                        composer2.updateRememberedValue(remembered9);
                    }
                    Function2 function2 = (Function2) remembered9;
                    boolean changedInstance7 = composer2.changedInstance(host);
                    Object remembered10 = composer2.rememberedValue();
                    if (changedInstance7 || remembered10 == companion.getEmpty()) {
                        remembered10 = new InboxItemLambda(host, 1);
                        composer2.updateRememberedValue(remembered10);
                    }
                    Function2 function22 = (Function2) remembered10;
                    // changed compares the UI state object itself with the stored key, and the
                    // compose view is checked as well. The third mutable state is captured only on
                    // a rebuild.
                    boolean changed2 = composer2.changed(uiState) | composer2.changedInstance(composeView);
                    Object remembered11 = composer2.rememberedValue();
                    if (changed2 || remembered11 == companion.getEmpty()) {
                        MutableState mutableState2 = (MutableState) this.third;
                        remembered11 = new InboxStateAction(uiState, composeView, mutableState2, 0);
                        composer2.updateRememberedValue(remembered11);
                    }
                    Function0 function07 = (Function0) remembered11;
                    boolean changedInstance8 = composer2.changedInstance(host);
                    Object remembered12 = composer2.rememberedValue();
                    if (changedInstance8 || remembered12 == companion.getEmpty()) {
                        remembered12 = new InboxClickAction(host, 4);
                        composer2.updateRememberedValue(remembered12);
                    }
                    // The two state values come first, followed by twelve callbacks in the order
                    // built above. The last host action is passed directly from its slot.
                    InboxComposables.InboxScreen(uiStateValue, listStateValue, function0, function02, function03, function04,
                            function1, function05, function06, function3, function2, function22, function07,
                            (Function0) remembered12, composer2, 1573248, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The dialog body gets the composer and the unchanged flags, and its result is
                // returned as is instead of Unit.
                return ExtensionDrasaviaComposeKt.alertWebViewDialogBody((String) this.first, (String) this.second, (Function0) this.third, (String) this.fourth, (Function0) this.fifth, (String) this.sixth, composer3, intValue);
            }
        }
    }
}
