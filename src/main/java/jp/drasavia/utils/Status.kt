package jp.drasavia.utils

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * RUNNING maps to LOADING, SUCCESS to LOADED and FAILED to error.
     */
    RUNNING,
    SUCCESS,
    FAILED
}
