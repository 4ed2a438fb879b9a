/*
 * Provides one account-edit screen that works in four modes, chosen by the fragment type argument:
 * nickname, email, password and member-card mapping. onCreate reads the mode, the email and a
 * back-stack name from the arguments. onCreateView inflates the binding, and onActivityCreated
 * wires the app bar's save label to validate before calling initView, which shows, hides, captions
 * and masks the three input rows for the current mode. Divider watchers and the clearable-field
 * callbacks keep the row dividers and the save label's colour and clickability in step with what
 * is typed. validate checks fields in a fixed order and reports the first failure; for email,
 * mapping and password it first fetches a session key so the password can be encrypted, and every
 * success path leaves through the back-press callback registered in onAttach.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.vector.ActivityStarter
import io.drasavia.R
import io.drasavia.databinding.FragmentMyAccountEditBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showKeyboard
import io.drasavia.library.extensions.showToast
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.utils.checkEmoji
import io.drasavia.utils.checkInvalidString
import io.drasavia.utils.checkPattenForKr
import io.drasavia.utils.getContext
import io.drasavia.utils.makeClearableEditText
import io.drasavia.utils.setPasswordEditTextAttr
import io.drasavia.utils.applySystemAndImeInsets
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Create it through newInstance with a bundle holding the keys read in onCreate. The mode string
 * must be one of the four matched by initView, validate and the save label; any other value gets
 * no mode-specific rows, and save then does nothing.
 */
class MemberMyAccountEditFragment : BaseFragment() {

