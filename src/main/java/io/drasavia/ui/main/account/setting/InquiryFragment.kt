/*
 * Runs an inquiry form where the user picks a category, enters an email and question text,
 * attaches photos, and sends it all as one multipart upload. Photo slots are views added one at a
 * time to a parent layout. Tapping an empty slot checks camera permission, then opens a chooser
 * for gallery multi-pick or camera capture, and each result is compressed into a cache file keyed
 * by slot index. selectView, remindIndex, maxCount and multipartFiles together track which slot
 * gets the next image and which slots hold files. The send button runs validate, which maps the
 * spinner position to a category code before sendInquiry posts the form.
 */
package io.drasavia.ui.main.account.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf

import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.analysis.screenEvent
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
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
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.getBitmapOrNull

import java.io.File

import jp.drasavia.R

import kotlin.io.use
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class InquiryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    /**
     * Cache file that the camera intent writes into. onActivityResult reads it when the result
     * carries no URI, so it must be set by openCamera before the chooser starts.
     */
    var photoFile: File? = null
    /**
     * Index at which the next empty slot view is inserted into addImageParentLayout. It starts at
     * 0, so onViewCreated adds the first slot.
     */
    var holderIndex: Int = 0
    /**
     * Number of images stored so far. While it is below 3, each stored image adds one more empty
     * slot view at this index.
     */
    var maxCount: Int = 0
    /**
     * Slot index that the next image result is written to. It is -1 until a slot is tapped, and
     * setImage uses it both for the cache file name and to pick the child view.
     */
    var selectView: Int = -1
    var binding: FragmentInquiryLayoutBinding by autoCleared()
    /**
     * Slot indices that are still free, in order. setImage removes the filled index by value, the
     * delete button adds it back, and multi-pick reads the first entry to choose the next target
     * slot.
     */
    var remindIndex: MutableList<Int> = mutableListOf(0, 1, 2)
    /**
     * Maps a slot index to its compressed JPEG. mutableMapOf keeps insertion order, so attachments
     * are numbered in the order they were added, not by slot index.
     */
    private val multipartFiles: MutableMap<Int, File> = mutableMapOf()
    /**
     * Receives upload progress from CountingRequestBody and only traces it.
     */
    private val listener = CountingRequestBody.Listener { bytesWritten, contentLength ->
        trace("### progress bytesWritten=$bytesWritten, contentLength=$contentLength")
    }
    private var categoryItems: CategoryItems? = null
    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is started. It opens the app settings screen, and onSettingsResult runs
     * when the user returns.
     */
    var launcher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSettingsResult
    )

    companion object {
        // Category code sent when the selected spinner position cannot be mapped to an inquiry
        // code.
        const val defaultCategory = "other"
        // Request code that ties the chooser started in openCamera to the branch in
        // onActivityResult.
        const val PICK_UP_REQUEST_CODE = 1001

        @JvmStatic
        fun newInstance(bundle: Bundle): InquiryFragment {
            val fragment = InquiryFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle(): Bundle = bundleOf()

        fun newInstance(): InquiryFragment = InquiryFragment()
    }

    /**
     * Ignores the result itself and opens the camera only if the user granted camera permission
     * while in settings.
     */
    private fun onSettingsResult(result: ActivityResult) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInquiryLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.componentAppbar.appbar.setButton(true)
        binding.componentAppbar.appbarTitle.text = getString(R.string.inquiry)

        binding.category.onItemSelectedListener = this

        // Uses the cached inquiry categories when present. Otherwise it fetches them from the
        // server and fills the spinner in the callback, so the spinner stays empty until that call
        // returns.
        if (Config.inquiryList.isNotNull()) {
            categoryItems = Config.inquiryList
            setSpinner(binding.category, categoryItems?.inquiryLabels)
        } else {
            Api.service.getConfigCategory().send {
                categoryItems = it.data.category
                setSpinner(binding.category, categoryItems?.inquiryLabels)
            }
        }

        // The send label always runs validate. The colour and clickable changes made elsewhere
        // only restyle it.
        binding.componentAppbar.appbar.setButtonLabel(R.string.send.toStringFromRes) {
            validate(binding.category)
        }
        binding.componentAppbar.appbar.setButtonLabelColor(getColorFromRes(R.color.gray040))
        binding.componentAppbar.appbarItemText.isClickable = true

        // Any edit to the question text re-enables the send label, whatever the selected category.
        // validate still blocks sending with no category.
        binding.questions.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.componentAppbar.appbar.setButtonLabelColor(getColorFromRes(R.color.primary))
                binding.componentAppbar.appbarItemText.isClickable = true
            }
        })

        // Adds the first empty photo slot at index 0.
        addViewProcess(holderIndex)
    }

    /**
     * Position 0 is treated as "no category chosen": the send label turns grey and unclickable.
     * Any later position turns it to the primary colour.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) {
            binding.componentAppbar.appbar.setButtonLabelColor(getColorFromRes(R.color.primary))
            binding.componentAppbar.appbarItemText.isClickable = true
        } else {
            binding.componentAppbar.appbar.setButtonLabelColor(getColorFromRes(R.color.gray040))
            binding.componentAppbar.appbarItemText.isClickable = false
        }
    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Multi-pick from the gallery arrives in clipData. A single pick arrives in data. A camera
        // capture may arrive with no URI at all, in which case the file from openCamera is used.
        if (requestCode == PICK_UP_REQUEST_CODE) {
            //if multiple images are selected
            if (data?.clipData != null) {
                var count = data.clipData?.itemCount ?: 0

                if (count > 3) {
                    count = 2
                }

                // After each image, selectView moves to the first free slot. Example: remindIndex
                // [0,1,2] and selectView 0; the first image fills slot 0, leaving [1,2] and
                // selectView 1, so the second image fills slot 1.
                for (i in 0 until count) {
                    val imageUri: Uri? = data.clipData?.getItemAt(i)?.uri
                    imageUri?.let {
                        setImage(it)
                    }

                    if (remindIndex.size > 0) {
                        selectView = remindIndex[0]
                    }
                }
            } else {
                // uri가 null로 넘어오는 경우가 있어서 기존 저장시킨 이미지인 photoFile에서 직접 가져옴
                if (data == null || data.data == null) {
                    this.photoFile?.let { file ->
                        Uri.fromFile(file)?.let {
                            setImage(it)
                        }
                    }
                } else {
                    data.data.let { uri ->
                        if (uri != null) {
                            setImage(uri)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun setImage(imageUri: Uri) {
        // Named by slot, so replacing an image in the same slot overwrites the earlier cache file.
        // This local shadows the photoFile field.
        val photoFile = File(
            requireContext().externalCacheDir,
            "inquiryImage$selectView.jpeg"
        )

        try {
            val contentResolver = requireActivity().contentResolver
            val bitmap = imageUri.getBitmapOrNull(contentResolver)

            // When the URI cannot be decoded, nothing is stored and no slot changes.
            if (bitmap.isNotNull()) {
                photoFile.outputStream().use {
                    // Re-encodes as JPEG at quality 70 into the slot's cache file, whatever the
                    // source format.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, it)

                    val view = binding.addImageParentLayout.getChildAt(selectView).findViewById<ImageView>(R.id.add_image)
                    view?.setColor(android.R.color.transparent)
                    view?.setImageBitmap(bitmap)

                    val deleteImageView = binding.addImageParentLayout.getChildAt(selectView).findViewById<ImageView>(R.id.delete_image)
                    deleteImageView.visibility = View.VISIBLE

                    // Records the file, marks the slot as used and counts the image. Example: the
                    // first image makes maxCount 1, which is below 3, so an empty slot view is
                    // inserted at index 1.
                    multipartFiles[selectView] = photoFile
                    remindIndex.remove(selectView)
                    maxCount += 1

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
            // Free up resources
            this.photoFile?.delete()
        }
    }

    /**
     * Inflates one photo slot, gives it a left margin of 20 converted by toPx, wires the add and
     * delete taps for this index, and inserts it into the parent at that index.
     */
    private fun addViewProcess(index: Int) {
        val linearLayout = View.inflate(context, R.layout.item_add_image_layout, null)

        val relativeLayout = linearLayout.findViewById<RelativeLayout>(R.id.add_image_layout)

        val layoutParams = relativeLayout.layoutParams as RelativeLayout.LayoutParams

        layoutParams.setMargins(
            20.toPx,
            0,
            0,
            0
        )

        relativeLayout.layoutParams = layoutParams

        linearLayout.safeClick {
            // A slot that already holds a file ignores taps; it must be cleared with its delete
            // button first.
            if (!multipartFiles.containsKey(index)) {
                val isPermissionAllowed =
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    )

                //한국버전 먼저 처리
                if (StoreInfo.instance.isDrasaviaKr()) {
                    selectView = index
                    if (isPermissionAllowed != PackageManager.PERMISSION_GRANTED) {
                        // The permission is requested again while the system would show a
                        // rationale or while the stored denial count is at most 1. Past that, a
                        // dialog sends the user to the app settings through launcher.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) || AppPreference.inquiryPermissionResult <= 1) {
                            // Request code 1000 is matched in onRequestPermissionsResult.
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
                        } else {
                            CGDialog(requireContext()).set(
                                "앱 권한 설정",
                                "이 기능은 권한 설정이 필요합니다.\n기기의 설정에서 '애플리케이션> 예시툰 앱 정보 > 권한'에서 카메라 액세스를 허용해 주세요.",
                                R.string.ok.toStringFromRes,
                                R.string.cancel.toStringFromRes,
                                confirmAction = {
                                    launcher.launch(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:jp.drasavia")
                                        )
                                    )
                                }
                            ).show()
                        }
                    } else {
                        //if permission is already allowed
                        openCamera()
                    }
                } else {
                    selectView = index
                    if (isPermissionAllowed != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
                    } else {
                        //if permission is already allowed
                        openCamera()
                    }
                }
            }
        }

        // Clearing a slot deletes its cache file, restores the attachment icon, hides this button
        // and returns the index to remindIndex so later picks can reuse it.
        linearLayout.findViewById<ImageView>(R.id.delete_image).safeClick {
            multipartFiles[index]?.delete()
            linearLayout.findViewById<ImageView>(R.id.add_image)?.run {
                setImageResource(R.drawable.ico_attachment)
                setColorFilter(null)
            }
            it.visibility = View.GONE
            multipartFiles.remove(index)
            remindIndex.add(index)
        }

        binding.addImageParentLayout.addView(linearLayout, index)
    }

    /**
     * Does nothing when no app can handle image capture. Otherwise it builds a camera intent that
     * writes to a slot-named cache file, exposed through FileProvider on API 24 and above and as a
     * plain file URI below that.
     */
    private fun openCamera() {
        val fileCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (fileCameraIntent.resolveActivity(context?.packageManager!!) != null) {
            val file = File(
                requireContext().externalCacheDir,
                "take_picture" + selectView + ".jpeg"
            )
            photoFile = file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                fileCameraIntent.putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.JPEG.toString()
                )
            } else {
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "jp.drasavia.provider",
                    file
                )
                fileCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                fileCameraIntent.putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.JPEG.toString()
                )
            }

            // The gallery pick with multiple selection is the chooser's main target, and the
            // camera intent is added as an extra option, so one result path serves both.
            val intent = Intent(Intent.ACTION_PICK)
            intent.run {
                type = "image/*"
                action = Intent.ACTION_PICK
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            val chooserIntent = Intent.createChooser(intent, "Choose Photo")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf(fileCameraIntent)
            )
            startActivityForResult(chooserIntent, PICK_UP_REQUEST_CODE)
        }
    }

    private fun sendInquiry(categoryStr: String) {
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBody.addFormDataPart("email", binding.inquiryEmail.text.toString())
        multipartBody.addFormDataPart("inquiry", binding.questions.text.toString())

        // Collects the files in map insertion order.
        val files = mutableListOf<File>().apply {
            multipartFiles.keys.forEach {
                val file = multipartFiles[it]!!
                add(file)
            }
        }

        // Each file becomes an "attachImage" part named attachImage1.jpg, attachImage2.jpg and so
        // on by position, so names follow upload order, not slot index.
        files.forEachIndexed { index, _ ->
            multipartBody.addFormDataPart(
                "attachImage",
                "attachImage${index + 1}.jpg",
                RequestBody.Companion.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    files[index]
                )
            )
        }

        val mtBody = multipartBody.build()
        // Wraps the built body so that write progress is reported to listener.
        val body = CountingRequestBody(mtBody, listener)
        // Only on success does it show a confirmation toast and leave the screen. Exceptions
        // thrown there are printed and ignored.
        Api.id.sendInquiry(categoryStr, body).send {
            try {
                showToast(R.string.inquiry_send_complete)
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setSpinner(spinner: Spinner, labels: List<String>?) {
        val adapter = NoPaddingArrayAdapter(requireContext(), R.layout.custom_spinner, labels!!)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        spinner.adapter = adapter
    }

    /**
     * Checks run in order, and only the first failure shows a dialog: no category, empty email,
     * empty question, then email format. The format check runs only when no email is stored in
     * UserPreference.
     */
    private fun validate(spinner: Spinner) {
        if (spinner.selectedItemPosition == 0) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_invalid_check_entry).toString(),
                resources.getText(R.string.inquiry_invalid_category_dialog_massage).toString(),
                confirmMsg = "",
                cancelMsg = resources.getText(R.string.cancel).toString()
            ).show()
        } else if (binding.inquiryEmail.text.toString().isEmpty()) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_invalid_check_entry).toString(),
                resources.getText(R.string.empty_email_address).toString(),
                confirmMsg = "",
                cancelMsg = resources.getText(R.string.cancel).toString()
            ).show()
        } else if (binding.questions.text.toString().isEmpty()) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_invalid_check_entry).toString(),
                resources.getText(R.string.inquiry_invalid_empty).toString(),
                confirmMsg = "",
                cancelMsg = resources.getText(R.string.cancel).toString()
            ).show()
        } else if (UserPreference.email.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(binding.inquiryEmail.text).matches()) {
            CGDialog(requireContext()).set(
                resources.getText(R.string.inquiry_invalid_check_entry).toString(),
                resources.getText(R.string.invalid_email_address).toString(),
                confirmMsg = "",
                cancelMsg = resources.getText(R.string.cancel).toString()
            ).show()
        } else {
            // The spinner position indexes inquiryCodes directly, so labels and codes must line
            // up. Any exception while looking up or sending falls back to defaultCategory.
            try {
                categoryItems?.inquiryCodes?.get(spinner.selectedItemPosition)?.let {
                    sendInquiry(it)
                }
            } catch (e: Exception) {
                sendInquiry(defaultCategory)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 from the slot tap is handled, and only the first result is read,
        // because a single permission was requested.
        if (requestCode == 1000) {
            if (StoreInfo.instance.isDrasaviaKr()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    showToast("이 기능은 권한을 허용하지 않아 사용할 수 없습니다.")
                    // Counts denials. Once the count passes 1, the next slot tap shows the
                    // settings dialog, unless the system would show a rationale.
                    AppPreference.inquiryPermissionResult += 1
                }
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes every attached cache file on the IO dispatcher, in a global scope so the work is
        // not tied to the destroyed fragment.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                multipartFiles.keys.forEach {
                    multipartFiles[it]!!.delete()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen through lcs and screenEvent on every resume, not just the first.
        lcs(LCS.INQUIRY)
        screenEvent()
    }
}
