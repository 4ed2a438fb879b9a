/*
 * Pairs the JSON format used to decode bid responses with its own BidTokenGenerator.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.bidtoken.BidTokenGenerator
import serialization.JsonFormat

class OrtbSerializationContext(
    val json: JsonFormat,
) {
    val bidTokenGenerator: BidTokenGenerator = BidTokenGenerator(3)
}
