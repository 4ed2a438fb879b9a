/*
 * Shows a bottom sheet of reader settings (background colour, font family, font size and line
 * height) and applies each choice to the Readium pages on screen. A caller first runs setData,
 * which loads stored values from SharedPreferences into a UserProperties set, and also assigns
 * resourcePager. When the dialog is shown, the sheet container is made transparent and
 * createLayout wires the tap targets, marks the stored choices and fades the panel in. Each tap
 * goes through a set*View method that repaints that group's selection, then a change* method that
 * updates the property, writes it back to preferences, rewrites UserProperties.json in the cache
 * directory and sets the CSS variable on every loaded web view.
 */
package io.drasavia.ui.chapter.contentviewer.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatDelegate

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.core.Config
import io.drasavia.databinding.ViewNovelSettingBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.preferences.AppPreference

import java.io.File

import jp.drasavia.R

import org.json.JSONArray
import org.readium.r2.navigator.R2BasicWebView
import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.shared.Enumerable
import org.readium.r2.shared.Incremental
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.ReadiumCSSName
import org.readium.r2.shared.Switchable
import org.readium.r2.shared.UserProperties

class NovelViewerSettingViewFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Only calls the constructor; setData and resourcePager still have to be set by the caller
         * before the sheet is shown.
         */
        fun newInstance(): NovelViewerSettingViewFragment {
            return NovelViewerSettingViewFragment()
        }
    }

    /**
     * Stays null until setData builds it; most methods below then reach it through !!, so they
     * throw if setData was never called.
     */
    private var userProperties: UserProperties? = null
    /**
     * Assigned only by setData; the update* methods write back under each property's ref, which is
     * the same key setData reads.
     */
    lateinit var preferences: SharedPreferences
    var _binding: ViewNovelSettingBinding? = null
    /**
     * The change methods only test whether a key is present, so any entry (true or false) for
     * fontSize or lineHeight blocks changes to that setting.
     */
    lateinit var UIPreset: MutableMap<ReadiumCSSName, Boolean>
    /**
     * Never assigned in this class, so the caller must set it before the sheet is shown;
     * background changes paint it, and updateViewCSS walks its children.
     */
    lateinit var resourcePager: R2ViewPager


    // The initial user settings as saved in the app preferences.
    private var publisherDefaults: Boolean = false
    /**
     * Not read back from preferences; setData turns it on whenever the stored fontFamily index is
     * not 0.
     */
    private var fontOverride: Boolean = false
    /**
     * Index into appearanceValues, and it also matches the position in backgroundColorLayoutList;
     * for example, index 4 selects "readium-night-on" and the fifth swatch.
     */
    private var appearance: Int = 0
    private val appearanceValues = listOf(
        "backgroundColor1",
        "backgroundColor2",
        "backgroundColor3",
        "backgroundColor4",
        "readium-night-on"
    )
    /**
     * Index into fontFamilyValues; 0 is "Original", which changeFontFamily treats as the case
     * where the font override is turned off.
     */
    private var fontFamily: Int = 0
    private val fontFamilyValues = listOf(
        "Original",
        "NanumGothic",
        "NanumMyeongjo"
    )

    /**
     * Percent value; the default 100f matches the sizeT2 option in backgroundFontSizeLayoutList.
     */
    private var fontSize: Float = 100f
    /**
     * Default 1.7f matches the reading2 option, so a fresh install opens with that icon selected.
     */
    private var lineHeight: Float = 1.7f

    /**
     * Non-null view of _binding; reading it before onCreateDialog inflates the layout throws.
     */
    private val binding get() = _binding!!

    // 배경화면 색
    var backgroundColorLayoutList: ArrayList<Triple<RelativeLayout, Int, String>> = arrayListOf()

    // 폰트
    var backgroundFontLayoutList: ArrayList<Pair<ImageView, Int>> = arrayListOf()

    // 폰트 크기
    var backgroundFontSizeLayoutList: ArrayList<Pair<ImageView, Float>> = arrayListOf()

    // 라인 간격
    var backgroundLineSpaceLayoutList: ArrayList<Pair<ImageView, Float>> = arrayListOf()


    // ================================================================================
    //
    // Implementation
    //
    // ================================================================================
    private fun getUserSettings(): UserProperties {
        // Reads the field values, so it must run after setData has loaded them; the refs given
        // here ("appearance", "fontFamily", "fontSize" and so on) are the keys the rest of the
        // class passes to getByRef.
        return UserProperties().apply {
            addSwitchable(
                "readium-advanced-off",
                "readium-advanced-on",
                publisherDefaults,
                "advancedSettings",
                "--USER__advancedSettings"
            )
            addSwitchable(
                "readium-font-on",
                "readium-font-off",
                fontOverride,
                "fontOverride",
                "--USER__fontOverride"
            )
            addEnumerable(appearance, appearanceValues, "appearance", "--USER__appearance")
            addEnumerable(fontFamily, fontFamilyValues, "fontFamily", "--USER__fontFamily")
            // Font size is set up as an increment with min 150, max 230, step 20 and unit "%",
            // starting from the stored value.
            addIncremental(
                fontSize,
                150f,
                230f,
                20f,
                "%", "fontSize", "--USER__fontSize"
            )
            // Line height is set up with min 1.5, max 2.4 and step 0.25, and has no unit.
            addIncremental(
                lineHeight,
                1.5f,
                2.4f,
                0.25f,
                "",
                "lineHeight",
                "--USER__lineHeight"
            )
        }
    }


    /**
     * Each property contributes one element, its getJson() result, in the order getUserSettings
     * added them.
     */
    private fun makeJson(): JSONArray {
        return JSONArray().apply {
            userProperties?.properties!!.forEach {
                put(it.getJson())
            }
        }
    }


    /**
     * Overwrites the whole file on each call, so it always holds the full current set of
     * properties, not just the one that changed.
     */
    fun saveChanges() {
        val cssDirPath = "${requireContext().cacheDir.path}/${Injectable.Style.rawValue}/"
        // mkdirs creates the style folder under cacheDir the first time; when the folder already
        // exists it does nothing.
        val path = File(cssDirPath).apply { mkdirs() }
        val file = File(path, "UserProperties.json")
        file.printWriter().use {
            it.println(makeJson())
        }
    }


    private fun applyCSS(view: R2BasicWebView, ref: String) {
        // Sets the property named by the ref to the property's string form on that one web view;
        // the !! throws if no property has that ref.
        view.setProperty(userProperties?.getByRef(ref)?.name!!, userProperties?.getByRef(ref).toString())
    }


    /**
     * Each of the three update methods follows the same pattern: an asynchronous apply() to
     * preferences, then a synchronous rewrite of the JSON file.
     */
    private fun updateSwitchable(switchable: Switchable) {
        preferences.edit().putBoolean(switchable.ref, switchable.on).apply()
        saveChanges()
    }


    private fun updateIncremental(incremental: Incremental) {
        // The value is stored as a Float, which is the type setData reads it back as.
        preferences.edit().putFloat(incremental.ref, incremental.value.toFloat()).apply()
        saveChanges()
    }


    private fun updateEnumerable(enumerable: Enumerable) {
        // Only the index is stored, not the value string; setData restores the index and
        // getUserSettings maps it back through the value list.
        preferences.edit().putInt(enumerable.ref, enumerable.index).apply()
        saveChanges()
    }


    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog returns the dialog made by
        // BottomSheetDialogFragment.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheetId = com.google.android.material.R.id.design_bottom_sheet

        // If the Material sheet container is not found, the method returns before createLayout, so
        // the controls are left without handlers and the panel is never faded in.
        val content = bottomSheetDialog.findViewById<View>(bottomSheetId) ?: return
        content.setBackgroundColor(Color.TRANSPARENT)
        // Runs from the show listener, so every view in the binding already exists when the
        // handlers are attached.
        createLayout()

    }


    fun createLayout() {
        val binding: ViewNovelSettingBinding? = binding
        // Order matters: a swatch's position in this list is the appearance index it writes, and
        // the third slot is the hex string parsed for the pager background.
        backgroundColorLayoutList = arrayListOf(
            Triple(binding?.backgroundColor1!!, R.drawable.novel_bg_oval_1, "#ffffff"),
            Triple(binding.backgroundColor2!!, R.drawable.novel_bg_oval_2, "#f0eeec"),
            Triple(binding.backgroundColor3!!, R.drawable.novel_bg_oval_3, "#f1e9d3"),
            Triple(binding.backgroundColor4!!, R.drawable.novel_bg_oval_4, "#d0c1a5"),
            Triple(binding.backgroundColor5!!, R.drawable.novel_bg_oval_5, "#191919")
        )

        // A list position is the fontFamily index; the drawable in the second slot is used to
        // reset the icon when another font is picked.
        backgroundFontLayoutList = arrayListOf(
            (binding.font1 to R.drawable.ico_viewer_font_kr_1),
            (binding.font2 to R.drawable.ico_viewer_font_kr_2),
            (binding.font3 to R.drawable.ico_viewer_font_kr_3)
        )

        // The second slot is the font size in percent that gets written when the option is tapped,
        // and initSetting compares it with the stored value.
        backgroundFontSizeLayoutList = arrayListOf(
            (binding.sizeT1!! to 88f),
            (binding.sizeT2!! to 100f),
            (binding.sizeT3!! to 112f),
            (binding.sizeT4!! to 124f),
            (binding.sizeT5!! to 136f)
        )

        // The second slot is the line height written on tap; for example, reading3 writes 2.0.
        backgroundLineSpaceLayoutList = arrayListOf(
            (binding.reading1!! to 1.5f),
            (binding.reading2!! to 1.7f),
            (binding.reading3!! to 2.0f),
            (binding.reading4!! to 2.4f)
        )

        //backgroundColorLayout
        safeClick(binding.backgroundColor1) {
            // The tapped layout is passed on, and setBackgroundColorView picks its branch by
            // comparing it with each binding field.
            setBackgroundColorView(it)
        }
        safeClick(binding.backgroundColor2) {
            setBackgroundColorView(it)
        }
        safeClick(binding.backgroundColor3) {
            setBackgroundColorView(it)
        }
        safeClick(binding.backgroundColor4) {
            setBackgroundColorView(it)
        }
        safeClick(binding.backgroundColor5) {
            setBackgroundColorView(it)
        }

        // Font layout
        safeClick(binding.font1) {
            setFontView(it)
        }
        safeClick(binding.font2) {
            setFontView(it)
        }
        safeClick(binding.font3) {
            setFontView(it)
        }

        // 폰트 크기
        safeClick(binding.sizeT1) {
            setFontSizeView(it)
        }
        safeClick(binding.sizeT2) {
            setFontSizeView(it)
        }
        safeClick(binding.sizeT3) {
            setFontSizeView(it)
        }
        safeClick(binding.sizeT4) {
            setFontSizeView(it)
        }
        safeClick(binding.sizeT5) {
            setFontSizeView(it)
        }

        // 라인 간격
        safeClick(binding.reading1) {
            setLineHeightView(it)
        }

        safeClick(binding.reading2) {
            setLineHeightView(it)
        }

        safeClick(binding.reading3) {
            setLineHeightView(it)
        }

        safeClick(binding.reading4) {
            setLineHeightView(it)
        }

        // Must come after the lists above are filled, because initSetting finds the stored choices
        // by scanning them.
        initSetting()
        displayView()
    }

    fun displayView() {
        val binding: ViewNovelSettingBinding? = binding
        // The panel starts fully transparent and tween runs it to alpha 1 over 200 ms.
        binding?.novelSettingBg?.apply { alpha = 0F }?.tween(alphaTo = 1F, millisec = 200)
    }


    // 저장된 설정 값으로 선택 뷰 셋팅
    fun initSetting() {
        // 폰트 크기
        val fontSizeValue = userProperties?.getByRef("fontSize") as Incremental?
        for (item in backgroundFontSizeLayoutList) {
            // Matching is done on string forms: a stored 100f gives "100.0", which equals sizeT2's
            // "100.0". A stored value that matches no option selects nothing, and a missing
            // property gives "null", which never matches.
            if (fontSizeValue?.value.toString() == item.second.toString()) {
                // Selecting here also runs changeFontSize, so opening the sheet writes the stored
                // value back to preferences and the file and re-applies the CSS.
                setFontSizeView(item.first)
            }

        }
        // 라인 간격
        val lineSpaceValue = userProperties?.getByRef("lineHeight") as Incremental?
        for (item in backgroundLineSpaceLayoutList) {
            // Same string match as font size; for example, a stored 1.7 gives "1.7" and selects
            // reading2.
            if (lineSpaceValue?.value.toString() == item.second.toString()) {
                setLineHeightView(item.first)
            }

        }

        // 배경 색상
        val colorValue = userProperties?.getByRef("appearance") as Enumerable?
        for ((index, item) in backgroundColorLayoutList.withIndex()) {
            // The stored appearance index picks the swatch at the same position, and that swatch's
            // setBackgroundColorView call also recolours the pager.
            if (colorValue?.index == index) {
                setBackgroundColorView(item.first)
            }
        }

        // 폰트 종류
        val fontValue = userProperties?.getByRef("fontFamily") as Enumerable?
        for ((index, item) in backgroundFontLayoutList.withIndex()) {
            // The stored fontFamily index picks the icon at the same position; index 0 also makes
            // changeFontFamily switch the override off.
            if (fontValue?.index == index) {
                setFontView(item.first)
            }
        }
    }


    // 배경 색상 선택 뷰 셋팅
    fun setBackgroundColorView(backgroundColor: RelativeLayout) {
        val binding: ViewNovelSettingBinding? = binding
        // Each branch does the same work; the branch only decides which binding fields get the
        // selected background and the visible inner view.
        when (backgroundColor) {
            binding?.backgroundColor1 -> {
                // The tapped swatch gets the shared selected drawable, and its inner view is shown
                // as the marker.
                binding.backgroundColor1?.background =
                    R.drawable.novel_bg_oval_selected.toDrawableFromRes
                binding.backgroundInnerColor1?.visibility = View.VISIBLE
                // 나머지는 선택 안됨
                backgroundColorLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundColor) {
                        // Logs the hex string of the chosen swatch through trace.
                        trace("### triple.third : ${item.third}")
                        // The pager is coloured straight from the swatch's hex string, apart from
                        // the CSS update that changeBackgroundColor sends to the pages.
                        resourcePager.setBackgroundColor(Color.parseColor(item.third))
                        // The list position becomes the appearance index; for example, tapping
                        // backgroundColor3 gives index 2, which is "backgroundColor3" in
                        // appearanceValues.
                        changeBackgroundColor(index)
                    } else {
                        // The other swatches go back to their own oval drawable, and their first
                        // child, taken as the inner marker, is hidden.
                        item.first.background = item.second.toDrawableFromRes
                        item.first.getChildAt(0).visibility = View.GONE
                    }
                }
            }
            binding?.backgroundColor2 -> {
                binding.backgroundColor2?.background =
                    R.drawable.novel_bg_oval_selected.toDrawableFromRes
                binding.backgroundInnerColor2?.visibility = View.VISIBLE
                // 나머지는 선택 안됨
                backgroundColorLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundColor) {
                        trace("### triple.third : ${item.third}")
                        resourcePager.setBackgroundColor(Color.parseColor(item.third))
                        changeBackgroundColor(index)
                    } else {
                        item.first.background = item.second.toDrawableFromRes
                        item.first.getChildAt(0).visibility = View.GONE
                    }
                }
            }
            binding?.backgroundColor3 -> {
                binding.backgroundColor3?.background =
                    R.drawable.novel_bg_oval_selected.toDrawableFromRes
                binding.backgroundInnerColor3?.visibility = View.VISIBLE
                // 나머지는 선택 안됨
                backgroundColorLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundColor) {
                        trace("### triple.third : ${item.third}")
                        resourcePager.setBackgroundColor(Color.parseColor(item.third))
                        changeBackgroundColor(index)
                    } else {
                        item.first.background = item.second.toDrawableFromRes
                        item.first.getChildAt(0).visibility = View.GONE
                    }
                }
            }
            binding?.backgroundColor4 -> {
                binding.backgroundColor4?.background =
                    R.drawable.novel_bg_oval_selected.toDrawableFromRes
                binding.backgroundInnerColor4?.visibility = View.VISIBLE
                // 나머지는 선택 안됨
                backgroundColorLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundColor) {
                        trace("### triple.third : ${item.third}")
                        resourcePager.setBackgroundColor(Color.parseColor(item.third))
                        changeBackgroundColor(index)
                    } else {
                        item.first.background = item.second.toDrawableFromRes
                        item.first.getChildAt(0).visibility = View.GONE
                    }
                }
            }
            binding?.backgroundColor5 -> {
                binding.backgroundColor5?.background =
                    R.drawable.novel_bg_oval_selected.toDrawableFromRes
                binding.backgroundInnerColor5?.visibility = View.VISIBLE
                // 나머지는 선택 안됨
                backgroundColorLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundColor) {
                        trace("### triple.third : ${item.third}")
                        resourcePager.setBackgroundColor(Color.parseColor(item.third))
                        changeBackgroundColor(index)
                    } else {
                        item.first.background = item.second.toDrawableFromRes
                        item.first.getChildAt(0).visibility = View.GONE
                    }
                }
            }
        }
    }


    // 폰트 선택 뷰 셋팅
    fun setFontView(backgroundFont: ImageView) {
        val binding: ViewNovelSettingBinding? = binding
        when (backgroundFont) {
            // Each branch runs the same loop; the only difference is which font field gets the
            // primary tint.
            binding?.font1 -> {
                backgroundFontLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundFont) {
                        // Writes the font choice before the icon is tinted, so the CSS update
                        // happens even if tinting fails later.
                        changeFontFamily(index)
                        // SRC_ATOP paints the icon's opaque pixels in the primary colour, which
                        // marks it as selected.
                        binding.font1.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        // The icon image is reset from its drawable before the gray010 tint is
                        // applied through setColorRes.
                        item.first.setImageResource(item.second)
                        item.first.setColorRes(R.color.gray010)
                    }
                }
            }
            binding?.font2 -> {
                backgroundFontLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundFont) {
                        changeFontFamily(index)
                        binding.font2.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        item.first.setImageResource(item.second)
                        item.first.setColorRes(R.color.gray010)
                    }
                }
            }
            binding?.font3 -> {
                backgroundFontLayoutList.forEachIndexed { index, item ->
                    if (item.first == backgroundFont) {
                        changeFontFamily(index)
                        binding.font3.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        item.first.setImageResource(item.second)
                        item.first.setColorRes(R.color.gray010)
                    }
                }
            }
        }
    }

    // 폰트 사이즈 선택 뷰 셋팅
    fun setFontSizeView(backgroundFont: ImageView) {
        val binding: ViewNovelSettingBinding? = binding
        // A single loop without a when handles every option: the tapped icon writes its percent
        // value and gets the primary tint, and all the others get gray010.
        backgroundFontSizeLayoutList.forEach {
            if (it.first == backgroundFont) {
                // When UIPreset has a fontSize entry the value is not changed, but the highlight
                // below still moves to the tapped icon.
                changeFontSize(it.second)
                it.first.setColorFilter(
                    PorterDuffColorFilter(
                        R.color.primary.toColorFromRes,
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            } else {
                it.first.setColorRes(R.color.gray010)
            }
        }
    }

    // 라인 간격 선택 뷰 셋팅
    fun setLineHeightView(lineHeightView: ImageView) {
        val binding: ViewNovelSettingBinding? = binding
        when (lineHeightView) {
            // Each branch runs the same loop; the value written is the tapped entry's second slot
            // in backgroundLineSpaceLayoutList.
            binding?.reading1 -> {
                backgroundLineSpaceLayoutList.forEach {
                    if (it.first == lineHeightView) {
                        // Like font size, this is skipped inside changeLineHeight when UIPreset
                        // has a lineHeight entry, while the tint still moves.
                        changeLineHeight(it.second)
                        it.first.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        it.first.setColorRes(R.color.gray010)
                    }
                }
            }
            binding?.reading2 -> {
                backgroundLineSpaceLayoutList.forEach {
                    if (it.first == lineHeightView) {
                        changeLineHeight(it.second)
                        it.first.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        it.first.setColorRes(R.color.gray010)
                    }
                }
            }
            binding?.reading3 -> {
                backgroundLineSpaceLayoutList.forEach {
                    if (it.first == lineHeightView) {
                        changeLineHeight(it.second)
                        it.first.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        it.first.setColorRes(R.color.gray010)
                    }
                }

            }
            binding?.reading4 -> {
                backgroundLineSpaceLayoutList.forEach {
                    if (it.first == lineHeightView) {
                        changeLineHeight(it.second)
                        it.first.setColorFilter(
                            PorterDuffColorFilter(
                                R.color.primary.toColorFromRes,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    } else {
                        it.first.setColorRes(R.color.gray010)
                    }
                }
            }
        }
    }

    // 배경 색상 변경
    fun changeBackgroundColor(index: Int) {
        // The enumerable's index is set in place, so the object inside userProperties itself
        // changes and later JSON writes include it.
        val enumerable = userProperties?.getByRef("appearance") as Enumerable?
        enumerable?.index = index
        // Throws if setData never ran, because the property would then be null.
        updateEnumerable(enumerable!!)
        // Sends the new appearance value to each loaded web view.
        updateViewCSS("appearance")
    }


    // 폰트 종류 변경
    fun changeFontFamily(pos: Int) {
        // The font family and the font override are changed together, so the pages switch between
        // the original font and a chosen one in a single step.
        val enumerable = userProperties?.getByRef("fontFamily") as Enumerable?
        val switchable = userProperties?.getByRef("fontOverride") as Switchable?
        enumerable?.index = pos
        // For example, pos 0 turns the override off, and pos 2 ("NanumMyeongjo") turns it on.
        switchable?.on = pos != 0
        // Each of the two update calls rewrites the JSON file, so the file is written twice per
        // font change.
        updateSwitchable(switchable!!)
        updateEnumerable(enumerable!!)
        // The override is pushed before the family, so the pages receive the switch state along
        // with the new family name.
        updateViewCSS("fontOverride")
        updateViewCSS("fontFamily")
    }


    // 폰트 크기 변경
    fun changeFontSize(size: Float) {
        // The new size is only applied when UIPreset has no fontSize key; a preset entry of either
        // true or false leaves the stored size unchanged.
        val incremental = userProperties?.getByRef("fontSize") as Incremental?
        if (UIPreset[ReadiumCSSName.fontSize] == null) {
            incremental?.value = size
            // Stores the value that was just set, then rewrites the file from all properties.
            updateIncremental(incremental!!)
            updateViewCSS("fontSize")
        }
    }


    // 줄간격 변경
    fun changeLineHeight(size: Float) {
        // Same preset rule as font size, using the lineHeight key.
        val incremental = userProperties?.getByRef("lineHeight") as Incremental?
        if (UIPreset[ReadiumCSSName.lineHeight] == null) {
            incremental?.value = size
            updateIncremental(incremental!!)
            updateViewCSS("lineHeight")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation and the like), the sheet never gets setData, so it
        // closes itself; the menu opens it again with the reader's settings.
        if (userProperties == null) dismiss()

        // setDefaultNightMode applies to the whole app process, not just this sheet, and uses the
        // mode kept in AppPreference.
        AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here rather than in onCreateView because the layout is given to
        // the dialog directly below.
        _binding = ViewNovelSettingBinding.inflate(LayoutInflater.from(context))
        // isPhone is passed to the layout binding so it can adjust itself for phones and tablets.
        binding.isPhone = Config.isPhone

        if (Config.isPhone) {
            // The theme is chosen per device class through setStyle, with style 0 meaning
            // STYLE_NORMAL, before the dialog is made with it.
            setStyle(0, R.style.AppNovelBottomSheetDialogTheme)
        } else {
            setStyle(0, R.style.AppNovelTabletBottomSheetDialogTheme)
        }
        val dialog = super.onCreateDialog(savedInstanceState)


        // The inflated root becomes the dialog's content, so the binding's views are the ones that
        // appear inside the sheet.
        dialog.setContentView(binding.root)


        // Remove the dim behind the dialog
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The sheet container exists only once the dialog is shown, which is why setup and
        // createLayout run from this listener.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called before the sheet is shown. It loads each stored value, falling back to the
     * current field default, then builds userProperties from those values and returns this so
     * calls can be chained.
     */
    fun setData(preferences: SharedPreferences, UIPreset: MutableMap<ReadiumCSSName, Boolean>): NovelViewerSettingViewFragment {
        this.UIPreset = UIPreset
        this.preferences = preferences
        appearance = preferences.getInt("appearance", appearance)
        fontFamily = preferences.getInt("fontFamily", fontFamily)
        // fontOverride follows from the stored family index, not from its own preference key; a
        // non-zero index turns it on.
        if (fontFamily != 0) fontOverride = true
        fontSize = preferences.getFloat("fontSize", fontSize)
        lineHeight = preferences.getFloat("lineHeight", lineHeight)

        userProperties = getUserSettings()

        return this
    }

    fun updateSettingState() {
        // Rewrites UserProperties.json from the current userProperties without touching
        // preferences or any web view.
        saveChanges()
    }

    fun updateViewCSS(ref: String) {
        val viewPager = resourcePager
        // Only pages the pager currently holds as children are updated.
        for (i in 0 until viewPager.childCount) {
            (viewPager.getChildAt(i).findViewById<View>(R.id.webView) as? R2WebView)?.let {
                applyCSS(it, ref)
            }
        }
    }
}
