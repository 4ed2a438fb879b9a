/*
 * Reads and writes UserHistory as protobuf for DataStore. The default instance is what DataStore
 * uses when no file exists yet.
 */
package io.drasavia.datastore.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException

import io.drasavia.datastore.UserHistory

import java.io.InputStream
import java.io.OutputStream

object StampHistorySerializer : Serializer<UserHistory> {

    override val defaultValue: UserHistory = UserHistory.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserHistory {
        try {
            return UserHistory.parseHistoryFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException tells DataStore the file is corrupt
            // rather than reporting an ordinary I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserHistory, output: OutputStream) = t.writeTo(output)
}
