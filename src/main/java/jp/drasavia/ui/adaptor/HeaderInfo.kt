/*
 * Wraps one nullable value of any type that paged adapters receive as header data.
 */
package jp.drasavia.ui.adaptor

data class HeaderInfo(
        val data: Any?
)
