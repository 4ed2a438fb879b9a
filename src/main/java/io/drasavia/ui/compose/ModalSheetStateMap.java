/*
 * Sets up a single static int table, filled once at class initialization, for switch statements
 * over ModalBottomSheetValue.
 */
package io.drasavia.ui.compose;

import androidx.compose.material.ModalBottomSheetValue;

public abstract class ModalSheetStateMap {

    public static final int[] $SwitchMap$androidx$compose$material$ModalBottomSheetValue;

    // Maps ModalBottomSheetValue ordinals to switch case labels
    static {
        int[] is = new int[ModalBottomSheetValue.values().length];
        // Only Hidden gets the value 1, and every other entry stays 0. Because the array is sized
        // from values(), any ordinal is a valid index. If Hidden is missing at runtime, every
        // entry is left at 0.
        try {
            is[ModalBottomSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$material$ModalBottomSheetValue = is;
    }
}
