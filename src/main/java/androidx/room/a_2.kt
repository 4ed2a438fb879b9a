/*
 * Wraps three composable callbacks of up to three arguments in one class, chosen by caseIndex: a
 * call into AmbiguousColumnResolver, an icon aligned inside a row, and a modal sheet body. The
 * primary constructor is private, so caseIndex is set only by the three secondary constructors and
 * is always 0, 1 or 2. invoke casts the stored captures and its arguments back to the types the
 * selected case needs.
 */
package androidx.room

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import io.drasavia.ui.screens.mylist.select.ModalSheetContent
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel

class a_2 private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val resourceId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : @Composable (Any?, Any?, Any?) -> Any? {
    constructor(index: Int, viewModel: MyListSelectViewModel, state: MutableState<*>) :
        this(2, index, viewModel, state)
    /**
     * tintRes may be null, and invoke then falls back to the ambient content color.
     */
    constructor(iconRes: Int, tintRes: Int?, contentDescription: String?) : this(1, iconRes, tintRes, contentDescription)
    constructor(columns: Array<String>, results: ArrayList<*>, count: Int) : this(0, count, columns, results)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val columns = firstCapture as Array<String>
                val results = secondCapture as ArrayList<*>
                val count = resourceId as Int
                return AmbiguousColumnResolver.b(
                    columns,
                    results,
                    count,
                    p1 as Int,
                    p2 as Int,
                    p3 as List<*>,
                )
            }
            1 -> {
                val iconRes = resourceId as Int
                val tintRes = firstCapture as Int?
                val contentDescription = secondCapture as String?
                val alpha = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                // When tintRes is null, the tint is LocalContentColor with its alpha replaced by
                // LocalContentAlpha. For example, a black content color under an alpha of 0.74
                // gives black at 0.74 opacity.
                val iconTint = tintRes?.let { colorResource(it) } ?: alpha
                // p1 must be the RowScope that holds the icon. p2 and p3 are not used in this
                // case.
                val mod = with(p1 as RowScope) { Modifier.align(Alignment.CenterVertically) }
                Icon(
                    painterResource(iconRes),
                    contentDescription,
                    mod,
                    iconTint,
                )
                return Unit
            }
            else -> {
                // Only caseIndex 2 reaches here, and p2 and p3 are ignored.
                val index = resourceId as Int
                return ModalSheetContent(index, firstCapture as MyListSelectViewModel, secondCapture as MutableState<*>, p1 as ColumnScope)
            }
        }
    }
}
