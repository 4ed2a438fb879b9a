/*
 * Holds named integer constants in a companion object. Each is const, so callers such as
 * Numbers.THOUSAND are inlined at compile time.
 */
package jp.drasavia.v2.constant

class Numbers {
    companion object {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3
        const val FOUR = 4
        const val FIVE = 5
        const val SIX = 6
        const val SEVEN = 7
        const val EIGHT = 8
        const val NINE = 9
        const val TEN = 10

        const val THOUSAND = 1000
        const val HUNDRED = 100
    }
}
