package jp.drasavia.utils

import android.content.res.Resources

/**
 * Small helpers of the newer Kotlin screens.
 */
object util {

    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun getToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** Shows [message] as a toast; [caller] is only named in the debug log. */
    @JvmStatic
    fun showToast(caller: Any?, message: String) {
        // getGetSimpleName never returns null; a null caller is shown as "null".
        DebugLog.v("showToast", getGetSimpleName(caller), message)
        ToastUtil.show(message)
    }

    /** Debug log line headed by the caller's class name. */
    @JvmStatic
    fun trace(caller: Any?, vararg values: Any?) {
        DebugLog.v(getGetSimpleName(caller), *values)
    }

    /**
     * A null object gives "null", and an anonymous class gives "", which is its simple name.
     */
    @JvmStatic
    fun getGetSimpleName(obj: Any?): String = obj?.javaClass?.simpleName ?: "null"
}
