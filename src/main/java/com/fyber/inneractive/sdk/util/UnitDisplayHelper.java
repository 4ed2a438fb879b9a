/*
 * Maps a spot id to the lowercase name of a unit display type, using the unit config held by the
 * shared config manager. A spot without config gives "banner". Otherwise the ad units are scanned
 * in order, and the first one that resolves to rewarded, interstitial or banner decides the
 * answer. Lowercasing with Locale.US keeps the output the same whatever the default locale is.
 */
package com.fyber.inneractive.sdk.util;

import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.DisplayTypeConfig;
import com.fyber.inneractive.sdk.config.FormatConfig;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

import java.util.HashMap;
import java.util.Locale;

public abstract class UnitDisplayHelper {
    /**
     * Requires IAConfigManager.instance to be set, because its unitConfigs field is read without a
     * null check. A null map and an absent key are treated alike.
     */
    public static String getUnitDisplayType(String spotId) {
        UnitConfig unitConfig;
        UnitDisplayType unit;
        UnitDisplayType formatUnit;
        IAConfigManager instance = IAConfigManager.instance;
        UnitDisplayType unitDisplayType = UnitDisplayType.BANNER;
        HashMap<String, UnitConfig> hashMap = instance.unitConfigs;
        if (hashMap == null || !hashMap.containsKey(spotId)) {
            unitConfig = null;
        } else {
            unitConfig = instance.unitConfigs.get(spotId);
        }
        if (unitConfig == null) {
            // The variable still holds BANNER here, so a spot without config reports "banner".
            return unitDisplayType.name().toLowerCase(Locale.US);
        }
        // The first ad unit resolving to rewarded, interstitial or banner decides the result
        for (int i = 0; i < unitConfig.adUnitConfigs.size(); i++) {
            AdUnitConfig adUnitConfig = (AdUnitConfig) unitConfig.adUnitConfigs.get(i);
            if (adUnitConfig != null && (adUnitConfig.displayTypeConfig != null || adUnitConfig.formatConfig != null)) {
                DisplayTypeConfig displayTypeConfig = adUnitConfig.displayTypeConfig;
                // The display type wins unless it is null, deprecated or DEFAULT. In that case the
                // format type is tried under the same test, so a DEFAULT display type with an
                // INTERSTITIAL format gives "interstitial".
                if (displayTypeConfig == null || (unit = displayTypeConfig.unitDisplayType) == null || unit.isDeprecated() || UnitDisplayType.DEFAULT == displayTypeConfig.unitDisplayType) {
                    FormatConfig formatConfig = adUnitConfig.formatConfig;
                    if (!(formatConfig == null || (formatUnit = (UnitDisplayType) formatConfig.unitDisplayType) == null || formatUnit.isDeprecated() || UnitDisplayType.DEFAULT == formatUnit)) {
                        unitDisplayType = (UnitDisplayType) adUnitConfig.formatConfig.unitDisplayType;
                    }
                } else {
                    unitDisplayType = adUnitConfig.displayTypeConfig.unitDisplayType;
                }
                // For example, a MRECT display type leaves this step as BANNER and returns
                // "banner" at once.
                if (UnitDisplayType.MRECT == unitDisplayType) {
                    unitDisplayType = UnitDisplayType.BANNER;
                }
                // Any other type stays in the variable and carries into the next ad unit, and it
                // is kept there if that unit supplies no usable type.
                if (UnitDisplayType.REWARDED == unitDisplayType || UnitDisplayType.INTERSTITIAL == unitDisplayType || UnitDisplayType.BANNER == unitDisplayType) {
                    return unitDisplayType.name().toLowerCase(Locale.US);
                }
            }
        }
        return UnitDisplayType.BANNER.name().toLowerCase(Locale.US);
    }
}
