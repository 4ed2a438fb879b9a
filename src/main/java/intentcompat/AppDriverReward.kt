package intentcompat

import android.content.Intent
import androidx.annotation.RequiresApi
import io.drasavia.ui.compose.activity.ComposableScreen
import java.io.Serializable

/** Reads the screen extra of ComposeActivity through the typed getSerializableExtra of API 33. */
object AppDriverReward {
    /** The ComposableScreen in "extra_composable_screen", or null when it is missing or of another type. */
    @JvmStatic
    @RequiresApi(33)
    fun getComposableScreenExtra(intent: Intent): Serializable? =
        intent.getSerializableExtra("extra_composable_screen", ComposableScreen::class.java)
}
