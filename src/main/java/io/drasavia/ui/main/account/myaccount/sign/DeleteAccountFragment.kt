/*
 * Lets a signed-in member pick a reason and delete their account. When the view is set up, it
 * shows the stored user id and nickname and warns guests with a dialog that backs out. It also
 * fetches config categories, whose labels fill the reason spinner and whose model is kept for a
 * later code lookup. The app-bar label works as the delete button: it is enabled only for a
 * spinner position above zero, opens a confirm dialog, then sends the reason code at the selected
 * position. On success, a final dialog's positive button resets the user and ends the application.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.databinding.FragmentDeleteAccountLayoutBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryModel
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.NoPaddingArrayAdapter
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.applySystemAndImeInsets
import io.drasavia.utils.userResetEndApplication

class DeleteAccountFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    var binding: FragmentDeleteAccountLayoutBinding by autoCleared()

    companion object {

        @JvmStatic
        val bundle: Bundle get() = bundleOf()

        fun newInstance() = DeleteAccountFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = DeleteAccountFragment().apply {
            arguments = bundle
        }

        // Shared by every instance through the companion object; populateReasons sets it and
        // deleteAccount reads it, so the category request must have finished before a delete is
        // confirmed.
        lateinit var categoryModel: CategoryModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountLayoutBinding

            .inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply system and IME insets to the root view
        applySystemAndImeInsets(binding.root, requireActivity().window)

        with(binding) {

            setupAppBarTitle(componentAppbar, true, title = getString(R.string.txt244))

            // Guests get a dialog at once whose positive action leaves the screen; the setup below
            // still runs either way.
            if (UserPreference.isGuest()) {
                context?.let {
                    ConfirmDialogBuilder(it, false)
                        .set(
                            R.string.txt213, R.string.txt90, R.string.close, R.string.txt166,
                            onPositive = { activity?.onBackPressed() }
                        )
                        .show()

                }
            }

            with(componentAppbar) {
                // The label click goes through onDeleteClicked, which decides between the guest
                // notice and the real confirmation.
                appbar.setLabel(
                    getToStringFromRes(R.string.drasavia_delete_account_leaveinquiry)
                ) { onDeleteClicked(componentAppbar) }
            }

            deleteAccountUserNo.text = UserPreference.getUserId()
            deleteAccountNickname.text = UserPreference.nickname

            // The listener is set before the adapter exists, so onItemSelected starts driving the
            // button state once populateReasons fills the spinner.
            binding.reasonSpinner.onItemSelectedListener = this@DeleteAccountFragment
            Api.service.getConfigCategory().send(::populateReasons)
        }
    }

    private fun onDeleteClicked(appbarBinding: ComponentAppbarBinding) {
        // Guests see the notice again, this time without the back action, and nothing is deleted.
        if (UserPreference.isGuest()) {
            context?.let {
                ConfirmDialogBuilder(it, false)
                    .set(R.string.txt213, R.string.txt90, R.string.close, R.string.txt166)
                    .show()
            }
        } else {
            // The second button gets an empty lambda, so only the first action leads to
            // deleteAccount.
            ConfirmDialogBuilder
                .new(requireContext())
                .set(
                    2131951947, 2131951948, R.string.txt166, 2131951789,
                    { deleteAccount(appbarBinding) }, {}
                )
                .show()
        }
    }

    private fun deleteAccount(appbarBinding: ComponentAppbarBinding) {
        // The selected spinner position picks the matching reason code
        categoryModel.data.category.deleteAccountCodes
            ?.get(binding.reasonSpinner.selectedItemPosition)
            ?.let {
                Api.service.memberDelete(it).sendWithMessage(::showDeleteCompleteDialog, ::showErrorToast)
            }

        // The label is greyed and made unclickable after the request is sent, matching the
        // position-0 state; only a new spinner selection above zero enables it again.
        appbarBinding.appbar.setButtonLabelColor(getColorFromRes(R.color.white_50))
        appbarBinding.appbarItemText.isClickable = false
    }

    private fun showDeleteCompleteDialog(model: DefaultModel) {
        context?.let {
            ConfirmDialogBuilder(it, false)
                .set(
                    2131951952, 2131951951, R.string.close, R.string.txt166,
                    onPositive = { activity?.userResetEndApplication() }
                )
                .setDisableCancel(false, false)
                .show()
        }
    }

    private fun showErrorToast(url: String, code: Int, message: String) {
        // Unlike the password screen, every failure code shows the server message as a toast.
        activity?.showToast(message)
    }

    private fun populateReasons(model: CategoryModel) {
        val adapter: ArrayAdapter<*>? = context?.let {
            // The !! makes a null label list throw here, and the adapter is built only while a
            // context is attached.
            NoPaddingArrayAdapter(it, 2131558478, model.data.category.deleteAccountLabels!!)
        }
        adapter?.setDropDownViewResource(2131558479)
        binding.reasonSpinner.adapter = adapter
        // Kept so that deleteAccount can map the chosen spinner position into the matching code
        // list.
        categoryModel = model
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(binding.componentAppbar) {

            // Position 0 counts as no choice: it sets the label to white_50 and blocks clicks,
            // while position 3, for example, makes it white and clickable.
            if (position > 0) {
                appbar.setButtonLabelColor(getColorFromRes(R.color.white))
                appbarItemText.isClickable = true
            } else {
                appbar.setButtonLabelColor(getColorFromRes(R.color.white_50))
                appbarItemText.isClickable = false
            }

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
