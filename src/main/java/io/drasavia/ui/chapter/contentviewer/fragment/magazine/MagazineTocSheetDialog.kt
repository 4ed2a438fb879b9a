/*
 * Shows a chapter's table of contents in a bottom sheet and reports the picked entry to a
 * listener. newInstance packs the chapter name and entry list into arguments, onCreate reads them
 * back, and onViewCreated fills a RecyclerView through TocAdapter with each entry paired with its
 * index. A tap reaches onItemClickListener either through the adapter's item listener or through
 * MagazineNavigationCallback and onTocItemSelected, and either way the sheet is dismissed after
 * the listener runs. onItemClickListener is a plain field, not part of the arguments, so it has to
 * be set on the instance directly.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx

@StabilityInferred(parameters = 0)
class MagazineTocSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading binding before then throws a NullPointerException from the
     * non-null assertion.
     */
    private var _binding: FragmentNovelSheetDialogBinding? = null
    private val binding: FragmentNovelSheetDialogBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navAdapter: TocAdapter
    var chapterName: String? = null
    var tocList: ArrayList<BaseEpubDatas.Navi>? = null
    var isPortrait: Boolean = true
    var onItemClickListener: ((BaseEpubDatas.Navi) -> Unit)? = null

    fun dialogDismiss() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the three fields keep their defaults: no title, no entries and
        // portrait true.
        arguments?.let {
            chapterName = it.getString("CHAPTER_NAME", null)
            tocList = it.getParcelableArrayList("NAVI_LIST")
            isPortrait = it.getBoolean("IS_PORTRAIT", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog builds the dialog, because the
        // dialog takes its theme when it is constructed.
        setStyle(
            STYLE_NORMAL,
            2132017163,
        )
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once the dialog is shown the sheet container is looked up; if the dialog is not a
        // BottomSheetDialog or the container view is missing, the listener returns without
        // changing anything.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet =
                (dialogInterface as? BottomSheetDialog)
                    ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener

            bottomSheet.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // The height comes from the system resources' display metrics rather than the window,
            // less 56.toPx; a 2400 px display where 56.toPx is 168 gives a peek height of 2232 px.
            val peekHeight = Resources.getSystem().displayMetrics.heightPixels - 56.toPx
            BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
            // Hideable lets the user drag the sheet down to close it.
            BottomSheetBehavior.from(bottomSheet).isHideable = true

            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's constructor callback goes through MagazineNavigationCallback to
        // onTocItemSelected rather than through the item listener below.
        navAdapter = TocAdapter { MagazineNavigationCallback(this, 3).invoke(it) }
        // Each entry is paired with its position in tocList, so the third entry becomes (2, navi);
        // a null tocList gives an empty list.
        val data = mutableListOf<Pair<Int, BaseEpubDatas.Navi>>().apply {
            tocList?.forEachIndexed { index, navi ->
                add(index to navi)
            }
        }
        // A null locator skips the listener, but the sheet is still dismissed.
        navAdapter.setOnItemClickListener(object : OnItemClickListener<BaseEpubDatas.Navi> {
            override fun onItemClicked(view: View, locator: BaseEpubDatas.Navi?, position: Int) {
                locator?.let { onItemClickListener?.invoke(it) }
                dialogDismiss()
            }
        })
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = navAdapter
        }
        // A null chapterName leaves the title empty.
        binding.sheetTitle.text = chapterName
        navAdapter.submitList(data)
    }

    /**
     * Shown through the given fragment's child fragment manager, so the dialog is attached under
     * that fragment and tagged with getSimpleName.
     */
    fun show(fragment: Fragment) {
        super.show(fragment.childFragmentManager, Companion.getSimpleName)
    }

    companion object {

        @JvmStatic
        fun onTocItemSelected(
            dialog: MagazineTocSheetDialog,
            link: BaseEpubDatas.Navi,
        ) {
            // The listener is read once and runs before dismissal; when no listener is set, the
            // dialog is still dismissed.
            val listener = dialog.onItemClickListener
            if (listener != null) {
                listener(link)
            }
            dialog.dialogDismiss()
        }

        @JvmStatic
        fun newInstance(
            chapterName: String?,
            naviList: ArrayList<BaseEpubDatas.Navi>,
        ): MagazineTocSheetDialog {
            // Only the name and the list go into the arguments; IS_PORTRAIT is not put, so
            // onCreate reads its default of true.
            return MagazineTocSheetDialog().apply {
                arguments =
                    Bundle().apply {
                        putString("CHAPTER_NAME", chapterName)
                        putParcelableArrayList("NAVI_LIST", naviList)
                    }
            }
        }
    }
}
