package io.drasavia.core

import io.drasavia.library.extensions.trace

class ColorParser {
    companion object {
        /**
         * Tab-separated rows: a name, then a color column starting with '#', then an optional
         * dark-mode column and an optional note. A color column may carry a second part after a
         * comma, either another hex color or an alpha fraction. Rows such as
         * "Gray\tGray01\t#212529" still work because the name is taken from the column just before
         * the color.
         */
        val color: String = "Color\tPrimary\t#F40000\t\t\n" +
                "Primary8\t#F40000, 0.08\tGray01 (#212529)\tChapter Banner Bg\n" +
                "Free\t#7A7AF5\t\t\n" +
                "Ad\t#F77E28\t\t\n" +
                "Event\t#8041FD\t\t\n" +
                "Event8\t#8041FD, 0.08\tGray01 (#212529)\tChapter Banner Bg\n" +
                "Gradient\t#F40000, #7A7AF5\t\t\n" +
                "Bg\t#F8F9FA\tAlpha 0.08\t\n" +
                "Gray\tGray01\t#212529\tWhite\t\n" +
                "Gray02\t#495057\tGary03 (#868E96)\t\n" +
                "Gray03\t#868E96\tAlpha 0.8\t\n" +
                "Gray04\t#ADB5BD\tAlpha 0.48\t\n" +
                "Gray05\t#CED4DA\tAlpha 0.32\t\n" +
                "Gray06\t#DEE2E6\tAlpha 0.16\t\n" +
                "Gray06_Dark\t#DEE2E6\tClear\tPurchace Coin Border\n" +
                "Gray07\t#E9ECEF\tAlpha 0.16\t\n" +
                "Gray07_Dark\t#E9ECEF\tClear\tInbox Border\n" +
                "Gray08\t#F1F3F5\tAlpha 0.12\t\n" +
                "Black\tBlack\t#000000\t\t\n" +
                "Black80\t#000000, 0.8\t\t\n" +
                "Black40\t#000000, 0.4\t\t\n" +
                "Black8\t#000000, 0.08\t\t\n" +
                "Black5\t#000000, 0.05\t\t\n" +
                "White\tWhite\t#FFFFFF\t\t\n" +
                "White_Dark01\t#FFFFFF\t#111112\tChapter List\n" +
                "White_Dark02\t#FFFFFF\t#19191B\tTabMenu\n" +
                "White_Dark03\t#FFFFFF\tGray01 (#212529)\tChapter Backdrop, viewer\n" +
                "White16\t#FFFFFF, 0.16\t\t\n" +
                "White8\t#FFFFFF, 0.08\t\t"

        /**
         * Builds two lists of XML color entries, one for normal and one for dark, and passes both
         * to trace; nothing is returned.
         */
        fun parser() {
            var normal = StringBuilder("## Color.normal GET_DATA ##")
            var dark = StringBuilder("## Color.dark GET_DATA ##")
            // Dark-column words that are replaced before parsing. The keys are lowercase because
            // the whole table is lowercased first.
            val color_dark = listOf<Pair<String, String>>(
                Pair("white", "#FFFFFF"),
                Pair("clear", "alpha 1"),
            )

            // Lowercasing also lowers the hex digits, while the alpha prefixes added below use
            // uppercase digits, as in "#14f40000".
            color.lowercase().split("\n").forEach {
                it.split("\t").forEachIndexed { columnIndex, column ->
                    if (column.startsWith("#")) {
                        // A neighbour that is missing falls back to an empty string, so a color in
                        // the first or last column does not throw.
                        val name = it.split("\t").getOrNull(columnIndex - 1) ?: ""
                        val darkColumn = it.split("\t").getOrNull(columnIndex + 1) ?: ""
                        val value = it.split("\t").getOrNull(columnIndex + 2) ?: ""
                        val colors = it.split("\t")[columnIndex].split(",")
                        val base = colors.getOrNull(0) ?: ""
                        // Worked example: "#f40000, 0.08" gives 0.08 * 255 = 20.4, truncated to
                        // 20, so the low digit is 4 and the high digit is 1. The alpha is "14" and
                        // the value is "#14f40000". With only one part, the base is used as it is.
                        val color_value = colors.takeIf { it.size > 1 }?.let {
                            if (it.getOrNull(1)?.contains("#") == true) {
                                it.getOrNull(1) ?: ""
                            } else {
                                val alphaText = it.getOrNull(1) ?: "0"
                                // alpha as two hex digits
                                val alpha = (alphaText.toFloat() * 255).toInt()
                                // Expects a fraction from 0 to 1, so the result stays within
                                // 0..255 and both digit indexes stay within 0..15.
                                val low = alpha % 16
                                val aa = "" + "0123456789ABCDEF"[(alpha - low) / 16] + "0123456789ABCDEF"[low]
                                base.replace("#", "#" + aa)
                            }
                        } ?: base

                        // The text two columns after the color becomes an XML comment after the
                        // entry.
                        val data_value = if (value.isNotEmpty()) " <!-- $value -->" else ""

                        // trimIndent strips the template's indentation, so each entry lands on its
                        // own line after the header.
                        normal.append(
                            """
                        
                        <color name="$name">$color_value</color>$data_value
                    """.trimIndent()
                        )
                        // Only rows with a dark column produce a dark entry, so the dark list
                        // never has more entries than the normal one.
                        if (darkColumn.isNotEmpty()) {
                            var dark_color = darkColumn
                            // Matching is exact, and the last matching pair wins: "white" becomes
                            // "#FFFFFF" and "clear" becomes "alpha 1".
                            color_dark.filter { it.first == darkColumn }.forEach { mapping ->
                                dark_color = mapping.second
                            }
                            // The first '#' is taken together with the next six characters, so
                            // "gray01 (#212529)" yields "#212529".
                            val dark_color_value = if (dark_color.contains("#")) {
                                val hashIndex = dark_color.indexOf("#")
                                dark_color.substring(hashIndex, hashIndex + 7)
                            } else if (dark_color.contains("alpha")) {
                                // The alpha is applied to the light base color. "alpha 0.08" on
                                // "#f8f9fa" gives "#14f8f9fa", and "clear" (alpha 1, so 255) gives
                                // "#FFdee2e6".
                                val alphaText = dark_color.split("alpha").getOrNull(1) ?: "0"
                                // alpha as two hex digits
                                val alpha = (alphaText.toFloat() * 255).toInt()
                                val low = alpha % 16
                                val aa = "" + "0123456789ABCDEF"[(alpha - low) / 16] + "0123456789ABCDEF"[low]
                                base.replace("#", "#" + aa)
                            } else {
                                // Any other word that is not in the map is written unchanged.
                                dark_color
                            }

                            dark.append(
                                """
                            
                        <color name="$name">$dark_color_value</color>$data_value
                    """.trimIndent()
                            )
                        }
                        // only the first color column of a line is used
                        return@forEach
                    }
                }
            }

            trace(normal)
            trace(dark)
        }
    }
}
