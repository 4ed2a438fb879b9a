package jp.drasavia.data

import android.os.Parcelable

import jp.drasavia.core.BaseVO
import jp.drasavia.utils.DebugLog

import kotlinx.android.parcel.Parcelize

/**
 * Title and Article are parcelable holders declared alongside this response type.
 */
class CMCContentVO(json: String) : BaseVO() {
    @Parcelize
    data class Title(val no: Int, val name: String): Parcelable

    @Parcelize
    data class Article(val no: Int, val name: String): Parcelable

    init {
        setJSON(json)
    }

    override fun parse() {
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@ parse ", jsonobject.toString())
		// Only logs the data object; parse stores no fields.
		jsonobject?.let {
            it.getJSONObject("data")?.let { data ->
                DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@ 01- ", data)
            }
        }
    }
}
