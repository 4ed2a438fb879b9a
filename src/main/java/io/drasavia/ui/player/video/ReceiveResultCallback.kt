/*
 * Result handler that ignores its url, code and message and sets result 200 with isReceive false
 * on the player, without finishing it.
 */
package io.drasavia.ui.player.video

import android.content.Intent
import android.os.Bundle

class ReceiveResultCallback(
    private val activity: ComposeVideoPlayerActivity
) : Function3<String, Int, String, Unit> {

    override fun invoke(url: String, resultCode: Int, message: String) {
        val resultIntent = Intent().apply {
            val bundle = Bundle().apply { putBoolean("isReceive", false) }
            putExtras(bundle)
        }
        activity.setResult(200, resultIntent)
    }
}
