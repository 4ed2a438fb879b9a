package io.drasavia.library.extensions

import kotlin.reflect.KFunction0

/**
 * Process-wide event routing by type name. Receivers are kept per owner so that an owner can drop
 * all of its receivers at once; a dispatch reaches every receiver of its type, whoever registered
 * it, on the main thread.
 *
 * A receiver is a lambda or a function of one parameter that gets the dispatched data as it was
 * sent (any type: the registering code casts it), or a reference to a function without parameter.
 */
object EventReceiver {

    /**
     * Owners are compared by identity and receivers by equals, so two equal but distinct owners
     * keep separate entries.
     */
    private class Entry(val owner: Any, val type: String, val receiver: Any)

    private val entries = mutableListOf<Entry>()

    /**
     * Registers a function without parameter by reference, e.g. `this::getContent`.
     */
    fun addEventReceiver(owner: Any, type: String, receiver: KFunction0<Unit>) {
        add(owner, type, receiver)
    }

    /**
     * Registers a lambda that gets the dispatched data, e.g. `{ changePage(it as Pair<...>) }`.
     */
    fun addEventReceiver(owner: Any, type: String, receiver: (Any?) -> Unit) {
        add(owner, type, receiver)
    }

    /**
     * Registers a typed function of one parameter, e.g. `this::epubOverScroll` or a `(Int) -> Unit`
     * value. The dispatched data must have that parameter's type.
     */
    @JvmName("addTypedEventReceiver")
    fun addEventReceiver(owner: Any, type: String, receiver: (Nothing) -> Unit) {
        add(owner, type, receiver)
    }

    private fun add(owner: Any, type: String, receiver: Any) {
        synchronized(entries) {
            // Registering the same owner, type and receiver twice keeps a single entry, so a view
            // created again does not receive each event twice.
            if (entries.none { it.owner === owner && it.type == type && it.receiver == receiver }) {
                entries.add(Entry(owner, type, receiver))
            }
        }
    }

    /**
     * Removes the owner's receivers: all of them without [type], those of [type] without
     * [receiver], or only the given one (function references compare equal when they name the
     * same function of the same object).
     */
    fun removeEventReceiver(owner: Any, type: String? = null, receiver: Any? = null) {
        synchronized(entries) {
            // Only entries of this exact owner object are removed, never those of another owner
            // that merely equals it.
            entries.removeAll {
                it.owner === owner &&
                    (type == null || it.type == type) &&
                    (receiver == null || it.receiver == receiver)
            }
        }
    }

    /**
     * Sends [data] to every receiver of [type]. The sender is only used for tracing.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatcherEvent(sender: Any?, type: String, data: Any? = null) {
        // The receivers are copied under the lock and run outside it. A receiver may then add or
        // remove receivers during dispatch, and one removed after the copy still gets this event.
        val targets = synchronized(entries) { entries.filter { it.type == type }.map { it.receiver } }
        if (targets.isEmpty()) return
        // On the main thread the receivers run before this call returns; from another thread it
        // returns before they run.
        mainThread {
            targets.forEach { receiver ->
                try {
                    // A typed (Nothing) -> Unit receiver is a Function1 and gets the data
                    // unchecked. Data of the wrong type throws a ClassCastException, which is
                    // caught below. A receiver that is neither Function0 nor Function1 is skipped.
                    when (receiver) {
                        is Function0<*> -> (receiver as () -> Unit)()
                        is Function1<*, *> -> (receiver as (Any?) -> Unit)(data)
                    }
                } catch (e: Exception) {
                    // A failing receiver is only logged, and the remaining receivers still run.
                    trace("## EventReceiver ## $type from ${sender.getSimpleName}", e)
                }
            }
        }
    }
}

fun Any.addEventReceiver(type: String, receiver: KFunction0<Unit>) =
    EventReceiver.addEventReceiver(this, type, receiver)

fun Any.addEventReceiver(type: String, receiver: (Any?) -> Unit) =
    EventReceiver.addEventReceiver(this, type, receiver)

/**
 * These JvmNames are needed because (Any?) -> Unit and (Nothing) -> Unit both erase to Function1,
 * so the overloads would share one JVM signature.
 */
@JvmName("addTypedEventReceiver")
fun Any.addEventReceiver(type: String, receiver: (Nothing) -> Unit) =
    EventReceiver.addEventReceiver(this, type, receiver)

/**
 * Form with the owner as first argument: `addEventReceiver(this, "TYPE") { ... }`.
 */
@JvmName("addEventReceiverOf")
fun addEventReceiver(owner: Any, type: String, receiver: (Any?) -> Unit) =
    EventReceiver.addEventReceiver(owner, type, receiver)

@JvmName("addTypedEventReceiverOf")
fun addEventReceiver(owner: Any, type: String, receiver: (Nothing) -> Unit) =
    EventReceiver.addEventReceiver(owner, type, receiver)

@JvmName("addEventReceiverOf0")
fun addEventReceiver(owner: Any, type: String, receiver: KFunction0<Unit>) =
    EventReceiver.addEventReceiver(owner, type, receiver)

fun Any.removeEventReceiver(type: String? = null, receiver: Any? = null) =
    EventReceiver.removeEventReceiver(this, type, receiver)

fun Any?.dispatcherEvent(type: String, data: Any? = null) =
    EventReceiver.dispatcherEvent(this, type, data)

/**
 * Form with the sender as first argument: `dispatcherEvent(this, "TYPE", data)`.
 */
@JvmName("dispatcherEventOf")
fun dispatcherEvent(sender: Any?, type: String, data: Any? = null) =
    EventReceiver.dispatcherEvent(sender, type, data)
