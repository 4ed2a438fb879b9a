package dev.chrisbanes.snapper

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

/**
 * Defaults used for [SnapperFlingBehavior].
 */
@ExperimentalSnapperApi
object SnapperFlingBehaviorDefaults {

    /**
     * The default [SpringSpec] used by [SnapperFlingBehavior].
     */
    val defaultSpringSpec: SpringSpec<Float> = spring(stiffness = 400f)

    /**
     * Default choice of the index to settle on after a fling.
     */
    val SnapIndex: (SnapperLayoutInfo, startIndex: Int, targetIndex: Int) -> Int =
        { _, _, targetIndex -> targetIndex }

    /**
     * Default limit on how far a fling may travel.
     */
    val MaximumFlingDistance: (SnapperLayoutInfo) -> Float = { Float.MAX_VALUE }
}
