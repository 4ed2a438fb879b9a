/*
 * Common contract shared by the ad types here: listener, slot id, sound, state, ad parameter and
 * loading.
 */
package com.elvovia.oemad;

public interface OemFiveAdInterface {
    OemFiveAdListener getListener();
    public void setListener(OemFiveAdListener listener);
    public String getSlotId();
    public boolean isSoundEnabled();
    public void enableSound(boolean shouldEnable);
    public OemFiveAdState getState();
    public String getAdParameter();
    public void loadAd();
}
