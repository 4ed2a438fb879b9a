/*
 * Completes a CompletableFuture from a coroutine's outcome: normal completion supplies the value,
 * cancellation or failure supplies the cause.
 */
package coroutine

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

class FutureCoroutine<T : Any?>(context: CoroutineContext, val future: CompletableFuture<T>) : AbstractCoroutine<T>(context, true, true), BiFunction<T?, Throwable?, Unit> {
    /**
     * Cancels the coroutine whenever called, ignoring both arguments.
     */
    override fun apply(o: T?, e: Throwable?) {
        cancel()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        future.completeExceptionally(cause)
    }

    override fun onCompleted(value: T) {
        future.complete(value)
    }
}
