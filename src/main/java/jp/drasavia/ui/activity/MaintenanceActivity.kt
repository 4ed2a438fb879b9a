/*
 * Shows a maintenance screen whose text comes from the launching intent's KEY_MESSAGE extra, or
 * from a string resource when that extra is absent, and turns the back key into a full application
 * exit.
 */
package jp.drasavia.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import jp.drasavia.R
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.ExitProcess

class MaintenanceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mainte)
        val message = findViewById<View>(R.id.act_mainte_tv_ment) as TextView
        message.text = intent?.getStringExtra(KEY_MESSAGE) ?: resources.getString(R.string.maintenance_str)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> ExitProcess.exitApplication(this)
        }
        // Every key is reported unhandled and super is never called; back is handled only through
        // ExitProcess.
        return false
    }

    companion object {
        const val KEY_MESSAGE = "key_message"
    }
}
