/*
 * Shows a publication's table of contents in a bottom sheet that opens nearly full screen.
 * newInstance stores the chapter name and publication in the arguments, and onCreate reads them
 * back. onCreateDialog sizes the sheet, and onViewCreated flattens the contents with childrenOf
 * and gives the rows to a NavigationAdapter. Picking a row turns its Link into a Locator, passes
 * it to onItemClickListener if one is set, and then dismisses the sheet.
 */
package org.readium.r2.navigator.epub

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.drasavia.databinding.FragmentNovelSheetDialogBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.toPx

import jp.drasavia.R

import org.readium.r2.shared.extensions.putPublication
import org.readium.r2.shared.extensions.publicationOrNull
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class NovelCustomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentNovelSheetDialogBinding? = null
    /**
     * Valid only once onCreateView has run; reading it while _binding is null throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    var chapterName: String? = null
    var publication: Publication? = null

    private lateinit var navAdapter: NavigationAdapter
    var onItemClickListener: ((Locator) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are filled in by newInstance. Without arguments both fields stay null, so
        // the list is empty and the title is null.
        arguments?.let {
            chapterName = it.getString("chapterName", null)
            publication = it.publicationOrNull
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Called before super.onCreateDialog so that the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Sizing runs when the dialog is shown, at which point the sheet container can be looked
        // up by its id.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                val topOffset = 56.toPx
                BottomSheetBehavior.from(it).apply {
                    // Example: with a 2000 px screen and a 168 px offset, the sheet first opens
                    // 1832 px tall and leaves a strip free at the top.
                    peekHeight = screenHeight - topOffset
                    isHideable = true
                }
                dialog.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNovelSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onLinkSelected turns the tapped Link into a Locator before it reaches the caller. The
        // sheet closes whether or not a listener is set.
        navAdapter = NavigationAdapter {
            onItemClickListener?.let { listener -> listener(it.onLinkSelected()) }
            dialogDismiss()
        }

        val toc = mutableListOf<Pair<Int, Link>>()
        // Builds the rows in reading order: each top-level link at depth 0, followed by all of its
        // descendants. A chapter with a section that has a subsection yields depths 0, 1 and 2,
        // and a null publication leaves the list empty.
        publication?.tableOfContents?.forEach { link ->
            val children = childrenOf(0 to link)
            toc += 0 to link
            toc += children
        }

        // Gives the adapter a listener that forwards the Locator to the caller's callback and then
        // dismisses the sheet.
        navAdapter.setOnItemClickListener(object : OnItemClickListener<Locator> {
            override fun onItemClicked(view: View, locator: Locator, position: Int) {
                onItemClickListener?.let { listener -> listener(locator) }
                dialogDismiss()
            }
        })

        binding.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = navAdapter
            }
            sheetTitle.text = chapterName ?: publication?.metadata?.title
        }

        // Submitted after the adapter is attached to the RecyclerView; ListAdapter diffs it
        // against the current list using NavigationDiff.
        navAdapter.submitList(toc)
    }

    fun show(fragment: Fragment) {
        // The sheet is shown through the given fragment's child fragment manager, which ties it to
        // that fragment, and is tagged with the name returned by getSimpleName.
        val fragmentManager = fragment.childFragmentManager
        show(fragmentManager, Companion.getSimpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Flattens the nested children of a link, one level deeper per generation
    fun childrenOf(parent: Pair<Int, Link>): List<Pair<Int, Link>> {
        // The recursion is depth-first, so each child comes right before its whole subtree, and a
        // leaf link returns an empty list. Example: a parent at depth 0 with child B, which has
        // child C, yields B at 1 and then C at 2.
        val (depth, link) = parent
        val children = mutableListOf<Pair<Int, Link>>()
        link.children.forEach { child ->
            children += depth + 1 to child
            children += childrenOf(depth + 1 to child)
        }
        return children
    }

    fun dialogDismiss() {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(chapterName: String?, publication: Publication): NovelCustomSheetDialog =
            NovelCustomSheetDialog().apply {
                // The publication travels in the Bundle via putPublication and is read back in
                // onCreate with publicationOrNull.
                arguments = Bundle().apply {
                    putPublication(publication)
                    putString("chapterName", chapterName)
                }
            }
    }
}
