/*
 * Hosts one fragment picked at runtime. onCreate reads a class name from the intent extras under
 * FRAGMENT, calls that class's static newInstance(Bundle) by reflection with the whole bundle, and
 * places the result in R.id.main_content. Activity results are passed on to that fragment.
 */
package io.drasavia.ui.activity

import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment

@AndroidEntryPoint
class EmptyActivity : Hilt_EmptyActivity() {

    var fragment: BaseFragment? = null

    fun commitFragment() {
        if (fragment == null) return

        val trans = supportFragmentManager.beginTransaction()

        // An already attached fragment is only shown again, not replaced.
        if (fragment!!.isAdded) {
            trans.show(fragment!!).commit()
        } else {
            trans.replace(R.id.main_content, fragment!!).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.resultActivity(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setCensentsProcess(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_empty)
        val bundle = intent.extras
        // This lookup is outside the try, so an unknown class name throws from onCreate. So does a
        // missing extra, which toString turns into "null".
        val clazz = Class.forName(bundle?.getString(FRAGMENT).toString())
        try {
            val method = clazz.getMethod("newInstance", Bundle::class.java)
            fragment = if (method != null) {
                method.invoke(null, bundle) as BaseFragment
            } else {
                null
            }
            commitFragment()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        const val FRAGMENT = "FRAGMENT"
    }
}
