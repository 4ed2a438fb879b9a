/*
 * Dispatches on a fixed integer selector. Each case casts the argument to one expected type, then
 * either calls the wrapped function directly or hands both to a helper. Some cases replace the
 * result with Unit.
 */
package app.compose.lambda

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement
import io.drasavia.model.StampItem
import kotlin.time.Duration
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.coroutines.toDelayMillis

// Wraps a function and adapts its call according to the selector.
class CaseFunction(
    val function: Function1<Any?, Any?>,
    val selector: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(param: Any?): Any? {
        // One instance always takes the same branch. A mismatched argument throws
        // ClassCastException. Any selector outside 0 to 5 falls to the last branch, which casts
        // the result to Duration and converts it with toDelayMillis.
        return when (selector) {
            0 -> ExceptionsConstructorKt.b(function, param as Throwable)
            1 -> SnapshotKt.b(function, param as SnapshotIdSet)
            2 -> RoomRawQuery.b(function, param as SQLiteStatement)
            // Both the argument and the result must be String.
            3 -> function.invoke(param as String) as String
            4 -> {
                function.invoke(param as StampItem)
                // Whatever the function returns is discarded.
                Unit
            }
            5 -> {
                function.invoke(param as Int)
                Unit
            }
            else -> (function.invoke(param) as Duration).toDelayMillis()
        }
    }
}
