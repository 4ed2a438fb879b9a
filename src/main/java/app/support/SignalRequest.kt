package app.support

/**
 * Shrunk helper that carries one object for the code that runs later with it; the debug screen
 * creates one with itself as the payload.
 */
class SignalRequest(
    @JvmField val payload: Any?,
)
