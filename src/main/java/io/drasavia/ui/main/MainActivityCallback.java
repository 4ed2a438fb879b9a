/*
 * Routes one-argument callbacks that capture the MainActivity. Id 0 handles a BottomNavItem
 * selection; ids 1 and 2 and the default case each pass a CampaignModel, with the activity, to a
 * different static handler.
 */
package io.drasavia.ui.main;

import io.drasavia.model.CampaignModel;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {
    public final int lambdaId;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.lambdaId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every id beyond 2 reaches onInvitationCampaign, so a new id needs its own case above the
        // default.
        switch (this.lambdaId) {
            case 0:
                return MainActivity.onBottomNavSelected(this.activity, (BottomNavItem) obj);
            case 1:
                return MainActivity.openInvitedUrlFromCampaign(this.activity, (CampaignModel) obj);
            case 2:
                return MainActivity$goToAppsFlyer$1.onInvitation(this.activity, (CampaignModel) obj);
            default:
                return MainActivity$goToAppsFlyer$1.onInvitationCampaign(this.activity, (CampaignModel) obj);
        }
    }
}
