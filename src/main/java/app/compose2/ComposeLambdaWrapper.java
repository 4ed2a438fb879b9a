/*
 * Packs the arguments of one composable call into a Function2 so the call can run later with a
 * Composer and a changed-flags Integer. caseId picks the target in invoke. Each constructor puts
 * its arguments into the first, second and third Object slots, the boolean flag and the two ints,
 * in the slot that case reads them from. Cases 0 through 6 return whatever the target returns. Any
 * other caseId reaches the default branch, which calls comicPreviewHeader and returns
 * Unit.INSTANCE.
 */
package app.compose2;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.graphics.painter.Painter;

import coil3.n;

import io.drasavia.model.item.ImageItem;
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewerAppKt;
import io.drasavia.ui.community.timeline.component.ActionDropDownMenuKt;
import io.drasavia.ui.main.account.ComposeAccountViewKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposePartsKt;
import io.drasavia.ui.screens.preview.ComicPreviewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Chooses the switch branch in invoke; only the generic constructor can set a value other than
     * 0, 1, 2, 5 or 6.
     */
    public final int caseId;
    /**
     * The three Object slots are cast per case, so the type each holds depends on caseId; case 5
     * keeps its String in third while case 6 keeps it in second.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    /**
     * Passed as the two int arguments just before the Composer, except in the default branch,
     * where flags0 goes through updateChangedFlags with bit 0 set and flags1 comes after the
     * Composer.
     */
    public final int flags0;
    public final int flags1;

    /**
     * Case 5 layout: Painter in first, Function0 in second, String in third, matching the casts in
     * invoke.
     */
    public ComposeLambdaWrapper(Painter painter, String str, boolean z, Function0 function0, int i, int i2) {
        this.caseId = 5;
        this.first = painter;
        this.third = str;
        this.flag = z;
        this.second = function0;
        this.flags0 = i;
        this.flags1 = i2;
    }

    /**
     * Case 2 layout: Modifier in first, Function0 in second, the Function2 in third.
     */
    public ComposeLambdaWrapper(Function0 function0, boolean z, Modifier modifier, Function2 function2, int i, int i2) {
        this.caseId = 2;
        this.first = modifier;
        this.third = function2;
        this.flag = z;
        this.second = function0;
        this.flags0 = i;
        this.flags1 = i2;
    }

    /**
     * Takes caseId as an argument, so the caller must put objects of the types that case casts to
     * into the slots, or invoke fails with ClassCastException.
     */
    public ComposeLambdaWrapper(int i, int i2, int i3, Object obj, Object obj2, Object obj3, boolean z) {
        this.caseId = i3;
        this.flags0 = i;
        this.flags1 = i2;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * In every branch obj must be a Composer and obj2 a boxed Integer; the Integer is handed on as
     * the changed value in cases 0 through 6.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ActionDropDownMenuKt.invokeActionDropDownMenu(this.flag, (Modifier) this.first, (Function0) this.second, (Function1) this.third, this.flags0, this.flags1, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BasicTooltipKt.b(this.flag, (BasicTooltipState) this.second, (Modifier) this.first, (Function2) this.third, this.flags0, this.flags1, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return DatePickerKt.m((Function0) this.second, this.flag, (Modifier) this.first, (Function2) this.third, this.flags0, this.flags1, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) this.first, this.flag, (Function2) this.second, (Function2) this.third, this.flags0, this.flags1, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return ComingViewerAppKt.comingViewerImage((ImageItem) this.first, this.flag, (n) this.second, (ShaderBrush) this.third, this.flags0, this.flags1, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return ComposeAccountViewKt.accountMenuItem((Painter) this.first, (String) this.third, this.flag, (Function0) this.second, this.flags0, this.flags1, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return SignInComposePartsKt.signInIconButton((Painter) this.first, (String) this.second, (ColorFilter) this.third, this.flag, this.flags0, this.flags1, composer7, intValue7);
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags sees the value, so flags0 = 6, for
                // example, is passed in as 7.
                ComicPreviewScreenKt.comicPreviewHeader((String) this.first, this.flag, (Function0) this.second, (Function0) this.third, composer8, RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1), this.flags1);
                // The header call's result is not returned; Unit.INSTANCE is.
                return Unit.INSTANCE;
        }
    }

    /**
     * Case 6 layout: Painter in first, String in second, ColorFilter in third.
     */
    public ComposeLambdaWrapper(Painter painter, String str, ColorFilter colorFilter, boolean z, int i, int i2) {
        this.caseId = 6;
        this.first = painter;
        this.second = str;
        this.third = colorFilter;
        this.flag = z;
        this.flags0 = i;
        this.flags1 = i2;
    }

    /**
     * Case 1 layout: Modifier in first, the tooltip state in second, the Function2 in third.
     */
    public ComposeLambdaWrapper(boolean z, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int i, int i2) {
        this.caseId = 1;
        this.flag = z;
        this.second = basicTooltipState;
        this.first = modifier;
        this.third = function2;
        this.flags0 = i;
        this.flags1 = i2;
    }

    /**
     * Case 0 layout: Modifier in first, Function0 in second, Function1 in third.
     */
    public ComposeLambdaWrapper(boolean z, Modifier modifier, Function0 function0, Function1 function1, int i, int i2) {
        this.caseId = 0;
        this.flag = z;
        this.first = modifier;
        this.second = function0;
        this.third = function1;
        this.flags0 = i;
        this.flags1 = i2;
    }
}
