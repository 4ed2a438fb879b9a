package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.Result

internal interface InitService {
    /**
     * Unlike InitApi, failures are returned as a String message rather than an Error.
     */
    suspend fun performInit(appKey: String): Result<Init.SDKInitResponse, String>

    /**
     * @return the last init response, or null if there is none.
     */
    fun getLastInitResponse(): Init.SDKInitResponse?
}
