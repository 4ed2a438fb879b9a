/*
 * Shows one web page inside a Compose Scaffold, with a top bar whose title comes from
 * MainViewModel and a loading indicator that stays until the page reports it has loaded.
 * onCreateView builds the single GCWebView first and only then sets the Compose content, so the
 * composables and back handlers can use it. ContentsMain hands that view to AndroidView, and
 * createWebView uses the arguments to choose between loading HTML from API_PATH and opening URL.
 * The toolbar arrow walks the web history first, while the system back press destroys the web view
 * and finishes the activity.
 */
package io.drasavia.ui.webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    companion object {
        const val CLOSEABLE = "CLOSEABLE"

        /**
         * The keys written here are the ones read back in Container, ContentsMain, createWebView
         * and onCreateView, so renaming one means changing the matching getString or getBoolean
         * too; options left unset default to "" or false.
         */
        @JvmStatic
        fun getBundle(
            url: String,
            title: String = "",
            isSignin: Boolean = false,
            htmlApiPath: String = "",
            isReward: Boolean = false,
            closeable: Boolean = false
        ): Bundle = bundleOf(
            "URL" to url,
            "APPBAR_TITLE" to title,
            "isSignin" to isSignin,
            "API_PATH" to htmlApiPath,
            "IS_REWARD" to isReward,
            CLOSEABLE to closeable,
        )

        /**
         * A null bundle leaves arguments null, so ContentsMain draws nothing and both closeable
         * and isReward read as false.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?) = WebViewFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Assigned in onCreateView before setContent, and being lateinit it throws if read before
     * that.
     */
    private lateinit var mGCWebView: GCWebView


    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun buildTopAppBar(
        isReward: Boolean,
        model: MainViewModel,
        state: State<String>,
        closeable: Boolean
    ) {
        // Reward pages get no top bar at all, so neither the back arrow nor the close button is
        // shown.
        if (!isReward) {
            val navItem =
                navigationIcon(painterResource(R.drawable.vic_arrow_left)) {
                    handleBack()
                }
            val title = state.value
            // A null value from the view model is treated as false.
            val isAlignStart = model.isAlignStart().value ?: false
            CenterTopAppBar(
                navigationIcon = navItem,
                actions = {
                    buildActionIcon(closeable)
                },
                title = title,
                isAlignStart = isAlignStart,
            )
        }
    }

    @Composable
    private fun buildActionIcon(
        closeable: Boolean,
    ) {
        // Closing finishes the whole activity directly, without going through the web history or
        // calling customDestroy.
        if (closeable) {
            IconButton(
                onClick = {
                    finishActivity()
                }
            ) {
                IconContent()
            }
        }
    }

    private fun finishActivity() = activity?.finish()

    @Composable
    private fun buildContents(
        model: MainViewModel,
        it: PaddingValues,
    ) {
        ContentsMain(
            modifier = Modifier
                .padding(it)
                .consumeWindowInsets(it)
        ) { title ->
            applyTitle(model, title)
        }
    }

    private fun applyTitle(model: MainViewModel, title: String) {
        model.setTitle(title)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Container(
        model: MainViewModel = hiltViewModel(),
    ) {
        val closeable = arguments?.getBoolean(CLOSEABLE, false) ?: false
        val isReward = arguments?.getBoolean("IS_REWARD", false) ?: false
        // The title starts as "" until the LiveData emits, and collectAsState recomposes the top
        // bar on each new value.
        val screenTitle = model.getScreenTitle().asFlow().collectAsState("")

        val bgColor = Color(getToColorFromRes(R.color.bg_book_info))

        Scaffold(
            topBar = {
                buildTopAppBar(isReward, model, screenTitle, closeable)
            },
            content = {
                buildContents(model, it)
            },
            containerColor = bgColor,
        )
    }

    @Composable
    fun ContentsMain(
        modifier: Modifier = Modifier,
        setTitle: (String) -> Unit,
    ) {
        arguments?.let { bundle ->

            val url = bundle.getString("URL") ?: ""
            val apiPath = bundle.getString("API_PATH") ?: ""

            // remember keeps this flag across recompositions, and it starts false so
            // LoadingIndicator shows until an onLoaded callback sets it true.
            val loaded = remember { mutableStateOf(false) }


            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // factory runs when the AndroidView first enters composition and returns the
                // existing mGCWebView, not a new view; update does nothing, so recomposition never
                // reloads the page.
                AndroidView(
                    factory = {
                        createWebView(url, apiPath, bundle, setTitle, loaded)
                    },
                    update = { view ->
                        ignoreWebView(view)
                    }
                )

                if (!loaded.value) {
                    LoadingIndicator()
                }
            }
        }
    }

    private fun createWebView(
        url: String,
        apiPath: String,
        bundle: Bundle,
        setTitle: (String) -> Unit,
        loaded: MutableState<Boolean>,
    ): GCWebView {
        //事前ログイン処理が必要な場合判別
        val isSignin: Boolean =
            if (!bundle.getBoolean("isSignin", false)) {
                //Challengeのパラメータにも対応
                val uri = Uri.parse(url)
                if (uri.path != null) {
                    uri.getBooleanQueryParameter("relaySignin", false)
                } else {
                    false
                }
            } else {
                true
            }

        // Called with LCS.WEB for every web view created here, keyed by apiPath even when it is
        // "", and challenge URLs add a second call with LCS.WEB_CHALLENGE.
        lcs(LCS.WEB, keyword = apiPath)

        //チャレンジ
        if (url.contains("www.drasavia.jp/challenge")) {
            lcs(LCS.WEB_CHALLENGE, keyword = apiPath)
        }

        // A non-empty API_PATH takes precedence over URL: the title the page reports is ignored,
        // and the APPBAR_TITLE argument is shown at once instead.
        if (apiPath != "") {
            mGCWebView.setOnListener(@Suppress("UNUSED_ANONYMOUS_PARAMETER")
            object : GCWebView.OnListener {
                override fun onLoaded(title: String?) {
                    loaded.value = true
                }
            })
            mGCWebView.loadDataWithBaseURL(apiPath, getCustomHeaders())

            val titleStr: String = bundle.getString("APPBAR_TITLE", "")
            setTitle(titleStr)
        } else {
            mGCWebView.setOnListener(object : GCWebView.OnListener {
                override fun onLoaded(title: String?) {
                    title?.let {
                        setTitle(
                            if (!(it.startsWith("http://") ||
                                        it.startsWith("https://"))
                            ) {
                                it
                            } else {
                                ""
                            }
                        )
                    }
                    // Set even when the title is null, so pages without a title still hide the
                    // indicator.
                    loaded.value = true
                }
            })
            // isSignin only matters on this branch; the API_PATH branch ignores it.
            mGCWebView.loadUrl(url, getCustomHeaders(), isSignin)
        }

        return mGCWebView
    }

    private fun ignoreWebView(
        view: GCWebView
    ) {
        // Do nothing.
    }

    /**
     * Used only by the toolbar arrow. It steps back through the web history while it can. At the
     * first page it passes the press to the activity's dispatcher, where the callback added in
     * onAttach, if it is the topmost enabled one, destroys the web view and finishes.
     */
    private fun handleBack() {
        if (mGCWebView.canGoBack()) {
            mGCWebView.goBack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so while it is the topmost enabled callback a system back press
        // closes the screen instead of going back in the web history. Registering it with this
        // fragment as lifecycle owner removes it once the fragment is destroyed.
        this.callback = (object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trace("###  WebViewFragment : handleOnBackPressed")
                mGCWebView.customDestroy()
                activity?.finish()
            }
        })

        callback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val isReward = arguments?.getBoolean("IS_REWARD", false) ?: false
        // isReward goes to the GCWebView constructor, and the view fills its parent.
        mGCWebView = GCWebView(requireContext(), isReward).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return ComposeView(requireContext()).apply {
            setContent {
                Container()
            }
        }
    }

    override fun onDestroyView() {
        // Only traces; in this class customDestroy is called only from the back callback.
        trace("###  WebViewFragment : onDestroyView")
        super.onDestroyView()
    }
}
