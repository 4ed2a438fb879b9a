/*
 * Builds four NativeVideoSource instances when the object is first accessed. Each pairs a function
 * object with a number chosen by CacheMode.primary. The first two use LambdaDispatcher 12 and 13
 * with 9, or 11 when not primary. The last two use SwitchFunction1 3 and 4 with 10, or 12.
 */
package app.serial

import app.compose.lambda.LambdaDispatcher
import app.functions.SwitchFunction1
import shared.NativeVideoSource
import support.CacheMode

object StoreFactories {

    /**
     * CacheMode.primary is read only once, at initialization, so a later change does not alter
     * these values.
     */
    val firstFactory: NativeVideoSource = if (CacheMode.primary) {
        NativeVideoSource(LambdaDispatcher(12), 9)
    } else {
        NativeVideoSource(LambdaDispatcher(12), 11)
    }

    val secondFactory: NativeVideoSource = if (CacheMode.primary) {
        NativeVideoSource(LambdaDispatcher(13), 9)
    } else {
        NativeVideoSource(LambdaDispatcher(13), 11)
    }

    val thirdFactory: NativeVideoSource = if (CacheMode.primary) {
        NativeVideoSource(SwitchFunction1(3), 10)
    } else {
        NativeVideoSource(SwitchFunction1(3), 12)
    }

    val fourthFactory: NativeVideoSource = if (CacheMode.primary) {
        NativeVideoSource(SwitchFunction1(4), 10)
    } else {
        NativeVideoSource(SwitchFunction1(4), 12)
    }
}
