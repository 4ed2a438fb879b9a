package tapjoy

import com.tapjoy.TJSetUserIDListener
import io.drasavia.library.extensions.trace

/**
 * Logs the result of handing the user id to Tapjoy.
 */
class SetUserIdListener : TJSetUserIDListener {
    override fun onSetUserIDSuccess() {
        trace("### Tapjoy.setUserID success")
    }

    /**
     * A null message is logged as the text "null".
     */
    override fun onSetUserIDFailure(message: String?) {
        trace("### Tapjoy.setUserID failure : $message")
    }
}
