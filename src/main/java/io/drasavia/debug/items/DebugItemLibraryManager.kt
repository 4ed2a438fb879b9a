/*
 * Builds a debug panel: a count picker for library debug sheets and a row of buttons that open
 * those sheets. CreateBookshelf keeps one count in Compose state, starting at 60. The previous and
 * next buttons move it by one, and a horizontal drag moves it by up to ten per event. Each action
 * button passes the current count and a Boolean? to callBack: false for remove, null for the
 * middle button, true for add. DebugItemLibraryManager opens the subscribed, recent or unlocked
 * sheet through activity.showBottomSheet and forwards onProgressChanged to it.
 */
package io.drasavia.debug.items

import android.app.Activity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.ActionButton
import io.drasavia.ui.compose.ImageButton
import io.drasavia.ui.compose.showBottomSheet
import io.drasavia.ui.compose.lottieView
import io.drasavia.utils.compose.dp
import jp.drasavia.R

/**
 * Only the drag handler enforces both limits, 1 and 120. The previous button only raises the count
 * back to 1, and the next button only lowers it to 120.
 */
@Composable
fun CreateBookshelf(
    title: String = "",
    labelRemove: String = "delete",
    labelAdd: String = "add",
    labelCenter: String = "",
    callBack: (Int, Boolean?) -> Unit
) {
    // remember keeps the count across recompositions of this picker. Because the text field reads
    // .value during composition, every setCount redraws the shown number.
    val countState = remember { mutableStateOf(60) }

    // The click and drag lambdas call this setter and the getter below instead of capturing a
    // value, so each callback uses the count at the moment it runs.
    fun setCount(int: Int) {
        countState.value = int
    }

    fun getCount(): Int {
        return countState.value
    }

    Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray010),
            fontSize = 18.dp(),
            textAlign = TextAlign.Center,
        )

        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decrements the count and then raises it back to 1 if it fell below. For example, a
            // count of 1 goes to 0 and is set back to 1.
            ImageButton(
                resId = R.drawable.ico_viewer_prev,
                modifier = Modifier
                    .padding(15.dp)
                    .weight(1f)
                    .wrapContentWidth(),
                onClicked = {
                    setCount(getCount() - 1)
                    if (getCount() < 1) {
                        setCount(1)
                    }
                }
            )

            Spacer(modifier = Modifier.height(10.dp))
            // The drag area is 80dp wide and holds the count field with a swipe animation stacked
            // at its top center.
            Box(modifier = Modifier
                .width(80.dp)
                .scrollable(
                    // A horizontal drag changes the count by at most 10 per event, kept within 1..120
                    state = rememberScrollableState { delta ->
                        var clamped = delta
                        // Caps a positive delta at 10 and a negative one at -10, so a fast fling
                        // of 25.7 adds only 10.
                        if (clamped > 0f) {
                            clamped = if (clamped > 10f) 10f else clamped
                        } else if (clamped < 0f) {
                            clamped = if (clamped < -10f) -10f else clamped
                        }
                        // toInt truncates toward zero, so a delta of 3.6 adds 3 and any delta
                        // between -1 and 1 leaves the count unchanged.
                        setCount(getCount() + clamped.toInt())

                        // Clamps after the add. For example, 115 plus 10 gives 125, which becomes
                        // 120, and 2 minus 10 gives -8, which becomes 1.
                        if (getCount() < 1) { setCount(1) }
                        else if (getCount() > 120) { setCount(120) }

                        // Returning the whole delta reports the full drag as consumed even when it
                        // was capped or clamped, so no leftover scroll is passed on.
                        delta
                    },
                    orientation = Orientation.Horizontal
                ), contentAlignment = Alignment.TopCenter) {
                // Because the field is read-only, the count changes only through the arrow buttons
                // and the drag, not by typing.
                OutlinedTextField(
                    value = getCount().toString(),
                    onValueChange = { setCount(it.toInt()) },
                    modifier = Modifier.wrapContentWidth(),
                    readOnly = true,
                    textStyle = TextStyle(
                        color = colorResource(R.color.gray010),
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrect = true,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = Color.Red,
                        focusedBorderColor = Color.Red,
                        unfocusedBorderColor = Color.Green,
                        focusedLabelColor = Color.Red
                    )
                )
                lottieView(
                    modifier = Modifier
                        .height(30.dp),
                    res = R.raw.swipe
                )
            }

            // Increments the count, with the next line lowering it back to 120 when it goes over.
            // For example, 120 becomes 121 and then 120.
            ImageButton(R.drawable.ico_viewer_next, modifier = Modifier.padding(15.dp).weight(1f).wrapContentWidth()) {
                setCount(getCount() + 1)

                if (getCount() > 120) { setCount(120) }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Action row, where every button reports the current count with a different second
        // argument.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remove button reports false with the count.
            ActionButton(text = labelRemove, modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) { callBack.invoke(getCount(), false) }
            // The middle button, which reports null, appears only when labelCenter has at least
            // one character. With the default label, the row has just remove and add.
            if (labelCenter.length > 0) {
                Spacer(modifier = Modifier.width(10.dp))
                ActionButton(text = labelCenter, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) { callBack.invoke(getCount(), null) }
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The add button reports true with the count.
            ActionButton(text = labelAdd, modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) { callBack.invoke(getCount(), true) }
        }
    }
}

