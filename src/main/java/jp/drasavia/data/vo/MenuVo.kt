/*
 * Carries one menu entry as an immutable value that Android can pass between components through a
 * Parcel.
 */
package jp.drasavia.data.vo

import android.os.Parcel
import android.os.Parcelable

data class MenuVo(
    val kw: String,
    val orderNo: Int,
    val listId: String,
    val dispName: String,
    val type: String,
    val description: String,
    val updateDt: Long
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match the read order in createFromParcel exactly, since Parcel values
     * are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kw)
        dest.writeInt(orderNo)
        dest.writeString(listId)
        dest.writeString(dispName)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeLong(updateDt)
    }

    companion object CREATOR : Parcelable.Creator<MenuVo> {
        /**
         * Every string read uses !!, so a parcel holding a null string in any of these slots fails
         * here with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            MenuVo(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<MenuVo?> = arrayOfNulls(size)
    }
}
