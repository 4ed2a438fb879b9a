package io.drasavia.ui.component

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

/**
 * The Drawable is written as a raw value, so it is only carried through Parcelable if its own
 * runtime type allows it.
 *
 * The Parcelable members are written out here (what @Parcelize with @RawValue generates), as the
 * build runs kotlinc without the parcelize compiler plugin.
 */
data class BottomSheetDialogItem(
    val title: String?,
    val iconDrawable: Drawable?,
    val id: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeValue(iconDrawable as? Parcelable)
        parcel.writeValue(id)
    }

    companion object CREATOR : Parcelable.Creator<BottomSheetDialogItem> {
        override fun createFromParcel(parcel: Parcel): BottomSheetDialogItem =
            BottomSheetDialogItem(
                parcel.readString(),
                parcel.readValue(BottomSheetDialogItem::class.java.classLoader) as Drawable?,
                parcel.readValue(BottomSheetDialogItem::class.java.classLoader) as Int?
            )

        override fun newArray(size: Int): Array<BottomSheetDialogItem?> = arrayOfNulls(size)
    }
}
