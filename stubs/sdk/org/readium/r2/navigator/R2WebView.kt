// Stand-in for Readium 2 (r2-navigator), which the registry does not serve: the paged web view of an EPUB resource.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet

class R2WebView(context: Context, attrs: AttributeSet? = null) : R2BasicWebView(context, attrs)
