/*
 * Named number constants from zero to ten, plus 100 and 1000, each exposing its value as num.
 */
package jp.drasavia.constant

/**
 * 数字
 */
enum class Numbers(val num: Number) {
    Zero(0),
    One(1),
    Two(2),
    Three(3),
    Four(4),
    Five(5),
    Six(6),
    Seven(7),
    Eight(8),
    Nine(9),
    Ten(10),
    Hundred(100),
    Thousand(1000)
    ;
}
