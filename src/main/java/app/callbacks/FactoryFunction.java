/*
 * Kotlin zero-argument function that stores two untyped operands and an opcode, and on invoke
 * casts the operands to the types that opcode's branch expects before acting on them. Most
 * branches forward both operands to one static helper and return its result. A few do the work
 * inline, building a value or writing to a MutableState and then returning Unit. Nothing checks at
 * construction that the operands match the opcode, so a mismatch shows up only when invoke runs,
 * as a ClassCastException from the cast. The object is immutable, so invoking it again repeats the
 * same call with the same operands.
 */
package app.callbacks;

import android.content.Context;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.ogury.ad.internal.d5_2;
import com.ogury.ad.internal.g3_2;
import com.ogury.ad.internal.g4;
import com.ogury.ad.internal.n4_2;
import com.ogury.ad.internal.r8;
import com.ogury.ad.internal.v8;
import com.ogury.ad.internal.x2;

import io.drasavia.epub.download.DownloadBaseApi;
import io.drasavia.model.CommentsItem;
import io.drasavia.model.GiftItem;
import io.drasavia.model.TimeLinePost;
import io.drasavia.model.item.BannerItem;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.network.base.ApiCallBack;
import io.drasavia.ui.comic.ad.RewardAdManager;
import io.drasavia.ui.comic.ad.RewardAdManager$showAd$task$1;
import io.drasavia.ui.comic.home.compose.ContentAccessType;
import io.drasavia.ui.comic.home.compose.ContentInfoAreaKt;
import io.drasavia.ui.comic.unlock.UnlockDialogView;
import io.drasavia.ui.comic.unlock.UnlockSingleMode;
import io.drasavia.ui.comment.history.DeleteInfo;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.community.timeline.SortType;
import io.drasavia.ui.community.timeline.TimelineFragment;
import io.drasavia.ui.community.timeline.component.ActionDropDownMenuKt;
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRowKt;
import io.drasavia.ui.community.userpage.component.UserPageTab;
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType;
import io.drasavia.ui.main.account.coinhistory.compose.CoinsSortBottomSheetKt;

import java.util.ArrayList;

import keys.TypeKey;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import serialization.EnumTypeDescriptor;
import serialization.EnumTypeSerializer;

public final class FactoryFunction implements Function0 {
    /**
     * Operand roles depend on the opcode: usually the receiver or callback, but in case 27 it is
     * the comments item and in case 11 the state to update.
     */
    public final Object first;
    public final Object second;
    public final int opcode;

