package io.drasavia

import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import io.drasavia.ScreenTaps.touch
import io.drasavia.account.AccountAppTest
import io.drasavia.ui.main.account.setting.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings' open-source licences line opens the licence list, a screen the app declares. */
class LicencesScreenTest : AccountAppTest() {
    /** The licences line is the settings' last; a phone's screen (the test screen is shorter) shows it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun settingsLicencesLineOpensADeclaredLicenceScreen() {
        registerGuest()
        val settings = openFragment(SettingsFragment::class.java)
        // A touch, not a direct click: a covered or unsized line fails here as it would for a
        // person.
        touch(settings.requireView().findViewById<View>(R.id.licenses_layout))
        // Only the intent is checked; the licence screen itself is never launched.
        val licences = nextStarted()
        assertEquals(OssLicensesMenuActivity::class.java.name, licences.component!!.className)
        // The platform starts only an activity that the app's manifest declares.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(licences, 0))
    }
}
