/*
 * Moves the given HomeThemeItem to ErrorStatus and attaches the third invoke argument as a new
 * MessageText; the first two arguments are not read.
 */
package io.drasavia.ui.screens.home.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Puts the theme item into the error state with the received message. */
public final class ErrorMessageHandler implements Function3 {
    public final int variant;
    public final HomeThemeItem homeThemeItem;

    public ErrorMessageHandler(final HomeThemeItem homeThemeItem, final int variant) {

        this.variant = variant;
        this.homeThemeItem = homeThemeItem;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {

        // Both branches perform the same update, so the variant value does not change the outcome.
        switch (this.variant) {
            case 0: {
                final String s = (String) o3;
                final ErrorStatus errorStatus = ErrorStatus.INSTANCE;


                // Under Kotlin's $default convention, mask 2 marks the second parameter as
                // defaulted, so the null here only fills its slot; a non-String third argument
                // fails the cast above.
                HomeThemeItem.updateState$default(homeThemeItem, errorStatus, null, new MessageText(s), 2);
                return Unit.INSTANCE;
            }
            default: {
                final String s2 = (String) o3;
                final ErrorStatus errorStatus = ErrorStatus.INSTANCE;


                HomeThemeItem.updateState$default(homeThemeItem, errorStatus, null, new MessageText(s2), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
