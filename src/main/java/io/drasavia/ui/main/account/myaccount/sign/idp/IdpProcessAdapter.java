/*
 * Turns a three-argument error report into a call to one of five IdpProcess reporters and passes
 * along the captured Function2, so the reporter can hand the error on. The arguments keep their
 * order: a String first, then the int error code, then the error message.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Error callback {@code (code, errorCode, errorMessage)} forwarded to one of the
 * {@link IdpProcess} error reporters, selected by {@code variant}.
 */
public final class IdpProcessAdapter implements Function3 {
    public final int variant;
    public final Function2 errorCallback;

    public IdpProcessAdapter(Function2 errorCallback, int variant) {
        this.variant = variant;
        this.errorCallback = errorCallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                // p2 is unboxed, so a null or non-Integer value fails before the reporter runs.
                return IdpProcess.reportMappingError(this.errorCallback, (String) p1, (int) p2, (String) p3);
            case 1:
                return IdpProcess.reportSignUpError(this.errorCallback, (String) p1, (int) p2, (String) p3);
            case 2:
                return IdpProcess.reportSignInError(this.errorCallback, (String) p1, (int) p2, (String) p3);
            case 3:
                return IdpProcess.reportDeleteError(this.errorCallback, (String) p1, (int) p2, (String) p3);
            // Variant 4 and any higher value report a legacy sign-up error.
            default:
                return IdpProcess.reportLegacySignUpError(this.errorCallback, (String) p1, (int) p2, (String) p3);
        }
    }
}
