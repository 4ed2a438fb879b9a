package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.InitFailure
import com.moloco.sdk.internal.InitStatus
import com.moloco.sdk.internal.InitSuccess
import com.moloco.sdk.internal.ortb.model.BidResponseModel
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

/**
 * Parses [bidResponseJson] into a [BidResponseModel] with auction price macros applied.
 * Any exception during parsing becomes a failure carrying the exception text.
 */
suspend fun parseBidResponseSuspend(
    context: OrtbSerializationContext,
    bidResponseJson: String,
): InitStatus {
    return try {
        val json = context.json
        @Suppress("UNCHECKED_CAST")
        val serializer = org.slf4j.helpers.c.p(json.serializersModule, typeOf<BidResponseModel>()) as KSerializer<BidResponseModel>
        // Decoding and macro substitution share one try, so a failure in either step yields
        // InitFailure.
        val bidResponseModel = json.decodeFromString(serializer, bidResponseJson).applyAuctionPrice()

        InitSuccess(bidResponseModel)
    } catch (e: Exception) {
        // Any Exception, cancellation included, becomes a failure result carrying its text; Errors
        // still propagate.
        InitFailure(e.toString())
    }
}
