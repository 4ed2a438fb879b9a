/*
 * Shares one Function3 class among three error callbacks of shape (String, Integer, String). The
 * lambdaId picks the static handler, and receiver holds the captured value, whose type differs per
 * id.
 */
package io.drasavia.ui.main;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorCallback implements Function3 {
    public final int lambdaId;
    public final Object receiver;

    public ErrorCallback(Object obj, int i) {
        this.lambdaId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.lambdaId) {
            case 0:
                return MainViewModel$coinRecovery$1.onCoinRecoveryError((CoroutineScope) this.receiver, (String) obj, (Integer) obj2, (String) obj3);
            case 1:
                return OnBoardingViewModel$guestRegister$1.defaultUserInviteError((OnBoardingViewModel) this.receiver, (String) obj, (Integer) obj2, (String) obj3);
            default:
                // In the default case the Integer is passed first and the captured String second,
                // so the argument order differs from ids 0 and 1.
                return MainActivity.onDefaultInviteError((Integer) obj2, (String) this.receiver, (String) obj, (String) obj3);
        }
    }
}
