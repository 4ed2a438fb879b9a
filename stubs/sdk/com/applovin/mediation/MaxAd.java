// Stand-in for AppLovin MAX (not served by the registry): a loaded ad. The stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    MaxAdFormat getFormat();
}
