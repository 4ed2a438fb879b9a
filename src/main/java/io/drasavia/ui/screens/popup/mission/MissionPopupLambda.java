/*
 * Routes a Compose restart call to one of seven composables, chosen by kind, ranging from the
 * daily bonus row and mission timer to search panels and result rows. Each instance keeps two
 * untyped arguments and the changed flags from the original call. invoke casts first and second to
 * the types the chosen composable expects, derives new flags, calls it with the supplied composer
 * and returns Unit. The kind given to the constructor must match the argument types, because a
 * mismatch only shows up as a ClassCastException when invoke runs.
 */
package io.drasavia.ui.screens.popup.mission;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.DailyBonusItem;
import io.drasavia.model.DailyMissionData;
import io.drasavia.model.item.ContentItem;
import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.model.HomeStateHolder;
import io.drasavia.ui.search.SearchCallback;
import io.drasavia.ui.search.model.SearchHistoryState;
import io.drasavia.ui.search.model.SearchStateOwner;
import io.drasavia.ui.search.view.SearchPanelComposables;
import io.drasavia.ui.search.view.SearchResultList;
import io.drasavia.ui.search.view.SearchSectionComposables;
import io.drasavia.ui.search.view.TextButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MissionPopupLambda implements Function2 {

    public final int kind;
    /**
     * first and second have no fixed type, and their meaning depends on kind: for example a
     * RowScopeInstance and a DailyBonusItem for kind 0, or a ContentItem and its String text for
     * the default branch.
     */
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public MissionPopupLambda(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The cast accepts null, so a missing changed value fails only at the dereference inside
        // the chosen branch.
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                // getClass() and intValue() in the branches only dereference changed, so a null
                // throws NullPointerException; the value itself is never passed on.
                changed.getClass();
                // The forwarded flags come from the captured changedFlags with bit 0 set, not from
                // changedArg. For example, stored flags 6 become 7 before updateChangedFlags
                // adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DailyBonusItem dailyBonusItem = (DailyBonusItem) this.second;
                DailyBonusViewKt.dailyBonusRowItemView((RowScopeInstance)this.first, dailyBonusItem, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DailyMissionData dailyMissionData = (DailyMissionData) this.second;
                DailyMissionViewKt.TimerBox((HomeStateHolder)this.first, dailyMissionData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MutableState mutableState = (MutableState) this.first;
                SearchCallback searchCallback = (SearchCallback) this.second;
                TextButtonContent.textButton(mutableState, searchCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchCallback searchCallback = (SearchCallback) this.first;
                SearchHistoryState searchHistoryState = (SearchHistoryState) this.second;
                SearchPanelComposables.searchHistoryPanel(searchCallback, searchHistoryState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchCallback searchCallback = (SearchCallback) this.first;
                SearchStateOwner searchStateOwner = (SearchStateOwner) this.second;
                SearchSectionComposables.searchSection(searchCallback, searchStateOwner, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchCallback searchCallback = (SearchCallback) this.first;
                SectionItem sectionItem = (SectionItem) this.second;
                SearchSectionComposables.sectionItem(searchCallback, sectionItem, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 through 5, negative values included, lands here and is treated as
            // a content row built from a ContentItem and its text.
            default: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentItem contentItem = (ContentItem) this.first;
                String text = (String) this.second;
                SearchResultList.contentItemRow(contentItem, text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
