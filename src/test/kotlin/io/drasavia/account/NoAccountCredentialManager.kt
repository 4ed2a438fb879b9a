package io.drasavia.account

import android.content.Context
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's credential service (API 34+) on a phone with no Google account: every request is
 * answered "no credential". The test host's own service never answers, so androidx Credential
 * Manager, which asks it, would wait forever.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class NoAccountCredentialManager {
    /**
     * A companion field is a static, so the count survives across the shadow's instances.
     */
    companion object {
        /** Requests answered so far (a test resets it). */
        @JvmField
        var asked = 0
    }

    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        // Counted before the answer is posted, so the request shows even if the executor has not
        // run yet.
        asked++
        executor.execute {
            callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available."))
        }
    }
}
