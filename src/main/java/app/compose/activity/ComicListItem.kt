package app.compose.activity

/**
 * Loading state of one request on the content home, content list, comic list detail and coin
 * history screens: loading, empty (request running, shows the indicator), success with its data,
 * or error with the server's code and message. Previews create a bare instance, which no branch
 * matches.
 */
open class ComicListItem

/**
 * These are singletons, so == and "is" both match the one instance.
 */
object ComposeUiStateLoading : ComicListItem()

object ComposeUiStateEmpty : ComicListItem()

/** A request succeeded; data (also read as value) is the response, null when there is none. */
class CoinHistorySuccessEvent(val data: Any?) : ComicListItem() {
    /**
     * This is an alias and always returns data.
     */
    val value: Any?
        get() = data
}

/** A request failed; message is also read as msg. */
class ComposeUiStateError(val code: Int, val message: String) : ComicListItem() {
    /**
     * This is an alias and always returns message.
     */
    val msg: String
        get() = message
}
