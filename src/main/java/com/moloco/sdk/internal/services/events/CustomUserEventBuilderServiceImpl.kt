/*
 * Turns SDK-side ad interaction geometry and screen info into the protobuf Position and Size
 * messages of UserIntent.UserAdInteractionExt, each through a fresh builder whose fields are set
 * inside apply before build; the file also defines the query parameter name.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.UserIntent
import com.moloco.sdk.internal.services.ScreenInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Internal, so other code in this module can share one constant key rather than repeating the
 * literal.
 */
internal const val QUERY_PARAMETER_NAME = "user_ad_interaction_ext"
private const val TAG = "CustomUserEventBuilderServiceImpl"

/**
 * Converts CustomUserEventBuilderService.UserInteraction.Position to UserIntent.UserAdInteractionExt.Position
 */
fun CustomUserEventBuilderService.UserInteraction.Position.toProtoPosition():
    UserIntent.UserAdInteractionExt.Position =
    UserIntent.UserAdInteractionExt.Position.newBuilder().apply {
        // Inside apply, plain this is the builder, so the labeled receiver reads the source
        // position; dp values pass unchanged.
        x = this@toProtoPosition.topLeftXDp
        y = this@toProtoPosition.topLeftYDp
    }.build()

/**
 * Converts CustomUserEventBuilderService.UserInteraction.Size to UserIntent.UserAdInteractionExt.Size
 */
fun CustomUserEventBuilderService.UserInteraction.Size.toProtoSize():
    UserIntent.UserAdInteractionExt.Size =
    UserIntent.UserAdInteractionExt.Size.newBuilder().apply {
        w = this@toProtoSize.widthDp
        h = this@toProtoSize.heightDp
    }.build()

/**
 * Converts ScreenInfo to UserIntent.UserAdInteractionExt.Size
 */
fun ScreenInfo.toProtoSize(): UserIntent.UserAdInteractionExt.Size =
    UserIntent.UserAdInteractionExt.Size.newBuilder().apply {
        // Screen size maps to the same Size message as the interaction size, both in dp.
        w = this@toProtoSize.screenWidthDp
        h = this@toProtoSize.screenHeightDp
    }.build()
