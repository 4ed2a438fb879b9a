package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import io.drasavia.share.ShareManager

/**
 * The app's share helpers under the name the shrinker gave them (the comic-list share sheet):
 * h = is the app installed, k = share. Body: [ShareManager].
 */
object e_2 {
    @JvmStatic
    fun h(context: Context, packageName: String?): Boolean = ShareManager.isInstalled(context, packageName)

    @JvmStatic
    fun k(context: Context, message: String, link: String, target: ShareManager.ShareTarget): Boolean =
        ShareManager.share(context, message, link, target)
}
