/*
 * Shows composable content as a modal bottom sheet laid over an activity's existing views.
 * attachComposeToActivity adds a new ComposeView to the activity's content root, and that view
 * hosts BottomSheetWrapper. BottomSheetWrapper slides the sheet open on its first composition and
 * removes its own ComposeView once the sheet is Hidden again. BottomSheetUIWrapper draws the sheet
 * surface, a rounded panel with a drag handle above the content.
 */
package io.drasavia.ui.compose

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import io.drasavia.library.extensions.toColorFromRes
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetUIWrapper(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // Only the top two corners are rounded by 20dp, so the panel sits flush with the bottom edge;
    // the fill colour comes from passing the Int to toColorFromRes.
    Box(
        modifier = androidx.compose.ui.Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
            .background(
                Color(2131099707.toColorFromRes)
            )
    ) {
        // The 25dp top padding starts the content below the handle, which spans 15dp to 20dp from
        // the top, leaving a 5dp gap.
        Box(
            modifier = androidx.compose.ui.Modifier.padding(top = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // Declared after the content, so it draws on top of it; RoundedCornerShape(50) rounds each
        // corner by half of the 5dp thickness, giving an 80dp-wide pill centred at the top.
        Divider(
            modifier = androidx.compose.ui.Modifier
                .padding(top = 15.dp)
                .align(Alignment.TopCenter)
                .width(80.dp)
                .clip(RoundedCornerShape(50)),
            color = Color(2131099825.toColorFromRes),
            thickness = 5.dp
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetWrapper(
    fullHeight: Boolean,
    group: ViewGroup,
    view: ComposeView,
    content: @Composable () -> Unit
) {
    val composableName =
        group::class.java.simpleName
    val coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded limits the sheet to Hidden and Expanded, and confirmValueChange accepts
    // every transition, so a swipe down can dismiss it.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val hasExpandedBeenEnabled = remember { mutableStateOf(false) }

    // The layout body is empty and the sheet background is transparent, so only the scrim and the
    // clipped panel from BottomSheetUIWrapper are drawn.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetUIWrapper(coroutineScope, modalBottomSheetState, content)
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color.Transparent
    ) { }

    // Opens the sheet once, then detaches the view when it is hidden again
    LaunchedEffect(modalBottomSheetState.currentValue) {
        if (!hasExpandedBeenEnabled.value) {
            // show() suspends until the open animation ends; the effect restarts on each
            // currentValue change, so the change from Hidden to Expanded reaches this block again
            // but matches neither branch.
            modalBottomSheetState.show()
            hasExpandedBeenEnabled.value = true
        } else if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            group.removeView(view)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
fun Activity.attachComposeToActivity(
    content: @Composable () -> Unit
) {
    val rootView = findViewById<View>(android.R.id.content) as ViewGroup
    val composeView = ComposeView(context = rootView.context).apply {
        setContent {
            // The ComposeView passes itself so the wrapper can later remove exactly this view from
            // rootView; each call stacks a new view above the existing content.
            BottomSheetWrapper(true, rootView, this, content)
        }
    }
    rootView.addView(composeView)
}
