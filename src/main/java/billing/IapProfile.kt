/*
 * Holds a billing profile that either turns a product type and sequence into Base64-encoded JSON
 * or carries carrier data in the same fields, with kind telling the two apart. The first
 * constructor encodes its toJson output at once. parse decodes such a string and rebuilds the
 * profile through that constructor, so encoded is computed again rather than kept. toJson maps
 * type names to indexes 0 to 4, and parse holds the reverse table, so the two tables must change
 * together.
 */
package billing

import android.util.Base64

import org.json.JSONException
import org.json.JSONObject

class IapProfile {
    // 0: product profile, 1: carrier info stored in the same fields
    val kind: Int
    val productType: String
    val sequence: String?
    val encoded: String?

    constructor(productType: String, sequence: String?) {
        kind = 0
        this.productType = productType
        this.sequence = sequence
        // Encoding runs in the constructor, so an unknown productType makes toJson throw
        // IllegalArgumentException here and no instance is created. NO_WRAP keeps the Base64 text
        // on one line.
        encoded = String(Base64.encode(toJson().toString().toByteArray(), Base64.NO_WRAP))
    }

    /**
     * The carrier name goes in productType and mcc goes in sequence. encoded is stored as given
     * and is not checked.
     */
    constructor(carrierName: String, mcc: String, encoded: String?) {
        kind = 1
        this.productType = carrierName
        this.sequence = mcc
        this.encoded = encoded
    }

    /**
     * putOpt leaves out "seq" when sequence is null.
     */
    fun toJson(): JSONObject {
        return JSONObject()
            .putOpt(
                "type",
                when (productType) {
                    "CONSUMABLE" -> 0
                    "NON_CONSUMABLE" -> 1
                    "AUTO_RENEWABLE" -> 2
                    "NON_RENEWABLE" -> 3
                    "CONSUMABLE_AUTO_RENEWABLE" -> 4
                    else -> throw IllegalArgumentException("Unknown product type.")
                }
            )
            .putOpt("seq", sequence)
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                val json = try {
                    toJson().toString(2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                "IapProfile: $json"
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(encoded: String): IapProfile {
            // getInt and getString throw JSONException when "type" or "seq" is missing.
            val json = JSONObject(String(Base64.decode(encoded, Base64.NO_WRAP)))
            val productType: String = when (json.getInt("type")) {
                0 -> "CONSUMABLE"
                1 -> "NON_CONSUMABLE"
                2 -> "AUTO_RENEWABLE"
                3 -> "NON_RENEWABLE"
                4 -> "CONSUMABLE_AUTO_RENEWABLE"
                else -> throw IllegalArgumentException("Unknown product type index.")
            }
            // For example, {"type":2,"seq":"7"} gives AUTO_RENEWABLE with sequence "7".
            return IapProfile(productType, json.getString("seq"))
        }
    }
}
