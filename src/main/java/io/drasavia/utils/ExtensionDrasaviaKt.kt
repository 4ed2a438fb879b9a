/*
 * Top-level Kotlin helpers that many screens share: checks on EditText input, starters that open
 * activities or host fragments in EmptyActivity, JSON and timestamp files in the cache folders,
 * Glide loading and disk prefetch, Room library tables refilled by delete-then-insert, and
 * invite-link sharing. Invite sharing tries a stored share event first, then a per-token
 * preference, and only then generates a new AppsFlyer link, which it stores in both places.
 * Notifications go through one shared top snackbar held in notificationBar, so each new one
 * dismisses the last. The user-reset helpers clear the stored credentials on a background
 * coroutine before any app end or restart runs.
 */
@file:JvmName("ExtensionDrasaviaKt")

package io.drasavia.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.library.extensions.getGetSimpleName
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isAvailable
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.ConfigModel
import io.drasavia.model.base.InAppNotification
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BouncePopupDialog
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.PopupHolder
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.view.CustomInputFilter
import io.drasavia.utils.database.entity.DrasaviaSnsEvent
import io.drasavia.utils.database.entity.LibraryData
import io.drasavia.utils.database.entity.UpdateLibraryData
import io.drasavia.utils.security.GlideUrlWithCacheKey
import io.drasavia.utils.security.MD5
import logger.CloudLogger
import logger.LogLevel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Request code for accountErrorActivityForResult; it is a var, so code that matches it in
 * onActivityResult must read the same current value.
 */
var ACCOUNT_ERROR_REQUEST_CODE = 401
/**
 * The top notification snackbar shown last by View.showNotification; each new notification
 * dismisses it and takes its place, so this holds at most one bar.
 */
var notificationBar: Snackbar? = null
/**
 * Opens AccountActivity with the "ACCOUNTERROR" fragment key for a result; the answer comes back
 * to this activity's onActivityResult under ACCOUNT_ERROR_REQUEST_CODE.
 */
fun Activity.accountErrorActivityForResult() {
    val intent = Intent(this, AccountActivity::class.java)
    intent.putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR"))
    startActivityForResult(intent, ACCOUNT_ERROR_REQUEST_CODE)
}
/**
 * Auto-sizes uniformly from 70% of the maximum, rounded, up to the maximum: a max of 20 gives a
 * min of 14, and a max of 15 gives 11 (10.5 rounds up). The unit, dip by default, applies to both
 * bounds and to the step.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun TextView.autoSizeTextTypeForDip(
    autoSizeMaxTextSize: Int,
    autoSizeStepGranularity: Int = 1,
    unit: Int = TypedValue.COMPLEX_UNIT_DIP
) {
    setAutoSizeTextTypeUniformWithConfiguration(
        (autoSizeMaxTextSize * 0.7).roundToInt(),
        autoSizeMaxTextSize,
        autoSizeStepGranularity,
        unit
    )
}
/**
 * Consumes only the release of the back key and ends the app there; the key-down event and all
 * other keys return false and pass on. context is forced with !! when back is released, so it must
 * not be null then.
 */
fun <T : View> T.backKeyEndApp(context: Context?) {
    this.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ExitProcess.endApp(context!!)
            true
        } else {
            false
        }
    }
}
/**
 * On back release the listener returns isWork: with true, the default, back is swallowed; with
 * false it passes on. The key-down of back is never consumed.
 */
fun <T : View> T.backKeyInvalid(isWork: Boolean = true) {
    this.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            isWork
        } else {
            false
        }
    }
}
/**
 * Like backKeyEndApp, but the back release calls ExitProcess.restartApp; context is forced with !!
 * at that moment.
 */
fun <T : View> T.backKeyRestartApp(context: Context?) {
    this.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ExitProcess.restartApp(context!!); true
        } else {
            false
        }
    }
}

/**
 * Looks only at the first code point of the text and returns true when it falls in one of the
 * listed ranges. codePointAt joins a surrogate pair into one value, so code points above 0xFFFF
 * are compared whole. Empty text throws IndexOutOfBoundsException, so callers need at least one
 * character.
 */
fun EditText.checkEmoji(): Boolean {
    val firstCharacter = Character.codePointAt(this.text, 0)

    // Ranges are inclusive at both ends; a text that starts with code point 128512 (0x1F600) hits
    // the third branch.
    when (firstCharacter) {
        in 127744..128511 -> return true  // 0x1F300 ~ 0x1F5FF
        in 129280..129535 -> return true  // 0x1F900 ~ 0x1F9FF

        in 128512..128591 -> return true  // 0x1F600 ~ 0x1F64F
        in 128640..128767 -> return true  // 0x1F680 ~ 0x1F6FF

        in 9728..9983 -> return true  // 0x2600 ~ 0x26FF
        in 9984..10175 -> return true  // 0x2700 ~ 0x27BF
    }

    // Any other first code point, plain letters and digits included, gives false.
    return false
}

/* check String Rules
 * 영문 대소문자 A-Z, a-z
 * 아라비아 숫자 0-9
 * 특수문자 ~!@#$%^&*()/|\,.><?-_+=`{}[]; :' "
*/
// 01. 영문,숫자 최소 1문자 필수 log result1
// 02. 영문,특수문자 최소1문자 필수 log result2
// 03. 영문,숫자,특수문자 최소 1문자 필수 log result3
fun EditText.checkInvalidString(): Boolean {

    // For the kr service the single pattern in checkInvalidStringKr decides alone and the three
    // patterns below are skipped.
    if(StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia){
        return this.checkInvalidStringKr()
    }

    var matched: Boolean

    // Empty text matches through the ^$ alternative; otherwise every character must be printable
    // ASCII from ! to ~ (so no space), with at least one letter and one digit. "abc1" matches,
    // "abc" does not.
    val regExp1 = Pattern.compile(
        "^$|" +
                "^(?=.*[a-zA-Z])(?=.*[0-9])[!-~]*"
    ).matcher(this.text)
    matched = regExp1.matches()

    // The trace calls only log each step; matched is overwritten each time and is not what the
    // method returns.
    trace("### checkRegex > result1:$matched")

    // The second pattern needs a letter and an ASCII symbol from the four punctuation ranges:
    // "abc!" matches, "abc1" does not.
    val regExp2 = Pattern.compile(
        "^$|" +
                "^(?=.*[a-zA-Z])(?=.*[!-/:-@\\[-`{-~])[!-~]*"
    ).matcher(this.text)
    matched = regExp2.matches()

    trace("### checkRegex > result2:$matched")

    // The third pattern needs letter, digit and symbol together; any text it accepts is also
    // accepted by the first pattern, so the result here equals first-or-second.
    val regExp3 = Pattern.compile(
        "^$|" +
                "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!-/:-@\\[-`{-~])[!-~]*"
    ).matcher(this.text)
    matched = regExp3.matches()

    trace("### checkRegex > result3:$matched")

    // matches() runs again on each matcher; the text passes when any pattern accepts it, so empty
    // text always passes and text holding a space or a non-ASCII character always fails.
    return (
        regExp1.matches() ||
                regExp2.matches() ||
                regExp3.matches()
    )
}

