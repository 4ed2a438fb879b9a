/*
 * Page-count provider for a pager that reads the shared counter on each call.
 */
package io.drasavia.ui.screens.popup.preview

import kotlin.jvm.internal.Ref

internal class PreviewPagerCount(private val count: Ref.IntRef) : () -> Int {
    override fun invoke(): Int = count.element
}
