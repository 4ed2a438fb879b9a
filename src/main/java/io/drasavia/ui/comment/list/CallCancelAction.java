/*
 * Kotlin callback that cancels the wrapped Retrofit call each time it is invoked, ignoring the
 * cause argument and returning Unit.
 */
package io.drasavia.ui.comment.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public final class CallCancelAction implements Function1 {
    public final Call call;

    public CallCancelAction(Call call) {
        this.call = call;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object cause) {
        this.call.cancel();
        return Unit.INSTANCE;
    }
}