fun EditText.checkInvalidStringKr(): Boolean {

    var result: Boolean

    // \W here is any character outside a-z, A-Z, 0-9 and underscore, so a symbol, a space or a
    // Hangul character fills the third class; .+ makes empty text fail. "abc1!" and "abc1 " pass,
    // "abc1" fails.
    val regExp3 = Pattern.compile(
    "^(?=.*?[a-zA-Z])(?=.*?[0-9])(?=.*?[\\W]).+\$"
    ).matcher(this.text)
    // result is only traced; the matcher is matched once more for the return value.
    result = regExp3.matches()

    trace("### checkRegex > result3:$result")

    return (
            regExp3.matches()
            )
}
/**
 * Folds three AppPreference patterns together: a symbol match sets valid, a number match also sets
 * it, and a failing alphabet match forces false. The result is therefore alphabet and (symbol or
 * number).
 */
fun EditText.checkPatten(): Boolean {
    var isValid = AppPreference.strSymbolPattern.matches(this.text.toString())
    isValid = if (AppPreference.strNumberPattern.matches(this.text.toString()) == true) true else isValid
    isValid = if (AppPreference.strAlphabetPattern.matches(this.text.toString()) == true) isValid else false
    return isValid
}

/**
 * Services other than kr defer to checkPatten. For kr the text needs at least one \W character and
 * must also satisfy both AppPreference's number and alphabet patterns; any failing step forces
 * false.
 */
fun EditText.checkPattenForKr(): Boolean {
    if(StoreInfo.instance.appServiceType != BaseStoreInfo.AppServiceType.kr_drasavia){
        return this.checkPatten()
    }

    var isValid: Boolean
    val mRegex = Pattern.compile("^(?=.*?[\\W]).+\$")
    isValid = mRegex.matcher(this.text.toString()).matches()
    isValid = if (AppPreference.strNumberPattern.matches(this.text.toString()) == true) isValid else false
    isValid = if (AppPreference.strAlphabetPattern.matches(this.text.toString()) == true) isValid else false
    return isValid
}

/**
 * True when AppPreference.strUniCodePattern matches the whole text given; the rule itself lives in
 * that pattern.
 */
fun checkUnicode(source: CharSequence): Boolean {
    return AppPreference.strUniCodePattern.matches(source.toString())
}
/**
 * True when any known network carries the Wi-Fi transport and the active network is not metered;
 * the metered test always looks at the active network, not at the one in the loop.
 */
fun Context.checkWifiConnect(): Boolean {
    val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfos = connManager.allNetworks
    var result = false
    for (info in networkInfos) {
        if (connManager.getNetworkCapabilities(info)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)!! && !connManager.isActiveNetworkMetered) {
            result = true
        }
    }
    return result
}

/**
 * Splits into consecutive pieces of size items, the last one shorter: 7 items with size 3 give
 * [0..2], [3..5], [6]. The pieces are subList views, so later changes to a mutable source show
 * through them; an empty list gives an empty result.
 */
fun <T> List<T>.chunked(size: Int): List<List<T>> {
    val result = mutableListOf<List<T>>()
    var index = 0
    while (index < this.size) {
        result.add(this.subList(index, (index + size).coerceAtMost(this.size)))
        index += size
    }
    return result
}

/**
 * Reads the first line of cacheDir/comingsoonData/fileName and parses it with Gson into T; the
 * anonymous TypeToken with a reified T keeps generic arguments such as List<Item>. It pairs with
 * convertToJson, which writes compact one-line JSON. Any exception is printed and gives null.
 */
