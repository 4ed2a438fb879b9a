package jp.lorlevik.mediation.mopub;

import com.mopub.common.MediationSettings;

import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;
import jp.lorlevik.fluctsdk.MaxAdContentRating;

/**
 * Per-app options for the Lorlevik adapters; rvSettings serves rewarded video and viSettings video
 * interstitials, and fields left null fall back to defaults elsewhere.
 */
public class LorlevikMediationSettings implements MediationSettings {
    public MaxAdContentRating maxAdContentRating = null;
    public boolean isChildDirectedTreatmentRequired = false;
    public boolean isUnderAgeOfConsent = false;

    public LorlevikRewardedVideoSettings rvSettings;
    public LorlevikVideoInterstitialSettings viSettings;
}
