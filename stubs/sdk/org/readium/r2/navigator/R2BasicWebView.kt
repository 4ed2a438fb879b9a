// Stand-in for Readium 2 (r2-navigator), which the registry does not serve: the web view showing one resource.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class R2BasicWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /** Sets a ReadiumCSS variable on the shown document. */
    fun setProperty(key: String, value: String) {
        evaluateJavascript("document.documentElement.style.setProperty(\"$key\", \"$value\");", null)
    }
}
