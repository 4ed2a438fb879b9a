/*
 * Shows a list of navigation entries in a bottom sheet, with a title, and passes the tapped entry
 * to a caller-supplied callback before closing. newInstance packs the title and entries into
 * arguments, onCreate reads them back, and onViewCreated pairs each entry with its index and hands
 * the pairs to the adapter. A show listener resizes the sheet once it is on screen.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx

class MdCustomSheetDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentNovelSheetDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding inline get() = _binding!!
    var tocList: ArrayList<BaseEpubDatas.Navi>? = null
    var chapterName: String? = null
    var onItemClickListener: ((BaseEpubDatas.Navi?) -> Unit)? = null
    private lateinit var navAdapter: TocAdapter
    var isPortrait: Boolean = true

    fun dialogDismiss() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            chapterName = getString("CHAPTER_NAME", null)
            tocList = getParcelableArrayList("NAVI_LIST")
            // newInstance never stores IS_PORTRAIT, so with its arguments this falls back to true.
            isPortrait = getBoolean("IS_PORTRAIT", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Called before super.onCreateDialog so the dialog is built with this style.
        setStyle(STYLE_NORMAL, 2131951628)
        return (super.onCreateDialog(savedInstanceState)).apply {
            // The listener runs once the dialog is shown, when the design_bottom_sheet view can be
            // found.
            setOnShowListener { setupBottomSheet(this, it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both this constructor callback and the listener set below forward the entry to
        // onItemClickListener and then dismiss the sheet.
        navAdapter = TocAdapter { navi ->
            onItemClickListener?.invoke(navi)
            dialogDismiss()
        }

        // Each entry is paired with its position, so entries a, b, c become (0,a), (1,b), (2,c); a
        // null tocList leaves the list empty.
        val resultList: ArrayList<Pair<Int, BaseEpubDatas.Navi>> = arrayListOf()
        tocList?.forEachIndexed { index, navi ->
            val item = Pair(index, navi)
            resultList.add(item)
        }

        navAdapter.setOnItemClickListener(object : OnItemClickListener<BaseEpubDatas.Navi> {
            override fun onItemClicked(view: View, locator: BaseEpubDatas.Navi?, position: Int) {
                onItemClickListener?.invoke(locator)
                dialogDismiss()
            }
        })

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = navAdapter
        }


        binding.sheetTitle.text = chapterName
        navAdapter.submitList(resultList)
    }

    companion object {
        private fun setupBottomSheet(thisApply: Dialog, di: DialogInterface) {
            (di as? BottomSheetDialog)?.let { bottomDialog ->
                val bottomSheet = bottomDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    // MATCH_PARENT lets the sheet grow to the full window height.
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Screen height in pixels less 56 converted by toPx; for a 2000 px screen
                    // where 56.toPx is 168, the peek height is 1832.
                    val height = Resources.getSystem().displayMetrics.heightPixels - 56.toPx
                    BottomSheetBehavior.from(bottomSheet).peekHeight = height
                    // Hideable lets the user swipe the sheet away.
                    BottomSheetBehavior.from(bottomSheet).isHideable = true

                    val window: Window? = thisApply.window

                    window?.let {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                }
            }
        }

        /**
         * The title and entries go into arguments, so onCreate restores them when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(chapterName: String?, naviList: ArrayList<BaseEpubDatas.Navi>): MdCustomSheetDialog {
            val args = Bundle().apply {
                putString("CHAPTER_NAME", chapterName)
                putParcelableArrayList("NAVI_LIST", naviList)
            }
            return MdCustomSheetDialog().apply {
                arguments = args
            }
        }
    }

    fun show(fragment: Fragment) {
        // Uses the child fragment manager of the given fragment, tagged with the companion's
        // simple name.
        show(fragment.childFragmentManager, Companion.getSimpleName)
    }
}
