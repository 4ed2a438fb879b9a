/*
 * Implements LinearViewModel with constant playback settings for one remote MP4. Playback starts
 * at offset 0 and audio is muted. No icon or skip delay is set, and the creative is marked as the
 * last one to show. Every callback is a no-op, so player events such as progress, clicks, mute
 * toggles and errors are discarded. Nothing inside this class ever changes its state flows.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ValueWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.UserInteraction
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.UserInteraction.Position
import kotlinx.coroutines.flow.MutableStateFlow

class NativeMediumVideoAdPart : LinearViewModel {
    override val videoUri: String = "https://file-examples.com/storage/fee472ce6e64b122ba0c8b3/2017/04/file_example_MP4_640_3MG.mp4"
    override val startFromMillis: MutableStateFlow<ValueWrapper<Long?>> = MutableStateFlow(ValueWrapper(0))
    /**
     * Starts muted. onMuteChange ignores its argument, so this value stays true even after the
     * player reports an unmute.
     */
    override val mute: MutableStateFlow<Boolean?> = MutableStateFlow(true)
    override val icon = MutableStateFlow(null)
    override val canSkipAfterSeconds = MutableStateFlow(null)
    override val isLastAdCreativeToShow: Boolean = true

    override fun onButtonRendered(button: UserInteraction.Button) { // Do nothing
    }
    override fun onButtonUnRendered(buttonType: UserInteraction.Button.ButtonType) { // Do nothing
    }
    override fun onMuteChange(muted: Boolean) { // Do nothing
    }
    override fun onClickThrough(position: Position) { // Do nothing
    }
    override fun onIsPlaying(isPlaying: Boolean) { // Do nothing
    }
    override fun onProgress(progress: PlaybackProgress?) { // Do nothing
    }
    override fun onDisplayStarted() { // Do nothing
    }
    override fun onIconDisplayed() { // Do nothing
    }
    override fun onIconClick() { // Do nothing
    }
    override fun onSkip() { // Do nothing
    }
    /**
     * Errors, including a null message, are dropped without logging, so playback failures leave no
     * trace here.
     */
    override fun onError(error: String?) { // Do nothing
    }
}
