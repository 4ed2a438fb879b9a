/*
 * Compose content lambda that holds one MutableState and dispatches on a fixed selector; the
 * branch decides both what is drawn and how the state's value is read.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.item.MenuItem;
import io.drasavia.model.item.MenuTabItem;
import io.drasavia.ui.screens.home.compose.HomeMenuKt;
import io.drasavia.ui.screens.home.model.HomeLoadSuccess;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Selector 0 draws the password visibility icon. Any other value draws the home menu and reads the
 * state as HomeLoadSuccess, so the state type depends on the selector.
 */
public final class SignInMenuContent implements Function2 {

    public final int selector;
    public final MutableState state;

    public SignInMenuContent(int i, MutableState mutableState) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changed).intValue();
        switch (i) {
            case 0:
                return SignInComposePartsKt.passwordVisibilityIcon(this.state, composer, intValue);
            default:
                // Home screen menu content, sharing this class with the sign-in part
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The start and end trace calls are each guarded, so a trace section is opened
                    // and closed only while tracing is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1387799428, intValue, -1, "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:276)");
                    }
                    // The state must currently hold a HomeLoadSuccess whose home data is non-null,
                    // while a missing menu is tolerated.
                    MenuItem menu = ((HomeLoadSuccess) this.state.getValue()).homeModel.getData().getMenu();
                    A4.b_2 tabItems = null;
                    List<MenuTabItem> items = menu != null ? menu.getItems() : null;
                    if (items != null) {
                        // With no menu or no item list, tabItems stays null and HomeMenu receives
                        // null.
                        tabItems = U4.b_2.p((Iterable) items);
                    }
                    HomeMenuKt.HomeMenu(tabItems, null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Both paths return Unit as the lambda's result.
                return Unit.INSTANCE;
        }
    }
}
