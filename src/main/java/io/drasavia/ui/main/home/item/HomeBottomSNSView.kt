/*
 * Builds the row of social-media icons shown at the bottom of the home list. setContent clears the
 * container and, for each item whose media matches an SNSType constant, adds a 32dp icon with 14dp
 * side margins. Tapping an icon logs a home-card click tagged with the media and opens the item's
 * url through the app's outbrowser scheme.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.HomeSnsItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.utils.openScheme

class HomeBottomSNSView(context: Context) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_bottom_sns, null)) {

  init {
    // Inflated with a null parent, the root gets no LayoutParams from XML, so RecyclerView ones
    // are set here: full width, height wrapping content.
    itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  var context: Context = context

  private var isReadyMenu = false
  private var homeMenuItems: List<MenuTabItem>? = null

  fun setContent(items: List<HomeSnsItem>) {
    itemView.findViewById<LinearLayout>(R.id.llSnsContainer).apply {
      // Clearing first keeps a rebind with a new list from appending icons after the old ones.
      removeAllViews()
      // A media value that does not match an SNSType name exactly, case included, is skipped.
      items.forEach { item ->
        SNSType.values().firstOrNull { it.name == item.media }?.let { type ->
          ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            setImageResource(type.srcImage)
            safeClick {
              nclick(NClick.HOME_CARD_CLICK, keyword = "official_sns&media=${item.media}")
              // The url is appended as-is after "outbrowser/", behind the scheme prefix from
              // StoreInfo.
              context?.let { it.openScheme("${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}") }
            }
          }.let { imageView ->
            val sizeInDp = 32f
            // Density comes from the system resources, not the view's. For example, densityDpi 480
            // / 160 gives 3.0, so 32dp becomes 96px after rounding.
            val scale = Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
            val dpAsPixels = sizeInDp * scale
            val lp = LinearLayout.LayoutParams(Math.round(dpAsPixels), Math.round(dpAsPixels)).apply {
              // At density 3.0 this is 42px on each side, with no vertical margin.
              val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
              setMargins(margin, 0, margin, 0)
            }
            imageView.layoutParams = lp
            addView(imageView)
          }
        }
      }
    }
  }

  /**
   * Constant names are lowercase because setContent matches them against media strings by exact
   * name.
   */
  enum class SNSType(var srcImage: Int) {
    twitter(R.drawable.ic_webview_twitter),
    facebook(R.drawable.ic_webview_facebook),
    instagram(R.drawable.ic_webview_instagram),
    tiktok(R.drawable.ic_webview_tiktok),
    youtube(R.drawable.ic_user_youtube)
  }
}
