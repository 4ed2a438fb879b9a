/*
 * Pairs each social network with the drawable resource id of its icon.
 */
package io.drasavia.ui.screens.home.items

import jp.drasavia.R

enum class SNSType(val srcImage: Int) {
  twitter(R.drawable.ico_sns_twitter),
  /**
   * Facebook entries show the Meta icon.
   */
  facebook(R.drawable.ico_sns_meta),
  instagram(R.drawable.ico_sns_instagram),
  tiktok(R.drawable.ico_sns_tiktok),
  youtube(R.drawable.ico_sns_youtube),
}
