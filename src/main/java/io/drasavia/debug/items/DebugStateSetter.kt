/*
 * Applies one fixed change to a single Compose state when invoked, with the mode chosen at
 * construction picking the change. The changes are setting a flag false or true, flipping a
 * boolean, stepping a number within 1..120, storing a pair or HomeScreenState.NONE, or delegating
 * to extension functions from other screens and returning their result. Modes that set the value
 * directly return Unit. The state is kept through an unchecked cast, so the value type must suit
 * the mode or the branch fails when invoked.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.community.timeline.resetTimelineState
import io.drasavia.ui.community.timeline.updateTimelineState
import io.drasavia.ui.main.account.coinhistory.resetCoinHistoryState
import io.drasavia.ui.main.account.coinhistory.updateCoinHistoryState
import io.drasavia.ui.main.account.myaccount.sign.compose.clearEmailText
import io.drasavia.ui.main.account.myaccount.sign.compose.clearPasswordText
import io.drasavia.ui.main.account.myaccount.sign.compose.isEmailNotBlank
import io.drasavia.ui.main.account.myaccount.sign.compose.isPasswordNotBlank
import io.drasavia.ui.main.account.myaccount.sign.compose.togglePasswordVisibility
import io.drasavia.ui.main.account.setting.cpra.closeScreenAndFinish
import io.drasavia.ui.screens.home.HomeScreenState
import io.drasavia.utils.compose.resetComposeState
import io.drasavia.utils.compose.updateComposeState

internal class DebugStateSetter(
    private val mode: Int,
    state: MutableState<*>
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                state.value = false
            }

            1 -> {
                state.value = true
            }

            // Example: 5 becomes 4, while 1 becomes 0, which is below 1 and is set back to 1.
            2 -> {
                // Decrease, not below 1
                state.value = (state.value as Number).toInt() - 1
                if ((state.value as Number).toInt() < 1) {
                    state.value = 1
                }
            }

            // Example: 120 becomes 121 and is clamped back to 120, so the upper bound is
            // inclusive.
            3 -> {
                // Increase, not above 120
                state.value = (state.value as Number).toInt() + 1
                if ((state.value as Number).toInt() > 120) {
                    state.value = 120
                }
            }

            4 -> {
                // Throws if the current value is not a Boolean; mode 6 behaves the same way.
                state.value = !(state.value as Boolean)
            }

            5 -> {
                state.value = false
            }

            6 -> {
                state.value = !(state.value as Boolean)
            }

            7 -> {
                state.value = false
            }

            8 -> {
                // Stores the pair (false, null), so the state must hold a Pair.
                state.value = false to null
            }

            9 -> {
                state.value = false
            }

            10 -> {
                return state.updateTimelineState()
            }

            11 -> {
                return state.resetTimelineState()
            }

            12 -> {
                state.value = true
            }

            13 -> {
                state.value = true
            }

            14 -> {
                return state.updateCoinHistoryState()
            }

            15 -> {
                return state.resetCoinHistoryState()
            }

            16 -> {
                return state.togglePasswordVisibility()
            }

            17 -> {
                return state.clearEmailText()
            }

            18 -> {
                return state.clearPasswordText()
            }

            19 -> {
                return state.isEmailNotBlank()
            }

            20 -> {
                return state.isPasswordNotBlank()
            }

            21 -> {
                return state.closeScreenAndFinish()
            }

            22 -> {
                // The theme filter click is logged before the flag is set.
                nclick(NClick.THEME_FILTER)
                state.value = true
            }

            23 -> {
                state.value = HomeScreenState.NONE
            }

            24 -> {
                state.value = true
            }

            25 -> {
                state.value = false
            }

            26 -> {
                state.value = false
            }

            27 -> {
                return state.updateComposeState()
            }

            else -> {
                // Any mode above 27 or below 0 lands here and resets the compose state.
                return state.resetComposeState()
            }
        }
        return Unit
    }
}
