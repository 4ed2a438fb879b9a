/*
 * Runs an inquiry form where the user picks a category from a spinner, enters an email and a
 * question, and may attach photos taken with the camera or picked from the gallery. Category
 * labels come from Config.inquiryList or, if that is absent, from the config-category API call.
 * The app-bar send button is made clickable only while a category past position 0, a question and
 * an email are all present. Each photo slot is an inflated view in addImageParentLayout; its index
 * is both its child position and its key in multipartFiles. Submitting runs validate, then
 * sendInquiry posts a multipart body, shows a toast and goes back.
 */
package io.drasavia.ui.main.account.setting.inquiry

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentInquiryLayoutBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.CategoryItems
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.NoPaddingArrayAdapter
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.getBitmapOrNull
import io.drasavia.utils.applySystemAndImeInsets
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements OnItemSelectedListener so that a spinner change re-evaluates the send button state.
 */
class InquiryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    /**
     * Set in onCreateView, so every handler that touches views must run after that point.
     */
    var binding by autoCleared<FragmentInquiryLayoutBinding>()
    /**
     * Labels fill the spinner and codes are read at send time, so the same spinner position
     * indexes both lists.
     */
    private var categoryItems: CategoryItems? = null

    /**
     * Index of the most recently added photo slot; after each new slot is added it equals
     * maxCount.
     */
    var holderIndex = 0
    /**
     * Counts images set by setImage; once it reaches 3, no further slot is added.
     */
    var maxCount = 0
    /**
     * Maps slot index to its compressed JPEG file; a present key marks the slot as filled, and
     * onAddImageClicked then ignores taps on it.
     */
    private val multipartFiles = mutableMapOf<Int, File>()
    /**
     * Camera output target; serves as the fallback result Uri when the picker returns no data, and
     * is deleted in setImage's finally block.
     */
    var photoFile: File? = null
    /**
     * Opens the camera after an activity result, but only if CAMERA permission is granted by then.
     */
    var launcher =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (
                        ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openCamera()
                }
            }
    /**
     * Slot indexes still free for images from a multi-select pick; setImage removes an index when
     * it fills that slot, and onRemoveImageClicked adds it back.
     */
    var remindIndex = mutableListOf(0, 1, 2)
    /**
     * Slot that the next chosen image is written to; it stays -1 until a slot is tapped.
     */
    var selectView: Int = -1

    /**
     * Logs upload progress for the CountingRequestBody built in sendInquiry.
     */
    private val listener =
            CountingRequestBody.Listener { bytesWritten, contentLength ->
                trace("### progress bytesWritten=$bytesWritten, contentLength=$contentLength")
            }

    companion object {
        /**
         * Request code for the camera/gallery chooser; onActivityResult only handles results that
         * carry it.
         */
        const val PICK_UP_REQUEST_CODE = 1001
        /**
         * Category code sent when looking up the selected code throws.
         */
        const val defaultCategory = "other"

        fun newInstance(): InquiryFragment {
            return InquiryFragment()
        }

        /**
         * Returns an empty bundle for use with newInstance(bundle).
         */
        @JvmStatic
        fun getBundle(): Bundle {
            return bundleOf()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): InquiryFragment {
            return InquiryFragment().apply { arguments = bundle }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_UP_REQUEST_CODE) {
            val clipData = data?.clipData
            if (clipData != null) {
                var clipSize = clipData.itemCount
                if (clipSize > 3) clipSize = 2
                for (index in 0 until clipSize) {
                    val uri = clipData.getItemAt(index)?.uri
                    // Reading index 0 each pass works because setImage removes the slot it fills,
                    // so the next item gets the next free slot; for example, free [0,1,2] gives
                    // items slots 0 and then 1.
                    if (remindIndex.count() > 0) {
                        selectView = remindIndex[0]
                    }
                    uri?.let { it.setImage() }
                }
            } else {
                // A camera capture with EXTRA_OUTPUT returns no data Uri, so the photoFile written
                // by the camera is used instead.
                val uri =
                        data?.data
                                ?: photoFile?.let { Uri.fromFile(it) }
                                        ?: return
                uri.setImage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        // Resets the window's soft-input state mode while this fragment is created.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentInquiryLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the cached attachment JPEGs off the main thread once the fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            multipartFiles.keys.forEach {
                multipartFiles[it]!!.delete()
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is treated as "no category", matching the first check in validate.
        this.controlSubmitButton(
                position > 0 &&
                        !binding.questions.text.isBlank() &&
                        !binding.inquiryEmail.text.isBlank()
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the CAMERA permission request code used in onAddImageClicked; granting it
        // continues straight into openCamera.
        when (requestCode) {
            1000 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LCS.INQUIRY.lcs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val insetsTarget = binding.root
        // Pads the root view for system bars and the keyboard so the form stays visible while
        // typing.
        applySystemAndImeInsets(
            targetView = insetsTarget,
            window = requireActivity().window
        )
        binding.componentAppbar.appbar.configure(true)
        binding.componentAppbar.appbarTitle.text = getString(R.string.inquiry_portal)
        binding.category.onItemSelectedListener = this

        // parameterデータをセット
        var categoryLabels: List<String>? = null
        // Cached config labels are used when present; otherwise they are loaded asynchronously and
        // the spinner stays empty until the response arrives.
        if (Config.inquiryList.isNotNull()) {
            categoryItems = Config.inquiryList
            categoryItems?.let {
                categoryLabels = categoryItems?.inquiryLabels
            }
            setSpinner(binding.category, categoryLabels)
        } else {
            // parameterデータがない場合、お問い合わせカテゴリーを読み込む
            Api.service.getConfigCategory().send {
                categoryItems = it.data.category
                setSpinner(binding.category, categoryItems?.inquiryLabels)
            }
        }

        // The send button always calls validate when clicked; controlSubmitButton decides whether
        // it is clickable at all.
        binding.componentAppbar.appbar?.setButton(
            R.string.inquiry_send.toStringFromRes
        ) { validate(binding.category) }
        // The button starts inactive because no category, question or email has been entered yet.
        controlSubmitButton(false)
        // Each field's watcher checks its own text and then reads the other field and the spinner,
        // so the button reflects all three inputs whichever one changed; s?.length!! throws if
        // Editable is null.
        binding.questions.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    this@InquiryFragment.controlSubmitButton(
                        this@InquiryFragment.binding.category.selectedItemPosition > 0 &&
                                s?.length!! > 0 &&
                                !this@InquiryFragment.binding.inquiryEmail.text.isBlank()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
        binding.inquiryEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    this@InquiryFragment.controlSubmitButton(
                        this@InquiryFragment.binding.category.selectedItemPosition > 0 &&
                                s?.length!! > 0 &&
                                !this@InquiryFragment.binding.questions.text.isBlank()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}
            }
        )
        // Creates the first empty photo slot at child index 0.
        addViewProcess(holderIndex)
    }

    /**
     * Inflates one photo slot, sets a left margin of 20 converted to pixels, and binds its add and
     * delete clicks to index. The index is used as a child position elsewhere, which holds because
     * slots are only appended in order 0, 1, 2.
     */
    private fun addViewProcess(index: Int) {
        val view = View.inflate(context, R.layout.item_inquiry_add_image, null)
        val childRoot = view.findViewById<RelativeLayout>(R.id.item_image_layout)
        val layoutParams = childRoot.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(20.toPx, 0, 0, 0)
        childRoot.layoutParams = layoutParams

        view.safeClick { onAddImageClicked(index, view) }
        view.findViewById<View>(R.id.item_image_delete)
                .safeClick { onRemoveImageClicked(index, view, it as ImageView) }

        binding.addImageParentLayout.addView(view, index)
    }

    /**
     * Ignores a slot that already holds an image. It records the slot, then either requests CAMERA
     * permission (continuing in onRequestPermissionsResult) or opens the chooser directly.
     */
    private fun onAddImageClicked(selectView: Int, view: View) {
        if (multipartFiles.containsKey(selectView)) return
        this.selectView = selectView
        if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
            return
        }
        openCamera()
    }

    /**
     * Deletes the slot's file, restores the placeholder icon, hides the delete button, and returns
     * the index to remindIndex for reuse. The slot view itself stays in the layout, and maxCount
     * is left unchanged.
     */
    private fun onRemoveImageClicked(
            index: Int,
            selectedView: View,
            imageView: ImageView
    ) {
        multipartFiles[index]?.delete()
        selectedView
                .findViewById<ImageView>(R.id.item_add_image)
                .apply {
                    if (this != null) {
                        setImageResource(R.drawable.ic_inquiry_portal)
                        colorFilter = null
                    }
                }
        imageView.visibility = View.GONE
        multipartFiles.remove(index)
        remindIndex.add(index)
    }

    /**
     * Works only when some activity resolves ACTION_IMAGE_CAPTURE; otherwise nothing is launched.
     * The camera intent writes to take_picture<slot>.jpeg through a FileProvider Uri and is
     * offered as an initial intent inside a chooser built around a multi-select gallery pick. Both
     * paths return to onActivityResult with PICK_UP_REQUEST_CODE.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.resolveActivity(context!!.packageManager)?.also {
            photoFile =
                    File(requireContext().externalCacheDir, "take_picture$selectView.jpeg").apply {
                        val uri =
                                FileProvider.getUriForFile(
                                        requireContext(),
                                        "jp.drasavia.provider",
                                        this
                                )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        intent.putExtra(
                                "outputFormat",
                                Bitmap.CompressFormat.JPEG.toString()
                        )
                    }

            val pickUpIntent = Intent(Intent.ACTION_PICK)
            pickUpIntent.type = "image/*"
            pickUpIntent.action = Intent.ACTION_PICK
            pickUpIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            val chooserIntent = Intent.createChooser(pickUpIntent, "Choose Photo")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent))
            startActivityForResult(chooserIntent, PICK_UP_REQUEST_CODE)
        }
    }

    @SuppressLint("NewApi")
    fun Uri.setImage() {
        File(requireContext().externalCacheDir, "inquiryImage$selectView.jpeg")
                .apply {
                    try {
                        val cr = requireActivity().contentResolver
                        val tempBitmap = getBitmapOrNull(this@setImage, cr)
                        if (tempBitmap.isNotNull()) {
                            FileOutputStream(this).use {
                                tempBitmap?.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        70,
                                        it
                                )
                                // getChildAt(selectView) relies on the slot index matching its
                                // child position in addImageParentLayout.
                                binding.addImageParentLayout.getChildAt(selectView)!!
                                        .findViewById<ImageView>(R.id.item_add_image)
                                        .apply {
                                            if (this != null) {
                                                setColor(
                                                        android.R.color.transparent
                                                )
                                                setImageBitmap(tempBitmap)
                                            }
                                        }
                                binding.addImageParentLayout.getChildAt(selectView)!!
                                        .findViewById<ImageView>(R.id.item_image_delete)
                                        .visibility = View.VISIBLE
                                multipartFiles[selectView] = this
                                remindIndex.remove(selectView)
                                // For example, the first image makes maxCount 1, which adds slot
                                // 1, and the second adds slot 2. The third makes it 3, so no
                                // fourth slot appears.
                                maxCount++
                                if (maxCount < 3) {
                                    holderIndex = maxCount
                                    addViewProcess(holderIndex)
                                }
                                it.flush()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        photoFile?.delete()
                    }
                }
    }

    /**
     * Builds a form-data body with email, inquiry and one attachImage part per stored file,
     * numbered from 1. It wraps the body in a CountingRequestBody so the listener sees upload
     * progress, and on a response it shows a toast and navigates back.
     */
    private fun sendInquiry(categoryStr: String) {
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        requestBuilder.addFormDataPart("email", binding.inquiryEmail.text.toString())
        requestBuilder.addFormDataPart("inquiry", binding.questions.text.toString())
        val files = mutableListOf<File>()
        // mutableMapOf keeps insertion order, so parts follow fill order rather than slot order;
        // filling slot 2 before slot 0 makes slot 2's file attachImage1.jpg.
        multipartFiles.keys.forEach { files.add(multipartFiles[it]!!) }
        files.forEachIndexed { index, file ->
            requestBuilder.addFormDataPart(
                    "attachImage",
                    "attachImage${index + 1}.jpg",
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            )
        }
        val requestBody = requestBuilder.build()
        val countingBody = CountingRequestBody(requestBody, listener)
        Api.id.sendInquiry(categoryStr, countingBody).send {
            // requireActivity throws when the fragment is no longer attached by the time the
            // response arrives, and the catch absorbs that.
            try {
                showToast(R.string.inquiry_send_message)
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setSpinner(spinner: Spinner, items: List<String>?) {
        val context: Context = requireContext()
        // items!! throws when the labels list is null, for instance when categoryItems has no
        // labels.
        val adapter = NoPaddingArrayAdapter(context, R.layout.item_inquiry_spinner_layout, items!!)
        adapter.setDropDownViewResource(R.layout.item_inquiry_spinner_dropdown_layout)
        spinner.adapter = adapter
    }

    /**
     * Spinnerのバリデータ
     */
    private fun validate(spinner: Spinner) {
        when {
            spinner.selectedItemPosition == 0 -> ConfirmDialogBuilder(requireContext(), false)
                    .set(
                            resources.getText(R.string.inquiry_error_title).toString(),
                            resources.getText(R.string.inquiry_select_category).toString(),
                            "",
                            resources.getText(R.string.common_ok).toString()
                    )
                    .show()
            binding.inquiryEmail.text.toString().isEmpty() ->
                    ConfirmDialogBuilder(requireContext(), false)
                            .set(
                                    resources.getText(R.string.inquiry_error_title).toString(),
                                    resources.getText(R.string.inquiry_error_email_input)
                                            .toString(),
                                    "",
                                    resources.getText(R.string.common_ok).toString()
                            )
                            .show()
            binding.questions.text.toString().isEmpty() ->
                    ConfirmDialogBuilder(requireContext(), false)
                            .set(
                                    resources.getText(R.string.inquiry_error_title).toString(),
                                    resources.getText(R.string.inquiry_error_question_input)
                                            .toString(),
                                    "",
                                    resources.getText(R.string.common_ok).toString()
                            )
                            .show()
            else ->
                    when {
                        UserPreference.email.isNullOrBlank() &&
                                !Patterns.EMAIL_ADDRESS
                                        .matcher(binding.inquiryEmail.text)
                                        .matches() ->
                                ConfirmDialogBuilder(
                                                requireContext(),
                                                false
                                        )
                                        .set(
                                                resources.getText(R.string.inquiry_error_title)
                                                        .toString(),
                                                resources.getText(R.string.inquiry_email_notice)
                                                        .toString(),
                                                "",
                                                resources.getText(R.string.common_ok).toString()
                                        )
                                        .show()
                        else ->
                                try {
                                    // Labels and codes share positions, so selecting label 2 sends
                                    // inquiryCodes[2]; an out-of-range position throws and the
                                    // catch sends defaultCategory instead.
                                    categoryItems?.inquiryCodes?.get(spinner.selectedItemPosition)
                                            ?.let { sendInquiry(it) }
                                } catch (e: Exception) {
                                    sendInquiry(defaultCategory)
                                }
                    }
        }
    }

    /**
     * Toggles whether the app-bar text button is clickable and switches its label color to show
     * the state.
     */
    fun controlSubmitButton(isActive: Boolean) {
        binding.componentAppbar.appbarItemText.isClickable = isActive
        binding.componentAppbar.appbar.setButtonLabelColor(getColorFromRes(if (isActive) R.color.color_grey361 else R.color.label_sub_color))
    }
}
