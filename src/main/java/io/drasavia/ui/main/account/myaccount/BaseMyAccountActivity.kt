/*
 * Runs the profile-image flow for account screens. A bottom sheet offers edit or delete; edit
 * opens the CanHub cropper, and the cropped result comes back through onActivityResult. setImage
 * re-encodes the crop as a JPEG in the external cache, shows it in customFragment's profile image
 * and uploads it as a multipart avatar, and a successful upload triggers a fresh member-profile
 * request. customFragment is shared state that subclasses must assign before any of these paths
 * run. The activity also mirrors the fragment back-stack depth and opens the cropper when the
 * REQUEST_IMAGE_CROPPER_SELECTOR permission request is granted.
 */
package io.drasavia.ui.main.account.myaccount

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BottomSheetBuilder
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.utils.getBitmapOrNull
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class BaseMyAccountActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener,
    ProfileProcessListener {

    /**
     * Read by onAddImageSelected and setImage, so it must be assigned before the user picks an
     * option or a crop returns; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var customFragment : BaseAccountFragment

    var signinAttrValue:Boolean = false
    var isLegacyUser:Boolean = false
    var isSigninWarringPopup:Boolean = false
    var intentValue: String = ""

    /**
     * Copied from supportFragmentManager.backStackEntryCount in onBackStackChanged, so it stays 0
     * until the first back-stack change is reported.
     */
    var fragmentBackStackCnt: Int = 0

    /**
     * Key 0 holds the cropped profile JPEG; uploadImage reads only that key.
     */
    val multipartFiles : MutableMap<Int, File> = mutableMapOf()
    /**
     * Deleted in setImage's finally block after every crop result is processed, whether or not
     * encoding or upload succeeded.
     */
    var photoFile: File? = null

    companion object {
        private const val REQUEST_IMAGE_CROPPER_SELECTOR = 1000

        /**
         * The result's contents are not read; the cropper opens only when CAMERA is already
         * granted, and otherwise nothing happens.
         */
        private fun onLauncherResult(activity: BaseMyAccountActivity, result: ActivityResult){
            // Open CropImage.activity
            if (ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(activity)
            }
        }

        /**
         * The ids match those built in addImage: 1 opens the cropper and 2 hands deletion to
         * customFragment; null or any other id does nothing.
         */
        private fun onAddImageSelected(activity: BaseMyAccountActivity, previousId: Int, selectedId: Int?) {
            when (selectedId) {
                1 -> {
                    // Open CropImage.activity
                    CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(activity)
                }
                2 -> {
                    activity.customFragment.deleteProfileImage()
                }
            }
        }

        private fun refreshMemberProfile(response: DefaultModel){
            // Called as the success callback of the avatar upload, so the profile is re-fetched
            // only after the server accepts the new image.
            send(Api.service.getMemberProfile())
        }
    }

    /**
     * Registration runs during construction because the Activity Result API requires callers to
     * register before the activity reaches STARTED.
     */
    var launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLauncherResult(this, result)
    }

    private fun setImage(uriFromPath: Uri) {
        // The fixed file name means each crop overwrites the previous cached JPEG.
        val file = File(externalCacheDir, "profileImage.jpeg")
        try {
            // If the bitmap cannot be decoded, the chain stops at null and nothing is shown or
            // uploaded. Otherwise the bitmap is written at JPEG quality 70 and stored under key 0
            // before uploadImage reads it.
            uriFromPath.getBitmapOrNull(contentResolver)?.let {bitmap ->
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
                    multipartFiles[0] = file
                    customFragment.profileImage.setImageBitmap(bitmap)
                    uploadImage()
                    out.flush()
                }
            }
        }catch (e: Exception) {
            // Any decode, write or upload-setup exception is only printed, so the user sees no
            // error.
            e.printStackTrace()
        }finally {
            photoFile?.delete()
        }
    }

    private fun uploadImage(){
        // The cast throws if key 0 is missing; setImage stores that key just before calling this.
        val file = multipartFiles[0] as File
        MultipartBody.Part.createFormData(
            name = "avatar",
            filename = "profile.jpg",
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                file
            )
        )
            .let {
                send(Api.service.setAvatar(it), { response -> refreshMemberProfile(response) })
            }
    }

    @SuppressLint("NewApi")
    override fun addImage() {
        // With no saved avatar URL, for example null or "", only the edit item (id 1) is offered;
        // with a URL, delete (id 2) is added.
        val list = if(UserPreference.avatarImageUrl.isNullOrEmpty())
        arrayListOf(
            BottomSheetDialogItem(getToStringFromRes(R.string.profile_manage_edit), null, 1)
        ) else arrayListOf(
            BottomSheetDialogItem(getToStringFromRes(R.string.profile_manage_edit), null, 1),
            BottomSheetDialogItem(getToStringFromRes(R.string.common_delete), null, 2)
        )

        BottomSheetBuilder()
            .setItems(list)
            .setTitle(2132017163)
            .build()
            .apply {
                // The selected item's id is passed on as value, and onAddImageSelected branches on
                // it.
                listener = {int,value ->
                    onAddImageSelected(this@BaseMyAccountActivity, int, value)
                }
            }.show(supportFragmentManager, javaClass.simpleName)
    }

    override fun deleteImage(): Unit = TODO("Not yet implemented")

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The safe cast yields null when the extra is missing or of another type, so a missing
            // result leads to no action.
            val result = data?.getParcelableExtra<Parcelable>(CropImage.CROP_IMAGE_EXTRA_RESULT) as? CropImage.ActivityResult
            when (resultCode) {
                // Cancelled or failed crops fall through with no action.
                RESULT_OK -> {
                    val resultUri = result?.uri
                    if (resultUri != null) {
                        setImage(resultUri)
                    }
                }
            }
        }
    }

    override fun onBackStackChanged() {
        // Refreshed on every back-stack change so the count matches the fragment manager's current
        // depth.
        fragmentBackStackCnt = supportFragmentManager.backStackEntryCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_IMAGE_CROPPER_SELECTOR) {
            // A first grant result of 0 opens the cropper; any other value shows a toast instead.
            if (grantResults[0] == 0) {
                // Open CropImage.activity
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this)
            } else {
                showToast("\uc774 \uae30\ub2a5\uc740 \uad8c\ud55c\uc744 \ud5c8\uc6a9\ud558\uc9c0 \uc54a\uc544 \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
                // Each denial of this request adds 1 to the stored AppPreference.permissionResult
                // counter.
                AppPreference.permissionResult = AppPreference.permissionResult + 1
            }
        }
    }
}
