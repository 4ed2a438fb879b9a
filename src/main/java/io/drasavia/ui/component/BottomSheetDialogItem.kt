package io.drasavia.ui.component

import android.graphics.drawable.Drawable
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The Drawable is written as a raw value, so it is only carried through Parcelable if its own
 * runtime type allows it.
 */
@Parcelize
data class BottomSheetDialogItem(
    val title: String?,
    val iconDrawable: @RawValue Drawable?,
    val id: Int?
) : Parcelable
