/*
 * Runs the settings screen: each row opens a subpage in EmptyActivity, a web page, the open-source
 * licenses list or a bottom-sheet picker. Subpages start from an Intent whose extras are the
 * target's own argument bundle plus its canonical class name under "FRAGMENT". When the view is
 * created, a background coroutine adds up the sizes of several cache directories and shows the
 * formatted total on the cache row. Clearing the cache deletes those stores on the IO dispatcher,
 * shows a toast and then measures again. Language choices come from the server and restart the app
 * when changed, while theme choices are saved in AppPreference and applied after a delay.
 */
package io.drasavia.ui.main.account.setting

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.ump.ConsentInformation
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentSettingsLayoutBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BottomSheetBuilder
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.screens.mylist.edit.MyListEditDraftStore
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.utils.GlideApp
import io.drasavia.utils.clearAdvertisementFileAndData
import io.drasavia.utils.deleteDir
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import io.drasavia.utils.getContext
import io.drasavia.utils.getDetailDataLocalSaveRoot
import io.drasavia.utils.getModeName
import io.drasavia.utils.restartApplication
import io.drasavia.utils.applySystemAndImeInsets
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Call order: onCreate reads the arguments, onCreateView inflates the binding, and onViewCreated
 * wires every row and starts the first size measurement. onDestroy cancels the Deferred held in
 * job.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so every binding access in this class must happen after that call.
     */
    var binding: FragmentSettingsLayoutBinding by autoCleared()
    /**
     * Read from the arguments in onCreate under the key that getBundle writes; it defaults to
     * false when the key or the arguments are absent.
     */
    private var isVisibleEmailNotifi = false
    companion object {
        /** The ABJ row's click: opens the ABJ page in the web view screen. */
        @JvmStatic
        fun onSettingsItemClick(abjLayout: android.widget.RelativeLayout, view: android.widget.RelativeLayout) {
            // If WebViewFragment.getBundle returns null, an empty Bundle is used, so the
            // "FRAGMENT" entry is added in every case.
            val bundle: Bundle = WebViewFragment.getBundle(
                    Config.abj,
                    getToStringFromRes(R.string.error_server)
            )
                    ?: Bundle()
            bundle.putString(
                    "FRAGMENT",
                    WebViewFragment::class.java.canonicalName
            )
            // The context comes from the clicked layout, because the companion has no fragment to
            // ask.
            val reference = WeakReference(getContext(abjLayout))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            // This flag lets startActivity succeed even when the resolved context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): SettingsFragment {
            // The bundle is attached as-is, and a null bundle leaves the fragment with no
            // arguments.
            return SettingsFragment().also { it.arguments = bundle }
        }

        @JvmStatic
        fun getBundle(isVisibleEmailNotifi: Boolean = false): Bundle {
            // The key must match the one read in onCreate.
            return bundleOf("isVisibleEmailNotifi" to isVisibleEmailNotifi)
        }
    }
    /**
     * Holds the most recent size-measurement task. The clear-cache handler replaces it, and
     * onDestroy cancels whichever task it holds at that time.
     */
    private var job: Deferred<Unit>? = null
    /**
     * This scope runs on the Default dispatcher and is not tied to the fragment's lifecycle, so
     * only the Deferred stored in job is cancelled explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isVisibleEmailNotifi = it.getBoolean("isVisibleEmailNotifi", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        binding = FragmentSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last stored size task is cancelled; a cache clear that was started with
        // scope.launch is not referenced here.
        job?.cancel()
        // Unregisters whatever receiver is registered under the "languageCode" key.
        removeEventReceiver("languageCode")
    }

    override fun onResume() {
        super.onResume()
        // Any exception while recoloring the left app-bar item is swallowed, so resuming carries
        // on.
        try {
            binding.componentAppbar.appbarItemLeft.setColorRes(R.color.black)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Recursively adds up byte sizes. A null entry counts as 0 and a plain file counts as its
     * length. For example, a folder holding files of 100 and 250 bytes plus a subfolder with a
     * 50-byte file yields 400.
     */
    private fun calculateSize(dir: File?): Long {
        if (dir == null) {
            return 0
        }
        if (!dir.isDirectory) {
            return dir.length()
        }
        var size: Long = 0
        // listFiles() gives null for a directory it cannot read; the !! then throws, and the
        // caller's catch handles it.
        dir.listFiles()!!.forEach {
            size += calculateSize(it)
        }
        return size
    }


    /**
     * Runs inside scope, so the walk over the directories happens off the main thread, and only
     * the text update switches to Main.
     */
    private suspend fun getSizeCoroutineTask(dirs: Array<File>) {
        withContext(Dispatchers.Main) { }
        var totalSize = 0L
        // A throw from any directory ends the loop early, and the total gathered up to that point
        // is still shown.
        try {
            dirs.forEach {
                totalSize += calculateSize(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The view must be touched on the main thread, which is why the result is posted through
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // 取得したファイルサイズを表示する処理を記述
            binding.cacheSize.text = Formatter.formatFileSize(binding.cacheSize.context, totalSize)
        }
    }

    /**
     * Groups are not clickable themselves, so the listener is set on each referenced view, looked
     * up by id from the root view.
     */
    private fun Group.setAllOnClickListener(listener: View.OnClickListener) {
        for (id in referencedIds) {
            rootView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySystemAndImeInsets(binding.root, requireActivity().window)
        CGAppBarLayout.setupButtons(binding.componentAppbar.appbar, true)
        binding.componentAppbar.appbarTitle.text = getString(R.string.setting_setting)
        try {
            // The first measurement covers the four cache subfolders plus the detail-data and
            // advertisement roots taken from the application instance.
            job = scope.async {
                getSizeCoroutineTask(
                    dirs = arrayOf(
                            File(requireContext().cacheDir, "data/file"),
                            File(requireContext().cacheDir, "image_manager_disk_cache"),//glide cache disk
                            File(requireContext().cacheDir, "image_cache"),
                            File(requireContext().cacheDir, "/coil/image_cache"),
                            File(
                                    DrasaviaApplication.instance?.let { it.getDetailDataLocalSaveRoot() }!!
                            ),
                            File(
                                    DrasaviaApplication.instance?.let { it.getAdvertisementLocalSaveRoot() }!!
                            )
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        binding.notificationLayout.visibility = View.GONE
        binding.notificationLayoutUnderbar.visibility = View.GONE

        binding.notificationLayout.visibility = View.VISIBLE
        binding.notificationLayoutUnderbar.visibility = View.VISIBLE
        // Opens NotificationSettings inside EmptyActivity, using the same bundle-plus-"FRAGMENT"
        // pattern as the web page rows.
        binding.notificationLayout.safeClick {
            val bundle: Bundle = NotificationSettings.getBundle()
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                NotificationSettings::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.termsOfUseLayout.safeClick {
            // Guests on the kr_drasavia service type get the guest terms link. Every other user
            // gets the standard terms link.
            val link =
                if (UserPreference.isGuest && StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
                    Config.linkGuestTermsOfUse
                } else {
                    Config.linkTermsOfUse
                }
            val bundle: Bundle = WebViewFragment.getBundle(
                link,
                getToStringFromRes(R.string.error_server)
            )
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                WebViewFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.privacyPolicyLayout.safeClick {
            val bundle: Bundle = WebViewFragment.getBundle(
                Config.linkPrivacyPolicy,
                getToStringFromRes(R.string.error_server)
            )
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                WebViewFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.licensesLayout.safeClick {
            // Opens the licenses list and passes the localized screen title under the "title"
            // extra.
            val intent = Intent(activity, OssLicensesMenuActivity::class.java)
            intent.putExtra("title", getToStringFromRes(R.string.licenses_title))
            startActivity(intent)
        }
        // These two rows are shown or hidden by TermsKindsVisibility before their click handlers
        // are attached.
        binding.specifiedCommercialLayout.setVisible(TermsKindsVisibility.SpecifiedCommercial.isVisibility())
        binding.fundSettlementLawLayout.setVisible(TermsKindsVisibility.FundSettlementLaw.isVisibility())

        binding.specifiedCommercialLayout.safeClick {
            val bundle: Bundle = WebViewFragment.getBundle(
                Config.specialCommercialTransaction,
                getToStringFromRes(R.string.error_server)
            )
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                WebViewFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.fundSettlementLawLayout.safeClick {
            val bundle: Bundle = WebViewFragment.getBundle(
                Config.fundSettlement,
                getToStringFromRes(R.string.error_server)
            )
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                WebViewFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.imageQualityLayout.safeClick {
            val bundle: Bundle = ImageQualitySettingFragment.getBundle()
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                ImageQualitySettingFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        binding.viewerLayout.safeClick {
            val bundle: Bundle = ViewerSettingFragment.getBundle()
                ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                ViewerSettingFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(this@SettingsFragment))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
        // The language row appears only when the store enables more than one language code.
        binding.languageLayout.setVisible(StoreInfo.instance.enableLanguageCode.size > 1)

        // The click listener for the language row is attached only after this request succeeds, so
        // until the server responds, tapping the row does nothing.
        Api.service.getLanguage()
                .send({ languageModel ->
                    val langDialog = ArrayList<BottomSheetDialogItem>()

                    // Each picker item carries its list index as its id, which the picker returns
                    // on selection. For example, with the list [en, ja] and a stored code of "ja",
                    // the label shown is the second entry's label.
                    languageModel.data.language.forEachIndexed { index, language ->
                        langDialog.add(BottomSheetDialogItem(language.label, null, index))
                        if (language.code == AppPreference.languageCode) {
                            binding.currentLang.text = language.label
                        }
                    }
                    binding.languageLayout.setOnClickListener { view ->
                        val builder = BottomSheetBuilder(0)
                        builder.items = langDialog
                        builder.style = R.style.BottomSheetDialogStyle
                        val modal = builder.build()
                        // The returned index is looked up with getOrNull, so an index outside the
                        // list is ignored. Choosing the language already stored also does nothing.
                        modal.listener = { _, index ->
                            languageModel.data.language.getOrNull(index!!)?.let { language ->
                                if (language.code != AppPreference.languageCode) {
                                    AppPreference.languageCode = language.code
                                    context?.let {
                                        BubbleHelper.show(it, 3, 0L)
                                    }
                                    // The code is saved before the restart, so the restarted app
                                    // starts with the new language.
                                    delayed({ activity?.let { restartApplication(it) } })
                                }
                            }
                        }
                        modal.show(this@SettingsFragment)
                    }
                })

        // delete cache
        binding.clearCacheLayout.safeClick {
            // The deletions below run off the main thread, and the toast and the new size
            // measurement only run after the caches are gone.
            scope.launch {
                // All deletions run on the IO dispatcher. Glide's clearDiskCache must be called
                // off the main thread.
                withContext(Dispatchers.IO) {
                    try {
                        // glide cache
                        val glideCache = GlideApp.get(this@SettingsFragment.requireContext())
                        glideCache.clearDiskCache()
                        // novel cache
                        EpubUtil.deleteEpubFileAll(requireContext())
                        // This inner try lets a failed folder deletion be logged without reaching
                        // the outer catch. A throw from Glide or EpubUtil, however, skips these
                        // deletions.
                        try {
                            (requireContext().cacheDir.absolutePath + "/image_cache").deleteDir()
                            (requireContext().cacheDir.absolutePath + "/coil/image_cache").deleteDir()
                            getContext(this)?.let { it.getDetailDataLocalSaveRoot() }?.let { it.deleteDir() }
                            getContext(this)?.clearAdvertisementFileAndData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The drafts are cleared in a separate try, so it runs even if every cache
                    // deletion above failed.
                    try {
                        MyListEditDraftStore.clear(requireContext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The toast is posted on Main only after the IO block has finished.
                withContext(Dispatchers.Main) {
                    activity?.let { context ->
                        context.showToast(resources.getString(R.string.alert_cleared_cached_data))
                    }
                }
            // Only the four cache subfolders are measured again, not the detail-data or
            // advertisement roots. The new task replaces job, so onDestroy cancels this one.
            job = scope.async {
                getSizeCoroutineTask(
                    dirs = arrayOf(
                            File(requireContext().cacheDir, "data/file"),
                            File(requireContext().cacheDir, "image_manager_disk_cache"),//glide cache disk
                            File(requireContext().cacheDir, "image_cache"),
                            File(requireContext().cacheDir, "/coil/image_cache")
                    )
                )
            }
            }
        }
        // Opens a bottom sheet built from the dark-mode menu resource, so the listener receives
        // menu item ids.
        binding.darkModeLayout.safeClick {
            val builder = BottomSheetBuilder(0)
            builder.menuRes = R.menu.menu_drasavia_bottom_sheet_dark_mode
            builder.style = R.style.BottomSheetDialogStyle
            val modal = builder.build()
            // isChangeTheme is set before any branch runs, so every choice marks the theme as
            // changed. Any item other than light or dark falls back to AppPreference.defaultMode.
            modal.listener = { _, itemId ->
                AppPreference.isChangeTheme = true
                when (itemId) {
                    R.id.menu_light -> {
                        changeTheme(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    R.id.menu_dark -> {
                        changeTheme(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    else -> {
                        changeTheme(AppPreference.defaultMode)
                    }
                }
                binding.darkModeText.text = getModeName()
            }
            modal.show(this@SettingsFragment)
        }
        // The label is set right away, and the picker's listener refreshes it after each choice.
        binding.darkModeText.text = getModeName()
        binding.darkModeLayout.visibility = View.VISIBLE

        val abjLayout = binding.abjLayout
        abjLayout.visibility = View.VISIBLE
        // This does the same as the companion's onSettingsItemClick and uses the ABJ row's own
        // context to start EmptyActivity.
        abjLayout.safeClick {
            val bundle: Bundle = WebViewFragment.getBundle(
                    Config.abj,
                    getToStringFromRes(R.string.error_server)
            )
                    ?: Bundle()
            bundle.putString(
                    "FRAGMENT",
                    WebViewFragment::class.java.canonicalName
            )
            val reference = WeakReference(getContext(abjLayout))
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
    }

    /**
     * The mode is saved first, and AppCompatDelegate applies it 500 ms later. The delayed call
     * reads AppPreference.appMode when it fires, so two quick picks both apply the later mode.
     */
    private fun changeTheme(theme: Int) {
        AppPreference.appMode = theme
        delayed({ AppCompatDelegate.setDefaultNightMode(AppPreference.appMode) }, 500L)
    }
}
