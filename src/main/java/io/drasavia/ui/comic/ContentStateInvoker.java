/*
 * Wraps a pair of Compose MutableState holders as a no-argument action. The body is chosen by kind
 * from handlers on the content, content list, comic list detail, timeline, user page, personal
 * information and my-list edit screens. Each handler gets both states in the same order. The
 * invoker holds only references, so any change a handler makes is seen by every composable reading
 * those states.
 */
package io.drasavia.ui.comic;

import androidx.compose.runtime.MutableState;

import io.drasavia.ui.comic.list.compose.ContentListScreenKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment;
import io.drasavia.ui.community.timeline.TimelineFragment;
import io.drasavia.ui.community.userpage.UserPageFragment;
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationViewKt;
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.jvm.functions.Function0;

public final class ContentStateInvoker implements Function0 {
    public final int kind;
    public final MutableState state;
    public final MutableState secondState;

    public ContentStateInvoker(int kind, MutableState state, MutableState secondState) {
        this.kind = kind;
        this.state = state;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ContentActivity.clearShareState(state, secondState);
            case 1: return ContentListScreenKt.toggleSortAndReset(state, secondState);
            case 2: return ComicListDetailFragment.resetShareState(state, secondState);
            case 3: return TimelineFragment.resetShareState(state, secondState);
            case 4: return UserPageFragment.clearShareState(state, secondState);
            case 5: return PersonalInformationViewKt.resetShareState(state, secondState);
            // Kinds 6 and above, and any negative kind, all fall to the my-list edit reset.
            default: return MyListEditScreenKt.resetStates(state, secondState);
        }
    }
}
