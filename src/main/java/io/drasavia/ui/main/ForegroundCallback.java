/*
 * Dispatches a one-argument callback by lambdaId. Id 0 passes a ForegroundModel result with the
 * captured MainViewModel to the foreground handler; any other id passes a String with the captured
 * String to the invited web-view action.
 */
package io.drasavia.ui.main;

import io.drasavia.model.ForegroundModel;

import kotlin.jvm.functions.Function1;

public final class ForegroundCallback implements Function1 {
    public final int lambdaId;
    public final Object receiver;

    public ForegroundCallback(Object obj, int i) {
        this.lambdaId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return MainViewModel$appForegrounded$1.handleForegroundResult((MainViewModel) this.receiver, (ForegroundModel) obj);
            default:
                return MainActivity.openInvitedWebViewAction((String) this.receiver, (String) obj);
        }
    }
}
