/*
 * Shows a maintenance notice whose title, description and end time come from a JSON string passed
 * in the fragment arguments. Callers build the arguments with getBundle and hand them to
 * newInstance, and onCreate reads the string back under the same key and parses it with Gson into
 * maintenanceModel. A blank string or any parse exception produces a generic notice built from
 * string resources instead. onViewCreated then passes the model's maintenance item to the empty
 * view once the binding exists.
 */
package io.drasavia.ui.main.account.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.gson.Gson
import io.drasavia.R
import io.drasavia.databinding.FragmentMaintenanceBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.MaintenanceData
import io.drasavia.model.MaintenanceItem
import io.drasavia.model.MaintenanceModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.backKeyEndApp
import kotlin.jvm.JvmStatic

class MaintenanceFragment : BaseFragment() {
    var binding: FragmentMaintenanceBinding by autoCleared()
    var maintenanceInfo: String = ""
    var maintenanceModel: MaintenanceModel? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = MaintenanceFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun getBundle(maintenanceInfo: String?) = bundleOf("MAINTENANCEINFO" to maintenanceInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            maintenanceInfo = getString("MAINTENANCEINFO", "")
        }
        try {
            // Only a non-blank string is parsed, so a string of only spaces also gets the generic
            // notice.
            maintenanceModel = if (maintenanceInfo.isNotBlank()) {
                Gson().fromJson(maintenanceInfo, MaintenanceModel::class.java)
            } else {
                // No info passed: fall back to the generic maintenance notice
                MaintenanceModel(
                    data = MaintenanceData(
                        MaintenanceItem(
                            endAt = null,
                            title = R.string.noticeMaintenance.getToStringFromRes(),
                            description = R.string.messageMaintenance.getToStringFromRes()
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // The fallback is the same generic notice as in the blank case, so a parse failure
            // still leaves maintenanceModel set.
            e.printStackTrace()
            maintenanceModel = MaintenanceModel(
                data = MaintenanceData(
                    MaintenanceItem(
                        endAt = null,
                        title = R.string.noticeMaintenance.getToStringFromRes(),
                        description = R.string.messageMaintenance.getToStringFromRes()
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        binding.root.backKeyEndApp(context)
        binding.root.apply {
            // Being focusable in touch mode lets the root view take focus, so key events such as
            // Back are delivered to it.
            isFocusableInTouchMode = true
            requestFocus()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maintenanceModel?.let {
            // If the model's data or maintenance item is null, for example when parsed JSON lacks
            // those fields, the view shows no message.
            if (it.data != null && it.data?.maintenance != null) {
                binding.emptyview?.showMessage(
                    it.data?.maintenance?.title ?: "",
                    it.data?.maintenance?.description ?: "",
                    it.data?.maintenance?.getEndTime()
                )
            }
        }
    }

}
