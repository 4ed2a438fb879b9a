package io.drasavia.event

/**
 * Named events between screens (content home and list reloads, schemes), carried by
 * [AppEventManager]. Register/subscribe return the id that UnRegister/unsubscribe take.
 */
object EventBus {

    fun sendEvent(eventName: String, data: Any? = null) = AppEventManager.sendEvent(eventName, data)

    fun Register(eventName: String, handler: (Any?) -> Unit): String =
        AppEventManager.registerEvent(eventName, handler)

    fun UnRegister(eventName: String, id: String?) = AppEventManager.unregisterEvent(eventName, id)

    /**
     * Aliases of Register and UnRegister, so an id from either pair can be passed to either
     * removal.
     */
    fun subscribe(eventName: String, handler: (Any?) -> Unit): String = Register(eventName, handler)

    fun unsubscribe(eventName: String, id: String?) = UnRegister(eventName, id)
}
