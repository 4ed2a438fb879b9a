/*
 * A no-argument callback over the home model. With classId 0 it marks the genre section as
 * loading; with any other value it asks the model to load the main home content.
 */
package io.drasavia.ui.screens.home;

import io.drasavia.ui.screens.home.model.HomeBannerState;
import io.drasavia.ui.screens.home.model.HomeSectionState;
import io.drasavia.ui.screens.home.model.LoadStates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class HomeItemCallback implements Function0 {
   public final int classId;

   public final HomeBannerState state;

   public HomeItemCallback(HomeBannerState homeState, int classId) {
      this.classId = classId;
      this.state = homeState;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            // Atomically switch the genre section into the loading state
            MutableStateFlow<HomeSectionState> mutableStateFlow;
            HomeSectionState currentState;
            // Each attempt re-reads the flow and its value and retries until compareAndSet
            // succeeds. Only the load state becomes LOADING; the index, elements, reload path and
            // URL scheme are copied, so concurrent writes to them are kept.
            do {
               mutableStateFlow = this.state.genreMutableFlow;
               currentState = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(currentState, currentState.copy(currentState.getSelectedGenreIndex(), currentState.getElements(), LoadStates.LOADING, currentState.getReloadPath(), currentState.getUrlScheme())));

            return Unit.INSTANCE;
         default:
            // Any classId other than 0 reaches this branch.
            this.state.loadMainHome();
            return Unit.INSTANCE;
      }
   }
}
