package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.Error
import com.moloco.sdk.internal.Result

/**
 * Interface for the Moloco SDK Init API service.
 */
internal interface InitApi {
    /**
     * Performs the init request for the given application key.
     *
     * @param appKey The [String] application key for the SDK.
     * @return A [Result] containing the [Init.SDKInitResponse] on success or an [Error] on failure.
     */
    suspend operator fun invoke(appKey: String): Result<Init.SDKInitResponse, Error>
}
