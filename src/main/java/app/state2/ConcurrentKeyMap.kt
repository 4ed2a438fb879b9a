package app.state2

import app.support.GiftItemSetHelper
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.collections.emptyMap

/**
 * Keeps a map in a single volatile field and reads values from it by key.
 */
public class ConcurrentKeyMap {
    /**
     * Volatile so a reader on any thread sees the latest map stored here, without locking.
     */
    @Volatile
    private var current: Any = emptyMap<Any?, Any?>()

    public operator fun get(key: GiftItemSetHelper): Any? {
        return (current as Map<*, *>)[key]
    }

    companion object {
        /**
         * newUpdater checks at class load that "current" names a volatile field of this class, and
         * throws if not.
         */
        private val currentUpdater: AtomicReferenceFieldUpdater<*, *> =
            AtomicReferenceFieldUpdater.newUpdater<ConcurrentKeyMap, Any>(
                ConcurrentKeyMap::class.java,
                Any::class.java,
                "current"
            )
    }
}
