/*
 * Converts MOBILL result codes into IapResult and IapException objects. The MobillResult overload
 * wraps its argument in a MobillException, and the exception overload wraps the converted result
 * in an IapException. Every path therefore goes through the switch in newResult(MobillException),
 * which passes the original exception along into the IapResult it builds.
 */
package com.pridalio.android.iap.util;

import com.pridalio.android.iap.IapException;
import com.pridalio.android.iap.IapResult;
import com.pridalio.android.iap.mobill.MobillException;
import com.pridalio.android.iap.mobill.MobillResult;

public class MobillResultConverter {

    public static IapResult newResult(MobillResult mobillResult) {
        return newResult(new MobillException(mobillResult));
    }

    public static IapException newException(MobillException mobillException) {
        return new IapException(newResult(mobillException));
    }

    // Maps MOBILL result codes to IAP result codes
    public static IapResult newResult(MobillException mobillException) {
        int resultCode;
        switch (mobillException.getResult().getCode()) {
            case 0:
                resultCode = 0;
                break;
            case 1:
                resultCode = 102;
                break;
            case 8:
                resultCode = 101;
                break;
            case 9:
            case 1100:
                resultCode = 5;
                break;
            case 1106:
            case 1119:
                resultCode = 103;
                break;
            case 5042:
                resultCode = 405;
                break;
            case 5024:
                resultCode = 104;
                break;
            case 5025:
                resultCode = 105;
                break;
            // Any code not listed falls here, so 1100 gives 5 but 1101 gives 6.
            default:
                resultCode = 6;
        }

        // The description is looked up from the mapped IAP code, not the MOBILL one.
        String resultDescription = IapResult.getErrorDescription(resultCode);
        return new IapResult(resultCode, resultDescription, mobillException);
    }
}
