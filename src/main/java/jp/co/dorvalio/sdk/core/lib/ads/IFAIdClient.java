/*
 * Fetches the advertising ID and its limit-ad-tracking flag by binding to the Google Play services
 * identifier service and calling it through raw Binder transactions, then caches the result in
 * this object. A lookup checks the cache without the block lock, then again while holding it, so a
 * thread that waited for another's fetch reuses that result. A fetch that throws leaves the cache
 * empty, so the next call tries again. Callers must be off the main thread because the fetch
 * blocks for up to ten seconds waiting for the binding.
 */
package jp.co.dorvalio.sdk.core.lib.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class IFAIdClient {

    /**
     * Serializes remote fetches; it is separate from the instance monitor used by the synchronized
     * cache accessors.
     */
    private final Object block = new Object();

    @Nullable
    Info getAdvertisingIdInfo(Context ctx) throws IOException {
        // The binding callback is delivered on the main thread, so waiting for it there would
        // block that callback for the whole timeout.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Can't be called from main thread");
        }

        // first, try to get advertising id from cache
        final Info cached = getCacheInfoInternal();
        if (cached != null) {
            return cached;
        }

        // second, if failed to get advertising id from cache then get from GMS
        synchronized (block) {
            // A thread that waited here may find the cache filled by the fetch that held the lock
            // before it.
            final Info cachedInLock = getCacheInfoInternal();
            if (cachedInLock != null) {
                return cachedInLock;
            }

            final Info fromGMS = getAdvertisingIdInfoInternal(ctx);
            // Reached only when the fetch returned; exceptions skip the cache write.
            setCacheInfo(fromGMS);
            return fromGMS;
        }

    }

    /**
     * Never fetches, but takes block, so it waits while a fetch is in progress.
     */
    Info getCacheInfo() {
        synchronized (block) {
            return getCacheInfoInternal();
        }
    }

    boolean isPrepared() {
        // Does not take block, so it answers at once even during a fetch.
        return getCacheInfoInternal() != null;
    }

    private Info getAdvertisingIdInfoInternal(Context ctx) throws IOException {
        // Availability is judged only by whether that package is installed; if it is absent the
        // result is IllegalStateException, not IOException.
        if (!isGooglePlayServicesAvailable(ctx)) {
            throw new IllegalStateException("not running Google Play");
        }
        final GoogleServiceConnection serviceConnection = new GoogleServiceConnection();
        final Intent serviceIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
        serviceIntent.setPackage("com.google.android.gms");
        // A true result only means the bind was requested; the binder itself arrives later through
        // onServiceConnected.
        final boolean success = ctx.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (success) {
            try {
                // Blocks up to 10 s for onServiceConnected to hand over the binder.
                IBinder binder = serviceConnection.pool(10, TimeUnit.SECONDS);
                AdvertisingInterface adInterface = new AdvertisingInterface(binder);
                return new Info(adInterface.getId(),
                        adInterface.isLimitAdTrackingEnabled(true));
            } catch (RemoteException error) {
                // Remote failures become IllegalStateException, while interruption and timeout
                // become IOException.
                throw new IllegalStateException("unknown error");
            } catch (InterruptedException | TimeoutException error) {
                throw new IOException(error.getMessage());
            } finally {
                // Runs on every outcome after a successful bind, including timeout.
                ctx.unbindService(serviceConnection);
            }
        } else {
            throw new IOException("Connection failure");
        }

    }

    private boolean isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException error) {
            return false;
        }
    }

    @Nullable
    private synchronized Info getCacheInfoInternal() {
        return cacheInfo;
    }

    private synchronized void setCacheInfo(final Info info) {
        this.cacheInfo = info;
    }
    /**
     * Null until the first successful fetch; written only under block after a null check.
     */
    private Info cacheInfo;

    public static class Info {

        private final String id;
        private final boolean limitAdTrackingEnabled;

        Info(String pId, boolean pLimitAdTrackingEnabled) {
            id = pId;
            limitAdTrackingEnabled = pLimitAdTrackingEnabled;
        }

        @Nullable
        public String getId() {
            return this.id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    private static class AdvertisingInterface implements IInterface {

        private IBinder binder;

        AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The reply is read only after readException, which rethrows any exception the
                // service reported. Transaction 1 replies with the ID string.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Recycling in finally returns both parcels to the pool even when the transaction
                // throws.
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction 2 takes this flag as an int, 1 or 0, and replies with an int where
                // any nonzero value means true.
                data.writeInt(defaultValue ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    private class GoogleServiceConnection implements ServiceConnection {

        /**
         * Hands the binder from the callback thread to the thread blocked in pool.
         */
        private final BlockingQueue<IBinder> queue;

        GoogleServiceConnection() {
            this.queue = new LinkedBlockingQueue<>();
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The queue is unbounded, so add never blocks the callback.
            this.queue.add(service);
        }

        /**
         * A disconnect is ignored; a binder already taken from the queue stays in use.
         */
        public void onServiceDisconnected(ComponentName name) {
        }

        IBinder pool(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
            // poll returns null when the timeout passes with nothing queued, which becomes a
            // TimeoutException.
            IBinder binder = this.queue.poll(timeout, timeUnit);
            if (binder == null) {
                throw new TimeoutException("Timed out waiting for the service connection");
            } else {
                return binder;
            }
        }
    }
}
