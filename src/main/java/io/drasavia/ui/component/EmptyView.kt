/*
 * Empty-state panel that inflates itself with an icon, an image, a caption, a description and an
 * extra time line. All three show methods write into the same binding, but they change different
 * things. showIconEmptyState fills and tints the icon, showImageEmptyState swaps the icon for the
 * image, and showMessage fills all the text and shows the time line and the panel itself. None of
 * them resets the visibility another one set, so calling them in turn can leave views shown by an
 * earlier call.
 */
package io.drasavia.ui.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.databinding.ComponentEmptyBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.visible

class EmptyView : LinearLayout {
    private val binding: ComponentEmptyBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Inflating with attach set to true adds the layout as this view's children.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            ComponentEmptyBinding.inflate(inflater, this, true)
    }

    fun showIconEmptyState(
        @DrawableRes messageIcon: Int,
        @StringRes messageCaption: Int,
        @StringRes messageDescription: Int
    ) {
        binding.emptyIcon.setImageResource(messageIcon)
        binding.emptyCaption.text = messageCaption.toStringFromRes
        binding.emptyDescription.text = messageDescription.toStringFromRes
        // setColorFilter takes a color value, so the resource is resolved to one first.
        binding.emptyIcon.setColorFilter(R.color.icon_color_sub.toColorFromRes)
    }

    fun showImageEmptyState(
        @DrawableRes messageImage: Int,
        @StringRes messageCaption: Int,
        @StringRes messageDescription: Int
    ) {
        binding.emptyImage.setImageResource(messageImage)
        binding.emptyCaption.text = messageCaption.toStringFromRes
        binding.emptyDescription.text = messageDescription.toStringFromRes
        binding.emptyImage.visible = true
        binding.emptyIcon.visible = false
    }

    fun showMessage(caption: String, description: String, extra: String?) {
        binding.apply {
            emptyIcon.setImageResource(R.drawable.ic_not_wait_free)
            emptyCaption.text = caption
            emptyCaption.apply {
                text = caption
                // Only this mode makes the caption text_color and bold; the other methods leave
                // its color and typeface as they were.
                setTextColor(R.color.text_color.toColorFromRes)
                typeface = Typeface.DEFAULT_BOLD
            }
            emptyDescription.text = description
            emptyUtilTime.apply {
                // extra may be null, and the time line is shown either way.
                text = extra
                this.visible = true
                typeface = Typeface.DEFAULT_BOLD
            }
            // Unlike the other two methods, this one also makes the whole panel visible.
            this@EmptyView.visible = true
        }
    }
}
