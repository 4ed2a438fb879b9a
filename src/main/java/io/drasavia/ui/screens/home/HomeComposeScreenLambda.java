/*
 * Serves four lambdas chosen by classId. Case 0 wraps the home top content in AppTheme and passes
 * a remembered lambda that is this same class with classId 1. Case 1 builds HomeTopBar with three
 * click handlers kept in the composition. Cases 2 and 3 skip Compose and forward an int and a
 * message, with the stored context and state, to showMessage or showToastMessage. What the two
 * invoke arguments mean depends on the case, so each classId must be paired with matching argument
 * types.
 */
package io.drasavia.ui.screens.home;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.gift.ContextClickAction;

import io.drasavia.debug.items.DebugStateSetter;
import io.drasavia.ui.screens.home.compose.ClickableModifierKt;
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.drasavia.ui.compose.theme.DrasaviaTheme;

public final class HomeComposeScreenLambda implements Function2 {
   /**
    * Values 0 and 1 take (Composer, Integer). Value 2 and any other value take (Integer, String).
    */
   public final int classId;
   public final Context context;
   public final MutableState state;

   public HomeComposeScreenLambda(Context context, MutableState state, int i) {
      this.classId = i;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int changed;
      Composer composer;
      Function0 onOutsideClick;
      Function0 onClick;
      switch (classId) {
         case 0:
            composer = (Composer)obj;
            changed = ((Integer) obj2).intValue();
            // Work is skipped only when (changed & 3) == 2. For example, changed 6 gives 2, so
            // skipToGroupEnd reuses the previous output, while changed 0 or 1 runs the body.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(587298001, changed, -1, "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous> (HomeComposeScreen.kt:226)");
               }

               // The key passed here matches the trace key in case 1, which identifies the nested
               // lambda that draws the top bar.
               DrasaviaTheme.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(1887748552, true, new HomeComposeScreenLambda(this.context, this.state, 1), composer, 54), composer, 48);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         case 1:
            composer = (Composer)obj;
            changed = ((Integer) obj2).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1887748552, changed, -1, "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous> (HomeComposeScreen.kt:227)");
               }

               final Context context = this.context;
               boolean invalid = composer.changedInstance(context);
               Object remembered = composer.rememberedValue();
               // The action is rebuilt when the context instance differs from the last composition
               // or nothing is stored yet. Otherwise the stored one is reused, so HomeTopBar gets
               // the same instance across recompositions.
               if (invalid || remembered == Composer.Companion.getEmpty()) {
                  remembered = new ContextClickAction(context, 11);
                  composer.updateRememberedValue(remembered);
               }

               onOutsideClick = (Function0)remembered;
               // Each rememberedValue call reads the next slot in order, so these three remember
               // blocks must keep their order. Swapping them would hand a stored object to the
               // wrong handler.
               boolean invalidClick = composer.changedInstance(context);
               remembered = composer.rememberedValue();
               if (invalidClick || remembered == Composer.Companion.getEmpty()) {
                  remembered = new ContextClickAction(context, 12);
                  composer.updateRememberedValue(remembered);
               }

               onClick = (Function0)remembered;
               remembered = composer.rememberedValue();
               // There is no changedInstance check here, so DebugStateSetter is created on first
               // composition and reused after that, whatever this.state holds later.
               if (remembered == Composer.Companion.getEmpty()) {
                  remembered = new DebugStateSetter(22, this.state);
                  composer.updateRememberedValue(remembered);
               }

               ClickableModifierKt.HomeTopBar(onOutsideClick, onClick, (Function0)remembered, composer, 384);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         case 2:
            changed = ((Integer) obj).intValue();
            String message = (String)obj2;
            // In this case obj is the Integer and obj2 the String, and showMessage's result is
            // returned unchanged.
            return MyListEditScreenKt.showMessage(this.context, this.state, changed, message);
         default:
            changed = ((Integer) obj).intValue();
            message = (String)obj2;
            // Reached for classId 3 and for any other value outside 0 to 2.
            return MyListEditScreenKt.showToastMessage(this.context, this.state, changed, message);
      }
   }
}