    /**
     * General constructor; the caller must pair each opcode with operands of the types its branch
     * casts to.
     */
    public FactoryFunction(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Exactly one branch runs per call; opcodes 0 to 28 have their own case and any other
        // value falls to the default branch.
        switch (opcode) {
            case 0:
                return g3_2.b((com.ogury.ad.internal.h_2) this.first, (String) this.second);
            case 1:
                return g4.a((g4) this.first, (ArrayList) this.second);
            case 2:
                return r8.a((r8) this.first, (n4_2) this.second);
            case 3:
                return v8.a((Function1) this.first, (v8) this.second);
            case 4:
                return x2.a((x2) this.first, (d5_2) this.second);
            case 5:
                return ApiCallBack.handleResponse((ApiCallBack) this.first, this.second);
            case 6:
                // Opcodes 6, 7, 9 and 25 share a shape: a Function1 callback as first operand and
                // the selected value as second, both passed unchanged to a helper.
                Function1 function1 = (Function1) this.first;
                SortType sortType = (SortType) this.second;
                return ActionDropDownMenuKt.selectSortType(function1, sortType);
            case 7:
                Function1 function12 = (Function1) this.first;
                UserPageTab userPageTab = (UserPageTab) this.second;
                return CustomScrollableTabRowKt.selectTab(function12, userPageTab);
            case 8:
                EnumTypeSerializer holder = (EnumTypeSerializer) this.first;
                // getClass() here serves only to throw NullPointerException when the serializer is
                // null, before its values array is read.
                holder.getClass();
                Enum[] values = holder.values;
                int length = values.length;
                String name = (String) this.second;
                // The descriptor is named by the second operand and sized to the number of enum
                // constants, then gets one non-optional element per constant in array order; for a
                // serializer holding three constants A, B, C the result has size 3 and elements A,
                // B, C at indices 0, 1, 2.
                PluginGeneratedSerialDescriptor descriptor = new EnumTypeDescriptor(name, length);
                for (Enum e : values) {
                    descriptor.addElement(e.name(), false);
                }
                return descriptor;
            case 9:
                Function1 function13 = (Function1) this.first;
                CoinSortType type = (CoinSortType) this.second;
                return CoinsSortBottomSheetKt.invokeSelectType(function13, type);
            case 10:
                GiftItem gift = (GiftItem) this.second;
                // The gift's distribution type, id and URL scheme go to the three-argument
                // callback in that order; the callback's return value is dropped and Unit is
                // returned instead.
                String distributionType = gift.getDistributionType();
                Integer integer = gift.getId();
                String urlScheme = gift.getUrlScheme();
                ((Function3) this.first).invoke(distributionType, integer, urlScheme);
                return Unit.INSTANCE;
            case 11:
                // Only a non-empty string sets the flag: "abc" sets the state to true, while ""
                // leaves it as it was, so this branch never resets it to false.
                if (((String) this.second).length() > 0) {
                    ((MutableState) this.first).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 12:
                return AnimateAsStateKt.a((Channel) this.first, this.second);
            case 13:
                return LazyStaggeredGridItemProviderKt.b((State) this.first, (LazyStaggeredGridState) this.second);
            case 14:
                return TextFieldSelectionState.b((TextFieldSelectionState) this.first, (Handle) this.second);
            case 15:
                return TextFieldSelectionState_androidKt.c((CoroutineScope) this.first, (Function1) this.second);
            case 16:
                return ComposerImpl.a((ComposerImpl) this.first, (MovableContentStateReference) this.second);
            case 17:
                return Recomposer.d((MutableScatterSet) this.first, (ControlledComposition) this.second);
            case 18:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.first, this.second);
            case 19:
                return PreferenceDataStoreSingletonDelegate.a((Context) this.first, (PreferenceDataStoreSingletonDelegate) this.second);
            case 20:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) this.first, (NavBackStackEntry) this.second);
            case 21:
                DialogNavigator dialogNavigator = (DialogNavigator) this.first;
                NavBackStackEntry entry = (NavBackStackEntry) this.second;
                return DialogHostKt.d(dialogNavigator, entry);
            case 22:
                // Builds a list with a single pair whose first element is the type key and whose
                // second is the class.
                return CollectionsKt.listOf(TuplesKt.to((TypeKey) this.first, (KClass) this.second));
            case 23:
                return DownloadBaseApi.createApi((DownloadBaseApi) this.first, (Class) this.second);
            case 24:
                return RewardAdManager.onShowAdTimeout((RewardAdManager) this.first, (RewardAdManager$showAd$task$1) this.second);
            case 25:
                return ContentInfoAreaKt.invokeAccessTypeFilter((Function1) this.first, (ContentAccessType) this.second);
            case 26:
                return UnlockSingleMode.unlockChapter((UnlockDialogView) this.first, (ChapterItem) this.second);
            case 27:
                // Operands are reversed relative to case 11: the item comes first and the state
                // second. The state receives a pair of true and a DeleteInfo built from the item's
                // id and content type, in that order.
                Boolean flag = Boolean.TRUE;
                CommentsItem item = (CommentsItem) this.first;
                String id = item.getId();
                String contentType = item.getContentType();
                Pair pair = TuplesKt.to(flag, new DeleteInfo(id, contentType));
                ((MutableState) this.second).setValue(pair);
                return Unit.INSTANCE;
            case 28:
                return ComicListDetailScreenKt.openUserPage((TimeLinePost) this.first, (ColumnScopeInstance) this.second);
            // Any opcode not matched above, including negatives and values over 28, casts its
            // operands to BannerItem and ComposeView here.
            default:
                return TimelineFragment.onBannerClick((BannerItem) this.first, (ComposeView) this.second);
        }
    }

    /**
     * Shortcut for the opcode 11 branch: fixes the opcode so the caller only supplies the state
     * and the string it checks.
     */
    public FactoryFunction(MutableState first, String second) {
        opcode = 11;
        this.second = second;
        this.first = first;
    }
}
