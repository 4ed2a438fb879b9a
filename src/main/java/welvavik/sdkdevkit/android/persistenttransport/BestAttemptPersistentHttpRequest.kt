/*
 * Lazily builds one shared BaseViewModel around an HTTP request client, using the persistent
 * client whenever its constructor succeeds.
 */
package welvavik.sdkdevkit.android.persistenttransport

import android.util.Log
import transport.BaseViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentHttpRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

// Falls back to a non-persistent client when the persistent one cannot be created.
val instance by lazy {
    // Catching any Exception here keeps a constructor failure from escaping, so the first access
    // to instance still yields a value.
    val client: HttpRequestClient = try {
        PersistentHttpRequest()
    } catch (e: Exception) {
        Log.w("BestAttemptHttpRequest", "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest", e)
        NonPersistentHttpRequest()
    }
    BaseViewModel(client)
}
