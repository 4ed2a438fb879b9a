/*
 * Handles a tab click in a genre section. Given an index, it writes the selected index and then
 * the matching group item's URL scheme into the model's genre state flow, each through its own
 * compare-and-set retry loop. Given a tab name, it then asks the model to load that genre's
 * elements. Either argument may be null, and each is handled on its own.
 */
package io.drasavia.ui.screens.home;

import io.drasavia.model.item.Group;
import io.drasavia.model.item.GroupItem;
import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.model.HomeBannerState;
import io.drasavia.ui.screens.home.model.HomeSectionState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GroupSelectionHandler implements Function2<String, Integer, Unit> {
   public final HomeBannerState model;
   public final SectionItem sectionItem;

   public GroupSelectionHandler(HomeBannerState model, SectionItem sectionItem) {
      this.model = model;
      this.sectionItem = sectionItem;
   }

   @Override
   public final Unit invoke(String tabName, Integer clickIndex) {
      HomeBannerState model = this.model;
      if (clickIndex != null) {
         int tabIndex = clickIndex.intValue();
         // Store the selected tab index first
         MutableStateFlow genreFlow;
         Object prevValue;
         // The loop re-reads the current value and retries until compareAndSet succeeds, so a
         // write made meanwhile by another caller is kept. Only the selected index is replaced;
         // every other field is copied from that value.
         do {
            genreFlow = model.genreMutableFlow;
         } while (!genreFlow.compareAndSet(prevValue = genreFlow.getValue(), ((HomeSectionState)prevValue).copy(tabIndex, ((HomeSectionState)prevValue).getElements(), ((HomeSectionState)prevValue).getLoadState(), ((HomeSectionState)prevValue).getReloadPath(), ((HomeSectionState)prevValue).getUrlScheme())));

         Group groups = this.sectionItem.getGroups();
         List<GroupItem> items;
         GroupItem item;
         String urlScheme;
         // A null groups object, a null item list or a null element leaves urlScheme null, and the
         // next loop then stores null. An index outside the list makes List.get throw after the
         // index has already been stored.
         if (groups != null && (items = groups.getItems()) != null && (item = items.get(clickIndex)) != null) {
            urlScheme = item.getUrlScheme();
         } else {
            urlScheme = null;
         }

         // Then store the url scheme of the selected group item
         Object currentValue;
         // This is a separate atomic update from the index write, so a collector can see the new
         // index with the previous scheme in between.
         while (!genreFlow.compareAndSet(currentValue = genreFlow.getValue(), ((HomeSectionState)currentValue).copy(((HomeSectionState)currentValue).getSelectedGenreIndex(), ((HomeSectionState)currentValue).getElements(), ((HomeSectionState)currentValue).getLoadState(), ((HomeSectionState)currentValue).getReloadPath(), urlScheme))) {}
      }

      // Loading runs only after both state writes and is skipped when tabName is null.
      if (tabName != null) {
         model.loadGenreElements(tabName);
      }

      return Unit.INSTANCE;
   }
}
