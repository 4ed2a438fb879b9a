/*
 * Holds three URL strings that Gson fills from the JSON keys named in each @SerializedName
 * annotation.
 */
package io.drasavia.model

import com.google.gson.annotations.SerializedName

data class SkyflagData(
    @SerializedName("skyflagHelpUrl")
    var skyflagHelpUrl: String,
    @SerializedName("skyflagUrl")
    var skyflagUrl: String,
    @SerializedName("skyflagAltUrl")
    var skyflagAltUrl: String
)
