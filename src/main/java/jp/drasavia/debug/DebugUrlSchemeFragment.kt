/*
 * Shows a debug screen where tapping button_listen hands the text in txt_details_sub to
 * ActivityUtil.startUrlScheme along with the host activity.
 */
package jp.drasavia.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.drasavia.R
import jp.drasavia.utils.ActivityUtil

class DebugUrlSchemeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_debug_url_scheme, container, false)
    }

    /**
     * initData runs here rather than inside onCreateView because it finds views through view,
     * which is set only after onCreateView has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
    }

    fun initData() {
        view!!.findViewById<Button>(R.id.button_listen).setOnClickListener {
            val activity = getActivity()
            // The text is read at tap time, so any edits made after the screen opened are the ones
            // passed on.
            view!!.findViewById<TextView>(R.id.txt_details_sub).let { textView ->
                ActivityUtil.startUrlScheme(activity, textView.text.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DebugUrlSchemeFragment()
    }
}
