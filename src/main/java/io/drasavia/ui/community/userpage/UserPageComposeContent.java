/*
 * Packs two booleans and three untyped references into a two-argument composable callback, and on
 * invoke casts the references to the types the chosen target expects. Variant 0 reads them as a
 * grid state, a list state and a callback for the user page lists. Variant 1 reads them as an
 * interaction source, colors and a shape for text field decoration. Any other value reads them as
 * a web view fragment, a view model and a state for a top app bar. The second constructor fixes
 * variant 2 and fills the fields in the top app bar's order.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Shape;

import io.drasavia.ui.main.MainViewModel;
import io.drasavia.ui.main.account.myaccount.sign.compose.DrasaviaTextFieldKt;
import io.drasavia.ui.webview.WebViewFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserPageComposeContent implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Typed as Object because its real type depends on variant; a mismatch only shows up as a
     * ClassCastException inside invoke.
     */
    public final Object target;
    public final Object state;
    public final Object extra;

    public UserPageComposeContent(boolean enabled, boolean readOnly, Object target, Object state, Object extra, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.target = target;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return UserPageScreenKt.recomposeUserPageLists(this.enabled, this.readOnly, (LazyGridState) this.target, (LazyListState) this.state, (Function0) this.extra, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return DrasaviaTextFieldKt.recomposeTextFieldDecoration(this.enabled, this.readOnly, (MutableInteractionSource) this.target, (TextFieldColors) this.state, (Shape) this.extra, composer, changed);
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Here readOnly is passed after the three references, matching the argument order
                // buildTopAppBar takes rather than the order the other two variants use.
                return WebViewFragment.buildTopAppBar(this.enabled, (WebViewFragment) this.target, (MainViewModel) this.state, (State) this.extra, this.readOnly, composer, changed);
            }
        }
    }

    public UserPageComposeContent(boolean enabled, WebViewFragment webViewFragment, MainViewModel mainViewModel, State uiState, boolean readOnly) {
        this.variant = 2;
        this.enabled = enabled;
        this.target = webViewFragment;
        this.state = mainViewModel;
        this.extra = uiState;
        this.readOnly = readOnly;
    }
}
