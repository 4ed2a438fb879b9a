/*
 * Maps SnackbarResult ordinals to case numbers for switch statements: Dismissed to 1 and
 * ActionPerformed to 2. A constant missing at runtime leaves its slot 0 instead of failing class
 * initialization.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.material3.SnackbarResult;

public abstract class SnackbarResultSwitchMap {
   public static final int[] $SwitchMap$androidx$compose$material3$SnackbarResult;

   static {
      int[] results = new int[SnackbarResult.values().length];
      try {
         results[SnackbarResult.Dismissed.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         results[SnackbarResult.ActionPerformed.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$compose$material3$SnackbarResult = results;
   }
}
