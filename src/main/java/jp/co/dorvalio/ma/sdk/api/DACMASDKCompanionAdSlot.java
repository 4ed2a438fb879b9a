/*
 * Describes a slot for companion ads: the ViewGroup it fills, a size check that decides which
 * companions fit, and whether the slot has been filled.
 */
package jp.co.dorvalio.ma.sdk.api;

import android.view.ViewGroup;

import jp.co.dorvalio.ma.sdk.internal.core.domain.CompanionModel;

/**
 * Container for displaying companion ads.
 */
public interface DACMASDKCompanionAdSlot {

    public static interface AppropriateCompanion {

        /**
         * Receives a companion's width and height and answers whether that size is within the
         * accepted range.
         */
        boolean isValidRange(int w, int h);
    }

    public static interface BaseCompanionView {

        CompanionModel getCompanion();
    }


    public void setContainer(ViewGroup container);

    public ViewGroup getContainer();


    public void setAppropriateCompanion(AppropriateCompanion appropriateCompanion);

    public AppropriateCompanion getAppropriateCompanion();


    public boolean isFilled();
}
