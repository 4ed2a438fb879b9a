/*
 * Finds the TcfStatus for a raw integer in rawValueMap; missing keys give null.
 */
package app.consent

import com.vungle.ads.internal.model.ConfigPayload.IABSettings.TcfStatus

public object TcfStatusCompanion {

    public fun fromRawValue(integer: Int?): TcfStatus? =
        TcfStatus.rawValueMap[integer]

}
