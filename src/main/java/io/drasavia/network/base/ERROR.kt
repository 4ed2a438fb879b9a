package io.drasavia.network.base

/** Result codes of the API server that callers react to; anything else is shown as a message. */
enum class ERROR(val code: Int) {
    /**
     * These codes are compared with the result code, or with the HTTP status when no result was
     * parsed.
     */
    RELOAD(409),
    NOT_FOUND(404),
    ACTIVITY_FINISH(410),
    NOT_ACCEPT_MATURE(451),
    MAINTENANCE(503)
}

/** The code handed to onFail when no answer came from the server. */
const val NETWORK_EXCEPTION = -1

/**
 * The result code handleResponse requires for onComplete.
 */
const val RESULT_SUCCESS = 200
