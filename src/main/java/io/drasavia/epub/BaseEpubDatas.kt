/*
 * Holds two value types for EPUB data: Item, a Serializable record of path and XML arrays, and
 * Navi, a Parcelable navigation entry. Both replace the generated equals, hashCode and toString.
 * Item needs this because arrays in a data class compare by reference, and Navi writes and reads
 * its four fields by hand.
 */
package io.drasavia.epub

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Arrays

open class BaseEpubDatas {
    data class Item(
        var indexOpposite: Array<Int>?,
        val path: Array<String>,
        var xml: Array<String?>? = null,
        var place: Int = TYPE_PLACE_NONE,
        var xmlPath: Array<String?>? = null
    ) : Serializable {
        /**
         * Hashes the same fields that equals compares: path, the xml contents and place.
         * indexOpposite and xmlPath are left out of both, so two Items that differ only there are
         * equal; keep the two methods in step when adding fields.
         */
        override fun hashCode(): Int {
            var result = Arrays.hashCode(path)
            result = 31 * result + (xml?.let { Arrays.hashCode(it) } ?: 0)
            result = 31 * result + (place ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Item::class.java) return false

            other as Item

            if (!path.contentEquals(other.path)) return false
            // Two null xml arrays count as equal, while a null array and a non-null one do not.
            if (xml != null) {
                if (other.xml == null) return false
                if (!xml!!.contentEquals(other.xml!!)) return false
            } else if (other.xml != null) return false
            if (place != other.place) return false

            return true
        }

        override fun toString(): String {
            return "Item(indexOpposite=${Arrays.toString(indexOpposite)}, path=${Arrays.toString(path)}, xml=${Arrays.toString(xml)}, place=$place, xmlPath=${Arrays.toString(xmlPath)})"
        }
    }

    @SuppressLint("ParcelCreator")
    data class Navi(
        val title: String = "",
        val page: Int = -1,
        val pageLS: Int = -1,
        val src: String = ""
    ) : Parcelable {
        override fun toString(): String {
            return "Navi(title=$title, page=$page, pageLS=$pageLS, src=$src)"
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + page
            result = 31 * result + pageLS
            result = 31 * result + src.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Navi) return false
            if (title != other.title) return false
            if (page != other.page) return false
            if (pageLS != other.pageLS) return false
            if (src != other.src) return false

            return true
        }

        /**
         * Field order here must match the read order in createFromParcel: title, page, pageLS,
         * src.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(page)
            dest.writeInt(pageLS)
            dest.writeString(src)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Navi> {
            override fun createFromParcel(parcel: Parcel): Navi {
                // readString()!! throws if a null string was written; writeToParcel only writes
                // the non-null title and src.
                return Navi(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Navi?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Navi> = Creator()
        }
    }

    companion object {
        const val TYPE_PLACE_NONE = 0
    }
}
