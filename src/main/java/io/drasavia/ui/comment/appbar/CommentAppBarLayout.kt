/*
 * An AppBarLayout subclass that sets up a close button and a scroll area, both looked up by id in
 * its children. When setButton shows the button, it gives it the close icon, the default tint and
 * a click that calls the hosting activity's back handling. It then toggles the scroll frame and
 * reapplies the default tint. setCustomAppbar replaces everything inside the root RelativeLayout
 * with a view the caller supplies.
 */
package io.drasavia.ui.comment.appbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorRes

import com.google.android.material.appbar.AppBarLayout

import io.drasavia.R
import io.drasavia.databinding.CommentAppbarBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible

class CommentAppBarLayout(context: Context, attributeSet: AttributeSet?) :
  AppBarLayout(context, attributeSet) {
  /**
   * Null when the context isn't an Activity, so the close click then does nothing.
   */
  val activity: Activity? = context as? Activity
  var commentAppbarBinding: CommentAppbarBinding? = null


  fun setButton(visible: Boolean, showScrollFlag: Boolean) {
        val button = findViewById<View>(R.id.button)
        button.setVisible(visible)
        if (visible) {
            findViewById<ImageView>(R.id.button)?.setImageResource(R.drawable.btn_appbar_close)
            findViewById<ImageView>(R.id.button)?.setColorRes(R.color.appbar_buttom_icon_default)
            val imageView = findViewById<ImageView>(R.id.button)
            imageView?.safeClick { activity?.onBackPressed() }
        }
        findViewById<FrameLayout>(R.id.scroll)?.setVisible(showScrollFlag)

        setButtonColor(R.color.appbar_buttom_icon_default)
  }

  fun setButtonColor(@ColorRes colorId: Int?) {
    colorId?.let {
      findViewById<ImageView>(R.id.button)?.setColorRes(it)
    }
  }

  fun setCustomAppbar(view: View) {
    root.removeAllViews()
    root.addView(view)
  }

  private val root
    get() = (findViewById<RelativeLayout>(R.id.root) as RelativeLayout)
}
