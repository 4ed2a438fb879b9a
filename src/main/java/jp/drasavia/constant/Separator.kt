/*
 * Named separators (comma, space, underscore, newline), each exposing its text as code.
 */
package jp.drasavia.constant

/**
 * 区切り文字
 */
enum class Separator(val code: String) {
    Comma(","),
    Space(" "),
    Underscore("_"),
    NewLine("\n")
    ;
}
