/*
 * Custom app bar that looks up its child views by id on every call. The static setupButtons
 * chooses which action buttons show. The play button becomes either a speaker or a pause button,
 * and each sends its clicks to an AppBarActionHandler built with its own index. Palette, share and
 * device are hidden, subscribe follows openLabel, and the buttons are tinted last. The other
 * members change single parts afterward, and each needs the inflated layout to contain the ids it
 * looks up.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.appbar.AppBarLayout
import io.drasavia.R
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.tween
import io.drasavia.library.extensions.visible

class CGAppBarLayout(
    context: Context,
    attrs: AttributeSet,
) : AppBarLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun setupButtons(
            layout: CGAppBarLayout,
            isSpeaker: Boolean = false,
            isPause: Boolean = false,
            buttonColor: Int? = null,
            openLabel: Boolean = false,
        ) {
            // Play shows when either flag is set; when both are true the speaker branch wins
            // because it is tested first.
            layout.findViewById<View>(R.id.play).visible = (isSpeaker || isPause)
            if (isSpeaker) {
                layout.findViewById<ImageView>(R.id.play).setImageResource(R.drawable.ic_speaker_on)

                layout.findViewById<View>(R.id.play).setColorRes(R.color.text_color)
                layout.findViewById<View>(R.id.play).safeClick {
                    // The handler is built with index 0 for the speaker, 1 for pause and 2 to 4
                    // for palette, share and device.
                    AppBarActionHandler(layout, 0).invoke(it as ImageView)
                }
            } else if (isPause) {
                layout.findViewById<ImageView>(R.id.play).setImageResource(R.drawable.ic_pause_24dp)

                layout.findViewById<View>(R.id.play).setColorRes(R.color.text_color)

                layout.findViewById<View>(R.id.play).safeClick {
                    AppBarActionHandler(layout, 1).invoke(it as ImageView)
                }
            }

            layout.findViewById<View>(R.id.palette).visible = false
            if (layout.findViewById<View>(R.id.palette).visible) {
                layout.findViewById<View>(R.id.palette)
                    .safeClick {
                        AppBarActionHandler(layout, 2).invoke(it as ImageView)
                    }
            }

            layout.findViewById<View>(R.id.share).visible = false
            if (layout.findViewById<View>(R.id.share).visible) {
                layout.findViewById<View>(R.id.share)
                    .safeClick {
                        AppBarActionHandler(layout, 3).invoke(it as ImageView)
                    }
            }

            layout.findViewById<View>(R.id.device).visible = false
            if (layout.findViewById<View>(R.id.device).visible) {
                layout.findViewById<View>(R.id.device)
                    .safeClick {
                        AppBarActionHandler(layout, 4).invoke(it as ImageView)
                    }
            }

            // Subscribe is only shown or hidden here; no click handler is attached to it.
            layout.findViewById<View>(R.id.subscribe).visible = openLabel

            // A null buttonColor keeps the tints above, so a shown play button stays text_color.
            layout.setButtonColor(buttonColor)
        }
    }

    fun setLabel(
        label: String,
        function: ((String) -> Unit)?,
    ) {
        // An empty label hides the view and skips the text and click setup, so any earlier text
        // and click handler stay on the hidden view.
        findViewById<View>(R.id.label).visible = label.isNotEmpty()
        if (findViewById<View>(R.id.label).visible) {
            findViewById<TextView>(R.id.label).text = label
            findViewById<View>(R.id.label)
                .safeClick {
                    // The click passes the label captured by this call; a null function makes the
                    // click do nothing.
                    function?.invoke(label)
                }
        }
    }

    fun setButtonColor(
        @ColorRes colorId: Int?,
    ) {
        // Null keeps the current tints. Otherwise the same color resource goes to play, palette,
        // share, device and add_library, whether they are hidden or not.
        colorId?.run {
            findViewById<View>(R.id.play).setColorRes(this)
            findViewById<View>(R.id.palette).setColorRes(this)
            findViewById<View>(R.id.share).setColorRes(this)
            findViewById<View>(R.id.device).setColorRes(this)
            findViewById<View>(R.id.add_library).setColorRes(this)
        }
    }

    fun setButtonLabelColor(
        textColor: Int,
    ) {
        // The color is applied only while the label is visible, so calling this before setLabel
        // shows the label does not color it later.
        if (findViewById<TextView>(R.id.label).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.label).setTextColor(textColor)
        }
    }

    /**
     * This is null when the view's context is not an Activity, for example a wrapped context.
     */
    val activity = context as? Activity

    var visibleLogo: Boolean = false
        set(value) {
            if (value) {
                // Alpha is set to 0 before the tween, so the logo fades in from transparent to 1
                // each time it is turned on; turning it off hides it without a fade.
                findViewById<ImageView>(R.id.logo).alpha = 0f
                findViewById<View>(R.id.logo).tween(alphaTo = 1f)
            }
            findViewById<View>(R.id.logo).visible = value
            field = value
        }

    fun setCustomAppbar(view: View) {
        // applayout is cleared before the add, so it holds only the latest custom view.
        findViewById<RelativeLayout>(R.id.applayout).removeAllViews()
        findViewById<RelativeLayout>(R.id.applayout).addView(view)
    }
}
