/*
 * Bundles five-argument composable calls into one Function2 class. Each instance captures up to
 * five objects, a changed mask and a kind, and invoke casts them for the target picked by kind.
 * Cases 0, 1, 2 and 4 hand the captured mask and the incoming integer to a helper and return its
 * result; case 3 and the default branch compute the flags themselves and return Unit.INSTANCE. The
 * six-argument constructor fixes kind 2 and stores its arguments out of order, which case 2
 * undoes.
 */
package androidx.compose.animation.core;

import androidx.compose.material.ButtonColors;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import io.drasavia.ui.compose.IconTextButtons;
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingScreenKt;
import io.drasavia.ui.screens.home.items.HomeCommonViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class p implements Function2 {
    // selects which composable body invoke runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * Takes the mask before the kind, both after the five objects; a kind outside 0 to 4 runs
     * HomeSectionHeader.
     */
    public p(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.changed = i;
    }

    /**
     * Stores obj in third, obj2 in fourth and obj3 in second, so case 2 must read third, fourth,
     * second and fifth to pass them on in the order they were given here.
     */
    public p(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = 2;
        this.first = composableLambdaImpl;
        this.third = obj;
        this.fourth = obj2;
        this.second = obj3;
        this.fifth = obj4;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0:
                return TransitionKt.i((Transition) this.first, (Transition.TransitionAnimationState) this.second, this.third, this.fourth, (FiniteAnimationSpec) this.fifth, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 1:
                return ListItemKt.b((Function2) this.first, (Function2) this.second, (Function2) this.third, (Function2) this.fourth, (Function2) this.fifth, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 2:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.first, this.third, this.fourth, this.second, this.fifth, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            case 3:
                ((Integer) $changed).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                IconTextButtons.IconTextButton((String) this.first, (ImageVector) this.second, (Modifier) this.third, (ButtonColors) this.fourth, (Function0) this.fifth, (Composer) $composer, $changed2);
                return Unit.INSTANCE;
            case 4:
                return ImageQualitySettingScreenKt.restartImageQualitySetting((ImageQuality) this.first, (ImageQuality) this.second, (Function0) this.third, (Function1) this.fourth, (Function1) this.fifth, this.changed, (Composer) $composer, ((Integer) $changed).intValue());
            // Catches every unlisted kind; the five captured objects must then be String, String,
            // Modifier, String and String in that order, or the cast fails.
            default:
                ((Integer) $changed).intValue();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeCommonViewKt.HomeSectionHeader((String) this.first, (String) this.second, (Modifier) this.third, (String) this.fourth, (String) this.fifth, (Composer) $composer, $changed3);
                return Unit.INSTANCE;
        }
    }

}
