/*
 * Stores the user identifier through DataStoreService under one fixed key, so persist, get and
 * clear all act on the same entry. get returns null when no value is stored there.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

internal class UserIdentifierRepositoryImpl(
    private val dataStoreService: DataStoreService,
) : UserIdentifierRepository {
    override suspend fun persist(id: String) =
        dataStoreService.set(
            key = "com.moloco.sdk.mref",
            value = id,
        )

    override suspend fun get(): String? =
        dataStoreService.getString(
            key = "com.moloco.sdk.mref",
        )

    override suspend fun clear() {
        dataStoreService.removeString(key = "com.moloco.sdk.mref")
    }
}
