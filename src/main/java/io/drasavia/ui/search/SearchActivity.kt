/*
 * Hosts the search screen in a ComposeView, taking the keyword and an additional flag from intent
 * extras and rebuilding the whole composition when a new intent arrives. handleIntent must run
 * before setContent, because MainContent reads the fields only when its remembered states are
 * first created. A tap outside a focused text field drops the focus and hides the soft keyboard.
 */
package io.drasavia.ui.search

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.theme.DrasaviaThemeLocals
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.AppConstants
import io.drasavia.ui.base.BaseActivity

class SearchActivity : BaseActivity() {

    private var isAdditional = false
    private var resumed = false
    private var composeView: ComposeView? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the initial touch-down is checked, and the event is always passed on to super so
        // the tapped view still gets it.
        if(event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager = getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @Composable
    fun MainContent() {
        // remember keeps these values for the life of this composition, so later field changes
        // show only after the ComposeView is rebuilt.
        val additionalState = remember { mutableStateOf(isAdditional) }
        val keywordState = remember { mutableStateOf(currentKeyword) }

        DrasaviaThemeLocals.DrasaviaTheme(false) {
            SearchComposeScreen(keywordState.value, additionalState.value)
        }
    }

    /**
     * SearchKeywordProperty's afterChange is empty, so this behaves as a plain String var that
     * starts as "".
     */
    private var currentKeyword: String by SearchKeywordProperty("")

    fun handleIntent(intent: android.content.Intent?) {
        // A null intent or missing extras keep the previous values, and missing keys fall back to
        // false and "".
        intent?.let {
            it.extras?.let { extras ->
                isAdditional = extras.getBoolean(AppConstants.INTENT_ADDITIONAL, false)
                this.currentKeyword = extras.getString(
                    AppConstants.INTENT_KEYWORD,
                    ""
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // No transition animation
        overridePendingTransition(0, 0)
        handleIntent(intent)
        composeView = ComposeView(this).apply {
            setContent {
                MainContent()
            }
        }
        setContentView(composeView)

    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // Remove old ComposeView and create new one so Compose fully restarts
        composeView?.let {
            (it.parent as? android.view.ViewGroup)?.removeView(it)
        }
        // A fresh ComposeView runs MainContent's remember blocks again, so they pick up the
        // keyword handleIntent just read.
        composeView = ComposeView(this).apply {
            setContent {
                MainContent()
            }
        }
        setContentView(composeView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, with the current keyword; resumed only
        // records that the first resume has passed.
        lcs(LCS.SEARCH, keyword = currentKeyword)
        if (resumed) {
            // Resumed again: the keyword is only read
            currentKeyword
        } else {
            resumed = true
        }
    }

}
