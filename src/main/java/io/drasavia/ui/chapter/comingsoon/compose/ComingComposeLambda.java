/*
 * Packs the arguments of one of four composable calls into a single Function2, so Compose can
 * rerun that call with a Composer and an int. Each constructor fixes kind and spreads its
 * arguments over the shared slots value, target, label, intArg, extra and flags. invoke casts
 * those slots back by kind and forwards them. Kinds 0 and 3 hand the caller's int straight to a
 * helper. Kinds 1 and 2 build the changed mask from a stored int instead: they set its low bit and
 * pass it through RecomposeScopeImplKt.updateChangedFlags.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import io.drasavia.ui.common.compose.BadgeBoxKt;
import io.drasavia.ui.compose.ImageButtonKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComingComposeLambda implements Function2 {
    public final int extra;
    public final int flags;
    /**
     * The value, target and label slots hold a different type for each kind; value alone can be a
     * ComingUiState, a RoundedCornerShape, an Integer or a Long. invoke casts them back by kind,
     * so a slot whose type does not match kind throws ClassCastException.
     */
    public final Object value;
    public final Object target;
    public final int intArg;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Modifier modifier;
    public final Object label;

    /**
     * Builds kind 2, the ImageButton call: value holds the nullable Integer, target the Function0
     * and label the String. flags is the changed mask that invoke marks with its low bit.
     */
    public ComingComposeLambda(int i, Integer num, int i2, String str, Modifier modifier, Function0 function0, int i3) {
        this.kind = 2;
        this.intArg = i;
        this.value = num;
        this.extra = i2;
        this.label = str;
        this.modifier = modifier;
        this.target = function0;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The stored ints and the caller's int pass through unchanged.
                return ComingViewerAppKt.recomposeViewerScreen((BaseComingViewModel.ComingUiState) this.value, this.modifier, (FragmentManager) this.target, (String) this.label, this.intArg, this.extra, this.flags, composer, intValue);
            case 1:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = (String) this.label;
                int i = this.intArg;
                RoundedCornerShape roundedCornerShape = (RoundedCornerShape) this.value;
                PaddingValues paddingValues = (PaddingValues) this.target;
                Modifier modifier = this.modifier;
                int i2 = this.flags;
                // For this kind, extra is the changed mask and flags is handed to BadgeBox
                // untouched as the last argument. With extra = 6, updateChangedFlags receives 6 |
                // 1 = 7.
                BadgeBoxKt.BadgeBox(str, i, roundedCornerShape, paddingValues, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.extra | 1), i2);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags, not the caller's int, become the mask; flags = 0 gives 0 | 1 =
                // 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.modifier;
                Function0 function0 = (Function0) this.target;
                ImageButtonKt.ImageButton(this.intArg, (Integer) this.value, this.extra, (String) this.label, modifier2, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                // The default branch only serves kind 3, the one constructor-set kind left; here
                // label holds a second Function0 rather than a String.
                return MyListCommentScreenKt.recomposeCommentItem((Long) this.value, (Function0) this.target, this.intArg, (Function0) this.label, this.modifier, this.extra, this.flags, composer, ((Integer) obj2).intValue());
        }
    }

    public ComingComposeLambda(BaseComingViewModel.ComingUiState comingUiState, Modifier modifier, FragmentManager fragmentManager, String str, int i, int i2, int i3) {
        this.kind = 0;
        this.value = comingUiState;
        this.modifier = modifier;
        this.target = fragmentManager;
        this.label = str;
        this.intArg = i;
        this.extra = i2;
        this.flags = i3;
    }

    public ComingComposeLambda(Long l, Function0 function0, int i, Function0 function02, Modifier modifier, int i2, int i3) {
        this.kind = 3;
        this.value = l;
        this.target = function0;
        this.intArg = i;
        this.label = function02;
        this.modifier = modifier;
        this.extra = i2;
        this.flags = i3;
    }

    /**
     * Builds kind 1, the BadgeBox call; target carries the PaddingValues and extra the changed
     * mask.
     */
    public ComingComposeLambda(String str, int i, RoundedCornerShape roundedCornerShape, PaddingValues paddingValues, Modifier modifier, int i2, int i3) {
        this.kind = 1;
        this.label = str;
        this.intArg = i;
        this.value = roundedCornerShape;
        this.target = paddingValues;
        this.modifier = modifier;
        this.extra = i2;
        this.flags = i3;
    }
}
