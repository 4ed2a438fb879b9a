/*
 * Hosts a Compose screen chosen by the launching intent: onCreate reads a ComposableScreen from
 * the intent extras, wraps it in ComposeActivityContent and sets that as the activity's content.
 */
package io.drasavia.ui.compose.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.compose.activity.ComposeActivityContent
import app.compose.activity.InjectableComposeActivity
import intentcompat.AppDriverReward

class ComposeActivity : InjectableComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and up the extra is read through AppDriverReward. Older releases use the
        // deprecated untyped getSerializableExtra under "extra_composable_screen". The nullable
        // cast lets a missing extra pass through as null.
        val screen = (
            if (Build.VERSION.SDK_INT >= 33) {
                AppDriverReward.getComposableScreenExtra(intent)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_composable_screen")
            }
            ) as ComposableScreen?

        val content = ComposeActivityContent(screen, 0)

        setContent { content(currentComposer, 0) }
    }
}
