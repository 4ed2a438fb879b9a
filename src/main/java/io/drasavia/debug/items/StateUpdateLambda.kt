/*
 * One Function1 updates the shared valueState in a way chosen by kind: storing typed text,
 * clearing on focus, stepping a bounded number, mapping activity results and Booleans to
 * HomeScreenState values, recording layout sizes, and driving a layer's alpha from a Boolean
 * state. The input's type must match the kind, because every cast is unchecked. Most branches
 * return Unit. Kind 4 returns the delta it was given, and the branches that delegate to
 * ContentActivity or the sign helpers return whatever those helpers return.
 */
package io.drasavia.debug.items

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.main.account.myaccount.sign.compose.updateEmailText
import io.drasavia.ui.main.account.myaccount.sign.compose.updatePasswordText
import io.drasavia.ui.screens.home.HomeScreenState

/** Single-argument callback that updates [valueState] in the way selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(
    private val kind: Int,
    private val valueState: MutableState<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                // Only gaining focus clears the text; losing focus leaves the value as it is.
                if ((input as FocusState).isFocused) {
                    valueState.value = ""
                }
                Unit
            }

            1, 2, 3,
            -> {
                valueState.value = input as String
                Unit
            }

            4 -> {
                // Clamps the delta to [-10, 10] and keeps the state within 1..120.
                val delta = input as Float
                // Example: with the state at 115 and a delta of 12.7, the clamp gives 10.0 and
                // toInt gives 10, so the sum is 125, which is then capped to 120. toInt truncates
                // toward zero, so a delta of -3.9 subtracts 3 and any delta between -1 and 1
                // changes nothing.
                val clampedDelta: Float =
                    if (delta > 0.0f) {
                        if (delta > 10.0f) {
                            10.0f
                        } else {
                            delta
                        }
                    } else if (delta < 0.0f) {
                        if (delta < -10.0f) {
                            -10.0f
                        } else {
                            delta
                        }
                    } else {
                        delta
                    }
                val intState = valueState as MutableState<Int>
                valueState.value = intState.readIntState() + clampedDelta.toInt()
                if ((valueState.value as Int) < 1) {
                    valueState.value = 1
                } else if ((valueState.value as Int) > 120) {
                    valueState.value = 120
                }
                // The raw input delta is returned, not the clamped or capped amount actually
                // applied.
                delta
            }

            5 -> {
                // parseInt throws NumberFormatException on empty or non-numeric text, and nothing
                // here catches it.
                valueState.value = Integer.parseInt(input as String)
                Unit
            }

            6 -> {
                ContentActivity.dismissBannerPopUp(valueState, input as Boolean)
            }

            7 -> {
                ContentActivity.setFlagState(valueState, input as Boolean)
            }

            8 -> {
                ContentActivity.dismissScrollPopUp(valueState, input as Boolean)
            }

            9 -> {
                // The input is ignored and the state is always set to false; kind 20 does the
                // same.
                valueState.value = false
                Unit
            }

            10 -> {
                valueState.value = input as TextLayoutResult
                Unit
            }

            11 -> {
                updateEmailText(valueState, input as String)
            }

            12 -> {
                updatePasswordText(valueState, input as String)
            }

            13 -> {
                val graphicsLayer = input as GraphicsLayerScope
                val value = valueState.value as Boolean
                // An alpha of 0 only hides the layer, so the element still takes up its layout
                // space.
                graphicsLayer.alpha = if (value) 1.0f else 0.0f
                Unit
            }

            14, 15,
            -> {
                // Kinds 14 and 15 behave the same; any result code other than RESULT_OK, such as a
                // cancel, leaves the state unchanged.
                if ((input as ActivityResult).resultCode == Activity.RESULT_OK) {
                    valueState.value = HomeScreenState.CHECK_SPECIAL_MISSION
                }
                Unit
            }

            16 -> {
                if ((input as ActivityResult).resultCode == Activity.RESULT_OK) {
                    valueState.value = HomeScreenState.CHECK_POPUP
                }
                Unit
            }

            17, 18 -> {
                // Unlike the activity-result kinds, both outcomes write the state: true gives
                // CHECK_CONTINUE and false resets it to NONE.
                if (input as Boolean) {
                    valueState.value = HomeScreenState.CHECK_CONTINUE
                } else {
                    valueState.value = HomeScreenState.NONE
                }
                Unit
            }

            19 -> {
                // Only the width in pixels is stored here; the else branch stores both width and
                // height as an IntSize.
                valueState.value = (input as LayoutCoordinates).size.width
                Unit
            }

            20 -> {
                valueState.value = false
                Unit
            }

            else -> {
                val size = (input as LayoutCoordinates).size
                valueState.value = IntSize(size.width, size.height)
                Unit
            }
        }
}
