package io.drasavia

import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import io.drasavia.account.AccountAppTest
import io.drasavia.ui.main.account.setting.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The settings' open-source licences line opens the licence list, a screen the app declares. */
class LicencesScreenTest : AccountAppTest() {
    @Test
    fun settingsLicencesLineOpensADeclaredLicenceScreen() {
        registerGuest()
        val settings = openFragment(SettingsFragment::class.java)
        settings.requireView().findViewById<View>(R.id.licenses_layout).performClick()
        val licences = nextStarted()
        assertEquals(OssLicensesMenuActivity::class.java.name, licences.component!!.className)
        // The platform starts only an activity that the app's manifest declares.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(licences, 0))
    }
}
