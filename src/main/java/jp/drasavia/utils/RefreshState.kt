package jp.drasavia.utils

/**
 * A data class that encapsulates the state of refreshing
 */
data class RefreshState private constructor(val status: Status, val msg: String? = null) {
    /**
     * The constructor is private, so these are the only ways to build a state. Only error carries
     * a message.
     */
    companion object {
        @JvmStatic
        val LOADING = RefreshState(Status.RUNNING)
        @JvmStatic
        val LOADED = RefreshState(Status.SUCCESS)
        fun error(msg: String?) = RefreshState(Status.FAILED, msg)
    }
}
