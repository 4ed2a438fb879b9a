/*
 * Wraps a JSON string in a BaseVO subclass and declares two Parcelable holders, Title and Article,
 * each carrying a number and a name. The constructor hands the string to setJSON, and parse only
 * logs the parsed object and its "data" member without filling any fields.
 */
package jp.drasavia.data

import android.os.Parcel
import android.os.Parcelable

import jp.drasavia.core.BaseVO
import jp.drasavia.utils.DebugLog

class CMCContentVO(json: String) : BaseVO() {
    // The Parcelable members are written out (what @Parcelize generates), as the build runs no
    // Parcelize plugin.
    data class Title(val no: Int, val name: String): Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes no and then name, and createFromParcel reads them back in that same order, so the
         * two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(no)
            dest.writeString(name)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Title> {
                // name is a non-null String, so a parcel written by writeToParcel never holds a
                // null here and the !! holds.
                override fun createFromParcel(source: Parcel) = Title(source.readInt(), source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Title>(size)
            }
        }
    }

    data class Article(val no: Int, val name: String): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(no)
            dest.writeString(name)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Article> {
                override fun createFromParcel(source: Parcel) = Article(source.readInt(), source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Article>(size)
            }
        }
    }

    init {
        setJSON(json)
    }

    override fun parse() {
        // Kotlin's toString on a nullable value returns "null" instead of throwing, so this log
        // runs even before the null check below.
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@ parse ", jsonobject.toString())
		jsonobject?.let {
            it.getJSONObject("data")?.let { data ->
                DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@ 01- ", data)
            }
        }
    }
}
