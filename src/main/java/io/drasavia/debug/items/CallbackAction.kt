package io.drasavia.debug.items

/**
 * Calls [callback] with true when run, as the dismiss action of the scroll banner popup. [kind]
 * names the merged handler it stands for; every kind reports true, as ClickActionLambda's
 * variants 0 to 2 do.
 */
class CallbackAction(
    private val callback: (Boolean) -> Unit,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    /**
     * kind is never read, so instances that differ only in kind behave alike.
     */
    override fun invoke() {
        callback(true)
    }
}
