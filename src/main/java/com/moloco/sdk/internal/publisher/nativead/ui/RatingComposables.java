/*
 * Draws a star rating as Compose UI. RatingSmall and RatingMedium fix the row height at 15 dp and
 * 12 dp and delegate to Rating. Rating lays out a row and calls RatingStar once per star, tinting
 * each star with one of the two color constants. Every function follows the Compose restart
 * pattern: open a restart group, fold each parameter's change state into a bit mask, skip the body
 * when nothing changed, and register a lambda so the composer can rerun the call with the same
 * arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.applovin.impl.adview.t;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class RatingComposables {

    /**
     * Draws starCount stars in a row and fills each one whose 1-based index is at most rating.
     * changed carries the caller's per-parameter change bits, and defaultsFlag marks parameters
     * left at their default.
     */
    public static final void Rating(int rating,
                                    final Function0 onClick,
                                    Modifier modifier,
                                    int starCount,
                                    int changed,
                                    Composer composer,
                                    int defaultsFlag) {
        int changedFlag = changed;
        Modifier modifier2 = modifier;
        int starCount2 = starCount;
        int defaultsFlag2 = defaultsFlag;

        // The key identifies this call site in the slot table; both the skip branch and the full
        // body must reach endRestartGroup below.
        Composer composer2 = composer.startRestartGroup(1486822776);

        // Each parameter owns a three-bit slot above bit 0: modifier in bits 1-3, rating in 4-6,
        // starCount in 7-9 and onClick in 10-12. Within a slot, 2 means unchanged, 4 changed and 6
        // static. A defaults bit sets the slot to static outright, and composer.changed is
        // consulted only when the caller left the slot at zero. For example, an unchanged rating
        // contributes 16.
        if ((defaultsFlag2 & 1) != 0) {
            changedFlag |= 6;
        } else if ((changed & 14) == 0) {
            changedFlag |= composer2.changed(modifier) ? 4 : 2;
        }

        if ((defaultsFlag2 & 2) != 0) {
            changedFlag |= 48;
        } else if ((changed & 112) == 0) {
            changedFlag |= composer2.changed(rating) ? 32 : 16;
        }

        if ((defaultsFlag2 & 4) != 0) {
            changedFlag |= 384;
        } else if ((changed & 896) == 0) {
            changedFlag |= composer2.changed(starCount) ? 256 : 128;
        }

        if ((defaultsFlag2 & 8) != 0) {
            changedFlag |= 3072;
        } else if ((changed & 7168) == 0) {
            changedFlag |= composer2.changed(onClick) ? 2048 : 1024;
        }

        // 5851 keeps bit 0 plus the low and high bit of each slot, and 1170 is 2 + 16 + 128 +
        // 1024, the four unchanged codes. A static slot still passes this test, but a changed one
        // (4, 32, 256 or 2048) clears its low bit and forces the body to run.
        if ((changedFlag & 5851) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Only the modifier gets a substituted value; the other defaults bits mark their slots
            // static, while rating, starCount and onClick are used as passed.
            if ((defaultsFlag2 & 1) != 0) modifier2 = Modifier.Companion_2;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1486822776, changed, -1,
                        "com.moloco.sdk.internal.publisher.nativead.ui.Rating (Rating.kt:53)");
            }

            // Inside the body, onClick reaches the row only through this modifier, and the row
            // node is materialized with it.
            Modifier clickableModifier = org.slf4j.helpers.c.a(modifier2, onClick);

            composer2.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                    Arrangement.INSTANCE.getStart(),
                    Alignment.Companion_2.getTop(),
                    composer2, 0);
            composer2.startReplaceableGroup(-1323940314);

            // Density, layout direction and view configuration are read from composition locals
            // before the node is entered, so they can be written onto it below.
            Density localDensity = composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());

            ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(clickableModifier);

            // Emitting a node without an applier fails in invalidApplier. On first composition a
            // new node is created; on recomposition the existing node is reused.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            composer2.disableReusing();
            Composer composerUpdater = Updater.constructor_impl(composer2);

            Updater.set_impl_2(composerUpdater, layoutDirection,
                    t.m(companion, composerUpdater, rowPolicy, composerUpdater, localDensity));

            androidx.compose.foundation.text.input.a_2.y(0, materializerOf, t.e(companion, composerUpdater, viewConfiguration, composer2, composer2), composer2, 2058660585);

            composer2.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            composer2.startReplaceableGroup(1352836544);

            // Stars run from index 1 through starCount. For example, rating 3 with starCount 5
            // gives three filled stars, two empty stars and four calls between them. starCount 0
            // or below draws nothing, and a rating above starCount fills every star.
            int starIndex = 1;
            if (starIndex <= starCount2) {
                while (true) {
                    RatingStar(starIndex <= rating, null, composer2, 0, 1);
                    // Wrapping the between-star call in its own group keeps slot positions stable
                    // whether or not that call runs.
                    composer2.startReplaceableGroup(465537831);
                    if (starIndex != starCount2) {
                        androidx.compose.foundation.text.input.a_2.w(1, Modifier.Companion_2, composer2, 6);
                    }
                    composer2.endReplaceableGroup();

                    if (starIndex == starCount2) {
                        break;
                    }
                    ++starIndex;
                }
            }
            // These ends mirror the starts above in reverse order, with the node closing among
            // them; a start or end left without its partner corrupts the slot table.
            composer2.endReplaceableGroup();
            composer2.endReplaceableGroup();
            composer2.endReplaceableGroup();
            composer2.endNode();
            composer2.endReplaceableGroup();
            composer2.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // endRestartGroup returns null when no rerun can be needed. Otherwise the lambda captures
        // the resolved modifier and the original changed and defaultsFlag values for the rerun.
        ScopeUpdateScope updateScope = composer2.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new PaddedRowContentLambda(modifier2, rating, starCount2, onClick, changed, defaultsFlag2));
        }
    }

    /**
     * Draws one star icon, tinted with starColorFilled when filled is true and with starColorEmpty
     * otherwise. modifier occupies bits 1-3 and filled bits 4-6, and defaults bit 1 replaces
     * modifier with Modifier.Companion_2.
     */
    public static final void RatingStar(boolean filled, Modifier modifier, Composer composer, int changed, int defaultsFlag) {
        Modifier modifier2 = modifier;
        int changedFlag = changed;

        Composer composer2 = composer.startRestartGroup(-55628371);

        if ((defaultsFlag & 1) != 0) {
            changedFlag |= 6;
        } else if ((changed & 14) == 0) {
            changedFlag |= composer2.changed(modifier2) ? 4 : 2;
        }

        if ((defaultsFlag & 2) != 0) {
            changedFlag |= 48;
        } else if ((changed & 112) == 0) {
            changedFlag |= composer2.changed(filled) ? 32 : 16;
        }

        // 91 keeps bit 0 and the low and high bits of both slots, and 18 is 2 + 16. The body is
        // therefore skipped only when both modifier and filled read unchanged or static.
        if ((changedFlag & 91) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if ((defaultsFlag & 1) != 0) modifier2 = Modifier.Companion_2;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-55628371, changedFlag, -1, "com.moloco.sdk.internal.publisher.nativead.ui.Star (Rating.kt:72)");
            }

            // In the flag argument, 56 sets fixed codes for Icon's first two slots. Shifting
            // changedFlag left by 6 and masking with 896 moves this function's modifier bits 1-3
            // into Icon's third slot, bits 7-9, so an unchanged modifier (2) becomes 128.
            IconKt.Icon_ww6aTOc_3(
                    PainterResources_androidKt.painterResource(2131231601, composer2, 0),
                    "rating star",
                    modifier2,
                    filled ? starColorFilled : starColorEmpty,
                    composer2,
                    (changedFlag << 6) & 896 | 56, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope lambdaScope = composer2.endRestartGroup();
        if (lambdaScope != null) {
            lambdaScope.updateScope(new ToggleContentLambda(modifier2, filled, changed, defaultsFlag));
        }
    }

    /**
     * Wraps modifier to a fixed height of 12 dp and delegates to Rating; its slots and defaults
     * bits match Rating's.
     */
    public static final void RatingMedium(int rating,
                                          final Function0 onClick,
                                          Modifier modifier,
                                          int starCount,
                                          int changed,
                                          Composer composer,
                                          int defaultsFlag) {
        Modifier modifier2 = modifier;
        int changedFlag = changed;
        int defaultsFlag2 = defaultsFlag;

        Composer composer2 = composer.startRestartGroup(-703361853);

        if ((defaultsFlag2 & 1) != 0) {
            changedFlag |= 6;
        } else if ((changed & 14) == 0) {
            changedFlag |= composer2.changed(modifier2) ? 4 : 2;
        }

        if ((defaultsFlag2 & 2) != 0) {
            changedFlag |= 48;
        } else if ((changed & 112) == 0) {
            changedFlag |= composer2.changed(rating) ? 32 : 16;
        }

        if ((defaultsFlag2 & 4) != 0) {
            changedFlag |= 384;
        } else if ((changed & 896) == 0) {
            changedFlag |= composer2.changed(starCount) ? 256 : 128;
        }

        if ((defaultsFlag2 & 8) != 0) {
            changedFlag |= 3072;
        } else if ((changed & 7168) == 0) {
            changedFlag |= composer2.changed(onClick) ? 2048 : 1024;
        }

        if ((changedFlag & 5851) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if ((defaultsFlag2 & 1) != 0) modifier2 = Modifier.Companion_2;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-703361853, changedFlag, -1,
                        "com.moloco.sdk.internal.publisher.nativead.ui.RatingMedium (Rating.kt:38)");
            }

            // adjustedModifier is a new value, so masking with 8176 (bits 4-12) clears bit 0 and
            // the modifier slot. Rating then checks the modifier itself but reuses the known
            // states of rating, starCount and onClick; for example, 1170 & 8176 = 1168. Defaults 0
            // is passed because every argument is already resolved.
            Modifier adjustedModifier = SizeKt.height_3ABfNKs(modifier2, Dp.constructor_impl(12));
            Rating(rating, onClick, adjustedModifier, starCount, changedFlag & 8176, composer2, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        Modifier finalModifier = modifier2;
        // The restart lambda receives the resolved modifier together with the original changed and
        // defaultsFlag values.
        ScopeUpdateScope updateScope = composer2.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new PaddedRowAltContentLambda(finalModifier, rating, starCount, onClick, changed, defaultsFlag));
        }
    }

    /**
     * Same flow as RatingMedium with a height of 15 dp, and the flags passed to Rating are masked
     * with 8176 for the same reason.
     */
    public static final void RatingSmall(int rating,
                                         final Function0 onClick,
                                         Modifier modifier,
                                         int starCount,
                                         int changed,
                                         Composer composer,
                                         int defaultsFlag) {
        Modifier modifier2 = modifier;
        int changedFlag = changed;

        Composer composer2 = composer.startRestartGroup(-1212391577);

        if ((defaultsFlag & 1) != 0) {
            changedFlag |= 6;
        } else if ((changed & 14) == 0) {
            changedFlag |= composer2.changed(modifier2) ? 4 : 2;
        }

        if ((defaultsFlag & 2) != 0) {
            changedFlag |= 48;
        } else if ((changed & 112) == 0) {
            changedFlag |= composer2.changed(rating) ? 32 : 16;
        }

        if ((defaultsFlag & 4) != 0) {
            changedFlag |= 384;
        } else if ((changed & 896) == 0) {
            changedFlag |= composer2.changed(starCount) ? 256 : 128;
        }

        if ((defaultsFlag & 8) != 0) {
            changedFlag |= 3072;
        } else if ((changed & 7168) == 0) {
            changedFlag |= composer2.changed(onClick) ? 2048 : 1024;
        }

        if ((changedFlag & 5851) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if ((defaultsFlag & 1) != 0) modifier2 = Modifier.Companion_2;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1212391577, changedFlag, -1,
                        "com.moloco.sdk.internal.publisher.nativead.ui.RatingSmall (Rating.kt:23)");
            }

            Modifier adjustedModifier = SizeKt.height_3ABfNKs(modifier2, Dp.constructor_impl(15));
            Rating(rating, onClick, adjustedModifier, starCount, changedFlag & 8176, composer2, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope updateScope = composer2.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new PaddedRowThirdContentLambda(modifier2, rating, starCount, onClick, changed, defaultsFlag));
        }
    }

    /**
     * RatingStar's tint for stars whose index is at most the rating; ColorKt.Color takes the
     * packed ARGB value as a long.
     */
    public static final long starColorFilled = ColorKt.Color(4294952704L);  // Gold color

    /**
     * Tint for the remaining stars, those past the rating.
     */
    public static final long starColorEmpty = ColorKt.Color(4292467161L);  // Light grey color

}