inline fun <reified T> convertFromJson(fileName: String): T? {
    try {
        val cacheDir = DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath
        val path = File("$cacheDir/comingsoonData", fileName)

        // readLine gives null for an empty file, the case that returns null below.
        var strJson: String? = ""
        val bufReader = BufferedReader(FileReader(path))
        bufReader.use {
            strJson = it.readLine()
        }
        return if (strJson != null) {
            Gson().fromJson(strJson, object: TypeToken<T>(){}.type)
        }else{
            null
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Replaces cacheDir/comingsoonData/fileName with data serialized by Gson: the old file is deleted,
 * recreated through createFile, then written. Only IOException is caught; anything else thrown
 * while serializing reaches the caller.
 */
fun <T> convertToJson(data: T, fileName: String) {
    val gson = Gson()
    try {
        val cacheDir = DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath
        val path = File("$cacheDir/comingsoonData", fileName)
        path.delete()
        createFile(path.absolutePath)

        FileWriter(path).use { it.write(gson.toJson(data)) }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
// Boolean 확장함수
fun Boolean.converterBooleanToYn(): String {
    return if (this) {
        "Y"
    } else {
        "N"
    }
}

/**
 * Puts the view's text on the clipboard as plain text labeled "userno" and gives haptic feedback
 * as the confirmation.
 */
fun TextView.copiedToClipboard() {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("userno", this.text)
    clipboard.setPrimaryClip(clip)
    hapticFeedBack()
}

/**
 * Deletes the "data" folder under the app's internal cache through deleteDir; any exception is
 * printed and swallowed.
 */
fun deleteEpubFileAll(context: Context) {
    try {
        "${context.cacheDir.absolutePath}/data".deleteDir()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Removes fileName from the external cache folder subFolderPath, which getExternalCacheDir creates
 * when missing. The delete runs in a new IO coroutine, so it may not have happened when this
 * returns, and the try only covers starting it. Existence is checked again inside because the
 * coroutine runs later.
 */
fun deleteLocalFile(subFolderPath: String = "cache-data", fileName: String = "mainte") {
    val localCache = subFolderPath.getExternalCacheDir()
    val localCacheMainte = File(localCache, fileName)
    if (localCacheMainte.exists()) {
        try {
            CoroutineScope(Dispatchers.IO).async {
                val file = File(localCache, fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
/**
 * Thin wrapper over enumValueOf; a name that matches no constant throws IllegalArgumentException.
 */
inline fun <reified E : Enum<E>> enumObjectValueOf(name: String) = enumValueOf<E>(name)

/**
 * Only installs a show listener, so it must run after the dialog exists and before it is shown;
 * while dialog is still null nothing happens. It replaces any earlier show listener on the dialog.
 */
fun BottomSheetDialogFragment.fullScreen() {
    dialog?.setOnShowListener { di: DialogInterface ->
        applyFullScreenOnShow(di)
    }
}
/**
 * On show, the material sheet frame is stretched to match its parent and its peek height set to
 * the screen's full pixel height, so the collapsed state already shows the whole sheet. Without
 * that frame it returns quietly; a dialog that is not a BottomSheetDialog makes the cast throw.
 */
private fun applyFullScreenOnShow(di: DialogInterface) {
    val bsd = di as BottomSheetDialog
    val bottomSheet = bsd.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        ?: return
    bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    val peekHeight = Resources.getSystem().displayMetrics.heightPixels
    BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        .peekHeight = peekHeight
}
/**
 * Decodes through ImageDecoder on Q and above and through MediaStore.getBitmap below; any
 * Throwable, out-of-memory included, becomes null.
 */
fun Uri.getBitmapOrNull(contentResolver: ContentResolver): Bitmap? =
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(contentResolver, this)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(contentResolver, this)
        }
    } catch (e: Throwable) {
        null
    }
/**
 * True only for the hyphenated form 01X-XXX(X)-XXXX, where X after 01 is 0, 1 or 6 to 9:
 * "010-1234-5678" passes, while "01012345678" and "012-123-4567" fail.
 */
val String.checkPhoneNumber: Boolean
    get() {
        return Pattern.matches("^01(?:0|1|[6-9])-(?:\\d{3}|\\d{4})-\\d{4}\$", this)
    }
/**
 * The language test uses the app's language code but the format uses the device's default locale.
 * For "en", commas become spaces: 1234567 formatted as "1,234,567" turns into "1 234 567"; other
 * languages keep the locale's own grouping.
 */
fun Int.getCoinsFormat(): String {
    return if (AppPreference.localeLanguageCode == "en") {
        val strTemp = NumberFormat.getNumberInstance(Locale.getDefault()).format(this)
        strTemp.replace(",", " ")
    } else {
        NumberFormat.getNumberInstance(Locale.getDefault()).format(this)
    }
}
/**
 * Gives the receiver when it is a Context, else DrasaviaApplication.instance, so a null receiver
 * also yields the application; the value is read back from the WeakReference at once.
 */
fun Any?.getContext(): Context? {
    return WeakReference<Context>(
        when (this) {
            is Context -> this
            else -> DrasaviaApplication.instance
        }
    ).get()
}
/**
 * Starts activity T with the bundle as its extras, from the receiver's context (the application,
 * with a new task, for anything that is not a Context).
 */
inline fun <reified T : Any> Any?.startActivity(bundle: Bundle) {
    // Without any context, such as no application instance, nothing starts.
    val context = getContext() ?: return
    val intent = Intent(context, T::class.java).putExtras(bundle)
    // Any non-Activity context, a Service or the application alike, gets FLAG_ACTIVITY_NEW_TASK,
    // since the platform refuses to start an activity from outside an Activity without it.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/** The same, with the extras given as pairs. */
inline fun <reified T : Any> Any?.startActivity(vararg pairs: Pair<String, Any?>) =
    startActivity<T>(bundleOf(*pairs))

/** The same lookup with the target passed in, the form many callers use. */
@JvmName("getContextFrom")
fun getContext(target: Any?): Context? = target.getContext()

/** The same lookup in property form (`topActivity.context`). */
val Any?.context: Context?
    @JvmName("contextOf") get() = getContext()

/**
 * Removes every hyphen: "010-1234-5678" becomes "01012345678", the reverse of the shape
 * checkPhoneNumber accepts.
 */
val String.converterPhoneNumber: String
    get() {
        return this.replace("-", "")
    }
/**
 * Treats the string as one folder name under the external cache dir and creates that single level
 * with mkdir when missing; mkdir's result is not checked. With no context or no external cache
 * dir, File(null, name) resolves the name as a plain relative path.
 */
fun String.getExternalCacheDir(): File {
    val file = File(getContext()?.externalCacheDir, this)
    if (!file.exists()) {
        file.mkdir()
    }
    return file
}
/**
 * Takes the text after the first '/' up to the first '.' after it: "images/cover.v2.jpg" gives
 * "cover". Without '/' indexOf gives -1 and the whole string is used; without '.' substring(0, -1)
 * throws StringIndexOutOfBoundsException.
 */
val String.fileName: String
    get() {
        val getFileName = this.substring(this.indexOf('/') + 1, this.length)
        return getFileName.substring(0, getFileName.indexOf('.'))
    }
/**
 * First locale of the application's configuration on N and above, the single legacy locale below;
 * !! throws when there is no application instance.
 */
fun getLanguageType(): Locale {
    //TODO language 여러개 일때 처리 필요
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        DrasaviaApplication.instance?.resources?.configuration!!.locales[0]
    } else {
        DrasaviaApplication.instance?.resources?.configuration!!.locale
    }
}
/**
 * Everything after the first '/': "a/b/c.png" gives "b/c.png"; without '/' the whole string comes
 * back.
 */
val String.lastPathSegment: String
    get() {
        return this.substring(this.indexOf('/') + 1, this.length)
    }

/**
 * Hashes the URL's path joined with Config.diskCacheKey, so URLs that differ only in host or query
 * share one key; both image download helpers pass it to Glide as the cache key.
 */
val String.MD5CacheKey: String
    get() {
        val key = Uri.parse(this).path + Config.diskCacheKey
        return MD5.getHash(key)
    }

/**
 * Chooses one of three string resources, given by raw id, for appMode 1, 2 or any other value.
 */
fun getModeName(): String {
    val strName = when (AppPreference.appMode) {
        1 -> getToStringFromRes(2131952276)
        2 -> getToStringFromRes(2131951936)
        else -> getToStringFromRes(2131952971)
    }
    return strName
}

/** The same text with the context passed in; empty without a context. */
@JvmName("getQuantityTimeFrom")
fun getQuantityTime(context: Context?, time: Long): String = context?.getQuantityTime(time) ?: ""

/** The application context, for code that has no context of its own. */
val context: Context?
    get() = getContext(null)

/**
 * time is in seconds and the largest unit above zero wins: 90061 gives 1 day through plural_1,
 * 7200 gives 2 hours through plural_2. Under 60 seconds, zero and negative values included, the
 * result is empty.
 */
fun Context.getQuantityTime(time: Long): String {
    var strTemp = ""
    //초단위로 받아와서 전~ 후 표시
    if (TimeUnit.DAYS.convert(time, TimeUnit.SECONDS) > 0) {
        val intTime = TimeUnit.DAYS.convert(time, TimeUnit.SECONDS).toInt()
        strTemp = resources.getQuantityString(R.plurals.plural_1, intTime, intTime)
    } else if (TimeUnit.HOURS.convert(time, TimeUnit.SECONDS) > 0) {
        val intTime = TimeUnit.HOURS.convert(time, TimeUnit.SECONDS).toInt()
        strTemp = resources.getQuantityString(R.plurals.plural_2, intTime, intTime)
    } else if (TimeUnit.MINUTES.convert(time, TimeUnit.SECONDS) > 0) {
        val intTime = TimeUnit.MINUTES.convert(time, TimeUnit.SECONDS).toInt()
        strTemp = resources.getQuantityString(R.plurals.plural_3, intTime, intTime)
    }
    return strTemp
}
/**
 * Shows two units: days and hours when there is at least a day, else hours and minutes, else
 * minutes alone. 93784 s (1 d 2 h 3 min) gives the plural_1 text for 1 followed directly by the
 * plural_2 text for 2, with no separator; under a minute gives "".
 */
fun Context.getRentGaugeTime(time: Long): String {
    var strTemp = ""
    //초단위로 받아와서 전~ 후 표시
    val intDays = TimeUnit.SECONDS.toDays(time).toInt()
    // % 24 and % 60 keep only the part below the next larger unit, so 26 hours shows as 2 hours
    // next to 1 day.
    val intHour = (TimeUnit.SECONDS.toHours(time) % 24).toInt()
    val intMinutes = (TimeUnit.SECONDS.toMinutes(time) % 60).toInt()
    val strTempDay = resources.getQuantityString(R.plurals.plural_1, intDays, intDays)
    val strTempHour = resources.getQuantityString(R.plurals.plural_2, intHour, intHour)
    val strTempMinute = resources.getQuantityString(R.plurals.plural_3, intMinutes, intMinutes)
    strTemp = when {
        intDays > 0 -> {
            "$strTempDay$strTempHour"
        }
        intHour > 0 -> {
            "$strTempHour$strTempMinute"
        }
        intMinutes > 0 -> {
            strTempMinute
        }
        else -> {
            ""
        }
    }
    return strTemp
}
/**
 * From API 33 the typed getSerializableExtra checks the class; below it the cast to T is
 * unchecked, so a wrong type only fails later, where the value is used.
 */
fun <T : Serializable?> Intent.getSerializable(key: String, m_class: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializableExtra(key, m_class)
    } else {
        this.getSerializableExtra(key) as T
    }
}
/**
 * VIRTUAL_KEY feedback; the platform skips it when haptics are off for the view or in system
 * settings.
 */
fun View.hapticFeedBack() {
    this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Prefetches imageUrl into Glide's disk cache only, keeping the source bytes
 * (DiskCacheStrategy.DATA) under the MD5CacheKey key; the future from submit is dropped, so the
 * download finishes in the background. idx only labels the traces.
 */
fun GlideRequests.imageDownloadOnly(
    imageUrl: String,
    idx: Int
) {

    trace("##### imageDownloadOnly", "Image load get Ready $idx - START")

    this.downloadOnly()
        .load(GlideUrlWithCacheKey(imageUrl, imageUrl.MD5CacheKey))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                trace("##### imageDownloadOnly", "Image load failed $idx $isFirstResource", e)
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                trace("##### imageDownloadOnly", "Image load onResourceReady $idx - $isFirstResource")
                // Returning true marks the result handled, so Glide skips the target's own
                // callback; the file stays in the disk cache either way.
                return true
            }
        })
        .skipMemoryCache(false)
        .thumbnail(1.0f)
        .submit()
}

/**
 * Same request as imageDownloadOnly, but the FutureTarget is returned so the caller can wait for
 * the cached File or cancel; Glide rejects a blocking get() on the main thread.
 */
fun GlideRequests.imageDownloadOnlyForFutureTarget(
    imageUrl: String,
    idx: Int
): FutureTarget<File> {

    trace("##### imageDownloadOnly", "Image load get Ready $idx - START")

    return this.downloadOnly()
        .load(GlideUrlWithCacheKey(imageUrl, imageUrl.MD5CacheKey))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                trace("##### imageDownloadOnly", "Image load failed $idx $isFirstResource", e)
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                trace("##### imageDownloadOnly", "Image load onResourceReady $idx - $isFirstResource")
                return true
            }
        })
        .skipMemoryCache(false)
        .thumbnail(1.0f)
        .submit()
}
/**
 * Maps each item to a LibraryData row for the current user and language, then, on a background
 * coroutine, deletes that user's rows for the language and inserts the new rows. The delete
 * finishes before insertAll, so the new list replaces the old one; an empty list leaves the table
 * untouched.
 */
fun insertLibraryData(contents: ObservableArrayList<ContentItem>) {
    var libraryDataItems: MutableList<LibraryData> = mutableListOf()

    contents.forEach {
        libraryDataItems.add(
            LibraryData(
                UserPreference.userId,
                it.id,
                AppPreference.localeLanguageCode,
                it.name,
                it.lastChapterPublishedAt
            )
        )
    }
    if (libraryDataItems.size > 0) {
        // The scope is created here and owned by nothing, so the work outlives the caller and no
        // screen can cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            // Dispatchers.IO 백그라운드 스레드로 실행 Room에 접근 여기서 접근하면 ANR 남 Room은 Main Thread가 아니여야 함
            // Dispatchers.Main 포어그라운드 스레드로 실행 Room 접근 금지 (App ANR 남)
            withContext(Dispatchers.Default) {
                insertLibraryDataWork()
            }
            DrasaviaApplication.appDataBase.libraryUpdateDao().insertAll(libraryDataItems)
        }
    }
}
/**
 * Same replace-by-language flow as insertLibraryData for UpdateLibraryData rows, which also keep
 * the item type; an item whose row cannot be built is printed and left out instead of ending the
 * loop.
 */
fun insertUpdateLibraryData(contents: ObservableArrayList<ContentItem>) {
    val updateLibraryDataItems: MutableList<UpdateLibraryData> = ArrayList()
    contents.forEach {
        try {
            updateLibraryDataItems.add(
                UpdateLibraryData(
                    UserPreference.userId,
                    it.type,
                    it.id,
                    AppPreference.localeLanguageCode,
                    it.name,
                    it.lastChapterPublishedAt
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (updateLibraryDataItems.size > 0) {
        CoroutineScope(Dispatchers.Default).launch {
            // Dispatchers.IO 백그라운드 스레드로 실행 Room에 접근 여기서 접근하면 ANR 남 Room은 Main Thread가 아니여야 함
            // Dispatchers.Main 포어그라운드 스레드로 실행 Room 접근 금지 (App ANR 남)
            withContext(Dispatchers.Default) {
                insertUpdateLibraryDataWork()
            }
            // Runs only after the delete inside withContext has returned.
            DrasaviaApplication.appDataBase.updateLibraryUpdateDao().insertAll(updateLibraryDataItems)
        }
    }

}
/** Clears the user's library rows of the current language before a fresh list is inserted. */
private fun insertLibraryDataWork() {
    DrasaviaApplication.appDataBase.libraryUpdateDao()
        .deleteAllByLanguage(UserPreference.userId, AppPreference.localeLanguageCode)
}

/** Clears the user's update-list rows of the current language before a fresh list is inserted. */
private fun insertUpdateLibraryDataWork() {
    DrasaviaApplication.appDataBase.updateLibraryUpdateDao()
        .deleteAllByLanguage(UserPreference.userId, AppPreference.localeLanguageCode)
}

/** The stored share event of this user, device and language for the link version [type], or null. */
private fun networkingDeferred(type: Int): DrasaviaSnsEvent? {
    // deleteForDate runs on the same DAO before the lookup, so the lookup sees the table as that
    // call leaves it. This does database work and is called from an IO async in linkGeneratorUrl.
    val dao = DrasaviaApplication.appDataBase.DrasaviaSnsEventDao()
    dao.deleteForDate()
    @Suppress("USELESS_CAST")
    return dao.selectAdFile(UserPreference.userId, AppPreference.deviceUid, AppPreference.languageCode, type) as DrasaviaSnsEvent?
}

/**
 * Keeps a generated invite link (preference and share event table) and opens the share scheme
 * with it; an error only leaves a trace.
 */
private fun inviteLinkResponseListener(token: String, tags: String?, text: String?, type: Int) =
    object : LinkGenerator.ResponseListener {
        // On success the link is kept twice, per token in AppPreference and as a share-event row
        // with version type, so linkGeneratorUrl can reuse it next time; then the share scheme
        // opens on the top activity.
        override fun onResponse(link: String) {
            trace("Share invite link onResponse: $link")
            AppPreference.setInviteUrl(token, link)
            // The row is written on its own IO coroutine that nothing awaits, so the scheme may
            // open before the row is saved.
            CoroutineScope(Dispatchers.IO).launch {
                DrasaviaApplication.appDataBase.DrasaviaSnsEventDao().insertOrUpdate(
                    DrasaviaSnsEvent(shareUrl = link, language = AppPreference.languageCode, ver = type)
                )
            }
            // text, link and tags go into the query as given; a null text or tags appears as the
            // word null.
            BaseActivity.topActivity?.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=$link&tags=$tags")
        }

        override fun onResponseError(error: String) {
            trace("Share invite link onResponseError: $error")
        }
    }

/**
 * Both bounds come from StoreInfo in the "'T'HH:mm" form, such as "T22:00"; a value in any other
 * form makes parse throw ParseException, which nothing here catches.
 */
@SuppressLint("SimpleDateFormat")
fun isNightTimeInRange(): Boolean{
    val format: DateFormat = SimpleDateFormat("'T'HH:mm")
    val startDate = format.parse(StoreInfo.instance.nightStartTime)
    val endDate = format.parse(StoreInfo.instance.nightEndTime)
    // Formatting now and parsing it back drops the date and seconds, so the current time lands on
    // the same reference day as the two bounds.
    val currentTime = format.parse(format.format(Date()))
    // This compares times of day only, as all three are parsed from the same "'T'HH:mm" pattern.
    // With start "T22:00" and end "T06:00" the window crosses midnight, so it matches after the
    // start or before the end.
    val dateRange = startDate..endDate
    // Both ends are inclusive: with T09:00 to T18:00, 18:00 exactly gives true, and 18:01 false.
    return if (startDate <= endDate) dateRange.contains(currentTime) else currentTime >= startDate || currentTime <= endDate
}

/**
 * Tries three sources in order: a stored share event the database still accepts, then the invite
 * URL kept for token in AppPreference, then a new AppsFlyer link. Whichever yields a URL opens the
 * share scheme on BaseActivity.topActivity. The coroutine starts on Main, and only the database
 * read moves to IO.
 */
fun Context.linkGeneratorUrl(token: String, text: String?, tags: String?, ogTitle: String?, ogDescription: String?, ogImage: String?, campaign : String?) {
    // Version used both to look up share events and to store a new one, so a link generated here
    // is found by the next lookup.
    val dbVer = 2
    CoroutineScope(Dispatchers.Main).launch {
        val deferred = async(Dispatchers.IO) {
            networkingDeferred(type = dbVer)
        }
        val snsData = deferred.await()
        // The stored event is reused only when compareCurrentMilliseconds(snsData.time, 0) is
        // true; otherwise the preference cache is tried.
        if (snsData != null && compareCurrentMilliseconds(snsData.time, 0)) {
            trace("Share invite link snsData: ${snsData.shareUrl}")
            val topActivity = BaseActivity.topActivity
            topActivity?.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=${snsData.shareUrl}&tags=$tags")
        } else {
            // An empty value counts as nothing stored for this token and leads to link generation.
            val deferredUrl = AppPreference.getInviteUrl(token)
            if (deferredUrl.isNotEmpty()) {
                val topActivity = BaseActivity.topActivity
                topActivity?.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=$deferredUrl&tags=$tags")
            } else {
                val linkGenerator: LinkGenerator =
                    ShareInviteHelper.generateInviteUrl(this@linkGeneratorUrl.applicationContext)
                linkGenerator.addParameter("deep_link_value", "mangareader://invite")
                // The token is URL-encoded for the link, while the og values arrive encoded and
                // are decoded before being added.
                linkGenerator.addParameter("deep_link_sub1", URLEncoder.encode(token, "UTF-8"))
                linkGenerator.addParameter("deep_link_sub2", campaign)//user campaign
                linkGenerator.addParameter("af_web_dp", "https://www.mangareader.example/")
                linkGenerator.addParameter("is_retargeting", "true")
                linkGenerator.addParameter("af_dp", "mangareader://invite")
                linkGenerator.addParameter("campaign", campaign)
                ogTitle?.let { linkGenerator.addParameter("af_og_title", URLDecoder.decode(it, "UTF-8")) }
                ogDescription?.let { linkGenerator.addParameter("af_og_description", URLDecoder.decode(it, "UTF-8")) }
                ogImage?.let { linkGenerator.addParameter("af_og_image", URLDecoder.decode(it, "UTF-8")) }
                linkGenerator.setCampaign(campaign)
                linkGenerator.setChannel("invite")

                // The result comes back asynchronously to inviteLinkResponseListener, which stores
                // and opens the link; on an error nothing opens.
                linkGenerator.generateLink(this@linkGeneratorUrl.applicationContext,
                    inviteLinkResponseListener(token, tags, text, type = dbVer))
            }
        }
    }
}

/**
 * Loads only while the view's context passes isAvailable; the placeholder, also used as the error
 * image, defaults to transparent. Images are downsampled to at least the view's size, cached on
 * disk as source and result, and circle-cropped only when isCircle is set.
 */
fun ImageView.load(
    imageUrl: String,
    placeholder: Int? = null,
    isCircle: Boolean = false,
    priority: Priority = Priority.NORMAL
) {
    if (!this.context.isAvailable()) {
        return
    }
    val placeholderIn = placeholder ?: android.R.color.transparent
    val options = RequestOptions()
        .placeholder(placeholderIn)
        .error(placeholderIn)
        .dontAnimate()
        .priority(priority)
        .downsample(DownsampleStrategy.AT_LEAST)
        .apply {
            // Return values inside apply are ignored; skipMemoryCache(false) keeps the memory
            // cache in use.
            dontTransform()
            skipMemoryCache(false)
        }
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .let {
            // optionalCircleCrop comes after dontTransform, so the circle crop is the only
            // transformation left; both drawable branches lead to the same circle-or-plain choice.
            if (drawable == null) {
                when {
                    isCircle -> {
                        it.optionalCircleCrop()
                        it
                    }
                    else -> it
                }
            } else {
                when {
                    isCircle -> {
                        it.optionalCircleCrop()
                    }
                    else -> it
                }
            }
        }
    // Glide.with(this) ties the request to the lifecycle around the view, and a later load into
    // the same view replaces this one.
    Glide.with(this).load(imageUrl).apply(options).into(this)
}
/**
 * Shows clearDrawable on the right only while the field has text, refreshing after each change;
 * releasing a touch over the right drawable area clears the field, calls onClear and refocuses.
 * onIsNotEmpty fires after every change that leaves text, not only the first character. Any touch
 * listener set earlier is replaced.
 */
fun EditText.makeClearableEditText(onIsNotEmpty: (() -> Unit)?, onClear: (() -> Unit)?, clearDrawable: Drawable?) {
    val updateRightDrawable = {
        updateClearDrawable(this, clearDrawable)
    }
    updateRightDrawable.invoke()
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s!!.isNotEmpty()) {
                onIsNotEmpty?.invoke()
            }
            updateRightDrawable.invoke()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)  { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)     { }
    })
    onRightDrawableClicked {
        clearEditTextOnClick(this, onClear, it)
    }
}
/**
 * Reuses the right drawable already set on the field (compoundDrawables runs left, top, right,
 * bottom) when isCompoundDrawables is true, else passes null so no icon shows but a tap on the
 * right padding still clears. With no right drawable set, nothing is wired.
 */
fun EditText.makeClearableEditText(onIsNotEmpty: (() -> Unit)?, onCleared: (() -> Unit)?, isCompoundDrawables: Boolean) {
    this.compoundDrawables[2]?.let {
        this.makeClearableEditText(onIsNotEmpty, onCleared, if (isCompoundDrawables) it else null)
    }
}
/**
 * Sets the flags to exactly FLAG_ACTIVITY_NEW_TASK. With requestCode and an Activity context the
 * result returns to that activity; otherwise it is a plain start, and a receiver that is not a
 * Context falls back to the application, which ignores requestCode.
 */
inline fun <reified T : Activity> Any?.newActivity(pairs: Array<Pair<String, Any?>>, requestCode: Int? = null) {
    getContext()?.let {
        val intent = Intent(it, T::class.java)
        intent.putExtras(bundleOf(*pairs))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        when {
            requestCode != null && it is Activity -> it.startActivityForResult(intent, requestCode)
            else -> it.startActivity(intent)
        }
    }
}
/**
 * Opens EmptyActivity carrying T's canonical class name under "FRAGMENT" along with the caller's
 * extras. With requestCode, the result goes to the receiver when it is an Activity, else to
 * BaseActivity.topActivity; without one, or with no top activity, it starts as a new task from
 * getContext.
 */
inline fun <reified T : BaseFragment> Any?.newFragment(bundle: Bundle? = null, requestCode: Int? = null) {
    // A given bundle is changed in place: the FRAGMENT key is added to the caller's own Bundle.
    val fragmentBundle = bundle ?: Bundle()
    fragmentBundle.putString("FRAGMENT", T::class.java.canonicalName)
    val context = getContext()
    val intent = Intent(context, EmptyActivity::class.java)
    intent.putExtras(fragmentBundle)

    if (requestCode != null) {
        when {
            this is Activity -> {
                // The bundle also goes in as the options argument of startActivityForResult; the
                // extras already travel in the intent.
                this.startActivityForResult(intent, requestCode, bundle)
                return
            }

            else -> {
                val topActivity = BaseActivity.topActivity
                if (topActivity != null) {
                    topActivity.startActivityForResult(intent, requestCode, bundle)
                    return
                }
            }
        }
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context?.startActivity(intent)
}
/**
 * Same hosting in EmptyActivity without a result, always as a new task; T may be any Fragment, not
 * only BaseFragment.
 */
inline fun <reified T : Fragment> Any?.newSimpleFragment(bundle: Bundle? = null) {
    val bundle = bundle ?: Bundle()
    bundle.putString("FRAGMENT", T::class.java.canonicalName)
    getContext()?.let {
        val intent = Intent(getContext(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        it.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
/**
 * Sets the stored language code as the locale on the Configuration object these resources return,
 * changing it in place.
 */
fun onLocaleChanged(context: Context) {
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    val locale = Locale(AppPreference.localeLanguageCode)
    configuration.setLocale(locale)
}
/**
 * Replaces any touch listener on the field; touches over the right drawable area are consumed so
 * they neither move the cursor nor open a selection, and only the release calls onClicked.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    this.setOnTouchListener { view, event -> handleRightDrawableTouch(onClicked, this, view, event) }
}

private fun handleRightDrawableTouch(onClicked: (EditText) -> Unit, editText: EditText, view: View, event: MotionEvent): Boolean {
    if (view is EditText) {
        // touch lands on the right compound drawable area
        if (event.x >= view.width - view.totalPaddingRight) {
            return when (event.action) {
                MotionEvent.ACTION_UP -> {
                    onClicked(editText)
                    true
                }

                else -> true
            }
        }
    }

    // Touches anywhere else return false so normal editing still receives them.
    return false
}

/**
 * Calls action once with a reversed view of the whole list; asReversed does not copy, so the view
 * follows later changes to the list.
 */
fun <T> processChunksFromEnd(list: List<T>, batchSize: Int, action: (List<T>) -> Unit) {
    val chunks = list.asReversed()

    action(chunks)
}
/**
 * Blocks the calling thread until the IO read is done, so slow storage stalls the caller; a
 * missing file gives null, errors are printed and give null. Uses the same defaults as
 * saveJsonLocalFile and deleteLocalFile.
 */
fun readJsonFromFile(subFolderPath: String = "cache-data", fileName: String = "mainte"): String? {
    var jsonString: String? = null
    try {
        runBlocking {
            withContext(Dispatchers.IO) {
                jsonString = readJsonFromFileWork(subFolderPath, fileName)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return jsonString
}

/** The text of [fileName] in the external cache folder [subFolderPath], or null when there is none. */
private fun readJsonFromFileWork(subFolderPath: String, fileName: String): String? {
    val file = File(subFolderPath.getExternalCacheDir(), fileName)
    return if (file.exists()) file.readText() else null
}

/**
 * Reads back the Date that saveRequestTime wrote for fileName in cacheDir/comingsoonTime; a
 * missing, empty or unreadable file gives null.
 */
fun readRequestTime(fileName: String) : Date? {
    try {
        val cacheDir = DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath
        val file = File("$cacheDir/comingsoonTime", fileName)
        if (!file.exists()) return null
        var strJson: String? = ""
        val bufReader = BufferedReader(FileReader(file))
        bufReader.use {
            strJson = it.readLine()
        }
        return if (strJson != null) {
            Gson().fromJson(strJson, object: TypeToken<Date>(){}.type)
        } else {
            null
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Deletes one entry from Glide's default disk cache folder under cacheDir; urlKey must be that
 * entry's file name.
 */
fun Context.removeDiskCache(urlKey: String?) {
    try {
        val urlToKeyPath = cacheDir.absolutePath + "/image_manager_disk_cache/" + urlKey
        if(File(urlToKeyPath).exists()) {
            File(urlToKeyPath).delete()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Thin wrapper over ExitProcess.restartApp.
 */
fun restartApplication(context: Context) {
    ExitProcess.restartApp(context)
}
/**
 * Writes the string as the whole content of fileName in the external cache folder, replacing
 * earlier content; write errors are not caught here.
 */
fun String.saveJsonLocalFile(subFolderPath: String = "cache-data", fileName: String = "mainte") {
    val localCache = subFolderPath.getExternalCacheDir()
    File(localCache, fileName).writeText(this)
}
/**
 * Replaces cacheDir/comingsoonTime/fileName with the current time serialized by Gson, which
 * readRequestTime later parses back.
 */
fun saveRequestTime(fileName: String) {
    val gson = Gson()
    try {
        val cacheDir = DrasaviaApplication.applicationContext()?.cacheDir?.absolutePath
        val path = File("$cacheDir/comingsoonTime", fileName)
        path.delete()
        createFile(path.absolutePath)

        FileWriter(path).use { it.write(gson.toJson(Date())) }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Makes the field a hidden-text password field and passes a private IME option that some keyboards
 * read to start in English. On the kr service the filters become only CustomInputFilter, replacing
 * any set earlier, such as a length limit.
 */
fun EditText.setPasswordEditTextAttr() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    setPrivateImeOptions("defaultInputmode=english;")
    if(StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia){
        filters = arrayOf<InputFilter>(CustomInputFilter())
    }

}
/**
 * "notification", a null style and any unknown style all give the top snackbar; "popup" shows
 * BouncePopupDialog and, when the category contains "mission", sets
 * Config.enableMissionClearPopup.
 */
fun Activity.showNotification(inAppNotification: InAppNotification) {
    when (inAppNotification.presentationStyle) {
        "notification" -> {
            showNotification(
                inAppNotification.category,
                inAppNotification.title,
                inAppNotification.message,
                inAppNotification.urlScheme
            )
        }
        "popup" -> {
            BouncePopupDialog(this, inAppNotification).show()
            // mission popup 예외 처리
            if (inAppNotification.category?.contains("mission") == true) {
                Config.enableMissionClearPopup = true
            }
        }
        else -> {
            showNotification(
                inAppNotification.category,
                inAppNotification.title,
                inAppNotification.message,
                inAppNotification.urlScheme
            )
        }
    }
}
/**
 * Uses the window's content view, so the snackbar attaches inside this activity's layout.
 */
fun Activity.showNotification(category: String?, title: String?, message: String?, urlScheme : String? = null) {
    val root = window.decorView.findViewById<View>(android.R.id.content)
    root.showNotification(category, title, message, urlScheme)
}

/**
 * Does nothing unless category equals a NotificationCategorySet constant name exactly. Otherwise
 * it closes the helper bubble and popup and the previous bar, builds a five-second snackbar with a
 * custom layout pinned 10 dp below the top, and keeps it in notificationBar.
 */
@SuppressLint("ResourceAsColor", "RestrictedApi")
fun View.showNotification(category: String?, title: String?, message: String?, urlScheme : String?) {
    val category = NotificationCategorySet.values().find { it.name == category }
    if (category != null) {
        // 버블 헬퍼 박스 팝업 제거
        try {
            // The bubble timer is cancelled and cleared first so no pending countdown keeps
            // running under the new bar.
            BubbleHelper.countDownTimer?.let {
                it.cancel()
                BubbleHelper.countDownTimer = null
            }
            if (PopupHolder.popupWindow?.takeIf { it.isShowing } != null) {
                PopupHolder.popupWindow?.dismiss()
            }
            PopupHolder.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        notificationBar?.let {
            it.dismiss()
            notificationBar = null
        }

        // 5000 is a duration in milliseconds, which Snackbar accepts in place of its LENGTH
        // constants.
        val nSnackBar = Snackbar.make(this, message ?: "", 5000)
        val nSnackBarView = nSnackBar.context.getLayoutFromResource(
            R.layout.view_noti_snack_bar
        )

        // Without a scheme the body does not react to taps; the close icon still dismisses.
        if (urlScheme != null) {
            nSnackBarView.safeClick {
                nSnackBarView.context.openScheme(
                    urlScheme
                )
                nSnackBar.dismiss()
            }
        }

        nSnackBarView.findViewById<TextView>(R.id.tvSnackBarTitle).text = title
        nSnackBarView.findViewById<TextView>(R.id.tvSnackBarMessage).text = message

        nSnackBarView.findViewById<ImageView>(R.id.ivSnackBarClose).apply {
            safeClick {
                nSnackBar.dismiss()
            }
        }
        val nSnackBarLayout = nSnackBar.view
        val nSnackBarParams = nSnackBarLayout.layoutParams as FrameLayout.LayoutParams
        nSnackBarParams.setMargins(
            0,
            getToPx(10),
            0,
            0
        )
        nSnackBarParams.gravity = Gravity.TOP
        nSnackBarLayout.setPadding(0, 0, 0, 0)
        nSnackBarParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        nSnackBarParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        nSnackBarLayout.layoutParams = nSnackBarParams
        // The default snackbar content is removed and the custom layout put in its place, so the
        // views the snackbar built for the text are not shown.
        if (nSnackBarLayout is Snackbar.SnackbarLayout) {
            nSnackBarLayout.removeAllViews()
            nSnackBarLayout.addView(nSnackBarView)
        }
        nSnackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        nSnackBar.show()
        // Kept so the next notification can dismiss this one first.
        notificationBar = nSnackBar
    }
}
/**
 * timeLength goes straight to Snackbar: LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or a duration
 * in milliseconds.
 */
fun View.showSnackbar(snackbarText: String, timeLength: Int) {
  Snackbar.make(this, snackbarText, timeLength).show()
}

inline fun <reified T : BaseFragment> Fragment.stackFragment(bundle: Bundle? = null, backStack: String? = null) {
    var result: BaseFragment? = null
    if (bundle == null) {
        // getMethod with null parameter types finds the no-argument overload.
        val method: java.lang.reflect.Method = T::class.java.getMethod("newInstance", null)
        result = method.invoke(null, null) as T
    } else {
        val method: java.lang.reflect.Method = T::class.java.getMethod("newInstance", Bundle::class.java)
        result = method.invoke(null, bundle) as T
    }

    activity?.supportFragmentManager?.beginTransaction()?.run {
        result?.let {
            addToBackStack(backStack)
            this.setCustomAnimations(
                R.anim.anim_up_to_top,
                R.anim.anim_top_to_up,
                R.anim.anim_down_to_bottom,
                R.anim.anim_bottom_to_down
            )
            // Fragment.id is the id of the container this fragment was added to, so T takes its
            // place there.
            replace(this@stackFragment.id, it, it.getGetSimpleName()).commit()
        }
    }
}
/**
 * Same as stackFragment but returns the created instance, which is returned even when there is no
 * activity and nothing is committed.
 */
inline fun <reified T : BaseFragment> Fragment.stackFragmentFromSlide(bundle: Bundle? = null, addToBackStack: String? = null): T? {
    var result: T? = null
    if (bundle == null) {
        val method: java.lang.reflect.Method = T::class.java.getMethod("newInstance", null)
        method?.also {
            result = method.invoke(null, null) as T
        }
    } else {
        val method: java.lang.reflect.Method = T::class.java.getMethod("newInstance", Bundle::class.java)
        method?.also {
            result = method.invoke(null, bundle) as T
        }
    }

    activity?.supportFragmentManager?.beginTransaction()?.run {
        result?.let {
            this.addToBackStack(addToBackStack)
            this.setCustomAnimations(
                R.anim.anim_up_to_top,
                R.anim.anim_top_to_up,
                R.anim.anim_down_to_bottom,
                R.anim.anim_bottom_to_down
            )
            this.replace(this@stackFragmentFromSlide.id, it, it.getGetSimpleName()).commit()
        }
    }
    return result
}
/**
 * Builds fourteen header fields from preferences and the caller's stack element, lets params
 * override them on equal keys, and assembles logData; the synchronized block then throws
 * IllegalStateException, so callers get that exception and no log data is sent.
 */
@Suppress("PrivatePropertyName", "PropertyName", "SpellCheckingInspection")
private fun toastLog(element: StackTraceElement, message: String?, params: Map<String, Any>) {
    val className = element.className
    val methodName = element.methodName
    val fileName = element.fileName

    val INDEX_NAME = "drasavia-global-aos"

    // Keeps only the simple class name: "a.b.MainActivity" becomes "MainActivity".
    val prefixClassName = className.split(".").last()// split(".") 후 마지막 변수
    // The new params shadows the argument and holds headers plus caller params, caller values
    // winning because putAll runs last.
    val params = params.run {
        val headers: Map<String, Any?> = mutableMapOf(
            Pair("Accept-Language", AppPreference.languageCode),
            Pair("X-drasavia-client-os", "aos"),
            Pair("X-drasavia-client-version", "576"),
            Pair("X-drasavia-neoid-uid", UserPreference.neoIdUid),
            Pair("X-drasavia-access-token", UserPreference.accessToken),
            Pair("X-drasavia-client-uid",  AppPreference.uuid),
            Pair("X-drasavia-client-adid", AppPreference.advertiginId),
            Pair("X-drasavia-client-immutable-uid", AppPreference.deviceUid),
            Pair("X-drasavia-timezone-id", TimeZone.getDefault().id),
            Pair("User-Agent", AppPreference.drasaviaUserAgent),
            Pair("OS", "Android"),
            Pair("fileName", fileName),
            Pair("className", prefixClassName),
            Pair("methodName", methodName)
        )
        headers.toMutableMap().apply {
            putAll(params)
        }
    }

    // log level 설정
    var logLevel = LogLevel.defaultLevel
    if (LogLevel.currentLevel != null) {
        logLevel = LogLevel.currentLevel
    }

    val body = message ?: ""
    val transactionId = UUID.randomUUID().toString()
    // With fourteen headers always present the merged map is never empty, so userFields is never
    // null.
    val userFields = if (params.isNotEmpty()) HashMap<String, Any?>().also { it.putAll(params) } else null

    // Only a null log level could fail these checks, since the index name is fixed and a random
    // UUID string is never empty.
    require(INDEX_NAME.isNotEmpty()) { "Log type cannot be null or empty." }
    requireNotNull(logLevel) { "Log level cannot be null." }
    require(transactionId.isNotEmpty()) { "Log transaction id cannot be null or empty." }

    val logData = HashMap<String, Any?>()
    logData["logType"] = INDEX_NAME
    logData["logLevel"] = logLevel.value
    logData["body"] = body
    logData["createTime"] = System.currentTimeMillis()
    logData["transactionID"] = transactionId

    // the cloud logger is never initialized, so sending always fails here
    synchronized(CloudLogger::class.java) {
        throw IllegalStateException("You must initialize the CynoVioLogger by calling CynoVioLogger.initialize(CynoVioLoggerConfiguration).")
    }
}

/**
 * Fetches the config through Api and hands it to onUpdateConfigLoaded; func is only reached from
 * the success path and never for a forced update.
 */
fun updateCheck(context: Context, func: () -> Unit) {
    Api.service.getConfig().send(onSuccess = { model ->
        model.onUpdateConfigLoaded(context, func)
    })
}
private fun ConfigModel.onUpdateConfigLoaded(context: Context, function: () -> Unit) {
    // "forced" shows a dialog that cannot be cancelled or dismissed: the left button opens the
    // store, the right one ends the app, and function is not called. "optional" sets
    // Config.isOptionalUpdate before calling function; any other value just calls it.
    when (data.version.updateRequired) {
        "forced" -> {
            ConfirmDialogBuilder(context, false)
                .set(
                    R.string.common_update_popup_title,
                    R.string.common_update_popup_description,
                    R.string.common_update_popup_bt01,
                    R.string.dialog_ok_button,
                    leftClick = {
                        context.openPlayStoreForUpdate()
                    }, rightClick = {
                        context.endAppOnUpdate()
                    }
                )
                .setDisableCancel(setCanceledOnTouchOutside = false, setCancelable = false)
                .setBlockDismiss(true)
                .show()
        }
        "optional" -> {
            Config.isOptionalUpdate = true
            function()
        }
        else -> function()
    }
}

private fun Context.openPlayStoreForUpdate() {
    Config.openAppInPlayStore(this)
}
private fun Context.endAppOnUpdate() {
    ExitProcess.endApp(this)
}
/**
 * Signs the user out on this device: the stored member credentials are cleared and the app is a
 * guest again (isFirstRun then holds, so the next start registers a new guest). App settings stay.
 */
private fun userResetWork() {
    UserPreference.accessToken = ""
    UserPreference.refreshToken = ""
    UserPreference.neoIdUid = ""
    UserPreference.userId = ""
    UserPreference.nickname = ""
    UserPreference.email = ""
    UserPreference.isGuest = true
}

private fun userResetEndApplicationWork(context: Context) = userResetWork()

private fun userResetLogOutWork() = userResetWork()

private fun userResetRestartWork() = userResetWork()

/** The same resets called on the context, the form the account screens use. */
@JvmName("userResetEndApplicationFrom")
fun Context.userResetEndApplication() = userResetEndApplication(this)

@JvmName("userResetRestartApplicationFrom")
fun Context.userResetRestartApplication() = userResetRestartApplication(this)

/**
 * Runs the reset on a Default coroutine and returns at once; the nested withContext uses the same
 * dispatcher and adds no thread switch.
 */
fun userReset(){
    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetWork()
        }
    }
}
/**
 * In one coroutine the reset finishes first, then ExitProcess.endApp runs on the main thread.
 */
fun userResetEndApplication(context : Context){
    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetEndApplicationWork(context)
        }
        withContext(Dispatchers.Main) {
            ExitProcess.endApp(context)
        }
    }
}

/**
 * func runs after the reset on the Default dispatcher, not on the main thread, so any UI work
 * inside it must switch threads itself.
 */
fun userResetLogOutEndRegisterGuest(func : () -> Unit){
    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetLogOutWork()
        }
        func()
    }
}

/**
 * The reset runs on a background coroutine and restartApp is called on the main thread only after
 * userResetRestartWork has finished.
 */
fun userResetRestartApplication(context : Context){
    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Default) {
            userResetRestartWork()
        }
        // The restart starts once the reset above has returned.
        withContext(Dispatchers.Main) {
            ExitProcess.restartApp(context)
        }
    }
}
/**
 * Copies the string labeled "inviteUrl" and shows a toast; with no context, the cast of null to
 * ClipboardManager throws.
 */
fun String.copiedToClipboard() {
    val clipboard = this@copiedToClipboard.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("inviteUrl", this)
    clipboard.setPrimaryClip(clip)
    this@copiedToClipboard.getContext()?.showToast(getToStringFromRes(R.string.invite_url_copied))
}

/**
 * Keeps the left drawable, drops top and bottom, and shows drawable on the right only while there
 * is text; setCompoundDrawables uses the drawable's current bounds.
 */
private fun updateClearDrawable(text: EditText, drawable: Drawable?) {
    text.setCompoundDrawables(text.compoundDrawables[0], null, if (text.text.isNotEmpty()) drawable else null, null)
}

/**
 * editText and view are the same field when called from onRightDrawableClicked; clearing the text
 * also triggers afterTextChanged, which runs updateClearDrawable again.
 */
private fun clearEditTextOnClick(editText: EditText, onClear: (() -> Unit)?, view: EditText) {
    editText.text.clear()
    editText.setCompoundDrawables(editText.compoundDrawables[0], null, null, null)
    onClear?.invoke()
    editText.requestFocus()
}
