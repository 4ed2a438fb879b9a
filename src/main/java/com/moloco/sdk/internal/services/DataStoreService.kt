/*
 * Declares suspending typed reads, per-type removals and one generic write for key-value data.
 */
package com.moloco.sdk.internal.services

internal interface DataStoreService {
    /**
     * Getters return non-null types, so a missing key must map to some value or an exception.
     */
    suspend fun getString(key: String): String
    suspend fun removeString(key: String)

    suspend fun getInt(key: String): Int
    suspend fun removeInt(key: String)

    suspend fun getLong(key: String): Long
    suspend fun removeLong(key: String)

    suspend fun getFloat(key: String): Float
    suspend fun removeFloat(key: String)

    suspend fun getDouble(key: String): Double
    suspend fun removeDouble(key: String)

    suspend fun getBoolean(key: String): Boolean
    suspend fun removeBoolean(key: String)

    suspend operator fun <T> set(key: String, newValue: T)
}
