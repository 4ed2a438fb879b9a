/*
 * A one-argument callback that cancels the Retrofit call it holds, whatever cause it receives,
 * then returns Unit.
 */
package io.drasavia.ui.comment.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public final class CancelCallOnError implements Function1 {
    public final Call call;

    public CancelCallOnError(Call call) {
        this.call = call;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object cause) {
        this.call.cancel();
        return Unit.INSTANCE;
    }
}
