/*
 * Runs one of two confirm actions using the captured activity and two mutable states. Variant 0
 * clears the loading flag. For a non-guest it then calls userResetLogOutEndRegisterGuest with a
 * callback built from the activity and the user info state. For a guest it sends a request keyed
 * by the LOGIN session key. Any other variant shows the first state's value as a toast and sets
 * the second state to false.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.MutableState;

import app.callbacks.SwitchFunction;

import io.drasavia.debug.DebugActivity;
import io.drasavia.network.Api;
import io.drasavia.network.ApiKt;
import io.drasavia.preferences.UserPreference;
import io.drasavia.utils.ExtensionDrasaviaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmCallbackLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final DebugActivity activity;
    /**
     * Variant 0 sets it to FALSE, while the other variant reads it as the String shown in the
     * toast.
     */
    public final MutableState $loading$delegate;
    /**
     * Variant 0 reads a UserInfo from it, while the other variant sets it to FALSE.
     */
    public final MutableState $userInfo;

    public ConfirmCallbackLambda(DebugActivity debugActivity, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.activity = debugActivity;
        this.$loading$delegate = mutableState;
        this.$userInfo = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The loading flag is cleared before either branch starts its work, so it does not
                // wait for the reset or the request to finish.
                this.$loading$delegate.setValue(Boolean.FALSE);
                boolean isGuest = UserPreference.Companion.isGuest();
                MutableState mutableState = this.$userInfo;
                DebugActivity debugActivity = this.activity;
                if (!isGuest) {
                    ExtensionDrasaviaKt.userResetLogOutEndRegisterGuest(new ButtonsContent(debugActivity, mutableState));
                } else {
                    // The user info is read when the confirm runs, so the request callback gets
                    // the value current at that moment.
                    UserInfo userInfo = (UserInfo) mutableState.getValue();
                    ApiKt.send(Api.Companion.getId().getSessionKey(Api.ApiService.SessionType.LOGIN), new SwitchFunction(28, userInfo, debugActivity), new com.google.accompanist.drawablepainter.a_2(11));
                }
                return unit;
            default:
                MutableState mutableState2 = this.$loading$delegate;
                this.activity.debugController.showToast((String) mutableState2.getValue());
                this.$userInfo.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
