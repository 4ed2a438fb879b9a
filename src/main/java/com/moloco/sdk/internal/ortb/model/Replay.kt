package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the replay element.
 *
 * @property padding Padding around the replay element.
 * @property horizontalAlignment Horizontal alignment of the replay element.
 * @property verticalAlignment Vertical alignment of the replay element.
 * @property foregroundColor Foreground color of the replay element.
 * @property controlSize Optional size of the replay element.
 * @property backgroundColor Optional background color of the replay element.
 */
@Serializable
class Replay(
    val padding: UInt,

    @SerialName("horizontal_alignment")
    val horizontalAlignment: HorizontalAlignment,

    @SerialName("vertical_alignment")
    val verticalAlignment: VerticalAlignment,

    @Serializable(with = ColorSerializer::class)
    @SerialName("foreground_color")
    val foregroundColor: Color,

    @SerialName("control_size")
    val controlSize: UInt? = null,

    @Serializable(with = ColorSerializer::class)
    @SerialName("background_color")
    val backgroundColor: Color? = null,
)
