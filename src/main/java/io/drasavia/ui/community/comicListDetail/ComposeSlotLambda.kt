/*
 * Casts its three untyped arguments and three captured values to Compose types, then renders one
 * of two slots chosen by variant. Variant 0 hands everything to renderTopBarActionsContent. Any
 * other variant shows sheet content, either through BottomSheetUIWrapper or by invoking the
 * content directly with a remembered BottomSheetLambda. The sheet branch also registers a back
 * handler that is enabled only while the sheet is visible. The captured values must match the
 * casts used for the chosen variant.
 */
package io.drasavia.ui.community.comicListDetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.staggeredgrid.b_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import io.drasavia.ui.compose.BottomSheetLambda
import io.drasavia.ui.compose.BottomSheetUIWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * Body shared by two composable slot lambdas, selected by [variant]:
 * 0 renders the top bar action content, any other value renders the modal bottom sheet content.
 */
class ComposeSlotLambda(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Generic type arguments such as the Boolean in MutableState<Boolean> are not checked at
     * runtime. A mismatch there surfaces only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // The receiver is cast and used only in this branch. The sheet branch ignores it.
                val scope = receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Whatever renderTopBarActionsContent returns is passed back unchanged.
                return renderTopBarActionsContent(
                    flag,
                    first as () -> Unit,
                    second as MutableState<Boolean>,
                    third as MutableState<Boolean>,
                    scope,
                    composer,
                    changed
                )
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // When the composer reports that this group need not run, skipToGroupEnd keeps the
                // previous output instead of rebuilding it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // In this branch, flag chooses between wrapping the content in
                    // BottomSheetUIWrapper and invoking it directly.
                    val useWrapper = flag
                    val coroutineScope = first as CoroutineScope
                    val sheetState = second as ModalBottomSheetState
                    val content = third as ComposableLambda
                    if (useWrapper) {
                        // Each branch uses its own replace-group key. A change of flag therefore
                        // swaps the group instead of reusing remembered values from the other
                        // branch.
                        composer.startReplaceGroup(-2018683832)
                        BottomSheetUIWrapper(
                            coroutineScope,
                            sheetState,
                            rememberComposableLambda(
                                -1119332789,
                                true,
                                b_2(content, 9, coroutineScope, sheetState),
                                composer,
                                54
                            ),
                            composer,
                            ModalBottomSheetState.`$stable` shl 3 or 0x180
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-757847734)
                        // A new BottomSheetLambda is built only when the coroutine scope or the
                        // sheet state instance changes. Otherwise the remembered one is reused
                        // across recompositions.
                        val invalid = composer.changedInstance(coroutineScope) or composer.changedInstance(sheetState)
                        var sheetAction = composer.rememberedValue()
                        if (invalid || sheetAction === Composer.Empty) {
                            sheetAction = BottomSheetLambda(0, sheetState, coroutineScope)
                            composer.updateRememberedValue(sheetAction)
                        }
                        // The remembered BottomSheetLambda is the argument given to the content.
                        content.invoke(sheetAction, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // Back presses are intercepted only while the sheet is visible. While it is
                    // hidden, they go to other handlers.
                    val visible = sheetState.isVisible
                    val backInvalid = composer.changedInstance(coroutineScope) or composer.changedInstance(sheetState)
                    var backAction = composer.rememberedValue()
                    // Held in a separate remembered slot from the content's lambda and built with
                    // variant 1. It follows the same rebuild rule.
                    if (backInvalid || backAction === Composer.Empty) {
                        backAction = BottomSheetLambda(1, sheetState, coroutineScope)
                        composer.updateRememberedValue(backAction)
                    }
                    BackHandler(visible, backAction as () -> Unit, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                // Every non-zero variant returns Unit, whether or not the body ran.
                return Unit
            }
        }
    }
}
