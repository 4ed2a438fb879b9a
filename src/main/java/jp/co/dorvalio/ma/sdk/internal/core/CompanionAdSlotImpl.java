/*
 * Simple companion slot that holds a container ViewGroup and an optional size rule; isFilled
 * reports true whatever it holds.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.view.ViewGroup;

import jp.co.dorvalio.ma.sdk.api.DACMASDKCompanionAdSlot;

public class CompanionAdSlotImpl implements DACMASDKCompanionAdSlot {

    private ViewGroup viewGroup;
    /**
     * Stays null unless it is set; CompanionAdManager then places any valid companion in this
     * slot.
     */
    private AppropriateCompanion appropriateCompanion;

    @Override
    public ViewGroup getContainer() {
        return viewGroup;
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean isFilled() {
        return true;
    }

    @Override
    public void setAppropriateCompanion(AppropriateCompanion appropriateCompanion) {
        this.appropriateCompanion = appropriateCompanion;
    }

    @Override
    public AppropriateCompanion getAppropriateCompanion() {
        return appropriateCompanion;
    }
}
