/*
 * Changes the size budget of the SizeBoundedCache held in a SignedRequest's target field, and
 * trims it at once. The lock is per instance, so it only serializes setMaxSize calls made through
 * the same updater.
 */
package R;

import delayed.DelayedAction;

import kotlin.Unit;

public final class CacheSizeUpdater {

    public final Object lock;
    public final SignedRequest cache;
    public final DelayedAction listener;

    public CacheSizeUpdater( final SignedRequest cache, final DelayedAction listener ) {
        this.cache    = cache;
        this.listener = listener;
        this.lock     = new Object();
    }

    public final void setMaxSize( final long newSize ) {
        synchronized (this.lock) {
            // Update the max size
            final SizeBoundedCache target = (SizeBoundedCache) this.cache.target;
            target.maxSize = newSize;
            // Trim cache to the new max size immediately
            target.trimToSize( newSize );
            Unit unit = Unit.INSTANCE;
        }
    }
}
