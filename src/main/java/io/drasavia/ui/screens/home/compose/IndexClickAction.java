/*
 * Binds a fixed index to a one-argument callback: invoke boxes the index, passes it to the
 * callback and returns Unit, so the pair fits wherever a no-argument action is required.
 */
package io.drasavia.ui.screens.home.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexClickAction implements Function0 {
    public final Function1 onClick;
    public final int index;

    public IndexClickAction(Function1 onClick, int index) {
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.index);
        return Unit.INSTANCE;
    }
}
