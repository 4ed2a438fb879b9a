/*
 * Lists the ad formats and maps each one to an integer id and back, with ids 1 to 7 in declaration
 * order, so that fromId and toId invert each other over that range. fromId throws JSONException
 * for any other id.
 */
package com.elvovia.oemad;

import org.json.JSONException;

public enum OemFiveAdFormat {
  INTERSTITIAL_LANDSCAPE,
  INTERSTITIAL_PORTRAIT,
  IN_FEED,
  BOUNCE,
  W320_H180,
  W300_H250,
  CUSTOM_LAYOUT;

  static OemFiveAdFormat fromId(int adType) throws JSONException {
    switch (adType) {
      case 1:
        return INTERSTITIAL_LANDSCAPE;
      case 2:
        return INTERSTITIAL_PORTRAIT;
      case 3:
        return IN_FEED;
      case 4:
        return BOUNCE;
      case 5:
        return W320_H180;
      case 6:
        return W300_H250;
      case 7:
        return CUSTOM_LAYOUT;
      default:
        throw new JSONException("unsupported AdType: " + adType);
    }
  }

  final int toId() {
    switch (this) {
      case INTERSTITIAL_LANDSCAPE:
        return 1;
      case INTERSTITIAL_PORTRAIT:
        return 2;
      case IN_FEED:
        return 3;
      case BOUNCE:
        return 4;
      case W320_H180:
        return 5;
      case W300_H250:
        return 6;
      case CUSTOM_LAYOUT:
        return 7;
      default:
        // Reached only for a constant that has no case here.
        throw new RuntimeException("unknown AdType: " + this);
    }
  }

}
