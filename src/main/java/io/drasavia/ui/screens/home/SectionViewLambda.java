/*
 * Composable body for one home section. It looks up a ViewGenerator for the section's element UI
 * type. If that generator supplies content, it draws a 24 dp spacer and then a themed
 * HomeSectionContent holding the section, its visibility state, the model and that content. With
 * no generator or no content, only an empty group is emitted.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.moloco.sdk.internal.bidtoken.BidTokenGenerator;

import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.model.HomeBannerState;
import io.drasavia.ui.screens.home.model.ViewGenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import io.drasavia.ui.compose.theme.DrasaviaTheme;

public final class SectionViewLambda implements Function2 {
   public final SectionItem sectionItem;
   public final State visibleState;
   public final HomeBannerState model;

   public SectionViewLambda(SectionItem sectionItem, State visibleState, HomeBannerState model) {
      this.sectionItem = sectionItem;
      this.visibleState = visibleState;
      this.model = model;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      int changed = ((Number) obj2).intValue();
      // Skipped when (changed & 3) == 2. For example, changed 2 jumps to the group end, while 0
      // runs the body.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-195750628, changed, -1, "io.drasavia.ui.screens.home.HomeComposeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeComposeScreen.kt:284)");
         }

         // A null generator and a generator with null content both lead to the empty branch.
         ViewGenerator generator = BidTokenGenerator.findGenerator(this.sectionItem.getElementUiType());
         Function3 content;
         if (generator != null) {
            content = generator.getContent();
         } else {
            content = null;
         }
         if (content == null) {
            // The two branches use different replace-group keys, so switching between empty and
            // filled replaces the group rather than reusing its slots. Both branches close with
            // the shared endReplaceGroup below.
            composer.startReplaceGroup(958824149);
         } else {
            composer.startReplaceGroup(958824150);
            // Dp.constructor_impl wraps 24f as a Dp value, giving the spacer a fixed height of 24
            // dp above the themed content.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float)24)), composer, 6);
            DrasaviaTheme.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(1820415308, true, new HomeSectionContent(this.sectionItem, this.visibleState, this.model, content), composer, 54), composer, 48);
         }

         composer.endReplaceGroup();

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
