/*
 * Maps reading orientations to a file format and a direction code, and classifies orientation or
 * format strings by comparing them against the constants. Orientation names are uppercased with
 * the default locale before comparison.
 */
package io.drasavia.model.item

import java.util.Locale

enum class ContentOrientation(var fileFormat: String, var direction: Int) {
    IGNORE("epub", -1),
    RTL("image", 1),
    LTR("image", 0),
    TTB("image", -1);

    companion object {
        /**
         * Compares against the "epub" format exactly, without uppercasing as the other checks do.
         */
        fun isEpubContent(name: String) =
            name == IGNORE.fileFormat

        fun isTtbContent(name: String) =
            name.uppercase(Locale.getDefault()) == TTB.name

        fun isRtlContent(name: String) =
            name.uppercase(Locale.getDefault()) == RTL.name

        /**
         * Unknown names return -1, the same code as IGNORE and TTB.
         */
        fun getContentDirection(name: String) =
            when (name.uppercase(Locale.getDefault())) {
                RTL.name -> RTL.direction
                LTR.name -> LTR.direction
                TTB.name -> TTB.direction
                IGNORE.name -> IGNORE.direction
                else -> -1
            }
    }
}
