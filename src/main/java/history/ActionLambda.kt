/*
 * Wraps a no-argument callback in a function object whose behavior is chosen by kind. Many kinds
 * just run the callback and return Unit. Others pass the callback to a helper and return that
 * helper's result. Any kind outside 0 to 28, negatives included, falls to invokeUnduplicated.
 */
package history

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.internal.NavControllerImpl
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.ui.comic.list.compose.invokeFreeRentClick
import io.drasavia.ui.comic.list.compose.invokeGaugeClick
import io.drasavia.ui.community.comicListDetail.component.invokeGridAction
import io.drasavia.ui.community.comicListDetail.component.invokeReadLaterAction
import io.drasavia.ui.community.comicListDetail.component.invokeUnduplicated
import io.drasavia.ui.main.account.coinhistory.compose.invokeClick
import io.drasavia.ui.main.account.coinhistory.compose.invokeDismiss

/**
 * The callback's own return value is dropped in the plain kinds. Only the helper kinds can hand a
 * non-Unit result back to the caller.
 */
class ActionLambda(private val callback: () -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 3 to 6, 10, 13 to 20 and 22 to 26 all run the callback directly and
                // then return Unit.
                callback()
                Unit
            }
            // Kinds 1, 2, 11, 12, 27 and 28 pass the callback to the named helper and return its
            // result unchanged.
            1 -> invokeDismiss(callback)
            2 -> invokeClick(callback)
            3 -> {
                callback()
                Unit
            }
            4 -> {
                callback()
                Unit
            }
            5 -> {
                callback()
                Unit
            }
            6 -> {
                callback()
                Unit
            }
            // Kinds 7, 8 and 9 likewise give the callback to a, b and h respectively and return
            // what those calls return.
            7 -> PreferenceDataStoreFactory.a(callback)
            8 -> PreferenceDataStoreFactory.b(callback)
            9 -> NavControllerImpl.h(callback)
            10 -> {
                callback()
                Unit
            }
            11 -> invokeFreeRentClick(callback)
            12 -> invokeGaugeClick(callback)
            13 -> {
                callback()
                Unit
            }
            14 -> {
                callback()
                Unit
            }
            15 -> {
                callback()
                Unit
            }
            16 -> {
                callback()
                Unit
            }
            17 -> {
                callback()
                Unit
            }
            18 -> {
                callback()
                Unit
            }
            19 -> {
                callback()
                Unit
            }
            20 -> {
                callback()
                Unit
            }
            21 -> {
                // Kind 21 runs the callback inside the block given to unduplicateState rather than
                // directly, and returns Unit whatever that call yields.
                unduplicateState { callback() }
                Unit
            }
            22 -> {
                callback()
                Unit
            }
            23 -> {
                callback()
                Unit
            }
            24 -> {
                callback()
                Unit
            }
            25 -> {
                callback()
                Unit
            }
            26 -> {
                callback()
                Unit
            }
            27 -> invokeGridAction(callback)
            28 -> invokeReadLaterAction(callback)
            else -> invokeUnduplicated(callback)
        }
    }
}
