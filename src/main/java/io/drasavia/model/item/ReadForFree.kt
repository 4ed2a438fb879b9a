/*
 * Holds a free-read amount and a recovery counter, with a fixed sample.
 */
package io.drasavia.model.item

data class ReadForFree(
    var amount: Int,
    var recoverRemained: Int
) {
    companion object {
        /**
         * Builds a new instance with amount 0 and recoverRemained 12600 on each call.
         */
        fun mock(): ReadForFree = ReadForFree(
            amount = 0,
            recoverRemained = 12600
        )
    }
}
