/*
 * Recomposes SectionsCountTooltip with the stored retry callback, group index and change flags
 * when this lambda is invoked with a Composer. Both classId branches make the same call and return
 * Unit.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartLambda implements Function2 {
   public final int classId;
   public final int groupIndex;
   public final Function0 onRetry;
   public final int changed;

   public ComposeRestartLambda(int groupIndex, Function0 onRetry, int changed, int classId) {
      this.classId = classId;
      this.groupIndex = groupIndex;
      this.onRetry = onRetry;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch (classId) {
         case 0:
            // The low bit set on the saved flags marks the call as forced, so the tooltip runs
            // again rather than skipping on unchanged inputs.
            HomeComposeScreenKt.SectionsCountTooltip(this.onRetry, this.groupIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         default:
            HomeComposeScreenKt.SectionsCountTooltip(this.onRetry, this.groupIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
      }
   }
}
