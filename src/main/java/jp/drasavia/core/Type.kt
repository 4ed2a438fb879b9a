/*
 * Genre kinds as bit flags: index is 1 shl ordinal (Novel is 4), and contain tests for shared
 * bits.
 */
package jp.drasavia.core

// ジャンル種別
enum class Type(val title: String = "") {
    None,
    Manga,
    Novel,
    Store,
    Challenge;

    val index : Int
        get() = 1 shl this.ordinal

    fun contain(type: Type): Boolean =
            (type.index and index) > 0
}
