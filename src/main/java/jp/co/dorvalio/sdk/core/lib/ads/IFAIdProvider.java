/*
 * Static front end over one shared IFAIdClient that reveals the advertising ID only when limit ad
 * tracking is off. The ID can be fetched on demand, wrapped in an Observable, or read from the
 * cache without any fetch.
 */
package jp.co.dorvalio.sdk.core.lib.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.util.Objects;

import jp.co.dorvalio.sdk.core.lib.reactive.Func;
import jp.co.dorvalio.sdk.core.lib.reactive.Observable;

public class IFAIdProvider {

    private static final IFAIdClient client = new IFAIdClient();

    @NonNull
    public static Observable<String> execute(@NonNull Context context) {
        Objects.requireNonNull(context, "context is null");
        // getId is not called here; the blocking lookup runs only when the Func's apply is
        // invoked.
        return Observable.create(new Func<String>() {
            @Nullable
            @Override
            public String apply() throws Throwable {
                return getId(context);
            }
        });
    }

    @Nullable
    @WorkerThread
    public static String getId(@NonNull Context context) throws IOException {
        Objects.requireNonNull(context, "context is null");
        // Both limited tracking and absent info yield null, which is turned into the same
        // IOException a failed fetch would give.
        String id = getIdOnLimitedAd(client.getAdvertisingIdInfo(context));
        if(id == null) {
            throw new IOException("not permitted to get ifa ID");
        }
        return id;
    }

    @Nullable
    public static String getIdFromCache() {
        // Null both before any fetch has succeeded and when tracking is limited.
        return getIdOnLimitedAd(client.getCacheInfo());
    }

    public static boolean isPrepared() {
        return client.isPrepared();
    }

    @Nullable
    private static String getIdOnLimitedAd(@Nullable IFAIdClient.Info info) {
        if (info == null) {
            return null;
        } else if(!info.isLimitAdTrackingEnabled()) {
            return info.getId();
        }
        return null;
    }
}
