/*
 * Shows and edits the signed-in user's profile screen: picture, nickname, gender and birthday,
 * each read from GlobalInfoUser and changed through ApiUtil requests. The views and two dialogs
 * are built once in initView, and initData refills the view values on every resume. onClick sends
 * each tap to the matching dialog, picker or activity. Photo changes run as a chain of activity
 * results: camera or album, then a crop activity, then a JPEG re-encode and upload, then
 * SequenceHandler refreshes the login data and reloads the picture. mImageCaptureUri is the state
 * shared across that chain and is reassigned at each step.
 */
package jp.drasavia.ui.setting

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.drasavia.R
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.type.EnumGender
import jp.drasavia.ui.common.activity.DialogActivity
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.dialog.LoginAlertFragment
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil
import jp.drasavia.utils.Utility

import org.json.JSONObject

/**
 * Registered as the click listener for the profile rows and for the buttons inside the photo
 * dialog, so every tap on this screen goes through onClick.
 */
class PersonalInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created when the activity is constructed, so its messages are handled on the main thread
     * even when the upload callback posts from elsewhere.
     */
    private val mHandler = SequenceHandler()
    private var mImageProfile: ImageView? = null
    private var mLayoutNickname: RelativeLayout? = null
    private var mTextNickname: TextView? = null
    private var mSexLinearLayout: RelativeLayout? = null
    private var mBirthLinearLayout: RelativeLayout? = null
    private var mTextSex: TextView? = null
    private var mTextBirth: TextView? = null
    /**
     * Holds, in turn, the camera output target, the album pick, and the crop destination that is
     * later decoded and uploaded; each crop step reads the old value before replacing it.
     */
    private var mImageCaptureUri: Uri? = null
    private var mDialog: AlertDialog? = null
    private var mSexDialog: AlertDialog? = null
    private var mSexMenu: Array<String>? = null
    private var mSexSelection = 0
    /**
     * Gender last known to the server, compared with the picked item so an unchanged pick sends no
     * request.
     */
    private var oldsex: EnumGender? = null
    /**
     * Birthday in the compact year-month-day form built from the date picker, sent as the new
     * value.
     */
    private var birthedit: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Runs after any onActivityResult, so the values written there are redrawn from GlobalInfoUser
     * here as well.
     */
    override fun onResume() {
        super.onResume()
        initData()
        NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.AccountProfile)
    }

    /**
     * -1 is Activity.RESULT_OK, so the caller always sees this screen close with a success result,
     * however it was left.
     */
    public override fun finish() {
        setResult(-1)
        super.finish()
    }

    /**
     * Must run before initData, which skips any view still null; onCreate calls it once, while
     * onResume calls initData each time.
     */
    private fun initView() {
        setActionBarTitle(R.string.pages_profile)
        setContentView(R.layout.setting_person_info)

        mImageProfile = findViewById<View>(R.id.imageview_profile) as ImageView
        mImageProfile!!.setOnClickListener(this)

        mLayoutNickname = findViewById<View>(R.id.layout_modify_nickname) as RelativeLayout
        mLayoutNickname!!.setOnClickListener(this)
        mTextNickname = findViewById<View>(R.id.textview_nickname) as TextView

        mSexLinearLayout = findViewById<View>(R.id.sex_layout) as RelativeLayout
        mTextSex = findViewById<View>(R.id.textview_sex) as TextView
        mSexLinearLayout!!.setOnClickListener(this)
        mSexMenu = resources.getStringArray(R.array.sex_item_array)
        val builder = AlertDialog.Builder(this)
        // Read once here, so the gender dialog compares picks against the value from when the
        // screen was built until a change request completes.
        oldsex = GlobalInfoUser.userSexType
        // Menu item 0 is male, item 1 is female
        builder.setItems(mSexMenu) { dialog: DialogInterface?, option: Int ->
            when (option) {
                0 -> {
                    mSexSelection = SEX_SELECTION_MALE
                    mTextSex!!.text = getGenderTypeToString(EnumGender.MALE)
                    // oldsex is refreshed only inside getModifyGender's completion callback, so
                    // picking the same item again before that callback runs sends another request.
                    if (oldsex !== EnumGender.MALE) {
                        getModifyGender("F", "M")
                    }
                }
                1 -> {
                    mSexSelection = SEX_SELECTION_FEMALE
                    mTextSex!!.text = getGenderTypeToString(EnumGender.FEMALE)
                    if (oldsex !== EnumGender.FEMALE) {
                        getModifyGender("M", "F")
                    }
                }
                else -> {}
            }
        }
        // Built once and reused; onClick only shows it.
        mSexDialog = builder.create()
        mBirthLinearLayout = findViewById<View>(R.id.birth_layout) as RelativeLayout
        mTextBirth = findViewById<View>(R.id.textview_birth) as TextView
        mBirthLinearLayout!!.setOnClickListener(this)
        // The camera, album, remove and cancel buttons live in this inflated row, and each tap on
        // them reaches onClick because the activity is their listener; each closes mDialog
        // afterwards.
        val v = layoutInflater.inflate(R.layout.image_crop_row, null)
        val mBtnCamera = v.findViewById<View>(R.id.btn_camera_crop) as Button
        mBtnCamera.setOnClickListener(this)
        val mBtnGellery = v.findViewById<View>(R.id.btn_gellary_crop) as Button
        mBtnGellery.setOnClickListener(this)
        val mBtnRemoveImage = v.findViewById<View>(R.id.btn_remove_Image) as Button
        mBtnRemoveImage.setOnClickListener(this)
        val mBtnCancle = v.findViewById<View>(R.id.btn_cancle) as Button
        mBtnCancle.setOnClickListener(this)
        val mBuilder = AlertDialog.Builder(this@PersonalInfoActivity)
        mBuilder.setView(v)
        mDialog = mBuilder.create()
        // The login prompt appears at most once: the "profilepopup" flag in "login.dat" is set
        // right after it is shown. A signed-in user also sets the flag, so a later guest session
        // on the same install never sees the prompt.
        if (GlobalInfoUser.isGuest) {
            if (!PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext,
                            "login.dat").getBoolean("profilepopup", false)) {
                DialogActivity.startActivity(this@PersonalInfoActivity,
                        LoginAlertFragment.newInstance("profileAlert")
                                .setCallbackListener(object : LoginAlertFragment.CallbackListener {
                                    override fun onCancel() {
                                        NClickUtil.nclick("drasaviaCommonApp.DialogProfileEditConfirm.closeBT", "", "", "")
                                    }

                                    override fun onBtn1() {
                                        NClickUtil.nclick("drasaviaCommonApp.DialogProfileEditConfirm.doneBT", "", "", "")
                                    }

                                    override fun onBtn2() {}
                                    override fun onBtn3() {}
                                }),
                        false, false)
                PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext,
                        "login.dat").setBoolean("profilepopup", true).save()
            }
        } else {
            PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().applicationContext,
                    "login.dat").setBoolean("profilepopup", true).save()
        }
    }

    /**
     * MALE and FEMALE map to their labels and any other value maps to the unset label; if reading
     * a resource throws, an empty string is returned.
     */
    private fun getGenderTypeToString(type: EnumGender): String {
        return try {
            when (type) {
                EnumGender.MALE -> resources.getString(R.string.male)
                EnumGender.FEMALE -> resources.getString(R.string.female)
                else -> resources.getString(R.string.unset)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A missing or empty profile URL shows the guest drawable instead of loading an image.
     */
    private fun initData() {
        val imageUrl: String? = GlobalInfoUser.getUserProfileUrl()
        if (mImageProfile != null) {
            if (imageUrl.isNullOrEmpty().not()) {
                DefaultImageLoader.getInstance().displayImage(imageUrl, mImageProfile!!)
            } else {
                mImageProfile!!.setImageDrawable(resources.getDrawable(R.drawable.guest))
            }
        }
        if (mTextNickname != null) mTextNickname!!.text = GlobalInfoUser.userNickname
        if (mTextSex != null) mTextSex!!.text = getGenderTypeToString(GlobalInfoUser.userSexType)
        val birthDay = GlobalInfoUser.userBirth
        setBirthDay(birthDay)
    }

    /**
     * Expects the "yyyy.MM.dd" form; an empty, null-free but empty, or unparsable value shows the
     * unset label. When parsing succeeds, only the year is formatted into
     * R.string.birthday_secret, so "1990.05.07" is shown with 1990.
     */
    private fun setBirthDay(birthDay: String) {
        if (mTextBirth == null) return
        if (!TextUtils.isEmpty(birthDay)) {
            val age: Int
            val SDF = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            val cal = Calendar.getInstance()
            try {
                val date = SDF.parse(birthDay)
                cal.time = date
                // Calendar.YEAR of the parsed date is the birth year itself, not a difference from
                // today.
                age = cal[Calendar.YEAR]
                mTextBirth!!.text = getString(R.string.birthday_secret, age)
            } catch (e: ParseException) {
                mTextBirth!!.text = BaseDrasaviaApplication.getIns().getText(R.string.unset)
                e.printStackTrace()
            }
        } else {
            mTextBirth!!.text = BaseDrasaviaApplication.getIns().getText(R.string.unset)
        }
    }

    /**
     * The first two checks are separate ifs, so a nickname or gender tap also runs the else-if
     * chain below, which matches none of those ids and does nothing more.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.layout_modify_nickname) modifyNickname()
        if (v.id == R.id.sex_layout) mSexDialog!!.show()
        if (v.id == R.id.birth_layout) changesBirth() else if (v.id == R.id.imageview_profile) {
            registerPhoto()
        } else if (v.id == R.id.btn_camera_crop) {
            doTakePhotoAction()
            setDismiss(mDialog)
        } else if (v.id == R.id.btn_gellary_crop) {
            doTakeAlbumAction()
            setDismiss(mDialog)
        } else if (v.id == R.id.btn_remove_Image) {
            // The stored URL is cleared before the request is sent, so the next initData shows the
            // guest picture even if the server call has not finished.
            GlobalInfoUser.clearUserProfileImageURL()
            ApiUtil.removeProfileImage(applicationContext, object : jp.drasavia.network.core.ApiListener() {
                public override fun onComplete(response: jp.drasavia.network.core.ApiResponse) {
                    // The callback may arrive off the main thread, so the view, toast and event
                    // dispatch are moved onto the UI thread.
                    runOnUiThread {
                        if (null != mImageProfile) {
                            mImageProfile!!.setImageDrawable(getResDrawable(R.drawable.guest))
                        }
                        ToastUtil.show(R.string.toast_profile_delete_complete)
                        EventManager.instance.dispatcher("changeuserprofileimage")
                    }
                }
            })
            setDismiss(mDialog)
        } else if (v.id == R.id.btn_cancle) {
            setDismiss(mDialog)
        }
    }

    /**
     * Dismisses only a dialog that is present and showing, so a second dismiss or a null dialog is
     * ignored.
     */
    private fun setDismiss(dialog: AlertDialog?) {
        if (null != dialog && dialog.isShowing) dialog.dismiss()
    }

    /**
     * The result comes back as REQUEST_CODE_MODIFY_NICKNAME and only redraws the nickname text
     * from GlobalInfoUser.
     */
    private fun modifyNickname() {
        startActivityForResult(Intent(this@PersonalInfoActivity, NicknameActivity::class.java), REQUEST_CODE_MODIFY_NICKNAME)
    }

    private fun registerPhoto() {
        mDialog!!.show()
    }

    /**
     * Starts the first step of the camera chain; the result arrives in onActivityResult as
     * REQUEST_CODE_PICK_FROM_CAMERA, where the file at mImageCaptureUri is passed to the crop
     * activity.
     */
    private fun doTakePhotoAction() {
        // 카메라 촬영용 uri 생성
        val intent: Intent
        intent = Intent("android.media.action.IMAGE_CAPTURE")

        //임시로 사용 할 파일의 경로를 생성
        if (Build.VERSION.SDK_INT <= 19) {
            // On API level 19 and below a plain URI is used; newer levels take the provider-based
            // URI from Utility.createProviderUri.
            mImageCaptureUri = Utility.createUri(this)
        } else {
            mImageCaptureUri = Utility.createProviderUri(this)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(intent, REQUEST_CODE_PICK_FROM_CAMERA)
    }

    /**
     * 앨범에서 이미지 가져오기
     */
    private fun doTakeAlbumAction() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = MediaStore.Images.Media.CONTENT_TYPE
        startActivityForResult(intent, REQUEST_CODE_PICK_FROM_ALBUM)
    }

    /**
     * Any result other than RESULT_OK returns here, so a cancelled camera, album or crop step ends
     * the chain and leaves mImageCaptureUri at whatever it last held.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_MODIFY_NICKNAME -> mTextNickname!!.text = GlobalInfoUser.userNickname
            REQUEST_CODE_PICK_FROM_CAMERA -> {
                // Routes the captured photo to the crop activity. The crop output is requested as
                // a 400 by 400 square with a 1:1 box.
                val intent = Intent("com.android.camera.action.CROP")
                if (Build.VERSION.SDK_INT > 19) {
                    // On API levels above 19 the capture URI comes from a provider, so the crop
                    // activity is granted read access to it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                intent.setDataAndType(mImageCaptureUri, "image/*")
                // Reassigned only after setDataAndType has taken the camera URI, because from here
                // on this field names the crop output that REQUEST_CODE_CROP_FROM_CAMERA reads.
                mImageCaptureUri = Utility.createUriNonDelete("croppedProfileImage", this)

                // CROP할 이미지를 400*400 크기로 저장
                intent.putExtra("outputX", 400) // CROP한 이미지의 x축 크기
                intent.putExtra("outputY", 400) // CROP한 이미지의 y축 크기
                intent.putExtra("aspectX", 1) // CROP 박스의 X축 비율
                intent.putExtra("aspectY", 1) // CROP 박스의 Y축 비율
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                try {
                    startActivityForResult(intent, REQUEST_CODE_CROP_FROM_CAMERA)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.show(R.string.application_notfound)
                }
            }
            REQUEST_CODE_CROP_FROM_CAMERA -> {
                // Both camera and album crops end here, since both crop intents use
                // REQUEST_CODE_CROP_FROM_CAMERA.
                val photoPath = mImageCaptureUri!!.path
                var croppedImageBitmap: Bitmap? = null
                try {
                    val input = contentResolver.openInputStream(mImageCaptureUri!!)
                    croppedImageBitmap = BitmapFactory.decodeStream(input)
                    input?.close()
                    // Overwrites the crop output in place with a JPEG at quality 70. Any failure
                    // while decoding or writing is only logged, and the upload below still runs
                    // with whatever file is at the URI.
                    val fileOutputStream = FileOutputStream(photoPath)
                    croppedImageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)
                    fileOutputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        // The bitmap is freed in every case once the file is written or the
                        // attempt fails; the null-safe chain covers a decode that produced
                        // nothing.
                        croppedImageBitmap?.takeIf { !it.isRecycled }?.recycle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Uploads the file at the crop URI. A successful upload reaches SequenceHandler
                // through a message carrying photoPath, and an error only shows the server's
                // message.
                ApiUtil.addProfileImage(this, mImageCaptureUri!!, object : jp.drasavia.network.core.ApiListener() {
                    public override fun onComplete(response: jp.drasavia.network.core.ApiResponse) {
                        try {
                            ToastUtil.show(R.string.imagecut_popup_button_profile_complete)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putString("photoPath", photoPath)
                        message.data = bundle
                        mHandler.sendMessage(message)
                    }

                    public override fun onError(response: jp.drasavia.network.core.ApiResponse) {
                        try {
                            ToastUtil.show(response.errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            REQUEST_CODE_PICK_FROM_ALBUM -> {
                mImageCaptureUri = data!!.data
                val photoGallery = Intent("com.android.camera.action.CROP")
                if (Build.VERSION.SDK_INT > 19) {
                    photoGallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                photoGallery.setDataAndType(mImageCaptureUri, "image/*")
                mImageCaptureUri = Utility.createUriNonDelete("croppedProfileImage", this)

                // CROP할 이미지를 400*400 크기로 저장
                photoGallery.putExtra("crop", "true")
                photoGallery.putExtra("outputX", 400) // CROP한 이미지의 x축 크기
                photoGallery.putExtra("outputY", 400) // CROP한 이미지의 y축 크기
                photoGallery.putExtra("aspectX", 1) // CROP 박스의 X축 비율
                photoGallery.putExtra("aspectY", 1) // CROP 박스의 Y축 비율
                photoGallery.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
                photoGallery.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                try {
                    // Reuses the camera crop request code so the album result goes through the
                    // same re-encode and upload step.
                    startActivityForResult(photoGallery, REQUEST_CODE_CROP_FROM_CAMERA)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.show(R.string.application_notfound)
                }
            }
        }
    }

    /**
     * Handles the message sent after an upload completes. The photoPath it carries is not read
     * here; the profile URL is re-read from GlobalInfoUser after setLogin completes.
     */
    inner class SequenceHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // On success the picture is reloaded from the refreshed URL, falling back to the guest
            // drawable when it is empty; on error the guest drawable is shown.
            ApiUtil.setLogin(applicationContext, object : jp.drasavia.network.core.ApiListener() {
                public override fun onComplete(response: jp.drasavia.network.core.ApiResponse) {
                    val imageUrl: String? = GlobalInfoUser.getUserProfileUrl()
                    if (imageUrl.isNullOrEmpty().not()) {
                        if (mImageProfile != null) {
                            DefaultImageLoader.getInstance().displayImage(imageUrl, mImageProfile!!)
                        }
                    } else if (mImageProfile != null) {
                        mImageProfile!!.setImageDrawable(resources.getDrawable(R.drawable.guest))
                    }
                }

                public override fun onError(response: jp.drasavia.network.core.ApiResponse) {
                    if (mImageProfile != null) {
                        mImageProfile!!.setImageDrawable(resources.getDrawable(R.drawable.guest))
                    }
                }
            })
        }
    }

    /**
     * Sends the previous and new gender codes, "M" or "F"; the gender dialog always passes the
     * opposite code as the previous value. There is no error callback here, so on failure the
     * label keeps the picked gender while oldsex is unchanged.
     */
    private fun getModifyGender(old: String, new: String) {
        ApiUtil.getModifyGenderUrl(applicationContext, old, new, object : jp.drasavia.network.core.ApiListener() {
            override fun onComplete(response: jp.drasavia.network.core.ApiResponse) {
                ToastUtil.show(resources.getString(R.string.gender_changed))
                oldsex = GlobalInfoUser.userSexType
            }
        })
    }

    /**
     * Sends both birthdays in compact form. On success the label is redrawn from the "birthday"
     * field under "data" in the response, and a response without either key changes nothing. On
     * error the message is shown and the picker is reopened.
     */
    private fun getModifyBirth(old: String, birthday: String) {
        ApiUtil.getModifyBirthdayUrl(applicationContext, old, birthday, object : jp.drasavia.network.core.ApiListener() {
            public override fun onComplete(response: jp.drasavia.network.core.ApiResponse) {
                try {
                    val jsonRoot = JSONObject(response.ret)
                    if (jsonRoot.has("data")) {
                        val jso = jsonRoot.getJSONObject("data")
                        if (jso.has("birthday")) {
                            val birthDay = jso.getString("birthday")
                            setBirthDay(birthDay)
                            ToastUtil.show(resources.getString(R.string.birth_changed))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            public override fun onError(response: jp.drasavia.network.core.ApiResponse) {
                ToastUtil.show(response.errorMessage)
                changesBirth()
            }
        })
    }

    /**
     * Chooses the year the picker opens on. With a stored birthday it uses the part before the
     * first dot, so "1990.05.07" gives 1990. Without one, Integer.getInteger looks up a system
     * property named by the resource string and falls back to 17, so the picker opens 17 years
     * before the current year. If anything throws, the current year is kept.
     */
    private fun changesBirth() {
        var c = Calendar.getInstance()[Calendar.YEAR]
        try {
            var birth = GlobalInfoUser.userBirth
            if (birth.isNullOrEmpty().not()) {
                birth = birth.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                c = birth.toInt()
            } else {
                c -= Integer.getInteger(getResString(R.string.date_dialog_init), 17)!!.toInt()
            }
        } catch (e: Exception) {
        }
        showBirthPickerDialog(c)
    }

    /**
     * The picker always opens on January 1 of cyear; the month passed is 0, because DatePicker
     * months start at 0.
     */
    private fun showBirthPickerDialog(cyear: Int) {
        val picker = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                try {
                    // Age is counted in whole calendar years only. For example, if the current
                    // year is Y, a birthday in year Y-3 gives 3 and is rejected, while one in Y-90
                    // gives 90 and is accepted, since the range is inclusive.
                    var age = Calendar.getInstance()[Calendar.YEAR] - year
                    if (age in 4..90) {
                        // monthOfYear starts at 0, so one is added before padding. A date equal to
                        // the stored "yyyy.MM.dd" value returns without any request.
                        if ((year.toString() + "." + DisplayUtil.pad(monthOfYear + 1) + "." + DisplayUtil.pad(dayOfMonth)) == GlobalInfoUser.userBirth) return
                        birthedit = (year.toString() + DisplayUtil.pad(monthOfYear + 1)
                                + DisplayUtil.pad(dayOfMonth))
                        // Removes the dots from the stored birthday to build the previous value in
                        // the same compact form as birthedit, so "1990.05.07" becomes "19900507".
                        val str = GlobalInfoUser.userBirth.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        var edit = ""
                        for (part in str) {
                            Log.d("TAG / BIRTH", "$part::$birthedit")
                            edit += part
                        }
                        getModifyBirth(edit, birthedit!!)
                    } else {
                        ToastUtil.show(R.string.gender_popup_year_error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, cyear, 0, 1)
        picker.show()
    }

    /**
     * The four request codes must stay distinct, because onActivityResult tells the steps of the
     * photo chain apart only by them.
     */
    companion object {
        private const val REQUEST_CODE_PICK_FROM_CAMERA = 0
        private const val REQUEST_CODE_PICK_FROM_ALBUM = 1
        private const val REQUEST_CODE_CROP_FROM_CAMERA = 2
        private const val REQUEST_CODE_MODIFY_NICKNAME = 3
        private const val SEX_SELECTION_NONE = 0
        private const val SEX_SELECTION_MALE = 1
        private const val SEX_SELECTION_FEMALE = 2
    }
}
