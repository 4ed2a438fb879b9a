package io.drasavia.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Shares a title or a comic list: to an installed app by a send intent, else to the service's web
 * share page (the ShareUrlMapper classes), or copies the link.
 */
object ShareManager {

    /**
     * Each target pairs its app package with its web fallback; a null package, as for LINK_COPY,
     * never counts as installed.
     */
    enum class ShareTarget(
        private val targetId: String,
        private val appPackage: String?,
        val webMapper: (String) -> String?
    ) {
        X("x", "com.twitter.android", TwitterShareUrlMapper.twitterMapper),
        INSTAGRAM("instagram", "com.instagram.android", DiscardShareUrlMapper.discardMapper),
        FACEBOOK("facebook", "com.facebook.katana", FacebookShareUrlMapper.facebookMapper),
        LINE("line", "jp.naver.line.android", LineShareUrlMapper.lineMapper),
        LINK_COPY("link_copy", null, IdentityShareUrlMapper.identityMapper);

        /** Sent as the share's utm source and in the click log. */
        fun id(): String = targetId

        fun packageName(): String? = appPackage
    }

    /**
     * A null package name is reported as not installed without any lookup.
     */
    fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns false when nothing could take the share (the caller shows the error toast).
     */
    fun share(context: Context, message: String, link: String, target: ShareTarget): Boolean {
        // Any failure, such as no activity able to handle the intent, returns false instead of
        // throwing.
        return try {
            // Copying needs no app or web page, so it succeeds before any install check.
            if (target == ShareTarget.LINK_COPY) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("share", link))
                return true
            }
            // The installed app gets the whole message text; the web page gets only the link.
            val intent = if (isInstalled(context, target.packageName())) {
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                    setPackage(target.packageName())
                }
            } else {
                // A null mapping means there is no web page, as for Instagram, so the share fails.
                val url = target.webMapper(link) ?: return false
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
