/*
 * Collects a bottom sheet's menu, title and style and turns them into a MenuBottomSheetDialog
 * whose arguments Bundle carries those settings. Callers set the fields or chain setItems and
 * setTitle, then call build. The value, extra and customStyle fields also feed buildPath, whose
 * string toString returns when kind is 1.
 */
package io.drasavia.ui.component

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

/**
 * value and extra serve two uses: build reads them as the menu resource and the item list, while
 * buildPath reads them as an array of entries and an array of indexes, with customStyle as the
 * last index it visits.
 */
class BottomSheetBuilder(val kind: Int) {
    var customStyle = 0
    var value: Serializable? = null
    var extra: Any? = null

    /** Menu items shown by the sheet; their ids come back to the dialog's listener. */
    var items: ArrayList<BottomSheetDialogItem>? = null

    /** Menu resource whose items are shown, when no [items] are given. */
    var menuRes: Int = 0

    /** Title string resource of the sheet (0 for none). */
    var titleRes: Int = 0

    /** Style of the sheet, kept as its custom style. */
    var style: Int
        get() = customStyle
        set(value) {
            customStyle = value
        }

    constructor() : this(0)

    fun setItems(list: ArrayList<BottomSheetDialogItem>): BottomSheetBuilder = apply { items = list }

    fun setTitle(res: Int): BottomSheetBuilder = apply { titleRes = res }

    /**
     * Starts at "$" and visits indexes 0 through customStyle inclusive, so value and extra need at
     * least customStyle + 1 entries. A list descriptor adds "[n]" unless n is -1, any other
     * descriptor adds "." and its element name when n >= 0, and any other non-null entry adds
     * "['entry']". Example: two descriptors, the second a list, with extra [0, 2] and customStyle
     * 1 give "$.<element 0's name>[2]".
     */
    private fun buildPath(): String {
        val path = StringBuilder("$")
        for (i in 0..customStyle) {
            when (val curr = (value as Array<*>)[i]) {
                is SerialDescriptor -> {
                    when (curr.kind) {
                        StructureKind.LIST -> {
                            (extra as IntArray)[i].let { idx ->
                                if (idx != -1) path.append("[").append(idx).append("]")
                            }
                        }
                        else -> {
                            (extra as IntArray)[i].let {
                                if (it >= 0) path.append(".").append(curr.getElementName(it))
                            }
                        }
                    }
                }
                else -> {
                    if (curr !== null) {
                        path.append("['").append(curr).append("']")
                    }
                }
            }
        }
        return path.toString()
    }

    override fun toString(): String {
        return when (kind) {
            1 -> buildPath()
            else -> super.toString()
        }
    }

    /**
     * menuRes and items are copied only into a still-null value or extra, so values set directly
     * take precedence. A menu resource wins over an item list. Either sheet gets customStyle and
     * titleRes, is not full screen and is hideable.
     */
    fun build(): MenuBottomSheetDialog {
        if (menuRes != 0 && value == null) value = menuRes
        if (items != null && extra == null) extra = items
        val menuResId = value as Int?
        if (menuResId != null) {
            return MenuBottomSheetDialog().apply {
                val bundle = Bundle()
                bundle.putInt("menuRes", menuResId)
                bundle.putInt("customStyle", customStyle)
                bundle.putInt("titleRes", titleRes)
                bundle.putBoolean("isFullScreen", false)
                bundle.putBoolean("isHideable", true)
                bundle.putBoolean("isClickedAfterDismiss", true)
                arguments = bundle
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val menuItems = extra as ArrayList<Parcelable>?
            if (menuItems != null) {
                return MenuBottomSheetDialog().apply {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("menuItems", menuItems)
                    bundle.putInt("customStyle", customStyle)
                bundle.putInt("titleRes", titleRes)
                    bundle.putBoolean("isFullScreen", false)
                    bundle.putBoolean("isHideable", true)
                    bundle.putBoolean("isClickedAfterDismiss", true)
                    arguments = bundle
                }
            }
            // Reached only when value and extra both end up null.
            throw Exception("You should call builder.setMenuRes or builder.setMenuItems")
        }
    }

    constructor(customStyle: Int, value: String, extra: ArrayList<*>) : this(2) {
        this.customStyle = customStyle
        this.value = value
        this.extra = extra
    }
}
