/*
 * Returns a random UUID string kept in private shared preferences, creating and saving it on the
 * first call. Later calls, including in later runs of the app, get the same value for as long as
 * the stored entry remains.
 */
package jp.co.dorvalio.sdk.core.lib.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

import jp.co.dorvalio.sdk.core.lib.internal.Preconditions;

public class TuuIdProvider {

    private static final String SHARED_PREFERENCE_KEY = "jp.co.dorvalio";
    private static final String TUUID_KEY = "TUUID_KEY";

    @NonNull
    public static String getTuuid(@NonNull Context context) {
        Preconditions.requireNotNull(context, "context is null");
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        String tuuid = prefs.getString(TUUID_KEY, null);
        if (tuuid != null) {
            return tuuid;
        } else {
            tuuid = UUID.randomUUID().toString();
            // apply saves to disk asynchronously, but the preferences object updates its in-memory
            // copy right away, so later reads in this process see the value.
            prefs.edit().putString(TUUID_KEY, tuuid).apply();
            return tuuid;
        }
    }
}
