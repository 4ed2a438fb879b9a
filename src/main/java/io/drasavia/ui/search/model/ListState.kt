/*
 * Enumerates five list states; no behavior or transitions are attached here.
 */
package io.drasavia.ui.search.model

enum class ListState {
    IDLE,

    LOADING,

    PAGINATING,

    ERROR,

    PAGINATION_EXHAUST
}