    lateinit var root: View
    /**
     * Holds the mode for the whole screen. It defaults to nickname only when the argument is
     * missing; it is never changed after onCreate.
     */
    private var fragmentType: String = ""
    /**
     * Address shown read-only in the top row in email and mapping modes and sent to the server as
     * the account email. In email mode an empty value is rejected by validate before any request
     * is made.
     */
    private var verifyEmail: String = ""
    /**
     * Name of a back-stack entry. When it is non-blank, back pops everything up to and including
     * that entry; otherwise back pops only the top entry.
     */
    private var backstack: String = ""
    /**
     * Assigned in onCreateView. initView, validate and the network callbacks all read through this
     * delegated property, so each of them relies on the view existing when it runs.
     */
    var binding: FragmentMyAccountEditBinding by autoCleared()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = MemberMyAccountEditFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Must run after onCreate has set fragmentType and verifyEmail and after the binding is
     * inflated. It attaches divider watchers to all three rows, configures only the rows the
     * current mode uses, and finally focuses the top field.
     */
    private fun initView() {

        // Save button state when a field gets text or is cleared
        val onIsNotEmpty = {
            val appbar = binding.componentAppbar.appbar
            appbar.findViewById<ImageView>(R.id.appbar_left_button).isClickable = true
            appbar.findViewById<TextView>(R.id.appbar_right_button).isClickable = true
            appbar.setButtonLabelColor(getColorFromRes(R.color.primary))
        }
        // Greys the label and makes only the right (save) button unclickable. The left (close)
        // button is clickable in both states, so the user can always leave the screen.
        val onCleared = {
            val appbar = binding.componentAppbar.appbar
            appbar.setButtonLabelColor(getColorFromRes(R.color.text_40_color))
            appbar.findViewById<TextView>(R.id.appbar_right_button).isClickable = false
            appbar.findViewById<ImageView>(R.id.appbar_left_button).isClickable = true
        }

        //Text markers
        val topDividerWatcher = object : TextWatcher {
            // Runs after every edit to the top field. A non-empty field turns its divider blue and
            // an emptied one returns it to the border colour, so deleting the last character greys
            // the divider again.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerTop?.setBackgroundColor(
                        getToColorFromRes(R.color.blue_primary)
                    )
                } else {
                    binding.dividerTop?.setBackgroundColor(
                        getToColorFromRes(R.color.border_color)
                    )
                }
            }

            // Only afterTextChanged does any work. This callback and onTextChanged are required by
            // the TextWatcher interface and are left empty.
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        }
        val midDividerWatcher = object : TextWatcher {
            // Applies the same rule as the top watcher, but to the middle row's divider.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerMid?.setBackgroundColor(
                        getToColorFromRes(R.color.blue_primary)
                    )
                } else {
                    binding.dividerMid?.setBackgroundColor(
                        getToColorFromRes(R.color.border_color)
                    )
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        }
        val bottomDividerWatcher = object : TextWatcher {
            // Applies the same rule as the top watcher, but to the bottom row's divider.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerBot?.setBackgroundColor(
                        getToColorFromRes(R.color.blue_primary)
                    )
                } else {
                    binding.dividerBot?.setBackgroundColor(
                        getToColorFromRes(R.color.border_color)
                    )
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        }
        with(binding) {

            //Common part
            editTopEdit.addTextChangedListener(topDividerWatcher)
            // The watchers are attached in every mode, including modes where a row is hidden; a
            // hidden row simply never receives edits.
            editMidEdit.addTextChangedListener(midDividerWatcher)
            editBotEdit.addTextChangedListener(bottomDividerWatcher)
            // Stretches the title across the space between the left and right button layouts. The
            // zero padding below removes any inset the title already had, so it fills exactly that
            // space.
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.appbar_right_layout)
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.appbar_left_layout)
            componentAppbar.appbarTitle.layoutParams = layoutParams
            componentAppbar.appbarTitle.setPadding(0, 0, 0, 0)
            // Puts the left button in close style before the mode-specific title is set.
            componentAppbar.appbar.setupButtons(leftClose = true)

            // Each branch sets its own title and captions. Rows a mode does not use are set to
            // GONE, so they take no space in the layout.
            when (fragmentType) {
                "nickname" -> {
                    componentAppbar.appbarTitle.text =
                        getString(R.string.fragment_mypage_nickname_title)

                    // Nickname mode uses only the top row. It gets the nickname caption, and the
                    // warning line under that row is made visible.
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_mypage_nickname_caption,
                        editTopCaption
                    ).inputWarringTextForTop.visibility = View.VISIBLE

                    // This new scope runs on the main dispatcher but has its own Job, so it is not
                    // tied to the fragment's lifecycle and is not cancelled when the view goes
                    // away.
                    val scope = CoroutineScope(Job() + Dispatchers.Main)
                    editTopEdit.also {
                        // Prefills the stored nickname. The length filter is installed after this
                        // call, so it applies to later edits rather than to this preset text.
                        it.setText(UserPreference.nickname)
                        val filters = arrayOfNulls<InputFilter>(1)
                        // Caps typed input at 20 characters, the same limit that validate
                        // enforces.
                        filters[0] = InputFilter.LengthFilter(20)
                        it.setFilters(filters)

                        // Awaiting the clearable setup ensures that the check below runs after it.
                        // If the field still holds the stored nickname, the save label is greyed
                        // and made unclickable, so an unchanged nickname can't be submitted until
                        // the user edits it.
                        scope.launch {
                            val aDeferred = async {
                                makeClearableEditText(
                                    it,
                                    onIsNotEmpty,
                                    onCleared,
                                    true
                                )
                            }
                            aDeferred.await()

                            if (it.text.toString() == UserPreference.nickname) {
                                val appbar = binding.componentAppbar.appbar
                                appbar.setButtonLabelColor(
                                    getColorFromRes(R.color.text_40_color)
                                )
                                appbar.findViewById<TextView>(R.id.appbar_right_button).isClickable =
                                    false
                                appbar.findViewById<ImageView>(R.id.appbar_left_button).isClickable =
                                    true
                            }
                        }

                        // Nickname input uses the plain text input class.
                        it.inputType = InputType.TYPE_CLASS_TEXT
                    }

                    // Only the top row remains visible in nickname mode.
                    editGroupMid.visibility = View.GONE
                    editGroupBottom.visibility = View.GONE
                }
                "email" -> {
                    // Email mode uses the top row to show the address and the bottom row for the
                    // account password.
                    componentAppbar.appbarTitle.text =
                        getString(R.string.member_mypage_edit_title_email)

                    // The nested calls are evaluated innermost first. The forgot-password caption
                    // is bound to the top caption, the enter-password caption is bound to the
                    // bottom caption of the returned binding, and then the top edit of the outer
                    // result is hidden.
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.global_enter_password,
                        ActivityStarter.bindTextAndGetBinding(
                            this@MemberMyAccountEditFragment,
                            R.string.member_mypage_fprgot_passwd,
                            editTopCaption
                        ).editBotCaption
                    ).editTopEdit.visibility = View.GONE

                    // The top row shows the fixed verifyEmail as grey plain text instead of an
                    // editable field. Its divider starts blue, as if the row were already filled.
                    editTopText.visibility = View.VISIBLE
                    editTopText.text = verifyEmail
                    editTopText.setTextColor(getColorFromRes(R.color.text_20_color))
                    dividerTop.setBackgroundColor(getToColorFromRes(R.color.blue_primary))

                    makeClearableEditText(
                        editTopEdit,
                        onIsNotEmpty,
                        onCleared,
                        true
                    )

                    // The bottom row is the password that changeEmail later encrypts.
                    makeClearableEditText(
                        editBotEdit,
                        onIsNotEmpty,
                        onCleared,
                        true
                    )

                    // passwordToggle returns Unit. The also block only orders the input type,
                    // password attributes and hint after the toggle is wired; it does not use the
                    // returned value.
                    passwordToggle(editBotToggle, editBotEdit).also {
                        editBotEdit.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        editBotEdit.setPasswordEditTextAttr()
                        editBotEdit.setHint(getToStringFromRes(R.string.member_mypage_enter_password))
                    }

                    // The middle row is not used in email mode.
                    editGroupMid.visibility = View.GONE
                }
                "password" -> {
                    // Password mode uses all three rows: current password on top, new password in
                    // the middle, confirmation at the bottom.
                    componentAppbar.appbarTitle.text =
                        getString(R.string.member_mypage_edit_title_password)
                    // The nested calls evaluate innermost first. Captions are bound top, then
                    // middle, then bottom, and the last binding's top toggle is shown.
                    with(
                        ActivityStarter.bindTextAndGetBinding(
                            this@MemberMyAccountEditFragment,
                            R.string.member_input_passwd_confirm,
                            ActivityStarter.bindTextAndGetBinding(
                                this@MemberMyAccountEditFragment,
                                R.string.member_input_passwd_new,
                                ActivityStarter.bindTextAndGetBinding(
                                    this@MemberMyAccountEditFragment,
                                    R.string.member_input_password,
                                    this.editTopCaption
                                ).editMidCaption
                            ).editBotCaption
                        ).editTopToggle
                    ) {
                        setVisible(true)
                    }
                    editMidToggle.setVisible(true)
                    editBotToggle.setVisible(true)

                    // All three rows become masked password fields. validate reads them as
                    // current, new and confirmation, in that order.
                    editTopEdit.setPasswordEditTextAttr()
                    editMidEdit.setPasswordEditTextAttr()
                    editBotEdit.setPasswordEditTextAttr()

                    makeClearableEditText(editTopEdit, onIsNotEmpty, onCleared, true)
                    makeClearableEditText(editMidEdit, onIsNotEmpty, onCleared, true)
                    makeClearableEditText(editBotEdit, onIsNotEmpty, onCleared, true)

                    passwordToggle(editTopToggle, editTopEdit)
                    passwordToggle(editMidToggle, editMidEdit)
                    passwordToggle(editBotToggle, editBotEdit)

                    // Makes visible the group that holds the extra rows for this mode.
                    editGroup.visibility = View.VISIBLE

                    editBotEdit.setHint(getToStringFromRes(R.string.repeat_enter_password))

                    // Opens the find-password screen inside EmptyActivity, passing its class name
                    // under the FRAGMENT key. The context is held through a WeakReference, and the
                    // start is skipped when the returned context is null.
                    findPasswordButton.visibility = View.VISIBLE
                    findPasswordButton.safeClick {
                        val args = Bundle()
                        args.putString(
                            "FRAGMENT", FindPasswordFragment::class.java.canonicalName
                        )
                        val reference = WeakReference(getContext(findPasswordButton))
                        val intent = Intent(reference.get(), EmptyActivity::class.java)
                        val context = ActivityStarter.putExtrasAndGetRef(
                            intent, args, Intent.FLAG_ACTIVITY_NEW_TASK, reference
                        ) as Context?
                        context?.startActivity(intent)
                    }
                }
                "mapping" -> {
                    // Mapping mode shows the email in the top row and takes a password and its
                    // repeat in the middle and bottom rows. Unlike email mode, the top divider
                    // starts in the border colour.
                    componentAppbar.appbarTitle.text =
                        getString(R.string.global_membercard)
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.global_repeat_enter_password,
                        ActivityStarter.bindTextAndGetBinding(
                            this@MemberMyAccountEditFragment,
                            R.string.global_enter_password,
                            ActivityStarter.bindTextAndGetBinding(
                                this@MemberMyAccountEditFragment,
                                R.string.member_mypage_fprgot_passwd,
                                editTopCaption
                            ).editMidCaption
                        ).editBotCaption
                    ).editTopEdit.visibility = View.GONE

                    editTopText.visibility = View.VISIBLE
                    editTopText.text = verifyEmail
                    editTopText.setTextColor(getColorFromRes(R.color.text_20_color))
                    dividerTop.setBackgroundColor(getToColorFromRes(R.color.border_color))

                    makeClearableEditText(
                        editTopEdit,
                        onIsNotEmpty,
                        onCleared,
                        true
                    )

                    makeClearableEditText(
                        editMidEdit,
                        onIsNotEmpty,
                        onCleared,
                        true
                    )

                    makeClearableEditText(
                        editBotEdit,
                        onIsNotEmpty,
                        onCleared,
                        true
                    )

                    // Only the middle and bottom rows are password fields in this mode. validate
                    // requires them to match, and changeEmail sends the bottom one.
                    editMidEdit.setPasswordEditTextAttr()
                    editBotEdit.setPasswordEditTextAttr()

                    passwordToggle(editMidToggle, editMidEdit)
                    passwordToggle(editBotToggle, editBotEdit)

                    editMidEdit.setHint(getToStringFromRes(R.string.enter_password))
                    editBotEdit.setHint(getToStringFromRes(R.string.repeat_enter_password))
                }
            }
            // Clears any leftover warning text before the user starts typing.
            inputWarringText?.text = ""
            // Raises the keyboard on the top edit as the last step, after the current mode has
            // configured its rows.
            editTopEdit.showKeyboard()
        }
    }

    /**
     * Success callback for the session-key request. It encrypts verifyEmail and the bottom-row
     * password with the session key and the RSA modulus and exponent from the same response, then
     * sends a mapping or email-change request. In mapping mode validate has already made the
     * bottom row equal the middle row, so the password sent is the one checked for length and
     * characters.
     */
    private fun changeEmail(sessionKeyModel: SessionKeyModel) {
        val encrypted = sessionKeyModel.encrypted(
            verifyEmail,
            (binding.editBotEdit.text as SpannableStringBuilder).toString(),
            sessionKeyModel.data.rsa.sessionKey,
            sessionKeyModel.data.rsa.publicKeyModulus,
            sessionKeyModel.data.rsa.publicKeyExponent
        )

        // Both endpoints take the same three arguments. Each success handler stores verifyEmail as
        // the user's email, shows a toast and goes back.
        if (fragmentType == "mapping") {
            sendWithMessage(
                Api.service.memberMappingCallback(
                    verifyEmail,
                    sessionKeyModel.data.rsa.sessionKey,
                    encrypted
                ),
                {
                    activity?.showToast(resources.getString(R.string.member_mapping_complete))
                    UserPreference.email = verifyEmail
                    // The back press reaches the callback registered in onAttach, which pops the
                    // back stack and plays the exit animation.
                    activity?.onBackPressed()
                },
                { _, _, message ->
                    try {
                        // Reading viewLifecycleOwner throws once the view is gone, so the try
                        // block keeps a late error response from crashing. While the view exists,
                        // the message shows inline in the warning view, or as a toast when that
                        // view is absent.
                        viewLifecycleOwner.lifecycleScope.launch {
                            if (binding.inputWarringText != null) {
                                binding.inputWarringText.visibility = View.VISIBLE
                                binding.inputWarringText.text = message
                                binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                            } else {
                                showToast(message)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        } else {
            // Email-change path. Its error handler writes the message into the warning view and
            // makes it visible, and falls back to a toast when that view is absent.
            sendWithMessage(
                Api.service.changeMemberEmail(
                    verifyEmail,
                    sessionKeyModel.data.rsa.sessionKey,
                    encrypted
                ),
                {
                    activity?.showToast(resources.getString(R.string.member_mail_change_complete))
                    UserPreference.email = verifyEmail
                    activity?.onBackPressed()
                },
                { _, _, message ->
                    if (binding.inputWarringText != null) {
                        binding.inputWarringText.visibility = View.VISIBLE
                        binding.inputWarringText.text = message
                        binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                    } else {
                        showToast(message)
                    }
                }
            )
        }
    }

    /**
     * Called only from the save label, with the current mode. Each branch checks in a fixed order
     * and stops at the first failure, writing that one message into the warning view, so the user
     * sees one error at a time.
     */
    private fun validate(type: String) {
        when (type) {
            "nickname" -> {
                // isNotBlank also rejects text made only of whitespace, so a value of three spaces
                // gets the enter-nickname message.
                if (binding.editTopEdit.text.toString().isNotBlank()) {
                    // Emoji are checked before length, so an over-long nickname containing an
                    // emoji reports the emoji error.
                    if (binding.editTopEdit.checkEmoji()) {
                        ActivityStarter.bindTextAndGetBinding(
                            this@MemberMyAccountEditFragment,
                            R.string.member_error_msg_umlaut,
                            binding.inputWarringText
                        ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                    } else {
                        // A nickname of 20 characters passes and 21 fails. The input filter
                        // normally stops typing at 20.
                        if (binding.editTopEdit.text.length > 20) {
                            ActivityStarter.bindTextAndGetBinding(
                                this@MemberMyAccountEditFragment,
                                R.string.member_error_msg_length,
                                binding.inputWarringText
                            ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                        } else {
                            // Sends the nickname as typed, without trimming, so surrounding spaces
                            // are kept.
                            sendWithMessage(
                                Api.service.changeMemberNickname(
                                    binding.editTopEdit.text.toString()
                                ),
                                {
                                    showToast(resources.getString(R.string.member_nickname_change_complete))
                                    // Reads the field again when the response arrives, so the
                                    // stored nickname is whatever the box holds at that moment.
                                    UserPreference.nickname = binding.editTopEdit.text.toString()
                                    activity?.onBackPressed()
                                },
                                { _, _, message ->
                                    if (binding.inputWarringText != null) {
                                        // Unlike the email paths, this handler leaves the warning
                                        // view's visibility unchanged and only sets its text and
                                        // style.
                                        binding.inputWarringText.text = message
                                        binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                                    } else {
                                        showToast(message)
                                    }
                                }
                            )
                        }
                    }
                } else {
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_mypage_enter_nickname,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                }
            }
            "email" -> {
                // Email checks run in this order: a missing address, then the top field equal to
                // the stored email, then a non-blank password. Only the last case makes a request.
                if (verifyEmail.isEmpty()) {
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_none_mail,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else if (binding.editTopEdit.text.toString() == UserPreference.email)
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_same_mail,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editBotEdit.text.toString().isNotBlank()) {
                    // Fetches an ID_CHANGE session key; changeEmail continues with the response.
                    send(
                        Api.service.getSessionKey(Api.ApiService.SessionType.ID_CHANGE),
                        ::changeEmail
                    )
                } else ActivityStarter.bindTextAndGetBinding(
                    this@MemberMyAccountEditFragment,
                    R.string.member_error_msg_none_password,
                    binding.inputWarringText
                ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
            }
            "mapping" -> {
                // Mapping checks only the middle row for content and character rules, then
                // requires the bottom row to match it. Because of this order, a mismatch is
                // reported before a bad length: entering abc and abd gives the match error, not
                // the length error.
                if (binding.editMidEdit.text.toString().isEmpty())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_none_password,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editMidEdit.checkEmoji())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_invalid,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (!binding.editMidEdit.checkPattenForKr()) {
                    // This message is shown when checkPattenForKr returns false; text cleared from
                    // a previous error is replaced, not appended.
                    binding.inputWarringText.text = getString(R.string.member_error_msg_korean)
                    binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else if (!binding.editMidEdit.checkInvalidString()) {
                    binding.inputWarringText.text =
                        getString(R.string.member_error_msg_password_invalid)
                    binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else if (binding.editMidEdit.text.toString() != binding.editBotEdit.text.toString())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_match,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editMidEdit.text.length < 8 || binding.editMidEdit.text.length > 32) {
                    // The length must be between 8 and 32 inclusive. A password of 7 or 33
                    // characters fails; one of 8 or 32 passes.
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_length,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else send(
                    Api.service.getSessionKey(Api.ApiService.SessionType.SIGN_UP),
                    ::changeEmail
                )
            }
            "password" -> {

                // Empty checks run top to bottom first, so the user is told about the first
                // missing field before any content rule is applied.
                if (binding.editTopEdit.text.toString().isEmpty())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_none_password,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editMidEdit.text.toString().isEmpty())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_none_new_password,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editBotEdit.text.toString().isEmpty())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_none_confirm_password,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editMidEdit.checkEmoji())
                    // Character rules apply only to the new password. The current password is sent
                    // exactly as typed.
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_invalid,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (!binding.editMidEdit.checkPattenForKr()) {
                    binding.inputWarringText.text = getString(R.string.member_error_msg_korean)
                    binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else if (!binding.editMidEdit.checkInvalidString()) {
                    binding.inputWarringText.text =
                        getString(R.string.member_error_msg_password_invalid)
                    binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else if (binding.editMidEdit.text.toString() != binding.editBotEdit.text.toString())
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_match,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                else if (binding.editMidEdit.text.length < 8 || binding.editMidEdit.text.length > 32) {
                    // Uses the same 8 to 32 inclusive range as mapping mode, and again runs only
                    // after the two new fields are known to match.
                    ActivityStarter.bindTextAndGetBinding(
                        this@MemberMyAccountEditFragment,
                        R.string.member_error_msg_password_length,
                        binding.inputWarringText
                    ).inputWarringText.setTextStyle(R.style.TextStyle_Error)
                } else send(
                    Api.id.getSessionKey(Api.ApiService.SessionType.CHANGE_PASSWORD),
                    { sessionKeyModel ->
                        val encrypted = sessionKeyModel.encrypted(
                            binding.editTopEdit.text.toString(),
                            binding.editMidEdit.text.toString(),
                            sessionKeyModel.data.rsa.sessionKey,
                            sessionKeyModel.data.rsa.publicKeyModulus,
                            sessionKeyModel.data.rsa.publicKeyExponent
                        )
                        // Encrypts the current and new passwords together with the session key,
                        // then sends both. On failure an empty message leaves the screen
                        // unchanged, and only a non-empty one is shown.
                        sendWithMessage(
                            Api.service.changeMemberPassword(
                                sessionKeyModel.data.rsa.sessionKey,
                                encrypted
                            ),
                            {
                                // Unlike the nickname and email paths, a password change stores
                                // nothing in UserPreference before going back.
                                activity?.showToast(resources.getString(R.string.member_password_change_complete))
                                activity?.onBackPressed()
                            },
                            { _, _, message ->
                                if (message.isNotEmpty()) {
                                    binding.inputWarringText.text = message
                                    binding.inputWarringText.setTextStyle(R.style.TextStyle_Error)
                                }
                            }
                        )
                    })
            }
        }
    }

    // Switches the field between showing and masking its password
    fun passwordToggle(toggleView: ImageView, editTextView: EditText) {
        // Shows the toggle icon whatever its layout visibility was, so calling this is enough to
        // reveal it.
        toggleView.setVisible(true)
        // The state lives in this closure, one per call, and starts masked. The first click shows
        // the text with the show icon; the second click masks it again with the hide icon.
        var isPasswordVisible = false
        toggleView.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                editTextView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                toggleView.setImageResource(R.drawable.ico_password_show)
            } else {
                editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
                toggleView.setImageResource(R.drawable.ico_password_hide)
            }
            // Puts the cursor back at the end of the text after the transformation method changes.
            editTextView.setSelection(editTextView.text.length)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The defaults apply only when a key is missing. The key constants belong to
            // MemberMyAccountFragment, which must use the same keys when it builds the bundle.
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "nickname")
            verifyEmail = it.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            backstack = it.getString(MemberMyAccountFragment.BACKSTACK, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not attached to the container here; the fragment manager adds the
        // returned root view itself.
        binding = FragmentMyAccountEditBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pads the root for the system bars and the keyboard, so the lower rows stay reachable
        // while typing.
        binding.root.applySystemAndImeInsets(requireActivity().window)
        binding.apply {
            with(componentAppbar.appbar) {
                setupButtons(leftClose = true)
                // The save label's click passes the mode string to validate unchanged. A mode
                // matched by none of the branches does nothing on save.
                setLabel(getToStringFromRes(R.string.global_save)) {
                    when (fragmentType) {
                        "nickname" -> {
                            validate("nickname")
                        }
                        "email" -> {
                            validate("email")
                        }
                        "password" -> {
                            validate("password")
                        }
                        "mapping" -> {
                            validate("mapping")
                        }
                    }
                }
                // The screen starts with the save label greyed while close stays clickable; the
                // field callbacks update the label once the user types.
                findViewById<ImageView>(R.id.appbar_left_button).isClickable = true
                setButtonLabelColor(getColorFromRes(R.color.text_40_color))
                // initView runs last because it relies on the app bar setup above and on
                // fragmentType read in onCreate.
                initView()
            }
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start, so it handles every back press while it is
        // registered.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With a name, every entry above and including the named one is popped; without
                // one, only the top entry is popped.
                if (backstack.isNotBlank()) parentFragmentManager.popBackStack(
                    backstack, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                else parentFragmentManager.popBackStack()
                // Plays the slide-down exit animation after popping. The call is skipped when the
                // fragment is no longer attached to an activity.
                activity?.overridePendingTransition(
                    R.anim.not_move,
                    R.anim.push_down_out
                )
            }
        }
        callback?.let {
            // Registered with this fragment as its lifecycle owner, so it is active only while the
            // fragment is started and is removed when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

}