/**
 * Shows three equal-weight buttons in one row, separated by 10dp spacers. Each button opens its
 * own bottom sheet on the given activity.
 */
@Composable
fun DebugItemLibraryManager(activity: Activity, onProgressChanged: (Boolean) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            ActionButton(text = "Subscribed", modifier = Modifier.weight(1f)) {
                // The subscribed sheet receives onProgressChanged unchanged.
                activity.showBottomSheet {
                    subscribedSheet(onProgressChanged)
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            ActionButton(text = "Recent", modifier = Modifier.weight(1f)) {
                // Opens the recent sheet with the same onProgressChanged callback.
                activity.showBottomSheet {
                    recentSheet(onProgressChanged)
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            ActionButton(text = "Unlocked", modifier = Modifier.weight(1f)) {
                // Opens the unlocked sheet, again passing onProgressChanged through.
                activity.showBottomSheet {
                    unlockedSheet(onProgressChanged)
                }
            }
        }
    }
}

/** DebugScreenContent's name for [DebugItemLibraryManager]. */
@Composable
fun debugItemLibraryManager(activity: Activity, onProgressChanged: (Boolean) -> Unit) =
    DebugItemLibraryManager(activity, onProgressChanged)

/**
 * A count sheet of [CreateBookshelf] with its default labels: delete passes false and add true to
 * [onProgressChanged], the sheet's step with the chosen count.
 */
@Composable
fun createBookshelf(title: String, onProgressChanged: (Int, Boolean?) -> Unit) =
    CreateBookshelf(title = title, callBack = onProgressChanged)

/**
 * The unlocked titles' sheet: [description] runs the false step, [showLabel] the true one and
 * [hideLabel] the null one of [content].
 */
@Composable
fun createBookshelf(
    title: String,
    description: String,
    showLabel: String,
    hideLabel: String,
    content: (Int, Boolean?) -> Unit
) = CreateBookshelf(title = title, labelRemove = description, labelAdd = showLabel, labelCenter = hideLabel, callBack = content)

/** The steps of the unlocked sheet: unlock chapters of free titles, show hidden ones, hide unlocked ones. */
fun DebugItemUnlockedProgress(onProgressChanged: (Boolean) -> Unit): (Int, Boolean?) -> Unit =
    UnlockProgressHandler(onProgressChanged)

/** Bottom sheet: subscribe to free titles or unsubscribe from subscribed ones. */
@Composable
fun subscribedSheet(onProgressChanged: (Boolean) -> Unit) = SubscribedShelfContent(onProgressChanged).invoke {}

/** Bottom sheet: record read history of recent titles or delete recent ones. */
@Composable
fun recentSheet(onProgressChanged: (Boolean) -> Unit) = RecentLibraryContent(onProgressChanged).invoke {}

/** Bottom sheet of the unlocked titles. */
@Composable
fun unlockedSheet(onProgressChanged: (Boolean) -> Unit) = DebugItemUnlockedContent(onProgressChanged) {}
